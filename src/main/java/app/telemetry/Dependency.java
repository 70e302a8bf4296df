/*
 * Pairs a CountDownLatch with a Subscriber that starts null and can be assigned later; equality
 * and hash cover both fields.
 */
package app.telemetry;

import java.util.concurrent.CountDownLatch;

import subscribers.Subscriber;

import kotlin.jvm.internal.Intrinsics;

public final class Dependency {

    public Dependency(CountDownLatch dest) {
        this.latch = dest;
        // subscriber is the only mutable field, so assigning it after the object is stored in a
        // hash set or used as a map key changes its hash.
        this.subscriber = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Dependency)) return false;
        Dependency dependency = (Dependency) obj;
        if (!Intrinsics.areEqual(latch, dependency.latch)) return false;
        if (!Intrinsics.areEqual(subscriber, dependency.subscriber)) return false;
        return true;
    }

    @Override
    public final String toString() {
        return "Dependency(latch=" + latch + ", subscriber=" + subscriber + ')';
    }

    @Override
    public final int hashCode() {
        int result = latch.hashCode();
        result = result * 31;
        Subscriber something = subscriber;
        // A null subscriber adds 0, so until one is set the hash is 31 times the latch hash.
        int subscriberHash = (something == null ? 0 : something.hashCode());
        result = result + subscriberHash;
        return result;
    }

    public final CountDownLatch latch;

    public Subscriber subscriber;
}
