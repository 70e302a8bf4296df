/*
 * Packs many unrelated one-argument callbacks into one Function1: the constructor fixes an integer
 * kind and a receiver, and invoke switches on kind, casts the receiver and the argument to the
 * types that case expects, and runs that case's body. Most cases take a ConstraintAligner and
 * place the receiver's child views with fixed margins. Others handle a first page of fetched
 * transactions, test class membership, format a fee, prune per-day preference sets, forward a
 * slider percentage or dismiss navigation. Callers must pair each kind with matching receiver and
 * argument types, or the casts throw ClassCastException.
 */
package app.ui.transfer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.torrerel.air.airasframework.MainWindow;

import app.chain.view.AvatarView;

import app.wallet.ActionType;

import app.core2.ActionConfig;

import kotlin.Lazy;
import kotlin.Unit;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import widget.IconView;

import app.ui3.ClippedContainer;
import app.ui3.BaseView;
import app.ui3.BlurLayer;
import app.ui3.ConstraintAligner;
import app.ui3.ContainerView;
import layout.PresentAnimation;
import ui.SymbolView;
import ui.TrailingView;
import ui.ValueView;

import dapp.DappSession;
import dapp.ActionResultTask;
import app.session.ActionRunnable;
import app.ui.label.SavedAddressView;

import app.ui.signing.Eip712TreeView;
import app.ui.signing.MerchantCardView;

import progress.StepRowView;

import app.explore.rows.AccountRow;
import app.explore.rows.HistoryRow;
import app.explore.rows.RowHost;
import app.explore.rows.SearchRow;
import app.explore.rows.SiteRow;

import buttons.ButtonRow;
import app.wallet.ui4.LoadMoreButton;

import app.currency.settings.BaseCurrencyScreen;

import app.theme.ThemeOptionView;



import app.browser.header.MinimizableHeaderView;

import swap.SwapDetailRow;
import swap.SwapFooter;
import swap.SwapHeader;
import swap.SwapSlider;

import mc.AccountItemView;

import fee.FeeFormatter;

import daily.DailyKeyProvider;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import app.swap.ContentLayoutUpdater;

import insets.InsetsHelper;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
import app.nav.BaseScreenController;
import app.nav.Margin;
import app.nav.NavigationActivity;
import app.nav.DismissAnimation;

import app.ui4.BlurOverlayView;

import activity.FetchResult;

import logging.LogCategory;
import logging.Logger2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

/**
 * Instances never change after construction; TransferInfoRow creates kind 1 and SelectableTextView
 * creates kind 2, and any kind outside 0 to 28 reaches the default branch.
 */
public final class ConstraintSetter implements Function1 {
    /**
     * Selects the case that invoke runs, fixed for the life of the instance.
     */
    public final int kind;
    /**
     * Object the chosen case acts on, cast to that case's expected type on every call, so its type
     * must agree with kind.
     */
    public final Object receiver;

    public ConstraintSetter(int i, Object obj) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // Default gap below the amount block in case 8, which raises it to 30 when there is no
        // amount; no other case reads it.
        float f = 10.0f;
        switch (i) {
            // Kind 0 insets the tree view itself by 14 at top and bottom and by 16 on both sides.
            case 0:
                Eip712TreeView this$0 = (Eip712TreeView) this.receiver;
                ConstraintAligner setConstraints = (ConstraintAligner) obj;
                // Throws NullPointerException on a null aligner before any constraint is touched;
                // most constraint cases below repeat this check.
                Intrinsics.checkNotNullParameter(setConstraints, "$this$setConstraints");
                setConstraints.alignTop(this$0, 14.0f);
                setConstraints.alignBottom(this$0, 14.0f);
                setConstraints.alignStartAndEnd(this$0, 16.0f);
                return Unit.INSTANCE;
            // Kind 1: title and arrow each span the row's full height, the title 16 from the start
            // edge and the arrow 12 from the end edge; nothing links the two horizontally.
            case 1:
                TransferInfoRow this$02 = (TransferInfoRow) this.receiver;
                ConstraintAligner setConstraints2 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(setConstraints2, "$this$setConstraints");
                BaseView baseView = this$02.titleView;
                int i2 = ConstraintAligner.ZERO;
                setConstraints2.alignTopAndBottom(baseView, 0.0f);
                setConstraints2.alignStart(baseView, 16.0f);
                IconView iconView = this$02.arrowView;
                setConstraints2.alignTopAndBottom(iconView, 0.0f);
                setConstraints2.alignEnd(iconView, 12.0f);
                return Unit.INSTANCE;
            // Kind 2 insets the body text 12 vertically and 16 horizontally; because
            // SelectableTextView adds it with width 0, its width comes from these start and end
            // constraints.
            case 2:
                SelectableTextView this$03 = (SelectableTextView) this.receiver;
                ConstraintAligner setConstraints3 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(setConstraints3, "$this$setConstraints");
                setConstraints3.alignTop(this$03.bodyText, 12.0f);
                setConstraints3.alignBottom(this$03.bodyText, 12.0f);
                setConstraints3.alignStartAndEnd(this$03.bodyText, 16.0f);
                return Unit.INSTANCE;
            // Kind 3 receives the first page of a transaction fetch for a session.
            case 3:
                DappSession this$04 = (DappSession) this.receiver;
                FetchResult result = (FetchResult) obj;
                Intrinsics.checkNotNullParameter(result, "result");
                List<MApiTransaction> list = result.transactions;
                boolean z = result.isFromCache;
                boolean z2 = result.loadedAll;
                ByteArrayOutputStream buffer = Logger2.buffer;
                // Logs slug, cache flag, page size and completion flag before branching, so each
                // first page leaves one log line.
                Logger2.log(LogCategory.ACTIVITY_LOADER, "handleFirstPageResult: slug=" + this$04.slug + " isFromCache=" + z + " count=" + list.size() + " loadedAll=" + z2);
                // An empty page served from cache while more remains is not delivered: the session
                // posts ActionRunnable kind 6 to the main handler instead. Example: 0 items,
                // fromCache true, loadedAll false takes this branch; 0 items with fromCache false
                // goes to the else branch and is delivered empty.
                if (list.isEmpty() && z && !z2) {
                    this$04.mainHandler.post(new ActionRunnable(this$04, 6));
                } else {
                    // The list's first element becomes lastTransaction; an empty list leaves the
                    // earlier value untouched.
                    MApiTransaction transaction = (MApiTransaction) CollectionsKt.firstOrNull(list);
                    if (transaction != null) {
                        this$04.lastTransaction = transaction;
                    }
                    // The page goes to the executor as a PAGINATE result together with loadedAll
                    // and the cache flag.
                    this$04.executor.execute(new ActionResultTask(this$04, ActionType.PAGINATE, list, Boolean.valueOf(z2), z));
                    // When more pages remain, ActionRunnable kind 7 is submitted to the same
                    // executor after the result task.
                    if (!z2) {
                        this$04.executor.execute(new ActionRunnable(this$04, 7));
                    }
                }
                return Unit.INSTANCE;
            // Kind 4 fixes the avatar's shape with ConstraintLayout's width:height ratio string,
            // 126 wide to 82 high (about 1.54 to 1), and puts the name label 5 below the avatar
            // and 4 above the bottom edge.
            case 4:
                AccountItemView this$05 = (AccountItemView) this.receiver;
                ConstraintAligner setConstraints4 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(setConstraints4, "$this$setConstraints");
                View view = this$05.avatarView;
                setConstraints4.constraintFor(view.getId()).layout.dimensionRatio = "126:82";
                BaseView baseView2 = this$05.nameLabel;
                setConstraints4.connectTopToBottom(baseView2, view, 5.0f);
                setConstraints4.alignBottom(baseView2, 4.0f);
                return Unit.INSTANCE;
            // Kind 5 is a type filter: true only when the argument is an instance of the receiver
            // Class, so a null argument yields false.
            case 5:
                Class cls = (Class) this.receiver;
                return Boolean.valueOf(cls.isInstance(obj));
            // Kinds 6, 7, 11 to 15, 17, 19 and 22 hand the argument to a static method of the
            // receiver's class and return Unit; kind 7 alone passes a ConstraintSetBuilder instead
            // of a ConstraintAligner.
            case 6:
                SavedAddressView.applyConstraints((SavedAddressView) this.receiver, (ConstraintAligner) obj);
                return Unit.INSTANCE;
            case 7:
                ThemeOptionView.applyConstraints((ThemeOptionView) this.receiver, (app.ui3.ConstraintSetBuilder) obj);
                return Unit.INSTANCE;
            // Kind 8 stacks the avatar, an optional amount block and the merchant row. The avatar
            // starts 24 below the top and spans the full width. With an amount, the amount sits 28
            // below the avatar and the row 10 below the amount; without one, the amount gets no
            // constraints and the row sits 30 below the avatar.
            case 8:
                MerchantCardView this$06 = (MerchantCardView) this.receiver;
                ConstraintAligner setConstraints5 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(setConstraints5, "$this$setConstraints");
                AvatarView avatarView = this$06.avatar;
                ClippedContainer amountLayout = this$06.amountContainer;
                View view2 = this$06.merchantRow;
                setConstraints5.alignTop(avatarView, 24.0f);
                setConstraints5.alignStartAndEnd(avatarView, 0.0f);
                boolean z3 = this$06.hasAmount;
                // Anchor the merchant row hangs from: the amount block when present, otherwise the
                // avatar.
                View view3 = z3 ? amountLayout : avatarView;
                if (z3) {
                    setConstraints5.connectTopToBottom(amountLayout, avatarView, 28.0f);
                    setConstraints5.alignStartAndEnd(amountLayout, 8.0f);
                }
                if (!z3) {
                    f = 30.0f;
                }
                setConstraints5.connectTopToBottom(view2, view3, f);
                setConstraints5.alignStartAndEnd(view2, 8.0f);
                setConstraints5.alignBottom(view2, 24.0f);
                // A vertical bias of 0 keeps the row at the top of the space between its top and
                // bottom constraints.
                setConstraints5.setVerticalBias(view2.getId(), 0.0f);
                return Unit.INSTANCE;
            // Kind 9 returns the receiver's formatting of an Integer fee; any other argument type
            // throws ClassCastException.
            case 9:
                return ((FeeFormatter) this.receiver).format((Integer) obj);
            // Kind 10 lays out a step row: the step view pinned to the top start corner, the title
            // 4 after it and reaching the end edge with a top offset of 2.5, and the subtitle
            // sharing the title's start edge at the bottom.
            case 10:
                StepRowView this$07 = (StepRowView) this.receiver;
                ConstraintAligner setConstraints6 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(setConstraints6, "$this$setConstraints");
                View view4 = this$07.stepView;
                int i3 = ConstraintAligner.ZERO;
                setConstraints6.alignStart(view4, 0.0f);
                setConstraints6.alignTop(view4, 0.0f);
                // Bias 0 on both the step view and the title keeps them at the top when the row is
                // taller than their content.
                setConstraints6.setVerticalBias(view4.getId(), 0.0f);
                View view5 = this$07.titleView;
                setConstraints6.setVerticalBias(view5.getId(), 0.0f);
                setConstraints6.connectStartToEnd(view5, view4, 4.0f);
                setConstraints6.alignEnd(view5, 0.0f);
                setConstraints6.alignTop(view5, 2.5f);
                setConstraints6.alignBottom(view5, 0.0f);
                BaseView baseView3 = this$07.subtitleView;
                setConstraints6.connectStartToStart(baseView3, view5, 0.0f);
                setConstraints6.alignBottom(baseView3, 0.0f);
                setConstraints6.alignEnd(baseView3, 0.0f);
                return Unit.INSTANCE;
            case 11:
                RowHost.applyConstraints((RowHost) this.receiver, (ConstraintAligner) obj);
                return Unit.INSTANCE;
            case 12:
                HistoryRow.applyConstraints((HistoryRow) this.receiver, (ConstraintAligner) obj);
                return Unit.INSTANCE;
            case 13:
                SearchRow.applyConstraints((SearchRow) this.receiver, (ConstraintAligner) obj);
                return Unit.INSTANCE;
            case 14:
                SiteRow.applyConstraints((SiteRow) this.receiver, (ConstraintAligner) obj);
                return Unit.INSTANCE;
            case 15:
                AccountRow.applyConstraints((AccountRow) this.receiver, (ConstraintAligner) obj);
                return Unit.INSTANCE;
            // Kind 16 places the icon container 21 and the label 72 from the start, both spanning
            // the full height; the label's start is a fixed offset, not tied to the icon.
            case 16:
                LoadMoreButton this$08 = (LoadMoreButton) this.receiver;
                ConstraintAligner setConstraints7 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(setConstraints7, "$this$setConstraints");
                FrameLayout frameLayout = this$08.iconContainer;
                setConstraints7.alignStart(frameLayout, 21.0f);
                setConstraints7.alignTopAndBottom(frameLayout, 0.0f);
                BaseView baseView4 = this$08.label;
                setConstraints7.alignTopAndBottom(baseView4, 0.0f);
                setConstraints7.alignStart(baseView4, 72.0f);
                return Unit.INSTANCE;
            case 17:
                ButtonRow.applyConstraints((ButtonRow) this.receiver, (ConstraintAligner) obj);
                return Unit.INSTANCE;
            // Kind 18 places the lazily created content view below the margin view and stretches
            // it to both sides and the bottom.
            case 18:
                BaseCurrencyScreen this$09 = (BaseCurrencyScreen) this.receiver;
                ConstraintAligner setConstraints8 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(setConstraints8, "$this$setConstraints");
                // Every getValue call returns the same instance once it has been created, so all
                // three constraints target one view.
                Lazy lazyHolder = this$09.contentView;
                ContainerView containerView = (ContainerView) lazyHolder.getValue();
                Margin margin = this$09.margin;
                // Throws NullPointerException if the margin view has not been set yet.
                Intrinsics.checkNotNull(margin);
                int i4 = ConstraintAligner.ZERO;
                setConstraints8.connectTopToBottom(containerView, margin, 0.0f);
                setConstraints8.alignStartAndEnd((ContainerView) lazyHolder.getValue(), 0.0f);
                setConstraints8.alignBottom((ContainerView) lazyHolder.getValue(), 0.0f);
                return Unit.INSTANCE;
            case 19:
                // Kind 19 targets a different ThemeOptionView class, the one in app.widget.theme,
                // through setupConstraints.
                app.widget.theme.ThemeOptionView.setupConstraints((app.widget.theme.ThemeOptionView) this.receiver, (ConstraintAligner) obj);
                return Unit.INSTANCE;
            // Kind 20 is a DataStore edit that keeps only today's entries. Each preference whose
            // value is a Set is replaced by a one-element set of today's key if it contains that
            // key, and removed otherwise. The number kept is then stored under defaultKey as a
            // Long, or defaultKey is removed when it is 0. Example: three set entries, two holding
            // today's key, end as two singletons and a count of 2.
            case 20:
                DailyKeyProvider dailyKeyProvider = (DailyKeyProvider) this.receiver;
                MutablePreferences edit = (MutablePreferences) obj;
                Preferences.Key prefsKey = DailyKeyProvider.defaultKey;
                long j = 0;
                // The count entry holds a Long, so the instanceof Set test skips it along with
                // every other non-set preference.
                for (Map.Entry entry : (Set<Map.Entry>) (Set) edit.asMap().entrySet()) {
                    if (entry.getValue() instanceof Set) {
                        Preferences.Key prefsKey2 = (Preferences.Key) entry.getKey();
                        Set set = (Set) entry.getValue();
                        // Today's key is recomputed from the current time for each set entry.
                        String day = dailyKeyProvider.keyFor(System.currentTimeMillis());
                        if (set.contains(day)) {
                            Object[] elements = {day};
                            HashSet kept = new HashSet<>(1);
                            Object element = elements[0];
                            Objects.requireNonNull(element);
                            if (!kept.add(element)) {
                                throw new IllegalArgumentException("duplicate element: " + element);
                            }
                            edit.set(prefsKey2, Collections.unmodifiableSet(kept));
                            j++;
                        } else {
                            edit.remove(prefsKey2);
                        }
                    }
                }
                if (j == 0) {
                    edit.remove(prefsKey);
                } else {
                    edit.set(prefsKey, Long.valueOf(j));
                }
                // Returns null rather than Unit.INSTANCE, unlike the other side-effect cases.
                return null;
            case 21:
                // Kind 21 makes the blur layer cover every edge of its parent.
                BlurLayer this$010 = (BlurLayer) this.receiver;
                ConstraintAligner setConstraints9 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(setConstraints9, "$this$setConstraints");
                ConstraintAligner.alignAllEdges(setConstraints9, this$010);
                return Unit.INSTANCE;
            case 22:
                MinimizableHeaderView.applyConstraints((MinimizableHeaderView) this.receiver, (ConstraintAligner) obj);
                return Unit.INSTANCE;
            // Kind 23 builds a swap detail row on two lines. Title and icon are linked
            // end-to-start in both directions, the icon 6 after the title and 14 from the end;
            // value and trailing view form the same kind of pair, trailing 8 after the value, 20
            // from the end and 36 above the bottom. The two labels sit under the value, 8 apart
            // and 20 from their sides, the second aligned vertically with the first.
            case 23:
                SwapDetailRow this$011 = (SwapDetailRow) this.receiver;
                ConstraintAligner setConstraints10 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(setConstraints10, "$this$setConstraints");
                BaseView baseView5 = this$011.titleView;
                setConstraints10.alignStart(baseView5, 20.0f);
                SymbolView symbolView = this$011.iconView;
                setConstraints10.connectEndToStart(baseView5, symbolView, 0.0f);
                setConstraints10.alignTop(baseView5, 16.0f);
                setConstraints10.connectStartToEnd(symbolView, baseView5, 6.0f);
                ConstraintAligner.alignVerticalTo(setConstraints10, symbolView, baseView5);
                setConstraints10.alignEnd(symbolView, 14.0f);
                ValueView valueView = this$011.valueView;
                setConstraints10.alignStart(valueView, 20.0f);
                TrailingView trailingView = this$011.trailingView;
                ConstraintAligner.alignVerticalTo(setConstraints10, valueView, trailingView);
                setConstraints10.connectEndToStart(valueView, trailingView, 0.0f);
                setConstraints10.connectStartToEnd(trailingView, valueView, 8.0f);
                setConstraints10.alignBottom(trailingView, 36.0f);
                setConstraints10.alignEnd(trailingView, 20.0f);
                BaseView baseView6 = this$011.firstLabel;
                setConstraints10.alignStart(baseView6, 20.0f);
                BaseView baseView7 = this$011.secondLabel;
                setConstraints10.connectEndToStart(baseView6, baseView7, 8.0f);
                setConstraints10.connectTopToBottom(baseView6, valueView, 0.0f);
                setConstraints10.alignEnd(baseView7, 20.0f);
                ConstraintAligner.alignVerticalTo(setConstraints10, baseView7, baseView6);
                return Unit.INSTANCE;
            // Kind 24 forwards the slider percentage to the optional layout updater; nothing
            // happens when none is set.
            case 24:
                SwapSlider this$012 = (SwapSlider) this.receiver;
                Float percentage = (Float) obj;
                // Unboxing throws NullPointerException on a null percentage before the updater is
                // checked.
                percentage.floatValue();
                ContentLayoutUpdater contentLayoutUpdater = this$012.contentLayoutUpdater;
                if (contentLayoutUpdater != null) {
                    contentLayoutUpdater.invoke(percentage);
                }
                return Unit.INSTANCE;
            // Kind 25 places the title 20 from the start and 18 from the top, and the container
            // across the full height 20 from the end.
            case 25:
                SwapHeader this$013 = (SwapHeader) this.receiver;
                ConstraintAligner setConstraints11 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(setConstraints11, "$this$setConstraints");
                BaseView baseView8 = this$013.titleView;
                setConstraints11.alignStart(baseView8, 20.0f);
                setConstraints11.alignTop(baseView8, 18.0f);
                LinearLayout linearLayout = this$013.container;
                setConstraints11.alignTopAndBottom(linearLayout, 0.0f);
                setConstraints11.alignEnd(linearLayout, 20.0f);
                return Unit.INSTANCE;
            // Kind 26 pins the leading view at start 20 and top 16, the description and the
            // present animation at top 10 and end 20, and the action view 46 from the top; only
            // the action view's top edge is constrained.
            case 26:
                SwapFooter this$014 = (SwapFooter) this.receiver;
                ConstraintAligner setConstraints12 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(setConstraints12, "$this$setConstraints");
                setConstraints12.alignStart(this$014.leadingView, 20.0f);
                setConstraints12.alignTop(this$014.leadingView, 16.0f);
                BaseView baseView9 = this$014.descriptionLabel;
                setConstraints12.alignTop(baseView9, 10.0f);
                setConstraints12.alignEnd(baseView9, 20.0f);
                PresentAnimation presentAnimation = this$014.presentAnimation;
                setConstraints12.alignTop(presentAnimation, 10.0f);
                setConstraints12.alignEnd(presentAnimation, 20.0f);
                setConstraints12.alignTop(this$014.actionView, 46.0f);
                return Unit.INSTANCE;
            // Kind 27 starts the blur overlay at the top and ends it at the header's bottom, or
            // the nav bar's when there is no header, shifted by minus ActionConfig.bottomOffset;
            // with neither view only the top is set. A null blurView throws NullPointerException.
            case 27:
                BaseScreenController this$015 = (BaseScreenController) this.receiver;
                ConstraintAligner setConstraints13 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(setConstraints13, "$this$setConstraints");
                BlurOverlayView blurOverlayView = this$015.blurView;
                Intrinsics.checkNotNull(blurOverlayView);
                int i5 = ConstraintAligner.ZERO;
                setConstraints13.alignTop(blurOverlayView, 0.0f);
                View headerView4 = this$015.getHeaderView();
                if (headerView4 == null) {
                    headerView4 = this$015.getNavBar();
                }
                if (headerView4 != null) {
                    BlurOverlayView blurOverlayView2 = this$015.blurView;
                    Intrinsics.checkNotNull(blurOverlayView2);
                    setConstraints13.connectBottomToBottom(blurOverlayView2, headerView4, -ActionConfig.bottomOffset);
                }
                return Unit.INSTANCE;
            // Kind 28 pins the insets helper to the top, start and end, leaving its bottom free.
            case 28:
                NavigationActivity this$016 = (NavigationActivity) this.receiver;
                ConstraintAligner setConstraints14 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(setConstraints14, "$this$setConstraints");
                InsetsHelper insetsHelper = this$016.getInsetsHelper();
                int i6 = ConstraintAligner.ZERO;
                setConstraints14.alignTop(insetsHelper, 0.0f);
                setConstraints14.alignStart(this$016.getInsetsHelper(), 0.0f);
                setConstraints14.alignEnd(this$016.getInsetsHelper(), 0.0f);
                return Unit.INSTANCE;
            // Any other kind, such as 29, closes the top navigation entry with the default
            // animation; the View argument is not used.
            default:
                MainWindow mainWindow = (MainWindow) this.receiver;
                View it = (View) obj;
                mainWindow.dismissTopNavigation(DismissAnimation.DEFAULT, true, null);
                return Unit.INSTANCE;
        }
    }
}
