/*
 * Clickable span on the swap transaction id text. A click opens a popup below the row's value
 * label with two entries, Copy Transaction ID and View on Explorer. Each entry is backed by a
 * TransactionIdAction that shares this span's screen and reference, using modes 0 and 1. The span
 * draws in the theme's primary text color without an underline.
 */
package app.ui.actions;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.torrerel.air.walletcore.moshi.MApiSwapTransactionRef;

import collections.CollectionUtils;

import com.tonorganizationae.wallet.R;

import app.core.DensityUtils;

import localization.Strings;

import app.core2.BottomSheetHelper;

import app.popup.menu.AnchorAlignment;
import app.popup.menu.OutlinePathFactory;
import app.popup.menu.PathShape;
import app.popup.menu.PopupItem;

import kotlin.jvm.internal.Intrinsics;

import theme.ColorRole;
import theme.ThemeColors;

import app.ui3.BaseView;

import java.util.List;

public final class TransactionIdSpan extends ClickableSpan {
    public final SwapTransactionIdRow row;
    public final TransactionDetailsScreen screen;
    public final MApiSwapTransactionRef ref;

    public TransactionIdSpan(SwapTransactionIdRow row, TransactionDetailsScreen transactionDetailsScreen, MApiSwapTransactionRef mApiSwapTransactionRef) {
        this.row = row;
        this.screen = transactionDetailsScreen;
        this.ref = mApiSwapTransactionRef;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        // The value label's content view both anchors the popup and shapes its outline; it must be
        // a BaseView or the cast throws.
        BaseView contentView = (BaseView) this.row.row.getValueLabel().getContentView();
        PopupItem[] items = new PopupItem[2];
        Integer valueOf = Integer.valueOf(R.drawable.ic_copy_30);
        String translate = Strings.translate("Copy Transaction ID");
        TransactionDetailsScreen transactionDetailsScreen = this.screen;
        MApiSwapTransactionRef mApiSwapTransactionRef = this.ref;
        // Mode 0 selects the copy branch of TransactionIdAction and mode 1 the explorer branch.
        TransactionIdAction copyAction = new TransactionIdAction(transactionDetailsScreen, mApiSwapTransactionRef, 0);
        items[0] = new PopupItem(valueOf, translate, false, copyAction);
        Integer worldIcon = Integer.valueOf(R.drawable.ic_world_30);
        String explorerTitle = Strings.translate("View on Explorer");
        TransactionIdAction explorerAction = new TransactionIdAction(transactionDetailsScreen, mApiSwapTransactionRef, 1);
        items[1] = new PopupItem(worldIcon, explorerTitle, false, explorerAction);
        List list = CollectionUtils.asList(items);
        // The outline shape is built from the anchor view with a density-scaled 16.
        PathShape shape = OutlinePathFactory.create(contentView, DensityUtils.dp(16.0f));
        BottomSheetHelper.showPopup(contentView, list, -2, 0, 0, AnchorAlignment.BELOW, true, shape, app.popup.menu.MenuDefaults.INSTANCE, null, null);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        // ClickableSpan's default applies the link color and an underline, so both are overridden
        // after the super call.
        super.updateDrawState(textPaint);
        textPaint.setColor(ThemeColors.get(ColorRole.PrimaryText));
        textPaint.setUnderlineText(false);
    }
}
