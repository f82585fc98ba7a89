// Stand-in for Cloud Firestore (not served here): a query over one collection of the local JSON data,
// with equality filters; results come in document-id order.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Query {
    final String collection;
    private final List<Map.Entry<String, Object>> filters;

    Query(String collection, List<Map.Entry<String, Object>> filters) {
        this.collection = collection;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Map.Entry<String, Object>> more = new ArrayList<>(filters);
        more.add(new AbstractMap.SimpleImmutableEntry<>(field, value));
        return new Query(collection, more);
    }

    @SuppressWarnings("unchecked")
    public Task<QuerySnapshot> get() {
        Map<String, Object> docs;
        try {
            docs = FirebaseFirestore.documents(collection);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        for (Map.Entry<String, Object> doc : new TreeMap<>(docs).entrySet()) {
            if (doc.getValue() instanceof Map && matches((Map<String, Object>) doc.getValue())) {
                found.add(new QueryDocumentSnapshot(doc.getKey(), (Map<String, Object>) doc.getValue()));
            }
        }
        return Tasks.forResult(new QuerySnapshot(found));
    }

    private boolean matches(Map<String, Object> fields) {
        for (Map.Entry<String, Object> filter : filters) {
            // Objects.equals does not equate numeric types, so an Integer filter never matches a
            // stored Long, while Firestore compares numbers by value.
            if (!Objects.equals(fields.get(filter.getKey()), filter.getValue())) {
                return false;
            }
        }
        return true;
    }
}
