/*
 * Holds only public int constants named after text entries, with no behavior or state. The 93
 * values cover each integer from 2131296256 to 2131296348 exactly once, so no two names share a
 * value, but declaration order does not follow numeric order. Every field is a static final int
 * with a literal initializer, so Java inlines its value into any class that reads it at compile
 * time. A changed number therefore reaches callers only once they are recompiled as well.
 */
package lorlarex.games.kissme.lib;

public final class StringRes {

	/**
	 * The credits group is not numbered in declaration order: credits_voices, listed last, holds
	 * the smallest value, one below credits_grprog.
	 */
	public final static int credits_grprog = 2131296317;
	public final static int credits_music = 2131296318;
	public final static int credits_tester = 2131296319;
	public final static int credits_thanks = 2131296320;
	public final static int credits_voices = 2131296316;
	/**
	 * Label values are scattered over the block: label_playupto is 2131296312 while
	 * label_gamemode, declared earlier, is one higher, so code cannot step through labels by
	 * adding 1.
	 */
	public final static int label_aidiff = 2131296328;
	public final static int label_facebook = 2131296329;
	public final static int label_frenzytime = 2131296338;
	public final static int label_gamemode = 2131296313;
	public final static int label_gameover = 2131296339;
	public final static int label_kisses = 2131296314;
	public final static int label_minutes = 2131296315;
	public final static int label_music = 2131296326;
	public final static int label_odds = 2131296327;
	public final static int label_playupto = 2131296312;
	public final static int label_selectchar = 2131296336;
	public final static int label_sound = 2131296325;
	public final static int label_yourbest = 2131296340;
	public final static int message_conclude = 2131296310;
	public final static int message_marketfail = 2131296321;
	public final static int message_onlyfour = 2131296337;
	public final static int message_players = 2131296309;
	public final static int message_select1 = 2131296334;
	public final static int message_select2 = 2131296335;
	public final static int message_thanks = 2131296323;
	public final static int message_tip = 2131296311;
	public static final int app_name =  2131296277;
	
	/**
	 * These three purchase messages run downward as declared: 2131296290, 2131296289, 2131296288.
	 */
	public static final int msg_iap_upgrade_is_requred =  2131296290;
	public static final int msg_success_initialize_iap =  2131296289;
	public static final int in_app_purchase =  2131296288;
	
	/**
	 * The four failure messages take the consecutive values 2131296291 to 2131296294, in
	 * declaration order.
	 */
	public static final int msg_failed_to_initialize_iap =  2131296291;
	public static final int msg_failed_to_load_list_of_product =  2131296292;
	public static final int msg_failed_to_load_list_of_purchase =  2131296293;
	public static final int msg_iap_service_bind_failed =  2131296294;
	
	/**
	 * Dialog titles and messages mostly sit next to each other numerically, except
	 * dlg_title_payment_error, which is 2131296295 and below every other value in this group.
	 */
	public static final int msg_payment_was_not_processed_successfully =  2131296296;
	public static final int dlg_title_payment_success =  2131296297;
	public static final int dlg_msg_payment_success =  2131296298;
	public static final int dlg_title_payment_cancelled =  2131296299;
	public static final int dlg_msg_payment_cancelled =  2131296300;
	public static final int dlg_title_payment_error =  2131296295;
	public static final int dlg_title_samsungaccount_authentication =  2131296301;
	public static final int dlg_title_error =  2131296302;
	public static final int msg_authentication_has_been_cancelled =  2131296303;
	public static final int waiting_ing =  2131296304;
	public static final int invalid_iap_package =  2131296305;
	public static final int invalid_activity_params =  2131296306;
	public static final int msg_invalid_purchase =  2131296307;
	public static final int msg_iap_is_not_installed =  2131296308;
	
	
	/**
	 * Together with item_type, purchase_one_item and the two inbox entries below, these item
	 * constants fill 2131296280 to 2131296287 with no gaps.
	 */
	public static final int item_list = 2131296286;
	public static final int item_list_is_empty = 2131296281;
	public static final int load_item_list = 2131296283;
	public static final int load_items_inbox_list = 2131296284;
	
	public static final int item_type = 2131296280;
	
	public static final int purchase_one_item = 2131296285;

	public static final int items_inbox_list = 2131296287;
	public static final int items_inbox_list_is_empty = 2131296282;
	
	/**
	 * run_command and null_string follow app_name directly, at 2131296278 and 2131296279.
	 */
	public static final int run_command = 2131296278;
	public static final int null_string = 2131296279;

	/**
	 * The seven error texts hold the top seven values of the block, 2131296342 to 2131296348, in
	 * declaration order.
	 */
	public static final int error_dialog_default_text = 2131296342;
	public static final int error_authentication_retry = 2131296343;
	public static final int error_authentication_reopen = 2131296344;
	public static final int error_permission = 2131296345;
	public static final int error_server = 2131296346;
	public static final int error_bad_request = 2131296347;
	public static final int error_unknown = 2131296348;

	/**
	 * These values count down as declared from 2131296333 to 2131296330, then jump to 2131296322,
	 * 2131296341 and 2131296324.
	 */
	public static final int label_fbdconn = 2131296333;
	public static final int label_fbshare = 2131296332;
	public static final int label_off = 2131296331;
	public static final int label_on = 2131296330;
	public static final int label_donate = 2131296322;
	public static final int message_paused = 2131296341;
	public static final int message_rate = 2131296324;
    /**
     * The location and auth client entries occupy 2131296271 to 2131296276, directly below
     * app_name.
     */
    public static final int location_client_ulr_inactive_age_under_13=2131296274;
    public static final int location_client_ulr_inactive_age_unknown=2131296275;
    public static final int location_client_ulr_inactive_unknown_restriction=2131296276;
	
    public static final int auth_client_availability_notification_title =  2131296271;
    public static final int auth_client_play_services_err_notification_msg =  2131296272;
    public static final int auth_client_requested_by_msg =  2131296273;
    
    /**
     * The common_ group holds the lowest values of the block, 2131296256 to 2131296270, with
     * titles, texts and buttons mixed out of declaration order.
     */
    public static final int common_google_play_services_enable_button =  2131296262;
    public static final int common_google_play_services_enable_text =  2131296261;
    public static final int common_google_play_services_enable_title =  2131296260;
    public static final int common_google_play_services_install_button =  2131296259;
    public static final int common_google_play_services_install_text_phone =  2131296257;
    public static final int common_google_play_services_install_text_tablet =  2131296258;
    public static final int common_google_play_services_install_title =  2131296256;
	public static final int common_google_play_services_unknown_issue =  2131296265;
    public static final int common_google_play_services_unsupported_text =  2131296267;
    public static final int common_google_play_services_unsupported_title =  2131296266;
    public static final int common_google_play_services_update_button =  2131296268;
    public static final int common_google_play_services_update_text =  2131296264;
    public static final int common_google_play_services_update_title =  2131296263;
    public static final int common_signin_button_text =  2131296269;
    public static final int common_signin_button_text_long =  2131296270;
    
	
}
