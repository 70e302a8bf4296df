package pages;

/** Work a page queues to run later, on the main thread. */
public interface PageTask {
    void execute();
}
