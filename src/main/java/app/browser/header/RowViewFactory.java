/*
 * Zero-argument factory that builds or triggers one header piece for MinimizableHeaderView, picked
 * by mode. Modes 3 and 4 build the large and small text views from the tab item whose id equals
 * selectedTabId, mode 5 builds the chevron, and the default branch builds an up-arrow button; mode
 * 0 has an empty case and builds the more-menu icon after the switch. Modes 1 and 2 return Unit
 * instead of a view: one reloads the tab's WebView, the other schedules the minimize transition.
 * The click listeners made here call back into the header through ClickActionListener and
 * TextClickListener modes.
 */
package app.browser.header;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tonorganizationae.wallet.R;

import app.wallet.ui2.FontWeight;

import app.core.ResourceDrawables;
import app.core.DensityUtils;
import app.core.DrawableResizer;

import theme.ColorRole;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import app.ui3.NftUiState;
import app.ui3.BaseView;

import localization.Strings;

import app.tabs.TabItem;

public final class RowViewFactory
implements Function0 {
    // Selects which header view or action this factory produces.
    public final int mode;
    public final MinimizableHeaderView headerView;

    public RowViewFactory(MinimizableHeaderView headerView, int mode) {
        this.mode = mode;
        this.headerView = headerView;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        FontWeight fontWeight = FontWeight.Medium;
        BitmapDrawable drawable = null;
        String text = null;
        MinimizableHeaderView headerView = this.headerView;
        switch (mode) {
            // Any mode not listed, such as 6 or -1, lands here and gets the up-arrow button.
            default: {
                NftUiState imageView = new NftUiState(headerView.getContext());
                int padding = DensityUtils.dp(8);
                imageView.setPadding(padding, padding, padding, padding);
                Context context = headerView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                Drawable arrowDrawable = ResourceDrawables.load(context, R.drawable.ic_arrow_up_24);
                // The arrow is scaled to 24 by 24 dp; if the resource does not load, drawable
                // stays null and the view gets no image.
                if (arrowDrawable != null) {
                    Context context2 = headerView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                    drawable = DrawableResizer.resize(arrowDrawable, context2, DensityUtils.dp(24), DensityUtils.dp(24), null);
                }
                imageView.setImageDrawable(drawable);
                // ClickActionListener mode 0 runs the header's up-arrow action.
                imageView.setOnClickListener(new ClickActionListener(headerView, 0));
                return imageView;
            }
            case 5: {
                // Because AttributeValue's applyTheme is empty, the chevron keeps the header's
                // chevronDrawable across theme changes.
                AttributeValue chevronView = new AttributeValue(headerView.getContext());
                chevronView.setImageDrawable(headerView.chevronDrawable);
                // ClickActionListener mode 1 calls the header's onChevronClick.
                chevronView.setOnClickListener(new ClickActionListener(headerView, 1));
                return chevronView;
            }
            case 4: {
                Context context = headerView.getContext();
                Iterable tabItems = headerView.tabItems;
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                BaseView textView = new BaseView(context);
                textView.setTextColor(ColorRole.SecondaryText);
                textView.setFont(12.0f, fontWeight);
                Strings strings = Strings.INSTANCE;
                Strings.prepare();
                textView.setGravity(19);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                textView.setHorizontalFadingEdgeEnabled(true);
                // With the pivot on the left edge, any scaling of this view shrinks toward its
                // start.
                textView.setPivotX(0.0f);
                textView.setUseCustomEmoji(true);
                // With dualLineTitle set, this small view shows the selected tab's subtitle and
                // has no click listener; otherwise it shows the title through buildTitleSpan and
                // opens the tab menu on tap.
                if (headerView.dualLineTitle) {
                    if (tabItems != null) {
                        Iterator iterator = tabItems.iterator();
                        Object item;
                        // Linear search for the first item whose id equals selectedTabId by
                        // Intrinsics.areEqual, which also counts two nulls as equal; with no
                        // match, item ends as null and text stays null.
                        do {
                            if (!iterator.hasNext()) {
                                item = null;
                                break;
                            }
                            item = iterator.next();
                        } while (!Intrinsics.areEqual(((TabItem) item).id, headerView.selectedTabId));
                        TabItem tabItem = (TabItem) item;
                        if (tabItem != null) {
                            text = tabItem.subtitle;
                        }
                    }
                    // A null text, from a null list or no matching item, leaves the view empty.
                    textView.setText(text);
                    return textView;
                }
                if (tabItems != null) {
                    Iterator iterator = tabItems.iterator();
                    Object item;
                    do {
                        if (!iterator.hasNext()) {
                            item = null;
                            break;
                        }
                        item = iterator.next();
                    } while (!Intrinsics.areEqual(((TabItem) item).id, headerView.selectedTabId));
                    TabItem tabItem = (TabItem) item;
                    if (tabItem != null) {
                        text = tabItem.title;
                    }
                }
                // The small view passes false to buildTitleSpan, while the large title in mode 3
                // passes true.
                textView.setText(headerView.buildTitleSpan(text, false));
                // TextClickListener mode 1 passes this text view to the header's showTabMenu.
                textView.setOnClickListener(new TextClickListener(headerView, textView, 1));
                return textView;
            }
            case 3: {
                Context context = headerView.getContext();
                List tabItems = headerView.tabItems;
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                BaseView textView = new BaseView(context);
                textView.setFont(22.0f, fontWeight);
                Strings strings = Strings.INSTANCE;
                Strings.prepare();
                textView.setGravity(19);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                textView.setHorizontalFadingEdgeEnabled(true);
                textView.setPivotX(0.0f);
                textView.setUseCustomEmoji(true);
                // Read the double negation as: only when dualLineTitle is set and tabItems is
                // non-null and non-empty does the view get text and a click listener; otherwise it
                // is returned bare.
                if (!(!headerView.dualLineTitle || tabItems == null || tabItems.isEmpty())) {
                    Iterator iterator = tabItems.iterator();
                    Object item;
                    do {
                        if (!iterator.hasNext()) {
                            item = null;
                            break;
                        }
                        item = iterator.next();
                    } while (!Intrinsics.areEqual(((TabItem) item).id, headerView.selectedTabId));
                    TabItem tabItem = (TabItem) item;
                    // If no item matches, buildTitleSpan receives null as the title.
                    textView.setText(headerView.buildTitleSpan(tabItem != null ? tabItem.title : null, true));
                    textView.setOnClickListener(new TextClickListener(headerView, textView, 0));
                    return textView;
                }
                return textView;
            }
            case 2: {
                // DelayedTask mode 0, the minimize transition, runs on the main thread 2000 ms
                // after this call.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(headerView, 0), 2000L);
                return unit;
            }
            case 1: {
                // Reloads the page in the tab's WebView; the caller gets Unit, not a view.
                headerView.tab.getWebView().reload();
                return unit;
            }
            case 0: 
        }
        // Only case 0 reaches this point, since every other branch returns inside the switch. It
        // builds the padded more-menu icon and sets no click listener.
        NftUiState imageView = new NftUiState(headerView.getContext());
        int padding = DensityUtils.dp(8);
        imageView.setPadding(padding, padding, padding, padding);
        Context context = headerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        imageView.setImageDrawable(ResourceDrawables.load(context, R.drawable.ic_more));
        return imageView;
    }
}
