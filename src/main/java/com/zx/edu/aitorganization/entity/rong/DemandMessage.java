/*
 * Custom RongCloud IM message that describes a demand through nine string fields: content, extra,
 * name, time, address, detail, demand id, operation type and status id. obtain fills every field
 * for sending. encode writes the fields as UTF-8 JSON under keys named after the fields, and the
 * byte[] constructor restores them when the message arrives. The Parcel constructor and
 * writeToParcel copy the same nine fields in one fixed order so the message survives Android
 * process boundaries.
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
 * The tag string identifies this message type on both ends and must be registered the same way on
 * each; the flags make the message stored and counted toward unread totals.
 */
@MessageTag(value = "RC:SendDemandMsg",flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class DemandMessage extends MessageContent {

    public DemandMessage() {

    }

    /**
     * Each argument maps by name to one field, and the order of the setter calls does not change
     * the result. Any argument may be null; the encoded JSON then leaves out that key.
     */
    public static DemandMessage obtain(String content, String extra, String name, String address, String detail, String time,
                                       String demandId,String operateType,String statusId) {
        DemandMessage demandMessageModel = new DemandMessage();
        demandMessageModel.setContent(content);
        demandMessageModel.setExtra(extra);
        demandMessageModel.setName(name);
        demandMessageModel.setTime(time);
        demandMessageModel.setAddress(address);
        demandMessageModel.setDetail(detail);
        demandMessageModel.setDemandId(demandId);
        demandMessageModel.setOperateType(operateType);
        demandMessageModel.setStatusId(statusId);
        return demandMessageModel;
    }






    /**
     * Every field is a plain string, including the ids and the status, so numeric values travel as
     * text.
     */
    private String content;
    private String extra;
    private String name;
    private String time;
    private String address;
    private String detail;
    private String demandId;
    private String operateType;
    private String statusId;

    /**
     * Writes all nine keys under the field names. A null field drops its key, because org.json's
     * put removes mappings for null. JSON errors are logged, and an encoding failure returns null.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", content);
            jsonObj.put("extra", extra);
            jsonObj.put("name", name);
            jsonObj.put("address", address);
            jsonObj.put("detail", detail);
            jsonObj.put("time", time);
            jsonObj.put("demandId", demandId);
            jsonObj.put("operateType", operateType);
            jsonObj.put("statusId", statusId);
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
     * Each key is read only when it is present, so a payload without, for example, statusId leaves
     * that field null instead of failing. A malformed payload is logged and every field stays
     * unset.
     */
    public DemandMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content"))
                content = jsonObject.optString("content");
            if (jsonObject.has("extra"))
                extra = jsonObject.optString("extra");
            if (jsonObject.has("name"))
                name = jsonObject.optString("name");
            if (jsonObject.has("address"))
                address = jsonObject.optString("address");
            if (jsonObject.has("detail"))
                detail = jsonObject.optString("detail");
            if (jsonObject.has("time"))
                time = jsonObject.optString("time");
            if (jsonObject.has("demandId"))
                demandId = jsonObject.optString("demandId");
            if (jsonObject.has("operateType"))
                operateType = jsonObject.optString("operateType");
            if (jsonObject.has("statusId"))
                statusId = jsonObject.optString("statusId");
        } catch (JSONException e) {
            Log.e("TAG", e.getMessage());
        }

    }

    /**
     * Reads content, extra, name, address, detail, time, demandId, operateType and statusId, in
     * the exact order writeToParcel writes them. A new field must be added at the same position on
     * both sides.
     */
    public DemandMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
        name = ParcelUtils.readFromParcel(in);
        address = ParcelUtils.readFromParcel(in);
        detail = ParcelUtils.readFromParcel(in);
        time = ParcelUtils.readFromParcel(in);
        demandId = ParcelUtils.readFromParcel(in);
        operateType = ParcelUtils.readFromParcel(in);
        statusId = ParcelUtils.readFromParcel(in);
    }

    /**
     * Parcelable factory; createFromParcel hands the parcel to the Parcel constructor, and
     * newArray gives typed arrays of the requested size.
     */
    public static final Creator<DemandMessage> CREATOR = new Creator<DemandMessage>() {
        @Override
        public DemandMessage createFromParcel(Parcel source) {
            return new DemandMessage(source);
        }

        @Override
        public DemandMessage[] newArray(int size) {
            return new DemandMessage[size];
        }
    };

    /**
     * This order must stay in step with the Parcel constructor, because fields are read back by
     * position and not by name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, address);
        ParcelUtils.writeToParcel(dest, detail);
        ParcelUtils.writeToParcel(dest, time);
        ParcelUtils.writeToParcel(dest, demandId);
        ParcelUtils.writeToParcel(dest, operateType);
        ParcelUtils.writeToParcel(dest, statusId);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    /**
     * No file descriptors are held in the parcelled data, so this returns zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
