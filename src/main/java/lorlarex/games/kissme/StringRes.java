/*
 * Holds int IDs for string resources, grouped by name into app basics, in-app purchase messages,
 * Google Play services and sign-in texts, error texts, and game labels and messages. There are
 * ninety-four constants, each distinct, together covering 0x7f090000 to 0x7f09005d without gaps.
 * Declaration order does not follow value order, so neighbours in the source can be far apart
 * numerically.
 */
package lorlarex.games.kissme;

/** Wrapper for application string resources */
public final class StringRes
{
	/**
	 * app_id has the highest value in the set, 0x7f09005d, though it is declared first.
	 */
	public static final int app_id = 0x7f09005d;
	/**
	 * app_name and run_command take 0x7f090015 and 0x7f090016, right after the last
	 * location_client string at 0x7f090014.
	 */
	public static final int app_name = 0x7f090015;
	public static final int run_command = 0x7f090016;
	/**
	 * These three take 0x7f090030 to 0x7f090032, between the authentication-cancelled message at
	 * 0x7f09002f and msg_invalid_purchase at 0x7f090033.
	 */
	public static final int waiting_ing = 0x7f090030;
	public static final int invalid_iap_package = 0x7f090031;
	public static final int invalid_activity_params = 0x7f090032;
	/**
	 * The item list strings run in falling value order, from 0x7f09001c down to null_string at
	 * 0x7f090017, with item_list at 0x7f09001e breaking the sequence.
	 */
	public static final int load_items_inbox_list = 0x7f09001c;
	public static final int load_item_list = 0x7f09001b;
	public static final int items_inbox_list_is_empty = 0x7f09001a;
	public static final int item_list_is_empty = 0x7f090019;
	public static final int item_list = 0x7f09001e; 
	public static final int item_type = 0x7f090018; 
	public static final int null_string = 0x7f090017;
	/**
	 * The payment, purchase and IAP messages fill 0x7f09001d to 0x7f09002f in mixed order, e.g.
	 * the success title 0x7f090029 is one below its message 0x7f09002a.
	 */
	public static final int dlg_msg_payment_success = 0x7f09002a;
	public static final int dlg_title_payment_success = 0x7f090029;
	public static final int purchase_one_item = 0x7f09001d;
	public static final int in_app_purchase = 0x7f090020;
	public static final int items_inbox_list = 0x7f09001f;
	public static final int msg_iap_upgrade_is_requred = 0x7f090022;
	public static final int msg_success_initialize_iap = 0x7f090021;
	public static final int msg_failed_to_initialize_iap = 0x7f090023;
	public static final int msg_failed_to_load_list_of_product = 0x7f090024;
	public static final int msg_failed_to_load_list_of_purchase = 0x7f090025;
	public static final int msg_payment_was_not_processed_successfully = 0x7f090028;
	public static final int dlg_title_payment_error = 0x7f090027;
	public static final int msg_iap_service_bind_failed = 0x7f090026;
	public static final int dlg_title_payment_cancelled = 0x7f09002b;
	public static final int dlg_msg_payment_cancelled = 0x7f09002c;
	public static final int dlg_title_samsungaccount_authentication = 0x7f09002d;
	public static final int dlg_title_error = 0x7f09002e;
	public static final int msg_authentication_has_been_cancelled = 0x7f09002f;
	public static final int msg_invalid_purchase = 0x7f090033;
	public static final int msg_iap_is_not_installed = 0x7f090034;
	/**
	 * The Google Play services, sign-in, auth client and location client strings hold the lowest
	 * values, 0x7f090000 to 0x7f090014, shuffled within that range.
	 */
	public static final int common_google_play_services_install_title = 0x7f090000;
	public static final int common_google_play_services_install_text_phone = 0x7f090001;
	public static final int common_google_play_services_install_text_tablet = 0x7f090002;
	public static final int common_google_play_services_unknown_issue = 0x7f090009;
	public static final int common_google_play_services_enable_button = 0x7f090006;
	public static final int common_google_play_services_install_button = 0x7f090003;
	public static final int common_google_play_services_enable_text = 0x7f090005;
	public static final int common_google_play_services_enable_title = 0x7f090004;
	public static final int common_google_play_services_update_button = 0x7f09000c;
	public static final int common_google_play_services_update_text = 0x7f090008;
	public static final int common_google_play_services_update_title = 0x7f090007;
	public static final int common_google_play_services_unsupported_title = 0x7f09000a;
	public static final int common_google_play_services_unsupported_text = 0x7f09000b;
	public static final int common_signin_button_text_long = 0x7f09000e;
	public static final int common_signin_button_text = 0x7f09000d;
	/**
	 * The three auth client strings are declared in falling value order, 0x7f090011 down to
	 * 0x7f09000f.
	 */
	public static final int auth_client_requested_by_msg = 0x7f090011;
	public static final int auth_client_play_services_err_notification_msg = 0x7f090010;
	public static final int auth_client_availability_notification_title = 0x7f09000f;
	public static final int location_client_ulr_inactive_age_under_13 = 0x7f090012;
	public static final int location_client_ulr_inactive_age_unknown = 0x7f090013;
	public static final int location_client_ulr_inactive_unknown_restriction = 0x7f090014;
	/**
	 * The seven error strings form one rising run in declaration order, 0x7f090056 to 0x7f09005c,
	 * just below app_id.
	 */
	public static final int error_dialog_default_text = 0x7f090056;
	public static final int error_authentication_retry = 0x7f090057;
	public static final int error_authentication_reopen = 0x7f090058;
	public static final int error_permission = 0x7f090059;
	public static final int error_server = 0x7f09005a;
	public static final int error_bad_request = 0x7f09005b;
	public static final int error_unknown = 0x7f09005c;

	/**
	 * The game strings fill 0x7f090035 to 0x7f090055; label_playupto is declared first but sits at
	 * 0x7f090038, three above message_players.
	 */
	public static final int label_playupto = 0x7f090038;
	public static final int message_players = 0x7f090035;
	public static final int message_conclude = 0x7f090036;
	public static final int message_tip = 0x7f090037;
	public static final int label_kisses = 0x7f09003a;
	public static final int label_minutes = 0x7f09003b;
	public static final int label_gamemode = 0x7f090039;
	public static final int credits_voices = 0x7f09003c;
	public static final int credits_grprog = 0x7f09003d;
	public static final int credits_music = 0x7f09003e;
	public static final int credits_tester = 0x7f09003f;
	public static final int credits_thanks = 0x7f090040;
	public static final int label_donate = 0x7f090042;
	public static final int message_marketfail = 0x7f090041;
	public static final int message_thanks = 0x7f090043;
	public static final int message_rate = 0x7f090044;
	public static final int label_sound = 0x7f090045;
	public static final int label_music = 0x7f090046;
	public static final int label_odds = 0x7f090047;
	public static final int label_aidiff = 0x7f090048;
	public static final int label_facebook = 0x7f090049;
	/**
	 * label_off and label_on are swapped relative to declaration order: on is 0x7f09004a and off
	 * 0x7f09004b.
	 */
	public static final int label_off = 0x7f09004b;
	public static final int label_on = 0x7f09004a;
	public static final int label_fbshare = 0x7f09004c;
	public static final int label_fbdconn = 0x7f09004d;
	public static final int label_selectchar = 0x7f090050;
	/**
	 * message_select2 and message_select1 are declared in falling order, 0x7f09004f then
	 * 0x7f09004e.
	 */
	public static final int message_select2 = 0x7f09004f;
	public static final int message_select1 = 0x7f09004e;
	public static final int message_onlyfour = 0x7f090051;
	public static final int label_frenzytime = 0x7f090052;
	public static final int label_gameover = 0x7f090053;
	public static final int label_yourbest = 0x7f090054;
	/**
	 * message_paused is the highest game string, one below error_dialog_default_text at
	 * 0x7f090056.
	 */
	public static final int message_paused = 0x7f090055;
}
