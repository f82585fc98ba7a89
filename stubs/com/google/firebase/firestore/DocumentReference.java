// Stand-in for Cloud Firestore (not served here): one document of the local JSON data.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;
import java.util.Map;

public class DocumentReference {
    private final String collection;
    private final String id;

    DocumentReference(String collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    public Task<DocumentSnapshot> get() {
        Map<String, Object> docs;
        try {
            docs = FirebaseFirestore.documents(collection);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        Object fields = docs.get(id);
        return Tasks.forResult(new DocumentSnapshot(id, fields instanceof Map ? (Map<String, Object>) fields : null));
    }
}
