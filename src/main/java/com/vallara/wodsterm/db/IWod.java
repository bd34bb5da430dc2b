/*
 * Declares only getters, with no setters: id, name, WodType, rounds, time, texts, notes, picture
 * Uri, liked and done flags, and tabata work and rest seconds.
 */
package com.vallara.wodsterm.db;

import android.net.Uri;

import com.vallara.wodsterm.app.addwodstuff.utils.WodType;

public interface IWod {
  String CustomNote();

  WodType TaskType();

  int Id();

  String Name();

  int Rounds();

  long Time();

  String TaskText();

  boolean IsLiked();

  boolean isDone();

  Uri Picture();

  String Notes();

  String Task();

  int getTabataWorkSeconds();

  int getTabataRestSeconds();
}
