package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.WcPayMerchant
import app.torrerel.air.walletcore.moshi.WcPayPaymentInfo
import app.torrerel.air.walletcore.moshi.WcPayPaymentOption
import cl.g0_2
import cl.l0_2
import cl.r_2
import cl.u_2
import cl.z_2
import app.db.l_2
import el.e_2
import g0.ArgEncoder
import java.lang.reflect.Constructor

class ApiUpdate_ApiUpdateWalletConnectPayOptionSelectionJsonAdapter(moshi: g0_2) : r_2<ApiUpdate.ApiUpdateWalletConnectPayOptionSelection>() {
    @Volatile
    private var constructorRef: Constructor<ApiUpdate.ApiUpdateWalletConnectPayOptionSelection>? = null
    /**
     * The when branches and mask bits use positions in this list, so reordering or inserting a
     * name means renumbering both.
     */
    private val options: l_2 = l_2.x("promiseId", "paymentLink", "accountId", "merchant", "paymentInfo", "options", "isLoading", "shouldSwitchWallet")
    private val stringAdapter: r_2<String> = moshi.b(String::class.java, emptySet(), "promiseId")
    private val wcPayMerchantAdapter: r_2<WcPayMerchant> = moshi.b(WcPayMerchant::class.java, emptySet(), "merchant")
    private val wcPayPaymentInfoAdapter: r_2<WcPayPaymentInfo> = moshi.b(WcPayPaymentInfo::class.java, emptySet(), "paymentInfo")
    private val listOfWcPayPaymentOptionAdapter: r_2<List<WcPayPaymentOption>> = moshi.b(l0_2.f(MutableList::class.java, WcPayPaymentOption::class.java), emptySet(), "options")
    /**
     * One boxed Boolean adapter serves both isLoading and shouldSwitchWallet, and neither value is
     * null-checked.
     */
    private val nullableBooleanAdapter: r_2<Boolean> = moshi.b(Boolean::class.javaObjectType, emptySet(), "isLoading")
    override fun a(reader: u_2): ApiUpdate.ApiUpdateWalletConnectPayOptionSelection {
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
        reader.e()
        while (reader.k()) {
            // this. is required because the local options list shadows the name selector.
            when (reader.M(this.options)) {
                0 -> {
                    promiseId = stringAdapter.a(reader)
                    if (promiseId == null) {
                        // An explicit null fails here, while a key that never appears fails only
                        // after the object closes.
                        throw e_2.m("promiseId", "promiseId", reader)
                    }
                }

                1 -> {
                    paymentLink = stringAdapter.a(reader)
                    if (paymentLink == null) {
                        throw e_2.m("paymentLink", "paymentLink", reader)
                    }
                }

                2 -> {
                    accountId = stringAdapter.a(reader)
                    if (accountId == null) {
                        throw e_2.m("accountId", "accountId", reader)
                    }
                }

                3 -> {
                    merchant = wcPayMerchantAdapter.a(reader)
                    if (merchant == null) {
                        throw e_2.m("merchant", "merchant", reader)
                    }
                }

                4 -> {
                    paymentInfo = wcPayPaymentInfoAdapter.a(reader)
                    // Optional properties clear their bit even when the value read is null. An
                    // explicit null therefore replaces the default, while an absent key keeps it.
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    options = listOfWcPayPaymentOptionAdapter.a(reader)
                    if (options == null) {
                        throw e_2.m("options_", "options", reader)
                    }
                }

                6 -> {
                    isLoading = nullableBooleanAdapter.a(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    shouldSwitchWallet = nullableBooleanAdapter.a(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                -1 -> {
                    reader.O()
                    reader.P()
                }
            }
        }
        reader.i()
        // -209 is ~0xD0, with bits 4, 6 and 7 cleared. That means paymentInfo, isLoading and
        // shouldSwitchWallet were all read, so no default applies.
        if (mask0 == -209) {
            return ApiUpdate.ApiUpdateWalletConnectPayOptionSelection(
                promiseId = promiseId ?: throw e_2.g("promiseId", "promiseId", reader),
                paymentLink = paymentLink ?: throw e_2.g("paymentLink", "paymentLink", reader),
                accountId = accountId ?: throw e_2.g("accountId", "accountId", reader),
                merchant = merchant ?: throw e_2.g("merchant", "merchant", reader),
                paymentInfo = paymentInfo,
                options = options ?: throw e_2.g("options_", "options", reader),
                isLoading = isLoading,
                shouldSwitchWallet = shouldSwitchWallet
            )
        }
        // Properties that were not read take their defaults through the synthetic constructor
        val localConstructor = constructorRef
            ?: ApiUpdate.ApiUpdateWalletConnectPayOptionSelection::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, WcPayMerchant::class.java,
                WcPayPaymentInfo::class.java, MutableList::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType, e_2.c
            ).also { constructorRef = it }
        // Required values are checked again because this path bypasses the primary constructor's
        // null checks. Argument order must match the parameter list above, with mask0 and the
        // trailing null last.
        return localConstructor.newInstance(
            promiseId ?: throw e_2.g("promiseId", "promiseId", reader),
            paymentLink ?: throw e_2.g("paymentLink", "paymentLink", reader),
            accountId ?: throw e_2.g("accountId", "accountId", reader),
            merchant ?: throw e_2.g("merchant", "merchant", reader),
            paymentInfo,
            options ?: throw e_2.g("options_", "options", reader),
            isLoading,
            shouldSwitchWallet,
            mask0,
            null
        )
    }

    override fun e(writer: z_2, value: ApiUpdate.ApiUpdateWalletConnectPayOptionSelection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are written in options order, the optional ones included.
        writer.e()
        writer.j("promiseId")
        stringAdapter.e(writer, value.promiseId)
        writer.j("paymentLink")
        stringAdapter.e(writer, value.paymentLink)
        writer.j("accountId")
        stringAdapter.e(writer, value.accountId)
        writer.j("merchant")
        wcPayMerchantAdapter.e(writer, value.merchant)
        writer.j("paymentInfo")
        wcPayPaymentInfoAdapter.e(writer, value.paymentInfo)
        writer.j("options")
        listOfWcPayPaymentOptionAdapter.e(writer, value.options)
        writer.j("isLoading")
        nullableBooleanAdapter.e(writer, value.isLoading)
        writer.j("shouldSwitchWallet")
        nullableBooleanAdapter.e(writer, value.shouldSwitchWallet)
        writer.g()
    }

    override fun toString(): String {
        return ArgEncoder.buildString(72, "GeneratedJsonAdapter(ApiUpdate.ApiUpdateWalletConnectPayOptionSelection)")
    }
}
