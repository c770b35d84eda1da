/*
 * Takes a sample name from the launching intent and stores it before the base activity's own setup
 * runs, and acts as a click listener for views.
 */
package cn.com.zalvidor.android.xishan.activities;

import android.os.Bundle;
import android.view.View;

import com.zalvidor.appbase.ui.activities.BaseActivity;

public class DetailActivity extends BaseActivity implements View.OnClickListener {
    private String sampleInfoName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This requires the intent to carry a bundle extra under "Bundle", because a missing one
        // would throw here.
        this.sampleInfoName = getIntent().getBundleExtra("Bundle").getString("SampleInfoName");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
