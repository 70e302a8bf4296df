package items;

/** One argument of a call; a single value is passed on its own rather than in a list. */
public interface Item {
    boolean isSingleValue();
}
