// Stand-in for Firebase Cloud Messaging, a push service that cannot be reached here.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    static Context context;

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId();
    }

    /** This install's token: made the first time it is asked for, then kept. */
    public String getToken() {
        SharedPreferences store = context.getSharedPreferences("firebase_instance_id", 0);
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            store.edit().putString("token", token).commit();
        }
        return token;
    }
}
