/*
 * Carries out StoreApi calls by forwarding each to one GamesService kept for the object's life,
 * and opens the service's achievement and leaderboard screens from the given activity. Only
 * connect and disconnect notify the listener set by setListener, each reporting the connection
 * state read back from the service after the call.
 */
package lorlarex.libs.artenus.unified;

import android.app.Activity;

import com.amazon.games.GamesService;

import java.util.List;

/**
 * Store back end for the Amazon store, over its games service.
 */
public final class AmazonStore implements StoreApi {

	private final Activity activity;

	private final GamesService service = new GamesService();

	/**
	 * Null until setListener is called; connect and disconnect skip their report while it is null.
	 */
	private StoreCallback callback;

	public AmazonStore(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void showAchievements() {
		activity.startActivity(service.getAchievementsIntent());
	}

	@Override
	public void setListener(StoreCallback callback) {
		this.callback = callback;
	}

	@Override
	public void showLeaderboard(String id) {
		activity.startActivity(service.getLeaderboardIntent(id));
	}

	@Override
	public void setAchievementProgress(String id, int progress,
			int maxProgress) {
		service.increment(id, progress);
	}

	@Override
	public void submitScore(String id, int score, Object data) {
		service.submitScore(id, score);
	}

	/**
	 * Reveals each pending achievement that is not unlocked yet.
	 */
	@Override
	public void loadPendingRequests(List keys) {
		// Each key is cast to String, so a list holding any other type throws ClassCastException
		// on that element.
		for (Object key : keys) {
			if (!service.isUnlocked((String) key)) {
				service.reveal((String) key);
			}
		}
	}

	@Override
	public void showLeaderboards() {
		activity.startActivity(service.getLeaderboardsIntent());
	}

	@Override
	public void revealAchievement(String id) {
		service.reveal(id);
	}

	@Override
	public void disconnect() {
		service.disconnect();
		if (callback != null) {
			// Reports what isConnected returns after the call, not an assumed false.
			callback.onConnectionStateChanged(isConnected());
		}
	}

	@Override
	public void unlockAchievement(String id) {
		service.unlock(id);
	}

	@Override
	public void connect() {
		service.connect();
		if (callback != null) {
			callback.onConnectionStateChanged(isConnected());
		}
	}

	@Override
	public boolean isConnected() {
		return service.isConnected();
	}

	@Override
	public boolean isAvailable() {
		// Always true: this class is only built when Amazon is the detected store.
		return true;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

}
