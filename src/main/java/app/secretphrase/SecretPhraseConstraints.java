/*
 * Supplies the constraint and scroll callbacks of the secret phrase screen, and the kind given at
 * construction chooses the work. Kinds 0, 1 and the default take a ConstraintAligner and position
 * views owned by the HostFragment. Where a top offset is needed, they read the top system bar
 * inset from the fragment's window and use 0 when there is no window or no system bars. Kind 2
 * takes an Integer scroll offset and switches the blur view and the overlay on or off. Every kind
 * returns Unit.
 */
package app.secretphrase;

import android.view.View;

import app.core.DensityUtils;

import runtime.LazyHolder;
import kotlin.Unit;

import app.ui3.AnimationView;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.ConstraintEntry;

import app.nav.BaseScreenController;
import app.nav.NavigationController;
import app.ui4.BlurOverlayView;
import app.ui4.SeedWordsView;

import functions.ActionCallback;

import androidx.core.graphics.Insets;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callbacks of the secret phrase screen: 0 fills the container with the scroll view,
 * 1 lays out the content, 2 reacts to the scroll offset, other values re-apply insets.
 */
public final class SecretPhraseConstraints implements ActionCallback {
    /**
     * Selects the branch of invoke: 0, 1 and 2 have their own cases, and any other value falls to
     * the default.
     */
    public final int kind;
    /**
     * Screen whose views, lazy holders, window and flags every branch reads.
     */
    public final HostFragment fragment;

    public SecretPhraseConstraints(HostFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument's type depends on kind: a ConstraintAligner for 0, 1 and the default, and
        // an Integer for 2. Any other type fails the cast.
        switch (kind) {
            case 0:
                {
                    ConstraintAligner aligner = (ConstraintAligner) o;
                    Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                    ConstraintAligner.fillParent(aligner, (ConstraintEntry) fragment.scrollContainer.getValue());
                    break;
                }
            case 1:
                {
                    HostFragment hostFragment = fragment;
                    LazyHolder wordsLazy = hostFragment.wordsLazy;
                    LazyHolder buttonLazy = hostFragment.buttonLazy;
                    ConstraintAligner aligner = (ConstraintAligner) o;
                    Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                    AnimationView iconView = hostFragment.iconView;
                    BaseView subtitleView = hostFragment.subtitleView;
                    BaseView titleView = hostFragment.titleView;
                    View headerView = hostFragment.headerView;
                    // The icon's top offset is dp(64) plus the top system bar inset. If dp(64) is
                    // 128 and the inset is 60, the icon sits 188 below the parent's top.
                    int topMargin = DensityUtils.dp(64);
                    NavigationController navigationController = hostFragment.getWindow();
                    Insets systemBars;
                    int topInset;
                    if (navigationController != null && (systemBars = navigationController.getSystemBars()) != null) {
                        topInset = systemBars.top;
                    } else {
                        topInset = 0;
                    }
                    aligner.topToParent(iconView, topMargin + topInset);
                    aligner.horizontalToParent(iconView, 0.0F);
                    // Views are chained top to bottom, each anchored under the one placed just
                    // before it: icon, then title 37 below, header 23 below, subtitle 34 below,
                    // words 46 below and button 40 below.
                    aligner.topToBottomOf(titleView, iconView, 37.0F);
                    aligner.horizontalToParent(titleView, 44.0F);
                    // Keeps the header view's width within its constraints before placing it
                    // under the title.
                    aligner.clearConstraints(headerView.getId());
                    aligner.topToBottomOf(headerView, titleView, 23.0F);
                    aligner.horizontalToParent(headerView, 24.0F);
                    aligner.topToBottomOf(subtitleView, headerView, 34.0F);
                    aligner.horizontalToParent(subtitleView, 48.0F);
                    aligner.topToBottomOf((SeedWordsView) wordsLazy.getValue(), subtitleView, 46.0F);
                    aligner.horizontalToParent((SeedWordsView) wordsLazy.getValue(), 45.0F);
                    ConstraintAnchorTarget button = (ConstraintAnchorTarget) buttonLazy.getValue();
                    SeedWordsView wordsView = (SeedWordsView) wordsLazy.getValue();
                    float alternateMargin = 40.0F;
                    aligner.topToBottomOf(button, wordsView, 40.0F);
                    aligner.horizontalToParent((ConstraintAnchorTarget) buttonLazy.getValue(), 48.0F);
                    // With options, the options view hangs below the button and takes the bottom
                    // anchor. The gap is 16 normally and 40 when isAlternate, the mode in which
                    // the view factory hides that button. Without options, the button itself is
                    // pinned to the bottom. Either way, one view closes the chain at the parent's
                    // bottom.
                    if (hostFragment.hasOptions) {
                        aligner.topToBottomOf(hostFragment.getOptionsView(), (ConstraintAnchorTarget) buttonLazy.getValue(), !hostFragment.isAlternate ? 16.0F : alternateMargin);
                        aligner.horizontalToParent(hostFragment.getOptionsView(), 48.0F);
                        aligner.bottomToParentDp(hostFragment.getOptionsView(), 0.0F);
                    } else {
                        aligner.bottomToParentDp((ConstraintAnchorTarget) buttonLazy.getValue(), 0.0F);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Offsets above 0 restore the blur and show the overlay. Offsets of 0 or less
                    // hide the blur and pass false, because scrolled stays false. A null argument
                    // fails the unboxing.
                    int intValue = (Integer) o;
                    BaseScreenController screen = fragment;
                    boolean scrolled = false;
                    if (intValue > 0) {
                        // The blur view may be absent; then only the setOverlayVisible call below
                        // runs.
                        BlurOverlayView overlay = screen.blurView;
                        if (overlay != null) {
                            overlay.restoreBlur();
                        }
                    } else {
                        BlurOverlayView overlay = screen.blurView;
                        if (overlay != null) {
                            overlay.setBlurVisible(false);
                        }
                    }
                    screen.setOverlayVisible(intValue > 0 ? true : scrolled, true);
                    break;
                }
            default:
                {
                    // Re-applies only the icon's top offset, using the same dp(64) plus current
                    // top inset rule as kind 1. The icon then follows inset changes without the
                    // rest of the chain being rebuilt.
                    ConstraintAligner aligner = (ConstraintAligner) o;
                    Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                    HostFragment hostFragment = fragment;
                    AnimationView iconView = hostFragment.iconView;
                    int topMargin = DensityUtils.dp(64);
                    NavigationController navigationController = hostFragment.getWindow();
                    Insets systemBars;
                    int topInset;
                    if (navigationController != null && (systemBars = navigationController.getSystemBars()) != null) {
                        topInset = systemBars.top;
                    } else {
                        topInset = 0;
                    }
                    aligner.topToParent(iconView, topMargin + topInset);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
