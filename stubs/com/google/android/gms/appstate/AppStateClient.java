// Stand-in for the Google Play app state (saved games) client: nothing of it is called.
package com.google.android.gms.appstate;

public class AppStateClient {
}
