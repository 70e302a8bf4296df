/*
 * Abstract base that passes zero and null to its superclass constructor and adds only a
 * DEFAULT_MODE constant of zero.
 */
package app.core;

import base.BaseImpl;

public abstract class BaseWithDefault extends BaseImpl implements ServiceContract {
    public static final int DEFAULT_MODE = 0;

    protected BaseWithDefault() {
        super(0, null);
    }
}
