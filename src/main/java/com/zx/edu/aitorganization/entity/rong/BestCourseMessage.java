/*
 * Custom RongCloud IM message for a recommended course. It carries background and list cover
 * images, theme, pushed text, teacher name and course id. obtain builds an outgoing message,
 * encode turns it into UTF-8 JSON for sending, and the byte[] constructor parses that JSON back
 * when it arrives. The Parcel constructor and writeToParcel move the same six fields across
 * process boundaries and must keep one shared field order.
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
 * Sender and receiver identify this type by the tag string, so both must register the same value;
 * the flags mark the message as stored and counted toward unread totals.
 */
@MessageTag(value = "RC:SendBestCourseMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class BestCourseMessage extends MessageContent {

    /**
     * Because this constructor is protected, code outside the package and subclasses gets
     * instances from obtain or from the two decoding constructors.
     */
    protected  BestCourseMessage() {

    }

    /**
     * Each argument goes into the field of the same name, and any of them may be null.
     */
    public static BestCourseMessage obtain(String background, String theme, String cover_img, String detail, String name,String courseId) {
        BestCourseMessage model = new BestCourseMessage();
        model.setBackground(background);
        model.setTheme(theme);
        model.setCover_img(cover_img);
        model.setDetail(detail);
        model.setName(name);
        model.setCourseId(courseId);
        return model;
    }

    /**
     * Builds a JSON object holding all six fields. org.json's put removes a key whose value is
     * null, so unset fields are left out. A failed put is only logged, and an encoding failure
     * returns null.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("background", background);
            jsonObj.put("theme", theme);
            jsonObj.put("cover_img", cover_img);
            jsonObj.put("detail", detail);
            jsonObj.put("name", name);
            jsonObj.put("courseId", courseId);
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
     * Reverses encode. A key missing from the JSON leaves its field null, and a parse error is
     * logged while keeping any fields already read.
     */
    public BestCourseMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("background"))
                background = jsonObject.optString("background");
            if (jsonObject.has("theme"))
                theme = jsonObject.optString("theme");
            if (jsonObject.has("cover_img"))
                cover_img = jsonObject.optString("cover_img");
            if (jsonObject.has("detail"))
                detail = jsonObject.optString("detail");
            if (jsonObject.has("name"))
                name = jsonObject.optString("name");
            if (jsonObject.has("courseId"))
                courseId= jsonObject.optString("courseId");
        } catch (JSONException e) {
            Log.e("TAG", e.getMessage());
        }

    }

    /**
     * Reads fields in the order writeToParcel writes them: background, theme, cover_img, detail,
     * name, courseId. Changing the order on either side mixes up the fields.
     */
    public BestCourseMessage(Parcel in) {

        background = ParcelUtils.readFromParcel(in);
        theme = ParcelUtils.readFromParcel(in);
        cover_img = ParcelUtils.readFromParcel(in);
        detail = ParcelUtils.readFromParcel(in);
        name = ParcelUtils.readFromParcel(in);
        courseId=ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, background);
        ParcelUtils.writeToParcel(dest, theme);
        ParcelUtils.writeToParcel(dest, cover_img);
        ParcelUtils.writeToParcel(dest, detail);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, courseId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable uses this factory to rebuild instances through the Parcel constructor, and
     * newArray gives typed arrays of the requested size.
     */
    public static final Creator<BestCourseMessage> CREATOR = new Creator<BestCourseMessage>() {
        @Override
        public BestCourseMessage createFromParcel(Parcel source) {
            return new BestCourseMessage(source);
        }

        @Override
        public BestCourseMessage[] newArray(int size) {
            return new BestCourseMessage[size];
        }
    };

    private String background;          // 背景封面
    private String theme;		        //课程主题
    private String cover_img;		    // 列表封面
    private String detail;		        // 推送的消息
    private String name;		        // 老师名字
    private String courseId;		        // 课程ID

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
