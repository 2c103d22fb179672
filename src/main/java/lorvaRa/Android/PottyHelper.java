/*
 * Keeps the app's records in one SQLite file: the constructor opens a writable database once
 * through the nested OpenHelper, which creates six tables when the file is first made, and the
 * methods then work on that shared db handle until close(). Methods that return a Cursor run their
 * query without a try, so errors reach the caller, and the caller must close the cursor. If
 * opening fails, db stays null; the guarded methods then return their defaults, while the Cursor
 * methods and close throw.
 */
package lorvaRa.Android;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Wrapper around lorvara.db. Write methods and most getters swallow exceptions, so failures are
 * silent and getters fall back to 0 or "".
 */
public class PottyHelper {	
	Cursor cursor;
	private Context context;
	private static final String TABLE_POTTYSETTING	= "pottysetting";
	private static final String TABLE_POTTYDONE	= "pottydone";
	private static final String TABLE_POTTYDIPLOMA	= "pottydiploma";
	private static final String TABLE_APPLICATIONSETTING	= "applicationsetting";
	private static final String TABLE_POTTYSTATUS	= "pottystatus";
	private static final String TABLE_EMAILATTACHMENTFILES	= "emailattachmentfiles";
	
	private SQLiteDatabase db;
	public OpenHelper openHelper;
	
	/**
	 * Passed to OpenHelper as the version number; while it stays 1, onUpgrade is not called.
	 */
	private static final int SCHEMA_VERSION				= 1;
	private static final int DATABASE_VERSION			= 1;
	private static final String DATABASE_NAME			= "lorvara.db";
	
	public PottyHelper(Context context) {
		this.context = context;
		
		// getWritableDatabase creates the file and calls OpenHelper.onCreate if it does not exist
		// yet.
		openHelper = new OpenHelper(this.context);
		
		try {		
			db=openHelper.getWritableDatabase();
		}
		catch (Exception e) {
		}
	}
	
	public void insert(String pottyday) {

		try {

			ContentValues cv=new ContentValues();

			cv.put("pottyday", pottyday);

			// The second argument is the column SQLite fills with NULL when the values are empty;
			// here pottyday is always put, so each call adds one row, even for a repeated day.
			db.insert(TABLE_POTTYDONE, "pottyday", cv);
			
		}catch (Exception e) {
		}
	}
	
	public int getSuccessCount() {

		int res = 0;
		// Counts every pottydone row, one per insert call; for rows Mon, Mon and Tue this returns
		// 3, while getDayCount returns 2.
		String sql = "SELECT count(*) AS successcount FROM "+TABLE_POTTYDONE;

		try {
			Cursor c1 = db.rawQuery(sql, null);

			if (c1.moveToFirst()) {

				res = c1.getInt(0);

			} else {

				res = 0;
			}
			c1.close();
		} catch (Exception e) {
		}

		return res;
			
	}
	
	
	
	public int getDayCount() {

		int res = 0;
		String sql = "SELECT count(distinct pottyday) AS daycount FROM "
				+ TABLE_POTTYDONE;

		try {
			Cursor c1 = db.rawQuery(sql,null);

			if (c1.moveToFirst()) {

				res = c1.getInt(0);

			} else {

				res = 0;
			}
			c1.close();
		} catch (Exception e) {
		}

		return res;
			
	}
	
	public Cursor getDaysCount() {

		// Groups rows by day text: for Mon, Mon, Tue it yields (Mon, 2) and (Tue, 1), sorted as
		// text rather than as dates.
		String sql = "SELECT pottyday, count(pottyday) AS pottydone FROM "
				+ TABLE_POTTYDONE + " GROUP by pottyday ORDER BY pottyday ASC";

		// No try here, and the caller owns the returned cursor and must close it.
		return(db.rawQuery(sql, null));
		
	}
	
	public void diploma(String diplomaday) {

		try {

			ContentValues cv=new ContentValues();

			cv.put("diplomaday", diplomaday);

			db.insert(TABLE_POTTYDIPLOMA, "diplomaday", cv);
			
		}catch (Exception e) {
		}
	}
	
	
	public void delete_diploma() {
	
		try {
			// A null where clause removes every diploma row.
			db.delete(TABLE_POTTYDIPLOMA, null, null);
		}
		catch (Exception e) {
		}

	}
	
	public String getDiplomaDay() {

		String result = "";
		// Only the first returned row is read; with no ORDER BY, which row comes first among
		// several is up to SQLite.
		String sql = "SELECT diplomaday FROM "+TABLE_POTTYDIPLOMA;

		try {
			Cursor c1 = db.rawQuery(sql, null);

			if (c1.moveToFirst()) {

				// Returns null, not an empty string, when the stored diplomaday is NULL.
				result = c1.getString(0);

			} else {

				result = "";
			}
			c1.close();
		} catch (Exception e) {
		}

		return result;
			
	}

	/**
	 * Potty Setting insert query
	 */
	public void insertpottysetting(String nexthours, String nextmins, String remhours, String remfrom, String remto, String nextpottyseek, String goeveryseek, String fromseek, String toseek) {
		try {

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

			// Adds a row without removing older ones; the nine-argument updatepottysetting is the
			// variant that replaces the table's contents.
			db.insert(TABLE_POTTYSETTING, "nexthours", cv);
			
		}catch (Exception e) {
		}
	}
	
	/**
	 * Potty Setting update query
	 */
	public void updatepottysetting(String nexthours, String nextmins, String remhours, String remfrom, String remto, String nextpottyseek, String goeveryseek, String fromseek, String toseek) {
		try {

			// Deleting every row and then inserting one leaves a single settings row, which gets a
			// fresh _id each time.
			db.delete(TABLE_POTTYSETTING, null, null);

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

			db.insert(TABLE_POTTYSETTING, "nexthours", cv);
			
		}catch (Exception e) {
		}
	}
	
	/**
	 * Potty Setting update query
	 */
	public void updatepottysetting(String hour, String min) {
		System.out.println("PottyHelper...........updatepottysetting...");
		try {

			ContentValues cv=new ContentValues();

			// Only the next hour and minute change; the rest of the settings row stays.
			cv.put("nexthours", hour);
			cv.put("nextmins", min);
			// With no where clause this changes every settings row.
			db.update(TABLE_POTTYSETTING, cv, null, null);
			
		}catch (Exception e) {
		}
	}
	
	public Cursor getPottySetting() {
		return(db.rawQuery("SELECT _id, nexthours, nextmins, remhours, remfrom, remto, nextpottyseek, goeveryseek, fromseek, toseek FROM "+TABLE_POTTYSETTING, null));
		
	}
	
	/**
	 * Reads column 0, which is _id in getPottySetting's column order; the cursor must already be
	 * on a row.
	 */
	public String getPottySettingID(Cursor c) {
		return(c.getString(0));		
	}
	
	
	public void insertapplnsetting(String childname, String ringtonefile, String photofile, String fromgallery, byte[] imgcontent) {
		
		try {
			
			ContentValues cv=new ContentValues();
			cv.put("childname", childname);
			cv.put("ringtonefile", ringtonefile);
			cv.put("photofile", photofile);
			cv.put("fromgallery", fromgallery);
			cv.put("imgcontent", imgcontent);
			db.insert(TABLE_APPLICATIONSETTING, "childname", cv);
			
		}catch (Exception e) {
		}
	}
	
	
	public void delete_applnsetting() {
	
		try {
			db.delete(TABLE_APPLICATIONSETTING, null, null);
		}
		catch (Exception e) {
		}

	}
	
	public Cursor getApplnSetting() {
		// Column order matters to callers that read by index: PattyThePotty reads index 2 as
		// ringtonefile.
		return(db.rawQuery("SELECT _id, childname, ringtonefile, photofile, fromgallery, imgcontent FROM "+TABLE_APPLICATIONSETTING, null));
		
	}
	
	public long getApplnSettingID() {
		long id = 0;
		try {
			Cursor c1 = db.rawQuery("SELECT _id FROM "+TABLE_APPLICATIONSETTING,null);
			// Returns the first row's _id, or 0 when the table is empty; AUTOINCREMENT ids start
			// at 1, so an id of 0 matches no row in the update methods below.
			if (c1.moveToFirst()) {
				id = c1.getLong(0);
			}
			c1.close();
		}catch (Exception e) {
		}
		
		return id;
		
	}

	public void updateapplnsetting(long id, String childname, String ringtonefile, String photofile, String fromgallery) {

		String[] args= {String.valueOf(id)};

		try {

			ContentValues cv=new ContentValues();

			cv.put("childname", childname);
			cv.put("ringtonefile", ringtonefile);
			cv.put("photofile", photofile);
			cv.put("fromgallery", fromgallery);

			// SQLite column names ignore case, so _ID matches _id; imgcontent is not among the
			// values, so the stored image is kept.
			db.update(TABLE_APPLICATIONSETTING, cv, "_ID=?", args);
			
		} catch (Exception e) {
		}
	}
	
	/**
	 * Updates the child name entered
	 * in the Edit name text box.
	 * @param id
	 * @param childname
	 */
	public void updatechildname(long id, String childname) {

		String[] args= {String.valueOf(id)};

		try {

			ContentValues cv=new ContentValues();

			cv.put("childname", childname);

			db.update(TABLE_APPLICATIONSETTING, cv, "_ID=?", args);
			
		} catch (Exception e) {
		}
	}
	
	/**
	 * Updates the profile photo
	 * chosen from the gallery.
	 * @param id
	 * @param photofile
	 * @param fromgallery
	 * @param imgcontent
	 */
	public void updatechildphoto(long id, String photofile, String fromgallery, byte imgcontent[]) {

		String[] args= {String.valueOf(id)};

		try {

			ContentValues cv=new ContentValues();

			cv.put("photofile", photofile);
			cv.put("fromgallery", fromgallery);
			cv.put("imgcontent", imgcontent);

			db.update(TABLE_APPLICATIONSETTING, cv, "_ID=?", args);
			
		} catch (Exception e) {
		}
	}
	
	/**
	 * Updates the ringtone option
	 * from the settings tab.
	 * @param id
	 * @param ringtonefile
	 */
	public void updateringtone(long id, String ringtonefile) {

		String[] args= {String.valueOf(id)};

		try {

			ContentValues cv=new ContentValues();

			cv.put("ringtonefile", ringtonefile);

			db.update(TABLE_APPLICATIONSETTING, cv, "_ID=?", args);
			
		} catch (Exception e) {
		}
	}
	
	/**
	 * Updates child name, photo
	 * and ringtone option together.
	 * @param id
	 * @param childname
	 * @param photofile
	 * @param fromgallery
	 * @param imgcontent
	 * @param ringtonefile
	 */
	public void updateringdata(long id, String childname, String photofile, String fromgallery, byte imgcontent[], String ringtonefile) {

		String[] args= {String.valueOf(id)};

		try {

			ContentValues cv=new ContentValues();

			cv.put("childname", childname);
			cv.put("photofile", photofile);
			cv.put("fromgallery", fromgallery);
			cv.put("imgcontent", imgcontent);
			cv.put("ringtonefile", ringtonefile);

			db.update(TABLE_APPLICATIONSETTING, cv, "_ID=?", args);
			
		} catch (Exception e) {
		}
	}
	
	public void wipe_clean() {

		// All four deletes share one try, so if one throws the rest are skipped; pottystatus and
		// emailattachmentfiles are not cleared.
		try {
			db.delete(TABLE_POTTYSETTING, null, null);
			db.delete(TABLE_POTTYDONE, null, null);
			db.delete(TABLE_POTTYDIPLOMA, null, null);
			db.delete(TABLE_APPLICATIONSETTING, null, null);
		}
		catch (Exception e) {
		}

	}
	
	private static class OpenHelper extends SQLiteOpenHelper {
		OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, SCHEMA_VERSION);
		}

		public void onCreate(SQLiteDatabase db) {

			// Runs only when the database file is first created; one try covers all six
			// statements, so a failure stops the later tables from being made.
			try {
				
				db.execSQL("CREATE TABLE pottysetting (_id INTEGER PRIMARY KEY AUTOINCREMENT, nexthours TEXT, nextmins TEXT, remhours TEXT, remfrom TEXT, remto TEXT, nextpottyseek TEXT NULL, goeveryseek TEXT NULL, fromseek TEXT NULL, toseek TEXT NULL);");					
				db.execSQL("CREATE TABLE pottydone (_id INTEGER PRIMARY KEY AUTOINCREMENT, pottyday TEXT);");
				db.execSQL("CREATE TABLE pottydiploma (_id INTEGER PRIMARY KEY AUTOINCREMENT, diplomaday TEXT);");
				db.execSQL("CREATE TABLE applicationsetting (_id INTEGER PRIMARY KEY AUTOINCREMENT, childname TEXT NULL, ringtonefile TEXT NULL, photofile TEXT NULL, fromgallery TEXT NULL, imgcontent BLOB NULL);");
				db.execSQL("CREATE TABLE pottystatus (_id INTEGER PRIMARY KEY AUTOINCREMENT, pottyoff TEXT);");
				db.execSQL("CREATE TABLE emailattachmentfiles (_id INTEGER PRIMARY KEY AUTOINCREMENT, attachedfilepath TEXT);");

			}catch (Exception e) {
			}
		}

		/**
		 * Empty, so a raised version number would not change any table.
		 */
		public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) {
		}		
	}
	
	/**
	 * Returns the new row's id, or 0 or -1 when the insert fails.
	 */
	public long insertpottystatus(String pottyoff) {
		long id = 0;
		try {
			
			ContentValues cv=new ContentValues();
			
			cv.put("pottyoff", pottyoff);
			
			// insert returns -1 when SQLite rejects the row; id stays 0 only if an exception is
			// thrown before insert returns.
			id = db.insert(TABLE_POTTYSTATUS, "pottyoff", cv);
			
		}catch (Exception e) {
		}
		return id;
	}
	
	public Cursor getPottyStatus() {
		return(db.rawQuery("SELECT _id,pottyoff FROM "+TABLE_POTTYSTATUS, null));
	}

	public void updatepottystatus(long id, String pottyoff) {

		String[] args= {String.valueOf(id)};

		try {

			ContentValues cv=new ContentValues();
			
			cv.put("pottyoff", pottyoff);

			// Updates only the row whose _id equals id, and other status rows are untouched.
			db.update(TABLE_POTTYSTATUS, cv, "_ID=?", args);
			
		} catch (Exception e) {
		}
	}
	
	public void insertattachedfilepath(String attachedfilepath) {
		
		try {
			
			ContentValues cv=new ContentValues();
			
			cv.put("attachedfilepath", attachedfilepath);
			
			db.insert(TABLE_EMAILATTACHMENTFILES, "attachedfilepath", cv);
			
		}catch (Exception e) {
		}
	}
	
	public Cursor getAttachedFilePath() {
		return(db.rawQuery("SELECT _id,attachedfilepath FROM "+TABLE_EMAILATTACHMENTFILES, null));
	}

	public void delete_attachedfilepath() {
	
		try {
			db.delete(TABLE_EMAILATTACHMENTFILES, null, null);
		}
		catch (Exception e) {
		}

	}
	
	public void close() {
		// Closes the shared handle; later calls on this helper then fail, silently in the guarded
		// methods.
		db.close();
	}	
}
