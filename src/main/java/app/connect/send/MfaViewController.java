/*
 * Runs the screen that links or unlinks an account's MFA record and shows the state of that link.
 * The constructor only registers lazy view factories, and the views are built and attached the
 * first time showOverlayIfNeeded runs. That same call wires the repository callbacks, starts a
 * load job and paints the first state. After that, updateAccountState recomputes the labels, user
 * card, action button and hint. It reads the repository flags, the "ton" chain MFA record of the
 * current account and the cached toncoin balance, and it runs again on account selection and
 * network change events. A refresh job runs each time the screen appears, and every job is
 * cancelled on disappear or destroy.
 */
package app.connect.send;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.torrerel.air.walletcore.models.AccountMfa;
import app.torrerel.air.walletcore.models.MAccount;

import app.core.WalletEvent;
import app.core.ViewUtils;
import app.core.DensityUtils;

import app.wallet.WalletEventListener;
import app.wallet.WalletNetworkChangedEvent;
import app.wallet.AccountSelectedEvent;
import app.wallet.ApiBridge;

import app.core2.ActionConfig;

import app.permissions.LambdaDispatcher;

import activity.AccountRegistry;
import activity.AccountValuationCache;

import app.chain.view.AvatarView;
import app.chain.view.ImageContent;
import app.chain.view.UrlModel;

import app.ui3.ThemedConstraintLayout;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.BaseView;
import app.ui3.ConstraintEntry;
import app.ui3.ButtonType;
import app.ui3.ButtonStyle;

import app.ui4.InitialsAvatarView;
import app.ui4.BlurBackgroundView;
import app.ui4.ViewFactory;

import app.nav.DisplayedAccount;
import app.nav.BaseScreenController;
import app.nav.NavigationController;

import app.passcode.PasscodeConfirmScreen;
import app.passcode.CustomHeader;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.collections.CollectionsKt;

import androidx.core.graphics.Insets;

import localization.Strings;

import theme.ColorResolver;
import theme.ColorRole;

import v5.HeaderCell;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class MfaViewController extends BaseScreenController implements WalletEventListener {
    /**
     * Set only by the first showOverlayIfNeeded call and cleared in onDestroy, so being non-null
     * also marks that the views are already attached.
     */
    public Job initJob;
    public final Lazy infoRow;
    /**
     * Built from the address selected at construction time and handed out by createSubController.
     */
    public final DisplayedAccount session;
    public final String tag;
    public final Lazy actionButton;
    public final Lazy unlinkedLabel;
    public final Lazy linkRow;
    public final Lazy footerView;
    public final Lazy linkedLabel;
    public final Lazy contentContainer;
    public final Lazy hintLabel;
    public final Lazy contentView;
    /**
     * A fresh job is launched on every onDidAppear. It is cancelled and nulled in both
     * onWillDisappear and onDestroy, so at most one is tracked at a time.
     */
    public Job refreshJob;
    public final Lazy unlinkRow;
    public final Lazy headerIcon;
    public final Lazy title;
    /**
     * Holds the request ids and refresh flag that updateAccountState reads, and is bound to the
     * address selected at construction.
     */
    public final MfaRepository mfaState;
    public final Lazy navBar2;
    public final Lazy balanceRow;
    public final Lazy telegramRow;
    public final Lazy userCard;

    /**
     * Each Lazy defers building its view until its first getValue call, so nothing is inflated
     * until showOverlayIfNeeded or a getter needs it. The factories that receive this can reach
     * the controller's other views when they run.
     */
    public MfaViewController(Context context) {
        super(context);
        this.tag = "MfaVC";
        String addr = AccountRegistry.selectedAddress();
        this.session = new DisplayedAccount(addr, AccountRegistry.PUSHED_TEMPORARY);
        String selectedAddr = AccountRegistry.selectedAddress();
        // Throws NullPointerException when no address is selected. The session above is built
        // before this check and accepts whatever selectedAddress returned.
        Objects.requireNonNull(selectedAddr);
        this.mfaState = new MfaRepository(selectedAddr);
        this.headerIcon = LazyKt.lazy(new ViewFactory(context, 21));
        this.title = LazyKt.lazy(new ViewFactory(context, 17));
        this.linkRow = LazyKt.lazy(new MfaLazyFactory(this, 2));
        this.unlinkRow = LazyKt.lazy(new MfaLazyFactory(this, 3));
        this.telegramRow = LazyKt.lazy(new MfaLazyFactory(this, 4));
        this.balanceRow = LazyKt.lazy(new MfaLazyFactory(this, 5));
        this.infoRow = LazyKt.lazy(new MfaLazyFactory(this, 6));
        this.footerView = LazyKt.lazy(new ViewFactory(context, 18));
        this.userCard = LazyKt.lazy(new ViewFactory(context, 19));
        this.hintLabel = LazyKt.lazy(new ViewFactory(context, 20));
        this.actionButton = LazyKt.lazy(new ConnectViewFactory(context, this, 1));
        this.unlinkedLabel = LazyKt.lazy(new ConnectViewFactory(context, this, 2));
        this.linkedLabel = LazyKt.lazy(new ConnectViewFactory(context, this, 3));
        this.contentContainer = LazyKt.lazy(new ConnectViewFactory(context, this, 4));
        this.contentView = LazyKt.lazy(new MfaLazyFactory(this, 1));
        this.navBar2 = LazyKt.lazy(new ConnectViewFactory(context, this, 0));
    }

    @Override // app.nav.BaseScreenController
    public final DisplayedAccount createSubController() {
        return session;
    }

    @Override // app.nav.BaseScreenController
    public final String getTag() {
        return tag;
    }

    @Override // app.nav.BaseScreenController
    public final boolean isNavBarVisible() {
        return false;
    }

    @Override // app.nav.BaseScreenController
    public final boolean shouldAnimate() {
        return false;
    }

    public final BaseView getHintLabel() {
        return (BaseView) hintLabel.getValue();
    }

    public final ConstraintAnchorTarget getActionButton() {
        return (ConstraintAnchorTarget) actionButton.getValue();
    }

    public final ConstraintEntry getContentView() {
        return (ConstraintEntry)contentView.getValue();
    }

    public final BaseView getTitleLabel() {
        return (BaseView)title.getValue();
    }

    /**
     * Top margin is small spacing in dp plus tab bar height plus top inset, and bottom margin is
     * small spacing plus bottom inset. Content padding is then recomputed because insets may have
     * changed.
     */
    @Override
    public final void updateLayout() {
        super.updateLayout();
        getContainer().setConstraints(new ConnectConstraints(this, 0));
        ViewUtils.setMargins((ThemedConstraintLayout) contentContainer.getValue(), DensityUtils.dp(ActionConfig.SPACING_SMALL) + getTabBarHeight() + getTopInset(), 0, DensityUtils.dp(ActionConfig.SPACING_SMALL) + getBottomInset(), 0);
        updateInsets();
    }

    @Override
    public String getScreenName() {
        return "MfaVC";
    }

    @Override
    public final void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        if (initJob != null) {
            return; // the views are set up once; back on this screen, onDidAppear refreshes it
        }
        showTitle("", true);
        showNavBar(64);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. A 0 dimension is a match-constraint size, so
        // these heights and the button width come only from the constraints applied after all four
        // views are added.
        getContainer().addView(getContentView(), new ConstraintLayout.LayoutParams(-1, 0));
        getContainer().addView((BlurBackgroundView) navBar2.getValue(), new ConstraintLayout.LayoutParams(-1, 0));
        getContainer().addView(getHintLabel(), new ConstraintLayout.LayoutParams(-1, -2));
        getContainer().addView(getActionButton(), new ConstraintLayout.LayoutParams(0, DensityUtils.dp(50)));
        getContainer().setConstraints(new ConnectConstraints(this, 6));
        updateInsets();
        // The callbacks are assigned before the load job is launched.
        mfaState.onSuccess = new ConnectConstraints(this, 2);
        mfaState.onError = new ConnectConstraints(this, 3);
        this.initJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MfaLoadBlock(this, null, 0));
        // A missing current account, chain map, "ton" entry or MFA record all collapse to null
        // here, which updateAccountState treats as not linked.
        MfaState stateSnapshot = mfaState.getState();
        MAccount account = AccountRegistry.CURRENT_ACCOUNT;
        AccountMfa mfa = null;
        Map<String, MAccount.AccountChain> map = account != null ? account.byChain : null;
        MAccount.AccountChain tonChain = map != null ? map.get("ton") : null;
        mfa = tonChain != null ? tonChain.mfa : null;

        updateAccountState(stateSnapshot, mfa);
        // Paired with ApiBridge.unregister in onDestroy. Without that pairing the destroyed
        // controller would keep receiving wallet events.
        ApiBridge.register(this);
        // Applies theme colours once at setup, and the same method re-applies them on later
        // updates.
        onUpdate();
    }

    @Override
    public final void onWillDisappear() {
        super.onWillDisappear();
        Job job = this.refreshJob;
        if (job != null) {
            // Cancelling with a null cause uses the default cancellation. Nulling the field
            // afterwards lets onDestroy skip an already cancelled job.
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        this.refreshJob = null;
    }

    @Override
    public final void onDidAppear() {
        super.onDidAppear();
        this.refreshJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MfaLoadBlock(this, null, 1));
    }

    @Override
    public final void onWalletEvent(WalletEvent event) {
        MAccount account;
        Map<String, MAccount.AccountChain> map;
        MAccount.AccountChain tonChain;
        // Only account selection and network changes re-evaluate the screen, because they can
        // change the chain MFA record and the balance. Every other event is ignored.
        boolean stableUpdate = (event instanceof AccountSelectedEvent) || (event instanceof WalletNetworkChangedEvent);
        if (stableUpdate) {
            MfaState currentState = this.mfaState.getState();
            AccountMfa mfa = null;
            account = AccountRegistry.CURRENT_ACCOUNT;
            map = account != null ? account.byChain : null;
            tonChain = map != null ? map.get("ton") : null;
            mfa = tonChain != null ? tonChain.mfa : null;

            updateAccountState(currentState, mfa);
        }
    }

    @Override
    public final void onDestroy() {
        Job job = this.refreshJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        this.refreshJob = null;
        Job job2 = this.initJob;
        if (job2 != null) {
            job2.cancel((java.util.concurrent.CancellationException) null);
        }
        this.initJob = null;
        // Unregistering happens before super.onDestroy, after both jobs are cancelled.
        ApiBridge.unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onUpdate() {
        getContainer().setBackgroundColor(ColorResolver.resolve(ColorRole.SecondaryBackground));
        getContentView().setBackgroundColor(ColorResolver.resolve(ColorRole.SecondaryBackground));
        getTitleLabel().setTextColor(ColorResolver.resolve(ColorRole.PrimaryText));
        ((HeaderCell) footerView.getValue()).refresh();
    }

    /**
     * Top padding is 64dp plus the system bar top inset, or 0 without a navigation controller.
     * Bottom padding is 40dp plus computeBottomInset plus the button height plus large spacing, so
     * content can scroll clear of the button.
     */
    public final void updateInsets() {
        NavigationController navigationController = this.navigationController;
        Insets systemBars;
        int topInset;
        if (navigationController != null && (systemBars = navigationController.getSystemBars()) != null) {
            topInset = systemBars.top;
        } else {
            topInset = 0;
        }
        getContentView().setPadding(0, DensityUtils.dp(64) + topInset, 0, DensityUtils.dp(40) + computeBottomInset() + getActionButton().getButtonHeight() + ((int) DensityUtils.dpF(ActionConfig.SPACING_LARGE)));
    }

    /**
     * Takes the larger of the system bar bottom and the keyboard bottom, then adds 16dp. For
     * example, a 48px bar with a 600px keyboard gives 600 + dp(16), and with the keyboard hidden
     * (0) it gives 48 + dp(16).
     */
    public final int computeBottomInset() {
        int inset = DensityUtils.dp(16);
        NavigationController navigationController = this.navigationController;
        Insets systemBars;
        int bottomSafe;
        if (navigationController != null && (systemBars = navigationController.getSystemBars()) != null) {
            bottomSafe = systemBars.bottom;
        } else {
            bottomSafe = 0;
        }
        NavigationController navigationController2 = this.navigationController;
        return Math.max(bottomSafe, navigationController2 != null ? navigationController2.getImeInsetBottom() : 0) + inset;
    }

    public final IconLabelView createSheet(Integer icon, String label) {
        return new IconLabelView(this.context, icon, Strings.translate(label));
    }

    /**
     * The account counts as linked exactly when mfaInfo is non-null. The balance is the "toncoin"
     * entry from the valuation cache, falling back to zero when there is no address, no cached
     * positions or no entry. hasTon is true once that balance reaches MfaRepository.MIN_TON, with
     * equality counting.
     */
    public final void updateAccountState(MfaState state, AccountMfa mfaInfo) {
        MfaState mfaState = state;
        boolean isLinked = mfaInfo != null;

        String addr = AccountRegistry.selectedAddress();
        Object obj = null;
        java.math.BigInteger balance = null;
        java.math.BigInteger bigIntegerZero = java.math.BigInteger.ZERO;

        if (addr != null) {
            ConcurrentHashMap<String, BigInteger> assets = AccountValuationCache.positionsFor(addr);
            if (assets != null) {
                balance = assets.get("toncoin");
            }
            obj = balance;
            if (obj == null) {
                obj = bigIntegerZero;
            }
            balance = (BigInteger)obj;
        } else {
            balance = bigIntegerZero;
        }

        boolean hasTon = balance.compareTo(MfaRepository.MIN_TON) >= 0;

        ((ThemedConstraintLayout) linkedLabel.getValue()).setVisibility(isLinked ? View.VISIBLE : View.GONE);
        ((ThemedConstraintLayout) unlinkedLabel.getValue()).setVisibility(isLinked ? View.GONE : View.VISIBLE);

        // The user card is refilled only when a user is present. Otherwise it keeps whatever it
        // showed before.
        if (mfaInfo != null && mfaInfo.getUser() != null) {
            AccountHeaderView headerView = (AccountHeaderView) userCard.getValue();
            AccountMfa.User user = mfaInfo.getUser();

            AvatarView avatar = headerView.avatar;
            ViewGroup frame = headerView.avatarFrame;
            BaseView subtitle = headerView.subtitleText;

            headerView.titleText.setText(user.getName());
            String uname = user.getUsername();
            // An empty or null username gives null text and hides the subtitle. Otherwise it shows
            // "@" plus the name, so "alice" becomes "@alice".
            subtitle.setText(uname != null && uname.length() > 0 ? "@" + uname : null);
            subtitle.setVisibility((uname != null && uname.length() > 0) ? View.VISIBLE : View.GONE);

            // Replace the previous initials badge with one for the current user
            InitialsAvatarView badge = headerView.badge;
            // Removing the previous badge keeps repeated calls from stacking badges. The new one
            // goes in at index 0, so it sits beneath the frame's other children.
            if (badge != null) frame.removeView(badge);

            InitialsAvatarView initialsBadge = new InitialsAvatarView(headerView.getContext(), user);
            initialsBadge.setId(View.generateViewId());
            frame.addView(initialsBadge, 0,
                new FrameLayout.LayoutParams(DensityUtils.dp(40), DensityUtils.dp(40)));

            headerView.badge = initialsBadge;

            String avUrl = user.getAvatarUrl();
            if (avUrl != null) {
                avatar.setContent(new ImageContent(new UrlModel(avUrl), 0, 0, null, null, 62), null);
            } else {
                // Clearing the avatar stops a previous user's image staying in view when the
                // current user has no avatar URL.
                avatar.clear();
            }
        }

        ConstraintAnchorTarget aButton = getActionButton();

        String buttonLabelResId = "";
        // The label is chosen in priority order. A linked account always gets "Unlink Account".
        // Otherwise a pending install request with no candidate user yet, or enough TON, gives
        // "Connect Telegram", and anything else gives "Insufficient Balance".
        if (isLinked) {
            buttonLabelResId = Strings.translate("Unlink Account");
        } else if ((mfaState.installRequestId != null && mfaState.installCandidateUser == null) || hasTon) {
            buttonLabelResId = Strings.translate("Connect Telegram");
        } else {
            buttonLabelResId = Strings.translate("Insufficient Balance");
        }

        aButton.setText(buttonLabelResId);
        aButton.setType(isLinked ? ButtonType.INSTANCE : ButtonStyle.INSTANCE);

        // The button spins while a remove request is pending or the MFA record is refreshing.
        aButton.setLoading(mfaState.removeRequestId != null || mfaState.isRefreshingMfa);

        boolean isEnabled;
        // A refresh disables the button in every state. A linked account is enabled only while no
        // remove request is pending, and an unlinked one under the same condition that chose the
        // "Connect Telegram" label.
        if (mfaState.isRefreshingMfa) {
            isEnabled = false;
        } else {
            isEnabled = isLinked ? (mfaState.removeRequestId == null) : ((mfaState.installRequestId != null && mfaState.installCandidateUser == null) || hasTon);
        }

        // The attached-to-window flag is passed along with the new enabled value, then updateState
        // applies it.
        aButton.enabledState.set(isEnabled, aButton.isAttachedToWindow());
        aButton.updateState();

        // The hint turns red only when the account is unlinked and below MIN_TON, and it is hidden
        // entirely once linked.
        ColorRole policy = (isLinked || hasTon) ? ColorRole.SecondaryText : ColorRole.Red;
        getHintLabel().setTextColor(ColorResolver.resolve(policy));
        getHintLabel().setVisibility(isLinked ? View.GONE : View.VISIBLE);
    }

    /**
     * Presents a passcode confirmation screen headed by a card for the given user and the current
     * account. onSuccess and onPopup are handed to a LambdaDispatcher together with this
     * controller.
     */
    public final void showUserSheet(String title, AccountMfa.User user, boolean isSuccess, Function0 onPopup, Function2 onSuccess) {
        NavigationController navigationController = this.navigationController;
        ArrayList<BaseScreenController> viewControllers;
        BaseScreenController baseScreenController;
        // lastOrNull yields null for an empty stack, and a missing navigation controller also
        // yields null, so both cases fall through to the early return below.
        if (navigationController != null && (viewControllers = navigationController.getViewControllers()) != null) {
            baseScreenController = (BaseScreenController) CollectionsKt.lastOrNull(viewControllers);
        } else {
            baseScreenController = null;
        }
        // Only the topmost controller may present the sheet
        if (baseScreenController != this) {
            return;
        }

        Context context = this.context;
        MAccount currentAccount = AccountRegistry.CURRENT_ACCOUNT;
        AccountCardView card = new AccountCardView(context, title, user, currentAccount);

        CustomHeader header = new CustomHeader(card, title, false, isSuccess);
        LambdaDispatcher dispatcher = new LambdaDispatcher(onSuccess, onPopup, this);

        Context ctx = this.context;
        this.pushController(new PasscodeConfirmScreen(ctx, header, dispatcher, false, null, 56));
    }
}
