/*
 * Keeps a local SQLite store of favourite ringtones, notifications and wallpapers, plus a list of
 * category names, each matched by exact name. The helper's onCreate makes no tables.
 * CreateEmbroideryList creates all four tables with CREATE TABLE IF NOT EXISTS and must run before
 * any insert, delete or check method touches them. Each insert, check and Delete method opens the
 * writable database and works on one table through its name column. onUpgrade drops the version
 * table and the table named by queryCity, then calls the empty onCreate.
 */
package motorcycle.averages.fuelllog.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database helper class where initialize database initially
 *
 */

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * This file name is passed to SQLiteOpenHelper with DATABASE_VERSION 1. Raising that version
     * is what makes onUpgrade run on an existing file.
     */
    public static final String DATABASE_NAME = "ringtone_db";
    public String queryCity;
    private static final int DATABASE_VERSION = 1;
    private static final String LOG = "DatabaseHelper";

    /**
     * The version table that CreateMasterTable describes; onUpgrade drops it by this name.
     */
    public static final String TABLE_NAME = "RingtoneVersion";
    public static final String TABLE_RINGTONE = "ringtone_mst";
    public static final String TABLE_NOTIFICATION = "notification_mst";
    public static final String TABLE_WALLPAPER = "wallpaper_mst";
    public static final String TABLE_CATEGORY = "category_mst";
    public static final String TABLE_SAVERINGTONE = "ringtonesave_mst";
    //column name
    public static final String ID = "Id";
    public static final String TABLENAME = "TableName";
    public static final String VERSION = "Version";
    public String queryMaster;
    SQLiteDatabase database;

    /**
     * Only builds the CREATE TABLE text and keeps it in queryMaster. The table gets an
     * auto-increment Id and required TableName and Version columns.
     */
    public void CreateMasterTable() {
        queryMaster = "CREATE TABLE " + TABLE_NAME + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + TABLENAME + " VARCHAR NOT NULL," + VERSION + " INTEGER NOT NULL " + ")";
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Left empty, so a newly created database file holds no tables until CreateEmbroideryList is
     * called.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Creates three media tables and a category table. The media tables share the columns id,
     * name, url and thumburl, with every column but id NOT NULL; the category table has only a
     * name. IF NOT EXISTS lets this run on every start, leaving an existing table and its rows as
     * they are.
     */
    public void CreateEmbroideryList() throws Exception {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
        } catch (Exception ex) {
            // A failure to open the database is printed and then rethrown, so the caller sees the
            // original exception and no CREATE statement runs.
            ex.printStackTrace();
            throw ex;
        }

        String CREATE_RINGTONE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_RINGTONE + "("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT," + "name VARCHAR NOT NULL," + "url VARCHAR NOT NULL," + "thumburl VARCHAR NOT NULL"
                + ")";
        db.execSQL(CREATE_RINGTONE_TABLE);

        String CREATE_WALLPAPER_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_WALLPAPER + "("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT," + "name VARCHAR NOT NULL," + "url VARCHAR NOT NULL," + "thumburl VARCHAR NOT NULL"
                + ")";
        db.execSQL(CREATE_WALLPAPER_TABLE);

        String CREATE_NOTIFICATION_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFICATION + "("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT," + "name VARCHAR NOT NULL," + "url VARCHAR NOT NULL," + "thumburl VARCHAR NOT NULL"
                + ")";
        db.execSQL(CREATE_NOTIFICATION_TABLE);

        String CREATE_CATEGORY_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_CATEGORY + "("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT," + "name VARCHAR NOT NULL" + ")";
        db.execSQL(CREATE_CATEGORY_TABLE);
    }

    /**
     * Removes every ringtone row whose name equals the argument, so two rows saved under the same
     * name both go. The other Delete methods do the same on their own tables.
     */
    public void DeleteFavRingtone(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DatabaseHelper.TABLE_RINGTONE, "name= ?", new String[]{name});
    }

    public void DeleteFavNotification(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DatabaseHelper.TABLE_NOTIFICATION, "name= ?", new String[]{name});
    }

    public void DeleteFavWallpaper(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DatabaseHelper.TABLE_WALLPAPER, "name= ?", new String[]{name});
    }

    public void DeleteCategory(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DatabaseHelper.TABLE_CATEGORY, "name= ?", new String[]{name});
    }

    /**
     * Matches the stored name exactly, so "Bell" does not match "Blue Bell 2". The cursor is
     * closed in finally even when the query throws.
     */
    public boolean checkIfRingtoneExistInFavourite(String name) {

        SQLiteDatabase db1 = this.getWritableDatabase();
        Cursor cursor = null;
        String sql = "SELECT * From " + DatabaseHelper.TABLE_RINGTONE + " WHERE " + "name" + " = ?";

        try {
            cursor = db1.rawQuery(sql, new String[]{name});
            return cursor.getCount() > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns true when at least one notification row has exactly this name. getCount is read
     * before the finally block closes the cursor.
     */
    public boolean checkIfNotificationExistInFavourite(String name) {

        SQLiteDatabase db1 = this.getWritableDatabase();
        Cursor cursor = null;
        String sql = "SELECT * From " + DatabaseHelper.TABLE_NOTIFICATION + " WHERE " + "name" + " = ?";

        try {
            cursor = db1.rawQuery(sql, new String[]{name});
            return cursor.getCount() > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public boolean checkIfWallpaperExistInFavourite(String name) {

        SQLiteDatabase db1 = this.getWritableDatabase();
        Cursor cursor = null;
        String sql = "SELECT * From " + DatabaseHelper.TABLE_WALLPAPER + " WHERE " + "name" + " = ?";

        try {
            cursor = db1.rawQuery(sql, new String[]{name});
            return cursor.getCount() > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same exact match as the other checks, so "Pop" is not reported as existing when only
     * "K-Pop" is stored.
     */
    public boolean checkIfCategoryExist(String name) {
        SQLiteDatabase db1 = this.getWritableDatabase();
        Cursor cursor = null;
        String sql = "SELECT * From " + DatabaseHelper.TABLE_CATEGORY + " WHERE " + "name" + " = ?";
        try {
            cursor = db1.rawQuery(sql, new String[]{name});
            return cursor.getCount() > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Adds one ringtone row with no duplicate check, so calling it twice with the same name stores
     * two rows; checkIfRingtoneExistInFavourite can be asked first. A null name, url or thumbnail
     * breaks a NOT NULL column, so insert adds no row, and this method returns nothing either way.
     */
    public void insertRingtoneList(String name, String url, String thumbnail) {
        ContentValues cv = new ContentValues();
        SQLiteDatabase db = this.getWritableDatabase();
        cv.put("name", name);
        cv.put("url", url);
        cv.put("thumburl", thumbnail);
        db.insert(DatabaseHelper.TABLE_RINGTONE, null, cv);
    }

    public void insertNotificationList(String name, String url, String thumbnail) {
        ContentValues cv = new ContentValues();
        SQLiteDatabase db = this.getWritableDatabase();
        cv.put("name", name);
        cv.put("url", url);
        cv.put("thumburl", thumbnail);
        db.insert(DatabaseHelper.TABLE_NOTIFICATION, null, cv);
    }

    public void insertWallpaperList(String name, String url, String thumbnail) {
        ContentValues cv = new ContentValues();
        SQLiteDatabase db = this.getWritableDatabase();
        cv.put("name", name);
        cv.put("url", url);
        cv.put("thumburl", thumbnail);
        db.insert(DatabaseHelper.TABLE_WALLPAPER, null, cv);
    }

    /**
     * Adds one category row holding only a name. As with the media inserts, a name already present
     * is stored again.
     */
    public void insertCategoryList(String name) {
        ContentValues cv = new ContentValues();
        SQLiteDatabase db = this.getWritableDatabase();
        cv.put("name", name);

        db.insert(DatabaseHelper.TABLE_CATEGORY, null, cv);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // queryCity names a table only once a caller has set it.
        if (queryCity != null) {
            db.execSQL("DROP TABLE IF EXISTS " + queryCity);
        }
        // onUpgrade drops only TABLE_NAME and the table in queryCity, and onCreate here is empty.
        // The tables from CreateEmbroyderyList therefore survive an upgrade unless one is named by
        // queryCity, and a dropped one comes back only when CreateEmbroideryList runs again.
        this.onCreate(db);
    }
}
