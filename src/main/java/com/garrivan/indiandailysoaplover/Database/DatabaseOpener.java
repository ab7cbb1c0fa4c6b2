/*
 * Copies the bundled serials.db from the app assets into the app's databases folder, opens that
 * copy for reading and writing, and hands out cursors over whole tables. Callers run createDb
 * before openDb, because openDb opens the file at DB_PATH that the copy writes, and queryItems
 * works on the database that openDb stores. close releases both that directly opened database and
 * whatever the SQLiteOpenHelper base holds. onCreate and onUpgrade do nothing, so the helper
 * itself builds no schema.
 */
package com.garrivan.indiandailysoaplover.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class copies the bundled database from the assets, opens it and
 * queries all the items of a table.
 */
public class DatabaseOpener extends SQLiteOpenHelper {

    private Context context;
    private File DB_FILE;
    private SQLiteDatabase database;
    /**
     * Static, so each constructor call resets it for every instance; it ends with a slash so the
     * file name can be appended directly.
     */
    private static String DB_PATH ;
    private static String DATABASE_NAME = "serials.db";
    private static int DATABASE_VERSION = 1;

    public DatabaseOpener(Context context) {
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
        this.context=context;
        DB_PATH=context.getApplicationInfo().dataDir+"/databases/";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public synchronized void close() {
        // database stays null until openDb runs, for example when createDb calls close.
        if (database!=null){
            database.close();
        }
        super.close();
    }

    private boolean checkDb() {
        return context.getDatabasePath(DATABASE_NAME).exists();
    }

    private void copyDb() {
        try {
            InputStream inputStream=context.getAssets().open(DATABASE_NAME);
            String outFilename=DB_PATH+DATABASE_NAME;
            OutputStream myOutput=new FileOutputStream(outFilename);
            byte[] buffer=new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop, and only the bytes
            // read are written, so a short last chunk adds no leftover buffer bytes.
            while ((length=inputStream.read(buffer))>0){
                myOutput.write(buffer,0,length);
            }
            myOutput.flush();
            myOutput.close();
            inputStream.close();
        }catch (Exception e){

        }
    }

    /**
     * Creates the databases folder and always overwrites the database with the copy from the assets.
     */
    public void createDb(){
        // getWritableDatabase makes the helper create the databases folder and an empty file, so
        // the FileOutputStream in copyDb has a directory to write into; close then drops that
        // handle before the file is replaced.
        getWritableDatabase();
        close();
        checkDb();
        try {
            copyDb();
        }catch (SQLException e){

        }
    }

    public void openDb() {
        // Opens the copied file by its path instead of through the helper and keeps the handle for
        // queryItems and close.
        database=SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME,null,SQLiteDatabase.OPEN_READWRITE);
    }

    public Cursor queryItems(String serialTableName) {
        // With null for every argument after the table name, the query selects all columns and all
        // rows, so column positions follow the table definition.
        return database.query(serialTableName,null,null,null,null,null,null);
    }
}
