/*
 * Issues exercise requests for fonts and words through one shared AsyncHttpClient and hands each
 * reply to a registered handler. The constructor sets up the client: proxy, a long timeout, and an
 * "auth" header built from the saved user. Each fetch method first checks connectivity. Without a
 * network it only shows a toast, so no handler is created and no callback follows. With a network
 * it fills the URL template, adds the new handler to the inherited handlers collection, and sends
 * a GET request.
 */
package com.dordelix.best_learn.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.CryptoUtil;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

/*
 * All interface related to exercise teaching.
 */
public class ExerciseClient extends CallbackBroadcaster {
    /**
     * Simple class name, usable as a log tag.
     */
    protected static String TAG = ExerciseClient.class.getSimpleName();
    /**
     * Static, so every ExerciseClient shares this client; each constructor call replaces it, along
     * with whatever auth header the last user had.
     */
    private static AsyncHttpClient httpClient;

    /**
     * construct a client instance
     *
     * @param ctx The context which holding this instance
     **********************************************************************************************/
    public ExerciseClient(Context ctx) {
        // The superclass supplies context and the handlers collection that the fetch methods use.
        super(ctx);
        // A new client is created and passed through ApiClient.applyProxy before any header is
        // added.
        httpClient = ApiClient.applyProxy(new AsyncHttpClient());
        // The timeout is in milliseconds: 300000 ms gives 300 seconds, or five minutes.
        httpClient.setTimeout(300000);
        // With no saved user, no auth header is added and requests go out without it.
        User user = UserPrefs.loadUser(ctx);
        if (null != user) {
            // For example, username "a" and password "b" give "a:b", which is then encrypted.
            String auth = user.getUsername() + ":" + user.getPassword();
            // The joined string is encrypted with a fixed key, and the result becomes the header
            // value.
            auth = CryptoUtil.encrypt(auth, "AUTH_KEY_PLACEHOLDER");
            // The header is set on the client itself, so every later request from it carries the
            // same value.
            httpClient.addHeader("auth", auth);
        }
    }

    /**
     * Fetches fonts for a lesson and sends the reply to a FontsHandler. uid and gradeId must be
     * non-null, because String.replace throws on a null replacement.
     */
    public void fetchFonts(String uid, String gradeId, int termType, int unitId, int lessonId) {
        // The URL is built before the network check, so it is built even when no request is sent.
        String url = "http://client.service.example/ws/exercise.do?action=getfonts&uid={uid}&gradeid={gradeid}&termtype={termtype}&lessonid={lessonid}&unitid={unitid}".replace("{uid}", uid)
                .replace("{gradeid}", gradeId).replace("{termtype}", "" + termType)
                .replace("{lessonid}", "" + unitId).replace("{unitid}", "" + lessonId);
        // No network: the user sees a toast, and nothing is registered or sent.
        if (!FormValidator.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, context.getResources().getString(
                    R.string.tip_current_has_no_net_work));
        } else {
            FontsHandler handler = new FontsHandler(this);
            // The handler is registered before the request starts, so it is already in the
            // collection when the reply arrives.
            handlers.add(handler);
            httpClient.get(url, handler);
        }
    }

    /**
     * Fetches words for a lesson in the same way as fetchFonts, but builds the URL only after the
     * connectivity check passes.
     */
    public void fetchWords(String uid, String gradeId, int termType, int unitId, int lessonId) {
        if (!FormValidator.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, context.getResources().getString(
                    R.string.tip_current_has_no_net_work));
        } else {
            // Integers are turned into strings by concatenating with "", as in fetchFonts.
            String url = "http://client.service.example/ws/exercise.do?action=getwords&uid={uid}&gradeid={gradeid}&termtype={termtype}&lessonid={lessonid}&unitid={unitid}".replace("{uid}", uid)
                    .replace("{gradeid}", gradeId).replace("{termtype}", "" + termType)
                    .replace("{lessonid}", "" + unitId).replace("{unitid}", "" + lessonId);
            WordsHandler handler = new WordsHandler(this);
            handlers.add(handler);
            httpClient.get(url, handler);
        }
    }
}
