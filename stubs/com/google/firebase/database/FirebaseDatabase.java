/*
 * Stand-in for the Firebase Realtime Database (a server, replaced by a small working in-process
 * one): one JSON-like tree of maps and leaf values for the whole process. Children are ordered
 * by key, integer keys first in numeric order, as the server orders them.
 */
package com.google.firebase.database;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
  private static final FirebaseDatabase sInstance = new FirebaseDatabase();
  static final Comparator<String> KEY_ORDER = (a, b) -> {
    boolean aNumber = a.matches("-?\\d{1,9}");
    boolean bNumber = b.matches("-?\\d{1,9}");
    if (aNumber && bNumber)
      return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
    if (aNumber != bNumber)
      return aNumber ? -1 : 1;
    return a.compareTo(b);
  };

  final Map<String, Object> mRoot = new TreeMap<>(KEY_ORDER);

  public static FirebaseDatabase getInstance() {
    return sInstance;
  }

  public DatabaseReference getReference() {
    return new DatabaseReference(this, new String[0]);
  }
}
