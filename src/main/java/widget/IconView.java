package widget;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import kotlin.jvm.internal.Intrinsics;

// The app's plain icon view: an image view that centres its drawable inside its bounds.
public class IconView extends AppCompatImageView {
    public IconView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        setScaleType(ScaleType.FIT_CENTER);
    }
}
