/*
 * Lists the titles of saved favourites and opens the one tapped. onCreate loads a banner ad, reads
 * column 1 of each favourite row into the list and closes the database; a tap passes that row's
 * text to FavLastResult as "Temptitle" and finishes this screen.
 */
package com.lannevio.aboalatahyhpoem;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

public class FavResult extends Activity  {

	private ListView mainListView;

	private  ArrayAdapter<String> listAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fav_layout);

		AdView adview = (AdView) findViewById(R.id.googlefav);
		AdRequest re = new AdRequest();
		adview.loadAd(re);

		
		
		mainListView = (ListView) findViewById(R.id.mainListView5);

		TempDatabaseAdapter db = new TempDatabaseAdapter (this);
		try
		{
			db.open();
		}
		catch (SQLException sqle)                                              {
			Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", sqle);
		}catch (IOException ioe)                                              {
			Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", ioe);
		}
		Cursor c = db.favtitle();
		ArrayList<String> items = new ArrayList();


		// An empty cursor fails moveToFirst, leaving the list empty.
		if (c.moveToFirst()) {
			do {


				items.add(c.getString(1));

			}while (c.moveToNext());
		}
		c.close();
		db.close();
		// ArrayAdapter given only a layout id needs simplerow to be a TextView, which is also why
		// the tapped view can be cast to one below.
		listAdapter = new ArrayAdapter<String>(this, R.layout.simplerow, items);
		mainListView.setAdapter(listAdapter);
		mainListView.setOnItemClickListener( new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent2 = new Intent(getApplicationContext(), FavLastResult.class);
				intent2.putExtra("Temptitle",((TextView) view).getText());
				startActivity(intent2);
				// Because this screen finishes, FavLastResult's way back starts a new list that
				// re-reads the database.
				finish();
			}

		});

	}

	/**
	 * Only closes this screen.
	 */
	public void onClick7(View v5) {
		finish();

	}
}
