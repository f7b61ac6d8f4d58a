/*
 * Mutable holder for two public strings with getters and setters: a storage key name that defaults
 * to "pattern_code", which is the key PatternLockActivity reads, and a final pattern value.
 */
package com.quavavik.mrxero.wallet.security;

public class PatternLock {

    public String savePatternKey = "pattern_code";
    public String finalPatternKey = "";

    public String getSavePatternKey() {
        return savePatternKey;
    }

    public void setSavePatternKey(String savePatternKey) {
        this.savePatternKey = savePatternKey;
    }

    public String getFinalPatternKey() {
        return finalPatternKey;
    }

    public void setFinalPatternKey(String finalPatternKey) {
        this.finalPatternKey = finalPatternKey;
    }
}
