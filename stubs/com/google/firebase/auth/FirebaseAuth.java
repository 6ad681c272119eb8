// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served): in-memory e-mail/password
// and Google accounts for the JVM; mails (verification, password reset) are recorded in sentMails(), not sent.
// The one-letter members are the shortened names the app calls (c create, d sign-in methods, f current user,
// k reset mail, o sign in, p sign out).
package com.google.firebase.auth;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final Map<String, FirebaseUser> accounts = new LinkedHashMap<>();
    private final List<Mail> mails = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private FirebaseUser currentUser;

    /** A mail the service would have sent: type VERIFY_EMAIL or PASSWORD_RESET, the address and its action code. */
    public static final class Mail {
        public final String type;
        public final String email;
        public final String code;

        Mail(String type, String email, String code) {
            this.type = type;
            this.email = email;
            this.code = code;
        }
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public FirebaseUser f() {
        return getCurrentUser();
    }

    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    /**
     * Succeeds at once in memory with no network, and accounts last only as long as this process,
     * unlike Firebase's server.
     */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return failed("The email address is badly formatted.");
        if (password == null || password.length() < 6) return failed("The given password is invalid. [ Password should be at least 6 characters ]");
        if (accounts.containsKey(key(email))) return failed("The email address is already in use by another account.");
        FirebaseUser user = new FirebaseUser(newUid(), email, null);
        user.password = password;
        user.providers.add("password");
        accounts.put(key(email), user);
        return signedIn(user);
    }

    public Task<AuthResult> c(String email, String password) {
        return createUserWithEmailAndPassword(email, password);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = email == null ? null : accounts.get(key(email));
        if (user == null) return failed("There is no user record corresponding to this identifier.");
        if (user.password == null || !user.password.equals(password)) return failed("The password is invalid or the user does not have a password.");
        return signedIn(user);
    }

    public Task<AuthResult> o(String email, String password) {
        return signInWithEmailAndPassword(email, password);
    }

    public synchronized Task<O_2> fetchSignInMethodsForEmail(String email) {
        FirebaseUser user = email == null ? null : accounts.get(key(email));
        return Tasks.forResult(new O_2(user == null ? Collections.emptyList() : new ArrayList<>(user.providers)));
    }

    public Task<O_2> d(String email) {
        return fetchSignInMethodsForEmail(email);
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (email == null || !accounts.containsKey(key(email))) return failed("There is no user record corresponding to this identifier.");
        record("PASSWORD_RESET", email);
        return Tasks.forResult(null);
    }

    public Task<Void> k(String email) {
        return sendPasswordResetEmail(email);
    }

    /** E-mail credentials sign in as above; a Google ID token (a JWT) signs in, or first creates, the account of its e-mail. */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // The token's signature, issuer and expiry are never checked, unlike Firebase; any JWT
        // whose payload has an email signs in and marks that address verified.
        if ("password".equals(credential.provider)) return signInWithEmailAndPassword(credential.email, credential.password);
        JsonObject claims = googleClaims(credential.idToken);
        if (claims == null || !claims.has("email")) return failed("The supplied auth credential is malformed or has expired.");
        String email = claims.get("email").getAsString();
        FirebaseUser user = accounts.get(key(email));
        if (user == null) {
            user = new FirebaseUser(newUid(), email, null);
            accounts.put(key(email), user);
        }
        if (!user.providers.contains("google.com")) user.providers.add("google.com");
        if (user.displayName == null && claims.has("name")) user.displayName = claims.get("name").getAsString();
        user.emailVerified = true;
        return signedIn(user);
    }

    /**
     * Only clears the user; this stub has no auth state listeners to tell, unlike Firebase.
     */
    public synchronized void signOut() {
        currentUser = null;
    }

    public void p() {
        signOut();
    }

    /** Follows the link of a recorded mail: a VERIFY_EMAIL code marks that address verified. */
    public synchronized Task<Void> applyActionCode(String code) {
        for (Mail mail : mails) {
            FirebaseUser user = accounts.get(key(mail.email));
            if (mail.code.equals(code) && mail.type.equals("VERIFY_EMAIL") && user != null) {
                user.emailVerified = true;
                return Tasks.forResult(null);
            }
        }
        return failed("The action code is invalid.");
    }

    /** The mails recorded so far, oldest first. */
    public static synchronized List<Mail> sentMails() {
        return new ArrayList<>(INSTANCE.mails);
    }

    synchronized void record(String type, String email) {
        Mail mail = new Mail(type, email, UUID.randomUUID().toString());
        mails.add(mail);
        Log.i("FirebaseAuth", type + " mail to " + email + " (recorded, not sent)");
    }

    synchronized boolean matches(FirebaseUser user, AuthCredential credential) {
        if ("password".equals(credential.provider)) {
            return user.password != null && user.password.equals(credential.password) && key(user.getEmail()).equals(key(String.valueOf(credential.email)));
        }
        JsonObject claims = googleClaims(credential.idToken);
        return claims != null && claims.has("email") && key(user.getEmail()).equals(key(claims.get("email").getAsString()));
    }

    synchronized String changeEmail(FirebaseUser user, String email) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return "The email address is badly formatted.";
        if (accounts.containsKey(key(email))) return "The email address is already in use by another account.";
        accounts.remove(key(user.getEmail()));
        accounts.put(key(email), user);
        return null;
    }

    private Task<AuthResult> signedIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    /**
     * Every failure is a plain FirebaseException carrying the message, where Firebase throws
     * subclasses such as FirebaseAuthUserCollisionException with error codes.
     */
    static <T> Task<T> failed(String message) {
        return Tasks.forException(new FirebaseException(message));
    }

    private String newUid() {
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) uid.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
        return uid.toString();
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    /** The claims (payload) of a Google ID token, which is a JWT: header.payload.signature, each part base64url. */
    private static JsonObject googleClaims(String idToken) {
        try {
            String payload = new String(Base64.getUrlDecoder().decode(idToken.split("\\.")[1]), StandardCharsets.UTF_8);
            return JsonParser.parseString(payload).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
