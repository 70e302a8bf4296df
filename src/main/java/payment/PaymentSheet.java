package payment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.math.BigDecimal;
import java.math.BigInteger;

import app.chain.view.AvatarView;
import app.chain.view.ImageContent;
import app.chain.view.UrlModel;
import app.core.DensityUtils;
import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.torrerel.air.walletcore.moshi.WcPayAmount;
import app.torrerel.air.walletcore.moshi.WcPayMerchant;
import app.ui3.AnimationView;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import localization.Strings;
import theme.ColorRole;
import wallet.TokenInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The WalletConnect Pay processing sheet: the merchant's avatar and name, the amount, and a
 * spinner while the payment is processed. When the payment completes, the caller swaps the
 * spinner (progressView) for the success animation (successAnimationView) and retitles it.
 * dismissCallback, when set, runs once the sheet goes away. A sheet made with isProcessing false shows a payment that
 * completed after its processing sheet was closed: the success animation, titled Paid!.
 */
public final class PaymentSheet extends BaseScreenController {
    public WcPayMerchant merchant;
    public WcPayAmount amount;
    public final TokenInfo token;
    public boolean isProcessing;
    public boolean isDisposed;
    public Function0 dismissCallback;
    public final BaseView titleView;
    public final AvatarView merchantAvatarView;
    public final BaseView merchantNameView;
    public final BaseView amountView;
    public final View progressView;
    public final AnimationView successAnimationView;

    public PaymentSheet(NavigationActivity activity, WcPayMerchant merchant, boolean isProcessing, WcPayAmount amount, TokenInfo token) {
        super(activity);
        this.merchant = merchant;
        this.isProcessing = isProcessing;
        this.amount = amount;
        this.token = token;
        Context context = activity;
        BaseView title = new BaseView(context);
        title.setId(View.generateViewId());
        title.setFont(20.0f, null);
        // A sheet made for a payment already complete (DeferredAction kind 4) says so from the start.
        title.setText(Strings.localize(isProcessing ? "Processing..." : "Paid!"));
        this.titleView = title;
        AvatarView avatar = new AvatarView(context);
        avatar.setId(View.generateViewId());
        this.merchantAvatarView = avatar;
        BaseView name = new BaseView(context);
        name.setId(View.generateViewId());
        name.setFont(17.0f, null);
        this.merchantNameView = name;
        BaseView amountLabel = new BaseView(context);
        amountLabel.setId(View.generateViewId());
        amountLabel.setFont(28.0f, null);
        this.amountView = amountLabel;
        ProgressBar progress = new ProgressBar(context);
        progress.setId(View.generateViewId());
        progress.setIndeterminate(true);
        progress.setVisibility(isProcessing ? View.VISIBLE : View.GONE);
        this.progressView = progress;
        AnimationView success = new AnimationView(context);
        success.setId(View.generateViewId());
        success.setVisibility(isProcessing ? View.GONE : View.VISIBLE);
        this.successAnimationView = success;
    }

    /** Its own background in the current theme: the screen under the sheet doesn't show through. */
    @Override
    public void onUpdate() {
        getContainer().setBackgroundColor(theme.ThemeColors.color(ColorRole.Background));
    }

    @Override
    public String getScreenName() {
        return "WalletConnectPayProcessing";
    }

    /** Sets the sheet's title; animated is accepted for the callers' form and not used. */
    public final void setTitle(String title, boolean animated) {
        titleView.setText(title);
    }

    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        onUpdate();
        ViewGroup container = getContainer();
        container.addView(titleView, new ViewGroup.LayoutParams(-2, -2));
        container.addView(merchantAvatarView, new ViewGroup.LayoutParams(DensityUtils.dp(80), DensityUtils.dp(80)));
        container.addView(merchantNameView, new ViewGroup.LayoutParams(-2, -2));
        container.addView(amountView, new ViewGroup.LayoutParams(-2, -2));
        container.addView(progressView, new ViewGroup.LayoutParams(DensityUtils.dp(160), DensityUtils.dp(160)));
        container.addView(successAnimationView, new ViewGroup.LayoutParams(DensityUtils.dp(160), DensityUtils.dp(160)));
        int top = DensityUtils.dp(24) + getTopInset();
        int bottom = DensityUtils.dp(24) + getBottomInset();
        getContainer().setConstraints((ConstraintAligner aligner) -> {
            aligner.alignTopWithMargin(titleView, top);
            aligner.centerHorizontally(titleView, 0.0f);
            aligner.connectTopToBottom(merchantAvatarView, titleView, 24.0f);
            aligner.centerHorizontally(merchantAvatarView, 0.0f);
            aligner.connectTopToBottom(merchantNameView, merchantAvatarView, 12.0f);
            aligner.centerHorizontally(merchantNameView, 0.0f);
            aligner.connectTopToBottom(amountView, merchantNameView, 8.0f);
            aligner.centerHorizontally(amountView, 0.0f);
            aligner.connectTopToBottom(progressView, amountView, 24.0f);
            aligner.centerHorizontally(progressView, 0.0f);
            aligner.connectTopToBottom(successAnimationView, amountView, 24.0f);
            aligner.centerHorizontally(successAnimationView, 0.0f);
            aligner.alignBottomWithMargin(successAnimationView, bottom);
            return Unit.INSTANCE;
        });
        render();
    }

    /** Shows the merchant and the amount as they are now. */
    public final void render() {
        WcPayMerchant current = merchant;
        if (current != null) {
            merchantNameView.setText(current.getName());
            String iconUrl = current.getIconUrl();
            merchantAvatarView.setContent(new ImageContent(new UrlModel(iconUrl != null ? iconUrl : ""), 0, 0, null, null, 62), null);
        }
        WcPayAmount payAmount = amount;
        if (payAmount != null) {
            // The value is in the smallest unit: 1500000 with 6 decimals shows as "1.5 USDC".
            BigDecimal value = new BigDecimal(new BigInteger(payAmount.getValue()), payAmount.getDisplay().getDecimals());
            amountView.setText(value.stripTrailingZeros().toPlainString() + " " + payAmount.getDisplay().getAssetSymbol());
        } else {
            amountView.setText(null);
        }
        amountView.setTextColor(ColorRole.PrimaryText);
        titleView.setTextColor(ColorRole.PrimaryText);
        merchantNameView.setTextColor(ColorRole.SecondaryText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDisposed = true;
        Function0 callback = dismissCallback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
