/*
 * Stand-in for the XRefreshView pull-to-refresh view (com.andview.refreshview): not the library's
 * code. Only the members the app calls. It hosts its one child and draws no header or footer: a
 * downward drag while the child is at its top refreshes, an upward drag while it is at its end
 * (or, with auto load-more, reaching the end) loads more. See README, "Stand-ins".
 */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class XRefreshView extends FrameLayout {

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean autoLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private long lastRefreshTime = -1;
    private float downY;
    private final int touchSlop;
    private SimpleXRefreshListener listener;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /** With true, refreshes once the view is laid out. */
    public void setAutoRefresh(boolean autoRefresh) {
        if (autoRefresh) {
            post(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                }
            });
        }
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /** How long the header stays after a refresh: there is no header here to pin. */
    public void setPinnedTime(int pinnedTime) {
    }

    public void restoreLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    /** Refreshes unless a refresh is already running. */
    public void startRefresh() {
        if (refreshing || listener == null) {
            return;
        }
        refreshing = true;
        listener.onRefresh();
    }

    public void stopRefresh() {
        refreshing = false;
        lastRefreshTime = System.currentTimeMillis();
    }

    public void stopLoadMore() {
        loading = false;
    }

    private void startLoadMore() {
        if (loading || refreshing || listener == null) {
            return;
        }
        loading = true;
        listener.onLoadMore(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && child != null) {
            float dy = ev.getY() - downY;
            if (pullRefreshEnable && dy > touchSlop && !child.canScrollVertically(-1)) {
                startRefresh();
            } else if (pullLoadEnable && !child.canScrollVertically(1) && (autoLoadMore || dy < -touchSlop)) {
                startLoadMore();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** Told of a refresh or a load-more; does nothing until overridden. */
    public static class SimpleXRefreshListener {

        public void onRefresh() {
        }

        public void onLoadMore(boolean isSilence) {
        }
    }
}
