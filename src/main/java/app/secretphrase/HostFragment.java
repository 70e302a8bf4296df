package app.secretphrase;

import android.content.Context;
import android.view.View;

import com.tonorganizationae.wallet.R;

import app.core.CheckSource;
import app.core.DensityUtils;
import app.display.TextFormatUtils;
import app.nav.BaseScreenController;
import app.nav.Margin;
import app.ui3.AnimationView;
import app.ui3.BaseView;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.ConstraintEntry;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ui2.FontWeight;

import chain.Chain;

import layout.ConstraintParams;

import localization.Strings;

import runtime.LazyHolder;

import theme.ColorResolver;
import theme.ColorRole;

/**
 * The secret phrase screen: the new wallet's words, with "Let's Check!" opening the word check
 * (PhraseActionListener kind 0) and the option button, titled by getTitle, going on without it
 * (onContinue). Subclasses say what going on does and which state the word check ends in.
 * isAlternate hides the check button and makes the option button the primary one; hasOptions
 * shows the option button.
 */
public abstract class HostFragment extends BaseScreenController {
    public final Chain network;
    public final String[] words;
    public boolean hasOptions = true;
    public boolean isAlternate;
    public final AnimationView iconView;
    public final BaseView titleView;
    public final BaseView headerView;
    public final BaseView subtitleView;
    public final LazyHolder wordsLazy;
    public final LazyHolder buttonLazy;
    public final LazyHolder optionsLazy;
    public final LazyHolder contentContainer;
    public final LazyHolder scrollContainer;
    private boolean shown;

    public HostFragment(Context context, Chain network, String[] words) {
        super(context);
        this.network = network;
        this.words = words;
        AnimationView iconView = new AnimationView(context);
        iconView.setId(View.generateViewId());
        this.iconView = iconView;
        BaseView titleView = new BaseView(context);
        titleView.setId(View.generateViewId());
        titleView.setText(Strings.localizedFormat(words.length, "%1$d Secret Words", "12/24"));
        titleView.setFont(28.0f, FontWeight.Bold);
        // 17 is Gravity.CENTER.
        titleView.setGravity(17);
        titleView.setTextColor(ColorRole.PrimaryText);
        this.titleView = titleView;
        BaseView headerView = new BaseView(context);
        headerView.setId(View.generateViewId());
        headerView.setText(TextFormatUtils.applyBoldMarkdown(Strings.localize("Write down these words in this exact order and keep them in a safe place.")));
        headerView.setFont(17.0f, FontWeight.Regular);
        headerView.setGravity(17);
        headerView.setTextColor(ColorRole.PrimaryText);
        this.headerView = headerView;
        BaseView subtitleView = new BaseView(context);
        subtitleView.setId(View.generateViewId());
        subtitleView.setText(TextFormatUtils.applyBoldMarkdown(Strings.localize("**Anyone who knows these words can take your funds.** Never share them.")));
        subtitleView.setFont(17.0f, FontWeight.Medium);
        subtitleView.setGravity(17);
        subtitleView.setTextColor(ColorRole.Red);
        this.subtitleView = subtitleView;
        this.wordsLazy = new LazyHolder(new SecretPhraseViewFactory(context, this, 1));
        this.buttonLazy = new LazyHolder(new SecretPhraseViewFactory(context, this, 2));
        this.optionsLazy = new LazyHolder(new SecretPhraseViewFactory(context, this, 3));
        this.contentContainer = new LazyHolder(new SecretPhraseViewFactory(context, this, 4));
        this.scrollContainer = new LazyHolder(new SecretPhraseContainer(this, 1));
    }

    /** The word check's source: where the check ends once the words match. */
    public abstract CheckSource getStateHolder();

    /** Goes on without the word check. */
    public abstract void onContinue();

    /** Whether the nav bar offers a way back. */
    public abstract boolean shouldShowBack();

    /** Whether the screen may be swiped away. */
    public abstract boolean isCancellable();

    /** Runs once the screen's views are in place, before the first update. */
    public void onStart() {
    }

    @Override
    public String getScreenName() {
        return "SecretPhrase";
    }

    /** The option button's text. */
    public final String getLinkView() {
        return getTitle();
    }

    public final ConstraintAnchorTarget getOptionsView() {
        return (ConstraintAnchorTarget) this.optionsLazy.getValue();
    }

    /** The option button, which spins while the wallet is being opened. */
    public final ConstraintAnchorTarget getLoader() {
        return getOptionsView();
    }

    /** The screen, as the holder of the input lock taken while the wallet is being opened. */
    public final HostFragment getController() {
        return this;
    }

    public final void startLoading() {
        blockInput();
    }

    public final void stopLoading() {
        unblockInput();
    }

    @Override
    public boolean isSwipeable() {
        return isCancellable();
    }

    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        // The bar's title is blanked once the bar is there: showNavBar titles it by getTitle, the option button's text.
        showNavBar(64);
        showTitle("", true);
        Margin margin = this.margin;
        if (margin != null && !shouldShowBack()) {
            margin.disableBack();
        }
        iconView.play(R.raw.animation_bill, false, null);
        // The words stay long-pressable to copy them (SecretPhraseViewFactory kind 0).
        ((View) wordsLazy.getValue()).setOnLongClickListener(view -> {
            new SecretPhraseViewFactory(getContext(), this, 0).invoke();
            return true;
        });
        ConstraintEntry scrollView = (ConstraintEntry) scrollContainer.getValue();
        // Transparent until onDidAppear fades it in (SecretPhraseContainer kind 0).
        scrollView.setAlpha(0.0f);
        getContainer().addView(scrollView, new ConstraintParams(0, 0));
        getContainer().setConstraints(new SecretPhraseConstraints(this, 0));
        scrollView.setOnScrollChange(new SecretPhraseConstraints(this, 2));
        onStart();
        onUpdate();
    }

    @Override
    public void onDidAppear() {
        super.onDidAppear();
        if (!shown) {
            shown = true;
            new SecretPhraseContainer(this, 0).invoke();
        }
    }

    @Override
    public void updateLayout() {
        super.updateLayout();
        ConstraintEntry scrollView = (ConstraintEntry) scrollContainer.getValue();
        scrollView.setPaddingRelative(startInset(), 0, endInset(), getBottomInset() + DensityUtils.dp(24));
        ((ThemedConstraintLayout) contentContainer.getValue()).setConstraints(new SecretPhraseConstraints(this, 3));
    }

    @Override
    public void onUpdate() {
        getContainer().setBackgroundColor(ColorResolver.resolve(ColorRole.Background));
    }
}
