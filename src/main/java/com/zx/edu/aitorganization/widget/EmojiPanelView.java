/*
 * A bottom comment panel built entirely in code: an input row with a send button over a grid of
 * emoji. It starts hidden. initEmojiPanel fills the grid, and showEmojiPanel opens it for one list
 * position with a hint and listener. send() then routes the text to toSend or toReply depending on
 * that hint. dismiss() hides it and closes the keyboard. Each showEmojiPanel call replaces the
 * position, hint and listener kept from the last one.
 */
package com.zx.edu.aitorganization.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.edu.aitorganization.organization.teachcricle.interfaces.OnSendLinstener;

import java.util.List;

/**
 * 底部评论输入面板：输入框、发送按钮和一排表情。提示语为空时是评论动态，否则是回复评论。
 */
public class EmojiPanelView extends LinearLayout {
    /**
     * The grid wraps to a new row after every 7 emoji.
     */
    private static final int EMOJI_COLUMNS = 7;
    private final EditText mEditText;
    private final GridLayout mEmojiGrid;
    private int mPosition;
    private String mHint;
    private OnSendLinstener mOnSendLinstener;

    public EmojiPanelView(Context context) {
        this(context, null);
    }

    public EmojiPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F7F7F7"));
        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        mEditText = new EditText(context);
        // Zero width with weight 1 lets the input take all the row width left beside the send
        // button.
        inputRow.addView(mEditText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(v -> send());
        inputRow.addView(sendButton);
        addView(inputRow);
        mEmojiGrid = new GridLayout(context);
        mEmojiGrid.setColumnCount(EMOJI_COLUMNS);
        addView(mEmojiGrid);
        setVisibility(GONE);
    }

    public void initEmojiPanel(List<String> emojis) {
        // Clears the old emoji first, so calling this again replaces the set instead of adding to
        // it.
        mEmojiGrid.removeAllViews();
        for (String emoji : emojis) {
            TextView item = new TextView(getContext());
            item.setText(emoji);
            item.setTextSize(24);
            item.setGravity(Gravity.CENTER);
            // Inserts the emoji at the cursor rather than appending it at the end.
            item.setOnClickListener(v -> mEditText.getText().insert(mEditText.getSelectionStart(), emoji));
            mEmojiGrid.addView(item);
        }
    }

    public void showEmojiPanel(int position, String hint, OnSendLinstener onSendLinstener) {
        mPosition = position;
        mHint = hint;
        mOnSendLinstener = onSendLinstener;
        // The previous draft is cleared each time the panel opens.
        mEditText.setText("");
        mEditText.setHint(TextUtils.isEmpty(hint) ? "评论" : hint);
        setVisibility(VISIBLE);
        mEditText.requestFocus();
    }

    public void dismiss() {
        setVisibility(GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the input's window token; imm is checked because the
        // lookup can return null.
        if (imm != null) imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    private void send() {
        if (mOnSendLinstener == null) return;
        // Blank input is passed on as an empty string; the panel does not check for it or close
        // itself after sending.
        String text = mEditText.getText().toString().trim();
        // The hint stored on opening decides the route: empty means a new comment, any other text
        // means a reply at that position.
        if (TextUtils.isEmpty(mHint)) {
            mOnSendLinstener.toSend(mPosition, text);
        } else {
            mOnSendLinstener.toReply(mPosition, text);
        }
    }
}
