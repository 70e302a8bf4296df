package emoji;

import android.content.Context;

/** A request to load the emoji font for {@code context}. */
public final class FontRequest {
    public final Context context;

    public FontRequest(Context context) {
        this.context = context.getApplicationContext();
    }
}
