/*
 * Shows one saved favourite poem chosen by the "Temptitle" extra. onCreate loads a banner ad,
 * enlarges the text, reads the rows for that title from the database and shows their text under
 * the title as header. The size buttons step the text by two pixels, removal deletes the favourite
 * and reopens the favourites list, and sharing sends header and text through a chooser. Each
 * database use opens its own adapter and closes it before the method returns.
 */
package com.lannevio.aboalatahyhpoem;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

public class FavLastResult extends Activity {

	private TextView txthead;

	private TextView txtPlus;

	private TextView mainText;

	private ListView mainListView;

	private ArrayAdapter<String> listAdapter;

	private String newmain;

	/**
	 * Pixel size the size buttons step from; it starts at the view's own size plus 12, so 30 px
	 * becomes 42 px.
	 */
	private int textSize;

	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fav_last_layout);

		AdView adview = (AdView) findViewById(R.id.googlefavlast);
		AdRequest re = new AdRequest();
		adview.loadAd(re);
		
		
		txthead = (TextView) findViewById(R.id.txtHeader2);
		mainText = (TextView) findViewById(R.id.maintextview);
		// getTextSize returns pixels, so the new size is set in pixel units to keep 42 meaning 42
		// px.
		textSize=(int)mainText.getTextSize()+12;
		mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);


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
		// The same title extra keys this lookup, the header below and the delete in FavRemClick.
		Cursor c = db.FavResult(getIntent().getExtras().getString("Temptitle").toString());
		ArrayList<String> items = new ArrayList();

		if (c.moveToFirst()) {
			do {
				items.add(c.getString(2));
				// Each row overwrites newmain, so the text shown is the last row's column 2; with
				// no rows it keeps its earlier value.
				newmain=c.getString(2).toString();

			}while (c.moveToNext());
		}
		// The cursor is closed before the database it reads from.
		c.close();
		db.close();
		mainText.setText(newmain);
		txthead.setText(getIntent().getExtras().getString("Temptitle").toString());

	}
	public void minusClick(View v) {
		// The view shrinks by two pixels even when textSize stays put, so below the floor the shown
		// size and textSize no longer agree.
		mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize-2);
		if(textSize>=8){
			textSize=textSize-2;
		}
	}
	/**
	 * Deletes by the title extra, then starts a new FavResult and finishes this screen; FavResult
	 * fills its list in onCreate, so the new list no longer holds the removed poem.
	 */
	public void FavRemClick(View v) {

		TempDatabaseAdapter db1 = new TempDatabaseAdapter (this);
		try
		{
			db1.open();
		}
		catch (SQLException sqle)                                              {
			Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", sqle);
		}catch (IOException ioe)                                              {
			Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", ioe);
		}

		db1.favdelete(getIntent().getExtras().getString("Temptitle").toString());
		db1.close();
		Toast toast = Toast.makeText(this, "تنبيه\n\n" + "تم حذف القصيدة من المفضلة",Toast.LENGTH_LONG);
		// Centres the toast with no offset.
		toast.setGravity(Gravity.CENTER,0, 0);
		toast.show();
		Intent intent = new Intent(getApplicationContext(), FavResult.class);
		startActivity(intent);
		finish();

	}


	public void plusClick(View v) {

		// Same as minusClick: the view grows by two even when textSize is no longer raised above
		// 100.
		mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize+2);
		if(textSize<=100){
			textSize=textSize+2;
		}
	}
	/**
	 * Returns to a fresh favourites list and finishes this screen, so back does not come here
	 * again.
	 */
	public void favlay(View v2) {
		Intent intent = new Intent(getApplicationContext(), FavResult.class);
		startActivity(intent);
		finish();
	}
	/**
	 * Does the same as favlay.
	 */
	public void onClick8(View v6) {
		Intent intent = new Intent(getApplicationContext(), FavResult.class);
		startActivity(intent);
		finish();

	}
	/**
	 * Sends plain text through the system chooser: a fixed title, the header as subject and the
	 * displayed poem as body.
	 */
	public void shareClick1(View v3){

		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND); 
		sharingIntent.setType("text/plain"); 
		sharingIntent.putExtra(android.content.Intent.EXTRA_TITLE, "موسوعة الشعر العربي"); 
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, txthead.getText().toString()); 
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, mainText.getText().toString()); 
		startActivity(Intent.createChooser(sharingIntent, "Share via")); 

	}
}
