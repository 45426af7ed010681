/*
 * Collects one comment in a popup with a cancel button, a text field and a send button. The
 * constructor wires all three: cancel closes the popup, each edit recolors the send button by
 * whether the field has text, and send either shows a toast for empty input or hands the text to
 * the listener passed in and closes. Show and dismiss use the long popup animations from the app
 * resources.
 */
package com.zx.edu.aitorganization.organization.popu;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.video.common.utils.ToastUtils;
import com.zx.edu.aitorganization.R;

import razerdp.basepopup.BasePopupWindow;

public class ToCommentPop extends BasePopupWindow {

    private final TextView tv_channel;
    private final TextView tv_commit;
    private final EditText et_content;

    OnSendCommentListener listener;
    /**
     * Kept only to show the empty-input toast from the send click handler.
     */
    private final Context mContent;

    public ToCommentPop(Context context,OnSendCommentListener listener) {
        super(context);
        tv_channel = findViewById(R.id.tv_channel);
        tv_commit = findViewById(R.id.tv_commit);
        et_content = findViewById(R.id.et_content);
        this.listener = listener;
        this.mContent = context;

        tv_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 dismiss();
            }
        });

        et_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the send button color follows the field: one color
                // while any character is present, the other once the field is cleared to empty.
                if (et_content.getText().toString().length()>0){
                    tv_commit.setTextColor(Color.parseColor("#f3904d"));
                }else{
                    tv_commit.setTextColor(Color.parseColor("#cecece"));
                }
            }
        });

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the text as typed, without trimming, so input made only of spaces counts
                // as non-empty and is sent.
                if (TextUtils.isEmpty(et_content.getText().toString())){
                    ToastUtils.show(mContent,"请输入评论内容！");
                    return;
                }
                // The listener receives the text before the popup is dismissed.
                listener.sendComment(et_content.getText().toString());
                dismiss();
            }
        });

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_tocomment);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.popupwindow_show_anim_long);
    }

    @Override
    protected Animation onCreateDismissAnimation() {

        return AnimationUtils.loadAnimation(getContext(), R.anim.popupwindow_hidden_anim_long);
    }

    public interface OnSendCommentListener {
        void sendComment(String msg);
    }


}
