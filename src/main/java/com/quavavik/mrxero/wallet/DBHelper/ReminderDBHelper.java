/*
 * Stores reminders as rows of an auto-numbered ID plus title and description text, in one SQLite
 * table inside its own database file. SQLiteOpenHelper calls onCreate to build the table the first
 * time the database is opened, and calls onUpgrade to rebuild it when the version rises. Both
 * insert methods write the same two columns and return the new row ID or -1, and getData reads
 * every row back through a cursor.
 */
package com.quavavik.mrxero.wallet.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ReminderDBHelper extends SQLiteOpenHelper {
    private static final String TAG = "ReminderDBHelper";
    Context context;
    private static final String DB_NAME = "Reminder.db";
    private static final int DB_VER = 1;
    private static final String DB_TABLE = "Reminder";
    private static final String DB_COLUMN1 = "ID";
    private static final String DB_COLUMN2 = "Title";
    private static final String DB_COLUMN3 = "Description";
    /**
     * AUTOINCREMENT stops SQLite from reusing the ID of a deleted row, so each new row gets an ID
     * higher than any used before.
     */
    private static final String SQL_QUERY = "CREATE TABLE " + DB_TABLE + " ( " + DB_COLUMN1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " + DB_COLUMN2 + " TEXT, " + DB_COLUMN3 + " TEXT )";
    private static final String DROP_QUERY = "DROP TABLE IF EXISTS " + DB_TABLE;
    private static final String GET_DATA = "SELECT * FROM " + DB_TABLE;
    private static final String GET_ITEM_ID = "SELECT * FROM " + DB_TABLE;

    public ReminderDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VER);
    }

    /**
     * Runs only when the database file has no schema yet; any exception from execSQL is caught and
     * logged here, not rethrown to the caller.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.execSQL(SQL_QUERY);
        } catch (Exception e) {
            Log.d("onCreate", "e");
        }
    }

    /**
     * SQLiteOpenHelper calls this when DB_VER is higher than the stored version. The drop discards
     * every saved reminder, and then onCreate builds the empty table again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        try {
            sqLiteDatabase.execSQL(DROP_QUERY);
            onCreate(sqLiteDatabase);
        } catch (Exception e) {
            Log.d("onUpgrade", "e");
        }
    }

    /**
     * Returns the new row ID from insert, which is -1 if SQLite rejects the row. If an exception
     * is thrown, it returns -1 too.
     */
    public long insertReminder(String title, String description) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(DB_COLUMN2, title);
            contentValues.put(DB_COLUMN3, description);
            long result = db.insert(DB_TABLE, null, contentValues);
            return result;

        } catch (Exception e) {
            Log.d(TAG, "insertReminder: "+e.getMessage());
        }
        return -1;
    }

    /**
     * Does the same insert as insertReminder, writing title and description into the same two
     * columns and returning the row ID or -1.
     */
    public long insertNoteswithReminder(String title, String description){
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(DB_COLUMN2, title);
            contentValues.put(DB_COLUMN3, description);
            return db.insert(DB_TABLE,null, contentValues);
        }
        catch (Exception e){
            Log.d(TAG, "insertNoteswithReminder: "+e.getMessage());
        }
        return -1;
    }

    /**
     * Returns a cursor over every row with columns in table order ID, Title, Description, and the
     * caller must close it. There is no ORDER BY, so row order is not guaranteed.
     */
    public Cursor getData() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(GET_DATA, null);
        return cursor;
    }




}
