/*
 * Builds one text row per transaction, showing its timestamp as date and time, in a vertical list
 * inside a scroll view that fills the screen container. Rows are kept in rows so paintColors can
 * recolor them; it runs once after building and again on each applyTheme.
 */
package transfers;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.core.DensityUtils;
import app.nav.BaseScreenController;
import app.nav.NavigationController;
import app.torrerel.air.walletcore.moshi.MApiTransaction;
import app.ui.actions.TransactionDetailsScreen;
import localization.Strings;
import theme.ColorResolver;
import theme.ColorRole;

import java.util.ArrayList;
import java.util.List;

/**
 * The transactions that one lookup found for an address (ImportWalletHandler opens it when there
 * are two or more), one row each, newest as given; tapping a row opens that transaction's details.
 */
public final class TransactionListScreen extends BaseScreenController {
    public final String address;
    /**
     * The caller's list as passed; the rows follow its order.
     */
    public final List<MApiTransaction> transactions;
    private final LinearLayout list;
    private final ArrayList<TextView> rows = new ArrayList<>();

    public TransactionListScreen(Context context, String address, List transactions) {
        super(context);
        this.address = address;
        this.transactions = transactions;
        setTitle(Strings.get("Transactions"));
        this.list = new LinearLayout(context);
        this.list.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dp(16);
        for (MApiTransaction transaction : this.transactions) {
            TextView row = new TextView(context);
            row.setPadding(padding, padding, padding, padding);
            // formatDateTime reads the timestamp as milliseconds since the epoch.
            row.setText(DateUtils.formatDateTime(context, transaction.getTimestamp(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
            // Each listener captures its own transaction, so a tap opens that row's entry.
            row.setOnClickListener(v -> openDetails(transaction));
            this.rows.add(row);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row is full width and as tall
            // as its text.
            this.list.addView(row, new LinearLayout.LayoutParams(-1, -2));
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(this.list, new ViewGroup.LayoutParams(-1, -2));
        // The scroll view fills the container, while the list inside grows with its rows and
        // scrolls once it is taller.
        getContainer().addView(scrollView, new ViewGroup.LayoutParams(-1, -1));
        // Paints the rows just built; later theme changes repaint them through applyTheme.
        paintColors();
    }

    @Override
    public String getScreenName() {
        return "TransactionList";
    }

    private void openDetails(MApiTransaction transaction) {
        NavigationController navigation = this.navigationController;
        // With no navigation controller attached, a tap does nothing.
        if (navigation != null) {
            navigation.push(new TransactionDetailsScreen(this.context, this.address, transaction, true), true, null);
        }
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // After the base theme work, repaints the list and every row with the colors resolved for
        // the new theme.
        paintColors();
    }

    private void paintColors() {
        // Colors are resolved on each call, so a theme change picks up the new values.
        this.list.setBackgroundColor(ColorResolver.resolve(ColorRole.Background));
        for (TextView row : this.rows) {
            row.setTextColor(ColorResolver.resolve(ColorRole.PrimaryText));
        }
    }
}
