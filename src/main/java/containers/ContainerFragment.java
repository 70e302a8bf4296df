package containers;

/** A container that hands its result to whoever waits on it; a null result clears it. */
public final class ContainerFragment {
    public Object result;

    public void setResult(Object result) {
        this.result = result;
    }
}
