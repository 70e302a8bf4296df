/*
 * An immutable value holding the layout settings for a row of chain icons and addresses: two
 * ChainStyle variants, sizes and margins of the chain, prefix and postfix icons, icon resources, a
 * delimiter and its width. copy builds a variant that can replace five of the fields, with a bit
 * mask choosing which ones keep their old value. equals, hashCode and toString all cover the same
 * fourteen fields, so two Styles are equal only when every setting matches.
 */
package app.ui3;

import android.util.Size;

import app.camera.LogFormatter;
import app.display.ColorMath;

import java.util.List;
import java.util.Map;

public final class Style {
   public final ChainStyle singleChainStyle;
   public final ChainStyle multipleChainStyle;
   public final int maxVisibleAddresses;
   public final int chainIconSize;
   public final int prefixIconSize;
   public final int prefixIconMargin;
   public final Size postfixIconSize;
   public final int postfixIconMargin;
   public final Map chainIconResMap;
   public final boolean tintChainIcon;
   public final List prefixIconResList;
   public final List postfixIconResList;
   public final String delimiter;
   public final int delimiterWidth;

   /**
    * Stores every reference as given; the map and lists are not copied here.
    */
   public Style(ChainStyle singleChainStyle, ChainStyle multipleChainStyle, int maxVisibleAddresses, int chainIconSize, int prefixIconSize, int prefixIconMargin, Size postfixIconSize, int postfixIconMargin, Map chainIconResMap, boolean tintChainIcon, List prefixIconResList, List postfixIconResList, String delimiter, int delimiterWidth) {
      this.singleChainStyle = singleChainStyle;
      this.multipleChainStyle = multipleChainStyle;
      this.maxVisibleAddresses = maxVisibleAddresses;
      this.chainIconSize = chainIconSize;
      this.prefixIconSize = prefixIconSize;
      this.prefixIconMargin = prefixIconMargin;
      this.postfixIconSize = postfixIconSize;
      this.postfixIconMargin = postfixIconMargin;
      this.chainIconResMap = chainIconResMap;
      this.tintChainIcon = tintChainIcon;
      this.prefixIconResList = prefixIconResList;
      this.postfixIconResList = postfixIconResList;
      this.delimiter = delimiter;
      this.delimiterWidth = delimiterWidth;
   }

   // Each set bit in mask keeps the style's own value instead of the given argument.
   public static Style copy(Style style, int prefixIconMargin, Size postfixIconSize, int postfixIconMargin, List prefixIconResList, List postfixIconResList, int mask) {
      // Each mask bit matches a zero-based constructor parameter index: 0x20 is index 5
      // (prefixIconMargin), 0x40 is 6 (postfixIconSize), 0x80 is 7 (postfixIconMargin), 0x400 is
      // 10 (prefixIconResList) and 0x800 is 11 (postfixIconResList). For example, a mask of 0xE0
      // keeps both margins and the postfix size but takes the new lists.
      int newPrefixIconMargin = (mask & 0x20) != 0 ? style.prefixIconMargin : prefixIconMargin;
      Size newPostfixIconSize = (mask & 0x40) != 0 ? style.postfixIconSize : postfixIconSize;
      int newPostfixIconMargin = (mask & 0x80) != 0 ? style.postfixIconMargin : postfixIconMargin;
      List newPrefixIconResList = (mask & 0x400) != 0 ? style.prefixIconResList : prefixIconResList;
      List newPostfixIconResList = (mask & 0x800) != 0 ? style.postfixIconResList : postfixIconResList;

      // The remaining nine fields are always taken unchanged from style.
      return new Style(
         style.singleChainStyle,
         style.multipleChainStyle,
         style.maxVisibleAddresses,
         style.chainIconSize,
         style.prefixIconSize,
         newPrefixIconMargin,
         newPostfixIconSize,
         newPostfixIconMargin,
         style.chainIconResMap,
         style.tintChainIcon,
         newPrefixIconResList,
         newPostfixIconResList,
         style.delimiter,
         style.delimiterWidth
      );
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Style)) {
         return false;
      } else if (!this.singleChainStyle.equals(((Style)other).singleChainStyle)) {
         return false;
      } else if (!this.multipleChainStyle.equals(((Style)other).multipleChainStyle)) {
         return false;
      } else if (this.maxVisibleAddresses != ((Style)other).maxVisibleAddresses) {
         return false;
      } else if (this.chainIconSize != ((Style)other).chainIconSize) {
         return false;
      } else if (this.prefixIconSize != ((Style)other).prefixIconSize) {
         return false;
      } else if (this.prefixIconMargin != ((Style)other).prefixIconMargin) {
         return false;
      } else if (!this.postfixIconSize.equals(((Style)other).postfixIconSize)) {
         return false;
      } else if (this.postfixIconMargin != ((Style)other).postfixIconMargin) {
         return false;
      } else if (!this.chainIconResMap.equals(((Style)other).chainIconResMap)) {
         return false;
      } else if (this.tintChainIcon != ((Style)other).tintChainIcon) {
         return false;
      } else if (!this.prefixIconResList.equals(((Style)other).prefixIconResList)) {
         return false;
      } else if (!this.postfixIconResList.equals(((Style)other).postfixIconResList)) {
         return false;
      } else if (!this.delimiter.equals(((Style)other).delimiter)) {
         return false;
      } else {
         return this.delimiterWidth == ((Style)other).delimiterWidth;
      }
   }

   @Override
   public final int hashCode() {
      // Folds each field that equals compares into result, multiplying by 31 between steps;
      // delimiterWidth is added last, with no multiply after it.
      int result = this.singleChainStyle.hashCode() * 31;
      result = (this.multipleChainStyle.hashCode() + result) * 31;
      result = ColorMath.hashInt(this.maxVisibleAddresses, result, 31);
      result = ColorMath.hashInt(this.chainIconSize, result, 31);
      result = ColorMath.hashInt(this.prefixIconSize, result, 31);
      result = ColorMath.hashInt(this.prefixIconMargin, result, 31);
      result = (this.postfixIconSize.hashCode() + result) * 31;
      result = ColorMath.hashInt(this.postfixIconMargin, result, 31);
      result = ColorMath.hashBoolean((this.chainIconResMap.hashCode() + result) * 31, 31, this.tintChainIcon);
      result = LogFormatter.hashList(this.prefixIconResList, result, 31);
      result = LogFormatter.hashString(LogFormatter.hashList(this.postfixIconResList, result, 31), this.delimiter, 31);
      return Integer.hashCode(this.delimiterWidth) + result;
   }

   @Override
   public final String toString() {
      // Lists every field as name=value, in declaration order.
      StringBuilder append = (new StringBuilder("Style(singleChainStyle=")).append(this.singleChainStyle).append(", multipleChainStyle=").append(this.multipleChainStyle).append(", maxVisibleAddresses=").append(this.maxVisibleAddresses).append(", chainIconSize=").append(this.chainIconSize).append(", prefixIconSize=").append(this.prefixIconSize).append(", prefixIconMargin=").append(this.prefixIconMargin).append(", postfixIconSize=").append(this.postfixIconSize).append(", postfixIconMargin=").append(this.postfixIconMargin).append(", chainIconResMap=").append(this.chainIconResMap).append(", tintChainIcon=").append(this.tintChainIcon).append(", prefixIconResList=").append(this.prefixIconResList).append(", postfixIconResList=").append(this.postfixIconResList).append(", delimiter=").append(this.delimiter).append(", delimiterWidth=");
      return LogFormatter.closeString(append, this.delimiterWidth, ')');
   }
}
