/*
 * Stand-in for the Firebase Realtime Database reference: a path into the JSON document that
 * FirebaseDatabase points at.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {

    private final String url;
    private final String path;

    DatabaseReference(String url, String path) {
        this.url = url;
        this.path = path;
    }

    /**
     * Reads the value at this path once and answers on the main thread: onDataChange with the
     * value, or onCancelled when there is no database setting or the source can't be read.
     */
    public void a(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            if (url == null) {
                throw new IllegalStateException("No database URL is set (firebase.database.url)");
            }
            String json;
            // Blocks the caller fetching the whole document; the real client fetches this path in
            // the background.
            try (InputStream in = new URL(url).openStream()) {
                json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            DataSnapshot root = new DataSnapshot(new JSONObject(json));
            for (String key : path.split("/")) {
                root = key.isEmpty() ? root : root.child(key);
            }
            DataSnapshot snapshot = root;
            main.post(() -> listener.onDataChange(snapshot));
        } catch (Exception e) {
            DatabaseError error = new DatabaseError(String.valueOf(e.getMessage()));
            main.post(() -> listener.onCancelled(error));
        }
    }
}
