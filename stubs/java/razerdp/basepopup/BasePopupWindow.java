// Stand-in for BasePopup 2.x (razerdp.basepopup.BasePopupWindow), which no registry serves in a support-library build.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup whose content comes from {@link #onCreateContentView()}. The window holds a full-width
 * mask (background colour) with the content on it: centred by {@link #showPopupWindow()}, or just
 * below the anchor by {@link #showPopupWindow(View)}. A tap on the mask dismisses the popup unless
 * {@link #setAllowDismissWhenTouchOutside(boolean)} turned that off.
 */
public abstract class BasePopupWindow {

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final FrameLayout mMask;
    private final View mContentView;
    private final int mWidth;
    private final int mHeight;
    private boolean mAllowDismissOutside = true;
    private boolean mBackPressEnable = true;
    private boolean mClosing;
    private boolean mAlignBackground;
    private int mAlignBackgroundGravity = Gravity.TOP;
    private boolean mDismissing;
    int mPopupGravity = Gravity.CENTER;

    public BasePopupWindow(Context context) {
        this(context, 0, 0);
    }

    public BasePopupWindow(Context context, int width, int height) {
        mContext = context;
        mWidth = width;
        mHeight = height;
        mMask = new FrameLayout(context);
        mMask.setBackgroundColor(0x8f000000);
        mMask.setOnClickListener(v -> {
            if (mAllowDismissOutside) {
                dismiss();
            }
        });
        mContentView = onCreateContentView();
        // Taps on the content itself must not reach the mask.
        mContentView.setClickable(true);
        mMask.addView(mContentView);
        mPopupWindow = new PopupWindow(mMask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void dismiss() {
                // The window's own back-key handling lands here; with back press off only the
                // popup's dismiss closes it.
                if (mBackPressEnable || mClosing) {
                    super.dismiss();
                }
            }
        };
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setClippingEnabled(false);
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /**
     * Inflates a layout inside a throw-away parent, so its root keeps its layout_* attributes.
     */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean allow) {
        mAllowDismissOutside = allow;
        mPopupWindow.setOutsideTouchable(allow);
        return this;
    }

    /**
     * With false, the back key leaves the popup open.
     */
    public BasePopupWindow setBackPressEnable(boolean enable) {
        mBackPressEnable = enable;
        return this;
    }

    /**
     * With true, a popup shown at an anchor puts its mask only on the side of the anchor given by
     * {@link #setAlignBackgroundGravity(int)} (below it for TOP), leaving the anchor uncovered.
     */
    public BasePopupWindow setAlignBackground(boolean align) {
        mAlignBackground = align;
        return this;
    }

    public BasePopupWindow setAlignBackgroundGravity(int gravity) {
        mAlignBackgroundGravity = gravity;
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        mMask.setBackgroundColor(color);
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        mPopupWindow.setOnDismissListener(() -> {
            mDismissing = false;
            if (listener != null) {
                listener.onDismiss();
            }
        });
        return this;
    }

    public void showPopupWindow() {
        View root = rootOf(null);
        if (root == null || mPopupWindow.isShowing()) {
            return;
        }
        placeContent(mPopupGravity, 0, 0);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.showAtLocation(root, Gravity.NO_GRAVITY, 0, 0);
        playShowAnimation();
    }

    public void showPopupWindow(View anchor) {
        View root = rootOf(anchor);
        if (root == null || mPopupWindow.isShowing()) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorBottom = location[1] + anchor.getHeight();
        if (mAlignBackground && mAlignBackgroundGravity == Gravity.TOP) {
            // The mask starts at the anchor's bottom edge.
            placeContent(Gravity.TOP | Gravity.START, location[0], 0);
            int screenHeight = root.getRootView().getHeight();
            mPopupWindow.setHeight(screenHeight > anchorBottom ? screenHeight - anchorBottom : ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.showAtLocation(root, Gravity.NO_GRAVITY, 0, anchorBottom);
        } else {
            placeContent(Gravity.TOP | Gravity.START, location[0], anchorBottom);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.showAtLocation(root, Gravity.NO_GRAVITY, 0, 0);
        }
        playShowAnimation();
    }

    public void dismiss() {
        dismiss(true);
    }

    /**
     * With animate true, the dismiss animation (if any) plays on the content before the window
     * closes.
     */
    public void dismiss(boolean animate) {
        if (!mPopupWindow.isShowing() || mDismissing) {
            return;
        }
        Animation animation = animate ? onCreateDismissAnimation() : null;
        if (animation == null) {
            close();
            return;
        }
        mDismissing = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                mContentView.post(() -> {
                    mDismissing = false;
                    if (mPopupWindow.isShowing()) {
                        close();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        mContentView.startAnimation(animation);
    }

    private void close() {
        mClosing = true;
        mPopupWindow.dismiss();
        mClosing = false;
    }

    private void placeContent(int gravity, int left, int top) {
        ViewGroup.LayoutParams inflated = mContentView.getLayoutParams();
        int width = mWidth != 0 ? mWidth : (inflated != null ? inflated.width : ViewGroup.LayoutParams.WRAP_CONTENT);
        int height = mHeight != 0 ? mHeight : (inflated != null ? inflated.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, gravity);
        params.leftMargin = left;
        params.topMargin = top;
        mContentView.setLayoutParams(params);
    }

    private void playShowAnimation() {
        mDismissing = false;
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            mContentView.startAnimation(animation);
        }
    }

    private View rootOf(View anchor) {
        if (anchor != null) {
            return anchor.getRootView();
        }
        Context context = mContext;
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : null;
    }

    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
    }
}
