package com.quavavik.mrxero.wallet;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavavik.mrxero.wallet.DBHelper.TodoListDBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quavavik.mrxero.wallet.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TodoListActivityTest {
    private TodoListActivity reminders;

    @Before
    public void setUp() {
        given("wallet123", null);
        reminders = Robolectric.buildActivity(TodoListActivity.class).setup().get();
    }

    private RecyclerView list() {
        return laidOut((RecyclerView) reminders.findViewById(R.id.todoListRecyclerView));
    }

    private Dialog add(String title, String description) {
        reminders.findViewById(R.id.addReminderBtn).performClick();
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.reminderTitleTextView)).setText(title);
        ((EditText) dialog.findViewById(R.id.reminderDescTextView)).setText(description);
        dialog.findViewById(R.id.saveReminderBtn).performClick();
        idle();
        return dialog;
    }

    @Test
    public void aReminderIsAddedOpenedAndDeleted() {
        add("Pay rent", "Before the 5th");
        add("Call bank", "");
        assertEquals(2, list().getAdapter().getItemCount());
        View row = list().getChildAt(0);
        assertEquals("Pay rent", ((TextView) row.findViewById(R.id.todoListRecyclerViewTitleTextView)).getText().toString());
        row.performClick();
        Dialog item = dialog();
        assertEquals("Before the 5th", ((TextView) item.findViewById(R.id.todoListItemClickViewDescriptionTextView)).getText().toString());
        item.findViewById(R.id.todoListItemClickViewDeleteButton).performClick();
        idle();
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("Call bank", ((TextView) list().getChildAt(0).findViewById(R.id.todoListRecyclerViewTitleTextView)).getText().toString());
        assertEquals(1, new TodoListDBHelper(reminders).getData().getCount());
        assertTrue(shadowOf(reminders).clickMenuItem(android.R.id.home));
    }

    @Test
    public void aReminderNeedsATitle() {
        Dialog dialog = add("", "No title");
        assertEquals("Title required!!!", toast());
        assertTrue(dialog.isShowing());
        assertEquals(0, list().getAdapter().getItemCount());
        dialog.findViewById(R.id.addAlarmReminderBtn).performClick();
        assertEquals("Coming Soon!", toast());
    }
}
