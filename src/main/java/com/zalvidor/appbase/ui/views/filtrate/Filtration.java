/*
 * Serializable filter group holding a display name, its value strings and optional child groups,
 * which FiltrateLayout shows as a left-hand list.
 */
package com.zalvidor.appbase.ui.views.filtrate;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 * 筛选对象
 * </pre>
 */
public class Filtration implements Serializable {

	private String groupName;

	private List<String> filtrations; // 筛选条件名称

	private List<Filtration> filtrationChildrenList; // 有些筛选条件会有儿子

	public Filtration() {
		super();
	}

	public Filtration(String groupName) {
		super();
		this.groupName = groupName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public List<String> getFiltrations() {
		return filtrations;
	}

	public void setFiltrations(List<String> filtrations) {
		this.filtrations = filtrations;
	}

	public List<Filtration> getFiltrationChildrenList() {
		return filtrationChildrenList;
	}

	public void setFiltrationChildrenList(List<Filtration> filtrationChildrenList) {
		this.filtrationChildrenList = filtrationChildrenList;
	}

	@Override
	public String toString() {
		// A null child list counts as size 0 and null filtrations print as null, so toString never
		// fails on an unset object; a group named "Price" with no data prints "Price, filtrations:
		// null, filtrationChildrenListSize: 0".
		int filtrationChildrenListSize = filtrationChildrenList == null ? 0 : filtrationChildrenList.size();
		return "" + groupName + ", filtrations: " + (filtrations == null ? null : filtrations.toString())
				+ ", filtrationChildrenListSize: " + filtrationChildrenListSize;
	}

}
