package screens;

import androidx.fragment.app.Fragment;

/**
 * A fragment that shows a {@link ContentFragment} with an entrance animation; DispatchTask kind 4
 * starts the animation once the content is laid out.
 */
public class HostFragment extends Fragment {
    /** Set when the entrance animation has been started. */
    public boolean animationStarted;
}
