/*
 * Packs six string fields into a RongCloud chat message. obtain builds one from an int id and
 * strings. encode and the byte[] constructor convert it to and from UTF-8 JSON, and writeToParcel
 * with the Parcel constructor (reached through CREATOR) moves it across Android components. Keys
 * equal field names, including the underscore spellings, and the Parcel read order must mirror the
 * write order.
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
 * Video course card sent into a chat: cover, title, teacher name and title, lesson count and the video id the card opens.
 * Every field travels as a string under its own name.
 */
@MessageTag(value = "RC:SendVideoCourseMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class VideoCourseMessage extends MessageContent {

    /**
     * Every field starts null. Callers outside the package use obtain or one of the decoding
     * constructors.
     */
    protected VideoCourseMessage() {

    }

    /**
     * Arguments are stored in the order given; numeric ids are kept as strings.
     */
    public static VideoCourseMessage obtain(int videoId, String faceImg, String title, String teacher_name, String teacher_title, String count) {
        VideoCourseMessage message = new VideoCourseMessage();
        // The int id is kept as decimal text, so 7 becomes "7" both in JSON and from getVideoId.
        message.setVideoId(String.valueOf(videoId));
        message.setFaceImg(faceImg);
        message.setTitle(title);
        message.setTeacher_name(teacher_name);
        message.setTeacher_title(teacher_title);
        message.setCount(count);
        return message;
    }

    /**
     * These are nullable strings. Any left null is omitted from the encoded JSON and therefore
     * also null after decoding.
     */
    private String videoId;
    private String faceImg;
    private String title;
    private String teacher_name;
    private String teacher_title;
    private String count;

    @Override
    public byte[] encode() {
        // Android's JSONObject.put removes the key when the value is null, so only set fields
        // appear.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("videoId", videoId);
            jsonObj.put("faceImg", faceImg);
            jsonObj.put("title", title);
            jsonObj.put("teacher_name", teacher_name);
            jsonObj.put("teacher_title", teacher_title);
            jsonObj.put("count", count);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            // The bytes are UTF-8, the same charset the byte[] constructor uses to decode.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keys that are absent leave their fields null.
     */
    public VideoCourseMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            // Unparseable text is caught below and logged, leaving all six fields null.
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString renders numbers as text, so {"videoId": 7} gives "7" and {"count": 12}
            // gives "12".
            if (jsonObject.has("videoId"))
                videoId = jsonObject.optString("videoId");
            if (jsonObject.has("faceImg"))
                faceImg = jsonObject.optString("faceImg");
            if (jsonObject.has("title"))
                title = jsonObject.optString("title");
            // The keys are teacher_name and teacher_title with underscores. A sender using any
            // other spelling leaves these fields null.
            if (jsonObject.has("teacher_name"))
                teacher_name = jsonObject.optString("teacher_name");
            if (jsonObject.has("teacher_title"))
                teacher_title = jsonObject.optString("teacher_title");
            if (jsonObject.has("count"))
                count = jsonObject.optString("count");
        } catch (JSONException e) {
            Log.e("TAG", e.getMessage());
        }
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    public VideoCourseMessage(Parcel in) {
        // There are six reads in the writeToParcel order. Inserting a field means adding it at the
        // same position in both methods.
        videoId = ParcelUtils.readFromParcel(in);
        faceImg = ParcelUtils.readFromParcel(in);
        title = ParcelUtils.readFromParcel(in);
        teacher_name = ParcelUtils.readFromParcel(in);
        teacher_title = ParcelUtils.readFromParcel(in);
        count = ParcelUtils.readFromParcel(in);
    }

    /**
     * Android resolves this public static CREATOR field when unparcelling, and it delegates to the
     * Parcel constructor.
     */
    public static final Creator<VideoCourseMessage> CREATOR = new Creator<VideoCourseMessage>() {
        @Override
        public VideoCourseMessage createFromParcel(Parcel source) {
            return new VideoCourseMessage(source);
        }

        @Override
        public VideoCourseMessage[] newArray(int size) {
            return new VideoCourseMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, videoId);
        ParcelUtils.writeToParcel(dest, faceImg);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, teacher_name);
        ParcelUtils.writeToParcel(dest, teacher_title);
        ParcelUtils.writeToParcel(dest, count);
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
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

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_title() {
        return teacher_title;
    }

    public void setTeacher_title(String teacher_title) {
        this.teacher_title = teacher_title;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the result is 0.
        return 0;
    }
}
