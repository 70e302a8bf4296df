package app.tint;

/** The editor and the cursor and handle colours that the reflective tint path applies. */
public final class TintArgs {
    public final int kind;
    public Object view;
    public Object colorValue;
    public Object resValue;
    public Object secondaryRes;
    public Object thirdRes;

    public TintArgs(int kind) {
        this.kind = kind;
    }
}
