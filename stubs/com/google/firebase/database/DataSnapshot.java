/*
 * Stand-in for the Firebase Realtime Database snapshot: one node of the JSON document.
 */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    /** The node's children: an object's members or an array's elements. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String childKey = keys.next();
                children.add(new DataSnapshot(((JSONObject) value).opt(childKey)));
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                children.add(new DataSnapshot(((JSONArray) value).opt(i)));
            }
        }
        return children;
    }

    /** The child at the given key; its value is null when there is none. */
    public DataSnapshot child(String childKey) {
        Object childValue = null;
        if (value instanceof JSONObject) {
            childValue = ((JSONObject) value).opt(childKey);
        } else if (value instanceof JSONArray && childKey.matches("\\d+")) {
            childValue = ((JSONArray) value).opt(Integer.parseInt(childKey));
        }
        return new DataSnapshot(childValue);
    }

    /** The node's value: a string, number or boolean, a JSON object or array, or null. */
    public Object getValue() {
        // Gives JSONObject or JSONArray here, where the real snapshot gives a Map or List.
        return value;
    }
}
