package app.ui3;

/** The current, source and target hint states that BaseEditText.setProgress moves between. */
public final class AnimValueSet {
    public final AnimValues current;
    public final AnimValues source;
    public final AnimValues target;

    public AnimValueSet(AnimValues current, AnimValues source, AnimValues target) {
        this.current = current;
        this.source = source;
        this.target = target;
    }
}
