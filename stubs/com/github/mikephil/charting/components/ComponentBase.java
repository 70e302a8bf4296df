// Stand-in for MPAndroidChart, which Maven Central does not serve: only what this project calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A part of the chart (axis, legend, description) that can be turned off and has a text colour. */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        this.mTextColor = color;
    }
}
