/*
 * A screen where the user types a recovery phrase or a private key to import a wallet. Views and
 * the ActionListener presenter are created lazily on first use. showOverlayIfNeeded adds the
 * scroll content, and layoutWordFields and updateLayout arrange the word fields in two columns.
 * submitMnemonic reads the fields, validates them and hands the words to the presenter while a
 * loading state is shown. importWallet either pushes a passcode screen or starts the presenter,
 * and onFailure clears the loading state after showing an error dialog.
 */
package app.wallet.importer;

import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.LazyKt;
import kotlin.Lazy;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import app.animation2.DispatchCallback;
import segmented.SegmentedControl;
import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import app.core2.DialogUtils;
import app.display.DisplayConfig;
import accountpopup.ViewFactory;
import app.intro.IntroScreen;
import localization.Strings;
import app.layout.OffsetConstraints;
import app.mnemonic.WordList;
import app.nav.BaseScreenController;
import app.nav.Margin;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import addaccount.LayoutSetup;
import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;
import app.ui.notice.NoticeView;
import app.ui.tabs.ConstraintSetUpdater;
import app.ui3.BaseView;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.ConstraintEntry;
import app.ui3.DomainInputView;
import app.ui3.GuardedType;
import app.ui3.ThemedConstraintLayout;
import chain.Chain;
import image.cache.CacheRunnable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import ui.passcode.PasscodeScreen;
import wallet.ErrorCode;

public final class ImportWalletScreen extends BaseScreenController implements GuardedType {
    /**
     * The field that last received focus. updateLayout uses it to scroll that field back into view
     * after a layout change.
     */
    public DomainInputView focusedField;
    public final Chain network;
    /**
     * When null, importWallet asks for a passcode first; otherwise it is passed to presenter.start
     * as the name argument.
     */
    public final String sourceKey;
    public final String screenName = "ImportWallet";
    public final boolean isTopLevel = true;
    public final Lazy importPresenter = LazyKt.lazy(new LayoutSetup(this, 4));
    public final boolean isDismissable = true;
    public final Lazy headerView;
    public final Lazy titleLabel;
    public final Lazy subtitleLabel;
    public final Lazy actionButton;
    /**
     * The number of fields shown and the exact number of words submitMnemonic requires.
     * layoutWordFields gives each column half of it, so the default 24 makes two columns of 12.
     */
    public int wordCount = 24;
    public final Lazy toggle;
    public final Lazy loadingButton;
    public final Lazy scrollHelper;
    /**
     * All word input fields in order. It may hold more than wordCount, and layoutWordFields hides
     * the extras.
     */
    public final ArrayList wordFields;
    public final Lazy wordContainer;
    public final Lazy scrollView;
    public final boolean hasAnimation = true;

    public ImportWalletScreen(Context context, Chain network, String sourceKey) {
        super(context);
        this.network = network;
        this.sourceKey = sourceKey;
        this.headerView = LazyKt.lazy(new ViewFactory(context, 27));
        this.titleLabel = LazyKt.lazy(new ViewFactory(context, 28));
        this.subtitleLabel = LazyKt.lazy(new ViewFactory(context, 29));
        this.actionButton = LazyKt.lazy(new ScreenContentFactory(context, this, 3));
        this.toggle = LazyKt.lazy(new ScreenContentFactory(context, this, 4));
        this.loadingButton = LazyKt.lazy(new ScreenContentFactory(context, this, 0));
        this.scrollHelper = LazyKt.lazy(new ScreenContentFactory(context, this, 1));
        this.wordFields = new ArrayList();
        this.wordContainer = LazyKt.lazy(new ScreenContentFactory(context, this, 2));
        this.scrollView = LazyKt.lazy(new LayoutSetup(this, 1));
    }

    @Override
    public final void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        showTitle("", true);
        showNavBar(64);
        NavigationController navigationController = this.navigationController;
        ArrayList<BaseScreenController> viewControllers;
        BaseScreenController baseScreenController;
        // The stack root is checked so that the margin is adjusted only when this screen was not
        // reached from the intro flow.
        if (navigationController != null && (viewControllers = navigationController.getViewControllers()) != null) {
            baseScreenController = (BaseScreenController) CollectionsKt.firstOrNull(viewControllers);
        } else {
            baseScreenController = null;
        }
        if (!(baseScreenController instanceof IntroScreen)) {
            Margin margin = this.margin;
            if (margin != null) {
                Margin.apply(margin, null, 3);
            }
        }
        ViewGroup container = getContainer();
        ConstraintEntry scrollContent = (ConstraintEntry) this.scrollView.getValue();
        int systemTop = 0;
        // A size of 0 inside a ConstraintLayout means match-constraint, so the constraints set
        // below decide the real size and the width is capped at 600dp.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
        params.matchConstraintMaxWidth = DensityUtils.dp(600);
        container.addView(scrollContent, params);
        getContainer().setConstraints(new LayoutConstraintsCallback(this, 4));
        int dp = DensityUtils.dp(96);
        // The scroll threshold is 96dp plus 64dp plus the system bar top inset. At density 1 with
        // a 24px status bar that gives 184px.
        int headerHeight = DensityUtils.dp(64) + dp;
        NavigationController navigationController2 = this.navigationController;
        if (navigationController2 != null) {
            Insets systemBars = navigationController2.getSystemBars();
            if (systemBars != null) {
                systemTop = systemBars.top;
            }
        }
        int top = headerHeight + systemTop;
        ((ConstraintEntry) this.scrollView.getValue()).setOnScrollChange(new ConstraintSetUpdater(top, 7, this));
        // Theme colors are applied once the content is attached, so the first frame uses the
        // current theme.
        onUpdate();
    }

    @Override
    public final boolean isCompact() {
        // Always true, because isTopLevel is never reassigned.
        return this.isTopLevel;
    }

    @Override
    public final void onWillDisappear() {
    }

    public final void layoutWordFields(ThemedConstraintLayout themedConstraintLayout) {
        // Integer division gives the row count per column, for example 24 / 2 = 12.
        int i = wordCount / 2;
        View window = this.navigationController;
        int width;
        // The navigation controller's width is used only when it is positive; otherwise
        // DisplayConfig.getItemMargin is the fallback width.
        if (window != null) {
            int windowWidth = window.getWidth();
            Integer valueOf = windowWidth;
            if (windowWidth <= 0) {
                valueOf = null;
            }
            if (valueOf != null) {
                width = valueOf;
            } else {
                width = DisplayConfig.getItemMargin();
            }
        } else {
            width = DisplayConfig.getItemMargin();
        }
        int maxWidth = DensityUtils.dp(600);
        // Width of one of the two word columns
        int columnWidth = ((width > maxWidth ? maxWidth : width) - getTopInset() - getBottomInset() - DensityUtils.dp(64) - DensityUtils.dp(16)) / 2;
        int i2 = 0;
        for (Object obj : wordFields) {
            int i3 = i2 + 1;
            // Overflow guard from Kotlin's indexed iteration; the index cannot go negative for a
            // list this size.
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            DomainInputView domainInputView = (DomainInputView) obj;
            // 0 is View.VISIBLE and 8 is View.GONE, so only the first wordCount fields take part
            // in the layout.
            domainInputView.setVisibility(i2 < wordCount ? 0 : 8);
            // 6 is IME_ACTION_DONE for the last visible field, and 5 is IME_ACTION_NEXT for all
            // others, so the keyboard moves field to field.
            domainInputView.getTextField().setImeOptions(i2 == wordCount - 1 ? 6 : 5);
            i2 = i3;
        }
        // The row count and the computed column width are handed to the constraint builder that
        // places the fields.
        themedConstraintLayout.setConstraints(new OffsetConstraints(this, i, columnWidth, 1));
    }

    public final boolean getIsDismissable() {
        return this.isDismissable;
    }

    public final ConstraintAnchorTarget getLoadingButton() {
        return (ConstraintAnchorTarget) this.loadingButton.getValue();
    }

    @Override
    public final void onUpdate() {
        View container = getContainer();
        List themeColors = ThemeColors.colors;
        container.setBackgroundColor(ColorResolver.resolve(ColorRole.SecondaryBackground));
        TextView title = (BaseView) titleLabel.getValue();
        ColorRole primaryText = ColorRole.PrimaryText;
        title.setTextColor(ColorResolver.resolve(primaryText));
        ((BaseView) subtitleLabel.getValue()).setTextColor(ColorResolver.resolve(primaryText));
        ViewExtensionsKt.setRippleBackground((BaseView) actionButton.getValue(), ColorResolver.resolve(ColorRole.TintRipple), DensityUtils.dpFloat(10.0f));
        getToggle().invalidate$ui_release();
        ViewExtensionsKt.setRoundedBackgroundWithOutline(getToggle(), ColorResolver.resolve(ColorRole.ThumbBackground), DensityUtils.dpFloat(19.0f), false);
    }

    public final boolean getHasAnimationEnabled() {
        return false;
    }

    public final SegmentedControl getToggle() {
        return (SegmentedControl) this.toggle.getValue();
    }

    public final void submitMnemonic() {
        // Only the visible fields are read; hidden extra fields are ignored even if they hold
        // text.
        Iterable iterable = CollectionsKt.take(this.wordFields, wordCount);
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (DomainInputView domainInputView : (Iterable<DomainInputView>) iterable) {
            // Trimming and lowercasing with Locale.ROOT make case and surrounding spaces
            // irrelevant, and keep device-locale rules, such as Turkish dotted i, from changing
            // the words.
            String str = StringsKt.trim((CharSequence) String.valueOf(domainInputView.getTextField().getText())).toString().toLowerCase(Locale.ROOT);
            list.add(str);
        }
        ArrayList arrayList = new ArrayList<>();
        // Blank fields are dropped here, so a missing word shows up later as a count mismatch
        // rather than as an unknown word.
        for (Object obj : list) {
            if (((String) obj).length() > 0) {
                arrayList.add(obj);
            }
        }
        String[] strArr = (String[]) arrayList.toArray(new String[0]);
        int length = strArr.length;
        // A single entry of 64 or 128 characters is taken as a private key
        String[] privateKey = null;
        if (length == 1) {
            String key = strArr[0];
            // Any other length falls through to phrase validation. A 128-character entry is cut to
            // its first 64 characters, and a 64-character entry is used as is.
            if (key.length() != 64 && key.length() != 128) {
                key = null;
            } else if (key.length() != 64) {
                key = StringsKt.take(key, 64);
            }
            if (key != null) {
                privateKey = new String[]{key};
            }
        }
        Lazy presenter = this.importPresenter;
        // The private-key path skips both the word-list check and the count check.
        if (privateKey != null) {
            getContainer().showProgressBar();
            getLoadingButton().setLoading(true);
            ((ActionListener) presenter.getValue()).submit(privateKey);
            return;
        }
        for (String word : strArr) {
            // Every word must appear in WordList.words, and the first word that does not stops the
            // submission with an error.
            if (!ArraysKt.contains(WordList.words, word)) {
                showInvalidMnemonicError();
                return;
            }
        }
        // The count is checked after blanks are removed, so filling 23 of 24 fields fails here.
        if (strArr.length != this.wordCount) {
            showInvalidMnemonicError();
            return;
        }
        // Progress and the loading button stay active until importWallet or onFailure resets them.
        getContainer().showProgressBar();
        getLoadingButton().setLoading(true);
        ((ActionListener) presenter.getValue()).submit(strArr);
    }

    public final void focusField(DomainInputView domainInputView) {
        if (!Objects.equals(focusedField, domainInputView)) {
            this.focusedField = domainInputView;
        }
        ConstraintEntry constraintEntry = (ConstraintEntry) this.scrollView.getValue();
        // The geometry below is measured from the field now stored in focusedField.
        View view = this.focusedField;
        BaseScreenController baseScreenController = (BaseScreenController) constraintEntry.screenRef.get();
        NavigationController navigationController;
        Insets systemBars;
        int systemTop;
        if (baseScreenController != null && (navigationController = baseScreenController.navigationController) != null && (systemBars = navigationController.getSystemBars()) != null) {
            systemTop = systemBars.top;
        } else {
            systemTop = 0;
        }
        NavigationActivity navigationActivity;
        Insets insets;
        int insetBottom;
        if (baseScreenController != null && (navigationActivity = baseScreenController.getNavigationActivity()) != null && (insets = navigationActivity.getCutoutInsets()) != null) {
            insetBottom = insets.bottom;
        } else {
            insetBottom = 0;
        }
        NavigationController navigationController2;
        Insets systemBars2;
        int systemBottom;
        if (baseScreenController != null && (navigationController2 = baseScreenController.navigationController) != null && (systemBars2 = navigationController2.getSystemBars()) != null) {
            systemBottom = systemBars2.bottom;
        } else {
            systemBottom = 0;
        }
        // The larger of the cutout bottom inset and the system bar bottom inset is used, so the
        // keyboard-side region is never underestimated.
        int bottomInset = Math.max(insetBottom, systemBottom);
        int dp = DensityUtils.dp(100);
        int dp2 = DensityUtils.dp(100);
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        constraintEntry.offsetDescendantRectToMyCoords(view, rect);
        // The visible band runs from 100dp below the system bar to the viewport bottom minus the
        // bottom inset, both in scroll coordinates.
        int visibleTop = constraintEntry.getScrollY() + systemTop + dp;
        int scrollY = constraintEntry.getScrollY();
        int visibleBottom = constraintEntry.getHeight() + scrollY - bottomInset;
        int bottom = rect.bottom;
        // Scroll only when the field lies outside the visible area
        Integer target;
        if (bottom > visibleBottom) {
            // The field's bottom is placed 100dp above the bottom inset. For example, with height
            // 2000, bottomInset 100, 100dp = 300 and rect.bottom 2500, the target is 900, and the
            // new visible bottom is 2800.
            target = bottom - constraintEntry.getHeight() + bottomInset + dp2;
        } else {
            int top = rect.top;
            if (top < visibleTop) {
                // The field's top is placed just under the system bar plus the 100dp margin.
                target = top - systemTop - dp;
            } else {
                target = null;
            }
        }
        if (target != null) {
            int scrollTo = target;
            View childAt = constraintEntry.getChildAt(0);
            // The maximum scroll is the content height minus the viewport height, never below 0,
            // and it is passed along with the target.
            int maxScroll = Math.max(0, (childAt != null ? childAt.getHeight() : 0) - constraintEntry.getHeight());
            // The scroll is posted so that it runs on a later pass of the message loop rather than
            // during the current layout.
            constraintEntry.post(new CacheRunnable(constraintEntry, scrollTo, maxScroll, 1));
        }
        NoticeView helper = (NoticeView) this.scrollHelper.getValue();
        DomainInputView focused = this.focusedField;
        // The helper is asked to reveal the field whether or not a scroll was scheduled above.
        helper.ensureVisible(focused);
    }

    @Override
    public final String getTag() {
        // Both the tag and the screen name are the constant "ImportWallet".
        return this.screenName;
    }

    @Override
    public final String getScreenName() {
        return this.screenName;
    }

    public final void showInvalidMnemonicError() {
        Object strings = Strings.INSTANCE;
        // The dialog shows a localized title and message with a single OK button and no other
        // actions.
        DialogUtils.createDialog(this, Strings.getString("Wrong Phrase"), Strings.getString("InvalidMnemonic"), Strings.getString("OK"), null, null, null, false);
    }

    public final void importWallet(String[] strArr) {
        if (this.sourceKey == null) {
            // The loading state is cleared before the passcode screen is pushed, so this screen is
            // idle when the user comes back.
            getLoadingButton().setLoading(false);
            getContainer().hideProgressBar();
            // The callback holds this screen and the entered words for the passcode screen to use.
            DispatchCallback callback = new DispatchCallback(10, this, strArr);
            Context context = this.context;
            PasscodeScreen passcodeScreen = new PasscodeScreen(context, true, null, callback);
            LayoutSetup layoutSetup = new LayoutSetup(this, 3);
            NavigationController navigationController = this.navigationController;
            if (navigationController != null) {
                navigationController.push(passcodeScreen, true, layoutSetup);
            }
            return;
        }
        ActionListener presenter = (ActionListener) this.importPresenter.getValue();
        NavigationActivity navigationActivity = getNavigationActivity();
        // This path starts the presenter with the stored sourceKey, a null flag and a retry count
        // of 0.
        presenter.start(navigationActivity, this.network, strArr, this.sourceKey, null, 0);
    }

    @Override
    public final void onFailure(ErrorCode errorCode) {
        NavigationController navigationController = this.navigationController;
        ArrayList<BaseScreenController> viewControllers;
        BaseScreenController baseScreenController;
        if (navigationController != null && (viewControllers = navigationController.getViewControllers()) != null) {
            // The last controller in the stack is the one currently on top.
            baseScreenController = (BaseScreenController) CollectionsKt.lastOrNull(viewControllers);
        } else {
            baseScreenController = null;
        }
        // Forward the error to the screen on top when this one is covered
        if (!Objects.equals(baseScreenController, this)) {
            NavigationController navigationController2 = this.navigationController;
            if (navigationController2 != null) {
                ArrayList<BaseScreenController> viewControllers2 = navigationController2.getViewControllers();
                if (viewControllers2 != null) {
                    BaseScreenController baseScreenController2 = (BaseScreenController) CollectionsKt.lastOrNull(viewControllers2);
                    if (baseScreenController2 != null) {
                        baseScreenController2.onFailure(errorCode);
                    }
                }
            }
            // In the forwarding case this screen's own loading state is left unchanged.
            return;
        }
        Object strings = Strings.INSTANCE;
        // The title is "Wrong Phrase" only for INVALID_MNEMONIC and "Error" for any other code,
        // and a null code shows the UNKNOWN message.
        DialogUtils.createDialog(this, Strings.getString(errorCode == ErrorCode.INVALID_MNEMONIC ? "Wrong Phrase" : "Error"),
                (errorCode == null ? ErrorCode.UNKNOWN : errorCode).message(), null, null, null, null, false);
        // The loading state set by submitMnemonic is cleared after the dialog is created.
        getLoadingButton().setLoading(false);
        getContainer().hideProgressBar();
    }

    @Override
    public final void updateLayout() {
        super.updateLayout();
        View scrollContent = (ConstraintEntry) this.scrollView.getValue();
        int start = getTopInset();
        int end = getBottomInset();
        int insetBottom = 0;
        // The top and bottom inset values are used as start and end padding.
        scrollContent.setPaddingRelative(start, 0, end, 0);
        Lazy container = this.wordContainer;
        // The columns are recomputed because the available width may have changed.
        layoutWordFields((ThemedConstraintLayout) container.getValue());
        ((ThemedConstraintLayout) container.getValue()).setConstraints(new LayoutConstraintsCallback(this, 0));
        if (this.focusedField != null) {
            NavigationActivity navigationActivity = getNavigationActivity();
            if (navigationActivity != null) {
                Insets insets = navigationActivity.getCutoutInsets();
                if (insets != null) {
                    insetBottom = insets.bottom;
                }
            }
            // A focused field is scrolled back into view only when there is a bottom cutout inset,
            // since that inset narrows the visible band in focusField.
            if (insetBottom > 0) {
                DomainInputView domainInputView = this.focusedField;
                focusField(domainInputView);
            }
        }
    }

    @Override
    public final boolean isAnimated() {
        NavigationController navigationController = this.navigationController;
        ArrayList<BaseScreenController> viewControllers;
        BaseScreenController baseScreenController;
        if (navigationController != null && (viewControllers = navigationController.getViewControllers()) != null) {
            baseScreenController = (BaseScreenController) CollectionsKt.firstOrNull(viewControllers);
        } else {
            baseScreenController = null;
        }
        // This is true only when the root of the stack is the intro screen, the same test
        // showOverlayIfNeeded uses before adjusting the margin.
        return baseScreenController instanceof IntroScreen;
    }

    @Override
    public final boolean isInteractive() {
        // The screen is interactive only while it has no bottom inset.
        return !getHasBottomInset();
    }

    public final boolean getHasAnimation() {
        return this.hasAnimation;
    }
}
