/*
 * Shows stored reminders in a RecyclerView and lets the user add one with a title and an optional
 * description through a dialog. onCreate sets up the toolbar and ads, opens the database helper
 * and fills the list. Saving a reminder inserts a row, clears the in-memory list and rereads every
 * row through getTodoListfromDB, which builds a new adapter. A rewarded video ad is requested at
 * start, shown when the add dialog opens and on save if one has loaded, and requested again after
 * it closes, completes or fails.
 */
package com.quavavik.mrxero.wallet;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.quavavik.mrxero.wallet.DBHelper.TodoListDBHelper;
import com.quavavik.mrxero.wallet.adapter.TodoListAdapter;
import com.quavavik.mrxero.wallet.model.TodoListModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TodoListActivity extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {
    private Button addReminder, saveReminder;
    private RewardedVideoAd mRewardedVideoAd;
    private TextView toolbarTitle;
    private TodoListDBHelper todoListDBHelper;
    private RecyclerView todoListRecyclerView;
    /**
     * Backing list for the adapter. getTodoListfromDB only appends, so the list must be cleared
     * before each reload or every row appears twice.
     */
    private List<TodoListModel> todoListModelList = new ArrayList<>();
    /**
     * Set to true only in onRewardedVideoAdLoaded, and nothing here sets it back to false, so
     * showVideoAd also checks isLoaded().
     */
    Boolean isAdLoaded = false;
    TextView reminderTitle, reminderDesc;
    String ADMOB_VIDEO_ADUNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private String TAG = "TodoListActivity";
    private AdRequest adRequestVideo;
    static final int RQS_1 = 1;
    TimePicker myTimePicker;
    TimePickerDialog timePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todolist);


        //ToolBar
        Toolbar toolbar = findViewById(R.id.reminder_activity_toolbar);
        setSupportActionBar(toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(toolbar.getTitle());
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        //ADMob banner Ad
        AdView mAdView = findViewById(R.id.adViewReminderActivity);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //ADMob Rewarded Video Ad
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        adRequestVideo = new AdRequest.Builder().build();
        loadRewardedVideoAd(ADMOB_VIDEO_ADUNIT_ID, adRequestVideo);

        todoListRecyclerView = findViewById(R.id.todoListRecyclerView);
        addReminder = findViewById(R.id.addReminderBtn);
        addReminder.setOnClickListener(this);

        // The database is opened before the first read in getTodoListfromDB.
        todoListDBHelper = new TodoListDBHelper(this);
        todoListDBHelper.getWritableDatabase();
        getTodoListfromDB();
    }

    private void loadRewardedVideoAd(String adUnitId, AdRequest adRequest) {
        mRewardedVideoAd.loadAd(adUnitId, adRequest);
    }

    /**
     * Reads columns by position (0 id, 1 title, 2 description), so the column order of getData's
     * result must stay that way. Rows are appended, the cursor is closed, and a new adapter and
     * layout manager are attached. Any exception is only logged, leaving the list as far as it
     * got.
     */
    public void getTodoListfromDB() {
        try {
            Cursor cursor = todoListDBHelper.getData();
            // moveToFirst returns false on an empty result, so nothing is added, and the empty
            // adapter is still attached below.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    TodoListModel todoListModel = new TodoListModel();
                    todoListModel.setId(cursor.getInt(0));
                    todoListModel.setTitle(cursor.getString(1));
                    todoListModel.setDescription(cursor.getString(2));
                    todoListModelList.add(todoListModel);
                } while (cursor.moveToNext());
            }
            // The cursor can be closed before the adapter is built because every row has already
            // been copied into model objects.
            if (cursor != null)
                cursor.close();
            try {
                TodoListAdapter todoListAdapter = new TodoListAdapter(TodoListActivity.this, todoListModelList);
                todoListRecyclerView.setHasFixedSize(false);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TodoListActivity.this);
                todoListRecyclerView.setLayoutManager(linearLayoutManager);
                todoListRecyclerView.setAdapter(todoListAdapter);
            } catch (Exception e) {
                Log.d(TAG, "getTodoListfromDB: " + e.getMessage());
            }
        } catch (Exception e) {
            Log.d(TAG, "getTodoListfromDB: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        int clickedView = v.getId();
        if (clickedView == R.id.addReminderBtn) {
            // Shows the ad only if one has loaded; the dialog opens at once either way.
            showVideoAd();
            AlertDialog.Builder builder = new AlertDialog.Builder(TodoListActivity.this);
            View view = getLayoutInflater().inflate(R.layout.add_reminder, null);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            dialog.show();
            reminderTitle = view.findViewById(R.id.reminderTitleTextView);
            reminderDesc = view.findViewById(R.id.reminderDescTextView);
            saveReminder = view.findViewById(R.id.saveReminderBtn);
            Button addAlarmReminder = view.findViewById(R.id.addAlarmReminderBtn);
            addAlarmReminder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The alarm button only shows a toast; no time is set.
                    Toast.makeText(TodoListActivity.this, "Coming Soon!", Toast.LENGTH_SHORT).show();
                }
            });
            saveReminder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showVideoAd();
                    String title = reminderTitle.getText().toString();
                    String desc = reminderDesc.getText().toString();
                    // TextUtils.isEmpty treats only null or zero length as empty, so a title of
                    // spaces is accepted; the description may be empty.
                    if (!TextUtils.isEmpty(title)) {
                        // The helper is closed and replaced by a new instance before the insert,
                        // and later reads also use the new instance through the field.
                        todoListDBHelper.close();
                        todoListDBHelper = new TodoListDBHelper(TodoListActivity.this);
                        todoListDBHelper.getWritableDatabase();
                        todoListDBHelper.insertReminder(title, desc);
                        // Clearing first keeps getTodoListfromDB from adding rows that are already
                        // in the list.
                        todoListModelList.clear();
                        getTodoListfromDB();
                        dialog.cancel();
                    } else
                        Toast.makeText(TodoListActivity.this, "Title required!!!", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The flag is set only once the SDK also reports the ad as loaded.
        if (mRewardedVideoAd.isLoaded())
            isAdLoaded = true;
    }

    @Override
    public void onRewarded(RewardItem reward) {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A shown rewarded ad cannot be shown again, so a new one is requested.
        loadRewardedVideoAd(ADMOB_VIDEO_ADUNIT_ID, adRequestVideo);
    }

    final void showVideoAd() {
        // Does nothing unless both the flag and the SDK report a loaded ad.
        if (isAdLoaded && mRewardedVideoAd.isLoaded())
            mRewardedVideoAd.show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Retries at once with the same request, with no delay or limit.
        loadRewardedVideoAd(ADMOB_VIDEO_ADUNIT_ID, adRequestVideo);
    }

    @Override
    public void onRewardedVideoCompleted() {
        loadRewardedVideoAd(ADMOB_VIDEO_ADUNIT_ID, adRequestVideo);
    }

    @Override
    public void onResume() {
        super.onResume();
        mRewardedVideoAd.resume(this);
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume; onDestroy
        // releases it before super.
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
