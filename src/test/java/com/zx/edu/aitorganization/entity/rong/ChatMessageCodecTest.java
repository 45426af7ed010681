/*
 * Runs the same two round trips for each chat message class listed in messages(). Each class is
 * loaded by its simple name, and its fields are reached only through reflection: a no-argument
 * getter built from each JSON key, the byte[] constructor, encode, writeToParcel and the public
 * CREATOR. One test decodes JSON bytes, encodes and decodes again, then compares every field. The
 * other copies a message through a Parcel and checks that a field left unset stays null.
 */
package com.zx.edu.aitorganization.entity.rong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.MessageContent;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every chat card the app registers must come back unchanged from the bytes it sends (encode and
 * the byte[] constructor) and from a Parcel (how the chat UI hands messages around).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatMessageCodecTest {

    /**
     * Each row is a class name under entity.rong and the JSON keys that class reads; {0} makes the
     * class name the test's display name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> messages() {
        return Arrays.asList(new Object[][]{
                {"IntroMessage", new String[]{"signature", "headimgurl", "detail", "salary", "name", "address", "teacherId"}},
                {"LiveCourseMessage", new String[]{"liveId", "faceImg", "title", "count", "status"}},
                {"VideoCourseMessage", new String[]{"videoId", "faceImg", "title", "teacher_name", "teacher_title", "count"}},
                {"NeedMessage", new String[]{"content"}},
                {"AuthMessage", new String[]{"title", "content"}},
                {"ProgramMessage", new String[]{"title", "name", "type", "status", "time", "content", "statusId"}},
                {"BestCourseMessage", new String[]{"background", "theme", "cover_img", "detail", "name", "courseId"}},
                {"CopyRightCourseMsg", new String[]{"Id", "faceImg", "title", "detail"}},
                {"DemandMessage", new String[]{"content", "extra", "name", "address", "detail", "time", "demandId", "operateType", "statusId"}},
        });
    }

    private final Class<?> type;
    private final String[] keys;

    public ChatMessageCodecTest(String name, String[] keys) throws ClassNotFoundException {
        // The name is resolved inside the entity.rong package; a name that does not resolve throws
        // ClassNotFoundException and the test fails.
        this.type = Class.forName("com.zx.edu.aitorganization.entity.rong." + name);
        this.keys = keys;
    }

    @Test
    public void survivesEncodeAndDecode() throws Exception {
        JSONObject json = new JSONObject();
        for (int i = 0; i < keys.length; i++) {
            // Values carry Chinese text so the bytes are real multi-byte UTF-8; for example, key 2
            // gets "v2 中文".
            json.put(keys[i], "v" + i + " 中文");
        }
        MessageContent first = (MessageContent) type.getConstructor(byte[].class)
                .newInstance((Object) json.toString().getBytes(StandardCharsets.UTF_8));
        // Feeding first.encode() back into the constructor checks that encode writes the same keys
        // the constructor reads.
        MessageContent second = (MessageContent) type.getConstructor(byte[].class)
                .newInstance((Object) first.encode());
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], "v" + i + " 中文", getter(keys[i]).invoke(second));
        }
    }

    @Test
    public void survivesParcel() throws Exception {
        JSONObject json = new JSONObject();
        // Stops one short of the last key, so that field is missing from the JSON.
        for (int i = 0; i < keys.length - 1; i++) {
            json.put(keys[i], "p" + i);
        }
        // The last field stays unset and must come back as null, not as "null".
        MessageContent message = (MessageContent) type.getConstructor(byte[].class)
                .newInstance((Object) json.toString().getBytes(StandardCharsets.UTF_8));
        Parcel parcel = Parcel.obtain();
        message.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start before reading; without this, CREATOR would read from
        // the end of the written data.
        parcel.setDataPosition(0);
        Parcelable.Creator<?> creator = (Parcelable.Creator<?>) type.getField("CREATOR").get(null);
        Object copy = creator.createFromParcel(parcel);
        parcel.recycle();
        for (int i = 0; i < keys.length - 1; i++) {
            assertEquals(keys[i], "p" + i, getter(keys[i]).invoke(copy));
        }
        assertNull(getter(keys[keys.length - 1]).invoke(copy));
    }

    private Method getter(String key) throws NoSuchMethodException {
        // Upper-cases only the first character and keeps the rest as written: teacher_name gives
        // getTeacher_name, and Id gives getId.
        return type.getMethod("get" + Character.toUpperCase(key.charAt(0)) + key.substring(1));
    }
}
