/*
 * Runs the app's main screen. It starts SpeedService, then, between onResume and onPause, redraws
 * itself on a main-thread loop: the overall download speed, the app list that MyApp loads, and a
 * per-day list of this month's stored traffic. The loop's delay is read again on each pass from
 * the interval the spinner stores, so a new choice takes effect from the next pass. liveFlag
 * follows the same resume and pause bounds for code outside this class.
 */
package com.calbevex.easynetworkspeed.flowchart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calbevex.easynetworkspeed.MyApp;
import com.calbevex.easynetworkspeed.a.FlowRecord;
import com.calbevex.easynetworkspeed.adapter.AppFlowAdapter;
import com.calbevex.easynetworkspeed.adapter.MonthDataAdapter;
import com.calbevex.easynetworkspeed.b.DateFormats;
import com.calbevex.easynetworkspeed.b.PrefsUtil;
import com.calbevex.easynetworkspeed.b.RefreshInterval;
import com.calbevex.easynetworkspeed.b.TrafficUtil;
import com.calbevex.easynetworkspeed.service.SpeedService;
import com.calbevex.easynetworkspeedmeter.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The launcher screen: starts SpeedService and, while resumed, shows the download speed, the
 * apps that FlowThread sorts by speed and this month's traffic by day.
 */
public class FlowChartActivity extends Activity {
	/**
	 * True while the screen is resumed; FlowThread computes each app's speed only then.
	 */
	public static volatile boolean liveFlag;

	/**
	 * Posts to the main looper, so refresh can touch the views it updates.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private TextView speedView;
	private RecyclerView appFlowView;
	/**
	 * The adapter holds this same list object, and loadMonthData refills it in place; assigning a
	 * new list would leave the adapter showing the old one.
	 */
	private final List<FlowRecord> monthDataList = new ArrayList<>();
	private MonthDataAdapter monthDataAdapter;

	/**
	 * Reschedules itself at the end of each run. onResume starts it and onPause removes it.
	 */
	private final Runnable refresh = new Runnable() {
		@Override
		public void run() {
			// For example, 2560 bytes formats as "2.50KB", so the text reads "2.50KB/s"; the cast
			// drops any fraction first.
			speedView.setText(TrafficUtil.formatBytes((long) MyApp.currentSpeed) + "/s");
			// The list is MyApp's, once loaded; the main thread does not wait for it.
			if (appFlowView.getAdapter() != null) {
				appFlowView.getAdapter().notifyDataSetChanged();
			} else if (MyApp.appInfoList != null) {
				// The adapter is attached only once, on the first pass after MyApp's list appears;
				// later passes take the notify branch.
				appFlowView.setAdapter(new AppFlowAdapter(FlowChartActivity.this, MyApp.appInfoList));
			}
			loadMonthData();
			monthDataAdapter.notifyDataSetChanged();
			// The delay is looked up on every pass, so a spinner change applies after the current
			// wait ends.
			handler.postDelayed(this, RefreshInterval.getRefreshIntervalMs(FlowChartActivity.this));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flow_chart);
		speedView = findViewById(R.id.tv_speed);
		appFlowView = findViewById(R.id.rv_app_flow);
		appFlowView.setLayoutManager(new LinearLayoutManager(this));
		RecyclerView monthDataView = findViewById(R.id.rv_month_data);
		monthDataView.setLayoutManager(new LinearLayoutManager(this));
		monthDataAdapter = new MonthDataAdapter(monthDataList);
		monthDataView.setAdapter(monthDataAdapter);

		// Offers the refresh interval labels and stores the chosen one where RefreshInterval reads it.
		Spinner refreshIntervalView = findViewById(R.id.sp_refresh_interval);
		// With nothing stored, the one_sec label is used.
		String stored = PrefsUtil.getString(this, "setting", "fresh_time", getString(R.string.one_sec));
		// indexOf gives -1 for a label the array does not hold, and Math.max turns that into the
		// first item.
		int choice = Arrays.asList(getResources().getStringArray(R.array.refresh_intervals)).indexOf(stored);
		refreshIntervalView.setSelection(Math.max(choice, 0));
		refreshIntervalView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// commit writes synchronously, so the next refresh pass already reads the new
				// label.
				PrefsUtil.getEditor(FlowChartActivity.this, "setting")
						.putString("fresh_time", parent.getItemAtPosition(position).toString()).commit();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		startService(new Intent(this, SpeedService.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		liveFlag = true;
		handler.post(refresh);
	}

	@Override
	protected void onPause() {
		// The flag is cleared and the pending pass removed, so no refresh runs while the screen is
		// paused.
		liveFlag = false;
		handler.removeCallbacks(refresh);
		super.onPause();
	}

	/**
	 * One FlowRecord for each day of this month with traffic, from the totals SpeedService keeps.
	 */
	private void loadMonthData() {
		monthDataList.clear();
		Calendar day = Calendar.getInstance();
		// Only DAY_OF_MONTH changes, so the month and its length stay fixed; for example, 1 to 30
		// in a 30-day month.
		for (int i = 1; i <= day.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
			day.set(Calendar.DAY_OF_MONTH, i);
			// This string names the preferences file for that date, in the same format
			// SpeedService.recordTraffic uses for today.
			String date = DateFormats.dateFormat.format(day.getTime());
			long mobile = PrefsUtil.getLong(this, date, "mobile_enabled", 0);
			long wifi = PrefsUtil.getLong(this, date, "wifi_enabled", 0);
			// A day whose stored totals are both 0, or missing, gets no row.
			if (mobile + wifi > 0) {
				FlowRecord record = new FlowRecord();
				record.date = date;
				record.mobile = number(mobile);
				record.mobileUnit = unit(mobile);
				record.wifi = number(wifi);
				record.wifiUnit = unit(wifi);
				record.total = number(mobile + wifi);
				record.totalUnit = unit(mobile + wifi);
				monthDataList.add(record);
			}
		}
	}

	/**
	 * Strips the trailing capitals: "1.50KB" becomes "1.50".
	 */
	private static String number(long bytes) {
		return TrafficUtil.formatBytes(bytes).replaceAll("[A-Z]+$", "");
	}

	/**
	 * Strips everything before the first capital: "1.50KB" becomes "KB", and "512B" becomes "B".
	 */
	private static String unit(long bytes) {
		return TrafficUtil.formatBytes(bytes).replaceAll("^[^A-Z]+", "");
	}
}
