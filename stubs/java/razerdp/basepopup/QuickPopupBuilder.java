// Stand-in for BasePopup 2.x (razerdp.basepopup.QuickPopupBuilder), which no registry serves in a support-library build.
package razerdp.basepopup;

import android.content.Context;
import android.view.View;

import java.util.Map;

/**
 * Builds and shows a popup from a layout id and a {@link QuickPopupConfig}, without a subclass.
 */
public class QuickPopupBuilder {

    private final Context mContext;
    private int mLayoutId;
    private QuickPopupConfig mConfig = new QuickPopupConfig();

    private QuickPopupBuilder(Context context) {
        mContext = context;
    }

    public static QuickPopupBuilder with(Context context) {
        return new QuickPopupBuilder(context);
    }

    public QuickPopupBuilder contentView(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public QuickPopupBuilder config(QuickPopupConfig config) {
        mConfig = config;
        return this;
    }

    /**
     * Shows centred every time; BasePopup's QuickPopupBuilder also has build() and show variants
     * that place the popup at an anchor view or at a position.
     */
    public BasePopupWindow show() {
        final int layoutId = mLayoutId;
        final BasePopupWindow popup = new BasePopupWindow(mContext) {
            @Override
            public View onCreateContentView() {
                return createPopupById(layoutId);
            }
        };
        popup.mPopupGravity = mConfig.gravity;
        for (Map.Entry<Integer, View.OnClickListener> entry : mConfig.clicks.entrySet()) {
            View view = popup.findViewById(entry.getKey());
            if (view == null) {
                continue;
            }
            final View.OnClickListener listener = entry.getValue();
            final boolean dismiss = mConfig.dismissAfterClick.get(entry.getKey());
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                }
                if (dismiss) {
                    popup.dismiss();
                }
            });
        }
        popup.showPopupWindow();
        return popup;
    }
}
