/*
 * Builds and tears down a popup window around a PopupMenuView. The content sits in contentFrame,
 * and contentFrame sits in rootLayout. For a PathShape config outside MenuDefaults mode,
 * rootLayout gets a PathMaskDrawable filled with the popup window color and clipped to the shape's
 * path, and a lazily created blur layer is wrapped in the backdrop container. The stack holds the
 * open menu levels, root content first; finishDismiss pops a submenu, while dismiss either
 * animates the top level out or, once that level is marked dismissed, detaches rootLayout and
 * backdrop and calls dismissListener. setDimAlpha moves the background and backdrop alpha
 * together.
 */
package app.popup.menu;

import android.content.Context;
import android.graphics.Path;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import app.core.ColorUtils;
import app.core.DensityUtils;
import app.core.ViewExtensionsKt;

import app.core2.MathUtils;

import app.article.web.KeyValueStorage;

import app.drawable.PathMaskDrawable;

import app.nav.GuardedType;

import app.ui3.BlurLayer;
import app.ui3.PagedPopup;
import app.ui3.RoundedShadowView;

import animators.ViewAnimatorUpdater;

import account.AccountIds;


import mask.ClickDispatcher;

import nft.sheet.ViewActionRunnable;


import app.wallet.ui2.PopupRegistry;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class PopupHost implements PagedPopup {
    public final Path clipPath;
    public final PopupMenuView content;
    public final PathMaskDrawable backgroundDrawable;
    public final int width;
    public final PopupShape config;
    public final PopupMode mode;
    public final boolean dimBackground;
    public final float edgeInset;
    public final float cornerRadius;
    public final PopupContainerView2 contentFrame;
    public final Path outlinePath;
    public final ClipPathContainer backdrop;
    public final PopupThemeUpdater rootLayout;
    /**
     * Menu levels in opening order; index 0 is the content passed to the constructor, and the last
     * entry is the level that dismiss acts on.
     */
    public final ArrayList<PopupMenuView> stack;

    public final Lazy containerLazy;
    /**
     * When set, dismiss clears the blur layer and detaches backdrop, then resets this flag.
     */
    public boolean containerAdded;
    /**
     * Set once teardown starts, so later dismiss calls return at once.
     */
    public boolean dismissing;
    public RoundedShadowView touchListener;
    public ViewActionRunnable dismissListener;
    public Function1 sizeCallback;

    public PopupHost(PopupMenuView content, int width, PopupShape config, PopupMode mode, boolean dimBackground) {
        this.content = content;
        this.width = width;
        this.config = config;
        this.mode = mode;
        this.dimBackground = dimBackground;

        // Both sizes go through DensityUtils.dp, so they scale with screen density; edgeInset is
        // also the outline corner size applied below.
        edgeInset = DensityUtils.dp(20.0f);
        cornerRadius = DensityUtils.dp(48.0f);

        Context context = content.getContext();
        PopupContainerView2 frame = new PopupContainerView2(this, context);
        // The outline shadow color setters exist only from API 28, so older devices keep the
        // default shadow colors.
        if (Build.VERSION.SDK_INT >= 28) {
            List palette = ThemeColors.palette;
            frame.setOutlineAmbientShadowColor(ColorResolver.resolve(ColorRole.PopupAmbientShadow));
            frame.setOutlineSpotShadowColor(ColorResolver.resolve(ColorRole.PopupSpotShadow));
        }

        // -2 is WRAP_CONTENT; every width value, that one included, reaches the layout params
        // unchanged, and the height always wraps the content.
        int viewWidth = width == -2 ? -2 : width;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewWidth, -2);
        frame.addView(content, params);

        KeyValueStorage service = AccountIds.instance;
        if (AccountIds.isActive()) {
            ViewExtensionsKt.setOutlineCorners(frame, edgeInset);
        }

        frame.setOnClickListener(new ClickDispatcher(5));
        this.contentFrame = frame;
        this.clipPath = new Path();

        BlurViewFactory containerFactory = new BlurViewFactory(this, 0);
        this.containerLazy = LazyKt.lazy(containerFactory);

        Context ctx = content.getContext();
        ClipPathContainer clipContainer = new ClipPathContainer(this, ctx);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(-1, -1);
        // Calling getContainer here forces containerLazy, so the blur layer is created with every
        // host and fills the backdrop (-1 is MATCH_PARENT).
        clipContainer.addView(this.getContainer(), containerParams);
        this.backdrop = clipContainer;

        Context rootCtx = content.getContext();
        PopupThemeUpdater rootView = new PopupThemeUpdater(this, rootCtx);

        int layoutWidth = width == -2 ? -2 : width;
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(layoutWidth, -2);

        // outlinePath is non-null only for a PathShape in sheet style; backgroundDrawable is
        // non-null only for a PathShape when the mode is not MenuDefaults.
        if (config instanceof PathShape) {
            Path path = null;
            if (this.isUsesSheetStyle()) {
                path = ((PathShape)config).path;
            }
            this.outlinePath = path;

            if (mode instanceof MenuDefaults) {
                rootView.setBackground(null);
                this.backgroundDrawable = null;
            } else {
                PathMaskDrawable drawable = new PathMaskDrawable();
                List themeList = ThemeColors.palette;
                int windowColor = ColorResolver.resolve(ColorRole.PopupWindow);
                // colorKey keeps the resolved color, while the paint gets that color combined with
                // the drawable's current alpha; the clip path is then set and updatePath runs
                // before the redraw.
                drawable.colorKey = windowColor;
                int fillColor = ColorUtils.withAlpha(windowColor, drawable.alpha);
                drawable.paint.setColor(fillColor);
                drawable.invalidateSelf();
                drawable.clipPath = ((PathShape) config).path;
                drawable.updatePath();
                drawable.invalidateSelf();
                this.backgroundDrawable = drawable;
                rootView.setBackground(drawable);
            }
        } else {
            this.outlinePath = null;
            this.backgroundDrawable = null;
        }

        rootView.addView(this.contentFrame, rootParams);
        rootView.setOnClickListener(new GuardedType(15, this));

        this.rootLayout = rootView;
        // The root content becomes the first stack entry and gets a back reference to this host
        // through setPopupWindow.
        this.stack = CollectionsKt.arrayListOf(new PopupMenuView[]{content});
        content.setPopupWindow(this);
    }

    /**
     * Restores the parent level's alpha and horizontal offset, removes the submenu from
     * contentFrame and pops the last stack entry; a stack of [root, sub] becomes [root]. With an
     * empty stack, remove(-1) throws IndexOutOfBoundsException.
     */
    public static final void finishDismiss(PopupMenuView content, PopupHost host, PopupMenuView submenu) {
        content.setAlpha(1.0f);
        content.setTranslationX(0.0f);
        host.contentFrame.removeView(submenu);
        ArrayList viewStack = host.stack;
        int lastIndex = viewStack.size() - 1;
        viewStack.remove(lastIndex);
    }

    @Override
    public final void show() {
        PagedPopup.animateNextPage(this, 2);
    }

    public final boolean isUsesSheetStyle() {
        KeyValueStorage service = AccountIds.instance;
        return AccountIds.isActive() && this.mode instanceof Arity;
    }

    public final BlurLayer getContainer() {
        return (BlurLayer)this.containerLazy.getValue();
    }

    @Override
    public void dismiss() {
        if (this.dismissing) {
            return;
        }

        // The top of the stack picks the branch: while its dismissed flag is false, only that
        // level is animated away and the host stays attached.
        PopupMenuView topContent = (PopupMenuView) CollectionsKt.last(this.stack);
        PopupRegistry.register(this);

        boolean isLastLevel = topContent.dismissed;
        if (!isLastLevel) {
            // Disabling the level's views first stops input to it while it fades.
            ViewExtensionsKt.disableRecursively(topContent);
            LinearInterpolator interpolator = new LinearInterpolator();
            ProgressInterpolatorAction action = new ProgressInterpolatorAction(interpolator, this, 0);

            Function0 onDismiss = topContent.onDismiss;
            if (onDismiss != null) {
                onDismiss.invoke();
            }

            // The animation runs on the level's parent, and only when that parent is a
            // FrameLayout; otherwise nothing animates and no end action runs.
            ViewParent parentViewParent = topContent.getParent();
            FrameLayout parent = parentViewParent instanceof FrameLayout ? (FrameLayout)parentViewParent : null;
            if (parent != null) {
                // Moves 8dp upward from the current offset, e.g. from 0 to minus 8dp in pixels,
                // while fading to alpha 0 over 200 ms.
                float dy = parent.getTranslationY() - DensityUtils.dp(8.0f);
                ViewPropertyAnimator anim = parent.animate()
                                    .setDuration(200L)
                                    .setInterpolator(new AccelerateDecelerateInterpolator())
                                    .alpha(0.0f)
                                    .translationY(dy);
                // Each frame is forwarded through ViewAnimatorUpdater to the action built above
                // with a linear interpolator; PopupActionRunnable runs with the top level once the
                // animation ends.
                anim.setUpdateListener(new ViewAnimatorUpdater(27, action));
                anim.withEndAction(new PopupActionRunnable(topContent, 0));
            }
            PopupRegistry.register(this);
        } else {
            if (this.dismissing) {
                return;
            }

            this.dismissing = true;
            PopupRegistry.register(this);

            // Detaching rootLayout from its parent removes the whole popup; a root with no
            // ViewGroup parent is left in place.
            PopupThemeUpdater root = this.rootLayout;
            ViewGroup parentViewGroup = null;
            ViewParent rootParentViewParent = root.getParent();
            if (rootParentViewParent instanceof ViewGroup) {
                parentViewGroup = (ViewGroup) rootParentViewParent;
            }
            if (parentViewGroup != null) {
                parentViewGroup.removeView(root);
            }

            if (this.containerAdded) {
                this.getContainer().clear();
                ClipPathContainer container = this.backdrop;
                ViewGroup containerParent = null;
                ViewParent backdropParentViewParent = container.getParent();
                if (backdropParentViewParent instanceof ViewGroup) {
                    containerParent = (ViewGroup) backdropParentViewParent;
                }
                if (containerParent != null) {
                    containerParent.removeView(container);
                }
                this.containerAdded = false;
            }

            // The listener runs last, after both views are detached.
            ViewActionRunnable listener = this.dismissListener;
            if (listener != null) {
                listener.invoke();
            }
        }
    }

    public final void setDimAlpha(float alpha) {
        PopupMode currentMode = this.mode;
        PathMaskDrawable bg = this.backgroundDrawable;

        if (currentMode instanceof MenuDefaults) {
            if (bg != null) {
                bg.setAlpha(0);
            }
        } else {
            if (bg != null) {
                // The 0 to 1 fraction is scaled to the 0 to 255 drawable range, e.g. 0.2 becomes
                // 51 and 1.0 becomes 255.
                int alphaInt = MathUtils.roundToInt(255 * alpha);
                bg.setAlpha(alphaInt);
            }
        }

        // The backdrop follows the same fraction only in sheet style and while it is attached.
        if (this.isUsesSheetStyle() && this.containerAdded) {
            ClipPathContainer container = this.backdrop;
            container.setAlpha(alpha);
        }
    }
}
