package app.core;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

/**
 * What every logged request carries: the app's name and version, the region (an explicit
 * override, or else the region source's answer), the attempt number, and where events go. The
 * system's locale tags are computed once and kept in {@link #cachedLocales}.
 */
public final class RequestDefaults {
  /** The system locale tags, shared by all requests; guarded by the class lock. */
  public static ImmutableList<String> cachedLocales;

  public final String appName;
  public final String appVersion;
  public final Optional<String> regionOverride;
  public final RegionSource regionSource;
  public final Integer attempt;
  public final Dispatcher dispatcher;

  public RequestDefaults(String appName, String appVersion, Optional<String> regionOverride,
      RegionSource regionSource, Integer attempt, Dispatcher dispatcher) {
    this.appName = appName;
    this.appVersion = appVersion;
    this.regionOverride = regionOverride;
    this.regionSource = regionSource;
    this.attempt = attempt;
    this.dispatcher = dispatcher;
  }

  /** Gives the region when no override is set. */
  public interface RegionSource {
    String resolve();
  }

  /** Sends a finished request event on. */
  public interface Dispatcher {
    void dispatch(RequestEvent event);
  }
}
