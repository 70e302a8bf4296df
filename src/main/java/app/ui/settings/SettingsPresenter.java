package app.ui.settings;

/**
 * What a settings cell calls back into when its action changed what the settings list shows; the
 * settings screen answers by reloading its sections.
 */
public interface SettingsPresenter {
    void reloadSections();

    /**
     * The version row's action (five quick taps or a long press): opens the developer settings;
     * what they change shows once the sections are reloaded.
     */
    default void onVersionAction() {
        app.share.logs.DeveloperSettingsController.present();
        reloadSections();
    }
}
