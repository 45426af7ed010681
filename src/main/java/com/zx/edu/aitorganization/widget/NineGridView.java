/*
 * Lays out any number of adapter-supplied image views as square tiles. setAdapter builds the
 * children and keeps them in mImageViews for reuse, onMeasure sizes every tile from the width it
 * is given, and onLayout places the tiles row by row at that measured size. Both passes read the
 * column count from the current child count, so they agree as long as children change only through
 * setAdapter. A tap on a tile goes to the listener with the tile's index.
 */
package com.zx.edu.aitorganization.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zx.edu.aitorganization.organization.teachcricle.adapter.NineImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：一张图显示大图，多张按三列排列。
 */
public class NineGridView extends ViewGroup {
    /**
     * Gap between tiles in dp; spacing() turns it into pixels for the current screen density.
     */
    private static final int SPACING_DP = 4;
    private NineImageAdapter mAdapter;
    private OnImageClickListener mOnImageClickListener;
    private final List<ImageView> mImageViews = new ArrayList<>();

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

    public List<ImageView> getImageViews() {
        return mImageViews;
    }

    public void setAdapter(NineImageAdapter adapter) {
        mAdapter = adapter;
        int count = adapter == null ? 0 : adapter.getCount();
        // Drops cached views beyond the new count, so the list never holds more entries than there
        // will be children. The first count entries are then offered to the adapter for reuse.
        while (mImageViews.size() > count) {
            mImageViews.remove(mImageViews.size() - 1);
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView recycled = i < mImageViews.size() ? mImageViews.get(i) : null;
            ImageView imageView = adapter.getView(i, recycled);
            // Only a freshly created view is appended; a reused index keeps its existing entry.
            if (recycled == null) mImageViews.add(imageView);
            final int position = i;
            imageView.setOnClickListener(v -> {
                if (mOnImageClickListener != null) mOnImageClickListener.onImageClick(position, v);
            });
            addView(imageView);
        }
        requestLayout();
    }

    private int spacing() {
        return (int) (SPACING_DP * getResources().getDisplayMetrics().density);
    }

    private int columns() {
        int count = getChildCount();
        // One image uses a single column and four form a 2×2 block; every other count uses three
        // columns.
        return count == 1 ? 1 : (count == 4 ? 2 : 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        // Example: width 300px at density 2 gives a spacing of 8 and tiles of (300 - 16) / 3 = 94.
        // Five images use 3 columns, so rows = (5 + 2) / 3 = 2 and the height is 2 * 94 + 8 = 196.
        // A single image is 200px square.
        int size = count == 1 ? width * 2 / 3 : (width - spacing() * 2) / 3;
        int rows = (count + columns() - 1) / columns();
        int childSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        setMeasuredDimension(width, rows * size + (rows - 1) * spacing());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            // Position comes from the tile's index. With 3 columns, size 94 and spacing 8, index 4
            // lands in column 1, row 1, so left = top = 102.
            int left = (i % columns) * (size + spacing());
            int top = (i / columns) * (size + spacing());
            child.layout(left, top, left + size, top + size);
        }
    }
}
