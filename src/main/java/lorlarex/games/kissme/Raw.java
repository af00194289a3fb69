/*
 * Maps sixty-seven raw resource names to int IDs. Values run consecutively in declaration order,
 * from anim_girl at 0x7f050000 to winner4 at 0x7f050042, with no gaps or repeats, so each constant
 * is exactly one above the previous line.
 */
package lorlarex.games.kissme;

/** Wrapper for application raw resources */
public final class Raw
{
	/**
	 * anim_girl, anim_men and lorlarex come first, ahead of the alphabetical run that follows.
	 */
	public static final int anim_girl = 0x7f050000; 
	public static final int anim_men = 0x7f050001;
	public static final int lorlarex = 0x7f050002;
	/**
	 * From here to the end names are alphabetical, so a name's sorted position also gives its
	 * value order.
	 */
	public static final int applause = 0x7f050003;
	public static final int arrow = 0x7f050004;
	public static final int buttons = 0x7f050005;
	public static final int chimes = 0x7f050006;
	public static final int circle = 0x7f050007;
	public static final int click = 0x7f050008;
	public static final int clouds = 0x7f050009;
	public static final int controller = 0x7f05000a;
	public static final int donate = 0x7f05000b;
	public static final int donate_dev = 0x7f05000c;
	public static final int donate_itm = 0x7f05000d;
	public static final int donate_tab = 0x7f05000e;
	public static final int dreamon = 0x7f05000f;
	public static final int everyone = 0x7f050010;
	public static final int flowerbox = 0x7f050011;
	/**
	 * Numbered names take adjacent values, so the nth entry of a series lies n minus one above the
	 * first: fran3 is fran1 plus 2, 0x7f050014.
	 */
	public static final int fran1 = 0x7f050012;
	public static final int fran2 = 0x7f050013;
	public static final int fran3 = 0x7f050014;
	public static final int frenzybar = 0x7f050015;
	public static final int gamebtns = 0x7f050016;
	public static final int grass = 0x7f050017;
	public static final int ground2 = 0x7f050018;
	public static final int help = 0x7f050019;
	/**
	 * javier1 to javier3 follow the same rule, 0x7f05001a to 0x7f05001c.
	 */
	public static final int javier1 = 0x7f05001a;
	public static final int javier2 = 0x7f05001b;
	public static final int javier3 = 0x7f05001c;
	public static final int kiss = 0x7f05001d;
	public static final int letters = 0x7f05001e;
	public static final int letters_small = 0x7f05001f;
	public static final int loading = 0x7f050020;
	public static final int logo = 0x7f050021;
	public static final int lucy1 = 0x7f050022;
	public static final int lucy2 = 0x7f050023;
	public static final int men = 0x7f050024;
	public static final int menu = 0x7f050025;
	public static final int menubg = 0x7f050026;
	public static final int menubtn = 0x7f050027;
	public static final int modebar = 0x7f050028;
	public static final int modes = 0x7f050029;
	public static final int msgbg = 0x7f05002a;
	public static final int nowinner = 0x7f05002b;
	public static final int panel = 0x7f05002c;
	/**
	 * pierre1 to pierre3 are 0x7f05002d to 0x7f05002f, one apart.
	 */
	public static final int pierre1 = 0x7f05002d;
	public static final int pierre2 = 0x7f05002e;
	public static final int pierre3 = 0x7f05002f;
	public static final int play = 0x7f050030;
	public static final int prototype = 0x7f050031;
	/**
	 * richard1 to richard3 are 0x7f050032 to 0x7f050034, one apart.
	 */
	public static final int richard1 = 0x7f050032;
	public static final int richard2 = 0x7f050033;
	public static final int richard3 = 0x7f050034;
	public static final int score = 0x7f050035;
	public static final int signin = 0x7f050036;
	public static final int slap = 0x7f050037;
	public static final int smoking = 0x7f050038;
	public static final int step = 0x7f050039;
	public static final int tapstart = 0x7f05003a;
	public static final int thinking = 0x7f05003b;
	public static final int ticking = 0x7f05003c;
	public static final int unsel = 0x7f05003d;
	/**
	 * winner0 to winner4 are the last five values; adding an index from 0 to 4 to winner0 gives
	 * each one, e.g. 2 gives 0x7f050040, which is winner2.
	 */
	public static final int winner0 = 0x7f05003e;
	public static final int winner1 = 0x7f05003f;
	public static final int winner2 = 0x7f050040;
	public static final int winner3 = 0x7f050041;
	public static final int winner4 = 0x7f050042;
}
