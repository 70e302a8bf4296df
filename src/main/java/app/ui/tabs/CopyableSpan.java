/*
 * Clickable text span whose click and look depend on type. Type 0 opens a popup under the screen's
 * invoice link with Copy and Share entries, both backed by ShareLinkAction on the span's text.
 * Type 1 passes the span's text to a callback supplied by the caller. Any other type opens a Copy
 * Swap ID popup under the value label of a transaction details screen's swap id row. All types
 * draw without underline; type 1 uses the tint color and the others use primary text color.
 */
package app.ui.tabs;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.tonorganizationae.wallet.R;

import app.core.DensityUtils;
import app.core2.BottomSheetHelper;
import mask.AmountLabel;
import app.nav.BaseScreenController;
import app.permissions.ViewActionTask;
import app.popup.menu.AnchorAlignment;
import app.popup.menu.OutlinePathFactory;
import app.popup.menu.PathShape;
import app.popup.menu.PopupItem;
import localization.Strings;
import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;
import app.ui.actions.TransactionDetailsScreen;
import app.ui3.BaseView;
import app.ui4.ValueRow;

import java.util.ArrayList;
import java.util.List;

public final class CopyableSpan extends ClickableSpan {
    // Selects which of the merged spans this instance acts as.
    public final int type;
    public final Object target;
    public final String text;

    /**
     * For type 0 the controller must be an AttributeValue, and for types other than 0 and 1 it
     * must be a TransactionDetailsScreen, matching the casts in onClick.
     */
    public CopyableSpan(BaseScreenController baseScreenController, String str, int i) {
        this.type = i;
        this.target = baseScreenController;
        this.text = str;
    }

    /**
     * Type 1 constructor; the callback receives the span text on each click.
     */
    public CopyableSpan(String str, kotlin.jvm.functions.Function1 callback) {
        this.type = 1;
        this.text = str;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        String str2 = this.text;
        Object obj = this.target;
        switch (i) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "textView");
                AttributeValue attributeValue = (AttributeValue) obj;
                BaseView linkView = attributeValue.getInvoiceLinkView();
                Strings strings = Strings.INSTANCE;
                // ShareLinkAction's argument order picks its behavior: screen then link builds the
                // copy entry, and link then screen builds the share entry.
                List items = kotlin.collections.CollectionsKt.listOf(new PopupItem[]{new PopupItem(null, Strings.get("Copy"), false, new ShareLinkAction(attributeValue, str2)), new PopupItem(null, Strings.get("Share"), false, new ShareLinkAction(str2, attributeValue))});
                // The popup opens below the link view, shifted by 20 dp, with an outline built
                // from the link view using 16 converted through toPx.
                int offset = DensityUtils.dp(20);
                PathShape create = OutlinePathFactory.create(attributeValue.getInvoiceLinkView(), DensityUtils.toPx(16.0f));
                BottomSheetHelper.showPopup(linkView, items, -2, offset, 0, AnchorAlignment.BELOW, true, create, app.popup.menu.MenuDefaults.INSTANCE, null, null);
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "widget");
                ((kotlin.jvm.functions.Function1) obj).invoke(str2);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "widget");
                TransactionDetailsScreen transactionDetailsScreen = (TransactionDetailsScreen) obj;
                ValueRow valueRow = transactionDetailsScreen.cexIdRow;
                // The row, its value label and its content view may each be null; if any is
                // missing, the click does nothing.
                if (valueRow != null) {
                    AmountLabel valueLabel = valueRow.getValueLabel();
                    if (valueLabel != null) {
                        BaseView baseView = (BaseView) valueLabel.getContentView();
                        if (baseView != null) {
                            Integer valueOf = Integer.valueOf(R.drawable.ic_copy);
                            Strings strings2 = Strings.INSTANCE;
                            // ViewActionTask type 23 receives the screen and the span text as the
                            // value behind the Copy Swap ID entry.
                            ArrayList swapIdItems = kotlin.collections.CollectionsKt.arrayListOf(new PopupItem[]{new PopupItem(valueOf, Strings.get("Copy Swap ID"), false, new ViewActionTask(23, transactionDetailsScreen, str2))});
                            PathShape create2 = OutlinePathFactory.create(baseView, DensityUtils.toPx(16.0f));
                            BottomSheetHelper.showPopup(baseView, swapIdItems, -2, 0, 0, AnchorAlignment.BELOW, true, create2, app.popup.menu.MenuDefaults.INSTANCE, null, null);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        int i = this.type;
        // Each branch calls super first, which applies ClickableSpan's link color and underline,
        // and then overrides the color and removes the underline.
        ColorRole colorRole = ColorRole.PrimaryText;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textPaint, "ds");
        switch (i) {
            case 0:
                super.updateDrawState(textPaint);
                textPaint.setColor(ThemeColors.colorOf(colorRole));
                textPaint.setUnderlineText(false);
                return;
            case 1:
                super.updateDrawState(textPaint);
                List list = ThemeColors.palette;
                textPaint.setColor(ColorResolver.resolve(ColorRole.Tint));
                textPaint.setUnderlineText(false);
                return;
            default:
                super.updateDrawState(textPaint);
                textPaint.setColor(ThemeColors.colorOf(colorRole));
                textPaint.setUnderlineText(false);
                return;
        }
    }
}
