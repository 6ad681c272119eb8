// Stand-in for Firebase Authentication's AuthCredential: e-mail and password (j_2.a) or a Google ID token
// (GoogleAuthProvider.getCredential), checked by FirebaseAuth.
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    final String email;
    final String password;
    final String idToken;

    AuthCredential(String provider, String email, String password, String idToken) {
        this.provider = provider;
        this.email = email;
        this.password = password;
        this.idToken = idToken;
    }
}
