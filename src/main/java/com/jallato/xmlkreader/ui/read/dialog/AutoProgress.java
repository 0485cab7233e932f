/*
 * Holds one lazily created, shared flag telling whether auto scrolling is stopped.
 */
package com.jallato.xmlkreader.ui.read.dialog;

/**
 * State of auto scrolling: stopped or running.
 */
public class AutoProgress {
    private static AutoProgress instance;
    /**
     * Starts false, so a new instance reads as running until setStop(true).
     */
    private boolean isStop;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized AutoProgress getInstance() {
        if (instance == null) {
            instance = new AutoProgress();
        }
        return instance;
    }

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }
}
