// Stand-in for Firebase Realtime Database (not served here): the entry point; the tree comes from a local
// JSON file (system property "database.json", default "stubs/database.json").
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<>());
    }

    /** Reads the whole tree afresh from the file. */
    static Object readTree() throws IOException {
        String file = System.getProperty("database.json", "stubs/database.json");
        try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Object.class);
        } catch (JsonParseException e) {
            throw new IOException("Database data " + file + " is not valid JSON", e);
        }
    }
}
