/*
 * Wires tap and long press to whichever Function0 is set at that moment, and setShown drives alpha
 * and visibility together, either with a 200 ms fade or at once.
 */
package app.assets.list;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;

/**
 * The accounts list's add-account button. A tap runs onTap, a long press onLongTap. It fades in
 * and out as it is shown and hidden, and keeps the item it stands for.
 */
public final class AddAccountButton extends FrameLayout {
    public Function0 onTap;
    public Function0 onLongTap;
    public ListItem item;
    /**
     * Starts true, so setShown(true, ...) on a new button returns early and leaves alpha and
     * visibility untouched.
     */
    public boolean shown = true;

    public AddAccountButton(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (this.onTap != null) {
                this.onTap.invoke();
            }
        });
        setOnLongClickListener(v -> {
            if (this.onLongTap == null) {
                // False reports the long press as unhandled when no action is set.
                return false;
            }
            this.onLongTap.invoke();
            return true;
        });
    }

    public final void setOnTap(Function0 action) {
        this.onTap = action;
    }

    public final void setOnLongTap(Function0 action) {
        this.onLongTap = action;
    }

    /**
     * The animated flag is ignored; only the item is stored.
     */
    public final void setItem(ListItem listItem, boolean animated) {
        this.item = listItem;
    }

    public final void setShown(boolean show, boolean animated) {
        if (this.shown == show) {
            return;
        }
        this.shown = show;
        animate().cancel();
        float alpha = show ? 1.0f : 0.0f;
        if (animated) {
            // Stays visible while fading either way; hiding turns INVISIBLE only when the fade
            // ends.
            setVisibility(View.VISIBLE);
            // The end action reads the field, so it applies whatever state is current when the
            // fade ends.
            animate().alpha(alpha).setDuration(200L).withEndAction(() -> setVisibility(this.shown ? View.VISIBLE : View.INVISIBLE)).start();
        } else {
            setAlpha(alpha);
            setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
