/*
 * Supplies a fixed Chinese title meaning "details" to the header base activity through
 * getTitleText.
 */
package cn.com.zalvidor.android.xishan.activities;

import com.zalvidor.appbase.ui.activities.BaseTransHeaderActivity;

public class DetailTransActivity extends BaseTransHeaderActivity {
    @Override
    public String getTitleText() {
        return "详情";
    }
}
