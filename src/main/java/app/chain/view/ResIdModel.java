/*
 * An image source naming an int resource id; two sources are equal when their ids match, the hash
 * is the id itself via Integer.hashCode, and toString gives "Res(res=<id>)".
 */
package app.chain.view;

import core.ImageSource;

import app.camera.LogFormatter;

public final class ResIdModel extends ImageSource {
    public final int resId;

    public ResIdModel(int resId) {
        this.resId = resId;
    }

    @Override
    public final boolean equals(Object a) {
        if (this == a) return true;
        if (!(a instanceof ResIdModel)) return false;
        ResIdModel resIdModel = (ResIdModel) a;
        return this.resId == resIdModel.resId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.resId);
    }

    @Override
    public final String toString() {
        return LogFormatter.appendIntAndChar(new StringBuilder("Res(res="), this.resId, ')');
    }
}
