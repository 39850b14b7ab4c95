/*
 * Stand-in for com.github.skydoves:elasticviews, which is not served here: only what the app calls.
 */
package com.skydoves.elasticviews;

public interface ElasticFinishListener {
    void onFinished();
}
