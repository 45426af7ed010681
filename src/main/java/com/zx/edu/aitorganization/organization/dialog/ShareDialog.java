/*
 * The arguments carry the content: thumbnail address, title, description, link, optional chat
 * message, share type, extra bundle and picture-card settings. onCreate copies them into fields,
 * and onCreateView wires each target button. The tip and the hide-contact flag are plain fields,
 * read only when the view is built, so they must be set before show. WeChat sharing loads the
 * thumbnail with Glide and sends a web page request through the app-wide WeChat API. It sends
 * without a thumbnail when there is none or loading fails. Every target except a WeChat share
 * without WeChat installed closes the dialog.
 */
package com.zx.edu.aitorganization.organization.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zx.edu.aitorganization.MyApplication;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.screenshare.GiveShareActivity;
import com.zx.edu.aitorganization.organization.screenshare.TeachCardShareActivity;
import com.zx.edu.aitorganization.organization.ui.activity.ContactShareActivity;
import com.zx.edu.aitorganization.utils.ToastUtils;

import java.io.ByteArrayOutputStream;

import io.rong.imlib.model.MessageContent;

/**
 * Share panel at the bottom of a page: send the item to a chat contact (as the given RongCloud
 * message), to a WeChat chat or the WeChat moments (as a link card), copy the link, or, when asked
 * for, open a picture card with a QR code of the link (1: teacher card, 2: course gift).
 */
public class ShareDialog extends DialogFragment {

    /**
     * Side length in pixels both for the Glide request and for the final scaled thumbnail.
     */
    private static final int THUMB_SIZE = 120;

    private String thumb;
    private String title;
    private String desc;
    private String url;
    private MessageContent message;
    /**
     * Passed unchanged, with the message, to ContactShareActivity.
     */
    private int shareType;
    private Bundle extra;
    /**
     * Shows the picture-card button; pictureType 1 opens the teacher card and any other value
     * opens the course-gift card.
     */
    private boolean pictureShare;
    private int pictureType;
    private String shareTip;
    /**
     * Hides the contact button even when a message is present.
     */
    private boolean hideContact;

    /**
     * Short form: no extra bundle and no picture card.
     */
    public static ShareDialog instance(String thumb, String title, String desc, String url, MessageContent message, int shareType) {
        return instance(thumb, title, desc, url, message, shareType, null, false, 0);
    }

    public static ShareDialog instance(String thumb, String title, String desc, String url, MessageContent message,
                                      int shareType, Bundle extra, boolean pictureShare, int pictureType) {
        ShareDialog fragment = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString("thumb", thumb);
        bundle.putString("title", title);
        bundle.putString("desc", desc);
        bundle.putString("url", url);
        bundle.putParcelable("msg", message);
        bundle.putInt("shareType", shareType);
        bundle.putBundle("extra", extra);
        bundle.putBoolean("pictureShare", pictureShare);
        bundle.putInt("pictureType", pictureType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A line shown above the share targets.
     */
    public ShareDialog setShareTip(String shareTip) {
        this.shareTip = shareTip;
        return this;
    }

    /**
     * Read only when the view is built, so it must be called before show.
     */
    public void hideContact(boolean hide) {
        this.hideContact = hide;
    }

    /**
     * Shows the dialog under the fixed tag share.
     */
    public void show(FragmentManager manager) {
        show(manager, "share");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CoreBottomDialog);
        // The arguments are read without a null check, so the dialog must be created through
        // instance.
        Bundle args = getArguments();
        thumb = args.getString("thumb");
        title = args.getString("title");
        desc = args.getString("desc");
        url = args.getString("url");
        message = args.getParcelable("msg");
        shareType = args.getInt("shareType");
        extra = args.getBundle("extra");
        pictureShare = args.getBoolean("pictureShare");
        pictureType = args.getInt("pictureType");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.core_dialog_share, container, false);
        TextView tip = view.findViewById(R.id.core_share_tip);
        tip.setText(shareTip);
        // The tip line is hidden when the text is null or empty.
        tip.setVisibility(TextUtils.isEmpty(shareTip) ? View.GONE : View.VISIBLE);

        View contact = view.findViewById(R.id.core_share_contact);
        // Only a message can be sent to a contact.
        contact.setVisibility(hideContact || message == null ? View.GONE : View.VISIBLE);
        contact.setOnClickListener(v -> {
            // The contact screen receives the share type and the message to send.
            ContactShareActivity.start(getContext(), shareType, message);
            dismiss();
        });
        // Session sends to a single WeChat chat; Timeline, on the next line, posts to moments.
        view.findViewById(R.id.core_share_wechat).setOnClickListener(v -> shareToWeChat(SendMessageToWX.Req.WXSceneSession));
        view.findViewById(R.id.core_share_moments).setOnClickListener(v -> shareToWeChat(SendMessageToWX.Req.WXSceneTimeline));
        view.findViewById(R.id.core_share_copy).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The title becomes the clip label and the link is the copied text.
            clipboard.setPrimaryClip(ClipData.newPlainText(title, url));
            ToastUtils.showMessage("链接已复制");
            dismiss();
        });
        View picture = view.findViewById(R.id.core_share_picture);
        picture.setVisibility(pictureShare ? View.VISIBLE : View.GONE);
        picture.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), pictureType == 1 ? TeachCardShareActivity.class : GiveShareActivity.class);
            // The picture screen gets the extra bundle under data and the link under shareurl.
            intent.putExtra("data", extra);
            intent.putExtra("shareurl", url);
            startActivity(intent);
            dismiss();
        });
        view.findViewById(R.id.core_share_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog.toBottom(this);
    }

    /**
     * Sends the link as a WeChat web page card, with the thumbnail when it can be loaded.
     */
    private void shareToWeChat(final int scene) {
        // When WeChat is missing, a notice is shown and the dialog stays open.
        final IWXAPI api = MyApplication.getWexinApi();
        if (!api.isWXAppInstalled()) {
            ToastUtils.showMessage("您还未安装微信客户端");
            return;
        }
        // Glide is given the application context, so the load is not tied to this fragment, which
        // is dismissed on the next line.
        final Context context = getContext().getApplicationContext();
        dismiss();
        if (TextUtils.isEmpty(thumb)) {
            sendWebPage(api, scene, null);
            return;
        }
        // The link is sent in both outcomes: with the bitmap when it loads, without a thumbnail
        // when loading fails.
        Glide.with(context).asBitmap().load(thumb).into(new SimpleTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                sendWebPage(api, scene, resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                sendWebPage(api, scene, null);
            }
        });
    }

    private void sendWebPage(IWXAPI api, int scene, Bitmap thumbBitmap) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = desc;
        if (thumbBitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Scaled to exactly 120 by 120, without keeping the aspect ratio, then compressed as
            // JPEG at quality 80 for thumbData.
            Bitmap.createScaledBitmap(thumbBitmap, THUMB_SIZE, THUMB_SIZE, true)
                    .compress(Bitmap.CompressFormat.JPEG, 80, out);
            msg.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time makes each request's transaction text distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
