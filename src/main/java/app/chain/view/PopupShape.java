package app.chain.view;

/**
 * What an avatar shows while it has no image: a colour (ColorModel), initials (InitialsModel) or
 * the default colour (DefaultPlaceholder).
 */
public abstract class PopupShape {
}
