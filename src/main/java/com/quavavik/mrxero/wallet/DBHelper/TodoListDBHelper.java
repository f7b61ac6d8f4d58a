package com.quavavik.mrxero.wallet.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class TodoListDBHelper extends SQLiteOpenHelper {
    private static final String TAG              = "TodoListDBHelper";
    private static final String DB_NAME          = "TodoList.db";
    private static final int    DB_VER           = 1;
    private static final String DB_TABLE         = "TodoList";
    private static final String DB_ID            = "ID";
    private static final String DB_Title         = "Title";
    private static final String DB_Description   = "Description";
    private static final String SQL_QUERY        = "CREATE TABLE "
            + DB_TABLE + " ( "
            + DB_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + DB_Title + " TEXT, "
            + DB_Description
            + " TEXT" + " )";
    private static final String DROP_QUERY       = "DROP TABLE IF EXISTS " + DB_TABLE;
    private static final String GET_DATA         = "SELECT * FROM " + DB_TABLE;
    private static final String GET_ITEM_ID      = "SELECT * FROM " + DB_TABLE;
    Context context;


    public TodoListDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VER);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.execSQL(SQL_QUERY);
        } catch (Exception e) {
            Log.d("onCreate", "e");
        }
    }

    /**
     * Runs only when DB_VER is raised above the stored version. The drop deletes every saved item
     * before onCreate rebuilds the empty table.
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
     * Returns the new row ID, or -1 if SQLite rejects the row or an exception is thrown.
     */
    public long insertReminder(String title, String description) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(DB_Title , title);
            contentValues.put(DB_Description, description);
            long result = db.insert(DB_TABLE, null, contentValues);
            return result;

        } catch (Exception e) {
            Log.d(TAG, "insertReminder: "+e.getMessage());
        }
        return -1;
    }

    public void deleteSelectedItem(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        String QUERY = "delete from "
                + DB_TABLE +
                " where "
                + DB_ID +
                " = " +
                id;
        db.execSQL(QUERY);
    }

    /**
     * Stores note in the Title column and date in the Description column, and returns the new row
     * ID or -1 on any failure.
     */
    public long insertNoteswithReminder(String note, String date){
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(DB_Title , note);
            contentValues.put(DB_Description, date);
            return db.insert(DB_TABLE,null, contentValues);

        }
        catch (Exception e){
            Log.d(TAG, "insertNoteswithReminder: "+e.getMessage());
        }
        return -1;
    }

    /**
     * Returns a cursor over all rows with columns in order ID, Title, Description; the caller owns
     * it and must close it.
     */
    public Cursor getData() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(GET_DATA, null);
        return cursor;
    }




}
