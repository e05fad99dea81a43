/*
 * Shows every ISO country in a sorted list with a side letter index and, when a row is tapped,
 * writes that country's English name into the passed-in user and sends the profile update through
 * ApiResponseHandler. onCreate must build the list before it makes the adapter, because
 * CountryAdapter reads the sections only once, in its constructor. The save shows a loading
 * dialog, and onSuccess and onFail close it only for request 119: on success the screen finishes,
 * and on failure it stays open and shows a toast.
 */
package com.solnemex.client.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.PhoneCountry;
import com.solnemex.client.module.User;
import com.solnemex.client.util.UiUtils;
import com.solnemex.client.widget.sidebar.IndexableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

import lib.status.bar.StatusBarUtil;

/**
 * Lists the countries by name with a letter index. A tap stores the name as the user's
 * reside_province and saves it with request 119, as the other profile edits do.
 */
public class CountryPickerActivity extends BaseActivity implements ResultCallback {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImage)
    ImageView rightImage;
    @BindView(R.id.right)
    LinearLayout right;
    @BindView(R.id.listView)
    IndexableListView listView;
    @BindView(R.id.activity_country_picker)
    RelativeLayout activityCountryPicker;

    /**
     * Filled once by loadCountries. The adapter and the click listener both index into it, so its
     * order is the order on screen.
     */
    private ArrayList<PhoneCountry> countries = new ArrayList<>();
    private TimedEventLogger presenter;

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_picker);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true);
        // saveCountry edits this user and sends its update params, so the caller must put the user
        // under "user".
        user = (User) getIntent().getSerializableExtra("user");

        back.setVisibility(View.VISIBLE);
        info.setText(getResources().getString(R.string.info_country));
        // Must run before the adapter is made, because CountryAdapter builds its sections from
        // countries in its constructor and never rebuilds them.
        loadCountries();
        listView.setAdapter(new CountryAdapter());
        listView.setFastScrollEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into countries, which is the same list the
                // adapter serves.
                saveCountry(countries.get(position));
            }
        });
        // A tap cannot arrive before onCreate returns, so saveCountry finds the presenter set even
        // though it is created last.
        presenter = new ApiResponseHandler(this);
    }

    /**
     * Every ISO country with its English name, sorted by name.
     */
    private void loadCountries() {
        for (String iso : Locale.getISOCountries()) {
            PhoneCountry c = new PhoneCountry();
            // Lower-casing with Locale.ENGLISH keeps the code the same whatever the device
            // language is. For example, "DE" becomes "de" and its name becomes "Germany".
            c.iso_code = iso.toLowerCase(Locale.ENGLISH);
            c.country = new Locale("", iso).getDisplayCountry(Locale.ENGLISH);
            countries.add(c);
        }
        // Sorts case-insensitively by name. The adapter's sections follow this order and take a
        // letter's first appearance as that section's start.
        Collections.sort(countries, new Comparator<PhoneCountry>() {
            @Override
            public int compare(PhoneCountry a, PhoneCountry b) {
                return a.country.compareToIgnoreCase(b.country);
            }
        });
    }

    private void saveCountry(PhoneCountry country) {
        // The user object changes before the request is sent, so if the request fails it still
        // holds the new name in memory.
        user.getUser_row().setReside_province(country.country);
        // onSuccess or onFail closes this dialog once the reply for 119 arrives.
        UiUtils.showLoadingDialog(mContext, false);
        HashMap<String, String> map = user.toUpdateInfoParams();
        presenter.sendRequest(CountryPickerActivity.class.getSimpleName(), 119, map);
    }

    @Override
    public void onSuccess(int requestCode, int code, Object result) {
        // Only 119 is handled here; other request codes that reach this callback are ignored.
        if (requestCode == 119) {
            UiUtils.dismissDialog();
            finish();
        }
    }

    @Override
    public void onFail(int requestCode, int errorCode, String errorMessage) {
        if (requestCode == 119) {
            UiUtils.dismissDialog();
            showButtomToast(errorMessage);
        }
    }

    /**
     * Rows show the letter header above the first country of each letter; the sections are the
     * first letters, so the index bar jumps to them.
     */
    private class CountryAdapter extends BaseAdapter implements SectionIndexer {
        /**
         * sections and sectionStarts run in parallel: entry k is a letter, and the list position
         * where that letter first appears.
         */
        private final ArrayList<String> sections = new ArrayList<>();
        private final ArrayList<Integer> sectionStarts = new ArrayList<>();

        CountryAdapter() {
            for (int i = 0; i < countries.size(); i++) {
                String letter = countries.get(i).getFirstLetter();
                // Only the first position with a given letter opens a section. For example, if
                // positions 0 to 2 give A and position 3 gives B, sections is [A, B] and
                // sectionStarts is [0, 3].
                if (!sections.contains(letter)) {
                    sections.add(letter);
                    sectionStarts.add(i);
                }
            }
        }

        @Override
        public int getCount() {
            return countries.size();
        }

        @Override
        public Object getItem(int position) {
            return countries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated only when the list has no recycled row to hand over.
                convertView = layoutInflater.inflate(R.layout.item_country, parent, false);
            }
            PhoneCountry country = countries.get(position);
            TextView divideTitle = (TextView) convertView.findViewById(R.id.divideTitle);
            TextView name = (TextView) convertView.findViewById(R.id.name);
            int section = getSectionForPosition(position);
            // The header shows only on the row where its section starts.
            if (sectionStarts.get(section) == position) {
                divideTitle.setVisibility(View.VISIBLE);
                divideTitle.setText(sections.get(section));
            } else {
                // Hides the header again on a recycled row that showed one before.
                divideTitle.setVisibility(View.GONE);
            }
            name.setText(country.country);
            return convertView;
        }

        @Override
        public Object[] getSections() {
            return sections.toArray();
        }

        @Override
        public int getPositionForSection(int section) {
            // The index bar can send out-of-range sections, so they are clamped: below zero goes
            // to the top, and past the last section goes to the final row.
            if (section < 0) return 0;
            if (section >= sectionStarts.size()) return countries.size() - 1;
            return sectionStarts.get(section);
        }

        @Override
        public int getSectionForPosition(int position) {
            // Looks the letter up in sections. The constructor added every letter from this same
            // list, so the index it finds is valid.
            String letter = countries.get(position).getFirstLetter();
            return sections.indexOf(letter);
        }
    }
}
