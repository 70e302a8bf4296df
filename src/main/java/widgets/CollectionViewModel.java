package widgets;

import android.content.Context;
import android.widget.FrameLayout;

/** The collection view that is hidden once its hide animation has run. */
public final class CollectionViewModel extends FrameLayout {
    public CollectionViewModel(Context context) {
        super(context);
    }
}
