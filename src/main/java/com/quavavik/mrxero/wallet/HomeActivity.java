/*
 * Runs the wallet home screen: a balance and last-transaction summary, plus a scrolling
 * transaction list, all read from the local TransactionDBHelper tables. Deposit and withdraw
 * dialogs insert a new row and then redraw both views through setMainBalanceView and
 * transactionLog. transactionLog appends to the shared transactionLogModelList, so each reload
 * path clears that list first. A navigation drawer opens the profile, reminders, sign-out, undo,
 * clear-all (which also uploads the database file to Firebase Storage), a quote dialog fed by a
 * Realtime Database listener, and an about dialog. A banner ad and a rewarded video ad are loaded
 * at creation; the video is shown from the quote dialog, is requested again after it closes,
 * completes or fails, and follows the activity's resume, pause and destroy calls.
 */
package com.quavavik.mrxero.wallet;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.quavavik.mrxero.wallet.DBHelper.TransactionDBHelper;
import com.quavavik.mrxero.wallet.adapter.TransactionAdapter;
import com.quavavik.mrxero.wallet.model.TransactionLogModel;
import com.quavavik.mrxero.wallet.security.PatternLock;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Acts as its own drawer item listener and rewarded-ad listener, so the ad callbacks near the end
 * of the class drive reloading and the isAdLoaded flag.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, RewardedVideoAdListener {
    /**
     * Single rewarded-video instance taken from MobileAds in onCreate. Loading, showing and the
     * forwarded lifecycle calls all go through it, and onDestroy destroys it.
     */
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Built once in onCreate and reused for every reload after the video closes, completes or
     * fails to load.
     */
    private AdRequest adRequestVideo;
    private int PICK_IMAGE_REQUEST = 1;
    private DatabaseReference mMessageReference;
    private FirebaseAuth mAuth;
    private TextView mainBalance;
    private TextView lastTransaction;
    private RecyclerView transactionLogListView;
    private TransactionDBHelper transactionDbHelper;
    /**
     * Backing list for the RecyclerView adapter. transactionLog only appends to it, so every
     * reload path clears it first to avoid repeated rows.
     */
    private List<TransactionLogModel> transactionLogModelList;
    private TransactionAdapter transactionAdapter;
    private Button depositBalanceButton;
    private Button withdrawBalanceButton;
    private String TAG = "homeActivity";
    private TextView toolbarTitle;
    private ImageView depositCategoryImage;
    /**
     * Latest value read from the walletSense node, replaced on each data change. It stays null
     * until the quote dialog has received data.
     */
    public ArrayList<Object> quotesList = null;
    /**
     * Index last returned by getRandomNumberBetweenRange, kept across calls so consecutive quotes
     * differ; the starting -1 matches no index.
     */
    private int lastRandomNumber = -1;
    private TextView navHeadUseremail, navHeadUsername;
    private ImageView navHeadProfileImg;
    private DatabaseReference mDatabase;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Last timestamp text made by getCurrentDateTime. cloudBackUp also keeps its own local copy
     * for the upload path.
     */
    private String orderTime;
    /**
     * Set true once the SDK reports a loaded video. The show methods still check isLoaded on the
     * ad itself before showing it.
     */
    private Boolean isAdLoaded = false;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    PatternLock patternLock;
    String ADMOB_VIDEO_ADUNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // Copies the toolbar's title into the custom title view, because the default title display
        // is turned off further down.
        toolbarTitle.setText(toolbar.getTitle());
        //firebase authentication instance
        mAuth = FirebaseAuth.getInstance();
        //transaction log list view
        transactionLogModelList = new ArrayList<TransactionLogModel>();
        //set DBHelper
        transactionDbHelper = new TransactionDBHelper(this);
        transactionDbHelper.getWritableDatabase();

        AdView mAdView = findViewById(R.id.adView);
        //mobile ads initialize
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        //GOOGLE AD REQUEST FOR VIDEO ADS
        adRequestVideo = new AdRequest.Builder().build();
        // Starts fetching the rewarded video at once, so it may be ready by the time the quote
        // dialog asks for it.
        loadRewardedVideoAd(ADMOB_VIDEO_ADUNIT_ID, adRequestVideo);
        // Draws the balance and list and wires the deposit and withdraw buttons. It needs
        // transactionDbHelper and transactionLogModelList, which are set above.
        onCreateCasting();

        //Navigation View
        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar is set, which the setSupportActionBar call just
        // before rules out.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState puts the drawer icon in step with the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //get header view from navigation view
        View headerView = navigationView.getHeaderView(0);
        // May be null here. onStart then redirects to login, and the header keeps its layout
        // defaults.
        FirebaseUser user = mAuth.getCurrentUser();
        //if user is not null
        if (user != null) {
            // A user with no photo URL makes requireNonNull throw in the Glide call. The catch
            // logs it, and the name and email lines after it are skipped, leaving the header text
            // from the layout.
            try {
                navHeadProfileImg = headerView.findViewById(R.id.nav_head_profile_image);
                navHeadUsername = headerView.findViewById(R.id.nav_head_username_text);
                navHeadUseremail = headerView.findViewById(R.id.nav_head_useremail_text);
                //load profile image from the internet using Glide
                Glide.with(this)
                        .load(Objects.requireNonNull(user.getPhotoUrl()).toString())
                        .thumbnail(0.5f)
                        .into(navHeadProfileImg);
                //now set user info
                navHeadUsername.setText(user.getDisplayName());
                navHeadUseremail.setText(user.getEmail());
            } catch (Exception ex) {
                String msg = ex.getMessage();
                Log.d(TAG, "onCreate: " + msg);
            }

        }

    }

    /**
     * Thin wrapper used at creation and from each ad callback that needs a fresh video. The
     * outcome arrives through the listener methods at the end of this class.
     */
    private void loadRewardedVideoAd(String videoId, AdRequest adRequest) {
        mRewardedVideoAd.loadAd(videoId,
                adRequest);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreate has already run by now, so the ads and database are set up even when this
        // branch leaves for the login screen.
        if (mAuth.getCurrentUser() == null) {
            try {
                startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                // finish removes this screen from the back stack, so Back from the login screen
                // does not return to it.
                finish();
            } catch (Exception ex) {
                String msg = ex.getMessage();
                Log.d(TAG, "onStart: " + msg);
            }
        }
    }

    //set the balance view
    @SuppressLint("SetTextI18n")
    public void setMainBalanceView() {
        // Looks up both views on every call, so the method works whenever it is called. Each
        // caller runs it after a change to the transaction table.
        mainBalance = findViewById(R.id.mainBalanceTextView);
        lastTransaction = findViewById(R.id.lastTransactionTimeTextView);
        try {
            // Appends column 1 of every row the cursor returns. With one row holding 250.0 the
            // label reads "250.0 TK"; with no rows the buffer stays empty and the label reads "0
            // TK".
            Cursor cursor = transactionDbHelper.getFinalBalance();
            StringBuffer buffer = new StringBuffer();
            while (cursor.moveToNext()) {
                buffer.append(cursor.getDouble(1));
            }
            cursor.close();
            String balance = buffer.toString();
            if (balance.isEmpty())
                mainBalance.setText("0 TK");
            else
                mainBalance.setText(balance + " TK");

            // Column 4 of the last-transaction cursor holds the time text shown under the balance.
            // No rows gives the fallback message instead.
            Cursor ts = transactionDbHelper.getLastTransaction();
            StringBuffer stringBuffer = new StringBuffer();
            while (ts.moveToNext()) {
                stringBuffer.append(ts.getString(4));
            }
            ts.close();
            String tsText = stringBuffer.toString();
            if (tsText.isEmpty()) {
                lastTransaction.setText("No transaction available");
            } else {
                lastTransaction.setText(tsText);
            }
        } catch (Exception ex) {
            // Any database or view error is only logged, and the labels keep whatever they showed
            // before.
            Log.d("setMainBalanceView", ex.getLocalizedMessage());
        }
    }

    //on home activity create causting
    private void onCreateCasting() {
        // The balance and list are drawn before the buttons get listeners. If a button lookup
        // fails, the screen still shows data and the catch below logs the error.
        try {
            //sum of the deposits
            setMainBalanceView();
            //show all transaction log
            transactionLog();

            //deposit money
            depositBalanceButton = findViewById(R.id.deposit_balance_button_home_activity);
            //withdraw money
            withdrawBalanceButton = findViewById(R.id.withdraw_balance_button);
            //deposit balance
            depositBalanceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap opens a fresh dialog with its own views and listeners.
                    depositBalanceButtonAction();
                }
            });
            //withdraw balance
            withdrawBalanceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    withdrawBalanceButtonAction();
                }
            });
        } catch (Exception e) {
            String msg = e.getMessage();
            Log.d(TAG, "onCreateCasting: " + msg);
        }
    }

    //Transaction log
    private void transactionLog() {
        // Appends one TransactionLogModel per cursor row to transactionLogModelList, then builds a
        // fresh adapter over that list. Callers clear the list first so each row appears once.
        transactionLogListView = findViewById(R.id.transactionLogLV);
        try {
            Cursor cursor = transactionDbHelper.getTransactionLog();
            if (cursor != null) {
                // moveToFirst returns false for an empty result. No model is added then, but the
                // adapter is still set over the list as it stands.
                if (cursor.moveToFirst()) {
                    // Reads columns 1, 2, 3, 4 and 6 of each row. Column 5 is not read here, and
                    // every model gets 0.0 as its final balance.
                    do {
                        //set values in the model
                        TransactionLogModel transactionLogModel = new TransactionLogModel();
                        //main Balance
                        transactionLogModel.setMainBalance(cursor.getDouble(1));
                        //withdraw balance
                        transactionLogModel.setWithdraw(cursor.getDouble(2));
                        //deposit balance
                        transactionLogModel.setDeposit(cursor.getDouble(3));
                        //time stamp
                        transactionLogModel.setTimeStamp(cursor.getString(4));
                        //final balance
                        transactionLogModel.setFinalBalance(0.0);
                        //category name set
                        transactionLogModel.setCategory(cursor.getString(6));
                        //add it to the model list
                        transactionLogModelList.add(transactionLogModel);

                    } while (cursor.moveToNext());
                }
                cursor.close();
                try {
                    // A new adapter each call replaces the old one in the RecyclerView, rather
                    // than notifying the old one of changes.
                    transactionAdapter = new TransactionAdapter(this, transactionLogModelList);
                    transactionLogListView.setHasFixedSize(true);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    transactionLogListView.setLayoutManager(linearLayoutManager);
                    //set the adapter
                    transactionLogListView.setAdapter(transactionAdapter);

                } catch (Exception e) {
                    Log.d(TAG, "transactionLog: " + e.getMessage());
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows the withdraw dialog. The confirm tap checks the input, subtracts the amount from the
     * stored main balance, and inserts a new row only when the result is not negative.
     */
    private void withdrawBalanceButtonAction() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.withdraw_balance, null);
            //withdraw amount, withdraw note
            EditText withdrawAmount;
            withdrawAmount = view.findViewById(R.id.withdraw_amount_text);
            Spinner withdrawNote = view.findViewById(R.id.withdraw_note_text);
            // One-element array, so the anonymous spinner listener can store the chosen category
            // in a local that the confirm listener reads later.
            final String[] withdrawNoteTemp = new String[1];

            //linked myspinner array adapter container to spinner code
            //Transaction category list
            ArrayAdapter mySpinnerArrayAdapter = ArrayAdapter.createFromResource(this, R.array.transaction_category, R.layout.simple_spinner_item);
            mySpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // The adapter fills the spinner from the transaction_category array, which supplies
            // the "Select One" entry that the confirm check refuses.
            withdrawNote.setAdapter(mySpinnerArrayAdapter);
            try {
                withdrawNote.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                        String myString = parent.getItemAtPosition(position).toString();
                        withdrawNoteTemp[0] = myString;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } catch (Exception e) {
                String msg = e.getMessage();
                Log.d(TAG, "withdrawBalanceButtonAction: " + msg);
            }

            Button withdrawButton = view.findViewById(R.id.confrim_withdraw_balance_button);
            builder.setView(view);
            // The dialog is shown before the confirm listener is attached. It is final so that
            // listener can cancel it after a successful withdrawal.
            final AlertDialog dialog = builder.create();
            dialog.show();

            withdrawButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the literal text "0" is refused as an amount; a note must have been
                    // picked and must differ from "Select One". A non-numeric amount makes
                    // parseDouble throw, which is logged and shown below.
                    if (!withdrawAmount.getText().toString().isEmpty() && !withdrawAmount.getText().toString().equals("0") && !withdrawNoteTemp[0].equals("Select One")) {
                        try {
                            //get withdraw amount
                            Double withdrawAmountValue = Double.parseDouble(withdrawAmount.getText().toString());
                            //transaction db helper
                            TransactionDBHelper transactionDBHelper = new TransactionDBHelper(HomeActivity.this);
                            //get main balance
                            Cursor mainBalance = transactionDBHelper.getMainBalance();
                            // An empty cursor shows this message and then also the deposit prompt
                            // below, because mbt stays empty.
                            if (mainBalance.getCount() == 0) {
                                Toast.makeText(HomeActivity.this, "Not enough money", Toast.LENGTH_SHORT).show();
                            }
                            StringBuffer mbu = new StringBuffer();
                            // Column 1 of each row is appended as text. With one row, that text
                            // parses back to the stored balance in Double.valueOf below.
                            while (mainBalance.moveToNext()) {
                                mbu.append(mainBalance.getDouble(1));
                            }
                            mainBalance.close();
                            String mbt = mbu.toString();
                            //if null
                            if (mbt.isEmpty()) {
                                Toast.makeText(HomeActivity.this, "Desposit some money first", Toast.LENGTH_SHORT).show();
                            } else {
                                //main ballnce
                                Double mb = Double.valueOf(mbt);
                                //finak bvalance
                                Double fb = mb - withdrawAmountValue;
                                //check if it is not zero
                                //check if it has more than zero
                                //or even zero
                                if (!fb.equals(0.0) && fb > 0 || fb.equals(0.0)) {
                                    // The condition holds exactly when fb is zero or above. With a
                                    // stored 500.0 and a withdrawal of 200, fb is 300.0, and the
                                    // row gets 300.0 as main and final balance, 200.0 withdrawn
                                    // and 0.0 deposited. A withdrawal of 600 gives -100.0 and the
                                    // not-enough message instead.
                                    transactionDBHelper.insertData(fb, withdrawAmountValue, 0.0, fb, withdrawNoteTemp[0]);
                                    //now load again main balance view
                                    setMainBalanceView();
                                    //transaction log
                                    transactionLog();
                                    dialog.cancel();
                                    //clear list and reload again
                                    transactionLogModelList.clear();
                                    // The earlier transactionLog call appended rows onto the list
                                    // already shown. Clearing and loading once more leaves each
                                    // table row in the list once.
                                    transactionLog();
                                } else {
                                    Toast.makeText(HomeActivity.this, "Not enough money", Toast.LENGTH_SHORT).show();
                                }
                            }
                            transactionDBHelper.close();
                        } catch (Exception ex) {
                            // Catches a non-numeric amount from parseDouble as well as database
                            // errors, and shows the message to the user.
                            Log.d("Error", ex.getLocalizedMessage());
                            Toast.makeText(HomeActivity.this, "Error: " + ex.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, "Fill out those fields first", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception ex) {
            String msg = ex.getMessage();
            Log.d(TAG, "withdrawBalanceButtonAction: " + msg);
        }
    }


    //depsit balance button
    private void depositBalanceButtonAction() {
        // Shows the deposit dialog. On an empty table, the confirm tap inserts the amount as the
        // first balance; otherwise it adds the amount to the stored final balance and inserts a
        // new row.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View mview = getLayoutInflater().inflate(R.layout.deposit_balance, null);
            builder.setView(mview);
            AlertDialog dialog = builder.create();
            dialog.show();
            EditText depositAmount;
            depositAmount = mview.findViewById(R.id.deposit_amount_text);
            Spinner mySpinner = mview.findViewById(R.id.deposit_note_text);
            // Holds the chosen category for the confirm listener, as in the withdraw dialog.
            final String[] depositNoteTemp = new String[1];
            //linked myspinner array adapter container to spinner code
            //Transaction category list
            ArrayAdapter mySpinnerArrayAdapter = ArrayAdapter.createFromResource(this, R.array.transaction_category, R.layout.simple_spinner_item);
            mySpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                    String myString = parent.getItemAtPosition(position).toString();
                    depositNoteTemp[0] = myString;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            mySpinner.setAdapter(mySpinnerArrayAdapter);
            Button depositBalance = mview.findViewById(R.id.deposit_balance_button);
            depositBalance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same checks as the withdraw dialog: a non-empty amount, not the literal "0",
                    // and a category other than "Select One".
                    if (!depositAmount.getText().toString().isEmpty() && !depositAmount.getText().toString().equals("0") && !depositNoteTemp[0].equals("Select One")) {
                        try {
                            //deposit amount passes as double value
                            Double depositAmountValue = Double.parseDouble(depositAmount.getText().toString());
                            String depositNoteAsString = depositNoteTemp[0];
                            //transactionDbHelper
                            TransactionDBHelper tdb = new TransactionDBHelper(HomeActivity.this);
                            // The row count from getData decides between a first deposit and a
                            // later one. The cursor is only counted here and is closed after the
                            // branch.
                            Cursor transactionData = tdb.getData();
                            //check the main data
                            if (transactionData.getCount() != 0) {
                                //get cursor by final balance
                                Cursor cursor = tdb.getFinalBalance();
                                //final balance
                                double finalBalance = 0.0;
                                //check the cursor
                                if (cursor.getCount() != 0) {
                                    //get the final balance from database
                                    StringBuffer buffer = new StringBuffer();
                                    // Reads index 5 of the final-balance cursor, a column the
                                    // withdraw path does not read. With one row holding 300.0 and
                                    // a deposit of 50, finalBalance becomes 350.0, and the new row
                                    // stores 350.0 as both main and final balance, 0.0 withdrawn
                                    // and 50.0 deposited.
                                    while (cursor.moveToNext()) {
                                        //final balance returns 5th column amount
                                        String mf = String.valueOf(buffer.append(cursor.getDouble(5)));
                                        //convert string to double value
                                        finalBalance = Double.parseDouble(mf);
                                    }
                                    cursor.close();
                                    //now update the final balance
                                    finalBalance = finalBalance + depositAmountValue;
                                    //now upadte the values
                                    tdb.insertData(finalBalance, 0.0, depositAmountValue, finalBalance, depositNoteAsString);
                                    dialog.cancel();
                                    //update balance view
                                    setMainBalanceView();
                                    //clear the available model list and load it from database
                                    transactionLogModelList.clear();
                                    transactionLog();
                                } else {
                                    // Reached only when the table has rows but the final-balance
                                    // query returns none.
                                    Toast.makeText(HomeActivity.this, "Transaction empty", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // First deposit into an empty table. An amount of 100 becomes a
                                // row with 100.0 as main and final balance, 0.0 withdrawn and
                                // 100.0 deposited.
                                tdb.insertData(depositAmountValue, 0.0, depositAmountValue, depositAmountValue, depositNoteAsString);
                                dialog.cancel();
                                //update balance view
                                setMainBalanceView();
                                //clear the available model list and load it from database
                                transactionLogModelList.clear();
                                transactionLog();
                            }
                            transactionData.close();
                            tdb.close();
                        } catch (Exception e) {
                            String msg = e.getLocalizedMessage();
                            Log.d(TAG, "onClick: " + msg);
                            Toast.makeText(HomeActivity.this, "Error: " + msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, "Fill out those fields", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            String msg = e.getMessage();
            Log.d(TAG, "depositBalanceButtonAction: " + msg);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer, and leaves the screen only when the drawer is already
        // shut.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated home menu be shown.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item of the home menu is matched here; every selection goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dispatches drawer taps by item id. The graph view and cloud backup entries only show a
     * notice, and the about entry builds its dialog inline.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.nav_user_profile) {
            startUserProfile();
        } else if (id == R.id.nav_user_activity_graph_view) {
            Toast.makeText(this, "Coming Soon!", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.nav_common_sense) {
            //custom dialog from layout
            walletSense();
        } else if (id == R.id.nav_reminder) {
            startReminderActivity();
        } else if (id == R.id.nav_log_out_user) {
            logOutUser();
        } else if (id == R.id.nav_undo_last_transaction) {
            undoLastTransaction();
        } else if (id == R.id.nav_clear_all_transaction) {
            clearAllTransaction();
        } else if (id == R.id.nav_cloud_backup) {
            Toast.makeText(this, "We are working on it, Coming Soon!", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.nav_about_us) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.about_us, null);
            builder.setView(view);
            builder.create().show();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The drawer closes after every tap, whether or not an id matched. Returning true marks
        // the tapped item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void startReminderActivity() {
        startActivity(new Intent(this, TodoListActivity.class));
    }

    //is NetworkAvailabe
    private boolean isNetworkAvailable() {
        // Returns true whenever the system reports an active network. A missing connectivity
        // service counts as no network.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null;
    }

    //if the user click on the common sense button
    private void walletSense() {
        // Without a reported network, only a toast is shown; the ad and the database listener are
        // not touched.
        if (isNetworkAvailable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.wallet_sense, null);
            ProgressBar progressBar = view.findViewById(R.id.progressBarCommonSence);
            TextView walletSenseQuotesTextView, walletSenseQuotesAuthorTextView;
            walletSenseQuotesTextView = view.findViewById(R.id.walletSenseQuotesTextView);
            walletSenseQuotesAuthorTextView = view.findViewById(R.id.walletSenseQuotesAuthorTextView);

            //show ad video
            showAdVideo();

            // retrive value from firebase walletSense/
            FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
            // Root reference kept in a local, so the dismiss listener below removes the same
            // listener from the same walletSense child.
            DatabaseReference mDatabase = firebaseDatabase.getReference();
            // The listener stays registered while the dialog is open. Every later change under
            // walletSense runs onDataChange again against the same dialog views.
            final ValueEventListener valueEventListener = mDatabase
                    .child("walletSense/")
                    .addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // The node is read as a generic Object and cast to a list with one
                            // element per quote. A null result, such as for a missing node, skips
                            // the display and leaves the dialog views untouched.
                            quotesList = (ArrayList<Object>) dataSnapshot.getValue(Object.class);
                            if (quotesList != null) {
                                int quotesListSize = quotesList.size();
                                if (quotesListSize == 0) {
                                    Toast.makeText(HomeActivity.this, "Nothing Available Right Now", Toast.LENGTH_SHORT).show();
                                } else {
                                    //get random number
                                    int max = quotesListSize - 1;
                                    int min = 0;
                                    //get random number from range
                                    int randomNumberBetweenRange = getRandomNumberBetweenRange(min, max);
                                    String message = String.valueOf(quotesList.get(randomNumberBetweenRange));
                                    //to split author and message
                                    // split at the last dash; a quote without one has no author
                                    int dash = message.lastIndexOf('-');
                                    // For "Self-control pays-Proverb" the text is "Self-control
                                    // pays" and the author is "Proverb"; the earlier dash stays in
                                    // the text.
                                    String[] walletSenseSplit = dash < 0 ? new String[]{message, ""} : new String[]{message.substring(0, dash), message.substring(dash + 1)};
                                    //set the values to the text view
                                    walletSenseQuotesTextView.setText(walletSenseSplit[0]);
                                    walletSenseQuotesAuthorTextView.setText(walletSenseSplit[1]);
                                    String message_text = walletSenseQuotesTextView.getText().toString();
                                    String message_author = walletSenseQuotesAuthorTextView.getText().toString();
                                    //if the values are set
                                    if (message_text.equals(walletSenseSplit[0]) && message_author.equals(walletSenseSplit[1])) {
                                        // Once both views hold the split parts, the progress bar
                                        // is hidden and the quote and author are shown.
                                        progressBar.setVisibility(View.INVISIBLE);
                                        walletSenseQuotesTextView.setVisibility(View.VISIBLE);
                                        walletSenseQuotesAuthorTextView.setVisibility(View.VISIBLE);
                                    } else {
                                        progressBar.setVisibility(View.VISIBLE);
                                        walletSenseQuotesTextView.setVisibility(View.INVISIBLE);
                                        walletSenseQuotesAuthorTextView.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            // Runs when the read is refused or fails. onDataChange is then not
                            // called, so the dialog views stay as they were.
                            Toast.makeText(HomeActivity.this, "Network connection error", Toast.LENGTH_SHORT).show();
                        }
                    });

            //show the custom dialog
            builder.setView(view);
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Detaching on dismiss stops later database changes from updating the views of
                    // a closed dialog.
                    mDatabase.child("walletSense/").removeEventListener(valueEventListener);
                }
            });
            builder.create().show();
        } else {
            Toast.makeText(HomeActivity.this, "Required internet connection", Toast.LENGTH_SHORT).show();
        }
    }
    //end of common sense part


    //BACKUP RESTORE ACTION CLOUD
    private void cloudBackUp() throws FileNotFoundException {
        // Uploads Wallet.db from the app's databases folder to Firebase Storage under cloudBackup,
        // then the email name, then Wallet- with the time text and .db. Nothing is uploaded
        // without a signed-in user.
        String orderTime = getCurrentDateTime();
        FirebaseStorage storage = FirebaseStorage.getInstance();
        StorageReference mStorageRef = storage.getReference();

        String DB_PATH = "/data/data/" + this.getApplicationContext().getPackageName() + "/databases/";
        File f = new File(DB_PATH + "/Wallet.db");
        //parse email
        FirebaseUser user = mAuth.getCurrentUser();
        if (user != null) {
            String name = getUserNameFirebase(user);
            // Throws FileNotFoundException if the database file is missing. The clear-all caller
            // catches it and prints the stack trace.
            FileInputStream stream = new FileInputStream(f);
            mStorageRef
                    .child("cloudBackup/" + name + "/Wallet-" + orderTime + ".db")
                    .putStream(stream)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            try {
                                // The stream is closed in both the failure and success listeners,
                                // since the upload task reads it in the background until the task
                                // ends.
                                stream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            try {
                                stream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    });
        }
    }

    //get current date and time
    private String getCurrentDateTime() {
        // Formats the device's current time as day-month-year and a 12-hour hh field, stores it in
        // orderTime and returns it. The text becomes part of the backup file name.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
        String formattedDate = df.format(c.getTime());
        orderTime = formattedDate;
        return orderTime;
    }

    //parse name from email
    private String getUserNameFirebase(FirebaseUser user) {
        // Returns the part of the email before the first '@'; when '@' sits at index 5, that is
        // the first five characters. A null email returns null.
        String email = user.getEmail();
        int position = 0;
        if (email != null) {
            position = email.indexOf('@');
        }
        String substring = email != null ? email.substring(0, position) : email;
        return substring;
    }

    //show ad video on common sense button click
    private void showAdVideo() {
        // Shows the video only when the loaded callback has set isAdLoaded and the SDK still
        // reports the ad loaded. Otherwise the quote dialog opens without an ad.
        if (isAdLoaded) {
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            }
        }
    }

    //get random number
    public int getRandomNumberBetweenRange(int min, int max) {
        // With min 0 and max 4, Math.random() * 5 lies in [0, 5), and the int cast yields 0 to 4
        // inclusive. The loop picks again while the result equals lastRandomNumber, which starts
        // at -1; a range of one number has nothing else to pick.
        int randomNumber = ((int) (Math.random() * ((max - min) + 1))) + min;
        while (randomNumber == lastRandomNumber && max > min) {
            randomNumber = ((int) (Math.random() * ((max - min) + 1))) + min;
        }
        lastRandomNumber = randomNumber;
        return randomNumber;
    }

    //start User Profile
    private void startUserProfile() {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    //clear all transaction
    private void clearAllTransaction() {
        //transaction db helper
        Cursor cursor = transactionDbHelper.getIsVisibleTrue();
        //check if null
        if (cursor.getCount() != 0) {
            // Concatenates column 7 of each visible row. The text equals "1" only for a single row
            // holding 1: two rows give "11" and a single 0 gives "0", and both fall to the
            // no-transaction message.
            StringBuffer stringBuffer = new StringBuffer();
            while (cursor.moveToNext()) {
                //miview value return by integer
                stringBuffer.append(cursor.getInt(7));
            }
            String s = stringBuffer.toString();
            if ("1".equals(s)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Are you sure? Clear all transaction doesn't affect your current balance");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After the clear, the list is emptied and both views are reloaded from
                        // the table, so the screen matches what remains stored.
                        transactionDbHelper.clearTransactionLog();
                        transactionLogModelList.clear();
                        //set main balance
                        setMainBalanceView();
                        //transaction log view
                        transactionLog();
                        try {
                            // After the clear, the database file is uploaded to cloud storage. A
                            // missing file is only printed.
                            cloudBackUp();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
            } else {
                Toast.makeText(this, "No transaction available", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "No transaction available", Toast.LENGTH_SHORT).show();
        }
    }

    //UNDO LAST TRANSACTION
    private void undoLastTransaction() {
        //transaction db helper
        Cursor cursor = transactionDbHelper.getIsVisibleTrue();
        //check if null
        if (cursor.getCount() != 0) {
            // Same single-row "1" check as clearAllTransaction. Here, an empty cursor shows
            // nothing at all, unlike the clear path.
            StringBuffer stringBuffer = new StringBuffer();
            while (cursor.moveToNext()) {
                //miview value return by integer
                stringBuffer.append(cursor.getInt(7));
            }
            String s = stringBuffer.toString();
            if ("1".equals(s)) {
                // Runs without a confirmation dialog, then empties the list and redraws both views
                // from the table.
                transactionDbHelper.undoLastTransaction();
                Toast.makeText(this, "Last transaction deletion successful", Toast.LENGTH_SHORT).show();
                transactionLogModelList.clear();
                //set main balance
                setMainBalanceView();
                //transaction log view
                transactionLog();
            } else {
                Toast.makeText(this, "No transaction available right now", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //LOG OUT
    private void logOutUser() {
        // Signs out before starting LoginActivity, so that screen sees no current user. finish
        // keeps Back from returning here.
        FirebaseAuth.getInstance().signOut();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    //user activity
    private void startUserActivity() {
        startActivity(new Intent(this, ReportActivity.class));
    }


    @Override
    public void onRewardedVideoAdLoaded() {
        // Sets the flag only when the SDK agrees the ad is loaded.
        if (mRewardedVideoAd.isLoaded())
        isAdLoaded = true;
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    private void showVideoAd(){
        if (isAdLoaded){
            if (mRewardedVideoAd.isLoaded()){
                mRewardedVideoAd.show();
            }
        }
    }
    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Requests the next video as soon as one closes, so a later quote dialog can show one.
        loadRewardedVideoAd(ADMOB_VIDEO_ADUNIT_ID,adRequestVideo);
    }

    @Override
    public void onRewarded(RewardItem reward) {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Requests a video again after any failure code.
        loadRewardedVideoAd(ADMOB_VIDEO_ADUNIT_ID,adRequestVideo);
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Requests the next video once the current one has played through.
        loadRewardedVideoAd(ADMOB_VIDEO_ADUNIT_ID,adRequestVideo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to the ad after the activity's own resume.
        mRewardedVideoAd.resume(this);
    }

    @Override
    public void onPause() {
        // The ad pauses before the activity's own pause runs.
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the ad before the activity is torn down.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
