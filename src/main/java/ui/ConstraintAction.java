/*
 * Runs one of the popup's layout or transfer steps, chosen by kind, against the PopupShape it was
 * built with. Most kinds receive a ConstraintAligner and chain the popup's views from top to
 * bottom. Kinds 2 and 3 also pin the confirm button above the system bar or the keyboard. Kind 5
 * receives the passcode, records the selected NFT addresses and submits the transfers through the
 * web view, with a kind 6 instance as the follow-up. Kind 6 receives a hash and shows a message
 * dialog whose close runs UiAction kind 0.
 */
package ui;

import activity.AccountRegistry;

import app.animation2.DispatchCallback;

import app.core.DensityUtils;

import app.display.TextFormatUtils;

import app.nav.Margin;
import app.nav.NavigationController;

import app.session.AnimationCallback;

import app.torrerel.air.walletcore.moshi.ApiNft;
import app.torrerel.air.walletcore.moshi.ApiSubmitTransfersResult;

import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.wallet.RpcCall;

import callback.Action;

import chains.Chain;

import app.ui.dialog.AmountText;
import app.ui.dialog.MessageDialog;

import app.core.Dimens;

import app.render.WidgetHelper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import localization.Strings;

import org.json.JSONObject;

import api.JsonArgsBuilder;

import app.ui3.AnimatedView;
import app.ui4.BlurBackgroundView;
import app.ui3.ConstraintAligner;
import app.ui3.ConstraintAnchorTarget;
import widgets.PasscodeFragmentView;
import app.ui3.ThemedConstraintLayout;

public final class ConstraintAction implements Function1 {
    /**
     * Selects the branch in invoke: 0 to 8 each have their own case, and any other value lays out
     * the summary.
     */
    public final int kind;
    public final PopupShape fragment;

    public ConstraintAction(PopupShape fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Every branch returns Unit; what value holds depends on kind: an aligner, a passcode for
        // kind 5 or a hash for kind 6.
        Unit result = Unit.INSTANCE;
        PopupShape fragment = this.fragment;
        int kind = this.kind;
        switch (kind) {
            case 0: {
                ConstraintAligner aligner = (ConstraintAligner) value;
                Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                // Kind 0: header cell at the top, header body directly below it with no gap.
                aligner.alignTop(fragment.headerCell, 0.0f);
                aligner.connectTopToBottom(fragment.headerBody, fragment.headerCell, 0.0f);
                return result;
            }
            case 1: {
                // Kind 1 stacks title, optional subtitle, message and optional footer, 12 apart.
                Lazy lazy = fragment.subtitleView;
                ConstraintAligner aligner = (ConstraintAligner) value;
                Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                aligner.alignTop(fragment.titleView, 0.0f);
                // The subtitle's Lazy is read only when hasSubtitle is true, so the subtitle is
                // never created otherwise; without it the message attaches straight to the title.
                if (fragment.hasSubtitle) {
                    aligner.connectTopToBottom((ThemedConstraintLayout) lazy.getValue(), fragment.titleView, 12.0f);
                    aligner.connectTopToBottom(fragment.messageView, (ThemedConstraintLayout) lazy.getValue(), 12.0f);
                } else {
                    aligner.connectTopToBottom(fragment.messageView, fragment.titleView, 12.0f);
                }
                // The footer is constrained only when footerText is non-null; otherwise it gets no
                // top constraint here.
                if (fragment.footerText != null) {
                    aligner.connectTopToBottom(fragment.footerView, fragment.messageView, 12.0f);
                }
                return result;
            }
            case 2: {
                // Kind 2 lays out the whole body: content under the navigation bar, the optional
                // notice, the confirm button and the bottom overlay.
                Lazy lazy2 = fragment.noticeView;
                ConstraintAligner aligner = (ConstraintAligner) value;
                Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                aligner.alignStartAndEnd(fragment.contentContainer(), 0.0f);
                BlurBackgroundView container = fragment.contentContainer();
                Margin margin = fragment.navigationBar;
                // navigationBar must be set before this runs; a null value throws here.
                Intrinsics.checkNotNull(margin);
                aligner.connectTopToBottom(container, margin, 0.0f);
                // With a HostFragment host the notice sits between the content and the button (20
                // above, 35 below, 20 at each side); otherwise the content sits 20 above the
                // button.
                if (fragment.host instanceof HostFragment) {
                    aligner.connectBottomToTop(fragment.contentContainer(), (AnimatedView) lazy2.getValue(), 20.0f);
                    aligner.connectBottomToTop((AnimatedView) lazy2.getValue(), fragment.confirmButton(), 35.0f);
                    aligner.alignStartAndEnd((AnimatedView) lazy2.getValue(), 20.0f);
                } else {
                    aligner.connectBottomToTop(fragment.contentContainer(), fragment.confirmButton(), 20.0f);
                }
                // The overlay's top follows the button's top, offset by -12 minus
                // Dimens.overlapOffset, and its bottom is pinned to the bottom edge, so the
                // overlay moves with the button.
                aligner.connectTopToTop(fragment.bottomOverlay, fragment.confirmButton(), -12 - Dimens.overlapOffset);
                aligner.alignBottom(fragment.bottomOverlay, 0.0f);
                // Keeps the button above the system bar or the keyboard, whichever is taller.
                ConstraintAnchorTarget button = fragment.confirmButton();
                int bottomMargin = DensityUtils.dpToPx(20);
                NavigationController controller = fragment.navigationController;
                androidx.core.graphics.Insets systemBars;
                int systemBottom;
                if (controller != null && (systemBars = controller.getSystemBars()) != null) {
                    systemBottom = systemBars.bottom;
                } else {
                    systemBottom = 0;
                }
                NavigationController imeController = fragment.navigationController;
                // The bottom margin is the larger of the system-bar inset and the keyboard inset,
                // plus dpToPx(20): with a 48 px bar, a 300 px keyboard and dpToPx(20) at 60 it is
                // 360 px, and with no controller both insets count as 0.
                aligner.alignBottomWithMargin(button, Math.max(systemBottom, imeController != null ? imeController.getImeInsetBottom() : 0) + bottomMargin);
                // The side margins add the popup's start and end insets to 20 dp.
                aligner.alignStartWithMargin(fragment.confirmButton(), DensityUtils.dpToPx(20) + fragment.startInset());
                aligner.alignEndWithMargin(fragment.confirmButton(), DensityUtils.dpToPx(20) + fragment.endInset());
                return result;
            }
            case 3: {
                // Kind 3 applies only the confirm button's side and bottom constraints, computed
                // as in kind 2.
                ConstraintAligner aligner = (ConstraintAligner) value;
                Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                aligner.alignStartWithMargin(fragment.confirmButton(), DensityUtils.dpToPx(20) + fragment.startInset());
                aligner.alignEndWithMargin(fragment.confirmButton(), DensityUtils.dpToPx(20) + fragment.endInset());
                ConstraintAnchorTarget button = fragment.confirmButton();
                int bottomMargin = DensityUtils.dpToPx(20);
                NavigationController controller = fragment.navigationController;
                androidx.core.graphics.Insets systemBars;
                int systemBottom;
                if (controller != null && (systemBars = controller.getSystemBars()) != null) {
                    systemBottom = systemBars.bottom;
                } else {
                    systemBottom = 0;
                }
                NavigationController imeController = fragment.navigationController;
                aligner.alignBottomWithMargin(button, Math.max(systemBottom, imeController != null ? imeController.getImeInsetBottom() : 0) + bottomMargin);
                return result;
            }
            case 4: {
                ConstraintAligner aligner = (ConstraintAligner) value;
                Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                // Kind 4: passcode header at the top and the passcode section right below; reading
                // passcodeSection creates its view on first use.
                aligner.alignTop(fragment.passcodeHeader, 0.0f);
                aligner.connectTopToBottom((PasscodeFragmentView) fragment.passcodeSection.getValue(), fragment.passcodeHeader, 0.0f);
                return result;
            }
            case 5: {
                // Kind 5 receives the entered passcode.
                String passcode = (String) value;
                Intrinsics.checkNotNullParameter(passcode, "passcode");
                List list = fragment.nfts;
                // A LinkedHashSet keeps list order and drops duplicate addresses; it replaces
                // selectedNftAddresses before anything is sent.
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                for (Object obj : list) {
                    linkedHashSet.add(((ApiNft) obj).address);
                }
                fragment.selectedNftAddresses = linkedHashSet;
                WidgetHelper widgetHelper = fragment.widgetHelper;
                boolean fromHost = fragment.host instanceof HostFragment;
                String note = fragment.note;
                AnimationCallback animationCallback = new AnimationCallback(3);
                // This kind 6 instance is the follow-up handed to DispatchCallback together with
                // the animation callback.
                ConstraintAction next = new ConstraintAction(fragment, 6);
                widgetHelper.getClass();
                Intrinsics.checkNotNullParameter(list, "nfts");
                // Nothing is sent while widgetHelper.colorValue is null, and neither follow-up is
                // run from here in that case.
                if (((String) widgetHelper.colorValue) != null) {
                    ApiBridge apiBridge = ApiBridge.INSTANCE;
                    // The chain comes from the first NFT and defaults to ton when unset; first()
                    // throws on an empty list.
                    Chain chain = ((ApiNft) kotlin.collections.CollectionsKt.first(list)).chain;
                    if (chain == null) {
                        chain = Chain.ton;
                    }
                    AccountRegistry accountRegistry = AccountRegistry.INSTANCE;
                    String accountId = AccountRegistry.currentAccountId();
                    // A missing current account id throws here rather than sending a request
                    // without one.
                    Intrinsics.checkNotNull(accountId);
                    String colorValue = (String) widgetHelper.colorValue;
                    Intrinsics.checkNotNull(colorValue);
                    BigInteger secondaryRes = (BigInteger) widgetHelper.secondaryRes;
                    // A null secondaryRes is sent as zero.
                    if (secondaryRes == null) {
                        secondaryRes = BigInteger.ZERO;
                    }
                    Intrinsics.checkNotNull(secondaryRes);
                    String resValue = (String) widgetHelper.resValue;
                    Intrinsics.checkNotNullParameter(chain, "chain");
                    // Arguments are appended by position in this order: chain name, account id,
                    // passcode, NFT JSON array, colorValue, note, secondaryRes, host flag,
                    // resValue.
                    JsonArgsBuilder jsonArgsBuilder = new JsonArgsBuilder();
                    jsonArgsBuilder.addString(chain.name());
                    jsonArgsBuilder.addString(accountId);
                    jsonArgsBuilder.addString(passcode);
                    ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (Object obj2 : list) {
                        arrayList.add(((ApiNft) obj2).toJson());
                    }
                    jsonArgsBuilder.addValue(arrayList.toArray(new JSONObject[0]), JSONObject[].class);
                    jsonArgsBuilder.addString(colorValue);
                    jsonArgsBuilder.addString(note);
                    jsonArgsBuilder.addBigInteger(secondaryRes);
                    jsonArgsBuilder.addBoolean(fromHost);
                    jsonArgsBuilder.addString(resValue);
                    String args = jsonArgsBuilder.toJson();
                    DispatchCallback dispatchCallback = new DispatchCallback(widgetHelper, next, animationCallback);
                    Action action = new Action(4, dispatchCallback);
                    CollectWebView collectWebView = ApiBridge.webView;
                    // Without a web view no request is made, and the follow-up never runs.
                    if (collectWebView != null) {
                        Intrinsics.checkNotNullParameter(args, "args");
                        collectWebView.call("submitNftTransfers", args, new RpcCall(action, "submitNftTransfers", collectWebView, args, ApiSubmitTransfersResult.class));
                    }
                }
                return result;
            }
            case 6: {
                // Kind 6 receives the transaction hash from the submit step.
                String hash = (String) value;
                Intrinsics.checkNotNullParameter(hash, "hash");
                String address = (String) fragment.widgetHelper.colorValue;
                // Builds the localized summary: with three NFTs it reads "3 NFT to " followed by
                // colorValue shortened by trimToLengthMiddle, and a null colorValue is shortened
                // as an empty string.
                String text = kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(Strings.localize("%amount% to %address%"), "%amount%", fragment.nfts.size() + " NFT", false), "%address%", TextFormatUtils.trimToLengthMiddle(6, address == null ? "" : address, 6), false);
                MessageDialog messageDialog = new MessageDialog(fragment.hostContext, hash, new AmountText(null, text), null, 120);
                NavigationController controller = fragment.navigationController;
                if (controller != null) {
                    // Closing the dialog runs UiAction kind 0, which navigates back; with no
                    // controller the dialog is never shown.
                    controller.present(messageDialog, true, new UiAction(fragment, 0));
                }
                return result;
            }
            case 7: {
                ConstraintAligner aligner = (ConstraintAligner) value;
                Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                // Kind 7: details header at the top, details body directly below.
                aligner.alignTop(fragment.detailsHeader, 0.0f);
                aligner.connectTopToBottom(fragment.detailsBody, fragment.detailsHeader, 0.0f);
                return result;
            }
            case 8: {
                ConstraintAligner aligner = (ConstraintAligner) value;
                Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                // Kind 8 only pins the preview view to the top.
                aligner.alignTop(fragment.previewView, 0.0f);
                return result;
            }
            default: {
                ConstraintAligner aligner = (ConstraintAligner) value;
                Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                // Any other kind places the summary header at the top and the summary body
                // directly below it.
                aligner.alignTop(fragment.summaryHeader, 0.0f);
                aligner.connectTopToBottom(fragment.summaryBody, fragment.summaryHeader, 0.0f);
                return result;
            }
        }
    }
}
