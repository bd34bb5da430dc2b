/*
 * Callback taking one value, used to report outcomes back to callers.
 */
package com.vallara.wodsterm.SuchMoney.onlinedb;

public interface IAction1<T> {
    void execute(T arg);
}
