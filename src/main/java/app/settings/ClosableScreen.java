package app.settings;

/** A screen with a close button; close() takes it off screen. */
public interface ClosableScreen {
    void close();
}
