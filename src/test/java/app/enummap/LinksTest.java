package app.enummap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.impl.TagBundle;
import app.torrerel.air.airasframework.MainWindow;
import app.wallet.CollectWebView;
import com.google.common.io.BaseEncoding;
import com.google.mlkit.common.internal.MlKitInitProvider;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import host.Host;
import host.SdkWebViewShadow;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import org.bitcoinj.crypto.MnemonicCode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Links that open the app (the manifest's VIEW filters), from the start and while it is open, on a wallet imported
 * by its 12 words (passcode 2580) that the network file gives 12.5 TON; and Scan QR on its home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LinksTest.SdkCalls.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinksTest {
    /** The W5 wallet of the words of entropy 1..16 (see ImportWalletTest). */
    private static final String ADDRESS = "UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV";
    private static final String PEER = "UQCrq6urq6urq6urq6urq6urq6urq6urq6urq6urq6urq5jh";
    private static final String TRANSFER = "ton://transfer/" + PEER + "?amount=2500000000&text=lunch";
    private static final String MANIFEST = "https://shop.example.org/tonconnect-manifest.json";
    private ActivityController<MainWindow> window;
    private View root;

    /** The host's SDK WebView, which also keeps the scripts that the bridge ran (the SDK's calls). */
    @Implements(WebView.class)
    public static class SdkCalls extends SdkWebViewShadow {
        public static final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    @Before
    public void start() throws Exception {
        Host.network("{\"tokens\": {\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9,"
                + " \"prices\": {\"USD\": 3.2}}}, \"accounts\": {\"" + ADDRESS + "\": {\"balances\": {\"toncoin\": \"12.5\"}}, \"" + PEER
                + "\": {\"balances\": {\"toncoin\": \"5\"}}}, \"manifests\": {\"" + MANIFEST + "\": {\"name\": \"Shop\"}}, \"transfers\": [{\"from\": \""
                + PEER + "\", \"to\": \"" + ADDRESS + "\", \"slug\": \"toncoin\", \"amount\": \"1\", \"comment\": \"rent\", \"timestamp\": 1700000000000}]}");
        window = Host.launch();
        root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
    }

    @After
    public void close() {
        window.pause().stop().destroy();
        System.clearProperty("network");
    }

    /** The app started again by the link: locked, as a stored wallet starts; opened by the passcode. */
    private List<String> startBy(String link) {
        window = Host.startBy(window, link);
        root = window.get().getWindow().getDecorView();
        return Host.texts(root);
    }

    @Test
    public void aTransferLinkOpensSendFilledInAfterThePasscode() {
        startBy(TRANSFER);
        assertSendFilledIn();
    }

    @Test
    public void linksFromOutsideOpenTheirScreens() throws Exception {
        // A transaction of the wallet by its id (the network's: time and hash of the transfer): its details.
        String hash = BaseEncoding.base16().lowerCase().encode(MessageDigest.getInstance("SHA-256")
                .digest((PEER + "|" + ADDRESS + "|toncoin|1000000000|1700000000000").getBytes(StandardCharsets.UTF_8)));
        startBy("exampleapp-wc://tx/ton/1700000000000:" + hash);
        Host.idleFor(1000);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("rent") && Host.drawn(root, Host.view(root, "Sender")));
        // A TON Connect link that starts the app: the SDK, started again, goes on for the wallet; the connect screen.
        startBy("tc://?v=2&id=ef56&r=" + Uri.encode("{\"manifestUrl\": \"" + MANIFEST + "\", \"items\": [{\"name\": \"ton_addr\"}]}"));
        Host.idleFor(1000);
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(List.of("Shop", "https://shop.example.org")));
        // A site: the in-app browser on it.
        startBy("exampleapp-wc://url?url=https://shop.example/");
        Host.idleFor(1000);
        assertEquals("https://shop.example/", shadowOf(page()).getLastLoadedUrl());
        // A wallet to view that the app doesn't hold: the view wallet's import, filled in with it.
        assertTrue(startBy("exampleapp-wc://view?ton=" + PEER).contains("View Mode") && Host.drawn(root, Host.view(root, "View Mode")));
        assertEquals(PEER, field("").getText().toString());
        assertTrue(Host.view(root, "Continue").isEnabled());
        // A link of a scheme that AllowedSources doesn't name, and one of its scheme that names nothing: the home.
        for (String refused : new String[] {"other://view?ton=" + PEER, "exampleapp-wc://nothing"}) {
            List<String> texts = startBy(refused);
            assertTrue(texts.toString(), texts.contains("Send") && !texts.contains("View Mode") && field("Amount") == null);
        }
    }

    @Test
    public void linksWhileOpenAndFromTheBrowser() {
        // A TON Connect link: the connect screen of the dapp of its manifest.
        window.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("tc://?v=2&id=ab12&r="
                + Uri.encode("{\"manifestUrl\": \"" + MANIFEST + "\", \"items\": [{\"name\": \"ton_addr\"}]}"))));
        Host.idleFor(1000);
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(List.of("Shop", "https://shop.example.org")));
        window.get().getOnBackPressedDispatcher().onBackPressed();
        window.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp-wc://url?url=https://shop.example/")));
        Host.idleFor(1000);
        WebView page = page();
        assertEquals("https://shop.example/", shadowOf(page).getLastLoadedUrl());
        // A wallet link tapped on the page goes to the app, which the system hands it to.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, TRANSFER));
        window.newIntent(shadowOf(window.get()).getNextStartedActivity());
        Host.idleFor(1000);
        assertSendFilledIn();
    }

    @Test
    public void scanQrReadsTheCameraFramesCode() throws Exception {
        // ML Kit's start, as the system starts the providers of the manifest.
        Robolectric.setupContentProvider(MlKitInitProvider.class, "com.tonorganizationae.wallet.mlkitinitprovider");
        scan("no wallet's text");
        assertEquals("This QR Code is not supported", ShadowToast.getTextOfLatestToast());
        // A link goes the way of links: a TON Connect one to the SDK.
        SdkCalls.scripts.clear();
        scan("tc://?v=2&id=cd34");
        assertTrue(String.join("\n", SdkCalls.scripts).contains("tonConnect_handleDeepLink"));
        scan("ton://transfer/" + PEER);
        assertEquals(PEER, field("Wallet Address or Domain").getText().toString());
    }

    /** Scan QR on the home, and the camera's frame of a QR code of the text (the host gives it to the analyzer). */
    private void scan(String text) throws Exception {
        Host.tap(root, "Scan QR");
        Host.idleFor(1000);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        ByteBuffer luminance = ByteBuffer.allocate(240 * 240);
        for (int i = 0; i < 240 * 240; i++) {
            luminance.put((byte) (code.get(i % 240, i / 240) ? 0 : 255));
        }
        ByteBuffer chroma = ByteBuffer.wrap(new byte[120 * 120]);
        Image image = new Image() {
            @Override public int getFormat() { return ImageFormat.YUV_420_888; }
            @Override public int getWidth() { return 240; }
            @Override public int getHeight() { return 240; }
            @Override public long getTimestamp() { return 0; }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public Plane[] getPlanes() { return new Plane[] {plane(luminance, 240), plane(chroma, 120), plane(chroma, 120)}; }
            @Override public void close() { }
        };
        ImageAnalysis.Analyzer camera = (ImageAnalysis.Analyzer) window.get().getTopNavigation().getTopViewController();
        camera.analyze(new ImageProxy() {
            @Override public void close() { }
            @Override public Rect getCropRect() { return new Rect(0, 0, 240, 240); }
            @Override public void setCropRect(Rect rect) { }
            @Override public int getFormat() { return image.getFormat(); }
            @Override public int getHeight() { return 240; }
            @Override public int getWidth() { return 240; }
            @Override public PlaneProxy[] getPlanes() { return new PlaneProxy[0]; }
            @Override public ImageInfo getImageInfo() { return ImmutableImageInfo.create(TagBundle.emptyBundle(), 0, 0, new Matrix(), 0); }
            @Override public Image getImage() { return image; }
        });
        Host.idleFor(1000);
    }

    private static Image.Plane plane(ByteBuffer bytes, int rowStride) {
        return new Image.Plane() {
            @Override public int getRowStride() { return rowStride; }
            @Override public int getPixelStride() { return 1; }
            @Override public ByteBuffer getBuffer() { return bytes; }
        };
    }

    /** The in-app browser's page (the WebView that isn't the SDK's). */
    private WebView page() {
        WebView page = null;
        for (WebView view : Host.views(root, WebView.class)) {
            page = view instanceof CollectWebView ? page : view;
        }
        return page;
    }

    private void assertSendFilledIn() {
        assertEquals(PEER, field("Wallet Address or Domain").getText().toString());
        assertEquals(0, new java.math.BigDecimal(field("Amount").getText().toString()).compareTo(new java.math.BigDecimal("2.5")));
        assertEquals("lunch", field("Add a message, if needed").getText().toString());
    }

    private EditText field(String hint) {
        for (EditText field : Host.views(root, EditText.class)) {
            if (field.isShown() && (hint.isEmpty() || hint.equals(String.valueOf(field.getHint())))) {
                return field;
            }
        }
        return null;
    }
}
