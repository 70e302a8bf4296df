package changepasscode

/** Accepts an entered passcode only when it equals [expected] (the code typed on the first screen). */
class PasscodeMatchValidator(private val kind: Int, private val expected: String) : (String) -> Boolean {
    override fun invoke(passcode: String): Boolean = passcode == expected
}
