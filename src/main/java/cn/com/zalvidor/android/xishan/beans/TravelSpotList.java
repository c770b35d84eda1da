/*
 * Serializable value holder whose accessors store and return fields unchanged, except getPrice.
 * getPrice turns the int price into a font-markup String, while setPrice still takes a raw int. A
 * set-then-get round trip of price therefore changes both its type and its value, so code that
 * needs the number must keep it elsewhere.
 */
package cn.com.zalvidor.android.xishan.beans;

import android.text.TextUtils;

import java.io.Serializable;

public class TravelSpotList implements Serializable{

    private int hotspotId;
    private String address;
    private String categoryCode;
    private String hotspotName;
    private int id;
    private String img;
    private String linkPhone;
    private int price;
    private Object pubDate;

    public int getHotspotId() {
        return hotspotId;
    }

    public void setHotspotId(int hotspotId) {
        this.hotspotId = hotspotId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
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

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getPrice() {
        // An int joined with "" always has at least one digit, so isEmpty is false and the markup
        // branch runs. For price 120 the result wraps a small ￥, a big 120 and a small 起 in a font
        // tag; an unset price yields 0 in the same way.
        return TextUtils.isEmpty(price+"") ? "" : "<font color='#F8F8FF'＂><small>￥</small><big>"+price+"</big><small>起</small></font>";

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
