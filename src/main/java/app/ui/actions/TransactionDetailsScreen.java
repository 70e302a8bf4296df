/*
 * Shows the details of one wallet activity, a swap or a transaction, in a sheet screen. The
 * constructor normalizes the activity and defers most views to lazy factories. setupViews builds
 * the layout and registers for wallet events. Wallet events replace the activity or re-render it
 * through refresh, which rebuilds the title, item view, badge, comment, addresses, actions and
 * fee. When no fee text can be formed, refresh asks the web bridge for fuller details once per
 * activity id. Sheet slides and window changes feed expansionProgress into updateExpansion and
 * updateBackgrounds, which fade the cards and round the corners; onDestroy removes the event
 * registration.
 */
package app.ui.actions;

import kotlin.NoWhenBranchMatchedException;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
import activity.SwapState;
import app.torrerel.air.walletcore.moshi.ApiTransactionStatus;
import app.torrerel.air.walletcore.moshi.ApiTransactionType;
import animation.HeightUpdateListener;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.ApiSwapCexTransaction;
import app.torrerel.air.walletcore.moshi.MApiSwapTransactionRef;
import app.torrerel.air.walletcore.moshi.explainedFee.MFee;
import app.torrerel.air.walletcore.moshi.explainedFee.MFeeTerms;
import badges.StatusBadgeDrawable;
import callbacks.ResultCallback;
import v5.Size2;
import v5.HeaderCell;
import com.tonorganizationae.wallet.R;
import app.core.ColorUtils;
import app.core.Dimens;
import app.core2.MathUtils;
import app.core.SpanUtils;
import app.core.ViewUtils;
import app.core.WalletEvent;
import mask.MaskedContent;
import copying.CopyClickSpan;
import app.wallet.RpcCall;
import core.ConfigChangedEvent;
import app.wallet.CollectWebView;
import core.NewActivitiesEvent;
import core.TokensChangedEvent;
import app.wallet.ApiBridge;
import app.wallet.WalletEventListener;
import details.DetailsResultHandler;
import drawables.ThemedDrawable;
import factories.ContextViewFactory;
import fees.FeePrecision;
import app.wallet.ui2.FontWeight;
import format.Dates;
import app.display.TextFormatUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.ui4.ActionItem;
import app.ui4.WalletAction;
import items.ActionsBar;
import items.AddressInfo;
import items.AddressRowView;
import app.ui4.ValueRow;
import com.squareup.moshi.Moshi;
import kotlin.jvm.internal.Intrinsics;
import layout.ConstraintsSetup;
import localization.Strings;
import matching.ActivityMatcher;
import wallet.AccountType;
import wallet.TokenInfo;
import app.wallet.ui2.FontLoader;
import app.widgets.BaseScreen;
import app.nav.DisplayedAccount;
import app.nav.NavigationController;
import app.nav.CollectionFragment;
import account.AccountIds;
import app.ui.wallet.LinkSpan;
import activity.AccountRegistry;
import activity.AssetLookup;
import app.text.span.CenteredImageSpan;
import theme.ColorRole;
import theme.ThemeColors;

import kotlin.math.MathKt;
import app.core2.ViewConstants;
import widgets.ConstraintView;
import widgets.ContentContainer;
import app.ui3.BaseView;
import widgets.TitleSpec;
import widgets.TitleView;
import kotlin.jvm.internal.Ref;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Implements WalletEventListener so that ApiBridge delivers events to onWalletEvent between the
 * registration in setupViews and the removal in onDestroy.
 */
public final class TransactionDetailsScreen extends BaseScreen implements WalletEventListener {
    /**
     * updateTitle adds this gap to the measured title width and passes the sum to SubtitleUpdater.
     * For a title measuring 120 px, the offset is this spacing plus 120.
     */
    public static final int TITLE_SPACING = Dimens.dp(8);
    /**
     * Holds the activity id of the last fetchDetails request. It is recorded before the call is
     * sent, so a later call for the same id returns without a request while this still holds that
     * id.
     */
    public String fetchedActivityId;
    /**
     * Only one of these three item views is meant to be live. Each branch of updateTransactionView
     * clears the container and nulls the other two before it creates its own view.
     */
    public TransactionItemView2 transactionView;
    public SwapTransactionView swapView;
    public TransactionItemView nftView;
    /**
     * These address views may be null. Every use in this class null-checks them, so theme and
     * address updates do nothing when the section is absent.
     */
    public HeaderCell addressesHeader;
    public ConstraintView addressesSection;
    public AddressRowView addressView;
    /**
     * When present, onUpdate rewrites these rows on each theme pass. It builds styled, tappable
     * text with an arrow icon.
     */
    public ValueRow hashRow;
    public ValueRow cexIdRow;
    /** The transfer's comment (ScreenViewFactory kind 9); null for a transfer without one. */
    public ValueRow commentRow;
    /**
     * Starts as null, so the first onWindowReady always differs from isStaticLayout and rebuilds
     * the actions once. After that it rebuilds only when the layout mode flips.
     */
    public Boolean lastStaticLayout;
    public final String showingAccountId;
    /**
     * A compact screen offers the Details action when the layout is not static. It is also the
     * only case where fullScreenAllowed is false.
     */
    public final boolean compact;
    public final String screenName;
    public final boolean fullScreenAllowed;
    public final DisplayedAccount displayedAccount;
    /**
     * This is the activity every method renders. It is reassigned only through
     * normalizeTransaction, both in the constructor and in onWalletEvent, so outgoing emulated or
     * local transfers always appear confirmed.
     */
    public MApiTransaction transaction;
    /**
     * Each of these lazies builds its view or paint on the first getValue. Views that a screen
     * never touches, such as the status badge for a swap, are never created.
     */
    public final Lazy titleViewLazy;
    public final Lazy subtitleLabelLazy;
    public final Lazy navBarContentLazy;
    public final Lazy amountViewLazy;
    public final Lazy secondaryAmountViewLazy;
    public final Lazy statusLabelLazy;
    public final Lazy secondaryPaintLazy;
    public final Lazy detailsLabelLazy;
    public final Lazy statusBadgeLazy;
    /**
     * The drawable is themed with the Background role, and onUpdate invalidates it so it repaints
     * after a theme change.
     */
    public final ThemedDrawable backgroundDrawable;
    public final Lazy headerContainerLazy;
    /**
     * Holds the single item view plus the optional status badge. Child clipping is turned off so
     * children may draw outside the container's bounds.
     */
    public final ConstraintView transactionContainer;
    /**
     * buildActions supplies the actions at construction. onWindowReady and refresh replace both
     * items and visibleItems and reload the bar.
     */
    public final ActionsBar actionsBar;
    public final Lazy tintedLabelLazy;
    public final ArrayList detailRows;
    public final Lazy feeRowLazy;
    /**
     * onUpdate walks these rows to restyle each swap reference hash. Each entry pairs a ValueRow
     * with the item whose transactionId it shows.
     */
    public final ArrayList swapRefRows;
    public final Lazy detailsCardLazy;
    public final Lazy topSectionLazy;
    public final Lazy bodyLayoutLazy;
    public final Lazy scrollViewLazy;
    public final Lazy titlePaintLazy;

    /**
     * Field order matters here. compact and transaction must be set before the actions bar is
     * built, because buildActions reads both.
     */
    public TransactionDetailsScreen(Context context, String showingAccountId, MApiTransaction tx, boolean compact) {
        super(context);
        this.showingAccountId = showingAccountId;
        this.compact = compact;
        screenName = "Transaction";
        fullScreenAllowed = !compact;
        displayedAccount = new DisplayedAccount(showingAccountId, AccountRegistry.activeNetwork);
        // Normalizing here means the first render already shows an outgoing emulated or local
        // transfer as confirmed.
        transaction = normalizeTransaction(tx);
        titleViewLazy = LazyKt.lazy(new ContextViewFactory(context, 21));
        subtitleLabelLazy = LazyKt.lazy(new ContextViewFactory(context, 19));
        navBarContentLazy = LazyKt.lazy(new ScreenViewFactory(context, this, 2));
        amountViewLazy = LazyKt.lazy(new ScreenViewFactory(context, this, 3));
        secondaryAmountViewLazy = LazyKt.lazy(new ScreenViewFactory(context, this, 4));
        statusLabelLazy = LazyKt.lazy(new ContextViewFactory(context, 20));
        secondaryPaintLazy = LazyKt.lazy(() -> new TextPaint(1));
        detailsLabelLazy = LazyKt.lazy(new ScreenViewFactory(this, context));
        statusBadgeLazy = LazyKt.lazy(new ScreenViewFactory(context, this, 6));
        ThemedDrawable drawable = new ThemedDrawable();
        drawable.color = ColorRole.Background;
        backgroundDrawable = drawable;
        headerContainerLazy = LazyKt.lazy(new ScreenViewFactory(context, this, 7));
        ConstraintView container = new ConstraintView(context);
        container.setClipChildren(false);
        transactionContainer = container;
        // The action list is built now from the initial activity. Later changes to the layout mode
        // or the activity rebuild it through onWindowReady and refresh.
        actionsBar = new ActionsBar(context, buildActions(), new SheetActionHandler(this, 11));
        tintedLabelLazy = LazyKt.lazy(new ContextViewFactory(context, 22));
        detailRows = new ArrayList<>();
        feeRowLazy = LazyKt.lazy(new ScreenViewFactory(context, this, 8));
        swapRefRows = new ArrayList<>();
        detailsCardLazy = LazyKt.lazy(new ScreenViewFactory(context, this, 9));
        topSectionLazy = LazyKt.lazy(new ScreenViewFactory(context, this, 10));
        bodyLayoutLazy = LazyKt.lazy(new ScreenViewFactory(context, this, 0));
        scrollViewLazy = LazyKt.lazy(new ScreenViewFactory(context, this, 1));
        // The paint copies the title style that updateTitle passes to TitleSpec, 22 sp and medium
        // weight. This way measureText matches the width the title takes on screen.
        titlePaintLazy = LazyKt.lazy(() -> { TextPaint paint = new TextPaint(1); paint.setTextSize(FontLoader.sp(22.0F)); paint.setTypeface(FontLoader.getTypeface(FontWeight.Medium)); return paint; });
    }

    // Outgoing emulated or local transactions are shown as already confirmed.
    public static MApiTransaction normalizeTransaction(MApiTransaction item) {
        // Swaps are returned unchanged, since only transfers carry the incoming flag and the
        // status this method adjusts.
        if (item instanceof MApiTransaction.Swap) {
            return item;
        }
        if (!(item instanceof MApiTransaction.Transaction)) {
            // Only swaps and transactions are supported; any other MApiTransaction subtype throws
            // here.
            throw new NoWhenBranchMatchedException();
        }
        MApiTransaction.Transaction transaction = (MApiTransaction.Transaction) item;
        // Incoming transfers are never changed. An outgoing transfer that is emulated or local is
        // copied with status CONFIRMED. For example, a local outgoing send that is still pending
        // comes back confirmed, while an incoming one stays pending.
        return !transaction.isIncoming && (item.isEmulated() || item.isLocal())
                ? MApiTransaction.Transaction.copyWithStatus(transaction, ApiTransactionStatus.CONFIRMED, 524287) : item;
    }

    /**
     * Returns display text for the activity's fee, or null when the fee is not known yet. refresh
     * treats null as the signal to call fetchDetails.
     */
    public static String formatFee(MApiTransaction item) {
        // areEqual against TRUE means a null or false shouldLoad both go on to format. Only an
        // explicit true yields null at once.
        if (!Intrinsics.areEqual(item.getShouldLoad(), Boolean.TRUE)) {
            if (item instanceof MApiTransaction.Transaction) {
                MApiTransaction.Transaction transaction = (MApiTransaction.Transaction) item;
                // A transfer's fee is shown in the native token of the token its slug names. An
                // unknown slug, or a token without a native token, falls through to null.
                TokenInfo token = AssetLookup.find(transaction.slug, false);
                TokenInfo nativeToken;
                if (token != null) {
                    nativeToken = token.nativeToken();
                } else {
                    nativeToken = null;
                }
                if (nativeToken != null) {
                    BigInteger fee = transaction.fee;
                    int decimals = nativeToken.decimals;
                    // Both the fraction digit count and the formatted value come from the raw fee
                    // in base units and the native token's decimals.
                    return TextFormatUtils.formatCurrencyValue(fee, decimals, nativeToken.symbol, TextFormatUtils.computeFractionDigits(decimals, fee), false, false, false, 112);
                }
            } else {
                if (!(item instanceof MApiTransaction.Swap)) {
                    throw new NoWhenBranchMatchedException();
                }
                MApiTransaction.Swap swap = (MApiTransaction.Swap) item;
                // A swap's fee is split into two parts. The token part is scaled to the source
                // token's decimals, and the native part is ourFee plus, when the token is native,
                // the network fee, scaled to the native decimals.
                Double networkFee = swap.networkFee;
                TokenInfo token = swap.getFromToken();
                if (token != null) {
                    int decimals = token.decimals;
                    boolean isNative = token.isNative();
                    TokenInfo nativeToken = token.nativeToken();
                    int nativeDecimals = nativeToken != null ? nativeToken.decimals : decimals;
                    // With the fee type "included", the network fee is added to neither part. Each
                    // part then holds only what the expressions add apart from it.
                    boolean included = Intrinsics.areEqual(swap.networkFeeType, "included");
                    Double ourFee;
                    // Network fee goes to the token part unless it is paid in the native token.
                    MFeeTerms terms = new MFeeTerms(!included && !isNative && networkFee != null
                            && Math.abs(networkFee.doubleValue()) <= Double.MAX_VALUE ? TextFormatUtils.scaleToBigInteger(networkFee.doubleValue(), decimals)
                            : BigInteger.ZERO,
                            TextFormatUtils.scaleToBigInteger(((ourFee = swap.ourFee) != null ? Math.abs(ourFee.doubleValue()) : 0.0) + (!included && isNative && networkFee != null
                            && Math.abs(networkFee.doubleValue()) <= Double.MAX_VALUE ? networkFee.doubleValue() : 0.0), nativeDecimals));
                    // The fee is labelled approximate while the swap is pending and exact in any
                    // other state. For a swap with ourFee 0.5 and a native-token network fee of
                    // 0.1 that is not included, the native part becomes 0.6 scaled to its
                    // decimals.
                    return new MFee(swap.status.getState() == SwapState.PENDING ? FeePrecision.APPROXIMATE : FeePrecision.EXACT, terms, null, null
                            ).toDisplayString(token, true);
                }
            }
        }
        // Also reached when shouldLoad is true, or when no token can be resolved for either
        // branch.
        return null;
    }

    /**
     * Builds the screen once. The order of steps matters: the nav bar and header come first, then
     * the scroll view and its constraints, then the item view. After that, onUpdate can color the
     * views, the expansion state is applied, and details are fetched if needed.
     */
    @Override
    public final void setupViews() {
        super.setupViews();
        // Registering here pairs with the removal in onDestroy. Until then, token, config and
        // new-activity events drive refresh.
        ApiBridge.registerEventListener(this);
        showNavBar(64);
        CollectionFragment navBar = getNavBar();
        if (navBar != null) {
            navBar.setTrailingView((FrameLayout) navBarContentLazy.getValue());
        }
        CollectionFragment navBar2 = getNavBar();
        if (navBar2 != null) {
            navBar2.configure();
        }
        showSubtitle(Dates.formatFull(transaction.getDate(), null));
        updateTitle(false);
        int bottomPadding = Dimens.dp(16);
        actionsBar.setPadding(0, 0, 0, bottomPadding);
        getContainer().addView((NestedScrollView) scrollViewLazy.getValue(), new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-1, -1));
        getContainer().setConstraints(new SheetActionHandler(this, 3));
        // The item view must exist before onUpdate runs. onUpdate colors the amount views and may
        // style the badge that this call adds to the container.
        updateTransactionView();
        onUpdate();
        updateExpansion();
        // Details are fetched up front only when the activity asks for it. Later, refresh fetches
        // again when formatFee cannot produce text.
        if (Intrinsics.areEqual(transaction.getShouldLoad(), Boolean.TRUE)) {
            fetchDetails();
        }
    }

    public final DisplayedAccount getDisplayedAccount() {
        return displayedAccount;
    }

    /**
     * Adds the top section's top, the actions bar's bottom and 36 dp. With a top of 0 and a bar
     * ending at 400 px, the result is 400 plus 36 dp.
     */
    public final Integer getHeaderHeight() {
        int top = topSection().getTop();
        int bottom = actionsBar.getBottom() + top;
        return Dimens.dp(36) + bottom;
    }

    /**
     * Applies the current expansion to the details card, the addresses section, the header padding
     * and the backgrounds. In static layouts the progress is always 1, so the cards are fully
     * shown.
     */
    public final void updateExpansion() {
        float progress = expansionProgress();
        updateBackgrounds();
        detailsCard().setAlpha(progress);
        View view = addressesSection;
        if (view != null) {
            view.setAlpha(progress);
        }
        // The horizontal inset grows with progress. If horizontalPadding were 16, a progress of
        // 0.5 adds 8 dp on each side, on top of the start and end insets.
        int padding = MathKt.roundToInt(Dimens.dp(ViewConstants.horizontalPadding) * progress);
        ((ContentContainer) headerContainerLazy.getValue()).setPaddingRelative(startInset() + padding, 0, endInset() + padding, 0);
        boolean isStatic = isStaticLayout();
        float translationZ = 0.0F;
        // A static layout has no sheet motion, so the nav bar is pinned fully expanded and any
        // leftover vertical translation is cleared.
        if (isStatic) {
            CollectionFragment navBar = getNavBar();
            if (navBar != null) {
                navBar.setExpansionValue(1.0F);
            }
            getContainer().setTranslationY(0.0F);
            ((ConstraintView) bodyLayoutLazy.getValue()).setTranslationY(0.0F);
        }
        // The blur view follows the nav bar's elevation. When there is no nav bar it falls back to
        // 0.
        View blurView = this.blurView;
        if (blurView != null) {
            View navBarView = getNavBar();
            blurView.setTranslationZ(navBarView != null ? navBarView.getTranslationZ() : translationZ);
        }
    }

    /**
     * Re-applies every theme-dependent color. That covers card backgrounds, amount colors, header
     * and address themes, the tinted label, and the hash, exchange id and swap reference rows.
     */
    @Override
    public final void onUpdate() {
        updateBackgrounds();
        updateStatusBadge();
        ConstraintView section = addressesSection;
        ColorRole background = ColorRole.Background;
        if (section != null) {
            ViewUtils.setBackgroundWithRadius(section, ThemeColors.get(background), Dimens.dpf(ViewConstants.cornerRadius), Dimens.dpf(ViewConstants.cornerRadius));
        }
        ConstraintView card = detailsCard();
        ViewUtils.setBackgroundWithRadius(card, ThemeColors.get(background), Dimens.dpf(ViewConstants.cornerRadius), Dimens.dpf(ViewConstants.cornerRadius));
        MApiTransaction item = transaction;
        boolean isTransaction = item instanceof MApiTransaction.Transaction;
        Lazy secondaryLazy = secondaryAmountViewLazy;
        ColorRole primaryText = ColorRole.PrimaryText;
        ColorRole green = ColorRole.Green;
        Lazy amountLazy = amountViewLazy;
        ColorRole secondaryText = ColorRole.SecondaryText;
        // For a transfer, a zero or positive amount is green and a negative amount uses the
        // primary text color. The secondary amount is always secondary text.
        if (isTransaction) {
            ((BaseView) ((MaskedContent) amountLazy.getValue()).getContentView())
                    .setTextColor(((MApiTransaction.Transaction) item).amount.compareTo(BigInteger.ZERO) >= 0 ? ThemeColors.get(green)
                    : ThemeColors.get(primaryText));
            ((BaseView) ((MaskedContent) secondaryLazy.getValue()).getContentView()).setTextColor(ThemeColors.get(secondaryText));
        } else {
            // For a swap the colors flip: the main amount is primary text and the secondary amount
            // is green. Any other activity type throws.
            if (!(item instanceof MApiTransaction.Swap)) {
                throw new NoWhenBranchMatchedException();
            }
            ((BaseView) ((MaskedContent) amountLazy.getValue()).getContentView()).setTextColor(ThemeColors.get(primaryText));
            ((BaseView) ((MaskedContent) secondaryLazy.getValue()).getContentView()).setTextColor(ThemeColors.get(green));
        }
        HeaderCell headerCell = addressesHeader;
        if (headerCell != null) {
            headerCell.updateTheme();
        }
        AddressRowView addressRow = addressView;
        if (addressRow != null) {
            addressRow.updateTheme();
        }
        tintedLabel().setTextColor(ThemeColors.get(ColorRole.Tint));
        // The hash is trimmed to its first and last 6 characters. A null hash still yields an
        // empty value with the icon and link span attached.
        ValueRow hashRow = this.hashRow;
        String empty = "";
        Context context = this.context;
        if (hashRow != null) {
            String hash = transaction.getHash();
            String shortHash;
            // The fallback also covers trimToLengthMiddle returning null, so the builder never
            // receives null.
            if (hash == null || (shortHash = TextFormatUtils.trimToLengthMiddle(6, hash, 6)) == null) {
                shortHash = "";
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(shortHash);
            SpanUtils.styleAddress(builder, 0);
            Drawable drawable = TextFormatUtils.getDrawableOrNull(context, R.drawable.ic_arrows_14);
            if (drawable != null) {
                // mutate gives this row its own drawable state, so the tint and alpha set here do
                // not leak to other users of the same icon.
                drawable.mutate();
                drawable.setTint(ThemeColors.get(secondaryText));
                // An alpha of 204 out of 255 is about 80 percent opacity. The bounds start about
                // 3.5 dp in, to leave a gap after the text, and are 7 by 14 dp.
                drawable.setAlpha(204);
                int width = Dimens.dp(7);
                int height = Dimens.dp(14);
                int left = MathKt.roundToInt(Dimens.dpf(3.5F));
                drawable.setBounds(left, 0, width + left, height);
                builder.append(" ", new CenteredImageSpan(drawable, 0, 0, 30), 33);
            }
            // The span covers the whole text, including the appended icon, so tapping either the
            // hash or the arrow triggers the link.
            builder.setSpan(new LinkSpan(2, this), 0, builder.length(), 33);
            hashRow.setValue(builder, false);
        }
        // The exchange id row shows the swap's cex transaction id. For a non-swap, or a swap
        // without a cex part, the text is empty.
        ValueRow cexIdRow = this.cexIdRow;
        if (cexIdRow != null) {
            MApiTransaction current = transaction;
            boolean isSwap = current instanceof MApiTransaction.Swap;
            String cexId = null;
            MApiTransaction.Swap swap;
            if (isSwap) {
                swap = (MApiTransaction.Swap) current;
            } else {
                swap = null;
            }
            if (swap != null) {
                ApiSwapCexTransaction cex = swap.cex;
                if (cex != null) {
                    cexId = cex.getTransactionId();
                }
            }
            // The copy span below receives cexId itself, which may be null, not the empty display
            // text.
            String text = cexId != null ? cexId : empty;
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            SpanUtils.styleAddress(builder, 0);
            Drawable drawable = TextFormatUtils.getDrawableOrNull(context, R.drawable.ic_arrows_14);
            if (drawable != null) {
                drawable.mutate();
                drawable.setTint(ThemeColors.get(secondaryText));
                drawable.setAlpha(204);
                int width = Dimens.dp(7);
                int height = Dimens.dp(14);
                int left = MathKt.roundToInt(Dimens.dpf(3.5F));
                drawable.setBounds(left, 0, width + left, height);
                builder.append(" ", new CenteredImageSpan(drawable, 0, 0, 30), 33);
            }
            // The copy action covers the full text, icon included, just as with the hash row.
            builder.setSpan(new CopyClickSpan(this, cexId, 2), 0, builder.length(), 33);
            cexIdRow.setValue(builder, false);
        }
        // Each swap reference row gets the same trimmed hash, icon and span treatment. Its span is
        // built from the row and the reference, so a tap knows which hash was chosen.
        for (SwapTransactionIdRow refRow : (ArrayList<SwapTransactionIdRow>) swapRefRows) {
            ValueRow row = refRow.row;
            MApiSwapTransactionRef ref = refRow.item.transactionId;
            String shortHash = TextFormatUtils.trimToLengthMiddle(6, ref.getHash(), 6);
            SpannableStringBuilder builder = new SpannableStringBuilder(shortHash);
            SpanUtils.styleAddress(builder, 0);
            Drawable drawable = TextFormatUtils.getDrawableOrNull(context, R.drawable.ic_arrows_14);
            if (drawable != null) {
                drawable.mutate();
                drawable.setTint(ThemeColors.get(secondaryText));
                drawable.setAlpha(204);
                int width = Dimens.dp(7);
                int height = Dimens.dp(14);
                int left = MathKt.roundToInt(Dimens.dpf(3.5F));
                drawable.setBounds(left, 0, left + width, height);
                builder.append(" ", new CenteredImageSpan(drawable, 0, 0, 30), 33);
            }
            builder.setSpan(new TransactionIdSpan(refRow, this, ref), 0, builder.length(), 33);
            row.setValue(builder, false);
        }
        // Forces the shared background drawable to redraw with the freshly resolved theme colors.
        backgroundDrawable.invalidateSelf();
    }

    /**
     * Updates the nav title and then the subtitle. The subtitle can fade out and back in, and is
     * positioned past the title's width.
     */
    public final void updateTitle(boolean animated) {
        String newTitle = transaction.getTitle();
        // The title view is rebuilt only when the text differs, so repeated refreshes with the
        // same title do not restart its animation.
        if (!Intrinsics.areEqual(title, newTitle)) {
            title = newTitle;
            TitleView titleView = (TitleView) titleViewLazy.getValue();
            if (titleView != null) {
                FontWeight weight = FontWeight.Medium;
                ColorRole color = ColorRole.PrimaryText;
                titleView.setTitle(new TitleSpec(newTitle, false, false, color, 22.0F, weight), animated);
            }
        }
        // The subtitle sits in a shared reference so that SubtitleUpdater and SubtitleFadeEnd read
        // the same value.
        Ref.ObjectRef subtitle = new Ref.ObjectRef();
        subtitle.element = transaction.getSubtitle();
        if (Intrinsics.areEqual(subtitleLabel().getText(), subtitle.element)) {
            return;
        }
        float spacing = TITLE_SPACING;
        String currentTitle = title;
        // A null title measures as 0, so the subtitle offset falls back to TITLE_SPACING alone.
        float titleWidth = currentTitle != null ? ((TextPaint) titlePaintLazy.getValue()).measureText(currentTitle) : 0.0F;
        SubtitleUpdater updater = new SubtitleUpdater(this, subtitle, spacing + titleWidth);
        if (animated) {
            subtitleLabel().animate().cancel();
            CharSequence text = (CharSequence) subtitle.element;
            // A non-empty new subtitle fades in 150 ms and an empty or null one in 300 ms. The
            // same duration goes to the fade-end handler so the second phase matches the first.
            long duration = text != null && text.length() != 0 ? 150L : 300L;
            ViewUtils.fadeOut(subtitleLabel(), duration, new SubtitleFadeEnd(this, duration, subtitle, updater));
            return;
        }
        // Without animation the subtitle is replaced and positioned at once.
        updater.apply();
    }

    /**
     * Fills the sender or recipient row for a transfer and animates the section to its new height
     * when it has already been laid out.
     */
    public final void updateAddresses(MApiTransaction.Transaction transaction) {
        AddressRowView addressRow = addressView;
        if (addressRow != null) {
            String header;
            // Incoming transfers show the peer as "Sender". Every other transfer shows it as
            // "Recipient".
            if (transaction.isIncoming) {
                header = Strings.get("Sender");
            } else {
                header = Strings.get("Recipient");
            }
            HeaderCell headerCell = addressesHeader;
            if (headerCell != null) {
                headerCell.configure(header, ColorRole.Tint, Size2.FIRST_ITEM);
            }
            String address = transaction.getPeerAddress();
            String addressName = transaction.getAddressName();
            // The chain comes from the display slug's token first. If that token is unknown or has
            // no chain, the plain slug's token is tried, and failing both, the chain is empty.
            TokenInfo token = AssetLookup.find(transaction.getDisplaySlug(), false);
            String chain;
            if (token == null || (chain = token.chain) == null) {
                TokenInfo fallback = AssetLookup.find(transaction.slug, false);
                if (fallback != null) {
                    chain = fallback.chain;
                } else {
                    chain = "";
                }
            }
            addressRow.address = new AddressInfo(address, chain, addressName);
            addressRow.refresh();
            // The height animation runs only when animations are enabled and the section already
            // has a non-zero measured size. A section that has never been laid out just takes its
            // new height on the next layout pass.
            if (AccountIds.animationsEnabled()) {
                View view = addressesSection;
                if (view != null && view.getMeasuredHeight() != 0 && view.getMeasuredWidth() != 0) {
                    // Animate the section from its old height to the newly measured one.
                    int[] heights = new int[2];
                    heights[0] = view.getMeasuredHeight();
                    // The section is re-measured at its current width with no height limit to find
                    // its new natural height. The animator then runs from the old height to that
                    // height over 300 ms.
                    view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), 1073741824),
                            View.MeasureSpec.makeMeasureSpec(0, 0));
                    heights[1] = view.getMeasuredHeight();
                    ValueAnimator animator = ValueAnimator.ofInt(heights);
                    animator.addUpdateListener(new HeightUpdateListener(15, view));
                    animator.setDuration(300L);
                    animator.start();
                }
            }
        }
    }

    @Override
    public final String getScreenName() {
        return screenName;
    }

    /**
     * Reuses the item view when the activity keeps its kind: NFT transfer, plain transfer or swap.
     * Otherwise it swaps in a new view, so the container only ever holds one item view plus the
     * optional badge.
     */
    public final void updateTransactionView() {
        MApiTransaction item = transaction;
        boolean isTransaction = item instanceof MApiTransaction.Transaction;
        ConstraintView container = transactionContainer;
        if (isTransaction) {
            MApiTransaction.Transaction transaction = (MApiTransaction.Transaction) item;
            // NFT transfers get their own view. A transfer whose nft becomes non-null leaves
            // transactionView in place but builds and shows an NFT view.
            if (transaction.nft != null) {
                TransactionItemView view = nftView;
                // Reuse rebinds and returns early. The badge and constraints that were added when
                // the view was created stay as they are.
                if (view != null) {
                    view.setTransaction(item);
                    TransactionItemView view1 = nftView;
                    if (view1 != null) {
                        view1.bindTransaction();
                        return;
                    }
                    return;
                }
                // The container is cleared before the new view is added, which also drops any
                // badge from an earlier view.
                container.removeAllViews();
                transactionView = null;
                swapView = null;
                WeakReference reference = new WeakReference<>(this);
                container.addView(nftView = new TransactionItemView(reference, item));
            } else {
                TransactionItemView2 view = transactionView;
                if (view != null) {
                    view.setTransaction(item);
                    TransactionItemView2 view1 = transactionView;
                    if (view1 != null) {
                        view1.bindDetails();
                        return;
                    }
                    return;
                }
                container.removeAllViews();
                nftView = null;
                swapView = null;
                WeakReference reference = new WeakReference<>(this);
                SheetActionHandler callback = new SheetActionHandler(this, 0);
                container.addView(transactionView = new TransactionItemView2(reference, item, callback));
            }
            // The badge is added only alongside a newly created view, and only for transfers that
            // report a status badge.
            if (transaction.hasStatusBadge()) {
                container.addView(statusBadge(), new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-2, -2));
            }
            // Constraints are set after every child is added, so they can place the badge relative
            // to the item view.
            container.setConstraints(new ConstraintsSetup(16, this, item));
        }
        // The swap path is reached only for swaps, because the transfer branch above either
        // returns or handles a transfer.
        if (item instanceof MApiTransaction.Swap) {
            SwapTransactionView view = swapView;
            if (view != null) {
                view.setTransaction(item);
                SwapTransactionView view1 = swapView;
                if (view1 != null) {
                    view1.updateAmounts();
                    return;
                }
            } else {
                // A fresh swap view replaces any transfer or NFT view and gets its own constraint
                // setup.
                container.removeAllViews();
                nftView = null;
                transactionView = null;
                SheetActionHandler callback = new SheetActionHandler(this, 4);
                Context context = this.context;
                container.addView(swapView = new SwapTransactionView(context, item, callback));
                container.setConstraints(new SheetActionHandler(this, 7));
            }
        }
    }

    /**
     * Builds the bar's actions in a fixed order, Details then Repeat then Share, and filters out
     * the nulls. For an incoming, non-repeatable transfer with a hash on a non-compact screen, the
     * result is only Share.
     */
    public final ArrayList buildActions() {
        boolean compact = this.compact;
        Context context = this.context;
        ActionItem shareAction = null;
        ActionItem detailsAction;
        // Details is offered only on compact screens outside the static layout.
        if (compact && !isStaticLayout()) {
            Drawable drawable = TextFormatUtils.requireDrawable(context, R.drawable.ic_act_details_outline);
            String label = Strings.get("Details");
            WalletAction type = WalletAction.DETAILS;
            detailsAction = new ActionItem(type, drawable, label);
        } else {
            detailsAction = null;
        }
        MApiTransaction item = transaction;
        MAccount account = AccountRegistry.currentAccount;
        ActionItem repeatAction;
        repeat: {
            // View-only accounts cannot repeat anything.
            if ((account != null ? account.accountType : null) != AccountType.VIEW) {
                // Swaps skip these checks, so any swap on a non-view account can be repeated. A
                // missing current account also counts as non-view.
                if (!(item instanceof MApiTransaction.Swap)) {
                    if (!(item instanceof MApiTransaction.Transaction) || item.isEmulated()) {
                        repeatAction = null;
                        break repeat;
                    }
                    MApiTransaction.Transaction transaction = (MApiTransaction.Transaction) item;
                    // A transfer is dropped from Repeat only when it is not repeatable and is
                    // either incoming or an NFT. An outgoing non-NFT transfer keeps Repeat even if
                    // isRepeatable is false.
                    if (!transaction.isRepeatable() && (transaction.isIncoming || transaction.nft != null)) {
                        repeatAction = null;
                        break repeat;
                    }
                }
                Drawable drawable = TextFormatUtils.requireDrawable(context, R.drawable.ic_act_repeat_outline);
                String label = Strings.get("Repeat");
                WalletAction type = WalletAction.REPEAT;
                repeatAction = new ActionItem(type, drawable, label);
            } else {
                repeatAction = null;
            }
        }
        // Share needs a non-empty hash. An activity that has no hash yet gains the action on a
        // later refresh, once a hash arrives.
        String hash = transaction.getHash();
        if (hash != null && hash.length() != 0) {
            Drawable drawable = TextFormatUtils.requireDrawable(context, R.drawable.ic_act_share_outline);
            String label = Strings.get("Share");
            WalletAction type = WalletAction.SHARE;
            shareAction = new ActionItem(type, drawable, label);
        }
        // filterNotNull keeps the order Details, Repeat, Share, minus the absent ones. The list
        // may be empty.
        return new ArrayList<>(kotlin.collections.ArraysKt.filterNotNull(new ActionItem[]{detailsAction, repeatAction, shareAction}));
    }

    /** Shows the transfer's comment, or that it is encrypted until decryptComment opens it. */
    public final void updateComment() {
        // Runs only when both the row and a transfer exist. For a swap the row keeps whatever it
        // already shows.
        if (commentRow != null && transaction instanceof MApiTransaction.Transaction) {
            String comment = ((MApiTransaction.Transaction) transaction).comment;
            // Any null comment shows the localized "Encrypted Message" text.
            commentRow.setValue(comment != null ? comment : Strings.get("Encrypted Message"), false);
        }
    }

    /** An encrypted comment is opened behind the passcode (SheetActionHandler kind 8: decryptComment), then shown. */
    public final void decryptComment() {
        // Runs only for a transfer with an encrypted comment. Otherwise nothing is pushed.
        if (transaction instanceof MApiTransaction.Transaction && ((MApiTransaction.Transaction) transaction).encryptedComment != null) {
            SheetActionHandler decrypt = new SheetActionHandler(this, 8);
            // The passcode callback pops the passcode window first and then hands the passcode to
            // the decrypt handler, returning that handler's result.
            pushController(new app.passcode.PasscodeConfirmScreen(context, null, passcode -> {
                getWindow().pop(true, null);
                return decrypt.invoke(passcode);
            }, false, null, 56));
        }
    }

    /**
     * These accessors return the lazily built views, creating each one on its first call.
     */
    public final BaseView statusLabel() {
        return (BaseView) statusLabelLazy.getValue();
    }

    public final ConstraintView statusBadge() {
        return (ConstraintView) statusBadgeLazy.getValue();
    }

    public final BaseView detailsLabel() {
        return (BaseView) detailsLabelLazy.getValue();
    }

    /**
     * In static layouts the screen counts as fully expanded. Otherwise it uses the sheet's
     * expansionValue, and 0 when that is not set yet.
     */
    public final float expansionProgress() {
        if (isStaticLayout()) {
            return 1.0F;
        }
        Float value = expansionValue;
        if (value != null) {
            return value;
        }
        return 0.0F;
    }

    public final ValueRow feeRow() {
        return (ValueRow) feeRowLazy.getValue();
    }

    /**
     * Token and config changes re-render the current activity. A new-activities event replaces it
     * only when a matching activity arrives, and all other events are ignored.
     */
    @Override
    public final void onWalletEvent(WalletEvent walletEvent) {
        // Both branches of this check end in refresh for token and config changes, since formatted
        // amounts, fees and labels may depend on them.
        if (!(walletEvent instanceof TokensChangedEvent) && !(walletEvent instanceof ConfigChangedEvent)) {
            if (walletEvent instanceof NewActivitiesEvent) {
                Iterator iterator = ((NewActivitiesEvent) walletEvent).activities.iterator();
                Object next;
                MApiTransaction candidate;
                // Finds the first incoming activity that matches the shown one. Local candidates
                // are compared with ActivityMatcher.matchesLocal and the rest with isSameActivity,
                // and an exhausted iterator leaves next as null.
                do {
                    if (!iterator.hasNext()) {
                        next = null;
                        break;
                    }
                    next = iterator.next();
                    candidate = (MApiTransaction) next;
                } while (candidate.isLocal() ? !ActivityMatcher.matchesLocal(transaction, candidate) : !transaction.isSameActivity(candidate));
                MApiTransaction updated = (MApiTransaction) next;
                // A match is normalized before it replaces the shown activity, so a matching
                // outgoing local transfer still appears confirmed.
                if (updated != null) {
                    transaction = normalizeTransaction(updated);
                    refresh();
                }
                return;
            }
            return;
        }
        refresh();
    }

    public final ConstraintView topSection() {
        return (ConstraintView) topSectionLazy.getValue();
    }

    public final BaseView subtitleLabel() {
        return (BaseView) subtitleLabelLazy.getValue();
    }

    /**
     * Sets the constraints that need the window, rebuilds the actions when the layout mode
     * changed, and re-applies the expansion for the new mode.
     */
    @Override
    public final void onWindowReady() {
        super.onWindowReady();
        topSection().setConstraints(new SheetActionHandler(this, 1));
        ((ConstraintView) bodyLayoutLazy.getValue()).setConstraints(new SheetActionHandler(this, 2));
        // The Details action depends on isStaticLayout, so a switch between wide or centered
        // windows and sheets must rebuild the bar.
        if (!Intrinsics.areEqual(lastStaticLayout, isStaticLayout())) {
            lastStaticLayout = isStaticLayout();
            ArrayList actions = buildActions();
            ActionsBar bar = actionsBar;
            bar.items = actions;
            Strings.INSTANCE.ensureLoaded();
            bar.visibleItems = actions;
            bar.reload();
        }
        updateExpansion();
    }

    public final ConstraintView detailsCard() {
        return (ConstraintView) detailsCardLazy.getValue();
    }

    public final BaseView tintedLabel() {
        return (BaseView) tintedLabelLazy.getValue();
    }

    /** The item's view: the layer that updateBackgrounds paints (SheetActionHandler kind 1). */
    public final ConstraintView getBackgroundLayer() {
        return transactionContainer;
    }

    /** The layout inside the scroll view: the header, addresses and details (kinds 2 and 5). */
    public final ConstraintView getScrollLayout() {
        return (ConstraintView) bodyLayoutLazy.getValue();
    }

    /** The "Details" label, above the detail rows (kind 6). */
    public final BaseView getFeeLabel() {
        return detailsLabel();
    }

    /** The status text in the badge (kinds 9 and 10). */
    public final BaseView getStatusText() {
        return statusLabel();
    }

    /** The fee row, sharing the width with the status text (kind 9). */
    public final ValueRow getFeeText() {
        return feeRow();
    }

    /** The actions bar (kind 9). */
    public final ActionsBar getActionsContainer() {
        return actionsBar;
    }

    /**
     * Static means the host is on a wide screen or in a centered window. Without a navigation
     * controller the layout is never static.
     */
    public final boolean isStaticLayout() {
        NavigationController host = navigationController;
        if (host == null || !host.isWideScreen()) {
            NavigationController host2 = navigationController;
            if (host2 == null || !host2.isCenteredWindow()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the web bridge for fuller activity details. Nothing is sent without a current account
     * id or when this activity id was already requested.
     */
    public final void fetchDetails() {
        String accountId = AccountRegistry.getCurrentAccountId();
        if (accountId != null) {
            String activityId = transaction.getId();
            // Comparing ids prevents repeated requests from each refresh that still finds no fee,
            // for example after several new-activity events for the same activity.
            if (!Intrinsics.areEqual(fetchedActivityId, activityId)) {
                fetchedActivityId = activityId;
                MApiTransaction activity = transaction;
                ArrayList list = new ArrayList<>();
                Moshi moshi = ApiBridge.getMoshi();
                list.add(moshi.adapter(String.class).toJson(accountId));
                list.add(moshi.adapter(MApiTransaction.class).toJson(activity));
                // The arguments form a JSON array of the account id and the serialized activity.
                // The limit of -1 disables truncation, so the activity is never cut to "...".
                String args = kotlin.collections.CollectionsKt.joinToString(list, ",", "[", "]", -1, "...", null);
                DetailsResultHandler handler = new DetailsResultHandler((Object) this, (Object) activityId, (Object) accountId, 1);
                ResultCallback callback = new ResultCallback(4, handler);
                // The request is sent only when the bridge web view exists. The result goes to
                // DetailsResultHandler together with the activity and account ids captured here.
                CollectWebView bridge = ApiBridge.webView;
                if (bridge != null) {
                    bridge.call("fetchActivityDetails", args, new RpcCall(callback, "fetchActivityDetails", bridge, args, MApiTransaction.class));
                }
                return;
            }
        }
    }

    /**
     * Restyles the badge for transfers that have one. Swaps and transfers without a badge are left
     * unchanged.
     */
    public final void updateStatusBadge() {
        MApiTransaction item = transaction;
        MApiTransaction.Transaction transaction;
        if (item instanceof MApiTransaction.Transaction) {
            transaction = (MApiTransaction.Transaction) item;
        } else {
            transaction = null;
        }
        if (transaction != null) {
            ApiTransactionStatus status = transaction.status;
            if (transaction.hasStatusBadge()) {
                View badge = statusBadge();
                StatusBadgeDrawable background;
                if (transaction.isIncoming) {
                    background = new StatusBadgeDrawable(0);
                } else {
                    background = new StatusBadgeDrawable(1);
                }
                ApiTransactionStatus failed = ApiTransactionStatus.FAILED;
                // A failed status adds a red overlay at alpha 38 of 255, about 15 percent, and
                // turns the label red. Any other status keeps the label white.
                if (status == failed) {
                    background.setOverlayColor(ColorUtils.withAlpha(ThemeColors.get(ColorRole.Red), 38));
                }
                badge.setBackground(background);
                statusLabel().setTextColor(status == failed ? ColorRole.Red : ColorRole.White);
            }
        }
    }

    /**
     * Re-renders the screen after the activity or the environment changes. Title and subtitle come
     * first, then the item view, badge and comment, then addresses, the actions, and finally the
     * fee.
     */
    public final void refresh() {
        updateTitle(true);
        Date date = transaction.getDate();
        MApiTransaction.Transaction tx = null;
        showSubtitle(Dates.formatFull(date, null));
        updateTransactionView();
        updateStatusBadge();
        updateComment();
        MApiTransaction item = transaction;
        if (item instanceof MApiTransaction.Transaction) {
            tx = (MApiTransaction.Transaction) item;
        }
        // The address section is updated only for transfers and stake transactions.
        if (tx != null && (tx.isTransfer() || tx.type == ApiTransactionType.STAKE)) {
            updateAddresses(tx);
        }
        ArrayList actions = buildActions();
        ActionsBar bar = actionsBar;
        bar.items = actions;
        Strings.INSTANCE.ensureLoaded();
        bar.visibleItems = actions;
        bar.reload();
        // A known fee fills the row and ends its loading state. A null fee leads to fetchDetails,
        // which returns at once if this activity id was already requested.
        String fee = formatFee(transaction);
        if (fee != null) {
            ValueRow row = feeRow();
            if (row != null) {
                row.setValue(fee, false);
            }
            ValueRow row1 = feeRow();
            if (row1 != null) {
                row1.setLoading(false);
            }
            return;
        }
        fetchDetails();
    }

    /**
     * Derives the card corner radius from the expansion. The corners stay fully rounded until the
     * progress passes 0.7 and then square off linearly until the progress reaches 1.
     */
    public final void updateBackgrounds() {
        // At p = 0.85, fade = 0.15 × 3.333 = 0.5, so the radius is half. At p = 0.7 or below the
        // fade is 0, and at p = 1 it is 1, giving a radius of 0.
        float fade = MathUtils.clamp(expansionProgress() - 0.7F, 0.0F, 1.0F) * 3.3333333F;
        float cornerRadius = ViewConstants.cornerRadius;
        // A zero cornerRadius falls back to 24 dp as the full radius.
        float radius = (1 - fade) * Dimens.dpf(cornerRadius == 0.0F ? 24.0F : cornerRadius);
        ConstraintView section = topSection();
        ColorRole secondaryBackground = ColorRole.SecondaryBackground;
        ViewUtils.setBackgroundWithRadius(section, ThemeColors.get(secondaryBackground), radius, 0.0F);
        float currentRadius = ViewConstants.cornerRadius;
        ColorRole background = ColorRole.Background;
        ConstraintView container = transactionContainer;
        // With no configured corner radius, the container follows the fading radius. Otherwise it
        // keeps an outlined background with the fixed configured radius.
        if (currentRadius == 0.0F) {
            ViewUtils.setBackgroundWithRadius(container, ThemeColors.get(background), radius, 0.0F);
        } else {
            ViewUtils.setOutlinedBackground(container, ThemeColors.get(background), Dimens.dpf(ViewConstants.cornerRadius), false);
        }
        // Only a fully expanded screen paints its container with the secondary background. At any
        // lower progress the container background is cleared.
        if (expansionProgress() == 1.0F) {
            getContainer().setBackgroundColor(ThemeColors.get(secondaryBackground));
            return;
        }
        getContainer().setBackground(null);
    }

    /**
     * False only for compact screens.
     */
    public final boolean allowsFullScreen() {
        return fullScreenAllowed;
    }

    /**
     * Removes the listener that setupViews registered, so wallet events stop reaching a destroyed
     * screen.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        ApiBridge.unregisterEventListener(this);
    }

    /**
     * Each sheet slide re-applies the expansion, so fades, padding and corners follow the drag.
     */
    @Override
    public final void onSlide(int state, float offset) {
        super.onSlide(state, offset);
        updateExpansion();
    }
}
