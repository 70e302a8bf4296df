package app.actions;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import app.db.MultiRoleHolder;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Accessibility page action of a pager, chosen by kind: kind 26 goes to the previous page, any
 * other kind to the next one. The pager is the holder's fourth slot.
 */
public final class IndexedAction implements AccessibilityViewCommand {
    public final int kind;
    public final MultiRoleHolder holder;

    public IndexedAction(int kind, MultiRoleHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        ViewPager2 pager = (ViewPager2) holder.fourth;
        int target = kind == 26 ? pager.getCurrentItem() - 1 : pager.getCurrentItem() + 1;
        pager.setCurrentItem(target, true);
        return true;
    }
}
