/*
 * The server's latest release, held as an int version_code, a version string and a download link.
 */
package com.zx.edu.aitorganization.entity;

/**
 * The latest app version on the server.
 */
public class LastCodeEntity {

    /**
     * An int, so it compares directly with another int code; version below is text.
     */
    private int version_code;
    private String version;
    private String download_link;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion() {
        return version;
    }

    public String getDownload_link() {
        return download_link;
    }
}
