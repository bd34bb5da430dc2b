/*
 * Stand-in for FirebaseUI Auth's IdpResponse: what the sign-in screen returned. No data means the
 * user backed out; the local sign-in never fails, so there is no error.
 */
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {
  private IdpResponse() {
  }

  public static IdpResponse fromResultIntent(Intent data) {
    return data == null ? null : new IdpResponse();
  }

  public FirebaseUiException getError() {
    return null;
  }
}
