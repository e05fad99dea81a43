/*
 * Feeds a ListView with one row per chat group, showing the partner's avatar and name, the time of
 * the last message, a preview of that message and an unread badge. getView inflates or reuses a
 * row and keeps its views in a ViewHolder bound through ButterKnife. It then fills the row from
 * the MsgGroup at that position. The groups list is held by reference and read on each call, so
 * changes the caller makes to it show only after the adapter is told its data changed.
 */
package com.solnemex.client.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnemex.client.R;
import com.solnemex.client.util.CommonUtils;
import com.solnemex.client.util.ImageLoader;
import com.solnemex.client.module.Message;
import com.solnemex.client.module.MsgGroup;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.widget.BezelImageView;
import com.solnemex.client.widget.ResourceImageGetter;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;

/**
 * 聊天Adapter
 */

public class MsgGroupAdapter extends BaseAdapter {

    /**
     * Kept as the caller's own list, not a copy; getCount treats null as empty.
     */
    private ArrayList<MsgGroup> groups;
    private Context context;
    /**
     * Built once in the constructor and used for every row, so all avatars get the same caching
     * and placeholder images.
     */
    private final DisplayImageOptions imageOptions;
    private GroupClickListener listener;

    public MsgGroupAdapter(Context context, ArrayList<MsgGroup> groups, GroupClickListener listener) {
        this.context = context;
        this.groups = groups;
        this.listener = listener;
        // 头像加载的显示选项，各处占位图均为灰色背景
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_listview_gray)
                .showImageForEmptyUri(R.drawable.bg_listview_gray)
                .showImageOnFail(R.drawable.bg_listview_gray)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true).displayer(new SimpleBitmapDisplayer())
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // 解码时缩小为 1/4
        imageOptions.getDecodingOptions().inSampleSize = 4;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, which keeps getView from calling groups.get on null.
        return groups != null && groups.size() != 0 ? groups.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.img_avatar)
        BezelImageView imgAvatar;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.bage)
        TextView bage;
        @BindView(R.id.lastchat)
        TextView lastchat;
        @BindView(R.id.msg_root)
        LinearLayout msgRoot;

        /**
         * The fields above must stay non-private so the binding class can assign them. Binding
         * fails here if the row layout lacks any of the six ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row, so it is inflated and its holder is stored as the
        // tag. Otherwise the holder from that earlier inflation is reused, and each view below
        // must be set again or it keeps the previous group's value.
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_message_group, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each group is expected to carry both a user row and a last message, because both are
        // dereferenced without checks.
        MsgGroup group = groups.get(position);
        UserRow user = group.getUser_row();
        Message message = group.getLastinfo();
        ImageLoader.displayImage(user.getUser_ico(), holder.imgAvatar, imageOptions);
        holder.name.setText(user.getUser_name());
        String time = CommonUtils.formatChatTime(context, message.getAdd_time());
        holder.time.setText(time);
        // Request type 1 shows the image label and type 2 the video label in place of the content;
        // any other type is shown as text.
        if (message.getRequestType() == 1) {
            holder.lastchat.setText(context.getResources().getString(R.string.image_tag));
        } else if (message.getRequestType() == 2) {
            holder.lastchat.setText(context.getResources().getString(R.string.video_tag));
        } else {
            // The text is escaped and emoji become tags first, so the text shows as typed and the
            // ResourceImageGetter can draw the emoji as images while the HTML is parsed.
            String content = CommonUtils.emojiToTag(TextUtils.htmlEncode(message.getMess_content()));
            // For a message "a<b", htmlEncode gives "a&lt;b", and fromHtml shows "a<b" again in
            // the gray font instead of reading it as a tag.
            holder.lastchat.setText(Html.fromHtml("<font color='#ff696969'>" + content + "</font>", new ResourceImageGetter(context), null));
        }

        // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
        // between read and unread groups.
        if (group.isHasUnRead()) {
            holder.bage.setVisibility(View.VISIBLE);
        } else {
            holder.bage.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public interface GroupClickListener {
        void onGroupClick(MsgGroup group);
    }
}
