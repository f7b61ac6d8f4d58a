package com.quavavik.mrxero.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.PatternLockView;
import com.google.firebase.auth.FirebaseAuth;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.paperdb.Paper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the tests: the signed-in user, the stored pattern, drawing on a pattern view.
 */
final class TestSupport {
    static final String EMAIL = "demo@wallet.test";

    private TestSupport() {
    }

    /** Signs the listed account in, or everyone out with null, and sets the stored pattern. */
    static void given(String password, String pattern) {
        FirebaseAuth.getInstance().signOut();
        if (password != null)
            FirebaseAuth.getInstance().signInWithEmailAndPassword(EMAIL, password);
        Paper.init(RuntimeEnvironment.getApplication());
        if (pattern == null)
            Paper.book().delete("pattern_code");
        else
            Paper.book().write("pattern_code", pattern);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The activity that the given one started last, or null. */
    static Class<?> started(Activity activity) throws ClassNotFoundException {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : Class.forName(intent.getComponent().getClassName());
    }

    /** Lays the list out so that its rows are there to read. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Draws a pattern through the given dots (row * 3 + column) with one finger. */
    static void draw(PatternLockView view, int... dots) {
        view.layout(0, 0, 300, 300);
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            touch(view, action, dots[i]);
        }
        touch(view, MotionEvent.ACTION_UP, dots[dots.length - 1]);
        idle();
    }

    private static void touch(PatternLockView view, int action, int dot) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, dot % 3 * 100 + 50, dot / 3 * 100 + 50, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
