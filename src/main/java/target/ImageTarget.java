package target;

/**
 * A view that an image load listener reports to (app.chain.view.AvatarView or GestureImageView).
 */
public interface ImageTarget {
}
