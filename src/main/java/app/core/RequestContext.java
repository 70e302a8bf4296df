package app.core;

/** What a logged request is about; DispatchRunnable records it on the request's state. */
public final class RequestContext {
}
