package app.links;

/**
 * Where a URL handed to the activity came from: typed or pasted into the app's own search/address
 * fields (INTERNAL_UI), or passed in from outside the app, such as the keyboard's go action on an
 * external link (OS_EXTERNAL).
 */
public enum UrlSource {
    INTERNAL_UI,
    OS_EXTERNAL
}
