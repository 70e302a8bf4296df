package app.dapp.source;

import kotlin.jvm.functions.Function0;

/**
 * A page of a dapp request that can warn that the request's source is unverified: the link in its
 * text (LinkSpan's default kind) runs the page's warning action, when it has one.
 */
public interface UnverifiedSourcePage {
    Function0 getOnShowUnverifiedSourceWarning();
}
