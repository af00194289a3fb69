/*
 * Common contract for the store object that StoreManager hands out through getInstance, so callers
 * work the same way whichever implementation initialize picked.
 */
package lorlarex.libs.artenus.unified;

import java.util.List;

public interface StoreApi {

    public void showAchievements();

    public void setListener(StoreCallback callback);

    public void showLeaderboard(String id);

    public void setAchievementProgress(String id, int progress, int maxProgress);

    public void submitScore(String id, int score, Object data);

    public void loadPendingRequests(List keys);

    public void showLeaderboards();

    public void revealAchievement(String id);

    public void disconnect();

    public void unlockAchievement(String id);

    public void connect();

    public boolean isConnected();

    public boolean isAvailable();

    public boolean isEnabled();

}
