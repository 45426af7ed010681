/*
 * Read-only RongCloud chat message with seven string fields, exposed only through getters. There
 * is no setter, factory or no-argument constructor, so every value comes from the byte[]
 * constructor (JSON) or the Parcel constructor. encode writes the same seven keys back, and
 * writeToParcel writes the same seven fields in the order the Parcel constructor reads them.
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
 * Project or demand progress notice received from the server side. type is "1" (demand) or "2" (project),
 * statusId the demand state "1".."4", status the progress state ("2" shows the progress type).
 * Every field travels as a string under its own name.
 */
@MessageTag(value = "RC:SendProgramMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ProgramMessage extends MessageContent {

    /**
     * Each field keeps whatever text the JSON carried. No meaning or range check is attached to
     * type, status or statusId, so callers comparing them against values must expect null or
     * unexpected text.
     */
    private String title;
    private String name;
    private String type;
    private String status;
    private String time;
    private String content;
    private String statusId;

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // JSONObject.put removes a key whose value is null, so fields never decoded are absent
            // from the output.
            jsonObj.put("title", title);
            jsonObj.put("name", name);
            jsonObj.put("type", type);
            jsonObj.put("status", status);
            jsonObj.put("time", time);
            jsonObj.put("content", content);
            jsonObj.put("statusId", statusId);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            // UTF-8 matches the charset the byte[] constructor decodes with.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keys that are absent leave their fields null.
     */
    public ProgramMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            // Invalid JSON is caught and logged, leaving all seven fields null.
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString converts non-string values, so {"type": 2} still yields "2" and compares
            // equal to the string "2".
            if (jsonObject.has("title"))
                title = jsonObject.optString("title");
            if (jsonObject.has("name"))
                name = jsonObject.optString("name");
            if (jsonObject.has("type"))
                type = jsonObject.optString("type");
            if (jsonObject.has("status"))
                status = jsonObject.optString("status");
            if (jsonObject.has("time"))
                time = jsonObject.optString("time");
            if (jsonObject.has("content"))
                content = jsonObject.optString("content");
            if (jsonObject.has("statusId"))
                statusId = jsonObject.optString("statusId");
        } catch (JSONException e) {
            Log.e("TAG", e.getMessage());
        }
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    public ProgramMessage(Parcel in) {
        // The seven reads must follow writeToParcel's order exactly: title, name, type, status,
        // time, content, statusId.
        title = ParcelUtils.readFromParcel(in);
        name = ParcelUtils.readFromParcel(in);
        type = ParcelUtils.readFromParcel(in);
        status = ParcelUtils.readFromParcel(in);
        time = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        statusId = ParcelUtils.readFromParcel(in);
    }

    /**
     * This is the Parcelable hook Android looks up by the name CREATOR, and it delegates to the
     * Parcel constructor.
     */
    public static final Creator<ProgramMessage> CREATOR = new Creator<ProgramMessage>() {
        @Override
        public ProgramMessage createFromParcel(Parcel source) {
            return new ProgramMessage(source);
        }

        @Override
        public ProgramMessage[] newArray(int size) {
            return new ProgramMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, status);
        ParcelUtils.writeToParcel(dest, time);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, statusId);
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getStatusId() {
        return statusId;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
