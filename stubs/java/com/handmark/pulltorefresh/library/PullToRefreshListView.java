// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshListView (not served by any
// registry): BingLiKuActivity only looks it up from its layout and calls nothing on it, so a
// plain ListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends ListView {
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
