/*
 * Wraps the songs.db SQLite database and reads the tragoydia table by row position. open must be
 * called before any query, and close after use. Each query selects every row in the five columns
 * in default order and moves to position s. DbHelper's onCreate creates no table, so reads depend
 * on the table already being present in songs.db.
 */
package com.zenlaria.singsongs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UseSongDataBase {
	
	public static String KEY_ROWID = "_id";
	public static String KEY_PERIGRAFH = "perigrafh";
	public static String KEY_TRAGOYDISTHS = "tragoydisths";
	public static String KEY_TRAGOYDI = "tragoydi";
	public static String KEY_LINK = "link";

	
	public static final String DATABASE_NAME = "songs.db";
	public static final String DATABASE_TABLE = "tragoydia";
	public static final int DATABASE_VERSION = 1;
	
	/**
	 * Projection order used by every query; the column indexes are looked up by name, so this
	 * order does not affect the results.
	 */
	private String[] columns = new String[]{KEY_ROWID, KEY_PERIGRAFH, KEY_TRAGOYDISTHS, KEY_TRAGOYDI, KEY_LINK};
	
    private DbHelper ourHelper;
    private final Context ourContext;
    private SQLiteDatabase ourDatabase;
    
	public UseSongDataBase(Context c)
	{
		ourContext = c;
	}
	
	/**
	 * Creates a new helper on every call; getWritableDatabase may run the helper's onCreate or
	 * onUpgrade. Returns this so calls can be chained.
	 */
	public UseSongDataBase open() throws SQLException
	{
		ourHelper = new DbHelper(ourContext);		
		ourDatabase = ourHelper.getWritableDatabase();
		return this;	
	}
	
	/**
	 * Needs a prior open, because ourHelper is only assigned there.
	 */
	public void close()
	{
		ourHelper.close();
	}
	
	/**
	 * Returns the new row id from insert, or -1 if the insert fails.
	 */
	public long createEntry(String name, String hotness) 
	{
		ContentValues cv = new ContentValues();
		return ourDatabase.insert(DATABASE_TABLE, null, cv);
	}
	
	/**
	 * Counts rows by running the full query and reading the cursor size.
	 */
	public int howmanyrecords()
	{
		
		int i = 0;
		
		Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null);
		i = c.getCount();
		c.close();
		return i;

	}
	
	/**
	 * s is a zero-based cursor position; the four text fields are joined with the "\tsdf"
	 * separator, e.g. "d\tsdfm\tsdft\tsdfl".
	 */
	public String getsongdetails(int s)
	{
		String song_details="";
		Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null);
		
		int iRow = c.getColumnIndex(KEY_ROWID);
		int iperigrafh = c.getColumnIndex(KEY_PERIGRAFH);
		int itragoydisths = c.getColumnIndex(KEY_TRAGOYDISTHS);
		int itragoydi = c.getColumnIndex(KEY_TRAGOYDI);
		int ilink = c.getColumnIndex(KEY_LINK);

		
		c.moveToPosition(s);
		
		
			String result = c.getString(iperigrafh);
			String result2 = c.getString(itragoydisths);
			String result3 = c.getString(itragoydi);
			String result4 = c.getString(ilink);
			
			song_details = result +"\tsdf"+ result2 +"\tsdf"+ result3 +"\tsdf"+ result4;
			
		    c.close();
		    return song_details;
	}
	
	/**
	 * Same positional lookup as getsongdetails, but returns only the tragoydisths value.
	 */
	public String getmusician(int s)
	{
		String song_musician="";
		Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null);
		
		int iRow = c.getColumnIndex(KEY_ROWID);
		int iperigrafh = c.getColumnIndex(KEY_PERIGRAFH);
		int itragoydisths = c.getColumnIndex(KEY_TRAGOYDISTHS);
		int itragoydi = c.getColumnIndex(KEY_TRAGOYDI);
		int ilink = c.getColumnIndex(KEY_LINK);

		
		c.moveToPosition(s);
		
		
			
			String result = c.getString(itragoydisths);
			

			
			song_musician = result;
			
		    c.close();
		    return song_musician;
	}
	
	
	private  static class DbHelper extends SQLiteOpenHelper {
		
		public DbHelper(Context context) 
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) 
		{
		}

		/**
		 * Drops the table and then calls onCreate, which builds nothing, so after an upgrade the
		 * table is gone.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);			
		}
	}
	

}
