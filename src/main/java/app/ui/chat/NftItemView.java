/*
 * Card row for one NFT: a 56 dp square image on the start side, with a title and a collection
 * subtitle stacked beside it. The constructor builds and positions the three children once. bind
 * fills them from an ApiNft, and applyTheme sets the rounded, outlined background and picks text
 * colors for a light or dark theme. Height is fixed at 56 dp, and the children's margins are laid
 * out within that height.
 */
package app.ui.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.torrerel.air.walletcore.moshi.ApiNft;

import app.wallet.ui2.FontWeight;
import app.wallet.ui2.FontLoader;

import app.chain.view.AvatarView;

import app.core.ViewExtensionsKt;
import app.core.DensityUtils;
import app.core.ColorUtils;
import app.ui3.ThemeAware;
import app.ui3.BaseFrameLayout;
import app.ui3.BaseView;

import app.display.TextFormatUtils;

import localization.Strings;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import java.util.List;

public final class NftItemView extends BaseFrameLayout implements ThemeAware {

    public final AvatarView imageView;
    public final BaseView titleLabel;
    public final BaseView subtitleLabel;

    public NftItemView(Context context) {
        super(context);

        // The 12 dp value passed here matches the 12 dp corner radius that applyTheme gives the
        // card background.
        this.imageView = new AvatarView(
            context,
            DensityUtils.dpInt(32),
            0,
            DensityUtils.dp(12F)
        );
        this.titleLabel = new BaseView(context);
        // The title size goes through FontLoader.scaledSize, while the subtitle passes 13
        // directly.
        titleLabel.setFont(FontLoader.scaledSize(16F), FontWeight.Medium);
        titleLabel.setSingleLine();
        titleLabel.setEllipsize(TextUtils.TruncateAt.END);
        titleLabel.setUseCustomEmoji(true);
        this.subtitleLabel = new BaseView(context);
        subtitleLabel.setFont(13F, FontWeight.Medium);
        subtitleLabel.setSingleLine();
        subtitleLabel.setEllipsize(TextUtils.TruncateAt.END);
        subtitleLabel.setUseCustomEmoji(true);

        addView(
            imageView,
            new FrameLayout.LayoutParams(DensityUtils.dpInt(56), DensityUtils.dpInt(56))
        );
        final FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            DensityUtils.dpInt(24)
        );
        // The 66 dp start margin is the 56 dp image plus a 10 dp gap; the 24 dp tall title starts
        // 8 dp from the top.
        titleParams.setMarginStart(DensityUtils.dpInt(66));
        titleParams.setMarginEnd(DensityUtils.dpInt(12));
        titleParams.topMargin = DensityUtils.dpInt(8);
        titleParams.gravity = Gravity.START | Gravity.TOP;
        addView(titleLabel, titleParams);

        final FrameLayout.LayoutParams subtitleParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            DensityUtils.dpInt(24)
        );
        subtitleParams.setMarginStart(DensityUtils.dpInt(66));
        subtitleParams.setMarginEnd(DensityUtils.dpInt(12));
        // With a 28 dp top margin and 24 dp height, the subtitle ends 52 dp down, 4 dp inside the
        // fixed 56 dp card height.
        subtitleParams.topMargin = DensityUtils.dpInt(28);
        subtitleParams.gravity = Gravity.START | Gravity.TOP;
        addView(subtitleLabel, subtitleParams);
    }

    public final void bind(ApiNft nft) {
        imageView.loadImage(nft.imageUrl, null);

        // Falls back to the localized "NFT" label when the name is missing or blank.
        String title = nft.name != null ? TextFormatUtils.nullIfBlank(nft.name) : null;
        if (title == null) {
            Object strings = Strings.INSTANCE;
            title = Strings.localized("NFT");
        }
        titleLabel.setText(title);

        // Unlike the title, the collection name has no fallback text.
        subtitleLabel.setText(nft.collectionName);
    }

    @Override
    public final void applyTheme() {
        imageView.applyTheme();
        List themeEntries = ThemeColors.entries;
        ViewExtensionsKt.setRoundedBackgroundWithOutline(
            this,
            ColorResolver.get(ColorRole.TrinaryBackground),
            DensityUtils.dp(12F),
            true
        );
        // In the dark theme the subtitle uses the primary text color at alpha 179 of 255, about 70
        // percent, so it sits below the title; the light theme uses the same dark text color for
        // both labels.
        if (ColorResolver.isDarkTheme()) {
            titleLabel.setTextColor(ColorResolver.get(ColorRole.PrimaryText));
            subtitleLabel.setTextColor(ColorUtils.withAlpha(ColorResolver.get(ColorRole.PrimaryText), 179));
        } else {
            titleLabel.setTextColor(ColorResolver.get(ColorRole.PrimaryDarkText));
            subtitleLabel.setTextColor(ColorResolver.get(ColorRole.PrimaryDarkText));
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is discarded, so the card is always exactly 56 dp tall,
        // matching the image size.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(DensityUtils.dpInt(56), MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final AvatarView getImageView() {
        return this.imageView;
    }

    public final BaseView getTitleLabel() {
        return this.titleLabel;
    }

    public final BaseView getSubtitleLabel() {
        return this.subtitleLabel;
    }
}
