/*
 * Calls the two database helpers directly under Robolectric and reads results back by column
 * index, not through any screen. Each test inserts its own rows, and the counts it checks only
 * hold if Wallet.db and the reminder database start out empty.
 */
package com.quavavik.mrxero.wallet;

import android.database.Cursor;

import com.quavavik.mrxero.wallet.DBHelper.ReminderDBHelper;
import com.quavavik.mrxero.wallet.DBHelper.TransactionDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own helper object.
     */
    private final TransactionDBHelper wallet = new TransactionDBHelper(RuntimeEnvironment.getApplication());

    /**
     * The inserted rows keep main and final balance equal, so one expected value is checked
     * against both column 1 and column 5.
     */
    private void assertNewest(Cursor cursor, double balance) {
        assertEquals(1, cursor.getCount());
        assertTrue(cursor.moveToFirst());
        assertEquals(balance, cursor.getDouble(1), 0);
        assertEquals(balance, cursor.getDouble(5), 0);
    }

    @Test
    public void balanceQueriesReadTheNewestRowOnly() {
        // The second row withdraws 50 from 250, giving 200. Every newest-row query must return
        // 200, not the older 250.
        wallet.insertData(250.0, 0.0, 250.0, 250.0, "Salary");
        wallet.insertData(200.0, 50.0, 0.0, 200.0, "Food");
        assertNewest(wallet.getMainBalance(), 200);
        assertNewest(wallet.getFinalBalance(), 200);
        Cursor last = wallet.getLastTransaction();
        assertNewest(last, 200);
        assertEquals(50.0, last.getDouble(2), 0);
        assertEquals("Food", last.getString(6));
        // Column 4 is filled by insertData with the current time, not by the test.
        assertFalse(last.getString(4).isEmpty());
        assertEquals(2, wallet.getData().getCount());
    }

    @Test
    public void undoDeletesTheNewestRow() {
        wallet.insertData(250.0, 0.0, 250.0, 250.0, "Salary");
        wallet.insertData(200.0, 50.0, 0.0, 200.0, "Food");
        // Undo deletes the Food row, which has the highest ID. That leaves the Salary row at 250
        // as both the newest row and the only visible one.
        wallet.undoLastTransaction();
        assertNewest(wallet.getMainBalance(), 250);
        assertEquals(1, wallet.getTransactionLog().getCount());
    }

    @Test
    public void clearingHidesEveryRowAndKeepsTheBalance() {
        wallet.insertData(250.0, 0.0, 250.0, 250.0, "Salary");
        Cursor visible = wallet.getIsVisibleTrue();
        assertTrue(visible.moveToFirst());
        // Column 7 is read as an int and compared as text; insertData always writes 1 there.
        assertEquals("1", String.valueOf(visible.getInt(7)));
        wallet.clearTransactionLog();
        assertEquals(0, wallet.getTransactionLog().getCount());
        assertEquals(0, wallet.getIsVisibleTrue().getCount());
        // The balance query ignores the visible flag, so the hidden 250 row still gives the
        // balance.
        assertNewest(wallet.getFinalBalance(), 250);
        // New rows are inserted visible, so the log holds just these two, newest first, 350 at the
        // top.
        wallet.insertData(300.0, 0.0, 50.0, 300.0, "Salary");
        wallet.insertData(350.0, 0.0, 50.0, 350.0, "Salary");
        Cursor log = wallet.getTransactionLog();
        assertEquals(2, log.getCount());
        assertTrue(log.moveToFirst());
        assertEquals(350.0, log.getDouble(1), 0);
        assertEquals(1, wallet.getIsVisibleTrue().getCount());
    }

    @Test
    public void remindersAreStoredInReminderDb() {
        ReminderDBHelper reminders = new ReminderDBHelper(RuntimeEnvironment.getApplication());
        long first = reminders.insertReminder("Pay rent", "Before the 5th");
        long second = reminders.insertNoteswithReminder("Call bank", "12-01-2027");
        // IDs grow with each insert. moveToLast reaches the second reminder, whose columns 1 and 2
        // hold exactly the two strings passed in.
        assertTrue(first > 0 && second > first);
        Cursor cursor = reminders.getData();
        assertEquals(2, cursor.getCount());
        assertTrue(cursor.moveToLast());
        assertEquals(second, cursor.getLong(0));
        assertEquals("Call bank", cursor.getString(1));
        assertEquals("12-01-2027", cursor.getString(2));
    }
}
