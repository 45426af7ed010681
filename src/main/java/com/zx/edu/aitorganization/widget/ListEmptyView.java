/*
 * Inflates the list-empty layout under a parent's context and fills its title and content text
 * views. The static helper returns only the inflated root, with a title and no content.
 */
package com.zx.edu.aitorganization.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zx.edu.aitorganization.R;

public class ListEmptyView
{

    private final ViewGroup parent;
    private final String title;
    private final String content;
    private View mRootView;

    public static View emptyView(ViewGroup parent, String title) {
        // Content is null here, so the content text view receives null text.
        return new ListEmptyView(parent, title, null).mRootView;
    }

    public ListEmptyView(ViewGroup parent, String title, String content) {
        this.parent = parent;
        this.title = title;
        this.content = content;
        // attachToRoot is false, so parent only supplies context and layout params; the caller
        // must add the returned view itself.
        this.mRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_empty, parent, false);

        TextView tvTitle = mRootView.findViewById(R.id.empty_title);
        TextView tvContent = mRootView.findViewById(R.id.empty_content);
        tvTitle.setText(title);
        tvContent.setText(content);
    }

}
