package com.quavavik.mrxero.wallet.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Opens Wallet.db. Callers read the columns by index: 0 ID, 1 main balance, 2 withdraw,
 * 3 deposit, 4 time stamp, 5 final balance, 6 category, 7 visible flag (1 = shown in the log).
 */
public class TransactionDBHelper extends SQLiteOpenHelper {
    private static final String TAG              = "TransactionDBHelper";
    private static final String DB_NAME          = "Wallet.db";
    private static final int    DB_VER           = 1;
    private static final String DB_TABLE         = "Transactions";
    private static final String DB_ID            = "ID";
    private static final String DB_MainBalance   = "MainBalance";
    private static final String DB_Withdraw      = "Withdraw";
    private static final String DB_Deposit       = "Deposit";
    private static final String DB_TimeStamp     = "TimeStamp";
    private static final String DB_FinalBalance  = "FinalBalance";
    private static final String DB_Category      = "Category";
    private static final String DB_IsVisible     = "IsVisible";
    private static final String SQL_QUERY        = "CREATE TABLE "
            + DB_TABLE + " ( "
            + DB_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + DB_MainBalance + " REAL, "
            + DB_Withdraw + " REAL, "
            + DB_Deposit + " REAL, "
            + DB_TimeStamp + " TEXT, "
            + DB_FinalBalance + " REAL, "
            + DB_Category + " TEXT, "
            + DB_IsVisible + " INTEGER" + " )";
    private static final String DROP_QUERY       = "DROP TABLE IF EXISTS " + DB_TABLE;
    private static final String GET_DATA         = "SELECT * FROM " + DB_TABLE;
    private static final String GET_NEWEST       = GET_DATA + " ORDER BY " + DB_ID + " DESC LIMIT 1";
    private static final String GET_VISIBLE      = GET_DATA + " WHERE " + DB_IsVisible + " = ? ORDER BY " + DB_ID + " DESC";

    public TransactionDBHelper(Context context) {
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
     * Adds a visible row stamped with the current date and time. Returns the new row ID, -1 if
     * SQLite rejects the row, or 0 if an exception is thrown.
     */
    public long insertData(Double mainBalance, Double withdraw, Double deposit, Double finalBalance, String category) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(DB_MainBalance, mainBalance);
            contentValues.put(DB_Withdraw, withdraw);
            contentValues.put(DB_Deposit, deposit);
            contentValues.put(DB_TimeStamp, new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a").format(new Date()));
            contentValues.put(DB_FinalBalance, finalBalance);
            contentValues.put(DB_Category, category);
            contentValues.put(DB_IsVisible, 1);
            return db.insert(DB_TABLE, null, contentValues);
        } catch (Exception e) {
            Log.d(TAG, "insertData: " + e.getMessage());
        }
        return 0;
    }

    /**
     * Every row, oldest first. The caller has to close the cursor.
     */
    public Cursor getData() {
        return this.getReadableDatabase().rawQuery(GET_DATA, null);
    }

    /**
     * The newest row only: callers join the values of every row they get into one number.
     */
    public Cursor getMainBalance() {
        return this.getReadableDatabase().rawQuery(GET_NEWEST, null);
    }

    public Cursor getFinalBalance() {
        return this.getReadableDatabase().rawQuery(GET_NEWEST, null);
    }

    public Cursor getLastTransaction() {
        return this.getReadableDatabase().rawQuery(GET_NEWEST, null);
    }

    /**
     * The rows still shown in the log, newest first.
     */
    public Cursor getTransactionLog() {
        return this.getReadableDatabase().rawQuery(GET_VISIBLE, new String[]{"1"});
    }

    /**
     * The newest visible row, if any.
     */
    public Cursor getIsVisibleTrue() {
        return this.getReadableDatabase().rawQuery(GET_VISIBLE + " LIMIT 1", new String[]{"1"});
    }

    /**
     * Deletes the newest row, so the balance goes back to the one before it.
     */
    public void undoLastTransaction() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DB_TABLE, DB_ID + " = (SELECT MAX(" + DB_ID + ") FROM " + DB_TABLE + ")", null);
    }

    /**
     * Hides every row from the log; the rows, and so the balance, stay.
     */
    public void clearTransactionLog() {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB_IsVisible, 0);
        db.update(DB_TABLE, contentValues, null, null);
    }
}
