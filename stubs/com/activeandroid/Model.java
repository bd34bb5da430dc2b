/*
 * Stand-in for ActiveAndroid's Model (com.activeandroid): a row of the table named by @Table,
 * its @Column fields (public or private, in the class and its superclasses) read and written by
 * column name.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {
  private Long mId;

  public Model() {
  }

  public final Long getId() {
    return mId;
  }

  /** Inserts the row, or updates it when it was loaded or saved before. */
  public final void save() {
    ContentValues values = new ContentValues();
    try {
      for (Field field : columnFields(getClass())) {
        putValue(values, field.getAnnotation(Column.class).name(), field.get(this));
      }
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
    Table table = table(getClass());
    if (mId == null) {
      mId = ActiveAndroid.getDatabase().insert(table.name(), null, values);
    } else {
      ActiveAndroid.getDatabase().update(table.name(), values, table.id() + "=?",
          new String[] {String.valueOf(mId)});
    }
  }

  public final void delete() {
    Table table = table(getClass());
    ActiveAndroid.getDatabase().delete(table.name(), table.id() + "=?", new String[] {String.valueOf(mId)});
  }

  /** Fills the fields from the cursor's current row; columns the row lacks are left as they are. */
  public final void loadFromCursor(Cursor cursor) {
    int idIndex = cursor.getColumnIndex(table(getClass()).id());
    if (idIndex >= 0 && !cursor.isNull(idIndex))
      mId = cursor.getLong(idIndex);
    try {
      for (Field field : columnFields(getClass())) {
        int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
        if (index < 0)
          continue;
        // Fields of any other type, such as enums or Model references, are left as they are,
        // whereas ActiveAndroid reads those too.
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
          if (!type.isPrimitive())
            field.set(this, null);
        } else if (type == String.class) {
          field.set(this, cursor.getString(index));
        } else if (type == int.class || type == Integer.class) {
          field.set(this, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
          field.set(this, cursor.getLong(index));
        } else if (type == float.class || type == Float.class) {
          field.set(this, cursor.getFloat(index));
        } else if (type == double.class || type == Double.class) {
          field.set(this, cursor.getDouble(index));
        } else if (type == boolean.class || type == Boolean.class) {
          field.set(this, cursor.getInt(index) != 0);
        }
      }
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }

  static Table table(Class<?> type) {
    return type.getAnnotation(Table.class);
  }

  private static List<Field> columnFields(Class<?> type) {
    List<Field> fields = new ArrayList<>();
    for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        if (field.isAnnotationPresent(Column.class)) {
          field.setAccessible(true);
          fields.add(field);
        }
      }
    }
    return fields;
  }

  /**
   * Any other type, a Model or enum among them, is stored as toString(), whereas ActiveAndroid
   * stores a Model field as its id.
   */
  private static void putValue(ContentValues values, String column, Object value) {
    if (value == null)
      values.putNull(column);
    else if (value instanceof Integer)
      values.put(column, (Integer) value);
    else if (value instanceof Long)
      values.put(column, (Long) value);
    else if (value instanceof Float)
      values.put(column, (Float) value);
    else if (value instanceof Double)
      values.put(column, (Double) value);
    else if (value instanceof Boolean)
      values.put(column, (Boolean) value);
    else
      values.put(column, value.toString());
  }
}
