/*
 * Callback receiving a wod result once it is added.
 */
package com.vallara.wodsterm.tools;

import com.vallara.wodsterm.db.WodResult;

public interface IaddResultCallback {
    void onAddResult(WodResult result);
}
