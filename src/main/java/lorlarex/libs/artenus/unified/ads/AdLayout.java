package lorlarex.libs.artenus.unified.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that holds the ad view in a layout.
 */
public class AdLayout extends FrameLayout {

	public AdLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
