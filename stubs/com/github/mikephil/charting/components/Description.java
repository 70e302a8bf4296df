// Stand-in for MPAndroidChart, which Maven Central does not serve: only what this project calls.
package com.github.mikephil.charting.components;

/** The chart's description text (drawn by nothing here; it can only be turned off). */
public class Description extends ComponentBase {
}
