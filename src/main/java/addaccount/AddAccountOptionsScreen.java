/*
 * Builds the sheet for adding or importing an account on one chain. The constructor creates the
 * Secret Words, Ledger and View Any Address cards right away. The header, content, footer, spacer,
 * scroll view and root layout are lazy values that are built only on their first getValue call.
 * showOverlayIfNeeded sets the title and nav bar, attaches the root layout, applies constraints
 * and the rounded background, and posts a task to run after layout; updateLayout re-pads the root
 * and re-applies the scroll content's constraints. The two static helpers move to another
 * controller, either directly on the activity's navigation or after dismissing its top sheet and
 * handing the controller to a StateUpdater.
 */
package addaccount;

import app.camera.TaskRunner;
import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import app.core2.ActionConfig;
import app.nav.BaseScreenController;
import app.nav.Margin;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.SheetConfig;
import app.nav.DismissAnimation;
import app.nav.PresentAnimation;
import app.ui3.ConstraintEntry;
import app.ui3.ThemedConstraintLayout;
import activity.AccountRegistry;
import accountpopup.ViewFactory;
import kotlin.Lazy;
import localization.Strings;
import chain.Chain;
import theme.ColorResolver;
import theme.ColorRole;
import items.SettingsItem;
import items.SettingsItemKind;
import app.ui.info.InfoCardView;

import android.content.Context;
import android.view.View;

import com.tonorganizationae.wallet.R;

public final class AddAccountOptionsScreen extends BaseScreenController {
    public final Chain network;
    /**
     * Decides the title, isAddWallet and canAddLedger, and whether navigateForward replaces the
     * root: an import flow keeps it, an add flow replaces it.
     */
    public final boolean isImportFlow;
    public final InfoCardView ledgerOption;
    public final InfoCardView secretOption;
    public final InfoCardView viewOption;
    public final String screenTag;
    public final boolean isAddWallet;
    public final kotlin.Lazy headerAction;
    /**
     * True only outside the import flow and when AccountRegistry already holds accounts; for
     * example, adding with no accounts gives false.
     */
    public final boolean canAddLedger;
    public final boolean isEnabled;
    public final kotlin.Lazy contentAction;
    public final kotlin.Lazy footerViewAction;
    public final kotlin.Lazy footerActionItem;
    public final kotlin.Lazy spacerFactory;
    public final kotlin.Lazy scrollView;
    public final kotlin.Lazy rootLayout;
    /**
     * Starts null; getTabIndex returns it unchanged.
     */
    public Integer titleRes;
    /** The container's measured height, taken once it is laid out (TaskRunner kind 27). */
    public int contentHeight;

    /**
     * super(ctx) runs first, then the Kotlin null checks reject a null context or network with an
     * exception before any field is assigned.
     */
    public AddAccountOptionsScreen(Context ctx, Chain network, boolean isImportFlow) {
        super(ctx);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(network, "network");
        String tag = "AddAccountOptions";
        this.network = network;
        this.isImportFlow = isImportFlow;
        this.screenTag = tag;

        this.isAddWallet = !isImportFlow;
        this.canAddLedger = !isImportFlow && AccountRegistry.hasAccounts();

        // Each lazy wraps an OptionAction initializer with its own kind and runs it at most once,
        // on the first getValue, so no header, content or footer view exists until something reads
        // it.
        OptionAction headerActionItem = new OptionAction(ctx, this, 2);
        this.headerAction = kotlin.LazyKt.lazy(headerActionItem);

        OptionAction contentActionItem = new OptionAction(ctx, this, 3);
        this.contentAction = kotlin.LazyKt.lazy(contentActionItem);

        OptionAction footerViewActionItem = new OptionAction(ctx, this, 4);
        this.footerViewAction = kotlin.LazyKt.lazy(footerViewActionItem);

        ViewFactory spacerFactoryItem = new ViewFactory(ctx, 10);
        this.spacerFactory = kotlin.LazyKt.lazy(spacerFactoryItem);

        OptionAction footerActionItem = new OptionAction(ctx, this, 5);
        this.footerActionItem = kotlin.LazyKt.lazy(footerActionItem);

        // Secret Words option
        InfoCardView secretOption = new InfoCardView(ctx, 50f);
        SettingsItem payload = new SettingsItem(
                SettingsItemKind.NONE,
                Integer.valueOf(R.drawable.ic_add_secret),
                Strings.localizedFormat(12, "%1$d Secret Words", "12/24"),
                Strings.localized("Restore wallet from 12 or 24 words"),
                false,
                null
        );
        // The card's click handler is an OptionAction of kind 6; the Ledger and View cards get
        // kinds 7 and 0, with the screen passed first rather than the context.
        OptionAction leftColActionItem = new OptionAction(this, ctx, 6);
        secretOption.configure(payload, null, true, false, true, leftColActionItem);
        this.secretOption = secretOption;

        // Ledger option
        InfoCardView ledgerOption = new InfoCardView(ctx, 50f);
        SettingsItem payload2 = new SettingsItem(
                SettingsItemKind.NONE,
                Integer.valueOf(R.drawable.ic_add_ledger),
                Strings.localized("Ledger"),
                Strings.localized("Connect your hardware wallet"),
                false,
                null
        );
        OptionAction leftColActionItem2 = new OptionAction(this, ctx, 7);
        ledgerOption.configure(payload2, null, false, true, true, leftColActionItem2);
        this.ledgerOption = ledgerOption;

        // View Any Address option
        InfoCardView viewOption = new InfoCardView(ctx, 50f);
        SettingsItem payload3 = new SettingsItem(
                SettingsItemKind.NONE,
                Integer.valueOf(R.drawable.ic_add_view),
                Strings.localized("View Any Address"),
                Strings.localized("Watch wallet in read-only mode"),
                false,
                null
        );
        OptionAction rightColActionItem = new OptionAction(this, ctx, 0);
        viewOption.configure(payload3, null, true, true, true, rightColActionItem);
        this.viewOption = viewOption;

        OptionAction scrollViewActionItem = new OptionAction(ctx, this, 1);
        this.scrollView = kotlin.LazyKt.lazy(scrollViewActionItem);

        // The root layout factory gets this screen, so reading rootLayout can also pull in the
        // other lazy views it needs.
        RootLayoutFactory rootSetup = new RootLayoutFactory(this, 0);
        this.rootLayout = kotlin.LazyKt.lazy(rootSetup);

        // Never changed after this point, so getCanGoBack always reports true.
        this.isEnabled = true;
    }

    public static final void navigateTo(AddAccountOptionsScreen screen, boolean replaceRoot, BaseScreenController controller) {
        // The screen's own navigation is gone once its sheet is dismissed: its activity is the context.
        NavigationActivity window = screen.context instanceof NavigationActivity ? (NavigationActivity) screen.context : null;
        // When the context is not a NavigationActivity, the call does nothing and the controller
        // is never shown.
        if (window != null) {
            if (replaceRoot) {
                // Replacing the root wraps the controller in a new navigation stack with default
                // sheet settings and presents it over the activity.
                NavigationController stack = new NavigationController(window, SheetConfig.DEFAULT);
                stack.setRoot(controller);
                window.presentNavigation(stack, PresentAnimation.DEFAULT, true, null);
            } else {
                // lastOrNull gives the topmost navigation, or null when navStack is empty.
                NavigationController top = (NavigationController) kotlin.collections.CollectionsKt.lastOrNull(window.navStack);
                // A push is only made on a stack that exists and is not animating; otherwise the
                // top sheet is dismissed first and a kind 1 StateUpdater, holding the same screen,
                // flag and controller, runs as the completion.
                if (top != null && !top.isAnimating()) {
                    top.push(controller, true, null);
                } else {
                    window.dismissTopNavigation(DismissAnimation.DEFAULT, true, new StateUpdater(screen, replaceRoot, controller, 1));
                }
            }
        }
    }

    /**
     * Looks up the activity through the screen's window rather than its context, and always
     * dismisses the top sheet first. A kind 0 StateUpdater then gets replaceRoot set to true for
     * an add flow and false for an import flow. Without a window, nothing happens.
     */
    public static void navigateForward(AddAccountOptionsScreen screen, BaseScreenController controller) {
        boolean replaceRoot = !screen.isImportFlow;
        NavigationActivity window = screen.getWindow() != null ? screen.getWindow().getActivity() : null;
        if (window != null) {
            window.dismissTopNavigation(DismissAnimation.DEFAULT, true, new StateUpdater(screen, replaceRoot, controller, 0));
        }
    }

    @Override
    public final void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        // The network suffix is appended to the localized title; for example, an add flow shows
        // "Add Wallet" followed by network.displaySuffix().
        String titleText = this.isAddWallet ? Strings.localized("Add Wallet") : Strings.localized("Import Wallet");
        showTitle(titleText.concat(this.network.displaySuffix()), true);
        showNavBar(64);
        Margin navBar = getNavBar();
        if (navBar != null) {
            navBar.update(null, true);
        }
        // -1 by -1 is MATCH_PARENT in both directions. The root must be in the container before
        // setConstraints runs, so the constraint setup can refer to it.
        getContainer().addView((ThemedConstraintLayout) this.rootLayout.getValue(), new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-1, -1));
        getContainer().setConstraints(new ConstraintSetup(this, 0));
        // Posting puts the task on the view's message queue, so it runs after the current layout
        // pass rather than now.
        getContainer().post(new TaskRunner(27, this));
        // Applies the background once at first show; later calls of onUpdate repaint it.
        onUpdate();
    }

    @Override
    public final void updateLayout() {
        super.updateLayout();
        // The top padding is 64 passed through DensityUtils.toPx plus the nav bar's top padding;
        // for example, a toPx result of 128 and a padding of 24 give 152. The scroll view's first
        // child must be a ThemedConstraintLayout, or the cast below throws.
        View rootView = (ThemedConstraintLayout) this.rootLayout.getValue();
        rootView.setPaddingRelative(
                getTopInset(),
                DensityUtils.toPx(64) + (getNavBar() != null ? getNavBar().getPaddingTop() : 0),
                getBottomInset(),
                0
        );
        ((ThemedConstraintLayout) ((ConstraintEntry) this.scrollView.getValue()).getChildAt(0)).setConstraints(new ConstraintSetup(this, 3));
    }

    @Override
    public final void onUpdate() {
        // Repaints the container with the SecondaryBackground colour and the shared corner radius
        // converted to pixels, using 0 for the last argument.
        ViewExtensionsKt.setRoundedBackground(
                getContainer(),
                ColorResolver.resolve(ColorRole.SecondaryBackground),
                DensityUtils.toPxFloat(ActionConfig.cornerRadius),
                0.0f
        );
    }

    @Override
    public final Integer getTabIndex() {
        // Null whenever titleRes was never set.
        Integer t = this.titleRes;
        return t == null ? null : t;
    }

    @Override
    public final String getScreenName() {
        return this.screenTag;
    }

    @Override
    public final boolean getCanGoBack() {
        return this.isEnabled;
    }

    @Override
    public final boolean shouldAnimate() {
        return false;
    }

    @Override
    public final boolean hasTabIndex() {
        return false;
    }
}
