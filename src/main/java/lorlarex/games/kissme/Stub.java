/*
 * An empty final class that declares no fields or methods.
 */
package lorlarex.games.kissme;

public final class Stub
{
}
