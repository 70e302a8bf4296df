package app.core;

import com.google.common.collect.ImmutableList;

/**
 * Immutable request settings copied from a {@link RequestConfigBuilder}.
 */
public final class RequestConfig {
  public final String appName;

  public final String appVersion;

  public final String requestId;

  public final String language;

  public final ImmutableList locales;

  public final String region;

  public final Boolean debug;

  public final Boolean sandbox;

  public final Boolean optedOut;

  public final Integer limit;

  public final Integer attempt;

  /**
   * Every field is copied from the builder; a field left unset there, e.g. debug or optedOut,
   * stays null.
   */
  public RequestConfig(RequestConfigBuilder builder) {
    appName = builder.appName;
    appVersion = builder.appVersion;
    requestId = builder.requestId;
    language = builder.language;
    // Only locales is cast, so a value that is not an ImmutableList throws ClassCastException.
    locales = (ImmutableList) builder.locales;
    region = builder.region;
    debug = builder.debug;
    sandbox = builder.sandbox;
    optedOut = builder.optedOut;
    limit = builder.limit;
    attempt = builder.attempt;
  }

}
