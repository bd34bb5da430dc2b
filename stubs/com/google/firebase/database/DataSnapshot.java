/*
 * Stand-in for the Firebase Realtime Database's DataSnapshot: an immutable copy of one node of the
 * in-process tree. getValue maps it onto a class through Gson.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
  private final String mKey;
  private final Object mNode;

  DataSnapshot(String key, Object node) {
    mKey = key;
    mNode = node;
  }

  public String getKey() {
    return mKey;
  }

  @SuppressWarnings("unchecked")
  public DataSnapshot child(String path) {
    Object node = mNode;
    String key = null;
    for (String segment : path.split("/")) {
      key = segment;
      node = node instanceof Map ? ((Map<String, Object>) node).get(segment) : null;
    }
    return new DataSnapshot(key, node);
  }

  @SuppressWarnings("unchecked")
  public Iterable<DataSnapshot> getChildren() {
    List<DataSnapshot> children = new ArrayList<>();
    if (mNode instanceof Map) {
      for (Map.Entry<String, Object> entry : ((Map<String, Object>) mNode).entrySet())
        children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
    }
    return children;
  }

  public <T> T getValue(Class<T> type) {
    if (mNode == null)
      return null;
    return DatabaseReference.GSON.fromJson(DatabaseReference.toJson(mNode), type);
  }
}
