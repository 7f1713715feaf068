/*
 * Base RecyclerView adapter that keeps its items in its own list. Callers replace or clear the
 * data through methods that also notify the view. Subclasses call super.onCreateViewHolder to get
 * inflater before building their holder, and call onItemClick to forward taps to the optional
 * listener. BaseViewHolder adds view lookup inside the item view.
 */
package com.template.android.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：子类在 onCreateViewHolder 中先调 super 再用 inflater
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected LayoutInflater inflater;
    /**
     * The adapter's own list: incoming lists are copied into it, so later changes to a passed list
     * don't show until the next set call.
     */
    private List<T> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(parent.getContext());
        // This only prepares inflater; the holder itself comes from the subclass override.
        return null;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for positions outside 0 to getItemCount() - 1.
        return list.get(position);
    }

    public void setListAndNotifyDataSetChanged(List<T> list) {
        this.list.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearAndNotifyDataSetChanged() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected void onItemClick(int position) {
        // Without a listener the tap is ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public View findViewById(int id) {
            return itemView.findViewById(id);
        }
    }
}
