// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh.layout.api), written from this app's calls; not the library.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout handed to the refresh and load-more callbacks. The app only receives it.
 */
public interface RefreshLayout {
}
