/*
 * An empty, full-width view of fixed height used as vertical spacing, 12dp unless a pixel height
 * is given.
 */
package app.ui.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.core.DensityUtils;

public final class SpacerView extends View {

  public SpacerView(Context context) {
    this(context, DensityUtils.toPx(12));
  }

  /**
   * `height` is in pixels, not dp.
   */
  public SpacerView(Context context, int height) {
    super(context);
    setLayoutParams(new ViewGroup.LayoutParams(-1, height));
  }
}
