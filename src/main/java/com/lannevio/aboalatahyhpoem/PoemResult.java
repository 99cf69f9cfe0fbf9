/*
 * Lists entries from the poem database and opens LastResult for the one the user taps. onCreate
 * loads an ad, opens TempDatabaseAdapter, copies column 0 of each row from the Poemtable("Poem")
 * cursor into a string list, then closes the cursor and database before binding the list to the
 * ListView. Taps send "Poem" and the tapped row's text to LastResult as extras.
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

public class PoemResult extends Activity {

	private ListView mainListView ;
	private ArrayAdapter<String> listAdapter;
	private String Temp_name;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poem_layout);
		
		AdView adview = (AdView) findViewById(R.id.googlepoem);
		AdRequest re = new AdRequest();
		adview.loadAd(re);
		
		
		mainListView = (ListView) findViewById( R.id.mainListView4 );
		TempDatabaseAdapter db = new TempDatabaseAdapter(this);
		try { 
		    db.open();
		} catch (SQLException e) {
		    Log.e("TEMP", "PROBLEM WITH OPEN DATABASE",e);
		} catch (IOException e) {
		    Log.e("TEMP", "PROBLEM WITH OPEN DATABASE",e);
		}


		ArrayList<String> items = new ArrayList<String>();

		Cursor cc=db.Poemtable("Poem");
		// moveToFirst returns false on an empty cursor, so the list stays empty and getString is
		// never called.
		if (cc.moveToFirst()) {
			do {
				items.add(cc.getString(0));

			}while(cc.moveToNext());
		}


		// The strings are already copied into items, so the adapter does not need the cursor after
		// it is closed.
		cc.close();
		db.close();

		listAdapter = new ArrayAdapter<String>(PoemResult.this, R.layout.simplerow, items);
		mainListView.setAdapter( listAdapter );
		
		mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent extractTemp = new Intent(getApplicationContext(),LastResult.class);

				extractTemp.putExtra("TempName1","Poem");
				// The cast holds because an ArrayAdapter built from a layout id alone expects that
				// row layout to be a TextView.
				extractTemp.putExtra("TempPoem", ( (TextView) view).getText() );
				startActivity(extractTemp);

			}
		});
	}
	public void onClick6(View v)
	{	
		finish();
	}
}
