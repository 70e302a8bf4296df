/*
 * Runs one of many small deferred tasks chosen by the integer id, taking that task's arguments
 * from the three Object slots and casting them to the types its branch expects. Ids 0 to 25 each
 * have their own case, and any other id goes to the default branch, which animates a popup menu.
 * The branches cancel named work, forward callback results, start focus and metering on a camera,
 * pass capture and surface events along, exchange a request and response over USB, post session
 * and account updates, and clean up after a cache write. A caller builds an instance with one of
 * the constructors, which fixes the id and the slot layout, then hands it to an executor or
 * handler. run reads only the final fields, so each instance carries everything its branch needs.
 */
package app.task;

import app.camera.CameraError;
import app.camera.CameraLog;
import app.camera.CameraRequest;
import app.camera.CaptureConfigBuilder;
import app.camera.MeteringRequest;
import app.camera.SurfaceCallbacks;

import app.session.ActionRunnable;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbRequest;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;

import app.torrerel.air.walletcore.moshi.api.ApiMethod;

import fonts.FontProviderHolder;

import cameraimpl.CaptureCallback;
import cameraimpl.CaptureOptionsBuilder;
import cameraimpl.CaptureParams;
import cameraimpl.ForwardingCallbackToExecutor;
import cameraimpl.RequestPriority;
import cameraimpl.SessionEntry;

import app.core.FontProvider;
import app.core.InitCallback;
import app.core.WorkSpecLoader;

import app.wallet.ActionEvent;
import app.wallet.ActionType;
import app.wallet.ApiBridge;
import app.wallet.WalletRefreshEvent;

import app.core2.ApduCodec;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ui3.QrCodeView;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
import camera2.BlurConfig;
import camera2.CameraControl;
import camera2.CenteredBounds;
import camera2.ListenerKey;
import camera2.ListenerRegistry;
import camera2.MeteringController;
import camera2.SensorInfo;
import camera2.TimeoutTask;

import app.worker.ExecutionParams;

import workimpl.ExecutionListener;
import workimpl.ExecutionTracker;
import workimpl.WorkTracker;
import workimpl.WorkerRecord;
import workimpl.WorkerState;

import app.db.WorkDao;
import androidx.work.impl.model.WorkSpec;
import app.db.TrackerHolder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import gp.ValueComparator;

import app.wallet.ui2.DeferredAction;
import app.wallet.ui2.PopupAction;

import dapp.BudgetStatus;
import dapp.DappRunnable;
import dapp.DappSession;
import dapp.SorterOwner;
import dapp.TransactionSorter;

import logging.LogCategory;
import logging.Logger2;

import activity.AccountRegistry;
import activity.ActivityHolder;
import activity.ActivityPayload;
import activity.FetchResult;
import activity.SavedAddressStore;

import k6.SortComparator;

import emoji.FontRequest;

import emojicompat.ExecutorHolder;
import emojicompat.FontLoader;
import emojicompat.LoaderCallback;

import connection.ConnectionState;
import connection.Request;

import entries.EntryHandler;

import balanceview.ExpandableSheet;
import balanceview.SheetCallback;

import service.ServiceHolder;

import monitoring.RequestMonitor;

import requests.RequestHandle;

import com.facebook.cache.common.CacheKey;

import com.facebook.imagepipeline.image.EncodedImage;

import preview.SurfaceProvider;
import preview.SurfaceViewImpl;

import capturesession.SurfaceHolder;

import requestoptions.Camera2Request;

import animators.AnimatorBuilder;

import app.permissions.LambdaDispatcher;

import app.popup.menu.PopupHost;
import app.popup.menu.PopupMenuView;

import executors.ScheduledExecutor;

import app.assets.AssetSource;

import app.usb.UsbDeviceHandle;

import app.ledger.transport.ConnectLambda;

import com.facebook.imagepipeline.cache.StagingArea;
import app.render.pipeline.DiskCacheWriter;

/**
 * All state is fixed at construction. The id picks the branch in run, and the three slots hold
 * that branch's arguments, whose types differ from id to id.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the switch branch in run. A value outside 0 to 25, including a negative one, runs
     * the default popup-menu branch.
     */
    public final int id;
    /**
     * The slots are untyped, and each branch casts them. For id 7 the slots hold a
     * ConnectionState, a CameraRequest and a Completer. If the objects do not match what the
     * branch casts, run throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * General constructor. The caller must place each argument in the slot its id's branch reads,
     * because nothing here checks the types.
     */
    public TaskRunnable(Object first, Object second, Object third, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        // Every branch ends with its own return or throw, so no case falls through into the next.
        switch (this.id) {
            case 0:
                // Cancels every work item linked to the given unique name whose state is not one
                // of those excluded by the query.
                WorkDatabase workDatabase = (WorkDatabase) this.first;
                String name = (String) this.second;
                WorkTracker workTracker = (WorkTracker) this.third;
                WorkDao workDao = new WorkDao(workDatabase);
                // The query has one placeholder, bound to the name below. Only ids whose state is
                // outside the listed values are returned.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)", 1);
                query.bindString(1, name);
                WorkDatabase database = workDao.database;
                // Room checks here that the query is not being run inside a suspending transaction
                // on this thread.
                database.assertNotSuspendingTransaction();
                Cursor cursor = database.query(query);
                ArrayList arrayList;
                try {
                    // The list is presized from the cursor's row count, and only column 0, the id,
                    // is read from each row.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                // All ids are read before any cancellation starts, so the cursor is already closed
                // when cancelWork runs. An empty result cancels nothing.
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    AttributeValue.cancelWork(workTracker, (String) it.next());
                }
                return;
            case 1:
                Throwable error = (Throwable) this.first;
                ForwardingCallbackToExecutor forwardingCallbackToExecutor = (ForwardingCallbackToExecutor) this.second;
                List list = (List) this.third;
                // A non-null error takes precedence, so onResult is called only when error is
                // null, and then with whatever list was stored, which may itself be null.
                if (error != null) {
                    forwardingCallbackToExecutor.callback.onError(error);
                    return;
                } else {
                    forwardingCallbackToExecutor.callback.onResult(list);
                    return;
                }
            case 2:
                ArrayList arrayList2 = (ArrayList) this.first;
                Observer observer = (Observer) this.third;
                String entryId = (String) this.second;
                Object candidate;
                try {
                    // Linear search for the first SessionEntry whose id equals entryId.
                    // Intrinsics.areEqual is null-safe, so a null entryId matches an entry whose
                    // id is null.
                    Iterator it2 = arrayList2.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = it2.next();
                        if (Intrinsics.areEqual(((SessionEntry) candidate).getId(), entryId)) {
                            break;
                        }
                    }
                    SessionEntry entry = (SessionEntry) candidate;
                    // With no matching entry, or an entry without LiveData, the observer is never
                    // attached.
                    if (entry == null) {
                        return;
                    }
                    LiveData liveData = entry.getLiveData();
                    if (liveData == null) {
                        return;
                    }
                    // observeForever attaches the observer with no lifecycle owner, so it stays
                    // registered until it is removed elsewhere.
                    liveData.observeForever(observer);
                    return;
                } catch (IllegalArgumentException unused) {
                    return;
                }
            // Shows the bitmap in the QR view first, then calls complete() on the action runnable.
            case 3:
                ((QrCodeView) this.first).setImageBitmap((Bitmap) this.second);
                ((ActionRunnable) this.third).complete();
                return;
            case 4:
                // Applies one fetched page of transactions to a session, unless the session has
                // moved on since the fetch began.
                LogCategory logCategory = LogCategory.ACTIVITY_LOADER;
                DappSession dappSession = (DappSession) this.first;
                MApiTransaction transaction = (MApiTransaction) this.second;
                FetchResult fetchResult = (FetchResult) this.third;
                BudgetStatus budgetStatus = BudgetStatus.IDLE;
                MApiTransaction current = dappSession.currentTransaction();
                Object currentId = current != null ? current.getId() : null;
                // Staleness check. If the session's current transaction id differs from the
                // fetch's transaction id, the page is dropped, the status goes back to IDLE and
                // the session reloads. A session with no current transaction counts as different,
                // because its id is then null.
                if (!Intrinsics.areEqual(transaction.getId(), currentId)) {
                    Logger2.log(logCategory, "handleBudgetFetchResult: Budget invalidated accountId=" + dappSession.accountId + " slug=" + dappSession.slug);
                    dappSession.budgetStatus = budgetStatus;
                    dappSession.reload();
                    return;
                }
                Logger2.log(logCategory, "handleBudgetFetchResult: accountId=" + dappSession.accountId + " slug=" + dappSession.slug + " isFromCache=" + fetchResult.isFromCache + " loaded=" + fetchResult.transactions.size() + " loadedAll=" + fetchResult.loadedAll);
                // The last element in fetch order, before sorting, becomes lastTransaction. An
                // empty page keeps the previous value.
                MApiTransaction lastTransaction = (MApiTransaction) CollectionsKt.lastOrNull(fetchResult.transactions);
                if (lastTransaction != null) {
                    dappSession.lastTransaction = lastTransaction;
                }
                List list2 = fetchResult.transactions;
                // sortedWith returns a new list ordered by TransactionSorter, leaving
                // fetchResult.transactions in its original order.
                ValueComparator sorterReference = (a, b) -> TransactionSorter.INSTANCE.sorter((MApiTransaction) a, (MApiTransaction) b);
                Iterable sorted = CollectionsKt.sortedWith(list2, new SortComparator(6, sorterReference));
                // The list is presized to the sorted collection's size, or to 10 if that size is
                // not known.
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                for (MApiTransaction transaction2 : (Iterable<MApiTransaction>) sorted) {
                    arrayList3.add(transaction2.getId());
                }
                // Ids are appended in sorted order after any ids the session already holds.
                dappSession.transactionIds.addAll(arrayList3);
                // When the fetch reports everything loaded, the session is marked so and a
                // DappRunnable with code 3 is posted to the main handler.
                if (fetchResult.loadedAll) {
                    dappSession.loadedAll = true;
                    dappSession.mainHandler.post(new DappRunnable(dappSession, 3));
                }
                // Only results that did not come from the cache are persisted, so cached pages are
                // not written back.
                if (!fetchResult.isFromCache) {
                    dappSession.persist();
                }
                // The status returns to IDLE before fetchRequested is checked, so fetchNext runs
                // with the session already idle.
                dappSession.budgetStatus = budgetStatus;
                if (dappSession.fetchRequested) {
                    dappSession.fetchNext();
                }
                // Every non-stale path ends by queuing a DappRunnable with code 4 on the session's
                // executor.
                dappSession.executor.execute(new DappRunnable(dappSession, 4));
                return;
            case 5:
                // Loads the emoji font provider. On success it hands the given thread pool to the
                // loader and starts loading with a callback bound to that pool.
                FontRequest fontRequest = (FontRequest) this.first;
                InitCallback initCallback = (InitCallback) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    FontProviderHolder holder = FontProvider.load(fontRequest.context);
                    // A null holder is turned into a RuntimeException, which the catch below
                    // reports like any other failure.
                    if (holder != null) {
                        ExecutorHolder executorHolder = (ExecutorHolder) (FontLoader) holder.loader;
                        // The loader's executor field is written under its lock.
                        synchronized (executorHolder.lock) {
                            executorHolder.executor = threadPoolExecutor;
                        }
                        ((FontLoader) holder.loader).load(new LoaderCallback(initCallback, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable failure) {
                    initCallback.onFailed(failure);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 6:
                ConnectionState connectionState = (ConnectionState) this.first;
                Runnable runnable = (Runnable) this.second;
                Runnable runnable2 = (Runnable) this.third;
                // Exactly one of the two runnables runs, on the current thread: the first when
                // connected, otherwise the second.
                if (connectionState.connected) {
                    runnable.run();
                    return;
                } else {
                    runnable2.run();
                    return;
                }
            case 7:
                ConnectionState connectionState2 = (ConnectionState) this.first;
                CameraRequest request = (CameraRequest) this.second;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.third;
                // The future resolves with null once submit returns. A RuntimeException from
                // submit fails the future instead of escaping run.
                try {
                    connectionState2.delegate.submit(request);
                    completer.set(null);
                    return;
                } catch (RuntimeException exception) {
                    completer.setException(exception);
                    return;
                }
            // Passes the request and the map entry straight to the entry handler.
            case 8:
                ((EntryHandler) this.first).handle((Request) this.second, (Map.Entry) this.third);
                return;
            case 9:
                List list3 = (List) this.first;
                ExpandableSheet expandableSheet = (ExpandableSheet) this.second;
                SheetCallback sheetCallback = (SheetCallback) this.third;
                // The callback fires only if the list still equals the sheet's current items,
                // using equals, so a structurally equal list also counts. pendingUpdate is cleared
                // either way.
                if (Intrinsics.areEqual(list3, expandableSheet.currentItems)) {
                    sheetCallback.onItemsApplied();
                }
                expandableSheet.pendingUpdate = null;
                return;
            case 10:
                ServiceHolder serviceHolder = (ServiceHolder) this.first;
                CameraRequest request2 = (CameraRequest) this.second;
                CallbackToFutureAdapter.Completer completer2 = (CallbackToFutureAdapter.Completer) this.third;
                // Same pattern as id 7, using the service holder's delegate: resolve with null on
                // success, fail the future on a RuntimeException.
                try {
                    serviceHolder.delegate.submit(request2);
                    completer2.set(null);
                    return;
                } catch (RuntimeException exception) {
                    completer2.setException(exception);
                    return;
                }
            case 11:
                ServiceHolder serviceHolder2 = (ServiceHolder) this.first;
                Runnable runnable3 = (Runnable) this.second;
                Runnable runnable4 = (Runnable) this.third;
                // Same choice as id 6, keyed on the holder's active flag: the first runnable when
                // active, otherwise the second.
                if (serviceHolder2.active) {
                    runnable3.run();
                    return;
                } else {
                    runnable4.run();
                    return;
                }
            case 12:
                // Sends an APDU over USB, then reads until a full response decodes. The callback
                // receives the response as lowercase hex, or null on any failure.
                byte[] apdu = (byte[]) this.first;
                UsbDeviceHandle usbDeviceHandle = (UsbDeviceHandle) this.second;
                ConnectLambda callback = (ConnectLambda) this.third;
                try {
                    ByteArrayOutputStream responseStream = new ByteArrayOutputStream();
                    byte[] encoded = ApduCodec.encode(apdu);
                    // The handle's buffer is reused for outgoing and incoming packets, so it must
                    // hold at least 64 bytes.
                    byte[] packet = usbDeviceHandle.buffer;
                    UsbDeviceConnection usbDeviceConnection = usbDeviceHandle.connection;
                    UsbRequest usbRequest = new UsbRequest();
                    // If the OUT request cannot be initialized, the branch throws, and the catch
                    // reports null.
                    if (usbRequest.initialize(usbDeviceConnection, usbDeviceHandle.outEndpoint)) {
                        // Send the encoded APDU in 64-byte packets
                        int offset = 0;
                        while (true) {
                            if (offset == encoded.length) {
                                break;
                            }
                            // Each chunk is at most 64 bytes. For 150 encoded bytes the chunks are
                            // 64, 64 and 22. A short last chunk leaves the previous chunk's bytes
                            // in the rest of the buffer, and all 64 bytes are still queued.
                            int min = (int) Math.min((double) (encoded.length - offset), 64.0);
                            System.arraycopy(encoded, offset, packet, 0, min);
                            // requestWait blocks until a queued request completes. The offset
                            // moves on only after that, and a failed queue closes the request and
                            // throws.
                            if (usbRequest.queue(ByteBuffer.wrap(packet), 64)) {
                                usbDeviceConnection.requestWait();
                                offset += min;
                            } else {
                                usbRequest.close();
                                throw new Exception("I/O error");
                            }
                        }
                        usbRequest.close();
                        // Incoming packets land in this separate 64-byte buffer first and are then
                        // copied into the shared packet array.
                        ByteBuffer readBuffer = ByteBuffer.allocate(64);
                        UsbRequest usbRequest2 = new UsbRequest();
                        if (usbRequest2.initialize(usbDeviceConnection, usbDeviceHandle.inEndpoint)) {
                            // Read 64-byte packets until a complete response can be decoded
                            while (true) {
                                // Decoding is tried before every read, including the first one
                                // with an empty stream. Null means the response is still
                                // incomplete.
                                byte[] response = ApduCodec.decode(responseStream.toByteArray());
                                if (response != null) {
                                    usbRequest2.close();
                                    int length = response.length;
                                    StringBuilder sb = new StringBuilder();
                                    int i3 = 0;
                                    while (i3 < length) {
                                        // Masking with 255 stops sign extension, and single digits
                                        // get a leading zero. Byte -112 gives 144, which is "90",
                                        // and byte 5 gives "5", padded to "05".
                                        String hexString = Integer.toHexString(response[i3] & 255);
                                        if (hexString.length() < 2) {
                                            hexString = "0" + hexString;
                                        }
                                        sb.append(hexString);
                                        i3++;
                                    }
                                    String hex = sb.toString();
                                    Intrinsics.checkNotNullExpressionValue(hex, "toString(...)");
                                    callback.invoke(hex);
                                    return;
                                }
                                // clear resets position and limit before each queue, and rewind
                                // makes get copy from the start. All 64 bytes are appended to the
                                // stream on every read.
                                readBuffer.clear();
                                if (usbRequest2.queue(readBuffer, 64)) {
                                    usbDeviceConnection.requestWait();
                                    readBuffer.rewind();
                                    readBuffer.get(packet, 0, 64);
                                    responseStream.write(packet, 0, 64);
                                } else {
                                    usbRequest2.close();
                                    throw new Exception("I/O error");
                                }
                            }
                        } else {
                            usbRequest2.close();
                            throw new Exception("I/O error");
                        }
                    } else {
                        throw new Exception("I/O error");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.invoke(null);
                    return;
                }
            case 13:
                CameraControl cameraControl = (CameraControl) this.first;
                Executor executor = (Executor) this.second;
                CaptureCallback captureCallback = (CaptureCallback) this.third;
                // Registers the capture callback with its executor. The set keeps one copy of a
                // callback, and put replaces the executor for one added again, so the newest
                // executor wins.
                ListenerRegistry listenerRegistry = cameraControl.captureCallbackRegistry;
                ((HashSet) listenerRegistry.callbacks).add(captureCallback);
                ((ArrayMap) listenerRegistry.executors).put(captureCallback, executor);
                return;
            case 14:
                // Starts a focus and metering action and ties it to the given completer,
                // cancelling any action still in progress.
                MeteringController meteringController = (MeteringController) this.first;
                CallbackToFutureAdapter.Completer completer3 = (CallbackToFutureAdapter.Completer) this.second;
                MeteringRequest action = (MeteringRequest) this.third;
                // An inactive controller fails the request with a CameraError at once, changing no
                // state.
                if (!meteringController.isActive) {
                    completer3.setException(new CameraError(0, "Camera is not active."));
                    return;
                }
                // The crop region serves as the sensor bounds. With no preview aspect ratio set,
                // the crop region's own ratio is used, so 4000 by 3000 gives 4:3.
                Rect rect = ((SensorInfo) meteringController.cameraControl.zoomControl.sensorInfo).getCropSensorRegion();
                Rational rational = (Rational) meteringController.previewAspectRatio;
                if (rational == null) {
                    Rect rect2 = ((SensorInfo) meteringController.cameraControl.zoomControl.sensorInfo).getCropSensorRegion();
                    rational = new Rational(rect2.width(), rect2.height());
                }
                // A camera that does not report a maximum region count is treated as allowing 0
                // regions of that kind.
                Integer maxAf = (Integer) meteringController.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                List afRectangles = meteringController.getMeteringRectangles(action.afPoints, maxAf == null ? 0 : maxAf.intValue(), rational, rect, 1);
                Integer maxAe = (Integer) meteringController.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                List aeRectangles = meteringController.getMeteringRectangles(action.aePoints, maxAe == null ? 0 : maxAe.intValue(), rational, rect, 2);
                Integer maxAwb = (Integer) meteringController.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
                List awbRectangles = meteringController.getMeteringRectangles(action.awbPoints, maxAwb == null ? 0 : maxAwb.intValue(), rational, rect, 4);
                // The request fails only when AF, AE and AWB all yield no rectangles. A single
                // supported kind is enough to go on.
                if (afRectangles.isEmpty() && aeRectangles.isEmpty() && awbRectangles.isEmpty()) {
                    completer3.setException(new IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."));
                    return;
                }
                ((HashSet) meteringController.cameraControl.sessionCallbacks.listeners).remove(meteringController.sessionListener);
                CallbackToFutureAdapter.Completer previousCompleter = meteringController.focusCompleter;
                if (previousCompleter != null) {
                    previousCompleter.setException(new CameraError(0, "Cancelled by another startFocusAndMetering()"));
                    meteringController.focusCompleter = null;
                }
                ((HashSet) meteringController.cameraControl.sessionCallbacks.listeners).remove(null);
                Future future = meteringController.autoCancelHandle;
                if (future != null) {
                    future.cancel(true);
                    meteringController.autoCancelHandle = null;
                }
                meteringController.focusCompleter = completer3;
                MeteringRectangle[] emptyRectangles = MeteringController.EMPTY_RECTANGLES;
                MeteringRectangle[] meteringRectangleArr2 = (MeteringRectangle[]) afRectangles.toArray(emptyRectangles);
                MeteringRectangle[] meteringRectangleArr3 = (MeteringRectangle[]) aeRectangles.toArray(emptyRectangles);
                MeteringRectangle[] meteringRectangleArr4 = (MeteringRectangle[]) awbRectangles.toArray(emptyRectangles);
                ScheduledExecutor scheduler = meteringController.scheduler;
                CameraControl cameraControl2 = meteringController.cameraControl;
                ((HashSet) cameraControl2.sessionCallbacks.listeners).remove(meteringController.sessionListener);
                Future future2 = meteringController.autoCancelHandle;
                if (future2 != null) {
                    future2.cancel(true);
                    meteringController.autoCancelHandle = null;
                }
                Future future3 = meteringController.timeoutHandle;
                if (future3 != null) {
                    future3.cancel(true);
                    meteringController.timeoutHandle = null;
                }
                meteringController.afRects = meteringRectangleArr2;
                meteringController.aeRects = meteringRectangleArr3;
                meteringController.awbRects = meteringRectangleArr4;
                long j2;
                // With AF regions, focus is marked in progress and not completed. The value from
                // updateSessionConfig is kept and later passed to the session listener.
                if (meteringRectangleArr2.length > 0) {
                    meteringController.afInProgress = true;
                    meteringController.focusCompleted = false;
                    j2 = cameraControl2.updateSessionConfig();
                    // Only an active controller sends the single capture that carries the AF
                    // trigger. The AE mode is set with required priority, using the mode the
                    // characteristics say is supported.
                    if (meteringController.isActive) {
                        // Trigger autofocus with a single capture request
                        CaptureConfigBuilder builder = new CaptureConfigBuilder();
                        builder.templateType = meteringController.template;
                        builder.useRepeatingSurface = true;
                        CaptureOptionsBuilder options = CaptureOptionsBuilder.create();
                        options.insertOption(Camera2Request.createKey(CaptureRequest.CONTROL_AF_TRIGGER), 1);
                        options.insertOptionWithPriority(Camera2Request.createKey(CaptureRequest.CONTROL_AE_MODE), RequestPriority.HIGH_PRIORITY_REQUIRED, CameraControl.getSupportedAeMode(meteringController.cameraControl.characteristics, 1));
                        builder.addImplementationOptions(new Camera2Request(CaptureParams.from(options)));
                        builder.addCameraCaptureCallback(new BlurConfig());
                        meteringController.cameraControl.submitCaptureRequests(Collections.singletonList(builder.build()));
                    }
                } else {
                    // Without AF regions, focus counts as completed at once, but the session
                    // config is still updated.
                    meteringController.afInProgress = false;
                    meteringController.focusCompleted = true;
                    j2 = cameraControl2.updateSessionConfig();
                }
                // afState is reset to 0, and a new session listener is installed with whether AF
                // mode 1 is supported and the value from updateSessionConfig.
                meteringController.afState = 0;
                CenteredBounds listener = new CenteredBounds(meteringController, cameraControl2.getSupportedAfMode(1) == 1, j2);
                meteringController.sessionListener = listener;
                cameraControl2.addSessionListener(listener);
                // The counter is incremented and the new value goes to both scheduled tasks. A
                // counter at 7 becomes 8, and both tasks carry 8.
                long timeoutId = 1 + meteringController.focusTimeoutCounter;
                meteringController.focusTimeoutCounter = timeoutId;
                // A 5000 ms timeout task is scheduled on every successful start.
                meteringController.timeoutHandle = scheduler.schedule(new TimeoutTask(meteringController, timeoutId, 0), 5000, TimeUnit.MILLISECONDS);
                long autoCancelDuration = action.autoCancelDurationMs;
                // An auto-cancel task is scheduled only for a positive duration, so 0 or a
                // negative value schedules none.
                if (autoCancelDuration > 0) {
                    meteringController.autoCancelHandle = scheduler.schedule(new TimeoutTask(meteringController, meteringController.focusTimeoutCounter, 1), autoCancelDuration, TimeUnit.MILLISECONDS);
                    return;
                }
                return;
            case 15:
                SurfaceHolder surfaceHolder = (SurfaceHolder) this.first;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.second;
                Surface surface = (Surface) this.third;
                // Passes the session and the prepared surface straight to the holder's callback.
                surfaceHolder.callback.onSurfacePrepared(cameraCaptureSession, surface);
                return;
            case 16:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.first;
                CallbackToFutureAdapter.Completer completer5 = (CallbackToFutureAdapter.Completer) this.second;
                DeferredAction deferredAction = (DeferredAction) this.third;
                // If the flag is already set, the task returns without touching the completer.
                // Otherwise the action runs, and the completer gets null, or the Throwable if the
                // action throws.
                if (!atomicBoolean.get()) {
                    try {
                        deferredAction.invoke();
                        completer5.set(null);
                        return;
                    } catch (Throwable failure) {
                        completer5.setException(failure);
                        return;
                    }
                } else {
                    return;
                }
            case 17:
                AtomicBoolean atomicBoolean2 = (AtomicBoolean) this.first;
                CallbackToFutureAdapter.Completer completer6 = (CallbackToFutureAdapter.Completer) this.second;
                Function0 lambda = (Function0) this.third;
                // Same as id 16, except that the completer receives the function's return value.
                if (!atomicBoolean2.get()) {
                    try {
                        completer6.set(lambda.invoke());
                        return;
                    } catch (Throwable failure) {
                        completer6.setException(failure);
                        return;
                    }
                } else {
                    return;
                }
            case 18:
                ArrayList events = (ArrayList) this.first;
                ActionType actionType = (ActionType) this.third;
                String extId = (String) this.second;
                // The slots match the String, ArrayList and Serializable constructor: second holds
                // the id, first the events, and third the action type.
                ActionEvent action3 = new ActionEvent(extId, events, actionType);
                ApiBridge.post(action3);
                return;
            case 19:
                Function1 handler = (Function1) this.first;
                List list4 = (List) this.second;
                ApiMethod.WalletData.FetchPastActivities.Result result = (ApiMethod.WalletData.FetchPastActivities.Result) this.third;
                // Wraps the list in a FetchResult with false as its second argument. Its third
                // argument is true when the result reports no more pages.
                handler.invoke(new FetchResult(list4, false, !result.hasMore));
                return;
            case 20:
                String accountId = (String) this.second;
                ArrayList list5 = (ArrayList) this.first;
                ArrayList list6 = (ArrayList) this.third;
                // The payload is stored and the refresh event posted only when the account is
                // still the current one. Otherwise the lists are dropped.
                if (Intrinsics.areEqual(AccountRegistry.getCurrentAccountId(), accountId)) {
                    SavedAddressStore.current = new ActivityPayload(accountId, list5, list6);
                    ApiBridge.post(WalletRefreshEvent.INSTANCE);
                    return;
                }
                return;
            case 21:
                SurfaceProvider surfaceProvider = (SurfaceProvider) this.first;
                SurfaceCallbacks surfaceCallbacks = (SurfaceCallbacks) this.second;
                AssetSource assetSource = (AssetSource) this.third;
                SurfaceViewImpl surfaceViewImpl = surfaceProvider.surfaceViewImpl;
                // Any pending surface request is cancelled first. If the view was marked detached,
                // the flag is cleared, the new request is declined, and its completer resolves
                // with null.
                surfaceViewImpl.cancelPendingRequest();
                if (surfaceViewImpl.detached) {
                    surfaceViewImpl.detached = false;
                    surfaceCallbacks.willNotProvideSurface();
                    surfaceCallbacks.completer.set(null);
                    return;
                }
                // Stores the request, its completion listener and its target size, and marks the
                // surface as not yet provided before trying to provide it.
                surfaceViewImpl.surfaceRequest = surfaceCallbacks;
                surfaceViewImpl.completionListener = assetSource;
                Size resolution = (Size) surfaceCallbacks.resolution;
                surfaceViewImpl.targetSize = resolution;
                surfaceViewImpl.surfaceProvided = false;
                // If no surface can be provided now, the holder is set to a fixed size equal to
                // the requested resolution, such as 1920 by 1080, and the branch waits for a new
                // surface.
                if (!surfaceViewImpl.tryToProvideSurface()) {
                    CameraLog.debug("SurfaceViewImpl", "Wait for new Surface creation.");
                    surfaceViewImpl.owner.surfaceView.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                    return;
                }
                return;
            case 22:
                ExecutionTracker executionTracker = (ExecutionTracker) this.first;
                Future safeFuture = (Future) this.second;
                WorkerRecord execution = (WorkerRecord) this.third;
                // get blocks until the future completes. reschedule stays true when get is
                // interrupted or the work threw.
                boolean reschedule = true;
                try {
                    reschedule = ((Boolean) safeFuture.get()).booleanValue();
                } catch (InterruptedException | ExecutionException unused3) {
                }
                // The record is removed only if it is still this same instance, compared by
                // reference, so a newer record for the same id stays. Listeners are told under the
                // lock.
                synchronized (executionTracker.lock) {
                    WorkSpec workSpec = WorkSpecLoader.load(execution.spec);
                    String workSpecId = workSpec.id;
                    if (executionTracker.getRecord(workSpecId) == execution) {
                        executionTracker.removeRecord(workSpecId);
                    }
                    Logger.get().debug(ExecutionTracker.TAG, ExecutionTracker.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
                    ArrayList arrayList4 = executionTracker.listeners;
                    Iterator it3 = arrayList4.iterator();
                    while (it3.hasNext()) {
                        ((ExecutionListener) it3.next()).onExecuted(workSpec, reschedule);
                    }
                }
                return;
            case 23:
                // Asks the tracker's processor to start the given work with the given execution
                // parameters.
                TrackerHolder trackerHolder = (TrackerHolder) this.first;
                ((ExecutionTracker) trackerHolder.processor).startWork((WorkerState) this.second, (ExecutionParams) this.third);
                return;
            case 24:
                RequestMonitor requestMonitor = (RequestMonitor) this.first;
                ListenerKey listenerKey = (ListenerKey) this.second;
                RequestHandle requestHandle = (RequestHandle) this.third;
                Log.d("RequestMonitor", "RequestListener " + listenerKey + " done " + requestMonitor);
                // Logs completion and removes the handle from the monitor's pending collection.
                requestMonitor.pending.remove(requestHandle);
                return;
            case 25:
                DiskCacheWriter diskCacheWriter = (DiskCacheWriter) this.first;
                CacheKey cacheKey = (CacheKey) this.second;
                EncodedImage cacheSnapshot = (EncodedImage) this.third;
                // Writes the image to the disk cache. Whether the write succeeds or fails, the key
                // and snapshot are removed from the staging area and the snapshot is closed. A
                // failure is rethrown after that cleanup.
                StagingArea callbacks = diskCacheWriter.callbacks;
                Intrinsics.checkNotNullParameter(cacheKey, "$key");
                try {
                    diskCacheWriter.write(cacheKey, cacheSnapshot);
                } catch (Throwable failure) {
                    Intrinsics.checkNotNull(cacheSnapshot);
                    callbacks.remove(cacheKey, cacheSnapshot);
                    cacheSnapshot.close();
                    throw failure;
                }
                // checkNotNull throws if the snapshot is null, before the staging area or the
                // snapshot is touched.
                Intrinsics.checkNotNull(cacheSnapshot);
                callbacks.remove(cacheKey, cacheSnapshot);
                cacheSnapshot.close();
                return;
            default:
                // Builds an animator with one group for the two views and the host, attaches an
                // end action, and starts it at once.
                PopupMenuView view = (PopupMenuView) this.first;
                PopupMenuView menuItemView = (PopupMenuView) this.second;
                PopupHost popupHost = (PopupHost) this.third;
                AnimatorBuilder batchListener = new AnimatorBuilder();
                batchListener.addGroup(new LambdaDispatcher(view, menuItemView, popupHost, 11));
                batchListener.endListener = new PopupAction(menuItemView, popupHost, view, 16);
                batchListener.build().start();
                return;
        }
    }

    /**
     * Builds an id-2 task. The entry id goes in the second slot and the observer in the third,
     * matching the casts in case 2.
     */
    public TaskRunnable(ArrayList arrayList, Observer observer, String entryId) {
        this.id = 2;
        this.first = arrayList;
        this.third = observer;
        this.second = entryId;
    }

    /**
     * The string goes in the second slot and the list in the first, as cases 18 and 20 read them.
     * The third slot must hold what that case casts: an ActionType for 18, an ArrayList for 20.
     */
    public TaskRunnable(String str, ArrayList arrayList, Serializable serializable, int id) {
        this.id = id;
        this.second = str;
        this.first = arrayList;
        this.third = serializable;
    }

    /**
     * Builds an id-17 task: cancellation flag, completer, then the function whose result completes
     * it.
     */
    public TaskRunnable(AtomicBoolean cancelled, CallbackToFutureAdapter.Completer completer, Function0 action) {
        this.id = 17;
        this.first = cancelled;
        this.second = completer;
        this.third = action;
    }

    /**
     * Builds an id-7 task that submits the request through the connection's delegate.
     */
    public TaskRunnable(ConnectionState connectionState, CameraRequest request, CallbackToFutureAdapter.Completer completer) {
        this.id = 7;
        this.first = connectionState;
        this.second = request;
        this.third = completer;
    }

    /**
     * Builds an id-10 task that submits the request through the service holder's delegate.
     */
    public TaskRunnable(ServiceHolder serviceHolder, CameraRequest request, CallbackToFutureAdapter.Completer completer) {
        this.id = 10;
        this.first = serviceHolder;
        this.second = request;
        this.third = completer;
    }
}
