// Stand-in for Firebase Authentication's SignInMethodQueryResult under the shortened name O_2:
// a() = getSignInMethods ("password", "google.com").
package com.google.firebase.auth;

import java.util.List;

public class O_2 {
    private final List<String> methods;

    O_2(List<String> methods) {
        this.methods = methods;
    }

    public List<String> a() {
        return methods;
    }
}
