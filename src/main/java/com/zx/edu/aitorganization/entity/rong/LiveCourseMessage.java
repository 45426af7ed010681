/*
 * Wraps five string fields as a RongCloud chat message and moves them between JSON bytes (encode
 * and the byte[] constructor) and a Parcel (writeToParcel, the Parcel constructor and CREATOR).
 * obtain is the way to build one in code: it takes the id as an int and stores every value through
 * the setters. The JSON keys equal the field names, and both Parcel methods must keep the same
 * field order.
 */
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
 * Live room card sent into a chat: cover, title, viewer count, state label and the live id the card opens.
 * Every field travels as a string under its own name.
 */
@MessageTag(value = "RC:SendLiveCourseMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class LiveCourseMessage extends MessageContent {

    protected LiveCourseMessage() {

    }

    /**
     * Arguments are stored in the order given; numeric ids are kept as strings.
     */
    public static LiveCourseMessage obtain(int liveId, String faceImg, String title, String count, String status) {
        LiveCourseMessage message = new LiveCourseMessage();
        // The int id is stored as its decimal text, so 42 becomes "42". It then travels in JSON as
        // a string, and getLiveId returns a String.
        message.setLiveId(String.valueOf(liveId));
        message.setFaceImg(faceImg);
        message.setTitle(title);
        message.setCount(count);
        message.setStatus(status);
        return message;
    }

    private String liveId;
    private String faceImg;
    private String title;
    private String count;
    private String status;

    @Override
    public byte[] encode() {
        // JSONObject.put drops a key whose value is null, so the JSON holds only the fields that
        // were set.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("liveId", liveId);
            jsonObj.put("faceImg", faceImg);
            jsonObj.put("title", title);
            jsonObj.put("count", count);
            jsonObj.put("status", status);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            // The bytes are UTF-8, matching the charset the byte[] constructor decodes with.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keys that are absent leave their fields null.
     */
    public LiveCourseMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            // Malformed JSON is caught below and only logged, which leaves all five fields null.
            JSONObject jsonObject = new JSONObject(jsonStr);
            // For a present key the field is set through optString, which renders numbers as text,
            // so {"count": 120} gives "120".
            if (jsonObject.has("liveId"))
                liveId = jsonObject.optString("liveId");
            if (jsonObject.has("faceImg"))
                faceImg = jsonObject.optString("faceImg");
            if (jsonObject.has("title"))
                title = jsonObject.optString("title");
            if (jsonObject.has("count"))
                count = jsonObject.optString("count");
            if (jsonObject.has("status"))
                status = jsonObject.optString("status");
        } catch (JSONException e) {
            Log.e("TAG", e.getMessage());
        }
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    public LiveCourseMessage(Parcel in) {
        // Reads the five fields in the same order writeToParcel writes them, so any reordering
        // must be made on both sides.
        liveId = ParcelUtils.readFromParcel(in);
        faceImg = ParcelUtils.readFromParcel(in);
        title = ParcelUtils.readFromParcel(in);
        count = ParcelUtils.readFromParcel(in);
        status = ParcelUtils.readFromParcel(in);
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, and it delegates to the
     * Parcel constructor.
     */
    public static final Creator<LiveCourseMessage> CREATOR = new Creator<LiveCourseMessage>() {
        @Override
        public LiveCourseMessage createFromParcel(Parcel source) {
            return new LiveCourseMessage(source);
        }

        @Override
        public LiveCourseMessage[] newArray(int size) {
            return new LiveCourseMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, liveId);
        ParcelUtils.writeToParcel(dest, faceImg);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, count);
        ParcelUtils.writeToParcel(dest, status);
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
