package com.lannevio.aboalatahyhpoem;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Ad dialog screen; it closes itself at once when the settings server cannot be reached.
 */
public class DialogResult extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The check runs network I/O on its own thread; its answer goes back to the main thread.
		new Thread(){
		public void run(){
		final boolean available = CommonUtils.isHttpUrlAvailable();
		runOnUiThread(new Runnable(){ public void run(){
		if (available) {
			setContentView(R.layout.custom);
			AdView adview = (AdView) findViewById(R.id.googleDialog);
			AdRequest re = new AdRequest();
			adview.loadAd(re);
		}
		else{
			finish();	
		}
		}});
		}
		}.start();
	}

	/**
	 * Bound from the layout; behaves like pressing back.
	 */
	public void fin(View view){
		super.onBackPressed();

	}
	CommonUtils test;
}
