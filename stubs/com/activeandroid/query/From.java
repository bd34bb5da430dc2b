/*
 * Stand-in for ActiveAndroid's From (com.activeandroid.query): the rest of a Select.
 */
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.List;

public final class From {
  private final Class<? extends Model> mType;
  private final String mColumns;
  private final StringBuilder mWhere = new StringBuilder();
  private final List<String> mArguments = new ArrayList<>();
  private String mGroupBy;
  private String mOrderBy;

  From(Class<? extends Model> type, String columns) {
    mType = type;
    mColumns = columns;
  }

  public From where(String clause, Object... args) {
    if (mWhere.length() > 0)
      mWhere.append(" AND ");
    mWhere.append('(').append(clause).append(')');
    // Each argument is bound as String.valueOf text, so true goes in as "true", whereas
    // ActiveAndroid binds a boolean as 1 or 0.
    for (Object arg : args)
      mArguments.add(String.valueOf(arg));
    return this;
  }

  public From groupBy(String groupBy) {
    mGroupBy = groupBy;
    return this;
  }

  public From orderBy(String orderBy) {
    mOrderBy = orderBy;
    return this;
  }

  public <T extends Model> List<T> execute() {
    return query(null);
  }

  public <T extends Model> T executeSingle() {
    List<T> rows = query("1");
    return rows.isEmpty() ? null : rows.get(0);
  }

  private <T extends Model> List<T> query(String limit) {
    StringBuilder sql = new StringBuilder("SELECT ").append(mColumns)
        .append(" FROM ").append(mType.getAnnotation(Table.class).name());
    if (mWhere.length() > 0)
      sql.append(" WHERE ").append(mWhere);
    if (mGroupBy != null)
      sql.append(" GROUP BY ").append(mGroupBy);
    if (mOrderBy != null)
      sql.append(" ORDER BY ").append(mOrderBy);
    if (limit != null)
      sql.append(" LIMIT ").append(limit);
    try (Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql.toString(), mArguments.toArray(new String[0]))) {
      List<T> rows = new ArrayList<>();
      while (cursor.moveToNext()) {
        @SuppressWarnings("unchecked")
        T row = (T) mType.getDeclaredConstructor().newInstance();
        row.loadFromCursor(cursor);
        rows.add(row);
      }
      return rows;
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }
}
