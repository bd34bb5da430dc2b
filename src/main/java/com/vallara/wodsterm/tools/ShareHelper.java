/*
 * Builds a send intent with a subject, the given text and, when an image URI is passed, that image
 * as a stream, then offers it through the system chooser so the user picks the receiving app.
 */
package com.vallara.wodsterm.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vallara.wodsterm.app.R;

public class ShareHelper {

	Context mContext;

	Intent share;

	public ShareHelper(Context mContext, String text, Uri imagePath) {
		this.mContext = mContext;
		share = new Intent(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_SUBJECT, this.mContext.getString(R.string.share_title));
		share.putExtra(Intent.EXTRA_TEXT, text);
		// A null URI gives a text-only share; the MIME type must follow whether a stream is
		// attached.
		if (imagePath != null) {
			share.setType("image/*");
			share.putExtra(Intent.EXTRA_STREAM, imagePath);
		} else {
			share.setType("text/*");
		}
	}

	public void Share() {
		mContext.startActivity(Intent.createChooser(share, mContext.getString(R.string.share_wod)));
	}

}
