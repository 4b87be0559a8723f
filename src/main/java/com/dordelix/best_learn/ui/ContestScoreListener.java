/*
 * Dialog button handler that resumes a paused homework. It clears the host's paused flag and
 * measures the minutes since the host's pauseTime. It rounds that to one decimal and passes it,
 * with the numeric paper id and unique key, to the helper's resumeHomework.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

class ContestScoreListener implements DialogInterface.OnClickListener {

    final WebViewActivity.JsBridge activity;
    private final String paperId;
    private final String uniqueKey;

    ContestScoreListener(WebViewActivity.JsBridge activity, String paperId, String uniqueKey) {
        this.activity = activity;
        this.paperId = paperId;
        this.uniqueKey = uniqueKey;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.host.homeworkPaused = false;
        // minutes spent paused
        float costTime = (System.currentTimeMillis() - activity.host.pauseTime) / 1000.0F / 60.0F;
        // Locale.US fixes '.' as the decimal separator, so Float.parseFloat can read the formatted
        // text back. For example, 90,000 ms elapsed gives 1.5, and 2.46 minutes formats as 2.5.
        DecimalFormat df = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        float costTimeFormated = Float.parseFloat(df.format(costTime));
        // paperId and uniqueKey must be decimal integer strings, or parseInt throws
        // NumberFormatException.
        activity.host.helper.resumeHomework(Integer.parseInt(paperId), Integer.parseInt(uniqueKey), costTimeFormated);
    }
}
