/*
 * Shows the signed-in user's account screen. The layout is inflated and bound once, and on each
 * resume the user is reloaded through the superclass before the avatar, name, membership badge,
 * expiry date, character count and balance are repainted. Taps on the user row and list items all
 * reach one onClick handler, which opens a matching activity, the diamond page or an email
 * composer. The user and context fields come from UserFragment, so initUser has to run before
 * refreshUserInfo reads user.
 */
package com.solnemex.client.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.util.CommonUtils;
import com.solnemex.client.util.ImageLoader;
import com.solnemex.client.util.ImageOptions;
import com.solnemex.client.util.UiUtils;
import com.solnemex.client.widget.BezelImageView;
import com.solnemex.client.widget.ListItem;

public class MeFragment extends UserFragment {
	/**
	 * newInstance and onCreate must use the same bundle keys, or the parameters read back as null.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;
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
	@BindView(R.id.userIcon)
	BezelImageView userIcon;
	@BindView(R.id.userName)
	TextView userName;
	@BindView(R.id.userLayout)
	LinearLayout userLayout;
	@BindView(R.id.itemVIP)
	ListItem itemVIP;
	@BindView(R.id.itemCharacter)
	ListItem itemCharacter;
	@BindView(R.id.itemMoney)
	ListItem itemMoney;
	@BindView(R.id.itemHelp)
	ListItem itemHelp;
	@BindView(R.id.itemSetting)
	ListItem itemSetting;
	@BindView(R.id.itemAbout)
	ListItem itemAbout;
	@BindView(R.id.ivSF)
	ImageView ivSF;
	private View rootView;

	/**
	 * Android recreates fragments through this no-argument constructor, so values must travel in
	 * the arguments bundle and not through constructor parameters.
	 */
	public MeFragment() {

	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @param param2 Parameter 2.
	 * @return A new instance of fragment MeFragment.
	 */
	public static MeFragment newInstance(String param1, String param2) {
		MeFragment fragment = new MeFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		// The arguments bundle is restored when the fragment is recreated, so the values outlive
		// this instance.
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are null when the bare constructor was used, and then both params stay null.
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_me, container, false);
			ButterKnife.bind(this, rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// This order matters: refreshUserInfo dereferences user and its row, so initUser must fill
		// them first. Running both on every resume repaints the screen each time it comes back to
		// the foreground.
		initUser();
		refreshUserInfo();
	}

	private void refreshUserInfo() {
		info.setText(context.getResources().getString(R.string.title_me));
		ImageLoader.displayImage(user.getUser_row().getUser_ico(), userIcon, ImageOptions.defaultOptions);
		userName.setText(user.getUser_name());
		// "0" hides the badge and clears the VIP text, while "1" and "2" show sf_1 or sf_2 plus
		// end_shijian cut to a date by toDateOnly. Any other string matches no branch and leaves
		// the badge and VIP text as last set.
		if (user.getUser_row().getUser_shenfen().equals("0")) {
			ivSF.setVisibility(View.GONE);
			itemVIP.setValueText("");
		} else if (user.getUser_row().getUser_shenfen().equals("1")) {
			ivSF.setVisibility(View.VISIBLE);
			ivSF.setImageResource(R.drawable.sf_1);
			String t = CommonUtils.toDateOnly(user.getUser_row().getEnd_shijian());
			itemVIP.setValueText(t);
		} else if (user.getUser_row().getUser_shenfen().equals("2")) {
			ivSF.setVisibility(View.VISIBLE);
			ivSF.setImageResource(R.drawable.sf_2);
			String t = CommonUtils.toDateOnly(user.getUser_row().getEnd_shijian());
			itemVIP.setValueText(t);
		}
		// A null or empty free_char is passed as "0", so the me_character format always gets an
		// argument; for example "" is shown as the format filled with "0".
		if (TextUtils.isEmpty(user.getUser_row().getFree_char())) {
			itemCharacter.setValueText(String.format(context.getResources().getString(R.string.me_character), "0"));
		} else {
			itemCharacter.setValueText(String.format(context.getResources().getString(R.string.me_character), user.getUser_row().getFree_char()));
		}
		// user_money is passed unchanged into the money format, and the fixed opaque ARGB colour
		// is applied again on each refresh.
		itemMoney.setValueText(String.format(context.getResources().getString(R.string.money), user.getUser_row().getUser_money()));
		itemMoney.setValueTextColor(0xFFFF8400);
	}

	/**
	 * Every id listed here reaches this handler. itemGift is listed even though the class has no
	 * field for it, so only its listener is bound.
	 */
	@OnClick({R.id.userLayout, R.id.itemVIP, R.id.itemCharacter, R.id.itemMoney, R.id.itemHelp, R.id.itemSetting, R.id.itemAbout, R.id.itemGift})
	public void onClick(View view) {
		Intent intent;
		// Most cases start an activity through context, but itemVIP instead calls openDiamondPage
		// with the current user.
		switch (view.getId()) {
			case R.id.userLayout:
				intent = new Intent(context, MeActivity.class);
				context.startActivity(intent);
				break;
			case R.id.itemVIP:
				openDiamondPage(user);
				break;
			case R.id.itemCharacter:
				intent = new Intent(context, CharacterActivity.class);
				context.startActivity(intent);
				break;
			case R.id.itemMoney:
				intent = new Intent(context, ChongzhiActivity.class);
				context.startActivity(intent);
				break;
			case R.id.itemHelp:
				// resolveActivity checks first that some app handles the mailto SENDTO intent,
				// because startActivity with no match throws ActivityNotFoundException. When no
				// app is found, the install_email toast is shown instead.
				Uri uri = Uri.parse("mailto:service@mail.example");
				Intent it = new Intent(Intent.ACTION_SENDTO, uri);
				if (it.resolveActivity(context.getPackageManager()) != null) {
					startActivity(it);
				} else {
					UiUtils.showToast(context, context.getResources().getString(R.string.install_email), Toast.LENGTH_SHORT);
				}
				break;
			case R.id.itemSetting:
				intent = new Intent(context, SettingActivity.class);
				context.startActivity(intent);
				break;
			case R.id.itemAbout:
				intent = new Intent(context, AboutActivity.class);
				context.startActivity(intent);
				break;
			case R.id.itemGift:
				intent = new Intent(context, MyGiftActivity.class);
				context.startActivity(intent);
				break;
		}
	}
}
