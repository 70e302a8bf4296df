package injection;

/** Supplies the context. */
public interface ContextProvider {
    Object get();
}
