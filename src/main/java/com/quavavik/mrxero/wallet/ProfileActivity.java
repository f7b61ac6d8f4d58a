/*
 * Shows the signed-in Firebase user's photo, name and email, and lets the user set or change an
 * unlock pattern kept in Paper under one key. The pattern button first offers a rewarded video ad.
 * If a non-empty pattern is stored, the user must confirm it in one dialog before a second dialog
 * takes and saves the new one; otherwise that second dialog opens directly. The fingerprint button
 * only checks the device and reports each result as a toast. The rewarded ad is requested in
 * onCreate and requested again after it closes, completes or fails, and onStart sends the user to
 * login when no one is signed in.
 */
package com.quavavik.mrxero.wallet;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.bumptech.glide.Glide;
import com.quavavik.mrxero.wallet.security.PatternLock;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import io.paperdb.Paper;

import java.util.List;
import java.util.Objects;

/**
 * One onClick serves both set_pattern_btn and set_fingerprint_btn, and the rewarded-ad callbacks
 * below receive the ad events because this activity is registered as the ad listener in onCreate.
 */
public class ProfileActivity extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener
{
    private ImageView userProfileImage;
    private TextView userNameText, toolbarTitle, userEmailText;
    private FirebaseAuth mAuth;
    private Button setPatternBtn, setFingerprintBtn;
    private String savePattern;
    /**
     * Reassigned to whichever dialog's view was inflated last; each onComplete callback reads this
     * field to turn the drawn dots into a string, so it must point at the view that is currently
     * drawing.
     */
    private PatternLockView mPatternLockView;
    private PatternLock patternLock;
    private String TAG = "profileActivity";
    /**
     * savePatternKey must match the key PatternLockActivity reads the pattern under.
     * finalPatternValue starts as "", so Save refuses to store anything until a pattern has been
     * drawn.
     */
    private String savePatternKey = "pattern_code", finalPatternValue = "";
    private KeyguardManager keyguardManager;
    private FingerprintManager fingerprintManager;
    private FingerprintManager.CryptoObject cryptoObject;
    private RewardedVideoAd mRewardedVideoAd;
    private AdRequest adRequestVideo;
    /**
     * Only onRewardedVideoAdLoaded sets this, and nothing here sets it back to false. That is why
     * showVideoAd also checks isLoaded() before showing.
     */
    Boolean isAdLoaded = false;
    String ADMOB_VIDEO_ADUNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        mAuth = FirebaseAuth.getInstance();

        // This runs in onCreate, before onStart checks for a user, so with no one signed in
        // getCurrentUser returns null and the catch shows an error toast just before the redirect
        // to LoginActivity.
        showUserProfile();
        onSetPatternBtnClick();

        //ToolBar
        Toolbar toolbar = findViewById(R.id.profile_activity_toolbar);
        setSupportActionBar(toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(toolbar.getTitle());
        // Turning off the built-in title leaves only the custom toolbar_title TextView, which was
        // given the toolbar's title text just above.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        //ADMob banner Ad
        AdView mAdView = findViewById(R.id.adViewProfileActivity);
        // The SDK is initialised here, before either the banner or the rewarded video ad is
        // requested.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //ADMob Rewarded Video Ad
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is registered before the first load so that onRewardedVideoAdLoaded, which
        // sets isAdLoaded, reaches this activity.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        adRequestVideo = new AdRequest.Builder().build();
        loadRewardedVideoAd(ADMOB_VIDEO_ADUNIT_ID, adRequestVideo);

        Paper.init(this);
        savePattern = Paper.book().read(savePatternKey);

        //Fingerprint Login
        setFingerprintBtn = findViewById(R.id.set_fingerprint_btn);
        setFingerprintBtn.setOnClickListener(this);
    }

    /**
     * Every request for a rewarded video goes through here: from onCreate and again from the
     * closed, completed and failed callbacks, with the same ad unit and request.
     */
    private void loadRewardedVideoAd(String adUnitId, AdRequest adRequest)
    {
        mRewardedVideoAd.loadAd(adUnitId, adRequest);
    }

    /**
     * Registers the click listener and picks the label: any non-null stored value, even an empty
     * string, gives "Change Pattern"; otherwise the label from the layout stays.
     */
    private void onSetPatternBtnClick()
    {
        setPatternBtn = findViewById(R.id.set_pattern_btn);
        setPatternBtn.setOnClickListener(this);
        String oldPattern = Paper.book().read(savePatternKey);
        if (oldPattern != null)
            setPatternBtn.setText("Change Pattern");
    }

    private void showUserProfile()
    {
        try
        {
            userProfileImage = findViewById(R.id.user_profile_image);
            userNameText = findViewById(R.id.user_name_text);
            userEmailText = findViewById(R.id.user_email_text);
            FirebaseUser user = mAuth.getCurrentUser();
            // thumbnail(0.5f) has Glide show a half-size version first. If the user has no photo
            // URL, requireNonNull throws before the name and email are set, and the catch below
            // logs and toasts the message.
            Glide.with(this).load(Objects.requireNonNull(user.getPhotoUrl()).toString()).thumbnail(0.5f).into(userProfileImage);
            userNameText.setText(user.getDisplayName());
            userEmailText.setText(user.getEmail());
        } catch (Exception e)
        {
            String error = e.getMessage();
            Log.d(TAG, "showUserProfile: " + error);
            Toast.makeText(this, "Error: " + error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        try
        {
            FirebaseUser currentUser = mAuth.getCurrentUser();
            // Runs each time the activity becomes visible; finish() takes this screen off the back
            // stack, so pressing back on the login screen does not return here.
            if (currentUser == null)
            {
                startActivity(new Intent(ProfileActivity.this, LoginActivity.class));
                finish();
            }
        } catch (Exception e)
        {
            String error = e.getMessage();
            Toast.makeText(this, "Error: " + error, Toast.LENGTH_SHORT).show();
            Log.d(TAG, "onStart: " + error);
        }
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed finishes this activity, and a new HomeActivity is then started
        // explicitly, so back leads to HomeActivity rather than to whatever screen was below.
        super.onBackPressed();
        startActivity(new Intent(ProfileActivity.this, HomeActivity.class));
        finish();
    }

    @Override
    public void onClick(View v)
    {
        int clicked = v.getId();
        if (clicked == R.id.set_pattern_btn)
        {
            // The ad is shown only if one has loaded. The dialog flow below continues at once
            // either way and does not wait for the ad.
            showVideoAd();
            String savePatternKeyValue = Paper.book().read(savePatternKey);
            // A stored non-empty pattern must be confirmed before it can be changed; null or ""
            // goes to the first-time branch below.
            if (savePatternKeyValue != null && !savePatternKeyValue.equals(""))
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = getLayoutInflater().inflate(R.layout.pattern_lock_confirm, null);
                builder.setView(view);
                final AlertDialog dialogTemp = builder.create();
                dialogTemp.show();
                mPatternLockView = view.findViewById(R.id.pattern_lock_view);
                mPatternLockView.addPatternLockListener(new PatternLockViewListener()
                {
                    @Override
                    public void onStarted()
                    {

                    }

                    @Override
                    public void onProgress(List<PatternLockView.Dot> progressPattern)
                    {

                    }

                    @Override
                    public void onComplete(List<PatternLockView.Dot> pattern)
                    {
                        // patternToString encodes the dots in the order they were drawn, so the
                        // plain string comparison below matches only the same dots in the same
                        // order.
                        String patternValue = PatternLockUtils.patternToString(mPatternLockView, pattern);
                        String fromDB = Paper.book().read(savePatternKey);
                        if (fromDB.equals(patternValue))
                        {
                            // On a match the confirm dialog closes and a second dialog for the new
                            // pattern opens. On a mismatch only a toast appears, and the confirm
                            // dialog stays open for another try.
                            dialogTemp.cancel();
                            AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
                            View view = getLayoutInflater().inflate(R.layout.pattern_lock, null);
                            builder.setView(view);
                            AlertDialog dialog = builder.create();
                            mPatternLockView = view.findViewById(R.id.pattern_lock_view);
                            mPatternLockView.addPatternLockListener(new PatternLockViewListener()
                            {
                                @Override
                                public void onStarted()
                                {

                                }

                                @Override
                                public void onProgress(List<PatternLockView.Dot> progressPattern)
                                {

                                }

                                @Override
                                public void onComplete(List<PatternLockView.Dot> pattern)
                                {
                                    // Each finished drawing overwrites the value, so Save stores
                                    // the most recent drawing.
                                    finalPatternValue = PatternLockUtils.patternToString(mPatternLockView, pattern);
                                }

                                @Override
                                public void onCleared()
                                {

                                }
                            });
                            Button savePatternBtn = view.findViewById(R.id.save_pattern_btn);
                            savePatternBtn.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    // finalPatternValue is a field and is not reset when a dialog
                                    // opens, so this check fails only while no pattern has been
                                    // drawn since the activity started.
                                    if (!finalPatternValue.equals(""))
                                    {
                                        Paper.book().write(savePatternKey, finalPatternValue);
                                        Toast.makeText(ProfileActivity.this, "Successful", Toast.LENGTH_SHORT).show();
                                        // In this change branch the user stays on the profile
                                        // screen after saving. The first-time branch below goes on
                                        // to HomeActivity.
                                        dialog.cancel();
                                    } else
                                        Toast.makeText(ProfileActivity.this, "Pattern can't be empty!", Toast.LENGTH_SHORT).show();
                                }
                            });
                            dialog.show();
                        }
                        else
                            Toast.makeText(ProfileActivity.this, "Wrong Pattern", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCleared()
                    {

                    }
                });
            } else
            {
                // Any exception while building or showing the dialog is caught and shown as a
                // toast with its message.
                try
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View view = getLayoutInflater().inflate(R.layout.pattern_lock, null);
                    builder.setView(view);
                    final AlertDialog dialog = builder.create();
                    mPatternLockView = view.findViewById(R.id.pattern_lock_view);
                    mPatternLockView.addPatternLockListener(new PatternLockViewListener()
                    {
                        @Override
                        public void onStarted()
                        {

                        }

                        @Override
                        public void onProgress(List<PatternLockView.Dot> progressPattern)
                        {

                        }

                        @Override
                        public void onComplete(List<PatternLockView.Dot> pattern)
                        {
                            finalPatternValue = PatternLockUtils.patternToString(mPatternLockView, pattern);
                        }

                        @Override
                        public void onCleared()
                        {

                        }
                    });
                    Button savePatternBtn = view.findViewById(R.id.save_pattern_btn);
                    savePatternBtn.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (!finalPatternValue.equals(""))
                            {
                                Paper.book().write(savePatternKey, finalPatternValue);
                                Toast.makeText(ProfileActivity.this, "Successful", Toast.LENGTH_SHORT).show();
                                dialog.cancel();
                                // After the first pattern is saved, HomeActivity opens and this
                                // activity finishes.
                                startHomeActivity();
                            } else
                                Toast.makeText(ProfileActivity.this, "Pattern can't be empty!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    dialog.show();
                } catch (Exception e)
                {
                    String error = e.getMessage();
                    Toast.makeText(this, "Error: " + error, Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "onClick: " + error);
                }
            }
        }
        if (clicked == R.id.set_fingerprint_btn)
        {
            // FingerprintManager exists only from Android M (API 23), so older devices get only a
            // toast and the ad.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                showVideoAd();
                keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
                // Each check only shows a toast and does not stop the checks after it, so several
                // messages can queue up. "Coming Soon" is shown in every case. A device without
                // fingerprint hardware may have no FingerprintManager at all.
                if (fingerprintManager == null || !fingerprintManager.isHardwareDetected())
                    Toast.makeText(this, "Your device doesn't support fingerprint authentication", Toast.LENGTH_SHORT).show();
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
                    Toast.makeText(this, "Please enable the fingerprint permission", Toast.LENGTH_SHORT).show();
                if (fingerprintManager != null && !fingerprintManager.hasEnrolledFingerprints())
                    Toast.makeText(this, "No fingerprint configured. Please register at least one fingerprint in your device's Settings", Toast.LENGTH_SHORT).show();
                // keyguardManager is used without a null check, unlike fingerprintManager above.
                if (!keyguardManager.isKeyguardSecure())
                    Toast.makeText(this, "Please enable lockscreen security in your device's Settings", Toast.LENGTH_SHORT).show();
                Toast.makeText(this, "Coming Soon", Toast.LENGTH_SHORT).show();
            } else
            {
                Toast.makeText(this, "Required Android Marshmallow", Toast.LENGTH_SHORT).show();
                showVideoAd();
            }
        }
    }

    private void startHomeActivity()
    {
        // finish() removes this activity so that back from HomeActivity does not return to the
        // profile.
        startActivity(new Intent(ProfileActivity.this, HomeActivity.class));
        finish();
    }

    @Override
    public void onRewardedVideoAdLoaded()
    {
        // isLoaded() is checked again so that the flag is set only when the ad really reports
        // itself ready.
        if (mRewardedVideoAd.isLoaded())
            isAdLoaded = true;
    }

    @Override
    public void onRewarded(RewardItem reward)
    {

    }

    @Override
    public void onRewardedVideoAdOpened()
    {

    }

    @Override
    public void onRewardedVideoStarted()
    {

    }

    @Override
    public void onRewardedVideoAdClosed()
    {
        // A rewarded ad that has been shown is used up, so a new one is requested for the next
        // click.
        loadRewardedVideoAd(ADMOB_VIDEO_ADUNIT_ID, adRequestVideo);
    }

    private void showVideoAd()
    {
        // Does nothing unless both the flag and the SDK report a loaded ad, so clicks work the
        // same whether or not an ad is ready.
        if (isAdLoaded && mRewardedVideoAd.isLoaded())
            mRewardedVideoAd.show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication()
    {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i)
    {
        // The request is repeated at once with the same ad unit and request, with no delay or
        // retry limit.
        loadRewardedVideoAd(ADMOB_VIDEO_ADUNIT_ID, adRequestVideo);
    }

    @Override
    public void onRewardedVideoCompleted()
    {
        // A completed video also triggers a new request, as closing the ad does.
        loadRewardedVideoAd(ADMOB_VIDEO_ADUNIT_ID, adRequestVideo);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Resumes the rewarded ad after the activity resumes; onPause pauses it before super, and
        // onDestroy releases it before super.
        mRewardedVideoAd.resume(this);
    }

    @Override
    public void onPause()
    {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
