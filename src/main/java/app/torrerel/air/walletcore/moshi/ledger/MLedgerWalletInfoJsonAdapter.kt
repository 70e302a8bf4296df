/*
 * Converts MLedgerWalletInfo to and from a JSON object, handing each field to a Moshi adapter
 * fetched once in the constructor; the nested wallet goes to the WalletItem adapter. fromJson
 * gathers keys in any order into locals and builds the object only after the closing brace, so a
 * missing required field is reported at the end of the object. toJson writes all six keys in a
 * fixed order.
 */
package app.torrerel.air.walletcore.moshi.ledger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigInteger
import ledger.HardwareType

class MLedgerWalletInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MLedgerWalletInfo>() {
  /**
   * Each key's position here is the index that selectName returns and that fromJson's branches
   * match, so reordering keys means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("balance", "wallet", "driver", "deviceId", "deviceName", "derivationPath")

  private val balanceAdapter: JsonAdapter<BigInteger> = moshi.adapter(BigInteger::class.java, emptySet(), "balance")

  private val walletItemAdapter: JsonAdapter<MLedgerWalletInfo.WalletItem> =
      moshi.adapter(MLedgerWalletInfo.WalletItem::class.java, emptySet(), "wallet")

  private val driverAdapter: JsonAdapter<HardwareType> = moshi.adapter(HardwareType::class.java, emptySet(), "driver")

  /**
   * This one nullable string adapter serves deviceId, deviceName and derivationPath.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceId")

  override fun toString(): String = "GeneratedJsonAdapter(MLedgerWalletInfo)"

  override fun fromJson(reader: JsonReader): MLedgerWalletInfo {
    // Locals start as null so an absent key can be detected after the loop, and a repeated key
    // simply overwrites the earlier value.
    var balance: BigInteger? = null
    var wallet: MLedgerWalletInfo.WalletItem? = null
    var driver: HardwareType? = null
    var deviceId: String? = null
    var deviceName: String? = null
    var derivationPath: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // An explicit JSON null for a required field fails here with unexpectedNull, while an
          // absent key fails later with missingProperty.
          balance = balanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance", "balance", reader)
        }
        1 -> {
          wallet = walletItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wallet", "wallet", reader)
        }
        2 -> {
          driver = driverAdapter.fromJson(reader) ?: throw Util.unexpectedNull("driver", "driver", reader)
        }
        3 -> {
          deviceId = stringAdapter.fromJson(reader)
        }
        4 -> {
          deviceName = stringAdapter.fromJson(reader)
        }
        5 -> {
          derivationPath = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If only balance, wallet and driver are present, the three optional strings stay null, and
    // derivationPath is passed explicitly rather than through its default.
    return MLedgerWalletInfo(
      balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
      wallet = wallet ?: throw Util.missingProperty("wallet", "wallet", reader),
      driver = driver ?: throw Util.missingProperty("driver", "driver", reader),
      deviceId = deviceId,
      deviceName = deviceName,
      derivationPath = derivationPath,
    )
  }

  override fun toJson(writer: JsonWriter, value: MLedgerWalletInfo?) {
    // A top-level null is rejected, so callers that need null output must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("balance")
    balanceAdapter.toJson(writer, value.balance)
    writer.name("wallet")
    walletItemAdapter.toJson(writer, value.wallet)
    writer.name("driver")
    driverAdapter.toJson(writer, value.driver)
    // Null optional strings still get their name written, and whether the pair appears in the
    // output depends on the writer's serializeNulls setting.
    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("deviceName")
    stringAdapter.toJson(writer, value.deviceName)
    writer.name("derivationPath")
    stringAdapter.toJson(writer, value.derivationPath)
    writer.endObject()
  }
}
