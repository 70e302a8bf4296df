package app.core;

import app.requests.RequestState;

/** A request event on its way to the dispatcher: its state and the builder of its config. */
public final class RequestEvent {
  public final RequestState state;
  public RequestConfigBuilder config;

  public RequestEvent(RequestState state) {
    this.state = state;
  }
}
