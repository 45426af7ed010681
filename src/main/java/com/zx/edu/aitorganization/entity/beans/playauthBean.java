/*
 * Holds a play-authorization result: a request id, a play auth string and the video's metadata in
 * a nested bean. Fields have capitalized names, and each has a plain getter and setter.
 */
package com.zx.edu.aitorganization.entity.beans;

public class playauthBean {

    private String RequestId;
    private VideoMetaBean VideoMeta;
    private String PlayAuth;

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        // The parameter starts in lowercase, so the bare name RequestId refers to the field and
        // needs no this.
        RequestId = requestId;
    }

    public VideoMetaBean getVideoMeta() {
        return VideoMeta;
    }

    public void setVideoMeta(VideoMetaBean videoMeta) {
        VideoMeta = videoMeta;
    }

    public String getPlayAuth() {
        return PlayAuth;
    }

    public void setPlayAuth(String playAuth) {
        PlayAuth = playAuth;
    }

    /**
     * Static nested class, so it can be built without a playauthBean instance. It carries the
     * cover URL, status, video id, title and duration.
     */
    public static class VideoMetaBean {

        private String CoverURL;
        private String Status;
        private String VideoId;
        /**
         * Stored as a double, so fractional durations are kept as they arrive.
         */
        private double Duration;
        private String Title;

        public String getCoverURL() {
            return CoverURL;
        }

        public void setCoverURL(String coverURL) {
            CoverURL = coverURL;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getVideoId() {
            return VideoId;
        }

        public void setVideoId(String videoId) {
            VideoId = videoId;
        }

        public double getDuration() {
            return Duration;
        }

        public void setDuration(double duration) {
            Duration = duration;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }

}
