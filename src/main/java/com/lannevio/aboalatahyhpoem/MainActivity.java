package com.lannevio.aboalatahyhpoem;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Home screen; every two minutes it opens the ad dialog while the user has not left for the store.
 */
public class MainActivity extends Activity {
	public String tempser;

	private ListView mainListView;

	private ArrayAdapter<String> listAdapter;


	public static String AD_google="";
	public static String AD_HTTP="";

	private AdView adView;

	CommonUtils test;

	public volatile boolean showAdDialog=true;
	final Handler handler = new Handler();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.arab_main);

		AdView adview = (AdView) findViewById(R.id.googlearabmain);
		AdRequest re = new AdRequest();
		adview.loadAd(re);


		// Runs the first cycle now; each cycle reschedules itself through the handler.
		runOnUiThread(runnable);
	}
	public void okhraclick(View view){
		// Clearing showAdDialog keeps the timer from popping the ad dialog over the store page.
		showAdDialog=false;
		Uri marketUri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher");
		Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
		startActivity(intent);

	}

	public void nameclick(View v2) {
		showAdDialog=true;
		Intent intent = new Intent(getApplicationContext(), PoemResult.class);
		startActivity(intent);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.arab_main, menu);
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==android.view.KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent(getApplicationContext(), InterstitialSample.class);
			startActivity(intent);
			// Stops the next cycle from being posted, and a timer thread already sleeping from
			// opening the ad dialog.
			handler.removeCallbacks(runnable);
			showAdDialog=false;
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// A screen destroyed without back (e.g. recreated) ends its cycles the same way.
		handler.removeCallbacks(runnable);
		showAdDialog=false;
		super.onDestroy();
	}

	// Every two minutes, show the ad dialog unless the user left for the store
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			Thread timer = new Thread(){
				public void run(){
					try{
						// Each cycle starts a new two-minute thread, so the dialog opens about two
						// minutes after each handler tick.
						sleep(120000);
					}
					catch(InterruptedException e){
						e.printStackTrace();
					}
					finally{

						Intent intent = new Intent(getApplicationContext(), DialogResult.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	      					
						// showAdDialog is volatile, as it is read from this thread; it is true again
						// only after nameclick.
						if (showAdDialog){

							startActivity(intent);
						}
					}
				}
			};
			timer.start();


			handler.postDelayed(this,120000);
		}
	};
}
