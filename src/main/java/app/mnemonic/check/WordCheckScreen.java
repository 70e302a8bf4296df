/*
 * Runs a word-check step for one chain. It keeps the given word array, a candidate list with a
 * mutable copy of it, an empty selection list and a hidden red error label. Its header, body,
 * content and scroll views are built lazily by factories keyed by an index. showOverlayIfNeeded
 * mounts the scroll view and its constraints, updateLayout re-pads it and lays out the content,
 * and onUpdate paints the background. As an account listener, it reacts to a finalized account by
 * pushing a further step or by finishing, and it sends failures to whichever controller is on top.
 */
package app.mnemonic.check;

import android.content.Context;
import android.view.ViewGroup;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.MEnvironmentVariables;

import app.ui.tabs.ConstraintSetUpdater;

import app.state.PasscodeRequestState;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;
import app.wallet.ui2.WalletFeedback;

import app.core.CheckSource;
import app.core.DensityUtils;

import app.wallet.WalletSetup;
import app.wallet.ApiBridge;

import kotlin.Lazy;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.ui3.ThemedConstraintLayout;
import app.ui3.BaseView;
import app.ui3.ConstraintEntry;

import app.nav.NavigationActivity;
import app.nav.BaseScreenController;
import app.nav.Margin;
import app.nav.NavigationController;
import app.nav.DismissAnimation;

import app.ui4.IllustratedView;

import localization.Strings;

import theme.ColorRole;
import theme.ThemeColors;

import wallet.ErrorCode;

import app.state.AppState;

import flags.FlagsHolder;

import account.AccountIds;

import chain.Chain;

import account.AccountListener;

import app.layout.NavigationOptions;

import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams;

public final class WordCheckScreen extends BaseScreenController implements AccountListener {
    public final Chain network;
    public final String[] words;
    public final List candidates;
    public final CheckSource source;
    public final String tag;
    public final boolean swipeEnabled;
    public final kotlin.Lazy headerLazy;
    public final boolean hasBackButton;
    public final BaseView errorLabel;
    public final ArrayList shuffledWords;
    public final kotlin.Lazy contentLazy;
    public final ArrayList selectedWords;
    public final boolean backEnabled;
    public final kotlin.Lazy bodyLazy;
    public final kotlin.Lazy scrollLazy;

    public WordCheckScreen(Context context, Chain chain, String[] strArr, List list, CheckSource checkSource) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(chain, "network");
        Intrinsics.checkNotNullParameter(strArr, "words");
        this.network = chain;
        this.words = strArr;
        this.candidates = list;
        this.source = checkSource;
        this.tag = "WordCheck";
        this.hasBackButton = true;
        // Each factory gets this screen and an index that picks which view it builds. A lazy runs
        // its factory on the first getValue, so these views are not built in the constructor.
        this.headerLazy = kotlin.LazyKt.lazy(new MnemonicCheckViewFactory(this, 0));
        this.swipeEnabled = true;
        this.backEnabled = true;
        this.bodyLazy = kotlin.LazyKt.lazy(new WordPickerFactory(context, this, 0));
        BaseView baseView = new BaseView(context);
        baseView.setTextStyle(FontLoader.scaledSize(16.0f), FontWeight.Medium);
        Strings strings = Strings.instance;
        // The text is localized through Strings.get. Gravity 17 is Gravity.CENTER. The label
        // starts fully transparent, so it takes layout space but stays unseen until its alpha is
        // raised.
        baseView.setText(Strings.get("Words don’t match, please try again."));
        baseView.setGravity(17);
        baseView.setTextColor(ColorRole.Red);
        baseView.setAlpha(0.0f);
        this.errorLabel = baseView;
        this.selectedWords = new ArrayList();
        // toMutableList returns a new list, so changes to shuffledWords leave the caller's
        // candidate list unchanged.
        this.shuffledWords = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) list);
        this.contentLazy = kotlin.LazyKt.lazy(new WordPickerFactory(context, this, 1));
        this.scrollLazy = kotlin.LazyKt.lazy(new MnemonicCheckViewFactory(this, 3));
    }

    public final boolean backEnabled() {
        return this.backEnabled;
    }

    public final IllustratedView getBodyView() {
        Object value = this.bodyLazy.getValue();
        return (IllustratedView) value;
    }

    public final ConstraintEntry getScrollView() {
        Object value = this.scrollLazy.getValue();
        return (ConstraintEntry) value;
    }

    @Override
    public final boolean hasBottomSheet() {
        // Returns hasBackButton, which the constructor fixes to true.
        return this.hasBackButton;
    }

    @Override
    public final boolean isBlurEnabled() {
        // Returns swipeEnabled, which is always true.
        return this.swipeEnabled;
    }

    @Override
    public final boolean isInteractive() {
        // Returns true only when there is no bottom inset and a loaded environment reports an app
        // env other than "production". A null environment gives false.
        if (!getHasBottomInset()) {
            kotlin.Lazy flags = FlagsHolder.flags;
            MEnvironmentVariables variables = AppState.environment;
            if (variables != null && !Intrinsics.areEqual(variables.getAppEnv(), "production")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onAccountFinalized(MAccount mAccount, int i10) {
        // An index at or past the current count of account ids pushes a further step instead of
        // finishing. With two ids, i10 = 2 pushes NavigationOptions(2, ...), while i10 = 1 takes
        // the finishing path below.
        if (AccountIds.accountIds(null).length <= i10) {
            NavigationOptions navigationOptions = new NavigationOptions(i10, getContext(), true);
            MnemonicCheckViewFactory completion = new MnemonicCheckViewFactory(this, 1);
            NavigationController window = getWindow();
            // With no window the push is skipped, and the method still returns without finishing.
            if (window != null) {
                window.push(navigationOptions, true, completion);
            }
            return;
        }
        ApiBridge apiBridge = ApiBridge.instance;
        // The API bridge is configured before the created-wallet feedback is shown. The top
        // navigation is then dismissed, and checkNotNull throws if the screen has no navigation
        // activity.
        ApiBridge.configure(WalletSetup.instance);
        WalletFeedback.showWalletCreated(this, mAccount);
        NavigationActivity navigationActivity = getNavigationActivity();
        Intrinsics.checkNotNull(navigationActivity);
        navigationActivity.dismissTopNavigation(DismissAnimation.DEFAULT, true, null);
    }

    @Override
    public final void onFailure(ErrorCode errorCode) {
        NavigationController window = getWindow();
        ArrayList<BaseScreenController> list;
        BaseScreenController topController;
        // The top controller is the last one in the window's stack. It is null when there is no
        // window or no stack, which also counts as this screen not being on top.
        if (window != null && (list = window.getViewControllers()) != null) {
            topController = (BaseScreenController) CollectionsKt.lastOrNull(list);
        } else {
            topController = null;
        }
        // When another controller sits above this one, the error goes to that controller instead,
        // so only the visible screen handles it. With no window, nothing happens.
        if (!Intrinsics.areEqual(topController, this)) {
            NavigationController window2 = getWindow();
            if (window2 != null) {
                ArrayList<BaseScreenController> list2 = window2.getViewControllers();
                if (list2 != null) {
                    BaseScreenController lastController = (BaseScreenController) CollectionsKt.lastOrNull(list2);
                    if (lastController != null) {
                        lastController.onFailure(errorCode);
                    }
                }
            }
            return;
        }
        // Only the top-most screen runs the base handling and hides its progress bar.
        super.onFailure(errorCode);
        getContainer().hideProgressBar();
    }

    @Override
    public final String getScreenName() {
        return this.tag;
    }

    @Override
    public final void onUpdate() {
        getContainer().setBackgroundColor(ThemeColors.resolve(ColorRole.SecondaryBackground));
    }

    @Override
    public final boolean shouldAnimate() {
        return false;
    }

    @Override
    public final void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        showTitle("", true);
        showNavBar(64);
        CheckSource checkSource = this.source;
        PasscodeRequestState passcodeRequestState = checkSource instanceof PasscodeRequestState ? (PasscodeRequestState) checkSource : null;
        // The nav bar margin is changed only when the source is a PasscodeRequestState whose
        // required flag is false.
        if (passcodeRequestState != null && !passcodeRequestState.required) {
            Margin margin = getNavBar();
            if (margin != null) {
                Margin.apply(margin, null, 3);
            }
        }
        // The scroll view is added fully transparent.
        getScrollView().setAlpha(0.0f);
        ViewGroup container = getContainer();
        ConstraintEntry scrollView = getScrollView();
        // In ConstraintLayout, a width and height of 0 mean match-constraint, so the constraints
        // set below size the view, capped at 600dp wide. The lazy scroll view is the same instance
        // every time, and addView rejects a child that already has a parent, so this mounting must
        // happen only once per screen.
        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams constraintParams = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(0, 0);
        constraintParams.matchConstraintMaxWidth = DensityUtils.dpToPx(600);
        container.addView(scrollView, constraintParams);
        getContainer().setConstraints(new ConstraintsApplier(this, 1));
        getScrollView().setOnScrollChange(new ConstraintSetUpdater(DensityUtils.dpToPx(199), 10, this));
        // Applies the secondary background after the views are mounted.
        onUpdate();
    }

    /** A plain re-check of the words ends here: the check is closed and nothing is created. */
    public final void resetIdle() {
        NavigationController window = getWindow();
        if (window != null) {
            window.dismiss();
        }
    }

    @Override
    public final void updateLayout() {
        super.updateLayout();
        ConstraintEntry scrollView = getScrollView();
        // The horizontal padding follows the current start and end insets on every layout pass.
        // The first call also builds the content view through its lazy.
        scrollView.setPaddingRelative(startInset(), 0, endInset(), 0);
        ((ThemedConstraintLayout) this.contentLazy.getValue()).setConstraints(new ConstraintsApplier(this, 0));
    }

    public final boolean hasBackButtonEnabled() {
        return this.hasBackButton;
    }
}
