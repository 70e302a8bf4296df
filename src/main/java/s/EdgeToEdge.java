package s;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * From API 35 windows are always drawn edge to edge and fitsSystemWindows no longer pads a view,
 * so the system bars' and the cutout's insets are applied to the view as padding here.
 */
public final class EdgeToEdge {
    private EdgeToEdge() {
    }

    public static void apply(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }
}
