/*
 * Stores a motorcycle log in one SQLite file with four tables: vehicles, fuel fill-ups, services
 * and reminders. Every column except the integer IDs and the PHOTO blob is TEXT, so readings,
 * prices and dates are saved as the strings callers pass. Fuel, service and reminder rows point to
 * a vehicle through a VEHICLEID text column with no foreign key. Insert methods report success as
 * a boolean, update methods always return true, and delete methods return the number of rows
 * removed. Read methods hand an open Cursor to the caller, who must close it.
 */
package motorcycle.averages.fuelllog.localdatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Version 1 is passed with this name in the constructor. A higher number there would make
     * onUpgrade wipe and rebuild every table.
     */
    public static final String DATABASE_NAME = "MotorcycleFuelLog.db";

    /**
     * The VCOL, FCOL, SCOL and RCOL constants name each column in the order onCreate declares it.
     * For example, VCOL_1 is index 0 in a select * cursor and VCOL_8 is index 7.
     */
    public static final String TABLE_NAMEV = "veicledetail_table";
    public  static  final String VCOL_1 = "ID";
    public  static  final String VCOL_2 = "REGISTRATIONNO";
    public  static  final String VCOL_3 = "TYPE";
    public  static  final String VCOL_4 = "COMPANY";
    public  static  final String VCOL_5 = "MODEL";
    public  static  final String VCOL_6 = "PHOTO";
    public  static  final String VCOL_7 = "READING";
    public  static  final String VCOL_8 = "RESERVE";

    public static final String TABLE_NAMEF = "fueldetail_table";
    public  static  final String FCOL_1 = "ID";
    public  static  final String FCOL_2 = "VEHICLEID";
    public  static  final String FCOL_3 = "REFULINGDATE";
    public  static  final String FCOL_4 = "LASTRESERVE";
    public  static  final String FCOL_5 = "CURRANTRESERVE";
    public  static  final String FCOL_6 = "FUELVOLUME";
    public  static  final String FCOL_7 = "FULEPRICE";
    public  static  final String FCOL_8 = "KMLT";
    public  static  final String FCOL_9 = "PRKM";

    public static final String TABLE_NAMES = "servicedetail_table";
    public  static  final String SCOL_1 = "ID";
    public  static  final String SCOL_2 = "VEHICLEID";
    public  static  final String SCOL_3 = "SEVICICEDISTANCE";
    public  static  final String SCOL_4 = "SERVICEDATE";
    public  static  final String SCOL_5 = "NEXTTARGET";
    public  static  final String SCOL_6 = "NEXTTARGETDATE";
    public  static  final String SCOL_7 = "REMARKIFANY";

    public static final String TABLE_NAMER = "remainderdetail_table";
    public static final String RCOL_1 = "ID";
    public static final String RCOL_2 = "VEHICLEID";
    public static final String RCOL_3 = "REMAINDERTYPE";
    public static final String RCOL_4 = "REMAINDERDATE";
    public static final String RCOL_5 = "REMAINDERTIME";
    public static final String RCOL_6 = "METERREADING";
    public static final String RCOL_7 = "REMAINDERMESSAGE";

    public DatabaseHelper(Context context) {
        super(context,DATABASE_NAME,null,1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the file is first created. The column names here are written out
        // literally and must stay in step with the constants above, or the ContentValues puts will
        // name columns that do not exist.
        db.execSQL("create table "+TABLE_NAMEV+" (ID INTEGER PRIMARY KEY AUTOINCREMENT,REGISTRATIONNO TEXT,TYPE TEXT,COMPANY TEXT,MODEL TEXT,PHOTO BLOB,READING TEXT,RESERVE TEXT)");
        db.execSQL("create table "+TABLE_NAMEF+" (ID INTEGER PRIMARY KEY AUTOINCREMENT,VEHICLEID TEXT,REFULINGDATE TEXT,LASTRESERVE TEXT,CURRANTRESERVE TEXT,FUELVOLUME TEXT,FULEPRICE TEXT,KMLT TEXT,PRKM TEXT)");
        db.execSQL("create table "+TABLE_NAMES+" (ID INTEGER PRIMARY KEY AUTOINCREMENT,VEHICLEID TEXT,SEVICICEDISTANCE TEXT," +
                "SERVICEDATE TEXT,NEXTTARGET TEXT,NEXTTARGETDATE TEXT,REMARKIFANY TEXT)");
        db.execSQL("create table "+TABLE_NAMER+" (ID INTEGER PRIMARY KEY AUTOINCREMENT,VEHICLEID TEXT,REMAINDERTYPE TEXT," +
                "REMAINDERDATE TEXT,REMAINDERTIME TEXT,METERREADING TEXT,REMAINDERMESSAGE TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        // Drops all four tables and recreates them empty, so any upgrade erases every vehicle,
        // fuel, service and reminder row.
        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_NAMEV);
        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_NAMEF);
        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_NAMES);
        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_NAMER);
        onCreate(db);
    }

    //vehical data insert
    public boolean insertVehicleData(String strRegistrationNo, String strType, String strCompany, String strModel, byte[] strPhoto, String strReading, String strReserve) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(VCOL_2, strRegistrationNo);
        contentValues.put(VCOL_3, strType);
        contentValues.put(VCOL_4, strCompany);
        contentValues.put(VCOL_5, strModel);
        contentValues.put(VCOL_6, strPhoto);
        contentValues.put(VCOL_7, strReading);
        contentValues.put(VCOL_8, strReserve);
        // SQLiteDatabase.insert returns -1 when the row could not be added and the new row ID
        // otherwise; only the -1 case becomes false. REGISTRATIONNO is not checked for uniqueness,
        // so the same number can be saved twice.
        long result = db.insert(TABLE_NAMEV, null, contentValues);
        if (result == -1)
            return false;
        else
            return true;
    }

    //get all vehical data
    public Cursor getAllVehicleData() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns every vehicle row, with columns in the order onCreate lists them.
        return db.rawQuery("select * from "+TABLE_NAMEV,null);
    }

    //get fuel data matching a vehicle id
    public Cursor getVehicleData(String strVehicleId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Reads the fuel table, not the vehicle table, and matches VEHICLEID as exact text, so "3"
        // does not match a row stored as "03". getFuelDataFromID runs the same query.
        String sql = "SELECT * From " + TABLE_NAMEF + " WHERE " + FCOL_2 + " = ?";

        return db.rawQuery(sql, new String[] { strVehicleId });

    }

    public boolean updateVehicleData(String ID,String strRegistrationNo,String strType,String strCompany,String strModel,byte[] strPhoto,String strReading,String strReserve) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // ID is written into the row as well as used in the WHERE clause, so the matched row keeps
        // its key: for ID "5" this sets ID to 5 on the row where ID = 5. SQLite applies the
        // column's integer affinity to the bound string, so "5" matches the stored integer. A null
        // argument for any other field sets that column to NULL.
        contentValues.put(VCOL_1,ID);
        contentValues.put(VCOL_2,strRegistrationNo);
        contentValues.put(VCOL_3,strType);
        contentValues.put(VCOL_4,strCompany);
        contentValues.put(VCOL_5,strModel);
        contentValues.put(VCOL_6,strPhoto);
        contentValues.put(VCOL_7,strReading);
        contentValues.put(VCOL_8,strReserve);
        // The count of changed rows is not read, so true comes back even when no vehicle has this
        // ID.
        db.update(TABLE_NAMEV, contentValues, "ID = ?",new String[] { ID });
        return true;
    }

    public Integer deleteVehicleData (String ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns how many rows were removed, which is 0 when the ID matches none.
        return db.delete(TABLE_NAMEV,
                "ID = ?",
                new String[] { ID });
    }

    //fule data insert
    public boolean insertFuleData(String vid,String refulingDate,String lastReserve,String currentReserve,String fuelVolume,String strPrice,String strkml,String strprkm) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(FCOL_2,vid);
        contentValues.put(FCOL_3,refulingDate);
        contentValues.put(FCOL_4,lastReserve);
        contentValues.put(FCOL_5,currentReserve);
        contentValues.put(FCOL_6,fuelVolume);
        contentValues.put(FCOL_7,strPrice);
        contentValues.put(FCOL_8,strkml);
        contentValues.put(FCOL_9,strprkm);
        // Uses the same -1 check as insertVehicleData. The KMLT and PRKM values are stored as
        // given; nothing here derives them.
        long result = db.insert(TABLE_NAMEF, null, contentValues);
        if (result == -1)
            return false;
        else
            return true;
    }

    //get all fuel log data
    public Cursor getAllFuelLogeData() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select * from "+TABLE_NAMEF,null);
    }

    public Integer deleteFuelLogeData (String ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_NAMEF,
                "ID = ?",
                new String[] { ID });
    }

    //service data insert
    public boolean insertServiceData(String strVID,String strServiDist,String strServiDate,String strNextTarget,String strTargetDate,String strRemark) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(SCOL_2,strVID);
        contentValues.put(SCOL_3,strServiDist);
        contentValues.put(SCOL_4,strServiDate);
        contentValues.put(SCOL_5,strNextTarget);
        contentValues.put(SCOL_6,strTargetDate);
        contentValues.put(SCOL_7,strRemark);

        long result = db.insert(TABLE_NAMES, null, contentValues);
        if (result == -1)
            return false;
        else
            return true;
    }

    /**
     * Rewrites every service column of the row whose ID is IDS, including ID itself with the same
     * value. true is returned whether or not a row matched.
     */
    public boolean updateServiceData(String IDS,String strVID,String strServiDist,String strServiDate,String strNextTarget,String strTargetDate,String strRemark) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(SCOL_1,IDS);
        contentValues.put(SCOL_2,strVID);
        contentValues.put(SCOL_3,strServiDist);
        contentValues.put(SCOL_4,strServiDate);
        contentValues.put(SCOL_5,strNextTarget);
        contentValues.put(SCOL_6,strTargetDate);
        contentValues.put(SCOL_7,strRemark);
        db.update(TABLE_NAMES, contentValues, "ID = ?",new String[] { IDS });
        return true;
    }

    //get all service data
    public Cursor getAllServiceLogeData() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select * from "+TABLE_NAMES,null);
    }

    public Integer deleteServiceLogeData (String ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_NAMES,
                "ID = ?",
                new String[] { ID });
    }

    //reminder data insert
    public boolean insertremainderData(String strVid,String strremainderType,String strremainderDate,String strremainderTime,String strMeterReading,String strRemainderMsg) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(RCOL_2,strVid);
        contentValues.put(RCOL_3,strremainderType);
        contentValues.put(RCOL_4,strremainderDate);
        contentValues.put(RCOL_5,strremainderTime);
        contentValues.put(RCOL_6,strMeterReading);
        contentValues.put(RCOL_7,strRemainderMsg);
        long result = db.insert(TABLE_NAMER, null, contentValues);
        if (result == -1)
            return false;
        else
            return true;
    }

    //reminder data update
    public boolean updateRemainderData(String IDS,String strvid,String strremainderType,String strremainderDate,String strremainderTime,String strMeterReading,String strRemainderMsg) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(RCOL_1,IDS);
        contentValues.put(RCOL_2,strvid);
        contentValues.put(RCOL_3,strremainderType);
        contentValues.put(RCOL_4,strremainderDate);
        contentValues.put(RCOL_5,strremainderTime);
        contentValues.put(RCOL_6,strMeterReading);
        contentValues.put(RCOL_7,strRemainderMsg);
        // Follows the same pattern as updateServiceData: every column is overwritten, so a null
        // argument clears that field.
        db.update(TABLE_NAMER, contentValues, "ID = ?",new String[] { IDS });
        return true;
    }

    //get all reminder data
    public Cursor getAllREmainderData() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select * from "+TABLE_NAMER,null);
    }

    /**
     * Deletes every reminder whose date and time strings both equal the arguments, whichever
     * vehicle it belongs to. Returns the number of rows removed.
     */
    public Integer DeleteRemainder(String rDate,String rTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_NAMER,
                "REMAINDERDATE = ? AND REMAINDERTIME = ?",
                new String[] { rDate ,rTime});
    }

    //get all service data from vehicle id
    public Cursor getServiceDataFromID(String mId) {
        // Matches VEHICLEID exactly, as getVehicleData does, so only this vehicle's rows come back.
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "SELECT * From " + TABLE_NAMES + " WHERE " + SCOL_2 + " = ?";

        return db.rawQuery(sql, new String[] { mId });
    }

    //get all fuel data from vehicle id
    public Cursor getFuelDataFromID(String mId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Identical to getVehicleData: an exact VEHICLEID match on the fuel table.
        String sql = "SELECT * From " + TABLE_NAMEF + " WHERE " + FCOL_2 + " = ?";

        return db.rawQuery(sql, new String[] { mId });
    }

    public void deleteAlltable()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Empties the four tables but keeps them. Because the ID columns use AUTOINCREMENT, SQLite
        // remembers each table's highest used ID, so new rows continue numbering after the deleted
        // ones.
        db.execSQL("delete from "+ TABLE_NAMEV);
        db.execSQL("delete from "+ TABLE_NAMEF);
        db.execSQL("delete from "+ TABLE_NAMES);
        db.execSQL("delete from "+ TABLE_NAMER);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Turns off write-ahead logging each time a connection opens, after the default onOpen has
        // run.
        db.disableWriteAheadLogging();
    }
}
