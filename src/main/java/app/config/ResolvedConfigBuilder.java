package app.config;

import app.core.ConfigPreferences;
import app.core.ConfigToken;
import java.util.List;

/** Mutable values that {@link app.core.ResolvedConfig} copies; a field left unset stays null. */
public final class ResolvedConfigBuilder {
  public ConfigToken token;
  public Boolean sandbox;
  public ConfigPreferences preferences;
  public List<String> locales;
  public List<String> appLocales;
}
