/*
 * View contract adding a loading indicator and delayed posting of tasks.
 */
package com.vallara.wodsterm.views.interfaces;

public interface ICloudView extends INotificationShowerView {
    void showLoading(boolean show, int messageId);
    void post(Runnable runnable, int delayMs);


}
