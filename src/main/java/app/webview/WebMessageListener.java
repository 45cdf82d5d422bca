/*
 * Callback that receives a message posted from web content, along with its source origin, a
 * main-frame flag and a proxy for replies.
 */
package app.webview;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;

public interface WebMessageListener {

    void onPostMessage(WebView view, WebMessageData message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy);

}
