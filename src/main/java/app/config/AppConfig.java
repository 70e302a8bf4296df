package app.config;

/** The application's configuration, handed to the objects built from it. */
public interface AppConfig {
}
