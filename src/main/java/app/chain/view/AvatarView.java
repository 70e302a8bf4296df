/*
 * The main image uses the view's own Drawee hierarchy and controller, while the badge lives in a
 * separate DraweeHolder that the view attaches, detaches and draws itself in onDraw. setImage and
 * setChain rebuild a hierarchy and controller only when the content differs from what is shown.
 * Rounding and placeholder are resolved per content, falling back to the view's defaults when the
 * content asks for the default. Theme changes reach the view through applyTheme, which re-reads
 * the placeholder and gap colours.
 */
package app.chain.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.drawee.view.DraweeView;

import core.ImageSource;

import fade.FadeListener;

import kotlin.jvm.functions.Function1;

import app.ui3.ThemeAware;

import target.ImageTarget;

import theme.ColorRole;
import theme.ThemeColors;

/**
 * Round (or rounded) image loaded through Fresco from an ImageContent, with an optional small
 * chain badge in the bottom-right corner, cut out of the image by a gap of chainSizeGap.
 */
public class AvatarView extends DraweeView<GenericDraweeHierarchy> implements ImageTarget, ThemeAware {
    /** Default side of an avatar, in dp. */
    public static final int DEFAULT_SIZE = 40;

    /** Id of the controller whose callbacks are current; callbacks of older loads are dropped. */
    public String imageId;
    /**
     * Content last shown by setImage, or null after clear; the default setters, refresh and
     * onSizeChanged only rebuild when it is set.
     */
    public ImageContent renderedImage;
    /**
     * Badge content compared in setChain so an equal badge is not reloaded; null means no badge is
     * drawn.
     */
    public ImageContent chainImage;
    public Drawable placeholder;
    /**
     * Used whenever the content's own rounding is null or DefaultRounding.INSTANCE.
     */
    public Rounding defaultRounding = DefaultRounding.INSTANCE;
    /**
     * Used whenever the content's own placeholder is null or DefaultPlaceholder.INSTANCE.
     */
    public PopupShape defaultPlaceholder = DefaultPlaceholder.INSTANCE;
    /**
     * When not 0, this drawable wins over every placeholder shape.
     */
    public int placeholderRes;
    /**
     * Badge side in px; 0 or less hides the badge even when chainImage is set.
     */
    public int chainSize;
    /**
     * Extra radius of the background-coloured circle drawn under the badge, which cuts a ring out
     * of the avatar.
     */
    public float chainSizeGap;
    /**
     * Offsets move the badge's bottom-right corner from the view's bottom-right corner; e.g. width
     * 40 and offset 2 put the badge's right edge at 42.
     */
    public float chainOffsetX;
    public float chainOffsetY;
    public Function1 onFinalImageSet;
    public Function1 onFailure;
    public FadeListener fadeListener;
    /**
     * Not part of the view's own hierarchy, so attach, detach, drawable callbacks and drawing must
     * all be forwarded by hand.
     */
    public final DraweeHolder<GenericDraweeHierarchy> chainHolder;
    public final Paint gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AvatarView(Context context) {
        super(context);
        this.chainHolder = DraweeHolder.create(null, context);
        // An empty hierarchy is set up front so getHierarchy works before the first setImage.
        setHierarchy(new GenericDraweeHierarchyBuilder(getResources()).build());
    }

    /**
     * An avatar of size px with a fixed corner radius and, when placeholderRes is not 0, that
     * drawable as placeholder.
     */
    public AvatarView(Context context, int size, int placeholderRes, float cornerRadius) {
        this(context);
        this.placeholderRes = placeholderRes;
        // Any content that keeps the default rounding now gets these fixed corners.
        this.defaultRounding = new RadiusModel(cornerRadius);
        // The minimum sizes also act as a fallback width for RadiusRatioModel rounding before
        // layout.
        setMinimumWidth(size);
        setMinimumHeight(size);
    }

    public final Function1 getOnFinalImageSet() {
        return this.onFinalImageSet;
    }

    public final void setOnFinalImageSet(Function1 listener) {
        this.onFinalImageSet = listener;
    }

    public final Function1 getOnFailure() {
        return this.onFailure;
    }

    public final void setOnFailure(Function1 listener) {
        this.onFailure = listener;
    }

    public final FadeListener getFadeListener() {
        return this.fadeListener;
    }

    public final void setFadeListener(FadeListener listener) {
        this.fadeListener = listener;
    }

    public final int getChainSize() {
        return this.chainSize;
    }

    public final void setChainSize(int size) {
        this.chainSize = size;
        // onDraw reads the badge fields, so each setter redraws.
        invalidate();
    }

    public final void setChainSizeGap(float gap) {
        this.chainSizeGap = gap;
        invalidate();
    }

    public final void setChainOffsetX(float offset) {
        this.chainOffsetX = offset;
        invalidate();
    }

    public final void setChainOffsetY(float offset) {
        this.chainOffsetY = offset;
        invalidate();
    }

    public final void setDefaultRounding(Rounding rounding) {
        this.defaultRounding = rounding;
        // Without a shown image the new default is simply picked up by the next setImage.
        if (this.renderedImage != null) {
            setHierarchy(buildHierarchy(this.renderedImage));
        }
    }

    public final void setDefaultPlaceholder(PopupShape placeholder) {
        this.defaultPlaceholder = placeholder;
        if (this.renderedImage != null) {
            setHierarchy(buildHierarchy(this.renderedImage));
        }
    }

    /**
     * Shows content, and chain (or nothing, when null) as the badge. Setting the same content
     * again does not reload it.
     */
    public final void setImage(ImageContent content, ImageContent chain) {
        // A null content behaves like clear, so the badge is removed as well.
        if (content == null) {
            clear();
            return;
        }
        // Equal content skips the hierarchy and controller rebuild, so the image is not reloaded,
        // but the badge is still updated below.
        if (!content.equals(this.renderedImage)) {
            this.renderedImage = content;
            setHierarchy(buildHierarchy(content));
            // The current controller is passed on as the old one so the Fresco builder can reuse
            // it.
            DraweeController controller = buildController(content.image, getController());
            // Any controller other than an AbstractDraweeController leaves imageId null.
            this.imageId = controller instanceof com.facebook.drawee.controller.AbstractDraweeController
                    ? ((com.facebook.drawee.controller.AbstractDraweeController) controller).getId() : null;
            setController(controller);
        }
        setChain(chain);
    }

    public final void setContent(ImageContent content, ImageContent chain) {
        setImage(content, chain);
    }

    public final void load(ImageContent content, ImageContent chain) {
        setImage(content, chain);
    }

    /**
     * Loads url with the default rounding and placeholder; a null url shows only the placeholder.
     */
    public final void loadImage(String url, ImageContent chain) {
        // EmptyImageModel gets no URI in buildController, so only the placeholder shows.
        ImageSource source = url != null ? new UrlModel(url) : EmptyImageModel.INSTANCE;
        setImage(new ImageContent(source, 0, 0, null, null, 62), chain);
    }

    public final void setChain(ImageContent chain) {
        // Both null, or equal, returns early without a redraw.
        if (chain == null ? this.chainImage == null : chain.equals(this.chainImage)) {
            return;
        }
        this.chainImage = chain;
        if (chain == null) {
            // The old hierarchy stays in the holder, but onDraw skips the badge once chainImage is
            // null.
            this.chainHolder.setController(null);
        } else {
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setActualImageScaleType(chain.scaleType)
                    .setRoundingParams(RoundingParams.asCircle())
                    .build();
            this.chainHolder.setHierarchy(hierarchy);
            // Registers this view as the drawable's callback so its invalidations redraw the view;
            // verifyDrawable accepts it for the same reason.
            hierarchy.getTopLevelDrawable().setCallback(this);
            this.chainHolder.setController(buildController(chain.image, this.chainHolder.getController()));
        }
        invalidate();
    }

    /**
     * Removes the image and the badge; the view shows nothing until the next setImage.
     */
    public final void clear() {
        this.renderedImage = null;
        this.imageId = null;
        // Dropping the controller and setting a fresh empty hierarchy also removes the old
        // content's placeholder.
        setController(null);
        setHierarchy(new GenericDraweeHierarchyBuilder(getResources()).build());
        setChain(null);
    }

    public final void reset() {
        clear();
    }

    /**
     * Re-reads the theme colours of the placeholder.
     */
    public final void refresh() {
        ImageContent content = this.renderedImage;
        if (content != null) {
            // The placeholder is rebuilt so its colour is read from ThemeColors again.
            getHierarchy().setPlaceholderImage(placeholderDrawable(content));
        }
        this.gapPaint.setColor(ThemeColors.color(ColorRole.Background));
        invalidate();
    }

    public final void refreshColors() {
        refresh();
    }

    @Override
    public void applyTheme() {
        refresh();
    }

    public GenericDraweeHierarchy buildHierarchy(ImageContent content) {
        // A fade duration of 0 makes the loaded image replace the placeholder with no crossfade.
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources())
                .setFadeDuration(0)
                .setActualImageScaleType(content.scaleType)
                .setPlaceholderImage(placeholderDrawable(content));
        RoundingParams rounding = roundingParams(content.rounding);
        if (rounding != null) {
            builder.setRoundingParams(rounding);
        }
        // When subImageRes is not 0, that drawable is set as the overlay, drawn above the image.
        if (content.subImageRes != 0) {
            builder.setOverlay(getResources().getDrawable(content.subImageRes, getContext().getTheme()));
        }
        return builder.build();
    }

    public final RoundingParams roundingParams(Rounding contentRounding) {
        Rounding rounding = contentRounding == null || contentRounding == DefaultRounding.INSTANCE ? this.defaultRounding : contentRounding;
        // RadiusModel gives fixed corners of its own radius.
        if (rounding instanceof RadiusModel) {
            return RoundingParams.fromCornersRadius(((RadiusModel) rounding).radius);
        }
        if (rounding instanceof RadiusRatioModel) {
            // Rounding is 30% of the shorter side. Before layout both sides are 0, so the layout
            // width or minimum width is used instead; e.g. a minimum width of 40 gives a radius of
            // 12.
            int side = Math.min(getWidth(), getHeight());
            if (side == 0) {
                side = Math.max(getLayoutParams() != null ? getLayoutParams().width : 0, getMinimumWidth());
            }
            return RoundingParams.fromCornersRadius(side * 0.3f);
        }
        // Every other rounding, including DefaultRounding when it is also the view default, gives
        // a circle.
        return RoundingParams.asCircle();
    }

    public final Drawable placeholderDrawable(ImageContent content) {
        if (this.placeholderRes != 0) {
            return getResources().getDrawable(this.placeholderRes, getContext().getTheme());
        }
        PopupShape shape = content.placeholder == null || content.placeholder == DefaultPlaceholder.INSTANCE ? this.defaultPlaceholder : content.placeholder;
        if (shape instanceof ColorModel) {
            return new ColorDrawable(ThemeColors.color(((ColorModel) shape).color));
        }
        if (shape instanceof InitialsModel) {
            return new InitialsDrawable(((InitialsModel) shape).text);
        }
        // Any other shape, DefaultPlaceholder included, falls back to the secondary background
        // colour.
        return new ColorDrawable(ThemeColors.color(ColorRole.SecondaryBackground));
    }

    public final DraweeController buildController(ImageSource source, DraweeController oldController) {
        // Sources other than UrlModel and ResIdModel leave the URI null.
        Uri uri = null;
        if (source instanceof UrlModel) {
            uri = Uri.parse(((UrlModel) source).url);
        } else if (source instanceof ResIdModel) {
            uri = UriUtil.getUriForResourceId(((ResIdModel) source).resId);
        }
        return Fresco.newDraweeControllerBuilder()
                .setOldController(oldController)
                .setUri(uri)
                .setControllerListener(new ImageLoadListener(this, 0))
                .build();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ImageContent content = this.renderedImage;
        // Rounding is recomputed on resize because RadiusRatioModel depends on the view size;
        // hasHierarchy guards against a view without a hierarchy.
        if (content != null && hasHierarchy()) {
            getHierarchy().setRoundingParams(roundingParams(content.rounding));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.chainImage == null || this.chainSize <= 0) {
            return;
        }
        // Example: a 40 by 40 view with chainSize 16 and no offsets gets badge bounds 24 to 40 on
        // each axis and a gap circle centred at (32, 32) with radius 8 plus the gap.
        float right = getWidth() + this.chainOffsetX;
        float bottom = getHeight() + this.chainOffsetY;
        float radius = this.chainSize / 2.0f;
        if (this.chainSizeGap > 0) {
            // The colour is read again on each draw so the cut-out follows the current theme.
            this.gapPaint.setColor(ThemeColors.color(ColorRole.Background));
            canvas.drawCircle(right - radius, bottom - radius, radius + this.chainSizeGap, this.gapPaint);
        }
        Drawable badge = this.chainHolder.getTopLevelDrawable();
        if (badge != null) {
            // The int casts truncate, so fractional offsets round toward zero.
            badge.setBounds((int) (right - this.chainSize), (int) (bottom - this.chainSize), (int) right, (int) bottom);
            badge.draw(canvas);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == this.chainHolder.getTopLevelDrawable() || super.verifyDrawable(who);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach and detach are forwarded so the badge holder starts and releases its image along
        // with the view.
        this.chainHolder.onAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.chainHolder.onDetach();
    }

    /**
     * Initials in white, centred on the tint colour.
     */
    public static final class InitialsDrawable extends Drawable {
        public final String text;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public InitialsDrawable(String text) {
            // Null text becomes empty, so only the tint colour is drawn.
            this.text = text != null ? text : "";
            this.paint.setTextAlign(Paint.Align.CENTER);
            this.paint.setColor(ThemeColors.color(ColorRole.TextOnTint));
        }

        @Override
        public void draw(Canvas canvas) {
            android.graphics.Rect bounds = getBounds();
            canvas.drawColor(ThemeColors.color(ColorRole.Tint));
            // Text size is 40% of the bounds height; 40 px bounds give 16 px text.
            this.paint.setTextSize(bounds.height() * 0.4f);
            // ascent is negative, so subtracting half of descent plus ascent centres the glyphs
            // vertically on the bounds.
            float baseline = bounds.exactCenterY() - (this.paint.descent() + this.paint.ascent()) / 2.0f;
            canvas.drawText(this.text, bounds.exactCenterX(), baseline, this.paint);
        }

        @Override
        public void setAlpha(int alpha) {
            this.paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            this.paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
