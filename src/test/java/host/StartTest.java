package host;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import app.enummap.ActivityRef;
import app.intro.IntroScreen;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start: MainWindow launched in Robolectric with no stored wallet, the host doing only its
 * part (the SDK's WebView goes to the SDK stand-in). Writes the window to target/start.png (or the file
 * that -Dstart.png names) and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void aNewUserSeesTheIntro() throws IOException {
        View root = Host.launch().get().getWindow().getDecorView();
        for (String text : Host.texts(root)) {
            System.out.println("text: " + text);
        }
        File png = new File(System.getProperty("start.png", "target/start.png"));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());

        assertTrue(ActivityRef.current.get().getScreen() instanceof IntroScreen);
    }
}
