package app.ui3;

import android.content.Context;

import android.widget.ScrollView;

/**
 * A vertical scroll view whose screen follows its scroll offset (to fade its header); see
 * BaseScreenController.bindScrollView.
 */
public class TrackingScrollView extends ScrollView {

    public TrackingScrollView(Context context) {
        super(context);
    }
}
