package lorlarex.games.kissme;

/** Wrapper for application layout resources */
public final class Layout
{
	/**
	 * Values must match the built layout ids, since callers inline these constants.
	 */
	public static final int console = 0x7f030000;
	public static final int main = 0x7f030001;
	public static final int webview = 0x7f030002;
}
