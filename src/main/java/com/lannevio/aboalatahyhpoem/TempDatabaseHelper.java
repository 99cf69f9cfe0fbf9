package com.lannevio.aboalatahyhpoem;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TempDatabaseHelper extends SQLiteOpenHelper
{
	//The Android's default system path of your application database.  
	private static final String DB_PATH = "/data/data/com.lannevio.aboalatahyhpoem/databases/";  
	public static String DATABASE_PATH;
	private static final String DB_NAME = "Poem.sqlite"; 
	private static final int DATABASE_VERSION = 1;
	private final Context context;
	  

	public TempDatabaseHelper(Context context){			  
		super(context, DB_NAME, null, DATABASE_VERSION);			  
		// DATABASE_PATH is static and is set again by every constructor. copyDataBase and
		// checkDataBase both read it, so they depend on a helper having been built first.
		DATABASE_PATH = context.getDatabasePath(DB_NAME).getPath();				  
		this.context = context;			
	}

	//Creates a empty database on the system and rewrites it with your own database.  

	public void createDataBase() throws IOException
	{  
		boolean dbExist = checkDataBase(); 
		if(!dbExist)
		{  
			Toast.makeText(context, "يتم نسخ البيانات", Toast.LENGTH_SHORT).show();
			//By calling this method an empty database will be created into the default system path  
			//of your application so we are going to be able to overwrite that database with our database.
			this.getReadableDatabase();
			// The getReadableDatabase call above creates the databases directory and an empty
			// file, so FileOutputStream can open the path and overwrite it; its connection is
			// closed first, so that none is left on the empty database.
			this.close();
			try {
				copyDataBase();  
				//WHEN COPY TIME COMPLETE WE SET A PREFERENCE VALUE FOR OUR APPLICATION VERSION
				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
				SharedPreferences.Editor edit = preferences.edit();
				// The version is stored only after a complete copy. A copy that throws leaves the
				// preference unchanged, so the copy is attempted again on the next launch.
				edit.putString("version", Integer.toString(DATABASE_VERSION));
				edit.commit();
			} catch (IOException e)
			{
				// A failed copy is rethrown as an Error, which callers that catch IOException will
				// not handle.
				throw new Error("ERROR COPYING DATABASE: \n"+e);  
			}	
		}

	}

	/** *Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.  
	 * This is done by transfering byte stream.  
	 * */   

	private void copyDataBase() throws IOException{  

		///*************Get And Open The SQLITE Database in assets**************//
		InputStream myInput = context.getAssets().open(DB_NAME);  

		///*************PATH OF THE EMPTY DATABASE IN THE SYSTEM FOLDER*************////
		String outFileName = DATABASE_PATH;  

		///*************OPEN THE EMPTY DATABASE FILE FOR WRITING*************////
		OutputStream myOutput = new FileOutputStream(outFileName);  

		///*************TRANSFRE BYTES FROM INPUT_FILE TO OUTPUT_FILE***************////
		byte[] buffer = new byte[1024];  
		int length; 
		// read returns -1 at end of stream, so the loop stops there. It would also stop on a
		// zero-length read.
		while ((length = myInput.read(buffer)) > 0)
		{  
			myOutput.write(buffer, 0, length);  
		}  

		///************CLOSE THE STREAMS**********////
		myOutput.flush();  
		myOutput.close();  
		myInput.close();
	}

	//CHECK WEATHER THE DATABASE IS EXIST OR NOT 
	private boolean checkDataBase()   

	{  
		SQLiteDatabase checkDb = null; 
		try
		{  
			///*************OPEN DATABASE_PATH DATABASE READ-ONLY*************//// 
			checkDb = SQLiteDatabase.openDatabase(DATABASE_PATH, null, SQLiteDatabase.OPEN_READONLY);  
		}
		catch(SQLiteException e)
		{  
			// A missing or unopenable file is the expected first-run case and leads to checkDb
			// staying null.
			Log.e("TEMP", "NOT ERROR JUST CHECK DATABASE EXIST", e);
		}  
		if(checkDb != null)
		{  
			checkDb.close();  
		}
		// The database counts as present only if it opens read-only and the stored "version"
		// equals DATABASE_VERSION. A missing preference defaults to "0", so raising
		// DATABASE_VERSION forces a fresh copy from assets.
		boolean res1 = checkDb != null;
		if(res1)
		{
			int PreferenceVersion;
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
			String VersionROWCheck = preferences.getString("version", "0");
			PreferenceVersion = Integer.parseInt(VersionROWCheck);
			res1 = PreferenceVersion == DATABASE_VERSION;
		}		
		return res1;

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Toast.makeText(context, "update", Toast.LENGTH_LONG).show();
	}
}
