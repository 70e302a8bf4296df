package app.ui4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.core.DensityUtils;
import app.core2.DepositTradeSendItems;
import app.torrerel.air.walletcore.models.MAccount;
import app.ui.actions.LongClickDispatcher;
import app.ui3.CellView;
import app.ui3.ThemeAware;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import theme.ColorRole;

/**
 * The home's row of quick actions (DepositTradeSendItems: Deposit, Trade, Send, Scan QR), one
 * ItemView each. A tap reports the item's action to onAction (ClickHandler kind 1); a long press on
 * Send offers Send and Multisend (LongClickDispatcher kind 5, SendActionHandler kinds 1 and 2), and
 * onCancel hears when that choice is dismissed (SendActionHandler kind 0). Accounts that can't sign
 * (view accounts) have no Send or Trade.
 */
public final class ActionBarView extends CellView implements app.wallet.action.ActionItemView, AddressInputView, ThemeAware {
    public Function0 onCancel;
    public Function1 onAction;
    public final LinearLayout row;
    public final List<ItemView> items = new ArrayList<>();
    public final List<ListItem> actions;
    public MAccount account;
    public String tokenSlug;
    public boolean animations = true;

    public ActionBarView(Context context) {
        super(context, new ViewGroup.LayoutParams(-1, -2));
        this.row = new LinearLayout(context);
        this.row.setId(View.generateViewId());
        this.row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = DensityUtils.dp(8);
        this.row.setPadding(padding, padding, padding, padding);
        this.actions = DepositTradeSendItems.buildQuickActions(context);
        for (ListItem item : this.actions) {
            ItemView itemView = new ItemView(context, item);
            itemView.setOnClickListener(new ClickHandler(this, item.identifier, 1));
            if (item.identifier == WalletAction.SEND) {
                itemView.setOnLongClickListener(new LongClickDispatcher(this, itemView, 5));
            }
            this.items.add(itemView);
            // 76dp: ItemView's icon (12dp from the top, 32dp) above its label (20dp, 12dp from the bottom).
            this.row.addView(itemView, new LinearLayout.LayoutParams(0, DensityUtils.dp(76), 1.0f));
        }
        addView(this.row, new ViewGroup.LayoutParams(-1, -2));
        applyTheme();
    }

    @Override
    public CellView getAsCell() {
        return this;
    }

    @Override
    public void setAnimations(boolean enabled) {
        this.animations = enabled;
        if (!enabled) {
            for (ItemView item : this.items) {
                item.animate().cancel();
            }
        }
    }

    /** Shows the actions that the account allows: a view account sends and trades nothing. */
    @Override
    public void refresh() {
        boolean canSign = this.account == null || this.account.canSign();
        for (int i = 0; i < this.items.size(); i++) {
            WalletAction action = this.actions.get(i).identifier;
            boolean signs = action == WalletAction.SEND || action == WalletAction.SWAP;
            this.items.get(i).setVisibility(!signs || canSign ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setAccount(MAccount account, String tokenSlug) {
        this.account = account;
        this.tokenSlug = tokenSlug;
        refresh();
    }

    @Override
    public void setFadeInPercent(float percent) {
        setAlpha(percent);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
        setAlpha(1.0f);
    }

    @Override
    public void hide() {
        setVisibility(View.INVISIBLE);
        setAlpha(0.0f);
    }

    @Override
    public void clear() {
        setAccount(null, null);
    }

    @Override
    public int getHorizontalScrollOffset() {
        return this.row.getScrollX();
    }

    @Override
    public void applyTheme() {
        for (ItemView item : this.items) {
            item.label.setTextColor(ColorRole.Tint);
        }
    }
}
