/*
 * Renders centred, portrait-less project-progress notices and sends taps to a management screen.
 * bindView fills a title and up to four HTML-formatted labels, each made of a fixed caption
 * followed by the value wrapped in a grey font tag. onItemClick picks the target screen and an
 * integer argument from the message's type and status id.
 */
package com.zx.edu.aitorganization.provider;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.easylibrary.utils.EmptyObject;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.rong.ProgramMessage;
import com.zx.edu.aitorganization.organization.ui.activity.DemandManagerActivity;
import com.zx.edu.aitorganization.organization.ui.activity.OrganPMActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = ProgramMessage.class, centerInHorizontal = true,showPortrait = false)
public class ProgramProvider extends IContainerItemProvider.MessageProvider<ProgramMessage> {

    @Override
    public void bindView(View view, int i, ProgramMessage programMessage, UIMessage uiMessage) {

        ((TextView) view.findViewById(R.id.tv_title)).setText(programMessage.getTitle());
        ((TextView) view.findViewById(R.id.label1)).setText(Html.fromHtml("项目名称：<font color='#616161'>"+programMessage.getName()+"</font>"));
        // The type label appears only when a non-empty type comes with status "2". Otherwise it is
        // set to GONE, which also hides it again on a recycled view that showed it before.
        if(EmptyObject.noEmptyString(programMessage.getType()) && programMessage.getStatus().equals("2")) {
            ((TextView) view.findViewById(R.id.label2)).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.label2)).setText(Html.fromHtml("进度类型：<font color='#616161'>"+programMessage.getType()+"</font>"));
        } else {
            ((TextView) view.findViewById(R.id.label2)).setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.label3)).setText(Html.fromHtml("进度时间：<font color='#616161'>"+programMessage.getTime()+"</font>"));
        ((TextView) view.findViewById(R.id.label4)).setText(Html.fromHtml("进度内容：<font color='#616161'>"+programMessage.getContent()+"</font>"));
    }

    @Override
    public Spannable getContentSummary(ProgramMessage programMessage) {
        return new SpannableString("[进度提醒]");
    }

    @Override
    public void onItemClick(View view, int i, ProgramMessage programMessage, UIMessage uiMessage) {
        Log.d("xxx", programMessage.getType() + "");
        Log.d("xxx", programMessage.getStatusId() + "");
        // Type "2" opens the organization project screen, type "1" the
        // demand manager, any other type (or none) does nothing.
        if("2".equals(programMessage.getType())) {
            OrganPMActivity.start(view.getContext(), 1);
        } else if("1".equals(programMessage.getType())) {
            // Stays 0 for a null status id, for status "1", and for any value other than "2", "3"
            // or "4".
            int tag = 0;

            // Traced mapping: "2" gives 1, "4" gives 2 and "3" gives 3. Note that "3" and "4" are
            // not in numeric order.
            if (programMessage.getStatusId() != null && !programMessage.getStatusId().equals("1")) {
                if (programMessage.getStatusId().equals("2")) {
                    tag = 1;
                } else if (programMessage.getStatusId().equals("4")) {
                    tag = 2;
                } else if (programMessage.getStatusId().equals("3")) {
                    tag = 3;
                }
            }

            // The demand manager opens for every type "1" message; only its argument changes.
            DemandManagerActivity.start(view.getContext(), tag);
        }
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflates without attaching, so the list places the row. Views are looked up on each bind
        // because no holder is stored.
        return LayoutInflater.from(context).inflate(R.layout.item_chat_progress, viewGroup, false);
    }
}
