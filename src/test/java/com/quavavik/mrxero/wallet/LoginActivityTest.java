/*
 * Builds LoginActivity under Robolectric after setting the sign-in state and stored pattern with
 * given. It checks which activity is started next and whether the screen finishes. The paths
 * covered are: no pattern, a stored pattern, an existing session, an empty field, and a refused
 * password.
 */
package com.quavavik.mrxero.wallet;

import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.quavavik.mrxero.wallet.security.PatternLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quavavik.mrxero.wallet.TestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Types into both fields, taps the button, then idles the looper so the sign-in callback runs
     * before the caller asserts.
     */
    private LoginActivity signInWith(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_email_text)).setText(email);
        ((EditText) login.findViewById(R.id.login_password_text)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        idle();
        return login;
    }

    @Test
    public void signingInWithoutAPatternOpensHome() throws Exception {
        given(null, null);
        LoginActivity login = signInWith(EMAIL, "wallet123");
        assertEquals(EMAIL, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals(HomeActivity.class, started(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void signingInWithAStoredPatternOpensTheLock() throws Exception {
        // Any non-empty stored pattern sends the user to the lock screen instead of home.
        given(null, "012");
        assertEquals(PatternLockActivity.class, started(signInWith(EMAIL, "wallet123")));
    }

    @Test
    public void aSignedInUserPassesStraightOn() throws Exception {
        // An empty stored pattern counts as none, so an existing session goes straight home
        // without tapping anything.
        given("wallet123", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(HomeActivity.class, started(login));
    }

    @Test
    public void emptyFieldsSendNothing() throws Exception {
        given(null, null);
        // The empty password is caught before Firebase is called, so no activity is started.
        LoginActivity login = signInWith(EMAIL, "");
        assertEquals("Fill out those fields", toast());
        assertNull(started(login));
    }

    @Test
    public void aRefusedSignInShowsTheError() throws Exception {
        given(null, null);
        LoginActivity login = signInWith(EMAIL, "wrong");
        // Only checks that some error toast appears, not its text.
        assertNotNull(toast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(started(login));
        assertFalse(login.isFinishing());
    }
}
