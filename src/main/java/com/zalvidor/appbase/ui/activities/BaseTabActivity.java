/*
 * Fragment switching helpers for activities that host fragments in a container. redirectToShow
 * keeps one instance per fragment class, tagged with the class name. It hides every fragment the
 * manager holds, shows or adds the requested one, and runs the transaction at once. replaceToShow
 * swaps a given instance into the container and allows state loss.
 */
package com.zalvidor.appbase.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zalvidor.appbase.ui.fragments.BaseFragment;
import com.zalvidor.appbase.utils.CollectionUtils;

import java.util.List;

public class BaseTabActivity extends BaseActivity {
	
	protected void redirectToShow(Class<? extends Fragment> clas, int containerId) {
		redirectToShow(clas, containerId, null);
	}
	
	@SuppressWarnings("deprecation")
	protected void redirectToShow(Class<? extends Fragment> clas, int containerId, Bundle bundle) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Every fragment the manager knows is hidden, not only those in containerId.
		List<Fragment> addedFragments = fragmentManager.getFragments();
		if(CollectionUtils.isNonempty(addedFragments)) {
			for(Fragment fg : addedFragments) {
				transaction.hide(fg);
			}
		}
		
		String tag = clas.getName();
		// An existing instance is reused and bundle is applied only on first creation, so later
		// calls with new arguments leave it unchanged.
		Fragment addedFragment = fragmentManager.findFragmentByTag(tag);
		if(addedFragment == null) {
			addedFragment = Fragment.instantiate(this, clas.getName());
			if(bundle != null) {
				addedFragment.setArguments(bundle);
			}
			transaction.add(containerId, addedFragment, tag);
		} 
		transaction.show(addedFragment);
		transaction.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE).
		setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
		// Runs the commit synchronously so the fragment is added and shown before this method
		// returns.
		fragmentManager.executePendingTransactions();
	}
	
	protected void replaceToShow(BaseFragment fragment, int containerId) {
		replaceToShow(fragment, null, containerId);
	}
	
	protected void replaceToShow(BaseFragment fragment, Bundle args, int containerId) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// A null args keeps whatever arguments the fragment already has.
		if(args != null) {
			fragment.setArguments(args);
		}
		// commitAllowingStateLoss lets this run after state is saved, at the cost of the change
		// being lost on restore.
		transaction.replace(containerId, fragment).
		setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE).
		setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commitAllowingStateLoss();
	}
	
	


}
