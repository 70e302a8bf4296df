package blur;

/** A view whose blur follows an animated state: update() re-reads the state (SheetStateCallback kind 2). */
public interface BlurHost {
    void update();
}
