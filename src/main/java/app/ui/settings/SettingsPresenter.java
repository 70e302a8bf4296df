package app.ui.settings;

/**
 * What a settings cell calls back into when its action changed what the settings list shows; the
 * settings screen answers by reloading its sections.
 */
public interface SettingsPresenter {
    void reloadSections();
}
