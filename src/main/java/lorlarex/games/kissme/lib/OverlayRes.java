/*
 * Holds a single int constant that other classes compile in as a literal.
 */
package lorlarex.games.kissme.lib;

public final class OverlayRes {
	public static final int GCOverlay = 2131099648;
}
