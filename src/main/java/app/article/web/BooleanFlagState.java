/*
 * Immutable wrapper for one boolean, set once by the constructor and read through a final field.
 */
package app.article.web;

import app.core.AbstractPlaceholder;

/** Carries a single boolean flag. */
public final class BooleanFlagState extends AbstractPlaceholder {

    public final boolean flag;

    public BooleanFlagState(boolean flag) {
        this.flag = flag;
    }
}
