/*
 * Maps a screen controller to a tag by type checks in order: AccountFragment, then
 * TaggedScreenController, then a default.
 */
package app.core2;


import kotlin.jvm.internal.Intrinsics;
import app.collectibles.ui.TaggedScreenController;
import app.nav.BaseScreenController;
import accounts.AccountFragment;

/**
 * Resolves the screen tag for a view controller.
 */
public abstract class ScreenTagResolver {

    public static String resolveScreenTag(BaseScreenController viewController) {
        Intrinsics.checkNotNullParameter(viewController, "viewController");

        // This check comes first, so an AccountFragment that is also a TaggedScreenController
        // still gets the fixed tag.
        if (viewController instanceof AccountFragment) {
            return "app:coins";
        }

        if (viewController instanceof TaggedScreenController) {
            return ((TaggedScreenController) viewController).getScreenTag();
        }

        return "app:collectibles";
    }
}
