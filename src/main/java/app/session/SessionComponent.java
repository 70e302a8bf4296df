/*
 * Groups the configuration, repository, context holder and session store that a session is
 * assembled from. All four fields are final and set once, so a component keeps returning the same
 * references.
 */
package app.session;

import app.config.AppConfig;
import app.context.ContextHolder;
import app.data.DataRepository;

/** The parts a session is built from. */
public final class SessionComponent {
    public final AppConfig config;
    public final DataRepository repository;
    public final ContextHolder contextHolder;
    public final SessionStore sessionStore;

    public SessionComponent(AppConfig config, DataRepository repository, ContextHolder contextHolder,
                            SessionStore sessionStore) {
        this.config = config;
        this.repository = repository;
        this.contextHolder = contextHolder;
        this.sessionStore = sessionStore;
    }
}
