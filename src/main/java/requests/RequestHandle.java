package requests;

/** A pending request that a monitor waits on. */
public final class RequestHandle {
    public final String name;

    public RequestHandle(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
