package androidx.appcompat.view.menu;

import java.lang.reflect.Field;

/** Reaches CascadingMenuPopup's package-private members. */
public final class CascadingMenuInternals {
    private CascadingMenuInternals() {
    }

    /**
     * Closes the menu of {@code info} (a CascadingMenuPopup.CascadingMenuInfo, a private class
     * whose menu field is read reflectively) at once: the popup skips its close animation while
     * the menu closes.
     */
    public static void closeImmediately(Object popup, Object info) {
        MenuBuilder menu;
        try {
            Field field = info.getClass().getDeclaredField("menu");
            field.setAccessible(true);
            menu = (MenuBuilder) field.get(info);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        CascadingMenuPopup menuPopup = (CascadingMenuPopup) popup;
        menuPopup.mShouldCloseImmediately = true;
        menu.close(false);
        menuPopup.mShouldCloseImmediately = false;
    }
}
