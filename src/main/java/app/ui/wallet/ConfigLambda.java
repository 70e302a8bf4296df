/*
 * Packs many small one-argument callbacks into a single Function1. The constructor stores an
 * integer kind and an owning object. invoke switches on kind, casts the owner and the argument to
 * the types that branch expects, and runs it. Most branches take a ConstraintAligner, lay out the
 * owner's child views through it and return Unit. The rest are weak-reference match predicates,
 * event forwarders, a throttle delay, a label formatter, a DataStore corruption handler and a
 * widget configuration result. Each kind must be paired with an owner of the matching type,
 * because every branch casts without checking.
 */
package app.ui.wallet;

import app.session.SessionData;
import app.session.SessionStore;

import androidx.datastore.core.CorruptionException;

import app.gatt.WaitingResponseState;
import app.gatt.GattConnection;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.core.graphics.Insets;
import androidx.recyclerview.widget.RecyclerView;

import app.torrerel.air.airasframework.WidgetConfigurationWindow;

import spans.InlineImageSpan;

import app.camera.TaskDispatcher;

import app.portfolio.AllocationCard;
import app.portfolio.AllocationLegend;
import app.portfolio.SliceBarView;

import app.ui.tabs.TokenPage;

import app.carousel.CarouselPanel;

import app.options.OptionList;

import app.chain.view.AvatarView;

import app.core.DensityUtils;

import app.wallet.WalletEventListener;

import app.core2.ActionConfig;

import app.dapp.ui.PasscodeDappScreen;
import app.dapp.ui.ViewLayoutAction;

import app.dapp.sign.DappSignRequest;

import app.collectibles.ui.CollectionTab;

import chain.ChainAddress;

import app.ui.info.VersionView;

import app.ui.actions.TransactionItemView;
import app.ui.actions.SwapTransactionView;
import app.ui.actions.TransactionItemView2;

import app.ui.rows.DetailRow;

import app.panel.Panel;

import app.explorer.links.BalanceHeaderView;

import utils.MediatorData;

import app.valtetec.ui.NoSubwalletsView;
import app.valtetec.ui.ValtetecItemView;
import app.valtetec.ui.ValtetecFooterView;
import app.valtetec.ui.SubwalletsHeaderView;

import app.tasks.TaskPanel;

import accounts.AddWalletButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicLong;

import widget.IconView;
import app.widget.StatusBadge;

import app.ui3.ConstraintAnchorTarget;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ChartOverlayView;
import app.ui3.Dismissible;

import app.nav.NavigationBar;
import app.nav.NavigationController;

import app.ui4.ConstraintSetBuilder;

import mask.AmountLabel;

public final class ConfigLambda implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 28 each have their own branch, and every other
     * value, negative ones included, falls through to the AddWalletButton layout.
     */
    public final int kind;
    /**
     * The object the chosen branch reads from or acts on. Its runtime type must match kind,
     * otherwise the cast at the top of the branch throws ClassCastException.
     */
    public final Object target;

    public ConfigLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The meaning of p0 depends on kind: a ConstraintAligner for the layout branches, otherwise an
     * exception, string, possibly null bitmap, weak reference, address, boxed index, boxed boolean
     * or any event value. Case 6 ignores it entirely.
     */
    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            // Builds two vertical stacks that both start at the top edge. One runs title, then
            // subtitle 23 below it, then caption 7 below that. The other runs avatar, then label
            // 21 below, badgeLeft 9 below the label and badgeRight 10 below badgeLeft. Every
            // stacked view spans start to end, and the highlights overlay is pinned to all four
            // edges.
            case 0: {
                PasscodeFragment self = (PasscodeFragment) target;
                ConstraintAligner $this$setConstraints = (ConstraintAligner) p0;
                Intrinsics.checkNotNullParameter($this$setConstraints, "$this$setConstraints");
                ChartOverlayView title = self.title;
                $this$setConstraints.alignStartAndEnd(title, 0.0f);
                $this$setConstraints.alignTop(title, 0.0f);
                ChartOverlayView subtitle = self.subtitle;
                $this$setConstraints.connectTopToBottom(subtitle, title, 23.0f);
                $this$setConstraints.alignStartAndEnd(subtitle, 0.0f);
                ChartOverlayView caption = self.caption;
                $this$setConstraints.connectTopToBottom(caption, subtitle, 7.0f);
                $this$setConstraints.alignStartAndEnd(caption, 0.0f);
                AvatarView logo = self.avatar;
                $this$setConstraints.alignStartAndEnd(logo, 0.0f);
                $this$setConstraints.alignTop(logo, 0.0f);
                BaseView chainNameLabel = self.label;
                $this$setConstraints.connectTopToBottom(chainNameLabel, logo, 21.0f);
                $this$setConstraints.alignStart(chainNameLabel, 0.0f);
                $this$setConstraints.alignEnd(chainNameLabel, 0.0f);
                StatusBadge labelLeft = self.badgeLeft;
                $this$setConstraints.connectTopToBottom(labelLeft, chainNameLabel, 9.0f);
                $this$setConstraints.alignStartAndEnd(labelLeft, 0.0f);
                StatusBadge labelRight = self.badgeRight;
                $this$setConstraints.connectTopToBottom(labelRight, labelLeft, 10.0f);
                $this$setConstraints.alignStartAndEnd(labelRight, 0.0f);
                ConstraintAligner.alignAllEdges($this$setConstraints, self.highlights);
                return Unit.INSTANCE;
            }
            // Corruption handler for the session DataStore. It does not rethrow. It logs the
            // exception as a warning and returns a fresh SessionData whose first value comes from
            // self.dataStore.read(null) and whose other two fields are null.
            case 1: {
                SessionStore self = (SessionStore) target;
                CorruptionException it = (CorruptionException) p0;
                Intrinsics.checkNotNullParameter(it, "ex");
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", it);
                return new SessionData(self.dataStore.read(null), null, null);
            }
            // Moves the connection into a WaitingResponseState keyed by the given sendId. A null
            // id throws before the state changes.
            case 2: {
                GattConnection self = (GattConnection) target;
                String it = (String) p0;
                Intrinsics.checkNotNullParameter(it, "sendId");
                self.setState(new WaitingResponseState(it));
                return Unit.INSTANCE;
            }
            // Image load callback. A null bitmap marks the span as failed, and in both the failed
            // and loaded cases a TaskDispatcher of kind 9, carrying the view and this span, is
            // then posted onto the view. The view is held through a weak reference, so if it has
            // been collected nothing is posted and only the failed flag is left behind.
            case 3: {
                InlineImageSpan self = (InlineImageSpan) target;
                Bitmap bitmap = (Bitmap) p0;
                if (bitmap == null) {
                    self.failed = true;
                }
                View view = (View) self.viewRef.get();
                if (view != null) {
                    view.post(new TaskDispatcher(9, view, self));
                }
                return Unit.INSTANCE;
            }
            // Lays out the card from the top down. The title sits at the top-start corner and the
            // slice bar 12 below it, spanning the width. When showLegend is set, the legend row
            // goes 12 below the bar and becomes the bottom-anchored view; otherwise the bar itself
            // is pinned to the bottom.
            case 4: {
                AllocationCard self = (AllocationCard) target;
                ConstraintAligner $this$setConstraints = (ConstraintAligner) p0;
                Intrinsics.checkNotNullParameter($this$setConstraints, "$this$setConstraints");
                BaseView titleLabel = self.titleView;
                ChartOverlayView shimmer = self.skeletonPlaceholder;
                BaseView subtitleText = self.subtitleView;
                LinearLayout labelRow = self.legendLayout;
                $this$setConstraints.alignTop(titleLabel, 0.0f);
                $this$setConstraints.alignStart(titleLabel, 0.0f);
                SliceBarView bar = self.sliceBar;
                $this$setConstraints.connectTopToBottom(bar, titleLabel, 12.0f);
                $this$setConstraints.alignStart(bar, 0.0f);
                $this$setConstraints.alignEnd(bar, 0.0f);
                if (self.showLegend) {
                    $this$setConstraints.connectTopToBottom(labelRow, bar, 12.0f);
                    $this$setConstraints.alignStart(labelRow, 0.0f);
                    $this$setConstraints.alignEnd(labelRow, 0.0f);
                    $this$setConstraints.alignBottom(labelRow, 0.0f);
                } else {
                    $this$setConstraints.alignBottom(bar, 0.0f);
                }
                // When a subtitle is present, subtitleView is also placed 12 below the title and
                // pinned to the bottom. It then shares the title as its top anchor with the bar
                // and is bottom-anchored alongside the bar or legend.
                if (self.subtitle != null) {
                    $this$setConstraints.alignStart(subtitleText, 0.0f);
                    $this$setConstraints.alignEnd(subtitleText, 0.0f);
                    $this$setConstraints.connectTopToBottom(subtitleText, titleLabel, 12.0f);
                    $this$setConstraints.alignBottom(subtitleText, 0.0f);
                }
                // The skeleton placeholder is constrained whatever the flags are: full width, from
                // 36 below the top down to the bottom.
                $this$setConstraints.alignTop(shimmer, 36.0f);
                $this$setConstraints.alignStartAndEnd(shimmer, 0.0f);
                $this$setConstraints.alignBottom(shimmer, 0.0f);
                return Unit.INSTANCE;
            }
            // The legend's slice bar fills the whole area on all four edges.
            case 5: {
                AllocationLegend self = (AllocationLegend) target;
                ConstraintAligner $this$setConstraints = (ConstraintAligner) p0;
                Intrinsics.checkNotNullParameter($this$setConstraints, "$this$setConstraints");
                ConstraintAligner.alignAllEdges($this$setConstraints, self.sliceBar);
                return Unit.INSTANCE;
            }
            // Throttle delay over a 1000 ms window measured with uptimeMillis. getAndSet reads the
            // previous call time and stores now in one atomic step, and the result is the time
            // left in the window, clamped at zero. For example, with 5000 stored and now 5300 it
            // returns 700; with now 6500 the raw value is -500 and it returns 0. Every call resets
            // the stored time, including one that returns a positive delay.
            case 6: {
                AtomicLong self = (AtomicLong) target;
                long now = SystemClock.uptimeMillis();
                return Long.valueOf(Math.max(0L, 1000L - (now - self.getAndSet(now))));
            }
            // One horizontal row in which every view spans the full height. The icon is at the
            // start, and topBar begins 10 after it and ends 8 before middleIcon. middleIcon ends 2
            // before lastIcon, and lastIcon is at the end edge. topBar is the only view here
            // constrained on both its start and its end.
            case 7: {
                TokenPage self = (TokenPage) target;
                ConstraintAligner $this$setConstraints = (ConstraintAligner) p0;
                Intrinsics.checkNotNullParameter($this$setConstraints, "$this$setConstraints");
                IconView parentPanel = self.icon;
                $this$setConstraints.alignStart(parentPanel, 0.0f);
                $this$setConstraints.alignTop(parentPanel, 0.0f);
                $this$setConstraints.alignBottom(parentPanel, 0.0f);
                BaseView closeBtn = self.topBar;
                $this$setConstraints.connectStartToEnd(closeBtn, parentPanel, 10.0f);
                IconView detailsBtn = self.middleIcon;
                $this$setConstraints.connectEndToStart(closeBtn, detailsBtn, 8.0f);
                $this$setConstraints.alignTop(closeBtn, 0.0f);
                $this$setConstraints.alignBottom(closeBtn, 0.0f);
                IconView label = self.lastIcon;
                $this$setConstraints.connectEndToStart(detailsBtn, label, 2.0f);
                $this$setConstraints.alignTopAndBottom(detailsBtn, 0.0f);
                $this$setConstraints.alignEnd(label, 0.0f);
                $this$setConstraints.alignTopAndBottom(label, 0.0f);
                return Unit.INSTANCE;
            }
            // Places the recycler view below the navigation bar held in self.margin, with the
            // default side margin on both sides, and extends it to the bottom edge.
            case 8: {
                CarouselPanel self = (CarouselPanel) target;
                ConstraintAligner $this$setConstraints = (ConstraintAligner) p0;
                Intrinsics.checkNotNullParameter($this$setConstraints, "$this$setConstraints");
                RecyclerView carousel = self.recyclerView;
                $this$setConstraints.alignStartAndEnd(carousel, ActionConfig.DEFAULT_MARGIN);
                NavigationBar topController = self.margin;
                // The bar must already exist at this point. A null one throws NullPointerException
                // before any constraint is set.
                Intrinsics.checkNotNull(topController);
                $this$setConstraints.connectTopToBottom(carousel, topController, 0.0f);
                $this$setConstraints.alignBottom(carousel, 0.0f);
                return Unit.INSTANCE;
            }
            // Predicate over weak references. It is true only when the referent equals the stored
            // view per Intrinsics.areEqual, so a cleared reference matches only if the stored view
            // is itself null.
            case 9: {
                Dismissible view = (Dismissible) target;
                WeakReference it = (WeakReference) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                return Boolean.valueOf(Intrinsics.areEqual(it.get(), view));
            }
            // Forwards the entered passcode to the screen's passcodeAction. If none is set, the
            // passcode is dropped and Unit is still returned.
            case 10: {
                PasscodeDappScreen self = (PasscodeDappScreen) target;
                String it = (String) p0;
                Intrinsics.checkNotNullParameter(it, "passcode");
                ViewLayoutAction passcodeAction = self.passcodeAction;
                if (passcodeAction != null) {
                    passcodeAction.invoke(it);
                }
                return Unit.INSTANCE;
            }
            // Pins the anchor to the bottom, start and end with a base of DensityUtils.dp(20) on
            // each side. The bottom system-bar inset is added below, and startInset() or
            // endInset() at the sides. For example, if dp(20) gives 60 and the bottom inset is 48,
            // the bottom margin is 108. With no navigation controller or no insets it stays at 60.
            case 11: {
                DappSignRequest self = (DappSignRequest) target;
                ConstraintAligner $this$setConstraints = (ConstraintAligner) p0;
                Intrinsics.checkNotNullParameter($this$setConstraints, "$this$setConstraints");
                ConstraintAnchorTarget anchor = self.anchorTarget();
                int dp = DensityUtils.dp(20);
                NavigationController navController = self.navController;
                int bottomInset = 0;
                if (navController != null) {
                    Insets systemBars = navController.getSystemBars();
                    if (systemBars != null) {
                        bottomInset = systemBars.bottom;
                    }
                }
                $this$setConstraints.alignBottomWithMargin(anchor, dp + bottomInset);
                ConstraintAnchorTarget anchor1 = self.anchorTarget();
                int dp2 = DensityUtils.dp(20);
                $this$setConstraints.alignStartWithMargin(anchor1, self.startInset() + dp2);
                ConstraintAnchorTarget anchor3 = self.anchorTarget();
                int dp3 = DensityUtils.dp(20);
                $this$setConstraints.alignEndWithMargin(anchor3, self.endInset() + dp3);
                return Unit.INSTANCE;
            }
            // Predicate matching a ChainAddress whose address equals the tab's trackingId(). The
            // comparison uses Intrinsics.areEqual, so null on both sides also matches.
            case 12: {
                CollectionTab self = (CollectionTab) target;
                ChainAddress it = (ChainAddress) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                return Boolean.valueOf(Intrinsics.areEqual(it.address, self.trackingId()));
            }
            // The version label fills the whole view.
            case 13: {
                VersionView self = (VersionView) target;
                ConstraintAligner $this$setConstraints = (ConstraintAligner) p0;
                Intrinsics.checkNotNullParameter($this$setConstraints, "$this$setConstraints");
                ConstraintAligner.alignAllEdges($this$setConstraints, self.versionLabel);
                return Unit.INSTANCE;
            }
            // The avatar sits 20 from the start and spans the full height. titleLabel starts 16
            // after the avatar, with its top 7.5 below the avatar's top. subtitleLabel starts only
            // 8 after the avatar, with its bottom 3.5 from the avatar's bottom. Both labels end 20
            // from the end edge.
            case 14: {
                TransactionItemView self = (TransactionItemView) target;
                ConstraintAligner $this$setConstraints = (ConstraintAligner) p0;
                Intrinsics.checkNotNullParameter($this$setConstraints, "$this$setConstraints");
                AvatarView avatar = self.avatarView;
                $this$setConstraints.alignStart(avatar, 20.0f);
                $this$setConstraints.alignTopAndBottom(avatar, 0.0f);
                BaseView name = self.titleLabel;
                $this$setConstraints.connectTopToTop(name, avatar, 7.5f);
                $this$setConstraints.connectStartToEnd(name, avatar, 16.0f);
                $this$setConstraints.alignEnd(name, 20.0f);
                View address = self.subtitleLabel;
                // subtitleLabel gets width 0 and wrap-content on its id before its start and end
                // links are added.
                $this$setConstraints.setWidth(address.getId(), 0.0f);
                $this$setConstraints.wrapContent(address.getId());
                $this$setConstraints.connectBottomToBottom(address, avatar, 3.5f);
                $this$setConstraints.connectStartToEnd(address, avatar, 8.0f);
                $this$setConstraints.alignEnd(address, 20.0f);
                return Unit.INSTANCE;
            }
            // The arrow spans start to end, and alignVerticalTo ties it vertically to fromAvatar.
            // fromAvatar ends 16 before the arrow and toAvatar starts 16 after it, both
            // top-aligned. The two amount labels stack below toAvatar, 22 and then 6 apart, with
            // an 8 inset on each side.
            case 15: {
                SwapTransactionView self = (SwapTransactionView) target;
                ConstraintAligner $this$setConstraints = (ConstraintAligner) p0;
                Intrinsics.checkNotNullParameter($this$setConstraints, "$this$setConstraints");
                IconView arrow = self.arrowIcon;
                $this$setConstraints.alignStartAndEnd(arrow, 0.0f);
                AvatarView fromIcon = self.fromAvatar;
                ConstraintAligner.alignVerticalTo($this$setConstraints, arrow, fromIcon);
                $this$setConstraints.alignTop(fromIcon, 0.0f);
                $this$setConstraints.connectEndToStart(fromIcon, arrow, 16.0f);
                AvatarView toIcon = self.toAvatar;
                $this$setConstraints.alignTop(toIcon, 0.0f);
                $this$setConstraints.connectStartToEnd(toIcon, arrow, 16.0f);
                AmountLabel fromLabel = self.fromAmount;
                $this$setConstraints.connectTopToBottom(fromLabel, toIcon, 22.0f);
                $this$setConstraints.alignStartAndEnd(fromLabel, 8.0f);
                AmountLabel toLabel = self.toAmount;
                $this$setConstraints.connectTopToBottom(toLabel, fromLabel, 6.0f);
                $this$setConstraints.alignStartAndEnd(toLabel, 8.0f);
                return Unit.INSTANCE;
            }
            // Vertical stack: the avatar builder at the top spanning the width, labelWrapper 20
            // below it with an 8 side inset, then the spacer 2 below that and pinned to the
            // bottom. detailText's bottom is attached to the spacer's top and it gets no top link
            // of its own, so its vertical place comes only from the spacer.
            case 16: {
                TransactionItemView2 self = (TransactionItemView2) target;
                ConstraintAligner $this$setConstraints = (ConstraintAligner) p0;
                Intrinsics.checkNotNullParameter($this$setConstraints, "$this$setConstraints");
                ConstraintSetBuilder avatar = self.avatarView;
                $this$setConstraints.alignTop(avatar, 0.0f);
                $this$setConstraints.alignStartAndEnd(avatar, 0.0f);
                AmountLabel main = self.labelWrapper;
                $this$setConstraints.connectTopToBottom(main, avatar, 20.0f);
                $this$setConstraints.alignStartAndEnd(main, 8.0f);
                BaseView data = self.detailText;
                Space footer = self.spacer;
                $this$setConstraints.connectBottomToTop(data, footer, 0.0f);
                $this$setConstraints.connectTopToBottom(footer, main, 2.0f);
                $this$setConstraints.alignBottom(footer, 0.0f);
                $this$setConstraints.alignStartAndEnd(data, 0.0f);
                return Unit.INSTANCE;
            }
            // Formats entry i as its name, a colon and a space, then the item's text. For example,
            // a name of Fee and text 0.1 give "Fee: 0.1". p0 is unboxed to an int, so a null
            // argument throws, and an index outside names throws ArrayIndexOutOfBoundsException.
            case 17: {
                OptionList self = (OptionList) target;
                int i = (Integer) p0;
                return self.names[i] + ": " + self.itemAt(i).text();
            }
            // The label is at the start and spans the full height. The icon starts 8 after the
            // label, sits 6 from the bottom and is pinned to the end edge.
            case 18: {
                DetailRow self = (DetailRow) target;
                ConstraintAligner $this$setConstraints = (ConstraintAligner) p0;
                Intrinsics.checkNotNullParameter($this$setConstraints, "$this$setConstraints");
                BaseView label = self.label;
                $this$setConstraints.alignStart(label, 0.0f);
                $this$setConstraints.alignTopAndBottom(label, 0.0f);
                AvatarView chevron = self.icon;
                $this$setConstraints.connectStartToEnd(chevron, label, 8.0f);
                $this$setConstraints.alignBottom(chevron, 6.0f);
                $this$setConstraints.alignEnd(chevron, 0.0f);
                return Unit.INSTANCE;
            }
            // Constrains the panel itself rather than a child: top and both sides at 0, and the
            // bottom with an integer margin of 12.
            case 19: {
                Panel self = (Panel) target;
                ConstraintAligner $this$setConstraints = (ConstraintAligner) p0;
                Intrinsics.checkNotNullParameter($this$setConstraints, "$this$setConstraints");
                $this$setConstraints.alignTop(self, 0.0f);
                $this$setConstraints.alignStartAndEnd(self, 0.0f);
                $this$setConstraints.alignBottomWithMargin(self, 12);
                return Unit.INSTANCE;
            }
            // Both top offsets add BalanceHeaderView.MIN_HEIGHT to a fixed amount. The chain view
            // sits at dp(24) past that height and the balance container at dp(125) past it. The
            // fiat container follows directly under the balance container.
            case 20: {
                BalanceHeaderView self = (BalanceHeaderView) target;
                ConstraintAligner $this$setConstraints = (ConstraintAligner) p0;
                Intrinsics.checkNotNullParameter($this$setConstraints, "$this$setConstraints");
                AvatarView logo = self.chainView;
                int headerOffset = BalanceHeaderView.MIN_HEIGHT;
                $this$setConstraints.alignTopWithMargin(logo, DensityUtils.dp(24) + headerOffset);
                $this$setConstraints.alignStartAndEnd(logo, 0.0f);
                View tokenIcon = self.balanceContainer;
                $this$setConstraints.alignTopWithMargin(tokenIcon, DensityUtils.dp(125) + headerOffset);
                $this$setConstraints.alignStartAndEnd(tokenIcon, 16.0f);
                // balanceContainer spans the width with a 16 inset and also gets wrap-content on
                // its id.
                $this$setConstraints.wrapContent(tokenIcon.getId());
                AmountLabel walletAddress = self.fiatContainer;
                $this$setConstraints.connectTopToBottom(walletAddress, tokenIcon, 0.0f);
                $this$setConstraints.alignStartAndEnd(walletAddress, 0.0f);
                return Unit.INSTANCE;
            }
            // Passes whatever value arrives, null included, unchanged to the mediator's dispatch.
            case 21: {
                MediatorData self = (MediatorData) target;
                self.dispatch(p0);
                return Unit.INSTANCE;
            }
            // Finishes the configuration window with result code -1, the value of
            // Activity.RESULT_OK, whether ok is true or false. The outcome travels only in the ok
            // extra, next to the widget id under AppWidgetManager.EXTRA_APPWIDGET_ID. p0 is
            // unboxed, so a null argument throws before the result is set.
            case 22: {
                WidgetConfigurationWindow self = (WidgetConfigurationWindow) target;
                boolean ok = (Boolean) p0;
                Intent intent = new Intent();
                intent.putExtra("ok", ok);
                intent.putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, self.widgetId);
                self.setResult(-1, intent);
                self.finish();
                return Unit.INSTANCE;
            }
            // The single label fills the view on all four edges.
            case 23: {
                NoSubwalletsView self = (NoSubwalletsView) target;
                ConstraintAligner $this$setConstraints = (ConstraintAligner) p0;
                Intrinsics.checkNotNullParameter($this$setConstraints, "$this$setConstraints");
                BaseView title = self.label;
                $this$setConstraints.alignStartAndEnd(title, 0.0f);
                $this$setConstraints.alignTopAndBottom(title, 0.0f);
                return Unit.INSTANCE;
            }
            case 24: {
                // This view's layout lives in ValtetecItemView.applyConstraints.
                ValtetecItemView.applyConstraints((ValtetecItemView) target, (ConstraintAligner) p0);
                return Unit.INSTANCE;
            }
            // The footer label is inset 16 at the start, end and bottom, and 20 at the top.
            case 25: {
                ValtetecFooterView self = (ValtetecFooterView) target;
                ConstraintAligner $this$setConstraints = (ConstraintAligner) p0;
                Intrinsics.checkNotNullParameter($this$setConstraints, "$this$setConstraints");
                $this$setConstraints.alignStart(self.label, 16.0f);
                BaseView footer = self.label;
                $this$setConstraints.alignEnd(footer, 16.0f);
                $this$setConstraints.alignTop(footer, 20.0f);
                $this$setConstraints.alignBottom(footer, 16.0f);
                return Unit.INSTANCE;
            }
            // titleLabel sits at the top-start corner and scanningLabel at the top-end corner,
            // each 20 from its side and 16 from the top. Neither has a bottom constraint.
            case 26: {
                SubwalletsHeaderView self = (SubwalletsHeaderView) target;
                ConstraintAligner $this$setConstraints = (ConstraintAligner) p0;
                Intrinsics.checkNotNullParameter($this$setConstraints, "$this$setConstraints");
                $this$setConstraints.alignStart(self.titleLabel, 20.0f);
                $this$setConstraints.alignTop(self.titleLabel, 16.0f);
                BaseView spinner = self.scanningLabel;
                $this$setConstraints.alignEnd(spinner, 20.0f);
                $this$setConstraints.alignTop(spinner, 16.0f);
                return Unit.INSTANCE;
            }
            // titleView's top margin clears a header of dp(64) plus the top system-bar inset, then
            // steps back by dp(50): the margin is dp(24) + dp(64) + topInset - dp(50). With dp
            // mapping one to one and a 30 inset, that is 24 + 64 + 30 - 50 = 68.
            case 27: {
                TaskPanel self = (TaskPanel) target;
                ConstraintAligner $this$setConstraints = (ConstraintAligner) p0;
                Intrinsics.checkNotNullParameter($this$setConstraints, "$this$setConstraints");
                View icon = self.titleView;
                View title = self.buttonView;
                View subtitle = self.bodyView;
                NavigationController navController = self.navController;
                Insets systemBars;
                int topInset;
                // A missing navigation controller and missing insets both leave the top inset at
                // 0.
                if (navController != null && (systemBars = navController.getSystemBars()) != null) {
                    topInset = systemBars.top;
                } else {
                    topInset = 0;
                }
                int headerHeight = DensityUtils.dp(64) + topInset;
                $this$setConstraints.alignTopWithMargin(icon, DensityUtils.dp(24) + headerHeight - DensityUtils.dp(50));
                $this$setConstraints.alignStartAndEnd(icon, 0.0f);
                // bodyView goes 26 below titleView with the default side margins. buttonView's top
                // link then depends on bodyView's visibility at the moment this runs, 10 below a
                // visible body or 30 below titleView otherwise, so visibility must be set before
                // the constraints are applied.
                $this$setConstraints.connectTopToBottom(subtitle, icon, 26.0f);
                $this$setConstraints.alignStartAndEnd(subtitle, ActionConfig.DEFAULT_MARGIN);
                // The button follows the body when it is visible, otherwise the title
                $this$setConstraints.connectTopToBottom(title, subtitle.getVisibility() == View.VISIBLE ? subtitle : icon, subtitle.getVisibility() != View.VISIBLE ? 30.0f : 10.0f);
                $this$setConstraints.alignStartAndEnd(title, ActionConfig.DEFAULT_MARGIN);
                // buttonView is also pinned to the bottom, dp(40) plus the bottom system-bar inset
                // above it, so it has both a top and a bottom link before its height is set to 0.
                int bottomMargin = DensityUtils.dp(40);
                NavigationController navController2 = self.navController;
                int bottomInset = 0;
                if (navController2 != null) {
                    Insets systemBars1 = navController2.getSystemBars();
                    if (systemBars1 != null) {
                        bottomInset = systemBars1.bottom;
                    }
                }
                $this$setConstraints.alignBottomWithMargin(title, bottomMargin + bottomInset);
                $this$setConstraints.setHeight(title.getId(), 0.0f);
                return Unit.INSTANCE;
            }
            // Same weak-reference predicate as case 9, but matching entries whose referent equals
            // this listener.
            case 28: {
                WalletEventListener self = (WalletEventListener) target;
                WeakReference it = (WeakReference) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                return Boolean.valueOf(Intrinsics.areEqual(it.get(), self));
            }
            // Handles kind 29 and any other unlisted value. The icon starts dp(17) from the parent
            // start and the title dp(69) from it, and both span the full height. The title is
            // placed from the parent edge rather than after the icon, so the icon's width does not
            // move it.
            default: {
                AddWalletButton self = (AddWalletButton) target;
                ConstraintAligner $this$setConstraints = (ConstraintAligner) p0;
                Intrinsics.checkNotNullParameter($this$setConstraints, "$this$setConstraints");
                ImageView icon = self.iconView;
                $this$setConstraints.alignStartWithMargin(icon, DensityUtils.dp(17));
                $this$setConstraints.alignTopAndBottom(icon, 0.0f);
                BaseView title = self.labelView;
                $this$setConstraints.alignStartWithMargin(title, DensityUtils.dp(69));
                $this$setConstraints.alignTopAndBottom(title, 0.0f);
                return Unit.INSTANCE;
            }
        }
    }
}
