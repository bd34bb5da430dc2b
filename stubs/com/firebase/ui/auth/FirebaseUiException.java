/*
 * Stand-in for FirebaseUI Auth's FirebaseUiException: a failed sign-in and its ErrorCodes code.
 */
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {
  private final int mErrorCode;

  FirebaseUiException(int errorCode) {
    mErrorCode = errorCode;
  }

  public int getErrorCode() {
    return mErrorCode;
  }
}
