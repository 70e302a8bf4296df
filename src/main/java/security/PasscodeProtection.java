package security;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.biometric.BiometricManager;

import account.AccountIds;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Biometric unlock: turning it on (at passcode setup, or from the Security switch once the prompt
 * succeeded) needs a strong biometric enrolled on the device, and keeps the passcode for the lock
 * screen, which submits it after a biometric success (PasscodeView.startBiometry). The passcode is
 * kept in the app's storage encrypted (AES-GCM) by a key of the device's key store, which never
 * leaves it: a backup or a copy of the storage doesn't give the passcode.
 */
public final class PasscodeProtection {
    private static final String PASSCODE_KEY = "settings.biometricPasscode";
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "biometricPasscode";
    private static final String CIPHER = "AES/GCM/NoPadding";

    private PasscodeProtection() {
    }

    /** Turns biometric unlock on when the device can do it (and its key store keeps the passcode); returns whether it is on. */
    public static boolean enable(Context context, String passcode) {
        boolean available = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
                && passcode != null;
        if (available) {
            String sealed = seal(passcode);
            available = sealed != null;
            AccountIds.globalStorageProvider.put(2, sealed, PASSCODE_KEY);
        }
        AccountIds.setFingerprintEnabled(available);
        return available;
    }

    /** Turns biometric unlock off. */
    public static void disable(Context context) {
        AccountIds.setFingerprintEnabled(false);
        AccountIds.globalStorageProvider.put(2, null, PASSCODE_KEY);
    }

    /**
     * Keeps the biometric choice of a passcode setup (a created or an imported wallet's). A null choice leaves
     * passcode protection as it is; true stores whether enabling succeeded, and false disables protection.
     */
    public static void keep(Context context, Boolean choice, String passcode) {
        if (choice != null) {
            if (choice.booleanValue()) {
                AccountIds.setProtectionEnabled(enable(context, passcode));
            } else {
                disable(context);
                AccountIds.setProtectionEnabled(false);
            }
        }
    }

    /** The passcode kept when biometric unlock was turned on, or null (also when the key store can't open it). */
    public static String passcode() {
        Object passcode = AccountIds.globalStorageProvider.get(PASSCODE_KEY);
        return passcode instanceof String ? open((String) passcode) : null;
    }

    /** The key store's key for the passcode, made the first time. */
    private static SecretKey key() throws Exception {
        KeyStore store = KeyStore.getInstance(KEY_STORE);
        store.load(null);
        Key key = store.getKey(KEY_ALIAS, null);
        if (key instanceof SecretKey) {
            return (SecretKey) key;
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }

    /** The passcode encrypted, as "iv:ciphertext" in Base64; null when the key store fails. */
    private static String seal(String passcode) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, key());
            byte[] sealed = cipher.doFinal(passcode.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":" + Base64.encodeToString(sealed, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** The passcode that seal encrypted; null when it can't be opened. */
    private static String open(String sealed) {
        int colon = sealed.indexOf(':');
        if (colon < 0) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, Base64.decode(sealed.substring(0, colon), Base64.NO_WRAP)));
            return new String(cipher.doFinal(Base64.decode(sealed.substring(colon + 1), Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
