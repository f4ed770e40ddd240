/*
 * Binds a private chat's messages to list rows and wires up every row interaction. getView chooses
 * one of three bubble forms from contentType (image or map, audio, text) and puts it on the own or
 * the peer side by comparing sendId with selfId, after resetting the recycled row. Clicks and long
 * presses go to small listener classes that hold this adapter and read its package fields. One
 * CowryItem is shared by all rows: rows with an objectId set its ids, a CowryRequest whose
 * CowryInfoCallback fills the rest and refreshes the list, and the next bind shows it. onClick,
 * the OnActionSheetSelected callback, deletes a message.
 */
package com.pelriza.bibi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.entity.PrivateMsgInfo;
import com.pelriza.bibi.request.CowryRequest;
import com.pelriza.bibi.util.ActionSheet;
import com.pelriza.bibi.util.BitmapUtils;
import com.pelriza.bibi.util.CalendarUtils;
import com.pelriza.bibi.util.DBHelper;
import com.pelriza.bibi.util.FileCenter;
import com.pelriza.bibi.util.PictureUtil;
import com.pelriza.bibi.util.StringUtils;
import com.pelriza.bibi.util.record.DownFileUtils;
import com.pelriza.bibi.util.record.PlayAmr;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends BaseListAdapter implements
        ActionSheet.OnActionSheetSelected {
    private LayoutInflater inflater;
    /**
     * Rows in display order; getMessages returns this same list, not a copy, so outside edits
     * appear on the next refresh.
     */
    List<PrivateMsgInfo> messages;
    /**
     * uniq values the caller has marked as sent; getView flags matching messages as successful.
     */
    private List<String> sentUniqs;

    Context context;

    /**
     * Own uid, compared with sendId to choose the side of each bubble.
     */
    private int selfId = 0;
    String avatarUrl = "";
    String type = "normal";
    /**
     * The peer's uid, used as the product owner for own messages and by avatar clicks.
     */
    int peerUid = 0;
    /**
     * Same object as this, kept so listener classes can pass the adapter as sheet handler and call
     * notifyDataSetChanged.
     */
    ChatAdapter self;

    boolean enabled = false;

    /**
     * Shared by every row that carries a product; replaced by setCowryItem and filled by
     * CowryInfoCallback.
     */
    CowryItem cowryItem;

    /**
     * The inflater serves every new row; selfId decides which messages count as own.
     */
    public ChatAdapter(Context context, LayoutInflater inflater, int selfId) {
        this.inflater = inflater;
        this.context = context;
        this.selfId = selfId;

        this.messages = new ArrayList<PrivateMsgInfo>();
        sentUniqs = new ArrayList<String>();

        this.self = this;

        cowryItem = new CowryItem();
    }

    /**
     * Also forgets the sent marks, which clearMessages keeps.
     */
    public void clearAll() {
        this.messages.clear();
        this.sentUniqs.clear();
    }

    /**
     * Any value other than "normal" sends avatar clicks to the shop screen.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setCowryItem(CowryItem cowryItem) {
        this.cowryItem = cowryItem;

    }

    public void setPeerUid(int uid) {
        this.peerUid = uid;
    }

    /**
     * Empty, null or the text "null" leave the default avatar in place.
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * None of the list mutators notify the view; callers call notifyDataSetChanged afterwards.
     */
    public void addMessage(PrivateMsgInfo msg) {
        this.messages.add(msg);
    }

    public void addSentUniq(String uniq) {
        this.sentUniqs.add(uniq);
    }

    public void clearMessages() {
        this.messages.clear();
    }

    /**
     * Inserts the whole batch at the top in its own order: with [c] present, prepending [a, b]
     * gives [a, b, c].
     */
    public void prependMessages(List<PrivateMsgInfo> messages) {
        this.messages.addAll(0, messages);
    }

    public void appendMessages(List<PrivateMsgInfo> messages) {
        this.messages.addAll(messages);
    }

    public List<PrivateMsgInfo> getMessages() {
        return this.messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when messages are prepended or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row inflates the layout once and caches every child view in a ViewHolder kept as
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.user_chat_item_three_list,
                    parent, false);

            holder = new ViewHolder();
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.user_chat_item_txt);
            holder.mineLayout = convertView
                    .findViewById(R.id.user_chat_view_one);
            holder.friendLayout = convertView
                    .findViewById(R.id.user_chat_view_two);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.user_chat_item_txt_time);
            holder.friendAvatar = (ImageView) convertView
                    .findViewById(R.id.user_chat_item_friend_img);
            holder.mineAvatar = (ImageView) convertView
                    .findViewById(R.id.user_chat_item_mine_img);
            holder.messageFrame = (FrameLayout) convertView
                    .findViewById(R.id.user_chat_item_frame);
            holder.messageImage = (ImageView) convertView
                    .findViewById(R.id.user_chat_item_msg_img);
            holder.audioFrame = (FrameLayout) convertView
                    .findViewById(R.id.user_chat_item_audio_frame);
            holder.audioIcon = (ImageView) convertView
                    .findViewById(R.id.user_chat_audio_btn_ime);
            holder.audioTime = (TextView) convertView
                    .findViewById(R.id.user_chat_audio_time_txt);
            holder.progressFrame = (FrameLayout) convertView
                    .findViewById(R.id.user_chat_progress_frame);
            holder.progressIcon = (ImageView) convertView
                    .findViewById(R.id.user_chat_progress_img);
            holder.progressBar = (ProgressBar) convertView
                    .findViewById(R.id.user_chat_progress_bar);
            holder.cowryLayout = (LinearLayout) convertView
                    .findViewById(R.id.user_chat_item_cowry_linear);
            holder.cowryImage = (ImageView) convertView
                    .findViewById(R.id.user_chat_item_cowry_img);
            holder.cowryDesc = (TextView) convertView
                    .findViewById(R.id.user_chat_item_cowry_desc_txt);
            holder.cowryPrice = (TextView) convertView
                    .findViewById(R.id.user_chat_item_cowry_price_txt);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Recycled rows keep the previous message's state, so progress views are hidden and
        // pictures set back to placeholders before binding.
        holder.progressFrame.setVisibility(View.GONE);
        holder.progressIcon.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);

        holder.messageImage.setImageResource(R.drawable.ico_picture);
        holder.friendAvatar.setImageResource(R.drawable.icon_user_fav);

        PrivateMsgInfo item = messages.get(position);

        // Marks the message object itself, so the flag holds on later binds; a null uniq never
        // matches.
        for (int i = 0; i < sentUniqs.size(); i++) {
            if (item.uniq != null && item.uniq.equals(sentUniqs.get(i))) {
                item.issuccess = 1;
            }
        }

        // A positive objectId links a product; the shared item takes this cid, and its uid is the
        // peer for own messages or self for received ones.
        if (item.objectId > 0) {
            holder.cowryLayout.setVisibility(View.GONE);
            cowryItem.cid = item.objectId;

            if (item.sendId == this.selfId) {
                cowryItem.uid = this.peerUid;
            } else {
                cowryItem.uid = this.selfId;
            }

            // An empty description means no product info yet, so each such bind sends a request;
            // its callback refreshes the list and the next bind reaches bindCowry. description
            // must be non-null.
            if (cowryItem.description.length() > 0) {
                bindCowry(holder, cowryItem, position);
            } else {
                CowryRequest cowryRequest = new CowryRequest(this.context);
                cowryRequest.prepare();

                cowryRequest.getCowryBaseInfo(item.objectId, cowryItem.uid)
                        .setCallback(new CowryInfoCallback(this)).execute();
            }
        } else {
            holder.cowryLayout.setVisibility(View.GONE);
        }

        holder.cowryLayout.setOnClickListener(new CowryItemClickListener2(this));

        // Timestamps appear on every third row: positions 0, 3, 6 and so on.
        if (position % 3 == 0) {
            holder.timeText.setText("" + CalendarUtils.longToString(item.createTime));
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }

        // Avatars load only for a non-empty URL that is not the text "null"; http URLs and other
        // paths use different PictureUtil modes.
        if (avatarUrl != null && avatarUrl.length() > 0
                && !avatarUrl.equals("null")) {
            holder.friendAvatar.setTag("fav" + avatarUrl);
            if (avatarUrl.startsWith("http")) {
                PictureUtil.loadPicture(context, holder.friendAvatar, avatarUrl,
                        20);
            } else {
                PictureUtil.loadPicture(context, holder.friendAvatar, avatarUrl,
                        5);
            }
        }

        // messages from sender 28 show the system avatar
        if (item.sendId == 28) {
            holder.friendAvatar.setImageResource(R.drawable.system_photo);
        }

        holder.friendAvatar.setOnClickListener(new ChatAvatarClickListener(this));

        // contentType must be non-null; anything other than img, map or audio is bound as text.
        if (item.contentType.equals("img") || item.contentType.equals("map")) {
            if (item.sendId == this.selfId) {
                holder.mineLayout.setVisibility(View.VISIBLE);
                holder.friendLayout.setVisibility(View.GONE);
                holder.messageFrame
                        .setBackgroundResource(R.drawable.bg_chat_mine_three);

                // Both avatar views are hidden on the own side; mineAvatar is hidden in every
                // branch.
                holder.mineAvatar.setVisibility(View.GONE);
                holder.friendAvatar.setVisibility(View.GONE);

                // issuccess 0 shows the pending frame: the icon wired to PrivateMsgRetryClick when
                // CalendarUtils.IsNowCalendar holds for createTime, else the progress bar. The
                // audio and text branches repeat this.
                if (item.issuccess == 0) {
                    holder.progressFrame.setVisibility(View.VISIBLE);
                    if (CalendarUtils.IsNowCalendar(item.createTime)) {
                        holder.progressIcon.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.GONE);
                    } else {
                        holder.progressIcon.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.progressFrame.setVisibility(View.GONE);
                }
            } else {
                holder.mineLayout.setVisibility(View.GONE);
                holder.friendLayout.setVisibility(View.VISIBLE);
                holder.messageFrame
                        .setBackgroundResource(R.drawable.bg_chat_other_three);

                holder.mineAvatar.setVisibility(View.GONE);
                holder.friendAvatar.setVisibility(View.VISIBLE);
            }

            // The prefix check below needs content of at least two characters, or subSequence
            // throws.
            holder.messageImage.setVisibility(View.VISIBLE);

            // content starting with "/s" is a local file that has not been uploaded
            if (!item.content.subSequence(0, 2).equals("/s")) {
                if (item.contentType.equals("img")) {
                    // The tag includes the position, so two rows showing the same picture get
                    // distinct tags.
                    holder.messageImage.setTag("map" + position + item.content);
                    PictureUtil.loadPicture(context, holder.messageImage,
                            item.content, 20);
                } else {
                    // Map content is turned into an image address by
                    // StringUtils.doublesTwoAddrStringUrl before loading.
                    holder.messageImage.setTag("map" + position + StringUtils.doublesTwoAddrStringUrl(item.content));
                    PictureUtil.loadPicture(context, holder.messageImage,
                            StringUtils.doublesTwoAddrStringUrl(item.content), 20);
                }

                // Only uploaded pictures get a tap listener from this bind; local ones get none
                // here.
                holder.messageImage.setOnClickListener(new ChatContentClickListener(this, item));
            } else {
                // Local files are sized to the decoded bitmap before being shown.
                holder.messageImage.setLayoutParams(BitmapUtils.BitmapHightAndWidth(PictureUtil.getLoacalBitmap(item.content, 2)));
                holder.messageImage.setImageBitmap(PictureUtil.getLoacalBitmap(item.content, 2));
            }

            holder.audioFrame.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.GONE);

            holder.messageImage
                    .setOnLongClickListener(new ChatImageLongClickListener(this, position));
        } else if (item.contentType.equals("audio")) {
            if (item.sendId == this.selfId) {
                holder.mineLayout.setVisibility(View.VISIBLE);
                holder.friendLayout.setVisibility(View.GONE);
                holder.messageFrame
                        .setBackgroundResource(R.drawable.bg_chat_mine_three);

                holder.mineAvatar.setVisibility(View.GONE);
                holder.friendAvatar.setVisibility(View.GONE);

                if (item.issuccess == 0) {
                    holder.progressFrame.setVisibility(View.VISIBLE);
                    if (CalendarUtils.IsNowCalendar(item.createTime)) {
                        holder.progressIcon.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.GONE);
                    } else {
                        holder.progressIcon.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.progressFrame.setVisibility(View.GONE);
                }
            } else {
                holder.mineLayout.setVisibility(View.GONE);
                holder.friendLayout.setVisibility(View.VISIBLE);
                holder.messageFrame
                        .setBackgroundResource(R.drawable.bg_chat_other_three);

                holder.mineAvatar.setVisibility(View.GONE);
                holder.friendAvatar.setVisibility(View.VISIBLE);
            }

            holder.messageImage.setVisibility(View.GONE);
            holder.audioFrame.setVisibility(View.VISIBLE);
            holder.contentText.setVisibility(View.GONE);

            holder.audioTime.setText(item.viewTime + "”");
            // audioIcon's drawable must be an AnimationDrawable; stopping it keeps a recycled row
            // from animating the previous message's playback.
            final AnimationDrawable animation = (AnimationDrawable) holder.audioIcon
                    .getDrawable();
            animation.stop();

            // The listener gets this animation so the download task can carry it on to playback.
            holder.audioFrame.setOnClickListener(new AudioClickListener(this, animation, item));
        } else {
            if (messages.get(position).sendId == this.selfId) {
                holder.mineLayout.setVisibility(View.VISIBLE);
                holder.friendLayout.setVisibility(View.GONE);
                holder.messageFrame
                        .setBackgroundResource(R.drawable.bg_chat_mine_three);
                // Content gets "" appended, so a null content prints as "null".
                holder.contentText.setText(messages.get(position).content + "");
                holder.mineAvatar.setVisibility(View.GONE);
                holder.friendAvatar.setVisibility(View.GONE);

                if (item.issuccess == 0) {
                    holder.progressFrame.setVisibility(View.VISIBLE);
                    if (CalendarUtils.IsNowCalendar(item.createTime)) {
                        holder.progressIcon.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.GONE);
                    } else {
                        holder.progressIcon.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.progressFrame.setVisibility(View.GONE);
                }

            } else {
                holder.mineLayout.setVisibility(View.GONE);
                holder.friendLayout.setVisibility(View.VISIBLE);

                holder.messageFrame
                        .setBackgroundResource(R.drawable.bg_chat_other_three);
                holder.contentText.setText(messages.get(position).content + "");
                // Only received text sets its colour here; own text keeps whatever colour the view
                // already has.
                holder.contentText.setTextColor(Color.BLACK);

                holder.mineAvatar.setVisibility(View.GONE);
                holder.friendAvatar.setVisibility(View.VISIBLE);
            }

            holder.messageImage.setVisibility(View.GONE);
            holder.audioFrame.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.VISIBLE);
        }

        // These listeners are set for every row type and rebuilt on each bind, since a recycled
        // view's old listeners hold another row's position or message.
        holder.messageFrame
                .setOnLongClickListener(new ChatFrameLongClickListener(this, position));

        holder.audioFrame
                .setOnLongClickListener(new AudioLongClickListener(this, position));

        holder.progressIcon
                .setOnClickListener(new PrivateMsgRetryClick(this, item));

        return convertView;
    }

    /**
     * Fills the product card from the shared item; the picture loads only when an image URL is
     * set, and the tag pairs the position with that URL.
     */
    private void bindCowry(ViewHolder holder, CowryItem cowry, int position) {
        holder.cowryDesc.setText(cowry.description + "");
        holder.cowryPrice.setText("￥" + cowry.price + "元");

        holder.cowryImage.setTag(position + cowry.img);
        if (cowry.img.length() > 0) {
            PictureUtil.loadPicture(context, holder.cowryImage, cowry.img, 5);
        }
    }

    /**
     * Child views of one row, found once per inflate and stored as the row's tag.
     */
    private class ViewHolder {
        public TextView contentText;
        public TextView timeText;
        public View mineLayout;
        public View friendLayout;
        public ImageView friendAvatar;
        public ImageView mineAvatar;
        public FrameLayout messageFrame;
        public ImageView messageImage;
        public FrameLayout audioFrame;
        public ImageView audioIcon;
        public TextView audioTime;
        public FrameLayout progressFrame;
        public ImageView progressIcon;
        public ProgressBar progressBar;

        public LinearLayout cowryLayout;
        public ImageView cowryImage;
        public TextView cowryDesc;
        public TextView cowryPrice;
    }

    /**
     * Deletes the stored message by uniq before removing it from the list, because the uniq is
     * read from the list entry; position must still be in range.
     */
    @Override
    public void onClick(int position) {
        DBHelper dbHelper = new DBHelper(context);
        dbHelper.deletePrivateByUniq(messages.get(position).uniq);

        messages.remove(position);

        self.notifyDataSetChanged();
    }

    @Override
    public void onCancel(int position) {
    }

    /**
     * Downloads a voice file on a worker thread, then plays it on the main thread; execute takes
     * the remote URL and the local file name.
     */
    class AudioDownloadTask extends AsyncTask<String, Void, String> {

        AnimationDrawable animation;

        AudioDownloadTask(AnimationDrawable animation) {
            this.animation = animation;
        }

        @Override
        protected String doInBackground(String... params) {
            // The returned name or URL is what onPostExecute receives.
            return downloadAudio(params);
        }

        @Override
        protected void onPostExecute(String result) {
            playDownloaded(result);
        }

        // params[0] is the remote url, params[1] the local file name
        protected String downloadAudio(String... params) {
            DownFileUtils down = new DownFileUtils();

            String downFileName = params[1];
            // Files go under the root directory's record/ folder, which playDownloaded reads from
            // too.
            int statu = down.downFile(params[0], FileCenter.getRootFileDir()
                    + "record/", downFileName);
            // Status 1 or 0 yields the local name; any other status yields the remote URL instead.
            if (statu == 1 || statu == 0) {
                return downFileName;
            }

            return params[0];
        }

        protected void playDownloaded(String result) {
            super.onPostExecute(result);

            // An empty result skips playback; otherwise the player gets the record/ path and a
            // VoicePlayListener holding this task.
            if (!result.equals("")) {
                PlayAmr.getInstence().playAmr(FileCenter.getRootFileDir() + "record/" + result,
                        new VoicePlayListener(this));
            }
        }
    }
}
