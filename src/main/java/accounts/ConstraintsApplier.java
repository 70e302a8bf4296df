/*
 * Adapts many screens' layout and event lambdas to a single Function1 class: the int tag picks
 * which branch invoke runs, and the payload is the object that branch acts on. Most branches
 * receive a ConstraintAligner and place the payload view's children by calling its edge, center
 * and bias methods. Others handle an entered address, a settings toggle, a BLE scan result, a
 * tapped link, a progress value, or dismissing a navigation layer. Tag and payload must be created
 * as a matched pair, because each branch casts both the payload and the argument to its own
 * expected types.
 */
package accounts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import accountview.AccountCardView;
import actions.ActionFooter;
import balance.BalanceDisplayView;
import app.browser.download.BrowserFragment;
import app.ui.chat.ChipView;
import app.core2.ActionConfig;
import app.core.DensityUtils;
import app.core.ResultUtils;
import core.UriParser;
import deeplink.AllowedSources;
import deeplink.DirectLink;
import deeplink.Request;
import app.ble.model.DiscoveredDevice;
import soltaTo.SoltaToController;
import app.wallet.ui2.FontLoader;
import account.AccountIds;
import v5.HeaderCell;
import app.ui.item.ChipRowView;
import app.ui.item.DappItemCell;
import app.ui.item.DappItemView;
import app.ui.item.DetailsButtonCell;
import app.ui.item.IconLabelItem;
import app.ui.item.SectionHeaderView;
import app.ui.item.SiteItemView;
import app.ui.item.TitledContainerView;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.ledger.transport.BleTransport;
import app.refs.WeakActivityHolder;
import wallet.ActionMenuItem;
import wallet.PayConfig;
import logging.LogCategory;
import logging.Logger2;
import app.ui4.AddressPickListener;
import app.ui4.BlurBackgroundView;
import app.nav.BaseScreenController;
import app.nav.DismissAnimation;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.TabBarController;
import app.nav.PresentAnimation;
import panels.DetailPanel;
import app.ui.input.ListPanel;
import payment.PaymentRowView;
import payment.PaymentStatusView;
import ui.payment.WcPayView;
import app.intro.IntroScreen;
import app.palette.PaletteView;
import app.session.MultiFunction;
import app.article.web.KeyValueStorage;
import app.swap.SwapSummary;
import ui.AnchorView;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ContainerView;
import app.ui3.DomainInputView;
import ui.ProgressIndicatorView;
import ui.RecyclerListView;
import app.ui3.ThemedConstraintLayout;
import wallet.WalletCardView;
import web.UrlUtils;
import widget.IconView;
import app.enummap.ActivityRef;
import app.enummap.WindowRestartAction;

import java.io.ByteArrayOutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

/**
 * Single-argument callback whose behaviour is selected by {@link #tag}; {@link #payload} is the captured receiver.
 */
public final class ConstraintsApplier implements Function1 {
    /**
     * Selects the branch in invoke: 0 to 28 have their own case, and any other value falls through
     * to the SwapSummary layout.
     */
    public final int tag;
    /**
     * Object the chosen branch works on; its runtime type must match what that tag's case casts it
     * to, or invoke throws ClassCastException.
     */
    public final Object payload;

    /**
     * General constructor: the caller supplies both the tag and a payload of the type that tag
     * expects.
     */
    public ConstraintsApplier(int n, Object object) {
        this.tag = n;
        this.payload = object;
    }

    /**
     * Every branch returns Unit except case 2, which returns a String; so callers that only run
     * side effects can ignore the result.
     */
    @Override
    public final Object invoke(Object object) {
        int n = this.tag;
        Object object2 = null;
        // The shared Unit instance is fetched once so each branch can return it.
        Unit unit = Unit.INSTANCE;
        Object object3 = this.payload;
        switch (n) {
            // Both horizontal offsets pass through DensityUtils.toPx, as does the 28-unit icon
            // size set in IconTextView. So the icon spans 10 to 38 and the label starts at 50,
            // leaving a 12-unit gap, and both are centered vertically.
            case 0: {
                IconTextView iconTextView = (IconTextView) object3;
                ConstraintAligner constraintAligner = (ConstraintAligner) object;
                // Each constraint branch rejects a null aligner before touching it, so a missing
                // receiver fails here with a named parameter rather than deeper in the layout
                // code.
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                ImageView iconView = iconTextView.iconView;
                constraintAligner.toStartPx(iconView, DensityUtils.toPx(10));
                constraintAligner.toCenterY(iconView, 0.0f);
                BaseView labelView = iconTextView.labelView;
                constraintAligner.toStartPx(labelView, DensityUtils.toPx(50));
                constraintAligner.toCenterY(labelView, 0.0f);
                return unit;
            }
            case 1: {
                WalletCardView walletCardView = (WalletCardView) object3;
                ConstraintAligner constraintAligner = (ConstraintAligner) object;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                // The container is pinned to all four parent edges with no margin, so it fills the
                // card; the other children are placed relative to it.
                View container = walletCardView.container;
                constraintAligner.toStart(container, 0.0f);
                constraintAligner.toEnd(container, 0.0f);
                constraintAligner.toTop(container, 0.0f);
                constraintAligner.toBottom(container, 0.0f);
                BaseView titleView = walletCardView.titleView;
                // Title, subtitle and value each hang from the container top at 12, 32 and 52,
                // rather than from each other. A taller title therefore overlaps the next row
                // instead of pushing it down.
                constraintAligner.startToStart(titleView, container, 8.0f);
                constraintAligner.endToEnd(titleView, container, 8.0f);
                constraintAligner.connectTopToTop(titleView, container, 12.0f);
                BaseView subtitleView = walletCardView.subtitleView;
                // Subtitle and value take their horizontal span from the title, so they inherit
                // its 8-unit inset on both sides.
                constraintAligner.startToStart(subtitleView, titleView, 0.0f);
                constraintAligner.endToEnd(subtitleView, titleView, 0.0f);
                constraintAligner.connectTopToTop(subtitleView, container, 32.0f);
                BaseView valueView = walletCardView.valueView;
                constraintAligner.startToStart(valueView, titleView, 0.0f);
                constraintAligner.endToEnd(valueView, titleView, 0.0f);
                constraintAligner.connectTopToTop(valueView, container, 52.0f);
                View badgeView = walletCardView.badgeView;
                constraintAligner.startToStart(badgeView, container, 0.0f);
                constraintAligner.endToEnd(badgeView, container, 0.0f);
                // The badge is held 10 units above the container bottom and spans the container
                // width.
                constraintAligner.bottomToBottom(badgeView, container, 10.0f);
                View divider = walletCardView.divider;
                constraintAligner.startToStart(divider, container, 0.0f);
                constraintAligner.endToEnd(divider, container, 0.0f);
                // The divider is first tied to the container edges, then to the title end plus 12
                // and the badge start minus 4. Its width is then constrained and its bias set to
                // 0, so it leans to the start of whatever space remains.
                constraintAligner.startToEnd(divider, titleView, 12.0f);
                constraintAligner.endToStart(divider, badgeView, 4.0f);
                constraintAligner.constrainWidth(divider.getId());
                constraintAligner.setHorizontalBias(divider.getId(), 0.0f);
                return unit;
            }
            case 2:
                // Used as an element formatter when rendering a collection as text. If an element
                // is the collection itself, it prints a fixed marker instead of calling its
                // toString, which would otherwise recurse without end.
                return object == (AbstractCollection) object3 ? "(this Collection)" : String.valueOf(object);
            case 3: {
                ActivityRef activityRef = (ActivityRef) object3;
                // The string argument is only null-checked; what it contains does not affect this
                // branch.
                Intrinsics.checkNotNullParameter((String) object, "it");
                // The activity is looked up again before each step instead of once, and each
                // lookup is null-checked. If the screen has no activity, those steps are skipped
                // and the method still returns Unit.
                NavigationActivity activity = activityRef.getActivity();
                if (activity != null) {
                    // Passing null clears the dark-mode override and the status-bar colour choice,
                    // then the status bar is redrawn from the cleared state.
                    activity.setDarkModeOverride(null);
                }
                NavigationActivity statusActivity = activityRef.getActivity();
                if (statusActivity != null) {
                    statusActivity.setStatusBarDark(null);
                    statusActivity.updateStatusBarAppearance();
                }
                BaseScreenController screen = activityRef.getScreen();
                if (screen != null) {
                    View view = screen.getContainer();
                    if (view != null) {
                        // 0 is View.VISIBLE: the screen's container is shown again before the top
                        // navigation layer is dismissed over it.
                        view.setVisibility(0);
                    }
                }
                NavigationActivity dismissActivity = activityRef.getActivity();
                if (dismissActivity != null) {
                    // The restart action, built with tag 0 and this screen reference, is handed to
                    // the dismiss call together with the scale-out animation and true.
                    WindowRestartAction windowRestartAction = new WindowRestartAction(activityRef, 0);
                    dismissActivity.dismissTopNavigation(DismissAnimation.SCALE_OUT, true, windowRestartAction);
                }
                return unit;
            }
            case 4: {
                AddressPickListener addressPickListener = (AddressPickListener) object3;
                String input = (String) object;
                Intrinsics.checkNotNullParameter(input, "it");
                // Leading and trailing whitespace is removed first. If UrlUtils.cleanUrl returns
                // null, the trimmed text is used as the fallback value.
                String trimmed = kotlin.text.StringsKt.trim((CharSequence) input).toString();
                String cleaned = UrlUtils.cleanUrl(trimmed);
                if (cleaned == null) {
                    cleaned = trimmed;
                }
                Object result;
                // Parsing runs inside try so that any Throwable is turned into a Kotlin Result
                // failure instead of escaping the callback.
                try {
                    Set schemes = AllowedSources.schemes;
                    result = UriParser.parse(Uri.parse(trimmed));
                } catch (Throwable throwable) {
                    result = ResultUtils.failure(throwable);
                }
                // A failed parse becomes null, and null is not a DirectLink. So the listener gets
                // the link's own url only when parsing gave a DirectLink, and gets the cleaned
                // text in every other case, including errors.
                Request request = (Request) (!(result instanceof Result.Failure) ? result : object2);
                addressPickListener.invoke(request instanceof DirectLink ? ((DirectLink) request).url : cleaned);
                return unit;
            }
            case 5: {
                PaymentStatusView paymentStatusView = (PaymentStatusView) object3;
                ConstraintAligner constraintAligner = (ConstraintAligner) object;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                // The row is tied to the top and bottom and centered horizontally, so it sits in
                // the middle of the status view.
                LinearLayout row = paymentStatusView.row;
                constraintAligner.toTop(row, 0.0f);
                constraintAligner.toCenterX(row, 0.0f);
                constraintAligner.toBottom(row, 0.0f);
                return unit;
            }
            case 6: {
                WcPayView wcPayView = (WcPayView) object3;
                ConstraintAligner constraintAligner = (ConstraintAligner) object;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                LinearLayout content = wcPayView.content;
                constraintAligner.toTop(content, 0.0f);
                constraintAligner.toCenterX(content, 0.0f);
                // Unlike the other edges, the bottom uses a pixel variant with 12, leaving that
                // gap under the content.
                constraintAligner.toBottomPx(content, 12);
                return unit;
            }
            case 7: {
                PaymentRowView paymentRowView = (PaymentRowView) object3;
                ConstraintAligner constraintAligner = (ConstraintAligner) object;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                // The avatar is centered vertically, 12 in from the start; both text columns start
                // 10 after the avatar's end.
                IconView avatar = paymentRowView.avatar;
                constraintAligner.toCenterY(avatar, 0.0f);
                constraintAligner.toStart(avatar, 12.0f);
                View nameView = paymentRowView.nameView;
                // Top row: the name takes the start side and stops 8 before the title, which is
                // pinned 16 from the end. Width constraint plus bias 0 lets the name shrink and
                // keep to the start when the title is wide.
                constraintAligner.toTop(nameView, 9.0f);
                constraintAligner.startToEnd(nameView, avatar, 10.0f);
                BaseView titleView = paymentRowView.titleView;
                constraintAligner.endToStart(nameView, titleView, 8.0f);
                constraintAligner.constrainWidth(nameView.getId());
                constraintAligner.setHorizontalBias(nameView.getId(), 0.0f);
                constraintAligner.toTop(titleView, 9.0f);
                constraintAligner.toEnd(titleView, 16.0f);
                View amountView = paymentRowView.amountView;
                // Bottom row mirrors the top: the amount stops 8 before the subtitle, both sit 10
                // above the bottom, and the subtitle is pinned 16 from the end.
                constraintAligner.toBottom(amountView, 10.0f);
                constraintAligner.startToEnd(amountView, avatar, 10.0f);
                BaseView subtitleView = paymentRowView.subtitleView;
                constraintAligner.endToStart(amountView, subtitleView, 8.0f);
                constraintAligner.constrainWidth(amountView.getId());
                constraintAligner.setHorizontalBias(amountView.getId(), 0.0f);
                constraintAligner.toBottom(subtitleView, 10.0f);
                constraintAligner.toEnd(subtitleView, 16.0f);
                return unit;
            }
            case 8: {
                SiteItemView siteItemView = (SiteItemView) object3;
                ConstraintAligner constraintAligner = (ConstraintAligner) object;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                View icon = siteItemView.icon;
                // The item's gap value serves as both the horizontal-center offset and the top
                // margin of the icon. The label is then placed 6 below the icon and 6 above the
                // bottom.
                float f = siteItemView.gap;
                constraintAligner.toCenterX(icon, f);
                constraintAligner.toTop(icon, f);
                BaseView label = siteItemView.label;
                constraintAligner.topToBottom(label, icon, 6.0f);
                constraintAligner.toBottom(label, 6.0f);
                constraintAligner.toCenterX(label, 1.0f);
                return unit;
            }
            case 9:
                // Layout for this view is delegated to its own static helper, which takes the view
                // and the aligner.
                SectionHeaderView.applyTitleConstraints((SectionHeaderView) object3, (ConstraintAligner) object);
                return unit;
            case 10: {
                DetailsButtonCell detailsButtonCell = (DetailsButtonCell) object3;
                ConstraintAligner constraintAligner = (ConstraintAligner) object;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                // The icon view is aligned on every edge of the cell, so it covers the whole
                // button.
                ConstraintAligner.alignAllEdges(constraintAligner, detailsButtonCell.getIconView());
                return unit;
            }
            case 11: {
                DappItemCell dappItemCell = (DappItemCell) object3;
                ConstraintAligner constraintAligner = (ConstraintAligner) object;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                // Row layout: the logo is at the start and centered vertically, and the name
                // begins 8 after the logo and ends 8 before the parent end.
                View logoView = dappItemCell.getLogoView();
                constraintAligner.toStart(logoView, 0.0f);
                constraintAligner.toCenterY(logoView, 0.0f);
                BaseView nameView = dappItemCell.getNameView();
                constraintAligner.startToEnd(nameView, logoView, 8.0f);
                constraintAligner.toCenterY(nameView, 0.0f);
                constraintAligner.toEnd(nameView, 8.0f);
                return unit;
            }
            case 12: {
                DappItemView dappItemView = (DappItemView) object3;
                ConstraintAligner constraintAligner = (ConstraintAligner) object;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                View icon = dappItemView.icon;
                // Same placement as case 8, applied to the dapp item's icon, label and gap.
                float f = dappItemView.gap;
                constraintAligner.toCenterX(icon, f);
                constraintAligner.toTop(icon, f);
                BaseView label = dappItemView.label;
                constraintAligner.topToBottom(label, icon, 6.0f);
                constraintAligner.toBottom(label, 6.0f);
                constraintAligner.toCenterX(label, 1.0f);
                return unit;
            }
            case 13: {
                ChipRowView chipRowView = (ChipRowView) object3;
                ConstraintAligner constraintAligner = (ConstraintAligner) object;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                // The list is tied to the top and bottom and centered horizontally, so it fills
                // the row's height.
                ContainerView recyclerView = chipRowView.recyclerView;
                constraintAligner.toTop(recyclerView, 0.0f);
                constraintAligner.toBottom(recyclerView, 0.0f);
                constraintAligner.toCenterX(recyclerView, 0.0f);
                return unit;
            }
            case 14: {
                IconLabelItem iconLabelItem = (IconLabelItem) object3;
                ConstraintAligner constraintAligner = (ConstraintAligner) object;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                View icon = iconLabelItem.icon;
                constraintAligner.toTop(icon, 0.0f);
                constraintAligner.toCenterX(icon, 0.0f);
                BaseView label = iconLabelItem.label;
                // Stacks the label 8 below the icon. Both are centered horizontally, with no
                // margin at the top or bottom.
                constraintAligner.topToBottom(label, icon, 8.0f);
                constraintAligner.toBottom(label, 0.0f);
                constraintAligner.toCenterX(label, 0.0f);
                return unit;
            }
            case 15:
                // Cases 15, 16, 18, 21 and 26 pass the payload and aligner to layout helpers on
                // the views themselves, so their rules live with those views.
                TitledContainerView.applyConstraints((TitledContainerView) object3, (ConstraintAligner) object);
                return unit;
            case 16:
                BalanceDisplayView.applyConstraints((BalanceDisplayView) object3, (ConstraintAligner) object);
                return unit;
            case 17: {
                Context context = (Context) object3;
                // Unboxing the Boolean throws if the argument is null, so this branch expects a
                // non-null checked state.
                Boolean checked = (Boolean) object;
                boolean booleanValue = checked;
                ByteArrayOutputStream buffer = Logger2.buffer;
                String message = "roundedBalanceFontRow: isChecked=" + booleanValue;
                Logger2.log(LogCategory.SETTINGS, message);
                KeyValueStorage storageProvider = AccountIds.globalStorageProvider;
                if (storageProvider == null) {
                    // The storage provider must be set before this toggle runs. If not, a Kotlin
                    // uninitialized-property exception is thrown, and nothing is saved or
                    // reloaded.
                    Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                    throw null;
                }
                // The new checked state is stored under the settings key first. Fonts are reloaded
                // only after that, so the reload can read the saved state.
                storageProvider.put(2, checked, "settings.roundedBalanceFont");
                FontLoader.reloadFonts(context);
                // The current activity is held weakly. If it has been collected or never set, the
                // refresh is skipped without error.
                Reference reference = WeakActivityHolder.reference;
                if (reference != null) {
                    ActivityRef activityRef = (ActivityRef) reference.get();
                    if (activityRef != null) {
                        activityRef.refreshContent();
                    }
                }
                return unit;
            }
            case 18:
                ActionFooter.applyConstraints((ActionFooter) object3, (ConstraintAligner) object);
                return unit;
            case 19: {
                ListPanel listPanel = (ListPanel) object3;
                ConstraintAligner constraintAligner = (ConstraintAligner) object;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                RecyclerListView container = listPanel.container;
                constraintAligner.toTop(container, 0.0f);
                constraintAligner.toCenterX(container, 0.0f);
                constraintAligner.toBottom(container, 0.0f);
                return unit;
            }
            case 20: {
                DetailPanel detailPanel = (DetailPanel) object3;
                ConstraintAligner constraintAligner = (ConstraintAligner) object;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                RecyclerListView container = detailPanel.container;
                constraintAligner.toTop(container, 0.0f);
                constraintAligner.toCenterX(container, 0.0f);
                constraintAligner.toBottom(container, 0.0f);
                BlurBackgroundView blurView = detailPanel.blurView;
                AnchorView anchorStart = detailPanel.anchorStart;
                // The blur view starts 12 plus ActionConfig.spacing before the start anchor, and
                // is pinned to the bottom.
                constraintAligner.startToStart(blurView, anchorStart, -12 - ActionConfig.spacing);
                constraintAligner.toBottom(blurView, 0.0f);
                AnchorView endAnchor = detailPanel.endAnchor;
                // The two anchors are constrained to each other, 6 apart in both directions.
                constraintAligner.startToEnd(endAnchor, anchorStart, 6.0f);
                constraintAligner.endToStart(anchorStart, endAnchor, 6.0f);
                return unit;
            }
            case 21:
                AccountCardView.applyConstraints$lambda$1$lambda$0((AccountCardView) object3, (ConstraintAligner) object);
                return unit;
            case 22: {
                MultiFunction callback = (MultiFunction) object3;
                List devices = (List) object;
                Intrinsics.checkNotNullParameter(devices, "devices");
                // The latest scan result replaces the stored device list every time, even when a
                // device is already connected.
                BleTransport.scannedDevices = devices;
                // An automatic connect happens only when there is no current device, and then only
                // to the first device in the list. An empty list gives null from firstOrNull, so
                // nothing happens.
                if (BleTransport.currentDevice == null) {
                    DiscoveredDevice device = (DiscoveredDevice) kotlin.collections.CollectionsKt.firstOrNull(devices);
                    if (device != null) {
                        BleTransport.connect(device, callback);
                    }
                }
                return unit;
            }
            case 23: {
                Reference reference = (WeakReference) object3;
                ActionMenuItem linkEntry = (ActionMenuItem) object;
                Intrinsics.checkNotNullParameter(linkEntry, "it");
                // The controller is held weakly. Once it has been collected, taps do nothing.
                BaseScreenController controller = (SoltaToController) reference.get();
                if (controller != null) {
                    String url = linkEntry.url;
                    // A null or empty url makes the tap do nothing.
                    if (url != null && url.length() != 0) {
                        // Only a non-local link with an http or https prefix that reports it is
                        // not yet handled opens in the in-app browser. Every other non-empty url
                        // is sent to the system as a VIEW intent.
                        if (!linkEntry.isLocal && (kotlin.text.StringsKt.startsWith(url, "http://", false) || kotlin.text.StringsKt.startsWith(url, "https://", false)) && !linkEntry.isHandled()) {
                            Context context = controller.getContext();
                            NavigationController window = controller.getWindow();
                            TabBarController tabBarController = window != null ? window.getTabBarController() : null;
                            String title = linkEntry.title;
                            String label = linkEntry.iconUrl;
                            // The browser configuration carries the link url, its title and its
                            // icon url; the remaining flags are fixed.
                            PayConfig payConfig = new PayConfig(url, title, label, true, false, false, null, false, null);
                            BrowserFragment browserFragment = new BrowserFragment(context, tabBarController, payConfig);
                            NavigationActivity activity = controller.getWindow() != null ? controller.getWindow().getActivity() : null;
                            // The in-app browser needs the controller's window to have an
                            // activity. Without one, checkNotNull throws instead of presenting.
                            Intrinsics.checkNotNull(activity);
                            // The browser becomes the root of a new navigation stack, which is
                            // then presented over the current activity with the default animation.
                            NavigationController navigationController = new NavigationController(activity);
                            navigationController.setRoot(browserFragment);
                            NavigationActivity presentingActivity = controller.getWindow() != null ? controller.getWindow().getActivity() : null;
                            Intrinsics.checkNotNull(presentingActivity);
                            presentingActivity.presentNavigation(navigationController, PresentAnimation.DEFAULT, true, null);
                        } else {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            // Any exception from starting the external activity, such as no app
                            // able to open the url, is caught, and the tap has no effect.
                            try {
                                Context context = controller.getNavigationActivity();
                                Intrinsics.checkNotNull(context);
                                context.startActivity(intent);
                            } catch (Exception exception) {}
                        }
                    }
                }
                return unit;
            }
            case 24: {
                SoltaToController soltaToController = (SoltaToController) object3;
                ConstraintAligner constraintAligner = (ConstraintAligner) object;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                // The recycler is aligned on every edge of the controller's layout, so it fills
                // the screen.
                ConstraintAligner.alignAllEdges(constraintAligner, soltaToController.getRecycler());
                return unit;
            }
            case 25:
                // This branch takes a Float progress value, not an aligner, and passes it to the
                // indicator's static helper.
                ProgressIndicatorView.applyProgress((ProgressIndicatorView) object3, (Float) object);
                return unit;
            case 26:
                DomainInputView.applyConstraints((DomainInputView) object3, (ConstraintAligner) object);
                return unit;
            case 27: {
                IntroScreen introScreen = (IntroScreen) object3;
                ConstraintAligner constraintAligner = (ConstraintAligner) object;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                // The intro screen's scroll view is aligned on all edges, so it fills the screen.
                ConstraintAligner.alignAllEdges(constraintAligner, introScreen.scrollView);
                return unit;
            }
            case 28: {
                PaletteView headeredListView = (PaletteView) object3;
                ConstraintAligner constraintAligner = (ConstraintAligner) object;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                HeaderCell headerCell = headeredListView.titleView;
                constraintAligner.toTop(headerCell, 0.0f);
                constraintAligner.toStart(headerCell, 0.0f);
                ThemedConstraintLayout scrollContainer = headeredListView.contentLayout;
                // The content layout begins 9 below the header, which sits at the top-start
                // corner, and ends 16 above the bottom.
                constraintAligner.topToBottom(scrollContainer, headerCell, 9.0f);
                constraintAligner.toCenterX(scrollContainer, 0.0f);
                constraintAligner.toBottom(scrollContainer, 16.0f);
                return unit;
            }
            default: {
                // Reached by every tag outside 0 to 28. A payload that is not a SwapSummary fails
                // here with ClassCastException.
                SwapSummary swapSummary = (SwapSummary) object3;
                ConstraintAligner constraintAligner = (ConstraintAligner) object;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                ContainerView entry = swapSummary.entry;
                constraintAligner.toCenterX(entry, 0.0f);
                constraintAligner.toTop(entry, 0.0f);
                constraintAligner.toBottom(entry, 0.0f);
                return unit;
            }
        }
    }

    /**
     * Address-pick constructor: it always selects tag 4 with the listener as payload, so invoke
     * runs the address-parsing branch.
     */
    public ConstraintsApplier(ActivityRef activityRef, AddressPickListener addressPickListener) {
        this.tag = 4;
        this.payload = addressPickListener;
    }
}
