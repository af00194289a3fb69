package lorlarex.libs.artenus;

import android.app.Activity;

/**
 * The running game activity, for code that starts other activities.
 */
public final class ActivityProvider {
	private static Activity activity;

	private ActivityProvider() {
	}

	public static Activity getActivity() {
		return activity;
	}

	public static void setActivity(Activity a) {
		activity = a;
	}
}
