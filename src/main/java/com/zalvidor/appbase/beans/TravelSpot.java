/*
 * Holds one travel spot as an ORMLite row of table tb_travelspot, and is Serializable so a whole
 * object can be passed as one value. Fields marked @DatabaseField become columns, while hotspotId,
 * categoryCode and pubDate have no annotation and are not mapped. Several accessors return
 * defaults instead of null: price and avePrice read as "0", projectId as 0, and latitude,
 * longitude and their Off variants fall back to fixed numbers. Some of these defaults are written
 * back into the field, so reading or setting can change the object's state.
 */
package com.zalvidor.appbase.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_travelspot")
public class TravelSpot implements  Serializable{
	/**
	 * ORMLite fills this key from the database when the row is created, so a new object needs no
	 * value here.
	 */
	@DatabaseField(generatedId = true)
	private int  travelid;
	@DatabaseField
	private Double distance;
	
	public int getTravelid() {
		return travelid;
	}
	public void setTravelid(int travelid) {
		this.travelid = travelid;
	}
	public Double getDistance() {
		return distance;
	}
	public void setDistance(Double distance) {
		this.distance = distance;
	}
    private int hotspotId;
	public int getHotspotId() {
		return hotspotId;
	}
	public void setHotspotId(int hotspotId) {
		this.hotspotId = hotspotId;
	}
	/**
	 * Also unannotated, so it is not part of the table.
	 */
	private String categoryCode;
	
	public String getCategoryCode() {
		return categoryCode;
	}
	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}
	/**
	 * A null or empty price reads as "0", for example "" gives "0" and "12.5" gives "12.5". The
	 * field itself is left as it was, so after setPrice(null) the field still holds null.
	 */
	public String getPrice() {
		if(price==null){
			return "0";
		}else if(price.equals("") || price==null){
			return "0";
		}
		return price;
	}
	@DatabaseField
	private String price;
	/**
	 * Typed Object and unmapped, so any value can be set here. Java serialization of this object
	 * then also needs that value to be Serializable.
	 */
	private Object  pubDate;
	
	public Object getPubDate() {
		return pubDate;
	}
	public void setPubDate(Object pubDate) {
		this.pubDate = pubDate;
	}
	@DatabaseField
	private String type;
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

	@DatabaseField
	private String name;
	@DatabaseField
	private String img;
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	/**
	 * Primitive int, so it reads as 0 until it is set or loaded.
	 */
	@DatabaseField
	private int count;
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	@DatabaseField
	private String avePrice;
	
	/**
	 * Unlike getPrice, this writes "0" into the field when it is null, so the first read changes
	 * the object. An empty string is returned unchanged.
	 */
	public String getAvePrice() {
		if(avePrice==null)avePrice="0";
		return avePrice;
	}
	public void setAvePrice(String avePrice) {
		this.avePrice = avePrice;
	}
	
	@DatabaseField
	private int id;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	@DatabaseField
	private String hotspotName;
	
	public String getHotspotName() {
		return hotspotName;
	}
	public void setHotspotName(String hotspotName) {
		this.hotspotName = hotspotName;
	}
	@DatabaseField
	private String thumbImg;
	
	public String getThumbImg() {
		return thumbImg;
	}
	public void setThumbImg(String thumbImg) {
		this.thumbImg = thumbImg;
	}
	/**
	 * Kept apart from latitude/longitude, and their defaults differ: 36.212 here against 36.032
	 * there.
	 */
	@DatabaseField
	private Double latitudeOff;
	@DatabaseField
	private Double longitudeOff;
	
	public Double getLatitudeOff() {
		return latitudeOff;
	}
	/**
	 * A null argument is stored as 36.212. The field can still be null if this setter was never
	 * called, because getLatitudeOff has no fallback.
	 */
	public void setLatitudeOff(Double latitudeOff) {
		if(latitudeOff==null){
			latitudeOff=36.212;
		}
		this.latitudeOff = latitudeOff;
	}
	public Double getLongitudeOff() {
		return longitudeOff;
	}
	/**
	 * A null argument is stored as 120.366, as in setLatitudeOff.
	 */
	public void setLongitudeOff(Double longitudeOff) {
		if(longitudeOff==null){
			longitudeOff=120.366;
		}
		this.longitudeOff = longitudeOff;
	}
	@DatabaseField
	private int hotspotTypeId;
	public int getHotspotTypeId() {
		return hotspotTypeId;
	}
	public void setHotspotTypeId(int hotspotTypeId) {
		this.hotspotTypeId = hotspotTypeId;
	}
	
	@DatabaseField 
	private String  address;

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	
	@DatabaseField 
	private String  middleImg;

	public String getMiddleImg() {
		return middleImg;
	}
	public void setMiddleImg(String middleImg) {
		this.middleImg = middleImg;
	}
	
	
	@DatabaseField
	private String  aroundCode;
	@DatabaseField
	private String   aroundId;
	@DatabaseField
	private String   aroundName;
	@DatabaseField
	private String   closeTime;
	@DatabaseField
	private String   createDate;
	@DatabaseField
	private String   createUserId;
	@DatabaseField
	private String   curPage;
	
	@DatabaseField
	private  String  description;
	
	@DatabaseField
	private String   discount;
	
	@DatabaseField
	private String   halfPrice;
	
	@DatabaseField
	private String   intro;
	
	@DatabaseField
	private Double   latitude;
	@DatabaseField
	private String   linkPhone;
	@DatabaseField
	private Double   longitude;
	@DatabaseField
	private String   maxIcon;
	@DatabaseField
	private String   middleIcon;
	@DatabaseField
	private String   minIcon;
   
	@DatabaseField
	private String   openTime;
	@DatabaseField
	private String   pagination;
	

	/**
	 * An Integer rather than an int, so a missing value can be null; getProjectId maps that to 0.
	 */
	@DatabaseField
	private Integer   projectId ;
	
	@DatabaseField
	private String   shownum;
	@DatabaseField
	private String   storeName;
	
	@DatabaseField
	private String   updateDate;
	@DatabaseField
	private String   updateUserId;
	@DatabaseField
	private String   valid;
	@DatabaseField
	private String   weekendPrice;
	@DatabaseField
	private String   workPrice;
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
	 * The default is applied lazily. The first read of a null field stores 36.032, so every later
	 * read of the field sees 36.032 even though no setter was called.
	 */
	public Double getLatitude() {
		if(this.latitude==null){
			this.latitude=36.032;
		}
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
	/**
	 * Like getLatitude, a null field is replaced and stored as 120.165 on first read.
	 */
	public Double getLongitude() {
		if( this.longitude==null){
			this.longitude=120.165;
		}
		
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
	 * Null or empty values are accepted as they are; getPrice turns them into "0" on read.
	 */
	public void setPrice(String price) {
		this.price = price;
	}
	/**
	 * Returns 0 for a null projectId but leaves the field null, unlike getLatitude, which stores
	 * its default.
	 */
	public Integer getProjectId() {
		if(this.projectId==null){
			return 0;
		}else{
			return this.projectId;
		}
		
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
	
}
