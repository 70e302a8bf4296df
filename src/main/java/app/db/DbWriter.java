package app.db;

/** Writes rows in batches; flush writes the ones still pending (TaskRunner kind 23 posts it). */
public interface DbWriter {
    void flush();
}
