package camera2;

import registry.CameraSlotRegistry;

/**
 * The camera factory of the camera stack (CameraX's Camera2CameraFactory): the book-keeping of
 * the cameras in use and the controller watching them. TaskDispatcher kind 1 clears the first and
 * shuts the second down when the stack shuts down.
 */
public final class CameraCoordinator {
    /** What watches the cameras for this factory; stops watching on shutdown. */
    public interface Controller {
        void shutdown();
    }

    public final CameraSlotRegistry stateRegistry;
    public final Controller controller;

    public CameraCoordinator(CameraSlotRegistry stateRegistry, Controller controller) {
        this.stateRegistry = stateRegistry;
        this.controller = controller;
    }
}
