/*
 * Holds integer IDs for three layouts; KissMeActivity sets main as its content.
 */
package lorlarex.games.kissme.lib;

public final class LayoutIds {
	public static final int main = 2130903041;
	public static final int console = 2130903040;
	public static final int webview = 2130903042;
}
