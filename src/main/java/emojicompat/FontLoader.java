package emojicompat;

/** Loads the emoji metadata and reports to the callback. */
public interface FontLoader {
    void load(LoaderCallback callback);
}
