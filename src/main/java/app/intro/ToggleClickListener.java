/*
 * Click handler for IntroScreen whose action depends on kind. Kind 0 submits through the
 * presenter, puts the options view into loading, and posts a ViewFactory built around the lazily
 * created IntroScreenRef through ApiBridge. Any other kind flips the screen's initialized flag and
 * mirrors it onto the check drawable and the options view's enabled state.
 */
package app.intro;

import android.view.View;

import app.wallet.ApiBridge;
import util.ViewFactory;

public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final IntroScreen fragment;

    public ToggleClickListener(IntroScreen fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        IntroScreen fragment = this.fragment;
        switch (kind) {
            case 0:
                fragment.getPresenter().onSubmit();
                fragment.getOptionsView().setLoading(true);
                IntroScreenRef introScreenRef = (IntroScreenRef) fragment.lazyPlaceholder.getValue();
                // getClass() throws NullPointerException when the lazy value is null, so nothing
                // is posted without a reference.
                introScreenRef.getClass();
                ApiBridge apiBridge = ApiBridge.INSTANCE;
                ApiBridge.post(new ViewFactory(9, introScreenRef));
                return;
            default:
                // The flipped flag is later read by WalletClickListener to decide between shaking
                // the link view and opening the import sheet.
                boolean z = !fragment.initialized;
                fragment.initialized = z;
                fragment.checkDrawable.setChecked(z, true);
                fragment.getOptionsView().setEnabled(fragment.initialized);
                return;
        }
    }
}
