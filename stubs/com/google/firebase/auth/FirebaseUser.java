/*
 * Stand-in for Firebase Auth's FirebaseUser (sign-in services are not rebuilt here): the locally
 * signed-in account.
 */
package com.google.firebase.auth;

public class FirebaseUser {
  private final String mUid;
  private final String mEmail;

  FirebaseUser(String uid, String email) {
    mUid = uid;
    mEmail = email;
  }

  public String getUid() {
    return mUid;
  }

  public String getEmail() {
    return mEmail;
  }
}
