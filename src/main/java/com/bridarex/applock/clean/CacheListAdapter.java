/*
 * Shows CacheInfo rows with icon, name, formatted size and a checkbox. Taps on a checkbox are
 * reported to an OnClickListener before the item and the view are toggled. setData keeps the list
 * it is given instead of copying it, so callers and adapter share one list of rows.
 */
package com.bridarex.applock.clean;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridarex.applock.R;

import java.util.ArrayList;
import java.util.List;

public class CacheListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private List<CacheInfo> items = new ArrayList<>();
    private OnClickListener clickListener;

    public CacheListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final CacheListAdapter.CacheHolder holder = createHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((CacheListAdapter.CacheHolder) viewHolder, position);
    }

    /**
     * Inflates item_cache without attaching it, as RecyclerView requires, and the holder binds its
     * fields in its constructor.
     */
    public CacheListAdapter.CacheHolder createHolder(final ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cache, parent, false);
        CacheListAdapter.CacheHolder holder = new CacheListAdapter.CacheHolder(view);
        return holder;
    }

    /**
     * The click listener looks up the row with getAdapterPosition at tap time, so a recycled
     * holder reports its current row and not the position it was bound with.
     */
    public void bindHolder(final CacheListAdapter.CacheHolder holder, final int position) {

        final CacheInfo cacheInfo = items.get(position);
        holder.ivIcon.setBackground(cacheInfo.getIcon());
        holder.tvName.setText((cacheInfo.getName()));
        String cache = Formatter.formatFileSize(activity, cacheInfo.getCache());
        holder.tvCache.setText(cache);
        holder.ivCheck.setSelected(cacheInfo.isChecked());
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Passes the state before the toggle, so true means the user is unchecking;
                    // CacheListActivity's totals rely on this order.
                    clickListener.onItemChecked(holder.getAdapterPosition(), holder.ivCheck.isSelected());
                }
                // Keeps the model in step with the checkbox, so a row that is scrolled away and
                // bound again shows the same state.
                cacheInfo.setChecked(!holder.ivCheck.isSelected());
                holder.ivCheck.setSelected(!holder.ivCheck.isSelected());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list by reference and redraws everything.
     */
    public void setData(List<CacheInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener {
        /**
         * pos is the adapter position; isChecked is whether the item was checked before this tap.
         */
        void onItemChecked(int pos, boolean isChecked);
    }

    class CacheHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_cache)
        TextView tvCache;
        @BindView(R.id.iv_check)
        ImageView ivCheck;

        public CacheHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
