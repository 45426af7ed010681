// Stand-in for BasePopup 2.x (razerdp.basepopup.QuickPopupConfig), which no registry serves in a support-library build.
package razerdp.basepopup;

import android.view.Gravity;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Settings of a {@link QuickPopupBuilder} popup: where it sits and which content views react to clicks.
 */
public class QuickPopupConfig {

    int gravity = Gravity.CENTER;
    final Map<Integer, View.OnClickListener> clicks = new LinkedHashMap<>();
    final Map<Integer, Boolean> dismissAfterClick = new LinkedHashMap<>();

    public QuickPopupConfig gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * With dismiss true, the popup closes after the listener ran.
     */
    public QuickPopupConfig withClick(int viewId, View.OnClickListener listener, boolean dismiss) {
        clicks.put(viewId, listener);
        dismissAfterClick.put(viewId, dismiss);
        return this;
    }
}
