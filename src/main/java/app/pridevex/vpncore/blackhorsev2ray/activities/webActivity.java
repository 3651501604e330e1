/*
 * Hosts an in-app web browser whose address bar, page view and progress widgets stay in step
 * through WebView callbacks. A start address comes from an intent extra or from a saved
 * preference; setupWebView turns it into a loadable URL, and the same rules run again when the
 * user submits the address bar. PageViewClient passes matching links to other apps and keeps the
 * address bar and favicon current. ChromeViewClient drives the progress bars, spinner and input
 * locking. The static needsReload flag decides whether a refresh rebuilds the address from the
 * preference or just reloads the current page, and a one-second scheduled task clears the
 * back-press counter used for the double-press exit.
 */
package app.pridevex.vpncore.blackhorsev2ray.activities;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import unnamed.DrawableIds;
import unnamed.LayoutIds;
import unnamed.NetworkUtils;
import unnamed.ResourceIdsMain;
import unnamed.StringDecoder;

public class webActivity extends OpenVPNClientBase {
    /**
     * Rebuilt on every showProgress call; hideProgress cancels only the one held here.
     */
    public RotateAnimation spinAnimation = null;
    public ProgressBar progressBar;
    public EditText urlInput;
    /**
     * Static, so its value carries over between instances of this activity; reloadPage reads it
     * and then clears it.
     */
    public static boolean needsReload = false;
    /**
     * Single background thread whose only task here is posting resetBackCounter to the UI thread;
     * onDestroy stops it.
     */
    public ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Starts at -1 so that a press before the first scheduled reset lands on 0 instead of counting
     * toward the exit.
     */
    public int backPressCount = -1;
    public WebView webView;
    public Context context;
    public ProgressBar loadingBar;
    public ImageView closeButton;
    public ImageView menuButton;
    public SwipeRefreshLayout swipeRefresh;
    public ImageView spinner;
    public TextView titleView;
    public ImageView favicon;
    public ImageView clearButton;
    public ImageView goButton;
    /**
     * Gets the versionName from the package manager; if the lookup throws NameNotFoundException,
     * it logs the error and returns the decoded fallback string.
     */
    public static String getAppVersion(Context context) {
        String appVersion = StringDecoder.decode("", "");
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getConfig().getBackgroundColor());
        setContentView(LayoutIds.webLayout);
        context = webActivity.this;
        // A non-empty extra is written to the preference that setupWebView reads, so it becomes
        // the page loaded below; an empty extra leaves the last saved address in place.
        String urlIntent = getIntent().getExtras().getString(StringDecoder.decode("", ""));
        if (!urlIntent.isEmpty()){
            getEditor().putString(StringDecoder.decode("", ""), urlIntent).apply();
        }
        // initViews must run first because setupWebView and its listeners use the view fields it
        // assigns.
        initViews();
        setupWebView();
        // clears the back-press count every second
        scheduler.scheduleAtFixedRate(this::resetBackCounterOnUiThread, 0, 1, TimeUnit.SECONDS);
    }
    @Override
    public void onDestroy() {
        // shutdownNow cancels the repeating task so it stops posting resets to a finished
        // activity.
        scheduler.shutdownNow();
        super.onDestroy();
    }
    /**
     * Looks up every widget, tints them from the config colours, and wires the address bar, menu,
     * close, clear, go, swipe-refresh and download handlers to the methods below.
     */
    public final void initViews(){
        titleView = findViewById(ResourceIdsMain.webTitle);
        urlInput = findViewById(ResourceIdsMain.webUrlInput);
        loadingBar = findViewById(ResourceIdsMain.webLoadingBar);
        progressBar = findViewById(ResourceIdsMain.webProgressBar);
        closeButton= findViewById(ResourceIdsMain.webCloseButton);
        menuButton= findViewById(ResourceIdsMain.webMenuButton);
        favicon= findViewById(ResourceIdsMain.webFavicon);
        webView = findViewById(ResourceIdsMain.webView);
        swipeRefresh = findViewById(ResourceIdsMain.webSwipeRefresh);
        spinner = findViewById(ResourceIdsMain.webSpinner);
        clearButton = findViewById(ResourceIdsMain.webClearButton);
        goButton = findViewById(ResourceIdsMain.webGoButton);
        spinner.setColorFilter(getConfig().getBackgroundColor(),PorterDuff.Mode.SRC_IN);
        titleView.setTextColor(getConfig().isDarkMode()?Color.BLACK:Color.WHITE);
        titleView.setBackgroundColor(getConfig().getBackgroundColor());
        findViewById(ResourceIdsMain.webHeader).setBackgroundColor(getConfig().getBackgroundColor());
        findViewById(ResourceIdsMain.webUrlBar).setBackgroundTintList(ColorStateList.valueOf(getConfig().getAccentColor()));
        urlInput.setOnEditorActionListener(this::onUrlEntered);
        urlInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear and go buttons appear only while the field holds text; hideProgress
                // and the stop menu item apply the same rule.
                clearButton.setVisibility(urlInput.length() > 0 ? View.VISIBLE:View.GONE);
                goButton.setVisibility(urlInput.length() > 0?View.VISIBLE:View.GONE);
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every text change, including the setText calls in setupWebView and the
                // page callbacks, so each address shown is saved unless shouldSaveUrl rejects it.
                String url = urlInput.getText().toString().trim();
                if (shouldSaveUrl(url)) {
                    getEditor().putString(StringDecoder.decode("", ""), url).apply();
                }
            }
        });
        // A max of 100 matches the 0 to 100 range that onProgressChanged passes to setProgress.
        progressBar.setProgress(0);
        progressBar.setMax(100);
        swipeRefresh.setOnRefreshListener(this::refreshPage);
        webView.setDownloadListener(this::startDownload);
        closeButton.setColorFilter(getConfig().isDarkMode()?Color.BLACK:Color.WHITE,PorterDuff.Mode.SRC_IN);
        clearButton.setColorFilter(getConfig().getPrimaryColor(),PorterDuff.Mode.SRC_IN);
        goButton.setColorFilter(getConfig().getPrimaryColor(),PorterDuff.Mode.SRC_IN);
        closeButton.setOnClickListener(this::onCloseClicked);
        menuButton.setColorFilter(getConfig().isDarkMode()?Color.BLACK:Color.WHITE,PorterDuff.Mode.SRC_IN);
        menuButton.setOnClickListener(this::showMenu);
        clearButton.setOnClickListener(this::clearUrlInput);
        goButton.setOnClickListener(this::onGoClicked);
    }
    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        // Enables JavaScript, DOM storage, zoom without on-screen controls and file access, and
        // blocks mixed content. It then builds the start URL from the saved preference and loads
        // it, or loads a decoded fallback page when offline.
        webView.setWebViewClient(new PageViewClient());
        webView.setWebChromeClient(new ChromeViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The user agent keeps the WebView default and appends a decoded separator followed by the
        // app version.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + StringDecoder.decode("", "") + webActivity.getAppVersion(context));
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName(StringDecoder.decode("", ""));
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // All spaces are removed, not just the outer ones, so a saved "a b" becomes "ab"; a
        // missing preference yields an empty string.
        String url = getPref().getString(StringDecoder.decode("", ""), "").replace(" ", "").trim();

        if (NetworkUtils.isNetworkAvailable(this)) {
            // Input that already matches the pattern is loaded as is. Anything else is
            // URL-encoded, so "x/y" becomes "x%2Fy" under URLEncoder, and then one of two decoded
            // prefixes is added.
            if (!matchesUrlPattern(url)) {
                try {
                    url = URLEncoder.encode(url, StringDecoder.decode("", ""));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // URLEncoder maps an empty string to an empty string, so an empty preference falls
                // through to the decoded default address here.
                if (url.equals("")) {
                    url = StringDecoder.decode("", "");
                } else {
                    if (url.contains(StringDecoder.decode("", ""))) {
                        url = StringDecoder.decode("", "") + url;
                    } else {
                        url = StringDecoder.decode("", "") + url;
                    }
                }
            }
            webView.loadUrl(url);
        } else {
            // Offline, the progress widgets are hidden and the field is unlocked, because no
            // progress callback may arrive to do it.
            loadingBar.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            urlInput.setEnabled(true);
            webView.loadUrl(StringDecoder.decode("", ""));
        }
        // Setting the text runs the TextWatcher, which saves the built URL back to the preference
        // unless shouldSaveUrl rejects it.
        urlInput.setText(url);
        hideKeyboard(urlInput);
    }
    /**
     * Compiles the trimmed decoded pattern on every call; matches() requires the whole trimmed
     * input to match, not just part of it.
     */
    public final boolean matchesUrlPattern(String url) {
        return Pattern.compile(StringDecoder.decode("", "").trim()).matcher(url.trim()).matches();
    }
    /**
     * Handles the keyboard action on the address bar with the same save-then-build-then-load steps
     * as setupWebView, but it works from the current field text instead of the preference.
     */
    public final boolean onUrlEntered(TextView v, int actionId, KeyEvent event) {
        String url = urlInput.getText().toString().replace(" ", "").trim();
        if (shouldSaveUrl(url)) {
            getEditor().putString(StringDecoder.decode("", ""), url).apply();
        }

        if (NetworkUtils.isNetworkAvailable(this)) {
            if (!matchesUrlPattern(url)) {
                try {
                    url = URLEncoder.encode(url, StringDecoder.decode("", ""));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (url.equals("")) {
                    url = StringDecoder.decode("", "");
                } else {
                    if (url.contains(StringDecoder.decode("", ""))) {
                        url = StringDecoder.decode("", "") + url;
                    } else {
                        url = StringDecoder.decode("", "") + url;
                    }
                }
            }
            webView.loadUrl(url);
        } else {
            loadingBar.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            urlInput.setEnabled(true);
            webView.loadUrl(StringDecoder.decode("", ""));
        }

        hideKeyboard(v);
        // Returning false tells the editor the action was not consumed, so its default handling
        // also runs.
        return false;
    }
    /**
     * Returns false for empty input or text containing either decoded marker, so such addresses
     * never overwrite the saved preference.
     */
    public final boolean shouldSaveUrl(String url) {
        return !(url.contains(StringDecoder.decode("",""))
                || url.contains(StringDecoder.decode("",""))
                || url.isEmpty());
    }

    /**
     * Decides which navigations stay inside the WebView and keeps the address bar, favicon and
     * title in sync with the page.
     */
    public class PageViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The address bar shows the target before routing, so the TextWatcher may save it even
            // if the link then opens in another app.
            urlInput.setText(url);
            setFavicon(view.getFavicon());
            // Branches are tested in order and the first matching marker wins. Each branch returns
            // true only after startActivity succeeds; a thrown exception drops to the final return
            // false, and the WebView then loads the URL itself.
            if (url.contains(StringDecoder.decode("",""))) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    if (intent != null) {
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing component and selector makes the system resolve the parsed
                        // intent through intent filters alone, and the BROWSABLE category limits
                        // it to activities that declare they can be opened from links.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        context.startActivity(intent);
                        return true;
                    }
                } catch (Exception ignored) {
                }
            } else if (url.contains(StringDecoder.decode("",""))) {
                Intent intent = new Intent(StringDecoder.decode("",""), Uri.parse(url));
                try {
                    context.startActivity(intent);
                    return true;
                } catch (Exception ignored) {
                }
            } else if (url.contains(StringDecoder.decode("",""))) {
                Intent intent = new Intent(StringDecoder.decode("",""), Uri.parse(url));
                try {
                    context.startActivity(intent);
                    return true;
                } catch (Exception ignored) {
                }
            } else if (url.contains(StringDecoder.decode("","")) || url.startsWith(StringDecoder.decode("",""))) {
                try {
                    Intent intent = new Intent(StringDecoder.decode("",""), Uri.parse(url));
                    context.startActivity(intent);
                    System.out.println(StringDecoder.decode("",""));
                    return true;
                } catch (Exception ignored) {
                }
            } else if (url.contains(StringDecoder.decode("","")) || url.startsWith(StringDecoder.decode("",""))) {
                if (url.contains(StringDecoder.decode("",""))) {
                    // Rewrites the URL with a decoded replacement and keeps only the text before
                    // the first occurrence of a decoded marker before handing it to another app.
                    url = url.replace(StringDecoder.decode("",""), StringDecoder.decode("",""));
                    url = url.substring(0, url.indexOf(StringDecoder.decode("","")));
                }
                Intent intent = new Intent(StringDecoder.decode("",""), Uri.parse(url));
                try {
                    context.startActivity(intent);
                    return true;
                } catch (Exception ignored) {
                }
            } else if (url.contains(StringDecoder.decode("",""))) {
                Intent intent = new Intent(StringDecoder.decode("",""), Uri.parse(url));
                try {
                    context.startActivity(intent);
                    return true;
                } catch (Exception ignored) {
                }
            } else if (url.startsWith(StringDecoder.decode("","")) || url.startsWith(StringDecoder.decode("",""))) {
                // left for the WebView to load
            } else {
                // Any URL that matched no earlier branch is read as an intent URI; a parse failure
                // leaves intent null and the WebView loads the URL.
                Intent intent = null;
                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException ignored) {
                }
                if (intent != null) {
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    try {
                        context.startActivity(intent);
                        return true;
                    } catch (Exception ignored) {
                    }
                }
            }
            // Returning false lets the WebView load the URL in place.
            return false;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Updating the field here also goes through the TextWatcher, so the start of each page
            // load can update the saved address.
            urlInput.setText(url);
            setFavicon(view.getFavicon());
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            setFavicon(view.getFavicon());
            urlInput.setText(url);
            titleView.setText(view.getTitle());
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Flagging a reload makes the next refresh run setupWebView from the saved address
            // instead of reloading the error page; the page shown now depends on whether the
            // network is reachable.
            needsReload = true;
            if (NetworkUtils.isNetworkAvailable(webActivity.this)) {
                webView.loadUrl(StringDecoder.decode("",""));
            }
            else{
                webView.loadUrl(StringDecoder.decode("",""));
            }
        }
    }

    /**
     * Turns page progress into bar colours and values, the spinner state and locking of the
     * address bar, and updates favicon and title as they arrive.
     */
    public class ChromeViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // All five tints use the same colour for this progress value, so both bars change
            // colour together.
            loadingBar.setIndeterminateTintList(ColorStateList.valueOf(progressColorFor(newProgress)));
            loadingBar.setProgressTintList(ColorStateList.valueOf(progressColorFor(newProgress)));
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(progressColorFor(newProgress)));
            progressBar.setProgressTintList(ColorStateList.valueOf(progressColorFor(newProgress)));
            progressBar.setSecondaryProgressTintList(ColorStateList.valueOf(progressColorFor(newProgress)));
            progressBar.setProgress(newProgress);
            // The secondary bar runs 5 ahead, for example 40 gives 45; from 96 upward the value
            // passes the max of 100.
            progressBar.setSecondaryProgress(newProgress + 5);
            // The title row is hidden while its text is empty and shown once onReceivedTitle or
            // onPageFinished fills it.
            titleView.setVisibility(Objects.equals(titleView.getText().toString(), "")?View.GONE:View.VISIBLE);
            // Both 0 and 100 count as idle: the field is unlocked and progress hidden. Every value
            // from 1 to 99 locks the field and calls showProgress again.
            if (newProgress == 100 || newProgress == 0) {
                urlInput.setEnabled(true);
                hideProgress();
            } else {
                urlInput.setEnabled(false);
                showProgress();
            }
            super.onProgressChanged(view, newProgress);
        }
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            setFavicon(icon);

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setFavicon(view.getFavicon());
            titleView.setText(title);
        }
    }
    /**
     * Falls back to the bundled default drawable whenever the page has no icon yet, which is
     * common early in a load.
     */
    public final void setFavicon(Bitmap icon) {
        if (icon != null) {
            favicon.setImageBitmap(icon);
        } else {
            favicon.setImageResource(DrawableIds.defaultFavicon);
        }
    }
    /**
     * Only exact multiples of ten from 10 to 100 get a decoded colour. Every other value, such as
     * 0, 35 or 99, uses the config primary colour, so the bars switch colour only on those exact
     * ticks.
     */
    public final int progressColorFor(int progress) {
        if(progress == 10){
            return Color.parseColor(StringDecoder.decode("",""));
        }
        else if(progress == 20){
            return Color.parseColor(StringDecoder.decode("",""));
        }
        else if(progress == 30){
            return Color.parseColor(StringDecoder.decode("",""));
        }
        else if(progress == 40){
            return Color.parseColor(StringDecoder.decode("",""));
        }
        else if(progress == 50){
            return Color.parseColor(StringDecoder.decode("",""));
        }
        else if(progress == 60){
            return Color.parseColor(StringDecoder.decode("",""));
        }
        else if(progress == 70){
            return Color.parseColor(StringDecoder.decode("",""));
        }
        else if(progress == 80){
            return Color.parseColor(StringDecoder.decode("",""));
        }
        else if(progress == 90){
            return Color.parseColor(StringDecoder.decode("",""));
        }
        else if(progress == 100){
            return Color.parseColor(StringDecoder.decode("",""));
        }
        return getConfig().getPrimaryColor();
    }
    /**
     * Hands a WebView download to the system DownloadManager, which saves it in the public
     * Downloads folder and shows a notification while it runs and after it completes.
     */
    public final void startDownload(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimeType);
        // The page's cookies and user agent are sent as request headers so the download is made
        // with the same session and agent as the page.
        String cookies = CookieManager.getInstance().getCookie(url);
        request.addRequestHeader(StringDecoder.decode("",""), cookies);
        request.addRequestHeader(StringDecoder.decode("",""), userAgent);
        request.setDescription(StringDecoder.decode("",""));
        // The same guessed file name is used for the notification title and for the saved file,
        // worked out from the URL, content disposition and MIME type.
        request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
        DownloadManager downloadManager = (DownloadManager) getSystemService(StringDecoder.decode("", ""));
        downloadManager.enqueue(request);
    }
    /**
     * reloadPage returns once the load is started, so the swipe indicator is cleared straight away
     * and load progress shows on the bars driven by ChromeViewClient.
     */
    public final void refreshPage() {
        swipeRefresh.setRefreshing(true);
        reloadPage();
        swipeRefresh.setRefreshing(false);
    }
    private void showProgress() {
        // Spins the icon a full turn every 2000 ms, repeating indefinitely, around a pivot at 0.37
        // of the parent size on each axis.
        spinAnimation  = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_PARENT, 0.37f,
                Animation.RELATIVE_TO_PARENT, 0.37f);
        spinAnimation.setDuration(2000);
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setRepeatMode(Animation.RESTART);
        clearButton.setVisibility(View.GONE);
        goButton.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        spinner.setVisibility(View.VISIBLE);
        spinner.startAnimation(spinAnimation);
        // needsReload is recomputed from whether the address bar holds either decoded marker; this
        // overwrites the true value set by onReceivedError once progress updates arrive.
        needsReload=urlInput.getText().toString().contains(StringDecoder.decode("",""))||urlInput.getText().toString().contains(StringDecoder.decode("",""));
    }
    private void hideProgress() {
        // Undoes showProgress: hides the bars and spinner and restores the clear and go buttons
        // for a non-empty field.
        hideKeyboard(urlInput);
        clearButton.setVisibility(urlInput.length() > 0 ? View.VISIBLE:View.GONE);
        goButton.setVisibility(urlInput.length() > 0?View.VISIBLE:View.GONE);
        loadingBar.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);
        spinner.clearAnimation();
        // Null until showProgress has run at least once.
        if(spinAnimation != null){
            spinAnimation.cancel();
        }
        needsReload=urlInput.getText().toString().contains(StringDecoder.decode("",""))||urlInput.getText().toString().contains(StringDecoder.decode("",""));
    }
    public final void onCloseClicked(View v) {
        finish();
    }
    public final void showMenu(View v) {
        // Item ids 1 to 4 link the added entries to the switch in onMenuItemSelected, so the two
        // must change together.
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenu().add(1, 1, 1, StringDecoder.decode("",""));
        popup.getMenu().add(2, 2, 2, StringDecoder.decode("",""));
        popup.getMenu().add(3, 3, 3, StringDecoder.decode("",""));
        popup.getMenu().add(4, 4, 4, StringDecoder.decode("",""));
        popup.setOnMenuItemClickListener(this::onMenuItemSelected);
        popup.show();
    }
    /**
     * 1 goes forward, 2 goes back, both only when history allows; 3 refreshes through reloadPage;
     * 4 stops loading. Returning true marks the click as handled.
     */
    public final boolean onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                if (webView.canGoForward()) {
                    webView.goForward();
                }
                break;
            case 2:
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case 3:
                reloadPage();
                break;
            case 4:
                // Stopping may leave no final progress callback, so this branch unlocks the field
                // and resets the widgets as hideProgress does.
                webView.stopLoading();
                urlInput.setEnabled(true);
                loadingBar.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                clearButton.setVisibility(urlInput.length() > 0 ? View.VISIBLE:View.GONE);
                goButton.setVisibility(urlInput.length() > 0?View.VISIBLE:View.GONE);
                needsReload=urlInput.getText().toString().contains(StringDecoder.decode("",""))||urlInput.getText().toString().contains(StringDecoder.decode("",""));
                break;
        }
        return true;
    }
    public final void clearUrlInput(View v) {
        // Blanks the saved address; clearing the field then runs the TextWatcher, which does not
        // save empty text, so the preference stays blank.
        getEditor().putString(StringDecoder.decode("",""), "").apply();
        urlInput.getText().clear();
    }
    /**
     * Does the same save, build and load steps as onUrlEntered, for the go button.
     */
    public final void onGoClicked(View v) {
        String url = urlInput.getText().toString().replace(" ", "").trim();
        if (shouldSaveUrl(url)) {
            getEditor().putString(StringDecoder.decode("", ""), url).apply();
        }

        if (NetworkUtils.isNetworkAvailable(this)) {
            if (!matchesUrlPattern(url)) {
                try {
                    url = URLEncoder.encode(url, StringDecoder.decode("", ""));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (url.equals("")) {
                    url = StringDecoder.decode("", "");
                } else {
                    if (url.contains(StringDecoder.decode("", ""))) {
                        url = StringDecoder.decode("", "") + url;
                    } else {
                        url = StringDecoder.decode("", "") + url;
                    }
                }
            }
            webView.loadUrl(url);
        } else {
            loadingBar.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            urlInput.setEnabled(true);
            webView.loadUrl(StringDecoder.decode("", ""));
        }

        hideKeyboard(v);

    }
    /**
     * Hides the soft keyboard for whatever window holds the given view, using its window token.
     */
    public void hideKeyboard(final View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.decode("", ""));
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    public final void resetBackCounter() {
        backPressCount = 0;
    }
    /**
     * Called from the scheduler thread, so it posts the reset to the UI thread, where
     * onBackPressed also reads and writes the counter.
     */
    public final void resetBackCounterOnUiThread() {
        runOnUiThread(this::resetBackCounter);
    }
    @Override
    public void onBackPressed() {
        // a second press before the counter is cleared leaves the page
        backPressCount++;
        // Resets happen on fixed one-second ticks, not one second after a press. A press 0.9 s
        // after a tick gives 1, the tick at 1.0 s sets 0, and the next press gives 1 again, so
        // only two presses between the same pair of ticks exit. A single press goes back in web
        // history when it can.
        if (backPressCount == 2) {
            backPressCount = 0;
            super.onBackPressed();
            finish();
        } else if (webView.canGoBack()) {
            webView.goBack();
        }
    }
    /**
     * Rebuilds the page from the saved preference when an error or a marked address set
     * needsReload; otherwise it reloads the current page. The flag is cleared either way.
     */
    public final void reloadPage() {
        if (needsReload) {
            setupWebView();
        } else {
            webView.reload();
        }
        needsReload = false;
    }
}
