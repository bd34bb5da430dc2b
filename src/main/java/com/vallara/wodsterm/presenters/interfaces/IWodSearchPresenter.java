/*
 * Search-screen contract that extends the shared WOD actions with name and exercise filtering,
 * exercise suggestions, equipment filtering, WOD copying, statistics events and an attach step
 * that can load WODs.
 */
package com.vallara.wodsterm.presenters.interfaces;

import android.content.Context;

import com.vallara.wodsterm.db.Equip;
import com.vallara.wodsterm.db.IWod;
import com.vallara.wodsterm.tools.EventCollector;

import java.util.List;

public interface IWodSearchPresenter extends IWodWorkerPresenter {
  void setSearchQuery(String query);

  void setWodExcersizes(List<String> wodExcers);

  List<String> getExcersisesList(String part);

  void onViewsReady();

  void sendStatEvent(EventCollector.Events appOpen, String s);

  void attachPresenter(Context context);

  List<Equip> getEquipmentList();

  void filterEquipments(List<Equip> equips);

  boolean isEqAvailable();

  void copyWodToMine(IWod model);
}
