/*
 * Draws the children of a frame layout but keeps them out of the area enclosed by the host's
 * outline path. On each draw the host's shared clipPath is rebuilt as the view's full bounds minus
 * that outline. When there is no outline, or when the path operation fails, the children draw
 * unclipped.
 */
package app.popup.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import app.ui3.BaseFrameLayout;

public final class ClipPathContainer extends BaseFrameLayout {

    public final PopupHost owner;

    public ClipPathContainer(PopupHost popupHost, Context context) {
        super(context);
        this.owner = popupHost;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        Path path = owner.outlinePath;
        if (path == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // Draw children everywhere except inside the outline path
        owner.clipPath.reset();
        owner.clipPath.addRect(0.0f, 0.0f, getWidth(), getHeight(), Path.Direction.CW);
        if (owner.clipPath.op(path, Path.Op.DIFFERENCE)) {
            // The save/restore pair in finally keeps this clip from affecting later drawing on the
            // same canvas, even if a child's draw throws.
            int save = canvas.save();
            try {
                canvas.clipPath(owner.clipPath);
                super.dispatchDraw(canvas);
                return;
            } finally {
                canvas.restoreToCount(save);
            }
        }
        super.dispatchDraw(canvas);
    }
}
