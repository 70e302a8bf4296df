/*
 * A Function1 that applies one of four binding or layout steps to a SwapScreen, chosen by the
 * number it is built with. Code 0 takes a picked Token, resolves the screen's token through
 * AssetLookup and rebinds the asset views. Codes 1 and 2 place views against the content anchor
 * and the blur anchor, using the bottom system-bar inset. Any other code, such as the 3 that
 * SwapViewFactory passes, stacks the header, dismiss and footer views; every branch returns Unit.
 */
package app.swap.ui;

import activity.AssetLookup;

import app.core2.ActionConfig;

import app.core.Dimens;
import app.ui4.HeaderView;

import kotlin.Lazy;
import kotlin.Unit;

import app.ui3.ConstraintAligner;
import app.ui3.ConstraintAnchorTarget;
import layout.ShapeView;

import app.nav.NavigationController;
import token.Token;

import app.ui4.BlurBackgroundView;
import app.ui3.DismissAnimation;

import kotlin.jvm.internal.Intrinsics;

public final class SwapLayoutConstraints implements kotlin.jvm.functions.Function1 {
    public final SwapScreen state;
    public final int number;

    public SwapLayoutConstraints(SwapScreen state, int number) {
        this.number = number;
        this.state = state;
    }

    @Override
    public final Object invoke(Object it) {
        switch (number) {
            case 0: {
                // The argument must be a non-null Token. The screen's token comes from AssetLookup
                // by id, while the asset view is bound to the passed token itself, and
                // refreshAssetViews then redraws the dependent views.
                Token asset = (Token) it;
                Intrinsics.checkNotNullParameter(asset, "asset");
                AssetLookup assetLookup = AssetLookup.INSTANCE;
                state.token = AssetLookup.lookup(asset.getId(), false);
                ShapeView assetView = state.assetView;
                int defaultKey = ShapeView.DEFAULT_KEY;
                assetView.bind(asset, false);
                state.refreshAssetViews();
                return Unit.INSTANCE;
            }
            case 1: {
                ConstraintAligner constraints1 = (ConstraintAligner) it;
                Intrinsics.checkNotNullParameter(constraints1, "$this$setConstraints");
                ConstraintAnchorTarget contentPanel1 = state.contentAnchor;
                // Each side margin adds 20dp to the screen's start or end inset.
                int value1 = Dimens.dp(20) + state.startInset();
                constraints1.alignStartWithMargin(contentPanel1, value1);
                ConstraintAnchorTarget contentPanel2 = state.contentAnchor;
                int value2 = Dimens.dp(20) + state.endInset();
                constraints1.alignEndWithMargin(contentPanel2, value2);
                int value3 = Dimens.dp(16);
                int bottomInset;
                // The bottom inset is the navigation controller's system-bar bottom, or 0 when
                // there is no controller or no insets; e.g. a 48px bar puts the bottom at dp(16) +
                // 48.
                insets: {
                    NavigationController navigationController = state.navigationController;
                    if (navigationController != null) {
                        androidx.core.graphics.Insets systemBars = navigationController.getSystemBars();
                        if (systemBars != null) {
                            bottomInset = systemBars.bottom;
                            break insets;
                        }
                    }

                    bottomInset = 0;
                }

                value3 += bottomInset;
                constraints1.alignBottomWithMargin(contentPanel2, value3);
                return Unit.INSTANCE;
            }
            case 2: {
                Lazy holdBlurView = state.blurBackgroundHolder;
                ConstraintAligner constraints = (ConstraintAligner) it;
                Intrinsics.checkNotNullParameter(constraints, "$this$setConstraints");
                // Pins the blur anchor to the top, both sides and the bottom.
                constraints.alignTop(state.getBlurAnchor(), 0.0F);
                constraints.alignStartAndEnd(state.getBlurAnchor(), 0.0F);
                constraints.alignBottom(state.getBlurAnchor(), 0.0F);
                ConstraintAnchorTarget contentPanel = state.contentAnchor;
                // Unlike code 1, the side margins here are a flat 20, and the bottom margin is the
                // bare system-bar inset with no extra 16dp.
                constraints.alignStartAndEnd(contentPanel, 20.0f);
                int bottomInset;
                insets: {
                    NavigationController navigationController = state.navigationController;
                    if (navigationController != null) {
                        androidx.core.graphics.Insets systemBars = navigationController.getSystemBars();
                        if (systemBars != null) {
                            bottomInset = systemBars.bottom;
                            break insets;
                        }
                    }

                    bottomInset = 0;
                }

                constraints.alignBottomWithMargin(contentPanel, bottomInset);
                // getValue on the Lazy creates the blur view on first use.
                BlurBackgroundView blurView = (BlurBackgroundView) holdBlurView.getValue();
                // The negative margin lets the blur view start above the content panel's top; with
                // an ActionConfig.gap of 8 the margin is -20, reaching 20 units higher.
                int margin = -12 - ActionConfig.gap;
                constraints.connectTopToTop(blurView, contentPanel, margin);
                constraints.alignBottom((BlurBackgroundView) holdBlurView.getValue(), 0.0F);
                return Unit.INSTANCE;
            }
            default: {
                ConstraintAligner constraints = (ConstraintAligner) it;
                Intrinsics.checkNotNullParameter(constraints, "$this$setConstraints");
                // Stacks the header, then the dismiss view 16 below it, then the footer, all at
                // full width, with the footer tied to the bottom edge.
                HeaderView headerView = state.getHeaderView();
                constraints.alignTop(headerView, 0.0F);
                constraints.alignStartAndEnd(headerView, 0.0F);
                DismissAnimation dismissView = state.dismissView;
                constraints.connectTopToBottom(dismissView, headerView, 16.0f);
                constraints.alignStartAndEnd(dismissView, 0.0F);
                DismissAnimation footerView = state.footerView;
                constraints.connectTopToBottom(footerView, dismissView, 0.0F);
                constraints.alignStartAndEnd(footerView, 0.0F);
                constraints.alignBottom(footerView, 0.0F);
                return Unit.INSTANCE;
            }
        }
    }
}
