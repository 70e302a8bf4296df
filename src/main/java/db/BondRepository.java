package db;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Carries the bonding steps of the Bluetooth device (start, cancel, bonded) that the bond-state
 * receiver hears, as BleCommands, to whoever collects commands.
 */
public final class BondRepository {
    public final MutableSharedFlow commands = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
}
