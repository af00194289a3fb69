/*
 * Static entry point that chooses and holds a single StoreApi for the process. detectStore reads
 * the store name once from the application's manifest meta-data and caches it. initialize then
 * builds a back end for that type when any feature flag is set, falls back to NoOpStore otherwise,
 * and can request permissions through AmazonStoreHelper. The lifecycle hooks onActivityResult,
 * onActivityStart and onPause forward calls according to the cached type, and they do nothing
 * until detection has set it.
 */
package lorlarex.libs.artenus.unified;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

import lorlarex.libs.artenus.unified.billing.BillingListener;
import lorlarex.libs.artenus.unified.billing.AmazonStoreHelper;

import java.util.Locale;

public final class StoreManager {

	/**
	 * These values equal the GoogleGamesStore SCOPE_ constants because initialize passes
	 * featureFlags to it unchanged as scopes.
	 */
	final public static int FLAG_NONE = 0x00;
	final public static int FLAG_ACHIEVEMENTS = 0x01;
	final public static int FLAG_LEADERBOARDS = 0x04;
	final public static int FLAG_SAVED_GAMES = 0x02;
	final public static int FLAG_ALL = 0x07;

	final public static int STORE_NONE = 0;
	final public static int STORE_GOOGLE = 1;
	final public static int STORE_AMAZON = 2;
	final public static int STORE_BAZAAR = 3;
	final public static int STORE_SAMSUNG = 4;

	/**
	 * Marks the type as not yet detected. It differs from STORE_NONE so that a detected "no store"
	 * result is cached and not looked up again.
	 */
	private static final int UNSET_STORE = -1;

	private static int storeType = UNSET_STORE;

	/**
	 * Set only by initialize. It becomes true whenever a permissions array is passed, without
	 * waiting for the outcome of the request.
	 */
	private static boolean permissionsRequested = false;

	private static boolean initialized;

	private static StoreApi instance = null;

	public static final int detectStore(Context context) {
		// Detection runs only once; later calls return the cached type, even when given another
		// Context. The type is set to STORE_NONE first, so a missing or unknown name, or a failed
		// package lookup, leaves it at NONE.
		if (storeType == UNSET_STORE) {
			storeType = STORE_NONE;
			try {
				ApplicationInfo ai = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);
				Bundle bundle = ai.metaData;
				// applications without any meta-data have no bundle
				String storeName = bundle == null ? null
						: bundle.getString("lorlarex.libs.artenus.unified.store");
				if (storeName != null) {
					// The English locale keeps the match independent of the device locale, so for
					// example "google" becomes "GOOGLE" and maps to STORE_GOOGLE.
					storeName = storeName.toUpperCase(Locale.ENGLISH);
					if (storeName.equals("GOOGLE")) {
						storeType = STORE_GOOGLE;
					} else if (storeName.equals("AMAZON")) {
						storeType = STORE_AMAZON;
					} else if (storeName.equals("BAZAAR")) {
						storeType = STORE_BAZAAR;
					} else if (storeName.equals("SAMSUNG")) {
						storeType = STORE_SAMSUNG;
					}
				}
			} catch (NameNotFoundException e) {
			}
		}
		return storeType;
	}

	/**
	 * Null until initialize runs. After that it is never null, because initialize falls back to
	 * NoOpStore.
	 */
	public static final StoreApi getInstance() {
		return instance;
	}

	public static final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (storeType == STORE_AMAZON) {
			if (hasPermissions())
				AmazonStoreHelper.onActivityResult(requestCode, resultCode,
						data);
		} else if (storeType == STORE_GOOGLE) {
			// When the flags were FLAG_NONE, the instance is a NoOpStore and nothing is forwarded.
			if (instance instanceof GoogleGamesStore) {
				GoogleGamesStore store = (GoogleGamesStore) instance;
				store.getClientHolder().onActivityResult(requestCode, resultCode,
						data);
			}
		} else if (storeType == STORE_BAZAAR) {
			if (hasPermissions())
				AmazonStoreHelper.onActivityResult(requestCode, resultCode,
						data);
		}
	}

	public static final void onActivityStart(Activity activity) {
		if (storeType == STORE_AMAZON) {
			if (hasPermissions()) {
				AmazonStoreHelper.onActivityStart();
			}
		} else if (storeType == STORE_GOOGLE) {
			if (instance instanceof GoogleGamesStore) {
				GoogleGamesStore store = (GoogleGamesStore) instance;
				store.getClientHolder().onActivityStart(activity);
			}
		}
	}

	public static final void initialize(Activity activity,
			BillingListener listener, String[] permissions, int featureFlags) {
		detectStore(activity);
		if (storeType == STORE_AMAZON) {
			// With FLAG_NONE no back end is built; for example, STORE_GOOGLE with flags 0 ends up
			// with a NoOpStore.
			if (featureFlags != FLAG_NONE)
				instance = new AmazonStore(activity);
		} else if (storeType == STORE_GOOGLE) {
			if (featureFlags != FLAG_NONE)
				instance = new GoogleGamesStore(activity, featureFlags);
		}
		// Also covers the STORE_NONE, STORE_BAZAAR and STORE_SAMSUNG types, since this method
		// builds no back end for them.
		if (instance == null) {
			instance = new NoOpStore();
		}
		// A null array clears the flag, so a later call without permissions turns off the
		// permission-gated forwarding.
		if (permissions == null) {
			permissionsRequested = false;
		} else {
			permissionsRequested = true;
			AmazonStoreHelper.setPermissionListener(listener);
			AmazonStoreHelper.requestPermissions(activity, permissions);
		}
	}

	public static final int getStoreType() {
		// Reports STORE_NONE before detection has run, without starting detection itself.
		return (storeType == UNSET_STORE) ? STORE_NONE : storeType;
	}

	public static final boolean hasPermissions() {
		return permissionsRequested;
	}

	public static final void onPause() {
		if (storeType == STORE_GOOGLE) {
			if (instance instanceof GoogleGamesStore) {
				((GoogleGamesStore) instance).getClientHolder().onPause();
			}
		}
	}

}
