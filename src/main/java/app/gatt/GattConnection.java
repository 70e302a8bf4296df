/*
 * Drives a Bluetooth LE GATT connection through a fixed setup sequence, then sends request packets
 * and reassembles chunked answers. GATT callback events arrive through the flow collected in the
 * constructor and reach handleEvent. handleEvent checks the current SenderState and then issues
 * the next GATT call, changes the state, or records an ErrorState. The sequence is IDLE, then
 * DISCOVERING after a disconnect event, MTU_REQUESTED once a matching service is found, NOTIFYING
 * after the MTU reply, WRITING after the descriptor ack, and a ReadyState after the device replies
 * to the setup write. setState publishes each new state and, on Ready, hands queued work to the
 * lazily created GattWriter session, while sendPacket queues requests and close releases the
 * receiver, the GATT handle and the coroutine scope.
 */
package app.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import app.ble.BleAnswer;
import app.ble.BleCancel;
import app.ble.BleDisconnected;
import app.ble.BleEvent;
import app.ble.BlePendingRequest;
import app.ble.BleReady;
import app.ble.BleBonded;
import app.ble.BleStart;
import app.ble.CharacteristicChanged;
import app.ble.MtuNegotiated;
import app.ble.ServicesDiscovered;
import app.ble.WriteCharacteristicAck;
import app.ble.WriteDescriptorAck;

import app.core2.HexCodec;

import app.coroutines.SuspendLambdaBody;

import app.db.ReceiverRegistration;

import app.ble.model.ConnectionState;
import device.DeviceService;
import device.Packet;

import app.render.pipeline.AdapterCallbacks;

import app.session.ActionRunnable;
import app.session.MultiFunction;

import logs.Logs;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.SupervisorKt;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.FlowKt;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * Holds one connection's setup state, the buffer for answer chunks, and the GATT and session
 * objects; in the code shown, state changes go through setState.
 */
public final class GattConnection {
    /**
     * Its target is cast to BluetoothGatt for every GATT call; handleEvent and sendPacket throw an
     * uninitialized-property exception while it is null, but close skips it.
     */
    public AdapterCallbacks gattInteractor;
    /**
     * Stored once a matching service is found during discovery; getDeviceService throws until
     * then.
     */
    public DeviceService deviceService;
    public final String address;

    /**
     * Only its entries list is used here, and the constructor creates that list empty.
     */
    public final SortedEntryList chunkBuffer;

    /**
     * Replays the latest value to new collectors (replay 1, no extra buffer, SUSPEND on overflow);
     * a failed discovery emits its ErrorState here with tryEmit, and close clears the replay
     * cache.
     */
    public final MutableSharedFlow eventChannel;

    /**
     * Runs on Dispatchers.IO under a SupervisorJob, so one failed child coroutine does not cancel
     * the others, such as the event collector; close cancels the whole scope.
     */
    public final CoroutineScope scope;

    /**
     * Each discovered service's UUID is checked against this set; UUID equality ignores the letter
     * case of the source strings.
     */
    public final Set serviceUuids;
    /**
     * BleStart sets it and BleCancel or BleBonded clear it; a BleReady event while it is true is
     * reported as PAIRING_FAILED.
     */
    public boolean pairingInProgress;
    /**
     * When present, close unregisters its receiver from its context.
     */
    public ReceiverRegistration receiver;
    /**
     * Set to true in close.
     */
    public boolean closed;
    /**
     * Cancelled when setup restarts from a disconnect or from sendPacket, and in close; the first
     * two paths throw if it was never assigned.
     */
    public Job timeoutJob;

    /**
     * Starts at IDLE; handleEvent compares it by equals with the ContainerFragment constants, and
     * by type with the Ready, WaitingResponse and Error states.
     */
    public SenderState state = ContainerFragment.IDLE;
    /**
     * Builds the GattWriter through ActionRunnable(1, this) on the first getSession call.
     */
    public final kotlin.Lazy sessionLazy;
    /**
     * MTU value parsed from the device's reply in the WRITING branch, -1 until then; setState
     * gives this value to the session as its MTU.
     */
    public int actualValue = -1;
    /**
     * MTU from the MtuNegotiated event, -1 until then; it goes into the first ReadyState and is
     * compared with actualValue.
     */
    public int expectedValue = -1;

    /**
     * Builds the UUID set, the IO scope and the event pipeline, and launches event collection
     * here, so the object reacts to GATT events as soon as it is constructed.
     */
    public GattConnection(GattCallback gattCallbackFlow, String address, BluetoothDevice device) {
        this.address = address;
        // The fresh ArrayList keeps entries non-null for the chunk reassembly code.
        SortedEntryList buffer = new SortedEntryList(0);
        buffer.entries = new ArrayList<>();
        this.chunkBuffer = buffer;
        // service UUIDs accepted during service discovery
        this.serviceUuids = kotlin.collections.ArraysKt.toSet(new UUID[]{
                UUID.fromString("13D63400-2C97-0004-0000-4C6564676572"),
                UUID.fromString("13d63400-2c97-6004-0000-4c6564676572"),
                UUID.fromString("13d63400-2c97-3004-0000-4c6564676572"),
                UUID.fromString("13d63400-2c97-8004-0000-4c6564676572")});
        kotlinx.coroutines.CoroutineDispatcher context = Dispatchers.getDefault();

        kotlinx.coroutines.CoroutineDispatcher where = Dispatchers.getIO();
        Job handler = SupervisorKt.SupervisorJob(null);
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(where.plus(handler));
        this.eventChannel = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

        // Each callback event passes first through the RemoteConfigContinuation step and then
        // through the DeviceSubscriptionContinuation step bound to this object; flowOn runs that
        // upstream work on Dispatchers.IO.
        MutableSharedFlow flow = gattCallbackFlow._events;
        RemoteConfigContinuation config = new RemoteConfigContinuation(2, null, 0);
        kotlinx.coroutines.flow.Flow response = FlowKt.onEach(flow, config);
        DeviceSubscriptionContinuation failure = new DeviceSubscriptionContinuation(this, null, 0);
        kotlinx.coroutines.flow.Flow complete = FlowKt.onEach(response, failure);

        // The Job returned by launchIn is not kept; cancelling scope in close stops the
        // collection.
        FlowKt.launchIn(FlowKt.flowOn(complete, where), scope);

        ActionRunnable action = new ActionRunnable(1, this);
        this.sessionLazy = kotlin.LazyKt.lazy(action);
    }

    /**
     * Dispatches one event by type. Each setup event must find the state set by the previous step,
     * or the state becomes an ErrorState with INTERNAL_STATE. Pairing events only update
     * pairingInProgress, and an unknown event type throws NoWhenBranchMatchedException.
     */
    public static final void handleEvent(GattConnection gsm, BleEvent event) {
        // Local aliases for the NOTIFYING, MTU_REQUESTED, DISCOVERING and WRITING states.
        SenderState newState2 = ContainerFragment.NOTIFYING;
        SenderState state3 = ContainerFragment.MTU_REQUESTED;
        SenderState state4 = ContainerFragment.DISCOVERING;
        SenderState state5 = ContainerFragment.WRITING;
        ConnectionState internalState = ConnectionState.INTERNAL_STATE;
        // A disconnect while IDLE starts setup; in any other state it is recorded as an
        // INTERNAL_STATE error.
        if (event instanceof BleDisconnected) {
            if (gsm.state.equals(ContainerFragment.IDLE)) {
                Job job = gsm.timeoutJob;
                if (job == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("timeoutJob");
                    throw null;
                }
                // The timeout is cancelled before discovery begins, and a null timeoutJob throws
                // here before any GATT call is made.
                job.cancel((java.util.concurrent.CancellationException) null);
                gsm.setState(state4);
                AdapterCallbacks interactor = gsm.gattInteractor;
                if (interactor == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("gattInteractor");
                    throw null;
                }
                Logs.tree.debug(new Object[0]);

                ((BluetoothGatt) interactor.target).discoverServices();
            } else {
                ErrorState error = new ErrorState(internalState);
                gsm.setState(error);
                Logs.tree.info(new Object[0]);
            }
        } else if (event instanceof ServicesDiscovered) {
            if (gsm.state.equals(state4)) {
                Iterator iterator = ((ServicesDiscovered) event).services.iterator();
                DeviceService found = null;
                // Every service is scanned, and a later matching service replaces an earlier one
                // in found, so the last match wins.
                while (iterator.hasNext()) {
                    BluetoothGattService service = (BluetoothGattService) iterator.next();
                    if (gsm.serviceUuids.contains(service.getUuid())) {
                        Objects.toString(service.getUuid());
                        Logs.tree.debug(new Object[0]);
                        UUID serviceUuid = service.getUuid();
                        BluetoothGattCharacteristic writeCharacteristic = null;
                        BluetoothGattCharacteristic optionalCharacteristic = null;
                        BluetoothGattCharacteristic notifyCharacteristic = null;
                        // Each characteristic is sorted by UUID into write, optional or notify; a
                        // later match of the same kind overwrites an earlier one.
                        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                            UUID characteristicUuid = characteristic.getUuid();
                            if (kotlin.jvm.internal.Intrinsics.areEqual(characteristicUuid, UUID.fromString("13d63400-2c97-0004-0002-4c6564676572"))
                                    || kotlin.jvm.internal.Intrinsics.areEqual(characteristicUuid, UUID.fromString("13d63400-2c97-6004-0002-4c6564676572"))
                                    || kotlin.jvm.internal.Intrinsics.areEqual(characteristicUuid, UUID.fromString("13d63400-2c97-3004-0002-4c6564676572"))
                                    || kotlin.jvm.internal.Intrinsics.areEqual(characteristicUuid, UUID.fromString("13d63400-2c97-8004-0002-4c6564676572"))) {
                                writeCharacteristic = characteristic;
                            } else if (kotlin.jvm.internal.Intrinsics.areEqual(characteristicUuid, UUID.fromString("13d63400-2c97-0004-0003-4c6564676572"))
                                    || kotlin.jvm.internal.Intrinsics.areEqual(characteristicUuid, UUID.fromString("13d63400-2c97-6004-0003-4c6564676572"))
                                    || kotlin.jvm.internal.Intrinsics.areEqual(characteristicUuid, UUID.fromString("13d63400-2c97-3004-0003-4c6564676572"))
                                    || kotlin.jvm.internal.Intrinsics.areEqual(characteristicUuid, UUID.fromString("13d63400-2c97-8004-0003-4c6564676572"))) {
                                optionalCharacteristic = characteristic;
                            } else if (kotlin.jvm.internal.Intrinsics.areEqual(characteristicUuid, UUID.fromString("13d63400-2c97-0004-0001-4c6564676572"))
                                    || kotlin.jvm.internal.Intrinsics.areEqual(characteristicUuid, UUID.fromString("13d63400-2c97-6004-0001-4c6564676572"))
                                    || kotlin.jvm.internal.Intrinsics.areEqual(characteristicUuid, UUID.fromString("13d63400-2c97-3004-0001-4c6564676572"))
                                    || kotlin.jvm.internal.Intrinsics.areEqual(characteristicUuid, UUID.fromString("13d63400-2c97-8004-0001-4c6564676572"))) {
                                notifyCharacteristic = characteristic;
                            }
                        }
                        // A matching service that lacks a write or notify characteristic throws
                        // instead of being skipped; the optional characteristic may stay null.
                        if (writeCharacteristic == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("writeCharacteristic");
                            throw null;
                        }
                        if (notifyCharacteristic == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("notifyCharacteristic");
                            throw null;
                        }
                        found = new DeviceService(serviceUuid, writeCharacteristic, optionalCharacteristic, notifyCharacteristic);
                    }
                }

                if (found != null) {
                    found.uuid.toString();
                    Logs.tree.debug(new Object[0]);
                    gsm.state.toString();
                    Logs.tree.debug();
                    gsm.deviceService = found;
                    // The state moves to MTU_REQUESTED before requestMtu, so the MtuNegotiated
                    // reply finds the state it expects.
                    gsm.setState(state3);
                    AdapterCallbacks interactor = gsm.gattInteractor;
                    if (interactor == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("gattInteractor");
                        throw null;
                    }

                    Logs.tree.debug();
                    ((BluetoothGatt) interactor.target).requestMtu(512);
                } else {
                    // Without a match the error is only emitted on eventChannel, and state stays
                    // DISCOVERING.
                    ErrorState x0 = new ErrorState(ConnectionState.SERVICE_NOT_FOUND);
                    gsm.eventChannel.tryEmit(x0);
                }
            } else {
                ErrorState error = new ErrorState(internalState);
                gsm.setState(error);
            }
        } else if (event instanceof MtuNegotiated) {
            if (gsm.state.equals(state3)) {
                // Stores the negotiated size, which may be lower than the 512 requested.
                gsm.expectedValue = ((MtuNegotiated) event).mtuSize;
                gsm.setState(newState2);
                AdapterCallbacks interactor = gsm.gattInteractor;
                if (interactor == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("gattInteractor");
                    throw null;
                }

                DeviceService service = gsm.getDeviceService();
                Logs.tree.debug(new Object[0]);

                BluetoothGatt gatt = (BluetoothGatt) interactor.target;
                BluetoothGattCharacteristic characteristic = service.notifyCharacteristic;
                // Enables notification delivery on this side; the descriptor write below turns
                // notifications on at the device.
                gatt.setCharacteristicNotification(characteristic, true);

                // Only the client characteristic configuration descriptor of the notify
                // characteristic gets written, so a single WriteDescriptorAck is taken in NOTIFYING.
                for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                    if (!UUID.fromString("00002902-0000-1000-8000-00805f9b34fb").equals(descriptor.getUuid())) {
                        continue;
                    }
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                    break;
                }
            } else {
                ErrorState error = new ErrorState(internalState);
                gsm.setState(error);
            }
        } else if (event instanceof WriteDescriptorAck) {
            if (gsm.state.equals(newState2)) {
                // The state moves to WRITING before the write, so both the ack and the notified
                // reply are matched to this step.
                gsm.setState(state5);
                AdapterCallbacks interactor = gsm.gattInteractor;
                if (interactor == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("gattInteractor");
                    throw null;
                }

                DeviceService service = gsm.getDeviceService();
                Logs.tree.debug(new Object[0]);

                BluetoothGatt gatt = (BluetoothGatt) interactor.target;
                BluetoothGattCharacteristic characteristic = service.writeCharacteristic;
                // Fixed five-byte setup command; the device's notified reply to it is parsed in
                // the WRITING branch of CharacteristicChanged.
                characteristic.setValue(HexCodec.decode("0800000000"));
                gatt.writeCharacteristic(characteristic);
            } else {
                ErrorState error = new ErrorState(internalState);
                gsm.setState(error);
            }
        } else if (event instanceof WriteCharacteristicAck) {
            // In WRITING the ack is only logged, because the state advances on the notified reply;
            // in Ready or WaitingResponse each ack sends the next queued chunk, so chunks go out
            // one per acknowledged write.
            SenderState current = gsm.state;
            if (current.equals(state5)) {
                Logs.tree.debug(new Object[0]);
            } else if (current instanceof ReadyState) {
                GattWriter session = gsm.getSession();
                ArrayDeque chunks = session.chunks;
                if (!chunks.isEmpty()) {
                    Packet next = (Packet) chunks.removeFirst();
                    session.writePacket(next);
                }
            } else if (!(current instanceof WaitingResponseState)) {
                ErrorState error = new ErrorState(internalState);
                gsm.setState(error);
            } else {
                GattWriter session = gsm.getSession();
                ArrayDeque chunks = session.chunks;
                if (!chunks.isEmpty()) {
                    Packet next = (Packet) chunks.removeFirst();
                    session.writePacket(next);
                }
            }
        } else if (event instanceof CharacteristicChanged) {
            SenderState current = gsm.state;
            int offset = 10;
            if (current.equals(state5)) {
                // Skips the first five bytes (ten hex digits) and parses the rest as one
                // hexadecimal int; for reply hex 08000000020200 the remainder 0200 gives 512.
                // Integer.parseInt throws if nothing remains or if the value overflows an int.
                String hex = HexCodec.encode(((CharacteristicChanged) event).value).substring(10);
                kotlin.text.CharsKt.checkRadix(16);
                gsm.actualValue = Integer.parseInt(hex, 16);
                Logs.tree.debug(new Object[0]);
                Logs.tree.debug();
                // A mismatch is only logged, and setup still proceeds.
                if (gsm.actualValue != gsm.expectedValue) {
                    Logs.tree.info();
                }

                // The first ReadyState carries expectedValue and no answer; setState then sets the
                // session MTU from actualValue.
                ReadyState x0 = new ReadyState(gsm.getDeviceService(), gsm.expectedValue, null);
                gsm.setState(x0);
            } else if (current instanceof WaitingResponseState) {
                SortedEntryList buffer = gsm.chunkBuffer;
                Packet currentPacket = gsm.getSession().currentPacket;
                // currentPacket must be set while waiting, or reading its id throws a
                // NullPointerException.
                String id = currentPacket.id;
                String hexAnswer = HexCodec.encode(((CharacteristicChanged) event).value);
                ArrayList entries = buffer.entries;
                Logs.tree.debug(new Object[0]);
                // chunk header: index at hex 2..6, the first chunk also carries the total length at 6..10
                String indexHex = hexAnswer.substring(2, 6);
                kotlin.text.CharsKt.checkRadix(16);
                // Example: chunk hex 0500000004aabb has index 0, total 4 and payload aabb (2
                // bytes), so it stays buffered. A following 050001ccdd has index 1 and payload
                // ccdd, which makes 4 bytes received and completes the answer.
                int index = Integer.parseInt(indexHex, 16);
                int totalLength;
                // Index 0 reads the length field and keeps offset 10; other chunks have no length
                // field, so their payload starts at hex digit 6 and their stored total is 0.
                if (index == 0) {
                    String lengthHex = hexAnswer.substring(6, 10);
                    kotlin.text.CharsKt.checkRadix(16);
                    totalLength = Integer.parseInt(lengthHex, 16);
                } else {
                    offset = 6;
                    totalLength = 0;
                }

                // Chunks are buffered in arrival order. A chunk that does not complete an answer
                // stays in the buffer, and the buffer is cleared when an answer is built or a new
                // first chunk arrives.
                byte[] bytes = HexCodec.decode(hexAnswer.substring(offset));
                Packet packet = new Packet(index, totalLength, id, bytes);
                if (index == 0) {
                    entries.clear();
                }
                entries.add(packet);

                BleAnswer answer;
                complete:
                {
                    if (index == 0) {
                        // A first chunk completes the answer only when its payload length equals
                        // its declared total; a shorter first chunk, or a longer one, stays
                        // buffered.
                        if (totalLength != bytes.length) {
                            answer = null;
                            break complete;
                        }
                    } else {
                        int received = 0;
                        for (Packet chunk : (ArrayList<Packet>) entries) {
                            received += chunk.bytes.length;
                        }
                        // Later chunks store a total of 0, so this check passes only when the
                        // entry CollectionsKt.first picks is the index-0 chunk. Its total is compared with
                        // the payload bytes of every buffered entry, not just the newest one.
                        if (((Packet) kotlin.collections.CollectionsKt.first((java.util.List) entries)).total != received) {
                            answer = null;
                            break complete;
                        }
                    }
                    // Payloads are joined in buffer order with no separator, and MultiFunction(1)
                    // renders each Packet; a limit of -1 means no truncation. The buffer is
                    // cleared right after joining.
                    String joined = kotlin.collections.CollectionsKt.joinToString(entries, "", "", "", -1, "...", new MultiFunction(1));
                    entries.clear();
                    answer = new BleAnswer(id, joined);
                }

                // A complete answer drops the current packet and any chunks still queued for it,
                // then moves to a ReadyState carrying the answer, after which setState calls the
                // session's sendNext.
                if (answer != null) {
                    GattWriter session = gsm.getSession();
                    session.currentPacket = null;
                    session.chunks.clear();
                    ReadyState ready = new ReadyState(gsm.getDeviceService(), gsm.actualValue, answer);
                    gsm.setState(ready);
                } else {
                    Logs.tree.debug(new Object[0]);
                }
            } else {
                ErrorState error = new ErrorState(internalState);
                gsm.setState(error);
            }
        } else if (event instanceof BleReady) {
            // A BleReady event always ends in an error state here: PAIRING_FAILED while pairing is
            // in progress, otherwise UNKNOWN.
            if (gsm.pairingInProgress) {
                ErrorState error = new ErrorState(ConnectionState.PAIRING_FAILED);
                gsm.setState(error);
            } else {
                ErrorState error = new ErrorState(ConnectionState.UNKNOWN);
                gsm.setState(error);
            }
        } else if (event instanceof BleCancel) {
            gsm.pairingInProgress = false;
        } else if (event instanceof BleStart) {
            gsm.pairingInProgress = true;
        } else {
            // BleBonded is the last accepted event type; any other type throws.
            if (!(event instanceof BleBonded)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }

            gsm.pairingInProgress = false;
        }

    }

    /**
     * Marks the connection closed and clears the replayed state. Then it unregisters the receiver,
     * closes and then disconnects the GATT handle, and cancels the timeout and every coroutine in
     * scope. Any of these fields that was never set is skipped rather than thrown on.
     */
    public final void close() {
        this.closed = true;

        this.eventChannel.resetReplayCache();
        ReceiverRegistration registration = this.receiver;
        if (registration != null) {
            ((Context) registration.context).unregisterReceiver((SystemEventReceiver) registration.receiver);
        }

        AdapterCallbacks interactor = this.gattInteractor;
        if (interactor != null) {
            ((BluetoothGatt) interactor.target).close();

            AdapterCallbacks current = this.gattInteractor;
            if (current == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("gattInteractor");
                throw null;
            }
            ((BluetoothGatt) current.target).disconnect();
        }

        Job job = this.timeoutJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        kotlinx.coroutines.CoroutineScopeKt.cancel(this.scope, (java.util.concurrent.CancellationException) null);

    }

    /**
     * The session is created on the first call, and later calls return the same instance.
     */
    public final GattWriter getSession() {
        return (GattWriter) this.sessionLazy.getValue();
    }

    /**
     * Throws an uninitialized-property exception until discovery has stored a service.
     */
    public final DeviceService getDeviceService() {
        DeviceService service = this.deviceService;
        if (service == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("deviceService");
            throw null;
        }
        return service;
    }

    /**
     * Stores the state first, then runs SuspendLambdaBody with the new value through runBlocking,
     * which blocks the calling thread until it finishes; an interrupt is rethrown as
     * IllegalStateException.
     */
    public final void setState(SenderState value) {
        this.state = value;
        try { BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new SuspendLambdaBody(value, this, null, 5)); } catch (InterruptedException e) { throw new IllegalStateException(e); }
        // state is read again after the blocking call, so the Ready handling acts on whatever the
        // field holds at that point.
        if (this.state instanceof ReadyState) {
            // The session takes its MTU and service only on the first Ready; later Ready states
            // just call sendNext.
            if (!this.getSession().initialized) {
                GattWriter session = this.getSession();
                int mtu = this.actualValue;
                DeviceService service = this.getDeviceService();
                session.mtu = mtu;
                session.deviceService = service;
                session.initialized = true;
            }

            this.getSession().sendNext();
        }

    }

    /**
     * Queues data under a new id and returns that id at once; what happens next depends on the
     * current state.
     */
    public final String sendPacket(byte[] data) {
        GattWriter dev = this.getSession();
        // The id joins the session's deviceId, the text _send_ and the current time in
        // milliseconds.
        String messageId = dev.deviceId + "_send_" + System.currentTimeMillis();
        BlePendingRequest request = new BlePendingRequest(messageId, data);
        dev.pending.add(request);

        SenderState current = this.state;
        // During MTU, notify and write setup the request just waits for Ready.
        if (current.equals(ContainerFragment.MTU_REQUESTED) || current.equals(ContainerFragment.NOTIFYING) || current.equals(ContainerFragment.WRITING)) {
            return messageId;
        }
        // Otherwise, outside Ready and WaitingResponse, a send cancels the pending timeout and
        // restarts setup from service discovery. It needs timeoutJob and gattInteractor to be set.
        if (!(current instanceof ReadyState) && !(current instanceof WaitingResponseState)) {
            Job job = this.timeoutJob;
            if (job == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("timeoutJob");
                throw null;
            }

            job.cancel((java.util.concurrent.CancellationException) null);
            this.setState(ContainerFragment.DISCOVERING);
            AdapterCallbacks interactor = this.gattInteractor;
            if (interactor == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("gattInteractor");
                throw null;
            }

            Logs.tree.debug(new Object[0]);

            ((BluetoothGatt) interactor.target).discoverServices();
            return messageId;
        }

        // In Ready or WaitingResponse, the session is asked to send at once.
        this.getSession().sendNext();
        return messageId;
    }

}
