/*
 * Checks how StoreManager picks its store. The store is read from the application's manifest
 * meta-data on the first detectStore call and kept in the static storeType, so later calls return
 * the same answer whatever context they get. forget() resets that cache by reflection so each case
 * can detect again. A second case checks that initializing the Google store with FLAG_SAVED_GAMES
 * gives an app state client, and with FLAG_LEADERBOARDS does not.
 */
package lorlarex.libs.artenus.unified;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * The store comes from the manifest's meta-data, looked up once per process.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreManagerTest {
    private static void forget() throws Exception {
        Field type = StoreManager.class.getDeclaredField("storeType");
        type.setAccessible(true);
        // -1 is the value that makes the next detectStore read the manifest again.
        type.setInt(null, -1);
    }

    @Test
    public void detectStoreReadsTheManifestOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This context reports a package name that is not installed, so its manifest cannot be
        // read.
        Context unknown = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "no.such.package";
            }
        };
        forget();
        // Before any detection, getStoreType reports no store.
        assertEquals(StoreManager.STORE_NONE, StoreManager.getStoreType());
        // A package that cannot be found gives no store, and that answer is kept too.
        assertEquals(StoreManager.STORE_NONE, StoreManager.detectStore(unknown));
        // The answer from the failed lookup is kept, so even the real application then gets no
        // store.
        assertEquals(StoreManager.STORE_NONE, StoreManager.detectStore(app));

        forget();
        assertEquals(StoreManager.STORE_GOOGLE, StoreManager.detectStore(app));
        // Once the application's manifest has given the Google store, the unknown context gets it
        // too.
        assertEquals(StoreManager.STORE_GOOGLE, StoreManager.detectStore(unknown));
        assertEquals(StoreManager.STORE_GOOGLE, StoreManager.getStoreType());
    }

    @Test
    public void googleStoreGetsTheScopesAskedFor() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        forget();
        StoreManager.initialize(activity, null, null, StoreManager.FLAG_SAVED_GAMES);
        // The cast holds because the manifest names the Google store. The holder creates an app
        // state client only for the saved games scope.
        GamesClientHolder holder = ((GoogleGamesStore) StoreManager.getInstance()).getClientHolder();
        assertNotNull(holder.getAppStateClient());
        StoreManager.initialize(activity, null, null, StoreManager.FLAG_LEADERBOARDS);
        holder = ((GoogleGamesStore) StoreManager.getInstance()).getClientHolder();
        // Initializing again replaces the instance, and with only leaderboards asked for there is
        // no app state client.
        assertNull(holder.getAppStateClient());
    }
}
