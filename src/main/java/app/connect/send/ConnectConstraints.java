/*
 * Supplies the MFA screen's layout rules and confirmation callbacks as one Function1 whose step
 * field picks the branch. Steps 0, 1, 4, 5 and the default cast their argument to a
 * ConstraintAligner and constrain views owned by the MfaViewController, mostly read through its
 * lazy holders. Steps 2 and 3 take an AccountMfa.User and open the connect or disconnect sheet
 * through showUserSheet. ConnectViewFactory passes steps 1, 4 and 5 to the containers it builds,
 * so each container's children are positioned by the matching branch here.
 */
package app.connect.send;

import app.torrerel.air.walletcore.models.AccountMfa;

import app.core.DensityUtils;

import app.core2.ActionConfig;

import app.ui3.AnimationView;
import app.ui3.ConstraintAligner;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.ThemedConstraintLayout;

import app.ui4.BlurBackgroundView;

import v5.HeaderCell;

import localization.Strings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Constraint blocks and user-sheet callbacks of the MFA screen; step selects which one.
public final class ConnectConstraints implements Function1 {
    /**
     * Fixed at construction; it alone decides which branch invoke runs and therefore what type the
     * argument must have.
     */
    public final int step;
    public final MfaViewController host;

    public ConnectConstraints(MfaViewController controller, int step) {
        this.step = step;
        this.host = controller;
    }

    @Override
    public final Object invoke(Object value) {
        int step = this.step;
        MfaViewController controller = this.host;
        Unit unit = Unit.INSTANCE;
        // The argument is cast by branch, so passing a value of the wrong type for the chosen step
        // throws ClassCastException before any constraint is applied.
        switch (step) {
            case 0:
                ConstraintAligner buttonAligner = (ConstraintAligner) value;
                Intrinsics.checkNotNullParameter(buttonAligner, "$this$setConstraints");
                ConstraintAnchorTarget startButton = controller.getActionButton();
                int startPadding = DensityUtils.dp(16);
                // Start margin is tabBarHeight plus dp(16) plus topInset; with a tab bar of 56,
                // dp(16) returning 32 and a top inset of 24, the button starts 112 in.
                int startOffset = controller.getTabBarHeight() + startPadding;
                buttonAligner.alignStartWithMargin(startButton, controller.getTopInset() + startOffset);
                ConstraintAnchorTarget endButton = controller.getActionButton();
                int endPadding = DensityUtils.dp(16);
                // End margin is bottomInset plus dp(16), and the bottom margin comes from
                // computeBottomInset, so the button moves with the current insets each time these
                // constraints run.
                buttonAligner.alignEndWithMargin(endButton, controller.getBottomInset() + endPadding);
                buttonAligner.alignBottomWithMargin(controller.getActionButton(), controller.computeBottomInset());
                break;
            case 1:
                ConstraintAligner linkedAligner = (ConstraintAligner) value;
                Intrinsics.checkNotNullParameter(linkedAligner, "$this$setConstraints");
                int linkedZero = ConstraintAligner.ZERO;
                // Stacks linkRow, unlinkRow and telegramRow vertically with 16 between them;
                // pinning the first to the top and the last to the bottom lets the wrapping
                // container size to the three rows.
                linkedAligner.alignTop((IconLabelView) controller.linkRow.getValue(), 0.0f);
                linkedAligner.alignStartAndEnd((IconLabelView) controller.linkRow.getValue(), 0.0f);
                linkedAligner.connectTopToBottom((IconLabelView) controller.unlinkRow.getValue(), (IconLabelView) controller.linkRow.getValue(), 16.0f);
                linkedAligner.alignStartAndEnd((IconLabelView) controller.unlinkRow.getValue(), 0.0f);
                linkedAligner.connectTopToBottom((IconLabelView) controller.telegramRow.getValue(), (IconLabelView) controller.unlinkRow.getValue(), 16.0f);
                linkedAligner.alignStartAndEnd((IconLabelView) controller.telegramRow.getValue(), 0.0f);
                linkedAligner.alignBottom((IconLabelView) controller.telegramRow.getValue(), 0.0f);
                break;
            case 2:
                AccountMfa.User it = (AccountMfa.User) value;
                // A null user fails here with an exception, unlike step 3, which accepts null.
                Intrinsics.checkNotNullParameter(it, "user");
                Strings connectStrings = Strings.INSTANCE;
                String connectTitle = Strings.localize("Confirm Connection");
                // The connect sheet passes false and pairs SheetAction 0 with SheetHostFragment 0,
                // the counterpart of step 3's true, 7 and 1.
                controller.showUserSheet(connectTitle, it, false, new SheetAction(controller, 0), new SheetHostFragment(controller, null, 0));
                break;
            case 3:
                AccountMfa.User telegramUser = (AccountMfa.User) value;
                // Without a user, a placeholder User carrying only the localized "Telegram
                // Account" text is shown, so the disconnect sheet can still open.
                AccountMfa.User shownUser = telegramUser == null ? new AccountMfa.User(null, Strings.localize("Telegram Account"), null, null) : telegramUser;
                Strings disconnectStrings = Strings.INSTANCE;
                String disconnectTitle = Strings.localize("Confirm Disconnection");
                controller.showUserSheet(disconnectTitle, shownUser, true, new SheetAction(controller, 7), new SheetHostFragment(controller, null, 1));
                break;
            case 4:
                ConstraintAligner sectionAligner = (ConstraintAligner) value;
                Intrinsics.checkNotNullParameter(sectionAligner, "$this$setConstraints");
                int sectionZero = ConstraintAligner.ZERO;
                // Chains footerView, userCard, balanceRow and infoRow top to bottom, with no gap
                // under the footer and 12 between the later rows, pinning footer and infoRow to
                // the container edges.
                sectionAligner.alignTop((HeaderCell) controller.footerView.getValue(), 0.0f);
                sectionAligner.alignStartAndEnd((HeaderCell) controller.footerView.getValue(), 0.0f);
                sectionAligner.connectTopToBottom((AccountHeaderView) controller.userCard.getValue(), (HeaderCell) controller.footerView.getValue(), 0.0f);
                sectionAligner.alignStartAndEnd((AccountHeaderView) controller.userCard.getValue(), 0.0f);
                sectionAligner.connectTopToBottom((IconLabelView) controller.balanceRow.getValue(), (AccountHeaderView) controller.userCard.getValue(), 12.0f);
                sectionAligner.alignStartAndEnd((IconLabelView) controller.balanceRow.getValue(), 0.0f);
                sectionAligner.connectTopToBottom((IconLabelView) controller.infoRow.getValue(), (IconLabelView) controller.balanceRow.getValue(), 12.0f);
                sectionAligner.alignStartAndEnd((IconLabelView) controller.infoRow.getValue(), 0.0f);
                sectionAligner.alignBottom((IconLabelView) controller.infoRow.getValue(), 0.0f);
                break;
            case 5:
                ConstraintAligner headerAligner = (ConstraintAligner) value;
                Intrinsics.checkNotNullParameter(headerAligner, "$this$setConstraints");
                headerAligner.alignTop((AnimationView) controller.headerIcon.getValue(), 8.0f);
                headerAligner.alignStartAndEnd((AnimationView) controller.headerIcon.getValue(), 0.0f);
                // Title sits 16 below the 8-inset icon and is inset 8 on both sides, which fixes
                // its width because the factory gives it a width of 0.
                headerAligner.connectTopToBottom(controller.getTitleLabel(), (AnimationView) controller.headerIcon.getValue(), 16.0f);
                headerAligner.alignStartAndEnd(controller.getTitleLabel(), 8.0f);
                headerAligner.connectTopToBottom((ThemedConstraintLayout) controller.unlinkedLabel.getValue(), controller.getTitleLabel(), 42.0f);
                headerAligner.alignStartAndEnd((ThemedConstraintLayout) controller.unlinkedLabel.getValue(), 0.0f);
                // Both status labels hang 42 below the title in the same place, but only
                // unlinkedLabel is pinned to the bottom, so the container's height follows that
                // label.
                headerAligner.connectTopToBottom((ThemedConstraintLayout) controller.linkedLabel.getValue(), controller.getTitleLabel(), 42.0f);
                headerAligner.alignStartAndEnd((ThemedConstraintLayout) controller.linkedLabel.getValue(), 0.0f);
                headerAligner.alignBottom((ThemedConstraintLayout) controller.unlinkedLabel.getValue(), 8.0f);
                break;
            default:
                ConstraintAligner contentAligner = (ConstraintAligner) value;
                Intrinsics.checkNotNullParameter(contentAligner, "$this$setConstraints");
                int contentZero = ConstraintAligner.ZERO;
                // Content fills the parent, and the hint label is inset 16 on each side and kept 8
                // above the action button, which gets the same margins as step 0.
                contentAligner.alignTop(controller.getContentView(), 0.0f);
                contentAligner.alignStartAndEnd(controller.getContentView(), 0.0f);
                contentAligner.alignBottom(controller.getContentView(), 0.0f);
                contentAligner.alignStartAndEnd(controller.getHintLabel(), 16.0f);
                contentAligner.connectBottomToTop(controller.getHintLabel(), controller.getActionButton(), 8.0f);
                ConstraintAnchorTarget contentStartButton = controller.getActionButton();
                int contentStartPadding = DensityUtils.dp(16);
                int contentStartOffset = controller.getTabBarHeight() + contentStartPadding;
                contentAligner.alignStartWithMargin(contentStartButton, controller.getTopInset() + contentStartOffset);
                ConstraintAnchorTarget contentEndButton = controller.getActionButton();
                int contentEndPadding = DensityUtils.dp(16);
                contentAligner.alignEndWithMargin(contentEndButton, controller.getBottomInset() + contentEndPadding);
                contentAligner.alignBottomWithMargin(controller.getActionButton(), controller.computeBottomInset());
                // navBar2's top is tied to the hint label's top minus 12 and ActionConfig.OFFSET,
                // so its blurred area starts above the hint and runs to the bottom edge.
                contentAligner.connectTopToTop((BlurBackgroundView) controller.navBar2.getValue(), controller.getHintLabel(), (-12) - ActionConfig.OFFSET);
                contentAligner.alignBottom((BlurBackgroundView) controller.navBar2.getValue(), 0.0f);
        }
        // Every step returns Unit, as the Function1 contract expects.
        return unit;
    }
}
