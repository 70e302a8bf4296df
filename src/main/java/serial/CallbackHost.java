package serial;

/** Owner of pending callbacks, which are queued on its dispatcher (TaskDispatcher kind 5). */
public final class CallbackHost {
    public final SerialRunner dispatcher;

    public CallbackHost(SerialRunner dispatcher) {
        this.dispatcher = dispatcher;
    }
}
