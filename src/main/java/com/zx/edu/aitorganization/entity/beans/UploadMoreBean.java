/*
 * Reply to a multi-file upload: an int status code and one DataBean per stored file. Each file's
 * URL is reached through data, then file, then url. The status code is held here, not checked.
 */
package com.zx.edu.aitorganization.entity.beans;

import java.util.List;

/**
 * Reply to a multi-file upload: the stored file of each upload.
 */
public class UploadMoreBean {

    private int status_code;
    private List<DataBean> data;

    public int getStatus_code() {
        return status_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private FileBean file;

        public FileBean getFile() {
            return file;
        }

        public static class FileBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
