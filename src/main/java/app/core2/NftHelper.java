package app.core2;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import app.collectibles.ui.CollectionFragment;
import app.collectibles.ui.CollectionTab;

import functions.Action;
import functions.ActionCallback;

import localization.Strings;

/** Menus of the collectibles tabs. */
public final class NftHelper {
    private NftHelper() {
    }

    /**
     * The menu of a collectibles tab, under the anchor: one entry, Reorder, that runs onChoice.
     * onDismiss runs when the menu goes, chosen or not. The menu shows in the anchor's window, over
     * the host.
     */
    public static void showMenu(ViewGroup host, View anchor, Context context, Action onDismiss, Action onChoice) {
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.getMenu().add(Menu.NONE, 1, Menu.NONE, Strings.localize("Reorder"));
        menu.setOnMenuItemClickListener(item -> {
            onChoice.invoke();
            return true;
        });
        menu.setOnDismissListener(m -> onDismiss.invoke());
        menu.show();
    }

    /**
     * Gives a pinned tab's view its long-press menu: Open runs onOpen, Unpin hands the tab to
     * onRemove. onDismiss runs when the menu goes.
     */
    public static void bindTab(View view, CollectionTab tab, Action onDismiss, Action onOpen, ActionCallback onRemove) {
        view.setOnLongClickListener(v -> {
            PopupMenu menu = new PopupMenu(v.getContext(), v);
            menu.getMenu().add(Menu.NONE, 1, Menu.NONE, Strings.localize("Open"));
            menu.getMenu().add(Menu.NONE, 2, Menu.NONE, Strings.localize("Unpin") + " " + CollectionFragment.titleOf(tab));
            menu.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == 1) {
                    onOpen.invoke();
                } else {
                    onRemove.invoke(tab);
                }
                return true;
            });
            menu.setOnDismissListener(m -> onDismiss.invoke());
            menu.show();
            return true;
        });
    }
}
