/*
 * Runs the backup step in which the user ticks the safety rules in order before the "Go to Words"
 * button works. The constructor builds the three rule checkboxes at once. The title, description,
 * go button, content layout and scroll container go to holders backed by ViewFactory and other
 * factories. showOverlayIfNeeded drops the controller below this one from the stack unless it is
 * an IntroScreen, then mounts the scroll container and installs the fill constraints and a scroll
 * listener. updateLayout re-applies padding and reruns LayoutConstraints kind 2 on the content
 * layout.
 */
package app.syvadex;

import app.session.ActionRunnable;

import android.content.Context;
import android.view.ViewGroup;

import app.ui.tabs.ConstraintSetUpdater;

import providers.ContextViewProvider;

import layout.ConstraintParams;
import app.core.DensityUtils;

import runtime.LazyHolder;

import java.util.ArrayList;

import app.ui3.ConstraintAnchorTarget;
import app.ui3.ConstraintEntry;
import app.ui3.ThemedConstraintLayout;

import app.intro.IntroScreen;

import text.PasscodeUtils;

import app.nav.BaseScreenController;

import app.nav.NavigationController;
import sheets.SheetScreen;
import components.SafetyRuleCheckBox;

import kotlin.jvm.internal.Intrinsics;

import chain.Chain;

import localization.Strings;

import app.display.TextFormatUtils;

import theme.ColorRole;
import theme.ThemeColors;

import androidx.core.graphics.Insets;

import collections.ListUtils2;

/**
 * Each of the four boolean getters returns a field that the constructor sets to true, and
 * shouldAnimate always returns false.
 */
public final class SyvaDexController extends SheetScreen {
    public final String backupTitle;
    public final LazyHolder contentLayout;
    public final LazyHolder descriptionView;
    public final LazyHolder goButton;
    public final boolean hasBackButton;
    public final boolean hasSafeArea;
    public final boolean hasTopBar;
    public final boolean isDismissible;
    public final Chain network;
    public final LazyHolder scrollContainer;
    /**
     * Localization keys of the rules, in display order. WordCheckListener uses this array's length
     * as the rule count.
     */
    public final String[] syvaDex;
    public final boolean showBackup;
    public final String subtitle2;
    public final LazyHolder titleView;
    public final String[] words;
    /**
     * Checkboxes built from syvaDex, one per key and in the same order. ViewFactory,
     * LayoutConstraints and WordCheckListener read this list.
     */
    public final ArrayList ruleViews;

    public SyvaDexController(Context context, Chain network, String[] words, boolean showBackup, String subtitle2) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(words, "words");
        this.network = network;
        this.words = words;
        this.showBackup = showBackup;
        this.subtitle2 = subtitle2;
        this.backupTitle = "Backup";
        this.hasTopBar = true;
        this.isDismissible = true;
        this.hasSafeArea = true;
        this.hasBackButton = true;
        ContextViewProvider titleProvider = new ContextViewProvider(context, 16);
        this.titleView = new LazyHolder(titleProvider);
        ContextViewProvider descriptionProvider = new ContextViewProvider(context, 17);
        this.descriptionView = new LazyHolder(descriptionProvider);
        this.syvaDex = new String[]{"$safety_rules_one", "$safety_rules_two", "$safety_rules_three"};
        ArrayList list = new ArrayList<>(3);
        int ruleIndex = 0;
        int position = 0;
        while (ruleIndex < 3) {
            String rule = syvaDex[ruleIndex];
            int nextPosition = position + 1;
            // Only the first rule starts enabled.
            SafetyRuleCheckBox checkBox = new SafetyRuleCheckBox(context, position == 0);
            Object strings = Strings.INSTANCE;
            // Each key is localized, trimmed and given bold markdown formatting before it becomes
            // the checkbox text.
            checkBox.setText(TextFormatUtils.applyBoldMarkdown(PasscodeUtils.trim(Strings.localize(rule)).toString()));
            list.add(checkBox);
            ruleIndex++;
            position = nextPosition;
        }
        this.ruleViews = list;
        // ViewFactory kind 1 backs the go button and kind 0 backs the content layout. The content
        // layout reads this controller's title, description, rule list and button.
        ViewFactory goButtonFactory = new ViewFactory(context, this, 1);
        this.goButton = new LazyHolder(goButtonFactory);
        ViewFactory layoutFactory = new ViewFactory(context, this, 0);
        this.contentLayout = new LazyHolder(layoutFactory);
        ActionRunnable scrollFactory = new ActionRunnable(24, this);
        this.scrollContainer = new LazyHolder(scrollFactory);
    }

    @Override
    public final boolean hasBottomSheet() {
        return this.hasTopBar;
    }

    @Override
    public final boolean isAnimated() {
        return this.hasSafeArea;
    }

    @Override
    public final boolean isCompact() {
        return this.isDismissible;
    }

    @Override
    public final boolean isNavBarVisible() {
        return this.hasBackButton;
    }

    @Override
    public final void onUpdate() {
        // Paints the container with the SecondaryBackground theme color; showOverlayIfNeeded calls
        // it after mounting the views.
        this.getContainer().setBackgroundColor(ThemeColors.getColor(ColorRole.SecondaryBackground));
    }

    @Override
    public final boolean shouldAnimate() {
        return false;
    }

    @Override
    public final String getTag() {
        return this.backupTitle;
    }

    @Override
    public final String getScreenName() {
        return "SyvaDex";
    }

    @Override
    public final void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        showTitle("", true);
        showNavigationBar(64);
        NavigationController navigationController = this.navigationController;
        ArrayList<BaseScreenController> viewControllers;
        BaseScreenController topController;
        // This screen is on the stack already: topController is the one below it (the step
        // before), null with no window or none below, and then nothing is dropped.
        if (navigationController != null && (viewControllers = navigationController.getViewControllers()) != null) {
            topController = (BaseScreenController) ListUtils2.getOrNull(viewControllers.size() - 2, viewControllers);
        } else {
            topController = null;
        }
        // The step before (the passcode) is dropped unless it is the IntroScreen.
        if (!(topController instanceof IntroScreen)) {
            NavigationController navigation = this.navigationController;
            if (navigation != null && topController != null) {
                // removePrevious gets the same index, size() - 2, read again from the stack. With
                // three controllers stacked it is 1.
                navigation.removePrevious(navigation.getViewControllers().size() - 2);
            }
        }
        ViewGroup container = getContainer();
        LazyHolder scrollLazy = scrollContainer;
        ConstraintEntry scrollView = (ConstraintEntry) scrollLazy.getValue();
        int topInset = 0;
        // Width and height 0 leave the scroll view's size to its constraints, which
        // LayoutConstraints kind 1 sets to fill the container. The width is capped at dp(600).
        ConstraintParams params = new ConstraintParams(0, 0);
        params.matchConstraintMaxWidth = DensityUtils.dp(600);
        container.addView(scrollView, params);
        getContainer().setConstraints(new LayoutConstraints(this, 1));
        int headerHeight = DensityUtils.dp(124);
        int baseThreshold = DensityUtils.dp(64) + headerHeight;
        NavigationController navigationController1 = this.navigationController;
        if (navigationController1 != null) {
            Insets systemBars = navigationController1.getSystemBars();
            if (systemBars != null) {
                topInset = systemBars.top;
            }
        }
        // The scroll listener's threshold is dp(64) plus dp(124) plus the top inset. With those at
        // 128, 248 and 60, it is 436.
        int threshold = baseThreshold + topInset;
        ((ConstraintEntry) scrollLazy.getValue()).setOnScrollChange(new ConstraintSetUpdater(threshold, 4, this));
        onUpdate();
    }

    @Override
    public final void updateLayout() {
        super.updateLayout();
        ((ConstraintEntry) this.scrollContainer.getValue()).setPaddingRelative(this.getTopInset(), 0, this.getBottomInset(), 0);
        ((ThemedConstraintLayout) this.contentLayout.getValue()).setConstraints(new LayoutConstraints(this, 2));
    }

    /**
     * Returns the button that ViewFactory kind 1 builds, through its holder. LayoutConstraints,
     * ViewFactory and WordCheckListener all reach the button this way.
     */
    public final ConstraintAnchorTarget getGoButton() {
        return (ConstraintAnchorTarget) this.goButton.getValue();
    }
}
