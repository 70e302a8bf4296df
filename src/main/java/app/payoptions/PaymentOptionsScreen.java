package app.payoptions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import java.util.List;

import app.core.DensityUtils;
import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.torrerel.air.walletcore.moshi.WcPayPaymentOption;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.wallet.ApiBridge;
import app.walletconnect.options.PaymentOptionView;
import app.walletconnect.pay.WalletConnectPayCoroutine;
import localization.Strings;
import theme.ColorRole;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The WalletConnect Pay option picker: the merchant asking to be paid and one row per payment
 * option (amount and network) of the selection update. Tapping an option sends it to the SDK
 * and shows a spinner until the SDK answers; a new selection update for the same account clears
 * the choice and closes the picker. Closed before the SDK took an option, the picker cancels the
 * payment. Shown without a selection, it is the payment's loading (walletConnectPayLoading).
 */
public final class PaymentOptionsScreen extends BaseScreenController {
    public ApiUpdate.ApiUpdateWalletConnectPayOptionSelection selection;
    /** The option sent to the SDK, null while none is chosen. */
    public WcPayPaymentOption selectedOption;
    /** Whether the SDK took the chosen option: the payment then goes on past the picker's close. */
    public boolean optionAccepted;
    public boolean isDisposed;
    public final OptionsAdapter adapter;
    public final BaseView titleView;
    public final BaseView merchantView;
    public final ScrollView scrollView;
    public final LinearLayout optionsLayout;
    public final ProgressBar progressView;

    public PaymentOptionsScreen(NavigationActivity activity, ApiUpdate.ApiUpdateWalletConnectPayOptionSelection selection) {
        super(activity);
        this.selection = selection;
        BaseView title = new BaseView(activity);
        title.setId(View.generateViewId());
        title.setFont(20.0f, null);
        title.setText(Strings.localize("Choose how to pay"));
        this.titleView = title;
        BaseView merchant = new BaseView(activity);
        merchant.setId(View.generateViewId());
        merchant.setFont(17.0f, null);
        this.merchantView = merchant;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        this.optionsLayout = layout;
        ScrollView scroll = new ScrollView(activity);
        scroll.setId(View.generateViewId());
        scroll.addView(layout, new ViewGroup.LayoutParams(-1, -2));
        this.scrollView = scroll;
        ProgressBar progress = new ProgressBar(activity);
        progress.setId(View.generateViewId());
        progress.setIndeterminate(true);
        progress.setVisibility(View.GONE);
        this.progressView = progress;
        this.adapter = new OptionsAdapter(this);
    }

    /** Its own background in the current theme: the screen under the sheet doesn't show through. */
    @Override
    public void onUpdate() {
        getContainer().setBackgroundColor(theme.ThemeColors.color(ColorRole.Background));
    }

    @Override
    public String getScreenName() {
        return "WalletConnectPayOptions";
    }

    /** The navigation the picker is shown in. */
    public final NavigationController getHost() {
        return navigationController;
    }

    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        onUpdate();
        ViewGroup container = getContainer();
        container.addView(titleView, new ViewGroup.LayoutParams(-2, -2));
        container.addView(merchantView, new ViewGroup.LayoutParams(-2, -2));
        container.addView(scrollView, new ViewGroup.LayoutParams(-1, 0));
        container.addView(progressView, new ViewGroup.LayoutParams(DensityUtils.dp(48), DensityUtils.dp(48)));
        int top = DensityUtils.dp(24) + getTopInset();
        int bottom = DensityUtils.dp(16) + getBottomInset();
        getContainer().setConstraints((ConstraintAligner aligner) -> {
            aligner.alignTopWithMargin(titleView, top);
            aligner.centerHorizontally(titleView, 0.0f);
            aligner.connectTopToBottom(merchantView, titleView, 8.0f);
            aligner.centerHorizontally(merchantView, 0.0f);
            aligner.connectTopToBottom(scrollView, merchantView, 16.0f);
            aligner.alignStartAndEnd(scrollView, 0.0f);
            aligner.alignBottomWithMargin(scrollView, bottom);
            aligner.connectTopToBottom(progressView, merchantView, 24.0f);
            aligner.centerHorizontally(progressView, 0.0f);
            return Unit.INSTANCE;
        });
        render();
        setLoading(selection == null);
        adapter.notifyChanged();
    }

    /** Shows the merchant of the current selection (none while the payment loads). */
    public final void render() {
        merchantView.setText(selection != null ? selection.merchant.getName() : null);
        merchantView.setTextColor(ColorRole.SecondaryText);
        titleView.setTextColor(ColorRole.PrimaryText);
    }

    /** While loading, the options are hidden behind a spinner. */
    public final void setLoading(boolean loading) {
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        scrollView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    /** Sends [option] to the SDK as the chosen one; the spinner shows until it answers. */
    public final void selectOption(WcPayPaymentOption option) {
        selectedOption = option;
        setLoading(true);
        ApiBridge.request(option.getId(), accepted -> {
            // A refused option lets the user pick again.
            optionAccepted = Boolean.TRUE.equals(accepted);
            if (!optionAccepted) {
                selectedOption = null;
                setLoading(false);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDisposed = true;
        if (!optionAccepted && selection != null) {
            BuildersKt.launch(ApiBridge.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WalletConnectPayCoroutine(selection.promiseId, 2));
        }
    }

    /** Fills the option rows from the screen's selection. */
    public static final class OptionsAdapter {
        public final PaymentOptionsScreen screen;

        public OptionsAdapter(PaymentOptionsScreen screen) {
            this.screen = screen;
        }

        /** Rebuilds the rows after the selection or the chosen option changed. */
        public final void notifyChanged() {
            LinearLayout layout = screen.optionsLayout;
            layout.removeAllViews();
            List<WcPayPaymentOption> options = screen.selection != null ? screen.selection.options : List.of();
            for (WcPayPaymentOption option : options) {
                PaymentOptionView row = new PaymentOptionView(screen.context);
                row.setOption(option);
                row.setSelected(option.equals(screen.selectedOption));
                row.onSelect = picked -> {
                    screen.selectOption((WcPayPaymentOption) picked);
                    return Unit.INSTANCE;
                };
                layout.addView(row, new LinearLayout.LayoutParams(-1, -2));
            }
        }
    }
}
