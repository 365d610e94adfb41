/*
 * Hosts a drawer shell that shows configured web pages in one fragment container. onCreate reads
 * an optional start URL from the launch intent and builds the drawer menu from parallel resource
 * arrays of titles, URLs and icons. It then opens either the first menu entry, through
 * selectNavigationItem, or the intent URL directly, unless UrlUtils.handleUrl claims that URL.
 * After that it starts a consent update, loads an interstitial when an ad unit id is configured,
 * and advances a stored launch counter that drives a rating prompt. Fragments reach the drawer,
 * exit and ad logic through DrawerCallbacks and ActivityCallbacks, and activity results are passed
 * on to the fragment in the container.
 */
package com.dorbenix.webapps.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import c.b.b.b.a.n;

import com.futbolfc.futbolespanolenvivo.R;
import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.dorbenix.webapps.WebAppsApplication;
import com.webapp.core.fragment.WebViewFragment;
import com.webapp.core.listener.NavigationItemListener;
import com.webapp.core.listener.RateSnackbarListener;
import com.webapp.core.ui.callback.ActivityCallbacks;
import com.webapp.core.ui.callback.DrawerCallbacks;
import com.webapp.core.utility.RateCounter;
import com.webapp.core.utility.UrlUtils;
import com.webapp.core.utility.ads.AdRequestFactory;
import com.webapp.core.utility.ads.ConsentCallback;
import com.webapp.core.utility.ads.ConsentHelper;
import com.webapp.core.utility.ads.InterstitialAdListener;
import com.webapp.core.utility.ads.InterstitialManager;

import java.util.Arrays;
import java.util.List;

/**
 * Represent the main app activity with a drawer.
 */
public final class MainActivity extends AppCompatActivity implements DrawerCallbacks,
        ActivityCallbacks {

    /**
     * onCreate fills its interstitialAd only when an ad unit id is configured; the same instance
     * goes to InterstitialAdListener and is used by showAd.
     */
    public final InterstitialManager interstitialManager = new InterstitialManager();
    public DrawerLayout mDrawerLayout;
    public NavigationView mNavigationView;
    public ActionBarDrawerToggle mDrawerToggle;
    /**
     * Start URL taken from the launch intent; when it stays null, onCreate opens the first drawer
     * entry instead.
     */
    public String url;

    private static final String privacyUrl = "http://privacy.example/politicas-de-privacidad/";

    @SuppressWarnings("unused")
    public static Intent createIntent(Context context) {
        Intent i = new Intent(context, MainActivity.class);
        // With CLEAR_TOP, an instance already in the task is brought forward and the activities
        // above it are finished, instead of another copy being stacked.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Intent i = getIntent();
        Bundle extras = i.getExtras();

        if (extras != null && extras.containsKey("url")) {
            url = extras.getString("url");
        }

        // Checked after the extra, so an intent data string overrides any "url" extra.
        if (getIntent().getDataString() != null) {
            url = getIntent().getDataString();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
            actionBar.show();
        }

        mDrawerLayout = findViewById(R.id.main_drawer_layout);
        mNavigationView = findViewById(R.id.main_drawer_navigation);
        Menu menu = mNavigationView.getMenu();
        // Titles, URLs and icons are parallel arrays indexed by position, and the menu loop reads
        // urls and icons at every title index. Both must therefore be at least as long as the
        // titles array.
        String[] titles = getResources().getStringArray(R.array.navigation_title_list);
        String[] urls = getResources().getStringArray(R.array.navigation_url_list);
        TypedArray iconsTypedArray = getResources().obtainTypedArray(R.array.navigation_icon_list);
        Integer[] icons = new Integer[iconsTypedArray.length()];

        for (int arrayIndex = 0; arrayIndex < icons.length; arrayIndex++) {
            // Entries that are not resource references give -1, which the menu loop treats as
            // having no icon.
            icons[arrayIndex] = iconsTypedArray.getResourceId(arrayIndex, -1);
        }
        // The ids are copied into icons before the TypedArray is recycled, because it must not be
        // read after recycling.
        iconsTypedArray.recycle();

        if (menu != null) {
            menu.clear();
        }

        Menu subMenu = menu;
        MenuItem firstItem = null;

        // Fill the navigation menu.
        for (int titleIndex = 0; titleIndex < titles.length; titleIndex++) {
            MenuItem item;
            // An empty URL marks a section header. It opens a new submenu, and the entries that
            // follow go into it until the next empty URL. Ids and order are the array index, so
            // selectNavigationItem can map getItemId back to both URL arrays. Example: titles
            // [News, Home, Scores] with urls ["", a, b] give a "News" submenu holding Home (id 1)
            // and Scores (id 2).
            if (urls[titleIndex].length() == 0
                    && menu != null) {
                subMenu = menu.addSubMenu(0, titleIndex, titleIndex, titles[titleIndex]);
            } else {
                if (subMenu != null) {
                    item = subMenu.add(0, titleIndex, titleIndex, titles[titleIndex]);
                } else {
                    item = null;
                }

                if ((icons[titleIndex] != -1) && item != null) {
                    item.setIcon(icons[titleIndex]);
                }

                // Headers never reach this branch, so firstItem is the first entry that has a URL;
                // it is the default page.
                if (firstItem == null) {
                    firstItem = item;
                }
            }
        }

        // A null tint list shows the icons in their own colours instead of tinting them.
        mNavigationView.setItemIconTintList(null);
        mNavigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        mDrawerToggle = new ActionBarDrawerToggle(
                this,
                mDrawerLayout,
                R.string.drawer_open,
                R.string.drawer_close
        ) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Locked closed on the start edge, so the user cannot swipe the drawer open.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START);

        // On recreation the fragment manager restores the previous fragment, so nothing is loaded
        // again.
        if (savedInstanceState == null) {
            if (url == null) {
                selectNavigationItem(firstItem);
            } else {
                // When handleUrl returns true the URL is dealt with there, and no web page is
                // shown for it.
                if (!UrlUtils.handleUrl(this, url)) {
                    // The share URL is left empty because this page does not come from a menu
                    // entry.
                    Fragment fragment = WebViewFragment.newInstance(url, "");

                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.container_drawer_content, fragment);
                    ft.commit();

                    // Item ids are array indices starting at 0, so -1 names none of them.
                    mNavigationView.setCheckedItem(-1);
                    ActionBar ab = getSupportActionBar();
                    if (ab != null)
                        ab.setTitle(getString(R.string.app_name));
                    mDrawerLayout.closeDrawers();
                }
            }
        }

        /* Agrega Navigation Headerdespues de la inicializacion del fragmento. */
        NavigationView navigation = findViewById(R.id.main_drawer_navigation);
        // A header is inflated only when the layout did not already provide one at index 0.
        if (navigation.getHeaderView(0) == null) {
            View header = getLayoutInflater().inflate(R.layout.navigation_header, navigation, false);
            navigation.addHeaderView(header);
        }
        if (navigation.getHeaderView(0) != null) {
            navigation.getHeaderView(0);
        }

        ConsentHelper mConsentHelper = new ConsentHelper(this, getString(R.string.admob_publisher_id), privacyUrl);

        /* Adelantar las actualizaciones para controlar las ID de dispositivo de prueba. */
        ConsentInformation consentInformation = mConsentHelper.consentInformation;
        String[] publisherIds = {mConsentHelper.publisherId};
        ConsentCallback callback = new ConsentCallback(mConsentHelper);

        // These lines only log. On a non-test device, the hashed id is printed so it can be
        // registered for test ads.
        if (consentInformation.isTestDevice()) {
            Log.i("ConsentInformation", "This request is sent from a test device.");
        } else {
            String testDeviceId = consentInformation.getHashedDeviceId();
            Log.i("ConsentInformation", "Use ConsentInformation.getInstance(context)"
                    + ".addTestDevice(\"" + testDeviceId + "\") to get test ads on this device.");
        }

        String consentServerUrl = "https://adservice.google.com/getconfig/pubvendors";
        List<String> publisherIdList = Arrays.asList(publisherIds);
        // Runs asynchronously and reports to ConsentCallback, which holds the helper. It runs on
        // every onCreate, including recreation.
        new ConsentInformation.ConsentInfoUpdateTask(consentServerUrl, consentInformation, publisherIdList,
                callback).execute();

        // Load the interstitial ad only when an ad unit id is configured.
        String adUnitId = WebAppsApplication.getContext().getString(R.string.admob_unit_id_interstitial);
        // An empty ad unit id string turns interstitials off for the whole activity.
        if (adUnitId.length() > 0) {
            interstitialManager.interstitialAd = new InterstitialAd(this);
            interstitialManager.interstitialAd.setAdUnitId(adUnitId);
            if (interstitialManager.interstitialAd != null) {
                interstitialManager.interstitialAd.setAdListener(new InterstitialAdListener(interstitialManager));
            }
            if (interstitialManager.interstitialAd != null) {
                // Loaded up front so that an ad can be ready when showAd is called later.
                interstitialManager.interstitialAd.loadAd(AdRequestFactory.build());
            }
        }

        final RateCounter rateCounter = new RateCounter();
        String counterKey = rateCounter.mContext.getString(R.string.prefs_key_rate_counter);
        // Defaults to 0 when the counter has never been stored.
        final int appRateCount = rateCounter.mSharedPreferences.getInt(counterKey, 0);

        n.b(String.valueOf(appRateCount));

        // Prompt the user to rate the app; -1 means the counter is disabled.
        if (appRateCount != -1) {
            // Prompts on stored counts of 10, 20, 30 and so on. Example: a stored 20 shows the
            // snackbar for 10000 ms, then 21 is stored; counts 0 to 9 never prompt.
            if (appRateCount >= 10 && appRateCount % 10 == 0) {
                final Snackbar snackbar = Snackbar.make(findViewById(R.id.main_coordinator_layout)
                        , R.string.main_rate_snackbar, 10000);
                final RateSnackbarListener listener
                        = new RateSnackbarListener(this, rateCounter);
                snackbar.setAction(R.string.main_rate_confirm, listener);
                snackbar.show();
            }
            // The counter is incremented after the check, so the value tested is the number of
            // earlier counted launches. A stored -1 is never incremented, so the prompt stays off
            // for good.
            rateCounter.setRateCounter(appRateCount + 1);
        }
    }

    /**
     * Uses the item id, which the menu loop set to the array index, to look up both the page URL
     * and the share URL. When handleUrl claims the URL, the current fragment, checked item, title
     * and drawer state are all left unchanged.
     */
    public void selectNavigationItem(MenuItem menuItem) {
        Integer itemId = menuItem != null ? menuItem.getItemId() : null;
        String[] urlGroups = getResources().getStringArray(R.array.navigation_url_list);
        String[] shareUrlGroups = getResources().getStringArray(R.array.navigation_share_list);

        String url = urlGroups[itemId];

        if (UrlUtils.handleUrl(this, url)) return;

        String shareUrl = shareUrlGroups[itemId];
        Fragment fragment = WebViewFragment.newInstance(url, shareUrl);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container_drawer_content, fragment);
        ft.commit();

        // Made checkable first so that setCheckedItem can highlight the entry.
        menuItem.setCheckable(true);
        mNavigationView.setCheckedItem(itemId);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(menuItem.getTitle());
        }
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after restoration makes the toggle indicator match the drawer's actual state.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);
        // The toggle is told about configuration changes so that its indicator is redrawn for the
        // new configuration.
        mDrawerToggle.onConfigurationChanged(newConfiguration);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Otherwise a snackbar asks for confirmation, and only
        // its action calls the default back handling.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            final Snackbar snackbar = Snackbar.make(findViewById(R.id.main_coordinator_layout)
                    , R.string.main_exit_snackbar, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.main_exit_confirm, v -> super.onBackPressed());
            snackbar.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        if (item.getItemId() == android.R.id.home) {
            // Relaunches this activity with CLEAR_TOP, the same as createIntent.
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isDrawerOpen() {
        return mDrawerLayout.isDrawerOpen(GravityCompat.START);
    }

    @Override
    public void closeDrawerOrExit() {
        // Goes through onBackPressed, so an open drawer is closed first and exiting still needs
        // the snackbar confirmation.
        onBackPressed();
    }

    @Override
    public void showAd(String url) {
        // The url argument is ignored; the interstitial is shown whatever page requested it.
        interstitialManager.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the fragment currently in the drawer content container, if
        // there is one.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_drawer_content);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
