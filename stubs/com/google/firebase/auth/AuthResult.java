// Stand-in for Firebase Auth (a sign-in service; no server here): the outcome of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
