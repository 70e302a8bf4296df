/*
 * Lays out an account's per-chain addresses or domains as one line of spanned text: optional
 * prefix icons, up to three chain chips with inline chain icons and shortened text, delimiters,
 * then optional postfix icons. bindAccount filters the account's chain map and hands it to
 * bindChains, which may add a testnet icon and sorts the entries. bindItems turns those entries
 * into DisplayData chips, applies the style's keep counts and requests layout. onMeasure applies
 * those counts again, shrinks trimmable chips until the text fits, and calls buildText, which also
 * records keyword highlight ranges and each chip's text range.
 */
package app.ui3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextPaint;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.torrerel.air.walletcore.models.MAccount;

import com.tonorganizationae.wallet.R;

import app.core.DensityUtils;
import app.core.DrawableUtils;
import app.core.MapUtilsKt;
import app.core.RangeUtils;
import app.core.ResourceDrawables;
import app.core.SpanTextUtils;

import app.core2.MathUtils;

import app.display.TextFormatUtils;
import app.display.TrimResult;

import app.gesture.GestureHandler;

import app.text.span.CenteredImageSpan;

import app.wallet.action.ActionDispatcher;

import activity.AccountValuationCache;
import activity.ChainKeys;

import chains.AccountTypes;

import chain.Chain;

import span.FixedWidthSpan;
import span.LetterSpacingSpan;

import theme.ColorRole;
import theme.ThemeColors;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlin.ranges.IntProgression;
import kotlin.collections.MapsKt;

/**
 * Limited to one line by the constructor, so text that is too wide is handled by shortening chip
 * text, not by wrapping.
 */
public final class AccountAddressView extends GradientTextView2 {
    /**
     * Preset layouts built once in the static block; each _EYE, _LEDGER and _LOCK variant is a
     * Style.copy of its base made with a one-icon list.
     */
    public static final Style DEFAULT;
    public static final Style DEFAULT_WITH_ARROWS;
    public static final Style SMALL;
    public static final Style COMPACT;
    public static final Style COMPACT_EYE;
    public static final Style COMPACT_LEDGER;
    public static final Style COMPACT_LOCK;
    public static final Style MEDIUM;
    public static final Style MEDIUM_EYE;
    public static final Style MEDIUM_LEDGER;
    public static final Style MEDIUM_LOCK;
    public static final Style LARGE;
    public static final Style LARGE_EYE;
    public static final Style LARGE_LEDGER;
    public static final Style LARGE_LOCK;

    /**
     * Measured text width plus horizontal padding, written by every onMeasure that has chips; when
     * the width mode is not EXACTLY, this value becomes the exact width passed to the base class.
     */
    public int contentWidth;
    /**
     * Mutated drawables keyed by resource id, filled by loadDrawable. Mutation keeps tinting and
     * resizing local to this view, but all spans in this view that use the same id share one
     * drawable instance.
     */
    public final LinkedHashMap drawableCache = new LinkedHashMap<>();

    /**
     * Current chips in display order. bindItems, trimItems and the shrink loop in onMeasure each
     * assign a new list here instead of editing the old one.
     */
    public List<DisplayData> chips;
    /**
     * Keyword whose matches buildText highlights; an empty string turns highlighting off.
     */
    public String filterText;
    /**
     * Chain-name and range pairs rewritten by each buildText call. The ranges are offsets into the
     * text from that call, so they match the text that onMeasure last set.
     */
    public Object segments;

    public final GestureDetector gestureDetector;
    /**
     * This class only ever clears this flag; when it is set, onTouchEvent consumes the UP or
     * CANCEL that ends the press.
     */
    public boolean pressHandled;

    /**
     * Long-press callback; while it is null, touch events bypass the gesture detector entirely.
     */
    public Function3 onLongPressChain;

    /**
     * Style from the last bind. buildText, trimItems and getDomainTrimAction all read it, so it
     * must be assigned before chips are trimmed, as bindItems does.
     */
    public Style style;

    static {
        Integer lockIcon = R.drawable.ic_wallet_lock;
        Integer ledgerIcon = R.drawable.ic_wallet_ledger;
        Integer eyeIcon = R.drawable.ic_wallet_eye;
        TrimMode keepTopLevelDomain = TrimMode.KEEP_TOP_LEVEL_DOMAIN;

        // Each size defines one ChainStyle for a single chip and another for several chips;
        // trimItems, buildText and getDomainTrimAction choose between them on each call from the
        // current chip count.
        ChainStyle defaultSingle = new ChainStyle(DensityUtils.dp(6), 12, 16, keepTopLevelDomain, 194);
        ChainStyle defaultMultiple = new ChainStyle(DensityUtils.dp(2), 6, 10, keepTopLevelDomain, 194);
        int defaultChainIconSize = DensityUtils.dp(16);
        int defaultPrefixIconSize = DensityUtils.dp(16);
        int defaultPrefixIconMargin = DensityUtils.dp(0);
        Size defaultPostfixIconSize = new Size(DensityUtils.dp(16), DensityUtils.dp(16));
        int defaultPostfixIconMargin = DensityUtils.dp(0);
        Iterable defaultChainTypes = AccountTypes.all();
        // Sizes the icon map for the number of chain types, with 16 as the floor; LinkedHashMap
        // keeps chain-type order.
        int defaultCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(defaultChainTypes, 10));
        int defaultMapSize = defaultCapacity < 16 ? 16 : defaultCapacity;
        Map defaultIcons = new LinkedHashMap<>(defaultMapSize);
        for (chains.Chain chainType : (Iterable<chains.Chain>) defaultChainTypes) {
            // The default style maps each chain name to its regular icon, while the smaller and
            // larger sizes below use inline icons.
            defaultIcons.put(chainType.name(), chainType.getIconRes());
        }
        List noIcons = CollectionsKt.emptyList();
        DEFAULT = new Style(defaultSingle, defaultMultiple, 2, defaultChainIconSize, defaultPrefixIconSize,
                defaultPrefixIconMargin, defaultPostfixIconSize, defaultPostfixIconMargin, defaultIcons, false,
                noIcons, noIcons, ", ", 0);
        int arrowsPrefixMargin = DensityUtils.dp(4);
        List arrowsIcon = MapUtilsKt.listOf(R.drawable.ic_arrows_14);
        // Derived from DEFAULT with a 4 dp value, a 7 by 14 dp size, 4.5 dp rounded to whole
        // pixels, and the arrows icon list placed in the slot after the one bindChains uses for
        // prefix icons.
        DEFAULT_WITH_ARROWS = Style.copy(DEFAULT, arrowsPrefixMargin,
                new Size(DensityUtils.dp(7), DensityUtils.dp(14)),
                MathUtils.roundToInt(DensityUtils.dpFloat(4.5F)), null, arrowsIcon, 14111);

        ChainStyle smallSingle = new ChainStyle(DensityUtils.dp(1), 8, 12, keepTopLevelDomain, 194);
        ChainStyle smallMultiple = new ChainStyle(DensityUtils.dp(1), 4, 5, TrimMode.SYMMETRIC, 194);
        int smallChainIconSize = DensityUtils.dp(9);
        int smallPrefixIconSize = DensityUtils.dp(12);
        int smallPrefixIconMargin = DensityUtils.dp(4);
        Size smallPostfixIconSize = new Size(DensityUtils.dp(12), DensityUtils.dp(12));
        int smallPostfixIconMargin = DensityUtils.dp(0);
        Iterable smallChainTypes = AccountTypes.all();
        int smallCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(smallChainTypes, 10));
        int smallMapSize = smallCapacity < 16 ? 16 : smallCapacity;
        Map smallIcons = new LinkedHashMap<>(smallMapSize);
        for (chains.Chain chainType : (Iterable<chains.Chain>) smallChainTypes) {
            String name = chainType.name();
            Integer icon = chainType.getInlineIconRes();
            // A chain without an inline icon is still mapped, with resource id 0, rather than
            // being left out.
            smallIcons.put(name, icon != null ? icon.intValue() : 0);
        }
        int smallDelimiterWidth = DensityUtils.dp(2);
        SMALL = new Style(smallSingle, smallMultiple, 1, smallChainIconSize, smallPrefixIconSize,
                smallPrefixIconMargin, smallPostfixIconSize, smallPostfixIconMargin, smallIcons, true,
                noIcons, noIcons, "", smallDelimiterWidth);
        // COMPACT is the same instance as SMALL, not a copy.
        COMPACT = SMALL;
        // Uses the same call shape that bindChains uses when it supplies an extended prefix icon
        // list; here that list holds a single eye icon.
        COMPACT_EYE = Style.copy(COMPACT, 0, null, 0, MapUtilsKt.listOf(eyeIcon), null, 15359);
        COMPACT_LEDGER = Style.copy(COMPACT, 0, null, 0, MapUtilsKt.listOf(ledgerIcon), null, 15359);
        COMPACT_LOCK = Style.copy(COMPACT, 0, null, 0, MapUtilsKt.listOf(lockIcon), null, 15359);

        ChainStyle mediumSingle = new ChainStyle(DensityUtils.dp(2), 12, 100, keepTopLevelDomain, 194);
        ChainStyle mediumMultiple = new ChainStyle(DensityUtils.dp(2), 6, 10, keepTopLevelDomain, 130);
        int mediumChainIconSize = DensityUtils.dp(10);
        int mediumPrefixIconSize = DensityUtils.dp(12);
        int mediumPrefixIconMargin = DensityUtils.dp(4);
        Size mediumPostfixIconSize = new Size(DensityUtils.dp(12), DensityUtils.dp(12));
        int mediumPostfixIconMargin = DensityUtils.dp(0);
        Iterable mediumChainTypes = AccountTypes.all();
        int mediumCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(mediumChainTypes, 10));
        int mediumMapSize = mediumCapacity < 16 ? 16 : mediumCapacity;
        Map mediumIcons = new LinkedHashMap<>(mediumMapSize);
        for (chains.Chain chainType : (Iterable<chains.Chain>) mediumChainTypes) {
            String name = chainType.name();
            Integer icon = chainType.getInlineIconRes();
            mediumIcons.put(name, icon != null ? icon.intValue() : 0);
        }
        int mediumDelimiterWidth = DensityUtils.dp(3);
        MEDIUM = new Style(mediumSingle, mediumMultiple, 2, mediumChainIconSize, mediumPrefixIconSize,
                mediumPrefixIconMargin, mediumPostfixIconSize, mediumPostfixIconMargin, mediumIcons, true,
                noIcons, noIcons, ",", mediumDelimiterWidth);
        MEDIUM_EYE = Style.copy(MEDIUM, 0, null, 0, MapUtilsKt.listOf(eyeIcon), null, 15359);
        MEDIUM_LEDGER = Style.copy(MEDIUM, 0, null, 0, MapUtilsKt.listOf(ledgerIcon), null, 15359);
        MEDIUM_LOCK = Style.copy(MEDIUM, 0, null, 0, MapUtilsKt.listOf(lockIcon), null, 15359);

        ChainStyle largeSingle = new ChainStyle(MathUtils.roundToInt(DensityUtils.dpFloat(1.5F)), 12, 100, keepTopLevelDomain, 194);
        ChainStyle largeMultiple = new ChainStyle(MathUtils.roundToInt(DensityUtils.dpFloat(1.5F)), 6, 12, keepTopLevelDomain, 130);
        int largeChainIconSize = DensityUtils.dp(12);
        int largePrefixIconSize = DensityUtils.dp(16);
        int largePrefixIconMargin = DensityUtils.dp(5);
        // The large style gives postfix icons a zero size.
        Size largePostfixIconSize = new Size(0, 0);
        int largePostfixIconMargin = DensityUtils.dp(0);
        Iterable largeChainTypes = AccountTypes.all();
        int largeCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(largeChainTypes, 10));
        int largeMapSize = largeCapacity < 16 ? 16 : largeCapacity;
        Map largeIcons = new LinkedHashMap<>(largeMapSize);
        for (chains.Chain chainType : (Iterable<chains.Chain>) largeChainTypes) {
            String name = chainType.name();
            Integer icon = chainType.getInlineIconRes();
            largeIcons.put(name, icon != null ? icon.intValue() : 0);
        }
        int largeDelimiterWidth = DensityUtils.dp(4);
        LARGE = new Style(largeSingle, largeMultiple, 2, largeChainIconSize, largePrefixIconSize,
                largePrefixIconMargin, largePostfixIconSize, largePostfixIconMargin, largeIcons, true,
                noIcons, noIcons, ",", largeDelimiterWidth);
        LARGE_EYE = Style.copy(LARGE, 0, null, 0, MapUtilsKt.listOf(eyeIcon), null, 15359);
        LARGE_LEDGER = Style.copy(LARGE, 0, null, 0, MapUtilsKt.listOf(ledgerIcon), null, 15359);
        LARGE_LOCK = Style.copy(LARGE, 0, null, 0, MapUtilsKt.listOf(lockIcon), null, 15359);
    }

    // The same styles under the names the account rows and cards use.
    public static final Style DEFAULT_STYLE = DEFAULT;
    /**
     * These are aliases only; each name refers to the same instance as the preset it is assigned
     * from.
     */
    public static final Style SMALL_STYLE_BASE = SMALL;
    public static final Style SMALL_STYLE = COMPACT;
    public static final Style SMALL_EYE_STYLE = COMPACT_EYE;
    public static final Style SMALL_LEDGER_STYLE = COMPACT_LEDGER;
    public static final Style SMALL_LOCK_STYLE = COMPACT_LOCK;
    public static final Style MEDIUM_STYLE = MEDIUM;
    public static final Style MEDIUM_EYE_STYLE = MEDIUM_EYE;
    public static final Style MEDIUM_LEDGER_STYLE = MEDIUM_LEDGER;
    public static final Style LARGE_STYLE = LARGE;
    public static final Style LARGE_EYE_STYLE = LARGE_EYE;
    public static final Style LARGE_LEDGER_STYLE = LARGE_LEDGER;
    public static final Style LARGE_LOCK_STYLE = LARGE_LOCK;

    /** Each shown chip's chain name with the range of its text, in chip order. */
    public final List<Pair<String, IntRange>> getSegmentRanges() {
        return (List<Pair<String, IntRange>>) segments;
    }

    /**
     * Starts with no chips, an empty filter and DEFAULT, so onMeasure defers to the base class
     * until a bind supplies chips.
     */
    public AccountAddressView(Context context) {
        super(context);
        List empty = (List) (chips = CollectionsKt.emptyList());
        filterText = "";
        new SpannedString("");
        style = DEFAULT;
        segments = empty;
        // Gesture events are interpreted by a GestureHandler that receives this view.
        gestureDetector = new GestureDetector(context, new GestureHandler(3, this));
        setMaxLines(1);
        setHighlightColor(ThemeColors.get(ColorRole.Tint));
    }

    /**
     * Returns the domain trim function for the current chip count: one for KEEP_TOP_LEVEL_DOMAIN
     * and another for any other rule. trimItems and the shrink loop both call it, so a domain
     * keeps shrinking under the same rule that shaped its first trim.
     */
    private final Function2 getDomainTrimAction() {
        ChainStyle chainStyle;
        if (((List) chips).size() > 1) {
            chainStyle = style.multipleChainStyle;
        } else {
            chainStyle = style.singleChainStyle;
        }
        if (chainStyle.domainTrimRule == TrimMode.KEEP_TOP_LEVEL_DOMAIN) {
            return new ActionDispatcher(6);
        }
        return new ActionDispatcher(7);
    }

    /**
     * Binds one account, or clears the chips with an empty list when account is null; the keyword
     * passed on is always empty.
     */
    public static void bindAccount(
            AccountAddressView view, MAccount account, Style style) {
        view.getClass();
        Intrinsics.checkNotNullParameter(style, "style");
        if (account == null) {
            view.bindItems(CollectionsKt.emptyList(), style, "");
            return;
        }
        String label = account.network.label;
        Map addresses = account.byChain;
        AbstractMap map = new LinkedHashMap();
        // Drops each chain entry whose key ChainKeys.matches against the network label, and keeps
        // the rest in the map's iteration order.
        for (Map.Entry entry : (Set<Map.Entry>) addresses.entrySet()) {
            if (!ChainKeys.matches((String) entry.getKey(), label)) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        // The account id goes in as the label that bindChains uses to look up a valuation
        // breakdown for sorting.
        view.bindChains(account.network, account.accountId, map, style, "");
    }

    public final Function3 getOnLongPressChain() {
        return onLongPressChain;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no chips, measuring is left to the base class and no text is built.
        if (((List) this.chips).isEmpty()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Resets every chip to the style's keep counts, so each measure shrinks from the same
        // starting text and not from an earlier pass's result.
        trimItems();
        int paddingLeft = getPaddingLeft();
        int horizontalPadding = getPaddingRight() + paddingLeft;
        int specSize = View.MeasureSpec.getSize(widthMeasureSpec);
        Integer maxSize = specSize;
        // A spec size of 0, as UNSPECIFIED usually gives, is treated as no limit, i.e.
        // Integer.MAX_VALUE.
        if (specSize <= 0) {
            maxSize = null;
        }
        int maxWidth = maxSize != null ? maxSize.intValue() : Integer.MAX_VALUE;
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        Object current = this.chips;
        SpannedString text = buildText(filterText, (List) current);
        TextPaint paint = getPaint();
        Intrinsics.checkNotNullExpressionValue(paint, "getPaint(...)");
        float textWidth = SpanTextUtils.measureWidth(text, paint);
        // For example, a 300 px spec with 8 px padding on each side leaves 284 px for text.
        int availableWidth = maxWidth - horizontalPadding;
        boolean shrinking = true;
        // Shorten the shrinkable addresses by one character per pass until the text fits
        shrink:
        while (shrinking) {
            // The loop stops when the text fits or when no chip is still trimmable; otherwise each
            // trimmable chip loses one kept character per pass.
            if (!(textWidth <= availableWidth)) {
                Object items = this.chips;
                if (items == null || !((Collection) items).isEmpty()) {
                    Iterator iterator = ((Iterable) items).iterator();
                    while (iterator.hasNext()) {
                        if (((DisplayData) iterator.next()).canTrim) {
                            Object source = this.chips;
                            ArrayList shortened = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) source, 10));
                            for (Iterator chipIterator = ((Iterable) source).iterator(); chipIterator.hasNext();) {
                                DisplayData chip = (DisplayData) chipIterator.next();
                                if (chip.canTrim) {
                                    // keep counts down from the chip's last kept count; domains go
                                    // through the current domain trim function and all other text
                                    // goes through trimToLength.
                                    int keep = chip.keepCharCount - 1;
                                    String value = chip.original;
                                    TrimResult trimmed;
                                    if (chip.isDomain) {
                                        trimmed = (TrimResult) getDomainTrimAction().invoke(value, keep);
                                    } else {
                                        trimmed = TextFormatUtils.trimToLength(keep, value);
                                    }
                                    // If the trim gives the same TrimResult that is already shown,
                                    // false is passed as the trim flag, so a chip that cannot get
                                    // shorter drops out. Otherwise the flag passed is keep > 3, so
                                    // keep 4 stays trimmable and keep 3 is that chip's final pass.
                                    if (chip.toDisplay.equals(trimmed)) {
                                        chip = DisplayData.copy(chip, null, 0, false, 31);
                                    } else {
                                        chip = DisplayData.copy(chip, trimmed, keep, keep > 3, 11);
                                    }
                                }
                                shortened.add(chip);
                            }
                            this.chips = shortened;
                            text = buildText(filterText, shortened);
                            TextPaint shrinkPaint = getPaint();
                            Intrinsics.checkNotNullExpressionValue(shrinkPaint, "getPaint(...)");
                            textWidth = SpanTextUtils.measureWidth(text, shrinkPaint);
                            // Goes back to the fit check with the width of the rebuilt text.
                            continue shrink;
                        }
                    }
                }
            }
            shrinking = false;
        }
        // For example, 120.3 px of text with 8 px padding on each side gives 121 + 16 = 137.
        contentWidth = TextFormatUtils.ceilToInt(textWidth) + horizontalPadding;
        setText(text);
        // An exact width spec is kept as given; any other mode is replaced by an exact spec of
        // contentWidth.
        if (mode == View.MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (onLongPressChain == null || event == null) {
            return super.onTouchEvent(event);
        }
        // When a callback is set, the detector sees every event, and the base class still receives
        // each event unless a handled press ends here.
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Consumes the end of a handled press and clears the pressed state without passing the
            // UP or CANCEL to the base class.
            if (pressHandled) {
                pressHandled = false;
                setPressed(false);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public final void setOnLongPressChain(Function3 onLongPressChain) {
        this.onLongPressChain = onLongPressChain;
    }

    /**
     * Builds the spanned line for filter and chipList from the current style. Besides returning
     * the text, it replaces the view's highlight ranges and the segments field, so those always
     * describe the most recent call.
     */
    public final SpannedString buildText(String filter, List chipList) {
        ArrayList ranges = new ArrayList();
        ArrayList seg = new ArrayList();
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        Iterable<Integer> prefixIconIds = style.prefixIconResList;
        ArrayList iconList = new ArrayList();
        // Icon resources that fail to load are left out of the list.
        for (Object element : prefixIconIds) {
            int it = ((Number) element).intValue();
            Drawable icon = loadDrawable(it);
            if (icon != null) {
                iconList.add(icon);
            }
        }
        int i = 0;
        for (Object o : iconList) {
            int index = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Drawable drawable = (Drawable)o;
            // Icons take the text color in effect at build time, so a later color change only
            // shows after the text is rebuilt.
            drawable.setTint(getCurrentTextColor());
            DrawableUtils.setSize(style.prefixIconSize, drawable);
            CenteredImageSpan span = new CenteredImageSpan(drawable, 0, 0, 14);
            int start = ssb.length();
            // Each icon is an image span over a single space, and a plain space separates it from
            // the next icon.
            ssb.append(" ");
            ssb.setSpan(span, start, ssb.length(), 17);
            if (index < style.prefixIconResList.size()) {
                ssb.append(" ");
            }
            i = index;
        }
        // The margin is a fixed-width span over one space, added only when prefix icons exist and
        // the margin is positive.
        if (!style.prefixIconResList.isEmpty() && style.prefixIconMargin > 0) {
            FixedWidthSpan margin = new FixedWidthSpan(style.prefixIconMargin);
            int start = ssb.length();
            ssb.append(" ");
            ssb.setSpan(margin, start, ssb.length(), 17);
        }

        ChainStyle chainStyle;
        if (chipList.size() > 1) {
            chainStyle = style.multipleChainStyle;
        } else {
            chainStyle = style.singleChainStyle;
        }

        // At most three chips are rendered; segments and highlights cover only these.
        List visibleChips = CollectionsKt.take(chipList, 3);
        Iterator iterator1 = visibleChips.iterator();
        int position = 0;
        while (iterator1.hasNext()) {
            Object item = iterator1.next();
            int index = position + 1;
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            DisplayData data = (DisplayData)item;
            // Each segment starts before the chain icon, so a chip's range covers its icon, the
            // icon margin and its shown text.
            int name_start = ssb.length();
            Float domain_letter_spacing = chainStyle.domainLetterSpacing;
            int icon_pad = chainStyle.iconMargin;
            // The chain icon is an image span drawn over the chain name's characters; if no icon
            // is mapped or it fails to load, neither the icon nor the name is added.
            Object chain_icon = style.chainIconResMap.get(data.chainName);
            Drawable drawable = null;
            if (chain_icon != null) {
                drawable = loadDrawable(((Number)chain_icon).intValue());
            }
            if (drawable != null) {
                DrawableUtils.setSize(style.chainIconSize, drawable);
            }
            if (drawable != null) {
                // Only styles with the tint flag recolor chain icons; other styles keep the
                // drawable's own colors.
                if (style.tintChainIcon) drawable.setTint(getCurrentTextColor());
                CenteredImageSpan span = new CenteredImageSpan(drawable, 0, 0, 14);
                int start = ssb.length();
                ssb.append(data.chainName);
                ssb.setSpan(span, start, ssb.length(), 17);
                if (icon_pad > 0) {
                    FixedWidthSpan margin = new FixedWidthSpan(icon_pad);
                    int start2 = ssb.length();
                    ssb.append(" ");
                    ssb.setSpan(margin, start2, ssb.length(), 17);
                }
            }
            // Only chips whose position is below maxVisibleAddresses show text; later chips show
            // only their icon. For example, with a limit of 1 and three chips the line reads icon
            // plus text, icon, icon.
            if (position < style.maxVisibleAddresses) {
                SpannableStringBuilder addr = new SpannableStringBuilder();
                // Letter spacing applies only to domain text, and only when the chain style sets a
                // value.
                if (data.isDomain && domain_letter_spacing != null) {
                    LetterSpacingSpan span = new LetterSpacingSpan(domain_letter_spacing);
                    int start = addr.length();
                    addr.append(data.toDisplay.trimmed);
                    addr.setSpan(span, start, addr.length(), 17);
                } else {
                    addr.append(data.toDisplay.trimmed);
                }
                SpanTextUtils.prepareText(addr, 0);
                SpannedString dspSpan = new SpannedString(addr);
                // Highlighting runs only when both the filter and the shown text are non-empty.
                if (filter.length() != 0 && dspSpan.length() != 0) {
                    String raw = data.toDisplay.original;
                    List matchRanges = CollectionsKt.emptyList();
                    if (filter.length() != 0 && raw.length() != 0
                            && data.toDisplay.trimmed.length() != 0) {
                        TrimResult toDisplay = data.toDisplay;
                        // Untrimmed text equals the original, so matches found in the original are
                        // already display offsets.
                        if (!toDisplay.isTrimmed) {
                            matchRanges = TextFormatUtils.findKeywordRanges(raw, filter);
                        } else {
                            int rawLength = raw.length();
                            // keepStart and keepEnd are the numbers of original characters kept
                            // before and after the elided middle, clamped to the original's
                            // length.
                            int keepStart = RangeUtils.clamp(toDisplay.originalPrefixCount, 0, rawLength);
                            int keepEnd =
                                    RangeUtils.clamp(data.toDisplay.originalPostfixCount, 0, rawLength);
                            if (keepStart == 0 && keepEnd == 0) {
                                matchRanges = CollectionsKt.emptyList();
                            } else {
                                // prefixEnd is where the kept suffix starts in the original; when
                                // keepStart reaches it, the kept parts meet and the whole original
                                // is searched.
                                int prefixEnd = rawLength - keepEnd;
                                if (prefixEnd < 0) {
                                    prefixEnd = 0;
                                }
                                if (keepStart >= prefixEnd) {
                                    matchRanges = TextFormatUtils.findKeywordRanges(raw, filter);
                                } else {
                                    int filterLen = filter.length();
                                    // skipped is the length of whatever replaces the elided middle
                                    // in the shown text, never below 0.
                                    int skipped = data.toDisplay.trimmed.length() - keepStart - keepEnd;
                                    if (skipped < 0) {
                                        skipped = 0;
                                    }
                                    // display offset where the kept suffix starts
                                    int removedPrefix =
                                            skipped + keepStart;
                                    ArrayList out = new ArrayList();
                                    matchRanges = out;

                                    // Scans for case-insensitive matches and resumes after each
                                    // one, so matches never overlap; a match lying wholly in the
                                    // elided middle adds no range.
                                    int search = 0;
                                    while (search < rawLength) {
                                        int found =
                                                StringsKt.indexOf(
                                                        raw, filter, search, true);
                                        if (found == -1) break;
                                        search = found + filterLen;
                                        // A match that starts in the kept prefix is cut at
                                        // keepStart, so only its shown part is highlighted.
                                        if (found < keepStart) {
                                            int s = found;
                                            if (s < 0) s = 0;
                                            int e = search;
                                            if (e > keepStart) e = keepStart;
                                            if (s < e) {
                                                out.add(RangeUtils.until(s, e));
                                            }
                                        }
                                        // A match reaching into the kept suffix is clipped to
                                        // start at prefixEnd and shifted into display offsets. For
                                        // example, abcdefghij shown as abc*hij has keepStart 3 and
                                        // keepEnd 3, which give prefixEnd 7, skipped 1 and
                                        // removedPrefix 4; ij at 8 to 10 maps to 5 to 7, which is
                                        // the shown ij.
                                        if (search > prefixEnd) {
                                            int origStart = found;
                                            if (origStart < prefixEnd)
                                                origStart = prefixEnd;
                                            int origEnd = search;
                                            if (origEnd > rawLength) origEnd = rawLength;
                                            if (origStart < origEnd) {
                                                int displayStart2 = origStart - prefixEnd + removedPrefix;
                                                int displayEnd =
                                                        origEnd - prefixEnd + removedPrefix;
                                                out.add(
                                                        RangeUtils.until(
                                                                displayStart2,
                                                                displayEnd));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(matchRanges, 10));
                    Iterator colorList = matchRanges.iterator();

                    while (colorList.hasNext()) {
                        IntProgression range = (IntRange) colorList.next();
                        int offset = ssb.length();
                        // The offset is the builder length before this address is appended, i.e.
                        // where the address starts in the full line.
                        list.add(new IntRange(range.getFirst() + offset, range.getLast() + offset));
                    }
                    ranges.addAll(list);
                }
                ssb.append(addr);
            }
            // Pairs the chain name with this chip's range in the line; getSegmentRanges returns
            // these pairs.
            IntRange segRange = RangeUtils.until(name_start, ssb.length());
            seg.add(new Pair(data.chainName, segRange));
            // The delimiter text and the delimiter width span go only between visible chips, never
            // after the last one.
            if (position < visibleChips.size() - 1) {
                if (style.delimiter.length() > 0) {
                    ssb.append(style.delimiter);
                }
                if (style.delimiterWidth > 0) {
                    FixedWidthSpan margin = new FixedWidthSpan(style.delimiterWidth);
                    int start2 = ssb.length();
                    ssb.append(" ");
                    ssb.setSpan(margin, start2, ssb.length(), 17);
                }
            }
            position = index;
        }

        // The postfix margin comes before the postfix icons, and only when there are postfix icons
        // and the margin is positive.
        if (!style.postfixIconResList.isEmpty() && style.postfixIconMargin > 0) {
            FixedWidthSpan margin = new FixedWidthSpan(style.postfixIconMargin);
            int start = ssb.length();
            ssb.append(" ");
            ssb.setSpan(margin, start, ssb.length(), 17);
        }

        Iterable<Integer> postfixIconIds = style.postfixIconResList;
        ArrayList iconList2 = new ArrayList();
        for (Object element : postfixIconIds) {
            int it = ((Number) element).intValue();
            Drawable icon = loadDrawable(it);
            if (icon != null) {
                iconList2.add(icon);
            }
        }
        for (Drawable d : (ArrayList<Drawable>)iconList2) {
            d.setTint(getCurrentTextColor());
            // Postfix icons take their width and height separately from the style's Size.
            d.setBounds(0, 0, style.postfixIconSize.getWidth(), style.postfixIconSize.getHeight());
            CenteredImageSpan span = new CenteredImageSpan(d, 0, 0, 14);
            int start = ssb.length();
            ssb.append(" ");
            ssb.setSpan(span, start, ssb.length(), 17);
        }

        setHighlightRanges(ranges);
        segments = seg;
        return new SpannedString(ssb);
    }

    /**
     * Turns a chain-to-account-chain map into ordered pairs and binds them with the given style
     * and keyword.
     */
    public final void bindChains(Chain network, String label, Map byChain, Style style, String keyword) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(byChain, "byChain");
        Intrinsics.checkNotNullParameter(style, "style");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        // Testnet accounts get the testnet icon ahead of the style's own prefix icons, through a
        // copied style.
        if (network == Chain.TESTNET) {
            List testnetIcon = MapUtilsKt.listOf(R.drawable.ic_wallet_testnet);
            List icons = CollectionsKt.plus(testnetIcon, style.prefixIconResList);
            style = Style.copy(style,0, null, 0, icons, null, 15359);
        }
        Set set = byChain.entrySet();

        Iterable sorted;
        // Sorting happens only for more than one entry; the comparator gets the valuation
        // breakdown for label, or null when label is null.
        if (set.size() > 1) {
            Map breakdownMap = label != null ? AccountValuationCache.INSTANCE.getBreakdown(label) : null;
            SortComparator comparator = new SortComparator(0, breakdownMap);
            sorted = CollectionsKt.sortedWith(set, comparator);
        } else {
            sorted = CollectionsKt.toList(set);
        }

        ArrayList chains = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        for (Map.Entry entry : (Iterable<Map.Entry>) sorted) {
            Pair segment = new Pair(entry.getKey(), entry.getValue());
            chains.add(segment);
        }
        bindItems(chains, style, keyword);
    }

    /**
     * Replaces the chips from chain and account-chain pairs and requests layout; the text itself
     * is built later, in onMeasure.
     */
    public final void bindItems(List list, Style style, String filterText) {
        this.style = style;
        if (list.size() > 1) {
            ChainStyle multipleChainStyle = style.multipleChainStyle;
        } else {
            ChainStyle singleChainStyle = style.singleChainStyle;
        }
        // Resets paint letter spacing, so the measured width includes only the letter spacing that
        // spans put on domain text.
        getPaint().setLetterSpacing(0.0F);

        boolean shouldTrim;
        Iterable<Pair> entries = list;
        ArrayList addressList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Object item : entries) {
            Pair entry = (Pair) item;
            MAccount.AccountChain accountChain = (MAccount.AccountChain) entry.getSecond();
            String raw = accountChain.domain;
            // A non-blank domain makes the chip a domain chip and marks it trimmable; otherwise
            // the address is shown and both flags are false.
            if (! (raw == null || StringsKt.isBlank(raw))) {
                shouldTrim = true;
            } else {
                shouldTrim = false;
            }
            // The shown text is the domain whenever it is non-blank, else the address.
            if (raw == null || StringsKt.isBlank(raw)) {
                raw = accountChain.address;
            }
            String chain = (String) entry.getFirst();
            Intrinsics.checkNotNullParameter(raw, "original");
            int keepChars = raw.length();
            int keepChars2 = raw.length();
            // Each chip starts untrimmed: the shown text equals the original, and both kept counts
            // equal its full length, e.g. 48 and 48 for a 48-character address.
            TrimResult toDisplay = new TrimResult(raw, raw, false, keepChars, keepChars2);
            int keepChars3 = raw.length();
            DisplayData data = new DisplayData(chain, raw, toDisplay, shouldTrim, keepChars3, shouldTrim);
            addressList.add(data);
        }
        chips = addressList;

        this.filterText = filterText;
        // Trims right away, so the chips hold style-based text even before the next measure.
        trimItems();

        requestLayout();
    }

    /**
     * Returns the cached drawable for resId, loading, mutating and caching it on first use. A
     * failed load returns null and is not cached, so the next call tries again.
     */
    public final Drawable loadDrawable(int resId) {
        Integer key = resId;
        LinkedHashMap cache = drawableCache;
        Drawable cached = (Drawable) cache.get(key);
        if (cached != null) {
            return cached;
        }
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        Drawable loaded = ResourceDrawables.getDrawable(context, resId);
        if (loaded != null) {
            Drawable mutated = loaded.mutate();
            if (mutated != null) {
                cache.put(resId, mutated);
                return mutated;
            }
        }
        return null;
    }

    /**
     * Rebuilds every chip from its original text using the chain style for the current chip count.
     * Domains keep at most domainKeepCount characters, capped at the domain's length; for example,
     * 12 against a 9-character domain gives 9. Addresses go through trimToLength with
     * addressKeepCount.
     */
    public final void trimItems() {
        ChainStyle chainStyle;
        if (((List) chips).size() > 1) {
            chainStyle = style.multipleChainStyle;
        } else {
            chainStyle = style.singleChainStyle;
        }

        int address_pad = chainStyle.addressKeepCount;
        Object trimResult = chips;
        Iterable<DisplayData> currentChips = (Iterable) trimResult;
        ArrayList newList = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable)trimResult, 10));

        for (Object item : currentChips) {
            DisplayData chip = (DisplayData) item;
            DisplayData result;
            if (chip.isDomain) {
                int domainKeep = Math.min(chainStyle.domainKeepCount, chip.original.length());
                String value = chip.original;
                Function2 action = getDomainTrimAction();
                TrimResult trimmed = (TrimResult) action.invoke(value, domainKeep);
                // Domain chips pass true as the trim flag; address chips below pass false.
                result = DisplayData.copy(chip, trimmed, domainKeep, true, 11);
            } else {
                String value = chip.original;
                TrimResult trimmed = TextFormatUtils.trimToLength(address_pad, value);
                result = DisplayData.copy(chip, trimmed, address_pad, false, 43);
            }
            newList.add(result);
        }
        chips = newList;
    }
}
