/*
 * Gathers fifteen unrelated callbacks behind one four-argument Kotlin function, picked by the kind
 * passed to the constructor, with target cast to the class that kind expects. Kind 0 handles
 * header scrolling on the accounts sheet, keeping the list offset in step when the header mode
 * changes. Kinds 7 and 12 forward edited text. The remaining kinds react to a ToggleState step
 * (state, animation value, animating flag, previous state) by refreshing, relaying out or
 * restyling their target. A target whose class does not fit its kind fails with ClassCastException
 * at the cast.
 */
package accounts;

import android.view.View;
import android.view.ViewGroup;

import animation.AnimatedTextDrawable;

import blur.BlurHost;

import collectibles.CollectiblesView;

import colors.ColorBlendUtils;

import header.SheetMode;
import accountpopup.HeaderView;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import androidx.core.view.ViewGroupKt;
import kotlin.collections.CollectionsKt;

import app.ui.label.PreferenceStore;

import overlays.OverlayView;

import qr.QrDialog;
import qr.QrOverlay;
import qr.QrPresenter;
import qr.ScanButton;

import app.ui.row.ExpandableTextView;

import screens.ScreenView;

import app.tabs.TabsController;

import app.tasks.DispatchRunnable;

import toggle.ToggleState;

import app.core.DensityUtils;
import app.core2.MathUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.ui3.ContainerView;
import app.ui3.ExpandableFrameLayout;
import widgets.GlowView;
import widgets.PulseView;

public final class SheetStateCallback implements Function4 {
    /**
     * Held as Object because each kind casts it differently: AccountsListView for 0, Function1 for
     * 12, and a view, drawable or controller class for the rest.
     */
    public final Object target;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0: {
                    // Unboxing the first three arguments throws NullPointerException if any of
                    // them is null.
                    boolean expand = (boolean) obj;
                    int state = (int) obj2;
                    float offset1 = (float) obj3;
                    Float dy = (Float) obj4;

                    AccountsListView sheetView = (AccountsListView) target;
                    // Makes a null dy throw before any state changes.
                    dy.getClass();

                    HeaderView mHeaderHolder = sheetView.headerView;
                    ContainerView mContainer = sheetView.recyclerView;

                    // While the header is locked, only the backdrop is refreshed. Offset, mode,
                    // pendingReset and scroll are all left untouched.
                    if (mHeaderHolder.isLocked()) {
                        sheetView.updateBackdrop();
                        return Unit.INSTANCE;
                    } else {
                        int state1;
                        // 已处于展开态且与外层 headerMode 一致时，停止滚动并忽略本次偏移
                        if (offset1 > 0
                                && (mHeaderHolder.getMode() == SheetMode.Expanded)
                                && (mHeaderHolder.getMode() == sheetView.headerMode)) {
                            // Zeroing the offset also sends this call to the else branch with a
                            // zero offset, so pendingReset is cleared there.
                            mContainer.stopScroll();
                            offset1 = 0;
                        }

                        // Only state 3 counts, both for the mode-sync branch and for the flag
                        // passed to onHeaderScroll. Every other state is treated as 0.
                        state1 = (state == 3)
                                ? 1
                                : 0;

                        // state 为 3 且外层 headerMode 与头部 mode 不一致时，滚动容器以抵消两者的高度差
                        if (((state1 == 1)
                                && (sheetView.headerMode != mHeaderHolder.getMode()))) {
                            // The overscroll offset is read once and subtracted in both
                            // compensation formulas below.
                            final float scrollOffset = mContainer.getOverScrollOffset();
                            if (mHeaderHolder.getMode() == SheetMode.Expanded) {
                                // Example: diffPx 120, overscroll 20 and not paused gives scrollBy
                                // 100. If SheetActions kind 0 set isPaused just before, the scroll
                                // is 0 instead.
                                int dyHeader1 =
                                        (sheetView.isPaused)
                                                ? 0
                                                : (int) (mHeaderHolder.getDiffPx() - scrollOffset);
                                // isPaused is cleared here whether or not it was set, so it
                                // affects at most one expand.
                                sheetView.isPaused = false;

                                // pendingReset is raised before the scroll and is lowered further
                                // down only when the offset is 0.
                                sheetView.pendingReset = true;
                                mContainer.scrollBy(0, dyHeader1);

                                // post queues DispatchRunnable kind 1 on the view's message queue,
                                // so it runs after this callback returns.
                                mContainer.post(new DispatchRunnable(1, sheetView));
                            } else {
                                sheetView.pendingReset = true;

                                // Example for the collapse path: collapsed 160, expanded content
                                // 400 and overscroll 10 give scrollBy -250.
                                int height = (int) (mHeaderHolder.getCollapsedHeight() - mHeaderHolder.getExpandedContentHeight() - scrollOffset);
                                mContainer.scrollBy(0, height);

                                // Then it smoothly scrolls back by the whole current scroll
                                // offset, heading the list to offset 0.
                                mContainer.smoothScrollBy(0, -mContainer.computeVerticalScrollOffset());
                            }
                            // Runs only after the compensating scroll, which needed the old mode
                            // mismatch to pick its branch.
                            sheetView.syncModeFromHeader();

                            if (offset1 == 0) {
                                sheetView.pendingReset = false;
                            }
                        } else {
                            // Same rule as in the other branch: a zero offset ends any pending
                            // reset.
                            if (offset1 == 0) {
                                sheetView.pendingReset = false;
                            }
                            mHeaderHolder.setExpandAllowed(expand);
                            // Passes the list's scroll offset minus the incoming offset; for
                            // example, offset 30 with scroll offset 200 gives 170. dy passes
                            // through unchanged, and the last argument is true only for state 3.
                            sheetView.onHeaderScroll(-(int) offset1 + mContainer.computeVerticalScrollOffset(), dy, state1 == 1);
                        }

                        return Unit.INSTANCE;
                    }
            }
            case 1: {
                    // The ToggleState kinds unbox or getClass the Float and Boolean arguments only
                    // so that a null fails fast, and they null-check both states before touching
                    // the target.
                    ToggleState state0 = (ToggleState) obj;
                    ((Float) obj2).floatValue();
                    ((Boolean) obj3).booleanValue();
                    ToggleState state2 = (ToggleState) obj4;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state0, "<unused var>");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state2, "<unused var>");

                    TabsController tabsController = (TabsController) target;
                    // layoutFab runs on every step of the transition.
                    tabsController.layoutFab();

                    return Unit.INSTANCE;
            }
            case 2: {
                    ToggleState state0 = (ToggleState) obj;
                    ((Float) obj2).floatValue();
                    ((Boolean) obj3).booleanValue();
                    ToggleState state = (ToggleState) obj4;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state0, "<unused var>");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "<unused var>");

                    BlurHost blurHost = (BlurHost) target;
                    // The blur host is updated on each step and nothing else changes.
                    blurHost.update();

                    return Unit.INSTANCE;
            }
            case 3: {  // 按子 View 的位置更新其透明度与平移
                    ToggleState state0 = (ToggleState) obj;
                    ((Float) obj2).getClass();
                    ((Boolean) obj3).getClass();
                    ToggleState state = (ToggleState) obj4;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state0, "<unused var>");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "<unused var>");

                    ExpandableFrameLayout finalView = (ExpandableFrameLayout) target;
                    // Relayout is requested first, and alpha is then computed from the current
                    // child tops and heights.
                    finalView.requestLayout();

                    // The children are gathered into a list only to learn whether there are any.
                    // An empty group skips all the work below.
                    Iterator iterator = ViewGroupKt.iterator(finalView);
                    List viewList;
                    if (!iterator.hasNext()) {
                        viewList = CollectionsKt.emptyList();
                    } else {
                        Object first = iterator.next();
                        if (!iterator.hasNext()) {
                            viewList = CollectionsKt.listOf(first);
                        } else {
                            ArrayList list = new ArrayList<>();
                            list.add(first);
                            while (iterator.hasNext()) {
                                list.add(iterator.next());
                            }
                            viewList = list;
                        }
                    }
                    if (!viewList.isEmpty()) {
                        // Only the first child is examined. The group was just shown to have one,
                        // so the empty-sequence exception is not reached here.
                        Iterator view = ViewGroupKt.iterator(finalView);
                        if (!view.hasNext()) {
                            throw new NoSuchElementException("Sequence is empty.");
                        }
                        Object next = view.next();
                        // If the first child is not a ViewGroup, nothing changes.
                        ViewGroup viewGroup = next instanceof ViewGroup ? (ViewGroup) next : null;
                        if (viewGroup != null) {
                            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                                View childAt = viewGroup.getChildAt(i);
                                if (childAt != null) {
                                    // A zero-height group shows every child fully instead of
                                    // fading by a ratio.
                                    if (viewGroup.getHeight() == 0) {
                                        childAt.setAlpha(1.0F);
                                    } else {
                                        int top = childAt.getTop();
                                        // Alpha is the share of the space below the child's top
                                        // that the group's current height covers. For example,
                                        // height 200, top 50 and internalHeight 350 give 150/300 =
                                        // 0.5, which is clamped to 0..1.
                                        childAt.setAlpha(MathUtils.clamp(((float) (viewGroup.getHeight() - top)) / (finalView.internalHeight - top), 0.0F, 1.0F));
                                    }
                                    // Children slide up as they fade, by up to 10 dp. Alpha 0.5
                                    // moves a child up by dp(10) times 0.5, and alpha 1 leaves it
                                    // in place.
                                    childAt.setTranslationY((-(1 - childAt.getAlpha())) * DensityUtils.dp(10));
                                } else {
                                    throw new IndexOutOfBoundsException();
                                }
                            }
                        }
                    }

                    return Unit.INSTANCE;
            }
            case 4: {
                    ToggleState state0 = (ToggleState) obj;
                    ((Float) obj2).floatValue();
                    ((Boolean) obj3).booleanValue();
                    ToggleState state2 = (ToggleState) obj4;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state0, "<unused var>");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state2, "<unused var>");

                    PulseView finalView1 = (PulseView) target;
                    // update runs before invalidate, so the redraw it schedules comes after the
                    // update. Kinds 5 and 8 follow the same order for GlowView and ScanButton.
                    finalView1.update();
                    finalView1.invalidate();

                    return Unit.INSTANCE;
            }
            case 5: {
                    ToggleState state0 = (ToggleState) obj;
                    ((Float) obj2).floatValue();
                    ((Boolean) obj3).booleanValue();
                    ToggleState state2 = (ToggleState) obj4;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state0, "<unused var>");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state2, "<unused var>");

                    GlowView finalView2 = (GlowView) target;
                    finalView2.update();
                    finalView2.invalidate();

                    return Unit.INSTANCE;
            }
            case 6: {
                    ToggleState state0 = (ToggleState) obj;
                    ((Float) obj2).floatValue();
                    ((Boolean) obj3).booleanValue();
                    ToggleState state2 = (ToggleState) obj4;
                    // Kind 6 null-checks its states under the names state and prevState, then only
                    // asks the drawable to invalidate its view.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state0, "state");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state2, "prevState");

                    AnimatedTextDrawable finalView3 = (AnimatedTextDrawable) target;
                    finalView3.invalidateView();

                    return Unit.INSTANCE;
            }
            case 7: {  // 文本变化时把当前文本（null 视为空串）交给 PreferenceStore
                    // The three Integer arguments are unboxed only so that a null fails fast;
                    // their values are not used.
                    CharSequence s = (CharSequence) obj;
                    ((Integer) obj2).intValue();
                    ((Integer) obj3).intValue();
                    ((Integer) obj4).intValue();

                    PreferenceStore finalView4 = (PreferenceStore) target;

                    String lStr = ((s != null) ? s.toString() : null);
                    finalView4.updateText((lStr == null) ? "" : lStr);

                    return Unit.INSTANCE;
            }
            case 8: {
                    ToggleState state0 = (ToggleState) obj;
                    ((Float) obj2).floatValue();
                    ((Boolean) obj3).booleanValue();
                    ToggleState state2 = (ToggleState) obj4;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state0, "<unused var>");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state2, "<unused var>");

                    ScanButton finalView5 = (ScanButton) target;
                    finalView5.update();
                    finalView5.invalidate();

                    return Unit.INSTANCE;
            }
            case 9: {  // 按动画值缩放视图并混合颜色；进入 TRUE 状态时把二维码交给回调并关闭对话框
                    ToggleState state0 = (ToggleState) obj;
                    float value = (Float) obj2;
                    ((Boolean) obj3).getClass();
                    ToggleState state = (ToggleState) obj4;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state0, "state");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "<unused var>");

                    final QrOverlay view5 = (QrOverlay) target;
                    // Scale shrinks as the value grows: a value of 0.25 gives scale 0.75 on both
                    // axes, and a value of 1 gives 0.
                    view5.view.setScaleX(1.0F - value);
                    view5.view.setScaleY(1.0F - value);

                    // The paint color is blended between two fixed colors by the same value before
                    // the update and redraw.
                    view5.paint.setColor(ColorBlendUtils.blend(value, 536870912, 2130706432));
                    view5.update();

                    view5.invalidate();

                    String qrCode = view5.qrCode;
                    // The code is delivered only when the state passed in is TRUE and a code has
                    // already been set on the overlay.
                    if ((state0 == ToggleState.TRUE)
                            && (qrCode != null)) {
                        QrDialog dialog = view5.dialog;
                        // A missing dialog raises Kotlin's uninitialized-property error under the
                        // name delegate. The throw null after it is never reached.
                        if (dialog == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("delegate");
                            throw null;
                        }
                        dialog.getClass();

                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(qrCode, "qrCode");
                        // The dialog stores the code before the presenter callback receives it,
                        // and the dialog is dismissed last.
                        dialog.qrCode = qrCode;

                        QrPresenter presenter = dialog.presenter;
                        presenter.getClass();
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(qrCode, "qrCode");
                        presenter.callback.invoke(qrCode);

                        dialog.dismiss();
                    }

                    return Unit.INSTANCE;
            }
            case 10: {  // 按动画值切换完整文本与预览文本/按钮的透明度，动画进行中更新可点击性并显示三者，静止时按状态设置可见性
                    ToggleState state1 = (ToggleState) obj;
                    float animationValue = (float) obj2;
                    boolean isAnimating = (boolean) obj3;
                    ToggleState state0 = (ToggleState) obj4;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state1, "state");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state0, "<unused var>");

                    ExpandableTextView finalView6 = (ExpandableTextView) target;
                    // Example: an animationValue of 0.3 gives the full text alpha 0.3, and the
                    // preview and button alpha 0.7.
                    finalView6.fullText.setAlpha(animationValue);
                    finalView6.previewText.setAlpha(1 - animationValue);
                    finalView6.moreButton.setAlpha(1 - animationValue);

                    // Enabled state changes only while animating, when all three views are shown
                    // for the crossfade; at rest, the visibility for the state is applied.
                    if (isAnimating) {
                        // While animating, the button is disabled only in the FALSE state. The
                        // visibility value 0 is View.VISIBLE.
                        finalView6.moreButton.setEnabled(state1 != ToggleState.FALSE);
                        finalView6.moreButton.setVisibility(0);
                        finalView6.previewText.setVisibility(0);
                        finalView6.fullText.setVisibility(0);
                    } else {
                        // At rest, TRUE hides the preview and button (8 is View.GONE) and shows
                        // the full text, and FALSE does the reverse. Any other state shows all
                        // three.
                        finalView6.moreButton.setVisibility((state1 != ToggleState.TRUE) ? 0 : 8);
                        finalView6.previewText.setVisibility((state1 != ToggleState.TRUE) ? 0 : 8);

                        finalView6.fullText.setVisibility((state1 == ToggleState.FALSE) ? 8 : 0);
                    }

                    // Layout is requested on every step because visibility may have changed.
                    finalView6.requestLayout();

                    return Unit.INSTANCE;
            }
            case 11: {
                    ToggleState state1 = (ToggleState) obj;
                    ((Float) obj2).floatValue();
                    ((Boolean) obj3).booleanValue();
                    ToggleState state2 = (ToggleState) obj4;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state1, "<unused var>");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state2, "<unused var>");

                    View finalView7 = ((OverlayView) target);
                    finalView7.invalidate();

                    return Unit.INSTANCE;
            }
            case 12: {  // 文本变化时把当前文本（null 视为空串）交给回调
                    CharSequence text = (CharSequence) obj;
                    ((Integer) obj2).intValue();
                    ((Integer) obj3).intValue();
                    ((Integer) obj4).intValue();

                    Function1 finalView8 = (Function1) target;

                    String lStr = (text != null) ? text.toString() : null;
                    finalView8.invoke(lStr == null ? "" : lStr);

                    return Unit.INSTANCE;
            }
            case 13: {
                    ToggleState state0 = (ToggleState) obj;
                    float value = (float) obj2;
                    ((Boolean) obj3).booleanValue();
                    ToggleState state = (ToggleState) obj4;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state0, "<unused var>");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "<unused var>");

                    CollectiblesView view9 = (CollectiblesView) target;
                    // The animation value is passed on unchanged as the progress.
                    view9.applyProgress(value);
                    return Unit.INSTANCE;
            }
            default: {
                    ToggleState state0 = (ToggleState) obj;
                    ((Float) obj2).floatValue();
                    ((Boolean) obj3).booleanValue();
                    ToggleState state = (ToggleState) obj4;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state0, "<unused var>");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "<unused var>");

                    ScreenView screenView = (ScreenView) target;
                    // Every kind not handled above, negatives and values over 13 included,
                    // refreshes a ScreenView.
                    screenView.refresh();
                    return Unit.INSTANCE;
            }
        }
    }

    /**
     * Selects the branch of invoke. It is fixed at construction and must fit the class of target.
     */
    public final int kind;

    /**
     * This constructor takes the kind first and the target second, the reverse of the other
     * callback classes here, which take the view first.
     */
    public SheetStateCallback(int value, Object object) {
        kind = value;
        target = object;
    }
}
