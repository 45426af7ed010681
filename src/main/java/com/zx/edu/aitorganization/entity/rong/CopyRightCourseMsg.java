package com.zx.edu.aitorganization.entity.rong;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receivers match on this tag, so both ends must register it the same way; the flags make the
 * message stored and counted as unread.
 */
@MessageTag(value = "RC:SendCopyRightMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CopyRightCourseMsg extends MessageContent {


    /**
     * The JSON key for this field is "Id", with a capital I, in both encode and decode.
     */
    private String Id;
    private String faceImg;
    private String title;
    private String detail;

    public CopyRightCourseMsg() {

    }

    /**
     * The id is turned into text with toString, so a null id throws NullPointerException here.
     */
    public static CopyRightCourseMsg obtain(Integer id, String fImg, String title, String detail) {
        CopyRightCourseMsg copyRightCourseMsg = new CopyRightCourseMsg();
        copyRightCourseMsg.setId(id.toString());
        copyRightCourseMsg.setFaceImg(fImg);
        copyRightCourseMsg.setTitle(title);
        copyRightCourseMsg.setDetail(detail);
        return copyRightCourseMsg;
    }

    /**
     * Id and title are read with getString, and faceImg and detail with optString. Each is read
     * only when its key exists, so a missing key leaves its field null. Parse errors are logged,
     * not thrown.
     */
    public CopyRightCourseMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("Id"))
                Id = jsonObject.getString("Id");
            if (jsonObject.has("title"))
                title = jsonObject.getString("title");
            if (jsonObject.has("faceImg"))
                faceImg = jsonObject.optString("faceImg");
            if (jsonObject.has("detail"))
                detail = jsonObject.optString("detail");
        } catch (JSONException e) {
            Log.e("TAG", e.getMessage());
        }

    }

    /**
     * put removes keys with null values, so only fields that are set reach the JSON. If encoding
     * fails, null is returned.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("Id", Id);
            jsonObj.put("faceImg", faceImg);
            jsonObj.put("title", title);
            jsonObj.put("detail", detail);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The order here must match writeToParcel: Id, faceImg, title, detail.
     */
    public CopyRightCourseMsg(Parcel in) {

        Id = ParcelUtils.readFromParcel(in);
        faceImg = ParcelUtils.readFromParcel(in);
        title = ParcelUtils.readFromParcel(in);
        detail = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, Id);
        ParcelUtils.writeToParcel(dest, faceImg);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, detail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable uses this factory to rebuild instances through the Parcel constructor.
     */
    public static final Creator<CopyRightCourseMsg> CREATOR = new Creator<CopyRightCourseMsg>() {
        @Override
        public CopyRightCourseMsg createFromParcel(Parcel source) {
            return new CopyRightCourseMsg(source);
        }

        @Override
        public CopyRightCourseMsg[] newArray(int size) {
            return new CopyRightCourseMsg[size];
        }
    };

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public void setFaceImg(String faceImg) {
        this.faceImg = faceImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
