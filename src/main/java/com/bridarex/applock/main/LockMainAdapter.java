/*
 * Shows LockAppBean rows in a RecyclerView. Each row has an icon, a name, a description shown only
 * for high-risk apps, a header on the first row, a footer on the last row and a lock toggle.
 * Clicking the lock reports the row's current adapter position and its state before the click to
 * the registered listener, then flips the view's selected state. The adapter never changes the
 * bean; that is left to the listener.
 */
package com.bridarex.applock.main;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridarex.applock.R;
import com.bridarex.applock.bean.LockAppBean;
import com.bridarex.applock.utils.AppInfoProvider;

import java.util.ArrayList;
import java.util.List;

public class LockMainAdapter extends RecyclerView.Adapter<LockMainAdapter.LockMainHolder> {

    private final Activity activity;
    /**
     * Starts empty, so getItemCount is 0 before setData. setData stores the caller's list itself
     * instead of a copy, so later changes to that list appear on the next bind.
     */
    private List<LockAppBean> data=new ArrayList<>();
    private OnClickListener onItemClickListener;

    public LockMainAdapter(Activity activity){
        this.activity = activity;
    }
    @Override
    public LockMainHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new LockMainHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_lockmain, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final LockMainHolder holder, int position) {
        LockAppBean appBean=data.get(position);
        // The icon is fetched from AppInfoProvider on every bind, including when a recycled holder
        // is rebound.
        holder.iconImage.setImageBitmap(AppInfoProvider.getAppIcon(activity,appBean.getPackageName()));
        holder.nameText.setText(appBean.getAppName());
        // 判断当前app 是不是高危应用
        if (appBean.getIsHighRiskApp()){
            // 是高危app 就展示描述
            holder.desText.setVisibility(View.VISIBLE);
            holder.desText.setText(appBean.getAppDes());
        }else {
            // Both branches set visibility because holders are recycled; without GONE, a normal
            // app could keep a high-risk app's description.
            holder.desText.setVisibility(View.GONE);
        }
        // 列表第一个 展示头部
        if (position==0){
            holder.headImage.setVisibility(View.VISIBLE);
        }else {
            holder.headImage.setVisibility(View.GONE);
        }
        // 列表最后一个 展示底部
        if (position==data.size()-1){
            // In a one-item list, position 0 is also size-1, so that single row shows both header
            // and footer.
            holder.footerView.setVisibility(View.VISIBLE);
        }else {
            holder.footerView.setVisibility(View.GONE);
        }
        // selected 状态
        holder.lockImage.setSelected(appBean.getIsLocked());
        // Each bind replaces the holder's old listener. getAdapterPosition is read at click time
        // instead of using the bound position, so the reported index matches where the row is now.
        holder.lockImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (onItemClickListener!=null){
                   // 回调接口 用来获取锁状态 利于计数
                   onItemClickListener.onLockToggled(holder.getAdapterPosition(),holder.lockImage.isSelected());
               }
                // The flip happens after the callback, so the listener gets the old state: true
                // means the app was locked and is being unlocked.
                holder.lockImage.setSelected(!holder.lockImage.isSelected());
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<LockAppBean> data) {
        this.data=data;
        // Refreshes every row, because the whole list may have changed.
        notifyDataSetChanged();
    }

    class LockMainHolder extends RecyclerView.ViewHolder{

        ImageView iconImage;
        ImageView lockImage;
        TextView nameText;
        View footerView;
        TextView desText;
        ImageView headImage;
        public LockMainHolder(View view) {
            super(view);
            iconImage = (ImageView) view.findViewById(R.id.iv_icon);
            headImage= (ImageView) view.findViewById(R.id.iv_head);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            desText = (TextView) view.findViewById(R.id.tv_des);
            lockImage = (ImageView) view.findViewById(R.id.iv_lock);
            footerView=view.findViewById(R.id.view_footer);
        }
    }

    public void setOnClickListener(OnClickListener listener){
        this.onItemClickListener=listener;
    }

    public interface OnClickListener{
        void onLockToggled(int position, boolean isLock);
    }
}
