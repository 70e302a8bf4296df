package listener;

/** The usual expand listener: gets the new expanded state after each toggle. */
public interface DefaultExpandListener extends ExpandListener {
    void onExpandChanged(boolean expanded);
}
