/*
 * Base screen that other activities extend: it applies the saved language, loads the logged-in
 * user and offers shared toast, dialog and navigation helpers. The language string from
 * LanguageManager, such as "zh_CN", is turned into a Locale twice. First, setLocale wraps the base
 * context in attachBaseContext before onCreate. Then applyLocale pushes the same locale into the
 * application context's resources during onCreate. The activity registers with the default
 * EventBus in onStart and unregisters in onDestroy, and an "event_refresh_language" message makes
 * it recreate, which reruns both locale steps.
 */
package com.solnemex.client.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.solnemex.client.R;
import com.solnemex.client.module.Login;
import com.solnemex.client.module.User;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.util.ImageOptions;
import com.solnemex.client.util.LanguageManager;
import com.solnemex.client.util.ToastHelper;
import com.solnemex.client.util.UiUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {
	/**
	 * Built in onCreate from Login.curLoginUser() and set only there; it is null until then, and
	 * every helper below that reads it assumes onCreate has run.
	 */
	public User user;
	public Context mContext;
	private ToastHelper toastHelper;
	protected LayoutInflater layoutInflater;
	private ImageOptions imageLoad = new ImageOptions();//imageloader封装
	/**
	 * Shared image-loading settings: the same gray placeholder is shown while loading, for an
	 * empty URI and on failure. Images are cached in memory and on disk, EXIF orientation is
	 * honored, and images are scaled exactly to the target size.
	 */
	protected DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.bg_listview_gray)
			     .showImageForEmptyUri(R.drawable.bg_listview_gray)
			     .showImageOnFail(R.drawable.bg_listview_gray)
			     .cacheInMemory(true)
			     .cacheOnDisk(true)
			     .considerExifParams(true)
			     .imageScaleType(ImageScaleType.EXACTLY)
				.build();

    /**
     * Splits the saved language on "_": "zh_CN" gives Locale("zh", "CN") and "en" gives
     * Locale("en"); any parts after the second are ignored.
     */
    private void applyLocale() {
        LanguageManager lm = LanguageManager.getInstance();
        String str = lm.getLanguage(this);
        String[] localstr = str.split("_");
        Locale l;
        if (localstr.length > 1) {
            l = new Locale(localstr[0], localstr[1]);
        } else {
            l = new Locale(localstr[0]);
        }

        // update system Locale
        Locale.setDefault(l);
        // Starts from an empty Configuration that carries only the locale, unlike setLocale, which
        // copies the current configuration first.
        Configuration config = new Configuration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(new LocaleList(l));
        } else {
            setSystemLocaleLegacy(config, l);
        }
        // Updates the application context's resources, so strings loaded through
        // getApplicationContext() also follow the chosen language.
        getApplicationContext().getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    private void loadCurrentUser() {
        // Wraps the current login row in a fresh User, so user reflects the login state at the
        // moment onCreate ran.
        UserRow curUser =  Login.curLoginUser();
        User u = new User();
        u.setUser_row(curUser);
        user = u;
    }
    
	@Override
	protected void attachBaseContext(Context base) {
		// Runs before onCreate, so the activity's own resources already use the saved language
		// when its layout is inflated.
		super.attachBaseContext(setLocale(base));
	}

    /**
     * 性别为"1"的用户直接通过；其他用户未审核通过时弹出提示并返回false
     */
	public boolean checkUserIspass(){
        // The method returns false at once while the dialog stays open, so callers should abandon
        // their action on false instead of waiting for the user's choice.
        if(user.getUser_row().getUser_sex().equals("1")){
            return true;
        }
        if(!user.getUser_row().getIs_pass().equals("1")) {
            // The dialog can't be closed by tapping outside it. Cancel only closes it, while the
            // other button closes it and opens an email app through sendEmail.
            new AlertDialog.Builder(mContext).setTitle(getResources().getString(R.string.Notice))
                    .setMessage(getResources().getString(R.string.checking_message)).setCancelable(false).setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(getResources().getString(R.string.Send_email), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            sendEmail();
                        }
                    }).show();
            return false;
        }else{
            return true;
        }
    }

	public ImageOptions getImageLoad() {
		return imageLoad;
	}
	@TargetApi(Build.VERSION_CODES.N)
	public Locale getSystemLocale(Configuration config) {
		return config.getLocales().get(0);
	}
	@SuppressWarnings("deprecation")
	public Locale getSystemLocaleLegacy(Configuration config){
		return config.locale;
	}  
	public void gotoUserDetail(User u){
		// Compares user ids: tapping on oneself opens MeActivity, and anyone else opens
		// UserDetailActivity with the tapped User passed as the "user" extra.
		if(u.getUser_id().equals(user.getUser_id())){
             Intent intent = new Intent(mContext,MeActivity.class);
             mContext.startActivity(intent);
        }else{
            Intent intent = new Intent(mContext,UserDetailActivity.class);
            intent.putExtra("user", u);
            mContext.startActivity(intent);
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
        applyLocale();

		toastHelper = new ToastHelper(this);
		layoutInflater = getLayoutInflater();
        loadCurrentUser();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onStart, so the activity keeps receiving events while
		// stopped in the background until it is destroyed.
		EventBus.getDefault().unregister(this);
	}	

	/**
	 * Delivered on the main thread, so recreate is called on the UI thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEventBus(String pmsg) {
		// Only the language-change string is handled; any other posted String is ignored.
		switch (pmsg) {
			case "event_refresh_language": {
				// 切换语言后重建界面
				recreate();
				break;
			}
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
        // onStart runs each time the activity becomes visible again, and EventBus rejects a second
        // registration of the same subscriber, so this check keeps repeated starts from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
	}

	public void sendEmail(){
        Uri data = Uri.parse("mailto:service@contact.example");
        // ACTION_SENDTO with a mailto URI limits the match to email apps; when none is installed,
        // resolveActivity returns null and a toast asks the user to install one.
        Intent intent = new Intent(Intent.ACTION_SENDTO, data);
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            startActivity(intent);
        }else{
            UiUtils.showToast(mContext,mContext.getResources().getString(R.string.install_email),Toast.LENGTH_SHORT);
        }
    }

    /**
     * 按已保存的语言生成带对应Locale配置的Context
     */
	public Context setLocale(Context context) {
        LanguageManager lm = LanguageManager.getInstance();
        String str = lm.getLanguage(context);
        String[] localstr = str.split("_");
        Locale l;
        if (localstr.length > 1) {
            l = new Locale(localstr[0], localstr[1]);
        } else {
            l = new Locale(localstr[0]);
        }
        // update system Locale
        Locale.setDefault(l);
		Resources resources = context.getResources();
		// Copies the current configuration so that only the locale changes and other settings,
		// such as screen size and density, are kept.
		Configuration configuration = new Configuration(resources.getConfiguration());

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			configuration.setLocales(new LocaleList(l));
		} else {
			setSystemLocaleLegacy(configuration,l);
		}
		// From API 17 a new context carrying the configuration is returned and the passed one is
		// left untouched; on older versions the resources are updated in place and the same
		// context is returned.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return context.createConfigurationContext(configuration);
		} else {
			resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		}
		return context;
	}
	@TargetApi(Build.VERSION_CODES.N)
	public void setSystemLocale(Configuration config, Locale locale) {
		config.setLocale(locale);
	}
	@SuppressWarnings("deprecation")
	public void setSystemLocaleLegacy(Configuration config, Locale locale){
		config.locale = locale;
	}
	
	/**
	 * 底部弹框吐司
	 */
	public void showButtomToast(int rid) {
		toastHelper.showBottomRes(rid);
	}
	/**
	 * 中间弹框吐司
	 */
	public void showMiddleToast(int rid) {
		toastHelper.showCenterRes(rid);
	}

    /**
     * 中间弹框吐司
     */
    public void showMiddleToast(String cnt) {
        toastHelper.showCenterText(cnt);
    }

    /**
     * 升级VIP 提示
     */
    public void showPrivilige(){
        new AlertDialog.Builder(mContext).setTitle(getResources().getString(R.string.Notice))
                .setMessage(getResources().getString(R.string.upgrade_notice)).setCancelable(false).setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the current user to the upgrade screen with the default vip value
                        // from upgradeAction(User).
                        upgradeAction(user);
                    }
                }).show();
    }

    public void upgradeAction(User toUser){
	    // Passes 4 as the "vip" extra when no level is given.
	    upgradeAction(toUser,4);
    }

    public void upgradeAction(User toUser,int vip){
        // DiamondActivity receives the target user as "toUser" and the level as "vip".
        Intent intent = new Intent(mContext,DiamondActivity.class);
        intent.putExtra("toUser",toUser);
        intent.putExtra("vip",vip);
        mContext.startActivity(intent);
    }

	/**
	 * 中间弹框吐司
	 */
	public void showMiddleToastLong(String cnt) {
		toastHelper.showCenterLong(cnt);
	}
	/**
	 * 底部弹框吐司
	 */
	public void showButtomToast(String cnt) {
		toastHelper.showBottomText(cnt);
	}

	/**
	 * Plain holder of a message list with a duration and a flag; it has no behavior of its own.
	 */
	public static class MessageQueue {
		public ArrayList<String> messages;
		public int duration;
		public boolean flag;

		public MessageQueue(ArrayList<String> messages, int duration, boolean flag) {
			this.messages = messages;
			this.duration = duration;
			this.flag = flag;
		}

		/**
		 * Shorthand for a single message, with duration 0 and flag false.
		 */
		public MessageQueue(String message) {
			this.messages = new ArrayList<>();
			this.messages.add(message);
			this.duration = 0;
			this.flag = false;
		}

	}

}
