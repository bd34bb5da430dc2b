/*
 * Stand-in for FirebaseUI Auth's sign-in flow (sign-in services are not rebuilt here): an e-mail
 * field and a button that signs that account in locally and returns RESULT_OK.
 */
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;

public class SignInActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    EditText email = new EditText(this);
    email.setHint("E-mail");
    email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    Button signIn = new Button(this);
    signIn.setText("Sign in");
    signIn.setOnClickListener(v -> {
      String address = email.getText().toString().trim();
      if (address.isEmpty()) {
        email.setError("E-mail");
        return;
      }
      FirebaseAuth.getInstance().signInLocally(address);
      setResult(RESULT_OK, new Intent());
      finish();
    });
    layout.addView(email);
    layout.addView(signIn);
    setContentView(layout);
  }
}
