package views;

/**
 * A view whose visibility is changed through its own animation (or at once, when animated is
 * false).
 */
public interface VisibilityController {
    void setVisibility(int visibility, boolean animated);
}
