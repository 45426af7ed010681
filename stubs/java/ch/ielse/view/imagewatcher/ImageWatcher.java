// Stand-in for ImageWatcher (ch.ielse.view.imagewatcher), which no registry serves.
package ch.ielse.view.imagewatcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen picture viewer laid over the screen. {@link #show} opens it at the tapped
 * picture; the pictures of the group can be swiped, each loaded through the {@link Loader}.
 * A tap or the back key closes it; a long press goes to the OnPictureLongPressListener.
 */
public class ImageWatcher extends FrameLayout {

    private final ViewPager mPager;
    private final List<String> mUrls = new ArrayList<>();
    private Loader mLoader;
    private OnPictureLongPressListener mLongPressListener;
    private int mErrorImageRes;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.setAdapter(new PictureAdapter());
        setVisibility(GONE);
    }

    public void setLoader(Loader loader) {
        mLoader = loader;
    }

    public void setErrorImageRes(int resErrorImage) {
        mErrorImageRes = resErrorImage;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        mLongPressListener = listener;
    }

    /** Opens the viewer on urlList, at the picture of imageGroup that was tapped. */
    public void show(ImageView i, List<ImageView> imageGroup, List<String> urlList) {
        mUrls.clear();
        mUrls.addAll(urlList);
        mPager.getAdapter().notifyDataSetChanged();
        int position = imageGroup == null ? -1 : imageGroup.indexOf(i);
        // The pager jumps straight to the tapped picture and the viewer appears at once; the
        // library instead animates each picture out of its thumbnail. It also throws
        // IllegalArgumentException on null or mismatched lists, while this stub opens at the first
        // picture.
        mPager.setCurrentItem(Math.max(position, 0), false);
        setVisibility(VISIBLE);
        bringToFront();
    }

    /** Closes the viewer; true when it was showing (the back press is handled). */
    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        // The stub hides the viewer at once, where the library animates the picture back to its
        // thumbnail before hiding.
        setVisibility(GONE);
        return true;
    }

    private class PictureAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page is a plain ImageView with FIT_CENTER, so there is none of the library's
            // pinch zoom or drag-down to close.
            final ImageView picture = new ImageView(container.getContext());
            picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            final String url = mUrls.get(position);
            picture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBackPressed();
                }
            });
            picture.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mLongPressListener != null) {
                        mLongPressListener.onPictureLongPress(picture, url, position);
                    }
                    return true;
                }
            });
            if (mLoader != null) {
                mLoader.load(getContext(), url, new LoadCallback() {
                    @Override
                    public void onResourceReady(Bitmap resource) {
                        picture.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        picture.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (mErrorImageRes != 0) {
                            picture.setImageResource(mErrorImageRes);
                        } else {
                            picture.setImageDrawable(errorDrawable);
                        }
                    }
                });
            }
            return picture;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface Loader {
        void load(Context context, String url, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Bitmap resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, String url, int pos);
    }
}
