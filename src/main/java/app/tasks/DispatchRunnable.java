/*
 * Runs one of many small deferred jobs, chosen by an integer code, so a single Runnable type can
 * be handed to handlers, views and choreographers. Each case casts the stored target to the type
 * that code expects and works only on that object's fields, mostly hiding, resetting, scrolling,
 * closing or notifying something. The code must match the target's real type, or the cast fails
 * with ClassCastException when run() executes. Some cases schedule more jobs: code 24 posts a
 * code-12 instance to clear its own confetti, and code 11 posts the scheduler's frame runnable for
 * the next frame.
 */
package app.tasks;

import app.camera.TaskRunner;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import accounts.AccountsListView;

import activities.Recreation;
import activities.RecreationCallbacks;

import app.article.web.KeyValueStorage;
import app.core.EmojiMetadata;
import app.core.LoadCallback;
import app.core.TraceNames;
import app.core2.DialogUtils;
import app.core2.MappedFiles;
import app.db.MultiRoleHolder;
import app.db.ObjectHolder;
import app.db.ValueHolder;
import app.palette.PaletteView;
import app.ui.factory2.AddressRowView;
import app.ui.label.PreferenceStore;
import app.ui3.AnimationView;
import app.ui3.ConfettiParticle;
import app.ui3.ConfettiView;
import app.ui3.TickerView;
import app.wallet.action.DeferredTask;

import accountview.IconMenuItem;

import async.RunnableWrapper;

import attributes.AttributeValue;

import celebration.ConfettiHost;

import collections.CompactMap;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import containers.ContainerFragment;

import androidx.customview.widget.ViewDragHelper;

import emoji.FontRequestLoader;

import fonts.Typefaces;

import frames.FrameCallbackAdapter;

import inputs.ActionListener;
import inputs.EndIconController;

import collections.ListUtils2;

import menus.MenuItem2;

import motion.AnimationScheduler;
import motion.MotionState;
import motion.ScaleChangeListener;
import motion.Spring;
import motion.SpringMotion;

import pipeline.Pipeline;

import randomness.RandomUtil;

import registry.Registry;

import resources.Connection;
import resources.Listener;
import resources.ListenerMap;
import resources.ResourceHandle;

import scheduling.WorkTarget;

import screens.MnemonicScreen;

import shapes.PopupShape;

import sheets.SettlingTracker;

import localization.Strings;

import mc.PressFrame;

import widgets.CollectionViewModel;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ScheduledFuture;

/**
 * Immutable pair of a job code and its subject; nothing is computed until run(), so building one
 * has no side effects.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); 0 to 28 have their own cases, and every other value, negatives
     * included, falls to the default Pipeline branch.
     */
    public final int taskType;
    /**
     * Subject of the job; its required runtime type depends on taskType, and no check is made
     * before each cast.
     */
    public final Object target;

    public DispatchRunnable(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskType) {
            // Resets the progress view to hidden (8 is View.GONE) with translation, scale and
            // alpha back at identity, so it starts from a clean state the next time it is shown.
            case 0: {
                final View panel = ((payment.PaymentSheet) this.target).progressView;
                panel.setVisibility(8);
                panel.setTranslationY(0f);
                panel.setScaleX(1f);
                panel.setScaleY(1f);
                panel.setAlpha(1f);
                break;
            }
            case 1: {
                final RecyclerView recycler = ((AccountsListView) this.target).recyclerView;
                // Scrolls up by exactly the current vertical offset, which animates the list back
                // to its top; with an offset of 0 the scroll is zero.
                recycler.smoothScrollBy(0, -recycler.computeVerticalScrollOffset());
                break;
            }
            case 2:
                ((ContainerFragment) this.target).setResult(null);
                break;
            case 3:
                final ScheduledFuture<?> future = (ScheduledFuture<?>) this.target;
                // Passing true lets the cancel interrupt the future's task if it is already
                // running, not only stop it from starting.
                future.cancel(true);
                break;
            case 4: {
                final KeyValueStorage store = (KeyValueStorage) this.target;
                // The dirty flag is cleared before dispatch, so repeated posts between changes
                // dispatch only once.
                if (store.dirty) {
                    store.dirty = false;
                    store.dispatch(1);
                    break;
                }
                break;
            }
            case 5: {
                final MnemonicScreen screen = (MnemonicScreen) this.target;
                // The dialog text comes from the localization lookups; the trailing nulls and
                // false are passed straight to DialogUtils.createDialog.
                DialogUtils.createDialog(screen, Strings.localized("Security Warning"), MnemonicScreen.localized("$screenshot_mnemonic_warning"),
                        Strings.localized("See Words"), null, null, null, false);
                break;
            }
            case 6:
                final MenuItem2 menuItem = (MenuItem2) this.target;
                // Selects the item's currently stored selection again, re-running the select logic
                // with no new value.
                menuItem.select(menuItem.selection);
                break;
            case 7: {
                final MultiRoleHolder holder = (MultiRoleHolder) this.target;
                // The holder's fourth slot is read as the owner that the new task is posted to,
                // and it is cast again to AttributeValue to post it.
                final WorkTarget owner = (WorkTarget) holder.fourth;
                final TaskRunner controller = new TaskRunner(15, holder);
                ((AttributeValue) owner).post(controller);
                break;
            }
            case 8: {
                final SettlingTracker presets = (SettlingTracker) this.target;
                // Clears the posted flag first so a later settle step can be posted again while
                // this one runs.
                presets.posted = false;
                final SideSheetBehavior<?> behavior = (SideSheetBehavior<?>) presets.behavior;
                final ViewDragHelper helper = SettlingTracker.dragHelper(behavior);
                // While the drag helper is still moving the sheet, settling goes on toward the
                // stored target state; a null helper skips this branch.
                if (helper != null && helper.continueSettling(true)) {
                    presets.continueSettling(presets.targetState);
                    break;
                } else if (behavior.getState() == 2) {
                    SettlingTracker.setStateInternal(behavior, presets.targetState);
                    break;
                }
                break;
            }
            case 9: {
                final Activity activity = (Activity) this.target;
                // A finishing activity is left alone; recreating it would bring back a screen that
                // is being closed.
                if (activity.isFinishing()) {
                    break;
                }
                final Handler handler = Recreation.mainHandler;
                final Method method = Recreation.relaunchMethod;
                // From API 28 the plain recreate() is used with no reflection.
                if (Build.VERSION.SDK_INT >= 28) {
                    activity.recreate();
                    break;
                }
                // Falls back to recreate() when the reflective method is missing on API 26 or 27,
                // or when both stop methods are missing on any level below 28.
                if (((Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) && method == null) || (Recreation.legacyStopMethod == null && Recreation.stopMethod == null)) {
                    activity.recreate();
                    break;
                }
                // below API 28 the activity is relaunched through reflection; any failure falls back to recreate()
                try {
                    final Object token = Recreation.tokenField.get(activity);
                    // A null token or thread object means the reflective path has nothing to act
                    // on, so recreate() is used instead.
                    if (token == null) {
                        activity.recreate();
                        break;
                    }
                    final Object thread = Recreation.threadField.get(activity);
                    if (thread == null) {
                        activity.recreate();
                        break;
                    }
                    final Application application = activity.getApplication();
                    final RecreationCallbacks callbacks = new RecreationCallbacks(activity);
                    // The callbacks are registered before the reflective call so they can see
                    // lifecycle events of the new instance.
                    application.registerActivityLifecycleCallbacks(callbacks);
                    // This task is posted before the relaunch call, so on the main handler it runs
                    // after the current message, the relaunch included, has finished.
                    handler.post(new RunnableWrapper(15, callbacks, token));
                    // Only API 26 and 27 use the reflective method; lower levels call recreate()
                    // while the callbacks are still registered.
                    final boolean relaunch = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
                    try {
                        if (relaunch) {
                            // Arguments are the thread object as receiver, the activity token,
                            // then fixed nulls, zero and FALSE values passed positionally to the
                            // reflected method.
                            method.invoke(thread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                        }
                        else {
                            activity.recreate();
                        }
                    }
                    finally {
                        // Posted in finally, so this second task is queued even when the invoke
                        // throws, after the first posted task.
                        handler.post(new RunnableWrapper(16, application, callbacks));
                    }
                    break;
                }
                catch (Throwable t) {
                    // Any failure while reading fields or invoking lands here and falls back to
                    // recreate().
                    activity.recreate();
                    break;
                }
            }
            case 10:
                ((IconMenuItem) this.target).adapter.refresh();
                break;
            case 11: {
                // one animation frame: advances every registered animation and schedules the next frame while any remain
                final AnimationScheduler runnable = (AnimationScheduler) ((AnimationScheduler) this.target).dispatcher.owner;
                final long now = SystemClock.uptimeMillis();
                final ArrayList<SpringMotion> animations = runnable.callbacks;
                // Read once per frame, so every delayed start is compared against the same
                // instant.
                final long nextFrameTime = SystemClock.uptimeMillis();
                for (int i = 0; i < animations.size(); i++) {
                    final SpringMotion animation = animations.get(i);
                    // Null slots are removed entries; they are skipped now and pruned after the
                    // loop when the list is marked dirty.
                    if (animation == null) {
                        continue;
                    }
                    final CompactMap delayedAnims = runnable.delayedStartTimes;

                    final Long delay = (Long) delayedAnims.get(animation);
                    if (delay != null) {
                        // An animation whose stored start time has not yet passed is skipped; once
                        // it has passed, its entry is removed so it is never checked again.
                        if (delay >= nextFrameTime) {
                            continue;
                        }
                        delayedAnims.remove(animation);
                    }
                    final float minimumVisibleChange = animation.minValue;
                    final long getValueThreshold = animation.lastFrameTime;
                    // A lastFrameTime of 0 marks an animation that has not run a frame yet; it
                    // only stamps the time and applies its current value.
                    if (getValueThreshold == 0L) {
                        // first frame
                        animation.lastFrameTime = now;
                        animation.applyValue(animation.value);
                        continue;
                    }
                    // first frame has ended
                    animation.lastFrameTime = now;
                    final float durationScale = SpringMotion.scheduler().durationScale;
                    // Scales elapsed time by the duration scale; e.g. 32 ms at scale 2 gives 16
                    // ms, and scale 0 gives Long.MAX_VALUE so the spring jumps to its end.
                    final long frameDelta = (durationScale == 0f) ? 2147483647L : ((long)((now - getValueThreshold) / durationScale));
                    final long elapsedTime = frameDelta;
                    boolean isAtEquilibrium = false;
                    // An end request snaps to the final position, first adopting any pending
                    // position, with velocity 0, and marks the animation finished.
                    if (animation.endRequested) {
                        final float mMaxValue = animation.pendingPosition;
                        if (mMaxValue != Float.MAX_VALUE) {
                            animation.spring.finalPosition = mMaxValue;
                            animation.pendingPosition = Float.MAX_VALUE;
                        }
                        animation.value = (float) animation.spring.finalPosition;
                        animation.velocity = 0.0f;
                        animation.endRequested = false;
                        isAtEquilibrium = true;
                    }
                    else {
                        // Float.MAX_VALUE marks no pending target; when one exists, the spring
                        // runs half the frame toward the old target and half toward the new one.
                        if (animation.pendingPosition != Float.MAX_VALUE) {
                            final Spring mSpring = animation.spring;
                            final double mCurrentPosition = animation.value;
                            final double mVelocity = animation.velocity;
                            // Integer halving drops an odd millisecond, e.g. 33 ms becomes two 16
                            // ms steps.
                            final long n6 = elapsedTime / 2L;
                            final MotionState halfway = mSpring.advance(mCurrentPosition, mVelocity, n6);
                            final Spring mSpring2 = animation.spring;
                            mSpring2.finalPosition = animation.pendingPosition;
                            animation.pendingPosition = Float.MAX_VALUE;
                            final MotionState result = mSpring2.advance(halfway.value, halfway.velocity, n6);
                            animation.value = result.value;
                            animation.velocity = result.velocity;
                        }
                        else {
                            final MotionState state = animation.spring.advance(animation.value, animation.velocity, elapsedTime);
                            animation.value = state.value;
                            animation.velocity = state.velocity;
                        }
                        // Keeps the value at or above minValue and below Float.MAX_VALUE after the
                        // spring step.
                        animation.value = Math.max(animation.value, minimumVisibleChange);
                        animation.value = Math.min(animation.value, Float.MAX_VALUE);
                        final float mVelocity2 = animation.velocity;
                        final Spring mSpring3 = animation.spring;
                        // Settles only when speed and distance to the final position are both
                        // under the spring's thresholds; the value then snaps exactly to the final
                        // position.
                        if (Math.abs(mVelocity2) < mSpring3.velocityThreshold && Math.abs(animation.value - (float) mSpring3.finalPosition) < mSpring3.valueThreshold) {
                            animation.value = (float) animation.spring.finalPosition;
                            animation.velocity = 0.0f;
                            isAtEquilibrium = true;
                        }
                    }
                    // Clamped again here because the end-request branch skips the clamp above.
                    animation.value = Math.min(animation.value, Float.MAX_VALUE);
                    animation.value = Math.max(animation.value, minimumVisibleChange);
                    animation.applyValue(animation.value);
                    if (isAtEquilibrium) {
                        // finish runs after the last value is applied, so listeners see the final
                        // position first.
                        animation.finish(false);
                    }
                }
                if (runnable.listDirty) {
                    // Removes null slots from the back so removing an index does not shift those
                    // still to be checked.
                    for (int k = animations.size() - 1; k >= 0; --k) {
                        if (animations.get(k) == null) {
                            animations.remove(k);
                        }
                    }
                    // The duration-scale listener API exists only on API 33 and later; the
                    // listener is dropped once no animations are left.
                    if (animations.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        final ValueHolder listenerHolder = runnable.scaleListenerHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((ScaleChangeListener) listenerHolder.value);
                        listenerHolder.value = null;
                    }
                    runnable.listDirty = false;
                }
                // Schedules the next frame only while animations remain; an empty list stops the
                // loop until something posts again.
                if (!animations.isEmpty()) {
                    final ObjectHolder choreographer = runnable.scheduler;
                    final DispatchRunnable lambda = runnable.frameRunnable;
                    ((Choreographer) choreographer.value).postFrameCallback(new FrameCallbackAdapter(lambda));
                }
                break;
            }
            case 12: {
                final ConfettiView confettiView = (ConfettiView) this.target;
                // Drops every particle and stops the animating flag, then redraws so the view
                // shows empty.
                confettiView.particles.clear();
                confettiView.animating = false;
                confettiView.invalidate();
                break;
            }
            case 13:
                final AnimationView animationView = (AnimationView) target;
                animationView.play();
                break;
            case 14:
                final TickerView tickerView = (TickerView) target;
                // Selecting the current view is what lets a marquee-style TextView start
                // scrolling; the ticker relies on that state.
                tickerView.currentView.setSelected(true);
                break;
            case 15:
                final CollectionViewModel collectionView = (CollectionViewModel) target;
                // 8 is View.GONE, so the view is hidden and takes no layout space.
                collectionView.setVisibility(8);
                break;
            case 16:
                final PaletteView paletteView = (PaletteView) target;
                paletteView.contentLayout.requestLayout();
                break;
            case 17: {
                final PressFrame pressFrame = (PressFrame) this.target;
                // The long click fires only if the frame is still pressed when this delayed job
                // runs; a release before then cancels it.
                if (pressFrame.isPressed()) {
                    pressFrame.longPressed = pressFrame.performLongClick();
                    if (pressFrame.longPressed) {
                        // When the long click was handled, the pressed state is cleared so the
                        // release does not also count as a normal click.
                        pressFrame.setPressed(false);
                    }
                }
                break;
            }
            case 18:
                ((EndIconController) this.target).animateIcon(true);
                break;
            case 19: {
                final ActionListener lightbox = (ActionListener) this.target;
                // The icon's checked state and the stored flag are both taken from whether the
                // popup is showing right now.
                final boolean showing = lightbox.autoCompleteView.isPopupShowing();
                lightbox.setIconChecked(showing);
                lightbox.popupShowing = showing;
                break;
            }
            case 20: {
                final TextInputLayout textInputLayout = (TextInputLayout) this.target;
                // Asks the first child to lay out again; the layout must have at least one child,
                // or getChildAt returns null.
                textInputLayout.getChildAt(0).requestLayout();
                break;
            }
            case 21: {
                final FontRequestLoader fontRequestWorker = (FontRequestLoader) this.target;
                synchronized (fontRequestWorker.lock) {
                    // With no callback left there is nothing to report to, so the font is not
                    // fetched at all.
                    if (fontRequestWorker.callback == null) {
                        return;
                    }
                }
                // loads the emoji font and reports the result, or the failure, to the callback
                try {
                    final PopupShape fontInfo = fontRequestWorker.fetchFont();
                    final int resultCode = fontInfo.resultCode;
                    if (resultCode == 2) {
                        synchronized (fontRequestWorker.lock) {}
                    }
                    // Any result code other than 0 is turned into an exception so the failure path
                    // below reports it.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MultiRoleHolder multiRoleHolder;
                    // Trace sections are closed in finally blocks so begin and end calls stay
                    // paired even when creating the typeface or metadata throws.
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                    try {
                        final Context context = fontRequestWorker.context;
                        final PopupShape[] array = {fontInfo};
                        Typeface typeface;
                        Trace.beginSection(TraceNames.truncate("TypefaceCompat.createFromFontInfo"));
                        try {
                            typeface = Typefaces.impl.create(context, array, 0);
                        }
                        finally {
                            Trace.endSection();
                        }
                        final MappedByteBuffer byteBuffer = MappedFiles.map(fontRequestWorker.context, fontInfo.uri);
                        // Both the mapped font file and the typeface are required; a null for
                        // either is reported as a failure.
                        if (byteBuffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            multiRoleHolder = new MultiRoleHolder(typeface, EmojiMetadata.read(byteBuffer));
                        }
                        finally {
                            Trace.endSection();
                        }
                    }
                    finally {
                        Trace.endSection();
                    }
                    synchronized (fontRequestWorker.lock) {
                        // The callback is read again under the lock, and skipped if it has been
                        // cleared while loading ran.
                        final LoadCallback callback = fontRequestWorker.callback;
                        if (callback != null) {
                            callback.onLoaded(multiRoleHolder);
                        }
                    }
                    // cleanUp runs after both success and failure, so the loader's resources are
                    // released either way.
                    fontRequestWorker.cleanUp();
                }
                catch (Throwable t) {
                    synchronized (fontRequestWorker.lock) {
                        final LoadCallback callback = fontRequestWorker.callback;
                        if (callback != null) {
                            callback.onFailed(t);
                        }
                    }
                    fontRequestWorker.cleanUp();
                }
                break;
            }
            case 22: {
                final AddressRowView addressRowView = (AddressRowView) target;
                // Selecting the title label lets a marquee title scroll, as with the ticker case.
                addressRowView.titleLabel.setSelected(true);
                break;
            }
            case 23: {
                final PreferenceStore preferenceStore = (PreferenceStore) this.target;
                PreferenceStore.update(preferenceStore);
                break;
            }
            case 24: {
                final ConfettiView confettiView = ((ConfettiHost) this.target).confettiView;
                System.currentTimeMillis();
                final int width = confettiView.getWidth();
                final int height = confettiView.getHeight();
                // Portrait views get 50 particles, square or landscape views 100.
                final int count = (confettiView.getHeight() > confettiView.getWidth()) ? 50 : 100;
                for (int n = 0; n < count; ++n) {
                    final boolean even = n % 2 == 0;
                    // Even particles start 10% of the width left of the view and odd ones 10%
                    // right of it, all at three quarters of the height.
                    final float startX = width * (even ? -0.1f : 1.1f);
                    final float startY = height * 0.75f;
                    float velocityX = RandomUtil.shared.generator().nextFloat() * width * 1.5f;
                    // E.g. width 1000, height 2000 and random factor 0.5 give horizontal speed 750
                    // and vertical speed -1000 - 1000 = -2000, i.e. upward.
                    final float velocityY = -height / 2.0f - RandomUtil.shared.generator().nextFloat() * height;
                    if (!even) {
                        // Odd particles start on the right, so their horizontal speed is flipped
                        // to send them leftward into the view.
                        velocityX = -velocityX;
                    }
                    confettiView.particles.add(new ConfettiParticle(startX, startY, velocityX, velocityY,
                            ((Number) ListUtils2.pick(ConfettiView.colors)).intValue(),
                            0.2f * RandomUtil.shared.generator().nextFloat(), System.currentTimeMillis()));
                }
                // Only starts drawing if not already animating; new particles simply join an
                // animation in progress.
                if (!confettiView.animating) {
                    confettiView.animating = true;
                    confettiView.invalidate();
                }
                // Each burst schedules its own code-12 clear 10 seconds after it runs.
                confettiView.postDelayed(new DispatchRunnable(12, confettiView), 10000L);
                break;
            }
            case 25:
                ((ResourceHandle) target).close();
                break;
            case 26: {
                final Connection connection = (Connection) this.target;
                // The closing flag is set before draining so the drain sees the connection as
                // closing.
                connection.closing = true;
                connection.drain();
                break;
            }
            case 27: {
                final AbstractMap selector = (ListenerMap) ((Registry) this.target).entries;
                // A registry with no entry map is skipped; otherwise every listener in the map is
                // notified once.
                if (selector != null) {
                    for (final Listener listener : (Collection<Listener>) selector.values()) {
                        listener.notifyChange();
                    }
                }
                break;
            }
            case 28:
                ((DeferredTask) this.target).invoke();
                break;
            default: {
                final Pipeline pipeline = (Pipeline) this.target;
                // Same closing-then-drain order as the connection case, applied to the pipeline.
                pipeline.closing = true;
                pipeline.drain();
                break;
            }
        }
    }
}
