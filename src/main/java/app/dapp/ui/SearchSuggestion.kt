package app.dapp.ui

/** A suggestion the recipient search offers for [keyword]: the [address] it stands for. */
class SearchSuggestion(val keyword: String, val address: String)
