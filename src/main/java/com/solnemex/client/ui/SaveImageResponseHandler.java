/*
 * Downloads into a given file for an image pager's save action and reports the outcome to the
 * owner's fragment. On either outcome it clears the fragment's saveRequest and shows a message,
 * but only while the fragment is still added. On success it also broadcasts a media scan of the
 * saved file.
 */
package com.solnemex.client.ui;

import android.content.Intent;
import android.net.Uri;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;

class SaveImageResponseHandler extends FileAsyncHttpResponseHandler {
	final ImagePagerSaveCallback owner;
	
	SaveImageResponseHandler(ImagePagerSaveCallback owner,File file){
		super(file);
		this.owner = owner;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
		// Both callbacks return before clearing saveRequest when isAdded() is false.
		if(!owner.fragment.isAdded())return;
		owner.fragment.saveRequest = null;
		owner.fragment.showMessage("保存失败");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, File file) {
		if(!owner.fragment.isAdded())return;
		owner.fragment.saveRequest = null;
		owner.fragment.showMessage("图片已保存到:" + file.getPath());
		
		Uri localUri = Uri.fromFile(file);
        // Asks the media scanner to index the new file so it appears in the device's media store.
        owner.fragment.getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,localUri));
	}
}
