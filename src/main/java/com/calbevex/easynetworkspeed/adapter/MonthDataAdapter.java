/*
 * Binds a list of FlowRecord entries to month_card_layout cards, one card per record. Each card
 * shows the record's date, then its mobile, Wi-Fi and total amounts, each with its own unit label,
 * all taken as ready-made text from the record. The list field is public and held by reference, so
 * a caller can replace or change it. It must then notify the adapter so the RecyclerView redraws.
 */
package com.calbevex.easynetworkspeed.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevex.easynetworkspeed.a.FlowRecord;
import com.calbevex.easynetworkspeedmeter.R;

import java.util.List;

public class MonthDataAdapter extends RecyclerView.Adapter {

    public List<FlowRecord> monthDataList;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MonthDataViewHolder holder = (MonthDataViewHolder) viewHolder;
        FlowRecord ci = monthDataList.get(i);
        // A date with three or more space-separated parts shows only its first two parts, on two
        // lines: "A B C" shows A above B and drops C. Dates with fewer parts are shown unchanged.
        String[] strings = ci.date.split(" ");
        if (strings != null && strings.length > 2) {
            // %n inserts the platform line separator between the two parts.
            String date = String.format("%s%n%s", strings[0], strings[1]);
            holder.dateView.setText(date);
        } else {
            holder.dateView.setText(ci.date);
        }

        holder.mobileView.setText(ci.mobile);
        holder.wifiView.setText(ci.wifi);
        holder.totalView.setText(ci.total);
        holder.mobileUnitView.setText(ci.mobileUnit);
        holder.wifiUnitView.setText(ci.wifiUnit);
        holder.totalUnitView.setText(ci.totalUnit);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.month_card_layout, parent, false);
        return new MonthDataViewHolder(itemView);
    }



    @Override
    public int getItemCount() {
        // The count follows the list's current size, so it reflects any changes the caller made
        // through the public field.
        return monthDataList.size();
    }

    public MonthDataAdapter(List<FlowRecord> monthDataList) {
        this.monthDataList = monthDataList;
    }




    public static class MonthDataViewHolder extends RecyclerView.ViewHolder {

        protected TextView dateView;
        protected TextView mobileView;
        protected TextView wifiView;
        protected TextView totalView;

        protected TextView mobileUnitView;
        protected TextView wifiUnitView;
        protected TextView totalUnitView;

        public MonthDataViewHolder(View v) {
            super(v);

            dateView = v.findViewById(R.id.id_date);

            mobileView = v.findViewById(R.id.id_mobile);
            wifiView = v.findViewById(R.id.id_wifi);
            totalView = v.findViewById(R.id.id_total);

            mobileUnitView = v.findViewById(R.id.id_mobile_unit);
            wifiUnitView = v.findViewById(R.id.id_wifi_unit);
            totalUnitView = v.findViewById(R.id.id_total_unit);
        }
    }
}
