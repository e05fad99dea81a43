/*
 * Feeds a ListView in which each row shows two users side by side, taken in pairs from a flat list
 * of UserRow. Row n shows the user at index 2n on the left and, when it exists, the user at 2n+1
 * on the right. getCount rounds up, so an odd last user gets a row with an empty right half. Each
 * half shows an avatar, a name, a crown chosen by user_shenfen, an optional province, and an
 * add-friend button for non-friends. Clicks go to the OnlineActionListener with the user;
 * add-friend clicks also pass the list index and both button views.
 */
package com.solnemex.client.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnemex.client.R;
import com.solnemex.client.util.ImageLoader;
import com.solnemex.client.module.UserRow;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;

public class OnlineAdapter extends BaseAdapter {

    private final Context context;
    private final OnlineActionListener listener;
    private final DisplayImageOptions imageOptions;
    /**
     * Kept as the caller's own list, not a copy. Indexes passed to the listener refer to positions
     * in this list.
     */
    private final ArrayList<UserRow> users;

    public OnlineAdapter(Context context, ArrayList<UserRow> listUsers, OnlineActionListener listener) {
        this.context = context;
        this.users = listUsers;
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


    /**
     * The number of pairs is rounded up: 5 users give 5/2 + 5%2 = 2 + 1 = 3 rows, and the last row
     * holds only user 4. A null or empty list gives 0.
     */
    @Override
    public int getCount() {
        // 每行显示两个用户
        return users != null && users.size() != 0 ? users.size() / 2 + users.size() % 2 : 0;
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
        @BindView(R.id.iv_portrait_find_left)
        ImageView ivPortraitFindLeft;
        @BindView(R.id.img_layout_left)
        FrameLayout imgLayoutLeft;
        @BindView(R.id.iv_country_left)
        ImageView ivCountryLeft;
        @BindView(R.id.tv_country_left)
        TextView tvCountryLeft;
        @BindView(R.id.tv_name_left)
        TextView tvNameLeft;
        @BindView(R.id.iv_left_crown)
        ImageView ivLeftCrown;
        @BindView(R.id.btn_addfriend_left)
        ImageView btnAddfriendLeft;
        @BindView(R.id.btn_addfriend_left_anim)
        ImageView btnAddfriendLeftAnim;
        @BindView(R.id.left_layout)
        FrameLayout leftLayout;
        @BindView(R.id.iv_portrait_find_right)
        ImageView ivPortraitFindRight;
        @BindView(R.id.img_layout_right)
        FrameLayout imgLayoutRight;
        @BindView(R.id.iv_country_right)
        ImageView ivCountryRight;
        @BindView(R.id.tv_country_right)
        TextView tvCountryRight;
        @BindView(R.id.tv_name_right)
        TextView tvNameRight;
        @BindView(R.id.iv_right_crown)
        ImageView ivRightCrown;
        @BindView(R.id.btn_addfriend_right)
        ImageView btnAddfriendRight;
        @BindView(R.id.btn_addfriend_right_anim)
        ImageView btnAddfriendRightAnim;
        @BindView(R.id.right_layout)
        FrameLayout rightLayout;
        @BindView(R.id.imageView)
        ImageView imageView;

        /**
         * Binding fails if item_online_list lacks any of the 19 ids. The fields stay non-private
         * so the binding class can assign them.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        // A reused row arrives with the previous pair's texts, listeners and visibilities, so the
        // branches below set visibility and listeners in both cases rather than only when they
        // change.
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_online_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Row position n maps to users 2n and 2n+1; for position 1 that is users 2 and 3.
        final UserRow user = users.get(position * 2);
        ImageLoader.displayImage(user.getUser_ico(), holder.ivPortraitFindLeft, imageOptions);
        holder.tvNameLeft.setText(user.getUser_name());
        // user_shenfen "0" hides the crown, while "1" and "2" show their own crown image.
        if (user.getUser_shenfen().equals("0")) {
            holder.ivLeftCrown.setVisibility(View.GONE);
        } else if (user.getUser_shenfen().equals("1")) {
            holder.ivLeftCrown.setVisibility(View.VISIBLE);
            holder.ivLeftCrown.setImageResource(R.drawable.sf_1);
        } else if (user.getUser_shenfen().equals("2")) {
            holder.ivLeftCrown.setVisibility(View.VISIBLE);
            holder.ivLeftCrown.setImageResource(R.drawable.sf_2);
        }

        // A null or empty province hides the label with GONE, so it takes no space.
        if (!TextUtils.isEmpty(user.getReside_province())) {
            holder.tvCountryLeft.setVisibility(View.VISIBLE);
            holder.tvCountryLeft.setText(user.getReside_province());
        } else {
            holder.tvCountryLeft.setVisibility(View.GONE);
        }
        // Only users with is_friend 0 get the add-friend button. Its click passes index 2n, the
        // user, and both button views to the listener.
        if (user.getIs_friend() == 0) {
            holder.btnAddfriendLeft.setVisibility(View.VISIBLE);
            holder.btnAddfriendLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddFriendClick(position * 2, user, holder.btnAddfriendLeft, holder.btnAddfriendLeftAnim);
                }
            });
        } else {
            // Removing the listener stops a reused row from sending an add-friend call for the
            // user it showed before.
            holder.btnAddfriendLeft.setVisibility(View.GONE);
            holder.btnAddfriendLeft.setOnClickListener(null);
        }
        // The listener is replaced on each bind, so a click on the left half always reports the
        // user currently shown there.
        holder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUserClick(user);
            }
        });
        // With an odd count the last row has no right user, because index 2n+1 reaches the list
        // size. For example, position 2 of 5 users gives 5 >= 5, so the half is hidden but keeps
        // its space, and it is made non-clickable.
        if (position * 2 + 1 >= users.size()) {
            holder.rightLayout.setVisibility(View.INVISIBLE);
            holder.rightLayout.setClickable(false);
            holder.rightLayout.setEnabled(false);
        } else {
            // These settings are switched back on because this row may have been an odd last row
            // before it was reused.
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setClickable(true);
            holder.rightLayout.setEnabled(true);
            final UserRow rightUser = users.get(position * 2 + 1);
            ImageLoader.displayImage(rightUser.getUser_ico(), holder.ivPortraitFindRight, imageOptions);
            holder.tvNameRight.setText(rightUser.getUser_name());
            if (rightUser.getUser_shenfen().equals("0")) {
                holder.ivRightCrown.setVisibility(View.GONE);
            } else if (rightUser.getUser_shenfen().equals("1")) {
                holder.ivRightCrown.setVisibility(View.VISIBLE);
                holder.ivRightCrown.setImageResource(R.drawable.sf_1);
            } else if (rightUser.getUser_shenfen().equals("2")) {
                holder.ivRightCrown.setVisibility(View.VISIBLE);
                holder.ivRightCrown.setImageResource(R.drawable.sf_2);
            }
            if (!TextUtils.isEmpty(rightUser.getReside_province())) {
                holder.tvCountryRight.setVisibility(View.VISIBLE);
                holder.tvCountryRight.setText(rightUser.getReside_province());
            } else {
                holder.tvCountryRight.setVisibility(View.GONE);
            }
            if (rightUser.getIs_friend() == 0) {
                holder.btnAddfriendRight.setVisibility(View.VISIBLE);
                holder.btnAddfriendRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes 2n+1, the right user's index in the flat list, not the row
                        // position.
                        listener.onAddFriendClick(position * 2 + 1, rightUser, holder.btnAddfriendRight, holder.btnAddfriendRightAnim);
                    }
                });
            } else {
                holder.btnAddfriendRight.setVisibility(View.GONE);
                holder.btnAddfriendRight.setOnClickListener(null);
            }
            holder.rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onUserClick(rightUser);
                }
            });
        }
        return convertView;
    }

    /**
     * Rows report through this interface. The position given to onAddFriendClick is an index into
     * the flat user list, so it runs up to twice the row count.
     */
    public interface OnlineActionListener {
        void onUserClick(UserRow user);

        void onAddFriendClick(int position, UserRow row, ImageView button, ImageView anim);

        void onUserRowChanged(int position, UserRow row);
    }
}
