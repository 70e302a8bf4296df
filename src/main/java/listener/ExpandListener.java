package listener;

/** Something told when an expandable view expands or collapses. */
public interface ExpandListener {
}
