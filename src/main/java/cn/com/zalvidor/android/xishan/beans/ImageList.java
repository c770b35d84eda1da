/*
 * Mutable value holder with one private field per property and a plain setter and getter for each.
 * Nothing is validated, converted or derived, so each getter returns exactly what its setter last
 * stored, or the field's default if it was never set. The class declares no constructor, so the
 * implicit no-argument one is used and every field starts at its default. The int fields curPage,
 * id, objId, shownum and type start at 0, so an unset value cannot be told apart from an explicit
 * 0. The String and Object fields start at null.
 */
package cn.com.zalvidor.android.xishan.beans;

/**
 * Unlike the other beans in this package, this class does not implement Serializable, so it cannot
 * be passed where a Serializable is required.
 */
public class ImageList {
	/**
	 * bigImg, midImg and smaImg are stored independently; setting one never fills in or changes
	 * the others.
	 */
	private String bigImg;
	private String createDate;
	/**
	 * Object-typed fields like this one accept a value of any runtime type and hand it back
	 * uncast, so a reader must check the type before casting.
	 */
	private Object createUserId;
	private int curPage;
	private Object fileName;
	private Object fileSize;
	private int id;
	private Object imgTypeId;
	private Object intro;
	private Object isListId;
	private Object merImgType;
	private String midImg;
	private Object name;
	private int objId;
	private String objName;
	private Object orderId;
	private Object pagination;
	private Object photoImg;
	private Object projectId;
	private int shownum;
	private String smaImg;
	private int type;
	private String updateDate;
	private Object updateUserId;
	/**
	 * This is kept as a String rather than a boolean, so any text is accepted and checks must
	 * compare the string itself.
	 */
	private String valid;

	public void setBigImg(String bigImg) {
		this.bigImg = bigImg;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCreateUserId(Object createUserId) {
		this.createUserId = createUserId;
	}

	public void setCurPage(int curPage) {
		this.curPage = curPage;
	}

	public void setFileName(Object fileName) {
		this.fileName = fileName;
	}

	public void setFileSize(Object fileSize) {
		this.fileSize = fileSize;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImgTypeId(Object imgTypeId) {
		this.imgTypeId = imgTypeId;
	}

	public void setIntro(Object intro) {
		this.intro = intro;
	}

	public void setIsListId(Object isListId) {
		this.isListId = isListId;
	}

	public void setMerImgType(Object merImgType) {
		this.merImgType = merImgType;
	}

	public void setMidImg(String midImg) {
		this.midImg = midImg;
	}

	public void setName(Object name) {
		this.name = name;
	}

	public void setObjId(int objId) {
		this.objId = objId;
	}

	public void setObjName(String objName) {
		this.objName = objName;
	}

	public void setOrderId(Object orderId) {
		this.orderId = orderId;
	}

	public void setPagination(Object pagination) {
		this.pagination = pagination;
	}

	public void setPhotoImg(Object photoImg) {
		this.photoImg = photoImg;
	}

	public void setProjectId(Object projectId) {
		this.projectId = projectId;
	}

	public void setShownum(int shownum) {
		this.shownum = shownum;
	}

	public void setSmaImg(String smaImg) {
		this.smaImg = smaImg;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public void setUpdateUserId(Object updateUserId) {
		this.updateUserId = updateUserId;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	public String getBigImg() {
		return bigImg;
	}

	public String getCreateDate() {
		return createDate;
	}

	public Object getCreateUserId() {
		return createUserId;
	}

	public int getCurPage() {
		return curPage;
	}

	public Object getFileName() {
		return fileName;
	}

	public Object getFileSize() {
		return fileSize;
	}

	public int getId() {
		return id;
	}

	public Object getImgTypeId() {
		return imgTypeId;
	}

	public Object getIntro() {
		return intro;
	}

	public Object getIsListId() {
		return isListId;
	}

	public Object getMerImgType() {
		return merImgType;
	}

	public String getMidImg() {
		return midImg;
	}

	public Object getName() {
		return name;
	}

	public int getObjId() {
		return objId;
	}

	public String getObjName() {
		return objName;
	}

	public Object getOrderId() {
		return orderId;
	}

	public Object getPagination() {
		return pagination;
	}

	public Object getPhotoImg() {
		return photoImg;
	}

	public Object getProjectId() {
		return projectId;
	}

	public int getShownum() {
		return shownum;
	}

	public String getSmaImg() {
		return smaImg;
	}

	public int getType() {
		return type;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public Object getUpdateUserId() {
		return updateUserId;
	}

	public String getValid() {
		return valid;
	}

}
