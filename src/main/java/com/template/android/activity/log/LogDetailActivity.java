/*
 * Shows one log file's contents. The static launcher passes the file path as an intent extra, and
 * onInitView wires the title bar and the text view. onInit reads the file into logDetail and
 * displays a JSON-formatted copy, so it relies on textView having been set already. The Copy
 * button copies the raw text kept in logDetail, not the formatted text on screen.
 */
package com.template.android.activity.log;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.template.android.base.BaseActivity;
import com.template.android.util.FileUtil;
import com.template.android.util.JsonUtil;
import com.template.android.util.SystemUtil;
import com.template.android.util.ToastUtil;
import com.template.android.widget.TitleBar;
import com.ynjkeji.box.mhnn.R;

import java.io.File;

public class LogDetailActivity extends BaseActivity {

    private TitleBar titleBar;
    private TextView textView;

    public static void startActivity(Activity activity, String filePath) {
        Intent intent = new Intent(activity, LogDetailActivity.class);
        // The "filePath" key must match the key read back in onInit.
        intent.putExtra("filePath", filePath);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activtity_log_detail;
    }

    @Override
    public void onInitView() {
        super.onInitView();

        this.titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("日志详情");
        titleBar.setBackOnClickListener(v -> finish());
        titleBar.setRightText("Copy");
        titleBar.setRightOnClickListener(v -> {
            // logDetail is still null if reading the file failed.
            SystemUtil.copy(logDetail);
            ToastUtil.showBottom(mActivity, "copy successfully!");
        });

        this.textView = findViewById(R.id.textView);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        String filePath = getIntent().getStringExtra("filePath");
        // A missing extra, a read error or a formatting error is caught and only printed, which
        // leaves the text view empty; if only formatting fails, logDetail still holds the raw
        // text.
        try {
            logDetail = FileUtil.readFile(new File(filePath));
            String result = JsonUtil.formatJson(logDetail);
            textView.setText(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String logDetail;

    @Override
    protected void onResume() {
        super.onResume();
        changeStatusBarTextColor(true);
    }
}
