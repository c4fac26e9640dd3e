/*
 * Opens a prepared SQLite file that ships in the app's assets, copying it to DB_PATH on first run.
 * The constructor looks for the file at DB_PATH + DB_NAME and, if it is absent, copies it with
 * createDatabase. openDatabase then opens the file read-write into myDataBase, a handle separate
 * from the helper's own connection. close shuts both handles, and onOpen turns off write-ahead
 * logging on the helper's connections.
 */
package motorcycle.averages.fuelllog.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Database class where initial database ready from asset folder
 *
 */

public class DatabaseManager extends SQLiteOpenHelper {

    private static String DB_NAME = "Chanakyas.sqlite";
    private static String DB_NAMEOLD = "chankyaniti.sqlite";
    private static String DB_ASSETNAME = "Chanakyas.sqlite";
    public SQLiteDatabase myDataBase;

    private Context myContext;
    private int oldVersion = 2;
    private int newVersion = 3;

    private String DB_PATH = "/data/data/com.example.chankyanitifromatoz/databases/";

    /**
     * Copies the database from the assets if it is missing and opens it.
     *
     * @param context
     * @throws IOException
     */
    public DatabaseManager(Context context) throws IOException {
        super(context, DB_NAME, null, 3);
        this.myContext = context;
        boolean dbExist = checkDatabase();
        if (dbExist) {
            System.out.println("Database exists");
            // oldVersion and newVersion are fixed at 2 and 3, so an existing file always takes
            // this branch. The file named by DB_NAMEOLD is deleted, createDatabase finds DB_NAME
            // present and copies nothing, and the file is opened.
            if (oldVersion != newVersion) {
                context.deleteDatabase(DB_NAMEOLD);
                this.createDatabase();
                this.openDatabase();
            } else {
                openDatabase();
            }
        } else {
            System.out.println("Database doesn't exist");
            createDatabase();
            openDatabase();
        }

    }

    public void createDatabase() throws IOException {
        if (checkDatabase()) {
            System.out.println(" Database exists.");
        } else {
            // getReadableDatabase makes the helper create or open its own database under DB_NAME
            // before the asset bytes are written to DB_PATH + DB_NAME. An IOException while
            // copying is turned into an Error, which ordinary Exception handlers do not catch.
            this.getReadableDatabase();
            try {
                copyDatabase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Here we check if the database is present to avoid redundant copy
     */
    private boolean checkDatabase() {
        boolean exists;
        try {
            String myPath = DB_PATH + DB_NAME;
            exists = new File(myPath).exists();
        } catch (SQLiteException e) {
            System.out.println("Database doesn't exist");
            exists = false;
        }
        return exists;
    }

    private void copyDatabase() throws IOException {
        InputStream myInput = myContext.getAssets().open(DB_ASSETNAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        // Copies in 1024-byte chunks until read returns -1 at the end of the asset. Each write
        // uses only the length actually read, so a short last chunk adds no padding.
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public void openDatabase() throws SQLException {
        //Open the database
        String myPath = DB_PATH + DB_NAME;
        this.myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // myDataBase stays null until openDatabase succeeds, hence the check before closing it.
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void CreateTable(SQLiteDatabase database) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.disableWriteAheadLogging();
    }
}
