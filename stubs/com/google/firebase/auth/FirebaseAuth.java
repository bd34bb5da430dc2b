/*
 * Stand-in for Firebase Auth (sign-in services are not rebuilt here): a plain local sign-in. No
 * user until the FirebaseUI stand-in's screen signs an e-mail in; the uid is derived from it.
 */
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {
  private static final FirebaseAuth sInstance = new FirebaseAuth();
  private FirebaseUser mUser;

  public static FirebaseAuth getInstance() {
    return sInstance;
  }

  public FirebaseUser getCurrentUser() {
    return mUser;
  }

  public void signOut() {
    mUser = null;
  }

  /** Used by the sign-in stand-in screen. */
  public void signInLocally(String email) {
    String uid = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    mUser = new FirebaseUser(uid, email);
  }
}
