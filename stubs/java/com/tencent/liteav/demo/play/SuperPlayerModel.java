// Stand-in for the Tencent SuperPlayer kit (com.tencent.liteav.demo.play), which no registry serves; a renderer: it keeps the source and reports window/full-screen/quit to its callback, no decoding.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public int appid;
    public String fileid;
    public String videoURL;
    public String title;
    public String placeholderImage;
}
