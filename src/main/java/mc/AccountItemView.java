/*
 * Builds one account tile: an account card above a centered single-line name label, both inside a
 * PressFrame that handles touches and forwards clicks and long clicks. The constructor creates the
 * children and wires the listeners, and onInitialize then adds the press frame so it fills the
 * tile. showingPopup is the state shared between the scale animation in setShowingPopup and the
 * background choice in applyTheme. refreshBalance reads the cached valuation for the card's
 * account and pushes it into the card's balance view in the selected currency.
 */
package mc;

import android.text.TextUtils;
import android.view.Gravity;

import app.torrerel.air.walletcore.models.MAccount;

import app.wallet.ApiBridge;
import currency.Currency2;
import app.wallet.ui2.FontWeight;

import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import app.core.ViewUtils;

import app.ui.actions.LongClickDispatcher;
import app.ui.item.ActionClickListener;
import app.ui.transfer.ConstraintSetter;

import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import accountview.AccountCardView;
import accountview.CellBinder;
import accountview.ConstraintLambda;

import activity.AccountValuationCache;

import app.nav.NavigationActivity;

import balanceview.BalanceState;
import balanceview.ExpandableSheet;

import layout.ConstraintParams;
import java.math.BigInteger;
import java.util.List;

import localization.Strings;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import app.display.TextFormatUtils;

/** Account tile with the account card and a name label; scales up while its popup is shown. */
public final class AccountItemView extends CellView implements ThemeAware, PopupHost {

    public final AccountCardView avatarView;
    public final PressFrame touchArea;
    public final BaseView nameLabel;
    public MAccount account;
    public final ConstraintLambda pressListener;
    public final ConstraintLambda longPressListener;
    /**
     * Read by applyTheme to pick the background, and changed only through setShowingPopup, which
     * ignores calls that repeat the current value.
     */
    public boolean showingPopup = false;
    public final CellBinder selectionListener;

    public AccountItemView(NavigationActivity context, int type, ConstraintLambda pressListener, ConstraintLambda longPressListener, CellBinder selectionListener) {
        super(context, new ConstraintParams(-1,-2), 0);
        this.pressListener = pressListener;
        this.longPressListener = longPressListener;
        this.selectionListener = selectionListener;

        avatarView = new AccountCardView(context, type);

        final BaseView nameLabel = new BaseView(context);
        nameLabel.setTextStyle(13f, FontWeight.Medium);
        // The single line with an end ellipsis keeps a long account name from growing the tile's
        // height; the text is cut with an ellipsis at the end.
        nameLabel.setLineHeight(2, 17f);
        nameLabel.setSingleLine();
        nameLabel.setEllipsize(TextUtils.TruncateAt.END);
        nameLabel.setUseCustomEmoji(true);
        nameLabel.setTextColor(ColorRole.PrimaryText);
        nameLabel.setGravity(Gravity.CENTER);
        this.nameLabel = nameLabel;

        // Passing this tile selects mode 0 in PressFrame, which calls pressListener on each touch
        // down and does not block the parent from taking the gesture.
        PressFrame f = new PressFrame(context, this);
        f.addView(avatarView, new ConstraintParams(-1, 0));
        f.addView(nameLabel, new ConstraintParams(-1, -2));
        f.setConstraints(new ConstraintSetter(4, this));
        // The frame gets 1dp of padding on the left, top and right, and none at the bottom.
        f.setPadding(DensityUtils.dpToPxInt(1), DensityUtils.dpToPxInt(1), DensityUtils.dpToPxInt(1), 0);
        // PressFrame calls performClick on release only if the press survived the touch slop and
        // no long press was flagged, so this listener fires only for short taps that stay in
        // place.
        f.setOnClickListener(new ActionClickListener(7, this));
        f.setOnLongClickListener(new LongClickDispatcher(this, f, 2));
        touchArea = f;

        ViewUtils.applyPadding(this, 0,0,DensityUtils.dpToPxInt(4),DensityUtils.dpToPxInt(4));
        // Clipping is turned off so children can draw past this view's bounds and padding, for
        // example the rounded outline around the touch area.
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public void onInitialize() {
        ConstraintParams params = new ConstraintParams(-1, -1);
        // The touch area is created in the constructor and added only here, so it fills the whole
        // tile.
        addView(touchArea, params);
    }

    @Override
    public void applyTheme() {
        final PressFrame f = touchArea;
        // While a popup is shown the frame gets a static rounded 12dp background with an outline;
        // otherwise that background is removed and a 12dp ripple is set in its place.
        if (showingPopup) {
            List themes = ColorResolver.themes;
            ViewExtensionsKt.setRoundedBackgroundWithOutline(f, ThemeColors.resolve(ColorRole.BackgroundRipple), DensityUtils.dpToPx(12.0f), false);
        } else {
            f.setBackground(null);
            List themes = ColorResolver.themes;
            ThemedConstraintLayout.setRippleBackground(f, ThemeColors.resolve(ColorRole.BackgroundRipple), DensityUtils.dpToPx(12.0f), 4);
        }
    }

    @Override
    public void setShowingPopup(boolean showingPopup) {
        // The guard stops the scale animation from restarting when the same value is set again.
        if (this.showingPopup != showingPopup) {
            this.showingPopup = showingPopup;
            // The tile grows by 5% while its popup is shown. For example, a 100px wide tile draws
            // 105px wide, then animates back to 100px when the popup closes.
            final float scale = showingPopup ? 1.05f : 1.0f;
            animate().scaleX(scale).scaleY(scale).start();
        }
    }

    @Override
    public void refreshBalance() {
        final MAccount cardAccount;
        // If the card has no account, or the account has no id, nothing is updated and the balance
        // view keeps its previous state.
        if ((cardAccount = avatarView.account) != null) {
            final String address;
            if ((address = cardAccount.accountId) != null) {
                final Currency2 currency = ApiBridge.selectedCurrency;
                // This is null when there is no cached valuation for the id. The null then passes
                // into BalanceState as the amount.
                final Double balanceValue = AccountValuationCache.INSTANCE.valueOf(address);
                final ExpandableSheet v = avatarView.balanceView;
                // The double is turned into a BigInteger using the currency's decimals, and the
                // same decimals count goes into BalanceState, so the amount always travels with
                // its scale.
                final BigInteger wei = balanceValue != null ? TextFormatUtils.scaleToBigInteger(balanceValue.doubleValue(), currency.getDecimals()) : null;
                final int decimals = currency.getDecimals();
                final String symbol = currency.getSymbol();
                final Object strings = Strings.INSTANCE;
                Strings.load();
                v.setState(new BalanceState(wei, decimals, symbol, true, false, false));
            }
        }
    }
}
