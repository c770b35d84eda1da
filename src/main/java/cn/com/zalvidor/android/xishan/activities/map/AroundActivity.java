/*
 * An empty activity screen whose behaviour comes entirely from BaseActivity.
 */
package cn.com.zalvidor.android.xishan.activities.map;

import com.zalvidor.appbase.ui.activities.BaseActivity;

public class AroundActivity extends BaseActivity {

}
