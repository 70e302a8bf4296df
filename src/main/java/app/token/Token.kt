package app.token

/** A token picked from a list; known by its address. */
class Token(private val address: String) {
    fun address(): String = address
}
