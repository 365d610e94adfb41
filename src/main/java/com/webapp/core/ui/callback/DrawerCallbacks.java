/*
 * Lets WebViewFragment pass the back key to the host activity's drawer or exit handling.
 */
package com.webapp.core.ui.callback;

public interface DrawerCallbacks {
    boolean isDrawerOpen();

    void closeDrawerOrExit();
}
