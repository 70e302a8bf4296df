/*
 * Maps ApiUpdate.ApiUpdateWalletConnectPayOptionSelection to and from a JSON object with eight
 * named properties. fromJson reads names in any order and skips unknown ones. It throws as soon as
 * a required property (promiseId, paymentLink, accountId, merchant, options) is JSON null, and
 * throws after the object ends if one is absent. A bit mask tracks the three optional properties:
 * if all three appeared, the ordinary constructor is used; otherwise a reflective constructor
 * cached in constructorRef receives the mask so the class fills in defaults. toJson writes all
 * eight names in a fixed order, nullable ones included.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.WcPayMerchant
import app.torrerel.air.walletcore.moshi.WcPayPaymentInfo
import app.torrerel.air.walletcore.moshi.WcPayPaymentOption
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiUpdate_ApiUpdateWalletConnectPayOptionSelectionJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdate.ApiUpdateWalletConnectPayOptionSelection>() {
    @Volatile
    private var constructorRef: Constructor<ApiUpdate.ApiUpdateWalletConnectPayOptionSelection>? = null
    /**
     * A name's position in this list is both the index selectName returns and its bit in mask0;
     * for example, isLoading at index 6 maps to 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("promiseId", "paymentLink", "accountId", "merchant", "paymentInfo", "options", "isLoading", "shouldSwitchWallet")
    /**
     * One instance serves promiseId, paymentLink and accountId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "promiseId")
    private val wcPayMerchantAdapter: JsonAdapter<WcPayMerchant> = moshi.adapter(WcPayMerchant::class.java, emptySet(), "merchant")
    private val wcPayPaymentInfoAdapter: JsonAdapter<WcPayPaymentInfo> = moshi.adapter(WcPayPaymentInfo::class.java, emptySet(), "paymentInfo")
    private val listOfWcPayPaymentOptionAdapter: JsonAdapter<List<WcPayPaymentOption>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, WcPayPaymentOption::class.java), emptySet(), "options")
    /**
     * Uses the boxed Boolean type so that an explicit JSON null can be held as null; isLoading and
     * shouldSwitchWallet share it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLoading")
    override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateWalletConnectPayOptionSelection {
        var promiseId: String? = null
        var paymentLink: String? = null
        var accountId: String? = null
        var merchant: WcPayMerchant? = null
        var paymentInfo: WcPayPaymentInfo? = null
        var options: List<WcPayPaymentOption>? = null
        var isLoading: Boolean? = null
        var shouldSwitchWallet: Boolean? = null
        // Each bit is cleared once the optional property at that index has been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // The local variable named options shadows the field, so the field's name list has to
            // be reached through this.
            when (reader.selectName(this.options)) {
                0 -> {
                    promiseId = stringAdapter.fromJson(reader)
                    // A JSON null for a required property fails here, naming the property, rather
                    // than later at construction.
                    if (promiseId == null) {
                        throw Util.unexpectedNull("promiseId", "promiseId", reader)
                    }
                }

                1 -> {
                    paymentLink = stringAdapter.fromJson(reader)
                    if (paymentLink == null) {
                        throw Util.unexpectedNull("paymentLink", "paymentLink", reader)
                    }
                }

                2 -> {
                    accountId = stringAdapter.fromJson(reader)
                    if (accountId == null) {
                        throw Util.unexpectedNull("accountId", "accountId", reader)
                    }
                }

                3 -> {
                    merchant = wcPayMerchantAdapter.fromJson(reader)
                    if (merchant == null) {
                        throw Util.unexpectedNull("merchant", "merchant", reader)
                    }
                }

                4 -> {
                    paymentInfo = wcPayPaymentInfoAdapter.fromJson(reader)
                    // paymentInfo is optional and may be null; clearing bit 4 (0x10) records only
                    // that the name appeared, not that it had a value.
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    options = listOfWcPayPaymentOptionAdapter.fromJson(reader)
                    if (options == null) {
                        throw Util.unexpectedNull("options_", "options", reader)
                    }
                }

                6 -> {
                    isLoading = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    shouldSwitchWallet = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                -1 -> {
                    // selectName returned -1 without consuming the name, so the name is skipped
                    // before its value; unknown properties are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -209 is -1 with bits 4, 6 and 7 cleared (0xD0 = 208), meaning all three optional
        // properties appeared; bits of required properties are never cleared, so this value
        // accounts for them. Example: a payload without isLoading gives -1 & ~0x90 = -145, so the
        // reflective path runs.
        if (mask0 == -209) {
            return ApiUpdate.ApiUpdateWalletConnectPayOptionSelection(
                promiseId = promiseId ?: throw Util.missingProperty("promiseId", "promiseId", reader),
                paymentLink = paymentLink ?: throw Util.missingProperty("paymentLink", "paymentLink", reader),
                accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                merchant = merchant ?: throw Util.missingProperty("merchant", "merchant", reader),
                paymentInfo = paymentInfo,
                options = options ?: throw Util.missingProperty("options_", "options", reader),
                isLoading = isLoading,
                shouldSwitchWallet = shouldSwitchWallet
            )
        }
        // Properties that were not read take their defaults through the synthetic constructor
        val localConstructor = constructorRef
            ?: ApiUpdate.ApiUpdateWalletConnectPayOptionSelection::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, WcPayMerchant::class.java,
                WcPayPaymentInfo::class.java, MutableList::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Required values are checked again before the constructor is invoked, so a missing one
        // throws here. mask0 tells the constructor which optional parameters to default, and null
        // fills the marker parameter.
        return localConstructor.newInstance(
            promiseId ?: throw Util.missingProperty("promiseId", "promiseId", reader),
            paymentLink ?: throw Util.missingProperty("paymentLink", "paymentLink", reader),
            accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
            merchant ?: throw Util.missingProperty("merchant", "merchant", reader),
            paymentInfo,
            options ?: throw Util.missingProperty("options_", "options", reader),
            isLoading,
            shouldSwitchWallet,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiUpdate.ApiUpdateWalletConnectPayOptionSelection?) {
        // A null value is rejected; callers that need JSON null written must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in declaration order, and nullable properties are passed to their
        // adapters even when null.
        writer.beginObject()
        writer.name("promiseId")
        stringAdapter.toJson(writer, value.promiseId)
        writer.name("paymentLink")
        stringAdapter.toJson(writer, value.paymentLink)
        writer.name("accountId")
        stringAdapter.toJson(writer, value.accountId)
        writer.name("merchant")
        wcPayMerchantAdapter.toJson(writer, value.merchant)
        writer.name("paymentInfo")
        wcPayPaymentInfoAdapter.toJson(writer, value.paymentInfo)
        writer.name("options")
        listOfWcPayPaymentOptionAdapter.toJson(writer, value.options)
        writer.name("isLoading")
        nullableBooleanAdapter.toJson(writer, value.isLoading)
        writer.name("shouldSwitchWallet")
        nullableBooleanAdapter.toJson(writer, value.shouldSwitchWallet)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(72).append("GeneratedJsonAdapter(ApiUpdate.ApiUpdateWalletConnectPayOptionSelection)").toString()
    }
}
