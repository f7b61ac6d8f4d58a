/*
 * Opens ProfileActivity with a given stored pattern and works its set-pattern and fingerprint
 * buttons. The pattern is drawn in the dialog that opens, and the test reads back what Paper holds
 * under "pattern_code". The tests cover saving a first pattern, refusing an empty one, changing a
 * pattern after confirming the old one, and the fingerprint button. They also check that a
 * signed-out user is sent back to sign-in.
 */
package com.quavavik.mrxero.wallet;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import io.paperdb.Paper;

import static com.quavavik.mrxero.wallet.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * Passing null deletes any stored pattern, so the screen opens as for a user without one.
     */
    private ProfileActivity open(String pattern) {
        given("wallet123", pattern);
        return Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    private PatternLockView patternView() {
        // Always reads the latest dialog, so after confirming the old pattern this returns the new
        // dialog, not the first one.
        return (PatternLockView) dialog().findViewById(R.id.pattern_lock_view);
    }

    @Test
    public void showsTheSignedInUser() {
        ProfileActivity profile = open(null);
        assertEquals("Demo User", ((TextView) profile.findViewById(R.id.user_name_text)).getText().toString());
        assertEquals(EMAIL, ((TextView) profile.findViewById(R.id.user_email_text)).getText().toString());
        // Confirms the toolbar's up item is handled by the activity.
        assertTrue(shadowOf(profile).clickMenuItem(android.R.id.home));
    }

    @Test
    public void theFirstPatternIsSavedAndHomeOpens() throws Exception {
        ProfileActivity profile = open(null);
        profile.findViewById(R.id.set_pattern_btn).performClick();
        draw(patternView(), 0, 1, 2, 5);
        dialog().findViewById(R.id.save_pattern_btn).performClick();
        assertEquals("Successful", toast());
        // The saved string is the drawn dot indices in order; dots 0, 1, 2, 5 give "0125".
        assertEquals("0125", Paper.book().read("pattern_code"));
        assertEquals(HomeActivity.class, started(profile));
    }

    @Test
    public void anEmptyPatternIsNotSaved() throws Exception {
        ProfileActivity profile = open(null);
        profile.findViewById(R.id.set_pattern_btn).performClick();
        // Saving without drawing is refused, and nothing is written or started.
        dialog().findViewById(R.id.save_pattern_btn).performClick();
        assertEquals("Pattern can't be empty!", toast());
        assertNull(Paper.book().read("pattern_code"));
        assertNull(started(profile));
    }

    @Test
    public void changingThePatternNeedsTheOldOneFirst() throws Exception {
        // With a pattern stored, the button reads "Change Pattern" and first asks for the old one.
        ProfileActivity profile = open("0125");
        Button setPattern = (Button) profile.findViewById(R.id.set_pattern_btn);
        assertEquals("Change Pattern", setPattern.getText().toString());
        setPattern.performClick();
        PatternLockView confirm = patternView();
        // A wrong old pattern keeps the same confirm view open for another try. The right one
        // opens the dialog for the new pattern.
        draw(confirm, 3, 4, 5);
        assertEquals("Wrong Pattern", toast());
        draw(confirm, 0, 1, 2, 5);
        draw(patternView(), 6, 4, 2);
        dialog().findViewById(R.id.save_pattern_btn).performClick();
        assertEquals("Successful", toast());
        assertEquals("642", Paper.book().read("pattern_code"));
        // Unlike a first save, a change saves "642" without opening home.
        assertNull(started(profile));
    }

    @Test
    public void theFingerprintButtonIsNotReadyYet() {
        open(null).findViewById(R.id.set_fingerprint_btn).performClick();
        assertEquals("Coming Soon", toast());
    }

    @Test
    public void theFingerprintButtonWorksWithoutFingerprintHardware() {
        // With the fingerprint service marked unavailable, the button still shows "Coming Soon"
        // and also shows a no-support toast.
        ShadowServiceManager.setServiceAvailability(Context.FINGERPRINT_SERVICE, false);
        open(null).findViewById(R.id.set_fingerprint_btn).performClick();
        assertEquals("Coming Soon", toast());
        assertTrue(ShadowToast.showedToast("Your device doesn't support fingerprint authentication"));
    }

    @Test
    public void aSignedOutUserIsSentToSignIn() throws Exception {
        // Signs everyone out, so building the screen must send the user to sign-in and finish.
        given(null, null);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals(LoginActivity.class, started(profile));
        assertTrue(profile.isFinishing());
    }
}
