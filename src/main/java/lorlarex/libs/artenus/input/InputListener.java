package lorlarex.libs.artenus.input;

/**
 * Receives the input that an InputManager gets from the stage.
 */
public interface InputListener {
	public void onInputEvent(InputManager manager);
}
