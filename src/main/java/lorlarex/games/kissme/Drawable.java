/*
 * Assigns int IDs to twenty-seven drawable resources, twenty-four sign-in button variants followed
 * by glare, ic_launcher and selectbg. Values run consecutively in declaration order, from
 * 0x7f020000 to 0x7f02001a, so the sign-in set fills the first twenty-four slots and the other
 * three take the last three.
 */
package lorlarex.games.kissme;

/** Wrapper for application drawable resources */
public final class Drawable
{
	/**
	 * Icon and text each have twelve entries here: a plain dark and light one, plus dark and light
	 * forms of normal, focus, pressed, disabled and disabled focus.
	 */
	public static final int common_signin_btn_icon_dark = 0x7f020000;
	public static final int common_signin_btn_icon_disabled_dark = 0x7f020001;
	public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020002;
	public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020003;
	public static final int common_signin_btn_icon_disabled_light = 0x7f020004;
	public static final int common_signin_btn_icon_focus_dark = 0x7f020005;
	public static final int common_signin_btn_icon_focus_light = 0x7f020006;
	public static final int common_signin_btn_icon_light = 0x7f020007;
	public static final int common_signin_btn_icon_normal_dark = 0x7f020008;
	public static final int common_signin_btn_icon_normal_light = 0x7f020009;
	public static final int common_signin_btn_icon_pressed_dark = 0x7f02000a;
	public static final int common_signin_btn_icon_pressed_light = 0x7f02000b;
	/**
	 * The text variants repeat the icon pattern exactly, so each one sits twelve above its icon
	 * twin, e.g. icon_pressed_dark 0x7f02000a and text_pressed_dark 0x7f020016.
	 */
	public static final int common_signin_btn_text_dark = 0x7f02000c;
	public static final int common_signin_btn_text_disabled_dark = 0x7f02000d;
	public static final int common_signin_btn_text_disabled_focus_dark = 0x7f02000e;
	public static final int common_signin_btn_text_disabled_focus_light = 0x7f02000f;
	public static final int common_signin_btn_text_disabled_light = 0x7f020010;
	public static final int common_signin_btn_text_focus_dark = 0x7f020011;
	public static final int common_signin_btn_text_focus_light = 0x7f020012;
	public static final int common_signin_btn_text_light = 0x7f020013;
	public static final int common_signin_btn_text_normal_dark = 0x7f020014;
	public static final int common_signin_btn_text_normal_light = 0x7f020015;
	public static final int common_signin_btn_text_pressed_dark = 0x7f020016;
	public static final int common_signin_btn_text_pressed_light = 0x7f020017;
	/**
	 * The three remaining drawables continue the same numbering directly after the last sign-in
	 * entry.
	 */
	public static final int glare = 0x7f020018;
	public static final int ic_launcher = 0x7f020019;
	public static final int selectbg = 0x7f02001a;
}
