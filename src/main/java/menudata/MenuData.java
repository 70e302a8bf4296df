package menudata;

/**
 * The menu a row opens when tapped; a row without one ignores the tap.
 */
public final class MenuData {
}
