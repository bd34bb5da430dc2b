/*
 * Holds one name string, empty unless the constructor sets it.
 */
package com.vallara.wodsterm.SuchMoney.onlinedb;

public class OnlineEq {
    public String name = "";

    public OnlineEq() {
    }

    public OnlineEq(String name) {
        this.name = name;
    }
}
