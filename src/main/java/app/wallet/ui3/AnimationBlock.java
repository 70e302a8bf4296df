/*
 * Configures an animator builder for the address-input screen in one of two ways, picked by kind.
 * Kind 0 runs a 500 ms decelerating animation over the toolbar, autocomplete view and anchor
 * target, plus the subtitle when animated is true. It also animates the scroll view's scroll
 * position from its current value down to 0. Any other kind animates the same views with other
 * property setters and leaves the scroll position alone. Both branches return Unit once the
 * builder is filled.
 */
package app.wallet.ui3;

import animators.AnimatorBuilder;

import app.dapp.ui.TranslationSetter;

import app.session.MultiFunction;

import interpolation.Interpolators;

import kotlin.Unit;

import functions.ActionCallback;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationBlock implements ActionCallback {
    /**
     * When false, neither branch adds the subtitle view to the animation.
     */
    public final boolean animated;
    public final int kind;
    /**
     * Kind 0 hands this distance to three translation setters, while other kinds hand it only to
     * the autocomplete view's setter.
     */
    public final float offset;
    public final AddressInputHost screen;

    public AnimationBlock(AddressInputHost addressInputHost, boolean z, float f, int i) {
        this.kind = i;
        this.screen = addressInputHost;
        this.animated = z;
        this.offset = f;
    }

    @Override // functions.ActionCallback
    public final Object invoke(Object obj) {
        AnimatorBuilder builder = (AnimatorBuilder) obj;
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(builder, "$this$together");
                builder.setDuration(500L);
                builder.setInterpolator(Interpolators.DECELERATE);
                AddressInputHost host = this.screen;
                float offset = this.offset;
                builder.addViewProperties(host.toolbarView(), new TranslationSetter(3, offset));
                builder.addViewProperties(host.autoCompleteView(), new MultiFunction(14));
                builder.addViewProperties(host.anchorTarget(), new TranslationSetter(4, offset));
                if (this.animated) {
                    builder.addViewProperties(host.subtitleView(), new TranslationSetter(5, offset));
                }
                // Animates an int from the current scroll offset to 0 (for example 240 down to 0).
                // ScreenCallbacks kind 5 installs a kind-0 ScreenCallbacks as the listener, and it
                // scrolls to each value as it arrives.
                builder.addIntValues(new int[]{host.scrollView().getScrollY(), 0}, new ScreenCallbacks(host, 5));
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter(builder, "$this$together");
                builder.setDuration(500L);
                builder.setInterpolator(Interpolators.DECELERATE);
                AddressInputHost host = this.screen;
                builder.addViewProperties(host.toolbarView(), new MultiFunction(11));
                builder.addViewProperties(host.autoCompleteView(), new TranslationSetter(2, this.offset));
                builder.addViewProperties(host.anchorTarget(), new MultiFunction(12));
                if (this.animated) {
                    builder.addViewProperties(host.subtitleView(), new MultiFunction(13));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
