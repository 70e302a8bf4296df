/*
 * Shows an NFT transaction row: an avatar with the NFT thumbnail, the NFT name as the title, and a
 * subtitle "from"/"to" the peer, where the peer part is a linked span. The constructor builds the
 * labels, binds the transaction once, then adds the views, sets constraints and applies the theme.
 * Binding also stores the peer address in accountAddress, which the subtitle's long-click listener
 * (type 0) copies to the clipboard. Replacing the transaction through setTransaction does not
 * rebind; bindTransaction must be called again.
 */
package app.ui.actions;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.ApiNft;
import app.torrerel.air.walletcore.moshi.MApiTransaction;

import app.wallet.ui2.DialogLauncher;
import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import app.chain.view.AvatarView;

import app.core.DensityUtils;
import app.core.ColorUtils;
import app.core.SpanUtils;
import app.core.ViewUtils;

import layout.ConstraintParams;
import app.core2.MathUtils;

import app.ui.wallet.ConfigLambda;

import kotlin.Pair;

import app.drawable.TintableRippleDrawable;

import shapes.ShapeFactory;

import text.ArgEncoder;

import app.ui3.BaseView;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
import localization.Strings;

import activity.AccountRegistry;

import app.nav.BaseScreenController;

import wallet.AccountType;

import chains.Chain;

import span.TapLinkMovementMethod;
import span.TextColorSpan;
import span.TypefaceColorSpan;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import java.lang.ref.WeakReference;

public final class TransactionItemView extends ThemedConstraintLayout implements ThemeAware {

    /**
     * The constructor calls get() on this reference, so the controller must still be alive when
     * the row is built.
     */
    public final WeakReference<BaseScreenController> viewControllerRef;
    public MApiTransaction transaction;
    public final BaseView titleLabel;
    public final BaseView subtitleLabel;
    public final AvatarView avatarView;
    public final TextColorSpan colorState;
    /**
     * Written only by bindTransaction. It stays null until binding, or if the transaction reports
     * no peer address.
     */
    public String accountAddress;


    public TransactionItemView(WeakReference<BaseScreenController> viewControllerRef, MApiTransaction transaction) {
        super(viewControllerRef.get().context, new ConstraintParams(-1, -2));

        this.viewControllerRef = viewControllerRef;
        this.transaction = transaction;
        colorState = new TextColorSpan();

        Context context1 = getContext();
        avatarView = new AvatarView(context1, DensityUtils.dpToPxInt(48), 0,
            DensityUtils.dpToPx(12f));

        Context context2 = getContext();
        BaseView titleLabel = new BaseView(context2);
        titleLabel.setTextAlignment(5);
        titleLabel.setTypeface(
            FontLoader.typeface(FontWeight.Medium)
        );
        titleLabel.setTextSize(2, 22.0f);
        titleLabel.setSingleLine();
        titleLabel.setEllipsize(TextUtils.TruncateAt.END);
        // The height is fixed to one line height read after the typeface and size are set.
        // Changing the text size later would leave this height stale.
        int lineHeight = titleLabel.getLineHeight();
        titleLabel.setLayoutParams(new ConstraintParams(0, lineHeight));
        titleLabel.setUseCustomEmoji(true);
        this.titleLabel = titleLabel;

        Context context3 = getContext();
        BaseView subtitleLabel = new BaseView(context3);
        subtitleLabel.setFont(FontLoader.scaledFontSize(16f), null);
        subtitleLabel.setLineHeight(2, 24.0f);
        subtitleLabel.setGravity(8388611);
        int lineHeight2 = subtitleLabel.getLineHeight();
        // One subtitle line plus 8dp, matching the 4dp top and 4dp bottom padding set just below.
        int scaledHeight = DensityUtils.dpToPxInt(8) + lineHeight2;
        subtitleLabel.setLayoutParams(new ConstraintParams(-2, scaledHeight));
        ViewUtils.setPaddingDp(subtitleLabel, 8, 4, 8, 4);

        float scaledRadius = DensityUtils.dpToPx(12f);
        TintableRippleDrawable ripple = ShapeFactory.createRipple(
            null, scaledRadius, scaledRadius, scaledRadius, scaledRadius
        );
        // The ripple is tinted with the subtitle text color at alpha 25, and its corners match the
        // 12dp radius used above.
        int scaled = ColorUtils.withAlpha(
            ColorResolver.resolve(ColorRole.SubtitleText), 25
        );
        ripple.setRippleColor(scaled);
        subtitleLabel.setForeground(ripple);

        subtitleLabel.setUseCustomEmoji(true);
        // Passes this row as the dispatcher's view and the label as its data, which is what branch
        // 0 casts them to.
        subtitleLabel.setOnLongClickListener(new LongClickDispatcher(this, subtitleLabel, 0));
        this.subtitleLabel = subtitleLabel;
        bindTransaction();
        int i = DensityUtils.dpToPxInt(72);
        int j = DensityUtils.dpToPxInt(72);
        addView(avatarView, new ConstraintParams(i, j));
        addView(titleLabel);
        addView(subtitleLabel);
        setConstraints(new ConfigLambda(14, this));
        applyTheme();
    }

    @Override
    public final void applyTheme() {
        // colorState gets the secondary text color. Both labels get the primary text color, which
        // is resolved twice.
        int secondaryColor = ThemeColors.color(ColorRole.SecondaryText);
        colorState.defaultColor = secondaryColor;
        ColorRole color = ColorRole.PrimaryText;
        int cr2 = ThemeColors.color(color);
        titleLabel.setTextColor(cr2);
        cr2 = ThemeColors.color(color);
        subtitleLabel.setTextColor(cr2);
        avatarView.refreshColors();
    }

    public final void bindTransaction() {
        try {
            MApiTransaction transaction = this.transaction;
            // Any other MApiTransaction subtype throws a plain Exception here, which the catch
            // rethrows unchanged, so construction fails for such transactions.
            if (!(transaction instanceof MApiTransaction.Transaction)) {
                throw new Exception();
            }
            MApiTransaction.Transaction tx = (MApiTransaction.Transaction) transaction;
            ApiNft nft = tx.nft;
            // Precondition: tx.nft must be non-null, since name, thumbnail and chain are all read
            // from it without a check.
            titleLabel.setText(nft.name);
            avatarView.loadImage(
                nft.thumbnailUrl,
                null
            );

            // Storing the peer address here is what enables the long-press copy in
            // LongClickDispatcher.
            String peerAddress = accountAddress = tx.getPeerAddress();
            // The pair holds the display text and a flag. A true flag passes the text to
            // linkAddress as a resolved name; a false flag applies raw-address styling instead.
            Pair peerDisplay = tx.getPeerDisplay(6, 6);
            String displayName;
            // A missing pair or text falls back to an empty name so the span offsets below stay
            // valid.
            if (peerDisplay == null || (displayName = (String) peerDisplay.getFirst()) == null) {
                displayName = "";
            }

            String firstPart = tx.isIncoming ? "from" : "to";
            String prefix = Strings.localized(firstPart).concat(" ");
            // Flag 1 is ANTI_ALIAS_FLAG. The prefix is measured in the regular weight at the same
            // scaled 16sp size, and its rounded pixel width goes to linkAddress.
            TextPaint textPaint = new TextPaint(1);
            FontWeight mWeight = FontWeight.Regular;
            textPaint.setTypeface(FontLoader.typeface(mWeight));
            textPaint.setTextSize(DensityUtils.dpToPx(FontLoader.scaledFontSize(16f)));
            float totalTextWidth = textPaint.measureText(prefix);

            SpannableStringBuilder builder = new SpannableStringBuilder(ArgEncoder.concat(prefix, displayName));
            String resolvedName = peerDisplay != null && (Boolean) peerDisplay.getSecond() ? displayName : null;

            // The name is assumed to end the builder. For "to abc" with name "abc", start is 3 and
            // len is 3.
            int start = builder.length() - displayName.length();
            int len = displayName.length();
            MAccount account = AccountRegistry.activeAccount;
            AccountType accountType = account.accountType;
            Chain chain = nft.chain;

            int width = MathUtils.roundToInt(totalTextWidth);

            DialogLauncher.linkAddress(viewControllerRef, resolvedName, builder, start, len, accountType, chain, peerAddress, width, false, true);

            // This span starts one character before the name, which takes in the prefix's trailing
            // space. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. With an empty name the span covers only
            // that space.
            builder.setSpan(
                new TextColorSpan(0), builder.length() - displayName.length() - 1, builder.length(), 33
            );

            TypefaceColorSpan colorSpan = new TypefaceColorSpan(
                FontLoader.typeface(mWeight), null
            );

            builder.setSpan(
                colorSpan, builder.length() - displayName.length(), builder.length(), 33
            );

            // Only a raw address (flag false) gets this styling, applied from offset 0.
            if (peerDisplay != null && !(Boolean) peerDisplay.getSecond()) {
                SpanUtils.styleRawAddress(builder, 0);
            }

            BaseView view = this.subtitleLabel;

            view.setText(builder);
            TapLinkMovementMethod movementMethod = new TapLinkMovementMethod(
                view.getPaddingLeft(),
                view.getPaddingTop()
            );
            view.setMovementMethod(movementMethod);
            // A highlight color of 0 is transparent, so tapping a link shows no selection
            // highlight.
            view.setHighlightColor(0);
        } catch (Throwable thrown) {
            // The original throwable leaves unwrapped, so callers see its real type, checked or
            // not.
            throw sneakyThrow(thrown);
        }

    }

    public final MApiTransaction getTransaction() {
        return transaction;
    }

    public final WeakReference<BaseScreenController> getViewController() {
        return viewControllerRef;
    }

    /**
     * Does not rebind the labels or update accountAddress; call bindTransaction afterwards.
     */
    public final void setTransaction(MApiTransaction transaction) {
        this.transaction = transaction;
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
