package pages;

/** A page of a pager that can read its content again. */
public interface PageFragment {
    void reload();
}
