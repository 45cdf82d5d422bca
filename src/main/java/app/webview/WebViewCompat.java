/*
 * Registers a WebMessageListener on a WebView through the WebView support-library boundary, after
 * checking that the installed WebView supports the feature.
 */
package app.webview;

import android.net.Uri;
import android.webkit.WebView;

import java.util.Set;

import boundary.ListenerAdapter;

import webkitinternal.WebViewFeatures;
import webkitinternal.WebViewGlue;

import mlkit.internal.TaggedWrapper;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public abstract class WebViewCompat {

    public static final int DEFAULT_MODE = 0;

    static {
        Uri.parse("*");
        Uri.parse("");
    }

    public static void addWebMessageListener(WebView webview, String jsObjectName, Set<String> allowedOriginRules, final WebMessageListener listener) {
        // An unsupported WebView fails early with UnsupportedOperationException, before any
        // provider is created.
        if (!WebViewFeatures.WEB_MESSAGE_LISTENER.isSupported()) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
        WebViewProviderBoundaryInterface provider = WebViewGlue.factory.createWebView(webview);
        // The origin rules are copied into an array; an empty set gives a zero-length array.
        String[] rules = allowedOriginRules.toArray(new String[0]);
        // The listener is wrapped in a TaggedWrapper with tag 18 and then in a ListenerAdapter
        // before it reaches the provider.
        provider.addWebMessageListener(jsObjectName, rules, new ListenerAdapter(new TaggedWrapper(listener, 18)));
    }

}
