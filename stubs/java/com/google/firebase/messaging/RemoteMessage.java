// Stand-in for Firebase's push message: the sender, the data pairs and an optional notification part.
package com.google.firebase.messaging;

import java.util.Map;

/**
 * Push message holder; getMessageType always gives null here, where Firebase returns the message's
 * type.
 */
public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getMessageType() {
        return null;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        public Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
