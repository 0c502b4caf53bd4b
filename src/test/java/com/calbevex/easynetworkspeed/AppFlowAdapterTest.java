/*
 * Binds three apps, one per speed band, and checks each row's speed text and name. The name is
 * shown without the no-break space it was given.
 */
package com.calbevex.easynetworkspeed;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calbevex.easynetworkspeed.a.AppInfo;
import com.calbevex.easynetworkspeed.adapter.AppFlowAdapter;
import com.calbevex.easynetworkspeedmeter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppFlowAdapterTest {
    @Test
    public void showsSpeedInThreeBands() {
        ArrayList<AppInfo> apps = new ArrayList<>();
        // For example, 100 shows as "100B/s", 99 as "<0.1KB/s", and 0 as "0KB/s".
        for (long speed : new long[] {100, 99, 0}) {
            AppInfo app = new AppInfo();
            app.appName = "App\u00A0" + speed;
            app.speed = speed;
            apps.add(app);
        }
        AppFlowAdapter adapter = new AppFlowAdapter(RuntimeEnvironment.getApplication(), apps);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        String[] expected = {"100B/s", "<0.1KB/s", "0KB/s"};
        for (int i = 0; i < 3; i++) {
            // A fresh holder for each position, so every check reads only that row's binding.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(expected[i], ((TextView) holder.itemView.findViewById(R.id.tv_app_flow)).getText().toString());
            assertEquals("App" + apps.get(i).speed, ((TextView) holder.itemView.findViewById(R.id.tv_app_name)).getText().toString());
        }
    }
}
