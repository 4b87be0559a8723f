package com.dordelix.best_learn.k15;

import android.widget.ListView;

import java.util.Map;

import org.junit.Test;

import com.dordelix.best_learn.AppTest;
import com.dordelix.best_learn.ui.TenPsonGrad_SingleUpActivity;

public class KSmokeScratch extends AppTest {
	@Test
	public void smoke() throws Exception {
		login("4");
		doc("tensmallclass/gettensmallclassbyquery.json", "{\"code\":1000,\"t\":[{\"id\":9,\"start_time\":\"2024-06-01\",\"knowledgePoint\":{\"knowledgeName\":\"分数加法\"}}]}");
		long t0 = System.currentTimeMillis();
		TenPsonGrad_SingleUpActivity small = start(TenPsonGrad_SingleUpActivity.class, new android.content.Intent(app, TenPsonGrad_SingleUpActivity.class).putExtra("subject", 2));
		System.out.println("DBG started in " + (System.currentTimeMillis() - t0));
		ListView lv = ((com.handmark.pulltorefresh.library.PullToRefreshListView) small.findViewById(com.dordelix.best_learn.R.id.includeId1)).getRefreshableView();
		t0 = System.currentTimeMillis();
		boolean dumped = false;
		for (int i = 0; i < 1000 && lv.getCount() < 2; i++) {
			idle(50);
			if (!dumped && System.currentTimeMillis() - t0 > 4000) {
				dumped = true;
				for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
					StringBuilder b = new StringBuilder("DBG THREAD " + e.getKey().getName() + " " + e.getKey().getState() + "\n");
					for (StackTraceElement el : e.getValue()) b.append("DBG    ").append(el).append('\n');
					System.out.println(b);
				}
			}
		}
		System.out.println("DBG waited " + (System.currentTimeMillis() - t0) + " count=" + lv.getCount());
	}
}
