/*
 * Builds the intro screen: a particle ring behind a logo, a title, a subtitle, an action button, a
 * checkbox-and-terms line and two more lazily built views, all in a constraint layout inside a
 * scroll view. The constructor only creates the views. showOverlayIfNeeded attaches the scroll
 * view to the container and then runs the layout and theme passes. onDidAppear starts the particle
 * animation once, onWillDisappear fades the particles out, and onDestroy cancels the animation.
 * onUpdate reapplies the theme colors and rebuilds both spanned texts, so it can run again after a
 * theme change.
 */
package app.intro;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.tonorganizationae.wallet.R;

import app.wallet.ui2.FontWeight;

import app.core.ViewExtensionsKt;
import app.core.ResourceDrawables;
import app.core.MapUtilsKt;
import app.core.DensityUtils;

import app.core2.ActionConfig;

import kotlin.Pair;
import runtime.LazyHolder;
import java.util.List;

import widget.IconView;

import app.ui3.ThemedConstraintLayout;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.BaseView;

import text.PasscodeUtils;
import kotlin.text.StringsKt;

import app.nav.BaseScreenController;
import app.nav.NavigationController;

import localization.Strings;

import theme.ColorRole;
import theme.ThemeColors;
import theme.ColorResolver;

import layout.ConstraintParams;
import androidx.core.graphics.Insets;

import app.display.TextFormatUtils;
import app.text.span.CenteredImageSpan;
import app.ui.wallet.LinkSpan;
import app.ui.actions.SpannableTouchListener;
import app.nft.detail.IconClickListener;
import app.settings.rows.SettingsViewFactory;
import accounts.ConstraintsApplier;
import app.particle.EmitterConfig;
import app.particle.ParticleView;
import app.particle.GradientPalette;
import app.drawable.CheckboxDrawable;
import nft.sheet.RevealTask;
import chain.Chain;

public final class IntroScreen extends BaseScreenController {
    public final Chain network;
    public final String screenName;
    public boolean initialized;
    /**
     * Null until the first onDidAppear spawns particles, so later appearances reuse the running
     * animation. onDestroy cancels it when set.
     */
    public RevealTask animation;

    public final LazyHolder lazyPlaceholder;
    public final EmitterConfig ringConfig;
    public final ParticleView particleView;
    public final IconView logoView;
    public final BaseView titleView;
    public final BaseView subtitleView;
    public final CheckboxDrawable checkDrawable;
    public final LazyHolder actionButtonLazy;
    public final LazyHolder linkViewLazy;
    public final LazyHolder optionsLazy;
    public final LazyHolder flowLazy;
    public final ThemedConstraintLayout contentLayout;
    public final ScrollView scrollView;
    public final boolean isFullScreen;

    public IntroScreen(Context context) {
        super(context);
        this.network = Chain.MAINNET;
        this.screenName = "Intro";
        this.lazyPlaceholder = new LazyHolder(new WalletFragmentAction(this, 4));
        setPresenter(new IntroPresenter(this));
        // Passed unchanged to particleView.spawnParticles in onDidAppear.
        this.ringConfig = new EmitterConfig(35, GradientPalette.GRADIENT_STOPS, 0.45f, new float[]{0.0f, 32.0f}, 1015539);
        ParticleView particleView = new ParticleView(context);
        particleView.setId(View.generateViewId());
        // 8 is View.GONE, so the particle view takes no space and draws nothing until onDidAppear
        // shows it.
        particleView.setVisibility(8);
        this.particleView = particleView;
        Context logoContext = getContainer().getContext();
        IconView logoView = new IconView(logoContext);
        logoView.setId(View.generateViewId());
        logoView.setImageDrawable(ResourceDrawables.get(getContainer().getContext(), R.drawable.img_logo));
        logoView.setOnClickListener(new IconClickListener(15, logoView, this));
        this.logoView = logoView;
        BaseView titleView = new BaseView(getContainer().getContext());
        Strings strings = Strings.INSTANCE;
        String localeName = context.getString(R.string.app_locale_name_key);
        // The title is the app name, read from a string resource and then run through the
        // localizer.
        titleView.setText(Strings.localize(localeName));
        titleView.setFont(32.0f, FontWeight.Balance);
        titleView.setTextColor(ColorRole.PrimaryText);
        this.titleView = titleView;
        Context subtitleContext = getContainer().getContext();
        BaseView subtitleView = new BaseView(subtitleContext);
        String introText = Strings.localize("$auth_intro");
        // Line breaks in the localized intro become spaces so the text reflows to the view width;
        // bold markdown is applied after that.
        String cleanedText = StringsKt.replace(introText, "\n", " ", false);
        subtitleView.setText(TextFormatUtils.applyBoldMarkdown(cleanedText));
        // 17 is Gravity.CENTER.
        subtitleView.setGravity(17);
        subtitleView.setFont(17.0f, FontWeight.Regular);
        subtitleView.setTextColor(ColorRole.PrimaryText);
        this.subtitleView = subtitleView;
        // Drawn inline at the start of the terms text in onUpdate, which also sets its checked and
        // unchecked colors.
        this.checkDrawable = new CheckboxDrawable(new WalletFragmentAction(this, 5));
        // Each LazyHolder builds its view on the first getValue; the constructor calls getValue on
        // all four when it adds them to contentLayout below.
        this.actionButtonLazy = new LazyHolder(new WalletButtonFactory(2, context, this));
        this.linkViewLazy = new LazyHolder(new SettingsViewFactory(context, 5));
        this.optionsLazy = new LazyHolder(new WalletButtonFactory(0, context, this));
        this.flowLazy = new LazyHolder(new WalletButtonFactory(1, context, this));
        ThemedConstraintLayout contentLayout = new ThemedConstraintLayout(context);
        // -2 is WRAP_CONTENT. A width of 0 leaves the width to the constraints that updateLayout2
        // sets.
        contentLayout.addView(this.particleView, new FrameLayout.LayoutParams(0, -2));
        // The logo is a fixed 124dp square.
        contentLayout.addView(this.logoView, new FrameLayout.LayoutParams(DensityUtils.toPx(124), DensityUtils.toPx(124)));
        contentLayout.addView(this.titleView);
        contentLayout.addView(this.subtitleView, new FrameLayout.LayoutParams(0, -2));
        contentLayout.addView((BaseView) this.actionButtonLazy.getValue());
        contentLayout.addView(getLinkView(), new FrameLayout.LayoutParams(-2, -2));
        contentLayout.addView(getOptionsView(), new FrameLayout.LayoutParams(0, -2));
        contentLayout.addView((ConstraintAnchorTarget) this.flowLazy.getValue(), new FrameLayout.LayoutParams(0, -2));
        this.contentLayout = contentLayout;
        ScrollView scrollView = new ScrollView(context);
        scrollView.setId(View.generateViewId());
        // MATCH_PARENT width with WRAP_CONTENT height lets the content grow taller than the scroll
        // view and scroll.
        scrollView.addView(this.contentLayout, new FrameLayout.LayoutParams(-1, -2));
        this.scrollView = scrollView;
        this.isFullScreen = true;
    }

    @Override
    public final boolean isFullScreen() {
        return this.isFullScreen;
    }

    @Override
    public final String getScreenName() {
        return this.screenName;
    }

    @Override
    public final void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        setOverlayVisible(false, false);
        ViewGroup container = getContainer();
        // Both sizes are 0, so the scroll view's size comes entirely from the constraints applied
        // next. The max width below only limits how wide it can get.
        ConstraintParams params = new ConstraintParams(0, 0);
        // The scroll view is capped at 600dp wide inside the container (as SyvaDexController caps its content); its
        // height is the container's, which updateLayout2 makes the content's least height.
        params.matchConstraintMaxWidth = DensityUtils.toPx(600);
        container.addView(this.scrollView, params);
        // The scroll view must already be in the container before the container's constraints can
        // refer to it.
        getContainer().setConstraints(new ConstraintsApplier(27, this));
        // updateLayout2 sets the content constraints and minimum height, and onUpdate then fills
        // in colors and spanned texts.
        updateLayout2();
        onUpdate();
    }

    @Override
    public final boolean shouldAnimate() {
        return false;
    }

    @Override
    public final void onDidAppear() {
        super.onDidAppear();
        if (this.animation == null) {
            this.animation = this.particleView.spawnParticles(this.ringConfig);
            this.particleView.setVisibility(0);
        }
        // If the content is still transparent, the particles start at alpha 0 and fade in over 150
        // ms. Otherwise they appear at full opacity at once.
        if (this.contentLayout.getAlpha() == 0.0f) {
            this.particleView.setAlpha(0.0f);
            ViewExtensionsKt.fadeIn(this.particleView, 150L, null);
        } else {
            this.particleView.setAlpha(1.0f);
        }
    }

    @Override
    public final void onWillDisappear() {
        super.onWillDisappear();
        WalletFragmentAction action = new WalletFragmentAction(this, 0);
        // Fades the particles to alpha 0 over 150 ms.
        ViewExtensionsKt.fadeOut(this.particleView, 150L, 0.0f, action);
    }

    @Override
    public final void updateLayout() {
        super.updateLayout();
        this.scrollView.setPaddingRelative(getTopInset(), 0, getBottomInset(), 0);
        // Run again here because the window insets and the nav container height that updateLayout2
        // reads can change between layouts.
        updateLayout2();
    }

    // Uses compact spacing when the usable height is below 657dp and keeps the content at least as tall as the window.
    public final void updateLayout2() {
        int navHeight;
        View navContainer;
        NavigationController window = getWindow();
        // Before a window is attached, the nav height and the insets all count as 0, so
        // contentHeight is 0 or negative and the compact branch is taken.
        if (window != null && (navContainer = window.getActivity().getNavContainer()) != null) {
            navHeight = navContainer.getHeight();
        } else {
            navHeight = 0;
        }
        Insets systemBars = getWindow() != null ? getWindow().getSystemBars() : null;
        int insetTop = systemBars != null ? systemBars.top : 0;
        int height = navHeight - insetTop;
        Insets systemBars2 = getWindow() != null ? getWindow().getSystemBars() : null;
        int insetBottom = systemBars2 != null ? systemBars2.bottom : 0;
        // Example at density 3: nav height 2000, top inset 100, bottom inset 50 gives 1850. The
        // threshold toPx(657) is 1971, so the compact values are used: 40, 20, 12 and 22.
        int contentHeight = height - insetBottom;
        int pxThreshold = DensityUtils.toPx(657);
        int verticalPadding = contentHeight < pxThreshold ? 40 : 80;
        float gapBelowActionButton = contentHeight < pxThreshold ? 20.0f : 30.0f;
        float gapAboveSubtitle = contentHeight < pxThreshold ? 12.0f : 18.0f;
        float gapAboveLogo = contentHeight < pxThreshold ? 22.0f : 43.0f;
        // The usable height, the threshold and the four chosen spacing values all go to
        // WalletLayoutConstraints, which the content layout applies.
        WalletLayoutConstraints hostFragment = new WalletLayoutConstraints(this, contentHeight, pxThreshold, verticalPadding, gapBelowActionButton, gapAboveSubtitle, gapAboveLogo);
        ThemedConstraintLayout themedConstraintLayout = this.contentLayout;
        themedConstraintLayout.setConstraints(hostFragment);
        int minHeight = DensityUtils.toPx(580);
        Insets systemBars3 = getWindow() != null ? getWindow().getSystemBars() : null;
        int contentHeightInset = minHeight + (systemBars3 != null ? systemBars3.top : 0);
        Insets systemBars4 = getWindow() != null ? getWindow().getSystemBars() : null;
        int insetBottom2 = systemBars4 != null ? systemBars4.bottom : 0;
        int contentHeightMin = contentHeightInset - insetBottom2;
        NavigationController window2 = getWindow();
        int navHeight2 = 0;
        if (window2 != null) {
            View navContainer2 = window2.getActivity().getNavContainer();
            if (navContainer2 != null) {
                navHeight2 = navContainer2.getHeight();
            }
        }
        // Same example: toPx(580) = 1740, plus 100 minus 50 gives 1790. max(1790, 2000) = 2000, so
        // the content is never shorter than the nav container.
        int maxHeight = Math.max(contentHeightMin, navHeight2);
        themedConstraintLayout.setMinHeight(maxHeight);
    }

    public final BaseView getLinkView() {
        return (BaseView) this.linkViewLazy.getValue();
    }

    public final ConstraintAnchorTarget getOptionsView() {
        return (ConstraintAnchorTarget) this.optionsLazy.getValue();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        RevealTask revealTask = this.animation;
        if (revealTask != null) {
            revealTask.cancel();
        }
    }

    @Override
    public final void onUpdate() {
        List colors = ThemeColors.COLORS;
        // The particle view gets the same background color as the container, so its background
        // matches the screen.
        int backgroundColor = ColorResolver.resolve(ColorRole.Background);
        getContainer().setBackgroundColor(backgroundColor);
        this.particleView.setParticleBackgroundColor(backgroundColor);
        BaseView actionButton = (BaseView) this.actionButtonLazy.getValue();
        int backgroundRippleColor = ColorResolver.resolve(ColorRole.BackgroundRipple);
        ViewExtensionsKt.setRippleBackground(actionButton, backgroundRippleColor, DensityUtils.toPxFloat(ActionConfig.RADIUS));
        int tintColor = ColorResolver.resolve(ColorRole.Tint);
        CheckboxDrawable checkboxDrawable = this.checkDrawable;
        // The checked color comes from the Tint role and the unchecked color from SecondaryText.
        // invalidateSelf after each change makes the drawable redraw.
        checkboxDrawable.checkedColor = tintColor;
        checkboxDrawable.invalidateSelf();
        int checkedColor = ColorResolver.resolve(ColorRole.SecondaryText);
        checkboxDrawable.uncheckedColor = checkedColor;
        checkboxDrawable.invalidateSelf();
        int rippleColor = ColorResolver.resolve(ColorRole.BackgroundRipple);
        BaseView linkView = getLinkView();
        float rippleRadius = DensityUtils.toPxFloat(16.0f);
        ViewExtensionsKt.setRippleBackground(linkView, rippleColor, rippleRadius);
        var spannableBuilder = new SpannableStringBuilder();
        Strings strings = Strings.INSTANCE;
        String appLocaleName = getContext().getString(R.string.app_locale_name_key);
        // The trailing space keeps the text apart from the arrow icon appended below.
        String linkText = Strings.format("More about %app_name%", MapUtilsKt.mapOf(new Pair("%app_name%", appLocaleName))) + " ";
        var spannable = new SpannableString(linkText);
        int linkSpanLength = spannable.length();
        // 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not covered
        // by the span.
        spannable.setSpan(FontWeight.Regular, 0, linkSpanLength, 33);
        spannableBuilder.append((CharSequence) spannable);
        var linkDrawable = TextFormatUtils.requireDrawable(getContext(), R.drawable.ic_relate_right);
        // mutate stops the tint from changing other users of the same drawable resource.
        linkDrawable.mutate();
        linkDrawable.setTint(ColorResolver.resolve(ColorRole.SecondaryText));
        // The arrow is 6dp wide and 9dp tall, with its top moved down by 2 px.
        linkDrawable.setBounds(0, 2, DensityUtils.toPx(6), DensityUtils.toPx(9));
        Strings.refresh();
        var availableTag = " ";
        var placeholderSpan = new CenteredImageSpan(linkDrawable);
        // A single space carries the CenteredImageSpan, so the arrow is drawn in place of that
        // space after the text.
        spannableBuilder.append(availableTag, placeholderSpan, 33);
        BaseView actionButtonView = (BaseView) this.actionButtonLazy.getValue();
        // The text and arrow built above become the action button's label.
        actionButtonView.setText(spannableBuilder);
        var termsBuilder = new SpannableStringBuilder();
        var termsText = Strings.localize("use the wallet responsibly");
        int checkRightOffset = DensityUtils.toPx(-2);
        int checkRight = DensityUtils.toPx(2) + DensityUtils.toPx(20);
        int checkBottom = DensityUtils.toPx(20) + 1;
        // Example at density 3: the bounds are left -6, top 1, right 66, bottom 61, so the
        // checkbox spans 72 × 60 px.
        checkboxDrawable.setBounds(checkRightOffset, 1, checkRight, checkBottom);
        // Alignment 0 is ImageSpan.ALIGN_BOTTOM.
        var checkSpan = new ImageSpan(checkboxDrawable, 0);
        termsBuilder.append(" ");
        // The space at index 0 is replaced on screen by the checkbox image. The two spaces
        // appended next give a gap before the sentence.
        termsBuilder.setSpan(checkSpan, 0, 1, 33);
        var checkTag = "  ";
        termsBuilder.append(checkTag);
        var termsAgreement = Strings.format("I agree to %term%", MapUtilsKt.mapOf(new Pair("%term%", termsText)));
        termsBuilder.append(termsAgreement);
        // Looks for the localized term inside the formatted sentence. A negative result, for
        // example when a translation does not contain the term, leaves the sentence without a link
        // span.
        int termsStart = PasscodeUtils.indexOf(termsBuilder, termsText, 0, false);
        if (termsStart >= 0) {
            int termsSpanEnd = termsText.length() + termsStart;
            var termsSpan = new LinkSpan(3, this);
            termsBuilder.setSpan(termsSpan, termsStart, termsSpanEnd, 33);
        }
        BaseView termsLinkView = getLinkView();
        termsLinkView.setText(termsBuilder);
        // A click anywhere on the link view goes to ToggleClickListener. The touch listener is
        // given the same builder, so it sees the link span set above.
        getLinkView().setOnClickListener(new ToggleClickListener(this, 1));
        getLinkView().setOnTouchListener(new SpannableTouchListener(2, termsBuilder));
        // A highlight color of 0 is transparent, so pressing the linked term leaves no selection
        // highlight.
        getLinkView().setHighlightColor(0);
    }

}
