/*
 * Stand-in for FirebaseUI Auth's AuthUI (sign-in services are not rebuilt here): the sign-in
 * intent opens SignInActivity, a plain screen that signs a local account in.
 */
package com.firebase.ui.auth;

import android.content.Intent;

import java.util.List;

public class AuthUI {
  /** The action SignInActivity is declared with in the manifest. */
  public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";
  private static final AuthUI sInstance = new AuthUI();

  public static AuthUI getInstance() {
    return sInstance;
  }

  public SignInIntentBuilder createSignInIntentBuilder() {
    return new SignInIntentBuilder();
  }

  public static class SignInIntentBuilder {
    public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
      return this;
    }

    public Intent build() {
      return new Intent(ACTION_SIGN_IN);
    }
  }

  public static class IdpConfig {
    public static class EmailBuilder {
      public IdpConfig build() {
        return new IdpConfig();
      }
    }
  }
}
