/*
 * Immutable pair of price and description strings; built with the no-argument constructor, both
 * getters return null.
 */
package com.vallara.wodsterm.SuchMoney;

public class DonateDetails {
    private String _price;
    private String _descr;

    public String get_price() {
        return _price;
    }

    public String get_descr() {
        return _descr;
    }

    public DonateDetails(String price, String descr) {
        _descr = descr;
        _price = price;
    }
    public DonateDetails() {
    }
}
