/*
 * Base fragment that holds the logged-in user and shared UI helpers: bottom and centred toasts, a
 * verification gate, an upgrade dialog and navigation to profile or diamond pages. The user is
 * built in the constructor from Login.curLoginUser(), context and activity are taken in onAttach,
 * and the toast helper is created in onCreate. The show* methods, dialogs and navigation therefore
 * depend on those lifecycle steps having run.
 */
package com.solnemex.client.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.solnemex.client.R;
import com.solnemex.client.module.Login;
import com.solnemex.client.module.User;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.util.ImageOptions;
import com.solnemex.client.util.ToastHelper;
import com.solnemex.client.util.UiUtils;

public class UserFragment extends Fragment{
	/**
	 * Created in onCreate and null before that.
	 */
	ToastHelper messageHelper;
	/**
	 * Set only when the host is MainActivity, TrandsActivity or FriendsActivity; it stays null in
	 * any other host.
	 */
	public BaseActivity activity;
	public Context context;
	public User user;
	private ImageOptions permissionHelper = new ImageOptions();
	
	/**
	 * Fills user at construction, so it reflects the login at the moment the fragment object is
	 * made, not when it is shown.
	 */
	public UserFragment(){
		initUser();
	}
	
	/**
	 * Checks resolveActivity first so startActivity is only called when some app handles the
	 * mailto intent; otherwise it shows the install_email string as a short toast.
	 */
	private void sendEmail(){
		Uri uri = Uri.parse("mailto:service@mail.example");
    	Intent it = new Intent(Intent.ACTION_SENDTO,uri);
    	if(it.resolveActivity(context.getPackageManager()) != null){
    		startActivity(it);
    	}else{
    		UiUtils.showToast(context, context.getResources().getString(R.string.install_email), Toast.LENGTH_SHORT);
    	}
	}
	
	/**
	 * Returns true with no dialog when user_sex is "1" or is_pass is "1"; otherwise it shows a
	 * non-cancelable dialog and returns false, so callers must stop on false. Both fields must be
	 * non-null, since equals is called on them.
	 */
	public boolean checkUserVerified(){
		if (user.getUser_row().getUser_sex().equals("1")) {
			// user_sex "1" needs no verification
			return true;
		}
		
		if (!user.getUser_row().getIs_pass().equals("1")) {
			//未認証
			new AlertDialog.Builder(context).setTitle(getResources().getString(R.string.Notice))
			.setMessage(getResources().getString(R.string.checking_message))
			.setCancelable(false)
			.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					
				}
			}).setPositiveButton(getResources().getString(R.string.Send_email), new DialogInterface.OnClickListener() {
				// The positive button dismisses the dialog and then opens the email composer
				// through sendEmail.
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					sendEmail();
				}
			}).show();
			return false;
		}
		return true;
	}
	
	protected ImageOptions getPermissionHelper() {
        return permissionHelper;
    }
	
	/**
	 * Wraps the current login row in a fresh User; call it again to refresh after the login
	 * changes.
	 */
	public void initUser() {
		UserRow self = Login.curLoginUser();
		User user = new User();
		user.setUser_row(self);
		this.user = user;
	}
	
	public void showMessageByCode(int msgCode){
		// All show* helpers do nothing unless isAdded() holds and messageHelper exists. messageHelper
		// is only set in onCreate, so calls before that are dropped.
		if (isAdded()) {
			if (null != messageHelper) {
				messageHelper.showBottomRes(msgCode);
			}
		}
	}
	
	@Override
	public void onAttach(Context context) {
	    super.onAttach(context);
	    this.context = context; 
	    if (context instanceof MainActivity) { 
	    	this.activity = (MainActivity) context;  
	    } 
	    else if (context instanceof TrandsActivity) { 
	    	this.activity = (TrandsActivity) context;  
	    } 
	    else if (context instanceof FriendsActivity) { 
	    	this.activity = (FriendsActivity) context;  
	    }
	}
	
	/**
	 * 在界面上弹出提示信息
	 */
	public void showMessage(String msg){
		if (isAdded()) {
			if (null != messageHelper) {
				messageHelper.showBottomText(msg);
			}
		}
	}
	/**
	 * Shows the resource string centred, unlike showMessageByCode, which shows it at the bottom.
	 */
	public void showMessageResId(int resID){		
		if (isAdded()) {
			if (null != messageHelper) {
				messageHelper.showCenterRes(resID);
			}
		}
	}
	
	/**
	 * Same centred placement as showMessageResId, but for plain text.
	 */
	public void showErrorMessage(String msg){		
		if (isAdded()) {
			if (null != messageHelper) {
				messageHelper.showCenterText(msg);
			}
		}
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getContext() is already set here because onAttach runs before onCreate.
		messageHelper = new ToastHelper(getContext());
	}
	
	/**
	 * The positive action passes the fragment's own user to openDiamondPage.
	 */
	public void showUpgradeDialog() {
		new AlertDialog.Builder(context).setTitle(getResources().getString(R.string.Notice))
		.setMessage(getResources().getString(R.string.upgrade_notice))
		.setCancelable(false)
		.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
			}
		}).setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				openDiamondPage(user);
			}
		}).show();
	}
	
	/**
	 * Starts the activity through context, so onAttach must have run. The user goes in as the
	 * "toUser" extra, which means User must be Serializable or Parcelable.
	 */
	public void openDiamondPage(User user){
		
		Intent intent = new Intent(context,DiamondActivity.class);
		intent.putExtra("toUser",user);
		context.startActivity(intent);
	}
	/**
	 * Calls equals on the passed user's id, so that id must be non-null. The fragment's own user
	 * opens MeActivity with no extra; any other user opens UserDetailActivity with the user as the
	 * "user" extra.
	 */
	public void onUserClick(User user){
		
			//自分の情報
	    	if(user.getUser_id().equals(this.user.getUser_id())){
	    		Intent intent = new Intent(context, MeActivity.class);
	    		context.startActivity(intent);
	    	}//他人の情報
	    	else{
	    		
	    		Intent intent = new Intent(context, UserDetailActivity.class);
	    		intent.putExtra("user", user);
	    		context.startActivity(intent);
	    	}
		
	}
}
