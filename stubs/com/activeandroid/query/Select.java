/*
 * Stand-in for ActiveAndroid's Select (com.activeandroid.query): SELECT [columns] FROM the model's
 * table, with where clauses joined by AND, GROUP BY and ORDER BY; rows come back as models.
 */
package com.activeandroid.query;

import android.text.TextUtils;

public final class Select {
  private final String mColumns;

  public Select() {
    mColumns = "*";
  }

  public Select(String... columns) {
    mColumns = TextUtils.join(", ", columns);
  }

  public From from(Class<? extends com.activeandroid.Model> table) {
    return new From(table, mColumns);
  }
}
