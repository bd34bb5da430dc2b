/*
 * Firebase copy of a WodResult that keeps the wod by name and its time as seconds. The empty
 * constructor serves getValue in syncResults.
 */
package com.vallara.wodsterm.SuchMoney.onlinedb;

import com.vallara.wodsterm.db.WodResult;

public class OnlineResult {
    public String wod_name = "";
    public String text = "";
    public String date = "";
    public long seconds;
    public long rounds;
    public boolean is_rx;

    public OnlineResult() {
    }

    public OnlineResult(WodResult localResult) {
        // syncResults takes the wod from the path key rather than this field.
        wod_name = localResult.get_wod().Name();
        text = localResult.get_text();
        date = localResult.get_date();
        seconds = localResult.get_time();
        rounds = localResult.get_rounds();
        is_rx = localResult.isRx();
    }
}
