package lorlarex.games.kissme;

/** Wrapper for application style resources */
public final class Style
{
	/**
	 * Callers inline this id, so it must match the built style.
	 */
	public static final int GCOverlay = 0x7f060000;
}
