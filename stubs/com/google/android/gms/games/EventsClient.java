// Stand-in for the Google Play events client: nothing of it is called.
package com.google.android.gms.games;

public class EventsClient {
}
