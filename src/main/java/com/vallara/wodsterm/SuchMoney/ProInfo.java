package com.vallara.wodsterm.SuchMoney;

/**
 * The pro state as BillingRepository publishes it: the value now and the one before. A change
 * has the two differ; the steady state has them equal.
 */
public class ProInfo {
    private final boolean mNowValue;
    private final boolean mPrevValue;

    public ProInfo(boolean nowValue, boolean prevValue) {
        mNowValue = nowValue;
        mPrevValue = prevValue;
    }

    public boolean getNowValue() {
        return mNowValue;
    }

    public boolean getPrevValue() {
        return mPrevValue;
    }
}
