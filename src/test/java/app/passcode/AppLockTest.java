package app.passcode;

import static org.junit.Assert.assertTrue;

import android.view.View;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.SdkWebViewShadow;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app lock, from the start: a user who created a wallet with the passcode 2580 comes back to the app (a
 * new MainWindow over the same storage, as after the process was killed) and is asked for the passcode; a
 * wrong one is refused, the right one opens the wallet on its tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLockTest {
    @Test
    public void aStoredWalletOpensOnlyWithItsPasscode() {
        ActivityController<MainWindow> first = Host.launch();
        Host.createWallet(first.get().getWindow().getDecorView());
        first.pause().stop().destroy();

        ActivityController<MainWindow> window = Robolectric.buildActivity(MainWindow.class).setup();
        Host.idleFor(1500);
        View root = window.get().getWindow().getDecorView();
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Locked", "Enter Passcode")));

        tapDigits(root, "1111");
        texts = Host.texts(root);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Locked", "Wrong passcode, please try again.")));

        tapDigits(root, "2580");
        texts = Host.texts(root);
        assertTrue(texts.toString(), !texts.contains("Enter Passcode") && texts.containsAll(Arrays.asList("Deposit", "Wallet", "Explore", "Settings")));
        window.pause().stop().destroy();
    }

    /**
     * Biometric unlock, on a device with a fingerprint (the host's biometric shadows): turned on in Security once
     * the prompt passes; at the next start the lock offers the fingerprint, and its success opens the wallet.
     */
    @Test
    public void aFingerprintOpensTheWalletOnceTurnedOnInSecurity() {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.createWallet(root);
        deviceHasFingerprint();
        Host.openSecurity(root);
        Host.tap(root, "Biometric Authentication");
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        Host.idle();
        View row = Host.view(root, "Biometric Authentication");
        assertTrue(Host.view((View) row.getParent(), androidx.appcompat.widget.SwitchCompat.class).isChecked());

        aFingerprintOpensItAtTheNextStart(window);
    }

    /**
     * The passcode setup of a new wallet, on a device with a fingerprint, offers it: the user passes the prompt
     * that shows once the passcode is confirmed, and the next start's lock opens with the fingerprint.
     */
    @Test
    public void aFingerprintAcceptedAtPasscodeSetupOpensTheWallet() {
        ActivityController<MainWindow> window = Host.launch();
        deviceHasFingerprint();
        fingerOnThePrompt();
        Host.createWallet(window.get().getWindow().getDecorView());
        aFingerprintOpensItAtTheNextStart(window);
    }

    /** The passcode kept for the fingerprint is not in the app's storage as typed (a backup of it doesn't give it). */
    @Test
    public void thePasscodeKeptForTheFingerprintIsNotStoredAsTyped() {
        ActivityController<MainWindow> window = Host.launch();
        deviceHasFingerprint();
        fingerOnThePrompt();
        Host.createWallet(window.get().getWindow().getDecorView());
        Object kept = account.AccountIds.globalStorageProvider.get("settings.biometricPasscode");
        assertTrue(String.valueOf(kept), kept instanceof String && !((String) kept).contains("2580"));
        aFingerprintOpensItAtTheNextStart(window);
    }

    /** An imported wallet's passcode setup offers it too, and keeps the choice. */
    @Test
    public void aFingerprintAcceptedAtAnImportsPasscodeSetupOpensTheWallet() throws Exception {
        ActivityController<MainWindow> window = Host.launch();
        deviceHasFingerprint();
        fingerOnThePrompt();
        Host.importWallet(window.get().getWindow().getDecorView(), org.bitcoinj.crypto.MnemonicCode.INSTANCE.toMnemonic(new byte[16]));
        aFingerprintOpensItAtTheNextStart(window);
    }

    /** The user's finger: on the sensor as soon as the prompt shows. */
    private static void fingerOnThePrompt() {
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt() == null) {
                    main.postDelayed(this, 100);
                } else {
                    org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
                }
            }
        });
    }

    private static void deviceHasFingerprint() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(app.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(true);
    }

    private static void aFingerprintOpensItAtTheNextStart(ActivityController<MainWindow> window) {
        window = Host.relaunch(window);
        View root = window.get().getWindow().getDecorView();
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Enter passcode or use fingerprint"));
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        Host.idleFor(1500);
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), !texts.contains("Locked") && texts.containsAll(Arrays.asList("Wallet", "Explore", "Settings")));
        window.pause().stop().destroy();
    }

    /** Taps the digits on the lock screen's numpad, then waits for the check. */
    private static void tapDigits(View root, String digits) {
        for (char digit : digits.toCharArray()) {
            Host.tapShown(root, String.valueOf(digit));
        }
        Host.idleFor(1500);
    }
}
