/*
 * One Function1 that serves as many constraint-setting callbacks. The variant picks a switch
 * branch, and the target is cast to the view type that branch expects. The ConstraintAligner
 * passed to invoke then positions that view's children with dp margins, and every branch returns
 * Unit. The variant and the target's type must match, or the first cast throws a
 * ClassCastException. Variant 7 is the exception: it ignores the argument and releases a coroutine
 * Mutex, and the second constructor builds exactly that case.
 */
package app.connect.send;

import android.view.View;

import app.core2.ActionConfig;
import app.nav.NavigationBar;
import app.toast.ToastView;
import app.ui3.ConstraintAligner;
import app.ui3.ContainerView;

import cells.ConstrainedCell;

import detail.DetailScreen;

import items.DetailRowView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import list.ListItemView;
import list.ListScreen;

import panel.PanelView;

import sheet.InfoSheetView;

public final class ConstraintsDispatch implements Function1 {
    /**
     * Kept as Object and cast inside each branch; its real type is fixed by variant.
     */
    public final Object target;
    public final int variant;

    public ConstraintsDispatch(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object0) {
        Unit unit = Unit.INSTANCE;
        switch(this.variant) {
            // The avatar frame sits 12dp from the start, and the text column starts 12dp after the
            // frame and ends 16dp before the parent's end. Both are vertically centered, the frame
            // with a margin argument of 10.
            case 0: {
                ConstraintAligner aligner = (ConstraintAligner)object0;
                aligner.toStart(((AccountHeaderView)this.target).avatarFrame, 12.0f);
                aligner.toCenterY(((AccountHeaderView)this.target).avatarFrame, 10.0f);
                aligner.startToEnd(((AccountHeaderView)this.target).textColumn, ((AccountHeaderView)this.target).avatarFrame, 12.0f);
                aligner.toCenterY(((AccountHeaderView)this.target).textColumn, 0.0f);
                aligner.toEnd(((AccountHeaderView)this.target).textColumn, 16.0f);
                return unit;
            }
            case 1: {
                ConstraintAligner aligner = (ConstraintAligner)object0;
                // The two labels sit 20dp from the top on opposite sides with 26dp insets. The
                // content row, description and button then stack downward with 6, 32 and 32dp
                // gaps, and the button is pinned to the bottom.
                aligner.toTop(((InfoSheetView)this.target).startLabel, 20.0f);
                aligner.toTop(((InfoSheetView)this.target).endLabel, 20.0f);
                aligner.toStart(((InfoSheetView)this.target).startLabel, 26.0f);
                aligner.toEnd(((InfoSheetView)this.target).endLabel, 26.0f);
                // The content row hangs from startLabel only, so endLabel's height has no effect
                // on it.
                aligner.topToBottom(((InfoSheetView)this.target).contentRow, ((InfoSheetView)this.target).startLabel, 6.0f);
                aligner.toCenterX(((InfoSheetView)this.target).contentRow, 24.0f);
                aligner.topToBottom(((InfoSheetView)this.target).descriptionText, ((InfoSheetView)this.target).contentRow, 32.0f);
                aligner.toCenterX(((InfoSheetView)this.target).descriptionText, 24.0f);
                aligner.topToBottom(((InfoSheetView)this.target).actionButton, ((InfoSheetView)this.target).descriptionText, 32.0f);
                aligner.toBottom(((InfoSheetView)this.target).actionButton, 0.0f);
                aligner.toCenterX(((InfoSheetView)this.target).actionButton, 24.0f);
                return unit;
            }
            case 2: {
                ListItemView.applyConstraints(((ListItemView)this.target), ((ConstraintAligner)object0));
                return unit;
            }
            case 3: {
                ConstraintAligner aligner = (ConstraintAligner)object0;
                // The first getValue on the Lazy creates the content view if it doesn't exist yet.
                kotlin.Lazy content = ((ListScreen)this.target).content;
                ContainerView container = (ContainerView)content.getValue();
                NavigationBar navigationBar = ((ListScreen)this.target).navigationBar;
                // Throws if the navigation bar is still null, so this variant can only run once
                // the screen has one.
                Intrinsics.checkNotNull(navigationBar);
                aligner.topToBottom(container, navigationBar, 0.0f);
                aligner.toCenterX(((ContainerView)content.getValue()), 0.0f);
                aligner.toBottom(((ContainerView)content.getValue()), 0.0f);
                return unit;
            }
            case 4: {
                ConstraintAligner aligner = (ConstraintAligner)object0;
                // The horizontal inset is the shared ActionConfig.horizontalMargin rather than a
                // literal dp value.
                aligner.toCenterX(((DetailScreen)this.target).getContentView(), ActionConfig.horizontalMargin);
                aligner.toTop(((DetailScreen)this.target).getContentView(), 0.0f);
                aligner.toBottom(((DetailScreen)this.target).getContentView(), 0.0f);
                return unit;
            }
            case 5: {
                ConstraintAligner aligner = (ConstraintAligner)object0;
                // All four toast parts are vertically centered. The icon sits 16dp from the start
                // and the close button 10dp from the end. The action button sits 2dp before the
                // close button, and the message fills the gap from 16dp after the icon up to the
                // action button.
                aligner.toCenterY(((ToastView)this.target).iconView, 0.0f);
                aligner.toStart(((ToastView)this.target).iconView, 16.0f);
                aligner.toCenterY(((ToastView)this.target).closeButton, 0.0f);
                aligner.toEnd(((ToastView)this.target).closeButton, 10.0f);
                aligner.toCenterY(((ToastView)this.target).actionButton, 0.0f);
                aligner.endToStart(((ToastView)this.target).actionButton, ((ToastView)this.target).closeButton, 2.0f);
                aligner.toCenterY(((ToastView)this.target).messageView, 0.0f);
                aligner.startToEnd(((ToastView)this.target).messageView, ((ToastView)this.target).iconView, 16.0f);
                aligner.endToStart(((ToastView)this.target).messageView, ((ToastView)this.target).actionButton, 0.0f);
                return unit;
            }
            case 6: {
                ConstraintAligner aligner = (ConstraintAligner)object0;
                // The target is a Kotlin ObjectRef, and its element is read when invoke runs, not
                // when this object is built, so the view it holds at that moment gets pinned to
                // every edge.
                ConstraintAligner.toAllEdges(aligner, ((View)((Ref.ObjectRef)this.target).element));
                return unit;
            }
            // Ignores the argument; the only effect is to release the mutex stored as target.
            case 7: {
                ((kotlinx.coroutines.sync.Mutex)this.target).unlock(null);
                return unit;
            }
            case 8: {
                ConstrainedCell.applyConstraints(((ConstrainedCell)this.target), ((ConstraintAligner)object0));
                return unit;
            }
            case 9: {
                ConstraintAligner aligner = (ConstraintAligner)object0;
                aligner.toTop(((PanelView)this.target).content, 12.0f);
                aligner.toBottom(((PanelView)this.target).content, 12.0f);
                return unit;
            }
            // Any variant outside 0 to 9 ends up here and expects a DetailRowView.
            default: {
                ConstraintAligner aligner = (ConstraintAligner)object0;
                ConstraintAligner.toAllEdges(aligner, ((DetailRowView)this.target).backgroundView);
                aligner.toEnd(((DetailRowView)this.target).imageView, 12.0f);
                aligner.toCenterY(((DetailRowView)this.target).imageView, 0.0f);
                aligner.toStart(((DetailRowView)this.target).topStartText, 16.0f);
                aligner.toTop(((DetailRowView)this.target).topStartText, 16.0f);
                aligner.toStart(((DetailRowView)this.target).bottomStartText, 16.0f);
                aligner.toBottom(((DetailRowView)this.target).bottomStartText, 15.0f);
                aligner.toTop(((DetailRowView)this.target).topEndText, 16.0f);
                // Each start text ends 4dp before its end text, each end text ends 12dp before the
                // image, and the image sits 12dp from the end, forming a chain anchored at the
                // image.
                aligner.endToStart(((DetailRowView)this.target).topEndText, ((DetailRowView)this.target).imageView, 12.0f);
                aligner.toBottom(((DetailRowView)this.target).bottomEndText, 15.0f);
                aligner.endToStart(((DetailRowView)this.target).bottomEndText, ((DetailRowView)this.target).imageView, 12.0f);
                aligner.endToStart(((DetailRowView)this.target).topStartText, ((DetailRowView)this.target).topEndText, 4.0f);
                aligner.endToStart(((DetailRowView)this.target).bottomStartText, ((DetailRowView)this.target).bottomEndText, 4.0f);
                return unit;
            }
        }
    }

    /**
     * The second argument is ignored; variant is fixed at 7 so invoke takes the mutex branch.
     */
    public ConstraintsDispatch(kotlinx.coroutines.sync.Mutex owner, Object other) {
        this.variant = 7;
        this.target = owner;
    }
}
