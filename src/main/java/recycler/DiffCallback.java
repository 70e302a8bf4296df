package recycler;

/** A yes/no question a list asks about a pair of positions (e.g. whether they hold the same item). */
public abstract class DiffCallback {
    public abstract boolean areItemsTheSame(int oldPosition, int newPosition);
}
