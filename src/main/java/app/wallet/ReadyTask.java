package app.wallet;

import kotlin.jvm.functions.Function0;

/** Posted on the SDK web view once its page has loaded: marks it loaded, then runs the ready action. */
public final class ReadyTask implements Runnable {
    public final CollectWebView webView;
    public final Object action;
    public final int kind;

    public ReadyTask(CollectWebView webView, Object action, int kind) {
        this.webView = webView;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void run() {
        webView.isLoading = false;
        if (kind == 1) {
            webView.setInjected(true);
        }
        if (action instanceof Function0) {
            ((Function0) action).invoke();
        } else if (action instanceof Runnable) {
            ((Runnable) action).run();
        }
    }
}
