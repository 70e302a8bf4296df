package app.ui.settings;

/**
 * What a settings cell calls back into when its action changed what the settings list shows; the
 * settings screen answers by reloading its sections.
 */
public interface SettingsPresenter {
    void reloadSections();

    /** The version row's action; what it changes shows once the sections are reloaded. */
    default void onVersionAction() {
        reloadSections();
    }
}
