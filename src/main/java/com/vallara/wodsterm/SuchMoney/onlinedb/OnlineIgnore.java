package com.vallara.wodsterm.SuchMoney.onlinedb;

/**
 * Holds a single ex string, empty by default.
 */
public class OnlineIgnore {
    public String ex = "";

    public OnlineIgnore() {
    }

    public OnlineIgnore(String ex) {
        this.ex = ex;
    }
}
