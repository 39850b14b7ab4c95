package com.pritelor.asyntask;

/**
 * Given the body that asynTask fetched, or null when the fetch failed.
 */
public interface AsyncResponse {
    void processFinish(String output);
}
