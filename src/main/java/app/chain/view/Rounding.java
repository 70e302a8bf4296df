package app.chain.view;

/**
 * How an avatar's corners are rounded: RadiusModel (fixed radius), RadiusRatioModel (a share of
 * the size) or DefaultRounding (a circle).
 */
public abstract class Rounding {
}
