/*
 * Adapts a Play Games GamesClient, held by a GamesClientHolder, to the StoreApi interface. The
 * constructor initializes the holder with this object as its connection callbacks, so connection
 * changes come back through onConnected, onConnectionSuspended and onConnectionFailed to the
 * registered StoreCallback. The show methods launch the client's intents from the activity that
 * ActivityProvider returns. loadPendingRequests and onAchievementsLoaded share pendingRequestIds
 * across an asynchronous load. The other actions go straight to the client.
 */
package lorlarex.libs.artenus.unified;

import android.app.Activity;
import android.view.Gravity;

import lorlarex.libs.artenus.ActivityProvider;

import com.google.android.gms.appstate.AppStateClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.OnAchievementsLoadedListener;

import java.util.List;

public final class GoogleGamesStore implements GamesConnectionCallbacks,
		StoreApi, OnAchievementsLoadedListener {

	/**
	 * All three show methods use this one code, so results from those screens cannot be told apart
	 * by request code.
	 */
	private static final int REQUEST_CODE_UI = 5001;

	/**
	 * Scope values are bit flags combined with OR; SCOPE_ALL is 0x01 | 0x02 | 0x04 = 0x07. They
	 * equal the StoreManager FLAG_ values, whose featureFlags are passed straight in here as
	 * scopes.
	 */
	final public static int SCOPE_ACHIEVEMENTS = 0x01;

	final public static int SCOPE_SAVED_GAMES = 0x02;

	final public static int SCOPE_LEADERBOARDS = 0x04;

	final public static int SCOPE_ALL = 0x07;

	private GamesClientHolder clientHolder;

	private StoreCallback callback;

	/**
	 * Null means no reveal pass is waiting. A second loadPendingRequests call before the result
	 * arrives replaces the earlier list, and only a successful load clears it.
	 */
	private List pendingRequestIds = null;

	public GoogleGamesStore(Activity activity, int scopes) {
		clientHolder = new GamesClientHolder(activity);
		clientHolder.initialize(this, scopes);
		// Popups start out centered here; setPopupGravity passes a different gravity on to the
		// holder.
		clientHolder.getGamesClient().setGravityForPopups(Gravity.CENTER);
	}

	@Override
	public void showAchievements() {
		// The result returns through StoreManager.onActivityResult, which forwards it to the
		// holder only when the store type is STORE_GOOGLE.
		ActivityProvider.getActivity()
				.startActivityForResult(
						clientHolder.getGamesClient().getAchievementsIntent(),
						REQUEST_CODE_UI);

	}

	@Override
	public void setListener(StoreCallback listener) {
		this.callback = listener;
	}

	@Override
	public void showLeaderboard(String id) {
		ActivityProvider.getActivity().startActivityForResult(
				clientHolder.getGamesClient().getLeaderboardIntent(id),
				REQUEST_CODE_UI);
	}

	@Override
	public void loadPendingRequests(List requestIds) {
		pendingRequestIds = requestIds;
		// This object is passed as the handler, so the outcome arrives in onAchievementsLoaded below.
		clientHolder.getGamesClient().loadAchievements(this);
	}

	/**
	 * Acts only on status 0 with a pending list. On any other status the list is kept for a later
	 * result. Example: pending ["x", "y"], where x has state 0 and y has state 1, reveals "y"
	 * only.
	 */
	@Override
	public void onAchievementsLoaded(int statusCode, AchievementBuffer buffer) {
		GamesClient client = clientHolder.getGamesClient();
		if (statusCode == 0 && pendingRequestIds != null) {
			for (Achievement achievement : buffer) {
				if (pendingRequestIds.contains(achievement.getAchievementId())
						&& achievement.getState() != 0) {
					client.revealAchievement(achievement.getAchievementId());
				}
			}
			// Cleared after one successful pass, so a later load without a new request reveals
			// nothing.
			pendingRequestIds = null;
		}
	}

	@Override
	public void setAchievementProgress(String id, int progress,
			int maxProgress) {
		getGamesClient().incrementAchievement(id, progress);
	}

	@Override
	public void submitScore(String id, int score, Object data) {
		clientHolder.getGamesClient().submitScore(id, score);
	}

	@Override
	public void showLeaderboards() {
		ActivityProvider.getActivity().startActivityForResult(
				getGamesClient().getAllLeaderboardsIntent(),
				REQUEST_CODE_UI);
	}

	@Override
	public void revealAchievement(String id) {
		getGamesClient().revealAchievement(id);

	}

	@Override
	public void disconnect() {
		clientHolder.disconnect();
	}

	@Override
	public void unlockAchievement(String id) {
		getGamesClient().unlockAchievement(id);
	}

	@Override
	public void connect() {
		clientHolder.connect();
	}

	@Override
	public boolean isConnected() {
		return clientHolder.isConnected();
	}

	@Override
	public boolean isAvailable() {
		// Both flags are fixed at true whatever the connection state; isConnected is the method
		// that reports the connection.
		return true;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public void onConnected() {
		// Each of the three connection callbacks reports the holder's current isConnected value
		// rather than a fixed one, and does nothing while no listener is set.
		if (callback != null) {
			callback.onConnectionStateChanged(isConnected());
		}
	}

	@Override
	public void onConnectionSuspended() {
		if (callback != null) {
			callback.onConnectionStateChanged(isConnected());
		}
	}

	@Override
	public void onConnectionFailed() {
		if (callback != null) {
			callback.onConnectionStateChanged(isConnected());
		}
	}

	/******************* Protected Methods ***********************/

	protected GamesClient getGamesClient() {
		// The protected accessors all delegate to the holder. Because the class is final, only
		// this class and its package can reach them.
		return clientHolder.getGamesClient();
	}

	protected AppStateClient getAppStateClient() {
		return clientHolder.getAppStateClient();
	}

	protected EventsClient getEventsClient() {
		return clientHolder.getEventsClient();
	}

	protected String getAccountName() {
		return clientHolder.getAccountName();
	}

	protected String getPlayerId() {
		return clientHolder.getPlayerId();
	}

	protected boolean isSignedIn() {
		return clientHolder.isSignedIn();
	}

	protected ConnectionResult getConnectionResult() {
		return clientHolder.getConnectionResult();
	}

	protected void setPlayerName(String gamertag, String realname) {
		clientHolder.setPlayerName(gamertag, realname);
	}

	protected void setPopupTargetId(String id) {
		clientHolder.setPopupTargetId(id);
	}

	protected void setPopupGravity(int gravity) {
		clientHolder.setPopupGravity(gravity);
	}

	/**
	 * Package-private so that StoreManager can route activity results, starts and pauses to the
	 * holder.
	 */
	GamesClientHolder getClientHolder() {
		return clientHolder;
	}

}
