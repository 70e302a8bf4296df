/*
 * Shows one transfer-style transaction: a large token amount with a token avatar, and a detail
 * line such as "Sent to" or "Received from" followed by the counterparty's name, which can be
 * linked. The constructor only creates child views; onInitialize fills them through bindDetails,
 * measures the detail line, adds the children and sets constraints, then applyTheme recolours and
 * calls bindDetails again. bindDetails reads the transaction field, the current account from
 * AccountRegistry and the token from AssetLookup, and records the counterparty address in label
 * and its blockchain in counterparty.
 */
package app.ui.actions;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Space;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.MApiTransaction;

import app.core.AmountConverter;
import app.core.ColorUtils;
import app.core.Dimens;
import app.core.SpanStyler;
import app.core.TokenImages;
import app.core.ViewUtils;

import app.display.TextFormatUtils;

import app.drawable.TintableRippleDrawable;

import app.ui.wallet.ConfigLambda;

import app.ui3.BaseView;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import app.ui4.ConstraintSetBuilder;

import app.wallet.ui2.DialogLauncher;
import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import app.chain.view.AvatarView;
import app.chain.view.ImageContent;

import app.nav.BaseScreenController;

import activity.AccountRegistry;
import activity.AssetLookup;

import chain.Chain;


import layout.ConstraintParams;

import mask.MaskConfig;
import mask.MaskedContent;

import shapes.ShapeFactory;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
import span.TapLinkMovementMethod;
import span.TextColorSpan;
import span.TypefaceColorSpan;

import localization.Strings;

import wallet.TokenInfo;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import amounts.LabelContainer;

import text.ArgEncoder;

import kotlin.Pair;

import java.lang.ref.WeakReference;
import java.math.BigInteger;

public final class TransactionItemView2 extends ThemedConstraintLayout implements ThemeAware {
    public final TextColorSpan colorSpan;
    public MApiTransaction transaction;
    /**
     * The constructor needs this reference to still hold its controller, since it takes the
     * context from it; bindDetails passes it on to DialogLauncher.linkAddress.
     */
    public final WeakReference viewControllerRef;
    public final RelativeSizeSpan shrinkSpan;
    public final ConstraintSetBuilder avatarView;
    public final Space spacer;
    public final BaseView detailText;
    public final LabelContainer labelContainer;
    /**
     * Counterparty address of the last transfer bound: the sender for incoming transfers, the
     * recipient otherwise; only transfers set it.
     */
    public String label;
    public final MaskedContent labelWrapper;
    public final SheetActionHandler listener;
    public chains.Chain counterparty;

    public TransactionItemView2(WeakReference weakReference, MApiTransaction transaction, SheetActionHandler sheetActionHandler) {
        // Calls get() on the reference at once, so a cleared reference makes construction fail
        // with a NullPointerException.
        super(((BaseScreenController) weakReference.get()).context, new ConstraintParams(-1, -2));
        this.viewControllerRef = weakReference;
        this.transaction = transaction;
        this.listener = sheetActionHandler;
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.7777778f);
        this.shrinkSpan = relativeSizeSpan;
        TextColorSpan textColorSpan = new TextColorSpan();
        this.colorSpan = textColorSpan;
        Context context = getContext();
        int dp = Dimens.dp(80);
        int dp2 = Dimens.dp(26);
        ConstraintSetBuilder avatar = new ConstraintSetBuilder(context, dp, dp2);
        this.avatarView = avatar;
        Context context2 = getContext();
        LabelContainer labelContainer2 = new LabelContainer(context2);
        this.labelContainer = labelContainer2;
        MaskConfig maskConfig = new MaskConfig(16, 4, 17, 0, 0, 0, 376);
        MaskedContent maskedContent = new MaskedContent(labelContainer2, maskConfig);
        maskedContent.setTextAlignment(4);
        BaseView label = labelContainer2.getLbl();
        label.setTypeface(FontLoader.load(FontWeight.Balance));
        label.setTextSize(2, 36.0f);
        // The wrapper's height is the label's line height, read after the 36 sp size is set above,
        // so these lines must stay in this order.
        maskedContent.setLayoutParams(new ConstraintParams(0, labelContainer2.getLbl().getLineHeight()));
        this.labelWrapper = maskedContent;
        Context context3 = getContext();
        BaseView baseView = new BaseView(context3);
        baseView.setFont(16.0f, null);
        baseView.setLineHeight(2, 24.0f);
        ViewUtils.setPaddingDp(baseView, 8, 4, 8, 4);
        float radius = Dimens.dp(12.0f);
        TintableRippleDrawable rippleDrawable = ShapeFactory.create(null, radius, radius, radius, radius);
        // The ripple uses the subtitle colour at alpha 25, so a press shows only a faint tint
        // inside the 12 dp rounded corners.
        rippleDrawable.setRippleColor(ColorUtils.withAlpha(ColorResolver.resolve(ColorRole.SubtitleText), 25));
        baseView.setForeground(rippleDrawable);
        baseView.setOnLongClickListener(new LongClickDispatcher(this, baseView, 1));
        this.detailText = baseView;
        // The spacer gets an id so constraints can refer to it; onInitialize gives it the detail
        // text's measured height.
        Space space = new Space(getContext());
        space.setId(View.generateViewId());
        this.spacer = space;
    }

    @Override
    public final void onInitialize() {
        // Binding first lets the measurement below see the real detail text; measured while empty,
        // the spacer and offset would get the height of empty text.
        bindDetails();
        BaseView baseView = this.detailText;
        // Both specs are UNSPECIFIED with size 0, so the text reports its natural height; it is
        // then shifted down by exactly that height, and a spacer of the same height holds its
        // place.
        baseView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int measuredHeight = baseView.getMeasuredHeight();
        baseView.setTranslationY((float) measuredHeight);
        addView(this.avatarView, new ConstraintParams(Dimens.dp(82), Dimens.dp(82)));
        addView(this.labelWrapper);
        Space space = this.spacer;
        ConstraintParams constraintParams = new ConstraintParams(-2, measuredHeight);
        addView(space, constraintParams);
        addView(baseView);
        setConstraints(new ConfigLambda(16, this));
        SheetActionHandler sheetActionHandler = this.listener;
        // The amount label reacts to touch only when a handler was supplied; with a null handler
        // it stays inert.
        if (sheetActionHandler != null) {
            LabelContainer labelContainer2 = this.labelContainer;
            labelContainer2.setClickable(true);
            labelContainer2.setFocusable(true);
            labelContainer2.setOnTouchListener(new HostFragment(0, this));
        }
        // applyTheme calls bindDetails again, so details are bound twice during initialization.
        applyTheme();
    }

    /**
     * Fills the amount line and, for transfers, the detail line. A transaction that is not a
     * MApiTransaction.Transaction throws, rethrown unchecked; with no current account nothing
     * changes. An unknown token resets the avatar builder but leaves the previous amount text.
     */
    public final void bindDetails() {
        try {
            MApiTransaction transaction2 = this.transaction;
            if (!(transaction2 instanceof MApiTransaction.Transaction)) {
                throw new Exception();
            }
            MAccount mAccount = AccountRegistry.current;
            if (mAccount != null) {
                MApiTransaction.Transaction transaction3 = (MApiTransaction.Transaction) transaction2;
                BigInteger bigInteger = transaction3.amount;
                String str = transaction3.toAddress;
                String str2 = transaction3.fromAddress;
                boolean z = transaction3.isIncoming;
                String str3 = transaction3.slug;
                TokenInfo find = AssetLookup.find(str3, false);
                TextColorSpan textColorSpan = this.colorSpan;
                ConstraintSetBuilder constraintSetBuilder = this.avatarView;
                if (find != null) {
                    constraintSetBuilder.bind(transaction3);
                    double scaledToDouble = TextFormatUtils.scaledToDouble(bigInteger, find.decimals);
                    int i = find.decimals;
                    String formatCurrencyValue = TextFormatUtils.formatCurrencyValue(bigInteger, i, find.symbol, TextFormatUtils.computeFractionDigits(i, bigInteger), true, true, false, 64);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(formatCurrencyValue);
                    AmountConverter.applySpan(spannableStringBuilder, this.shrinkSpan);
                    // Dims the amount only when the value from scaledToDouble is at least 10, so
                    // 12.5 is dimmed and 9.99 is not.
                    if (scaledToDouble >= 10.0d) {
                        AmountConverter.applySpan(spannableStringBuilder, textColorSpan);
                    }
                    MAccount currentAccount = AccountRegistry.current;
                    // The multichain flag is true only when a current account exists and reports
                    // itself multichain.
                    ImageContent imageContent = TokenImages.of(find, currentAccount != null && currentAccount.isMultichain());
                    LabelContainer labelContainer2 = this.labelContainer;
                    labelContainer2.amountLabel.setText(spannableStringBuilder);
                    AvatarView tokenAvatar = labelContainer2.avatar;
                    tokenAvatar.setImage(imageContent, null);
                } else {
                    ConstraintSetBuilder.reset(constraintSetBuilder);
                }
                if (transaction3.isTransfer()) {
                    this.label = z ? str2 : str;
                    TokenInfo find2 = AssetLookup.find(str3, false);
                    this.counterparty = find2 != null ? find2.getBlockchain() : null;
                    Pair describe = transaction3.describe(6, 6);
                    String displayName;
                    // A missing description or a null name gives an empty name, leaving just the
                    // verb text.
                    if (describe == null || (displayName = (String) describe.getFirst()) == null) {
                        displayName = "";
                    }
                    WeakReference weakReference = this.viewControllerRef;
                    SpannableStringBuilder spannableStringBuilder2;
                    if (z) {
                        String join = ArgEncoder.join(Strings.translate("Received from").concat(" "), displayName);
                        spannableStringBuilder2 = new SpannableStringBuilder();
                        spannableStringBuilder2.append(join);
                        // The name is passed as link text only when the description's second value
                        // is true; otherwise null is passed.
                        String str4 = describe != null && ((Boolean) describe.getSecond()).booleanValue() ? displayName : null;
                        // Start of the name, taken as total length minus name length: with a
                        // 14-character prefix such as "Received from " and a 10-character name,
                        // the 24-character text gives start 14 and length 10, provided the name
                        // ends the joined text.
                        int length = join.length() - displayName.length();
                        int length2 = displayName.length();
                        Chain network = mAccount.network;
                        TokenInfo find3 = AssetLookup.find(str3, false);
                        // A null sender address is passed as an empty string.
                        DialogLauncher.linkAddress(weakReference, str4, spannableStringBuilder2, length, length2, network, find3 != null ? find3.chain : null, str2 == null ? "" : str2, 0, true, true);
                    } else {
                        String join2 = ArgEncoder.join(Strings.translate("Sent to").concat(" "), displayName);
                        spannableStringBuilder2 = new SpannableStringBuilder();
                        spannableStringBuilder2.append(join2);
                        String str5 = describe != null && ((Boolean) describe.getSecond()).booleanValue() ? displayName : null;
                        int length3 = join2.length() - displayName.length();
                        int length4 = displayName.length();
                        Chain network2 = mAccount.network;
                        TokenInfo find4 = AssetLookup.find(str3, false);
                        DialogLauncher.linkAddress(weakReference, str5, spannableStringBuilder2, length3, length4, network2, find4 != null ? find4.chain : null, str == null ? "" : str, 0, true, true);
                    }
                    // Starts one character before the name, so the space added by concat is styled
                    // too: for a 24-character text and a 10-character name the span runs from 13
                    // to 24; with an empty name only the last character is covered.
                    spannableStringBuilder2.setSpan(textColorSpan, spannableStringBuilder2.length() - displayName.length() - 1, spannableStringBuilder2.length(), 33);
                    spannableStringBuilder2.setSpan(new TypefaceColorSpan(FontLoader.load(FontWeight.Regular), null), spannableStringBuilder2.length() - displayName.length() - 1, spannableStringBuilder2.length(), 33);
                    // When the description's second value is false, the whole text gets
                    // SpanStyler.apply with 0 instead of a name link; a null description gets
                    // neither.
                    if (describe != null && !((Boolean) describe.getSecond()).booleanValue()) {
                        SpanStyler.apply(spannableStringBuilder2, 0);
                    }
                    BaseView baseView = this.detailText;
                    baseView.setText(spannableStringBuilder2);
                    // The movement method receives the 8 dp left and 4 dp top padding set in the
                    // constructor; highlight colour 0 is transparent, so a tap leaves no selection
                    // highlight.
                    baseView.setMovementMethod(new TapLinkMovementMethod(baseView.getPaddingLeft(), baseView.getPaddingTop()));
                    baseView.setHighlightColor(0);
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void applyTheme() {
        // Recolours the shared span and both texts, then calls bindDetails so the amount and
        // detail text are rebuilt after each theme change.
        this.colorSpan.defaultColor = ThemeColors.colorOf(ColorRole.SecondaryText);
        this.labelContainer.getLbl().setTextColor(ThemeColors.colorOf(ColorRole.PrimaryText));
        this.detailText.setTextColor(ThemeColors.colorOf(ColorRole.PrimaryText));
        bindDetails();
    }

    public final MApiTransaction getTransaction() {
        return this.transaction;
    }

    public final WeakReference<BaseScreenController> getViewController() {
        return this.viewControllerRef;
    }

    /**
     * Only stores the value; it shows after the next bindDetails, which onInitialize and
     * applyTheme call.
     */
    public final void setTransaction(MApiTransaction transaction2) {
        this.transaction = transaction2;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original Throwable is thrown unchanged; the return type only
        // lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
