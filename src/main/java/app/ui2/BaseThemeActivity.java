/*
 * Activity base that, after the superclass onCreate, applies the no-action-bar app theme to both
 * the Application and the activity.
 */
package app.ui2;

import android.os.Bundle;

import com.tonorganizationae.wallet.R;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseThemeActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getApplication().setTheme(R.style.AppTheme_NoActionBar);
        setTheme(R.style.AppTheme_NoActionBar);
    }
}
