/*
 * Callback through which a caller asks for an interstitial ad by unit name.
 */
package com.vallara.wodsterm.tools;

public interface IAdProvider {
    void showInterstitial(String adUnitName);
}
