package screens;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The content fragment a {@link HostFragment} animates in. Filling its group is posted as a task
 * (DispatchTask kind 5), which clears {@link #pendingTask} when it runs.
 */
public abstract class ContentFragment extends Fragment {
    /** The posted fill task that has not run yet; null when none is waiting. */
    public Runnable pendingTask;

    /** Fills the group with count entries (at least one). */
    public abstract void populate(ViewGroup group, int count);
}
