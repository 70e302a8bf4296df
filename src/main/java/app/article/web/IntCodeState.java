package app.article.web;

import app.core.AbstractPlaceholder;

/** Carries a single integer code. */
public final class IntCodeState extends AbstractPlaceholder {

    /**
     * Set once in the constructor and never changed afterwards.
     */
    public final int code;

    public IntCodeState(int code) {
        this.code = code;
    }
}
