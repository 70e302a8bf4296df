package storage;

/**
 * The app's key-value settings storage as its users see it. Keys are dotted paths such as
 * "settings.tabletPanelWidth"; the int is the storage's value-kind tag. The global storage
 * (AccountIds.globalStorageProvider) implements it.
 */
public interface StorageProvider {

    Object get(String key);

    void put(int kind, Object value, String key);

    default void putValue(int kind, Object value, String key) {
        put(kind, value, key);
    }
}
