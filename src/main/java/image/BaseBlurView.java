package image;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import app.ui3.ThemeAware;
import theme.ColorResolver;
import theme.ColorRole;

/**
 * An image loaded from a URL into a rounded frame. Until the image arrives the frame shows a
 * placeholder in the theme's secondary background, or the placeholder drawable when one is given.
 */
public class BaseBlurView extends GenericDraweeView implements ThemeAware {
    public final int placeholderSize;
    public final int placeholderResId;
    public final float cornerRadius;
    public String url;

    public BaseBlurView(Context context, int placeholderSize, int placeholderResId, float cornerRadius) {
        super(context);
        this.placeholderSize = placeholderSize;
        this.placeholderResId = placeholderResId;
        this.cornerRadius = cornerRadius;
        setId(View.generateViewId());
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        builder.setRoundingParams(RoundingParams.fromCornersRadius(cornerRadius));
        setHierarchy(builder.build());
        applyTheme();
    }

    /** Loads url; lowResUrl, when given, is shown while the full image loads. */
    public final void loadUrl(String url, String lowResUrl) {
        this.url = url;
        if (url == null || !Fresco.hasBeenInitialized()) {
            setController(null);
            return;
        }
        setController(Fresco.newDraweeControllerBuilder()
                .setOldController(getController())
                .setLowResImageRequest(lowResUrl != null ? ImageRequest.fromUri(Uri.parse(lowResUrl)) : null)
                .setImageRequest(ImageRequest.fromUri(Uri.parse(url)))
                .build());
    }

    @Override
    public void applyTheme() {
        if (placeholderResId > 0) {
            getHierarchy().setPlaceholderImage(placeholderResId);
        } else {
            getHierarchy().setPlaceholderImage(new ColorDrawable(ColorResolver.get(ColorRole.SecondaryBackground)));
        }
    }
}
