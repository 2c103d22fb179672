/*
 * Stores the app's settings and progress records in one SQLite file through SQLiteOpenHelper, with
 * one method per read or write. Log tables such as pottydone only gain rows, and the count methods
 * add them up. Settings rows are replaced either by deleting and inserting or by updating the row
 * with a given _id. Methods that return a Cursor leave it to the caller to close. The single-value
 * getters close their own cursor and return 0 or "" when the table is empty. Every call goes
 * through getReadableDatabase or getWritableDatabase, which open the file on first use and then
 * return the same open database.
 */
package lorvaRa.Android;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens lorvara.db and does all reads and writes for its six tables. Every table has an
 * AUTOINCREMENT _id, so ids start at 1 and are never reused, even after rows are deleted.
 */
public class PottyHelper2 extends SQLiteOpenHelper {

	/**
	 * SQLiteOpenHelper opens or creates a file with this name in the app's private database
	 * directory.
	 */
	private static final String DATABASE_NAME = "lorvara.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on an existing file, and onUpgrade as
     * written changes no table.
     */
    private static final int SCHEMA_VERSION = 1;
    private static final String TABLE_POTTYSETTING = "pottysetting";
    private static final String TABLE_POTTYDONE = "pottydone";
    private static final String TABLE_POTTYDIPLOMA = "pottydiploma";
    private static final String TABLE_APPLICATIONSETTING = "applicationsetting";
    private static final String TABLE_POTTYSTATUS = "pottystatus";
    private static final String TABLE_EMAILATTACHMENTFILES = "emailattachmentfiles";
    
    
    /**
     * Nothing is opened here. The file is created and onCreate runs on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public PottyHelper2(Context context) {
            super(context, DATABASE_NAME, null, SCHEMA_VERSION);
    }

    /**
     * Runs only when lorvara.db does not exist yet. Changing these statements does not alter the
     * tables in a file that was already created.
     */
    @Override
	public void onCreate(SQLiteDatabase db) {
    		db.execSQL("CREATE TABLE " + TABLE_POTTYSETTING + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, nexthours TEXT, nextmins TEXT, remhours TEXT, remfrom TEXT, remto TEXT, nextpottyseek TEXT NULL, goeveryseek TEXT NULL, fromseek TEXT NULL, toseek TEXT NULL);");
    		db.execSQL("CREATE TABLE " + TABLE_POTTYDONE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, pottyday TEXT);");
    		db.execSQL("CREATE TABLE " + TABLE_POTTYDIPLOMA + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, diplomaday TEXT);");
    		db.execSQL("CREATE TABLE " + TABLE_APPLICATIONSETTING + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, childname TEXT NULL, ringtonefile TEXT NULL, photofile TEXT NULL, fromgallery TEXT NULL, imgcontent BLOB NULL);");
    		db.execSQL("CREATE TABLE " + TABLE_POTTYSTATUS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, pottyoff TEXT);");
    		db.execSQL("CREATE TABLE " + TABLE_EMAILATTACHMENTFILES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, attachedfilepath TEXT);");		
    		
    }

    @Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    
    /**
     * Appends one row per recorded success. The same pottyday value may appear many times, and the
     * count methods below depend on those repeats.
     */
    public void insert(String pottyday) {
        ContentValues cv=new ContentValues();
        cv.put("pottyday", pottyday);
        getWritableDatabase().insert(TABLE_POTTYDONE, "pottyday", cv);
    }
    
    /**
     * Counts every pottydone row, so two successes on one day give 2. An empty table gives 0.
     */
    public int getSuccessCount() {
    	Cursor c1 = getReadableDatabase()
        .rawQuery("SELECT count(*) AS successcount FROM pottydone", null);
    	int pottyool = 0;
    	if (c1.moveToFirst()) {
    		pottyool = c1.getInt(0);
    	}
    	c1.close();
    	return pottyool;    	
    }
    
    /**
     * Counts distinct pottyday strings, so rows for days A, A and B give 2. Days are compared as
     * text, so two spellings of one date count as two days.
     */
    public int getDayCount() {
    	Cursor c1 = getReadableDatabase()
        .rawQuery("SELECT count(distinct pottyday) AS daycount FROM pottydone", null);
    	int daycount = 0;
    	if (c1.moveToFirst()) {
    		daycount = c1.getInt(0);
    	}
    	c1.close();
    	return daycount;    	
    }    
    
    /**
     * Returns one row per distinct pottyday with its row count, ordered by text comparison. Dates
     * therefore sort in time order only if they are stored in a fixed-width, year-first form. The
     * caller must close the cursor.
     */
    public Cursor getDaysCount() {
    	return(getReadableDatabase()
    			   .rawQuery("SELECT pottyday, count(pottyday) AS pottydone FROM pottydone GROUP by pottyday ORDER BY pottyday ASC", null));
    }    
    
    /**
     * Appends without removing earlier rows. getDiplomaDay reads only the first row, so
     * delete_diploma must run first if a new date is to be the one read back.
     */
    public void diploma(String diplomaday) {
        ContentValues cv=new ContentValues();
        cv.put("diplomaday", diplomaday);
        getWritableDatabase().insert(TABLE_POTTYDIPLOMA, "diplomaday", cv);
    }   
    
    public void delete_diploma() {
    	getWritableDatabase().delete(TABLE_POTTYDIPLOMA, null, null);
    }
    
    /**
     * Returns the first row's diplomaday, or "" when the table is empty. With no ORDER BY, SQL
     * does not fix which row comes first.
     */
    public String getDiplomaDay() {
    	Cursor c1 = getReadableDatabase()
        .rawQuery("SELECT diplomaday FROM pottydiploma", null);
    	String diplomaday = "";
    	if (c1.moveToFirst()) {
    		diplomaday = c1.getString(0);
    	}
    	c1.close();
    	return diplomaday;    	
    }

    /**
     * Adds a row without clearing the table, so two calls leave two setting rows, and
     * getPottySetting returns both.
     */
    public void insertpottysetting(String nexthours, String nextmins, String remhours, String remfrom, String remto, String nextpottyseek, String goeveryseek, String fromseek, String toseek) {
        ContentValues cv=new ContentValues();
        cv.put("nexthours", nexthours);
        cv.put("nextmins", nextmins);
        cv.put("nextpottyseek", nextpottyseek); 
        cv.put("remhours", remhours);
        cv.put("remfrom", remfrom);
        cv.put("remto", remto);
        cv.put("goeveryseek", goeveryseek);
        cv.put("fromseek", fromseek);
        cv.put("toseek", toseek);
        getWritableDatabase().insert(TABLE_POTTYSETTING, "nexthours", cv);
    }
    
    // Replaces any existing setting row with a single new one
    public void updatepottysetting(String nexthours, String nextmins, String remhours, String remfrom, String remto, String nextpottyseek, String goeveryseek, String fromseek, String toseek) {
        // Deleting every row first is what keeps this table at one row. The new row gets a fresh
        // _id, so an id read earlier through getPottySettingID no longer matches any row.
        getWritableDatabase().delete(TABLE_POTTYSETTING, null, null);
        ContentValues cv=new ContentValues();
        cv.put("nexthours", nexthours);
        cv.put("nextmins", nextmins);
        cv.put("nextpottyseek", nextpottyseek); 
        cv.put("remhours", remhours);
        cv.put("remfrom", remfrom);
        cv.put("remto", remto);
        cv.put("goeveryseek", goeveryseek);
        cv.put("fromseek", fromseek);
        cv.put("toseek", toseek);
        getWritableDatabase().insert(TABLE_POTTYSETTING, "nexthours", cv);
    }
    
	/**
	 * Returns all setting rows with _id in column 0, then the other columns in the listed order.
	 * The caller must close the cursor.
	 */
	public Cursor getPottySetting() {
    	return(getReadableDatabase()
    			.rawQuery("SELECT _id, nexthours, nextmins, remhours, remfrom, remto, nextpottyseek, goeveryseek, fromseek, toseek FROM pottysetting", 
    					null));
    }	
    
    /**
     * Reads column 0 of the cursor's current row, which is _id for a cursor from getPottySetting.
     * The cursor must already be moved onto a row.
     */
    public String getPottySettingID(Cursor c) {
    	return(c.getString(0));
    }	
    
    /**
     * imgcontent is stored as a BLOB, and it may be null, as may the text columns.
     */
    public void insertapplnsetting(String childname, String ringtonefile, String photofile, String fromgallery, byte[] imgcontent) {
        ContentValues cv=new ContentValues();
        cv.put("childname", childname);
        cv.put("ringtonefile", ringtonefile);
        cv.put("photofile", photofile);
        cv.put("fromgallery", fromgallery);
        cv.put("imgcontent", imgcontent);
        getWritableDatabase().insert(TABLE_APPLICATIONSETTING, "childname", cv);
    }
    
    public void delete_applnsetting() {
    	getWritableDatabase().delete(TABLE_APPLICATIONSETTING, null, null);
    }    
    
    public Cursor getApplnSetting() {
		return(getReadableDatabase()
				.rawQuery("SELECT _id, childname, ringtonefile, photofile, fromgallery, imgcontent FROM applicationsetting", null));
	}

    /**
     * Returns the first row's _id, or 0 when the table is empty. Since ids start at 1, 0 means no
     * row, and the update methods match nothing when given 0.
     */
    public long getApplnSettingID() {
		Cursor c1 = getReadableDatabase()
		.rawQuery("SELECT _id FROM applicationsetting", null);

    	long theID = 0;
    	if (c1.moveToFirst()) {
    		theID = c1.getLong(0);
    	}
    	c1.close();
    	return(theID);
	}    
    
    /**
     * Changes only the four listed columns and leaves imgcontent as it was. SQLite column names
     * are case-insensitive, so _ID matches _id. The id is bound as text, and the column's integer
     * affinity converts it before the comparison.
     */
    public void updateapplnsetting (long settingID, String childname, String ringtonefile, String photofile, String fromgallery) {
    	String[] args={String.valueOf(settingID)};
    	ContentValues cv=new ContentValues();
        cv.put("childname", childname);
        cv.put("ringtonefile", ringtonefile);
        cv.put("photofile", photofile);
        cv.put("fromgallery", fromgallery);
        getWritableDatabase().update(TABLE_APPLICATIONSETTING, cv, "_ID=?", args);        
    }
    
    /**
     * Changes childname alone. A settingID with no matching row updates nothing and raises no
     * error.
     */
    public void updatechildname (long settingID, String childname) {
    	String[] args={String.valueOf(settingID)};
    	ContentValues cv=new ContentValues();
        cv.put("childname", childname);
        getWritableDatabase().update(TABLE_APPLICATIONSETTING, cv, "_ID=?", args);        
    }    
    
    /**
     * Writes the photo path, gallery flag and image blob in a single update statement.
     */
    public void updatechildphoto (long settingID, String photofile, String fromgallery, byte[] imgcontent) {
    	String[] args={String.valueOf(settingID)};
    	ContentValues cv=new ContentValues();
        cv.put("photofile", photofile);
        cv.put("fromgallery", fromgallery);
        cv.put("imgcontent", imgcontent);
        getWritableDatabase().update(TABLE_APPLICATIONSETTING, cv, "_ID=?", args);        
    }     
    
    public void updateringtone (long settingID, String ringtonefile) {
    	String[] args={String.valueOf(settingID)};
    	ContentValues cv=new ContentValues();
        cv.put("ringtonefile", ringtonefile);
        getWritableDatabase().update(TABLE_APPLICATIONSETTING, cv, "_ID=?", args);        
    } 
    
    /**
     * Empties four of the six tables, while pottystatus and emailattachmentfiles keep their rows.
     * Rows inserted afterwards get ids above the old ones, so any id cached from getApplnSettingID
     * must be read again.
     */
    public void wipe_clean() {
    	getWritableDatabase().delete(TABLE_POTTYSETTING, null, null);
    	getWritableDatabase().delete(TABLE_POTTYDONE, null, null);
    	getWritableDatabase().delete(TABLE_POTTYDIPLOMA, null, null);
    	getWritableDatabase().delete(TABLE_APPLICATIONSETTING, null, null);
    }  
    
    /**
     * Appends a row on each call. updatepottystatus changes an existing row by its _id instead.
     */
    public void insertpottystatus(String pottyoff) {
        ContentValues cv=new ContentValues();
        cv.put("pottyoff", pottyoff);
        getWritableDatabase().insert(TABLE_POTTYSTATUS, "pottyoff", cv);
    }
    
    /**
     * The cursor's columns are _id, then pottyoff. The caller must close it.
     */
    public Cursor getPottyStatus() {
    	return(getReadableDatabase()
    			.rawQuery("SELECT _id,pottyoff FROM pottystatus", null));
	}
	
	public void updatepottystatus(long settingID, String check) {
		String[] args={String.valueOf(settingID)};
		ContentValues cv=new ContentValues();
		cv.put("pottyoff", check);
		getWritableDatabase().update(TABLE_POTTYSTATUS, cv, "_ID=?", args);		
	}   
	
	/**
	 * Appends one path per call. Rows are removed only all together, by delete_attachedfilepath.
	 */
	public void insertattachedfilepath(String attachedfilepath) {
        ContentValues cv=new ContentValues();
        cv.put("attachedfilepath", attachedfilepath);
        getWritableDatabase().insert(TABLE_EMAILATTACHMENTFILES, "attachedfilepath", cv);
    }
	    
    public Cursor getAttachedFilePath() {
    	return(getReadableDatabase()
    			.rawQuery("SELECT _id,attachedfilepath FROM emailattachmentfiles", null));
	}
    
    public void delete_attachedfilepath() {
    	getWritableDatabase().delete(TABLE_EMAILATTACHMENTFILES, null, null);
    }
}
