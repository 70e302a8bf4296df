/*
 * Each row's view is built once in the constructor from its kind, and bind fills it from a list
 * item whose class matches that kind. bind casts both the view and the item, so an item of another
 * class throws ClassCastException. Rows are recycled, so bind sets again every property an earlier
 * item may have changed. Kind 8, and any kind not handled, gets a plain 16sp label that bind
 * leaves untouched.
 */
package app.ui.wallet;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import app.core.DensityUtils;
import app.history.CurrencyAmountItem;
import app.list.ItemHolder;
import app.list2.ActivityItem;
import app.list2.CopyableTextItem;
import app.list2.ExpandableTextItem;
import app.list2.GapItem;
import app.list2.IconDualLineItem;
import app.list2.ListItem;
import app.list2.ListTitleItem;
import app.list2.ListTitleValueItem;
import app.list2.TextItem;
import app.ui.actions.TransactionItemView;
import app.ui.row.ExpandableTextView;
import app.ui.row.IconTitleRow;
import app.ui.row.SpacerView;
import app.ui.row.TitleValueRow;
import app.ui3.BaseView;
import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;
import java.lang.ref.WeakReference;
import theme.ColorRole;
import theme.ThemeColors;

/**
 * The holder for the plain rows of an item list; the kind picks the row view:
 * 0 an amount line (CurrencyAmountItem), 1 a list title (ListTitleItem), 2 an expandable text,
 * 3 a gap, 4 an icon with two lines, 5 a text, 6 a text that copies itself on tap, 7 a title with
 * a value, 9 an activity row.
 */
public final class WalletHolder extends ItemHolder {
    /**
     * Fixed at construction, this is read by both createView and bind, so a holder only ever binds
     * items of one class.
     */
    public final int kind;

    /**
     * The parent only supplies the Context; the view is not added to it here.
     */
    public WalletHolder(ViewGroup parent, int kind) {
        super(createView(parent.getContext(), kind));
        this.kind = kind;
    }

    /** A list title row. */
    public WalletHolder(Context context) {
        // This builds the same 14sp medium, single-line title row as kind 1 through the other
        // constructor.
        super(createView(context, 1));
        this.kind = 1;
    }

    /**
     * This is static because it runs as the argument to super, before the holder exists.
     */
    private static View createView(Context context, int kind) {
        View view;
        switch (kind) {
            case 2:
                view = new ExpandableTextView(context);
                break;
            case 3:
                view = new SpacerView(context);
                break;
            case 4:
                view = new IconTitleRow(context);
                break;
            case 7:
                view = new TitleValueRow(context);
                break;
            case 9:
                view = new TransactionItemView(new WeakReference<>(null), null);
                break;
            // Kinds 0, 1, 5, 6, 8 and any unknown kind all get a BaseView; only 0 and 1 are styled
            // here, and the rest start as 16sp regular with 20/12 dp padding.
            default: {
                BaseView label = new BaseView(context);
                if (kind == 0) {
                    label.setTextStyle(22.0f, FontWeight.Medium);
                    label.setGravity(android.view.Gravity.CENTER);
                    label.setPadding(DensityUtils.dp(20), DensityUtils.dp(16), DensityUtils.dp(20), DensityUtils.dp(16));
                } else if (kind == 1) {
                    label.setTextStyle(14.0f, FontWeight.Medium);
                    label.setSingleLine();
                    label.setEllipsize(TextUtils.TruncateAt.END);
                    // The start padding is 0 here because bind replaces it with the item's
                    // startMargin.
                    label.setPadding(0, DensityUtils.dp(16), DensityUtils.dp(20), DensityUtils.dp(8));
                } else {
                    label.setTextStyle(16.0f, FontWeight.Regular);
                    label.setPadding(DensityUtils.dp(20), DensityUtils.dp(12), DensityUtils.dp(20), DensityUtils.dp(12));
                }
                view = label;
                break;
            }
        }
        // Rows fill the list's width and wrap their height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void bind(ListItem item) {
        View view = this.itemView;
        switch (this.kind) {
            case 0: {
                BaseView label = (BaseView) view;
                label.setText(((CurrencyAmountItem) item).text);
                // The colour is read from the theme on every bind, so a rebind shows the current
                // theme.
                label.setTextColor(ThemeColors.get(ColorRole.PrimaryText));
                return;
            }
            case 1: {
                ListTitleItem title = (ListTitleItem) item;
                BaseView label = (BaseView) view;
                label.setText(title.title);
                label.setTextColor(ThemeColors.get(title.titleColor));
                // startMargin is truncated before the dp conversion, so 12.7 becomes dp(12); the
                // other three paddings are kept.
                label.setPaddingRelative(DensityUtils.dp((int) title.startMargin), label.getPaddingTop(), label.getPaddingEnd(), label.getPaddingBottom());
                return;
            }
            case 2:
                ((ExpandableTextView) view).setText(((ExpandableTextItem) item).text);
                return;
            case 3: {
                // The gap height is already in pixels.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = ((GapItem) item).height;
                // Setting the params again makes the view lay out anew; changing the height field
                // alone would not.
                view.setLayoutParams(params);
                return;
            }
            case 4: {
                IconDualLineItem row = (IconDualLineItem) item;
                IconTitleRow iconRow = (IconTitleRow) view;
                iconRow.bind(row.image, row.title, row.subtitle, null);
                // This runs after bind so the row's colours follow the current theme.
                iconRow.applyTheme();
                return;
            }
            case 6: {
                CopyableTextItem copyable = (CopyableTextItem) item;
                BaseView label = (BaseView) view;
                label.setText(copyable.address);
                label.setTextColor(ThemeColors.get(ColorRole.PrimaryText));
                // The listener is replaced on each bind, so a recycled row copies its current
                // item's address. The toast shows only when the copy reports success.
                label.setOnClickListener(v -> {
                    Context context = v.getContext();
                    if (FontLoader.copyToClipboard(context, copyable.copyLabel, copyable.address)) {
                        Toast.makeText(context, copyable.copyToast, Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }
            case 7: {
                ListTitleValueItem row = (ListTitleValueItem) item;
                TitleValueRow titleValueRow = (TitleValueRow) view;
                titleValueRow.setTitle(row.title);
                titleValueRow.setValue(row.value);
                titleValueRow.applyTheme();
                return;
            }
            case 9:
                ((TransactionItemView) view).setTransaction(((ActivityItem) item).activity);
                return;
            case 5: {
                TextItem text = (TextItem) item;
                BaseView label = (BaseView) view;
                label.setText(text.text);
                RectF padding = text.padding;
                // The item's padding is in dp and each side is truncated, so a left of 8.9 becomes
                // dp(8). Without item padding the row falls back to the default 20/12.
                if (padding != null) {
                    label.setPadding(DensityUtils.dp((int) padding.left), DensityUtils.dp((int) padding.top), DensityUtils.dp((int) padding.right), DensityUtils.dp((int) padding.bottom));
                } else {
                    label.setPadding(DensityUtils.dp(20), DensityUtils.dp(12), DensityUtils.dp(20), DensityUtils.dp(12));
                }
                // A null gravity resets the label to top-start, so a gravity from a recycled row
                // does not remain.
                if (text.gravity != null) {
                    label.setGravity(text.gravity.intValue());
                } else {
                    label.setGravity(android.view.Gravity.TOP | android.view.Gravity.START);
                }
                // The base style is applied first, so the item's font and size below override it.
                // Because BaseView.setTypeface clears fontWeight, a custom font also survives
                // applyTheme.
                label.setTextStyle(16.0f, FontWeight.Regular);
                if (text.font != null) {
                    label.setTypeface(text.font);
                }
                if (text.textSize != null) {
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the item's size is in sp.
                    label.setTextSize(2, text.textSize.floatValue());
                }
                // A null textColor falls back to PrimaryText.
                label.setTextColor(ThemeColors.get(text.textColor != null ? text.textColor : ColorRole.PrimaryText));
                return;
            }
            // Kind 8 and unknown kinds show the label as it was built.
            default:
                return;
        }
    }
}
