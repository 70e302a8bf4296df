/*
 * Builds a fixed list of titled rows that describe an exchange swap and puts it on the screen. The
 * constructor stores the swap fields, builds the rows once with rows() and gives them to a
 * RowAdapter inside a ContainerView with a vertical LinearLayoutManager; entry keeps that list.
 * showOverlayIfNeeded adds entry to the screen's container and sets its constraints. applyTheme
 * rebinds every row so the text colors are read again.
 */
package app.swap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import accounts.ConstraintsApplier;

import app.core.DensityUtils;
import app.nav.BaseScreenController;
import app.torrerel.air.walletcore.moshi.ApiTransactionStatus;
import app.ui3.BaseView;
import app.ui3.ContainerView;
import app.wallet.ui2.FontWeight;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import localization.Strings;

import theme.ColorRole;

import token.Token;

/**
 * Shown after an exchange (CEX) swap was created: what is sent and received, the exchange's
 * deposit address (and memo) the sent amount must go to, the address that receives the swapped
 * tokens, and the status. entry lists these as rows.
 */
public class SwapSummary extends BaseScreenController {
    public final Token fromToken;
    public final Token toToken;
    public final BigDecimal fromAmount;
    public final BigDecimal toAmount;
    public final String payinAddress;
    public final String payinExtraId;
    public final String payoutAddress;
    public final String payoutExtraId;
    public final ApiTransactionStatus status;
    public final ContainerView entry;

    public SwapSummary(Context context, Token fromToken, Token toToken, BigDecimal fromAmount, BigDecimal toAmount,
                       String payinAddress, String payinExtraId, String payoutAddress, String payoutExtraId,
                       ApiTransactionStatus status) {
        super(context);
        this.fromToken = fromToken;
        this.toToken = toToken;
        this.fromAmount = fromAmount;
        this.toAmount = toAmount;
        this.payinAddress = payinAddress;
        this.payinExtraId = payinExtraId;
        this.payoutAddress = payoutAddress;
        this.payoutExtraId = payoutExtraId;
        this.status = status;
        ContainerView list = new ContainerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Rows are built once here from final fields, so the adapter's list never changes after
        // construction.
        list.setAdapter(new RowAdapter(rows()));
        this.entry = list;
    }

    /** The rows as (title, value) pairs; the memos and the status only when there are any. */
    private List<String[]> rows() {
        ArrayList<String[]> rows = new ArrayList<>();
        // Each row is a two-element array: index 0 is the localized title and index 1 is the
        // value, as RowAdapter.onBindViewHolder reads them.
        rows.add(new String[]{Strings.localize("You send"), amountText(fromAmount, fromToken)});
        rows.add(new String[]{Strings.localize("You receive"), amountText(toAmount, toToken)});
        // The deposit address row is always added, even when payinAddress is null, unlike the
        // receiving address below.
        rows.add(new String[]{Strings.localize("Send to this address"), payinAddress});
        // Memo rows are skipped for both null and empty text. The payout address row is skipped
        // only for null, so an empty payout address still gives a row with a blank value.
        if (payinExtraId != null && !payinExtraId.isEmpty()) {
            rows.add(new String[]{Strings.localize("Memo"), payinExtraId});
        }
        if (payoutAddress != null) {
            rows.add(new String[]{Strings.localize("Receiving address"), payoutAddress});
        }
        // Both memos share the title "Memo"; only their position, after the deposit address or
        // after the receiving address, tells them apart. The payout memo is still listed when
        // payoutAddress is null.
        if (payoutExtraId != null && !payoutExtraId.isEmpty()) {
            rows.add(new String[]{Strings.localize("Memo"), payoutExtraId});
        }
        if (status != null) {
            // Shows the enum constant's name as it is, without localizing it.
            rows.add(new String[]{Strings.localize("Status"), status.name()});
        }
        return rows;
    }

    private static String amountText(BigDecimal amount, Token token) {
        // Zero is always written "0" whatever its scale; otherwise trailing zeros are dropped
        // without exponent notation, e.g. 1.500 with symbol "TON" gives "1.5 TON". A null amount
        // gives "" and trim() leaves just "TON", or "" when the symbol is also missing.
        String value = amount == null ? "" : (amount.signum() == 0 ? "0" : amount.stripTrailingZeros().toPlainString());
        String symbol = token != null && token.getSymbol() != null ? token.getSymbol() : "";
        return (value + " " + symbol).trim();
    }

    @Override
    public String getScreenName() {
        return "SwapSummary";
    }

    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        // In a ConstraintLayout, a size of 0 leaves width and height to the constraints applied on
        // the next line.
        getContainer().addView(entry, new ConstraintLayout.LayoutParams(0, 0));
        getContainer().setConstraints(new ConstraintsApplier(29, this));
    }

    public void applyTheme() {
        RecyclerView.Adapter adapter = entry.getAdapter();
        if (adapter != null) {
            // notifyDataSetChanged rebinds every visible row, and onBindViewHolder sets both
            // ColorRole text colors on each bind, so a theme change reaches rows already shown.
            adapter.notifyDataSetChanged();
        }
    }

    public void perform() {
    }

    /** One row per (title, value): the title small and secondary, the value selectable to copy. */
    static final class RowAdapter extends RecyclerView.Adapter<RowAdapter.RowHolder> {
        final List<String[]> rows;

        RowAdapter(List<String[]> rows) {
            this.rows = rows;
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = DensityUtils.dp(16);
            // 16dp on the sides and 10dp above and below each row; -1 and -2 below are
            // MATCH_PARENT and WRAP_CONTENT.
            row.setPadding(padding, DensityUtils.dp(10), padding, DensityUtils.dp(10));
            row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            BaseView title = new BaseView(context);
            title.setFont(13.0f, FontWeight.Regular);
            BaseView value = new BaseView(context);
            value.setFont(16.0f, FontWeight.Regular);
            // Values can be selected so addresses and memos can be copied; titles are not
            // selectable.
            value.setTextIsSelectable(true);
            row.addView(title, new LinearLayout.LayoutParams(-1, -2));
            row.addView(value, new LinearLayout.LayoutParams(-1, -2));
            return new RowHolder(row, title, value);
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            String[] row = rows.get(position);
            holder.title.setText(row[0]);
            holder.title.setTextColor(ColorRole.SecondaryText);
            holder.value.setText(row[1]);
            holder.value.setTextColor(ColorRole.PrimaryText);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        /**
         * Keeps the two text views created in onCreateViewHolder so binding does not search the
         * row for them.
         */
        static final class RowHolder extends RecyclerView.ViewHolder {
            final BaseView title;
            final BaseView value;

            RowHolder(View itemView, BaseView title, BaseView value) {
                super(itemView);
                this.title = title;
                this.value = value;
            }
        }
    }
}
