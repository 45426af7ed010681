/*
 * Carries seven string fields as a RongCloud chat message and converts them between three forms:
 * JSON bytes through encode and the byte[] constructor, a Parcel through writeToParcel and the
 * Parcel constructor behind CREATOR, and plain getters and setters. obtain fills a fresh instance
 * through the setters. The JSON keys match the field names exactly, and the Parcel side depends on
 * reading fields in the order they are written. Adding a field therefore means changing encode,
 * the byte[] constructor, writeToParcel and the Parcel constructor together.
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
 * Teacher card sent into a chat: avatar, name, signature, speciality, salary, city and the teacher id the card opens.
 * Every field travels as a string under its own name.
 */
@MessageTag(value = "RC:SendIntroMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class IntroMessage extends MessageContent {

    /**
     * Leaves every field null. Code outside the package and subclasses gets instances from obtain
     * or from the two decoding constructors.
     */
    protected IntroMessage() {

    }

    /**
     * Arguments are stored in the order given; numeric ids are kept as strings.
     */
    public static IntroMessage obtain(String signature, String headimgurl, String detail, String salary, String name, String address, String teacherId) {
        IntroMessage message = new IntroMessage();
        message.setSignature(signature);
        message.setHeadimgurl(headimgurl);
        message.setDetail(detail);
        message.setSalary(salary);
        message.setName(name);
        message.setAddress(address);
        message.setTeacherId(teacherId);
        return message;
    }

    /**
     * All seven fields are nullable strings, and a null one is left out of the JSON that encode
     * builds.
     */
    private String signature;
    private String headimgurl;
    private String detail;
    private String salary;
    private String name;
    private String address;
    private String teacherId;

    @Override
    public byte[] encode() {
        // Android's JSONObject.put removes the key when the value is null. An unset field
        // therefore produces no key, and the byte[] constructor on the other end leaves it null
        // again.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("signature", signature);
            jsonObj.put("headimgurl", headimgurl);
            jsonObj.put("detail", detail);
            jsonObj.put("salary", salary);
            jsonObj.put("name", name);
            jsonObj.put("address", address);
            jsonObj.put("teacherId", teacherId);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            // The text is sent as UTF-8, and the byte[] constructor decodes with the same charset,
            // so non-ASCII names and signatures come back unchanged.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keys that are absent leave their fields null.
     */
    public IntroMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            // Text that is not valid JSON ends in the catch below. The error is logged, every
            // field stays null, and the constructor does not throw.
            JSONObject jsonObject = new JSONObject(jsonStr);
            // has() only tests that the key is present. optString then renders non-string values
            // as text, so {"teacherId": 15} yields "15".
            if (jsonObject.has("signature"))
                signature = jsonObject.optString("signature");
            if (jsonObject.has("headimgurl"))
                headimgurl = jsonObject.optString("headimgurl");
            if (jsonObject.has("detail"))
                detail = jsonObject.optString("detail");
            if (jsonObject.has("salary"))
                salary = jsonObject.optString("salary");
            if (jsonObject.has("name"))
                name = jsonObject.optString("name");
            if (jsonObject.has("address"))
                address = jsonObject.optString("address");
            if (jsonObject.has("teacherId"))
                teacherId = jsonObject.optString("teacherId");
        } catch (JSONException e) {
            Log.e("TAG", e.getMessage());
        }
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    public IntroMessage(Parcel in) {
        // There are seven reads, one per field, in exactly the writeToParcel order. Swapping two
        // lines would silently put, for example, the name into salary.
        signature = ParcelUtils.readFromParcel(in);
        headimgurl = ParcelUtils.readFromParcel(in);
        detail = ParcelUtils.readFromParcel(in);
        salary = ParcelUtils.readFromParcel(in);
        name = ParcelUtils.readFromParcel(in);
        address = ParcelUtils.readFromParcel(in);
        teacherId = ParcelUtils.readFromParcel(in);
    }

    /**
     * Android needs this public static field named CREATOR to rebuild the message from a Parcel,
     * and it delegates to the Parcel constructor.
     */
    public static final Creator<IntroMessage> CREATOR = new Creator<IntroMessage>() {
        @Override
        public IntroMessage createFromParcel(Parcel source) {
            return new IntroMessage(source);
        }

        @Override
        public IntroMessage[] newArray(int size) {
            return new IntroMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor. The flags argument is not
        // used.
        ParcelUtils.writeToParcel(dest, signature);
        ParcelUtils.writeToParcel(dest, headimgurl);
        ParcelUtils.writeToParcel(dest, detail);
        ParcelUtils.writeToParcel(dest, salary);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, address);
        ParcelUtils.writeToParcel(dest, teacherId);
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    @Override
    public int describeContents() {
        // Nothing written is a file descriptor, so no content flags are reported.
        return 0;
    }
}
