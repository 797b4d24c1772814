/*
 * Collects user feedback: a list of six reasons the user can toggle, plus free text, posted as
 * JSON to the server's feedback endpoint. Tapping a row flips its flag in checkedItems, and the
 * adapter is then told to redraw. Submit requires at least one checked reason. It fills a
 * FeedBackRequest with the time, the text, the checked indices, the language, the device model,
 * the OS release and the app version code, then sends it with HttpRequestTask. The onSuccess and
 * onFailure callbacks show a toast. This screen extends BaseActivity directly, so it has no
 * fling-to-close.
 */
package com.zendanex.flipfont.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zendanex.flipfont.adapter.CheckListAdapter;
import com.zendanex.flipfont.constant.AnalyticsEvent;
import com.zendanex.flipfont.constant.HttpMethod;
import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.model.FeedBackRequest;
import com.zendanex.flipfont.net.HttpRequestTask;
import com.zendanex.flipfont.net.RequestCallback;
import com.zendanex.flipfont.util.Analytics;
import com.zendanex.flipfont.util.DialogUtils;
import com.zendanex.flipfont.util.NetworkUtil;
import com.zendanex.flipfont.util.ResUtils;
import com.zendanex.flipfont.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 评价类，用来实别用户反映的问题
 */

public class FeedBackActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        RequestCallback {

    /**
     * 内容列表项
     */
    private ListView checkList;

    /**
     * 选项列表适配器
     */
    private CheckListAdapter adapter;

    /**
     * 选项列表
     */
    private List<Boolean> checkedItems;

    /**
     * 自定义描述文本框
     */
    private EditText contentEdit;

    /**
     * 反馈请求参数
     */
    private FeedBackRequest request;

    /**
     * 当前应用的基本信息，包括版本号等
     */
    private PackageInfo packageInfo;

    /**
     * Joins the indices of the checked rows with no separator: rows 0, 2 and 5 give "025", and
     * none gives "", which onClick treats as nothing selected.
     */
    private String getCheckedItems() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < checkedItems.size(); i++) {
            if (checkedItems.get(i)) {
                buffer.append(i);
            }
        }
        return buffer.toString();
    }

    @Override
    public final void onStart(String tag) {

    }

    @Override
    public final void onFailure(String tag, int errorCode) {
        // The error code is not used; every failure shows the same toast.
        DialogUtils.showLongToast(context, ResUtils.getResId(context, ResourceType.STRING, "rate_send_faid"));
    }

    @Override
    public final void onSuccess(String tag, String result) {
        DialogUtils.showLongToast(context, ResUtils.getResId(context, ResourceType.STRING, "rate_send_success"));
    }

    @Override
    protected final void afterInit() {
        // The list view is found only in setListeners, so the adapter is attached here.
        checkList.setAdapter(adapter);
        checkList.setOnItemClickListener(this);
    }

    @Override
    protected final void preInit() {

    }

    @Override
    protected final void initData() {
        try {
            // If the lookup fails, packageInfo stays null; onClick reads its versionCode on
            // submit.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Six false flags, one per list row; the adapter is given this list, and onItemClick flips
        // entries in it.
        checkedItems =
                new ArrayList<Boolean>(Arrays.asList(new Boolean[] { false, false, false, false, false, false }));
        request = new FeedBackRequest();
        adapter = new CheckListAdapter(this, checkedItems);
    }

    @Override
    protected final int getLayoutId() {
        return ResUtils.getResId(context, ResourceType.LAYOUT, "activity_feedback");
    }

    @Override
    protected final void findViews() {
        setOnClickListeners(findViewById(ResUtils.getResId(context, ResourceType.ID, "iv_back")));
        ((TextView) findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_title"))).setText(ResUtils.getResId(context,
                ResourceType.STRING, "tit_home"));
    }

    @Override
    protected final void setListeners() {
        contentEdit = (EditText) findViewById(ResUtils.getResId(context, ResourceType.ID, "et_content"));
        checkList = (ListView) findViewById(ResUtils.getResId(context, ResourceType.ID, "lv_content"));
        // The submit button uses this activity's onClick directly; other clicks fall through to
        // BaseActivity's back handling.
        findViewById(ResUtils.getResId(context, ResourceType.ID, "btn_submit")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResUtils.getResId(context, ResourceType.ID, "btn_submit")) {
            if (TextUtils.isEmpty(getCheckedItems())) {
                DialogUtils.showLongToast(context, ResUtils.getResId(context, ResourceType.STRING, "no_select_rate"));
            } else {
                // A single request object is reused, so each submit overwrites every field.
                request.setFeed_time(System.currentTimeMillis());
                request.setFeed_content(contentEdit.getText().toString());
                request.setFeed_checked(getCheckedItems());
                request.setPhone_lang(NetworkUtil.getLanguage(context));
                request.setPhone_type(Build.MODEL);
                request.setSystem_info(Build.VERSION.RELEASE);
                request.setPackVersion("" + packageInfo.versionCode);
                // The request is sent in the background; the result comes back through onSuccess
                // or onFailure.
                new HttpRequestTask(this, HttpMethod.POST, HttpRequestTask.SERVER + "/port/e_zhizhuang_addFeedback.php",
                        StringUtils.toJson(request)).execute();
            }
            // Logged on every submit tap, including when nothing is selected.
            Analytics.logEvent(AnalyticsEvent.CLICK_SEND_BAD_COMMENT);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flips the flag for the tapped row; the adapter must be notified so the check mark
        // redraws.
        checkedItems.set(position, !checkedItems.get(position));
        adapter.notifyDataSetChanged();
    }

}
