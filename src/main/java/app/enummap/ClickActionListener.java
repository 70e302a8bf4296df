/*
 * Routes a view click to one of six behaviours picked by the integer kind given at construction,
 * each reading the three untyped arguments as the types it needs. The behaviours are: opening a QR
 * dialog, selecting a tab, starting a quote fetch for a swap widget, toggling password visibility
 * or selecting an item, handling a popup menu item or opening its sub-page, and toggling a chart
 * line. A caller must pass objects of the types the chosen case casts to, or the click fails with
 * ClassCastException. Any throwable from a case goes through rethrow unchanged, so checked
 * exceptions from JSON building can leave onClick without being declared.
 */
package app.enummap;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.torrerel.air.airasframework.WidgetConfigurationWindow;

import com.tonorganizationae.wallet.R;

import app.core.ViewExtensionsKt;

import app.core2.PrefsHolder;
import qr.QrDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import checks.NullChecks;
import collections.CollectionUtils;
import collections.ListUtils2;

import accounts.ConstraintsApplier;
import qr.QrPresenter;
import functions.Action;

import app.tabbar.TabBarView;
import accounts.TabDef;

import app.ui3.ConstraintAnchorTarget;
import app.ui3.PagedPopup;
import ui3.PasswordField;

import app.ui4.AddressPickListener;

import dapp.ValueMapper;

import wallet.TokenInfo;

import org.json.JSONObject;

import app.indicator.CheckIndicatorView;
import app.indicator.DataSeries;

import app.popup.menu.PopupCallback;
import app.popup.menu.PopupMenuView;
import app.popup.menu.MenuItemView;
import app.popup.menu.PopupContainerView2;
import app.popup.menu.PopupHost;
import app.popup.menu.PopupItem;
import app.popup.menu.AttributeValue;
import app.popup.menu.AnimationConfigurer;

import app.chart2.ChartType;
import app.chart2.ChartSection;
import app.chart2.PortfolioFragment;

import animators.AnimatorBuilder;
import animators.TogetherAnimator;

import nft.sheet.RevealTask;

import app.swap.ui.SwapScreen;
import selmeza.SelmeZaItem;
import selmeza.SelmeZaPresenter;
import quote.QuoteRequest;
import ton.TonApiFetcher;
import currency.Currency2;
import app.render.WidgetHelper;
import app.display.PortfolioPeriod;
import account.AccountIds;

/**
 * Holds the case selector and its three arguments in final fields, so one instance always performs
 * the same branch with the same objects.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 4 pick the explicit cases, and any other value
     * falls to the chart-line toggle in default.
     */
    public final int kind;
    /**
     * The slots are read in onClick as obj3 = first, obj2 = second and obj = third, and what type
     * each must be depends on kind.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the arguments in order as first, second and third, with kind passed last.
     */
    public ClickActionListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(View view) {
        try {
            int i = this.kind;
            int i2 = 0;
            int i3 = 1;
            Object obj = this.third;
            Object obj2 = this.second;
            Object obj3 = this.first;
            switch (i) {
                case 0:
                    // Case 0 reads first as the Context, second as the ActivityRef and third as
                    // the pick listener. A new dialog is built and shown on each click.
                    Context context = (Context) obj3;
                    ActivityRef activityRef = (ActivityRef) obj2;
                    AddressPickListener layoutSpec = (AddressPickListener) obj;
                    new QrDialog(context, new QrPresenter(new ConstraintsApplier(activityRef, layoutSpec))).show();
                    return;
                case 1:
                    View actionListener = (View) obj3;
                    TabBarView menuItem2 = (TabBarView) obj2;
                    TabDef menuEntry = (TabDef) obj;
                    // A click on a disabled source view is ignored, so the tab is only selected
                    // while the view is enabled.
                    if (actionListener.isEnabled()) {
                        menuItem2.setSelectedItemId(menuEntry.id);
                        return;
                    }
                    return;
                case 2:
                    ConstraintAnchorTarget constraintAnchorTarget = (ConstraintAnchorTarget) ((View) obj3);
                    SwapScreen swapScreen = (SwapScreen) obj2;
                    WidgetConfigurationWindow widgetConfigurationWindow = (WidgetConfigurationWindow) obj;
                    // The button subtree is disabled and put into its loading state before the
                    // request starts, and the same view is then handed to the WidgetHelper
                    // callback.
                    ViewExtensionsKt.disableRecursively(constraintAnchorTarget);
                    constraintAnchorTarget.setLoading(true);
                    TokenInfo tokenInfo = swapScreen.token;
                    JSONObject json;
                    // With no token the request carries a null JSON payload; when the token's
                    // chain equals "trx", a fixed color entry is added to its JSON.
                    if (tokenInfo != null) {
                        json = tokenInfo.toJson();
                        TokenInfo tokenInfo2 = swapScreen.token;
                        if (NullChecks.areEqual(tokenInfo2 != null ? tokenInfo2.chain : null, "trx")) {
                            json.put("color", "#FF3B30");
                        }
                    } else {
                        json = null;
                    }
                    PortfolioPeriod period = swapScreen.period;
                    QuoteRequest quoteRequest = new QuoteRequest(json, period, 1020);
                    SharedPreferences sharedPreferences = PrefsHolder.preferences;
                    // The currency falls back to USD both when the preference is missing and when
                    // fromCode does not recognise the stored code.
                    String string = sharedPreferences.getString("baseCurrency", null);
                    Currency2 currency;
                    if (string != null) {
                        currency = Currency2.Companion.fromCode(string);
                        if (currency == null) {
                            currency = Currency2.USD;
                        }
                    } else {
                        currency = Currency2.USD;
                    }
                    String code = currency.code;
                    // The fetch is built from the request payload, the period key and the currency
                    // code. The same request, screen, window, code and view go to the WidgetHelper
                    // that receives the result.
                    new TonApiFetcher(quoteRequest.payload(), swapScreen.period.key, code).fetch(new WidgetHelper(quoteRequest, swapScreen, widgetConfigurationWindow, code, constraintAnchorTarget, 7));
                    return;
                case 3:
                    SelmeZaItem selmeZaItem = (SelmeZaItem) obj3;
                    SelmeZaPresenter selmeZaPresenter = (SelmeZaPresenter) obj2;
                    ImageButton imageButton = (ImageButton) obj;
                    // Visibility toggles only when the item is unlocked or is not marked secure. A
                    // secure, locked item is instead passed to the presenter's onSelected with a
                    // null second argument.
                    if (selmeZaItem.unlocked || !NullChecks.areEqual(selmeZaItem.settings.secure, Boolean.TRUE)) {
                        // Toggle between visible and hidden password input.
                        PasswordField passwordField = selmeZaItem.passwordField;
                        // Variation 128 (under mask 0xff0) is password. 129 is text plus password (1 | 128),
                        // and 145 is text plus visible password (1 | 144). So the field flips
                        // between hidden and shown.
                        boolean z = (passwordField.getInputType() & 0xff0) == 128;
                        passwordField.setInputType(z ? 145 : 129);
                        // Puts the cursor at the end of the text after the input type change. i2
                        // stays 0 when the text is null, so the cursor goes to the start.
                        CharSequence text = passwordField.getText();
                        if (text != null) {
                            i2 = text.length();
                        }
                        passwordField.setSelection(i2);
                        // When the field switches to visible, the hidden-eye icon is set; when it
                        // switches back to hidden, the open-eye icon is set.
                        imageButton.setImageResource(z ? R.drawable.ic_header_eye_hidden : R.drawable.ic_header_eye);
                        return;
                    }
                    selmeZaPresenter.onSelected(selmeZaItem, null);
                    return;
                case 4:
                    // Case 4 reads second as the item, third as the menu view and first as the
                    // Context, which is the layout the four-argument constructor below fills in.
                    PopupItem popupItem = (PopupItem) obj2;
                    PopupMenuView popupMenuView = (PopupMenuView) obj;
                    Context context2 = (Context) obj3;
                    Collection subItems = popupItem.getSubItems();
                    // A leaf item runs its onTap action if it has one, and then falls through to
                    // dismissing the popup. Without an action, an item whose config is
                    // AttributeValue (the kind of item used as the back entry) pages the popup
                    // with animateNextPage instead of dismissing it.
                    if (subItems == null || subItems.isEmpty()) {
                        kotlin.jvm.functions.Function0 action = popupItem.onTap;
                        if (action != null) {
                            action.invoke();
                        } else if (popupItem.config instanceof AttributeValue) {
                            PagedPopup popupWindow = popupMenuView.popupWindow;
                            if (popupWindow != null) {
                                PagedPopup.animateNextPage(popupWindow, 3);
                                return;
                            }
                            return;
                        }
                        PagedPopup popupWindow2 = popupMenuView.popupWindow;
                        if (popupWindow2 != null) {
                            ((PopupHost) popupWindow2).dismiss();
                            return;
                        }
                        return;
                    }
                    // Open the sub-items as a new page with a back entry on top.
                    PagedPopup popupWindow3 = popupMenuView.popupWindow;
                    // For an item with sub-items, nothing happens when no popup window is
                    // attached.
                    if (popupWindow3 != null) {
                        List subItems2 = popupItem.getSubItems();
                        NullChecks.checkNotNull(subItems2);
                        ArrayList mutableList = ListUtils2.toMutableList(subItems2);
                        mutableList.add(0, new PopupItem(AttributeValue.INSTANCE, true, null, 4));
                        // i2 and i3 still hold 0 and 1 at this point, so the two callbacks wrap
                        // the parent menu with those two values.
                        PopupMenuView popupMenuView2 = new PopupMenuView(context2, mutableList, new PopupCallback(popupMenuView, i2), new PopupCallback(popupMenuView, i3));
                        popupMenuView2.popupWindow = popupWindow3;
                        PopupHost popupHost = (PopupHost) popupWindow3;
                        PopupContainerView2 popupContainerView2 = popupHost.contentFrame;
                        ArrayList arrayList = popupHost.stack;
                        // The current top page is the last view on the host stack. It is disabled
                        // so that it takes no input during the transition.
                        PopupMenuView popupMenuView3 = (PopupMenuView) ListUtils2.last(arrayList);
                        ViewExtensionsKt.disableRecursively(popupMenuView3);
                        // The new page starts transparent, shifted by the host's corner radius and
                        // disabled, and the branches below bring it to its final state.
                        popupMenuView2.showAnimated(popupMenuView3.getHeight(), true, null);
                        popupMenuView2.setAlpha(0.0f);
                        popupMenuView2.setTranslationX((float) popupHost.cornerRadius);
                        ViewExtensionsKt.disableRecursively(popupMenuView2);
                        int i5 = popupHost.width;
                        // A host width of -2 (WRAP_CONTENT) is replaced by the container's current
                        // width, so the new page gets a fixed width.
                        if (i5 == -2) {
                            i5 = popupContainerView2.getWidth();
                        }
                        popupContainerView2.addView(popupMenuView2, new FrameLayout.LayoutParams(i5, -2));
                        // The page is pushed onto the stack after it is added to the container,
                        // which keeps the stack's last entry as the page on top.
                        arrayList.add(popupMenuView2);
                        // With animations on, the new and old pages animate together and
                        // RevealTask receives both pages as the end listener. Otherwise the end
                        // state is applied at once: the old page is hidden (8 is View.GONE), and
                        // the new page is made opaque, unshifted and enabled.
                        if (AccountIds.isAnimationEnabled()) {
                            AnimatorBuilder animatorBuilder = new AnimatorBuilder();
                            AnimatorBuilder animatorBuilder2 = new AnimatorBuilder(animatorBuilder.config.fillFrom(animatorBuilder.baseConfig));
                            animatorBuilder2.addViewProperties(popupMenuView2, new ValueMapper(22));
                            animatorBuilder2.addViewProperties(popupMenuView3, new AnimationConfigurer(popupHost, 2));
                            TogetherAnimator togetherAnimator = new TogetherAnimator(ListUtils2.toList(animatorBuilder2.animations));
                            animatorBuilder.animations.add(togetherAnimator);
                            animatorBuilder.endListener = new RevealTask(18, popupMenuView3, popupMenuView2);
                            animatorBuilder.build().start();
                            return;
                        }
                        popupMenuView3.setVisibility(8);
                        popupMenuView2.setAlpha(1.0f);
                        popupMenuView2.setTranslationX(0.0f);
                        ViewExtensionsKt.enableRecursively(popupMenuView2);
                        return;
                    }
                    return;
                default:
                    // Default case: first is the fragment, second the chart section, and third the
                    // DataSeries whose id keys both the enabled-line map and the checkbox map.
                    PortfolioFragment portfolioFragment = (PortfolioFragment) obj3;
                    ChartSection chartSection = (ChartSection) obj2;
                    String str = ((DataSeries) obj).id;
                    LinkedHashMap<String, Boolean> linkedHashMap = chartSection.lineEnabledById;
                    LinkedHashMap<String, CheckIndicatorView> linkedHashMap2 = chartSection.checkBoxes;
                    // b is the state the line would take: true only when the line is currently
                    // disabled. A missing entry reads as null, so b is false and the click tries
                    // to disable the line.
                    boolean b = NullChecks.areEqual(linkedHashMap.get(str), Boolean.FALSE);
                    Collection<Boolean> values = linkedHashMap.values();
                    // Keep at least one line enabled.
                    int enabledCount = 0;
                    if (!values.isEmpty()) {
                        for (Boolean bool : values) {
                            NullChecks.checkNotNull(bool);
                            // The overflow check can only trip once the count passes
                            // Integer.MAX_VALUE.
                            if (bool.booleanValue() && (enabledCount = enabledCount + 1) < 0) {
                                CollectionUtils.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    // Refuses to disable the last enabled line. For example, with one line on and
                    // the user tapping it, b is false and enabledCount is 1, so its checkbox
                    // shakes for 100 ms and the checkboxes are redrawn from the unchanged map.
                    if (!b && enabledCount <= 1) {
                        CheckIndicatorView checkIndicatorView = linkedHashMap2.get(str);
                        if (checkIndicatorView != null) {
                            ViewExtensionsKt.shake(checkIndicatorView, 100L);
                        }
                        PortfolioFragment.updateCheckBoxes(linkedHashMap2, linkedHashMap, false);
                        return;
                    }
                    linkedHashMap.put(str, Boolean.valueOf(b));
                    // In pie mode the enabled lines are counted again after the change, reusing i2
                    // from 0. A count of 0 or 1 calls showPieChart.
                    if (chartSection.mode == ChartType.PIE) {
                        Collection<Boolean> values2 = linkedHashMap.values();
                        if (!values2.isEmpty()) {
                            for (Boolean bool2 : values2) {
                                NullChecks.checkNotNull(bool2);
                                if (bool2.booleanValue()) {
                                    i2++;
                                    if (i2 < 0) {
                                        CollectionUtils.throwCountOverflow();
                                        throw null;
                                    }
                                }
                            }
                        }
                        if (i2 <= 1) {
                            portfolioFragment.showPieChart(chartSection, true);
                        }
                    }
                    // The checkboxes are refreshed from the updated map, and then the chart is
                    // redrawn.
                    PortfolioFragment.updateCheckBoxes(linkedHashMap2, linkedHashMap, true);
                    PortfolioFragment.refreshChart(chartSection);
                    return;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a kind-4 listener, putting the item, menu view and Context into the slots that case 4
     * reads.
     */
    public ClickActionListener(PopupItem popupItem, PopupMenuView popupMenuView, Context context, MenuItemView menuItemView) {
        this.kind = 4;
        this.second = popupItem;
        this.third = popupMenuView;
        this.first = context;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
