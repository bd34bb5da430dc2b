/*
 * Copies a PersonalResult field for field for storage in Firebase; createResult builds a
 * PersonalResult back from it.
 */
package com.vallara.wodsterm.SuchMoney.onlinedb;

import com.vallara.wodsterm.db.PersonalResult;

public class OnlineRecord {
    public String name = "";
    public int value;
    public String text = "";
    public String date = "";
    public int timestamt = 0;

    /**
     * Firebase's getValue needs this empty constructor to build instances before filling the
     * public fields.
     */
    public OnlineRecord() {

    }

    public OnlineRecord(PersonalResult result) {
        name = result.getExName();
        value = result.getValue();
        text = result.getText();
        date = result.getDate();
        timestamt = result.getTimestamp();
    }

    public static PersonalResult createResult(OnlineRecord or) {
        return new PersonalResult(or.name, or.value, or.text, or.date, or.timestamt);
    }
}
