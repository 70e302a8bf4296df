package app.dapp.ui

import java.util.concurrent.atomic.AtomicReference

/** State of the recipient search: the text typed, the query searched and the chosen suggestion. */
class RecipientSearchModel {
    /** Holds the suggestion the user picked, if any. */
    class SearchState {
        val selectedSuggestion = AtomicReference<SearchSuggestion?>(null)
    }

    val searchState = SearchState()

    var searchText: String = ""
        private set

    /** The query of the last search, or null before the first. */
    var query: String? = null
        private set

    fun setSearchText(text: String) {
        searchText = text
    }

    fun search(text: String) {
        query = text
    }
}
