/*
 * Holds twelve int IDs for view identifiers, filling one consecutive run from 0x7f080000 to
 * 0x7f08000b, though declared in a different order.
 */
package lorlarex.games.kissme;

/** Wrapper for application Id resources */
public final class Id
{
	public static final int adLayout = 0x7f080008;
	public static final int adView = 0x7f08000a;

	public static final int button1 = 0x7f080005;
	public static final int hugMeStage = 0x7f080009;
	public static final int hybrid = 0x7f080004;
	/**
	 * none, normal, satellite, terrain and hybrid take the five lowest values, in that order.
	 */
	public static final int none = 0x7f080000;
	public static final int normal = 0x7f080001;
	public static final int satellite = 0x7f080002;

	public static final int scrollView1 = 0x7f080006;
	public static final int terrain = 0x7f080003;
	public static final int txtCommand = 0x7f080007;
	public static final int webView1 = 0x7f08000b;
}
