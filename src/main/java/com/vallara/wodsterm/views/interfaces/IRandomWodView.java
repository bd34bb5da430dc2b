/*
 * View contract that displays a single IWod alongside the inherited notifications.
 */
package com.vallara.wodsterm.views.interfaces;

import com.vallara.wodsterm.db.IWod;

public interface IRandomWodView extends INotificationShowerView {
    void showWod(IWod wod);
}
