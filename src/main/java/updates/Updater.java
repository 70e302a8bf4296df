package updates;

/** Something that refreshes what it shows when asked. */
public interface Updater {
    void update();
}
