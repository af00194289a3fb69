// Stand-in for the Google ads request.
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * A request for an ad, with the devices whose requests are only tests.
 */
public class AdRequest {

	/**
	 * Names every emulator as a test device.
	 */
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	private final Set<String> testDevices = new HashSet<String>();

	public void addTestDevice(String device) {
		testDevices.add(device);
	}

}
