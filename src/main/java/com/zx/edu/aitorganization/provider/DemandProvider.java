/*
 * Shows a demand card with name, shortened address, detail and time, and opens the demand detail
 * page on tap. newView inflates the row and stores a ViewHolder as its tag, which bindView reads
 * back. On a tap the detail screen gets a page address, built from a fixed prefix plus the demand
 * id, and the id itself.
 */
package com.zx.edu.aitorganization.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.rong.DemandMessage;
import com.zx.edu.aitorganization.organization.ui.activity.DemandDetailActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = DemandMessage.class)
public class DemandProvider extends IContainerItemProvider.MessageProvider<DemandMessage> {

    public DemandProvider() {
    }

    @Override
    public void bindView(View view, int i, DemandMessage demandMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.mNameTv.setText(demandMessage.getName());
        // Fallback text, kept when the message has no address or when the address splits into
        // nothing.
        String address = "待定";
        //地址简化，只取省，市（第一个）
        if (!TextUtils.isEmpty(demandMessage.getAddress())) {
            String[] addressNames = demandMessage.getAddress().split(",");
            // This check matters: an address of "," splits to an empty array, so the fallback
            // stays. "Guangdong,Shenzhen" yields "Guangdong", and ",Shenzhen" yields an empty
            // first part.
            if (addressNames.length > 0) {
                address = addressNames[0];
            }
        }
        holder.mAddressName.setText(address);
        holder.mFieldName.setText(demandMessage.getDetail());
        holder.mTimeTv.setText(demandMessage.getTime());
    }

    @Override
    public Spannable getContentSummary(DemandMessage demandMessage) {
        return new SpannableString("[链接]");
    }

    @Override
    public void onItemClick(View view, int i, DemandMessage demandMessage, UIMessage uiMessage) {
        // The same demand id is used twice. For id 42, "42" is appended right after the prefix's
        // final slash and is also passed as the last argument.
        DemandDetailActivity.start(view.getContext(), "http://h5.platform.example/demand/details/"+demandMessage.getDemandId(), demandMessage.getDemandId());
    }


    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_demand, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }


    private class ViewHolder {
        TextView mNameTv, mAddressName,  mFieldName, mTimeTv;

        public ViewHolder(View view) {
            mNameTv = view.findViewById(R.id.name_tv);
            mAddressName = view.findViewById(R.id.address_tv);
            mFieldName = view.findViewById(R.id.label_tv);
            mTimeTv = view.findViewById(R.id.time_tv);
        }

    }
}
