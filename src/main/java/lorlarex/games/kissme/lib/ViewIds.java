/*
 * Holds integer IDs of views; KissMeActivity uses three of them with findViewById, for the ad
 * layout, the ad view and the stage.
 */
package lorlarex.games.kissme.lib;

public final class ViewIds {
	public static final int none = 2131230720;
	public static final int normal = 2131230721;
	public static final int satellite = 2131230722;
	public static final int terrain = 2131230723;
	public static final int hybrid = 2131230724;
	public static final int button1 = 2131230725;
	public static final int scrollView1 = 2131230726;
	public static final int txtCommand = 2131230727;
	public static final int adLayout = 2131230728;
	/**
	 * createStage casts the view with this ID to Stage and returns it, so it must be a Stage.
	 */
	public static final int hugMeStage = 2131230729;
	public static final int adView = 2131230730;
	public static final int webView1 = 2131230731;
}
