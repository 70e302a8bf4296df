/*
 * Stands in for the device key store in tests as a JCA provider named AndroidKeyStore, with a
 * KeyStore service and an AES KeyGenerator service. Generator reads the alias and size from a
 * KeyGenParameterSpec, makes the AES key with SunJCE and records it in the static map; Store only
 * reads or deletes entries from that map. Both share the map and lock on it. Call install first,
 * then init the generator with a spec before generating; the KeyStore must be loaded before its
 * entries are read.
 */
package host;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * The device's key store ("AndroidKeyStore"), which Robolectric doesn't have: AES keys made by its KeyGenerator under
 * the alias of their KeyGenParameterSpec, kept by the device (outliving a restart of the app), never in the app's
 * files. The ciphers that use them are the JVM's.
 */
public final class AndroidKeyStore extends Provider {
    /**
     * Static, so one map is shared by every Store and Generator and outlives a new provider from
     * install; each access locks on the map itself.
     */
    private static final Map<String, SecretKey> keys = new HashMap<>();

    private AndroidKeyStore() {
        super("AndroidKeyStore", 1.0, "The host's key store");
        // JCA creates these classes by reflection from their names, so each needs its public
        // no-argument constructor.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /** Puts the device's key store in place (this run's classes: a test run may load them more than once). */
    public static void install() {
        // Security.addProvider skips a provider whose name is already installed, so the old one
        // must be removed first.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new AndroidKeyStore());
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            synchronized (keys) {
                return keys.get(alias);
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            synchronized (keys) {
                return keys.containsKey(alias);
            }
        }

        @Override
        public void engineDeleteEntry(String alias) {
            synchronized (keys) {
                keys.remove(alias);
            }
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (keys) {
                // Copies the aliases under the lock, so later changes to the map do not affect the
                // enumeration.
                return Collections.enumeration(new java.util.ArrayList<>(keys.keySet()));
            }
        }

        @Override
        public int engineSize() {
            synchronized (keys) {
                return keys.size();
            }
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry is a secret key, so any alias that exists is a key entry.
            return engineContainsAlias(alias);
        }

        /**
         * Keys live only in the map, but KeyStore.load must still be called before entries can be
         * read.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Keys only enter the map through Generator.engineGenerateKey.
            throw new UnsupportedOperationException("keys are made by the key store's KeyGenerator");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are made by the key store's KeyGenerator");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("no certificates");
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias;
        /**
         * A spec whose size is zero or less keeps this 256-bit default.
         */
        private int size = 256;

        @Override
        protected void engineInit(SecureRandom random) {
            // Without a spec there would be no alias to record the key under.
            throw new IllegalStateException("a KeyGenParameterSpec names the key");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any other parameter type fails here with a ClassCastException.
            android.security.keystore.KeyGenParameterSpec spec = (android.security.keystore.KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            if (spec.getKeySize() > 0) {
                size = spec.getKeySize();
            }
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec names the key");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // SunJCE is named so the lookup never resolves to this provider's own AES
                // generator.
                KeyGenerator generator = KeyGenerator.getInstance("AES", "SunJCE");
                generator.init(size);
                SecretKey key = generator.generateKey();
                synchronized (keys) {
                    // A second key made under the same alias replaces the first.
                    keys.put(alias, key);
                }
                return key;
            } catch (java.security.GeneralSecurityException e) {
                // engineGenerateKey cannot throw checked exceptions, so a missing algorithm or
                // provider is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }
    }
}
