package app.ui.tabs;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import activity.AccountRegistry;
import app.core.DensityUtils;
import app.nav.BaseScreenController;
import app.torrerel.air.walletcore.models.MAccount;
import app.ui3.BaseView;
import app.ui3.DismissAnimation;
import app.ui3.ThemedConstraintLayout;
import app.ui4.AmountPanel;
import dapp.TokenEquivalent;
import kotlin.Lazy;
import kotlin.LazyKt;
import localization.Strings;
import theme.ColorRole;
import v5.HeaderCell;
import v5.Size2;
import wallet.TokenInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The invoice screen: an amount of the selected token and a comment make a TON transfer link to
 * the current account (ton://transfer/address?amount=...&text=...). Tapping the link offers to
 * copy or share it (CopyableSpan kind 0). The amount is typed in the token, or in the base
 * currency while currencyMode is on.
 */
public final class AttributeValue extends BaseScreenController {
    /**
     * May be null, and then typedAmount yields null and no jetton parameter is added.
     */
    public TokenInfo selectedAsset;
    /**
     * While true, the typed figure is divided by the asset's price before conversion.
     */
    public boolean currencyMode;
    public TokenEquivalent equivalent;
    public final HeaderCell firstHeaderCell;
    public final HeaderCell secondHeaderCell;
    public final AmountPanel amountPanel;
    public final DismissAnimation detailsView;
    public final BaseView invoiceLinkView;
    /**
     * Adds all five views to one constraint layout the first time its value is read, not at
     * construction.
     */
    public final Lazy contentProvider;
    public final Lazy scrollContainer;
    /**
     * The last link built, or null while the current account has no TON address.
     */
    public String invoiceLink;

    public AttributeValue(Context context, TokenInfo asset) {
        super(context);
        this.selectedAsset = asset;
        this.amountPanel = new AmountPanel(context);
        this.amountPanel.setId(View.generateViewId());
        this.amountPanel.getAmountEditText().addTextChangedListener(new SimpleTextWatcher(this, 0));
        this.firstHeaderCell = new HeaderCell(context);
        this.firstHeaderCell.setId(View.generateViewId());
        this.detailsView = new DismissAnimation(context, null, false);
        this.detailsView.setId(View.generateViewId());
        this.detailsView.setHint(Strings.localize("Add a comment"));
        this.detailsView.addTextChangedListener(new SimpleTextWatcher(this, 1));
        this.secondHeaderCell = new HeaderCell(context);
        this.secondHeaderCell.setId(View.generateViewId());
        this.invoiceLinkView = new BaseView(context);
        this.invoiceLinkView.setId(View.generateViewId());
        this.invoiceLinkView.setPadding(DensityUtils.dp(20), DensityUtils.dp(14), DensityUtils.dp(20), DensityUtils.dp(14));
        this.contentProvider = LazyKt.lazy(() -> {
            ThemedConstraintLayout content = new ThemedConstraintLayout(context);
            content.addView(amountPanel, new ViewGroup.LayoutParams(-1, -2));
            content.addView(firstHeaderCell, new ViewGroup.LayoutParams(-1, -2));
            content.addView(detailsView, new ViewGroup.LayoutParams(-1, -2));
            content.addView(secondHeaderCell, new ViewGroup.LayoutParams(-1, -2));
            content.addView(invoiceLinkView, new ViewGroup.LayoutParams(-1, -2));
            // Applied only after all five children are added, since the constraints refer to them.
            content.setConstraints(new ConstraintsApplier2(this, 1));
            return content;
        });
        this.scrollContainer = LazyKt.lazy(new ContentViewFactory(this, 0));
    }

    @Override
    public String getScreenName() {
        return "CreateInvoice";
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setTitle(Strings.localize("Create Invoice"));
        firstHeaderCell.configure(Strings.localize("Comment"), ColorRole.Tint, Size2.FIRST_ITEM);
        secondHeaderCell.configure(Strings.localize("Share this URL to receive"), ColorRole.Tint, Size2.FIRST_ITEM);
        // This first read creates the scroll container.
        getContainer().addView((View) scrollContainer.getValue(), new ViewGroup.LayoutParams(-1, -1));
        showNavBar(64);
        // Builds the link once before any typing, so it shows with the address alone.
        updateInvoice();
        onUpdate();
    }

    @Override
    public void updateLayout() {
        super.updateLayout();
        // The fields start below the navigation bar.
        ((View) scrollContainer.getValue()).setPadding(0, getNavBar() != null ? getNavBar().getCalculatedMinHeight() : 0, 0, 0);
    }

    /** Its own background in the current theme, under its fields. */
    @Override
    public void onUpdate() {
        getContainer().setBackgroundColor(theme.ThemeColors.color(ColorRole.Background));
    }

    public final AmountPanel getAmountPanel() {
        return amountPanel;
    }

    public final View getDetailsView() {
        return detailsView;
    }

    public final BaseView getInvoiceLinkView() {
        return invoiceLinkView;
    }

    /** The activity the screen is shown in, or null while it is in none. */
    public final Context getContextOrNull() {
        return getActivity();
    }

    public final void onCommentChanged() {
        updateInvoice();
    }

    /** The typed amount in the token's smallest units, or null when none (or no valid one) is typed. */
    public final BigDecimal typedAmount() {
        TokenInfo asset = selectedAsset;
        CharSequence text = amountPanel.getAmountEditText().getText();
        // No asset or an empty field gives no amount.
        if (asset == null || text == null || text.length() == 0) {
            return null;
        }
        BigDecimal value;
        try {
            // A comma becomes a dot, so "1,5" parses as 1.5. Text that still fails to parse yields
            // null.
            value = new BigDecimal(text.toString().replace(',', '.').trim());
        } catch (NumberFormatException e) {
            return null;
        }
        if (currencyMode) {
            if (asset.price <= 0.0) {
                return null;
            }
            // The result is rounded down to the token's decimals. With price 2.5 and decimals 9, a
            // typed 10 becomes 4.000000000.
            value = value.divide(BigDecimal.valueOf(asset.price), asset.decimals, RoundingMode.DOWN);
        }
        // Zero or negative gives null. Otherwise the point moves right by decimals and any
        // fraction is dropped: with decimals 9, 1.5 becomes 1500000000.
        return value.signum() > 0 ? value.movePointRight(asset.decimals).setScale(0, RoundingMode.DOWN) : null;
    }

    /** Rebuilds the transfer link from the account's address, the asset, the amount and the comment. */
    public final void updateInvoice() {
        MAccount account = AccountRegistry.currentAccount;
        String address = account != null ? account.getTonAddress() : null;
        // With no account, or no address on it, both the stored link and the shown text are
        // cleared.
        if (address == null) {
            invoiceLink = null;
            invoiceLinkView.setText(null);
            return;
        }
        Uri.Builder builder = new Uri.Builder().scheme("ton").authority("transfer").appendPath(address);
        BigDecimal amount = typedAmount();
        if (amount != null) {
            // toPlainString writes the amount in plain digits, never in exponent form.
            builder.appendQueryParameter("amount", amount.toPlainString());
        }
        CharSequence comment = detailsView.getText();
        // An empty comment leaves the text parameter out.
        if (comment != null && comment.length() > 0) {
            builder.appendQueryParameter("text", comment.toString());
        }
        TokenInfo asset = selectedAsset;
        // Only a non-native asset with a known address adds a jetton parameter.
        if (asset != null && !asset.isNative() && asset.address != null) {
            builder.appendQueryParameter("jetton", asset.address);
        }
        String link = builder.build().toString();
        invoiceLink = link;
        SpannableStringBuilder text = new SpannableStringBuilder(link);
        // The span covers the whole link, so a tap anywhere on it reaches CopyableSpan, which
        // holds the same string.
        text.setSpan(new CopyableSpan(this, link, 0), 0, text.length(), 33);
        invoiceLinkView.setText(text);
    }
}
