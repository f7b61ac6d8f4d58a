/* Stand-in for the pattern lock view library's helpers. */
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {
    private PatternLockUtils() {
    }

    /** One digit per dot, row * 3 + column; "" for a null pattern. */
    public static String patternToString(PatternLockView view, List<PatternLockView.Dot> pattern) {
        StringBuilder sb = new StringBuilder();
        if (pattern != null) {
            for (PatternLockView.Dot dot : pattern) {
                sb.append(dot.getRow() * 3 + dot.getColumn());
            }
        }
        return sb.toString();
    }
}
