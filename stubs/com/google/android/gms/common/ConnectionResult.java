// Stand-in for the Google Play services connection result: nothing of it is called.
package com.google.android.gms.common;

public class ConnectionResult {
}
