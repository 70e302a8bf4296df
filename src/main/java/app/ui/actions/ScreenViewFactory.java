/*
 * Builds the views of a transaction details screen on demand, one builder per kind, each call
 * returning new views. Builders reach each other through the screen. The body reads the header
 * container from headerContainerLazy, and the scroll view reads the body from bodyLayoutLazy, so
 * the first read of one can build the others in turn. Several branches also store rows and
 * sections on screen fields (hashRow, commentRow, cexIdRow, detailRows, swapRefRows, the address
 * fields) for the screen to update later. The stack helper chains views vertically, and withId
 * gives them the ids that constraints need.
 */
package app.ui.actions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import app.torrerel.air.walletcore.moshi.MApiSwapTransactionIds;
import app.torrerel.air.walletcore.moshi.MApiSwapTransactionRef;
import app.torrerel.air.walletcore.moshi.MApiTransaction;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui4.ValueRow;
import app.wallet.ui2.FontWeight;
import items.AddressRowView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import localization.Strings;
import mask.MaskConfig;
import mask.MaskedContent;
import theme.ColorRole;
import v5.HeaderCell;
import widgets.ConstraintView;
import widgets.ContentContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazy builders of the views of the transaction details screen, chosen by kind: 0 the body (the
 * header, the addresses and the details card stacked), 1 the scroll view around the body, 2 the
 * nav bar's trailing container, 3 and 4 the masked primary and secondary amounts, 5 the "Details"
 * label, 6 the status badge, 7 the padded header container, 8 the fee row, 9 the details card (its
 * rows are kept on the screen) and 10 the top section (the item's view above the actions bar).
 */
public final class ScreenViewFactory implements Function0 {
    /**
     * Context of every view built here.
     */
    public final Context context;
    /**
     * Source of the transaction, and the holder of the rows stored by kinds 0 and 9.
     */
    public final TransactionDetailsScreen screen;
    /**
     * Picks the branch in invoke. Any value outside 0 to 9 falls to the default branch and builds
     * the top section.
     */
    public final int kind;

    public ScreenViewFactory(Context context, TransactionDetailsScreen screen, int kind) {
        this.context = context;
        this.screen = screen;
        this.kind = kind;
    }

    /** The builder of the "Details" label (kind 5). */
    public ScreenViewFactory(TransactionDetailsScreen screen, Context context) {
        // Same as the main constructor with kind 5.
        this(context, screen, 5);
    }

    @Override
    public final Object invoke() {
        TransactionDetailsScreen screen = this.screen;
        // Nothing is cached here. Running a branch again builds new views, overwrites the screen
        // fields it sets, and appends to its lists again.
        switch (kind) {
            case 0: {
                ConstraintView body = new ConstraintView(context);
                body.setClipChildren(false);
                List<View> views = new ArrayList<>();
                views.add((View) screen.headerContainerLazy.getValue());
                MApiTransaction item = screen.transaction;
                // The addresses section is added only for a transfer. A swap goes straight from
                // the header to the Details label, giving three stacked views instead of four.
                if (item instanceof MApiTransaction.Transaction && ((MApiTransaction.Transaction) item).isTransfer()) {
                    views.add(addressesSection());
                }
                views.add(screen.detailsLabel());
                views.add(screen.detailsCard());
                for (View view : views) {
                    // -1 and -2 are match-parent width and wrap-content height, so each view spans
                    // the body.
                    body.addView(withId(view), new ViewGroup.LayoutParams(-1, -2));
                }
                // The lambda is handed to setConstraints with a ConstraintAligner and stacks the
                // views 16 apart, in the order they were added.
                body.setConstraints(aligner -> stack((ConstraintAligner) aligner, views, 16.0F));
                return body;
            }
            case 1: {
                NestedScrollView scrollView = new NestedScrollView(context);
                scrollView.setId(View.generateViewId());
                // Without padding clipping, the body can draw into the scroll view's padding while
                // it scrolls.
                scrollView.setClipToPadding(false);
                // The body's height wraps its content, so the scroll view scrolls once the body is
                // taller than the screen.
                scrollView.addView((View) screen.bodyLayoutLazy.getValue(), new FrameLayout.LayoutParams(-1, -2));
                return scrollView;
            }
            case 2: {
                FrameLayout trailing = new FrameLayout(context);
                // The container is returned empty and gets an id so it can be constrained.
                trailing.setId(View.generateViewId());
                return trailing;
            }
            case 3:
            case 4: {
                BaseView amount = new BaseView(context);
                // Kind 3 (primary) uses 22 and kind 4 (secondary) uses 16. The mask config differs
                // between them only in its first argument, 16 against 12.
                amount.setTextStyle(kind == 3 ? 22.0F : 16.0F, FontWeight.Medium);
                MaskedContent masked = new MaskedContent(amount, new MaskConfig(kind == 3 ? 16 : 12, 4, 17, 0, 0, 0, 376));
                // The id goes on the mask wrapper, because the wrapper, not the text view, is the
                // view that is returned and placed.
                masked.setId(View.generateViewId());
                return masked;
            }
            case 5: {
                BaseView label = new BaseView(context);
                label.setId(View.generateViewId());
                label.setTextStyle(14.0F, FontWeight.Medium);
                label.setTextColor(ColorRole.Tint);
                label.setText(Strings.get("Details"));
                // The 20dp start padding matches the 20dp side padding of the card's rows.
                label.setPaddingRelative(dp(20), 0, 0, 0);
                return label;
            }
            case 6: {
                ConstraintView badge = new ConstraintView(context);
                // The badge is 8dp wider and 2dp taller on each side than the status label. The
                // label is centred horizontally, and its top and bottom are pinned to the badge's
                // padding.
                BaseView status = screen.statusLabel();
                badge.addView(withId(status), new ViewGroup.LayoutParams(-2, -2));
                badge.setPadding(dp(8), dp(2), dp(8), dp(2));
                badge.setConstraints(aligner -> {
                    ((ConstraintAligner) aligner).toCenterX(status, 0.0F);
                    ((ConstraintAligner) aligner).toTop(status, 0.0F);
                    ((ConstraintAligner) aligner).toBottom(status, 0.0F);
                    return Unit.INSTANCE;
                });
                return badge;
            }
            case 7: {
                ContentContainer header = new ContentContainer(context);
                header.setId(View.generateViewId());
                header.addView(screen.topSection(), new FrameLayout.LayoutParams(-1, -2));
                return header;
            }
            case 8: {
                ValueRow fee = new ValueRow(context, Strings.get("Fee"));
                fee.setId(View.generateViewId());
                // The item's fee (formatFee); a spinner while it has none yet, until refresh has its details.
                String value = TransactionDetailsScreen.formatFee(screen.transaction);
                // Only a known fee is written. A null leaves the value empty and the loading state
                // on.
                if (value != null) {
                    fee.setValue(value, false);
                }
                fee.setLoading(value == null);
                return fee;
            }
            case 9: {
                ConstraintView card = new ConstraintView(context);
                List<View> rows = new ArrayList<>();
                // The card always starts with the fee row and then the transaction ID row. All
                // other rows are optional.
                rows.add(screen.feeRow());
                MApiTransaction item = screen.transaction;
                // The hash row is stored on the screen each time, replacing any earlier one.
                screen.hashRow = new ValueRow(context, Strings.get("Transaction ID"));
                rows.add(screen.hashRow);
                if (item instanceof MApiTransaction.Transaction && ((MApiTransaction.Transaction) item).hasComment()) {
                    // commentRow is assigned before updateComment runs, so the update sees this
                    // row. A tap on the row asks the screen to decrypt the comment.
                    screen.commentRow = new ValueRow(context, Strings.get("Comment"));
                    screen.commentRow.setOnClickListener(row -> screen.decryptComment());
                    rows.add(screen.commentRow);
                    screen.updateComment();
                }
                if (item instanceof MApiTransaction.Swap) {
                    MApiTransaction.Swap swap = (MApiTransaction.Swap) item;
                    // A Swap ID row appears only for a swap that has cex data.
                    if (swap.cex != null) {
                        screen.cexIdRow = new ValueRow(context, Strings.get("Swap ID"));
                        rows.add(screen.cexIdRow);
                    }
                    MApiSwapTransactionIds ids = swap.transactionIds;
                    // Sent comes before Received. addSwapRef skips a null reference, so a swap can
                    // show either one, both or neither.
                    if (ids != null) {
                        addSwapRef(rows, Strings.get("Sent"), ids.getOutgoing());
                        addSwapRef(rows, Strings.get("Received"), ids.getIncoming());
                    }
                }
                for (View row : rows) {
                    // This padding is set on every card row and replaces any padding the row had.
                    // The rows are then stacked with no gap.
                    row.setPadding(dp(20), dp(14), dp(20), dp(14));
                    card.addView(withId(row), new ViewGroup.LayoutParams(-1, -2));
                    // detailRows is appended to and never cleared here.
                    screen.detailRows.add(row);
                }
                card.setConstraints(aligner -> stack((ConstraintAligner) aligner, rows, 0.0F));
                return card;
            }
            default: {
                ConstraintView top = new ConstraintView(context);
                top.setClipChildren(false);
                // The container and the actions bar are taken from the screen as they are, and
                // withId gives them ids if they have none.
                View container = screen.transactionContainer;
                View actions = screen.actionsBar;
                top.addView(withId(container), new ViewGroup.LayoutParams(-1, -2));
                top.addView(withId(actions), new ViewGroup.LayoutParams(-1, -2));
                List<View> views = new ArrayList<>();
                views.add(container);
                views.add(actions);
                top.setConstraints(aligner -> stack((ConstraintAligner) aligner, views, 0.0F));
                return top;
            }
        }
    }

    /** The addresses section of a transfer: its header and the counterparty's address row. */
    private View addressesSection() {
        TransactionDetailsScreen screen = this.screen;
        ConstraintView section = new ConstraintView(context);
        HeaderCell header = new HeaderCell(context);
        header.setId(View.generateViewId());
        AddressRowView address = new AddressRowView(context);
        address.setId(View.generateViewId());
        section.addView(header, new ViewGroup.LayoutParams(-1, -2));
        section.addView(address, new ViewGroup.LayoutParams(-1, -2));
        List<View> views = new ArrayList<>();
        views.add(header);
        views.add(address);
        section.setConstraints(aligner -> stack((ConstraintAligner) aligner, views, 0.0F));
        // The header, address row and section are stored on the screen before updateAddresses is
        // called.
        screen.addressesHeader = header;
        screen.addressView = address;
        screen.addressesSection = section;
        // The rows show the transfer's peer from the start, as refresh() shows it again after an update.
        if (screen.transaction instanceof MApiTransaction.Transaction) {
            screen.updateAddresses((MApiTransaction.Transaction) screen.transaction);
        }
        return section;
    }

    private void addSwapRef(List<View> rows, String label, MApiSwapTransactionRef ref) {
        // A missing reference adds neither a row nor an entry in swapRefRows.
        if (ref == null) {
            return;
        }
        ValueRow row = new ValueRow(context, label);
        row.setId(View.generateViewId());
        // Each row is kept on the screen together with an item that holds its label and reference.
        screen.swapRefRows.add(new SwapTransactionIdRow(row, new SwapTransactionIdItem(label, ref)));
        rows.add(row);
    }

    /** Stacks views top to bottom at full width, gap apart; the last one ends the parent. */
    private static Unit stack(ConstraintAligner aligner, List<View> views, float gap) {
        // For example, views a, b, c with a gap of 16: a's top meets the parent's top, b sits 16
        // below a, c sits 16 below b, and c's bottom meets the parent's bottom. An empty list
        // leaves everything unconstrained.
        View previous = null;
        for (View view : views) {
            aligner.toCenterX(view, 0.0F);
            if (previous == null) {
                aligner.toTop(view, 0.0F);
            } else {
                aligner.topToBottom(view, previous, gap);
            }
            previous = view;
        }
        if (previous != null) {
            aligner.toBottom(previous, 0.0F);
        }
        return Unit.INSTANCE;
    }

    /** Constraints need ids: a view without one gets a generated id. */
    private static View withId(View view) {
        // Views that already have an id keep it, so ids set by earlier builders are preserved.
        if (view.getId() == View.NO_ID) {
            view.setId(View.generateViewId());
        }
        return view;
    }

    private static int dp(int value) {
        // Converts dp to pixels through the app's Dimens helper.
        return app.core.Dimens.dp(value);
    }
}
