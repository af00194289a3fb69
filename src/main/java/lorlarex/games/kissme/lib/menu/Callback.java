/*
 * Receives the integer result a Dialog hands over when it finishes closing.
 */
package lorlarex.games.kissme.lib.menu;

public interface Callback {
	public void onResult(int value);
}
