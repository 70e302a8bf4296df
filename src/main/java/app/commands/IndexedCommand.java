package app.commands;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;

import app.db.MultiRoleHolder;

/**
 * Accessibility command chosen by kind: kind 24 moves the holder's pager (fourth slot) to the next
 * page. Other kinds carry no holder and do nothing.
 */
public final class IndexedCommand implements AccessibilityViewCommand {
    public final int kind;
    public final MultiRoleHolder holder;

    public IndexedCommand(int kind) {
        this(kind, null);
    }

    public IndexedCommand(int kind, MultiRoleHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        if (kind != 24 || holder == null) {
            return false;
        }
        ViewPager2 pager = (ViewPager2) holder.fourth;
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        return true;
    }
}
