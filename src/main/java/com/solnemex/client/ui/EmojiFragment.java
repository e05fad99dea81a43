/*
 * Builds a seven-column grid of 32 dp emoji pictures in code, using the names, image getter and
 * target that setup stored. EmojiAdapter draws each name through the image getter, and the click
 * listener reads the same names array by position. The array's order therefore sets both the
 * layout and the meaning of each tap.
 */
package com.solnemex.client.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solnemex.client.util.UiUtils;
import com.solnemex.client.widget.ResourceImageGetter;
import com.solnemex.client.widget.input.EmojiTarget;

/**
 * One page of the emoji panel: a grid of emoji pictures looked up by name. A tap inserts the
 * emoji's name into the target; the "ic_keyboard_delete" entry deletes one character instead.
 * setup must run before the view is created.
 */
public class EmojiFragment extends Fragment {

    /**
     * Each tapped name is compared with this by equals, so the delete key is an ordinary entry in
     * names and the image getter draws it like any emoji.
     */
    private static final String DELETE_KEY = "ic_keyboard_delete";

    public enum Type {
        Small
    }

    private String[] names;
    private ResourceImageGetter imageGetter;
    private EmojiTarget target;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; all data
     * arrives later through setup.
     */
    public EmojiFragment() {
    }

    /**
     * Small (32 dp cells) is the only type.
     */
    public void setup(String[] names, ResourceImageGetter imageGetter, EmojiTarget target, Type type) {
        this.names = names;
        this.imageGetter = imageGetter;
        this.target = target;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GridView grid = new GridView(inflater.getContext());
        // Seven cells per row; for example, 21 names fill three full rows.
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setVerticalSpacing(UiUtils.dpToPx(8));
        int padding = UiUtils.dpToPx(8);
        grid.setPadding(padding, padding, padding, padding);
        grid.setAdapter(new EmojiAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a target, a tap does nothing.
                if (target == null) {
                    return;
                }
                String name = names[position];
                if (DELETE_KEY.equals(name)) {
                    target.deleteChar();
                } else {
                    target.insertEmoji(name);
                }
            }
        });
        return grid;
    }

    private class EmojiAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A fragment restored by the system without setup shows an empty page.
            return names == null ? 0 : names.length;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view can be cast because getView only ever returns ImageViews.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(parent.getContext());
                int size = UiUtils.dpToPx(32);
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            // Set on every bind, since a recycled cell may still show a different emoji.
            imageView.setImageDrawable(imageGetter.getDrawable(names[position]));
            // The name doubles as the accessibility label.
            imageView.setContentDescription(names[position]);
            return imageView;
        }
    }
}
