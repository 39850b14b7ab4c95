package com.pritelor.EventListener;

/**
 * Told the outcome of an Event popup: "success" or "failed".
 */
public interface OnEventListener {
	void callback_(String result);
}
