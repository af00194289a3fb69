/*
 * Gives fixed int IDs to nine array resources; the constants are declared alphabetically, not in
 * value order, so position in the source says nothing about an ID.
 */
package lorlarex.games.kissme;

/** Wrapper for application array resources */
public final class ArrayRes
{
	public static final int achi_ids = 0x7f0a0001;
	public static final int aidiff_titles = 0x7f0a0002;
	public static final int donate_titles = 0x7f0a0003;
	public static final int donation_messages = 0x7f0a0007;
	/**
	 * help_bodies is one above help_headings in value, although it is declared before it.
	 */
	public static final int help_bodies = 0x7f0a0005;
	public static final int help_headings = 0x7f0a0004;
	public static final int item_type_list = 0x7f0a0000;
	public static final int menu_titles = 0x7f0a0006;
	public static final int tutorial_messages = 0x7f0a0008;
}
