/*
 * Immutable holder for a token, a sandbox flag, preferences and two locale lists copied from a
 * ResolvedConfigBuilder; equals and hashCode compare these five values.
 */
package app.core;

import com.google.common.collect.ImmutableList;
import java.util.Arrays;

import app.config.ResolvedConfigBuilder;
import app.core2.Checks;
public final class ResolvedConfig {

  public final ConfigToken token;

  public final Boolean sandbox;

  public final ConfigPreferences preferences;

  public final ImmutableList locales;

  public final ImmutableList appLocales;

  /**
   * Each builder field is cast to its declared type, so a mismatched value throws
   * ClassCastException here rather than later.
   */
  public ResolvedConfig(ResolvedConfigBuilder builder) {
    token = (ConfigToken) builder.token;
    sandbox = (Boolean) builder.sandbox;
    preferences = (ConfigPreferences) builder.preferences;
    locales = (ImmutableList) builder.locales;
    appLocales = (ImmutableList) builder.appLocales;
  }

  // Two unused slots are always null; they take part in equals and hashCode.
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof ResolvedConfig) {
      ResolvedConfig that = (ResolvedConfig) o;
      return Checks.equal(this.token, that.token)
          && Checks.equal(null, null)
          && Checks.equal(this.sandbox, that.sandbox)
          && Checks.equal(null, null)
          && Checks.equal(this.preferences, that.preferences)
          && Checks.equal(this.locales, that.locales)
          && Checks.equal(this.appLocales, that.appLocales);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Arrays.hashCode combines the seven slots in order, so the null slots shift the positions of
    // the later fields.
    return Arrays.hashCode(
        new Object[] {
            token,
            null,
            sandbox,
            null,
            preferences,
            locales,
            appLocales
        }
    );
  }
}
