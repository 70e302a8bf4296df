/*
 * Converts MApiTransaction.Transaction to and from JSON with Moshi. The constructor fetches one
 * delegate adapter per property type and builds a name table whose positions drive the when in
 * fromJson. fromJson reads each field into a local and records in a bit mask which defaulted
 * constructor parameters were seen. It then builds the object through the primary constructor or
 * through a reflectively found defaults constructor cached in constructorRef. Last, it assigns the
 * two properties that are not constructor parameters, and toJson writes every property back under
 * the same names.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.math.BigInteger

class MApiTransaction_TransactionJsonAdapter : JsonAdapter<MApiTransaction.Transaction> {

    @Volatile
    private var constructorRef: Constructor<MApiTransaction.Transaction>? = null

    /**
     * Property names whose positions are the indices matched in fromJson, prepared once so that
     * selectName can match keys against a fixed table.
     */
    private val options: JsonReader.Options

    /**
     * Shared by id, kind and slug; their non-null type is enforced by the unexpectedNull checks in
     * fromJson, not by this field's declared type.
     */
    private val stringAdapter: JsonAdapter<String>

    /**
     * Boxed Boolean adapter for shouldHide and shouldLoadDetails, so a JSON null is stored as
     * null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>

    /**
     * Used for every String? property: externalMsgHashNorm, fromAddress, toAddress, comment,
     * encryptedComment, normalizedAddress and replacedStableId. Null results are stored as they
     * are.
     */
    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableActivityExtraAdapter: JsonAdapter<ActivityExtra?>

    /**
     * Primitive long adapter for timestamp; fromJson rejects a null result.
     */
    private val longAdapter: JsonAdapter<Long>

    /**
     * Serves both amount and fee, and each of them is null-checked in fromJson.
     */
    private val bigIntegerAdapter: JsonAdapter<BigInteger>

    /**
     * Primitive boolean adapter for isIncoming and isEmulation; fromJson rejects a null for
     * either.
     */
    private val booleanAdapter: JsonAdapter<Boolean>

    private val typeAdapter: JsonAdapter<ApiTransactionType?>

    private val metadataAdapter: JsonAdapter<ApiTransactionMetadata?>

    private val nftAdapter: JsonAdapter<ApiNft?>

    /**
     * Typed non-null, yet fromJson still checks the status result for null before using it.
     */
    private val statusAdapter: JsonAdapter<ApiTransactionStatus>


    /**
     * Requests each delegate from moshi once, so fromJson and toJson do no lookups. The requested
     * types must match the declared property types: Boolean::class.javaObjectType yields the boxed
     * adapter that can carry null, while javaPrimitiveType yields the primitive one.
     */
    constructor(moshi: Moshi) : super() {
        // The order of these names is the contract with fromJson, because selectName returns the
        // position of the matched name. Inserting or moving a name shifts every case after it;
        // kind is position 5 and is handled by case 5.
        val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "shouldHide",
            "externalMsgHashNorm",
            "shouldLoadDetails",
            "extra",
            "kind",
            "timestamp",
            "amount",
            "fromAddress",
            "toAddress",
            "comment",
            "encryptedComment",
            "fee",
            "slug",
            "isIncoming",
            "normalizedAddress",
            "type",
            "metadata",
            "nft",
            "status",
            "isEmulation",
            "replacedStableId",
        )
        this.options = options

        this.stringAdapter = moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

        this.nullableBooleanAdapter = moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "shouldHide",
        )

        this.nullableStringAdapter = moshi.adapter(
            String::class.java,
            emptySet(),
            "externalMsgHashNorm",
        )

        this.nullableActivityExtraAdapter = moshi.adapter(
            ActivityExtra::class.java,
            emptySet(),
            "extra",
        )

        this.longAdapter = moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "timestamp",
        )

        this.bigIntegerAdapter = moshi.adapter(
            BigInteger::class.java,
            emptySet(),
            "amount",
        )

        this.booleanAdapter = moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "isIncoming",
        )

        this.typeAdapter = moshi.adapter(
            ApiTransactionType::class.java,
            emptySet(),
            "type",
        )

        this.metadataAdapter = moshi.adapter(
            ApiTransactionMetadata::class.java,
            emptySet(),
            "metadata",
        )

        this.nftAdapter = moshi.adapter(
            ApiNft::class.java,
            emptySet(),
            "nft",
        )

        this.statusAdapter = moshi.adapter(
            ApiTransactionStatus::class.java,
            emptySet(),
            "status",
        )
    }


    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("MApiTransaction.Transaction").append(')')
    }


    /**
     * Reads one JSON object into a Transaction. When a key appears twice, the later value
     * overwrites the earlier one. A JSON null for id, timestamp, amount, fee, slug or isIncoming
     * throws unexpectedNull in the loop, and a missing key among these throws missingProperty
     * after it. kind and status also reject null, but when absent they take their constructor
     * defaults.
     */
    override fun fromJson(reader: JsonReader): MApiTransaction.Transaction {
        var id: String? = null
        var shouldHide: Boolean? = null
        var externalMsgHashNorm: String? = null
        var shouldLoadDetails: Boolean? = null
        var extra: ActivityExtra? = null
        var kind: String? = null
        var timestamp: Long? = null
        var amount: BigInteger? = null
        var fromAddress: String? = null
        var toAddress: String? = null
        var comment: String? = null
        var encryptedComment: String? = null
        var fee: BigInteger? = null
        var slug: String? = null
        var isIncoming: Boolean? = null
        var normalizedAddress: String? = null
        var type: ApiTransactionType? = null
        var metadata: ApiTransactionMetadata? = null
        var nft: ApiNft? = null
        var status: ApiTransactionStatus? = null
        var isEmulation: Boolean? = null
        var replacedStableId: String? = null
        // Separates an absent replacedStableId, which leaves the object's own value in place, from
        // an explicit JSON null, which is assigned.
        var replacedStableIdSet = false
        // A cleared bit marks a parameter with a default value that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key not in options yields -1 and reaches the skip case at the end of this when.
            when (reader.selectName(options)) {
                0 -> {
                    // This check covers only a key that is present with a null value; an absent id
                    // is caught after the loop by missingProperty.
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    shouldHide = nullableBooleanAdapter.fromJson(reader)
                    // Bit positions equal constructor parameter positions: shouldHide is parameter
                    // 1, so bit 0x2 is cleared, even when the value read is null.
                    mask0 = mask0 and (0x00000002).inv()
                }
                2 -> {
                    externalMsgHashNorm = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    shouldLoadDetails = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000008).inv()
                }
                4 -> {
                    extra = nullableActivityExtraAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000010).inv()
                }
                // kind is both defaulted and non-null: an explicit null throws, while an absent
                // key leaves bit 0x20 set so that the constructor default applies.
                5 -> {
                    kind = stringAdapter.fromJson(reader)
                    if (kind == null) {
                        throw unexpectedNull("kind", "kind", reader)
                    }
                    mask0 = mask0 and (0x00000020).inv()
                }
                6 -> {
                    // No mask bit is cleared here: timestamp has no default, so an absent key is
                    // reported by missingProperty after the loop.
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw unexpectedNull("timestamp", "timestamp", reader)
                    }
                }
                7 -> {
                    amount = bigIntegerAdapter.fromJson(reader)
                    if (amount == null) {
                        throw unexpectedNull("amount", "amount", reader)
                    }
                }
                // fromAddress, toAddress, externalMsgHashNorm and normalizedAddress clear no bit,
                // so they are passed as null when absent.
                8 -> {
                    fromAddress = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    toAddress = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    comment = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000400).inv()
                }
                11 -> {
                    encryptedComment = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000800).inv()
                }
                12 -> {
                    fee = bigIntegerAdapter.fromJson(reader)
                    if (fee == null) {
                        throw unexpectedNull("fee", "fee", reader)
                    }
                }
                13 -> {
                    slug = stringAdapter.fromJson(reader)
                    if (slug == null) {
                        throw unexpectedNull("slug", "slug", reader)
                    }
                }
                14 -> {
                    isIncoming = booleanAdapter.fromJson(reader)
                    if (isIncoming == null) {
                        throw unexpectedNull("isIncoming", "isIncoming", reader)
                    }
                }
                15 -> {
                    normalizedAddress = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    type = typeAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00010000).inv()
                }
                17 -> {
                    metadata = metadataAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00020000).inv()
                }
                18 -> {
                    nft = nftAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00040000).inv()
                }
                // Like kind, status rejects an explicit null but falls back to its default through
                // bit 0x80000 when absent.
                19 -> {
                    status = statusAdapter.fromJson(reader)
                    if (status == null) {
                        throw unexpectedNull("status", "status", reader)
                    }
                    mask0 = mask0 and (0x00080000).inv()
                }
                // isEmulation is not a constructor parameter; it is only held here and assigned to
                // the object after construction.
                20 -> {
                    isEmulation = booleanAdapter.fromJson(reader)
                    if (isEmulation == null) {
                        throw unexpectedNull("isEmulation", "isEmulation", reader)
                    }
                }
                21 -> {
                    replacedStableId = nullableStringAdapter.fromJson(reader)
                    replacedStableIdSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that the reader is left just after this object for the
        // caller.
        reader.endObject()
        val result: MApiTransaction.Transaction
        // 0xfff0f3c5 is -1 with the ten defaulted bits cleared: bits 1, 3, 4 and 5 give 0x3a, bits
        // 10 and 11 give 0xc00, and bits 16 to 19 give 0xf0000. If the JSON lacks comment, bit 10
        // stays set, mask0 becomes 0xfff0f7c5, and the else branch runs.
        if (mask0 == 0xfff0f3c5.toInt()) {
            // Every parameter with a default value was present, so the primary constructor is used directly.
            result = MApiTransaction.Transaction(
                id = id ?: throw missingProperty("id", "id", reader),
                shouldHide = shouldHide,
                externalMsgHashNorm = externalMsgHashNorm,
                shouldLoadDetails = shouldLoadDetails,
                extra = extra,
                kind = kind as String,
                timestamp = timestamp ?: throw missingProperty("timestamp", "timestamp", reader),
                amount = amount ?: throw missingProperty("amount", "amount", reader),
                fromAddress = fromAddress,
                toAddress = toAddress,
                comment = comment,
                encryptedComment = encryptedComment,
                fee = fee ?: throw missingProperty("fee", "fee", reader),
                slug = slug ?: throw missingProperty("slug", "slug", reader),
                isIncoming = isIncoming ?: throw missingProperty("isIncoming", "isIncoming", reader),
                normalizedAddress = normalizedAddress,
                type = type,
                metadata = metadata,
                nft = nft,
                status = status as ApiTransactionStatus,
            )
        } else {
            // The synthetic constructor fills in defaults for the parameters whose mask bits are still set.
            val localConstructor: Constructor<MApiTransaction.Transaction> = this.constructorRef
                ?: MApiTransaction.Transaction::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    ActivityExtra::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    BigInteger::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    BigInteger::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    ApiTransactionType::class.java,
                    ApiTransactionMetadata::class.java,
                    ApiNft::class.java,
                    ApiTransactionStatus::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow parameter order, then mask0, which tells the constructor which
            // slots to replace with defaults, then null for the marker parameter. kind and status
            // can be null here only when their bits are still set. Exceptions thrown by the
            // constructor arrive wrapped in InvocationTargetException.
            result = localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                shouldHide,
                externalMsgHashNorm,
                shouldLoadDetails,
                extra,
                kind,
                timestamp ?: throw missingProperty("timestamp", "timestamp", reader),
                amount ?: throw missingProperty("amount", "amount", reader),
                fromAddress,
                toAddress,
                comment,
                encryptedComment,
                fee ?: throw missingProperty("fee", "fee", reader),
                slug ?: throw missingProperty("slug", "slug", reader),
                isIncoming ?: throw missingProperty("isIncoming", "isIncoming", reader),
                normalizedAddress,
                type,
                metadata,
                nft,
                status,
                mask0,
                null,
            )
        }
        // An absent isEmulation keeps the value the constructed object already holds instead of
        // overwriting it.
        result.isEmulation = isEmulation ?: result.isEmulation
        // The value is assigned even when it is null, so an explicit JSON null clears the
        // property.
        if (replacedStableIdSet) {
            result.replacedStableId = replacedStableId
        }
        return result
    }


    /**
     * Writes all 22 keys in the same order as options, including isEmulation and replacedStableId,
     * so fromJson can restore them from this output. Whether null values appear is up to the
     * delegates and the writer. A null value_ is rejected up front, so callers that need null
     * output wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MApiTransaction.Transaction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("shouldHide")
        nullableBooleanAdapter.toJson(writer, value_.shouldHide)
        writer.name("externalMsgHashNorm")
        nullableStringAdapter.toJson(writer, value_.externalMsgHashNorm)
        writer.name("shouldLoadDetails")
        nullableBooleanAdapter.toJson(writer, value_.shouldLoadDetails)
        writer.name("extra")
        nullableActivityExtraAdapter.toJson(writer, value_.extra)
        writer.name("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("amount")
        bigIntegerAdapter.toJson(writer, value_.amount)
        writer.name("fromAddress")
        nullableStringAdapter.toJson(writer, value_.fromAddress)
        writer.name("toAddress")
        nullableStringAdapter.toJson(writer, value_.toAddress)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.name("encryptedComment")
        nullableStringAdapter.toJson(writer, value_.encryptedComment)
        writer.name("fee")
        bigIntegerAdapter.toJson(writer, value_.fee)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("isIncoming")
        booleanAdapter.toJson(writer, value_.isIncoming)
        writer.name("normalizedAddress")
        nullableStringAdapter.toJson(writer, value_.normalizedAddress)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value_.metadata)
        writer.name("nft")
        nftAdapter.toJson(writer, value_.nft)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("isEmulation")
        booleanAdapter.toJson(writer, value_.isEmulation)
        writer.name("replacedStableId")
        nullableStringAdapter.toJson(writer, value_.replacedStableId)
        writer.endObject()
    }
}
