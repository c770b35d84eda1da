/*
 * A horizontal strip of equally weighted items, each with a title and a badge text view, whose
 * badge values are stored first and drawn later. addItemView appends one badge view to numTVList
 * and a value of 0 to numList, so the two lists share indices. setNumAt only changes the stored
 * value, and refreshNums then pushes every stored value to its badge, so callers must refresh
 * after setting.
 */
package com.zalvidor.appbase.ui.views.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvidor.appbase.R;
import com.zalvidor.appbase.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class NumLayout extends LinearLayout{

	private List<TextView>  numTVList;  
	private List<Integer>  numList;
	public NumLayout(Context context) {
		super(context);
		initVies();
	}

	public NumLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initVies();
	}

	public NumLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initVies();
	}
    
	
	public void initVies(){
		
		numTVList =  new ArrayList<TextView>(); 
		numList =  new ArrayList<Integer>(); 
	}
	
	/**
	 * 
	 * @param title  栏目名
	 */
	public void addItemView(String title) {
		// Width 0 with weight 1 gives each added item an equal share of the row.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_num_item, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.MATCH_PARENT, 1.f);
		TextView tv=(TextView)view.findViewById(R.id.tv_num);
		TextView titleTV=(TextView)view.findViewById(R.id.tv_title);
		view.setLayoutParams(params); 
		addView(view);
		tv.setVisibility(View.GONE);
		numTVList.add(tv);
		numList.add(0);
		if(titleTV!=null){
		  titleTV.setText(title);
		}
	}
	
	public void setNumAt(int position,int num){
		
		// A position with no added item makes set throw IndexOutOfBoundsException; the new value
		// shows only after refreshNums.
		if(CollectionUtils.isNonempty(numTVList)){
			numList.set(position, num);
		}
	}
	

	public void refreshNums(){
		
		for(int i=0;i<numList.size();i++){
			
			int num=numList.get(i);
			// -2 hides the badge, 0 shows it empty, -1 shows "new", and any other value shows the
			// number itself.
			if(num==-2){
				numTVList.get(i).setVisibility(View.GONE);
			}else{
				
				numTVList.get(i).setVisibility(View.VISIBLE);
				 if(num==0){

				     numTVList.get(i).setText("");
				}else if(num==-1){

			  	     numTVList.get(i).setText("new");
				}else{
					
					numTVList.get(i).setText(String.valueOf(num));
				}
			}
		}
	}
	
	

	public void resetNum(int position){
		
		 setNumAt(position, -2);
	     refreshNums();
	}
}
