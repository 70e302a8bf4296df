package app.layout;

import android.view.View;

import app.core.DensityUtils;
import app.ui.notice.NoticeView;
import app.ui3.ConstraintAligner;
import app.ui3.DomainInputView;
import app.wallet.importer.ImportWalletScreen;
import functions.ActionCallback;
import kotlin.Unit;

/**
 * Constraint blocks chosen by kind. Kind 1 lays the import screen's word fields out in two
 * columns of rows fields each, columnWidth wide, below the word count toggle; the loading
 * button and the suggestion bar follow the first column.
 */
public final class OffsetConstraints implements ActionCallback {
    public final ImportWalletScreen screen;
    public final int rows;
    public final int columnWidth;
    public final int kind;

    public OffsetConstraints(ImportWalletScreen screen, int rows, int columnWidth, int kind) {
        this.screen = screen;
        this.rows = rows;
        this.columnWidth = columnWidth;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        ConstraintAligner receiver = (ConstraintAligner) argument;
        ImportWalletScreen screen = this.screen;
        // 32 dp on each side and 16 dp between the columns, as the screen's width sum has it.
        int sideMargin = DensityUtils.dp(32);
        View below = screen.getToggle();
        View lastOfFirstColumn = below;
        int count = Math.min(screen.wordCount, screen.wordFields.size());
        for (int index = 0; index < count; index++) {
            DomainInputView field = (DomainInputView) screen.wordFields.get(index);
            // The width goes in the constraints: applying them sets each field's width from them.
            receiver.constrainWidth(field.getId(), columnWidth);
            int row = rows > 0 ? index % rows : 0;
            boolean firstColumn = rows <= 0 || index < rows;
            View above = row == 0 ? screen.getToggle() : (View) screen.wordFields.get(index - 1);
            receiver.connectTopToBottom(field, above, row == 0 ? 24.0f : 8.0f);
            // A field that changed column (24 words to 12) keeps no edge of its former column.
            receiver.clear(field.getId(), firstColumn ? 7 : 6);
            if (firstColumn) {
                receiver.alignStartWithMargin(field, sideMargin);
                lastOfFirstColumn = field;
            } else {
                receiver.alignEndWithMargin(field, sideMargin);
            }
        }
        below = lastOfFirstColumn;
        View button = screen.getLoadingButton();
        receiver.connectTopToBottom(button, below, 32.0f);
        receiver.alignStartAndEnd(button, 32.0f);
        NoticeView notice = (NoticeView) screen.scrollHelper.getValue();
        receiver.connectTopToBottom(notice, button, 16.0f);
        receiver.alignStartAndEnd(notice, 0.0f);
        return Unit.INSTANCE;
    }
}
