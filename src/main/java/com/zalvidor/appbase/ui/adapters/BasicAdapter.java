package com.zalvidor.appbase.ui.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zalvidor.appbase.utils.CollectionUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 基础适配器，适用于每一行数据对应一个layout中的一个布局文件
 * 
 * @param <T> 对象类型
 */
public class BasicAdapter<T> extends ArrayAdapter<T> {
	
	/**
	 * 上下文
	 */
	protected Context context;
	/**
	 * 分页数
	 */
	private int pageIndex;

	/**
	 * 构造方法
	 * @param context 上下文
	 */
	public BasicAdapter(Context context) {
		// Resource 0 means there is no row layout, so a subclass must supply rows by overriding
		// getView.
		super(context, 0);
		this.context = context ;
	}
	
	/**
	 * 构造方法
	 * @param context 上下文
	 * @param objects 数据集合
	 */
	public BasicAdapter(Context context,List<T> objects) {
		super(context,0,objects);
		this.context = context ;
	}
	
	/**
	 * 构造方法
	 * 
	 * @param context 上下文
	 * @param objects 数据集合
	 */
	public BasicAdapter(Context context, T[] objects) {
		super(context, 0, objects);
		this.context = context ;
	}

	/**
	 * 构造方法
	 * 
	 * @param context 上下文
	 * @param resource 布局文件
	 * @param objects 数据集合
	 */
	public BasicAdapter(Context context, int resource, List<T> objects) {
		super(context, resource, objects);
		this.context = context;
	}
	
	/**
	 * 替换数据
	 * @param objects
	 */
	public void resetData(T[] objects){
		resetData(Arrays.asList(objects));
	}
	
	/**
	 * 替换数据
	 * @param objects
	 */
	public void resetData(List<T> objects){
		clear();
		if (CollectionUtils.isNonempty(objects)) {
			for (T t : objects) {
				add(t);
			}
		}
		notifyDataSetChanged();
		// After a reset the first page counts as page 0, and the next addData moves to page 1.
		pageIndex = 0;
	}
	
	/**
	 * 添加数据
	 * @param objects
	 */
	public void addData(T[] objects){
		addData(Arrays.asList(objects));
	}
	
	/**
	 * 添加数据
	 * @param objects
	 */
	public void addData(List<T> objects){
		if (CollectionUtils.isNonempty(objects)) {
			for (T t : objects) {
				add(t);
			}
		}
		notifyDataSetChanged();
		// The increment runs even when objects is empty or null.
		pageIndex ++ ;
	}
	
	/**
	 * 得到分页数
	 * @return
	 */
	public int getPageIndex() {
		return pageIndex;
	}
	
	/**
	 * 返回是否有下一页数据
	 * @param pageSize
	 * @return
	 */
	public boolean hasNext(int pageSize){
		// For example, with pageSize 10 a count of 20 gives true and 23 gives false. A count of 0
		// also gives true. Checking for 0 first avoids dividing by zero.
		return pageSize != 0 && getCount() % pageSize == 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return super.getView(position, convertView, parent);
	}
	
	/**
	 * 获取视图
	 * @param convertView
	 * @param parent
	 * @param itemResource
	 * @return
	 */
	protected View getConvertView(View convertView, ViewGroup parent,
			int itemResource) {
		// Reuses a recycled row. attachToRoot is false because the list attaches the row itself.
		return convertView == null ? LayoutInflater.from(getContext())
				.inflate(itemResource, parent, false) : convertView;
	}


	@SuppressWarnings("unchecked")
	protected <V extends View> V getViewById(View convertView,
			int resource) {
		// The row's tag holds a cache of child views keyed by id, so the tag must not be used for
		// anything else on these rows.
		SparseArray<View> viewHolder = (SparseArray<View>) convertView
				.getTag();

		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			convertView.setTag(viewHolder);
		}

		View childView = viewHolder.get(resource);

		if (childView == null) {
			childView = convertView.findViewById(resource);
			// An id that is not found is cached as null and looked up again on every call.
			viewHolder.put(resource, childView);
		}
		return (V) childView;
	}

}
