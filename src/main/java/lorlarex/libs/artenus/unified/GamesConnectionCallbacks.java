package lorlarex.libs.artenus.unified;

/**
 * Told by GamesClientHolder when its games client connects, is disconnected or fails to connect.
 */
public interface GamesConnectionCallbacks {

	public void onConnected();

	public void onConnectionSuspended();

	public void onConnectionFailed();

}
