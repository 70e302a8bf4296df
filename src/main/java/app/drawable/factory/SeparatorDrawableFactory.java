package app.drawable.factory;

import app.drawable.SeparatorDrawable;
import kotlin.jvm.functions.Function0;

/**
 * Lazy initializer that makes a separator background; kind 6 is the one of the theme selector
 * card (ThemeSelectorView).
 */
public final class SeparatorDrawableFactory implements Function0<Object> {
    public final int kind;

    public SeparatorDrawableFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new SeparatorDrawable();
    }
}
