/*
 * Mutable per-slot record that GameState and GameSettings read and write directly.
 */
package lorlarex.games.kissme.lib.state;

public final class Slot {

	public int type;
	public int kisses;
	public int score;
	public int rank;
}
