package app.session;

import oj.f_2;

/**
 * a() returns the given number, not the ordinal, so keep these numbers when reordering.
 */
public enum LogEnvironment implements f_2 {
    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);

    public final int value;

    LogEnvironment(int i) {
        this.value = i;
    }

    @Override
    public final int a() {
        return this.value;
    }
}
