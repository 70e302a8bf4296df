package app.core;

import java.util.List;

/**
 * Mutable request settings, filled field by field and then copied into a {@link RequestConfig}.
 * A field left unset stays null.
 */
public final class RequestConfigBuilder {
  public String appName;
  public String appVersion;
  public String requestId;
  public String language;
  public List<String> locales;
  public String region;
  public Boolean debug;
  public Boolean sandbox;
  public Boolean optedOut;
  public Integer limit;
  public Integer attempt;
}
