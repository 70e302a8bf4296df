package library.version;

/**
 * Holds the controller of a sheet whose expansion waits for the sheet to settle: TaskRunner kind 19
 * expands it once its state is 10.
 */
public final class ClassVisitorA {
    public final Object controller;

    public ClassVisitorA(Object controller) {
        this.controller = controller;
    }
}
