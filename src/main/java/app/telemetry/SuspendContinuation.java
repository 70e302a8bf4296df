package app.telemetry;

import java.util.Iterator;
import java.util.Map;

import ol.c_2;

public final class SuspendContinuation extends c_2 {

    public int flags;

    public Object key;

    public Object value;

    public Map cache;

    public Iterator iterator;

    public ReportSource source;

    public Map map;

    public final SubscriberRegistry owner;

    public SuspendContinuation(SubscriberRegistry parent, c_2 completion) {
        super(completion);
        this.owner = parent;
    }

    @Override
    public final Object m(Object result) {
        this.value = result;
        this.flags |= Integer.MIN_VALUE;

        return owner.getSubscribers(this);
    }
}
