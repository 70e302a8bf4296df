/*
 * RowItem wrapping a ClickHandler, which getImage returns as the row's image callback; equality
 * and hashing use only that handler.
 */
package app.ui4;

import com.tonorganizationae.wallet.R;

import callbacks.ActionCallback;
import handlers.ClickHandler;
import app.display.ColorMath;

public final class ImageItem extends RowItem {
    public final ClickHandler image;

    public ImageItem(ClickHandler image) {
        this.image = image;
    }

    public ActionCallback getImage() {
        return this.image;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // image is dereferenced here and in hashCode, so it must be non-null.
            return (obj instanceof ImageItem) && this.image.equals(((ImageItem) obj).image);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed term is added to the handler's hash, so equal handlers still hash alike.
        return this.image.hashCode() + ColorMath.combineHash(Integer.hashCode(R.drawable.ic_fingerprint) * 31, 31, false);
    }

    @Override
    public String toString() {
        return "Image(image=2131231032, tintedImage=false, onClick=" + this.image + ")";
    }
}
