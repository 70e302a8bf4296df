/*
 * Supplies the word-check screen with no-argument callbacks picked by the branch index. These
 * create its AccountCreator, trim the navigation back stack, build a host view for its content, or
 * fade its scroll view in.
 */
package app.mnemonic.check;

import android.view.ViewGroup;

import account.AccountCreator;

import app.core.ViewExtensionsKt;

import app.nav.NavigationController;

import app.ui3.ThemedConstraintLayout;
import app.ui3.WeakHostLayout;

import kotlin.Unit;

import java.lang.ref.WeakReference;

public final class MnemonicCheckViewFactory implements kotlin.jvm.functions.Function0 {
    public final int branch;
    public final WordCheckScreen fragment;

    public MnemonicCheckViewFactory(WordCheckScreen wordCheckScreen, int i) {
        this.branch = i;
        this.fragment = wordCheckScreen;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        kotlin.Unit unit = Unit.INSTANCE;
        int i = this.branch;
        WordCheckScreen wordCheckScreen = this.fragment;
        switch (i) {
            case 0:
                return new AccountCreator(wordCheckScreen);
            case 1:
                NavigationController navigationController = wordCheckScreen.getWindow();
                if (navigationController != null) {
                    // Removes the screen below the current one, if the screen has a window. Branch
                    // 2 does the same and is the one ContinueRunnable passes when pushing the
                    // passcode screen.
                    navigationController.removePrevious(0);
                }
                return unit;
            case 2:
                NavigationController navigationController2 = wordCheckScreen.getWindow();
                if (navigationController2 != null) {
                    navigationController2.removePrevious(0);
                }
                return unit;
            case 3:
                // The host holds the screen only through a weak reference. The lazily built
                // content layout fills it in both directions.
                WeakHostLayout weakHostLayout = new WeakHostLayout(new WeakReference(wordCheckScreen));
                weakHostLayout.addView((ThemedConstraintLayout) wordCheckScreen.contentLazy.getValue(), new ViewGroup.LayoutParams(-1, -1));
                return weakHostLayout;
            default:
                // Fades the scroll view in over 300 ms. WordPickerFactory passes branch 4 to the
                // header view as its callback.
                ViewExtensionsKt.fadeIn(wordCheckScreen.getScrollView(), 300L, null);
                return unit;
        }
    }
}
