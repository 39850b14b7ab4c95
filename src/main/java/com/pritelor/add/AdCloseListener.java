package com.pritelor.add;

/**
 * Told when a reward video closes, and whether it earned the reward.
 */
public interface AdCloseListener {
    void onAdClosed(boolean rewarded);
}
