// Stand-in for Cloud Firestore (not served here): a collection of the local JSON data.
package com.google.firebase.firestore;

import java.util.ArrayList;

public class CollectionReference extends Query {
    CollectionReference(String collection) {
        super(collection, new ArrayList<>());
    }

    public DocumentReference document(String documentId) {
        return new DocumentReference(collection, documentId);
    }
}
