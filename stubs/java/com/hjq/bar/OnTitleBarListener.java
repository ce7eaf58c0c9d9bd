// Stand-in for hjq TitleBar's OnTitleBarListener (com.hjq.bar), written from this app's calls; not the library.
package com.hjq.bar;

import android.view.View;

/**
 * Click callbacks of a {@link TitleBar}; each gets the view that was tapped.
 */
public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
