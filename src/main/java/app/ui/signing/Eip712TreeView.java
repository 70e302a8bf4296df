/*
 * Renders an EIP-712 typed-data message as a nested vertical tree of labels and selectable text.
 * renderValue dispatches on the type string in this order: array types go to renderList, struct
 * types found in the types map become labelled field rows, and atomic types become text. Untyped
 * maps and lists fall back to sorted-key rows or indexed rows. Every text view is recorded as it
 * is created, so applyTheme can recolor the whole tree later.
 */
package app.ui.signing;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.torrerel.air.walletcore.moshi.MSignDataPayload$SignDataPayloadEip712;

import app.core.DensityUtils;

import app.ui3.BaseView;
import app.ui3.ThemeAware;

import app.wallet.ui2.FontWeight;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import kotlin.jvm.internal.Intrinsics;

public final class Eip712TreeView extends LinearLayout implements ThemeAware {
  /**
   * These lists only grow. createValueView adds to primaryTexts and createLabel adds to
   * secondaryTexts, and applyTheme walks both.
   */
  public final ArrayList primaryTexts = new ArrayList();
  public final ArrayList secondaryTexts = new ArrayList();

  public Eip712TreeView(Context context, Map message, String primaryType, Map types) {
    super(context);
    setOrientation(1);
    // The root is rendered at depth 0 from the message under primaryType; its children are
    // rendered at increasing depth.
    LinearLayout valueView = renderValue(message, primaryType, types, 0);
    addView(valueView);
    applyTheme();
  }

  /**
   * Reuses the child's LinearLayout params if it has them, otherwise full width and wrap height.
   * topMargin is given in dp and converted here.
   */
  public static void addWithTopMargin(LinearLayout parent, View child, int topMargin) {
    ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
    LinearLayout.LayoutParams layoutParams2 = layoutParams instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) layoutParams : null;
    if (layoutParams2 == null) {
      layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
    }
    layoutParams2.topMargin = DensityUtils.dpToPx(topMargin);
    child.setLayoutParams(layoutParams2);
    parent.addView(child);
  }

  /**
   * An empty suffix counts as valid, so bare "uint" and "int" are atomic. Otherwise the suffix
   * must be all digits and parse to 0..999. For example, "256" passes, while "1000" and "8a" fail.
   * A digit run too long for int parses to null and fails.
   */
  public static boolean isSmallIntegerString(String value) {
    if (value.length() == 0) {
      return true;
    }
    int i = 0;
    while (true) {
      if (i >= value.length()) {
        Integer parsed = StringsKt.toIntOrNull(value);
        if (parsed == null) {
          return false;
        }
        int intValue = parsed.intValue();
        return intValue >= 0 && intValue < 1000;
      } else if (!Character.isDigit(value.charAt(i))) {
        return false;
      } else {
        i++;
      }
    }
  }

  public static String toJsonString(Object obj) {
    String value;
    try {
      if (obj instanceof Map) {
        Iterable entries = ((Map) obj).entrySet();
        // Keys are turned into strings so that JSONObject accepts any map; the capacity is never
        // below 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
        LinkedHashMap result = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Map.Entry<?, ?> entry : (Iterable<Map.Entry<?, ?>>) entries) {
          result.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        // Maps and lists are pretty-printed with a 2-space indent. Any exception while building
        // the JSON falls back to String.valueOf.
        value = new JSONObject(result).toString(2);
      } else if (obj instanceof List) {
        value = new JSONArray((Collection<?>) (List) obj).toString(2);
      } else {
        Object wrapped = JSONObject.wrap(obj);
        if (wrapped != null) {
          value = wrapped.toString();
          if (value == null) {
            value = String.valueOf(obj);
          }
        } else {
          value = String.valueOf(obj);
        }
      }
      Intrinsics.checkNotNull(value);
      return value;
    } catch (Throwable unused) {
      return String.valueOf(obj);
    }
  }

  public static String valueToString(Object obj) {
    if (obj == null) {
      return "";
    }
    if (obj instanceof String) {
      return (String) obj;
    }
    if (obj instanceof Boolean) {
      return String.valueOf(((Boolean) obj).booleanValue());
    }
    if (obj instanceof Double) {
      double doubleValue = ((Number) obj).doubleValue();
      // NaN and infinities fail this check and print as "NaN"/"Infinity".
      if (Math.abs(doubleValue) <= Double.MAX_VALUE) {
        BigDecimal noZeros = new BigDecimal(doubleValue);
        // Whole-number doubles print without a fraction: 3.0 gives "3" and 1e20 gives all twenty
        // digits, while 2.5 keeps "2.5". Zero takes the signum branch and prints "0".
        if ((noZeros.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : noZeros.stripTrailingZeros()).scale() <= 0) {
          String string = noZeros.toBigInteger().toString();
          Intrinsics.checkNotNull(string);
          return string;
        }
        return String.valueOf(doubleValue);
      }
      return String.valueOf(doubleValue);
    }
    if (obj instanceof Number) {
      return obj.toString();
    }
    if (obj instanceof Map) {
      return toJsonString(obj);
    }
    return obj instanceof List ? toJsonString(obj) : obj.toString();
  }

  @Override // app.ui3.ThemeAware
  public final void applyTheme() {
    // Colors are resolved on each call, so a theme switch recolors every recorded view.
    Iterator it = this.primaryTexts.iterator();
    while (it.hasNext()) {
      BaseView baseView = (BaseView) ((TextView) it.next());
      List list = ThemeColors.colors;
      baseView.setTextColor(ColorResolver.resolve(ColorRole.PrimaryText));
    }
    Iterator it2 = this.secondaryTexts.iterator();
    while (it2.hasNext()) {
      BaseView baseView2 = (BaseView) ((TextView) it2.next());
      List list2 = ThemeColors.colors;
      baseView2.setTextColor(ColorResolver.resolve(ColorRole.SecondaryText));
    }
  }

  public final LinearLayout createContainer() {
    LinearLayout linearLayout = new LinearLayout(getContext());
    linearLayout.setOrientation(1);
    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    return linearLayout;
  }

  /**
   * The value text is selectable with link handling and is colored on creation, so it looks right
   * before any applyTheme call.
   */
  public final LinearLayout createValueView(String text) {
    Context context = getContext();
    LinearLayout linearLayout = new LinearLayout(context);
    linearLayout.setOrientation(1);
    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    Context context2 = getContext();
    Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
    BaseView baseView = new BaseView(context2);
    baseView.setFont(16.0f, FontWeight.Medium);
    baseView.setLineHeight(2, 20.0f);
    baseView.setGravity(8388611);
    baseView.setTextIsSelectable(true);
    baseView.setMovementMethod(LinkMovementMethod.getInstance());
    baseView.setText(text);
    baseView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    this.primaryTexts.add(baseView);
    List list = ThemeColors.colors;
    baseView.setTextColor(ColorResolver.resolve(ColorRole.PrimaryText));
    linearLayout.addView(baseView);
    return linearLayout;
  }

  /**
   * Each row is a "[i]" label with a 6dp end gap, then the value, which takes the remaining width
   * through weight 1. Rows after the first get an 8dp top margin. An empty list yields an empty
   * container.
   */
  public final LinearLayout renderList(List items, String elementType, Map types, int depth) {
    LinearLayout createContainer = createContainer();
    int index = 0;
    for (Object item : items) {
      int nextIndex = index + 1;
      if (index < 0) {
        CollectionsKt.throwIndexOverflow();
        throw null;
      }
      LinearLayout linearLayout = new LinearLayout(getContext());
      linearLayout.setOrientation(0);
      linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
      StringBuilder sb = new StringBuilder("[");
      sb.append(index);
      sb.append(']');
      View createLabel = createLabel(sb.toString());
      LinearLayout.LayoutParams linearLayout_params = new LinearLayout.LayoutParams(-2, -2);
      linearLayout_params.setMarginEnd(DensityUtils.dpToPx(6));
      createLabel.setLayoutParams(linearLayout_params);
      linearLayout.addView(createLabel);
      View renderValue = renderValue(item, elementType, types, depth + 1);
      renderValue.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
      linearLayout.addView(renderValue);
      // Element values are rendered one level deeper, so long nested arrays still reach the depth
      // cap.
      addWithTopMargin(createContainer, linearLayout, index == 0 ? 0 : 8);
      index = nextIndex;
    }
    return createContainer;
  }

  public final LinearLayout renderValue(Object value, String type, Map types, int depth) {
    // Past 32 levels, the value is shown as a flat string, with maps and lists as JSON, so
    // recursion stays bounded.
    if (depth > 32) {
      return createValueView(valueToString(value));
    }
    // Array types ("T[]" or "T[n]") are rendered as indexed lists of the element type.
    String elementType = null;
    List list = null;
    if (type != null && StringsKt.endsWith(type, "]", false)) {
      // The suffix between the last '[' and the final ']' must be empty or digits. "uint256[3]"
      // gives element "uint256", "Person[]" gives "Person", and "a[x]" is not an array.
      // "uint8[2][]" peels one level and recurses to "uint8[2]".
      int bracketIndex = StringsKt.lastIndexOf(type, '[', StringsKt.getLastIndex(type), false);
      if (bracketIndex != -1) {
        String arrayLength = type.substring(bracketIndex + 1, type.length() - 1);
        Intrinsics.checkNotNullExpressionValue(arrayLength, "substring(...)");
        boolean isArray = true;
        if (arrayLength.length() > 0) {
          for (int i2 = 0; i2 < arrayLength.length(); i2++) {
            if (!Character.isDigit(arrayLength.charAt(i2))) {
              isArray = false;
              break;
            }
          }
        }
        if (isArray) {
          String baseType = type.substring(0, bracketIndex);
          Intrinsics.checkNotNullExpressionValue(baseType, "substring(...)");
          elementType = baseType;
        }
      }
    }
    if (elementType != null) {
      if (value instanceof List) {
        list = (List) value;
      }
      if (list == null) {
        // A non-list value under an array type renders as an empty list, not as text.
        list = CollectionsKt.emptyList();
      }
      return renderList(list, elementType, types, depth);
    }
    List fields = type != null ? (List) types.get(type) : null;
    Map struct = value instanceof Map ? (Map) value : null;
    // A struct needs a non-empty field list in types and a Map value. Otherwise the code falls
    // through to the atomic and untyped checks.
    if (fields != null && !fields.isEmpty() && struct != null) {
      LinearLayout createContainer = createContainer();
      // Indentation grows 10dp per depth level and stops at 4 levels, which is 40dp.
      createContainer.setPadding(DensityUtils.dpToPx(Math.min(depth, 4) * 10), 0, 0, 0);
      int index = 0;
      for (Object fieldObj : fields) {
        int nextIndex = index + 1;
        if (index < 0) {
          CollectionsKt.throwIndexOverflow();
          throw null;
        }
        MSignDataPayload$SignDataPayloadEip712.TypeField typeField = (MSignDataPayload$SignDataPayloadEip712.TypeField) fieldObj;
        String fieldName = typeField.getName();
        // Fields are shown in the declared type order. A field missing from the message renders as
        // null: empty text, or an empty list for array types.
        LinearLayout renderValue = renderValue(struct.get(fieldName), typeField.getType(), types, depth + 1);
        LinearLayout createContainer2 = createContainer();
        View createLabel = createLabel(fieldName);
        createLabel.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        addWithTopMargin(createContainer2, createLabel, 0);
        addWithTopMargin(createContainer2, renderValue, 4);
        addWithTopMargin(createContainer, createContainer2, index == 0 ? 0 : 10);
        index = nextIndex;
      }
      return createContainer;
    }
    // Atomic types (address, string, bool, bytes, bytesN, uintN, intN) are shown as plain text.
    if (type != null) {
      boolean isAtomic;
      switch (type) {
        case "address":
        case "string":
        case "bool":
        case "bytes":
          isAtomic = true;
          break;
        default:
          isAtomic = false;
          // bytesN needs an all-digit N with no leading zero in the range 1..32: "bytes32"
          // qualifies, but "bytes0", "bytes033" and "bytes33" do not.
          if (StringsKt.startsWith(type, "bytes", false)) {
            String size = type.substring(5);
            if (size.length() != 0) {
              boolean allDigits = true;
              for (int i2 = 0; i2 < size.length(); i2++) {
                if (!Character.isDigit(size.charAt(i2))) {
                  allDigits = false;
                  break;
                }
              }
              if (allDigits) {
                if (size.length() == 0) {
                  throw new NoSuchElementException("Char sequence is empty.");
                }
                if (size.charAt(0) != '0') {
                  Integer byteCount = StringsKt.toIntOrNull(size);
                  if (byteCount != null) {
                    int count = byteCount.intValue();
                    isAtomic = 1 <= count && count < 33;
                  }
                }
              }
            }
          } else if (StringsKt.startsWith(type, "uint", false)) {
            // Checked before the "int" prefix, so "uint…" never reaches that branch. "uint256"
            // passes, while "int1000" is not atomic.
            isAtomic = isSmallIntegerString(type.substring(4));
          } else if (StringsKt.startsWith(type, "int", false)) {
            isAtomic = isSmallIntegerString(type.substring(3));
          }
          break;
      }
      if (isAtomic) {
        return createValueView(valueToString(value));
      }
    }
    // Unknown or missing types end up here and are rendered by value shape alone.
    if (value != null) {
      if (value instanceof Map) {
        Map valueMap = (Map) value;
        LinearLayout createContainer3 = createContainer();
        createContainer3.setPadding(DensityUtils.dpToPx(Math.min(depth, 4) * 10), 0, 0, 0);
        int index = 0;
        // Keys are sorted and then cast to String, so this branch expects string keys. Child
        // values get a null type and stay untyped.
        for (Object keyObj : CollectionsKt.sorted(valueMap.keySet())) {
          int nextIndex = index + 1;
          if (index < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
          }
          String key = (String) keyObj;
          LinearLayout renderValue2 = renderValue(valueMap.get(key), null, types, depth + 1);
          LinearLayout createContainer4 = createContainer();
          View createLabel2 = createLabel(key);
          createLabel2.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
          addWithTopMargin(createContainer4, createLabel2, 0);
          addWithTopMargin(createContainer4, renderValue2, 4);
          addWithTopMargin(createContainer3, createContainer4, index == 0 ? 0 : 10);
          index = nextIndex;
        }
        return createContainer3;
      } else if (value instanceof List) {
        return renderList((List) value, null, types, depth);
      } else {
        return createValueView(valueToString(value));
      }
    } else {
      // A null value shows as an empty text row.
      return createValueView("");
    }
  }

  /**
   * Labels are smaller than values and use the secondary color; they are recorded in
   * secondaryTexts for recoloring.
   */
  public final BaseView createLabel(String text) {
    Context context = getContext();
    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
    BaseView labelView = new BaseView(context);
    labelView.setFont(14.0f, FontWeight.Medium);
    labelView.setText(text);
    this.secondaryTexts.add(labelView);
    List list = ThemeColors.colors;
    labelView.setTextColor(ColorResolver.resolve(ColorRole.SecondaryText));
    return labelView;
  }
}
