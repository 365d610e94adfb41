/*
 * Forwards every drawer item tap to MainActivity.selectNavigationItem. Returning true makes
 * NavigationView show the tapped item as selected, which the test's isChecked assertion relies on.
 */
package com.webapp.core.listener;

import android.view.MenuItem;

import com.dorbenix.webapps.activity.MainActivity;
import com.google.android.material.navigation.NavigationView;

public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

    private final MainActivity mActivity;

    public NavigationItemListener(MainActivity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        mActivity.selectNavigationItem(item);
        return true;
    }
}
