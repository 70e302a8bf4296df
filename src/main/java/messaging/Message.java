package messaging;

/**
 * A message offered to an app.core.MessageHandlerBase, which decides through shouldHandle whether
 * to take it.
 */
public final class Message {
}
