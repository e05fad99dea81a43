/*
 * Full-screen viewer that pages through a list of image URIs. It is started through IntentBuilder,
 * whose extras give the list, a starting position, a single URI, a private flag and an edit mode.
 * onCreate restores the saved page and reads the extras; setupViews then configures the action bar
 * and builds the pager unless the private flag is set. In edit mode the user can delete the image
 * on screen, and the removed URIs are returned as the activity result when leaving through
 * onBackPressed.
 */
package com.solnemex.client.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solnemex.client.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import lib.status.bar.StatusBarUtil;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import java.util.ArrayList;

public class ImagePagerActivity extends BaseActivity {

    public static final String EXTRA_ARRAY_URI = "mArrayUri";
    public static final String EXTRA_PAGER_POSITION = "mPagerPosition";
    public static final String EXTRA_IS_PRIVATE = "isPrivate";
    public static final String EXTRA_SINGLE_URI = "mSingleUri";
    public static final String EXTRA_NEED_EDIT = "needEdit";

    /**
     * Bundle key for the page that was shown when the state was saved.
     */
    final private String instanceIndexKey = "SAVE_INSTANCE_INDEX";
    int currentPosition;
    ArrayList<String> imageUris;
    String singleUri;
    boolean isPrivate;
    boolean needEdit;
    DisplayImageOptions displayOptions2;
    /**
     * URIs removed in edit mode, which onBackPressed returns under "mDelUrls".
     */
    ArrayList<String> deletedUris = new ArrayList<>();
    ImagePagerAdapter pagerAdapter;
    ViewPager viewPager;
    TextView positionText;


    /**
     * Needs imageUris to be set, since the adapter takes its count and pages straight from that
     * list.
     */
    private void setupPager() {
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
    }

    /**
     * Only keys present in the extras overwrite fields, so a field keeps its earlier value, such
     * as a restored position, when its key is absent.
     */
    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(EXTRA_PAGER_POSITION)) {
                currentPosition = extras.getInt(EXTRA_PAGER_POSITION);
            }
            if (extras.containsKey(EXTRA_ARRAY_URI)) {
                imageUris = extras.getStringArrayList(EXTRA_ARRAY_URI);
            }
            if (extras.containsKey(EXTRA_IS_PRIVATE)) {
                isPrivate = extras.getBoolean(EXTRA_IS_PRIVATE);
            }
            if (extras.containsKey(EXTRA_SINGLE_URI)) {
                singleUri = extras.getString(EXTRA_SINGLE_URI);
            }
            if (extras.containsKey(EXTRA_NEED_EDIT)) {
                needEdit = extras.getBoolean(EXTRA_NEED_EDIT);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Any later setIntent reads the extras into the fields again, but the views and pager are
        // not rebuilt here.
        super.setIntent(newIntent);
        readExtras();
    }

    public static IntentBuilder intentFromFragment(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intentFromContext(Context context) {
        return new IntentBuilder(context);
    }


    public static IntentBuilder intentFromSupportFragment(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ImagePagerActivity.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ImagePagerActivity.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ImagePagerActivity.class);
            this.supportFragment = fragment;
        }

        public IntentBuilder setPrivate(boolean isPrivate) {
            return super.extra(EXTRA_IS_PRIVATE, isPrivate);
        }

        public IntentBuilder setArrayUri(ArrayList<String> uris) {
            return super.stringArrayListExtra(EXTRA_ARRAY_URI, uris);
        }

        public IntentBuilder setPagerPosition(int position) {
            return super.extra(EXTRA_PAGER_POSITION, position);
        }

        public IntentBuilder setSingleUri(String mSingleUri) {
            return super.extra(EXTRA_SINGLE_URI, mSingleUri);
        }

        public IntentBuilder setNeedEdit(boolean needEdit) {
            return super.extra(EXTRA_NEED_EDIT, needEdit);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (!(context instanceof Activity)) {
                context.startActivity(intent, lastOptions);
            } else {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The saved index is read first, so an EXTRA_PAGER_POSITION in the intent, which
        // readExtras reads right after, replaces it.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(instanceIndexKey, currentPosition);
        }
        readExtras();

        setContentView(R.layout.activity_image_pager);
        StatusBarUtil.setColor(this, Color.WHITE, true);
        viewPager = (ViewPager) findViewById(R.id.pager);
        setupViews();
    }

    void setupViews() {
        // Edit mode replaces the title with a custom view whose position label follows page
        // changes; otherwise the action bar is hidden and the background is black.
        if (needEdit) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setIcon(android.R.color.transparent);
            actionBar.setDisplayHomeAsUpEnabled(true);
            View view = getLayoutInflater().inflate(R.layout.image_pager_action_custom, null);
            positionText = (TextView) view.findViewById(R.id.imagePos);
            actionBar.setCustomView(view);
            actionBar.setDisplayShowCustomEnabled(true);
            viewPager.setBackgroundColor(getResources().getColor(R.color.white));
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    updatePositionText(position);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

            });
            // The label is set below, once the list and currentPosition are final.
        } else {
            getSupportActionBar().hide();
            viewPager.setBackgroundColor(getResources().getColor(R.color.black));
        }

        // A single URI replaces any list and forces the first page.
        if (singleUri != null) {
            imageUris = new ArrayList<>();
            imageUris.add(singleUri);
            currentPosition = 0;
        }
        if (needEdit) {
            // Runs only after the single-URI case above, so the label counts the same list the
            // pager will show.
            updatePositionText(currentPosition);
        }

        // Images with no URI or a failed load show the gray placeholder; loaded images are cached
        // on disk, decoded in RGB_565 and faded in over 300 ms.
        displayOptions2 = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.bg_listview_gray)
                .showImageOnFail(R.drawable.bg_listview_gray)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        // With the private flag set, no adapter is attached and the pager stays empty.
        if (!isPrivate) {
            setupPager();
        }
    }

    private void updatePositionText(int position) {
        // Shows the one-based position over the total: index 2 of 5 images reads "3/5".
        String text = String.format("%d/%d", position + 1, imageUris.size());
        positionText.setText(text);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (needEdit) {
            getMenuInflater().inflate(R.menu.photo_pager, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_del_maopao) {
            confirmDelete();
            return true;
        } else if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected final void confirmDelete() {
        // Captured when the dialog is built; the OK handler removes the entry at this index.
        int position = viewPager.getCurrentItem();
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.album_photo))
                .setMessage(getResources().getString(R.string.confirm_to_delete))
                .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // delete the image;
                        String urlToDel = imageUris.remove(position);
                        deletedUris.add(urlToDel);
                        // Deleting the last image leaves at once, through onBackPressed, so the
                        // deleted URIs are still returned.
                        if (imageUris.isEmpty()) {
                            onBackPressed();
                        } else {
                            // The label is updated before the adapter is notified; getItemPosition
                            // then makes every page rebind to the shortened list.
                            updatePositionText(viewPager.getCurrentItem());
                            pagerAdapter.notifyDataSetChanged();
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with the deleted URIs only if something was deleted; otherwise the
        // caller gets RESULT_CANCELED.
        if (deletedUris.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra("mDelUrls", deletedUris);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        // Updates only the field; any pager page was already chosen during onCreate.
        currentPosition = outState.getInt(instanceIndexKey, currentPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the page actually on screen rather than currentPosition, which swiping between
        // pages does not update.
        outState.putInt(instanceIndexKey, viewPager.getCurrentItem());
    }

    class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reads the list live, so a removal in confirmDelete changes the count once
            // notifyDataSetChanged runs.
            return imageUris.size();
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            ImagePagerFragment fragment = new ImagePagerFragment();
            // Pages built here are always marked not private.
            fragment.isPrivate = false;
            fragment.uri = imageUris.get(position);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImagePagerFragment fragment = (ImagePagerFragment) super.instantiateItem(container, position);
            // The URI is set again on every call, not only when getItem creates the fragment, so after a
            // removal the page at an index shows the list's current entry.
            fragment.setUri(imageUris.get(position));
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as changed makes the adapter drop and re-add all of them on
            // notifyDataSetChanged, so after a deletion each later image moves down one index.
            return POSITION_NONE;
        }
    }
}
