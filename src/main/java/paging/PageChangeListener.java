package paging;

/** Told when the page shown in a segmented pager changes, while it scrolls or after a selection. */
public interface PageChangeListener {
    void onPageChanged();
}
