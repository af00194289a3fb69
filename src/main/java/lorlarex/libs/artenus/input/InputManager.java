package lorlarex.libs.artenus.input;

import android.view.KeyEvent;

/**
 * Takes the key input of the stage and hands it on to its listener.
 */
public final class InputManager {
	private InputListener listener;

	public void setListener(InputListener listener) {
		this.listener = listener;
	}

	/**
	 * Called by the stage for each key pressed.
	 */
	public void onKeyEvent(KeyEvent event) {
		if (listener != null) {
			listener.onInputEvent(this);
		}
	}
}
