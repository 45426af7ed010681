/*
 * Parses the address list in onCreate and builds one ImageView per page on demand, each loaded
 * with Glide bound to this fragment. A page listener keeps the text indicator in step with the
 * selected page. The start position from the arguments is clamped into the list's range before
 * use, so any value is accepted.
 */
package com.zx.edu.aitorganization.organization.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zx.edu.aitorganization.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of photos (a JSON array of addresses), opened at the tapped one; swipe to
 * page, tap to close. The bar shows e.g. "2/5".
 */
public class ShowBigPhotoDialog extends DialogFragment {

    /**
     * Empty when the JSON is missing or null; the pager then has no pages and the indicator is
     * blank.
     */
    private List<String> urls = new ArrayList<>();
    private int position;

    public static ShowBigPhotoDialog newInstance(String jsonUrls, int position) {
        ShowBigPhotoDialog fragment = new ShowBigPhotoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("urls", jsonUrls);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen black theme without a title bar, set before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        if (getArguments() != null) {
            List<String> parsed = new Gson().fromJson(getArguments().getString("urls"),
                    new TypeToken<List<String>>() {
                    }.getType());
            if (parsed != null) {
                urls = parsed;
            }
            position = getArguments().getInt("position");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.core_dialog_big_photo, container, false);
        ViewPager pager = view.findViewById(R.id.core_photo_pager);
        final TextView indicator = view.findViewById(R.id.core_photo_indicator);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a new image that fills the pager; tapping it closes the viewer.
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dismiss());
                // Loads are bound to this fragment, so they stop with it.
                Glide.with(ShowBigPhotoDialog.this).load(urls.get(position)).into(image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view of a page the pager has dropped, so only pages near the current
                // one stay alive.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // Pages are zero-based, so page 1 of five photos shows 2/5.
                indicator.setText((page + 1) + "/" + urls.size());
            }
        });
        // Clamps to 0..size-1, e.g. position 7 with 5 photos opens the last one. With no photos,
        // size-1 is -1 and max brings the result to 0.
        int start = Math.max(0, Math.min(position, urls.size() - 1));
        pager.setCurrentItem(start, false);
        // Opening at page 0 fires no selection event, so the first indicator text is set here
        // directly.
        indicator.setText(urls.isEmpty() ? "" : (start + 1) + "/" + urls.size());
        return view;
    }
}
