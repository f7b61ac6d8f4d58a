/*
 * Starts the lock screen for a signed-in user whose stored pattern is "0125", then draws on its
 * pattern view. Only drawing the same dots, 0, 1, 2 and 5, should open home and finish the lock.
 */
package com.quavavik.mrxero.wallet;

import com.andrognito.patternlockview.PatternLockView;
import com.quavavik.mrxero.wallet.security.PatternLockActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quavavik.mrxero.wallet.TestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PatternLockActivityTest {
    private PatternLockActivity lock;

    @Before
    public void setUp() {
        // TestSupport.draw numbers dots as row * 3 + column, so "0125" is drawn as dots 0, 1, 2
        // and 5.
        given("wallet123", "0125");
        lock = Robolectric.buildActivity(PatternLockActivity.class).setup().get();
    }

    @Test
    public void theStoredPatternOpensHome() throws Exception {
        draw((PatternLockView) lock.findViewById(R.id.pattern_lock_view), 0, 1, 2, 5);
        assertEquals("Welcome", toast());
        assertEquals(HomeActivity.class, started(lock));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void anotherPatternKeepsTheLock() throws Exception {
        // A prefix of the stored pattern, 0, 1, 2, is still wrong; the lock stays open.
        draw((PatternLockView) lock.findViewById(R.id.pattern_lock_view), 0, 1, 2);
        assertEquals("Wrong Pattern", toast());
        assertNull(started(lock));
        assertFalse(lock.isFinishing());
    }
}
