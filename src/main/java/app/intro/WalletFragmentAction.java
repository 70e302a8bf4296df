/*
 * Callback dispatcher for IntroScreen, chosen by kind. Kind 0 cancels any running RevealTask,
 * clears it and hides the particle view. Kinds 1 and 2 both refresh the presenter. Kind 3
 * dismisses the window's navigation controller when there is one. Kind 4 returns a new
 * IntroScreenRef rather than Unit. Other kinds invalidate the link view so it redraws.
 */
package app.intro;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.nav.NavigationController;
import nft.sheet.RevealTask;

public final class WalletFragmentAction implements functions.Action {
    public final int kind;
    public final IntroScreen fragment;

    public WalletFragmentAction(IntroScreen fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                IntroScreen introScreen = this.fragment;
                RevealTask revealTask = introScreen.animation;
                if (revealTask != null) {
                    revealTask.cancel();
                }
                // The field is cleared even when it was already null, so after this branch it
                // never points at a cancelled task.
                introScreen.animation = null;
                // 8 is View.GONE, so the hidden particle view also stops taking layout space.
                introScreen.particleView.setVisibility(8);
                return Unit.INSTANCE;
            case 1:
                this.fragment.getPresenter().refresh();
                return Unit.INSTANCE;
            case 2:
                this.fragment.getPresenter().refresh();
                return Unit.INSTANCE;
            case 3:
                // getWindow may be null when the screen is not attached, and in that case nothing
                // is dismissed.
                NavigationController navigationController = this.fragment.getWindow();
                if (navigationController != null) {
                    navigationController.dismiss(true);
                }
                return Unit.INSTANCE;
            case 4:
                return new IntroScreenRef(this.fragment);
            default:
                this.fragment.getLinkView().invalidate();
                return Unit.INSTANCE;
        }
    }
}
