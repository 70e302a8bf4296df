package app.torrerel.air.walletcore.moshi.api

import cl.g0_2
import cl.l0_2
import cl.r_2
import cl.u_2
import cl.z_2
import app.db.l_2
import el.e_2

public class ApiUpdate_ApiUpdateWalletVersionsJsonAdapter(moshi: g0_2) : r_2<ApiUpdate.ApiUpdateWalletVersions>() {
  public val options: l_2 = l_2.x("accountId", "currentVersion",
      "versions")

  public val stringAdapter: r_2<String> = moshi.b(String::class.java, emptySet(), "accountId")

  /**
   * Built from the parameterized type MutableList<Version>, so each element goes through the
   * adapter Moshi resolves for Version.
   */
  public val versionsAdapter: r_2<MutableList<ApiUpdate.ApiUpdateWalletVersions.Version>> =
      moshi.b(l0_2.f(MutableList::class.java,
      ApiUpdate.ApiUpdateWalletVersions.Version::class.java), emptySet(), "versions")

  /**
   * All three properties are required. A versions value of [] is accepted, because only null or
   * absence is rejected.
   */
  override fun a(reader: u_2): ApiUpdate.ApiUpdateWalletVersions {
    var accountId: String? = null
    var currentVersion: String? = null
    var versions: MutableList<ApiUpdate.ApiUpdateWalletVersions.Version>? = null
    reader.e()
    while (reader.k()) {
      when (reader.M(options)) {
        0 -> accountId = stringAdapter.a(reader) ?: throw e_2.m("accountId",
            "accountId", reader)

        // currentVersion shares the accountId string adapter. Nothing checks that it matches any
        // entry in versions.
        1 -> currentVersion = stringAdapter.a(reader) ?:
            throw e_2.m("currentVersion", "currentVersion", reader)

        2 -> versions = versionsAdapter.a(reader) ?: throw e_2.m("versions",
            "versions", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.O()
          reader.P()
        }
      }
    }
    // Closing the object first means every key, including unknown ones, is consumed before
    // missing-property errors are raised.
    reader.i()
    return ApiUpdate.ApiUpdateWalletVersions(
      accountId = accountId ?: throw e_2.g("accountId", "accountId", reader),
      currentVersion = currentVersion ?: throw e_2.g("currentVersion", "currentVersion",
          reader),
      versions = versions ?: throw e_2.g("versions", "versions", reader),
    )
  }

  override fun e(writer: z_2, value_: ApiUpdate.ApiUpdateWalletVersions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.j("accountId")
    stringAdapter.e(writer, value_.accountId)
    writer.j("currentVersion")
    stringAdapter.e(writer, value_.currentVersion)
    writer.j("versions")
    versionsAdapter.e(writer, value_.versions)
    writer.g()
  }

  override fun toString(): String = g0.i.k(55, "GeneratedJsonAdapter(ApiUpdate.ApiUpdateWalletVersions)")
}
