package com.vallara.wodsterm.SuchMoney.onlinedb;

/**
 * Holds one name string, empty unless the constructor sets it.
 */
public class OnlineEx {
    public String name =  "";

    public OnlineEx() {
    }

    public OnlineEx(String name) {
        this.name = name;
    }
}
