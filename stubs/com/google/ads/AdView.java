// Stand-in for the old ad SDK's AdView, which no registry serves: a plain view that a layout
// inflates and that loads no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing in this stub; the real AdView requests and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
