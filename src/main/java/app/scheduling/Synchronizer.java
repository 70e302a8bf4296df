package app.scheduling;

/** Runs work under the scheduler's guard. */
public interface Synchronizer {
}
