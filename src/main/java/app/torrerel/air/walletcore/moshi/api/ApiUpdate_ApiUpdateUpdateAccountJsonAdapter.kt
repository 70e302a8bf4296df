/*
 * Maps ApiUpdate.ApiUpdateUpdateAccount to and from a JSON object with seven keys. Each key has
 * its own delegate adapter built once from Moshi. Reading collects each value into a local and
 * skips unknown names. After the object closes, it checks the two required fields, accountId and
 * chain, then calls the constructor with all seven values. Writing emits every key in the same
 * fixed order, including the optional ones.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.ApiDerivation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import chains.Chain
import app.torrerel.air.walletcore.models.AccountMfa

internal class ApiUpdate_ApiUpdateUpdateAccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiUpdate.ApiUpdateUpdateAccount>() {
  /**
   * The position of each name in this list is the index that selectName returns. The branches in
   * fromJson depend on this order, so reordering the list without matching the when-cases would
   * send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountId", "chain",
      "address", "domain", "isMultisig", "derivation", "mfa")

  private val accountIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountId")

  private val chainAdapter: JsonAdapter<Chain> = moshi.adapter(Chain::class.java, emptySet(),
      "chain")

  /**
   * address, domain, isMultisig, derivation and mfa are typed nullable. Their values are stored as
   * read, and an absent key leaves them null.
   */
  private val addressAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "address")

  private val domainAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "domain")

  /**
   * javaObjectType asks for the boxed Boolean adapter, so the value can be null.
   */
  private val isMultisigAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isMultisig")

  private val derivationAdapter: JsonAdapter<ApiDerivation?> =
      moshi.adapter(ApiDerivation::class.java, emptySet(), "derivation")

  private val mfaAdapter: JsonAdapter<AccountMfa?> = moshi.adapter(AccountMfa::class.java, emptySet(), "mfa")

  override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateUpdateAccount {
    var accountId: String? = null
    var chain: Chain? = null
    var address: String? = null
    var domain: String? = null
    var isMultisig: Boolean? = null
    var derivation: ApiDerivation? = null
    var mfa: AccountMfa? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // accountId must be non-null. A JSON null fails here, and a missing key fails after the
          // loop.
          accountId = accountIdAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("accountId", "accountId", reader)
        }
        1 -> {
          // chain follows the same rule as accountId. Its value is converted by whatever adapter
          // Moshi holds for Chain.
          chain = chainAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chain", "chain", reader)
        }
        2 -> {
          // Optional fields are taken as read, JSON null included. If a key repeats, the last
          // occurrence wins.
          address = addressAdapter.fromJson(reader)
        }
        3 -> {
          domain = domainAdapter.fromJson(reader)
        }
        4 -> {
          isMultisig = isMultisigAdapter.fromJson(reader)
        }
        5 -> {
          derivation = derivationAdapter.fromJson(reader)
        }
        6 -> {
          mfa = mfaAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // These checks run only after endObject, so the whole object has been consumed before a
    // missing-field error is raised.
    if (accountId == null) {
      throw Util.missingProperty("accountId", "accountId", reader)
    }
    if (chain == null) {
      throw Util.missingProperty("chain", "chain", reader)
    }
    // No optional field is tracked in a mask. An absent key reaches the constructor as an explicit
    // null rather than as any default declared on the class.
    return ApiUpdate.ApiUpdateUpdateAccount(
        accountId = accountId,
        chain = chain,
        address = address,
        domain = domain,
        isMultisig = isMultisig,
        derivation = derivation,
        mfa = mfa
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiUpdate.ApiUpdateUpdateAccount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    accountIdAdapter.toJson(writer, value_.accountId)

    writer.name("chain")
    chainAdapter.toJson(writer, value_.chain)

    // Optional fields are written even when null, so their keys always appear in the output.
    writer.name("address")
    addressAdapter.toJson(writer, value_.address)

    writer.name("domain")
    domainAdapter.toJson(writer, value_.domain)

    writer.name("isMultisig")
    isMultisigAdapter.toJson(writer, value_.isMultisig)

    writer.name("derivation")
    derivationAdapter.toJson(writer, value_.derivation)

    writer.name("mfa")
    mfaAdapter.toJson(writer, value_.mfa)

    writer.endObject()
  }

  override fun toString(): String = StringBuilder(54).append(
      "GeneratedJsonAdapter(ApiUpdate.ApiUpdateUpdateAccount)").toString()
}
