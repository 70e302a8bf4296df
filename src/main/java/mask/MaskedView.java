package mask;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import account.AccountIds;

/**
 * Wraps sensitive content (balances, amounts). While balances are hidden (AccountIds.hideBalances)
 * and the content is marked sensitive, a CellGridView of shimmering cells is shown in its place,
 * placed by the config's gravity.
 */
public class MaskedView extends AmountLabel {
    public static final long FADE_DURATION = 200L;

    private final View content;
    public final MaskConfig config;
    public final CellGridView maskView;
    public boolean sensitiveData = true;
    public MaskState state = MaskState.HIDDEN;
    /** Where scaling of the mask is pinned vertically: 0 top, 1 bottom. */
    public float pivotYPercent = 0.5f;
    public float maskScale = 1.0f;

    public MaskedView(View contentView, MaskConfig config) {
        super(contentView.getContext());
        this.content = contentView;
        this.config = config;
        setClipChildren(false);
        setClipToPadding(false);
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        // The content sits where its mask does, by the config's gravity (a centred amount under its icon).
        FrameLayout.LayoutParams contentFrame = contentParams != null ? new FrameLayout.LayoutParams(contentParams) : new FrameLayout.LayoutParams(-2, -2);
        contentFrame.gravity = config.gravity;
        addView(contentView, contentFrame);
        CellGridView grid = new CellGridView(getContext());
        grid.setCols(config.cols);
        grid.setRows(config.rows);
        grid.setCellSize(config.cellSize);
        grid.setCornerRadius(config.cornerRadius);
        grid.setSkin(config.skin);
        grid.setAdaptive(config.adaptiveGrid && config.cols == 0);
        grid.rebuildGrid();
        FrameLayout.LayoutParams maskParams = new FrameLayout.LayoutParams(grid.adaptive ? -1 : -2, grid.adaptive ? -1 : -2, config.gravity);
        maskParams.setMarginEnd(config.endMargin);
        grid.setVisibility(View.GONE);
        grid.setAlpha(0.0f);
        addView(grid, maskParams);
        this.maskView = grid;
        update(false);
    }

    @Override
    public final View getContentView() {
        return this.content;
    }

    /**
     * Whether the content must be masked while balances are hidden.
     */
    public final void setSensitiveData(boolean sensitive) {
        this.sensitiveData = sensitive;
        update(false);
    }

    /**
     * Shows or hides the mask as the privacy setting asks.
     */
    public final void update(boolean animated) {
        boolean masked = this.sensitiveData && AccountIds.hideBalances;
        if (masked == (this.state == MaskState.SHOWING || this.state == MaskState.ANIMATING_IN)) {
            return;
        }
        if (animated && isAttachedToWindow()) {
            setMaskVisibleAnimated(masked);
        } else {
            setMaskVisible(masked);
        }
    }

    public final void setMaskVisible(boolean visible) {
        this.maskView.animate().cancel();
        this.content.animate().cancel();
        this.state = visible ? MaskState.SHOWING : MaskState.HIDDEN;
        this.maskView.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.maskView.setAlpha(visible ? 1.0f : 0.0f);
        this.maskView.setIntersecting(visible);
        // With protectContentLayoutSize the content keeps its place, so the container keeps its
        // size; otherwise the mask alone decides it.
        this.content.setVisibility(visible ? (this.config.protectContentLayoutSize || this.maskView.adaptive ? View.INVISIBLE : View.GONE) : View.VISIBLE);
        this.content.setAlpha(visible ? 0.0f : 1.0f);
    }

    public final void setMaskVisibleAnimated(boolean visible) {
        this.state = visible ? MaskState.ANIMATING_IN : MaskState.ANIMATING_OUT;
        this.maskView.setVisibility(View.VISIBLE);
        this.maskView.setIntersecting(true);
        this.content.setVisibility(View.VISIBLE);
        this.content.animate().alpha(visible ? 0.0f : 1.0f).setDuration(FADE_DURATION).start();
        this.maskView.animate().alpha(visible ? 1.0f : 0.0f).setDuration(FADE_DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                MaskedView.this.maskView.animate().setListener(null);
                if (MaskedView.this.state == (visible ? MaskState.ANIMATING_IN : MaskState.ANIMATING_OUT)) {
                    setMaskVisible(visible);
                }
            }
        }).start();
    }

    public final void setMaskPivotYPercent(float percent) {
        this.pivotYPercent = percent;
        if (this.maskView.getHeight() == 0) {
            // Applied again once the mask is laid out (a mask that is never laid out waits, rather
            // than posting itself again without end).
            this.maskView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    v.removeOnLayoutChangeListener(this);
                    post(new DelayedRunner(MaskedView.this, 0));
                }
            });
            return;
        }
        this.maskView.setPivotY(this.maskView.getHeight() * percent);
    }

    /** Gives the mask a fixed number of columns and rebuilds its cells. */
    public final void setMaskCols(int cols) {
        if (this.maskView.cols == cols) return;
        this.maskView.setCols(cols);
        this.maskView.setAdaptive(false);
        if (this.maskView.rebuildGrid()) {
            this.maskView.requestLayout();
        }
        this.maskView.invalidate();
    }

    public final void setMaskScale(float scale) {
        this.maskScale = scale;
        this.maskView.setScaleX(scale);
        this.maskView.setScaleY(scale);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        update(false);
    }
}
