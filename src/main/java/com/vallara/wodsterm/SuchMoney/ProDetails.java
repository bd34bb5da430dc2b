/*
 * Price and description strings fixed at construction with no setters; the empty constructor
 * leaves both null.
 */
package com.vallara.wodsterm.SuchMoney;

public class ProDetails {
    private String _price;
    private String _descr;

    public String get_price() {
        return _price;
    }

    public String get_descr() {
        return _descr;
    }

    public ProDetails(String price, String descr) {
        _descr = descr;
        _price = price;
    }
    public ProDetails() {
    }
}
