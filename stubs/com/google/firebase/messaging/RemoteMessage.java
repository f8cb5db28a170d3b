// Stand-in for Firebase Cloud Messaging, a push service that cannot be reached here.
package com.google.firebase.messaging;

import android.content.Intent;

/** A push message, read from the extras of the Intent that delivered it. */
public class RemoteMessage {

    private final Intent intent;

    RemoteMessage(Intent intent) {
        this.intent = intent;
    }

    public String getFrom() {
        return intent.getStringExtra("from");
    }

    /** Null for a message that carries data alone, with no "body". */
    public Notification getNotification() {
        return intent.hasExtra("body") ? new Notification(intent.getStringExtra("body")) : null;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
