/*
 * Callback receiving an added wod; it extends Serializable, so implementations can be serialized.
 */
package com.vallara.wodsterm.tools;

import com.vallara.wodsterm.db.IWod;

import java.io.Serializable;

public interface IAddWodCallback extends Serializable {
    void onAddWod(IWod wod);
}
