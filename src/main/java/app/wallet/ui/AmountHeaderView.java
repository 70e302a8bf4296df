/*
 * Builds a centered vertical header of an avatar, a large amount title and a smaller subtitle,
 * sized once in the constructor to fit the available height. bindContent fills the three views and
 * adjusts the padding and title margin depending on whether there is an image. bindToken formats a
 * token amount and a tappable "Send to" address line, then passes both to bindContent. The scaled
 * padding and title margin are kept in fields because bindContent sets layout from them again on
 * each bind.
 */
package app.wallet.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.ApiTokenWithPrice;

import activity.AccountRegistry;

import chain.Chain;

import app.core.AmountConverter;
import app.core.DensityUtils;
import core.SpanHelper;
import app.core.TokenImages;
import app.core.ViewUtils;

import app.display.TextFormatUtils;

import localization.Strings;

import app.chain.view.AvatarView;
import app.chain.view.ImageContent;
import app.chain.view.EmptyImageModel;
import app.chain.view.RadiusModel;

import app.nav.BaseScreenController;

import span.TapLinkMovementMethod;
import span.TextColorSpan;

import theme.ColorRole;

import app.wallet.ui2.DialogLauncher;
import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import app.ui3.BaseView;

import java.lang.ref.WeakReference;

public final class AmountHeaderView extends LinearLayout
{

	/**
	 * Held weakly. The constructor dereferences it for the context, so it must not be cleared at
	 * that point; bindToken passes it on for the address link.
	 */
	public final WeakReference controllerRef;
	/**
	 * Pixel height the header must fit in; the constructor derives viewScale from it.
	 */
	public final int availableHeight;
	public final AvatarView avatarView;
	public final BaseView titleView;
	public final BaseView subtitleView;
	/**
	 * Scaled title margin, kept so that bindContent can restore it when an image is shown.
	 */
	public final int titleTopMargin;
	/**
	 * Scaled vertical padding, which bindContent keeps as is or enlarges on each bind.
	 */
	public final int verticalPadding;


	public AmountHeaderView( final WeakReference controllerRef, final int availableHeight )
	{
		super( ( (BaseScreenController) controllerRef.get() ).context );
		this.controllerRef = controllerRef;
		this.availableHeight = availableHeight;
		final Context context = this.getContext();
		final AvatarView avatar = new AvatarView( context );
		this.avatarView = avatar;
		final Context context2 = this.getContext();
		final BaseView titleLabel = new BaseView( context2 );
		titleLabel.setTextAlignment( View.TEXT_ALIGNMENT_CENTER );
		titleLabel.setTypeface( FontLoader.getTypeface( FontWeight.Balance ) );
		final ColorRole primaryText = ColorRole.PrimaryText;
		titleLabel.setTextColor( primaryText );
		titleLabel.setIncludeFontPadding( false );
		this.titleView = titleLabel;
		final Context context3 = this.getContext();
		final BaseView subtitleLabel = new BaseView( context3 );
		subtitleLabel.setTextAlignment( View.TEXT_ALIGNMENT_CENTER );
		subtitleLabel.setTypeface( FontLoader.getTypeface( FontWeight.Regular ) );
		subtitleLabel.setTextColor( primaryText );
		ViewUtils.setPaddingDp( subtitleLabel, 8, 2, 8, 2 );
		subtitleLabel.setIncludeFontPadding( false );
		this.subtitleView = subtitleLabel;
		this.setOrientation( LinearLayout.VERTICAL );
		// 17 is Gravity.CENTER.
		this.setGravity( 17 );
		this.addView( this.avatarView );
		this.addView( this.titleView );
		this.addView( this.subtitleView );
		final int kDesignAvatarSize = DensityUtils.dp( 80 );
		final int kDesignChainSize = DensityUtils.dp( 30 );
		final float kDesignChainSizeGap = DensityUtils.dpFloat( 2.0f );
		final int kDesignTitleFontSize = DensityUtils.dp( 44 );
		final int kDesignTitleTopMargin = DensityUtils.dp( 24 );
		final int kDesignSubtitleFontSize = DensityUtils.dp( 24 );
		final int kDesignSubtitleTopMargin = DensityUtils.dp( 10 );
		final int kDesignHorizontalPadding = DensityUtils.dp( 20 );
		final int kDesignVerticalPadding = DensityUtils.dp( 24 );

		// shrink everything proportionally when the design height does not fit
		final int kDesignContentHeight = kDesignAvatarSize + kDesignTitleTopMargin + kDesignTitleFontSize + kDesignSubtitleTopMargin + kDesignSubtitleFontSize + ( kDesignVerticalPadding * 2 - DensityUtils.dp( 2 ) );
		// Example: the design sums to 80+24+44+10+24+(48−2) = 228 dp; with 114 dp available the
		// scale is 0.5, giving a 40 dp avatar and an 18sp title. When the design fits, the scale
		// stays 1 and nothing grows.
		final float viewScale = kDesignContentHeight > availableHeight ? availableHeight / (float) kDesignContentHeight : 1.0f;
		final int kAvatarSize = (int) ( kDesignAvatarSize * viewScale );
		final int kChainSize = (int) ( kDesignChainSize * viewScale );
		final float kChainSizeGap = kDesignChainSizeGap * viewScale;
		// Unit 2 is sp, so font sizes follow the user's text scale, while the other sizes are in
		// dp; setTextSize then takes the result as pixels (unit 0).
		final float kTitleFontSize = TypedValue.applyDimension( 2, 36.0f * viewScale, this.getResources().getDisplayMetrics() );
		final int kTitleLineHeight = (int) ( kDesignTitleFontSize * viewScale );
		this.titleTopMargin = (int) ( kDesignTitleTopMargin * viewScale );
		final BaseView kSubtitleView = this.subtitleView;
		final float kSubtitleFontSize = TypedValue.applyDimension( 2, 16.0f * viewScale, this.getResources().getDisplayMetrics() );
		final int kSubtitleLineHeight = (int) ( kDesignSubtitleFontSize * viewScale );
		final int kSubtitleTopMargin = (int) ( kDesignSubtitleTopMargin * viewScale );
		this.verticalPadding = (int) ( kDesignVerticalPadding * viewScale );
		// Horizontal padding is not scaled; only the vertical sizes shrink.
		this.setPadding( kDesignHorizontalPadding, this.verticalPadding, kDesignHorizontalPadding, this.verticalPadding );
		final LayoutParams params = new LayoutParams( kAvatarSize, kAvatarSize );
		params.gravity = 17;
		this.avatarView.setLayoutParams( params );
		this.avatarView.setChainSize( kChainSize );
		this.avatarView.setChainSizeGap( kChainSizeGap );
		this.titleView.setTextSize( 0, kTitleFontSize );
		this.titleView.setLineHeight( 0, kTitleLineHeight );
		// Full width and wrap height, with the scaled top margin that bindContent may later set to
		// 0.
		LayoutParams lp = new LayoutParams( -1, -2 );
		lp.topMargin = this.titleTopMargin;
		this.titleView.setLayoutParams( (ViewGroup.LayoutParams) lp );
		kSubtitleView.setTextSize( 0, kSubtitleFontSize );
		kSubtitleView.setLineHeight( 0, kSubtitleLineHeight );
		// Wrap width, and a height 4 dp more than the line height, which matches the 2 dp top and
		// 2 dp bottom padding set on the subtitle.
		LayoutParams lp2 = new LayoutParams( -2, kSubtitleLineHeight + DensityUtils.dp( 4 ) );
		lp2.topMargin = kSubtitleTopMargin;
		kSubtitleView.setLayoutParams( (ViewGroup.LayoutParams) lp2 );
	}


	public final void setSubtitleColor( final ColorRole colorRole )
	{
		this.subtitleView.setTextColor( colorRole );
	}


	public final int getAvailableHeight()
	{
		return this.availableHeight;
	}


	public final WeakReference<BaseScreenController> getViewController()
	{
		return this.controllerRef;
	}


	public final void bindContent( final ImageContent content, final CharSequence title, final CharSequence subtitle )
	{
		final RadiusModel rounding = new RadiusModel( DensityUtils.dpFloat( 12.0f ) );
		final AvatarView avatar = this.avatarView;
		avatar.setDefaultRounding( rounding );
		// Any image other than EmptyImageModel shows the avatar; otherwise the avatar is GONE (8)
		// and takes no space.
		final int showLogo = !( content.image instanceof EmptyImageModel ) ? 1 : 0;
		avatar.setVisibility( showLogo != 0 ? 0 : 8 );
		if( showLogo != 0 )
		{
			avatar.setImage( content, null );
		}
		// Without the avatar, 20 dp is added at top and bottom and the title margin drops to 0;
		// e.g. padding of 24 dp becomes 44 dp on each side.
		final int topPadding = ( showLogo != 0 ) ? this.verticalPadding : ( this.verticalPadding + DensityUtils.dp( 20 ) );
		this.setPadding( this.getPaddingLeft(), topPadding, this.getPaddingRight(), topPadding );
		final BaseView kTitle = this.titleView;
		final ViewGroup.LayoutParams layoutParams = kTitle.getLayoutParams();
		// Only LinearLayout params carry topMargin; any other params are left as they are.
		final LayoutParams lp = layoutParams instanceof LayoutParams ? (LayoutParams) layoutParams : null;
		if( lp != null )
		{
			final LayoutParams lp2 = lp;
			lp2.topMargin = ( ( showLogo == 0 ) ? 0 : this.titleTopMargin );
			kTitle.setLayoutParams( (ViewGroup.LayoutParams) lp2 );
		}
		kTitle.setText( title );
		final BaseView kSubtitle = this.subtitleView;
		kSubtitle.setText( subtitle );
		// The movement method is built from the subtitle's left and top padding, and highlight
		// color 0 makes the tap highlight transparent.
		kSubtitle.setMovementMethod( new TapLinkMovementMethod( kSubtitle.getPaddingLeft(), kSubtitle.getPaddingTop() ) );
		kSubtitle.setHighlightColor( 0 );
	}


	public final void bindToken( final ApiTokenWithPrice tokenWithPrice, final String amountString, final Chain chain, final String address )
	{
		final SpannableStringBuilder title = new SpannableStringBuilder( (CharSequence) amountString );
		final TextColorSpan span1 = new TextColorSpan( 0 );
		final int kForegroundColor = 0;
		AmountConverter.applySpan( title, span1 );
		// A relative size of 7/9, e.g. 28sp against a 36sp title, applied to the range that
		// AmountConverter.applySpan chooses.
		final RelativeSizeSpan span2 = new RelativeSizeSpan( 0.7777778f );
		AmountConverter.applySpan( title, span2 );
		String truncatedAddress;
		// A null address, or a null result from trimToLengthMiddle, leaves the address part empty.
		if( address != null && ( truncatedAddress = TextFormatUtils.trimToLengthMiddle( 6, address, 6 ) ) != null )
		{


		}
		else
		{
			truncatedAddress = "";
		}
		final String label = Strings.localized( "Send to" );
		final SpannableStringBuilder string = new SpannableStringBuilder( (CharSequence) label );
		string.append( (CharSequence) " ".concat( truncatedAddress ) );
		// Start of the address after the label and a space; e.g. "Send to", a space and a 13-char
		// address give length 21, start 8 and length 13.
		final int start = string.length() - truncatedAddress.length();
		final int length = truncatedAddress.length();
		// The link covers only the shortened text, but it is given the full address, or "" when
		// the address is null.
		DialogLauncher.linkAddress( this.controllerRef, null, string, start, length, chain, tokenWithPrice.chain, ( address == null ) ? "" : address, kForegroundColor, true, false );
		SpanHelper.applyColor( string, kForegroundColor );
		// Starts one char earlier so the span also covers the space before the address; 33 is
		// SPAN_EXCLUSIVE_EXCLUSIVE.
		string.setSpan( new TextColorSpan( kForegroundColor ), string.length() - truncatedAddress.length() - 1, string.length(),
				33 );
		final MAccount currentAccount = AccountRegistry.activeAccount;
		// With no active account, the token image is picked as not testnet.
		final boolean testnet = currentAccount != null && currentAccount.isTestnet();
		this.bindContent( TokenImages.forToken( tokenWithPrice, testnet ), (CharSequence) title, (CharSequence) string );
	}


}
