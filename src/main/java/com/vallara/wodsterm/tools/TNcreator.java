/*
 * Makes a square 512-pixel thumbnail from an image URI by using the URI's path as a file path,
 * decoding that file and scaling and cropping it to size with ThumbnailUtils.
 */
package com.vallara.wodsterm.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;

public class TNcreator {

	Context m_con;
	final static int THUMBSIZE = 512;
	
	public TNcreator(Context con) {
		m_con = con;
	}
	
	public Bitmap createTN(Uri imageUrl) {
		String path = convertMediaUriToPath(imageUrl);
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		Bitmap thumb = ThumbnailUtils
				.extractThumbnail(bitmap, THUMBSIZE, THUMBSIZE);
		return thumb;
	}
	
	private String convertMediaUriToPath(Uri uri) {
		return uri.getPath();
	}
}
