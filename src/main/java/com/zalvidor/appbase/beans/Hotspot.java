/*
 * Row and transfer object for the table tb_hotspot, mapped by ORMLite. Each field marked
 * @DatabaseField becomes a column, and id, flagged id = true, is the key by which rows are found
 * and updated. pubDate, categoryCode and hotspotId carry no annotation, so they live only in the
 * object and its Java serialization and are never written to the table. Accessors are plain except
 * getPrice, getAvePrice and getProjectId, which turn missing values into zero.
 */
package com.zalvidor.appbase.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 热点
 */
@DatabaseTable(tableName = "tb_hotspot")
public class Hotspot implements Serializable {

    @DatabaseField
    private String name;

    /**
     * Boxed Double, so a missing coordinate stays null rather than becoming 0.0.
     */
    @DatabaseField
    private Double latitudeOff;

    @DatabaseField
    private Double longitudeOff;

    /**
     * Typed Object and not persisted; when the object is serialized, whatever is stored here must
     * itself be serializable or writing fails.
     */
    private Object pubDate;

    @DatabaseField
    private String type;
    @DatabaseField
    private String img;

    /**
     * Primitive int: an unset count reads as 0, the same as a real zero.
     */
    @DatabaseField
    private int count;

    @DatabaseField
    private String avePrice;

    /**
     * Primary key column; a new object has id 0 until it is set.
     */
    @DatabaseField(id = true)
    private int id;

    @DatabaseField
    private String thumbImg;

    private String categoryCode;
    private int hotspotId;

    @DatabaseField
    private String hotspotName;

    @DatabaseField
    private String commodityName;

    @DatabaseField
    private String price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHotspotId() {
        return hotspotId;
    }

    public void setHotspotId(int hotspotId) {
        this.hotspotId = hotspotId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    /**
     * Null and the empty string both map to "0", so callers always get a non-empty value. For
     * example, null gives "0", "" gives "0", and "15" stays "15". The field itself is left
     * unchanged.
     */
    public String getPrice() {
        return price == null ? "0" : (price.equals("") || price == null) ? "0" : price;
    }

    public Object getPubDate() {
        return pubDate;
    }

    public void setPubDate(Object pubDate) {
        this.pubDate = pubDate;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAvePrice() {
        // Unlike getPrice, this writes "0" back into the field when it is null, so a later save
        // stores "0"; an empty string is returned as is.
        if (avePrice == null) avePrice = "0";
        return avePrice;
    }

    public void setAvePrice(String avePrice) {
        this.avePrice = avePrice;
    }


    /**
     * 热点表字段
     */

    @DatabaseField
    private String address;

    @DatabaseField
    private String aroundCode;

    @DatabaseField
    private String aroundId;

    @DatabaseField
    private String aroundName;

    @DatabaseField
    private String closeTime;

    @DatabaseField
    private String createDate;

    /**
     * Boxed Integer, so the column can hold null; getProjectId hides that from callers.
     */
    @DatabaseField
    private Integer projectId;

    @DatabaseField
    private String createUserId;

    /**
     * Stored as strings, not numbers, like other numeric-looking fields here such as discount,
     * shownum and the prices.
     */
    @DatabaseField
    private String curPage;

    @DatabaseField
    private String description;

    @DatabaseField
    private String discount;

    @DatabaseField
    private String halfPrice;

    @DatabaseField
    private int hotspotTypeId;

    @DatabaseField
    private String intro;

    /**
     * Separate from latitudeOff; the two coordinate pairs are set and stored independently, and
     * nothing here keeps them in step.
     */
    @DatabaseField
    private Double latitude;

    @DatabaseField
    private String linkPhone;

    @DatabaseField
    private Double longitude;

    @DatabaseField
    private String maxIcon;

    @DatabaseField
    private String middleIcon;

    @DatabaseField
    private String minIcon;

    @DatabaseField
    private String openTime;

    @DatabaseField
    private String pagination;

    @DatabaseField
    private String shownum;

    @DatabaseField
    private String storeName;

    @DatabaseField
    private String updateDate;

    @DatabaseField
    private String updateUserId;

    @DatabaseField
    private String valid;

    @DatabaseField
    private String weekendPrice;

    @DatabaseField
    private String workPrice;

    @DatabaseField
    private String middleImg;


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMiddleImg() {
        return middleImg;
    }

    public void setMiddleImg(String middleImg) {
        this.middleImg = middleImg;
    }

    /**
     * Returns the primitive, so an unset type id is 0.
     */
    public int getHotspotTypeId() {
        return hotspotTypeId;
    }

    public void setHotspotTypeId(int hotspotTypeId) {
        this.hotspotTypeId = hotspotTypeId;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public Double getLatitudeOff() {
        return latitudeOff;
    }

    public void setLatitudeOff(Double latitudeOff) {
        this.latitudeOff = latitudeOff;
    }

    public Double getLongitudeOff() {
        return longitudeOff;
    }

    public void setLongitudeOff(Double longitudeOff) {
        this.longitudeOff = longitudeOff;
    }

    public String getAroundCode() {
        return aroundCode;
    }

    public void setAroundCode(String aroundCode) {
        this.aroundCode = aroundCode;
    }

    public String getAroundId() {
        return aroundId;
    }

    public void setAroundId(String aroundId) {
        this.aroundId = aroundId;
    }

    public String getAroundName() {
        return aroundName;
    }

    public void setAroundName(String aroundName) {
        this.aroundName = aroundName;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCurPage() {
        return curPage;
    }

    public void setCurPage(String curPage) {
        this.curPage = curPage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getHalfPrice() {
        return halfPrice;
    }

    public void setHalfPrice(String halfPrice) {
        this.halfPrice = halfPrice;
    }


    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Returns the boxed value, which may be null; unboxing it into a double without a check throws
     * NullPointerException.
     */
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getMaxIcon() {
        return maxIcon;
    }

    public void setMaxIcon(String maxIcon) {
        this.maxIcon = maxIcon;
    }

    public String getMiddleIcon() {
        return middleIcon;
    }

    public void setMiddleIcon(String middleIcon) {
        this.middleIcon = middleIcon;
    }

    public String getMinIcon() {
        return minIcon;
    }

    public void setMinIcon(String minIcon) {
        this.minIcon = minIcon;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getPagination() {
        return pagination;
    }

    public void setPagination(String pagination) {
        this.pagination = pagination;
    }

    /**
     * Stores the raw value, including null or empty; normalising to "0" happens only on read, in
     * getPrice.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * A null projectId reads as 0 but the field stays null, so saving still writes NULL; this
     * getter never returns null.
     */
    public Integer getProjectId() {
        return projectId == null ? 0 : projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public String getShownum() {
        return shownum;
    }

    public void setShownum(String shownum) {
        this.shownum = shownum;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getWeekendPrice() {
        return weekendPrice;
    }

    public void setWeekendPrice(String weekendPrice) {
        this.weekendPrice = weekendPrice;
    }

    public String getWorkPrice() {
        return workPrice;
    }

    public void setWorkPrice(String workPrice) {
        this.workPrice = workPrice;
    }


    /**
     * hotspotName is a persisted column, separate from name and from hotspotId, which is not
     * stored; setting one does not affect the others.
     */
    public String getHotspotName() {
        return hotspotName;
    }

    public void setHotspotName(String hotspotName) {
        this.hotspotName = hotspotName;
    }
}
