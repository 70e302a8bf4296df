/*
 * Collapsible header card showing the active account's icon, name, balance and address, driven by
 * a scroll offset. applyCollapseProgress turns the offset into a height between 168dp and 64dp and
 * a progress from 1 (expanded) to 0 (collapsed). It then moves and scales the icon and name and
 * calls updateLabelScale, updatePadding and updateBackground, which share progress and
 * currentHeight. bindAccount fills the views from AccountRegistry and AccountValuationCache, and
 * refresh runs it before reapplying the collapse state.
 */
package app.wallet.card;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;

import app.torrerel.air.walletcore.models.MAccount;

import app.ui.settings.SettingsController;

import layout.ConstraintParams;

import app.core.ColorUtils;
import app.core.Dimens;
import app.core.RangeUtils;
import app.wallet.ApiBridge;

import app.core2.MathUtils;


import java.math.BigInteger;
import java.util.concurrent.ConcurrentHashMap;

import app.ui3.AccountAddressView;
import app.ui3.Action;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.Style;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import app.ui4.AccountIconView;

import activity.AccountRegistry;
import activity.AccountValuationCache;

import app.display.TextFormatUtils;

import app.actions.ClickHandler;

import account.AccountIds;

import localization.Strings;

import wallet.AccountType;


import theme.ColorRole;
import theme.ThemeColors;

public final class WalletCard extends ThemedConstraintLayout implements ThemeAware, Action {
    public static final int INITIAL_STATE = 0;
    public final Lazy addressHolder;
    public final int addressOffsetY;
    public final int addressTravel;
    public final int balanceTravel;
    public final SettingsController config;
    /**
     * Card body height without topOffset, kept between collapsedHeight and expandedHeight for
     * offsets of 0 or more.
     */
    public int currentHeight;
    public boolean fullyCollapsed;
    public final int iconGap;
    public final int iconTravel;
    public final Lazy walletBalanceHolder;
    public final Lazy walletNameHolder;
    public final int expandedHeight = Dimens.dp(168);
    public final int collapsedHeight = Dimens.dp(64);
    public final int nameTravel = Dimens.dp(56);
    public final Lazy walletIconHolder = LazyKt.lazy(new ViewFactory(this, 0));
    public final int paddingStart = Dimens.dp(16);
    public final int textStart = Dimens.dp(32);
    public int topOffset;
    /**
     * 1 at expandedHeight and 0 at collapsedHeight; a negative offset pushes it above 1.
     */
    public float progress = 1.0f;
    public int scrollOffset = INITIAL_STATE;

    public WalletCard(SettingsController settingsController, int topOffset) {
        super(settingsController.context);
        this.config = settingsController;
        this.topOffset = topOffset;
        this.iconGap = Dimens.dp(20);
        this.iconTravel = Dimens.dp(48);
        this.walletNameHolder = LazyKt.lazy(new ViewFactory(this, 1));
        this.walletBalanceHolder = LazyKt.lazy(new ViewFactory(this, 2));
        this.addressOffsetY = Dimens.dp(34);
        this.addressTravel = Dimens.dp(74);
        this.balanceTravel = Dimens.dp(98);
        this.addressHolder = LazyKt.lazy(new ViewFactory(this, 3));
        this.currentHeight = this.expandedHeight;
    }

    private final AccountAddressView getAddressLabel() {
        return (AccountAddressView) this.addressHolder.getValue();
    }

    private final BaseView getWalletBalanceLabel() {
        return (BaseView) this.walletBalanceHolder.getValue();
    }

    private final BaseView getWalletNameLabel() {
        return (BaseView) this.walletNameHolder.getValue();
    }

    public static void applyIconConstraints(WalletCard walletCard, ConstraintAligner constraintAligner) {
        Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
        constraintAligner.alignTopWithMargin(walletCard.getWalletIcon(), Dimens.dp(64) + walletCard.topOffset);
    }

    public static void applyLayoutConstraints(WalletCard walletCard, ConstraintAligner constraintAligner) {
        Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
        // Icon at the start and top. The balance sits at the end, centred vertically on the icon.
        // The name is right of the icon, stretched to the end, 12 below the icon's top. The
        // address is right of the icon, before the balance and below the name.
        constraintAligner.alignStart(walletCard.getWalletIcon(), 16.0f);
        constraintAligner.alignTopWithMargin(walletCard.getWalletIcon(), Dimens.dp(64) + walletCard.topOffset);
        constraintAligner.alignEnd(walletCard.getWalletBalanceLabel(), 20.0f);
        ConstraintAligner.alignVerticalTo(constraintAligner, walletCard.getWalletBalanceLabel(), walletCard.getWalletIcon());
        constraintAligner.connectStartToEnd(walletCard.getWalletNameLabel(), walletCard.getWalletIcon(), 16.0f);
        constraintAligner.alignEnd(walletCard.getWalletNameLabel(), 0.0f);
        constraintAligner.connectTopToTop(walletCard.getWalletNameLabel(), walletCard.getWalletIcon(), 12.0f);
        constraintAligner.connectStartToEnd(walletCard.getAddressLabel(), walletCard.getWalletIcon(), 16.0f);
        constraintAligner.connectEndToStart(walletCard.getAddressLabel(), walletCard.getWalletBalanceLabel(), 4.0f);
        constraintAligner.connectTopToBottom(walletCard.getAddressLabel(), walletCard.getWalletNameLabel(), 4.0f);
    }

    private final void setFullyCollapsed(boolean z) {
        // Skips repeat calls, so clickability changes only on a transition; the card is clickable
        // only while fully collapsed.
        if (this.fullyCollapsed == z) {
            return;
        }
        this.fullyCollapsed = z;
        setClickable(z);
    }

    public final void applyCollapseProgress(int offset, boolean forceUpdate) {
        boolean collapsed;
        if (this.scrollOffset != offset || forceUpdate) {
            this.scrollOffset = offset;
            // Example: an offset of 52dp gives height 116dp and progress (116 - 64) / (168 - 64) =
            // 0.5. Any offset of 104dp or more clamps the height to 64dp and progress to 0.
            int height = Math.max(this.expandedHeight - offset, this.collapsedHeight);
            this.currentHeight = height;
            this.progress = ((float) height - this.collapsedHeight) / (this.expandedHeight - this.collapsedHeight);
            collapsed = this.progress == 0.0f;
            // Further scrolling while collapsed leaves the views where they are, but scrollOffset
            // has already been updated for later comparisons.
            if (this.fullyCollapsed && collapsed && !forceUpdate) {
                return;
            }
            setFullyCollapsed(collapsed);
            // Scale is 0.95 when expanded, 0.7 at progress 0.5 and 0.45 when collapsed; the min
            // caps it at 1 when progress goes above 1.
            getWalletIcon().setScaleX(Math.min(1.0f, (this.progress / 2) + 0.45f));
            AccountIconView walletIcon = getWalletIcon();
            walletIcon.setScaleY(walletIcon.getScaleX());
            // Y runs from topOffset + 64dp at progress 1 to topOffset - 4dp at progress 0 (16dp -
            // 20dp).
            getWalletIcon().setY(((this.progress * this.iconTravel) + (this.topOffset + this.paddingStart)) - ((1 - this.progress) * this.iconGap));
            Object strings = Strings.INSTANCE;
            Strings.isRtl();
            // X goes from 16dp to -4dp as progress drops; the max stops a progress above 1 from
            // pushing the icon right.
            getWalletIcon().setX(this.paddingStart - Math.max(0.0f, (1 - this.progress) * this.iconGap));
            BaseView walletNameLabel = getWalletNameLabel();
            int i = this.iconGap;
            // The last term corrects for scaling about the label's centre, using half its height.
            walletNameLabel.setY(((this.progress * this.nameTravel) + (this.topOffset + i)) - ((1 - getWalletNameLabel().getScaleY()) * (getWalletNameLabel().getHeight() / 2)));
            Strings.isRtl();
            // The name starts 32dp plus the icon's scaled height from the left, so it follows the
            // icon as the icon shrinks.
            getWalletNameLabel().setX((this.textStart + (getWalletIcon().getHeight() * getWalletIcon().getScaleY())) - ((1 - getWalletNameLabel().getScaleX()) * (getWalletNameLabel().getWidth() / 2)));
            updateLabelScale();
            updatePadding();
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = this.topOffset + this.currentHeight;
            setLayoutParams(layoutParams);
            updateBackground();
        }
    }

    @Override
    public final void applyTheme() {
        updateBackground();
        getWalletNameLabel().setTextColor(ThemeColors.get(ColorRole.PrimaryText));
        getWalletBalanceLabel().setTextColor(ThemeColors.get(ColorRole.SecondaryText));
        getAddressLabel().setTextColor(ThemeColors.get(ColorRole.SecondaryText));
    }

    public final void bindAccount(boolean animate) {
        if (getParent() == null) {
            return;
        }
        MAccount account = AccountRegistry.activeAccount;
        if (account != null) {
            AccountIconView walletIcon = getWalletIcon();
            walletIcon.bind(account);
        }
        String name = account != null ? account.name : null;
        // The name is set only when it differs, and a null name keeps the previous text.
        if (name != null && !Intrinsics.areEqual(getWalletNameLabel().getText(), name)) {
            getWalletNameLabel().setText(name);
        }
        BaseView walletBalanceLabel = getWalletBalanceLabel();
        String balanceText = null;
        if (AccountIds.hideBalances) {
            balanceText = "***";
        } else {
            String accountId = account != null ? account.accountId : null;
            if (accountId != null) {
                AccountValuationCache accountValuationCache = AccountValuationCache.INSTANCE;
                ConcurrentHashMap positions = AccountValuationCache.positionsFor(accountId);
                // the balance is shown only once the account's toncoin position is known
                if ((positions != null ? (BigInteger) positions.get("toncoin") : null) != null) {
                    Double value = accountValuationCache.valueOf(accountId);
                    if (value != null) {
                        balanceText = TextFormatUtils.formatCurrency(value, 9, ApiBridge.baseCurrency.getSign(), ApiBridge.baseCurrency.getDecimals(), true, false, 112);
                    }
                }
            }
        }
        walletBalanceLabel.setText(balanceText);
        // A locked account takes the lock style whatever its type. Otherwise VIEW gets the eye
        // style, HARDWARE the ledger style, and anything else, a null account included, the plain
        // large style.
        Style style = (account == null || !account.isLocked()) ? (account != null ? account.accountType : null) == AccountType.VIEW ? AccountAddressView.LARGE_EYE_STYLE : (account != null ? account.accountType : null) == AccountType.HARDWARE ? AccountAddressView.LARGE_LEDGER_STYLE : AccountAddressView.LARGE_STYLE : AccountAddressView.LARGE_LOCK_STYLE;
        AccountAddressView.bindAccount(getAddressLabel(), account, style);
        // New text can change label widths, so the labels are repositioned unless the card is at
        // offset 0.
        if (animate && this.scrollOffset != 0) {
            updateLabelScale();
        }
    }

    private final AccountIconView getWalletIcon() {
        return (AccountIconView) this.walletIconHolder.getValue();
    }

    @Override
    public final void onInitialize() {
        addView(getWalletIcon(), new ConstraintParams(Dimens.dp(80), Dimens.dp(80)));
        addView(getWalletNameLabel(), new ConstraintParams(0, -2));
        addView(getWalletBalanceLabel(), new ConstraintParams(-2, -2));
        addView(getAddressLabel(), new ConstraintParams(0, -2));
        // Kind 0 applies the full constraint set from applyLayoutConstraints.
        setConstraints(new ConstraintsApplier(this, 0));
        setOnClickListener(new ClickHandler(15, this));
        setClickable(false);
        refresh();
        applyTheme();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Positions use view widths and heights, known only after layout, so a size change forces
        // a full reapply at the same offset.
        if (changed) {
            applyCollapseProgress(this.scrollOffset, true);
        }
    }

    @Override
    public final void perform() {
        bindAccount(true);
    }

    public final void refresh() {
        if (getParent() == null) {
            return;
        }
        bindAccount(false);
        // At offset 0 no update is forced, so a first refresh at offset 0 leaves the views at
        // their constrained spots until onLayout forces one.
        applyCollapseProgress(this.scrollOffset, this.scrollOffset != 0);
    }

    public final void startMarquee() {
        getWalletNameLabel().setSelected(true);
    }

    public final void stopMarquee() {
        getWalletNameLabel().setSelected(false);
    }

    public final void updateBackground() {
        // A background fades in within 12dp of the collapsed height and stays at it: the rows that scroll under the
        // collapsed card don't show through beside its avatar. At 6dp above, the fraction is 0.5, so the alpha is about half.
        float fraction = Math.min(1.0f, (float) (this.currentHeight - this.collapsedHeight) / Dimens.dp(12));
        // Above 12dp the min caps fraction at exactly 1, so the background is cleared rather than
        // drawn at alpha 0; when fully collapsed, fraction is 0 and alpha is 255.
        if (fraction == 1.0f) {
            setBackground(null);
        } else {
            setBackgroundColor(ColorUtils.withAlpha(ThemeColors.get(ColorRole.SecondaryBackground), MathUtils.roundToInt((1 - fraction) * 255)));
        }
    }

    public final void updateLabelScale() {
        // Scale is (2 × progress + 14) / 16: 1 when expanded, 0.9375 at progress 0.5 and 0.875
        // when collapsed.
        getAddressLabel().setScaleX(Math.min(1.0f, ((this.progress * 2) + 14) / 16.0f));
        getWalletBalanceLabel().setScaleX(Math.min(1.0f, ((this.progress * 2) + 14) / 16.0f));
        getAddressLabel().setScaleY(getAddressLabel().getScaleX());
        getWalletBalanceLabel().setScaleY(getWalletBalanceLabel().getScaleX());
        // Alpha is 1 at progress 1, 0.5 at 0.8 and 0 at 0.6 or below, so the address and balance
        // fade out early in the collapse.
        float alpha = RangeUtils.clamp((this.progress - 0.6f) / 0.4f, 0.0f, 1.0f);
        getAddressLabel().setAlpha(alpha);
        getWalletBalanceLabel().setAlpha(alpha);
        // The address gets an absolute Y, moving from topOffset + 108dp at progress 1 to topOffset
        // + 34dp at progress 0, corrected for scaling about its centre.
        getAddressLabel().setY(((this.progress * this.addressTravel) + (this.topOffset + this.addressOffsetY)) - ((1 - getAddressLabel().getScaleY()) * (getAddressLabel().getHeight() / 2)));
        // The balance keeps its constrained spot and is shifted instead: up by addressTravel and
        // left by balanceTravel at progress 0.
        getWalletBalanceLabel().setTranslationY((-(1 - this.progress)) * this.addressTravel);
        Object strings = Strings.INSTANCE;
        Strings.isRtl();
        getAddressLabel().setX((this.textStart + (getWalletIcon().getHeight() * getWalletIcon().getScaleY())) - ((1 - getAddressLabel().getScaleX()) * (getAddressLabel().getWidth() / 2)));
        getWalletBalanceLabel().setTranslationX((-(1 - this.progress)) * this.balanceTravel);
    }

    public final void updatePadding() {
        float minPadding = Dimens.dpf(68.0f);
        float balanceWidth = getWalletBalanceLabel().getWidth();
        // Padding blends from 68dp when the balance is invisible to 32dp plus the balance width
        // when fully visible. Example: a 100dp balance at alpha 0.5 gives (32 + 100 - 68) × 0.5 +
        // 68 = 100dp.
        int padding = MathUtils.roundToInt((Dimens.dpf(32.0f) + balanceWidth - minPadding) * getWalletBalanceLabel().getAlpha() + minPadding);
        getWalletNameLabel().setPadding(INITIAL_STATE, INITIAL_STATE, padding, INITIAL_STATE);
        // Selection, and so the marquee, is on only at whole progress values such as 0 or 1, and
        // off mid-collapse.
        getWalletNameLabel().setSelected(this.progress % 1 == 0.0f);
    }
}
