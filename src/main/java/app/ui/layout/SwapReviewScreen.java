package app.ui.layout;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import app.core.DensityUtils;
import app.nav.BaseScreenController;
import app.nav.Margin;
import app.swap.estimate.SwapQuote;
import app.ui.item.ActionClickListener;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.DismissAnimation;
import chains.Chain;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import localization.Strings;
import token.Token;

/**
 * Asks where the swapped tokens go when they arrive on another chain: the address typed in the
 * field is checked against the chain of the token bought, stateHolder holds it while it is valid
 * (null otherwise), and Continue (ActionClickListener kind 15) hands it to callback.
 */
public final class SwapReviewScreen extends BaseScreenController {
    public final SwapQuote quote;
    public final Function1 callback;
    public final MutableStateFlow stateHolder = StateFlowKt.MutableStateFlow(null);
    public final DismissAnimation addressField;
    public final ScrollView scrollView;
    public final ConstraintAnchorTarget bottomView;
    public Margin headerView;

    public SwapReviewScreen(Context context, SwapQuote quote, Function1 callback) {
        super(context);
        this.quote = quote;
        this.callback = callback;
        addressField = new DismissAnimation(context, null, false);
        addressField.setHint(Strings.localize("Enter Address"));
        int padding = DensityUtils.dp(20);
        addressField.setPadding(padding, DensityUtils.dp(14), padding, DensityUtils.dp(14));
        addressField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                update(SwapReviewScreen.this, null, null);
            }
        });
        scrollView = new ScrollView(context);
        scrollView.setId(View.generateViewId());
        FrameLayout.LayoutParams fieldParams = new FrameLayout.LayoutParams(-1, -2);
        fieldParams.setMargins(padding, padding, padding, 0);
        scrollView.addView(addressField, fieldParams);
        bottomView = new ConstraintAnchorTarget(context);
        bottomView.setId(View.generateViewId());
        bottomView.setText(Strings.localize("Continue"));
        bottomView.setEnabled(false);
        bottomView.setOnClickListener(new ActionClickListener(15, this));
    }

    @Override
    public String getScreenName() {
        return "SwapAddress";
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setTitle(Strings.localize("Receiving Address"));
        headerView = margin;
        getContainer().addView(scrollView, new ViewGroup.LayoutParams(-1, 0));
        getContainer().addView(bottomView, new ViewGroup.LayoutParams(0, DensityUtils.dp(50)));
        getContainer().setConstraints(new SetConstraintsAction(this, headerView != null ? 1 : 0));
    }

    /** The chain the address must belong to: the chain of the token bought. */
    public final Chain targetChain() {
        Token token = quote.request != null ? quote.request.tokenOut : null;
        return token != null ? token.getChain() : null;
    }

    /**
     * Checks the typed address against the target chain, keeps it in stateHolder while it is valid
     * and enables Continue only then. Nothing here waits, so it always completes at once.
     */
    public static Object update(SwapReviewScreen owner, Object unused, Continuation continuation) {
        CharSequence text = owner.addressField.getText();
        String address = text != null ? text.toString().trim() : "";
        Chain chain = owner.targetChain();
        boolean valid = !address.isEmpty() && (chain == null || chain.isValidAddress(address));
        owner.stateHolder.setValue(valid ? address : null);
        owner.bottomView.setEnabled(valid);
        return Unit.INSTANCE;
    }
}
