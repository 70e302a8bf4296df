package addaccount;

import app.camera.TaskRunner;
import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import app.core2.ActionConfig;
import app.nav.BaseScreenController;
import app.nav.Margin;
import app.nav.NavigationActivity;
import navigation.NavigationController;
import app.nav.SheetConfig;
import app.ui3.ConstraintEntry;
import app.ui3.ThemedConstraintLayout;
import activity.AccountRegistry;
import accountpopup.ViewFactory;
import il.l_2;
import localization.Strings;
import networks.Network;
import theme.ColorResolver;
import theme.ColorRole;
import models.Tab;
import models.TabMode;
import views.Tab2;

import android.content.Context;
import android.view.View;

import com.tonorganizationae.wallet.R;

public final class AddAccountOptionsScreen extends BaseScreenController {
    public final Network network;
    public final boolean isImportFlow;
    public final Tab2 ledgerOption;
    public final Tab2 secretOption;
    public final Tab2 viewOption;
    public final String screenTag;
    public final boolean isAddWallet;
    public final l_2 headerAction;
    public final boolean canAddLedger;
    public final boolean isEnabled;
    public final l_2 contentAction;
    public final l_2 footerViewAction;
    public final l_2 footerActionItem;
    public final l_2 spacerFactory;
    public final l_2 scrollView;
    public final l_2 rootLayout;
    public Integer titleRes;

    /**
     * The options differ by flow. Adding a wallet (not import) shows "Add Wallet", and Ledger is
     * allowed only then and only if accounts already exist.
     */
    public AddAccountOptionsScreen(Context ctx, Network network, boolean isImportFlow) {
        wl.i.f(ctx, "context");
        wl.i.f(network, "network");
        super(ctx);
        String tag = "AddAccountOptions";
        this.network = network;
        this.isImportFlow = isImportFlow;
        this.screenTag = tag;

        this.isAddWallet = !isImportFlow;
        // The same import flag also decides whether navigateForward replaces the root or pushes
        // onto the stack.
        this.canAddLedger = !isImportFlow && AccountRegistry.hasAccounts();

        OptionAction headerActionItem = new OptionAction(ctx, this, 2);
        this.headerAction = new l_2(headerActionItem);

        OptionAction contentActionItem = new OptionAction(ctx, this, 3);
        this.contentAction = new l_2(contentActionItem);

        OptionAction footerViewActionItem = new OptionAction(ctx, this, 4);
        this.footerViewAction = new l_2(footerViewActionItem);

        ViewFactory spacerFactoryItem = new ViewFactory(ctx, 10);
        this.spacerFactory = new l_2(spacerFactoryItem);

        OptionAction footerActionItem = new OptionAction(ctx, this, 5);
        this.footerActionItem = new l_2(footerActionItem);

        // Secret Words option
        Tab2 secretOption = new Tab2(ctx, 50f);
        Tab payload = new Tab(
                TabMode.NONE,
                Integer.valueOf(R.drawable.ic_add_secret),
                Strings.localizedFormat(12, "%1$d Secret Words", "12/24"),
                Strings.localized("Restore wallet from 12 or 24 words"),
                false,
                null,
                64
        );
        OptionAction leftColActionItem = new OptionAction(this, ctx, 6);
        secretOption.bind(payload, null, true, false, true, leftColActionItem);
        this.secretOption = secretOption;

        // Ledger option
        Tab2 ledgerOption = new Tab2(ctx, 50f);
        Tab payload2 = new Tab(
                TabMode.NONE,
                Integer.valueOf(R.drawable.ic_add_ledger),
                Strings.localized("Ledger"),
                Strings.localized("Connect your hardware wallet"),
                false,
                null,
                64
        );
        OptionAction leftColActionItem2 = new OptionAction(this, ctx, 7);
        ledgerOption.bind(payload2, null, false, true, true, leftColActionItem2);
        this.ledgerOption = ledgerOption;

        // View Any Address option
        Tab2 viewOption = new Tab2(ctx, 50f);
        Tab payload3 = new Tab(
                TabMode.NONE,
                Integer.valueOf(R.drawable.ic_add_view),
                Strings.localized("View Any Address"),
                Strings.localized("Watch wallet in read-only mode"),
                false,
                null,
                64
        );
        OptionAction rightColActionItem = new OptionAction(this, ctx, 0);
        viewOption.bind(payload3, null, true, true, true, rightColActionItem);
        this.viewOption = viewOption;

        OptionAction scrollViewActionItem = new OptionAction(ctx, this, 1);
        this.scrollView = new l_2(scrollViewActionItem);

        RootLayoutFactory rootSetup = new RootLayoutFactory(this, 0);
        this.rootLayout = new l_2(rootSetup);

        this.isEnabled = true;
    }

    /**
     * With replaceRoot, the controller becomes the root of a new default sheet that is presented.
     * Otherwise it is pushed onto the top stack. If there is no top stack or it is animating, the
     * window is dismissed first and StateUpdater kind 1 continues the navigation. Nothing happens
     * without a window.
     */
    public static final void navigateTo(AddAccountOptionsScreen screen, boolean replaceRoot, BaseScreenController controller) {
        NavigationActivity window = screen.getWindow();
        if (window != null) {
            if (replaceRoot) {
                NavigationController stack = new NavigationController(window, SheetConfig.DEFAULT);
                stack.setRoot(controller);
                NavigationActivity.presentWithAnimation(window, stack, false, null, 6);
            } else {
                NavigationController top = (NavigationController) jl.o_2.O(window.navStack);
                if (top != null && !top.isAnimating()) {
                    NavigationController.push(top, controller, null, 2);
                } else {
                    NavigationActivity.dismissWithAnimation(window, null, new StateUpdater(screen, replaceRoot, controller, 1), 3);
                }
            }
        }
    }

    /**
     * Always dismisses the current sheet before navigating. Adding a wallet replaces the root, and
     * the import flow keeps the existing stack.
     */
    public static void navigateForward(AddAccountOptionsScreen screen, BaseScreenController controller) {
        boolean replaceRoot = !screen.isImportFlow;
        NavigationActivity window = screen.getWindow();
        if (window != null) {
            NavigationActivity.dismissWithAnimation(window, null, new StateUpdater(screen, replaceRoot, controller, 0), 3);
        }
    }

    @Override
    public final void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        String titleText = this.isAddWallet ? Strings.localized("Add Wallet") : Strings.localized("Import Wallet");
        // The network suffix is appended to the localized title, so each network gets its own
        // title text.
        showTitle(titleText.concat(this.network.displaySuffix()), true);
        showNavBar(64);
        Margin navBar = this.navBar;
        if (navBar != null) {
            Margin.refresh(navBar, null, 3);
        }
        // The root layout must be added to the container before constraints are set on it.
        getContainer().addView((ThemedConstraintLayout) this.rootLayout.getValue(), new h1.e_2(-1, -1));
        getContainer().setConstraints(new ConstraintSetup(this, 0));
        getContainer().post(new TaskRunner(27, this));
        onUpdate();
    }

    @Override
    public final void updateLayout() {
        super.updateLayout();
        View rootView = (ThemedConstraintLayout) this.rootLayout.getValue();
        rootView.setPaddingRelative(
                getTopInset(),
                DensityUtils.toPx(64) + (this.navBar != null ? this.navBar.getTopOffset() : 0),
                getBottomInset(),
                0
        );
        ((ConstraintEntry) this.scrollView.getValue()).setConstraints(new ConstraintSetup(this, 3));
    }

    @Override
    public final void onUpdate() {
        ViewExtensionsKt.setRoundedBackground(
                getContainer(),
                ColorResolver.resolve(ColorRole.SecondaryBackground),
                DensityUtils.toPxFloat(ActionConfig.cornerRadius),
                0.0f
        );
    }

    @Override
    public final Integer getTabIndex() {
        // Stays null unless titleRes is set elsewhere.
        Integer t = this.titleRes;
        return t == null ? null : t;
    }

    @Override
    public final String getTag() {
        return this.screenTag;
    }

    @Override
    public final boolean isBackEnabled() {
        // Back is always enabled, because isEnabled is only ever set to true.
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
