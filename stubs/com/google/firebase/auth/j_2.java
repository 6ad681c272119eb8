// Stand-in for Firebase Authentication's EmailAuthProvider under the shortened name j_2: a(email, password) = getCredential.
package com.google.firebase.auth;

public class j_2 {
    public static AuthCredential a(String email, String password) {
        return new AuthCredential("password", email, password, null);
    }
}
