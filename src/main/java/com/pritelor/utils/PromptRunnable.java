package com.pritelor.utils;

/**
 * A Runnable that carries a load's result and its raw response to the code that runs it.
 */
public abstract class PromptRunnable implements Runnable {
    private boolean value;
    private String rowData;

    public void setValue(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public void setrowData(String rowData) {
        this.rowData = rowData;
    }
}
