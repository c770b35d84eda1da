/*
 * Serializable value holder whose getters and setters store and return each field unchanged, with
 * no validation or derived values. count, id and price are ints that start at 0 when unset. The
 * other fields start at null, and the Object-typed ones (address, categoryCode, linkPhone,
 * pubDate) accept any value, so readers must check the type before casting. Unlike TravelSpotList,
 * getPrice here returns the raw int.
 */
package cn.com.zalvidor.android.xishan.beans;

import java.io.Serializable;

/**
 * Java serialization of an instance succeeds only if every non-null field value is itself
 * serializable, and the Object fields leave that to whoever sets them.
 */
public class Products implements Serializable{
    private Object address;
    private Object categoryCode;
    private int count;
    private String hotspotName;
    private int id;
    private String img;
    private Object linkPhone;
    private int price;
    private Object pubDate;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public Object getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(Object categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getHotspotName() {
        return hotspotName;
    }

    public void setHotspotName(String hotspotName) {
        this.hotspotName = hotspotName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Object getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(Object linkPhone) {
        this.linkPhone = linkPhone;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public Object getPubDate() {
        return pubDate;
    }

    public void setPubDate(Object pubDate) {
        this.pubDate = pubDate;
    }
}
