/*
 * Shows the exit screen reached by back from the main screens, with two banner ads and its buttons
 * hidden, then offers a message dialog. A message, date and link stored in the database choose the
 * path: a stored date under ten days old shows the stored message at once. Otherwise a worker
 * thread checks the settings URL; if it answers, the thread fetches its JSON, keeps the last
 * node's title and link, saves them with today's date and shows them, and if not the app closes.
 */
package com.lannevio.aboalatahyhpoem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialSample extends  Activity {
	/**
	 * Kept as a field because the worker thread opens a new adapter into it.
	 */
	TempDatabaseAdapter db;

	private String JSON_Message;

	private String JSON_Date;

	private String JSON_Link;

	/**
	 * Set by the JSON loop on the worker thread and read when yes is tapped, so the link opened is
	 * the last node's.
	 */
	String AD_HTTP="";

	/**
	 * Today as yyyy/MM/dd, saved with a new message so later launches count the ten days from it.
	 */
	private String today;

	private String Mess_Tit;

	CommonUtils test;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.arab_main);
		
		AdView adview = (AdView) findViewById(R.id.googlemain);
		AdRequest re = new AdRequest();
		adview.loadAd(re);
		
		AdView adview2 = (AdView) findViewById(R.id.googlearabmain);
		AdRequest re2 = new AdRequest();
		adview2.loadAd(re2);

		
		ImageButton EnterButton = (ImageButton) findViewById(R.id.name_arab);
		ImageButton OkhraButton = (ImageButton) findViewById(R.id.bramej_2o5ra);
		// The layout is also MainActivity's; here its two image buttons are hidden.
		EnterButton.setVisibility(View.GONE);
		OkhraButton.setVisibility(View.GONE);

		db = new TempDatabaseAdapter (this);
		try
		{
			db.open();
		}
		catch (SQLException sqle)                                              {
			Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", sqle);
		}catch (IOException ioe)                                              {
			Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", ioe);
		}
		// Column 0 is the message, 1 the date text parsed below, 2 the link given to Uri.parse.
		Cursor c = db.JSON_Data("s"); 

		JSON_Message=c.getString(0);
		JSON_Date=c.getString(1);
		JSON_Link=c.getString(2);
		c.close();
		db.close();
		// One pattern both parses the stored date and formats today, so a saved date reads back
		// unchanged.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		Date d = null;
		try {
			d = formatter.parse(JSON_Date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar thatDay = Calendar.getInstance();
		thatDay.setTime(d);
		today = formatter.format(new Date());
		long diff = Calendar.getInstance().getTimeInMillis() - thatDay.getTimeInMillis(); //result in millis
		// The parsed date is at local midnight, so diff includes today's hours; 9 days 20 hours
		// gives 9 after integer division and keeps the stored message, while 10 days or more takes
		// the network path.
		int days = (int) (diff / (24 * 60 * 60 * 1000));
		if (days<10){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(JSON_Message);
			// Yes opens the link with ACTION_VIEW; no only closes the dialog.
			builder.setPositiveButton("نعم",  
					new DialogInterface.OnClickListener()  
			{  
				public void onClick(DialogInterface dialog, int which)  
				{  
					Uri marketUri = Uri.parse(JSON_Link);
					Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
					startActivity(intent);}  
			});
			builder.setNegativeButton("لا",  
					new DialogInterface.OnClickListener()  
			{  
				public void onClick(DialogInterface dialog, int which)  
				{   } 
			}); 
			builder.show();
		}
		else{
			// The check and the fetch run on their own thread; the dialog and the close go back to
			// the main thread.
			new Thread(){
			public void run(){
			// Stays empty unless a node's Title is read, which gates saving and showing below.
			String title="";
			if (CommonUtils.isHttpUrlAvailable()) {
				final AlertDialog.Builder builder = new AlertDialog.Builder(InterstitialSample.this);



				// The same URL that isHttpUrlAvailable just reached within its one-second
				// timeouts.
				String url_select = "http://settings.example/?q=Appsetting.xml&field_appid_value=1";
				// create instance of json function class
				JSONObject json = JSONfunctions.getJSONfromURL(url_select);

				try{  
					//pulling items from the array                     
					JSONArray nodes = json.getJSONArray("nodes");

					// looping through all item nodes <item>
					for ( int i = 0; i < nodes.length() ; i++) {

						JSONObject e = nodes.getJSONObject(i).getJSONObject("node");

						System.out.println( e );
						Log.d("node", e.getString("Title"));

						AD_HTTP = e.getString("Link");

						builder.setMessage( e.getString("Title"));
						Mess_Tit = e.getString("Title"); 
						title=e.getString("Title");
					}
				}catch(JSONException e)       {  
					Log.e("log_tag", "Error parsing data "+e.toString());  
				}

				builder.setPositiveButton("نعم",  
						new DialogInterface.OnClickListener()  
				{  
					public void onClick(DialogInterface dialog, int which)  
					{  
						Uri marketUri = Uri.parse(AD_HTTP);
						Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
						startActivity(intent);}  
				});
				builder.setNegativeButton("لا",  
						new DialogInterface.OnClickListener()  
				{  
					public void onClick(DialogInterface dialog, int which)  
					{   } 
				}); 

				// With no title nothing is saved and no dialog appears.
				if(title.length()>0){

					db = new TempDatabaseAdapter (InterstitialSample.this);
					try
					{
						db.open();
					}
					catch (SQLException sqle)                                              {
						Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", sqle);
					}catch (IOException ioe)                                              {
						Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", ioe);
					}	   
					// Saving today's date sends the next ten days of launches down the local path.
					db.Update_Json(Mess_Tit,today,AD_HTTP);
					db.close();
					// The builder was made on this worker thread but is shown on the main thread.
					runOnUiThread(new Runnable(){ public void run(){ builder.show(); }});
				}
			}else
			{
				runOnUiThread(new Runnable(){ public void run(){
				finish();// close program in case of no internet
				// After finish, the whole process is killed when the settings URL cannot be
				// reached.
				android.os.Process.killProcess(android.os.Process.myPid());
				}});
			}}
			}.start();
		}

	}
	/**
	 * Back kills the process rather than returning to an earlier screen.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if(keyCode==android.view.KeyEvent.KEYCODE_BACK) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		return super.onKeyDown(keyCode, event);
	}
}
