/*
 * Holds one text field, content, as a RongCloud chat message that can be decoded from JSON bytes
 * or a Parcel and encoded back to JSON. There is no obtain, setter or no-argument constructor, so
 * content is set only by the byte[] or Parcel constructor. Readers use getContent.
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
 * Prompt to publish a demand, received from the server side; only its text is shown.
 * Every field travels as a string under its own name.
 */
@MessageTag(value = "RC:SendNeedMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class NeedMessage extends MessageContent {

    /**
     * Stays null when the JSON has no content key or cannot be parsed.
     */
    private String content;

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A null content removes the key, so encode then yields the bytes of {}.
            jsonObj.put("content", content);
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
     * Keys that are absent leave their fields null.
     */
    public NeedMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            // A parse failure is only logged, so a malformed body produces a message whose content
            // is null.
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content"))
                content = jsonObject.optString("content");
        } catch (JSONException e) {
            Log.e("TAG", e.getMessage());
        }
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    public NeedMessage(Parcel in) {
        // This single read matches the single write in writeToParcel.
        content = ParcelUtils.readFromParcel(in);
    }

    public static final Creator<NeedMessage> CREATOR = new Creator<NeedMessage>() {
        @Override
        public NeedMessage createFromParcel(Parcel source) {
            return new NeedMessage(source);
        }

        @Override
        public NeedMessage[] newArray(int size) {
            return new NeedMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
