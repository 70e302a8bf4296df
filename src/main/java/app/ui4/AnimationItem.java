/*
 * RowItem that carries an animation value and no image: getImage returns null, and equality and
 * hashing depend on the animation alone.
 */
package app.ui4;

import callbacks.ActionCallback;
import app.display.ColorMath;

public final class AnimationItem extends RowItem {
    public final int animation;

    public AnimationItem(int animation) {
        this.animation = animation;
    }

    public ActionCallback getImage() {
        return null;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AnimationItem) && this.animation == ((AnimationItem) obj).animation;
        }
        return true;
    }

    public int hashCode() {
        // The animation hash is combined with fixed arguments, so equal animations hash alike.
        return ColorMath.combineHash(Integer.hashCode(this.animation) * 31, 31, true);
    }

    public String toString() {
        return "Animation(animation=" + this.animation + ", repeat=true, onClick=null)";
    }
}
