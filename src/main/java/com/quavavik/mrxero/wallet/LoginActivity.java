/*
 * Takes the typed email and password, checks both are filled, and passes them to Firebase email
 * sign-in. A successful sign-in, or a user Firebase already reports as signed in when the screen
 * starts, goes through startNextActivity. That method picks the next screen from the pattern
 * stored with Paper and closes this one. Paper.init has to run in onCreate, before onStart can
 * reach that read.
 */
package com.quavavik.mrxero.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.quavavik.mrxero.wallet.security.PatternLock;
import com.quavavik.mrxero.wallet.security.PatternLockActivity;

import io.paperdb.Paper;

/**
 * Sign-in screen and the launcher. A signed-in user goes on to the lock screen when a pattern is
 * stored, else straight to HomeActivity.
 */
public class LoginActivity extends AppCompatActivity {
    private FirebaseAuth mAuth;
    private EditText emailText, passwordText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Needed here because onStart, which follows onCreate, may call startNextActivity, and
        // that reads Paper.book().
        Paper.init(this);
        mAuth = FirebaseAuth.getInstance();
        emailText = findViewById(R.id.login_email_text);
        passwordText = findViewById(R.id.login_password_text);
        Button loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so a user who is already signed in never sees the form.
        if (mAuth.getCurrentUser() != null)
            startNextActivity();
    }

    private void signIn() {
        String email = emailText.getText().toString().trim();
        // Only the email is trimmed; a password is sent exactly as typed, spaces included.
        String password = passwordText.getText().toString();
        // Checked after trimming, so an email of only spaces counts as empty and nothing is sent
        // to Firebase.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "Fill out those fields", Toast.LENGTH_SHORT).show();
            return;
        }
        // The listener is scoped to this activity, so its callback is dropped if the activity
        // stops before the task completes.
        mAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // On failure the exception's message is shown and the screen stays open
                        // for another try.
                        if (task.isSuccessful())
                            startNextActivity();
                        else
                            Toast.makeText(LoginActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //the lock screen when a pattern is stored, else home
    private void startNextActivity() {
        // Paper's read gives null for a key that was never written, and TextUtils.isEmpty treats
        // null and "" alike. Either one leads to HomeActivity.
        String pattern = Paper.book().read(new PatternLock().getSavePatternKey());
        Class<?> next = TextUtils.isEmpty(pattern) ? HomeActivity.class : PatternLockActivity.class;
        startActivity(new Intent(this, next));
        // Finishing removes the sign-in screen, so Back from the next screen does not return to
        // it.
        finish();
    }
}
