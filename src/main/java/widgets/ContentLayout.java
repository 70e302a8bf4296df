package widgets;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

/** The scrolling body of a settings screen; its padding keeps the content clear of the bars. */
public class ContentLayout extends ScrollView {

    public ContentLayout(Context context) {
        super(context);
        setId(View.generateViewId());
        setClipToPadding(false);
    }
}
