// Stand-in for MPAndroidChart, which Maven Central does not serve: only what this project calls.
package com.github.mikephil.charting.animation;

/** The phase of the chart's entry animation; the stand-in does not animate, so the phase stays 1. */
public class ChartAnimator {
    protected float mPhaseX = 1f;

    public float getPhaseX() {
        return mPhaseX;
    }
}
