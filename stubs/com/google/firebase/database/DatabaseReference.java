/*
 * Stand-in for the Firebase Realtime Database's DatabaseReference: a path into the in-process
 * tree. setValue stores objects through Gson (fields by name, enums by name) and null deletes;
 * single-value reads answer later on the main thread with a copy of what is stored.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
  static final Gson GSON = new Gson();
  private final FirebaseDatabase mDatabase;
  private final String[] mPath;

  DatabaseReference(FirebaseDatabase database, String[] path) {
    mDatabase = database;
    mPath = path;
  }

  /**
   * Segments are not checked; the real child throws DatabaseException on keys containing . # $ [
   * or ].
   */
  public DatabaseReference child(String path) {
    String[] segments = path.split("/");
    String[] childPath = Arrays.copyOf(mPath, mPath.length + segments.length);
    System.arraycopy(segments, 0, childPath, mPath.length, segments.length);
    return new DatabaseReference(mDatabase, childPath);
  }

  public void keepSynced(boolean keepSynced) {
    // Everything is held in process; there is nothing to cache.
  }

  @SuppressWarnings("unchecked")
  public void setValue(Object value) {
    // Returns nothing and applies at once; the real setValue returns a Task.
    synchronized (mDatabase) {
      Object node = value == null ? null : toNode(GSON.toJsonTree(value));
      if (mPath.length == 0) {
        // A value that is not an object is dropped here; the real database can hold a bare value
        // at its root.
        mDatabase.mRoot.clear();
        if (node instanceof Map)
          mDatabase.mRoot.putAll((Map<String, Object>) node);
        return;
      }
      Map<String, Object> parent = mDatabase.mRoot;
      for (int i = 0; i < mPath.length - 1; i++) {
        Object next = parent.get(mPath[i]);
        if (!(next instanceof Map)) {
          if (node == null)
            return;
          next = new TreeMap<String, Object>(FirebaseDatabase.KEY_ORDER);
          parent.put(mPath[i], next);
        }
        parent = (Map<String, Object>) next;
      }
      if (node == null)
        parent.remove(mPath[mPath.length - 1]);
      else
        parent.put(mPath[mPath.length - 1], node);
    }
  }

  public void addListenerForSingleValueEvent(ValueEventListener listener) {
    final DataSnapshot snapshot;
    // onCancelled is never called; the real database calls it when a read is refused.
    synchronized (mDatabase) {
      snapshot = new DataSnapshot(mPath.length == 0 ? null : mPath[mPath.length - 1], toNode(toJson(read())));
    }
    new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
  }

  @SuppressWarnings("unchecked")
  private Object read() {
    Object node = mDatabase.mRoot;
    for (String segment : mPath) {
      if (!(node instanceof Map))
        return null;
      node = ((Map<String, Object>) node).get(segment);
    }
    return node;
  }

  /** A Gson tree as stored nodes: objects become key-ordered maps, an empty object nothing. */
  static Object toNode(JsonElement element) {
    if (element == null || element.isJsonNull())
      return null;
    if (element.isJsonPrimitive()) {
      JsonPrimitive primitive = element.getAsJsonPrimitive();
      if (primitive.isBoolean())
        return primitive.getAsBoolean();
      if (primitive.isNumber()) {
        double number = primitive.getAsDouble();
        return number == Math.rint(number) ? (Object) primitive.getAsLong() : (Object) number;
      }
      return primitive.getAsString();
    }
    Map<String, Object> map = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
    if (element.isJsonArray()) {
      for (int i = 0; i < element.getAsJsonArray().size(); i++) {
        Object child = toNode(element.getAsJsonArray().get(i));
        if (child != null)
          map.put(String.valueOf(i), child);
      }
    } else {
      for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
        Object child = toNode(entry.getValue());
        if (child != null)
          map.put(entry.getKey(), child);
      }
    }
    return map.isEmpty() ? null : map;
  }

  @SuppressWarnings("unchecked")
  static JsonElement toJson(Object node) {
    if (node instanceof Map) {
      JsonObject object = new JsonObject();
      for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet())
        object.add(entry.getKey(), toJson(entry.getValue()));
      return object;
    }
    return GSON.toJsonTree(node);
  }
}
