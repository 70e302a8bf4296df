package tonapi

/**
 * The tonapi.io client a TonApiFetcher is built with: each request goes to [baseUrl] followed by
 * the fetcher's path.
 */
class TonApiClient(val baseUrl: String = "https://tonapi.io/")
