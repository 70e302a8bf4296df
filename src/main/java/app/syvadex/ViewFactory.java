/*
 * Builds the views of the safety rules screen for the controller's holders, choosing by the kind
 * given at construction. The content kind assembles a SectionView with the title, the description,
 * every rule checkbox and the go button, installs LayoutConstraints kind 0 and posts a follow-up
 * task on the layout. The other kind makes the go button, which starts disabled.
 */
package app.syvadex;

import android.content.Context;
import android.view.ViewGroup;

import detail.ContainerFragment;

import app.core.DensityUtils;

import java.util.ArrayList;

import app.camera.TaskDispatcher;

import app.ui3.AnimationView;
import app.ui3.BaseView;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.ButtonVariant;
import app.ui3.ThemedConstraintLayout;

import components.SafetyRuleCheckBox;

import functions.Action;

import localization.Strings;

import ui.SectionView;

/**
 * Lazy view builders of the safety rules screen: 0 builds the content layout,
 * other values build the "Go to Words" button.
 */
public final class ViewFactory implements Action {
    public final int kind;
    public final Context context;
    public final SyvaDexController controller;

    public ViewFactory(Context context, SyvaDexController controller, int kind) {
        this.kind = kind;
        this.context = context;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        SyvaDexController controller = this.controller;
        Context context = this.context;
        switch (kind) {
            case 0:
                {
                    ThemedConstraintLayout layout = new SectionView(context);
                    // 0 is LAYOUT_DIRECTION_LTR, so horizontal constraints keep their
                    // left-to-right sides in every locale.
                    layout.setLayoutDirection(0);
                    layout.addView((AnimationView) controller.titleView.getValue(), new ViewGroup.LayoutParams(DensityUtils.dp(132), DensityUtils.dp(132)));
                    // Width 0 leaves the widths of the description, the checkboxes and the button
                    // to their horizontal constraints.
                    layout.addView((BaseView) controller.descriptionView.getValue(), new ViewGroup.LayoutParams(0, -2));
                    for (SafetyRuleCheckBox checkBox : (ArrayList<SafetyRuleCheckBox>) controller.ruleViews) {
                        layout.addView(checkBox, new ViewGroup.LayoutParams(0, -2));
                    }
                    layout.addView(controller.getGoButton(), new ViewGroup.LayoutParams(0, -2));
                    // Constraints go on after every view is added, since the block anchors each
                    // view to another. post then queues the TaskDispatcher to run later on the UI
                    // thread.
                    layout.setConstraints(new LayoutConstraints(controller, 0));
                    layout.post(new TaskDispatcher(29, controller, layout));
                    return layout;
                }
            default:
                {
                    ConstraintAnchorTarget button = new ConstraintAnchorTarget(context, ButtonVariant.PRIMARY);
                    Object strings = Strings.INSTANCE;
                    button.setText(Strings.localize("Go to Words"));
                    // Stays disabled until WordCheckListener sees the last rule checked.
                    button.setEnabled(false);
                    button.setOnClickListener(new ContainerFragment(8, controller, context));
                    return button;
                }
        }
    }
}
