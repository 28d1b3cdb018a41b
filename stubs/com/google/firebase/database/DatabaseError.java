/*
 * Stand-in for the Firebase Realtime Database error: carries the reason a read failed.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
