package lorlarex.libs.artenus;

import android.content.Context;

/**
 * The game's context, for code that has no view or activity at hand.
 */
public final class ContextHolder {
	private static Context context;

	private ContextHolder() {
	}

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context c) {
		context = c;
	}
}
