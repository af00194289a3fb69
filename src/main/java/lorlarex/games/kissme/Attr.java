/*
 * Lists fourteen int IDs for attribute resources covering map type, camera settings and UI
 * toggles, taking one consecutive run of values with no gaps or repeats, from mapType at
 * 0x7f010000 to zOrderOnTop at 0x7f01000d.
 */
package lorlarex.games.kissme;

/** Wrapper for application attr resources */
public final class Attr
{
	public static final int cameraBearing = 0x7f010001;
	public static final int cameraTargetLat = 0x7f010002;
	public static final int cameraTargetLng = 0x7f010003;
	public static final int cameraTilt = 0x7f010004;
	public static final int cameraZoom = 0x7f010005;
	/**
	 * mapType holds the lowest value of the set even though alphabetical declaration places it
	 * mid-list.
	 */
	public static final int mapType = 0x7f010000;
	public static final int uiCompass = 0x7f010006;
	public static final int uiRotateGestures = 0x7f010007;
	public static final int uiScrollGestures = 0x7f010008;
	public static final int uiTiltGestures = 0x7f010009;
	public static final int uiZoomControls = 0x7f01000a;
	public static final int uiZoomGestures = 0x7f01000b;
	public static final int useViewLifecycle = 0x7f01000c;
	public static final int zOrderOnTop = 0x7f01000d;
}
