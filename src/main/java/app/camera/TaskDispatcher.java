/*
 * Packages one operation as a Runnable: the constructor records a kind and two objects, and run
 * casts first and second to the types that kind expects, so a mismatched pairing fails with
 * ClassCastException only when run. Several kinds signal completion. Kinds 23 and 25 count down a
 * latch after their work, kinds 11 and 16 call scheduleNext in a finally block so a sequential
 * runner keeps moving when a task throws, and kinds 1 and 19 complete a future completer. Kinds
 * below 0 or above 28 fall to default, the sheet height check.
 */
package app.camera;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import activity.AccountRegistry;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;
import app.article.web.KeyValueStorage;
import app.browser.download.ScriptResultHandler;
import app.dapp.wallet.DispatchLambda;
import app.nav.BaseScreenController;
import app.nft.detail.NftDetailView;
import app.ui.actions.SheetActionHandler;
import app.ui.actions.TransactionDetailsScreen;
import app.ui.wallet.ConfigLambda;
import app.ui3.ThemedConstraintLayout;
import app.wallet.PayUpdateListener;
import camera2.CameraCoordinator;
import androidx.camera.core.impl.CameraInternal;
import cameraimpl.CameraStateObserver;
import cameraimpl.CameraStateSource;
import cameraimpl.DeferredSurface;
import cameraimpl.DispatchObserver;
import androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener;
import cameraimpl.ObservedValue;
import cameraimpl.UseCountTracker;
import cameraimpl.ValueObserver;
import collections.LinkedEntryMap;
import collections.MapEntry;
import consumers.ValueConsumer;
import dispatch.CallbackTask;
import dispatch.PendingCallback;
import events.UploadPriority;
import functions.ActionCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import holders.LiveDataHolder;
import jobs.WorkManagerCore;
import mainthread.MainThreadTask;
import registry.CameraSlotRegistry;
import reporting.ReportQueue;
import dispatch.DispatchRunnable;
import runtime.AnimatorHolder;
import kotlin.jvm.internal.Intrinsics;
import screens.NoteView;
import serial.CallbackHost;
import serial.SerialRunner;
import sheets.SheetScreen;
import spans.InlineImageSpan;
import statelisteners.StateListener;
import tasks.WorkCancel;
import trackers.StateTracker;
import transport.TransportHandle;
import transport.TransportRoot;
import transport.TransportTarget;
import ui.preview.PreviewOverlay;
import utils.MediatorData;
import utils.MediatorSource;
import work.SequentialExecutor;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import org.json.JSONObject;

// Runs one of several small tasks, selected by kind, on the two captured objects.
public final class TaskDispatcher implements Runnable {
	/**
	 * No fixed type; run decides what first and second are from kind.
	 */
	public final Object first;
	public final Object second;
	public final int kind;

	public TaskDispatcher(int classId, Object instance, Object param) {
		this.kind = classId;
		this.first = instance;
		this.second = param;
	}

	@Override
	public final void run() {
		int classId;
		// Used only by kind 24, to hold the value of an already listed source entry.
		Object holder = null;
		classId = this.kind;
		switch (classId) {
			case 28: {
				KeyValueStorage storage = (KeyValueStorage) this.first;
				String js = (String) this.second;
				ScriptResultHandler handler = new ScriptResultHandler(2, storage);
				// The script runs only while the storage still holds a WebView; its result goes to
				// a ScriptResultHandler of kind 2 over the same storage.
				WebView view = storage.webView;
				if (view != null) {
					view.evaluateJavascript(js, handler);
				}
				break;
			}

			case 27: {
				Set<PayUpdateListener> listeners = (Set<PayUpdateListener>) this.first;
				ApiUpdate update = (ApiUpdate) this.second;
				// Each listener receives the same update object, in the set's iteration order.
				for (PayUpdateListener listener2 : listeners) {
					listener2.onUpdate(update);
				}
				break;
			}
			case 26:
				String key = (String) this.first;
				JSONObject json = (JSONObject) this.second;
				// Only the keys "activities" and "balance" set a static flag, and optBoolean
				// yields false when "isUpdating" is absent. The main-thread task is posted for
				// every key.
				if (Intrinsics.areEqual((Object) key, (Object) "activities")) {
					AccountRegistry accountRegistry = AccountRegistry.INSTANCE;
					AccountRegistry.activitiesUpdating = json.optBoolean("isUpdating");
				} else if (Intrinsics.areEqual((Object) key, (Object) "balance")) {
					AccountRegistry accountRegistry2 = AccountRegistry.INSTANCE;
					AccountRegistry.balanceUpdating = json.optBoolean("isUpdating");
				}
				Looper looper = Looper.getMainLooper();
				new Handler(looper).post((Runnable) new MainThreadTask(3));
				break;
			case 25:
				DispatchRunnable dispatchRunnable = (DispatchRunnable) this.first;
				CountDownLatch latch = (CountDownLatch) this.second;
				try {
					dispatchRunnable.run();
				} finally {
					// The finally block releases a thread waiting on the latch even when the
					// runnable throws.
					latch.countDown();
				}
				break;
			case 24: {
				MediatorData source2 = (MediatorData) this.first;
				androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) this.second;
				// The new source is observed through a fresh DispatchObserver that wraps a
				// ConfigLambda of kind 21 over the mediator data.
				ConfigLambda function = new ConfigLambda(21, source2);
				DispatchObserver mediator = new DispatchObserver(1, function);
				if (liveData != null) {
					MediatorSource wrapped = new MediatorSource(liveData, mediator);
					LinkedEntryMap map = source2.sources;
					// An already listed source keeps its entry, and its value is checked below. A
					// new source is appended at the tail of the linked map and also becomes the
					// head when the map is empty.
					MapEntry existing = map.getEntry(liveData);
					if (existing != null) {
						holder = existing.value;
					} else {
						MapEntry entry = new MapEntry(liveData, wrapped);
						map.size++;
						MapEntry last = map.tail;
						if (last == null) {
							map.head = entry;
							map.tail = entry;
						} else {
							last.next = entry;
							entry.previous = last;
							map.tail = entry;
						}
					}
					MediatorSource old = (MediatorSource) holder;
					// An existing entry with a different observer raises IllegalArgumentException.
					// A new source starts observing forever only while activeCount is above 0.
					if (old == null || old.b == mediator) {
						if (old == null && source2.activeCount > 0) {
							liveData.observeForever(wrapped);
						}
					} else {
						throw new IllegalArgumentException("This source was already added with the different observer");
					}
				} else {
					throw new NullPointerException("source cannot be null");
				}
				break;
			}

			case 23: {
				ReportQueue omSdkAdapter = (ReportQueue) this.first;
				CountDownLatch signal = (CountDownLatch) this.second;
				try {
					TransportHandle executor = omSdkAdapter.transport;
					UploadPriority priority = UploadPriority.HIGHEST;
					// The upload uses the transport context re-prioritized to HIGHEST; any
					// Exception is ignored, so the latch is still counted down.
					TransportTarget task = executor.context.withPriority(priority);
					TransportRoot.getInstance().uploader.upload(task, 1);
				} catch (Exception ignored) {
				}
				signal.countDown();
				break;
			}

			case 22: {
				Map.Entry entry2 = (Map.Entry) this.first;
				ObservedValue observed = (ObservedValue) this.second;
				ValueObserver observer = (ValueObserver) entry2.getKey();
				// getClass throws NullPointerException for a null observed value before the
				// entry's key observer receives its inner value.
				observed.getClass();
				observer.onValue(observed.value);
				break;
			}

			case 21: {
				LiveDataHolder executor2 = (LiveDataHolder) this.first;
				ValueConsumer listener3 = (ValueConsumer) this.second;
				ObservedValue result = (ObservedValue) executor2.liveData.getValue();
				// The consumer is called only when the LiveData already holds a value, and it
				// receives that value's inner field.
				if (result != null) {
					listener3.accept(result.value);
				}
				break;
			}

			case 20: {
				DeferredSurface surface = (DeferredSurface) this.first;
				String name = (String) this.second;
				try {
					// get blocks until the surface's termination future finishes; on success the
					// shared used count drops by one and is logged with the total.
					surface.terminationFuture.get();
					surface.logCounts(DeferredSurface.usedCount.decrementAndGet(), "Surface terminated", DeferredSurface.totalCount.get());
				} catch (Exception throwable) {
					// Any failure logs the surface with name as the stack trace text, then
					// rethrows as IllegalArgumentException with closed and useCount read under the
					// surface lock.
					CameraLog.warn("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + name);
					synchronized (surface.lock) {
						throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, surface.closed, surface.useCount), throwable);
					}
				}
				break;
			}

			case 19: {
				UseCountTracker tracker = (UseCountTracker) this.first;
				CameraInternal camera = (CameraInternal) this.second;
				synchronized (tracker.lock) {
					tracker.users.remove(camera);
					// Only when the last camera leaves is the completer completed with null;
					// getClass throws first if it is already null, and both completer and future
					// are then cleared.
					if (tracker.users.isEmpty()) {
						tracker.completer.getClass();
						tracker.completer.set(null);
						tracker.completer = null;
						tracker.future = null;
					}
				}
				return;
			}

			case 18: {
				CameraStateSource liveData2 = (CameraStateSource) this.first;
				CameraStateObserver mediator = (CameraStateObserver) this.second;
				// observeForever keeps the observer attached until it is removed explicitly.
				liveData2.getStateData().observeForever(mediator);
				break;
			}

			case 17: {
				CameraInternal source3 = (CameraInternal) this.first;
				androidx.lifecycle.Observer emitter = (androidx.lifecycle.Observer) this.second;
				// Detaches the emitter from the camera's state LiveData.
				source3.getCameraInfo().getCameraState().removeObserver(emitter);
				break;
			}

			case 16: {
				SerialRunner adapter2 = (SerialRunner) this.first;
				Runnable task3 = (Runnable) this.second;
				Objects.requireNonNull(adapter2);
				try {
					task3.run();
				} finally {
					// scheduleNext in finally lets the runner start the next task even when this
					// one throws.
					adapter2.scheduleNext();
				}
				break;
			}

			case 15: {
				TransactionDetailsScreen source4 = (TransactionDetailsScreen) this.second;
				ThemedConstraintLayout listener4 = (ThemedConstraintLayout) this.first;
				// The handler passed to the layout wraps the details screen with kind 9.
				listener4.setConstraints(new SheetActionHandler(source4, 9));
				break;
			}

			case 14: {
				TransactionDetailsScreen transactionDetailsScreen = (TransactionDetailsScreen) this.first;
				String transactionId = (String) this.second;
				// Fetching happens only while the screen's view is attached and still shows the
				// transaction with the given id.
				if (transactionDetailsScreen.contentView().getParent() == null || !Intrinsics.areEqual(transactionDetailsScreen.transaction.getId(), transactionId)) {
					break;
				}
				transactionDetailsScreen.fetchDetails();
				break;
			}

			case 13: {
				WorkManagerCore manager = (WorkManagerCore) this.first;
				UUID id = (UUID) this.second;
				// Work is cancelled by the UUID's string form.
				String uuid = id.toString();
				Intrinsics.checkNotNullExpressionValue(uuid, "id.toString()");
				WorkCancel.cancel(manager, uuid);
				break;
			}

			case 12: {
				NoteView source5 = (NoteView) this.first;
				String note = (String) this.second;
				source5.showNote(note);
				break;
			}

			case 11: {
				Runnable runnable = (Runnable) this.first;
				SequentialExecutor scheduledExecutorService = (SequentialExecutor) this.second;
				// Same pattern as kind 16, after null checks on both captured values.
				Intrinsics.checkNotNullParameter((Object) runnable, "$command");
				Intrinsics.checkNotNullParameter((Object) scheduledExecutorService, "this$0");
				try {
					runnable.run();
				} finally {
					scheduledExecutorService.scheduleNext();
				}
				break;
			}

			case 10: {
				View view2 = (View) this.first;
				BitmapDrawable drawable2 = (BitmapDrawable) this.second;
				view2.setBackground(drawable2);
				break;
			}

			case 9: {
				View source6 = (View) this.first;
				InlineImageSpan imageSpan = (InlineImageSpan) this.second;
				// For an EditText, the span is removed and set again over the same range, so the
				// Editable's span watchers are notified; negative positions mean the span is gone
				// and nothing happens. A TextView re-lays out by setting its own text again. Any
				// other view is only invalidated.
				if (source6 instanceof EditText) {
					Editable editable = ((EditText) source6).getEditableText();
					int start = editable.getSpanStart((Object) imageSpan);
					int end = editable.getSpanEnd((Object) imageSpan);
					if (start < 0 || end < 0) {
						break;
					}
					editable.removeSpan((Object) imageSpan);
					editable.setSpan((Object) imageSpan, start, end, 33);
					break;
				}
				if (source6 instanceof TextView) {
					TextView textView = (TextView) source6;
					textView.setText(textView.getText());
					break;
				}
				source6.invalidate();
				break;
			}

			case 8: {
				AnimatorHolder holder2 = (AnimatorHolder) this.first;
				Bitmap color = (Bitmap) this.second;
				// Each listener receives the bitmap, in list order.
				for (ActionCallback listener2 : (List<ActionCallback>) holder2.listeners) {
					listener2.invoke(color);
				}
				break;
			}

			case 7:
				NftDetailView.playOpenAnimation((NftDetailView) this.first, (PreviewOverlay) this.second);
				break;
			case 6: {
				List<StateListener> listeners = (List<StateListener>) this.first;
				StateTracker tracker2 = (StateTracker) this.second;
				for (StateListener callback : listeners) {
					// Each listener gets the tracker's currentState, in list order.
					callback.onStateChanged(tracker2.currentState);
				}
				break;
			}
			case 5: {
				CallbackHost host = (CallbackHost) this.first;
				PendingCallback pending = (PendingCallback) this.second;
				// The pending callback does not run here; a CallbackTask pairing it with the host
				// is queued on the host's dispatcher.
				host.dispatcher.enqueue(new CallbackTask(pending, host));
				break;
			}

			case 4:
				((ImageProxyListener) this.first).deliver((SurfaceCallbacks) this.second);
				break;
			case 3:
				OutputImageReader output = (OutputImageReader) this.first;
				OnImageAvailableListener listener = (OnImageAvailableListener) this.second;
				// The reader must be non-null before the listener is told an image is available on
				// it.
				Objects.requireNonNull(output);
				listener.onImageAvailable(output);
				break;
			case 2: {
				DisposableResource resource = (DisposableResource) this.first;
				DisposableResource other = (DisposableResource) this.second;
				// The first resource must be non-null; the second is optional and is disposed
				// after the first.
				resource.dispose();
				if (other != null) {
					other.dispose();
				}
				break;
			}

			case 1: {
				CameraRuntime commandData = (CameraRuntime) this.first;
				CallbackToFutureAdapter.Completer result = (CallbackToFutureAdapter.Completer) this.second;
				CameraCoordinator cameraX = commandData.coordinator;
				CameraSlotRegistry publicState = cameraX.stateRegistry;
				// Shutdown order: the slot registry is emptied and its count zeroed under its
				// lock, and the controller is shut down. Then, only when a handler thread exists,
				// a LockedExecutor is shut down and the thread quits. The completer is set last,
				// so a waiter sees completion after all of this.
				synchronized (publicState.lock) {
					publicState.states.clear();
					publicState.registered.clear();
					publicState.waiting.clear();
					publicState.pending.clear();
					publicState.count = 0;
				}
				cameraX.controller.shutdown();
				if (commandData.handlerThread != null) {
					Executor best = commandData.executor;
					if (best instanceof LockedExecutor) {
						LockedExecutor executor3 = (LockedExecutor) best;
						synchronized (executor3.lock) {
							// Checking under the executor's lock prevents a second shutdown call.
							if (!executor3.delegate.isShutdown()) {
								executor3.delegate.shutdown();
							}
						}
					}
					commandData.handlerThread.quit();
				}
				result.set(null);
				break;
			}

			case 0: {
				ImageReaderImpl context2 = (ImageReaderImpl) this.first;
				OnImageAvailableListener listener4 = (OnImageAvailableListener) this.second;
				// The reader wrapper itself is delivered as the image source; getClass throws
				// NullPointerException when it is null.
				context2.getClass();
				listener4.onImageAvailable(context2);
				break;
			}

			default: {
				BaseScreenController screen = (SheetScreen) this.first;
				ThemedConstraintLayout layout = (ThemedConstraintLayout) this.second;
				// Constraints change only when the screen's content is taller than the layout; a
				// DispatchLambda of kind 26 carries both.
				if (screen.contentView().getHeight() > layout.getHeight()) {
					layout.setConstraints(new DispatchLambda(26, screen, layout));
				}
				break;
			}

		}
	}
}
