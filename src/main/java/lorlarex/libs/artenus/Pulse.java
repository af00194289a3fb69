package lorlarex.libs.artenus;

import android.os.SystemClock;

/**
 * A pulse. Kind 0 swells the scale: every params[1] seconds the sprite grows by params[2] and
 * back within 1 / params[0] seconds. It keeps no state of its own, so one pulse can drive
 * several sprites in step.
 */
public class Pulse implements Animation {
	private final int kind;
	private final float[] params;

	public Pulse(int kind, float[] params) {
		this.kind = kind;
		this.params = params;
	}

	@Override
	public void animate(Sprite target, float dt) {
		if (kind == 0) {
			float beat = 1 / params[0];
			float t = (SystemClock.uptimeMillis() % (long) (params[1] * 1000)) / 1000f;
			target.setScale(1 + (t < beat ? params[2] * (float) Math.sin(Math.PI * t / beat) : 0));
		}
	}
}
