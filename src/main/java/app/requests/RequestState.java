package app.requests;

import app.core.RequestContext;

/**
 * The state of a request being logged: what it is about, and the config it was last sent with
 * (an app.core.RequestConfig, or null before the first one).
 */
public final class RequestState {
    public RequestContext context;
    public Object config;
}
