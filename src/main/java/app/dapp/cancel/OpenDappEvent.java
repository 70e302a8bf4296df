/*
 * Event asking the screen to open a dapp url in the browser; equality and hash depend on the url
 * alone.
 */
package app.dapp.cancel;

import app.camera.LogFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class OpenDappEvent
extends DappEvent {
    public final String url;

    public OpenDappEvent(String string) {
        this.url = string;
    }

    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof OpenDappEvent)) {
            return false;
        }
        object = (OpenDappEvent)object;
        if (Intrinsics.areEqual(this.url, ((OpenDappEvent)object).url)) return true;
        return false;
    }

    public final int hashCode() {
        return this.url.hashCode();
    }

    public final String toString() {
        // The text label is OpenDappInBrowser rather than the class name, so logs show that name.
        StringBuilder stringBuilder = new StringBuilder("OpenDappInBrowser(url=");
        return LogFormatter.appendClosing(stringBuilder, this.url, ')');
    }
}
