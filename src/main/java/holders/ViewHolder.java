package holders;

import android.view.View;

/** Holds a view that is built once and handed around, such as the stack of chart rows. */
public final class ViewHolder {
    public final View view;

    public ViewHolder(View view) {
        this.view = view;
    }
}
