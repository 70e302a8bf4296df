/*
 * Acts as a one-argument callback for the link-domain screen, with the kind given at construction
 * picking one of four actions. Kind 0 hides the keyboard. Kind 1 sends the entered passcode, with
 * account, NFT, address and fee, to the web bridge as a submitDnsChangeWallet call. The remaining
 * kinds fill in a ConstraintAligner with horizontal and vertical layout rules for the screen's
 * views. Each branch reads its state straight from the screen and returns Unit.
 */
package app.ui;

import android.widget.LinearLayout;

import app.domains.LinkDomainScreen;

import app.core.Dimens;
import app.core.ViewExtensionsKt;
import app.nav.NavigationBar;
import app.nft.detail.ActionHandler;
import app.torrerel.air.walletcore.moshi.ApiNft;
import app.torrerel.air.walletcore.moshi.ApiSubmitTransferResult;
import app.ui.chat.NftItemView;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ConstraintAnchorTarget;
import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.wallet.RpcCall;

import activity.AccountRegistry;

import callbacks.ResultCallback;

import kotlin.Unit;

import java.math.BigInteger;

import api.JsonArgsBuilder;

import kotlin.jvm.functions.Function1;

public final class FragmentCallback implements Function1 {

    public final int kind;
    public final LinkDomainScreen fragment;

    public FragmentCallback(LinkDomainScreen hostFragment, int i) {
        this.kind = i;
        this.fragment = hostFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The text argument is only null-checked; the action itself ignores it.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String) obj, "it");
                ViewExtensionsKt.hideKeyboard(this.fragment.contentView());
                return Unit.INSTANCE;

            case 1:
                String passcode = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(passcode, "passcode");

                ApiBridge apiBridge = ApiBridge.INSTANCE;

                AccountRegistry accountRegistry = AccountRegistry.INSTANCE;
                String account = AccountRegistry.getAccountId();
                // An absent account id or target address throws here, before anything is sent.
                kotlin.jvm.internal.Intrinsics.checkNotNull(account);

                ApiNft nft = this.fragment.nft;
                String wallet = this.fragment.address;
                kotlin.jvm.internal.Intrinsics.checkNotNull(wallet);

                BigInteger fee = this.fragment.realFee;
                // A null realFee also throws here, so a fee must be computed before the passcode
                // is submitted.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fee, "realFee");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nft, "nft");

                // Positional arguments of submitDnsChangeWallet
                JsonArgsBuilder argsBuilder = new JsonArgsBuilder();
                // The order account, passcode, nft, wallet, fee must stay fixed, because the call
                // reads its arguments by position.
                argsBuilder.addString(account);
                argsBuilder.addString(passcode);
                argsBuilder.addValue(nft, ApiNft.class);
                argsBuilder.addString(wallet);
                argsBuilder.addBigInteger(fee);
                String args = argsBuilder.toJson();

                // The call's result is routed through a ResultCallback of kind 4 to an
                // ActionHandler of kind 3 bound to this screen.
                ActionHandler actionHandler = new ActionHandler(3, this.fragment);
                ResultCallback action = new ResultCallback(4, actionHandler);

                CollectWebView webView = ApiBridge.webView;
                // With no web view attached, nothing is sent and no result callback ever fires,
                // while the method still returns Unit.
                if (webView != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(args, "args");
                    webView.call("submitDnsChangeWallet", args,
                            new RpcCall(action, "submitDnsChangeWallet", webView, args, ApiSubmitTransferResult.class));
                }
                return Unit.INSTANCE;
            case 2: {
                // Each of the three views gets the same start and end margins: the screen's inset
                // plus dp(16). For example, a start inset of 10 gives a start margin of 10 +
                // dp(16).
                ConstraintAligner aligner = (ConstraintAligner) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                aligner.alignStartWithMargin(this.fragment.nftView, this.fragment.startInset() + Dimens.dp(16));
                aligner.alignEndWithMargin(this.fragment.nftView, this.fragment.endInset() + Dimens.dp(16));
                LinearLayout contentLayout = this.fragment.getContentLayout();
                aligner.alignStartWithMargin(contentLayout, this.fragment.startInset() + Dimens.dp(16));
                LinearLayout contentLayout1 = this.fragment.getContentLayout();
                aligner.alignEndWithMargin(contentLayout1, this.fragment.endInset() + Dimens.dp(16));
                BaseView actionButton = this.fragment.actionButton;
                aligner.alignStartWithMargin(actionButton, this.fragment.startInset() + Dimens.dp(16));
                aligner.alignEndWithMargin(actionButton, this.fragment.endInset() + Dimens.dp(16));
                return Unit.INSTANCE;
            }
            default: {
                ConstraintAligner aligner = (ConstraintAligner) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                NftItemView nftView = this.fragment.nftView;
                NavigationBar navigationBar = this.fragment.navigationBar;
                // The navigation bar must already exist when this runs, or the check throws.
                kotlin.jvm.internal.Intrinsics.checkNotNull(navigationBar);
                // Stacks the views top to bottom, each with a gap of 16: the NFT view under the
                // navigation bar, the content under the NFT view, and the action button under the
                // anchor target.
                aligner.topToBottom(nftView, navigationBar, 16.0F);
                aligner.toCenterX(nftView, 16.0F);
                aligner.topToBottom(this.fragment.getContentLayout(), nftView, 16.0F);
                aligner.toCenterX(this.fragment.getContentLayout(), 16.0F);
                ConstraintAnchorTarget anchorTarget = this.fragment.anchorTarget;
                // The anchor target is placed at a fixed offset from the top and centered with no
                // side gap, which gives the action button a fixed vertical reference.
                aligner.topToTop(anchorTarget, 287.6F);
                aligner.toCenterX(anchorTarget, 0.0F);
                BaseView actionButton = this.fragment.actionButton;
                aligner.topToBottom(actionButton, anchorTarget, 16.0F);
                aligner.toCenterX(actionButton, 16.0F);
                // The action button is also tied to the bottom edge at dp(8).
                aligner.bottomToBottom(actionButton, Dimens.dp(8));
                int contentId = this.fragment.getContentLayout().getId();
                // The content layout gets a minimum height of dp(118) and is flagged
                // constrainedHeight; both settings are looked up in the aligner by its view id.
                int minHeight = Dimens.dp(118);
                aligner.getConstraint(contentId).layout.heightMin = minHeight;
                aligner.getConstraint(this.fragment.getContentLayout().getId()).layout.constrainedHeight = true;
                return Unit.INSTANCE;
            }
        }
    }
}
