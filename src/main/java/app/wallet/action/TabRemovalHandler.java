/*
 * Kind 0 takes a View and removes the tab from the target straight away. Any other kind takes a
 * CollectionTab and shows a confirmation dialog whose Yes action is TabActionHandler kind 1, so
 * removal and unpinning happen only after the user confirms.
 */
package app.wallet.action;

import android.view.View;

import kotlin.Pair;
import kotlin.Unit;

import checks.NullChecks;

import functions.ActionCallback;

import app.core.MapUtilsKt;

import app.nav.BaseScreenController;

import app.collectibles.ui.CollectionTab;

import localization.Strings;

import app.core2.DialogUtils;
import app.core2.TabTitles;

public final class TabRemovalHandler implements ActionCallback {
    public final int kind;
    public final MenuItem2 target;
    public final CollectionTab item;

    public TabRemovalHandler(MenuItem2 menuItem2, CollectionTab collectionTab, int kind) {
        this.kind = kind;
        this.target = menuItem2;
        this.item = collectionTab;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                NullChecks.checkParameter((View) obj, "it");
                this.target.removeTab(this.item);
                return Unit.INSTANCE;
            default:
                // The argument is only null-checked; the dialog and the removal both use the tab
                // given at construction.
                NullChecks.checkParameter((CollectionTab) obj, "it");
                BaseScreenController controller = this.target.screenHost.getController();
                // With no controller, no dialog is shown and the tab stays.
                if (controller != null) {
                    Object strings = Strings.INSTANCE;
                    // The tab's title replaces %tab% in the localized question.
                    DialogUtils.showConfirmation(controller, Strings.localize("Remove Tab"), Strings.localizeWith("Are you sure you want to unpin %tab%?", MapUtilsKt.mapOf(new Pair("%tab%", TabTitles.titleOf(this.item)))), Strings.localize("Yes"), new TabActionHandler(this.target, this.item, 1), Strings.localize("Cancel"), null, false);
                }
                return Unit.INSTANCE;
        }
    }
}
