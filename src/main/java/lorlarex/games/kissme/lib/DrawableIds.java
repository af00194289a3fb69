/*
 * Holds integer IDs of drawable resources: a family of sign-in button images plus two single
 * images, one of which the stage loads as a texture.
 */
package lorlarex.games.kissme.lib;

public final class DrawableIds {
	/**
	 * The next twenty-four constants are sign-in button images in icon and text forms, each with
	 * dark and light variants and states such as normal, focus, pressed and disabled.
	 */
	public static final int common_signin_btn_icon_dark = 2130837504;
	public static final int common_signin_btn_icon_disabled_dark = 2130837505;
	public static final int common_signin_btn_icon_disabled_focus_dark = 2130837506;
	public static final int common_signin_btn_icon_disabled_focus_light = 2130837507;
	public static final int common_signin_btn_icon_disabled_light = 2130837508;
	public static final int common_signin_btn_icon_focus_dark = 2130837509;
	public static final int common_signin_btn_icon_focus_light = 2130837510;
	public static final int common_signin_btn_icon_light = 2130837511;
	public static final int common_signin_btn_icon_normal_dark = 2130837512;
	public static final int common_signin_btn_icon_normal_light = 2130837513;
	public static final int common_signin_btn_icon_pressed_dark = 2130837514;
	public static final int common_signin_btn_icon_pressed_light = 2130837515;
	public static final int common_signin_btn_text_dark = 2130837516;
	public static final int common_signin_btn_text_disabled_dark = 2130837517;
	public static final int common_signin_btn_text_disabled_focus_dark = 2130837518;
	public static final int common_signin_btn_text_disabled_focus_light = 2130837519;
	public static final int common_signin_btn_text_disabled_light = 2130837520;
	public static final int common_signin_btn_text_focus_dark = 2130837521;
	public static final int common_signin_btn_text_focus_light = 2130837522;
	public static final int common_signin_btn_text_light = 2130837523;
	public static final int common_signin_btn_text_normal_dark = 2130837524;
	public static final int common_signin_btn_text_normal_light = 2130837525;
	public static final int common_signin_btn_text_pressed_dark = 2130837526;
	public static final int common_signin_btn_text_pressed_light = 2130837527;
	public static final int glare = 2130837528;
	/**
	 * Unlike the other images in the stage's list, selectbg comes from this class, yet
	 * KissMeStage.loadResources passes it to TextureManager in the same int array as the MediaIds
	 * images.
	 */
	public static final int selectbg = 2130837530;
}
