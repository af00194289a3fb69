/*
 * Holds integer resource IDs for the game's media, with images and sounds in one class.
 * KissMeStage passes some of them to TextureManager, some to SoundManager, two to its fonts and
 * one as the loading graphic. The values rise by exactly one per line in declaration order, from
 * the first constant to the last.
 */
package lorlarex.games.kissme.lib;

public final class MediaIds {
	public static final int anim_girl = 2131034112;
	public static final int anim_men = 2131034113;
	public static final int lorlarex = 2131034114;
	public static final int applause = 2131034115;
	public static final int arrow = 2131034116;
	public static final int buttons = 2131034117;
	public static final int chimes = 2131034118;
	public static final int circle = 2131034119;
	public static final int click = 2131034120;
	public static final int clouds = 2131034121;
	public static final int controller = 2131034122;
	public static final int donate = 2131034123;
	public static final int donate_dev = 2131034124;
	public static final int donate_itm = 2131034125;
	public static final int donate_tab = 2131034126;
	public static final int dreamon = 2131034127;
	public static final int everyone = 2131034128;
	public static final int flowerbox = 2131034129;
	/**
	 * Voice clips come in named sets, three each for fran, javier, richard and pierre and two for
	 * lucy, and KissMeStage loads every one of them as a sound.
	 */
	public static final int fran1 = 2131034130;
	public static final int fran2 = 2131034131;
	public static final int fran3 = 2131034132;
	public static final int frenzybar = 2131034133;
	public static final int gamebtns = 2131034134;
	public static final int grass = 2131034135;
	public static final int ground2 = 2131034136;
	public static final int help = 2131034137;
	public static final int javier1 = 2131034138;
	public static final int javier2 = 2131034139;
	public static final int javier3 = 2131034140;
	public static final int kiss = 2131034141;
	/**
	 * letters and letters_small are the bitmaps the stage pairs with its big and small glyph
	 * boundary tables when it builds the two fonts.
	 */
	public static final int letters = 2131034142;
	public static final int letters_small = 2131034143;
	/**
	 * KissMeStage returns this image from getLoadingGraphics, shown over the loading background
	 * colour.
	 */
	public static final int loading = 2131034144;
	public static final int logo = 2131034145;
	public static final int lucy1 = 2131034146;
	public static final int lucy2 = 2131034147;
	public static final int men = 2131034148;
	public static final int menu = 2131034149;
	public static final int menubg = 2131034150;
	public static final int menubtn = 2131034151;
	public static final int modebar = 2131034152;
	public static final int modes = 2131034153;
	public static final int msgbg = 2131034154;
	public static final int nowinner = 2131034155;
	public static final int panel = 2131034156;
	public static final int pierre1 = 2131034157;
	public static final int pierre2 = 2131034158;
	public static final int pierre3 = 2131034159;
	public static final int play = 2131034160;
	public static final int prototype = 2131034161;
	public static final int richard1 = 2131034162;
	public static final int richard2 = 2131034163;
	public static final int richard3 = 2131034164;
	public static final int score = 2131034165;
	public static final int signin = 2131034166;
	public static final int slap = 2131034167;
	public static final int smoking = 2131034168;
	public static final int step = 2131034169;
	public static final int tapstart = 2131034170;
	public static final int thinking = 2131034171;
	public static final int ticking = 2131034172;
	public static final int unsel = 2131034173;
	/**
	 * Five winner images follow, numbered 0 to 4.
	 */
	public static final int winner0 = 2131034174;
	public static final int winner1 = 2131034175;
	public static final int winner2 = 2131034176;
	public static final int winner3 = 2131034177;
	public static final int winner4 = 2131034178;


}
