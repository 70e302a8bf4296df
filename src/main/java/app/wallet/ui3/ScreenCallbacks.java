/*
 * Bundles several callbacks for the address-input screen into one class, chosen by kind. They
 * cover scrolling, constraint layout for the anchor target and scroll view, and the editor's
 * keyword, paste and typed-input events. A last kind submits an address directly. Every kind
 * returns Unit except kind 3, which returns a Boolean telling whether the pasted text was taken as
 * an address. Kinds 5 and 0 work as a pair. Kind 5 installs a kind-0 callback as the listener of
 * the int animation that AnimationBlock builds, so each animated value becomes a scroll position.
 */
package app.wallet.ui3;

import animators.AnimatorSetup;

import app.core.DensityUtils;

import app.core2.ActionConfig;

import app.nav.Margin;
import app.nav.NavigationController;

import app.ui3.ConstraintAligner;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.ConstraintEntry;

import app.ui4.BlurBackgroundView;
import app.ui4.EditorView;

import kotlin.Unit;

import text.PasscodeUtils;

import chains.AccountTypes;

import androidx.core.graphics.Insets;

import functions.ActionCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenCallbacks implements ActionCallback {
    public final int kind;
    public final AddressInputHost screen;

    public ScreenCallbacks(AddressInputHost addressInputHost, int i) {
        this.kind = i;
        this.screen = addressInputHost;
    }

    @Override // functions.ActionCallback
    public final Object invoke(Object obj) {
        int i;
        Insets systemBars;
        int i2;
        // i3 starts at 0 so the IME inset counts as 0 when there is no navigation controller. z is
        // used only by kind 3.
        int i3 = 0;
        AddressInputHost addressInputHost = this.screen;
        boolean z = true;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // obj is the animated scroll Y. The horizontal scroll is pinned at 0.
                addressInputHost.scrollView().scrollTo(0, ((Integer) obj).intValue());
                return unit;
            case 1:
                ConstraintAligner aligner = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                ConstraintAnchorTarget target = addressInputHost.anchorTarget();
                int startMargin = DensityUtils.dpToPx(20);
                // Horizontal margins are 20 dp added to the host's own start and end margins.
                aligner.alignStartWithMargin(target, addressInputHost.startMargin() + startMargin);
                ConstraintAnchorTarget target2 = addressInputHost.anchorTarget();
                int endMargin = DensityUtils.dpToPx(20);
                aligner.alignEndWithMargin(target2, addressInputHost.endMargin() + endMargin);
                ConstraintAnchorTarget target3 = addressInputHost.anchorTarget();
                int bottomMargin = DensityUtils.dpToPx(20);
                NavigationController navigationController3 = addressInputHost.navigationController;
                if (navigationController3 == null || (systemBars = navigationController3.getSystemBars()) == null) {
                    i = 0;
                } else {
                    i = systemBars.bottom;
                }
                NavigationController navigationController4 = addressInputHost.navigationController;
                if (navigationController4 != null) {
                    i3 = navigationController4.getImeInsetBottom();
                }
                // Bottom margin is 20 dp plus the larger of the system-bar bottom inset and the
                // keyboard inset, each 0 without a navigation controller. With bars of 48 px and
                // an open keyboard of 800 px, 800 px is used, so the two insets are not stacked.
                aligner.alignBottomWithMargin(target3, bottomMargin + Math.max(i, i3));
                return unit;
            case 2:
                String text = (String) obj;
                Intrinsics.checkNotNullParameter(text, "keyword");
                // State is cleared and input prepared before the keyword is resolved.
                addressInputHost.clearState();
                addressInputHost.prepareInput();
                AddressResolver addressResolver = addressInputHost.resolver;
                ResolvedAddress resolvedAddress = addressResolver.result;
                // A previous result whose name equals the keyword is reused through selectResolved
                // instead of resolving again. A null result never matches, because the keyword is
                // non-null.
                if (Intrinsics.areEqual(resolvedAddress == null ? null : resolvedAddress.name, text)) {
                    addressInputHost.selectResolved(resolvedAddress, text);
                } else {
                    addressResolver.submitAddress(text);
                }
                // Passes true here, whereas typed input in kind 4 passes false.
                addressInputHost.autoCompleteView().updateQuery(text, true);
                return unit;
            case 3:
                String text2 = (String) obj;
                Intrinsics.checkNotNullParameter(text2, "pastedText");
                // Paste is trimmed before validation, so "  addr\n" is checked as "addr".
                String trimmed = PasscodeUtils.trim(text2).toString();
                if (!AccountTypes.isValidAddress(trimmed)) {
                    // Text that is not a valid address leaves all state untouched and makes kind 3
                    // return false.
                    z = false;
                } else {
                    addressInputHost.clearState();
                    AddressResolver addressResolver2 = addressInputHost.resolver;
                    addressInputHost.prepareInput();
                    // The resolver query is set to the same trimmed text the field then shows.
                    addressResolver2.setQuery(trimmed);
                    // The field shows the address taken, as the Send's fillAddress does.
                    ((EditorView) addressInputHost.resultsView).setText(trimmed);
                    addressResolver2.submitAddress(trimmed);
                }
                return Boolean.valueOf(z);
            case 4:
                String text3 = (String) obj;
                Intrinsics.checkNotNullParameter(text3, "input");
                addressInputHost.autoCompleteView().updateQuery(text3, false);
                return unit;
            case 5:
                AnimatorSetup setup = (AnimatorSetup) obj;
                Intrinsics.checkNotNullParameter(setup, "$this$intValues");
                setup.listener = new ScreenCallbacks(addressInputHost, 0);
                return unit;
            case 6:
                ConstraintAligner aligner2 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(aligner2, "$this$setConstraints");
                // Lays the scroll view out between the margin and the subtitle with a 12 gap, and
                // stacks the subtitle 16 above the anchor target.
                aligner2.alignStartAndEnd(addressInputHost.scrollView(), 0.0f);
                ConstraintEntry scrollView = addressInputHost.scrollView();
                Margin margin = addressInputHost.margin;
                // margin must be set before kind 6 runs, otherwise this check throws.
                Intrinsics.checkNotNull(margin);
                aligner2.connectTopToBottom(scrollView, margin, 0.0f);
                aligner2.connectBottomToTop(addressInputHost.scrollView(), addressInputHost.subtitleView(), 12.0f);
                aligner2.alignStartAndEnd(addressInputHost.subtitleView(), 0.0f);
                aligner2.connectBottomToTop(addressInputHost.subtitleView(), addressInputHost.anchorTarget(), 16.0f);
                BlurBackgroundView blurBackgroundView = addressInputHost.blurBackground;
                // The blur background's top is placed 12 + RADIUS above the anchor's top and its
                // bottom at the parent's bottom, so it extends behind the anchor's upper edge.
                aligner2.connectTopToTop(blurBackgroundView, addressInputHost.anchorTarget(), -(12 + ActionConfig.RADIUS));
                aligner2.alignBottom(blurBackgroundView, 0.0f);
                // The remaining anchor constraints repeat kind 1, including the bottom margin of
                // 20 dp plus the larger inset.
                ConstraintAnchorTarget target4 = addressInputHost.anchorTarget();
                int startMargin2 = DensityUtils.dpToPx(20);
                aligner2.alignStartWithMargin(target4, addressInputHost.startMargin() + startMargin2);
                ConstraintAnchorTarget target5 = addressInputHost.anchorTarget();
                int endMargin2 = DensityUtils.dpToPx(20);
                aligner2.alignEndWithMargin(target5, addressInputHost.endMargin() + endMargin2);
                ConstraintAnchorTarget target6 = addressInputHost.anchorTarget();
                int bottomMargin2 = DensityUtils.dpToPx(20);
                NavigationController navigationController5 = addressInputHost.navigationController;
                if (navigationController5 == null || (systemBars = navigationController5.getSystemBars()) == null) {
                    i2 = 0;
                } else {
                    i2 = systemBars.bottom;
                }
                NavigationController navigationController6 = addressInputHost.navigationController;
                if (navigationController6 != null) {
                    i3 = navigationController6.getImeInsetBottom();
                }
                aligner2.alignBottomWithMargin(target6, bottomMargin2 + Math.max(i2, i3));
                return unit;
            default:
                String address = (String) obj;
                Intrinsics.checkNotNullParameter(address, "address");
                // Submits the given address without clearing state or touching the editor first.
                addressInputHost.resolver.submitAddress(address);
                return unit;
        }
    }
}
