package app.ui.tabs;

import android.view.ViewGroup;

import app.core.DensityUtils;
import app.mnemonic.check.WordCheckScreen;
import app.syvadex.SyvaDexController;
import app.ui3.ConstraintAligner;
import app.ui3.ConstraintEntry;
import app.wallet.importer.ImportWalletScreen;
import app.wallet.importview.ImportWalletView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A scroll or constraint callback that carries one pixel value, chosen by kind.
 * Kinds 4 (SyvaDex), 7 (import wallet) and 10 (word check) get the scroll offset: value is the
 * height of the header above the content, so the top blur starts only once the content has
 * scrolled past it. Kind 6 gets the import view's constraints: value is the bottom inset, and
 * the continue button sits 16dp above it.
 */
public final class ConstraintSetUpdater implements Function1 {
    public final int value;
    public final int kind;
    public final Object owner;

    public ConstraintSetUpdater(int value, int kind, Object owner) {
        this.value = value;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 4: {
                SyvaDexController screen = (SyvaDexController) owner;
                screen.onScrolled((ConstraintEntry) screen.scrollContainer.getValue(), ((Integer) arg) - value);
                return Unit.INSTANCE;
            }
            case 6: {
                ImportWalletView screen = (ImportWalletView) owner;
                ((ConstraintAligner) arg).alignBottomWithMargin(screen.continueButton, DensityUtils.dp(16) + value);
                return Unit.INSTANCE;
            }
            case 7: {
                ImportWalletScreen screen = (ImportWalletScreen) owner;
                screen.onScrolled((ConstraintEntry) screen.scrollView.getValue(), ((Integer) arg) - value);
                return Unit.INSTANCE;
            }
            default: {
                WordCheckScreen screen = (WordCheckScreen) owner;
                ViewGroup scrollView = screen.getScrollView();
                screen.onScrolled(scrollView, ((Integer) arg) - value);
                return Unit.INSTANCE;
            }
        }
    }
}
