package app.camera;

/** Something that can be stopped (TaskRunner kind 2). */
public interface Stoppable {
    void stop();
}
