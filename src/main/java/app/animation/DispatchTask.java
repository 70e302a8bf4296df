/*
 * Packs an integer selector and four untyped arguments into one Runnable, so that one class can
 * carry many unrelated deferred jobs. run() switches on kind, casts the four slots back to the
 * types that branch expects, and performs that job. The jobs are Crashlytics session metadata
 * writes, a coroutine launch for a wallet bridge request, transport event scheduling, a web
 * permission dialog, fragment entry animation and population, CameraX capture callback forwarding,
 * initial account activity loading, TextureView surface release, WorkManager rescheduling, and a
 * portfolio period fade-in. Each kind must be paired with arguments of matching types in matching
 * slots.
 */
package app.animation;


import activity.AccountActivityState;
import activity.SyncHub;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.work.impl.WorkDatabase;

import chains.Chain;

import app.chart2.state.QuoteLoading;

import app.browser.download.DialogClickListener;

import app.wallet.ActionEvent;
import app.wallet.ActionType;
import events.EventBus;
import app.wallet.ApiBridge;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import jobs.SuspendJob;

import logging.Logger2;
import logging.LogCategory;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import dapp.SharedCache;
import ordering.OrderKey;

import app.chart2.PortfolioFragment;

import kotlinx.coroutines.BuildersKt;

import screens.ContentFragment;
import screens.HostFragment;

import sorting.KeyComparator;

import app.display.PortfolioPeriod;

import account.AccountIds;

import localization.Strings;

import kotlin.jvm.internal.Ref;

// Runs one of several deferred actions, chosen by kind, on the four captured arguments.
public final class DispatchTask implements Runnable {
   /**
    * Selects the branch of run(). Values 0 to 11 each have their own case, and any other value,
    * negative ones included, falls to the portfolio fade-in default branch.
    */
   public final int kind;
   /**
    * Branch-specific arguments are stored as Object. Their meaning is fixed only by kind, and
    * run() casts them without checks, so a wrong type surfaces only as a ClassCastException when
    * the task runs.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   /**
    * General constructor that stores the arguments in slot order. The caller picks kind and must
    * supply the slot types that branch casts to.
    */
   public DispatchTask(Object first, Object second, Object third, Object fourth, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   /**
    * Stores the String parameter in second and the following parameter in third. Call sites with a
    * string in the second slot, such as the dialog message for kind 3 or the action name for kind
    * 1, pass first, third, second, fourth in that order.
    */
   public DispatchTask(Object first, Object third, String second, Object fourth, int kind) {
      this.kind = kind;
      this.first = first;
      this.third = third;
      this.second = second;
      this.fourth = fourth;
   }

   /**
    * Fixes kind 9. chain goes to first, accountId to second, bySlug to third and mainActivities to
    * fourth, which is the mapping case 9 reads back.
    */
   public DispatchTask(String accountId, Chain chain, List mainActivities, Map bySlug) {
      this.kind = 9;
      this.second = accountId;
      this.first = chain;
      this.fourth = mainActivities;
      this.third = bySlug;
   }

   /**
    * Fixes kind 11. The work id goes to first, configuration to second, database to third and the
    * scheduler list to fourth, as case 11 casts them.
    */
   public DispatchTask(List schedulers, androidx.work.impl.model.WorkGenerationalId workId, androidx.work.Configuration configuration, WorkDatabase database) {
      this.kind = 11;
      this.fourth = schedulers;
      this.first = workId;
      this.second = configuration;
      this.third = database;
   }

   @Override
   public void run() {
      // Every branch sits inside this try, so any throwable, checked or not, leaves run()
      // unchanged even though Runnable declares no checked exceptions.
      try {
         switch(this.kind) {
         case 0: {
            com.google.firebase.crashlytics.internal.metadata.UserMetadata metadata = (com.google.firebase.crashlytics.internal.metadata.UserMetadata)this.first;
            String sessionId = (String)this.second;
            Map keys = (Map)this.third;
            List rollouts = (List)this.fourth;
            // The user id, custom keys and rollout state are written as independent steps, so a
            // failure writing one is logged and the next step still runs.
            Object store = com.google.firebase.crashlytics.internal.metadata.UserMetadataInternals.metaDataStore(metadata);
            AtomicMarkableReference userIdReference = com.google.firebase.crashlytics.internal.metadata.UserMetadataInternals.userId(metadata);
            // The user-data file is written only when a user id has been set. With a null id, this
            // session gets no user-data write.
            if ((String)userIdReference.getReference() != null) {
               String userId = (String)userIdReference.getReference();
               File userDataFile = com.google.firebase.crashlytics.internal.metadata.UserMetadataInternals.fileStore(store).getSessionFile(sessionId, "user-data");
               Writer userDataWriter = null;
               try {
                  JSONObject userData = new JSONObject();
                  userData.put("userId", userId);
                  String userDataJson = userData.toString();
                  // The writer is opened inside the try, so a failure opening the file is caught
                  // and logged. The finally block then passes closeOrLog whatever writer exists,
                  // which may still be null.
                  userDataWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(userDataFile), com.google.firebase.crashlytics.internal.metadata.UserMetadataInternals.UTF_8));
                  userDataWriter.write(userDataJson);
                  userDataWriter.flush();
               } catch (Exception e) {
                  Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e);
               } finally {
                  com.google.firebase.crashlytics.internal.common.CommonUtils.closeOrLog(userDataWriter, "Failed to close user metadata file.");
               }
            }

            // An empty key map skips the call to writeKeyData for this session.
            if (!keys.isEmpty()) {
               com.google.firebase.crashlytics.internal.metadata.UserMetadataInternals.writeKeyData(store, sessionId, keys, false);
            }

            if (!rollouts.isEmpty()) {
               File rolloutsFile = com.google.firebase.crashlytics.internal.metadata.UserMetadataInternals.fileStore(store).getSessionFile(sessionId, "rollouts-state");
               if (rollouts.isEmpty()) {
                  com.google.firebase.crashlytics.internal.metadata.UserMetadataInternals.safeDeleteCorruptFile(rolloutsFile, "Rollout state is empty for session: " + sessionId);
               } else {
                  BufferedWriter rolloutsWriter = null;
                  try {
                     String rolloutsJson = com.google.firebase.crashlytics.internal.metadata.UserMetadataInternals.rolloutsStateToJson(rollouts);
                     rolloutsWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(rolloutsFile), com.google.firebase.crashlytics.internal.metadata.UserMetadataInternals.UTF_8));
                     rolloutsWriter.write(rolloutsJson);
                     rolloutsWriter.flush();
                  } catch (Exception e) {
                     Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e);
                     com.google.firebase.crashlytics.internal.metadata.UserMetadataInternals.safeDeleteCorruptFile(rolloutsFile);
                  } finally {
                     com.google.firebase.crashlytics.internal.common.CommonUtils.closeOrLog(rolloutsWriter, "Failed to close rollouts state file.");
                  }
               }
            }

            return;
         }
         case 1: {
            ApiBridge handler = (ApiBridge)this.first;
            JSONObject payload = (JSONObject)this.third;
            String action = (String)this.second;
            String requestId = (String)this.fourth;
            // Each request gets a new, empty results map. The launch returns at once, and the
            // request runs on the bridge's coroutine scope with the default context and start
            // mode.
            HashMap results = new HashMap();
            BuildersKt.launch(handler.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendJob(payload, results, action, requestId, null, 7));
            return;
         }
         case 2: {
            com.google.android.datatransport.runtime.scheduling.DefaultScheduler scheduler = (com.google.android.datatransport.runtime.scheduling.DefaultScheduler)this.first;
            com.google.android.datatransport.runtime.TransportContext transportContext = (com.google.android.datatransport.runtime.TransportContext)this.second;
            String backendName = transportContext.getBackendName();
            com.google.android.datatransport.TransportScheduleCallback callback = (com.google.android.datatransport.TransportScheduleCallback)this.third;
            com.google.android.datatransport.runtime.EventInternal event = (com.google.android.datatransport.runtime.EventInternal)this.fourth;
            Logger logger = com.google.android.datatransport.runtime.scheduling.DefaultSchedulerInternals.LOGGER;
            try {
               // The backend is looked up by the context's backend name. An unregistered name is
               // reported to the callback as an IllegalArgumentException instead of being thrown.
               com.google.android.datatransport.runtime.backends.TransportBackend backend = com.google.android.datatransport.runtime.scheduling.DefaultSchedulerInternals.backendRegistry(scheduler).get(backendName);
               if (backend == null) {
                  String message = "Transport backend '" + backendName + "' is not registered";
                  logger.warning(message);
                  callback.onSchedule(new IllegalArgumentException(message));
               } else {
                  // The event is decorated by its backend first, and the decorated event is then
                  // persisted inside the guard's critical section. The callback receives null only
                  // after that section has returned.
                  com.google.android.datatransport.runtime.EventInternal decoratedEvent = backend.decorate(event);
                  com.google.android.datatransport.runtime.synchronization.SynchronizationGuard guard = com.google.android.datatransport.runtime.scheduling.DefaultSchedulerInternals.guard(scheduler);
                  com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection section = com.google.android.datatransport.runtime.scheduling.DefaultSchedulerInternals.persistSection(scheduler, transportContext, decoratedEvent);
                  guard.runCriticalSection(section);
                  callback.onSchedule(null);
               }
            } catch (Exception e) {
               logger.warning("Error scheduling event " + e.getMessage());
               callback.onSchedule(e);
            }
            return;
         }
         case 3: {
            Activity activity = (Activity)this.first;
            kotlin.jvm.functions.Function0 onDeny = (kotlin.jvm.functions.Function0)this.third;
            String message = (String)this.second;
            kotlin.jvm.functions.Function0 onAllow = (kotlin.jvm.functions.Function0)this.fourth;
            // A finishing activity should not show a new dialog, so the request is treated as
            // denied at once and no dialog is built.
            if (activity.isFinishing()) {
               onDeny.invoke();
               return;
            }

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            androidx.appcompat.app.AlertDialog.Builder params = builder;
            params.setMessage(message);
            // Because the dialog is not cancelable, back presses and outside taps do not dismiss
            // it. The allow and deny buttons are the only ways to close it.
            params.setCancelable(false);
            String allowText = Strings.get("$web_permission_allow");
            // Each DialogClickListener gets its callback plus a selector, 0 for the allow button
            // and 1 for the deny button.
            DialogClickListener allowListener = new DialogClickListener(onAllow, 0);
            params.setPositiveButton(allowText, allowListener);
            String denyText = Strings.get("$web_permission_deny");
            DialogClickListener denyListener = new DialogClickListener(onDeny, 1);
            params.setNegativeButton(denyText, denyListener);
            builder.create().show();
            return;
         }
         case 4: {
            HostFragment host = (HostFragment)this.first;
            ContentFragment contentFragment = (ContentFragment)this.second;
            ViewPropertyAnimator animator = (ViewPropertyAnimator)this.third;
            Ref.ObjectRef animatorReference = (Ref.ObjectRef)this.fourth;
            // The host is flagged and the animation begun before anything moves. The content view
            // is then reset to y 0 and made visible, so the property animator starts from a known
            // position.
            host.animationStarted = true;
            AccountIds.beginAnimation();
            contentFragment.requireView().setY(0.0F);
            contentFragment.requireView().setVisibility(View.VISIBLE);
            animator.start();
            // The second animator is read through the ObjectRef when the task runs, not when it
            // was created. It starts only if the reference holds one at that moment.
            ValueAnimator valueAnimator = (ValueAnimator)animatorReference.element;
            if (valueAnimator != null) {
               valueAnimator.start();
               return;
            }

            return;
         }
         case 5: {
            ContentFragment contentFragment = (ContentFragment)this.first;
            kotlin.jvm.functions.Function0 shouldPopulate = (kotlin.jvm.functions.Function0)this.second;
            ViewGroup group = (ViewGroup)this.third;
            kotlin.jvm.functions.Function0 countProvider = (kotlin.jvm.functions.Function0)this.fourth;
            // The pending task marker is cleared first, so it is reset even when shouldPopulate
            // returns false and nothing is populated.
            contentFragment.pendingTask = null;
            if ((Boolean)shouldPopulate.invoke()) {
               int count = ((Number)countProvider.invoke()).intValue();
               // The count is clamped to at least 1. For example, a provider returning -3 or 0
               // populates one item, while 4 stays 4.
               if (count < 1) {
                  count = 1;
               }

               contentFragment.populate(group, count);
               return;
            }

            return;
         }
         case 6: {
            Object callbackWrapper = this.first;
            CameraCaptureSession session = (CameraCaptureSession)this.second;
            CaptureRequest request = (CaptureRequest)this.third;
            TotalCaptureResult result = (TotalCaptureResult)this.fourth;
            // Cases 6 to 8 forward one capture event unchanged to the wrapped callback. They
            // differ only in the callback method called and the type of the fourth argument.
            androidx.camera.camera2.internal.compat.CaptureCallbackInternals.wrappedCallback(callbackWrapper).onCaptureCompleted(session, request, result);
            return;
         }
         case 7: {
            Object callbackWrapper = this.first;
            CameraCaptureSession session = (CameraCaptureSession)this.second;
            CaptureRequest request = (CaptureRequest)this.third;
            CaptureResult result = (CaptureResult)this.fourth;
            androidx.camera.camera2.internal.compat.CaptureCallbackInternals.wrappedCallback(callbackWrapper).onCaptureProgressed(session, request, result);
            return;
         }
         case 8: {
            Object callbackWrapper = this.first;
            CameraCaptureSession session = (CameraCaptureSession)this.second;
            CaptureRequest request = (CaptureRequest)this.third;
            CaptureFailure failure = (CaptureFailure)this.fourth;
            androidx.camera.camera2.internal.compat.CaptureCallbackInternals.wrappedCallback(callbackWrapper).onCaptureFailed(session, request, failure);
            return;
         }
         case 9: {
            String accountId = (String)this.second;
            Chain chain = (Chain)this.first;
            List mainActivities = (List)this.fourth;
            Map bySlug = (Map)this.third;
            // The log records counts only: the number of main activities and the number of slugs,
            // not the activities under each slug.
            StringBuilder logMessage = new StringBuilder();
            logMessage.append("InitialActivities accountId=");
            logMessage.append(accountId);
            logMessage.append(" chain=");
            logMessage.append(chain.name());
            logMessage.append(" mainActivities=");
            logMessage.append(mainActivities.size());
            logMessage.append(" bySlug=");
            logMessage.append(bySlug.keySet().size());
            Logger2.log(LogCategory.ACTIVITY_STORE, logMessage.toString());
            // All activities are the main list followed by every per-slug list, flattened in map
            // iteration order. Each is cached by id, so when an id appears twice the later object
            // wins.
            List allActivities = kotlin.collections.CollectionsKt.plus(mainActivities, kotlin.collections.CollectionsKt.flatten(bySlug.values()));
            AccountActivityState state = SyncHub.getState(accountId);

            for (MApiTransaction activityItem : (List<MApiTransaction>)allActivities) {
               state.cachedTransactions.put(activityItem.getId(), activityItem);
               SharedCache.put(accountId, activityItem);
            }

            // These are the ids of the fresh main list, in their given order. They are compared
            // below against the previously stored main order.
            ArrayList mainIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(mainActivities, 10));
            Iterator mainIterator = mainActivities.iterator();

            while(mainIterator.hasNext()) {
               mainIds.add(((MApiTransaction)mainIterator.next()).getId());
            }

            List previousOrder = state.idsMain;
            Map byId = state.cachedTransactions;
            boolean noMainIds = mainIds.isEmpty();
            List order = kotlin.collections.CollectionsKt.emptyList();

            // There are four outcomes. Both lists empty gives an empty order; no new ids re-sorts
            // the distinct previous ids; no previous ids sorts the distinct new ids; otherwise
            // both are merged and filtered by timestamp.
            if (!noMainIds || !previousOrder.isEmpty()) {
               if (mainIds.isEmpty()) {
                  // Each OrderKey is built with the current order variable, which is still the
                  // empty list at the moment it is constructed.
                  order = kotlin.collections.CollectionsKt.sortedWith(kotlin.collections.CollectionsKt.distinct(previousOrder), new KeyComparator(3, new OrderKey(byId, order, 0)));
               } else if (!previousOrder.isEmpty()) {
                  // The cutoff is the larger of the timestamps of the last new id and the last
                  // previous id. A missing id, an uncached item or a null timestamp counts as 0.
                  String lastMainId = (String)kotlin.collections.CollectionsKt.lastOrNull(mainIds);
                  long lastMainTimestamp;
                  if (lastMainId != null) {
                     MApiTransaction lastMain = (MApiTransaction)byId.get(lastMainId);
                     Long timestamp = null;
                     if (lastMain != null) {
                        timestamp = lastMain.getTimestamp();
                     }

                     if (timestamp != null) {
                        lastMainTimestamp = timestamp;
                     } else {
                        lastMainTimestamp = 0L;
                     }
                  } else {
                     lastMainTimestamp = 0L;
                  }

                  String lastPreviousId = (String)kotlin.collections.CollectionsKt.lastOrNull(previousOrder);
                  long lastPreviousTimestamp;
                  if (lastPreviousId != null) {
                     MApiTransaction lastPrevious = (MApiTransaction)byId.get(lastPreviousId);
                     Long timestamp = null;
                     if (lastPrevious != null) {
                        timestamp = lastPrevious.getTimestamp();
                     }

                     if (timestamp != null) {
                        lastPreviousTimestamp = timestamp;
                     } else {
                        lastPreviousTimestamp = 0L;
                     }
                  } else {
                     lastPreviousTimestamp = 0L;
                  }

                  // For example, if the last new id has timestamp 500 and the last previous id has
                  // 300, newest is 500. Of the merged distinct ids, only those at 500 or later are
                  // kept, so one at 400 is dropped.
                  long newest = Math.max(lastMainTimestamp, lastPreviousTimestamp);
                  Iterable combinedIds = kotlin.collections.CollectionsKt.distinct(kotlin.collections.CollectionsKt.plus(mainIds, previousOrder));
                  ArrayList recentIds = new ArrayList();
                  Iterator combinedIterator = combinedIds.iterator();

                  while(combinedIterator.hasNext()) {
                     Object id = combinedIterator.next();
                     // Ids with no cached item or a null timestamp count as 0, so they survive
                     // only when newest is also 0.
                     MApiTransaction candidate = (MApiTransaction)byId.get((String)id);
                     Long timestamp = candidate != null ? candidate.getTimestamp() : null;
                     long candidateTimestamp = timestamp != null ? timestamp : 0L;

                     if (candidateTimestamp >= newest) {
                        recentIds.add(id);
                     }
                  }

                  order = kotlin.collections.CollectionsKt.sortedWith(recentIds, new KeyComparator(5, new OrderKey(byId, order, 2)));
               } else {
                  order = kotlin.collections.CollectionsKt.sortedWith(kotlin.collections.CollectionsKt.distinct(mainIds), new KeyComparator(4, new OrderKey(state.cachedTransactions, order, 1)));
               }
            }

            // The computed order replaces the stored main order even when it is empty.
            state.idsMain = order;
            // An empty order marks the account empty. A non-empty order clears that flag only when
            // this call brought new main ids, so an order rebuilt purely from previous ids leaves
            // the flag untouched.
            if (order.isEmpty()) {
               AccountIds.setEmptyState(accountId, null, true);
            } else if (!mainIds.isEmpty()) {
               AccountIds.setEmptyState(accountId, null, false);
            }

            // Keeps slugs in the iteration order of bySlug for the selections merged below.
            LinkedHashMap primaryBySlug = new LinkedHashMap();

            for (Map.Entry slugEntry : (Set<Map.Entry>)bySlug.entrySet()) {
               String slug = (String)slugEntry.getKey();
               Iterable slugActivities = (List)slugEntry.getValue();
               ArrayList slugIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(slugActivities, 10));

               for (MApiTransaction slugActivity : (Iterable<MApiTransaction>)slugActivities) {
                  slugIds.add(slugActivity.getId());
               }

               // Each slug's id list is replaced by the new ids in their given order. Unlike the
               // main list, it is not merged with earlier ids.
               state.idsBySlug.put(slug, slugIds);

               // First activity of the slug that is visible, enabled and not a backend swap.
               MApiTransaction primary = null;
               for (MApiTransaction candidate : (Iterable<MApiTransaction>)slugActivities) {
                  if (!candidate.isPending() && !StringsKt.endsWith(candidate.getId(), ":backend-swap", false) && !candidate.isExcluded()) {
                     primary = candidate;
                     break;
                  }
               }

               // A slug with no activity passing the three checks gets no entry here. Because
               // putAll below only adds, any earlier primary for that slug stays in place.
               if (primary != null) {
                  primaryBySlug.put(slug, primary.toJson());
               }
            }

            // Persistence reads the state from stores directly. If no state is registered for the
            // account there, activities and orders are not saved.
            AccountActivityState savedState = (AccountActivityState)SyncHub.stores.get(accountId);
            if (savedState != null) {
               JSONObject activitiesJson = new JSONObject();

               // Every cached activity is saved as JSON keyed by id. The main order is then saved
               // under a null slug, and each slug's order under its own name.
               for (Map.Entry activityEntry : savedState.cachedTransactions.entrySet()) {
                  activitiesJson.put((String)activityEntry.getKey(), ((MApiTransaction)activityEntry.getValue()).toJson());
               }

               AccountIds.saveActivities(accountId, activitiesJson);
               AccountIds.saveOrder(accountId, null, (String[])savedState.idsMain.toArray(new String[0]));

               for (Map.Entry idsEntry : (Set<Map.Entry>)savedState.idsBySlug.entrySet()) {
                  String slug = (String)idsEntry.getKey();
                  Collection ids = (List)idsEntry.getValue();
                  AccountIds.saveOrder(accountId, slug, (String[])ids.toArray(new String[0]));
               }
            }

            // Primary activities are merged into the state after the orders are persisted.
            // saveSelections then reads the stored state again and receives null if none is
            // registered.
            SyncHub.getState(accountId).newestActivitiesBySlug.putAll(primaryBySlug);
            AccountActivityState currentState = (AccountActivityState)SyncHub.stores.get(accountId);
            AccountIds.saveSelections(accountId, currentState != null ? currentState.newestActivitiesBySlug : null, 1);
            List storedActivities = SyncHub.localFor(accountId);
            // The event carries the loaded activities followed by the locally stored ones, tagged
            // INITIALIZE. Syncing is switched off and listeners are notified only after all the
            // steps above have run.
            ActionEvent event = new ActionEvent(accountId, kotlin.collections.CollectionsKt.plus(allActivities, storedActivities), ActionType.INITIALIZE);
            EventBus.post(event);
            SyncHub.setSyncing(false);
            SyncHub.notifyChanged();
            return;
         }
         case 10: {
            Object textureView = this.first;
            Surface surface = (Surface)this.second;
            Object surfaceFuture = this.third;
            Object surfaceRequest = this.fourth;
            // The not-in-use listener is handled first, then the surface is released. The future
            // and the request are cleared only if they are still the ones captured by this task,
            // so a newer surface set up in the meantime keeps its state.
            androidx.camera.core.Logger.d("TextureViewImpl", "Safe to release surface.");
            Object releaseListener = androidx.camera.view.TextureViewInternals.surfaceNotInUseListener(textureView);
            // The listener is notified once and then cleared, so the same listener is not notified
            // again on a later release.
            if (releaseListener != null) {
               androidx.camera.view.TextureViewInternals.notifySurfaceNotInUse(releaseListener);
               androidx.camera.view.TextureViewInternals.clearSurfaceNotInUseListener(textureView);
            }

            surface.release();
            if (androidx.camera.view.TextureViewInternals.surfaceReleaseFuture(textureView) == surfaceFuture) {
               androidx.camera.view.TextureViewInternals.clearSurfaceReleaseFuture(textureView);
            }

            if (androidx.camera.view.TextureViewInternals.surfaceRequest(textureView) == surfaceRequest) {
               androidx.camera.view.TextureViewInternals.setSurfaceRequest(textureView, null);
               return;
            }

            return;
         }
         case 11: {
            List schedulers = (List)this.fourth;
            androidx.work.impl.model.WorkGenerationalId workId = (androidx.work.impl.model.WorkGenerationalId)this.first;
            androidx.work.Configuration configuration = (androidx.work.Configuration)this.second;
            WorkDatabase database = (WorkDatabase)this.third;

            // The work spec is cancelled on each scheduler in the list. The same list is then
            // passed to Schedulers.schedule with the configuration and database.
            for (androidx.work.impl.Scheduler scheduler : (List<androidx.work.impl.Scheduler>)schedulers) {
               scheduler.cancel(workId.getWorkSpecId());
            }

            androidx.work.impl.Schedulers.schedule(configuration, database, schedulers);
            return;
         }
         default: {
            PortfolioFragment panel = (PortfolioFragment)this.first;
            PortfolioPeriod expectedState = (PortfolioPeriod)this.second;
            QuoteLoading panelContent = (QuoteLoading)this.third;
            List views = (List)this.fourth;
            // The loaded quotes are applied only if the panel's period still equals the period
            // captured when the task was made. Otherwise the result is for an older selection and
            // nothing happens.
            if (panel.getViewModel().period == expectedState) {
               panel.applyQuoteLoading(panelContent, false);
               // The views are handled in two passes. All of them are set transparent first, then
               // each fades to opaque over 150 ms, so none shows at full alpha before its fade
               // begins.
               ListIterator viewIterator = views.listIterator(0);

               while(viewIterator.hasNext()) {
                  ((View)viewIterator.next()).setAlpha(0.0F);
               }

               viewIterator = views.listIterator(0);

               while(viewIterator.hasNext()) {
                  ((View)viewIterator.next()).animate().alpha(1.0F).setDuration(150L);
               }

               return;
            }

            return;
         }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
      // RuntimeException return type exists only so callers can write throw in front of the call.
      throw (T)thrown;
   }
}
