package sqlite;

import config.SupportConfiguration;

public interface OpenHelperFactory {
    /**
     * Builds a SupportDatabase from the given configuration.
     */
    SupportDatabase create(SupportConfiguration configuration);
}
