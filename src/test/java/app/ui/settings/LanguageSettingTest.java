/*
 * Drives the app through Host as a user would and reads the texts on screen in order, so each
 * setting's value is the text right after its title. The picker's rows are found by a depth-first
 * walk of the view tree, and their checked field tells which language is selected.
 */
package app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.SdkWebViewShadow;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import v5.SelectionRowView;

/**
 * The settings, from the start: a new wallet's Settings tab shows its language; the user picks another
 * one, and the settings show it, and the picker, opened again, has it selected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanguageSettingTest {
    @Test
    public void aLanguagePickedInTheSettingsIsShownAndKept() {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.createWallet(root);
        Host.tap(root, "Settings");
        List<String> texts = Host.texts(root);
        // The value is the first text after the title in the order Host.texts returns.
        assertEquals("English", texts.get(texts.indexOf("Language") + 1));

        Host.tap(root, "Language");
        Host.tap(root, "Spanish");
        // Back leaves the picker, and the wait lets the settings redraw before their texts are
        // read.
        window.get().onBackPressed();
        Host.idleFor(1000);
        texts = Host.texts(root);
        // Though the language is picked by its English title, the settings show it under its own
        // name.
        assertEquals("Español", texts.get(texts.indexOf("Language") + 1));

        Host.tap(root, "Language");
        Host.idleFor(1000);
        assertTrue(row(root, "Spanish").checked);
        assertFalse(row(root, "English").checked);
        window.pause().stop().destroy();
    }

    /** The picker's row of a language, by its title. */
    private static SelectionRowView row(View view, String title) {
        // A row matches if any text inside it equals the title; the check comes before descending,
        // so the outermost matching row wins.
        if (view instanceof SelectionRowView && Host.texts(view).contains(title)) {
            return (SelectionRowView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SelectionRowView found = row(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        // When no row holds the title, the result is null, and the callers then fail with a
        // NullPointerException when they read checked.
        return null;
    }
}
