package items;

/** Loads items by key through its owner's dispatcher, which runs the load tasks. */
public final class ItemLoader {
    /** Runs load tasks; returns what the dispatch yields (e.g. its future). */
    public interface Dispatcher {
        Object dispatch(ItemLoadTask task);
    }

    /** The owner of the loader, with the dispatcher its loads go to. */
    public static final class Owner {
        public final Dispatcher dispatcher;

        public Owner(Dispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }
    }

    public final Owner owner;

    public ItemLoader(Owner owner) {
        this.owner = owner;
    }
}
