package activity;

import app.torrerel.air.walletcore.moshi.MEnvironmentVariables;

/**
 * Holds the environment variables the wallet core reported (getEnvironmentVariables); null until
 * they arrive. {@link app.state.AppState} reads the same field.
 */
public class EnvironmentHolder {
    public static MEnvironmentVariables environment;

    protected EnvironmentHolder() {
    }
}
