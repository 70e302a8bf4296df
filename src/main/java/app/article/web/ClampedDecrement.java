package app.article.web;

import java.util.function.IntUnaryOperator;

/** Decrements by one, never going below zero. */
public final class ClampedDecrement implements IntUnaryOperator {

    @Override
    public final int applyAsInt(int value) {
        // Zero and negative inputs both yield 0, so 5 gives 4, -3 gives 0.
        if (value > 0) {
            return value - 1;
        }
        return 0;
    }
}
