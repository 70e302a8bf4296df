package app.nav;

import android.content.Context;
import android.view.View;

/**
 * An empty view that only takes up room in a layout, e.g. the slot opposite a header button so
 * that the title between them stays centred. It draws nothing.
 */
public class PlaceholderView extends View {
    public PlaceholderView(Context context) {
        super(context);
    }
}
