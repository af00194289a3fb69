/*
 * Receives connection state from StoreApi connect, disconnect and connection events.
 */
package lorlarex.libs.artenus.unified;

public interface StoreCallback {
    public void onConnectionStateChanged(boolean isConnected);
}
