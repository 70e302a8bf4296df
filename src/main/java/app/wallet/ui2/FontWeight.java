package app.wallet.ui2;

/** The text weights the app uses; Balance is the weight of large balance figures. */
public enum FontWeight {
    Regular("sans-serif", android.graphics.Typeface.NORMAL),
    Medium("sans-serif-medium", android.graphics.Typeface.NORMAL),
    Bold("sans-serif", android.graphics.Typeface.BOLD),
    Balance("sans-serif-medium", android.graphics.Typeface.BOLD);

    public final String family;
    public final int style;

    FontWeight(String family, int style) {
        this.family = family;
        this.style = style;
    }
}
