package lorlarex.libs.artenus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import lorlarex.libs.artenus.unified.StoreManager;

/**
 * Base activity of a game: builds the stage, and hands the lifecycle, the back key and activity
 * results to the stage, its scene and the store.
 */
public abstract class GameActivity extends Activity {
	private Stage stage;

	/**
	 * Sets the content view and returns the stage in it.
	 */
	protected abstract Stage createStage();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ContextHolder.setContext(this);
		ActivityProvider.setActivity(this);
		stage = createStage();
	}

	@Override
	protected void onStart() {
		super.onStart();
		StoreManager.onActivityStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		stage.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stage.onPause();
		StoreManager.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		StoreManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		Scene scene = stage.getScene();
		if (scene == null || !scene.onBackPressed()) {
			super.onBackPressed();
		}
	}
}
