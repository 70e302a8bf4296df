/*
 * Positions every intro-screen view inside a ConstraintAligner block. The particle view and logo
 * are pinned below the top system-bar inset. The title, subtitle and lazily built action view are
 * chained under the logo using the gaps passed to the constructor. From the bottom up, the flow
 * button sits above the bottom inset, with the options view and link view stacked above it. Insets
 * are re-read from the window on each invoke and fall back to 0 when there is no window or bar
 * insets.
 */
package app.intro;

import androidx.core.graphics.Insets;

import app.core.Dimens;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.nav.NavigationController;
import app.particle.ParticleView;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ConstraintAnchorTarget;
import widget.IconView;

import kotlin.jvm.functions.Function1;

public final class WalletLayoutConstraints implements Function1 {
    public final IntroScreen fragment;
    public final int startIndex;
    public final int compareIndex;
    public final int spacing;
    public final float weightTop;
    public final float gapTop;
    public final float gapBottom;

    public WalletLayoutConstraints(IntroScreen fragment, int startIndex, int compareIndex, int spacing, float weightTop, float gapTop, float gapBottom) {
        this.fragment = fragment;
        this.startIndex = startIndex;
        this.compareIndex = compareIndex;
        this.spacing = spacing;
        this.weightTop = weightTop;
        this.gapTop = gapTop;
        this.gapBottom = gapBottom;
    }

    @Override
    public final Object invoke(Object obj) {
        IntroScreen introScreen = this.fragment;
        Lazy lazyHolder = introScreen.actionButtonLazy;
        Lazy lazyHolder2 = introScreen.flowLazy;
        ConstraintAligner constraintAligner = (ConstraintAligner) obj;
        // The block's receiver arrives as the argument; a null value throws here before any
        // constraint is applied.
        Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
        ParticleView particleView = introScreen.particleView;
        BaseView baseView = introScreen.subtitleView;
        BaseView baseView2 = introScreen.titleView;
        IconView iconView = introScreen.logoView;
        NavigationController navigationController = introScreen.getWindow();
        int i = 0;
        Insets systemBars;
        // Top system-bar inset in pixels, or 0 when the screen is detached or the bars are
        // unknown.
        int top = (navigationController == null || (systemBars = navigationController.getSystemBars()) == null) ? 0 : systemBars.top;
        // When startIndex < compareIndex the particle view gets dp(-23) + top and is pulled above
        // the inset edge; otherwise it gets dp(17) + top. For example, startIndex 0 and
        // compareIndex 1 choose -23.
        constraintAligner.alignTopWithMargin(particleView, Dimens.dp(this.startIndex < this.compareIndex ? -23 : 17) + top);
        constraintAligner.alignStartAndEnd(particleView, 0.0f);
        NavigationController navigationController2 = introScreen.getWindow();
        Insets systemBars2;
        // The top inset is read again for the logo with the same fallback to 0; the logo's offset
        // is spacing converted through Dimens.dp.
        int i2 = (navigationController2 == null || (systemBars2 = navigationController2.getSystemBars()) == null) ? 0 : systemBars2.top;
        constraintAligner.alignTopWithMargin(iconView, Dimens.dp(this.spacing) + i2);
        constraintAligner.alignStartAndEnd(iconView, 0.0f);
        // weightTop, gapTop and gapBottom are the margins between logo and title, title and
        // subtitle, and subtitle and action view.
        constraintAligner.connectTopToBottom(baseView2, iconView, this.weightTop);
        constraintAligner.alignStartAndEnd(baseView2, 32.0f);
        constraintAligner.connectTopToBottom(baseView, baseView2, this.gapTop);
        constraintAligner.alignStartAndEnd(baseView, 20.0f);
        // The first getValue creates the action view, and the second call returns that same
        // instance, so both constraints apply to one view.
        constraintAligner.connectTopToBottom((BaseView) lazyHolder.getValue(), baseView, this.gapBottom);
        constraintAligner.alignStartAndEnd((BaseView) lazyHolder.getValue(), 0.0f);
        ConstraintAnchorTarget constraintAchorTarget = (ConstraintAnchorTarget) lazyHolder2.getValue();
        // The flow button's bottom margin is dp(32) plus the bottom inset; i starts at 0, so only
        // dp(32) applies without a window.
        int i3 = Dimens.dp(32);
        NavigationController navigationController3 = introScreen.getWindow();
        Insets systemBars4;
        if (navigationController3 != null && (systemBars4 = navigationController3.getSystemBars()) != null) {
            i = systemBars4.bottom;
        }
        constraintAligner.alignBottomWithMargin(constraintAchorTarget, i3 + i);
        constraintAligner.alignStartAndEnd(constraintAchorTarget, 32.0f);
        // The bottom block is chained upward: options sits 16 above the flow button and the link
        // view 20 above options, independently of the top chain.
        constraintAligner.connectBottomToTop(introScreen.getOptionsView(), constraintAchorTarget, 16.0f);
        constraintAligner.alignStartAndEnd(introScreen.getOptionsView(), 32.0f);
        constraintAligner.connectBottomToTop(introScreen.getLinkView(), introScreen.getOptionsView(), 20.0f);
        // The link view shares the flow button's 32 side margin, while the title uses 32 and the
        // subtitle 20.
        constraintAligner.alignStartAndEnd(introScreen.getLinkView(), 32.0f);
        return Unit.INSTANCE;
    }
}
