/*
 * Shows one page in a WebView built in code. newInstance puts the page URL and share URL in the
 * arguments, and onCreateView and onCreateOptionsMenu read them back. Non-web links go to other
 * apps through UrlUtils, while web links stay in the view after the activity is asked to show an
 * ad. The host activity must implement both ActivityCallbacks and DrawerCallbacks, or the casts
 * throw.
 */
package com.webapp.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.futbolfc.futbolespanolenvivo.R;
import com.webapp.core.ui.callback.ActivityCallbacks;
import com.webapp.core.ui.callback.DrawerCallbacks;
import com.webapp.core.utility.UrlUtils;

public class WebViewFragment extends Fragment {

    public static WebViewFragment newInstance(String url, String shareUrl) {
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putString("shareUrl", shareUrl);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty shareUrl means no share item, and a null one would throw here, so callers pass
        // an empty string for none.
        setHasOptionsMenu(!getArguments().getString("shareUrl").isEmpty());
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (UrlUtils.handleUrl(getActivity(), url)) {
                    return true;
                }
                ((ActivityCallbacks) getActivity()).showAd(url);
                return false;
            }
        });
        webView.setOnKeyListener((view, keyCode, event) -> {
            // Only the key's release is handled, so one press acts once rather than on both its
            // down and up events.
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }
            DrawerCallbacks callbacks = (DrawerCallbacks) getActivity();
            // With the drawer open or no history left, the activity chooses between closing the
            // drawer and exiting.
            if (callbacks.isDrawerOpen() || !webView.canGoBack()) {
                callbacks.closeDrawerOrExit();
            } else {
                webView.goBack();
            }
            return true;
        });
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getArguments().getString("shareUrl"));
        // The chooser, with a null title, lets the user pick the app that receives the link as
        // plain text.
        menu.add(R.string.share).setIntent(Intent.createChooser(send, null));
    }
}
