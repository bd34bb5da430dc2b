/*
 * Integer ids for the bindable property names used by the data binding layouts, numbered 0 to 36
 * in alphabetical order. InnerBrLookup in DataBinderMapperImpl holds the same numbers and names
 * and turns an id back into its name.
 */
package com.vallara.wodsterm.app;

public class BR {
  /**
   * Id 0 is the data binding library's marker for a change to every property of an observable, not
   * one named field.
   */
  public static final int _all = 0;

  public static final int artist = 1;

  public static final int currentRound = 2;

  public static final int exName = 3;

  public static final int hoursText = 4;

  public static final int imageUri = 5;

  public static final int isChecked = 6;

  public static final int isDoneVisible = 7;

  public static final int isHoursVisible = 8;

  public static final int isLoggedIn = 9;

  public static final int isMainButtonVisible = 10;

  public static final int isMusicEnabled = 11;

  public static final int isPaused = 12;

  public static final int isPrepareVisible = 13;

  public static final int isPro = 14;

  public static final int isRoundsVisible = 15;

  public static final int minutes = 16;

  public static final int name = 17;

  public static final int presenter = 18;

  public static final int resultText = 19;

  public static final int resultValue = 20;

  public static final int rounds = 21;

  public static final int tabataRestSeconds = 22;

  public static final int tabataRoundsNote = 23;

  public static final int tabataTextState = 24;

  public static final int tabataWorkSeconds = 25;

  public static final int time = 26;

  public static final int timerType = 27;

  public static final int tp = 28;

  public static final int userAccount = 29;

  public static final int wodName = 30;

  public static final int wodNotes = 31;

  public static final int wodTask = 32;

  public static final int wodTaskText = 33;

  public static final int wodTitle = 34;

  public static final int wodType = 35;

  /**
   * Highest id. The name table in InnerBrLookup is sized 37 to hold ids 0 through 36.
   */
  public static final int wodsLoadingAvalible = 36;
}
