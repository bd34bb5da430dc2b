/*
 * Declares one method, Notify, which takes no arguments and returns nothing, for implementers to
 * supply.
 */
package com.vallara.wodsterm.db;

public interface IDataChangeNotifier {
  void Notify();
}
