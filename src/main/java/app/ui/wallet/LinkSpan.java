/*
 * Clickable text span whose integer kind selects both what a tap does and how the linked text is
 * drawn, with target cast to whatever the chosen branch needs. A tap invokes an owner callback,
 * shows a copy-or-explorer popup over a transaction hash, pushes a new screen or emits a warning
 * event. Drawing recolours kinds 1 to 3 without underline and leaves every other kind, 0 included,
 * with the default ClickableSpan look.
 */
package app.ui.wallet;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.tonorganizationae.wallet.R;

import app.ui.actions.MenuAction;
import app.ui.actions.TransactionDetailsScreen;

import app.core.DensityUtils;

import app.core2.BottomSheetHelper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.ui3.BaseView;

import app.nav.BaseScreenController;

import app.ui4.ValueRow;

import mask.AmountLabel;

import app.popup.menu.PopupItem;
import app.popup.menu.AnchorAlignment;
import app.popup.menu.OutlinePathFactory;
import app.popup.menu.PathShape;

import app.display.TextFormatUtils;

import localization.Strings;

import app.intro.IntroScreen;

import app.screens.ScreenSpec;

import app.dapp.cancel.DappTransferViewModel;
import app.dapp.cancel.ShowWarningEvent;

import app.dapp.source.UnverifiedSourcePage;

import theme.ColorRole;
import theme.ThemeColors;

import java.util.List;

public final class LinkSpan extends ClickableSpan {
    public final int kind;
    public final Object target;

    public LinkSpan(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View widget) {
        // target is read once and cast per branch, so a kind paired with the wrong object type
        // throws ClassCastException on tap.
        Object obj = target;
        Intrinsics.checkNotNullParameter(widget, "widget");
        switch (kind) {
            // The warning callback is fetched at tap time, so one set after the span was created
            // is still used. When none is set, the tap does nothing.
            case 0: {
                Function0 warningClick = ((PasscodeFragment) obj).getOnWarningClick();
                if (warningClick != null) {
                    warningClick.invoke();
                    return;
                }
                return;
            }
            // Here target is itself the callback and is invoked directly.
            case 1: {
                ((Function0) obj).invoke();
                return;
            }
            // The popup is shown only when the hash row, its value label and that label's content
            // view all exist; a missing one at any level ends the tap silently. Its two items are
            // MenuAction kinds 1 and 2 on the same screen. It is anchored below the content view,
            // with an outline path built from that view and dpFloat(16).
            case 2: {
                TransactionDetailsScreen self = (TransactionDetailsScreen) obj;
                ValueRow valueRow = self.hashRow;
                if (valueRow != null) {
                    AmountLabel valueLabel = valueRow.getValueLabel();
                    if (valueLabel != null) {
                        BaseView hostView = (BaseView) valueLabel.getContentView();
                        if (hostView != null) {
                            PopupItem[] items = new PopupItem[2];
                            items[0] = new PopupItem(R.drawable.ic_copy_30, Strings.get("Copy Transaction ID"), false, new MenuAction(self, 1));
                            items[1] = new PopupItem(R.drawable.ic_world_30, Strings.get("View on Explorer"), false, new MenuAction(self, 2));
                            List list = CollectionsKt.listOf(items);
                            PathShape shape = OutlinePathFactory.create(hostView, DensityUtils.dpFloat(16.0f));
                            BottomSheetHelper.showPopup(hostView, list, -2, 0, 0, AnchorAlignment.BELOW, true, shape, app.popup.menu.MenuDefaults.INSTANCE, null, null);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            // Pushes a new ScreenSpec created from the intro screen's own context.
            case 3: {
                BaseScreenController screen = (IntroScreen) obj;
                Context context = screen.context;
                screen.pushController(new ScreenSpec(context));
                return;
            }
            // Emits, without suspending, a ShowWarningEvent with the Warning title and the preview
            // text after applyBoldMarkdown has processed it.
            case 4: {
                ((DappTransferViewModel) obj).events.tryEmit(new ShowWarningEvent(Strings.get("Warning"), TextFormatUtils.applyBoldMarkdown(Strings.get("$preview_not_guaranteed")), false));
                return;
            }
            // Covers kind 5 and any other unlisted kind.
            default: {
                Function0 showUnverifiedSourceWarning = ((UnverifiedSourcePage) obj).getOnShowUnverifiedSourceWarning();
                if (showUnverifiedSourceWarning != null) {
                    showUnverifiedSourceWarning.invoke();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        switch (kind) {
            case 1: {
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setColor(ThemeColors.get(ColorRole.Tint));
                ds.setUnderlineText(false);
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setColor(ThemeColors.get(ColorRole.PrimaryText));
                ds.setUnderlineText(false);
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ThemeColors.get(ColorRole.Tint));
                return;
            }
            default: {
                super.updateDrawState(ds);
                return;
            }
        }
    }
}
