package cn.com.zalvidor.android.xishan.beans;

/**
 * The scenic overview and the about page: a description and its picture.
 */
public class TravelLineList {

    private String description;
    private String img;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
