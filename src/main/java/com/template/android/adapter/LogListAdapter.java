/*
 * Binds each log File to a row that shows its URL-decoded name and its last-modified time. Row
 * clicks are forwarded to the base adapter's onItemClick with the position the row was bound at.
 */
package com.template.android.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.template.android.adapter.base.BaseRecyclerAdapter;
import com.template.android.util.DateUtil;
import com.ynjkeji.box.mhnn.R;

import java.io.File;

public class LogListAdapter extends BaseRecyclerAdapter<File> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        super.onCreateViewHolder(parent, viewType);
        View itemView = inflater.inflate(R.layout.adapter_logcat_list_item, parent, false);
        return new LogListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LogListViewHolder viewHolder = (LogListViewHolder) holder;

        File item = getItem(position);
        // The raw name is the fallback, so it is still shown if decoding throws; for example,
        // "a%20b.log" decodes to "a b.log".
        String title = item.getName();
        try {
            title = Uri.decode(item.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // lastModified is in epoch milliseconds and is formatted to the second.
        String time = DateUtil.parseDate(item.lastModified(), "yyyy-MM-dd HH:mm:ss");
        viewHolder.titleTextView.setText(title);
        viewHolder.timeTextView.setText(time);
        // The listener captures the position passed to this bind call.
        viewHolder.itemView.setOnClickListener(v -> {
            onItemClick(position);
        });
    }

    /**
     * Looks up both text views once per holder so that binding only sets their text.
     */
    class LogListViewHolder extends BaseViewHolder {
        private TextView titleTextView, timeTextView;

        public LogListViewHolder(View itemView) {
            super(itemView);
            this.titleTextView = (TextView) findViewById(R.id.titleTextView);
            this.timeTextView = (TextView) findViewById(R.id.timeTextView);
        }
    }
}
