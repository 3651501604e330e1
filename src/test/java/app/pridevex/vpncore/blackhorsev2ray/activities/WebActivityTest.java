/*
 * Robolectric tests for the in-app browser activity, each reaching it the same way. open clicks
 * the main screen's browser button, checks the started intent and builds webActivity from it,
 * expecting onCreate to throw a NullPointerException from hideKeyboard before the rest of the
 * lifecycle runs. stopsAt is the shared check for such stops. The tests then drive the WebView
 * through its ShadowWebView: menu items, chrome and view client callbacks, the URL bar, downloads,
 * pull to refresh and the back key. They assert on invocation counters, saved preferences and view
 * states.
 */
package app.pridevex.vpncore.blackhorsev2ray.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import app.pridevex.vpncore.blackhorsev2ray.PrideVexApplication;
import unnamed.DrawableIds;
import app.pridevex.vpncore.blackhorsev2ray.R;
import unnamed.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * Kept in a field so a test can carry the same activity through pause, stop and destroy after
     * open returns.
     */
    private ActivityController<webActivity> controller;

    /** Opens the browser from the main screen's entry; onCreate stops at hideKeyboard (hidden service name). */
    private webActivity open() {
        OpenVPNClient main = Robolectric.buildActivity(OpenVPNClient.class).setup().get();
        main.findViewById(R.id.browserButton).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(webActivity.class.getName(), started.getComponent().getClassName());
        // The URL travels as a string extra under the key StringDecoder.decode returns, and the
        // same call supplies the preference key checked in the tests below.
        assertEquals("about:blank", started.getStringExtra(StringDecoder.decode("", "")));
        controller = Robolectric.buildActivity(webActivity.class, started);
        // create is expected to throw, so the controller is driven one step at a time instead of
        // through setup().
        stopsAt("hideKeyboard", controller::create);
        // Cleared after create, so a later assertion that it is true shows that the page callbacks
        // set it, not create.
        webActivity.needsReload = false;
        // The rest of the lifecycle continues on the same controller even though create threw.
        return controller.start().resume().visible().get();
    }

    private static void stopsAt(String method, org.junit.function.ThrowingRunnable run) {
        // Any NullPointerException satisfies assertThrows; the stack check narrows it to one
        // thrown directly in the named method, so a throw moving to another method fails the test.
        NullPointerException e = assertThrows(NullPointerException.class, run);
        assertEquals(method, e.getStackTrace()[0].getMethodName());
    }

    private static ShadowWebView web(webActivity a) {
        // The shadow records loaded URLs, history and calls to goBack, goForward and reload, which
        // the assertions read.
        return shadowOf(a.webView);
    }

    @Test
    public void mainEntryOpensBrowserWhichSavesAndLoadsTheUrlBeforeHideKeyboardStopsIt() {
        webActivity a = open();
        // onCreate saved the intent's URL to the app preferences and loaded it before the throw,
        // so both hold about:blank.
        assertEquals("about:blank", PrideVexApplication.getAppPrefs().getString(StringDecoder.decode("", ""), null));
        assertEquals("about:blank", web(a).getLastLoadedUrl());
        assertEquals("about:blank", a.urlInput.getText().toString());
        assertTrue(a.webView.getSettings().getJavaScriptEnabled());
        // JavaScript is on, mixed HTTP content on secure pages is refused, and the progress bar
        // spans 0 to 100 to match the percent that onProgressChanged receives.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, a.webView.getSettings().getMixedContentMode());
        assertEquals(100, a.progressBar.getMax());
    }

    private void chooseMenuItem(webActivity a, int position) {
        a.menuButton.performClick();
        // The menu opens as a popup window, and Robolectric keeps the latest one on the
        // application shadow.
        View content = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        // The content view is either the ListView itself or a container whose first child is the
        // list.
        ListView list = content instanceof ListView ? (ListView) content : (ListView) ((android.view.ViewGroup) content).getChildAt(0);
        // Four entries are expected; the tests use position 0 for forward, 1 for back, 2 for
        // reload and 3 for stop.
        assertEquals(4, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(position), position, position + 1);
    }

    @Test
    public void menuGoesBackAndForwardReloadsAndStops() {
        webActivity a = open();
        // Two history entries give the shadow somewhere to go back to and then forward to.
        web(a).pushEntryToHistory("http://127.0.0.1:8080/c");
        web(a).pushEntryToHistory("http://127.0.0.1:8080/d");
        chooseMenuItem(a, 1);
        assertEquals(1, web(a).getGoBackInvocations());
        chooseMenuItem(a, 0);
        assertEquals(1, web(a).getGoForwardInvocations());
        chooseMenuItem(a, 2);
        assertEquals(1, web(a).getReloadInvocations());
        // The loading bar is forced visible so that the stop item can be seen hiding it; stop also
        // re-enables the URL field.
        a.loadingBar.setVisibility(View.VISIBLE);
        chooseMenuItem(a, 3);
        assertEquals(View.GONE, a.loadingBar.getVisibility());
        assertTrue(a.urlInput.isEnabled());
    }

    @Test
    public void progressShowsSpinnerThenPullToRefreshRerunsSetupAndStopsAtHideKeyboard() {
        webActivity a = open();
        // The 55 percent is fed straight to the chrome client, with no real page load.
        web(a).getWebChromeClient().onProgressChanged(a.webView, 55);
        assertEquals(55, a.progressBar.getProgress());
        assertEquals(View.VISIBLE, a.spinner.getVisibility());
        assertFalse(a.urlInput.isEnabled());
        // the hidden texts mark every page for a full reload
        assertTrue(webActivity.needsReload);
        // Typed text is replaced: the refresh listener reruns setup, which restores the saved
        // about:blank before hideKeyboard throws, and reload is never called.
        a.urlInput.setText("typed");
        // SwipeRefreshLayout has no public getter for its listener, so the private mListener field
        // is read by reflection.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(a.swipeRefresh, "mListener");
        stopsAt("hideKeyboard", refresh::onRefresh);
        assertEquals("about:blank", a.urlInput.getText().toString());
        assertTrue(a.swipeRefresh.isRefreshing());
        assertEquals(0, web(a).getReloadInvocations());
    }

    @Test
    public void pageCallbacksSetTitleAndFaviconAndHandLinksOn() {
        webActivity a = open();
        web(a).getWebChromeClient().onReceivedTitle(a.webView, "Local page");
        assertEquals("Local page", a.titleView.getText().toString());
        // Without a page icon, the favicon view shows the default drawable resource.
        assertEquals(DrawableIds.defaultFavicon, shadowOf(a.favicon.getDrawable()).getCreatedFromResId());
        // the colour for each tenth of progress is hidden: Color.parseColor("") fails
        assertThrows(StringIndexOutOfBoundsException.class, () -> web(a).getWebChromeClient().onProgressChanged(a.webView, 50));
        // Returning true keeps the WebView from loading the link itself; the activity instead
        // starts a browsable VIEW intent for it and puts the URL in the bar.
        assertTrue(web(a).getWebViewClient().shouldOverrideUrlLoading(a.webView, "http://127.0.0.1:8080/a"));
        Intent out = shadowOf(a).getNextStartedActivity();
        assertEquals("http://127.0.0.1:8080/a", out.getDataString());
        assertTrue(out.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("http://127.0.0.1:8080/a", a.urlInput.getText().toString());
    }

    @Test
    public void urlBarGoLoadsTypedUrlAndClearEmptiesIt() {
        webActivity a = open();
        // Non-empty text makes both the clear button and the go button visible.
        a.urlInput.setText("127.0.0.1:8080/b");
        assertEquals(View.VISIBLE, a.clearButton.getVisibility());
        assertEquals(View.VISIBLE, a.goButton.getVisibility());
        // Go loads the text exactly as typed, without adding a scheme, and then stops in
        // hideKeyboard.
        stopsAt("hideKeyboard", a.goButton::performClick);
        assertEquals("127.0.0.1:8080/b", web(a).getLastLoadedUrl());
        // Clearing also writes an empty URL to the saved preference and hides the go button.
        a.clearButton.performClick();
        assertEquals("", a.urlInput.getText().toString());
        assertEquals("", PrideVexApplication.getAppPrefs().getString(StringDecoder.decode("", ""), null));
        assertEquals(View.GONE, a.goButton.getVisibility());
    }

    @Test
    public void downloadStopsAtHiddenDownloadManagerName() {
        webActivity a = open();
        // The listener receives the URL, user agent, content disposition, MIME type and a length
        // of 3, and the call ends in a NullPointerException thrown in startDownload.
        stopsAt("startDownload", () -> web(a).getDownloadListener()
                .onDownloadStart("http://127.0.0.1:8080/f.zip", "ua", "attachment; filename=f.zip", "application/zip", 3));
    }

    @Test
    public void backGoesBackUntilThirdPressLeavesAsTheCounterResetNeverStarted() {
        webActivity a = open();
        // With back history available, the first two presses call goBack.
        web(a).setCanGoBack(true);
        a.onBackPressed();
        a.onBackPressed();
        assertEquals(2, web(a).getGoBackInvocations());
        assertFalse(a.isFinishing());
        // The third press finishes the activity even though the WebView still reports back
        // history.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Destroying through the controller shuts the activity's scheduler down.
        controller.pause().stop().destroy();
        assertTrue(a.scheduler.isShutdown());
    }
}
