/*
 * Opens ThreeGoodAppointDatailActivity for one element statistic, passing the statistic under
 * "element" and the adapter's statisticsType under "id".
 */
package com.dordelix.best_learn.adapter;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.ThreeGoodElementStatistics;
import com.dordelix.best_learn.ui.ThreeGoodAppointDatailActivity;

class ElementStatisticsClickListener implements View.OnClickListener {
  final ElementStatisticsAdapter adapter;
  private final ThreeGoodElementStatistics statistic;

  ElementStatisticsClickListener(ElementStatisticsAdapter elementStatisticsAdapter, ThreeGoodElementStatistics statistic) {
    this.adapter = elementStatisticsAdapter;
    this.statistic = statistic;
  }

  @Override
  public void onClick(View v) {
    // Explicit intent, built with the adapter's activity as its context.
    Intent intent = new Intent();
    intent.setClass(adapter.activity, ThreeGoodAppointDatailActivity.class);
    intent.putExtra("element", statistic);
    intent.putExtra("id", adapter.statisticsType);
    // Uses startActivity, so no result comes back to the list screen.
    adapter.activity.startActivity(intent);
  }
}
