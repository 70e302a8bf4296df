/*
 * Builds a tappable account row with a 50dp avatar, the account name, an address line styled by
 * account type, a small icon and a right-hand value label that can be masked as sensitive data.
 * The constructor puts these views into a 60dp-high container with a rounded ripple background.
 * bind fills them for one MAccount, rewires click and long-press handlers, reapplies theme colors
 * and starts a coroutine for the account's id. The work that depends on which account is shown
 * runs only when bind receives an account different from the last one bound.
 */
package app.ui4;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import accounts.AccountActions;
import app.core.DensityUtils;
import app.drawable.TintableRippleDrawable;
import app.nav.ClickAction;
import app.nft.detail.LongPressAction;
import app.torrerel.air.walletcore.models.MAccount;
import app.ui3.AccountAddressView;
import app.ui3.BaseFrameLayout;
import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.Style;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ApiBridge;
import app.wallet.sync.WalletTaskLambda;
import app.wallet.ui2.FontWeight;
import app.wallet.ui2.LongPressHandler;
import app.wallet.ui4.WidgetFactory;
import kotlin.jvm.internal.Intrinsics;
import layout.ConstraintParams;
import mask.MaskedView;
import services.WalletServices;
import shapes.ShapeFactory;
import theme.ColorRole;
import theme.ColorRoles;
import theme.ThemeColors;
import wallet.AccountType;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AccountItemView extends CellView implements ThemeAware {
    public final AccountIconView avatar;
    public final BaseView nameLabel;
    public final AccountAddressView balanceLabel;
    public final GeometryUtils iconView;
    public final Lazy valueLabelLazy;
    public final BaseFrameLayout valueContainer;
    public final TintableRippleDrawable background;
    public final ThemedConstraintLayout contentContainer;
    public MAccount account;

    public AccountItemView(Context context) {
        super(context, new ConstraintParams(-1, -2), 0);
        this.avatar = new AccountIconView(context, new SelectableItem(DensityUtils.dpF(16.0f)));
        BaseView baseView = new BaseView(context);
        baseView.setFont(16.0f, FontWeight.Medium);
        baseView.setSingleLine();
        baseView.setEllipsize(TextUtils.TruncateAt.END);
        baseView.setUseCustomEmoji(true);
        this.nameLabel = baseView;
        AccountAddressView accountAddressView = new AccountAddressView(context);
        accountAddressView.setFont(13.0f, null);
        accountAddressView.setApplyFontOffsetFix(true);
        this.balanceLabel = accountAddressView;
        this.iconView = new GeometryUtils(context);
        this.valueLabelLazy = LazyKt.lazy(new WidgetFactory(context, 19));
        BaseFrameLayout baseFrameLayout = new BaseFrameLayout(context);
        // Reading the lazy value label here forces its creation, so it exists inside its container
        // before any bind.
        MaskedView valueLabel = getValueLabel();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 8388629;
        baseFrameLayout.addView(valueLabel, layoutParams);
        this.valueContainer = baseFrameLayout;
        float a = DensityUtils.dpF(16.0f);
        // All four corners use the same 16dp radius; the ripple color set here is later replaced
        // by applyTheme with the current theme's color.
        TintableRippleDrawable shapeFactory = ShapeFactory.create(null, a, a, a, a);
        shapeFactory.setRippleColor(ColorRoles.resolve(ColorRole.BackgroundRipple));
        this.background = shapeFactory;
        ThemedConstraintLayout themedConstraintLayout2 = new ThemedConstraintLayout(context);
        themedConstraintLayout2.setBackground(this.background);
        themedConstraintLayout2.setClipChildren(false);
        themedConstraintLayout2.setClipToPadding(false);
        // The avatar is a fixed 50dp square inside the 60dp row and the icon a fixed 22x14dp box;
        // the address line gets zero width, so its constraints decide its size.
        themedConstraintLayout2.addView(this.avatar, new ConstraintParams(DensityUtils.dp(50), DensityUtils.dp(50)));
        themedConstraintLayout2.addView(this.nameLabel, new ConstraintParams(-2, -2));
        themedConstraintLayout2.addView(this.iconView, new ConstraintParams(DensityUtils.dp(22), DensityUtils.dp(14)));
        themedConstraintLayout2.addView(this.balanceLabel, new ConstraintParams(0, -2));
        themedConstraintLayout2.addView(this.valueContainer);
        themedConstraintLayout2.setConstraints(new LineLayoutAction(this, 0));
        this.contentContainer = themedConstraintLayout2;
        addView(this.contentContainer, new ConstraintParams(-1, DensityUtils.dp(60)));
        setClipToPadding(false);
        setConstraints(new LineLayoutAction(this, 1));
    }

    /**
     * Static accessor that lets code outside the class reach the private lazy value label.
     */
    public static final MaskedView accessValueLabel(AccountItemView accountItemView) {
        return accountItemView.getValueLabel();
    }

    private final MaskedView getValueLabel() {
        return (MaskedView) this.valueLabelLazy.getValue();
    }

    /**
     * mAccount must be non-null because its name is read before any check; z adds a 12dp top gap,
     * action runs on click and longPressHandler on long press.
     */
    public final void bind(MAccount mAccount, boolean z, kotlin.jvm.functions.Function0 action, LongPressHandler longPressHandler) {
        setPadding(0, z ? DensityUtils.dp(12) : 0, 0, 0);
        // Intrinsics.areEqual is null-safe, so on the first bind, while account is still null, any
        // account counts as a change; otherwise MAccount's equals decides.
        boolean b = Intrinsics.areEqual(this.account, mAccount);
        this.account = mAccount;
        this.nameLabel.setText(mAccount.name);
        // This block runs only for a new account: clearing the value text keeps the previous
        // account's value off this row, while rebinding the same account keeps what is shown.
        if (!b) {
            ((BaseView) getValueLabel().getContentView()).setText("");
            MAccount mAccount2 = this.account;
            AccountType accountType = mAccount2 != null ? mAccount2.accountType : null;
            // The medium style is kept for every type other than VIEW and HARDWARE, and when the
            // type is null.
            Style style = AccountAddressView.MEDIUM_STYLE;
            if (accountType != null) {
                switch (accountType) {
                    case VIEW:
                        style = AccountAddressView.MEDIUM_EYE_STYLE;
                        break;
                    case HARDWARE:
                        style = AccountAddressView.MEDIUM_LEDGER_STYLE;
                        break;
                }
            }
            AccountAddressView.bindAccount(this.balanceLabel, this.account, style);
            getValueLabel().setSensitiveData(true);
            // Mask width comes from the name's hash: (|hash| mod 8) + 8 lands in 8..15, so a hash
            // of -21 gives 21 % 8 = 5 and 13 columns, and the same name always gets the same
            // width.
            getValueLabel().setMaskCols((Math.abs(mAccount.name.hashCode()) % 8) + 8);
        }
        // The avatar, icon, constraints and listeners are refreshed on every bind, even for the
        // same account.
        this.avatar.bind(mAccount);
        this.iconView.bind(mAccount);
        this.contentContainer.setConstraints(new LineLayoutAction(this, 2));
        setOnClickListener(new ClickAction(1, action));
        setOnLongClickListener(new LongPressAction(9, longPressHandler));
        applyTheme();
        // Each bind with a non-null account id launches a main-dispatcher coroutine for that id; a
        // null id skips it.
        MAccount current = this.account;
        String accountId = current != null ? current.accountId : null;
        if (accountId != null) {
            ApiBridge apiBridge = WalletServices.apiBridge;
            WalletTaskLambda walletTaskLambda = new WalletTaskLambda(apiBridge, this, accountId, null, 15);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, walletTaskLambda);
        }
    }

    @Override
    public final void applyTheme() {
        this.background.setRippleColor(ThemeColors.get(ColorRole.BackgroundRipple));
        this.nameLabel.setTextColor(ThemeColors.get(ColorRole.PrimaryText));
        this.balanceLabel.setTextColor(ThemeColors.get(ColorRole.SecondaryText));
        ((BaseView) getValueLabel().getContentView()).setTextColor(ThemeColors.get(ColorRole.SecondaryText));
    }
}
