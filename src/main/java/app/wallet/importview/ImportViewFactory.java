/*
 * Supplies ImportWalletView with no-argument actions chosen by index. Index 0 dismisses the
 * attached navigation controller and returns Unit. Any other index builds and returns the address
 * input EditorView, which animationViewHolder hands out through getInputField.
 */
package app.wallet.importview;

import android.view.View;

import app.core.DensityUtils;
import app.nav.NavigationController;
import app.ui4.EditorView;
import app.ui4.StubListener;
import kotlin.Unit;
import localization.Strings;
import functions.Action;

import java.lang.ref.WeakReference;

public final class ImportViewFactory implements Action {
    public final int index;
    public final ImportWalletView owner;

    public ImportViewFactory(ImportWalletView owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                // With no controller attached, nothing is dismissed.
                NavigationController navController = this.owner.navigationController;
                if (navController != null) {
                    navController.dismiss(true);
                }
                return Unit.INSTANCE;
            }
            default: {
                // The editor holds its owner only through a WeakReference. ImportViewConstraints
                // index 1 is its text callback, which hides the keyboard.
                EditorView editor = new EditorView(new WeakReference<>(this.owner), new StubListener(1), new ImportViewConstraints(this.owner, 1));
                // A generated id lets ConstraintLayout constraint sets, which key children by id,
                // position the editor.
                editor.setId(View.generateViewId());
                editor.setMaxLines(2);
                Object obj = Strings.INSTANCE;
                editor.setHint(Strings.localize("Address or Domain"));
                // 10dp top padding only; the sides stay at 0 because the constraints supply its
                // margins.
                editor.setPadding(0, DensityUtils.dp(10), 0, 0);
                return editor;
            }
        }
    }
}
