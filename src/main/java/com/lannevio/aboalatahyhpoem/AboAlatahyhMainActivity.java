package com.lannevio.aboalatahyhpoem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.ads.AdView;

/**
 * Splash screen shown for three seconds before opening MainActivity.
 */
public class AboAlatahyhMainActivity extends Activity {
	public String tempser;

	private ListView mainListView;

	private ArrayAdapter<String> listAdapter;

	public static String AD_HTTP = "";

	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.intro);

		Thread timer = new Thread(){
			public void run(){
				try{
					// Even if interrupted, the finally block still opens MainActivity, unless the
					// splash was left (back or pause finish it) in the meantime.
					sleep(3000);
				}
				catch(InterruptedException e){
					e.printStackTrace();
				}
				finally{

					Intent openstartingpoint = new Intent(getApplicationContext(),MainActivity.class);
					if (!isFinishing()){
						startActivity(openstartingpoint);
					}
				}
			}
		};
		timer.start();

	}

	@Override
	protected void onPause() {
		super.onPause();
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.arab_main, menu);
		return true;
	}

	/**
	 * Back opens InterstitialSample and closes this screen; the key is still passed to the
	 * superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==android.view.KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent(getApplicationContext(), InterstitialSample.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	CommonUtils test;
}
