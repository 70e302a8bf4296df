package hooks;

/** Takes one value. */
public interface Hook {
    void accept(Object value);
}
