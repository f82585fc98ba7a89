// Stand-in for Firebase Realtime Database (not served here): why a read failed (e.g. unreadable data file).
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
