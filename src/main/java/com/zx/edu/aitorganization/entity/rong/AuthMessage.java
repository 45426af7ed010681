/*
 * Carries a title and content as a RongCloud IM message. encode turns the fields into a UTF-8 JSON
 * object and the byte constructor parses them back. writeToParcel and the Parcel constructor move
 * the fields between Android components. The tag flags mark the message as counted and persisted.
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
 * Authentication progress notice received from the server side: a title and a text.
 * Every field travels as a string under its own name.
 */
@MessageTag(value = "RC:SendAuthMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class AuthMessage extends MessageContent {

    private String title;
    private String content;

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null field is left out of the
            // JSON and decodes back to null.
            jsonObj.put("title", title);
            jsonObj.put("content", content);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            // Every Java runtime must support UTF-8, so this catch exists only for the checked
            // exception that the name-based getBytes overload declares.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keys that are absent leave their fields null.
     */
    public AuthMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        // Text that is not a JSON object lands in the catch below, which logs the error and leaves
        // both fields null.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // has is checked first so that an absent key leaves the field null rather than the
            // empty string optString returns.
            if (jsonObject.has("title"))
                title = jsonObject.optString("title");
            if (jsonObject.has("content"))
                content = jsonObject.optString("content");
        } catch (JSONException e) {
            Log.e("TAG", e.getMessage());
        }
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    public AuthMessage(Parcel in) {
        // Reads must follow writeToParcel's order, title then content; changing the order on one
        // side swaps the values.
        title = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
    }

    /**
     * Android rebuilds Parcelable objects through a public static field named CREATOR, which here
     * delegates to the Parcel constructor.
     */
    public static final Creator<AuthMessage> CREATOR = new Creator<AuthMessage>() {
        @Override
        public AuthMessage createFromParcel(Parcel source) {
            return new AuthMessage(source);
        }

        @Override
        public AuthMessage[] newArray(int size) {
            return new AuthMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, content);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }
}
