/*
 * Builds one of the MFA screen's views on demand as a Function0 whose kind selects what to create:
 * the blur background over the content view, the primary "Connect Telegram" button, or one of
 * three ThemedConstraintLayout containers. Each container adds child views taken from the
 * controller's lazy holders and lays them out with the matching ConnectConstraints step. Every
 * call makes a new view. Because Android throws when a child that already has a parent is added
 * again, each container kind may be built only once.
 */
package app.connect.send;

import android.content.Context;
import android.view.ViewGroup;

import app.core.DensityUtils;

import nav.NavClickListener;

import app.ui3.AnimationView;
import app.ui3.ButtonStyle;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.ThemedConstraintLayout;

import app.ui4.BlurBackgroundView;

import v5.HeaderCell;

import localization.Strings;

import kotlin.jvm.functions.Function0;

// Lazily builds one of the MFA screen's views; kind selects which one.
public final class ConnectViewFactory implements Function0 {
    public final int kind;
    public final Context context;
    public final MfaViewController host;

    public ConnectViewFactory(Context context, MfaViewController controller, int kind) {
        this.kind = kind;
        this.context = context;
        this.host = controller;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MfaViewController controller = this.host;
        Context context = this.context;
        switch (kind) {
            case 0:
                return new BlurBackgroundView(context, controller.getContentView(), false, true);
            case 1:
                ConstraintAnchorTarget button = new ConstraintAnchorTarget(context, ButtonStyle.PRIMARY);
                Strings strings = Strings.INSTANCE;
                button.setText(Strings.localize("Connect Telegram"));
                // Clicks go to NavClickListener with code 11 and the controller, so that code
                // decides what the button does.
                button.setOnClickListener(new NavClickListener(11, controller));
                return button;
            case 2:
                ThemedConstraintLayout linkedLayout = new ThemedConstraintLayout(context);
                // LayoutParams(-1, -2) is MATCH_PARENT width by WRAP_CONTENT height; the real
                // placement comes from step 1's constraints.
                linkedLayout.addView((IconLabelView) controller.linkRow.getValue(), new ViewGroup.LayoutParams(-1, -2));
                linkedLayout.addView((IconLabelView) controller.unlinkRow.getValue(), new ViewGroup.LayoutParams(-1, -2));
                linkedLayout.addView((IconLabelView) controller.telegramRow.getValue(), new ViewGroup.LayoutParams(-1, -2));
                linkedLayout.setConstraints(new ConnectConstraints(controller, 1));
                return linkedLayout;
            case 3:
                ThemedConstraintLayout linkedSection = new ThemedConstraintLayout(context);
                linkedSection.addView((HeaderCell) controller.footerView.getValue(), new ViewGroup.LayoutParams(-1, -2));
                linkedSection.addView((AccountHeaderView) controller.userCard.getValue(), new ViewGroup.LayoutParams(-1, -2));
                linkedSection.addView((IconLabelView) controller.balanceRow.getValue(), new ViewGroup.LayoutParams(-1, -2));
                linkedSection.addView((IconLabelView) controller.infoRow.getValue(), new ViewGroup.LayoutParams(-1, -2));
                linkedSection.setConstraints(new ConnectConstraints(controller, 4));
                // 8 is View.GONE, so the linked section starts hidden and takes no space until
                // something makes it visible.
                linkedSection.setVisibility(8);
                return linkedSection;
            default:
                ThemedConstraintLayout root = new ThemedConstraintLayout(context);
                // The header icon is a fixed 124dp square, while the title's width of 0 leaves its
                // width to step 5's start and end constraints.
                root.addView((AnimationView) controller.headerIcon.getValue(), new ViewGroup.LayoutParams(DensityUtils.dp(124), DensityUtils.dp(124)));
                root.addView(controller.getTitleLabel(), new ViewGroup.LayoutParams(0, -2));
                root.addView((ThemedConstraintLayout) controller.unlinkedLabel.getValue(), new ViewGroup.LayoutParams(-1, -2));
                root.addView((ThemedConstraintLayout) controller.linkedLabel.getValue(), new ViewGroup.LayoutParams(-1, -2));
                root.setConstraints(new ConnectConstraints(controller, 5));
                return root;
        }
    }
}
