/*
 * Runs a one-shot email sign-in screen. If Firebase already has a signed-in user, the activity
 * closes at once. Otherwise it launches the FirebaseUI sign-in flow and handles its result in
 * onActivityResult. A successful result sets the NEED_TO_SYNC preference before closing, while
 * only some failures close the activity.
 */
package com.vallara.wodsterm.SuchMoney.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.ErrorCodes
import com.firebase.ui.auth.IdpResponse
import com.google.firebase.auth.FirebaseAuth
import com.pixplicity.easyprefs.library.Prefs

class AuthActivity : AppCompatActivity() {
    /**
     * Request code passed to startActivityForResult and checked in onActivityResult, so only the
     * sign-in flow's result is handled here.
     */
    private val RC_SIGN_IN: Int = 456

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        handleAuthentication()
    }

    private fun handleAuthentication() {
        val auth = FirebaseAuth.getInstance()

        //If user is signed in; close activity
        if (auth.currentUser != null) {
            // Closes without showing any sign-in UI.
            finish()
        } else {
            val emailBuilder = AuthUI.IdpConfig.EmailBuilder().build()

            // Create and launch sign-in intent
            startActivityForResult(
                    AuthUI.getInstance().createSignInIntentBuilder()
                            .setAvailableProviders(listOf(emailBuilder)).build(),
                    RC_SIGN_IN)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RC_SIGN_IN) {
            val response = IdpResponse.fromResultIntent(data)
            if (resultCode == Activity.RESULT_OK) {
                // Successfully signed in
                Prefs.putBoolean("NEED_TO_SYNC", true)
                finish()
            } else {
                // Sign in failed: close on a missing response, no network or an unknown error
                when {
                    // FirebaseUI returns a null response when the user backs out of the flow.
                    response == null -> finish()
                    // A null error makes errorCode null, so the comparison is false and the next
                    // branch is tried.
                    response.error?.errorCode == ErrorCodes.NO_NETWORK -> finish()
                    response.error?.errorCode == ErrorCodes.UNKNOWN_ERROR -> finish()
                }
            }
        }
    }
}
