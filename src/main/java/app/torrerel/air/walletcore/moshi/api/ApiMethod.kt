/*
 * Defines the argument and result shapes for wallet SDK methods, as nested objects: one per SDK
 * group, then one per method, each holding Moshi data classes with generated adapters. The app
 * builds the Request, Options, Payload and DAppArg classes to send, and reads the Response, Result
 * and Api* classes that come back. Kotlin defaults on the constructors let a caller leave optional
 * fields out, and Moshi's generated adapters use the same defaults when a key is absent on read.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.models.AccountMfa
import app.torrerel.air.walletcore.moshi.MApiTransaction
import com.squareup.moshi.JsonClass
import java.math.BigInteger

/**
 * The wallet SDK's methods, grouped as the SDK groups them, with the argument and result shapes
 * that the app sends and reads. Each method's name is passed to the bridge call beside them.
 */
object ApiMethod {

    object DApp {
        /**
         * Both fields default to null, so a connection can be confirmed with an account, with
         * proof signatures, with both or with neither.
         */
        object ConfirmDappRequestConnect {
            @JsonClass(generateAdapter = true)
            data class Request(
                @JvmField val accountId: String? = null,
                @JvmField val proofSignatures: List<String>? = null,
            )
        }

        object ConfirmDappRequestSendTransactionMfa {
            @JsonClass(generateAdapter = true)
            data class Payload(@JvmField val mfaRequestHash: String)
        }

        /**
         * The Response carries either a request hash or an error as nullable fields, but the type
         * does not enforce that only one is set, so readers check each field.
         */
        object CreateDappConnectMfaRequest {
            @JsonClass(generateAdapter = true)
            data class Response(
                @JvmField val mfaRequestHash: String? = null,
                @JvmField val error: String? = null,
            )
        }

        /**
         * urlTrustStatus falls back to "unknown" when a caller leaves it out or when the key is
         * missing on read; url and accountId have no default and must always be given.
         */
        object Inject {
            @JsonClass(generateAdapter = true)
            data class DAppArg(
                @JvmField val url: String,
                @JvmField val urlTrustStatus: String = "unknown",
                @JvmField val accountId: String,
            )
        }

        object SignDappProof {
            @JsonClass(generateAdapter = true)
            data class Result(@JvmField val signatures: List<String>)
        }
    }

    object Domains {
        /**
         * This Result has the same shape as CheckDnsRenewalDraft.Result but is a separate type, so
         * each method's adapter stays independent.
         */
        object CheckDnsChangeWalletDraft {
            @JsonClass(generateAdapter = true)
            data class Result(@JvmField val realFee: BigInteger)
        }

        object CheckDnsRenewalDraft {
            @JsonClass(generateAdapter = true)
            data class Result(@JvmField val realFee: BigInteger)
        }
    }

    object Mfa {
        @JsonClass(generateAdapter = true)
        data class ApiMfaRequestCreated(@JvmField val reqId: String)

        object FetchInstallMfaRequest {
            @JsonClass(generateAdapter = true)
            data class ApiInstallMfaRequest(
                @JvmField val address: String,
                @JvmField val user: AccountMfa.User? = null,
            )
        }

        object FetchMfaRequest {
            /**
             * None of these fields is nullable or has a default, so a response without any one of
             * them fails to read.
             */
            @JsonClass(generateAdapter = true)
            data class ApiMfaRequest(
                @JvmField val payload: String,
                @JvmField val signature: String,
                @JvmField val isConfirmed: Boolean,
                @JvmField val txHash: String,
            )
        }

        object RefreshMfaState {
            /**
             * With defaults of false and null, an empty object reads as an unchanged state with no
             * MFA data.
             */
            @JsonClass(generateAdapter = true)
            data class Response(
                @JvmField val changed: Boolean = false,
                @JvmField val mfa: AccountMfa? = null,
            )
        }
    }

    object Other {
        object RenderBlurredReceiveBg {
            /**
             * Every option is nullable with a null default; with Moshi's default writer settings,
             * null fields are left out of the JSON, so only the options actually set are written.
             */
            @JsonClass(generateAdapter = true)
            data class Options(
                @JvmField val width: Int? = null,
                @JvmField val height: Int? = null,
                @JvmField val blurPx: Int? = null,
                @JvmField val quality: Double? = null,
                @JvmField val overlay: String? = null,
                @JvmField val scale: Int? = null,
            )
        }

        object WaitForLedgerApp {
            /**
             * Both values are optional in the same way as the render options above; their units
             * are not stated here.
             */
            @JsonClass(generateAdapter = true)
            data class Options(
                @JvmField val timeout: Int? = null,
                @JvmField val attemptPause: Int? = null,
            )
        }
    }

    object Transfer {
        object SignDappTransfers {
            /**
             * All four fields are nullable but have no defaults, so Kotlin callers must pass each
             * one explicitly, even when the value is null.
             */
            @JsonClass(generateAdapter = true)
            data class Options(
                @JvmField val password: String?,
                @JvmField val validUntil: Long?,
                @JvmField val vestingAddress: String?,
                @JvmField val isLegacyOutput: Boolean?,
            )
        }
    }

    object WalletData {
        object FetchPastActivities {
            @JsonClass(generateAdapter = true)
            data class Result(
                @JvmField val activities: List<MApiTransaction>,
                @JvmField val hasMore: Boolean,
            )
        }

        object FetchTransactionById {
            /**
             * Chain, network and wallet address are required; txId and txHash both default to
             * null, and the type does not require either of them.
             */
            @JsonClass(generateAdapter = true)
            data class Options(
                @JvmField val chain: String,
                @JvmField val network: String,
                @JvmField val walletAddress: String,
                @JvmField val txId: String? = null,
                @JvmField val txHash: String? = null,
            )
        }
    }
}
