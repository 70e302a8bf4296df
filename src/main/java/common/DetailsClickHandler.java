package common;

/**
 * Told when a details button is tapped.
 */
public interface DetailsClickHandler {
    void onClick();
}
