/*
 * An image source for a URL string. A null url is rejected at construction, which keeps hashCode
 * from meeting null. Equality and hash both follow the string, and toString gives
 * "Url(url=<url>)".
 */
package app.chain.view;

import core.ImageSource;

import kotlin.jvm.internal.Intrinsics;

import app.camera.LogFormatter;

public final class UrlModel extends ImageSource {
    public final String url;

    public UrlModel(String url) {
        super();
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
    }

    @Override
    public final boolean equals(Object a) {
        if (this == a) return true;
        if (!(a instanceof UrlModel)) return false;
        UrlModel urlModel = (UrlModel) a;
        return Intrinsics.areEqual(this.url, urlModel.url);
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return LogFormatter.appendStringAndChar(new StringBuilder("Url(url="), this.url, ')');
    }
}
