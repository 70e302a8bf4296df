/*
 * Builds a payment card for a merchant: an 80dp avatar on top, an optional large amount, and a
 * centered "Send to" row with the merchant's small icon and name. The avatar shows the token image
 * when tokenInfo is given, otherwise the merchant icon. The amount is shown only when an Amount is
 * passed. ConstraintSetter positions the three children. applyTheme sets the text colors and runs
 * once at the end of construction.
 */
package app.ui.signing;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.chain.view.AvatarView;
import app.chain.view.ColorModel;
import app.chain.view.ImageContent;
import app.chain.view.RadiusModel;
import app.chain.view.RoundingPresets;
import app.chain.view.UrlModel;

import app.core.DensityUtils;
import app.core.TokenImages;

import app.torrerel.air.walletcore.moshi.WcPayMerchant;

import app.ui.transfer.ConstraintSetter;

import app.ui3.BaseView;
import app.ui3.ClippedContainer;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import balanceview.AmountModel;
import balanceview.ExpandableSheet;

import layout.ConstraintParams;
import localization.Strings;

import java.util.List;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import wallet.TokenInfo;

import kotlin.jvm.internal.Intrinsics;

public final class MerchantCardView extends ThemedConstraintLayout implements ThemeAware {
  public final AvatarView avatar;
  public final ExpandableSheet amountView;
  public final ClippedContainer amountContainer;
  public final boolean hasAmount;
  public final BaseView merchantName;
  public final BaseView sendToLabel;
  public final LinearLayout merchantRow;

  public MerchantCardView(Context context, WcPayMerchant merchant, TokenInfo tokenInfo, Amount amount) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(merchant, "merchant");
    String iconUrl = merchant.getIconUrl();
    AvatarView avatar = new AvatarView(context);
    avatar.setId(View.generateViewId());
    // Token avatars use the shared token rounding. Merchant icons get a 20dp corner radius on the
    // 80dp avatar.
    avatar.setDefaultRounding(tokenInfo != null ? RoundingPresets.tokenRounding : new RadiusModel(DensityUtils.dpToPxFloat(20.0f)));
    avatar.setDefaultPlaceholder(new ColorModel(ColorRole.Background));
    avatar.setChainSize(DensityUtils.dpToPx(28));
    avatar.setChainSizeGap(DensityUtils.dpToPxFloat(2.0f));
    // A null icon URL becomes an empty URL string, so setContent always receives image content.
    avatar.setContent(tokenInfo != null ? TokenImages.of(tokenInfo, true) : new ImageContent(new UrlModel(iconUrl != null ? iconUrl : ""), 0, 0, null, null, 62), null);
    this.avatar = avatar;
    boolean showAmount = amount != null;
    // Recorded at construction; it never changes afterwards.
    this.hasAmount = showAmount;
    ExpandableSheet amountView = new ExpandableSheet(context);
    amountView.setPrimarySize(36.0f);
    amountView.setDecimalsSize(28.0f);
    amountView.setCurrencySize(32.0f);
    FontWeight fontWeight = FontWeight.Medium;
    amountView.setTypeface(FontLoader.typeface(fontWeight));
    amountView.setDefaultHeight(DensityUtils.dpToPx(40));
    if (amount != null) {
      // The sheet stays empty when amount is null. Its container is then hidden, so the blank
      // sheet is never seen.
      amountView.setAmount(new AmountModel(amount.value, amount.decimals, amount.currency, false, true, amount.forceCurrencyToRight));
    }
    this.amountView = amountView;
    ClippedContainer amountContainer = new ClippedContainer(amountView);
    amountContainer.setId(View.generateViewId());
    amountContainer.setClipChildren(false);
    amountContainer.setClipToPadding(false);
    // Clipping is off in the container and the card, so amount text can draw past these bounds;
    // the minimum padding keeps 16dp around it.
    amountContainer.setMinPadding(DensityUtils.dpToPx(16));
    // GONE, not INVISIBLE, when there is no amount, so the container takes no space and the row
    // moves up.
    amountContainer.setVisibility(showAmount ? 0 : 8);
    this.amountContainer = amountContainer;
    BaseView sendToView = new BaseView(context);
    sendToView.setFont(17.0f, fontWeight);
    sendToView.setGravity(17);
    sendToView.setMaxLines(1);
    sendToView.setEllipsize(TextUtils.TruncateAt.END);
    Object strings = Strings.INSTANCE;
    // The label text goes through localization, so its width varies; one line with an end ellipsis
    // keeps the row to a single line.
    sendToView.setText(Strings.localized("Send to"));
    this.sendToLabel = sendToView;
    AvatarView iconView = new AvatarView(context);
    iconView.setDefaultRounding(new RadiusModel(DensityUtils.dpToPxFloat(4.0f)));
    iconView.setDefaultPlaceholder(new ColorModel(ColorRole.SecondaryBackground));
    // Chain size 0 leaves the small icon without the chain badge that the main avatar has at 28dp.
    iconView.setChainSize(0);
    // Reuses the same merchant icon URL as the avatar fallback, shown here at 18dp with a 4dp
    // radius.
    iconView.setContent(new ImageContent(new UrlModel(iconUrl != null ? iconUrl : ""), 0, 0, null, null, 62), null);
    BaseView merchantNameView = new BaseView(context);
    merchantNameView.setFont(17.0f, fontWeight);
    merchantNameView.setGravity(17);
    merchantNameView.setMaxLines(1);
    merchantNameView.setEllipsize(TextUtils.TruncateAt.END);
    merchantNameView.setText(merchant.getName());
    this.merchantName = merchantNameView;
    LinearLayout row = new LinearLayout(context);
    row.setId(View.generateViewId());
    row.setOrientation(0);
    row.setGravity(17);
    row.setClipChildren(false);
    // Row order is label, icon, name, with a 4dp gap after each of the first two. The name gets
    // the rest and ellipsizes if long.
    LinearLayout.LayoutParams sendToParams = new LinearLayout.LayoutParams(-2, -2);
    sendToParams.setMarginEnd(DensityUtils.dpToPx(4));
    row.addView(sendToView, sendToParams);
    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(18), DensityUtils.dpToPx(18));
    iconParams.setMarginEnd(DensityUtils.dpToPx(4));
    row.addView(iconView, iconParams);
    row.addView(merchantNameView, new LinearLayout.LayoutParams(-2, -2));
    this.merchantRow = row;
    setClipChildren(false);
    addView(avatar, new ConstraintParams(DensityUtils.dpToPx(80), DensityUtils.dpToPx(80)));
    // Width 0 lets the constraints size the amount and the row across the card.
    addView(amountContainer, new ConstraintParams(0, -2));
    addView(merchantRow, new ConstraintParams(0, -2));
    // Runs after all three children are added, so the constraint block can refer to them.
    setConstraints(new ConstraintSetter(8, this));
    applyTheme();
  }

  @Override
  public final void applyTheme() {
    // Runs after every child exists, because it writes to the amount view and both text fields.
    // Later calls re-resolve colors for the current theme.
    List list = ThemeColors.colors;
    this.amountView.setCurrencyColor(ColorResolver.resolve(ColorRole.SecondaryText));
    this.amountView.setAmountColors(ColorResolver.resolve(ColorRole.PrimaryText), ColorResolver.resolve(ColorRole.PrimaryText));
    this.sendToLabel.setTextColor(ColorResolver.resolve(ColorRole.PrimaryText));
    // The name uses the secondary color, while "Send to" and the amount digits use the primary
    // color. The merchant icon is not recolored; only its placeholder follows the theme role.
    this.merchantName.setTextColor(ColorResolver.resolve(ColorRole.SecondaryText));
  }
}
