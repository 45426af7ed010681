/*
 * Builds a small themed dialog that shows an optional icon and an optional line of text. Builder
 * collects the icon type and text, then create() inflates the layout and decides which of the
 * loading view and the text icon stay visible. It then hands the text view to the dialog and
 * applies the text through update(). The dialog keeps that text view so update() can change the
 * message later. Because the constructor is private, only create() makes dialogs, and it sets that
 * reference before the first update().
 */
package com.example.basecomponent;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Short-lived tip with an icon (success, failure, info or loading) and a line of text.
 * new TipDialog.Builder(context).setIconType(TipDialog.ICON_TYPE_SUCCESS).setTipWord("已保存").create()
 */
public class TipDialog extends Dialog {

    /**
     * Icon type codes for Builder.setIconType. Any other int falls to the default branch in
     * create() and, like ICON_TYPE_NOTHING, shows no icon.
     */
    public static final int ICON_TYPE_NOTHING = 0;
    public static final int ICON_TYPE_LOADING = 1;
    public static final int ICON_TYPE_SUCCESS = 2;
    public static final int ICON_TYPE_FAIL = 3;
    public static final int ICON_TYPE_INFO = 4;

    /**
     * Assigned only in Builder.create(), before the first update() call there; update() reads it
     * without a null check.
     */
    private TextView tipText;

    private TipDialog(Context context) {
        super(context, R.style.BaseTipDialog);
    }

    /**
     * Replaces the text of a dialog that was already built.
     */
    public void update(String tipWord) {
        tipText.setText(tipWord);
        // A null or empty message hides the line; for example, update("") sets GONE and
        // update("OK") sets VISIBLE.
        tipText.setVisibility(tipWord == null || tipWord.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public static class Builder {

        private final Context context;
        private int iconType = ICON_TYPE_NOTHING;
        private String tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(String tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public TipDialog create() {
            TipDialog dialog = new TipDialog(context);
            View root = LayoutInflater.from(context).inflate(R.layout.base_tip_dialog, null);
            View loading = root.findViewById(R.id.base_tip_loading);
            TextView icon = root.findViewById(R.id.base_tip_icon);
            // The loading view shows only for ICON_TYPE_LOADING, and the switch below hides the
            // text icon for that type through its default branch.
            loading.setVisibility(iconType == ICON_TYPE_LOADING ? View.VISIBLE : View.GONE);
            switch (iconType) {
                case ICON_TYPE_SUCCESS:
                    icon.setText("\u2713");
                    break;
                case ICON_TYPE_FAIL:
                    icon.setText("\u2715");
                    break;
                case ICON_TYPE_INFO:
                    icon.setText("!");
                    break;
                default:
                    icon.setVisibility(View.GONE);
                    break;
            }
            // This must come before update() a few lines down, which dereferences tipText.
            dialog.tipText = root.findViewById(R.id.base_tip_word);
            dialog.setContentView(root);
            dialog.update(tipWord);
            // A loading tip cannot be cancelled with back, while every other icon type can.
            dialog.setCancelable(iconType != ICON_TYPE_LOADING);
            return dialog;
        }
    }
}
