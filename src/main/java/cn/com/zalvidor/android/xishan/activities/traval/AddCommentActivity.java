/*
 * Lets the signed-in member give a hotspot a star rating and a written comment, then posts both to
 * the server. initViews wires the views, reads the member id from stored preferences and reads the
 * hotspot id from the launching intent. The text watcher keeps a character counter and the submit
 * button's activated state in step with the text. onClick checks the length again and posts
 * request 1001, and onSuccess parses the reply to either toast and close the screen or toast a
 * failure.
 */
package cn.com.zalvidor.android.xishan.activities.traval;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;

import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.utils.SPUtils;
import com.zalvidor.appbase.utils.parse.ParseUtil;

import java.util.Map;

public class AddCommentActivity extends BaseActivity implements View.OnClickListener, RequestorListener {
    private RatingBar view_course_star;
    private EditText cotent;
    private Button submit_btn;
    /**
     * Both ids are filled in initViews and sent with every submission. USERid is whatever was
     * stored under "Id", turned into a string.
     */
    String USERid,hotspotID;
    @Override
    public String getTitleText() {
        return "填写评论";
    }

    @Override
    public int getContextViewId() {
        return R.layout.layout_addmycomment;
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        resetBackButton();
        setActionBarTransparent(R.color.green_s);
        cotent=(EditText)findViewById(R.id.commentcontent);
        cotent.addTextChangedListener(editnum);
        submit_btn=(Button)findViewById(R.id.submit_btn);
        listen_num=(TextView)findViewById(R.id.listen_num);
        submit_btn.setOnClickListener(this);
        view_course_star = (RatingBar) findViewById(R.id.view_course_star);
        USERid=SPUtils.get(this,"Id","")+"";
        // The intent must carry a bundle under "Bundler" that holds "hostsID"; without it this
        // line throws and the screen cannot finish setting up.
        hotspotID = getIntent().getBundleExtra("Bundler").getString("hostsID").toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.submit_btn:
                // The float rating is sent as text, so three and a half stars become "3.5".
                String getstar=String.valueOf(view_course_star.getRating());
                String val=cotent.getText().toString();
                // Only a comment of 1 to 300 characters is sent, as the counter shows.
                if (val.length() == 0 || val.length() > 300) break;
                // The action id 1001 is how onSuccess recognises the reply to this post.
                HttpRequestor.getInstance(this).setMethed("hotspot!addComment")
                                .addParam("memberId",USERid)
                                .addParam("hotspotId", hotspotID)
                                .addParam("commentType", "JD")
                                .addParam("description",val)
                                .addParam("score",getstar)
                                .setListener(this).post(1001);
                break;
        }
    }

    @Override
    public void getCacheDate(String cacheKey, String cachedResponse) {

    }

    @Override
    public void onRequest() {

    }

    @Override
    public void onSuccess(String response, Map<String, String> map, String url, int actionId) {
        switch (actionId) {
        case 1001:

            // The reply is read in two steps. The top-level "result" must be "success", and then
            // "result" inside the "data" object must be "1" for the comment to count as added. Any
            // other top-level result shows no message at all.
            ParseUtil getdata = new ParseUtil(response);
            String data = getdata.getString("data");
                String result = getdata.getString("result");
                if (result.equals("success")) {
                    String resultcon=getdata.getString("result",data);
                    if(resultcon.equals("1")){
                        showToast("评论添加成功");
                        finish();
                    }else {
                        showToast("评论添加失败");
                    }
            }

            break;
        }
    }


    /**
     * A failed request shows nothing; the screen stays open with the text still in place.
     */
    @Override
    public void onError(String errorMsg, String url, int actionId) {

    }

    /**
     * Set in initViews; the watcher below writes the running count here.
     */
    private TextView listen_num;
    /**
     * Runs after every edit. For 1 to 300 characters it activates the button and shows the count,
     * e.g. 42 characters gives "42/300". Outside that range only the button is deactivated, and
     * the counter keeps its last text.
     */
    TextWatcher editnum = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void afterTextChanged(Editable s) {
            String text = cotent.getText().toString();
            int contentLength = text.length();
            if(contentLength>0&&contentLength<=300) {
                submit_btn.setActivated(true);
                String num=contentLength+"/300";
                listen_num.setText(num);
            } else {
                submit_btn.setActivated(false);
            }
        }
    };
}
