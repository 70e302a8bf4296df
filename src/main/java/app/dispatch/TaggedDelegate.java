/*
 * Packs many small callback, provider and builder roles into one object: each constructor records
 * an integer kind and a delegate object, and most instance methods cast delegate to the type their
 * role needs, so a method works only on an instance built for that role and otherwise fails with
 * ClassCastException. Three methods, accept, perform and get, switch on kind to choose between two
 * roles that share one interface method. The roles include camera feature-group resolution,
 * image-capture option building, a versioned state store updated by compare-and-set, swipe-panel
 * corner drawing, task completion, list-change forwarding, menu callbacks and profile-install
 * result logging. Both fields are public and mutable, so changing them changes which role later
 * calls play.
 */
package app.dispatch;

import app.camera.CameraLog;
import app.camera.CameraUseCase;
import app.camera.FeatureGroupRequest;
import app.camera.ImageCaptureCase;
import app.camera.PreviewCase;
import app.camera.TopBarLayout;

import settings.ConstraintHolder;

import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.Image;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Size;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.profileinstaller.ProfileInstallReceiver;

import content.ViewCommand;

import com.google.android.material.behavior.SwipeDismissBehavior;

import metadata.AnnotationVisitor;
import metadata.ArrayVisitor;

import visitors.ArgumentVisitor;

import featuregroup.HostFragment;
import featuregroup.MissingUseCase;
import featuregroup.SupportedGroup;
import featuregroup.UnsupportedGroup;

import features.CameraFeature;

import selection.FeatureSelection;
import selection.UseCaseType;

import ui.NavigationController;
import ui.PanelState;

import cameraconfig.CameraDetails;
import cameraconfig.CaptureType;
import cameraconfig.ConfigBuilder;
import cameraconfig.ConfigOption;
import cameraconfig.EditableConfig;
import cameraconfig.ImageCaptureConfiguration;
import cameraconfig.OptionBundle;
import cameraconfig.OutputOptions;
import cameraconfig.ReadOnlyConfig;
import cameraconfig.UseCaseConfigBuilder;
import cameraconfig.UseCaseConfiguration;

import app.datastore.AppActivity;
import app.datastore.ConstraintSetBuilder;
import app.datastore.DataSnapshot;
import app.datastore.StoreState;
import app.datastore.ReadFailure;

import app.core.FeatureSupportChecker;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import collections.ListUtils2;
import collections.SetOps;

import targets.ConfigurationException;
import targets.PopupShape;
import targets.TargetConfig;

import lists.ListUpdateListener;

import scrolling.AttributeValue;

import names.ClassId;
import names.PasscodeFragment;

import constants.ClassLiteralValue;

import menus.ActionMenuItem;
import menus.DecryptCommentAction;
import menus.MenuItem2;

import menuevents.ItemClickListener;

import app.ui3.ContainerView;

import org.json.JSONException;
import org.json.JSONObject;

import viewhost.BaseBlurView;
import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import symbols.Symbol;

import flowinternal.Sentinels;

import viewcompat.ViewSupport;

import providers.ContextModule;
import providers.InstanceProvider;

import injection.ContextProvider;

import callbacks.EventCallback;

import async.AsyncFunction;
import futures.FutureUtils;

import hooks.Hook;

import listeners.StateListener;

import handlers.ResultHandler;

import kotlin.NoWhenBranchMatchedException;

import settings.Settings;
import settings.SettingsJsonTransform;

import defaults.DefaultSettingsJsonTransform;

import transforms.SettingsV3JsonTransform;

import clock.TimeSource;

import tasks.TaskImpl;

import sheets.SwipeablePanel;

import functions.Action;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import app.list.ItemAdapter;

import concurrent.PendingResult;

import functional.Mapper;

import bitmaps.BitmapSink;
import app.tabs.TabsController;

import animation.AnimatedImageState;

import androidx.viewpager2.widget.ViewPager2;

import app.db.CompositeHolder;
import app.db.PagerHolder;

import options.RequestOptions;

import support.DefaultFactory;

import toolbar.MenuModeListener;
import toolbar.ToolbarMenuListener;

import registry.EntryRegistry;

import execution.SequenceSource;

import inputcontent.ContentInfoApi25;

/**
 * Shared delegate whose behaviour depends on {@code kind}; {@code delegate} holds the object it works on.
 */
public final class TaggedDelegate implements TopBarLayout, UseCaseConfigBuilder, ConfigBuilder, ConstraintHolder, ViewCommand, AnnotationVisitor, InstanceProvider, DecryptCommentAction, EventCallback, AsyncFunction, ListUpdateListener, Hook, ActionMenuItem, StateListener, ResultHandler {
   /**
    * Role tag read by accept, perform and get; the int-only constructor rewrites any kind it does
    * not list to 2.
    */
   public int kind;
   /**
    * Role target, cast afresh on every call; its runtime type must match the method being called.
    */
   public Object delegate;

   /**
    * Takes the tag and target as given, with no check that they agree, so callers must pair them
    * correctly.
    */
   public TaggedDelegate(int kind, Object o) {
      this.kind = kind;
      this.delegate = o;
   }

   /**
    * Returns the use cases that the feature needs but the list lacks, or null when the list has them.
    */
   public static MissingUseCase findIncompatibility(CameraFeature feature, List useCases) {
      // An empty list skips this scan and leaves the flag false.
      boolean hasImageCapture = false;
      if (useCases == null || !useCases.isEmpty()) {
         for (CameraUseCase useCase : (List<CameraUseCase>) useCases) {
            if (useCase instanceof ImageCaptureCase) {
               hasImageCapture = true;
               break;
            }
         }
      }

      // A preview, or anything PopupShape.isVideoCapture accepts, counts as a streaming use case.
      boolean hasStreamingUseCase = false;
      if (useCases == null || !useCases.isEmpty()) {
         for (CameraUseCase useCase : (List<CameraUseCase>) useCases) {
            if (useCase instanceof PreviewCase || PopupShape.isVideoCapture(useCase)) {
               hasStreamingUseCase = true;
               break;
            }
         }
      }

      String requiredUseCase;
      // Scope ordinals 0 to 2 need a streaming use case and ordinal 3 needs image capture; any
      // other ordinal throws. For example, ordinal 3 with only a PreviewCase keeps the
      // image-capture label, so a MissingUseCase is returned.
      switch (feature.getScope().ordinal()) {
         case 0:
         case 1:
         case 2:
            // The label joins both acceptable alternatives with " or " and is cleared when either
            // one is present.
            requiredUseCase = UseCaseType.PREVIEW + " or " + UseCaseType.VIDEO_CAPTURE;
            if (hasStreamingUseCase) {
               requiredUseCase = null;
            }
            break;
         case 3:
            requiredUseCase = UseCaseType.IMAGE_CAPTURE.toString();
            if (hasImageCapture) {
               requiredUseCase = null;
            }
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      // A label that is still set means the requirement was not met.
      if (requiredUseCase != null) {
         return new MissingUseCase(requiredUseCase, feature);
      }
      return null;
   }

   /**
    * Reads the current value of the state flow; instances built with kind 12 start it at
    * AppActivity.INSTANCE.
    */
   public StoreState getState() {
      return (StoreState)((MutableStateFlow)this.delegate).getValue();
   }

   @Override
   public ArrayVisitor visitArray(PasscodeFragment name) {
      // Only an array argument named "b" gets a visitor, an ArgumentVisitor bound to this with tag
      // 2; every other name gets null.
      return "b".equals(name.asString()) ? new ArgumentVisitor(this, 2) : null;
   }

   @Override
   public void visit(PasscodeFragment name, Object value) {
   }

   @Override
   public void onDismissed() {
      // Runs the panel's dismiss action if one is set; with no action this callback does nothing.
      Action action = ((SwipeablePanel)this.delegate).dismissAction;
      if (action != null) {
         action.invoke();
      }
   }

   /**
    * Tries the optional features in priority order, keeping each one when the resulting group is still supported.
    */
   public HostFragment resolveByPriority(FeatureGroupRequest request, ArrayList features, int index, List selected) {
      // Base case: every optional feature has been kept or dropped, so the request's own features
      // are merged with the chosen ones and the union is checked once against the camera.
      if (index >= features.size()) {
         LinkedHashSet resolved = SetOps.union((Set)request.features, selected);
         CameraLog.debug("DefaultFeatureGroupResolver", "getFeatureListResolvedByPriority: features = " + resolved + ", useCases = " + (List)request.useCases);
         CameraDetails cameraDetails = (CameraDetails)this.delegate;
         FeatureSelection selection = new FeatureSelection(resolved);
         Iterator iterator = resolved.iterator();

         // Calling getClass on each element throws NullPointerException for a null feature before
         // the support check runs.
         while(iterator.hasNext()) {
            ((CameraFeature)iterator.next()).getClass();
         }

         // Both exception types from the checker mean the combination is unsupported; they are
         // logged and turned into UnsupportedGroup instead of being thrown.
         try {
            FeatureSupportChecker.check(cameraDetails, request, selection);
         } catch (IllegalArgumentException | ConfigurationException e) {
            CameraLog.warn("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e);
            return UnsupportedGroup.INSTANCE;
         }

         // A fresh FeatureSelection wraps the same resolved set for the returned result.
         return new SupportedGroup(new FeatureSelection(resolved));
      }

      // Include-first recursion: the branch keeping features[index] is tried before the branch
      // dropping it, so earlier features win. For example, with [A, B] where A and B together fail
      // but A alone passes, {A, B} fails, then {A} passes and is returned, dropping B. In the
      // worst case all 2^n subsets are checked.
      int next = index + 1;
      HostFragment result = this.resolveByPriority(request, features, next, ListUtils2.plus(selected, features.get(index)));
      // Only a SupportedGroup stops the search; any other result falls through to the branch
      // without this feature.
      if (result instanceof SupportedGroup) {
         return result;
      }
      return this.resolveByPriority(request, features, next, selected);
   }

   /**
    * Frame size comes straight from the animation backend held by kind 20 instances.
    */
   public int getFrameWidth() {
      return ((AnimatedImageState)this.delegate).backend.getWidth();
   }

   public int getFrameHeight() {
      return ((AnimatedImageState)this.delegate).backend.getHeight();
   }

   @Override
   public void onSwipeCancelled() {
      SwipeablePanel panel = (SwipeablePanel)this.delegate;
      View mainView = panel.getMainView();
      List palettes = ThemeColors.palettes;
      int color = ColorResolver.resolve(ColorRole.Background);
      float bottomRight;
      // Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left. On cancel,
      // top-right returns to the full 18, top-left and bottom-left stay 0, and bottom-right takes
      // the larger of 18 and the panel's bottom radius when rounding is on.
      if (panel.roundBottomCorners) {
         bottomRight = Math.max(18.0F, panel.bottomCornerRadius);
      } else {
         bottomRight = 18.0F;
      }

      ShapeDrawable drawable = new ShapeDrawable();
      drawable.setShape(new RoundRectShape(new float[]{0.0F, 0.0F, 18.0F, 18.0F, bottomRight, bottomRight, 0.0F, 0.0F}, null, null));
      drawable.getPaint().setColor(color);
      mainView.setBackground(drawable);
   }

   /**
    * Forces the view that hosts the blur to redraw.
    */
   public void invalidateHost() {
      ((BaseBlurView)this.delegate).host.invalidate();
   }

   public Settings parseSettings(JSONObject json) throws JSONException {
      // getInt throws JSONException when the key is missing or not numeric, and that exception
      // reaches the caller.
      int version = json.getInt("settings_version");
      SettingsJsonTransform transform;
      // Only version 3 has its own transform; any other version, for example 2 or 4, is logged as
      // an error and read with default settings values.
      if (version != 3) {
         Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", null);
         transform = new DefaultSettingsJsonTransform();
      } else {
         transform = new SettingsV3JsonTransform();
      }

      // The delegate supplies the time source that the transform uses.
      return transform.buildFromJson((TimeSource)this.delegate, json);
   }

   public void setError(Exception e) {
      TaskImpl task = (TaskImpl)this.delegate;
      // Completion is checked and set under the task's lock, so only the first caller stores its
      // exception; waiters are woken and listeners flushed before the lock is released.
      synchronized(task.lock) {
         if (!task.complete) {
            task.complete = true;
            task.exception = e;
            task.lock.notifyAll();
            task.flushListeners();
            return;
         }
      }

      // Reached only when the task was already complete, since completing a task twice is
      // rejected.
      throw new IllegalStateException("Cannot set the error on a completed task.");
   }

   /**
    * Moves the stored state to {@code newState} unless the current state is final or has a newer version.
    */
   public void updateState(StoreState newState) {
      MutableStateFlow store = (MutableStateFlow)this.delegate;
      Object current;
      Object next;
      // Compare-and-set retry loop: if another thread changes the value between the read and the
      // write, the decision is made again from a fresh read.
      do {
         current = store.getValue();
         StoreState currentState = (StoreState)current;
         next = currentState;
         // A failure or the initial AppActivity state always gives way to the new state.
         if (next instanceof ReadFailure || Objects.equals(next, AppActivity.INSTANCE)) {
            next = newState;
         } else if (next instanceof DataSnapshot) {
            // A snapshot is replaced only by a strictly newer version; for example, current
            // version 5 and new version 5 keeps the current snapshot.
            if (newState.version > currentState.version) {
               next = newState;
            }
         } else if (!(next instanceof ConstraintSetBuilder)) {
            throw new NoWhenBranchMatchedException();
         }

         // The NULL sentinel is passed to compareAndSet in place of a null current or next value.
         Symbol nullSymbol = Sentinels.NULL;
         if (current == null) {
            current = nullSymbol;
         }

         if (next == null) {
            next = nullSymbol;
         }
      } while(!store.compareAndSet(current, next));
   }

   @Override
   public void onMoved(int from, int to) {
      ((ItemAdapter)this.delegate).notifyItemMoved(from, to);
   }

   @Override
   public void onSwipeProgress(float fraction) {
      SwipeablePanel panel = (SwipeablePanel)this.delegate;
      float progress;
      // Below 2% of the swipe the top-right corner stays square; from there the radius grows four
      // times as fast as the swipe and stops at 18. For example, fraction 0.1 gives progress 0.4
      // and radius 7.2, and any fraction of 0.25 or more gives 18.
      if (fraction < 0.02) {
         progress = 0.0F;
      } else {
         progress = fraction * 4.0F;
      }

      float radius = 18.0F;
      if (!(progress >= 1.0F)) {
         radius = 18.0F * progress;
      }

      float bottomLeft;
      // Bottom-left keeps the panel's own radius when rounding is on and is 0 otherwise.
      if (panel.roundBottomCorners) {
         bottomLeft = panel.bottomCornerRadius;
      } else {
         bottomLeft = 0.0F;
      }

      View mainView = panel.getMainView();
      List palettes = ThemeColors.palettes;
      int color = ColorResolver.resolve(ColorRole.Background);
      float bottomRight;
      // Bottom-right takes the larger of the growing radius and the bottom radius, so it never
      // drops below the panel's own rounding.
      if (panel.roundBottomCorners) {
         bottomRight = Math.max(radius, bottomLeft);
      } else {
         bottomRight = radius;
      }

      ShapeDrawable drawable = new ShapeDrawable();
      // Top-left stays 0 throughout; of the top corners, only top-right animates.
      drawable.setShape(new RoundRectShape(new float[]{0.0F, 0.0F, radius, radius, bottomRight, bottomRight, bottomLeft, bottomLeft}, null, null));
      drawable.getPaint().setColor(color);
      mainView.setBackground(drawable);
   }

   @Override
   public PendingResult apply(Object input) {
      // The mapper runs synchronously during apply, so an exception it throws escapes apply itself
      // rather than reaching the returned result.
      return FutureUtils.immediate(((Mapper)this.delegate).apply(input));
   }

   @Override
   public void accept(Object value) {
      if (this.kind == 15) {
         // The tab bar's selection (TabsController's listener): the tab id.
         ((TabsController)this.delegate).selectTab((Integer)value);
         return;
      }
      // Every other kind treats the value as a Bitmap. It is recycled in finally, so the sink must
      // not keep or use it after consume returns, even when consume throws.
      Bitmap bitmap = (Bitmap)value;

      try {
         ((BitmapSink)this.delegate).consume(bitmap);
      } finally {
         bitmap.recycle();
      }
   }

   @Override
   public Object setTargetResolution(Size size) {
      ((OptionBundle)this.delegate).insert(OutputOptions.TARGET_RESOLUTION, size);
      return this;
   }

   @Override
   public ByteBuffer getBuffer() {
      // Plane accessors pass straight through to the wrapped Image.Plane.
      return ((Image.Plane)this.delegate).getBuffer();
   }

   @Override
   public void onCloseMenu(MenuItem2 menu, boolean allMenusAreClosing) {
      NavigationController controller = (NavigationController)this.delegate;
      // Panels are matched against the root menu, so closing a submenu is looked up through its
      // root.
      MenuItem2 rootMenu = menu.getRootMenu();
      boolean isSubMenu = rootMenu != menu;
      if (isSubMenu) {
         menu = rootMenu;
      }

      PanelState[] panels = controller.panels;
      // A null panel array counts as empty, which leaves panel null and makes the call a no-op.
      int count = panels != null ? panels.length : 0;
      int index = 0;
      PanelState panel;
      while(true) {
         if (index >= count) {
            panel = null;
            break;
         }

         panel = panels[index];
         // Identity comparison: the panel must hold this exact menu instance.
         if (panel != null && panel.menu == menu) {
            break;
         }

         ++index;
      }

      if (panel != null) {
         // Closing a submenu reports the root menu to dispatchPanelClosed before the panel closes,
         // and always passes true to closePanel; closing a root menu passes allMenusAreClosing
         // through.
         if (isSubMenu) {
            controller.dispatchPanelClosed(panel.featureId, panel, rootMenu);
            controller.closePanel(panel, true);
            return;
         }

         controller.closePanel(panel, allMenusAreClosing);
      }
   }

   @Override
   public boolean isScrolledToBottom() {
      // canScrollVertically(1) is false when no content lies below, so a view that cannot scroll
      // at all counts as being at both the top and the bottom.
      return !((ContainerView)((AttributeValue)this.delegate).delegate).canScrollVertically(1);
   }

   @Override
   public boolean perform(View view) {
      switch (this.kind) {
         // Kind 25 pushes a dismissable view fully off-screen and hides it; any other kind moves a
         // pager back by one item.
         case 25: {
            SwipeDismissBehavior behavior = (SwipeDismissBehavior)this.delegate;
            boolean dismissed = true;
            if (behavior.canSwipeDismissView(view)) {
               // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
               boolean isRtl = view.getLayoutDirection() == 1;
               // The swipe direction is read through LibraryFields from the behavior's
               // swipeDirection field.
               int direction = (int) LibraryFields.field(SwipeDismissBehavior.class, "swipeDirection", behavior);
               // Direction 0 in RTL or direction 1 in LTR moves the view left by its width, and
               // every other case moves it right. For example, direction 1 in LTR with width 300
               // gives an offset of -300.
               int offset = direction == 0 && isRtl || direction == 1 && !isRtl ? -view.getWidth() : view.getWidth();
               WeakHashMap viewTags = ViewSupport.tags;
               view.offsetLeftAndRight(offset);
               view.setAlpha(0.0F);
            } else {
               dismissed = false;
            }

            return dismissed;
         }
         default: {
            ViewPager2 pagerView = (ViewPager2)view;
            PagerHolder holder = (PagerHolder)this.delegate;
            // The target item comes from the clicked pager but is applied, with smooth scrolling,
            // to the holder's pager. When user input is disabled on that pager nothing moves, yet
            // true is still returned.
            int previousItem = pagerView.getCurrentItem() - 1;
            ViewPager2 target = (ViewPager2)holder.pager;
            if (target.isUserInputEnabled()) {
               target.setCurrentItem(previousItem, true);
            }

            return true;
         }
      }
   }

   @Override
   public Object get() {
      switch(this.kind) {
         // Kind 9 builds a CompositeHolder from the module's context; every other kind returns the
         // package name of the provided context.
         case 9: {
            Context context = (Context)((ContextModule)this.delegate).context;
            RequestOptions requestOptions = new RequestOptions();
            DefaultFactory factory = new DefaultFactory();
            return new CompositeHolder(context, requestOptions, factory, 18);
         }
         default: {
            String packageName = ((Context)((ContextProvider)this.delegate).get()).getPackageName();
            // A null package name becomes an explicit NullPointerException, because this provider
            // must not return null.
            if (packageName == null) {
               throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }

            return packageName;
         }
      }
   }

   @Override
   public int getRowStride() {
      return ((Image.Plane)this.delegate).getRowStride();
   }

   @Override
   public boolean onOpenSubMenu(MenuItem2 subMenu) {
      NavigationController controller = (NavigationController)this.delegate;
      // Only a root menu on a controller with an action bar is reported to the window callback,
      // and only while the controller is not destroyed; true is returned in every case.
      if (subMenu == subMenu.getRootMenu() && controller.hasActionBar) {
         Window.Callback callback = controller.window.getCallback();
         if (callback != null && !controller.destroyed) {
            callback.onMenuOpened(108, subMenu);
         }
      }

      return true;
   }

   @Override
   public void onProfileCompressed() {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   @Override
   public void onResultReceived(int code, Object data) {
      String message;
      // Codes 1 to 8, 10 and 11 have names; code 9 and any unlisted value log an empty message.
      switch(code) {
         case 1:
            message = "RESULT_INSTALL_SUCCESS";
            break;
         case 2:
            message = "RESULT_ALREADY_INSTALLED";
            break;
         case 3:
            message = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
         case 4:
            message = "RESULT_NOT_WRITABLE";
            break;
         case 5:
            message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
         case 6:
            message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
         case 7:
            message = "RESULT_IO_EXCEPTION";
            break;
         case 8:
            message = "RESULT_PARSE_EXCEPTION";
            break;
         case 10:
            message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
         case 11:
            message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
            break;
         default:
            message = "";
            break;
      }

      // Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so data must be a
      // Throwable or null for those codes; after logging, the receiver records the code whatever
      // it was.
      if (code != 6 && code != 7 && code != 8) {
         Log.d("ProfileInstaller", message);
      } else {
         Log.e("ProfileInstaller", message, (Throwable)data);
      }

      ((ProfileInstallReceiver)this.delegate).setResultCode(code);
   }

   @Override
   public void onInserted(int position, int count) {
      ((ItemAdapter)this.delegate).notifyItemRangeInserted(position, count);
   }

   @Override
   public EditableConfig getEditableConfig() {
      // The bundle itself is returned, so edits made through it change this builder's options.
      return (OptionBundle)this.delegate;
   }

   @Override
   public void onMenuModeChange(MenuItem2 menu) {
      // The ActionMenuView's stored callback is read through LibraryFields, and the mode change is
      // forwarded only when one is set.
      MenuModeListener listener = (MenuModeListener) LibraryFields.field(ActionMenuView.class, "mMenuBuilderCallback", this.delegate);
      if (listener != null) {
         listener.onMenuModeChange(menu);
      }
   }

   @Override
   public UseCaseConfiguration getUseCaseConfig() {
      // Builds the image-capture configuration from ReadOnlyConfig.from applied to the current
      // bundle.
      return new ImageCaptureConfiguration(ReadOnlyConfig.from((OptionBundle)this.delegate));
   }

   @Override
   public void onSwipeStarted() {
      SwipeablePanel panel = (SwipeablePanel)this.delegate;
      // At swipe start both top corners are square; the bottom corners keep the panel radius when
      // rounding is on and are 0 otherwise.
      float bottomLeft = panel.bottomCornerRadius;
      View mainView = panel.getMainView();
      List palettes = ThemeColors.palettes;
      int color = ColorResolver.resolve(ColorRole.Background);
      boolean rounded = panel.roundBottomCorners;
      float bottomRight;
      if (rounded) {
         bottomRight = bottomLeft;
      } else {
         bottomRight = 0.0F;
      }

      if (!rounded) {
         bottomLeft = 0.0F;
      }

      ShapeDrawable drawable = new ShapeDrawable();
      drawable.setShape(new RoundRectShape(new float[]{0.0F, 0.0F, 0.0F, 0.0F, bottomRight, bottomRight, bottomLeft, bottomLeft}, null, null));
      drawable.getPaint().setColor(color);
      mainView.setBackground(drawable);
   }

   @Override
   public void visitEnd() {
   }

   /**
    * Class literals, enum values and, through visitAnnotation, nested annotations are all ignored
    * by this visitor.
    */
   @Override
   public void visitClassLiteral(PasscodeFragment name, ClassLiteralValue value) {
   }

   @Override
   public void visitEnum(PasscodeFragment name, ClassId enumClassId, PasscodeFragment enumEntryName) {
   }

   @Override
   public boolean onMenuItemSelected(MenuItem2 menu, MenuItem item) {
      // Selection reaches the toolbar's menu providers through the listener's delegate. The first
      // provider that handles the item ends the loop with true; a null listener, or no provider
      // handling it, gives false.
      ItemClickListener listener = (ItemClickListener) LibraryFields.field(ActionMenuView.class, "mOnMenuItemClickListener", this.delegate);
      if (listener != null) {
         for (MenuProvider entry : (CopyOnWriteArrayList<MenuProvider>) LibraryFields.field(MenuHostHelper.class, "mMenuProviders", LibraryFields.field(Toolbar.class, "mMenuHostHelper", ((ToolbarMenuListener)listener).delegate))) {
            if (entry.onMenuItemSelected(item)) {
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public void onRemoved(int position, int count) {
      ((ItemAdapter)this.delegate).notifyItemRangeRemoved(position, count);
   }

   @Override
   public int getPixelStride() {
      return ((Image.Plane)this.delegate).getPixelStride();
   }

   @Override
   public boolean isScrolledToTop() {
      return !((ContainerView)((AttributeValue)this.delegate).delegate).canScrollVertically(-1);
   }

   @Override
   public Object setTargetRotation(int rotation) {
      ((OptionBundle)this.delegate).insert(OutputOptions.TARGET_ROTATION, rotation);
      return this;
   }

   @Override
   public AnnotationVisitor visitAnnotation(ClassId classId, PasscodeFragment name) {
      return null;
   }

   @Override
   public void onChanged(int position, int count, Object payload) {
      ((ItemAdapter)this.delegate).notifyItemRangeChanged(position, count, payload);
   }

   /**
    * Kind 0 collects each registration's value in a HashMap keyed by its type; a later
    * registration with the same type replaces an earlier one, and the set's iteration order
    * decides which wins.
    */
   public TaggedDelegate(Set registrations) {
      this.kind = 0;
      this.delegate = new HashMap<>();
      for (Registration registration : (Set<Registration>)registrations) {
         HashMap map = (HashMap)this.delegate;
         // getClass throws NullPointerException on a null registration before the map is touched.
         registration.getClass();
         map.put(registration.type, registration.value);
      }
   }

   public TaggedDelegate(AnimatedImageState animatedDrawableBackend) {
      this.kind = 20;
      this.delegate = animatedDrawableBackend;
   }

   /**
    * Kind 29 ignores the source and starts a counter at 0.
    */
   public TaggedDelegate(SequenceSource source) {
      this.kind = 29;
      this.delegate = new AtomicInteger(0);
   }

   public TaggedDelegate(Uri contentUri, ClipDescription description, Uri linkUri) {
      this.kind = 4;
      // API 25 and later wrap the content in ContentInfoApi25; older releases use a
      // CompositeHolder with tag 5.
      if (Build.VERSION.SDK_INT >= 25) {
         this.delegate = new ContentInfoApi25(contentUri, description, linkUri);
      } else {
         this.delegate = new CompositeHolder(contentUri, description, linkUri, 5);
      }
   }

   public TaggedDelegate(int kind) {
      this.kind = kind;
      // Kinds 12, 18, 21 and 22 get fresh targets, and kind 23 leaves delegate null.
      switch (kind) {
         case 12:
            // The store starts at AppActivity.INSTANCE, which updateState always replaces.
            this.delegate = StateFlowKt.MutableStateFlow(AppActivity.INSTANCE);
            return;
         case 18: {
            HashSet set = new HashSet<>();
            this.delegate = set;
            return;
         }
         case 21:
            this.delegate = new EntryRegistry();
            return;
         case 22:
            this.delegate = new TaskImpl();
            return;
         case 23:
            return;
         default:
            // Any other kind becomes an image capture builder over a fresh option bundle.
            this.kind = 2;
            this.delegate = OptionBundle.create();
            this.applyImageCaptureDefaults((OptionBundle)this.delegate);
            return;
      }
   }

   /**
    * Kind 2 over a caller-supplied bundle, which the defaults modify in place.
    */
   public TaggedDelegate(OptionBundle options) {
      this.kind = 2;
      this.delegate = options;
      this.applyImageCaptureDefaults(options);
   }

   private void applyImageCaptureDefaults(OptionBundle options) {
      ConfigOption targetClassOption = TargetConfig.TARGET_CLASS;
      // A preset target class other than ImageCaptureCase is rejected before anything is written,
      // so a rejected bundle is left unchanged.
      Class targetClass = (Class)options.retrieve(targetClassOption, null);
      if (targetClass != null && !targetClass.equals(ImageCaptureCase.class)) {
         throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + targetClass);
      }

      CaptureType captureType = CaptureType.IMAGE_CAPTURE;
      // The capture type and target class are overwritten on every call.
      options.insert(UseCaseConfiguration.CAPTURE_TYPE, captureType);
      options.insert(targetClassOption, ImageCaptureCase.class);
      ConfigOption targetNameOption = TargetConfig.TARGET_NAME;
      // An existing target name is kept; otherwise a unique one is built from the class's
      // canonical name, a dash and a random UUID.
      if (options.retrieve(targetNameOption, null) == null) {
         options.insert(targetNameOption, ImageCaptureCase.class.getCanonicalName() + "-" + UUID.randomUUID());
      }
   }
}
