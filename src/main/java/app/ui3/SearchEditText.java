/*
 * A single-line search field that draws a leading search icon and a trailing clear button, made of
 * a tinted circle with an untinted cross on top, over the text that BaseEditText renders.
 * onMeasure places the icons and the 48dp clear area. onDraw paints the icons from the current
 * values in viewProperties. setProgress recomputes both the inherited animValueSet and
 * viewProperties from their source and target states. Padding reserves room for the icons: 44 or
 * 16 on the left, depending on searchIconFixed, and 48 on the right.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.tonorganizationae.wallet.R;

import actions.TouchAction;
import app.camera.LogFormatter;
import compat.TabStyles;
import app.core2.MathUtils;
import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;
import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;
import app.core.DensityUtils;
import app.core.ResourceDrawables;
import app.core.ViewUtils;

public class SearchEditText extends BaseEditText {
   public final Drawable searchIcon;
   public final Drawable clearIcon;
   public final Drawable clearCrossIcon;
   /**
    * A 48dp-square area at the right edge, aligned to the top, set in onMeasure; onDraw uses its
    * center as the pivot when scaling the clear button.
    */
   public final RectF iconBounds;
   /**
    * onDraw reads only current; source and target are the endpoints that setProgress blends.
    */
   public ViewPropertiesStateSet viewProperties = new ViewPropertiesStateSet(
      new ViewPropertiesState(7), new ViewPropertiesState(7), new ViewPropertiesState(7)
   );
   public boolean searchIconFixed;

   public SearchEditText(Context context) {
      super(context);
      Drawable loadedSearchIcon = ResourceDrawables.load(context, R.drawable.ic_search_24);
      ColorRole iconRole = ColorRole.SecondaryText;
      Drawable tintedClearIcon = null;
      Drawable tintedSearchIcon;
      // mutate gives this drawable its own state, so setTint does not recolor other drawables
      // loaded from the same resource.
      if (loadedSearchIcon != null && (tintedSearchIcon = loadedSearchIcon.mutate()) != null) {
         tintedSearchIcon.setTint(ColorResolver.resolve(iconRole));
      } else {
         tintedSearchIcon = null;
      }

      this.searchIcon = tintedSearchIcon;
      this.iconBounds = new RectF();
      Drawable loadedClearIcon = ResourceDrawables.load(context, R.drawable.ic_clear_24_circle);
      if (loadedClearIcon != null && (tintedClearIcon = loadedClearIcon.mutate()) != null) {
         tintedClearIcon.setTint(ColorResolver.resolve(iconRole));
      }

      this.clearIcon = tintedClearIcon;
      this.clearCrossIcon = ResourceDrawables.load(context, R.drawable.ic_clear_24_cross);
      // searchIconFixed is still false during construction, so the left padding starts at 16.
      ViewUtils.setPadding(this, this.searchIconFixed ? 44 : 16, 0, 48, 0);
      this.setTypeface(FontLoader.getTypeface(FontWeight.Regular));
      this.setSingleLine(true);
      this.setHorizontalFadingEdgeEnabled(true);
      this.setFloatingHintGravity(17);
      // Unit 2 is TypedValue.COMPLEX_UNIT_SP.
      this.setTextSize(2, FontLoader.scaled(16.0F));
      if (Build.VERSION.SDK_INT >= 34) {
         TabStyles.apply(this);
      }

      this.setOnTouchListener(new TouchAction(1, this));
      this.refresh();
   }

   @Override
   public final void refresh() {
      this.setHintTextColor(ThemeColors.getColor(ColorRole.SecondaryText));
      this.setTextColor(ThemeColors.getColor(ColorRole.PrimaryText));
   }

   // Moves the current animation values from source towards target.
   @Override
   public final void setProgress(float progress) {
      AnimValueSet animValues = this.animValueSet;
      AnimValues current = animValues.current;
      AnimValues source = animValues.source;
      float sourceAlpha = source.alpha;
      AnimValues target = animValues.target;
      // Each current field is rebuilt from its source value, its target value and progress alone,
      // so a given progress always gives the same frame, whatever calls came before.
      current.alpha = LogFormatter.lerp(target.alpha, sourceAlpha, progress, sourceAlpha);
      float sourceOffset = source.offset;
      current.offset = LogFormatter.lerp(target.offset, sourceOffset, progress, sourceOffset);
      this.invalidate();
      ViewPropertiesStateSet properties = this.viewProperties;
      ViewPropertiesState currentProperties = properties.current;
      ViewPropertiesState sourceProperties = properties.source;
      float sourceIconAlpha = sourceProperties.iconAlpha;
      ViewPropertiesState targetProperties = properties.target;
      currentProperties.iconAlpha = LogFormatter.lerp(targetProperties.iconAlpha, sourceIconAlpha, progress, sourceIconAlpha);
      float sourceTranslation = sourceProperties.iconTranslationX;
      currentProperties.iconTranslationX = LogFormatter.lerp(targetProperties.iconTranslationX, sourceTranslation, progress, sourceTranslation);
      float sourceScale = sourceProperties.clearIconScale;
      currentProperties.clearIconScale = LogFormatter.lerp(targetProperties.clearIconScale, sourceScale, progress, sourceScale);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      RectF iconBounds = this.iconBounds;
      super.onDraw(canvas);
      ViewPropertiesState properties = this.viewProperties.current;
      int saveCount = canvas.save();
      try {
         // An iconTranslationX of 1 shifts the icon 36dp to the left. Adding scrollX cancels the
         // horizontal scroll of the text, so the icon stays in place while long text scrolls.
         canvas.translate(-properties.iconTranslationX * DensityUtils.dp(36) + this.getScrollX(), 0.0F);
         Drawable icon = this.searchIcon;
         if (icon != null) {
            // Maps an alpha of 0..1 onto the drawable's 0..255 range.
            icon.setAlpha(MathUtils.round(properties.iconAlpha * 255));
            icon.draw(canvas);
         }
      } finally {
         // The restore runs in finally, so an exception while drawing cannot leave the canvas
         // translated for the clear-button pass.
         canvas.restoreToCount(saveCount);
      }

      int clearSaveCount = canvas.save();
      try {
         canvas.translate(this.getScrollX(), 0.0F);
         float scale = properties.clearIconScale;
         // Scaling around the center of the clear area makes the button grow and shrink in place.
         canvas.scale(scale, scale, iconBounds.centerX(), iconBounds.centerY());
         // Below a scale of 0.01 the button is skipped entirely.
         if (properties.clearIconScale > 0.01F) {
            Drawable clear = this.clearIcon;
            if (clear != null) {
               clear.draw(canvas);
            }

            Drawable cross = this.clearCrossIcon;
            if (cross != null) {
               cross.draw(canvas);
            }
         }
      } finally {
         canvas.restoreToCount(clearSaveCount);
      }
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int searchLeft = DensityUtils.dp(12);
      // Centers the 24dp icon vertically, 12dp in from the left.
      int searchTop = this.getMeasuredHeight() / 2 - DensityUtils.dp(12);
      Drawable icon = this.searchIcon;
      if (icon != null) {
         icon.setBounds(searchLeft, searchTop, DensityUtils.dp(24) + searchLeft, DensityUtils.dp(24) + searchTop);
      }

      // Example: on a 360dp-wide field the clear area spans 312 to 360 horizontally and 0 to 48
      // vertically, and both clear drawables sit at 324 to 348 by 12 to 36, centered in it.
      float left = (float)this.getMeasuredWidth() - DensityUtils.dpF(48.0F);
      float right = (float)this.getMeasuredWidth();
      float bottom = DensityUtils.dpF(48.0F);
      RectF iconBounds = this.iconBounds;
      iconBounds.set(left, 0.0F, right, bottom);
      int roundedLeft = MathUtils.round(iconBounds.left);
      int clearLeft = DensityUtils.dp(12) + roundedLeft;
      int roundedTop = MathUtils.round(iconBounds.top);
      int clearTop = DensityUtils.dp(12) + roundedTop;
      Drawable clear = this.clearIcon;
      if (clear != null) {
         clear.setBounds(clearLeft, clearTop, DensityUtils.dp(24) + clearLeft, DensityUtils.dp(24) + clearTop);
      }

      Drawable cross = this.clearCrossIcon;
      if (cross != null) {
         cross.setBounds(clearLeft, clearTop, DensityUtils.dp(24) + clearLeft, DensityUtils.dp(24) + clearTop);
      }
   }

   public final void setSearchIconFixed(boolean value) {
      if (this.searchIconFixed != value) {
         this.searchIconFixed = value;
         // Padding changes only when the flag actually flips.
         ViewUtils.setPadding(this, value ? 44 : 16, 0, 48, 0);
         this.invalidate();
      }
   }

   public final void setTextKeepCursor(String newText) {
      // The selection is saved before setText, because setText replaces it.
      int start = this.getSelectionStart();
      int end = this.getSelectionEnd();
      this.setText(newText);
      // A negative start or end means no selection to restore. Otherwise both ends are clamped to
      // the new length; for example, 5..8 on new text of length 6 becomes 5..6.
      if (start >= 0 && end >= 0) {
         CharSequence text = this.getText();
         int length;
         if (text != null) {
            length = text.length();
         } else {
            length = 0;
         }

         if (start > length) {
            start = length;
         }

         if (end > length) {
            end = length;
         }

         this.setSelection(start, end);
      }

   }
}
