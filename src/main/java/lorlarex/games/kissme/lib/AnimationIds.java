/*
 * Holds integer resource IDs for the enter and exit animations, one per direction.
 */
package lorlarex.games.kissme.lib;

public final class AnimationIds {
	public static final int enter_left = 2130968576;
	public static final int enter_right = 2130968577;
	public static final int exit_left = 2130968578;
	public static final int exit_right = 2130968579;
}
