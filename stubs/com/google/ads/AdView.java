// Stand-in for the Google ads view: it fetches and shows no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An ad view that stays blank.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Loading an ad shows nothing.
	 */
	public void loadAd(AdRequest request) {
	}

}
