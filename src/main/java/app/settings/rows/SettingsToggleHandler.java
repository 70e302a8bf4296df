/*
 * Handles the toggle callbacks and layout passes of the appearance settings screen, one behaviour
 * per int selector given at construction. The Boolean selectors log the new state, persist it in
 * the global key-value storage, set the fragment's pendingRefresh and ask the weakly held current
 * activity to refresh. Some of them also adjust row states or padding, or start animations.
 * Selectors 1 and 2 instead receive a ConstraintAligner and position the fragment's root layout or
 * the section's views. Each animation is stored on the fragment and cleared by AnimatorEndClearer
 * when it ends, so a repeat toggle can cancel the one still running.
 */
package app.settings.rows;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.gesture.AnimatorEndListener;

import cells.ToggleItem;

import app.ui4.BlurOverlayView;
import app.ui4.BaseBlurView;
import components.SettingsRow;

import account.AccountIds;

import app.enummap.ActivityRef;

import java.io.ByteArrayOutputStream;
import java.lang.ref.Reference;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.refs.WeakActivityHolder;

import localization.Strings;

import logging.LogCategory;
import logging.Logger2;

import app.nav.BaseScreenController;
import app.nav.NavigationController;
import app.nav.NavigationBar;
import app.palette.PaletteView;

import prefs.Settings;

import app.article.web.KeyValueStorage;

import app.theme.ThemePickerView;

import swipe.TransitionUpdateListener;

import app.core.DensityUtils;
import app.core.ViewUtils;

import app.wallet.ApiBridge;
import wallet.ApiRequests;

import app.ui3.ConstraintAligner;
import widgets.ContentLayout;

public final class SettingsToggleHandler implements Function1 {
    // Selects which toggle or layout step this handler performs.
    public final int switching_field;
    public final PasscodeFragment fragment;

    public SettingsToggleHandler(
            PasscodeFragment fragment, int switching_field) {
        this.switching_field = switching_field;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // These constants are shared by the branches below: gutterSize is the gutter value used
        // when side gutters are on, flatRadius is the toolbar radius when rounded toolbars are
        // off, and noInset is the bottom inset used when there is no window.
        int which = this.switching_field;
        int gutterSize = 10;
        float flatRadius = 0.0F;
        LogCategory category = LogCategory.SETTINGS;
        Unit unit = Unit.INSTANCE;
        int noInset = 0;
        PasscodeFragment fragment = this.fragment;
        // Going by their log text, selector 0 is the blur toggle, 1 the root layout constraints, 2
        // the section constraints, 3 the gradient bar toggle, 4 rounded corners and 5 rounded
        // toolbars; any other value is the side gutters toggle.
        switch (which) {
            case 0:
                {
                    // The value is cast to Boolean and unboxed. A non-Boolean argument therefore
                    // fails with ClassCastException, and null fails with NullPointerException,
                    // before anything is logged or stored.
                    Boolean checked = (Boolean) value;
                    boolean isChecked = checked;
                    ByteArrayOutputStream logBuffer = Logger2.buffer;
                    Logger2.log(category, "blurRow: isChecked=" + isChecked);
                    KeyValueStorage storage = AccountIds.globalStorageProvider;
                    // throwUninitializedPropertyAccessException always throws. So when the storage
                    // provider has not been set, the toggle stops here: nothing is stored,
                    // pendingRefresh keeps its old value and no refresh runs.
                    if (storage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                        throw null;
                    }
                    storage.put(2, checked, "settings.blurEnabled");
                    fragment.pendingRefresh = true;
                    // Lets the current activity re-apply the appearance settings.
                    Reference activityReference = WeakActivityHolder.reference;
                    // The refresh is skipped when no reference is held or its activity is gone;
                    // pendingRefresh has still been set in that case.
                    if (activityReference != null) {
                        ActivityRef activity = (ActivityRef) activityReference.get();
                        if (activity != null) {
                            ActivityRef.refresh(activity);
                        }
                    }
                    return unit;
                }
            case 1:
                {
                    ConstraintAligner $this$setConstraints = (ConstraintAligner) value;
                    Intrinsics.checkNotNullParameter($this$setConstraints, "$this$setConstraints");
                    // Pins the root layout's top to the navigation bar's bottom with no gap, and
                    // aligns its start, end and bottom with a margin of 0.
                    ContentLayout rootLayout = fragment.rootLayout();
                    NavigationBar navigationBar = fragment.navigationBar;
                    // navigationBar must already exist when this pass runs; otherwise checkNotNull
                    // throws NullPointerException.
                    Intrinsics.checkNotNull(navigationBar);
                    int ZERO = ConstraintAligner.ZERO;
                    $this$setConstraints.connectTopToBottom(rootLayout, navigationBar, 0.0F);
                    $this$setConstraints.alignStartAndEnd(fragment.rootLayout(), 0.0F);
                    $this$setConstraints.alignBottom(fragment.rootLayout(), 0.0F);
                    return unit;
                }
            case 2:
                {
                    ConstraintAligner $this$setConstraints = (ConstraintAligner) value;
                    Intrinsics.checkNotNullParameter($this$setConstraints, "$this$setConstraints");
                    ThemePickerView themePicker = fragment.themePicker();
                    int ZERO = ConstraintAligner.ZERO;
                    // Builds one vertical chain from the top: theme picker, palette, blur,
                    // gradient bar, rounded corners, corner detail, toolbar, side gutters, font
                    // row and font toggle, each spanning the full width. A gap of 12 sits above
                    // the palette, blur, toolbar and font rows; every other row follows its
                    // predecessor with a gap of 0.
                    $this$setConstraints.alignTop(themePicker, 0.0F);
                    $this$setConstraints.alignStartAndEnd(fragment.themePicker(), 0.0F);
                    Lazy paletteHolder = fragment.paletteHolder;
                    PaletteView palette = (PaletteView) paletteHolder.getValue();
                    ThemePickerView themePickerAnchor = fragment.themePicker();
                    float spacing = 12;
                    $this$setConstraints.connectTopToBottom(palette, themePickerAnchor, spacing);
                    $this$setConstraints.alignStartAndEnd((PaletteView) paletteHolder.getValue(), 0.0F);
                    ToggleItem blurRow = fragment.blurRow;
                    // Each connection names its predecessor. Reordering or inserting a row
                    // therefore also means updating the next row's anchor, or two rows end up
                    // hanging from the same view.
                    $this$setConstraints.connectTopToBottom(blurRow, (PaletteView) paletteHolder.getValue(), spacing);
                    $this$setConstraints.alignStartAndEnd(blurRow, 0.0F);
                    ToggleItem gradientNavigationBarRow = fragment.gradientNavigationBarRow;
                    $this$setConstraints.connectTopToBottom(gradientNavigationBarRow, blurRow, 0.0F);
                    $this$setConstraints.alignStartAndEnd(gradientNavigationBarRow, 0.0F);
                    ToggleItem roundedCornersRow = fragment.roundedCornersRow;
                    $this$setConstraints.connectTopToBottom(roundedCornersRow, gradientNavigationBarRow, 0.0F);
                    $this$setConstraints.alignStartAndEnd(roundedCornersRow, 0.0F);
                    ToggleItem roundedCornersDetailRow = fragment.roundedCornersDetailRow;
                    $this$setConstraints.connectTopToBottom(roundedCornersDetailRow, roundedCornersRow, 0.0F);
                    $this$setConstraints.alignStartAndEnd(roundedCornersDetailRow, 0.0F);
                    ToggleItem toolbarRow = fragment.toolbarRow;
                    $this$setConstraints.connectTopToBottom(toolbarRow, roundedCornersDetailRow, spacing);
                    $this$setConstraints.alignStartAndEnd(toolbarRow, 0.0F);
                    ToggleItem sideGuttersRow = fragment.sideGuttersRow;
                    $this$setConstraints.connectTopToBottom(sideGuttersRow, toolbarRow, 0.0F);
                    $this$setConstraints.alignStartAndEnd(sideGuttersRow, 0.0F);
                    Lazy fontHolder = fragment.fontHolder;
                    $this$setConstraints.connectTopToBottom((SettingsRow) fontHolder.getValue(), sideGuttersRow, spacing);
                    $this$setConstraints.alignStartAndEnd((SettingsRow) fontHolder.getValue(), 0.0F);
                    ToggleItem fontToggleRow = fragment.fontToggleRow;
                    $this$setConstraints.connectTopToBottom(fontToggleRow, (SettingsRow) fontHolder.getValue(), 0.0F);
                    $this$setConstraints.alignStartAndEnd(fontToggleRow, 0.0F);
                    return unit;
                }
            case 3:
                {
                    Boolean checked = (Boolean) value;
                    boolean isChecked = checked;
                    ByteArrayOutputStream logBuffer = Logger2.buffer;
                    Logger2.log(category, "gradientNavigationBarRow: isChecked=" + isChecked);
                    KeyValueStorage storage = AccountIds.globalStorageProvider;
                    if (storage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                        throw null;
                    }
                    storage.put(2, checked, "settings.gradientNavigationBar");
                    fragment.pendingRefresh = true;
                    Reference activityReference = WeakActivityHolder.reference;
                    if (activityReference != null) {
                        ActivityRef activity = (ActivityRef) activityReference.get();
                        if (activity != null) {
                            ActivityRef.refresh(activity);
                        }
                    }
                    // After the shared store-and-refresh steps, the gradient toggle also updates
                    // the bottom sheet's visibility and re-pads the content view.
                    fragment.updateBottomSheetVisibility();
                    View contentView = fragment.contentView();
                    int paddingLeft = fragment.contentView().getPaddingLeft();
                    int paddingTop = fragment.contentView().getPaddingTop();
                    int paddingRight = fragment.contentView().getPaddingRight();
                    int paddingBottom = fragment.contentView().getPaddingBottom();
                    NavigationController window = fragment.getWindow();
                    // Only the bottom padding changes, to the larger of its current value and the
                    // window's bottom inset. For example, a padding of 20 with an inset of 34
                    // becomes 34, while a padding of 40 stays 40. Without a window the inset
                    // counts as 0, which leaves the padding unchanged; this step never reduces it.
                    contentView.setPadding(paddingLeft, paddingTop, paddingRight,
                            Math.max(paddingBottom, window != null ? window.getBottomInset() : noInset));
                    return unit;
                }
            case 4:
                {
                    ToggleItem roundedCornersDetailRow = fragment.roundedCornersDetailRow;
                    ToggleItem roundedCornersRow = fragment.roundedCornersRow;
                    Boolean checked = (Boolean) value;
                    boolean isChecked = checked;
                    ByteArrayOutputStream logBuffer = Logger2.buffer;
                    Logger2.log(category, "roundedCornersRow: isChecked=" + isChecked);
                    KeyValueStorage storage = AccountIds.globalStorageProvider;
                    if (storage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                        throw null;
                    }
                    storage.put(2, checked, "settings.roundedCorners");
                    // Turning this on enables and checks both corner rows. Turning it off zeroes
                    // the bottom-sheet radius, then unchecks both rows and disables the detail row. isOn()
                    // guards keep rows that already match from being set again.
                    if (isChecked) {
                        roundedCornersRow.setEnabled(true);
                        roundedCornersDetailRow.setEnabled(true);
                        if (!roundedCornersRow.isOn()) {
                            roundedCornersRow.setChecked(true);
                        }
                        if (!roundedCornersDetailRow.isOn()) {
                            roundedCornersDetailRow.setChecked(true);
                        }
                    } else {
                        Settings.bottomSheetCornerRadius = 0.0F;
                        if (roundedCornersRow.isOn()) {
                            roundedCornersRow.setChecked(false);
                        }
                        roundedCornersRow.setEnabled(true);
                        if (roundedCornersDetailRow.isOn()) {
                            roundedCornersDetailRow.setChecked(false);
                        }
                        roundedCornersDetailRow.setEnabled(false);
                    }
                    // Unlike selectors 0 and 3, this branch marks and requests the refresh only
                    // after the row states have been adjusted.
                    fragment.pendingRefresh = true;
                    Reference activityReference = WeakActivityHolder.reference;
                    if (activityReference != null) {
                        ActivityRef activity = (ActivityRef) activityReference.get();
                        if (activity != null) {
                            ActivityRef.refresh(activity);
                        }
                    }
                    return unit;
                }
            case 5:
                {
                    Boolean checked = (Boolean) value;
                    boolean isChecked = checked;
                    ByteArrayOutputStream logBuffer = Logger2.buffer;
                    Logger2.log(category, "roundedToolbarsRow: isChecked=" + isChecked);
                    // The starting radius is read from the blur view before the new setting is
                    // stored, or taken as 0 when there is no blur view. Both animations below
                    // start from this captured value.
                    BlurOverlayView blurView = fragment.blurView;
                    float cornerRadius;
                    if (blurView != null) {
                        cornerRadius = blurView.getCornerRadius();
                    } else {
                        cornerRadius = 0.0F;
                    }
                    KeyValueStorage storage = AccountIds.globalStorageProvider;
                    if (storage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                        throw null;
                    }
                    storage.put(2, checked, "settings.roundedToolbars");
                    // The stored toolbar radius is 24 when checked and 0 otherwise; the animation
                    // target is DensityUtils.dp of that value.
                    Settings.toolbarCornerRadius = isChecked ? 24.0F : flatRadius;
                    fragment.pendingRefresh = true;
                    Reference activityReference = WeakActivityHolder.reference;
                    if (activityReference != null) {
                        ActivityRef activity = (ActivityRef) activityReference.get();
                        if (activity != null) {
                            ActivityRef.refresh(activity);
                        }
                    }
                    BlurOverlayView currentBlurView = fragment.blurView;
                    if (currentBlurView != null) {
                        float targetRadius = DensityUtils.dp(Settings.toolbarCornerRadius);
                        // The blur view is animated only when its radius differs from the target.
                        // For example, switching on with a radius of 0 animates it from 0 to
                        // dp(24) over 300 ms.
                        if (cornerRadius != targetRadius) {
                            // Any animation still running on the blur view is cancelled first, so
                            // the old and new animators do not both drive its radius; the new
                            // animator is then stored back on the view.
                            ValueAnimator runningAnimator = currentBlurView.valueAnimator;
                            if (runningAnimator != null) {
                                runningAnimator.cancel();
                            }
                            ValueAnimator animator = ValueAnimator.ofFloat(cornerRadius, targetRadius);
                            animator.setDuration(300L);
                            animator.setInterpolator(new AccelerateDecelerateInterpolator());
                            animator.addUpdateListener(new TransitionUpdateListener(currentBlurView, targetRadius, cornerRadius, animator, 2));
                            animator.addListener(new AnimatorEndListener(10, currentBlurView));
                            animator.start();
                            currentBlurView.valueAnimator = animator;
                        }
                    }
                    // The fragment's own radius animation always starts, even when the blur view
                    // was skipped or is absent, and it starts from the same captured radius.
                    // Cancelling the previous animator fires its end listener, which nulls
                    // cornerRadiusAnimator. Because the new animator is assigned after that, the
                    // clearer cannot erase it.
                    ValueAnimator animator = fragment.cornerRadiusAnimator;
                    if (animator != null) {
                        animator.cancel();
                    }
                    ValueAnimator radiusAnimator = ValueAnimator.ofFloat(cornerRadius, DensityUtils.dp(Settings.toolbarCornerRadius));
                    radiusAnimator.setDuration(300L);
                    radiusAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    radiusAnimator.addUpdateListener(new SettingsAnimatorUpdater(fragment, 1));
                    radiusAnimator.addListener(new AnimatorEndClearer(fragment, 0));
                    radiusAnimator.start();
                    fragment.cornerRadiusAnimator = radiusAnimator;
                    return unit;
                }
            default:
                {
                    Boolean checked = (Boolean) value;
                    boolean isChecked = checked;
                    ByteArrayOutputStream logBuffer = Logger2.buffer;
                    Logger2.log(category, "sideGuttersRow: isChecked=" + isChecked);
                    KeyValueStorage storageProvider = AccountIds.globalStorageProvider;
                    KeyValueStorage storage = AccountIds.globalStorageProvider;
                    if (storage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                        throw null;
                    }
                    storage.put(2, checked, "settings.sideGutters");
                    // Side gutters are 10 when checked and 0 otherwise; DensityUtils.px converts
                    // that into the padding used below.
                    Settings.sideGutters = !isChecked ? 0 : gutterSize;
                    Object strings = Strings.INSTANCE;
                    Strings.prepare();
                    // Recovers the gutter currently applied: the root layout's right padding minus
                    // the bottom inset, the same sum the no-account branch passes as its third
                    // padding value. For example, a padding of 58 with an inset of 48 gives 10.
                    int currentGutter = fragment.rootLayout().getPaddingRight() - fragment.getBottomInset();
                    ApiBridge bridge = ApiBridge.INSTANCE;
                    ApiBridge.call(ApiRequests.INSTANCE);
                    // A gutter animation still running is cancelled before either branch, so its
                    // later frames cannot overwrite the new value. Its clearer nulls the field
                    // before any new animator is stored.
                    ValueAnimator animator = fragment.sideGutterAnimator;
                    if (animator != null) {
                        animator.cancel();
                    }
                    // Without an account the new gutter is applied at once. The root layout's
                    // first padding value becomes top inset + tab bar height + gutter and its
                    // third becomes bottom inset + gutter, and the blur and bottom sheet views get
                    // the gutter as horizontal padding. With an account the change is animated
                    // instead.
                    if (!AccountIds.hasAccount()) {
                        int gutter = DensityUtils.px(Settings.sideGutters);
                        ContentLayout rootLayout = fragment.rootLayout();
                        int leftPadding = fragment.getTabBarHeight() + gutter;
                        ViewUtils.setPadding(rootLayout, fragment.getTopInset() + leftPadding, 0, fragment.getBottomInset() + gutter, 0);
                        BaseBlurView blurView = fragment.blurView;
                        if (blurView != null) {
                            blurView.setHorizontalPadding(gutter);
                        }
                        BaseBlurView bottomSheetView = fragment.bottomSheetView;
                        if (bottomSheetView != null) {
                            bottomSheetView.setHorizontalPadding(gutter);
                        }
                    } else {
                        // Animates from the recovered current gutter to the new one over 300 ms.
                        // SettingsAnimatorUpdater selector 0 applies each frame, and
                        // AnimatorEndClearer selector 1 clears sideGutterAnimator when the
                        // animation ends.
                        ValueAnimator gutterAnimator = ValueAnimator.ofInt(currentGutter, DensityUtils.px(Settings.sideGutters));
                        gutterAnimator.setDuration(300L);
                        gutterAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        gutterAnimator.addUpdateListener(new SettingsAnimatorUpdater(fragment, 0));
                        gutterAnimator.addListener(new AnimatorEndClearer(fragment, 1));
                        gutterAnimator.start();
                        fragment.sideGutterAnimator = gutterAnimator;
                    }
                    return unit;
                }
        }
    }

}
