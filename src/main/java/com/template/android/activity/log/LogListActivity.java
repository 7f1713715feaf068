/*
 * Lists the newest log files from LogCatHelper's directory and opens LogDetailActivity for the
 * tapped one. getData sorts the paths by modification time, newest first, keeps at most 50 and
 * skips empty ones. It then hands the adapter File objects, and each row click passes that File's
 * absolute path to the detail screen. The clear button deletes the log files through LogCatHelper
 * and empties the adapter without reading the directory again.
 */
package com.template.android.activity.log;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.template.android.adapter.LogListAdapter;
import com.template.android.base.BaseActivity;
import com.template.android.util.FileUtil;
import com.template.android.util.LogCatHelper;
import com.template.android.widget.TitleBar;
import com.ynjkeji.box.mhnn.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LogListActivity extends BaseActivity {

    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private LogListAdapter listAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activtity_log_list;
    }

    @Override
    public void onInitView() {
        super.onInitView();

        this.titleBar = findViewById(R.id.titleBar);
        this.recyclerView = findViewById(R.id.recyclerView);

        titleBar.setTitle("日志列表");
        titleBar.setBackOnClickListener(v -> {
            finish();
        });
        titleBar.setRightText("清空");
        titleBar.setRightOnClickListener(v -> {
            // The adapter is cleared directly rather than by calling getData again.
            LogCatHelper.cleanAllLogFile();
            listAdapter.clearAndNotifyDataSetChanged();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new LogListAdapter();
        recyclerView.setAdapter(listAdapter);
        // The position is resolved through the adapter, so it indexes the same sorted and
        // truncated list that getData built.
        listAdapter.setOnItemClickListener(position -> {
            File item = listAdapter.getItem(position);
            LogDetailActivity.startActivity(mActivity, item.getAbsolutePath());
        });
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        changeStatusBarTextColor(true);
    }

    private void getData() {
        List<File> list = new ArrayList<>();
        // A null result skips sorting entirely, and the adapter still receives an empty list.
        List<String> allFiles = FileUtil.getAllFile(LogCatHelper.getFileDir(null));
        if (allFiles != null) {
            // Returns 1 when the first file is older, which sorts in descending time order: files
            // modified at 100 and 200 end up as 200, 100. File.lastModified gives 0 for a missing
            // file, so such paths sort last.
            Collections.sort(allFiles, new Comparator<String>() {
                @Override
                public int compare(String path1, String path2) {
                    File file1 = new File(path1);
                    File file2 = new File(path2);
                    if (file1.lastModified() < file2.lastModified()) {
                        return 1;
                    } else if (file1.lastModified() > file2.lastModified()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });

            // Caps the rows at 50: 80 files show the 50 newest, and 10 files show all 10.
            int size = (allFiles != null ? allFiles.size() : 0);
            if (size > 50) {
                size = 50;
            }
            for (int i = 0; i < size; i++) {
                String path = allFiles.get(i);
                // Empty paths are skipped, so the list can hold fewer entries than size.
                if (!TextUtils.isEmpty(path)) {
                    list.add(new File(path));
                }
            }
        }
        listAdapter.setListAndNotifyDataSetChanged(list);
    }
}
