/*
 * Positions the views of the safety rules screen inside a ConstraintAligner, and the kind given at
 * construction chooses the work. The content kind stacks the title, the description, each rule
 * checkbox and the go button, and wires each checkbox to a WordCheckListener as it goes. The fill
 * kind stretches the scroll container over its parent. The default kind re-applies only the top
 * and bottom offsets that depend on the system bar and keyboard insets. The insets come from the
 * controller's navigation controller, and 0 is used when it or its system bars are absent. Every
 * kind returns Unit.
 */
package app.syvadex;

import android.view.View;

import app.core.DensityUtils;

import runtime.LazyHolder;
import kotlin.Unit;

import java.util.ArrayList;

import collections.CollectionUtils;
import collections.ListUtils2;

import app.ui3.AnimationView;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.ConstraintEntry;

import app.nav.NavigationController;
import components.SafetyRuleCheckBox;

import functions.ActionCallback;

import androidx.core.graphics.Insets;

import kotlin.jvm.internal.Intrinsics;

/**
 * Constraint blocks of the safety rules screen: 0 lays out the content,
 * 1 fills the container with the scroll view, other values re-apply insets.
 */
public final class LayoutConstraints implements ActionCallback {
    public final int kind;
    /**
     * Controller whose lazy views, rule list and navigation controller every branch reads.
     */
    public final SyvaDexController controller;

    public LayoutConstraints(SyvaDexController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    SyvaDexController screen = controller;
                    LazyHolder descriptionLazy = screen.descriptionView;
                    ConstraintAligner aligner = (ConstraintAligner) o;
                    Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                    LazyHolder titleLazy = screen.titleView;
                    AnimationView titleView = (AnimationView) titleLazy.getValue();
                    ArrayList ruleViews = screen.ruleViews;
                    // The title's top offset is dp(64) plus the top system bar inset. If dp(64) is
                    // 128 and the inset is 60, the title sits 188 below the parent's top.
                    int topMargin = DensityUtils.dp(64);
                    NavigationController navigationController = screen.navigationController;
                    int bottomInset = 0;
                    Insets systemBars;
                    int topInset;
                    if (navigationController != null && (systemBars = navigationController.getSystemBars()) != null) {
                        topInset = systemBars.top;
                    } else {
                        topInset = 0;
                    }
                    aligner.topToParent(titleView, topMargin + topInset);
                    aligner.horizontalToParent((AnimationView) titleLazy.getValue(), 0.0F);
                    aligner.topToBottomOf((BaseView) descriptionLazy.getValue(), (AnimationView) titleLazy.getValue(), 24.0F);
                    aligner.horizontalToParent((BaseView) descriptionLazy.getValue(), 10.0F);
                    // index is the checkbox's position in ruleViews. The negative check guards
                    // against int overflow on a list longer than Integer.MAX_VALUE.
                    int index = 0;
                    for (Object item : ruleViews) {
                        int next = index + 1;
                        if (index < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        SafetyRuleCheckBox checkBox = (SafetyRuleCheckBox) item;
                        // Each run of this block gives the checkbox a new listener carrying its
                        // index, replacing any earlier one.
                        checkBox.setOnClickListener(new WordCheckListener(checkBox, screen, index, aligner));
                        // The first checkbox sits 40 below the description, and each later one
                        // sits 16 below the checkbox before it.
                        if (index == 0) {
                            aligner.topToBottomOf(checkBox, (BaseView) descriptionLazy.getValue(), 40.0F);
                        } else {
                            // index is decremented only to fetch the previous checkbox, and it is
                            // reset from next at the end of the loop. The listener above has
                            // already received the value before the decrement. For the third box,
                            // index 2 becomes 1, and the box anchors under ruleViews.get(1).
                            index--;
                            aligner.topToBottomOf(checkBox, (View) ruleViews.get(index), 16.0F);
                        }
                        aligner.horizontalToParent(checkBox, 10.0F);
                        index = next;
                    }
                    // ListUtils2.last needs a non-empty list; the controller's constructor fills
                    // ruleViews with three checkboxes.
                    aligner.topToBottomOf(screen.getGoButton(), (View) ListUtils2.last(ruleViews), 16.0F);
                    aligner.horizontalToParent(screen.getGoButton(), 32.0F);
                    ConstraintAnchorTarget goButton = screen.getGoButton();
                    // The go button is pinned to the bottom at dp(48) plus the bottom system bar
                    // inset. If dp(48) is 96 and the inset is 48, that is 144.
                    int bottomMargin = DensityUtils.dp(48);
                    NavigationController navigationController1 = screen.navigationController;
                    if (navigationController1 != null) {
                        Insets systemBars1 = navigationController1.getSystemBars();
                        if (systemBars1 != null) {
                            bottomInset = systemBars1.bottom;
                        }
                    }
                    aligner.bottomToParent(goButton, bottomMargin + bottomInset);
                    break;
                }
            case 1:
                {
                    ConstraintAligner aligner = (ConstraintAligner) o;
                    Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                    ConstraintAligner.fillParent(aligner, (ConstraintEntry) controller.scrollContainer.getValue());
                    break;
                }
            default:
                {
                    ConstraintAligner aligner = (ConstraintAligner) o;
                    Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                    SyvaDexController screen = controller;
                    AnimationView titleView = (AnimationView) screen.titleView.getValue();
                    int topMargin = DensityUtils.dp(64);
                    NavigationController navigationController = screen.navigationController;
                    // imeFallback supplies 0 as the keyboard inset when there is no navigation
                    // controller.
                    int imeFallback = 0;
                    Insets systemBars;
                    int topInset;
                    if (navigationController != null && (systemBars = navigationController.getSystemBars()) != null) {
                        topInset = systemBars.top;
                    } else {
                        topInset = 0;
                    }
                    aligner.topToParent(titleView, topMargin + topInset);
                    ConstraintAnchorTarget goButton = screen.getGoButton();
                    // Here the bottom margin is dp(32), added to the larger of the two insets.
                    // With a bar inset of 48, a keyboard inset of 700 and dp(32) at 64, the button
                    // ends 764 above the bottom.
                    int bottomMargin = DensityUtils.dp(32);
                    NavigationController navigationController1 = screen.navigationController;
                    Insets systemBars1;
                    int bottomInset;
                    if (navigationController1 != null && (systemBars1 = navigationController1.getSystemBars()) != null) {
                        bottomInset = systemBars1.bottom;
                    } else {
                        bottomInset = 0;
                    }
                    NavigationController navigationController2 = screen.navigationController;
                    // Keep the button above whichever is taller: the system bar or the keyboard.
                    aligner.bottomToParent(goButton, Math.max(bottomInset, navigationController2 != null ? navigationController2.getImeInsetBottom() : imeFallback) + bottomMargin);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
