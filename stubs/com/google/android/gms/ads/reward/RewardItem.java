/* Stand-in for the mobile ads reward item (never handed out). */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
