/*
 * Exposes one compile-time boolean flag, enabled, set to true.
 */
package lorlarex.games.kissme;

public final class Config
{
	/**
	 * Being a static final constant, branches that test it can be folded away at compile time.
	 */
	public static final boolean enabled = true;
}
