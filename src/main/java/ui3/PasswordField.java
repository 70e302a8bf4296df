package ui3;

import android.content.Context;
import android.text.InputType;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * A one-line text field whose text starts hidden as a password; the screen's eye button switches
 * its input type between hidden (text | password) and shown (text | visible password).
 */
public class PasswordField extends AppCompatEditText {
    public PasswordField(Context context) {
        super(context);
        setSingleLine();
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
