package app.core;

/** The payload slot of a {@link ConfigRecord}; the record only carries it. */
public final class RecordPayload {
}
