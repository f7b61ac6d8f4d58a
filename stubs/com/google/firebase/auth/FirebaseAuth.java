/* Stand-in for Firebase Auth: signs in against the account list in the class-path resource
 * /firebase-accounts.json (array of {"email","password","displayName","photoUrl"}). */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email == null || email.trim().isEmpty() || password == null || password.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Email and password must not be empty."));
        }
        JSONArray accounts;
        try {
            accounts = new JSONArray(readResource("/firebase-accounts.json"));
        } catch (Exception e) {
            return Tasks.forException(new Exception("The account list could not be read.", e));
        }
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject a = accounts.optJSONObject(i);
            if (a == null || !email.trim().equalsIgnoreCase(a.optString("email"))) {
                continue;
            }
            if (!password.equals(a.optString("password"))) {
                return Tasks.forException(new Exception("The password is wrong for this account."));
            }
            currentUser = new FirebaseUser(a.optString("email"),
                    a.isNull("displayName") ? null : a.optString("displayName"),
                    a.isNull("photoUrl") ? null : a.optString("photoUrl"));
            return Tasks.forResult(new AuthResult(currentUser));
        }
        return Tasks.forException(new Exception("No account exists for this email."));
    }

    private static String readResource(String name) throws IOException {
        InputStream in = FirebaseAuth.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("Missing resource " + name);
        }
        try (Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }
}
