/*
 * Continuation for SubscriberRegistry.getSubscribers: its fields hold working values across
 * suspension, and resuming re-enters that method with this object.
 */
package app.telemetry;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {

    public int flags;

    public Object key;

    public Object value;

    public Map cache;

    public Iterator iterator;

    public ReportSource source;

    public Map map;

    public final SubscriberRegistry owner;

    public SuspendContinuation(SubscriberRegistry parent, ContinuationImpl completion) {
        super(completion);
        this.owner = parent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Sets the sign bit of flags before re-entering getSubscribers, marking the call as a
        // resume whose result is in value.
        this.flags |= Integer.MIN_VALUE;

        return owner.getSubscribers(this);
    }
}
