/*
 * Lists the videos of one course and reports the chosen video to an OnVideoItemSelect callback
 * with its url and play icon. The first bind of position 0 selects it automatically with reload
 * true. Later taps move the selected state between play icons and report whether the same item was
 * tapped again. clickPosition and mLastPlayState carry the current selection between convert and
 * the click listener.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.VideoEntity;

/**
 * Description：视频列表详情
 */
public class VideoItemAdapter extends BaseQuickAdapter<VideoEntity.VideoItems, BaseViewHolder> {


    public interface OnVideoItemSelect {

        /**
         * reload is true only for the automatic first selection; repeat is true when the tapped
         * position equals the previously tapped one.
         */
        void onVideoItemSelect(String url, ImageView ivPlayState,  boolean reload, boolean repeat);
    }

    private final OnVideoItemSelect mCallback;
    /**
     * Makes the automatic first selection fire once per adapter, even when row 0 is bound again.
     */
    private boolean initFirstVideo = false;
    /**
     * Stays -1 until the first tap, and convert then treats position 0 as selected.
     */
    private int clickPosition = -1;
    private ImageView mLastPlayState;

    public VideoItemAdapter(OnVideoItemSelect onVideoItemSelect) {
        super(R.layout.layout_video_item);
        this.mCallback = onVideoItemSelect;
        setOnItemClickListener((adapter, view, position) -> {
            final VideoEntity.VideoItems videoItems = (VideoEntity.VideoItems) adapter.getItem(position);
            final ImageView play = view.findViewById(R.id.iv_play);
            if (clickPosition != position){
                // On a new position the old icon is deselected; this relies on mLastPlayState
                // having been set by the first bind of position 0.
                mLastPlayState.setSelected(false);
                play.setSelected(true);
                mLastPlayState = play;
            }
            // Tapping position 2 twice passes repeat false and then true, because clickPosition is
            // updated only after the call.
            onVideoItemSelect.onVideoItemSelect(videoItems.url,play,false,clickPosition == position );
            clickPosition = position;

        });

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoEntity.VideoItems item) {
        final ImageView play = helper.getView(R.id.iv_play);
        if (helper.getAdapterPosition() == 0 && !initFirstVideo) {
            initFirstVideo = true;
            mLastPlayState = play;
            mCallback.onVideoItemSelect(item.url, play,true,false);
        }
        // Recycled views must reflect whether the item they now show is the selected one.
        final int selectedPosition = clickPosition == -1 ? 0 : clickPosition;
        // The mLastPlayState check skips re-selecting an icon that is already the selected one.
        if (helper.getAdapterPosition() == selectedPosition) {
            if (mLastPlayState != play) {
                play.setSelected(true);
                mLastPlayState = play;
            }
        } else {
            play.setSelected(false);
        }
        helper.setText(R.id.tv_label, item.name);

    }
}
