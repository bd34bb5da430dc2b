package com.vallara.wodsterm.app.improvedtimer.interfaces;

/**
 * Each state carries a distinct single-bit value, so values can be OR-ed into masks.
 */
public enum TimerState {
    /**
     * Timer is stopped
     */
    STOPPED(0x1),
    /**
     * Timer was started
     */
    STARTED(0x2),
    /**
     * Timer was paused
     */
    PAUSED(0x4),
    /**
     * Tabata work interval started
     */
    TABATA_WORK_STARTED(0x8),
    /**
     * Tabata work interval paused
     */
    TABATA_WORK_PAUSED(0x10),
    /**
     * Tabata rest interval started
     */
    TABATA_REST_STARTED(0x20),
    /**
     * Tabata rest interval paused
     */
    TABATA_REST_PAUSED(0x40),
    /**
     * Preparation interval started
     */
    PREPARATION(0x80),
    /**
     * Workout finished
     */
    FINISHED(0x100),
    /**
     * Workout completed
     */
    COMPLETED(0x400);

    private final int mValue;

    TimerState(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * True for any running state: plain, work or rest. PREPARATION does not count as started.
     */
    public boolean isStarted() {
        return mValue == STARTED.getValue() ||
                mValue == TABATA_REST_STARTED.getValue() ||
                mValue == TABATA_WORK_STARTED.getValue();
    }

    /**
     * True for any of the three paused states.
     */
    public boolean isPaused() {
        return mValue == PAUSED.getValue() ||
                mValue == TABATA_REST_PAUSED.getValue() ||
                mValue == TABATA_WORK_PAUSED.getValue();

    }
}
