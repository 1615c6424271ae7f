// Stand-in of the message-centre SDK (com.didi.sdk.messagecenter, outside code): a vendor
// (third-party) push message, its title, content and body (the JSON that the sender put in), and
// the handler of such messages. See README, stubs/.
package com.didi.sdk.messagecenter.model;

import com.didi.sdk.messagecenter.MessageCenter;

public class ExternalMessage<T> {
    public final String title;
    public final String content;
    public final String body;

    public ExternalMessage(String title, String content, String body) {
        this.title = title;
        this.content = content;
        this.body = body;
    }

    /**
     * Gets the external messages that MessageCenter registers it for: a pass-through message goes
     * by default to the notification handler that it was made with, and a tap on that
     * notification comes to onMessageClick.
     */
    public abstract static class Handler {
        private final MessageCenter.NotificationHandler notifications;

        public Handler(MessageCenter.NotificationHandler notifications) {
            this.notifications = notifications;
        }

        public void onPassThroughMessageArrive(ExternalMessage<?> message) {
            notifications.show(message);
        }

        public void onMessageClick(ExternalMessage<?> message) {
        }
    }
}
