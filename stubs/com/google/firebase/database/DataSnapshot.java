/* Stand-in for Firebase Realtime Database's snapshot: the value of one node. */
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    public DataSnapshot(Object value) {
        this.value = value;
    }

    /** Lists are ArrayList, objects HashMap, whole numbers Long; null when the node is absent. */
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }
}
