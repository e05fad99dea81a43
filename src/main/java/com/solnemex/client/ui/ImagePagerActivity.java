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
import androidx.fragment.app.p;
import androidx.viewpager.widget.ViewPager;

import com.solnemex.client.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import e.a.a.d.f;

import java.util.ArrayList;

/**
 * Pages through image URIs. In edit mode images can be deleted, and the deleted URIs go back to
 * the caller under "mDelUrls".
 */
public class ImagePagerActivity extends BaseActivity {

    public static final String EXTRA_ARRAY_URI = "mArrayUri";
    public static final String EXTRA_PAGER_POSITION = "mPagerPosition";
    public static final String EXTRA_IS_PRIVATE = "isPrivate";
    public static final String EXTRA_SINGLE_URI = "mSingleUri";
    public static final String EXTRA_NEED_EDIT = "needEdit";

    final private String instanceIndexKey = "SAVE_INSTANCE_INDEX";
    int currentPosition;
    ArrayList<String> imageUris;
    String singleUri;
    boolean isPrivate;
    boolean needEdit;
    d.d.a.c.c_2 displayOptions2;
    ArrayList<String> deletedUris = new ArrayList<>();
    ImagePagerAdapter pagerAdapter;
    ViewPager viewPager;
    TextView positionText;


    private void setupPager() {
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        viewPager.X(pagerAdapter);
        viewPager.Y(currentPosition);
    }

    /**
     * A field is overwritten only when its key is present, so values from saved state or earlier
     * defaults survive missing extras.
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

    public static class IntentBuilder extends e.a.a.d.a<IntentBuilder> {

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
            super(fragment.y(), ImagePagerActivity.class);
            this.supportFragment = fragment;
        }

        public IntentBuilder setPrivate(boolean isPrivate) {
            return super.q(EXTRA_IS_PRIVATE, isPrivate);
        }

        public IntentBuilder setArrayUri(ArrayList<String> uris) {
            return super.m(EXTRA_ARRAY_URI, uris);
        }

        public IntentBuilder setPagerPosition(int position) {
            return super.i(EXTRA_PAGER_POSITION, position);
        }

        public IntentBuilder setSingleUri(String mSingleUri) {
            return super.o(EXTRA_SINGLE_URI, mSingleUri);
        }

        public IntentBuilder setNeedEdit(boolean needEdit) {
            return super.q(EXTRA_NEED_EDIT, needEdit);
        }

        /**
         * A support fragment is tried first, then a platform fragment, then any other context. A
         * non-Activity context is started without a result, so requestCode is ignored there.
         */
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public f a(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(b, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(b, requestCode, c);
            } else if (!(a instanceof Activity)) {
                a.startActivity(b, c);
            } else {
                ActivityCompat.startActivityForResult((Activity) a, b, requestCode, c);
            }
            return new f(a);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(instanceIndexKey, currentPosition);
        }
        // This runs after the saved-state read, so a position extra in the intent replaces the
        // saved position.
        readExtras();

        setContentView(R.layout.activity_image_pager);
        d.a.a.e_2.e(this, Color.WHITE, true);
        viewPager = (ViewPager) findViewById(R.id.pager);
        setupViews();
    }

    void setupViews() {
        if (needEdit) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.n0(android.R.color.transparent);
            actionBar.Y(true);
            View view = getLayoutInflater().inflate(R.layout.image_pager_action_custom, null);
            positionText = (TextView) view.findViewById(R.id.imagePos);
            actionBar.V(view);
            actionBar.b0(true);
            viewPager.setBackgroundColor(getResources().getColor(R.color.white));
            viewPager.e0(new ViewPager.OnPageChangeListener() {
                @Override
                public void d(int position) {
                    updatePositionText(position);
                }

                @Override
                public void a(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void c(int state) {

                }

            });
            // The label always starts at the first image, whatever currentPosition is.
            updatePositionText(0);
        } else {
            getSupportActionBar().C();
            viewPager.setBackgroundColor(getResources().getColor(R.color.black));
        }

        // A single URI replaces any list that was passed and forces the first position.
        if (singleUri != null) {
            imageUris = new ArrayList<>();
            imageUris.add(singleUri);
            currentPosition = 0;
        }

        displayOptions2 = new d.d.a.c.c_2.b_2()
                .M(R.drawable.bg_listview_gray)
                .O(R.drawable.bg_listview_gray)
                .L(true)
                .z(true)
                .H(ImageScaleType.EXACTLY)
                .t(Bitmap.Config.RGB_565)
                .B(true)
                .E(new d.d.a.c.k.c_2(300))
                .u();

        // When private, no adapter is created and the pager stays empty.
        if (!isPrivate) {
            setupPager();
        }
    }

    private void updatePositionText(int position) {
        // Uses a one-based index, so position 0 of 5 images reads "1/5".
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
        // The index is captured when the dialog opens, and that is the entry OK removes.
        int position = viewPager.x();
        new AlertDialog.Builder(this).K(getResources().getString(R.string.album_photo))
                .n(getResources().getString(R.string.confirm_to_delete))
                .C(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // delete the image;
                        String urlToDel = imageUris.remove(position);
                        deletedUris.add(urlToDel);
                        // Deleting the last image closes the screen through onBackPressed, so the
                        // deletions are still reported.
                        if (imageUris.isEmpty()) {
                            onBackPressed();
                        } else {
                            updatePositionText(viewPager.x());
                            pagerAdapter.l();
                        }
                    }
                })
                .s(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .O();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK with the list is sent only if something was deleted. Otherwise the result is
        // RESULT_CANCELED with no data.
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
        currentPosition = outState.getInt(instanceIndexKey, currentPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate and onRestoreInstanceState read.
        outState.putInt(instanceIndexKey, viewPager.x());
    }

    class ImagePagerAdapter extends p {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int e() {
            return imageUris.size();
        }

        @Override
        public androidx.fragment.app.Fragment v(int position) {
            ImagePagerFragment fragment = new ImagePagerFragment();
            // Pages built here are always marked non-private.
            fragment.isPrivate = false;
            fragment.uri = imageUris.get(position);
            return fragment;
        }

        @Override
        public Object j(ViewGroup container, int position) {
            ImagePagerFragment fragment = (ImagePagerFragment) super.j(container, position);
            // The URI is set again on every call, not only when v creates the fragment, so after a
            // removal the page at an index shows the list's current entry.
            fragment.setUri(imageUris.get(position));
            return fragment;
        }

        @Override
        public int f(Object object) {
            // Every page is reported as gone, so all of them are rebuilt after the list changes,
            // for example after a deletion.
            return POSITION_NONE;
        }
    }
}
