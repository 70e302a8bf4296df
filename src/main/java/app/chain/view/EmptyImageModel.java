package app.chain.view;

import core.ImageSource;

/**
 * No image: only the placeholder is shown.
 */
public final class EmptyImageModel extends ImageSource {
    public static final EmptyImageModel INSTANCE = new EmptyImageModel();

    private EmptyImageModel() {
    }

    @Override
    public final String toString() {
        return "Empty";
    }
}
