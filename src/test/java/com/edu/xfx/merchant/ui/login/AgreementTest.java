/*
 * Checks that both agreement links lead to WebViewActivity with the right title and a page served
 * by StubServer. loginLinksShowTheReplacementsPages clicks the two links on LoginActivity and also
 * takes one page through a hide-and-show lifecycle to see when its WebView is destroyed.
 * splashPopupLinksOpenTheSamePages finds the XfxMyClickableSpan links in the splash popup's
 * message and calls their onClick. assertPage checks the title extra and the URL last loaded by
 * the WebView's shadow. It then fetches that URL with OkHttp to see that the page carries the
 * title in an h3.
 */
package com.edu.xfx.merchant.ui.login;

import android.text.Spanned;
import android.webkit.WebView;
import android.widget.TextView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.utils.XfxMyClickableSpan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The agreement pages, opened from the login screen and from the splash's agreement popup. */
public class AgreementTest extends ServerTestCase {

    @Test
    public void loginLinksShowTheReplacementsPages() throws IOException {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_use_xy));
        // The page is built through a controller from the started intent, instead of next, so the
        // test can drive its lifecycle.
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        assertPage(page.get(), "用户协议", "agreement/member.html");
        // hidden and shown again, the page keeps its WebView; only leaving the screen ends it
        page.pause().stop().restart().start().resume();
        WebView web = page.get().findViewById(R.id.webView);
        assertFalse(shadowOf(web).wasDestroyCalled());
        // The WebView is destroyed only on destroy, not on stop.
        page.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
        click(login.findViewById(R.id.tv_prive_xy));
        assertPage(next(login, WebViewActivity.class), "隐私协议", "agreement/merchantPrivacy.html");
    }

    @Test
    public void splashPopupLinksOpenTheSamePages() throws IOException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of looper time let the splash show its agreement popup.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TextView message = latestPopup().getContentView().findViewById(R.id.tv_message);
        XfxMyClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), XfxMyClickableSpan.class);
        // The message holds two spans: the first opens the user agreement and the second the
        // privacy page.
        assertEquals(2, links.length);
        links[0].onClick(message);
        assertPage(next(splash, WebViewActivity.class), "用户协议", "agreement/member.html");
        links[1].onClick(message);
        assertPage(next(splash, WebViewActivity.class), "隐私协议", "agreement/merchantPrivacy.html");
    }

    /** The page got its title, and the WebView loads the replacement's copy of the page. */
    private static void assertPage(WebViewActivity page, String title, String path) throws IOException {
        assertEquals(title, page.getIntent().getStringExtra("title"));
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(StubServer.getBaseUrl() + path, url);
        // A real HTTP request to StubServer; the body is read once as a string.
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        // The page is passed as the failure message, so a mismatch shows what was served.
        assertTrue(html, html.contains("<h3>" + title + "</h3>"));
    }
}
