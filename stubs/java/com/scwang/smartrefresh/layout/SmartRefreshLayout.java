// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no registry serves.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Hosts one content view with a header above it and a footer below it. Pulling the content
 * down past the header height refreshes; pulling it up past the footer height, or scrolling a
 * RecyclerView content to its end (auto load more), loads more. The listeners run on the main
 * thread; the app ends each phase with finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private RecyclerView mObservedList;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableOverScrollDrag;
    private boolean mEnableOverScrollBounce = true;
    private boolean mEnablePureScrollMode;
    private boolean mNoMoreData;

    private boolean mRefreshing;
    private boolean mLoading;
    /** Distance the content is moved: down (> 0) shows the header, up (< 0) the footer. */
    private int mSpinner;
    private float mTouchY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---- children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findChildren();
        if (mHeader == null) {
            setHeader(sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext()));
            if (mRefreshing) {
                // autoRefresh ran before the header existed
                mHeader.onStartAnimator(this, 0, 0);
            }
        }
        if (mFooter == null) {
            setRefreshFooter(sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new BallPulseFooter(getContext()));
        }
        View target = findScrollable(mContent);
        if (target instanceof RecyclerView && target != mObservedList) {
            mObservedList = (RecyclerView) target;
            mObservedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private void findChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    private void setHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        footer.setNoMoreData(mNoMoreData);
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    private static View findScrollable(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView || view instanceof android.support.v4.widget.NestedScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canContentScroll(int direction) {
        View target = findScrollable(mContent);
        return (target != null ? target : mContent).canScrollVertically(direction);
    }

    // ---- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        if (mContent != null) {
            int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
            mContent.measure(innerWidth, MeasureSpec.makeMeasureSpec(innerHeight,
                    MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                            ? MeasureSpec.EXACTLY : MeasureSpec.getMode(heightMeasureSpec)));
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            }
        }
        int edgeHeight = MeasureSpec.makeMeasureSpec(Math.max(height, 1), MeasureSpec.AT_MOST);
        if (mHeader != null) {
            mHeader.getView().measure(innerWidth, edgeHeight);
        }
        if (mFooter != null) {
            mFooter.getView().measure(innerWidth, edgeHeight);
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        if (mDragging == 0) {
            mSpinner = mRefreshing ? headerHeight() : mLoading ? -footerHeight() : mSpinner;
        }
        if (mContent != null) {
            mContent.layout(left, top + mSpinner, right, top + mSpinner + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            int shown = Math.max(mSpinner, 0);
            int headerTop = mHeader.getSpinnerStyle() == SpinnerStyle.Scale && shown > 0
                    ? top : top + shown - header.getMeasuredHeight();
            header.layout(left, headerTop, right, top + shown);
        }
        if (mFooter != null) {
            View footer = mFooter.getView();
            int shown = Math.max(-mSpinner, 0);
            int footerBottom = mFooter.getSpinnerStyle() == SpinnerStyle.Scale && shown > 0
                    ? bottom : bottom - shown + footer.getMeasuredHeight();
            footer.layout(left, bottom - shown, right, footerBottom);
        }
    }

    private int headerHeight() {
        return mHeader == null ? 0 : mHeader.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return mFooter == null ? 0 : mFooter.getView().getMeasuredHeight();
    }

    /**
     * Jumps the content straight to the new offset through a relayout. The library animates these
     * moves, so here a release, a refresh start or a retract shows no rebound.
     */
    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        requestLayout();
    }

    // ---- pull gesture

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Pulls are found only by intercepting touch events here; the library also acts as a
        // nested scrolling parent, which this layout does not implement.
        if (mContent == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (mRefreshing || mLoading) {
                    break;
                }
                boolean elastic = mEnableOverScrollDrag || mEnablePureScrollMode;
                if (dy > mTouchSlop && (isEnableRefresh() || elastic) && !canContentScroll(-1)) {
                    mDragging = 1;
                    mTouchY = ev.getY();
                } else if (dy < -mTouchSlop && (isEnableLoadMore() && !mNoMoreData || elastic)
                        && !canContentScroll(1)) {
                    mDragging = -1;
                    mTouchY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mContent != null;
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger at a flat half rate with no upper bound, while
                // the library damps the pull and caps it at a multiple of the header or footer
                // height.
                int offset = (int) ((ev.getY() - mTouchY) / 2);
                if (mDragging == 1) {
                    moveSpinner(Math.max(0, offset));
                    mHeader.onPulling(headerHeight() == 0 ? 0 : mSpinner / (float) headerHeight());
                } else if (mDragging == -1) {
                    moveSpinner(Math.min(0, offset));
                    mFooter.onPulling(footerHeight() == 0 ? 0 : -mSpinner / (float) footerHeight());
                }
                return mDragging != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int dragging = mDragging;
                mDragging = 0;
                if (dragging == 1 && mSpinner >= headerHeight() && headerHeight() > 0 && autoRefresh()) {
                    return true;
                }
                if (dragging == -1 && -mSpinner >= footerHeight() && footerHeight() > 0 && startLoadMore()) {
                    return true;
                }
                moveSpinner(0);
                return dragging != 0;
            default:
                return mDragging != 0;
        }
    }

    // ---- refresh and load more

    private boolean isEnableRefresh() {
        return mEnableRefresh && !mEnablePureScrollMode;
    }

    private boolean isEnableLoadMore() {
        return mEnableLoadMore && !mEnablePureScrollMode;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading || !isEnableRefresh()) {
            return false;
        }
        mRefreshing = true;
        if (mHeader != null) {
            mHeader.onStartAnimator(this, headerHeight(), headerHeight());
        }
        moveSpinner(headerHeight());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // With no refresh listener the refresh never ends on its own here, whereas the
                // library finishes it by itself after a timeout in that case.
                if (mRefreshing && mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    private boolean startLoadMore() {
        // Refuses to start when no load-more listener is set, whereas the library starts the load
        // and ends it by itself after a timeout.
        if (mRefreshing || mLoading || !isEnableLoadMore() || mNoMoreData || mLoadMoreListener == null) {
            return false;
        }
        mLoading = true;
        if (mFooter != null) {
            mFooter.onStartAnimator(this, footerHeight(), footerHeight());
        }
        moveSpinner(-footerHeight());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoading && mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing) {
                    return;
                }
                mRefreshing = false;
                int stay = mHeader == null ? 0 : mHeader.onFinish(SmartRefreshLayout.this, true);
                retract(stay);
            }
        }, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            int stay = mFooter == null ? 0 : mFooter.onFinish(this, true);
            retract(stay);
        }
        return this;
    }

    private void retract(int delay) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing && !mLoading && mDragging == 0) {
                    moveSpinner(0);
                }
            }
        }, delay);
    }

    // ---- settings

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /** Lets the content be pulled past its edges even where no refresh or load follows. */
    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    /** Fling bounce is not drawn by this layout; the flag is kept for the caller. */
    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnablePureScrollMode(boolean enabled) {
        mEnablePureScrollMode = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }
}
