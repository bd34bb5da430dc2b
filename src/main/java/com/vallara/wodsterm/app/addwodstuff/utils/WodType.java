package com.vallara.wodsterm.app.addwodstuff.utils;

/**
 * The kind of a wod's task, stored in wods_*.wod_task_type by its 1-based value. The values are
 * contiguous and follow R.array.wod_task_types_strings.
 */
public enum WodType {
  FOR_TIME(1),
  AMRAP(2),
  TABATA(3),
  EMOM(4),
  MAX(5);

  private final int mValue;

  WodType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  /**
   * A value outside 1..5 gives FOR_TIME, so a row always has a type.
   */
  public static WodType fromInt(int value) {
    for (WodType type : values()) {
      if (type.mValue == value)
        return type;
    }
    return FOR_TIME;
  }
}
