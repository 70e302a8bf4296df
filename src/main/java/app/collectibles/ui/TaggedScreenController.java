package app.collectibles.ui;

/**
 * A screen that names the part of the app it shows, for ScreenTagResolver: the collectibles
 * screens tell which tab of NFTs they show.
 */
public interface TaggedScreenController {
    String getScreenTag();
}
