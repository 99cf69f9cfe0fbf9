/*
 * Shows one poem from a set picked by the "TempName1" extra, opened at the title in "TempPoem".
 * onCreate reads every row of that set into the static lists items (texts) and items2 (titles) and
 * points current at the match. The previous and next buttons move current along those lists, the
 * size buttons step the text by two pixels, and the favourite button saves the shown title and
 * text. Other buttons open the favourites list, close the screen or share the poem.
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

public class LastResult extends Activity {


	private TextView txthead;
	private TextView txtPlus;
	/**
	 * Title of the poem on show, taken from the matching row and then from each step.
	 */
	private String newHead;
	private String newmain;
	private TextView mainText;
	private int textSize;

	/**
	 * current, i, items and items2 are static, so they are shared by all instances and reset on
	 * every onCreate.
	 */
	static int current=0;
	int[] ID = new int[500];
	String[] lis = new String[500];
	/**
	 * items and items2 are filled in the same loop, so index k holds row k's text and title.
	 */
	static ArrayList<String> items = new ArrayList();
	static ArrayList<String> items2 = new ArrayList();

	private ArrayAdapter<String> listAdapter;

	private ListView mainListView;
	/**
	 * Counts rows in onCreate, giving each its list index.
	 */
	static int i = 0;

	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.last_layout);

		AdView adview = (AdView) findViewById(R.id.googlelast);
		AdRequest re = new AdRequest();
		adview.loadAd(re);

		txthead = (TextView) findViewById(R.id.txtHeader);
		mainText = (TextView) findViewById(R.id.maintextview);
		// Pixels plus 12, set back in pixel units, so 30 px gives 42 px.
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

		// With no title match the view shows this single space.
		newmain = " ";   
		Cursor c = db.Poemtable(getIntent().getExtras().getString("TempName1"));
		String TempPoem=getIntent().getExtras().getString("TempPoem").toString();
		// The lists are static, so they are emptied before the rows are added again.
		items.clear();
		items2.clear();
		i = 0;
		if (c.moveToFirst()) {
			do {
				if (TempPoem.equals(c.getString(0))){
					// current ends up at the last row whose title equals TempPoem; if none matches
					// it keeps its old value.
					current=i;
					newmain=c.getString(1);
					newHead=c.getString(0);

				}
				// Every row is added, matched or not, so the lists cover the whole set.
				items.add(c.getString(1));
				items2.add(c.getString(0));
				i++;

			}while (c.moveToNext());
		}
		c.close();
		db.close();

		mainText.setText(newmain);
		// The header comes from the extra; for a matched row this is the same title.
		txthead.setText(getIntent().getExtras().getString("TempPoem").toString());

	}
	/**
	 * From 8, one press shows 6 and sets textSize to 6; after that each press shows 4 while
	 * textSize stays 6.
	 */
	public void minusClick(View v) {
		mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize-2);
		if(textSize>=8){
			textSize=textSize-2;
		}
	}
	/**
	 * Saves the header and the shown text, which follow any previous or next steps.
	 */
	public void FavAddClick(View v) {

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

		db1.FavAdd("add",txthead.getText().toString(),mainText.getText().toString());
		db1.close();
		// chk is a static field on TempDatabaseAdapter, read after FavAdd; 2 picks the
		// already-added toast, any other value the added one.
		if(TempDatabaseAdapter.chk==2){
			Toast toast = Toast.makeText(this, "تنبيه\n\n" + "تم اضافة القصيدة من قبل",Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER,0, 0);
			toast.show();}
		else{

			Toast toast = Toast.makeText(this, "تنبيه\n\n" + "تم اضافة القصيدة الى المفضلة",Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER,0, 0);
			toast.show();}

	}
	/**
	 * Moves current up by one and stops at the last index; an empty list still throws on get.
	 */
	public void preClick(View v) {


		if(current<items.size()-1){
			current=current+1;}

		// Both lists are read at one index so header and text stay paired.
		newmain=items.get(current).toString();
		newHead=items2.get(current).toString();
		mainText.setText(newmain);
		txthead.setText(newHead);

	}
	/**
	 * Moves current down by one and stops at zero.
	 */
	public void nextClick(View v) {

		if(current>0){
			current=current-1;}
		// Same pairing as preClick, one index lower.
		newmain=items.get(current).toString();
		newHead=items2.get(current).toString();
		mainText.setText(newmain);
		txthead.setText(newHead);

	}
	public void plusClick(View v) {

		mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize+2);
		// From 100, one press shows 102 and sets textSize to 102; later presses show 104 while
		// textSize stays 102.
		if(textSize<=100){
			textSize=textSize+2;
		}
	}
	/**
	 * Starts the favourites list without finishing, so closing that list returns here.
	 */
	public void favlay(View v2) {
		Intent intent = new Intent(getApplicationContext(), FavResult.class);
		intent.putExtra("TempTitle",txthead.getText().toString() );
		intent.putExtra("TempPoem",mainText.getText().toString() );
		startActivity(intent);

	}
	public void onClick6(View v4) {
		finish();


	}
	/**
	 * Shares the header as subject and the shown poem as body through the chooser.
	 */
	public void onClick5(View v3){
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND); 
		sharingIntent.setType("text/plain"); 
		sharingIntent.putExtra(android.content.Intent.EXTRA_TITLE, "موسوعة الشعر العربي"); 
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, txthead.getText().toString()); 
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, mainText.getText().toString()); 
		startActivity(Intent.createChooser(sharingIntent, "Share via")); 

	}

}
