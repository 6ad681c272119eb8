// Stand-in for Firebase Authentication's FirebaseUser: one in-memory account of FirebaseAuth.
// The one-letter members are the shortened names the app calls (h0 getUid, j0 reauthenticate, l0 updateEmail).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUser {
    private final String uid;
    private String email;
    String displayName;
    String password;
    boolean emailVerified;
    final List<String> providers = new ArrayList<>();

    FirebaseUser(String uid, String email, String displayName) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String h0() {
        return getUid();
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public Task<Void> sendEmailVerification() {
        FirebaseAuth.getInstance().record("VERIFY_EMAIL", email);
        return Tasks.forResult(null);
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        return FirebaseAuth.getInstance().matches(this, credential)
                ? Tasks.forResult(null) : FirebaseAuth.failed("The supplied credentials do not correspond to this user.");
    }

    public Task<Void> j0(AuthCredential credential) {
        return reauthenticate(credential);
    }

    /** The new address replaces the old one for signing in and is not verified yet. */
    public Task<Void> updateEmail(String newEmail) {
        String error = FirebaseAuth.getInstance().changeEmail(this, newEmail);
        if (error != null) return FirebaseAuth.failed(error);
        email = newEmail;
        emailVerified = false;
        return Tasks.forResult(null);
    }

    public Task<Void> l0(String newEmail) {
        return updateEmail(newEmail);
    }
}
