package app.browser.header;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.browser.download.BrowserFragment;
import app.core.DensityUtils;
import app.core.ResourceDrawables;
import app.nav.NavigationController;
import app.tabs.TabItem;
import app.ui3.BaseView;
import app.ui3.BlurLayer;
import app.ui3.ConstraintAligner;
import app.ui3.NftUiState;
import app.ui3.ThemedConstraintLayout;
import app.ui3.VerticalEdge;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tonorganizationae.wallet.R;

import java.util.List;

import kotlin.jvm.functions.Function0;

import localization.Strings;

/**
 * Header of the in-app browser: close arrow, favicon, title (with a tab switcher when the page has
 * tabs) and the more menu, over a blurred background. The browser can be minimized into a bar
 * above the tab bar and expanded again; the four callbacks are run at the steps of those
 * transitions, in this order: minimized (the page is replaced by a snapshot), overlay cleared,
 * overlay restored, restored (the live page is shown again).
 */
public final class MinimizableHeaderView extends ThemedConstraintLayout {
    /** Height of the expanded header below the status bar. */
    private static final int HEADER_HEIGHT_DP = 64;
    /** Height the header keeps inside the minimized bar. */
    private static final int MINIMIZED_HEIGHT_DP = 48;

    public final BrowserFragment tab;
    public final List tabItems;
    public String selectedTabId;
    /** With tabs, the title line shows the tab and a second line its subtitle. */
    public final boolean dualLineTitle;
    public final Function0 onMinimized;
    public final Function0 onOverlayReset;
    public final Function0 onOverlaySet;
    public final Function0 onRestored;
    public final Drawable chevronDrawable;
    public final BlurLayer blurLayer;
    public boolean minimized;
    /** Minimize progress of the last transition step, 0 expanded to 1 minimized. */
    public float progress;

    private final View backButton;
    private final View moreButton;
    private final View chevronView;
    private final BaseView titleView;
    private final BaseView subtitleView;
    private final SimpleDraweeView iconView;
    private String title;

    public MinimizableHeaderView(BrowserFragment tab, List tabs, String title, boolean dualLineTitle,
                                 Function0 onMinimized, Function0 onOverlayReset, Function0 onOverlaySet, Function0 onRestored) {
        super(tab.getContext());
        Context context = tab.getContext();
        this.tab = tab;
        this.tabItems = tabs;
        this.title = title;
        this.dualLineTitle = dualLineTitle && tabs != null && !tabs.isEmpty();
        this.onMinimized = onMinimized;
        this.onOverlayReset = onOverlayReset;
        this.onOverlaySet = onOverlaySet;
        this.onRestored = onRestored;
        if (tabs != null && !tabs.isEmpty()) {
            this.selectedTabId = ((TabItem) tabs.get(0)).id;
        }
        setId(View.generateViewId());
        this.chevronDrawable = ResourceDrawables.load(context, R.drawable.ic_arrow_down_14);

        this.blurLayer = new BlurLayer(context, VerticalEdge.BOTTOM, null);
        addView(blurLayer, new ConstraintLayout.LayoutParams(0, 0));

        this.backButton = (View) new RowViewFactory(this, 6).invoke();
        this.moreButton = (View) new RowViewFactory(this, 0).invoke();
        this.moreButton.setOnClickListener(new ClickActionListener(this, 2));
        this.chevronView = (View) new RowViewFactory(this, 5).invoke();
        this.chevronView.setVisibility(View.GONE);
        this.titleView = (BaseView) new RowViewFactory(this, 3).invoke();
        this.subtitleView = (BaseView) new RowViewFactory(this, 4).invoke();
        this.subtitleView.setVisibility(this.dualLineTitle ? View.VISIBLE : View.GONE);
        this.iconView = new SimpleDraweeView(context);
        this.iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        int button = DensityUtils.dp(40);
        int icon = DensityUtils.dp(24);
        addView(backButton, new ConstraintLayout.LayoutParams(button, button));
        addView(iconView, new ConstraintLayout.LayoutParams(icon, icon));
        addView(titleView, new ConstraintLayout.LayoutParams(0, -2));
        addView(subtitleView, new ConstraintLayout.LayoutParams(0, -2));
        addView(moreButton, new ConstraintLayout.LayoutParams(button, button));
        addView(chevronView, new ConstraintLayout.LayoutParams(button, button));
        if (!this.dualLineTitle) {
            titleView.setText(title);
            // A tap on the title shows the page's address in its place for a moment.
            titleView.setOnClickListener(view -> new MenuActionTask(this, pageUrl(this), 0).invoke());
        }
        setOnClickListener(new ClickActionListener(this, 1));
        setClickable(false);
        setConstraints(new ConstraintSetAction(this, 0, 1));
    }

    // ----- title and icon

    public final void updateTitle(String title, boolean animated) {
        this.title = title;
        if (dualLineTitle) {
            return;
        }
        setTitleText(title, animated);
    }

    private void setTitleText(CharSequence text, boolean animated) {
        if (animated && titleView.isLaidOut()) {
            titleView.animate().cancel();
            titleView.animate().alpha(0f).setDuration(100L).withEndAction(() -> {
                titleView.setText(text);
                titleView.animate().alpha(1f).setDuration(100L).start();
            }).start();
        } else {
            titleView.setText(text);
        }
        titleView.postDelayed(new DelayedTask(this, 1), 1000L);
    }

    /**
     * Shows the text (such as the page URL) in the title for a moment, then the title again; no fade (a
     * fade's end is the render thread's, which may never come while the text waits on it).
     */
    public static final void setTitleAnimated(String text, MinimizableHeaderView header) {
        header.setTitleText(text, false);
        header.titleView.postDelayed(() -> header.setTitleText(header.title, false), 2000L);
    }

    /** Starts the marquee of a title too long for the header. */
    public static final void selectTitle(MinimizableHeaderView header) {
        header.titleView.setSelected(true);
    }

    public final void setIconUrl(String url) {
        iconView.setImageURI(Uri.parse(url));
    }

    public final void setIconBitmap(Bitmap bitmap) {
        iconView.setImageBitmap(bitmap);
    }

    /** The title text with the tab switcher's chevron after it. */
    public final CharSequence buildTitleSpan(String text, boolean large) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text != null ? text : "");
        Drawable chevron = chevronDrawable != null ? chevronDrawable.mutate() : null;
        if (chevron != null) {
            int size = DensityUtils.dp(large ? 14 : 10);
            chevron.setBounds(0, 0, size, size);
            builder.append("  ");
            builder.setSpan(new ImageSpan(chevron, ImageSpan.ALIGN_BASELINE), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    // ----- tabs

    public final void showTabMenu(BaseView anchor) {
        if (tabItems == null || tabItems.isEmpty()) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        for (int i = 0; i < tabItems.size(); i++) {
            menu.getMenu().add(Menu.NONE, i, i, ((TabItem) tabItems.get(i)).title);
        }
        menu.setOnMenuItemClickListener(item -> {
            selectTab(this, (TabItem) tabItems.get(item.getItemId()));
            return true;
        });
        menu.show();
    }

    public static final void selectTab(MinimizableHeaderView header, TabItem item) {
        header.selectedTabId = item.id;
        header.titleView.setText(header.buildTitleSpan(item.title, true));
        header.subtitleView.setText(item.subtitle);
    }

    // ----- menu and buttons

    /** Reload, open in the system browser, copy and share the page address. */
    public static final void showMoreMenu(MinimizableHeaderView header) {
        String url = pageUrl(header);
        PopupMenu menu = new PopupMenu(header.getContext(), header.moreButton);
        Function0[] actions = {
                new RowViewFactory(header, 1),
                new MenuActionTask(header, url, 1),
                new MenuActionTask(header, url, 2),
                new MenuActionTask(url, header),
        };
        String[] titles = {Strings.get("Reload Page"), Strings.get("Open in Browser"), Strings.get("CopyURL"), Strings.get("Share")};
        for (int i = 0; i < titles.length; i++) {
            menu.getMenu().add(Menu.NONE, i, i, titles[i]);
        }
        menu.setOnMenuItemClickListener(item -> {
            actions[item.getItemId()].invoke();
            return true;
        });
        menu.show();
    }

    /** The address of the page shown, else the one that the browser opened. */
    private static String pageUrl(MinimizableHeaderView header) {
        String url = header.tab.getWebView().getUrl();
        return url != null ? url : header.tab.config.url;
    }

    /** Closes the browser. */
    public static final void onUpArrowClick(MinimizableHeaderView header) {
        NavigationController window = header.tab.getWindow();
        if (window != null) {
            window.dismiss(true);
        }
    }

    /** In the minimized bar the whole header expands the browser again. */
    public final void onChevronClick() {
        if (minimized && tab.tabBarController != null) {
            tab.tabBarController.dismissNav(true);
        }
    }

    // ----- minimize and expand

    public static final void minimize(MinimizableHeaderView header) {
        if (header.minimized || header.tab.tabBarController == null || header.tab.getWindow() == null) {
            return;
        }
        header.onMinimized.invoke();
        header.onOverlayReset.invoke();
        header.tab.tabBarController.presentNav(header.tab.getWindow(),
                new FloatValueAction(header, true, header.progress, 0),
                new FloatValueAction(header, true, header.progress, 1));
    }

    /** The browser became a minimized bar: only the title and the chevron stay. */
    public static final void startMinimizeTransition(MinimizableHeaderView header) {
        header.minimized = true;
        header.setClickable(true);
        header.backButton.setVisibility(View.GONE);
        header.moreButton.setVisibility(View.GONE);
        header.chevronView.setVisibility(View.VISIBLE);
        header.setConstraints(new ConstraintSetAction(header, 0, 0));
    }

    public static final void applyMinimizeProgress(MinimizableHeaderView header, boolean animated, float startValue, float fraction) {
        float value = animated ? startValue + (1f - startValue) * fraction : fraction;
        header.progress = value;
        header.backButton.setAlpha(1f - value);
        header.moreButton.setAlpha(1f - value);
        if (fraction >= 1f) {
            startMinimizeTransition(header);
        }
    }

    public static final void applyExpandProgress(MinimizableHeaderView header, boolean animated, float startValue, float fraction) {
        float value = animated ? startValue * (1f - fraction) : 1f - fraction;
        header.progress = value;
        if (header.minimized) {
            header.minimized = false;
            header.setClickable(false);
            header.backButton.setVisibility(View.VISIBLE);
            header.moreButton.setVisibility(View.VISIBLE);
            header.chevronView.setVisibility(View.GONE);
            header.setConstraints(new ConstraintSetAction(header, 0, 1));
        }
        header.backButton.setAlpha(1f - value);
        header.moreButton.setAlpha(1f - value);
        if (fraction >= 1f) {
            header.onOverlaySet.invoke();
            header.onRestored.invoke();
        }
    }

    // ----- constraints

    /** Places the header in the browser's container, over the full width at the top. */
    public static final void applyConstraints(MinimizableHeaderView header, ConstraintAligner aligner) {
        aligner.alignTop(header, 0f);
        aligner.alignStartAndEnd(header, 0f);
    }

    /** Expanded layout, offset below the top inset. */
    public static final void applyInsetConstraints(MinimizableHeaderView header, int offset, ConstraintAligner aligner) {
        int height = DensityUtils.dp(HEADER_HEIGHT_DP);
        aligner.constrainHeight(header.blurLayer.getId(), offset + height);
        aligner.alignTop(header.blurLayer, 0f);
        aligner.alignStartAndEnd(header.blurLayer, 0f);
        aligner.alignTopWithMargin(header.backButton, offset + (height - DensityUtils.dp(40)) / 2);
        aligner.alignStart(header.backButton, 8f);
        aligner.connectStartToEnd(header.iconView, header.backButton, 4f);
        aligner.connectTopToTop(header.iconView, header.backButton, 0f);
        aligner.connectBottomToBottom(header.iconView, header.backButton, 0f);
        aligner.connectStartToEnd(header.titleView, header.iconView, 8f);
        aligner.connectEndToStart(header.titleView, header.moreButton, 8f);
        aligner.connectTopToTop(header.titleView, header.backButton, 0f);
        if (!header.dualLineTitle) {
            aligner.connectBottomToBottom(header.titleView, header.backButton, 0f);
        }
        aligner.connectTopToBottom(header.subtitleView, header.titleView, 0f);
        aligner.connectStartToStart(header.subtitleView, header.titleView, 0f);
        aligner.connectEndToEnd(header.subtitleView, header.titleView, 0f);
        aligner.connectTopToTop(header.moreButton, header.backButton, 0f);
        aligner.alignEnd(header.moreButton, 8f);
        aligner.connectTopToTop(header.chevronView, header.backButton, 0f);
        aligner.alignEnd(header.chevronView, 8f);
    }

    /** Minimized bar layout: title between the favicon and the chevron, vertically centred. */
    public static final void applyMinimizeConstraints(MinimizableHeaderView header, int offset, ConstraintAligner aligner) {
        int height = DensityUtils.dp(MINIMIZED_HEIGHT_DP);
        aligner.constrainHeight(header.blurLayer.getId(), height);
        aligner.alignTop(header.blurLayer, 0f);
        aligner.alignStartAndEnd(header.blurLayer, 0f);
        aligner.alignTopWithMargin(header.chevronView, offset + (height - DensityUtils.dp(40)) / 2);
        aligner.alignEnd(header.chevronView, 4f);
        aligner.alignStart(header.iconView, 16f);
        aligner.connectTopToTop(header.iconView, header.chevronView, 0f);
        aligner.connectBottomToBottom(header.iconView, header.chevronView, 0f);
        aligner.connectStartToEnd(header.titleView, header.iconView, 8f);
        aligner.connectEndToStart(header.titleView, header.chevronView, 8f);
        aligner.connectTopToTop(header.titleView, header.chevronView, 0f);
        aligner.connectBottomToBottom(header.titleView, header.chevronView, 0f);
    }
}
