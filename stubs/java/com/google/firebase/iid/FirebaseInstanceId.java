package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase iid 17's FirebaseInstanceId (not served). No Firebase server is reached: the token is
 * made locally, once per process, from a random id.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = "local-" + UUID.randomUUID();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null, unlike Firebase's, which is null before registration.
     */
    public String getToken() {
        return token;
    }
}
