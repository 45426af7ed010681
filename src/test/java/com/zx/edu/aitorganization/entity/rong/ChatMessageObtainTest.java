/*
 * Builds three card types with their obtain factories and sends each through encode and the byte[]
 * constructor. It then checks that the numeric id parses back and that the other fields survive
 * unchanged.
 */
package com.zx.edu.aitorganization.entity.rong;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The cards built by the share screens carry their numeric ids as text, which the providers parse
 * back with Integer.parseInt when the card is tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatMessageObtainTest {

    @Test
    public void liveCardKeepsItsIdThroughTheWire() {
        // The live id goes in as the int 42 and must come out as text that Integer.parseInt turns
        // back into 42.
        LiveCourseMessage sent = LiveCourseMessage.obtain(42, "cover.png", "Live", "17", "直播回顾");
        LiveCourseMessage received = new LiveCourseMessage(sent.encode());
        assertEquals(42, Integer.parseInt(received.getLiveId()));
        assertEquals("17", received.getCount());
        assertEquals("直播回顾", received.getStatus());
    }

    @Test
    public void videoCardKeepsItsIdAndTeacher() {
        VideoCourseMessage sent = VideoCourseMessage.obtain(9, "c.png", "Course", "Li", "Prof", "12");
        VideoCourseMessage received = new VideoCourseMessage(sent.encode());
        assertEquals(9, Integer.parseInt(received.getVideoId()));
        assertEquals("Li", received.getTeacher_name());
        assertEquals("Prof", received.getTeacher_title());
    }

    @Test
    public void teacherCardKeepsItsFields() {
        // The detail value contains a pipe and the address is Chinese text; both must come back
        // exactly as sent.
        IntroMessage sent = IntroMessage.obtain("sig", "head.png", "IT | Java", "800", "Wang", "成都", "5");
        IntroMessage received = new IntroMessage(sent.encode());
        assertEquals(5, Integer.parseInt(received.getTeacherId()));
        assertEquals("IT | Java", received.getDetail());
        assertEquals("800", received.getSalary());
        assertEquals("成都", received.getAddress());
    }
}
