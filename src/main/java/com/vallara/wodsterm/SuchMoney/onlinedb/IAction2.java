/*
 * Callback taking two values of independent types and returning nothing.
 */
package com.vallara.wodsterm.SuchMoney.onlinedb;

public interface IAction2<T, Q> {
    void execute(T arg1, Q arg2);
}
