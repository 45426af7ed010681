/*
 * Converts images to and from Base64 text. bitmapToBase64 compresses a Bitmap to JPEG at quality
 * 100 and adds a data-URI header. base64ToBitmap decodes Base64 text back into a Bitmap.
 * readStream Base64-encodes a file's raw bytes with no header. The only thing the methods share is
 * the header constant.
 */
package com.zx.edu.aitorganization.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Bitmap转换为base64帮助类
 */
public class BitmapToBase64 {

  /**
   * Only bitmapToBase64 adds this prefix. base64ToBitmap decodes its input as plain Base64 and
   * does not strip it.
   */
  private static final String encode = "data:image/jpeg;base64,";


  /**
   * bitmap转为base64
   */
  public static String bitmapToBase64(Bitmap bitmap) {

    // Stays null when bitmap is null or an IOException occurs, so callers get null in those cases.
    String result = null;
    ByteArrayOutputStream baos = null;
    try {
      if (bitmap != null) {
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        baos.flush();
        baos.close();

        // toByteArray still works after close, because closing a ByteArrayOutputStream has no
        // effect.
        byte[] bitmapBytes = baos.toByteArray();
        // Base64.DEFAULT wraps the output with line breaks.
        result = encode + Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        if (baos != null) {
          baos.flush();
          baos.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  /**
   * base64转为bitmap
   */
  public static Bitmap base64ToBitmap(String base64Data) {
    byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
    // decodeByteArray returns null when the bytes are not a decodable image.
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
  }

  public static String readStream(String path) throws Exception {
    File file = new File(path);
    FileInputStream inputStream = new FileInputStream(file);
    byte[] buffer = new byte[1024];
    int len = 0;
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    // read returns -1 at end of file, and only the len bytes filled in each 1024-byte chunk are
    // copied.
    while ((len = inputStream.read(buffer)) != -1) {
      bos.write(buffer, 0, len);
    }
    byte[] data = bos.toByteArray();
    String pic = new String(Base64.encode(data, Base64.DEFAULT));
    bos.close();
    inputStream.close();
    return pic;
  }
}
