package ledgerstate

/** The ledger session shared by the ledger screens; [listener] is told about the session, if set. */
object LedgerSession {
    @JvmField
    var listener: Any? = null
}
