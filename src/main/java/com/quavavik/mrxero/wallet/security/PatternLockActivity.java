/*
 * Unlock screen that checks a drawn pattern against one read from Paper storage under the
 * "pattern_code" key. onCreate initialises Paper and then attaches a listener to the pattern view.
 * Only onComplete does any work: it turns the drawn dots into a string with PatternLockUtils and
 * compares that string with the stored one. A match shows "Welcome", opens HomeActivity and closes
 * this screen. A mismatch only shows "Wrong Pattern" and keeps the screen open for another try.
 */
package com.quavavik.mrxero.wallet.security;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.quavavik.mrxero.wallet.HomeActivity;
import com.quavavik.mrxero.wallet.R;

import io.paperdb.Paper;

import java.util.List;

public class PatternLockActivity extends AppCompatActivity {

    private PatternLockView mPatternLockView;

    private String savePatternKey = "pattern_code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_lock);

        // Must run before the Paper.book() read in onComplete, since that read depends on this
        // setup.
        Paper.init(this);

        mPatternLockView = findViewById(R.id.pattern_lock_view);
        mPatternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {

            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // Turns the finished dot sequence into a string so it can be compared with the
                // stored value by plain string equality.
                String password = PatternLockUtils.patternToString(mPatternLockView, pattern);

                String inputPattern = Paper.book().read(savePatternKey);

                if(inputPattern.equals(password)){
                    Toast.makeText(PatternLockActivity.this, "Welcome", Toast.LENGTH_SHORT).show();
                    startHomeActivity();
                }else{
                    Toast.makeText(PatternLockActivity.this, "Wrong Pattern", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCleared() {

            }
        });

    }

    private void startHomeActivity(){
        Intent intent = new Intent(PatternLockActivity.this, HomeActivity.class);
        startActivity(intent);
        // Closing this activity removes the lock screen from the back stack, so pressing Back in
        // HomeActivity does not return to it.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
