package core;

/**
 * Where an avatar image comes from: a URL (app.chain.view.UrlModel), a drawable resource
 * (ResIdModel) or nothing (EmptyImageModel).
 */
public abstract class ImageSource {
}
