/*
 * Checks that JSON strings passed to ApiBridge.handleUpdate become ApiUpdate subclasses and reach
 * only the listeners subscribed for that subclass. Each test subscribes one shared listener that
 * records what it gets, feeds raw update strings, then checks the recorded list; subscription goes
 * through static calls on ApiBridge, so the listener is removed after every test.
 */
package app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.torrerel.air.walletcore.moshi.api.ApiUpdate;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's pushed updates: parsed by the walletcore adapters and handed to the listeners of their class. */
@RunWith(RobolectricTestRunner.class)
public class ApiBridgeUpdatesTest {
    private final List<ApiUpdate> received = new ArrayList<>();
    /**
     * Records each update in arrival order, so tests can count them and cast them to the expected
     * class.
     */
    private final PayUpdateListener listener = new PayUpdateListener() {
        @Override
        public void onBridgeUpdate(ApiUpdate update) {
            received.add(update);
        }
    };

    @After
    public void unsubscribe() {
        // Both classes are unsubscribed whichever one the test used, so no test leaves the
        // listener registered for the next.
        ApiBridge.unsubscribe(ApiUpdate.ApiUpdateCurrencyRates.class, listener);
        ApiBridge.unsubscribe(ApiUpdate.ApiUpdateWalletConnectPaySignTransaction.class, listener);
    }

    @Test
    public void anUpdateReachesTheListenersOfItsClass() {
        ApiBridge.subscribe(ApiUpdate.ApiUpdateCurrencyRates.class, listener);

        ApiBridge.handleUpdate("{\"type\":\"updateCurrencyRates\",\"rates\":{\"USD\":1.5,\"EUR\":0.25}}");

        assertEquals(1, received.size());
        ApiUpdate.ApiUpdateCurrencyRates rates = (ApiUpdate.ApiUpdateCurrencyRates) received.get(0);
        // A delta of 0.0 demands exact equality; 1.5 and 0.25 are exact binary fractions, so this
        // holds if parsing is right.
        assertEquals(1.5, rates.rates.get("USD"), 0.0);
        assertEquals(0.25, rates.rates.get("EUR"), 0.0);
    }

    /** A payment's transaction to sign keeps its whole numbers as sent (not 1.5E9 or a rounded query id). */
    @Test
    public void aTransactionToSignKeepsItsWholeNumbers() {
        ApiBridge.subscribe(ApiUpdate.ApiUpdateWalletConnectPaySignTransaction.class, listener);

        ApiBridge.handleUpdate("{\"type\":\"walletConnectPaySignTransaction\",\"promiseId\":\"p1\",\"accountId\":\"a1\","
                + "\"merchant\":{\"name\":\"Coffee Corner\"},\"operationChain\":\"ton\",\"payload\":{\"amount\":1500000000,\"queryId\":123456789012345678}}");

        assertEquals(1, received.size());
        // 123456789012345678 exceeds 2^53 (9007199254740992), so reading it as a double would
        // change its digits, and 1500000000 would print as 1.5E9.
        assertEquals("{\"amount\":1500000000,\"queryId\":123456789012345678}",
                ((ApiUpdate.ApiUpdateWalletConnectPaySignTransaction) received.get(0)).payload.toString());
    }

    @Test
    public void otherClassesAndUnreadableUpdatesReachNoOne() {
        ApiBridge.subscribe(ApiUpdate.ApiUpdateCurrencyRates.class, listener);

        // A well-formed update of a class with no subscriber here.
        ApiBridge.handleUpdate("{\"type\":\"dappDisconnect\",\"accountId\":\"a1\",\"url\":\"https://x.example\"}");
        // Truncated JSON: handleUpdate must return without throwing, or the test fails before its
        // assertion.
        ApiBridge.handleUpdate("{\"type\":\"updateCurrencyRates\",\"rates\":");
        ApiBridge.handleUpdate("{\"type\":\"noSuchUpdate\"}");

        assertTrue(received.isEmpty());
    }
}
