/*
 * An Html.ImageGetter that maps an img source name to an R.drawable field by reflection. It falls
 * back to bg_listview_gray when the name cannot be resolved, and passes the drawable to
 * DrawableUtils.setEmojiBounds before returning it.
 */
package com.solnemex.client.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;

import com.solnemex.client.R;
import com.solnemex.client.util.DrawableUtils;

import java.lang.reflect.Field;

/**
 * Implements image getter interface to get a resource image
 */
public class ResourceImageGetter implements Html.ImageGetter {
	
	private Context context;
	
	public ResourceImageGetter(Context context) {
		this.context = context;
	}
	
	/**
	 * Convert a image name to a resource id
	 */
	public static int getResourceId(String imageName) {
		int result = R.drawable.bg_listview_gray;
		// Hyphens become underscores so that a name like a-b matches the field a_b.
		imageName = imageName.replace('-', '_');
		try {
			Class<R.drawable> res = R.drawable.class;
			Field field = res.getField(imageName);
			// The static field's value is read with a null receiver, then parsed back from its
			// string form.
			int drawableId = Integer.parseInt(field.get(null).toString());
			result = drawableId;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public Drawable getDrawable(String source) {
		Log.d("","text drawable " + source);
		
        Drawable drawable = null;
        int resourceid = ResourceImageGetter.getResourceId(source);
        drawable = context.getResources().getDrawable(resourceid);
        DrawableUtils.setEmojiBounds(drawable);
		return drawable;
	}

}
