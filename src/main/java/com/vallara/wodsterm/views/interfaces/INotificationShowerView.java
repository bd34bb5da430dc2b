/*
 * Base view contract for messages, given as text or resource id, and for modal dialogs with
 * confirm and cancel callbacks.
 */
package com.vallara.wodsterm.views.interfaces;

import com.vallara.wodsterm.SuchMoney.onlinedb.IAction1;

public interface INotificationShowerView {
    void showNotification(String message);
    void showNotification(int messageId);
    /**
     * Turns a message id into its text.
     */
    String getStringResource(int messageId);
    void showModalDialog(int messageId, IAction1<Integer> posAction, IAction1<Integer> negAction);
}
