package app.ui.animation;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import app.gesture.GestureHandler;
import theme.ColorResolver;
import theme.ColorRole;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab strip of a segmented pager: one ArrowView per item in a horizontal list, with a rounded
 * indicator under the selected tab that follows the pager while it scrolls. A tap on another tab
 * goes to the listener (GestureHandler mode 4); a tap on the selected tab runs its onReselect.
 */
public class PagerController extends FrameLayout {

    /** One tab: its title and what a second tap on it does. */
    public static final class Item {
        public final String title;
        public Function1<? super ArrowView, Unit> onReselect;

        public Item(String title, Function1<? super ArrowView, Unit> onReselect) {
            this.title = title;
            this.onReselect = onReselect;
        }
    }

    /** Told of the tab the user picked. */
    public interface Listener {
        void onPageSelected(int index);
    }

    public final List<Item> items = new ArrayList<>();
    public Listener listener;
    public int selectedIndex;
    /** While set, taps on the tabs are consumed without effect. */
    public boolean isLocked;
    /** True between the user's touch down and up on the strip. */
    public boolean isDragging;
    public final RecyclerView recyclerView;
    public final View indicator;

    public PagerController(Context context) {
        super(context);
        this.indicator = new View(context);
        addView(this.indicator, new FrameLayout.LayoutParams(0, -1));
        this.recyclerView = new RecyclerView(context);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        this.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.recyclerView.setAdapter(new TabAdapter(this));
        GestureDetector detector = new GestureDetector(context, new GestureHandler(4, this));
        this.recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                int action = e.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    PagerController.this.isDragging = true;
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    PagerController.this.isDragging = false;
                }
                return detector.onTouchEvent(e);
            }
        });
        addView(this.recyclerView, new FrameLayout.LayoutParams(-1, -1));
        ViewExtensionsKt.setRoundedBackgroundWithOutline(this.indicator, ColorResolver.resolve(ColorRole.Background), DensityUtils.dpToPxF(16.0f), true);
    }

    public final RecyclerView recyclerOf() {
        return this.recyclerView;
    }

    public final void setItems(List<Item> newItems) {
        this.items.clear();
        this.items.addAll(newItems);
        this.recyclerView.getAdapter().notifyDataSetChanged();
        post(() -> updatePosition(this.selectedIndex, this.selectedIndex, this.selectedIndex, true, true));
    }

    /**
     * Moves the indicator to the pager's offset (page position plus fraction) between the tab at
     * position and the next one. When settled, targetIndex becomes the selected tab.
     */
    public final void updatePosition(int position, float offset, int targetIndex, boolean settled, boolean programmatic) {
        if (settled && this.selectedIndex != targetIndex) {
            this.selectedIndex = targetIndex;
            this.recyclerView.getAdapter().notifyDataSetChanged();
        }
        RecyclerView.LayoutManager manager = this.recyclerView.getLayoutManager();
        View from = manager != null ? manager.findViewByPosition(position) : null;
        if (from == null) {
            return;
        }
        View to = manager.findViewByPosition(position + 1);
        float fraction = Math.max(0.0f, Math.min(1.0f, offset - position));
        float x = from.getX();
        float width = from.getWidth();
        if (to != null) {
            x += (to.getX() - from.getX()) * fraction;
            width += (to.getWidth() - from.getWidth()) * fraction;
        }
        this.indicator.setTranslationX(x);
        ViewGroup.LayoutParams params = this.indicator.getLayoutParams();
        if (params.width != Math.round(width)) {
            params.width = Math.round(width);
            this.indicator.setLayoutParams(params);
        }
    }

    /** One ArrowView per item, the selected one in the tint colour. */
    public static final class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final PagerController owner;

        public TabAdapter(PagerController owner) {
            this.owner = owner;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ArrowView tab = new ArrowView(parent.getContext());
            int padding = DensityUtils.dpToPx(12);
            tab.setPadding(padding, 0, padding, 0);
            tab.setLayoutParams(new RecyclerView.LayoutParams(-2, -1));
            return new RecyclerView.ViewHolder(tab) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ArrowView tab = (ArrowView) holder.itemView;
            tab.titleLabel.setText(this.owner.items.get(position).title);
            tab.titleLabel.setTextColor(ColorResolver.resolve(position == this.owner.selectedIndex ? ColorRole.Tint : ColorRole.SecondaryText));
        }

        @Override
        public int getItemCount() {
            return this.owner.items.size();
        }
    }
}
