/*
 * Draws a round account avatar: a vertical gradient oval with centred initials, an optional
 * highlight ring, and an AvatarView child laid over the whole area. bind pulls the TON address out
 * of an MAccount and hands off to updateContent, which picks the gradient from that address,
 * derives the initials text and sets the stroke width and avatar padding before updateColors
 * repaints. onDraw reads gradientColors, initials, strokeWidth and showText, so no oval appears
 * until updateContent has run. The usage item decides the styling: a SelectableItem gets a tinted
 * ring when its account is the primary one, and a ViewItem gets none.
 */
package app.ui4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.widget.FrameLayout;

import app.torrerel.air.walletcore.models.MAccount;

import app.chain.view.AvatarView;
import app.chain.view.ColorModel;
import app.core.DensityUtils;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;
import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;
import app.core2.MultilineTextRenderer;
import collections.ListUtils2;
import dapp.ValueMapper;
import activity.AccountRegistry;
import text.PasscodeUtils;
import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AccountIconView extends FrameLayout {
    public final AvatarView avatarImage;
    public String accountId;
    public final RectF bounds;
    public final Paint fillPaint;
    public int[] gradientColors;
    public String initials;
    public boolean showText;
    public float strokeWidth;
    public final Paint strokePaint;
    public final Paint textPaint;
    /**
     * Only SelectableItem and ViewItem are handled; updateContent and onDraw throw
     * NoWhenBranchMatchedException for any other subtype.
     */
    public final TextSizeItem usage;

    public AccountIconView(Context context, TextSizeItem usage) {
        super(context);
        this.usage = usage;
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke paint's width stays 1.5 dp; only the strokeWidth field changes with the
        // account, so the ring and the oval inset can differ.
        paint.setStrokeWidth(DensityUtils.dpFloat(1.5f));
        this.strokePaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.FILL);
        this.fillPaint = paint2;
        float textSize = usage.getTextSize();
        Paint paint3 = new Paint(1);
        paint3.setTextSize(textSize);
        paint3.setTypeface(FontLoader.load(FontWeight.Balance));
        int color = ColorResolver.resolve(ColorRole.White);
        paint3.setColor(color);
        paint3.setTextAlign(Paint.Align.CENTER);
        this.textPaint = paint3;
        AvatarView avatarView = new AvatarView(context);
        avatarView.setDefaultPlaceholder(new ColorModel(ColorRole.Transparent));
        this.avatarImage = avatarView;
        this.initials = "";
        this.strokeWidth = DensityUtils.dpFloat(1.5f);
        this.bounds = new RectF();
        this.showText = true;
        setId(View.generateViewId());
        setFocusable(false);
        setClickable(false);
        // ViewGroups skip onDraw by default, so without this the oval and initials would never be
        // painted; children draw after onDraw, so the avatar image lies on top.
        setWillNotDraw(false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        addView(avatarView, layoutParams);
        updateColors();
    }

    public final void bind(MAccount account) {
        // Only the TON entry is read here; an account without one gets an empty address, whose sum
        // of 0 maps to the first palette entry.
        MAccount.AccountChain accountChain = (MAccount.AccountChain) account.byChain.get("ton");
        String id = account.accountId;
        String name = account.name;
        String address = accountChain != null ? accountChain.address : null;
        if (address == null) {
            address = "";
        }
        updateContent(id, name, address);
    }

    public final void updateContent(String accountId, CharSequence title, String address) {
        float stroke;
        int start;
        this.accountId = accountId;
        // The gradient is picked from the sum of the address characters
        int charSum = 0;
        // Example: address "AB" sums to 65 + 66 = 131, and the entry taken is 131 modulo the
        // palette size; an empty palette would throw on the modulo.
        for (int i3 = 0; i3 < address.length(); i3++) {
            charSum += address.charAt(i3);
        }
        List<int[]> list = ThemeColors.PALETTE;
        int size = charSum % list.size();
        this.gradientColors = list.get(charSum % list.size());
        String string = title != null ? title.toString() : null;
        // A blank title is treated like a missing one, so whitespace-only names fall back to the
        // address.
        if (string != null && PasscodeUtils.isBlank(string)) {
            string = null;
        }
        if (string == null || (string = PasscodeUtils.trim(string).toString()) == null) {
            // Without a title, show part of the address on two lines
            String shortAddress = PasscodeUtils.truncate(6, address);
            if (shortAddress.length() > 3) {
                shortAddress = PasscodeUtils.firstChars(3, shortAddress) + '\n' + PasscodeUtils.lastChars(3, shortAddress);
            }
            string = shortAddress;
        } else {
            // Splits on whitespace runs by hand; e.g. "Alice  Smith Jr" gives "Alice", "Smith" and
            // "Jr", and with no match the whole title is the single word.
            Pattern pattern = Pattern.compile("\\s+");
            PasscodeUtils.checkBounds(0);
            Matcher matcher = pattern.matcher(string);
            Iterable words;
            if (matcher.find()) {
                ArrayList arrayList = new ArrayList(10);
                start = 0;
                do {
                    arrayList.add(string.subSequence(start, matcher.start()).toString());
                    start = matcher.end();
                } while (matcher.find());
                arrayList.add(string.subSequence(start, string.length()).toString());
                words = arrayList;
            } else {
                words = CollectionsKt.listOf(string.toString());
            }
            // Empty pieces are dropped before the words are counted.
            ArrayList arrayList2 = new ArrayList();
            for (Object obj : words) {
                if (((String) obj).length() > 0) {
                    arrayList2.add(obj);
                }
            }
            // Only the first two words are kept, each mapped by ValueMapper and joined with no
            // separator; "Alice Smith Jr" uses "Alice" and "Smith".
            string = ListUtils2.joinToString(ListUtils2.take(arrayList2, 2), "", null, null, new ValueMapper(11), 30);
        }
        this.initials = string;
        TextSizeItem textSizeItem = this.usage;
        if (textSizeItem instanceof SelectableItem) {
            AccountRegistry accountRegistry = AccountRegistry.INSTANCE;
            // A selectable row's primary account gets a 3 dp stroke and other accounts 1.5 dp;
            // view-only usage gets none.
            stroke = Objects.equals(accountId, AccountRegistry.getPrimaryId()) ? DensityUtils.dpFloat(3.0f) : DensityUtils.dpFloat(1.5f);
        } else if (textSizeItem instanceof ViewItem) {
            stroke = 0;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        this.strokeWidth = stroke;
        // The avatar is inset by the stroke width, truncated to whole pixels, so the image sits
        // inside the ring; padding is reset only when it changed.
        int padding = (int) this.strokeWidth;
        AvatarView avatarView = this.avatarImage;
        if (avatarView.getPaddingLeft() != padding) {
            avatarView.setPadding(padding, padding, padding, padding);
        }
        updateColors();
    }

    public final void updateColors() {
        ColorRole colorRole;
        // Selectable rows take the tint color for their ring, all other usages the background
        // color.
        if (this.usage instanceof SelectableItem) {
            colorRole = ColorRole.Tint;
        } else {
            colorRole = ColorRole.Background;
        }
        this.strokePaint.setColor(ThemeColors.colorOf(colorRole));
        Paint paint = this.textPaint;
        paint.setColor(ThemeColors.colorOf(ColorRole.White));
        invalidate();
    }

    public final boolean getShowText() {
        return this.showText;
    }

    public final TextSizeItem getUsage() {
        return this.usage;
    }

    @Override
    public void onDraw(Canvas canvas) {
        boolean highlighted;
        super.onDraw(canvas);
        // Null until updateContent has run, in which case no oval is drawn.
        int[] colors = this.gradientColors;
        if (colors != null) {
            float f = this.strokeWidth;
            float width = getWidth() - this.strokeWidth;
            float height = getHeight() - this.strokeWidth;
            RectF rectF = this.bounds;
            // The oval is inset by strokeWidth on every side, e.g. a 39 dp view with a 3 dp stroke
            // gets a 33 dp oval, leaving room for the ring.
            rectF.set(f, f, width, height);
            // The gradient runs top to bottom over the full view height, not just the inset oval,
            // and is rebuilt on each draw.
            LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, getHeight(), colors, (float[]) null, Shader.TileMode.CLAMP);
            Paint paint = this.fillPaint;
            paint.setShader(linearGradient);
            canvas.drawOval(rectF, paint);
        }
        if (this.showText) {
            MultilineTextRenderer.drawMultilineText(canvas, this.initials, getWidth() / 2.0f, getHeight() / 2.0f, this.textPaint);
        }
        TextSizeItem textSizeItem = this.usage;
        // The primary account is checked again at draw time, so the ring follows AccountRegistry
        // even if updateContent has not been called again.
        if (textSizeItem instanceof SelectableItem) {
            String id = this.accountId;
            AccountRegistry accountRegistry = AccountRegistry.INSTANCE;
            highlighted = Objects.equals(id, AccountRegistry.getPrimaryId());
        } else if (textSizeItem instanceof ViewItem) {
            highlighted = false;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        if (highlighted) {
            Paint paint2 = this.strokePaint;
            // The ring is inset by half the paint width so the whole stroke stays inside the view
            // bounds.
            float strokeWidth = paint2.getStrokeWidth() / 2;
            float width2 = getWidth() - strokeWidth;
            float height2 = getHeight() - strokeWidth;
            float radius = DensityUtils.dpFloat(25.5f);
            canvas.drawRoundRect(strokeWidth, strokeWidth, width2, height2, radius, radius, paint2);
        }
    }

    public final void setShowText(boolean showText) {
        // Skips the redraw when the value is unchanged.
        if (this.showText == showText) {
            return;
        }
        this.showText = showText;
        invalidate();
    }
}
