/*
 * Implements StoreApi with no back end: every action does nothing and every status query returns
 * false. StoreManager.initialize installs it when no other store was built. Its only state is the
 * listener, which both connect and disconnect notify with false, so a caller waiting for a
 * connection change still gets an answer.
 */
package lorlarex.libs.artenus.unified;

import java.util.List;

public final class NoOpStore implements StoreApi {

	private StoreCallback listener = null;

	@Override
	public void showAchievements() {
	}

	@Override
	public void setListener(StoreCallback callback) {
		listener = callback;
	}

	@Override
	public void showLeaderboard(String id) {
	}

	@Override
	public void loadPendingRequests(List keys) {
	}

	@Override
	public void setAchievementProgress(String id, int progress,
			int maxProgress) {
	}

	@Override
	public void submitScore(String id, int score, Object data) {
	}

	@Override
	public void showLeaderboards() {
	}

	@Override
	public void revealAchievement(String id) {
	}

	@Override
	public void disconnect() {
		if (listener != null) {
			listener.onConnectionStateChanged(false);
		}
	}

	@Override
	public void unlockAchievement(String id) {
	}

	@Override
	public void connect() {
		if (listener != null) {
			listener.onConnectionStateChanged(false);
		}
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public boolean isConnected() {
		return false;
	}

}
