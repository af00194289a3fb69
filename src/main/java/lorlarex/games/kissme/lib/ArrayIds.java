/*
 * Holds integer IDs of array resources, such as menu titles, help headings and bodies, and
 * donation and tutorial messages.
 */
package lorlarex.games.kissme.lib;

/**
 * The values are not in declaration order, so look a constant up by its name, never by its
 * position.
 */
public final class ArrayIds {
	public static final int achi_ids = 2131361793;
	public static final int aidiff_titles = 2131361794;
	public static final int donation_messages = 2131361799;
	public static final int help_bodies = 2131361797;
	public static final int help_headings = 2131361796;
	public static final int item_type_list = 2131361792;
	public static final int menu_titles = 2131361798;
	public static final int tutorial_messages = 2131361800;
	public static final int donate_titles = 2131361795;
}
