/*
 * Converts a dapp-disconnected update, whose single property url is nullable and may have a
 * default, between JSON and ApiUpdate.ApiUpdateDappDisconnected. fromJson records in mask0 whether
 * url was seen. It then calls the constructor directly, or, when url was absent, calls a
 * reflectively found constructor that applies the class's default. toJson always writes url, even
 * when its value is null.
 */
package app.torrerel.air.walletcore.moshi.api

import java.lang.reflect.Constructor

@kotlin.Suppress("unused", "unchecked", "SpellCheckingInspection", "CAST_NEVER_SUCCEEDS", "RemoveExplicitTypeArguments", "SENSELESS_COMPARISON")
public class ApiUpdate_ApiUpdateDappDisconnectedJsonAdapter(moshi: com.squareup.moshi.Moshi) :
        com.squareup.moshi.JsonAdapter<ApiUpdate.ApiUpdateDappDisconnected>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("url")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String?> = moshi.adapter(String::class.java, com.squareup.moshi.internal.Util.NO_ANNOTATIONS,
            "url")

    @Volatile
    private var constructorRef: Constructor<ApiUpdate.ApiUpdateDappDisconnected>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "ApiUpdate.ApiUpdateDappDisconnected" + ")"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ApiUpdate.ApiUpdateDappDisconnected {
        var url: String? = null
        // A set bit marks a property that was absent, so the default constructor fills it in.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted and still clears the bit, so {"url":null}
                    // passes null rather than the default.
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 1.inv() is -2, the value once url has been read; an empty object leaves mask0 at -1, and
        // the else branch then lets the constructor fill in url.
        if (mask0 == 1.inv()) {
            return ApiUpdate.ApiUpdateDappDisconnected(
                    url = url
            )
        } else {
            // The lookup is cached in the volatile field; if two threads race on the first call,
            // both may look it up, and either result is the same constructor.
            val localConstructor: Constructor<ApiUpdate.ApiUpdateDappDisconnected> = this.constructorRef
                    ?: ApiUpdate.ApiUpdateDappDisconnected::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The arguments follow the parameter list looked up above: the value, then the mask,
            // then null for the marker parameter.
            return localConstructor.newInstance(
                    url,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: ApiUpdate.ApiUpdateDappDisconnected?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
