/*
 * Drives MainActivity under Robolectric through its consent dialog, drawer, share item, link
 * handling, back key, interstitial and rating snackbar. The helpers start the activity with an
 * optional intent, idle the main looper before reading the shown WebView or snackbar, and read the
 * next activity started. Preferences and the consent status persist across start calls within one
 * test, and the consent and rating tests rely on that.
 */
package com.dorbenix.webapps.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import androidx.appcompat.widget.Toolbar;
import com.futbolfc.futbolespanolenvivo.R;
import com.webapp.core.utility.RateCounter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String HOME = "https://example.com/";
    private MainActivity activity;

    private void start(Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // drawer, toolbar and fragment exist on return.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private WebView page() {
        // Idling first runs posted work, such as pending fragment commits and stub ad loads, so
        // the view read is the current page.
        shadowOf(getMainLooper()).idle();
        // The fragment's view is the WebView itself, because WebViewFragment returns it from
        // onCreateView.
        return (WebView) activity.getSupportFragmentManager().findFragmentById(R.id.container_drawer_content).getView();
    }

    private void assertPage(String url, String title) {
        assertEquals(url, page().getUrl());
        assertEquals(title, activity.getSupportActionBar().getTitle());
    }

    private String started() {
        // Takes the next started intent off the queue, so each call sees a new one; it throws when
        // nothing was started.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    private View snackbarAction() {
        shadowOf(getMainLooper()).idle();
        // Null here means no snackbar is showing.
        return activity.findViewById(com.google.android.material.R.id.snackbar_action);
    }

    // Robolectric's WebView calls no OnKeyListener.
    private static void pressBack(WebView page) {
        // Reads the listener that setOnKeyListener stored in View's private listener holder.
        View.OnKeyListener listener = ReflectionHelpers.getField(
                ReflectionHelpers.getField(page, "mListenerInfo"), "mOnKeyListener");
        // An ACTION_UP event, because WebViewFragment ignores the key's down half.
        listener.onKey(page, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startShowsFirstPageAndAsksForConsentOnce() {
        start(null);
        assertPage(HOME, "Inicio");
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        // Declining stores NON_PERSONALIZED, so the status is no longer UNKNOWN on the next start.
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        start(null);
        // The same dialog is still the latest one, so the second start showed no form.
        assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void drawerRowShowsItsPageToShareAndMailRowOpensMail() {
        start(null);
        Menu menu = activity.mNavigationView.getMenu();
        // Item 2 opens a page, while item 3 is a mailto: row that starts mail and leaves the page
        // as it is.
        menu.performIdentifierAction(2, 0);
        assertPage(HOME + "noticias/", "Noticias");
        assertTrue(menu.findItem(2).isChecked());
        // Toolbar item 0 is the share item that WebViewFragment adds. Its intent is a chooser that
        // wraps the send intent, so the send intent is read from EXTRA_INTENT.
        activity.<Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(0, 0);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared link differs from the page shown, because it comes from the separate shareUrl
        // argument.
        assertEquals(HOME + "n", send.getStringExtra(Intent.EXTRA_TEXT));
        menu.performIdentifierAction(3, 0);
        assertEquals("mailto:contacto@example.com", started());
        assertPage(HOME + "noticias/", "Noticias");
    }

    @Test
    public void linkOpensItsPageWhereLinksStayAndShowTheAd() {
        // The data of a VIEW intent opens that URL directly, with a generic title and no share
        // item.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(HOME + "a")));
        assertPage(HOME + "a", "Sitio web");
        assertFalse(activity.<Toolbar>findViewById(R.id.toolbar).getMenu().hasVisibleItems());
        WebView page = page();
        // A mailto: link is kept out of the WebView (true) and started as an activity.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:a@example.com"));
        assertEquals("mailto:a@example.com", started());
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, HOME + "b"));
        // The earlier idle had loaded the ad, so false here shows that showAd displayed it. The
        // stub's close then posted a new load.
        assertFalse(activity.interstitialManager.interstitialAd.isLoaded());
        page();
        // After the idle, InterstitialAdListener's reload has run.
        assertTrue(activity.interstitialManager.interstitialAd.isLoaded());
        // A url extra that isn't http or https is handed straight to another app at start.
        start(new Intent().putExtra("url", "tel:1"));
        assertEquals("tel:1", started());
    }

    @Test
    public void backClosesDrawerThenGoesBackThenOffersExit() {
        start(null);
        WebView page = page();
        shadowOf(page).pushEntryToHistory(HOME);
        // Two history entries give canGoBack one step back to HOME.
        shadowOf(page).pushEntryToHistory(HOME + "a");
        activity.mDrawerLayout.openDrawer(activity.mNavigationView, false);
        // The first press only closes the open drawer.
        pressBack(page);
        SystemClock.sleep(1000);
        // Sleeping past the close animation and computing the scroll lets DrawerLayout finish
        // closing, so the next press doesn't find it open.
        activity.mDrawerLayout.computeScroll();
        assertNull(snackbarAction());
        pressBack(page);
        assertEquals(HOME, page.getUrl());
        // With no history left, the press offers exit through a snackbar whose action finishes the
        // activity.
        pressBack(page);
        snackbarAction().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyTenthStartAsksForRatingUntilRated() {
        RateCounter counter = new RateCounter();
        // Seeded at 9, the next start shows no prompt and the one after it does.
        counter.setRateCounter(9);
        start(null);
        assertNull(snackbarAction());
        start(null);
        snackbarAction().performClick();
        assertEquals("market://details?id=com.futbolfc.futbolespanolenvivo", started());
        start(null);
        assertNull(snackbarAction());
        // The click stored -1, and with it the third start asks no more.
        assertEquals(-1, counter.mSharedPreferences.getInt("rate_counter", 0));
    }
}
