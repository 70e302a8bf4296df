package screens;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/** A line of text that shows a note once one is set. */
public class NoteView extends AppCompatTextView {
    public NoteView(Context context) {
        super(context);
    }

    public void showNote(String note) {
        setText(note);
        setVisibility(View.VISIBLE);
    }
}
