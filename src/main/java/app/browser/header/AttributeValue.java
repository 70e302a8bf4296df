/*
 * NftUiState subtype whose applyTheme is empty, so theme changes leave it alone.
 */
package app.browser.header;

import android.content.Context;

import app.ui3.NftUiState;

public final class AttributeValue
extends NftUiState {
    public AttributeValue(Context context) {
        super(context);
    }

    @Override
    public void applyTheme() {
    }
}
