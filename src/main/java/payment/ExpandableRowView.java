/*
 * Themed row view built in one of two layouts, chosen by constructor. Kind 0 hosts a
 * PaymentPopup's account icon, badge and expand chevron in a fixed-size pill that sends clicks to
 * a ClickHandler. Kind 1 places a square avatar beside a single-line label. invalidateView
 * reapplies theme colours for the active layout, and onMeasure fixes the size only for kind 0.
 */
package payment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tonorganizationae.wallet.R;

import app.core.DensityUtils;
import app.core.ResourceDrawables;
import app.core.ViewExtensionsKt;
import app.core.ViewUtils;
import widget.IconView;

import app.chain.view.AvatarView;
import app.chain.view.RadiusModel;

import java.util.List;

import app.actions.ClickHandler;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import app.wallet.ui2.FontWeight;

import app.ui3.BaseFrameLayout;
import app.ui3.BaseView;
import app.ui3.ThemeAware;

public final class ExpandableRowView extends BaseFrameLayout implements ThemeAware {
   // 0: account selector row with expand chevron; 1: avatar with a single-line label
   public final int kind;
   /**
    * For kind 0, content is the Context and host is the PaymentPopup. For kind 1, content is
    * the label BaseView and host is the AvatarView. The casts in invalidateView depend on this
    * pairing.
    */
   public final Object content;
   public final ThemeAware host;

   public ExpandableRowView(Context context, PaymentPopup holder) {
      super(context);
      this.kind = 0;
      this.host = holder;
      this.content = context;
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dp(40), DensityUtils.dp(40), 8388627);
      params.leftMargin = DensityUtils.dp(4);
      // The icon and badge share one 40dp slot 4dp from the start edge; the badge, added later,
      // draws over the icon.
      this.addView((View) holder.accountIcon, (ViewGroup.LayoutParams) params);
      params = new FrameLayout.LayoutParams(DensityUtils.dp(40), DensityUtils.dp(40), 8388627);
      params.leftMargin = DensityUtils.dp(4);
      this.addView((View) holder.badge, (ViewGroup.LayoutParams) params);
      params = new FrameLayout.LayoutParams(DensityUtils.dp(18), DensityUtils.dp(18), 8388629);
      params.rightMargin = DensityUtils.dp(14);
      // The 18dp chevron sits 14dp in from the end edge.
      this.addView((View) holder.chevron, (ViewGroup.LayoutParams) params);
      this.setOnClickListener(new ClickHandler(22, holder));
      // invalidateView runs last, after host and content are set, because it casts and reads both.
      this.invalidateView();
   }

   public ExpandableRowView(Context context) {
      super(context);
      this.kind = 1;
      AvatarView avatar = new AvatarView(context);
      // A zero radius keeps the avatar square by default.
      avatar.setDefaultRounding(new RadiusModel(0.0F));
      this.host = avatar;
      BaseView label = new BaseView(context);
      label.setTextSizeAndWeight(14.0F, FontWeight.Regular);
      label.setTextColor(ColorRole.PrimaryText);
      label.setSingleLine();
      ViewUtils.setPaddings((View) label, 6.0F, 0.0F, 6.0F, 0.0F);
      label.setGravity(16);
      this.content = label;
      this.addView((View) avatar, (ViewGroup.LayoutParams) (new FrameLayout.LayoutParams(DensityUtils.dp(28), DensityUtils.dp(28))));
      ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(-2, DensityUtils.dp(28));
      // The 28dp start margin puts the label just past the 28dp avatar rather than over it.
      params.setMargins(DensityUtils.dp(28), 0, 0, 0);
      this.addView((View) label, (ViewGroup.LayoutParams) params);
      this.invalidateView();
   }

   @Override
   public final void invalidateView() {
      switch (this.kind) {
         case 0:
            List allColors = ThemeColors.all;
            // The 24dp corner radius is half the 48dp height that onMeasure forces, so both ends
            // of the row are fully rounded.
            ViewExtensionsKt.setRoundedBackgroundWithOutline((View) this, ColorResolver.resolve(ColorRole.ThumbBackground), DensityUtils.dpFloat(24.0F), false);
            PaymentPopup holder = (PaymentPopup) this.host;
            holder.icon.setColor(ColorResolver.resolve(ColorRole.White));
            IconView chevron = holder.chevron;
            Context context = (Context) this.content;
            Drawable drawable = ResourceDrawables.getDrawable(context, R.drawable.ic_expand);
            // When ic_expand cannot be loaded, the chevron gets null and shows no image.
            if (drawable != null) {
               drawable.setTint(ColorResolver.resolve(ColorRole.SecondaryText));
            } else {
               drawable = null;
            }

            chevron.setImageDrawable(drawable);
            break;
         default:
            ((BaseView) this.content).applyTheme();
            // The label re-themes itself first; the row then gets an 8dp rounded
            // SecondaryBackground with the outline flag set.
            ViewExtensionsKt.setRoundedBackgroundWithOutline((View) this, ThemeColors.resolve(ColorRole.SecondaryBackground), DensityUtils.dpFloat(8.0F), true);
      }

   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      switch (this.kind) {
         case 0:
            // Kind 0 ignores the parent's specs and measures at 75dp by 48dp; kind 1 measures
            // normally.
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(DensityUtils.dp(75), 1073741824), View.MeasureSpec.makeMeasureSpec(DensityUtils.dp(48), 1073741824));
            break;
         default:
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }

   }
}
