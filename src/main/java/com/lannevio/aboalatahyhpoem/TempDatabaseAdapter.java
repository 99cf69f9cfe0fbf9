package com.lannevio.aboalatahyhpoem;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

/**
 * The queries of every screen, on the app's database (Poem.sqlite), which TempDatabaseHelper
 * copies from assets on first run.
 */
public class TempDatabaseAdapter {

	/**
	 * Set by FavAdd: 2 when the title was saved before, 1 when it is saved now.
	 */
	public static int chk;

	private final TempDatabaseHelper helper;

	private SQLiteDatabase db;

	public TempDatabaseAdapter(Context context) {
		helper = new TempDatabaseHelper(context);
	}

	/**
	 * Every call copies the shipped database first, so the database it opens holds the poem
	 * tables.
	 */
	public TempDatabaseAdapter open() throws SQLException, IOException {
		helper.createDataBase();
		db = helper.getWritableDatabase();
		return this;
	}

	public void close() {
		helper.close();
	}

	/**
	 * The rows of a poem table: title in column 0, text in column 1.
	 */
	public Cursor Poemtable(String table) {
		return db.query(table, new String[] {"Title", "Text"}, null, null, null, null, null);
	}

	/**
	 * The favourites: id, title and text.
	 */
	public Cursor favtitle() {
		return db.rawQuery("SELECT Id, Title, Text FROM Fav", null);
	}

	public Cursor FavResult(String title) {
		return db.rawQuery("SELECT Id, Title, Text FROM Fav WHERE Title = ?", new String[] {title});
	}

	/**
	 * The title is the key: a title already in Fav is not added again, even with other text.
	 */
	public void FavAdd(String action, String title, String text) {
		Cursor c = FavResult(title);
		boolean saved = c.moveToFirst();
		c.close();
		if (saved) {
			// chk is static, so it tells the last FavAdd made through any adapter.
			chk = 2;
		} else {
			ContentValues values = new ContentValues();
			values.put("Title", title);
			values.put("Text", text);
			db.insert("Fav", null, values);
			chk = 1;
		}
	}

	public void favdelete(String title) {
		// Removes every row with this title; an unknown title removes nothing.
		db.delete("Fav", "Title = ?", new String[] {title});
	}

	/**
	 * The cached promotion (message, date as yyyy/MM/dd, link), already on its row.
	 */
	public Cursor JSON_Data(String id) {
		Cursor c = db.rawQuery("SELECT Message, Date, Link FROM Json WHERE Id = ?", new String[] {id});
		// With no row for the id, the cursor stays before its first row.
		c.moveToFirst();
		return c;
	}

	public void Update_Json(String message, String date, String link) {
		ContentValues values = new ContentValues();
		values.put("Message", message);
		values.put("Date", date);
		values.put("Link", link);
		// No where clause: every row of Json takes these values, whatever its Id.
		db.update("Json", values, null, null);
	}
}
