/*
 * Maps four animation names to fixed int IDs; being static final, each is a compile-time constant
 * usable in switch labels.
 */
package lorlarex.games.kissme;

/** Wrapper for application animation resources */
public final class Anim
{
	public static final int enter_left = 0x7F040000;
	public static final int enter_right = 0x7F040001;
	public static final int exit_left = 0x7F040002;
	public static final int exit_right = 0x7F040003;
}
