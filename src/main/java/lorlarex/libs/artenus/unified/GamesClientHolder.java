package lorlarex.libs.artenus.unified;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.appstate.AppStateClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.GamesClient;

/**
 * Holds the Google games clients of an activity, signs the player in and out, and tells its
 * GamesConnectionCallbacks about each change of connection.
 */
public final class GamesClientHolder {

	private final Activity activity;

	private GamesConnectionCallbacks callbacks;

	private GamesClient gamesClient;

	private AppStateClient appStateClient;

	private EventsClient eventsClient;

	/**
	 * The result of the last failed connection, null after a successful one.
	 */
	private ConnectionResult connectionResult;

	/**
	 * True from connect until disconnect: the player wants to be signed in.
	 */
	private boolean signedIn = false;

	private String gamertag, realname, popupTargetId;

	public GamesClientHolder(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Builds the clients. The app state client exists only with GoogleGamesStore.SCOPE_SAVED_GAMES
	 * among the scopes.
	 */
	public void initialize(GamesConnectionCallbacks callbacks, int scopes) {
		this.callbacks = callbacks;
		gamesClient = new GamesClient(activity);
		if ((scopes & GoogleGamesStore.SCOPE_SAVED_GAMES) != 0) {
			appStateClient = new AppStateClient();
		}
		eventsClient = new EventsClient();
	}

	public GamesClient getGamesClient() {
		return gamesClient;
	}

	public AppStateClient getAppStateClient() {
		return appStateClient;
	}

	public EventsClient getEventsClient() {
		return eventsClient;
	}

	/**
	 * Signs in. The callbacks hear onConnected, or onConnectionFailed with the result kept for
	 * getConnectionResult.
	 */
	public void connect() {
		signedIn = true;
		connectionResult = gamesClient.connect();
		if (connectionResult == null) {
			callbacks.onConnected();
		} else {
			callbacks.onConnectionFailed();
		}
	}

	/**
	 * Signs out; the callbacks hear onConnectionSuspended.
	 */
	public void disconnect() {
		signedIn = false;
		gamesClient.disconnect();
		callbacks.onConnectionSuspended();
	}

	public boolean isConnected() {
		return gamesClient.isConnected();
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public ConnectionResult getConnectionResult() {
		return connectionResult;
	}

	public String getAccountName() {
		return realname;
	}

	public String getPlayerId() {
		return gamertag;
	}

	public void setPlayerName(String gamertag, String realname) {
		this.gamertag = gamertag;
		this.realname = realname;
	}

	public void setPopupTargetId(String id) {
		popupTargetId = id;
	}

	/**
	 * Where the client's popups appear, as a Gravity value.
	 */
	public void setPopupGravity(int gravity) {
		gamesClient.setGravityForPopups(gravity);
	}

	/**
	 * The screens started by GoogleGamesStore return nothing the holder acts on.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Tries again to sign in when the player asked to be signed in but the client is not
	 * connected.
	 */
	public void onActivityStart(Activity activity) {
		if (signedIn && !gamesClient.isConnected()) {
			connect();
		}
	}

	/**
	 * The connection is kept while paused, since no resume is handed on to reconnect it.
	 */
	public void onPause() {
	}

}
