/*
 * Puts a filter bar above a list fragment and turns each filter choice into a fragment refresh.
 * initViews finds the FiltrateLayout and wires its listener, which wraps the chosen filter string
 * under "Filtration" and passes it to doFragmentRefresh. initData then builds the filter tree,
 * hands it to the layout and places a RefreshListFragment in fragment_container. initData uses
 * filtrateLayout, so initViews must already have run.
 */
package cn.com.zalvidor.android.xishan.activities;

import android.os.Bundle;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.fragments.RefreshListFragment;

import com.zalvidor.appbase.ui.activities.BaseTabActivity;
import com.zalvidor.appbase.ui.views.filtrate.FiltrateLayout;
import com.zalvidor.appbase.ui.views.filtrate.Filtration;

import java.util.ArrayList;
import java.util.List;

public class RefreshListActivity extends BaseTabActivity {

	private FiltrateLayout filtrateLayout;
	
	@Override
	public int getContextViewId() {
		return R.layout.activity_listview_sample;
	}
	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		filtrateLayout = (FiltrateLayout) findViewById(R.id.filtrate_layout);
		filtrateLayout.setOnFiltrateListener(new FiltrateLayout.OnFiltrateListener() {
			
			@Override
			public void onFiltrate(String filtration) {
				Bundle b=new Bundle();
				b.putString("Filtration", filtration);
				// Each choice gets a fresh bundle carrying only the filter string; the second
				// argument is null.
				doFragmentRefresh(b,null);
			}
		});
	}
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		
		// Three top-level entries: the first opens a second level of three groups with two options
		// each. The second and third carry flat lists of two options, and the first option in each
		// repeats the entry's own label.
		List<Filtration> filtrations = new ArrayList<Filtration>();
		Filtration filtration1 = new Filtration("杭州");
		Filtration filtration2 = new Filtration("自驾游");
		Filtration filtration3 = new Filtration("人气");

		
		filtrations.add(filtration1);
		filtrations.add(filtration2);
		filtrations.add(filtration3);
		
		
		List<Filtration> childFiltrations = new ArrayList<Filtration>();
		Filtration filtration11 = new Filtration("浙江");
		filtration11.setFiltrations(new ArrayList<String>());
		filtration11.getFiltrations().add("杭州");
		filtration11.getFiltrations().add("台州");
		
		Filtration filtration12 = new Filtration("湖北");
		filtration12.setFiltrations(new ArrayList<String>());
		filtration12.getFiltrations().add("武汉");
		filtration12.getFiltrations().add("黄冈");
		
		Filtration filtration13 = new Filtration("广东");
		filtration13.setFiltrations(new ArrayList<String>());
		filtration13.getFiltrations().add("广州");
		filtration13.getFiltrations().add("深圳");
		
		childFiltrations.add(filtration11);
		childFiltrations.add(filtration12);
		childFiltrations.add(filtration13);
		
		// The first entry gets children instead of its own option list, which is what makes it the
		// two-level one.
		filtration1.setFiltrationChildrenList(childFiltrations);

		filtration2.setFiltrations(new ArrayList<String>());
		filtration2.getFiltrations().add("自驾游");
		filtration2.getFiltrations().add("古镇游");
		
		
		filtration3.setFiltrations(new ArrayList<String>());
		filtration3.getFiltrations().add("人气");
		filtration3.getFiltrations().add("价格");
		
		// The tree is handed over only once every entry and child list is filled.
		filtrateLayout.initData(filtrations);
		
		/**
		 * 替换到显示区
		 * */
		replaceToShow(new RefreshListFragment(), R.id.fragment_container);
	}
}
