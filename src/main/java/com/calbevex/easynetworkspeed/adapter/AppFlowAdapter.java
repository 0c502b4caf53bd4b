/*
 * Shows per-app traffic speed rows in a RecyclerView. Each row inflates item_app_flow. Binding
 * reads the AppInfo at that position, turns its speed in bytes per second into a label, and sets
 * the app name with non-breaking spaces removed. The constructor keeps the list reference it is
 * given, so changes the caller makes to that list appear on the next bind.
 */
package com.calbevex.easynetworkspeed.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevex.easynetworkspeed.a.AppInfo;
import com.calbevex.easynetworkspeed.b.TrafficUtil;
import com.calbevex.easynetworkspeedmeter.R;

import java.util.ArrayList;

public class AppFlowAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<AppInfo> appList;

    public AppFlowAdapter(Context context, ArrayList<AppInfo> appList) {
        this.context = context;
        this.appList = appList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppFlowViewHolder viewHolder = (AppFlowViewHolder) holder;
        // getItemCount always reports two rows, so this check leaves a row unbound when the list
        // holds fewer entries.
        if(appList.size() > position){
            long speedInBytesPerSecond = appList.get(position).speed;
            // Speeds of at least 100 bytes/s go through formatBytes: 1536 gives "1.50KB/s" and 500
            // gives "500B/s".
            if(speedInBytesPerSecond>=100){
                String s = TrafficUtil.formatBytes(appList.get(position).speed)+"/s";
                viewHolder.flowView.setText(s);
                String name = appList.get(position).appName.replace("\u00A0", "");
                viewHolder.appNameView.setText(name);
            }else if(speedInBytesPerSecond<100 && speedInBytesPerSecond>0){
                String s = "<0.1KB/s";
                viewHolder.flowView.setText(s);
                String name = appList.get(position).appName.replace("\u00A0", "");
                viewHolder.appNameView.setText(name);
            }else{
                String s = "0KB/s";
                viewHolder.flowView.setText(s);
                String name = appList.get(position).appName.replace("\u00A0", "");
                viewHolder.appNameView.setText(name);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_app_flow, parent, false);
        return new AppFlowViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    final class AppFlowViewHolder extends RecyclerView.ViewHolder {
        TextView appNameView;
        TextView flowView;

        public AppFlowViewHolder(View itemView) {
            super(itemView);

            appNameView = itemView.findViewById(R.id.tv_app_name);
            flowView = itemView.findViewById(R.id.tv_app_flow);
            // Names are drawn in white at alpha 138 of 255, about 54% opacity.
            appNameView.setTextColor(Color.argb(138,255,255,255));
        }
    }
}
