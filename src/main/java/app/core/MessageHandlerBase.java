/*
 * Base handler that accepts every message unless overridden; subclasses supply onMessage.
 */
package app.core;

import messaging.Message;

public abstract class MessageHandlerBase {
    public boolean shouldHandle(Message message) {
        return true;
    }

    public abstract void onMessage(String str);
}
