/*
 * Declares an empty final class with no members.
 */
package lorlarex.games.kissme.lib;

public final class KissMeEmptyHolder {
		
}
