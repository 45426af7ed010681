/*
 * Collects named image request bodies into a map of part name to body, for use as a multipart
 * upload where each entry becomes one part.
 */
package com.example.easylibrary.utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MultiFileMap {

    Map<String, RequestBody> photos = new HashMap<>();

    public void addFile(String key, String path) {
        RequestBody fileBody = getFileBody(path);// 这里装填所需要的map集合
        // A repeated key replaces the earlier body, so each key keeps only its last file.
        photos.put(key, fileBody);
    }

    public static RequestBody getFileBody(String path) {
        File file = new File(path);
        return RequestBody.create(MediaType.parse("image/*"), file);
    }


    public Map<String, RequestBody> getPhotos() {
        return photos;
    }

    public void setPhotos(Map<String, RequestBody> photos) {
        this.photos = photos;
    }
}
