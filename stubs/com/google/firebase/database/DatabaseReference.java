/* Stand-in for Firebase Realtime Database's node reference: reads the node's value from the
 * class-path resource /firebase-database.json (arrays as ArrayList, objects as HashMap). */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /** Parts are split on '/' and empty parts ignored, so "a/" and "a" name the same node. */
    public DatabaseReference child(String childPath) {
        StringBuilder sb = new StringBuilder(path);
        for (String part : childPath.split("/")) {
            if (!part.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : "/").append(part);
            }
        }
        return new DatabaseReference(sb.toString());
    }

    /** Delivers the node's current value once; onCancelled if the data cannot be read. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Object node;
        try {
            node = toJava(new JSONTokener(readData()).nextValue());
        } catch (Exception e) {
            listener.onCancelled(new DatabaseError("Could not read data: " + e.getMessage()));
            return listener;
        }
        for (String part : path.isEmpty() ? new String[0] : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        listener.onDataChange(new DataSnapshot(node));
        return listener;
    }

    /** Nothing to remove: a listener is given the value once and not kept. */
    public void removeEventListener(ValueEventListener listener) {
    }

    private static Object toJava(Object json) throws Exception {
        if (json instanceof JSONObject) {
            JSONObject o = (JSONObject) json;
            HashMap<String, Object> map = new HashMap<String, Object>();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, toJava(o.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray a = (JSONArray) json;
            ArrayList<Object> list = new ArrayList<Object>();
            for (int i = 0; i < a.length(); i++) {
                list.add(toJava(a.get(i)));
            }
            return list;
        }
        if (json instanceof Number) {
            Number n = (Number) json;
            return n.doubleValue() == Math.rint(n.doubleValue()) ? (Object) n.longValue() : (Object) n.doubleValue();
        }
        return json == JSONObject.NULL ? null : json;
    }

    private static String readData() throws IOException {
        InputStream in = DatabaseReference.class.getResourceAsStream("/firebase-database.json");
        if (in == null) {
            throw new IOException("missing resource /firebase-database.json");
        }
        try (Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }
}
