package tables;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** The rows under a chart (one per series or value), stacked vertically. */
public class TableView extends LinearLayout {
    public TableView(Context context) {
        super(context);
        setId(View.generateViewId());
        setOrientation(VERTICAL);
    }
}
