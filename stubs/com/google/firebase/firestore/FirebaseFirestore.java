// Stand-in for Cloud Firestore (not served here): the entry point; data comes from a local JSON file
// (system property "firestore.json", default "stubs/firestore.json"): collection -> document id -> fields.
package com.google.firebase.firestore;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    /** Reads the file afresh and returns the documents (id -> fields) of one collection; empty if absent. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> documents(String collection) throws IOException {
        String file = System.getProperty("firestore.json", "stubs/firestore.json");
        Object root;
        try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            root = toPlain(JsonParser.parseReader(in));
        } catch (JsonParseException e) {
            throw new IOException("Firestore data " + file + " is not valid JSON", e);
        }
        if (!(root instanceof Map)) {
            throw new IOException("Firestore data " + file + " is not a JSON object");
        }
        Object docs = ((Map<String, Object>) root).get(collection);
        return docs instanceof Map ? (Map<String, Object>) docs : new HashMap<>();
    }

    /** JSON to the types the real client hands out: HashMap, ArrayList, Long, Double, Boolean, String. */
    private static Object toPlain(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                map.put(field.getKey(), toPlain(field.getValue()));
            }
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(toPlain(item));
            }
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isString()) {
            return p.getAsString();
        }
        try {
            return Long.parseLong(p.getAsString());
        } catch (NumberFormatException notWhole) {
            return p.getAsDouble();
        }
    }
}
