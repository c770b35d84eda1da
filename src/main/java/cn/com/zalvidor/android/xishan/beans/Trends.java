/*
 * Holds one information item as four text fields. ConsultLineListActivity builds a list of these
 * from its response's travelLineList and hands the list to its adapter.
 */
package cn.com.zalvidor.android.xishan.beans;

/**
 * A piece of information: picture, title, date and intro.
 */
public class Trends {

    private String img;
    private String hotspotName;
    /**
     * pubDate is kept as the text received; nothing here parses it into a date.
     */
    private String pubDate;
    private String intro;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getHotspotName() {
        return hotspotName;
    }

    public void setHotspotName(String hotspotName) {
        this.hotspotName = hotspotName;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
