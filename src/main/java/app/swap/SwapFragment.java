package app.swap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import activity.AccountRegistry;
import app.core.DensityUtils;
import app.nav.DisplayedAccount;
import app.nav.LifecycleDialog;
import app.nav.NavigationController;
import app.passcode.PasscodeConfirmScreen;
import app.permissions.LambdaDispatcher;
import app.swap.input.AmountInputView;
import app.swap.ui.ExpandedSection;
import app.swap.ui.SwapActionButton;
import app.swap.ui.SwapCexView;
import app.swap.ui.SwapDexView;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.ExpandableFrameLayout;
import app.ui4.BlurBackgroundView;
import java.util.Locale;
import kotlin.Lazy;
import kotlin.LazyKt;
import localization.Strings;
import token.Amount;

/**
 * The swap screen: the send and receive amount fields, the details that expand under them and the
 * swap button at the bottom. Its state lives in a SwapStateHolder kept in this screen's
 * ViewModelStore.
 */
public class SwapFragment extends LifecycleDialog {
    public final Lazy stateHolderLazy = LazyKt.lazy(new ViewModelSupplier(this, 0));
    public NavigationController navigation;
    public NavigationController navController;
    public final DisplayedAccount displayedAccount;
    /** Raised while the screen itself writes the amount fields, so the text watchers skip it. */
    public boolean ignoreTextChanges;
    /** Set once the swap is sent, so the screen is closed only once. */
    public boolean executing;
    public boolean usdValueShown;

    public final NestedScrollView scrollView;
    public final LinearLayout containerView;
    public final AmountInputView fromAmountInput;
    public final AmountInputView toAmountInput;
    public final AppCompatImageView reverseButton;
    public final AppCompatTextView usdValueView;
    public final AppCompatTextView detailsToggle;
    public final ExpandableFrameLayout expandableLayout;
    public final ConstraintAnchorTarget contentAnchor;
    public final BlurBackgroundView blurView;
    public final SwapCexView cexView;
    public final SwapDexView dexView;
    public final SwapActionButton button;
    public final ExpandedSection expandedSection;
    /** The pick of the token to give (SwapClickHandler kind 0) and of the token to get (a SwapSideEvent on the receive side). */
    public final AppCompatTextView sendTokenView;
    public final AppCompatTextView receiveTokenView;
    /** Clears the form with a fade when the view model resets it. */
    public final FormResetAnimator animator = new FormResetAnimator(this);

    public SwapFragment(Context context, Amount sendToken, Amount receiveToken, Double amount) {
        super(context);
        displayedAccount = new DisplayedAccount(AccountRegistry.activeAccountId, AccountRegistry.activeNetwork);
        scrollView = new NestedScrollView(context);
        scrollView.setId(View.generateViewId());
        containerView = new LinearLayout(context);
        containerView.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dp(20);
        containerView.setPadding(padding, padding, padding, padding);
        scrollView.addView(containerView);

        sendTokenView = new AppCompatTextView(context);
        sendTokenView.setOnClickListener(new SwapClickHandler(this, 0));
        receiveTokenView = new AppCompatTextView(context);
        receiveTokenView.setOnClickListener(view -> {
            app.swap.estimate.SwapWalletState wallet = (app.swap.estimate.SwapWalletState) stateHolder().walletState.getValue();
            if (wallet != null) {
                stateHolder().events.tryEmit(new SwapSideEvent(wallet.assets, SwapSide.RECEIVE));
            }
        });
        LinearLayout amountActions = new LinearLayout(context);
        for (int kind = 1; kind <= 2; kind++) {
            AppCompatTextView action = new AppCompatTextView(context);
            action.setText(Strings.get(kind == 1 ? "Max" : "Half"));
            action.setPadding(0, 0, padding, 0);
            action.setOnClickListener(new SwapClickHandler(this, kind));
            amountActions.addView(action);
        }
        fromAmountInput = new AmountInputView(context);
        fromAmountInput.getAmountEditText().addTextChangedListener(new SwapTextWatcher(this, 1));
        reverseButton = new AppCompatImageView(context);
        // The swap icon (as the home's Trade), so the switch between the sides is drawn and takes a finger.
        reverseButton.setImageResource(com.tonorganizationae.wallet.R.drawable.ic_header_swap_outline);
        reverseButton.setOnClickListener(new SwapClickHandler(this, 6));
        toAmountInput = new AmountInputView(context);
        toAmountInput.getAmountEditText().addTextChangedListener(new SwapTextWatcher(this, 0));
        toAmountInput.getAmountEditText().setOnClickListener(new SwapClickHandler(this, 3));
        usdValueView = new AppCompatTextView(context);
        usdValueView.setVisibility(View.GONE);
        detailsToggle = new AppCompatTextView(context);
        detailsToggle.setText(Strings.get("Details"));
        detailsToggle.setOnClickListener(new SwapClickHandler(this, 4));
        expandableLayout = new ExpandableFrameLayout(context);
        expandedSection = new ExpandedSection(detailsToggle);
        cexView = new SwapCexView(context);
        dexView = new SwapDexView(context);
        // A finger on the estimate's details opens the choice of its exchange (the Built-in DEX Aggregator).
        dexView.setOnClickListener(view -> new app.ui.factory2.ViewFactory(this, context).invoke());
        LinearLayout details = new LinearLayout(context);
        details.setOrientation(LinearLayout.VERTICAL);
        details.addView(cexView);
        details.addView(dexView);
        expandableLayout.addView(details);
        containerView.addView(sendTokenView);
        containerView.addView(fromAmountInput);
        containerView.addView(amountActions);
        containerView.addView(reverseButton);
        containerView.addView(receiveTokenView);
        containerView.addView(toAmountInput);
        containerView.addView(usdValueView);
        containerView.addView(detailsToggle);
        containerView.addView(expandableLayout);

        contentAnchor = button = new SwapActionButton(context);
        contentAnchor.setId(View.generateViewId());
        contentAnchor.setText(Strings.get("Swap"));
        contentAnchor.setEnabled(false);
        // The swap of the quote shown, confirmed with the passcode (DispatchLambda2 kind 3: confirmSwap).
        contentAnchor.setOnClickListener(view -> {
            app.swap.estimate.SwapQuote quote = (app.swap.estimate.SwapQuote) stateHolder().quoteState.getValue();
            if (quote != null) {
                stateHolder().events.tryEmit(new SwapConfirmEvent(quote, quote.request.key));
            }
        });
        blurView = new BlurBackgroundView(context, scrollView, false, false);
        blurView.setId(View.generateViewId());

        getContainer().addView(scrollView, new ConstraintLayout.LayoutParams(0, 0));
        getContainer().addView(blurView, new ConstraintLayout.LayoutParams(0, 0));
        getContainer().addView(contentAnchor, new ConstraintLayout.LayoutParams(0, DensityUtils.dp(ConstraintAnchorTarget.BUTTON_HEIGHT_DP)));
        getContainer().setConstraints(new ContentLayoutUpdater(this, 4));
        onUpdate();

        SwapStateHolder holder = stateHolder();
        if (sendToken != null) {
            holder.setSendToken(sendToken);
        }
        if (receiveToken != null) {
            holder.setReceiveToken(receiveToken);
        }
        if (amount != null) {
            fromAmountInput.getAmountEditText().setText(java.math.BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString());
        }
        SwapSessionKt.start(this);
    }

    @Override
    public String getScreenName() {
        return "Swap";
    }

    /** The screen's own background in the current theme: the home under it doesn't show through. */
    @Override
    public void onUpdate() {
        getContainer().setBackgroundColor(theme.ThemeColors.color(theme.ColorRole.Background));
        tintTexts(containerView);
    }

    /** The form's plain texts and fields in the theme's text colours, readable on its background. */
    private static void tintTexts(View view) {
        if (view instanceof android.widget.TextView) {
            ((android.widget.TextView) view).setTextColor(theme.ThemeColors.color(theme.ColorRole.PrimaryText));
            ((android.widget.TextView) view).setHintTextColor(theme.ThemeColors.color(theme.ColorRole.SecondaryText));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            tintTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    @Override
    public void onWillAppear() {
        super.onWillAppear();
        navigation = getWindow();
        navController = getWindow();
    }

    @Override
    public void updateLayout() {
        super.updateLayout();
        getContainer().setConstraints(new ContentLayoutUpdater(this, 3));
    }

    /** The screen's root view; the keyboard is hidden from it before sheets open. */
    public final View getContentView() {
        return contentView();
    }

    public final SwapStateHolder stateHolder() {
        return (SwapStateHolder) stateHolderLazy.getValue();
    }

    public final SwapStateHolder getStateHolder() {
        return stateHolder();
    }

    public final SwapStateHolder getViewModel() {
        return stateHolder();
    }

    public final SwapStateHolder viewModel() {
        return stateHolder();
    }

    /** Whether text writes from code are under way, so the text watchers ignore them. */
    public final boolean getSuppressListeners() {
        return ignoreTextChanges;
    }

    public final void setSuppressListeners(boolean suppress) {
        ignoreTextChanges = suppress;
    }

    /** Asks for the passcode, then sends the swap of the confirmed quote. */
    public final void confirmSwap(SwapConfirmEvent event) {
        pushController(new PasscodeConfirmScreen(context, null, new LambdaDispatcher(this, event.quote, event, 5), false, null, 56));
    }

    /** Clears the amounts so the form starts over, and leaves the passcode screen that confirmSwap pushed (a failed swap). */
    public final void reset() {
        if (navigation != null && navigation.getTopViewController() instanceof PasscodeConfirmScreen) {
            navigation.pop(true, null);
        }
        executing = false;
        ignoreTextChanges = true;
        fromAmountInput.getAmountEditText().setText("");
        toAmountInput.getAmountEditText().setText("");
        ignoreTextChanges = false;
        stateHolder().inputState.setValue(app.swap.estimate.SwapInputState.copy((app.swap.estimate.SwapInputState) stateHolder().inputState.getValue(), null, null, null, null, false, false, 0.0f, null, 0xC7));
    }

    /** The price impact warning shown before a DEX swap above 5%. */
    public static String formatFee(Double priceImpact) {
        double value = priceImpact != null ? priceImpact : 0.0d;
        return Strings.get("Price Impact") + ": " + String.format(Locale.US, "%.2f%%", value);
    }

    public static String formatUsd(double value) {
        return "\u2248 $" + String.format(Locale.US, "%,.2f", value);
    }
}
