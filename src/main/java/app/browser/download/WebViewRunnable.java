/*
 * Runnables on the browser fragment, chosen by kind. Kinds 0 and 2 hide the snapshot view, and
 * kind 1 shows the WebView and then queues kind 2. Kind 3 and any other kind run a script that
 * reads the page's theme color. The script result goes to ScriptResultHandler kind 0, which parses
 * it and calls applyThemeColor.
 */
package app.browser.download;

public final class WebViewRunnable implements Runnable {
    public final int kind;
    public final BrowserFragment host;

    public WebViewRunnable(BrowserFragment browser, int i) {
        kind = i;
        host = browser;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // 8 is View.GONE.
                host.getSnapshotView().setVisibility(8);
                return;
            case 1:
                {
                    BrowserFragment browser = host;
                    browser.getWebView().setVisibility(0);
                    // Posting kind 2 to the WebView hides the snapshot in a later message, after
                    // the WebView has been made visible, rather than in the same pass.
                    browser.getWebView().post(new WebViewRunnable(browser, 2));
                    return;
                }
            case 2:
                host.getSnapshotView().setVisibility(8);
                return;
            case 3:
                {
                    // Reads the page's theme color and hands it to the fragment
                    BrowserFragment browser = host;
                    // The script returns the first theme-color meta whose media query matches or
                    // is absent. Failing that, it returns the background color of html, body,
                    // header, nav or .navbar, checked from the last match in the document to the
                    // first, and otherwise null. Hex values are lowercased, and rgb or rgba values
                    // become #rrggbb, so rgb(255, 0, 10) gives #ff000a. An rgba value with alpha
                    // 0, such as a transparent default background, is skipped.
                    browser.getWebView().evaluateJavascript("\n(function () {\n  function rgbToHex(color) {\n    if (!color) return null;\n\n    if (color.startsWith('#')) {\n      return color.toLowerCase();\n    }\n\n    const match = color.match(/rgba?\\((\\d+),\\s*(\\d+),\\s*(\\d+)(?:,\\s*([\\d.]+))?\\)/i);\n    if (!match) return null;\n\n    if (match[4] !== undefined && parseFloat(match[4]) === 0) return null;\n\n    const r = parseInt(match[1]).toString(16).padStart(2, '0');\n    const g = parseInt(match[2]).toString(16).padStart(2, '0');\n    const b = parseInt(match[3]).toString(16).padStart(2, '0');\n\n    return '#' + r + g + b;\n  }\n\n  var themeMetas = document.querySelectorAll('meta[name=\"theme-color\"]');\n  for (var i = 0; i < themeMetas.length; i++) {\n    var meta = themeMetas[i];\n    var media = meta.getAttribute('media');\n    if (media && !window.matchMedia(media).matches) continue;\n    var hex = rgbToHex(meta.content);\n    if (hex) return hex;\n  }\n\n  var els = Array.from(document.querySelectorAll('html, body, header, nav, .navbar')).reverse();\n  for (var i = 0; i < els.length; i++) {\n    var hex = rgbToHex(getComputedStyle(els[i]).backgroundColor);\n    if (hex) return hex;\n  }\n\n  return null;\n})();\n",
                            new ScriptResultHandler(0, browser));
                    return;
                }
            default:
                {
                    BrowserFragment browser = host;
                    // Runs the same theme color script, with the same result handler, as kind 3.
                    browser.getWebView().evaluateJavascript("\n(function () {\n  function rgbToHex(color) {\n    if (!color) return null;\n\n    if (color.startsWith('#')) {\n      return color.toLowerCase();\n    }\n\n    const match = color.match(/rgba?\\((\\d+),\\s*(\\d+),\\s*(\\d+)(?:,\\s*([\\d.]+))?\\)/i);\n    if (!match) return null;\n\n    if (match[4] !== undefined && parseFloat(match[4]) === 0) return null;\n\n    const r = parseInt(match[1]).toString(16).padStart(2, '0');\n    const g = parseInt(match[2]).toString(16).padStart(2, '0');\n    const b = parseInt(match[3]).toString(16).padStart(2, '0');\n\n    return '#' + r + g + b;\n  }\n\n  var themeMetas = document.querySelectorAll('meta[name=\"theme-color\"]');\n  for (var i = 0; i < themeMetas.length; i++) {\n    var meta = themeMetas[i];\n    var media = meta.getAttribute('media');\n    if (media && !window.matchMedia(media).matches) continue;\n    var hex = rgbToHex(meta.content);\n    if (hex) return hex;\n  }\n\n  var els = Array.from(document.querySelectorAll('html, body, header, nav, .navbar')).reverse();\n  for (var i = 0; i < els.length; i++) {\n    var hex = rgbToHex(getComputedStyle(els[i]).backgroundColor);\n    if (hex) return hex;\n  }\n\n  return null;\n})();\n",
                            new ScriptResultHandler(0, browser));
                    return;
                }
        }
    }
}
