/*
 * Holds a configuration, a data source, an action listener, a service registry and an attribute
 * value for one service client. The constructor stores each reference exactly as given and checks
 * nothing, so a null argument stays null in its final field.
 */
package app.services;

import app.actions.ActionListener;
import app.attributes.AttributeValue;
import app.config.AppConfig;
import app.core.ServiceRegistry;
import app.data.DataSource;

/** A service client with its configuration and the dependencies it was built with. */
public final class ServiceClient {
    public final AppConfig config;
    public final DataSource dataSource;
    public final ActionListener actionListener;
    public final ServiceRegistry registry;
    public final AttributeValue attributes;

    public ServiceClient(AppConfig config, DataSource dataSource, ActionListener actionListener, ServiceRegistry registry, AttributeValue attributes) {
        this.config = config;
        this.dataSource = dataSource;
        this.actionListener = actionListener;
        this.registry = registry;
        this.attributes = attributes;
    }
}
