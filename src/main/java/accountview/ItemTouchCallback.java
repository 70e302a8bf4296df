package accountview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import c3.d0_2;
import c3.t1;

import com.tonorganizationae.wallet.R;

import java.util.Objects;
import java.util.WeakHashMap;

import z1.l0_2;

public final class ItemTouchCallback extends d0_2 {
    public final IconMenuItem owner;

    public ItemTouchCallback(IconMenuItem iconMenuItem) {
        this.owner = iconMenuItem;
        this.a = -1;
    }

    // Restores the dragged item's elevation, offset and alpha.
    public final void e(RecyclerView recyclerView, t1 viewHolder) {
        Objects.requireNonNull(recyclerView, "recyclerView");
        Objects.requireNonNull(viewHolder, "viewHolder");
        View view = viewHolder.a;
        // Elevation is restored only when a Float was saved. The tag is cleared either way, so the
        // next drag saves a fresh value.
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float elevation = ((Number) tag).floatValue();
            WeakHashMap weakHashMap = l0_2.a;
            view.setElevation(elevation);
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        // Offsets return to 0 and alpha returns to 1, which is fully opaque.
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        view.setAlpha(1.0f);
    }
}
