/*
 * Lists course comments, each with its text, time, an avatar loaded through ImageLoader and, when
 * present, the reply to it. Rows with no reply show an icon, and tapping it opens a bottom dialog
 * for typing one. The dialog wires the input to CommentTextWatcher, the send button to
 * CommentSendListener and the back key to DialogBackKeyListener, and ShowKeyboardTask shows the
 * keyboard after a short delay. The helper classes reach back into this adapter through their
 * owner field.
 */
package com.dordelix.best_learn.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CourseCommentResult;
import com.dordelix.best_learn.util.StringUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CourseCommentAdapter extends BaseAdapter {
    /**
     * Package-visible so ReplyClickListener can read the activity and the comment list when
     * opening the dialog.
     */
    Activity activity;
    List<CourseCommentResult> comments;
    private LayoutInflater inflater;

    public CourseCommentAdapter(Activity activity, List<CourseCommentResult> comments) {
        this.activity = activity;
        this.comments = comments;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseCommentViewHolder holder = null;
        // Views are looked up only when a row is first inflated; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            holder = new CourseCommentViewHolder();
            convertView = inflater.inflate(R.layout.item_suggestion, null);
            holder.commentText = (TextView) convertView.findViewById(R.id.tv_commentt);
            holder.replyText = (TextView) convertView.findViewById(R.id.tv_commentf);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.avatar = (ImageView) convertView.findViewById(R.id.imv_head);
            holder.commentIcon = (ImageView) convertView.findViewById(R.id.imv_comment);
            convertView.setTag(holder);
        } else {
            holder = (CourseCommentViewHolder) convertView.getTag();
        }

        // The holder is filled on every call because a recycled row still carries the previous
        // comment's values.
        String reply = comments.get(position).getReply();
        holder.commentText.setText(comments.get(position).getTeaAdvice());
        holder.timeText.setText(comments.get(position).getCreateTime());
        ImageLoader.getInstance().displayImage(comments.get(position).getU1().getAvatar(),
                holder.avatar);
        // The literal text "null" counts as no reply, as does an empty string, so both show the
        // icon instead of the reply line.
        if (!StringUtils.isEmpty(reply) && !reply.equals("null")) {
            holder.replyText.setVisibility(View.VISIBLE);
            holder.commentIcon.setVisibility(View.GONE);
            holder.replyText.setText("孩子回复：" + reply);
        } else {
            holder.replyText.setVisibility(View.GONE);
            holder.commentIcon.setVisibility(View.VISIBLE);
        }
        // The listener is set again on every bind so a recycled row opens the dialog for its
        // current comment rather than for the one it showed before.
        holder.commentIcon.setOnClickListener(new ReplyClickListener(this, holder, reply, position));

        return convertView;
    }

    /**
     * The position parameter is passed on as the id used for saving. From ReplyClickListener it is
     * the comment's id, not the list index.
     */
    public void showReplyDialog(final Activity activity, final TextView replyText,
                                final ImageView commentIcon, final String reply, final int position) {

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_pinglun, null);
        Dialog dialog = new Dialog(activity, R.style.ShareDialog);

        EditText et = new EditText(activity);
        // The window's content is replaced further down by the inflated layout, so the input and
        // send views come from that layout.
        dialog.setContentView(et);
        dialog.show();

        // The window is stretched to the display width and anchored to the bottom. The changed
        // attributes are applied after show(), once the window exists.
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = display.getWidth();
        p.gravity = Gravity.BOTTOM;
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setContentView(view);
        final EditText input = (EditText) view.findViewById(R.id.et_pinglun);
        final TextView send = (TextView) view.findViewById(R.id.tv_send);
        // The keyboard task runs once after 200 ms. The timer is cancelled in finally so its
        // thread ends even if showing the keyboard throws.
        final Timer timer = new Timer();
        final TimerTask showTask = new ShowKeyboardTask(this, input);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    showTask.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 200);

        // The watcher and the send listener share the same input, and the send listener also
        // receives the row's reply view and icon so a successful save can update that row.
        input.addTextChangedListener(new CommentTextWatcher(this, send, activity, input));

        send.setOnClickListener(new CommentSendListener(this, activity, input, position, replyText,
                commentIcon, dialog));

        dialog.setOnKeyListener(new DialogBackKeyListener(this));

    }

    /**
     * A null field is ignored. Otherwise the field is made focusable and given focus before the
     * input method is asked to show, so the keyboard has a target.
     */
    public void showKeyboard(EditText et) {
        if (et != null) {
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();
            InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et, 0);
        }
    }

    /**
     * Caches one row's views. Package-visible so ReplyClickListener can read the reply view and
     * the icon.
     */
    static class CourseCommentViewHolder {
        TextView titleText;
        TextView commentText;
        TextView replyText;
        TextView timeText;
        ImageView avatar;
        ImageView commentIcon;

    }

}
