/*
 * Adds nothing to KissMeActivity, so all behaviour comes from that base; final stops further
 * subclassing.
 */
package lorlarex.games.kissme;

import lorlarex.games.kissme.lib.KissMeActivity;

public final class MainActivity extends KissMeActivity
{
}
