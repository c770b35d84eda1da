package cn.com.zalvidor.android.xishan.beans;

/**
 * An item of the sample lists: a name and its small and large pictures.
 */
public class SampleInfo {

    private String name;
    private String thumbImg;
    private String zoomImg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public String getZoomImg() {
        return zoomImg;
    }

    public void setZoomImg(String zoomImg) {
        this.zoomImg = zoomImg;
    }
}
