package ui;

import android.content.Context;
import android.widget.ImageView;

/** Small icon shown beside a row's title. */
public class SymbolView extends ImageView {
    public SymbolView(Context context) {
        super(context);
    }
}
