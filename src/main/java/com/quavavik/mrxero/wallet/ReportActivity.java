package com.quavavik.mrxero.wallet;

import android.support.v7.app.AppCompatActivity;

/**
 * Named by HomeActivity.startUserActivity only; the activity graph item shows "Coming Soon!".
 */
public class ReportActivity extends AppCompatActivity {
}
