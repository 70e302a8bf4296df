package chat;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The menu part of an NFT sheet: the transaction view, built on first use, over the row of
 * actions; both start hidden and are faded in together once the sheet is shown.
 */
public class NftMenuAction extends FrameLayout {
    public final Lazy<View> transactionViewLazy;
    public final View actionsView;

    public NftMenuAction(Context context) {
        super(context);
        transactionViewLazy = LazyKt.lazy(() -> {
            View view = new FrameLayout(context);
            view.setAlpha(0.0f);
            addView(view);
            return view;
        });
        actionsView = new FrameLayout(context);
        actionsView.setAlpha(0.0f);
        addView(actionsView);
    }
}
