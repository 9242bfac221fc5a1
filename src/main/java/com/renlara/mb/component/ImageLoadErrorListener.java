/*
 * Picasso listener used by ImageDialog that prints the stack trace of each failed image load to
 * standard error.
 */
package com.renlara.mb.component;

final class ImageLoadErrorListener implements com.squareup.picasso.Picasso.Listener {
    
	final ImageDialog dialog;
    
	ImageLoadErrorListener(ImageDialog imagedialog) {
		super();
		dialog = imagedialog;
	}

	@Override
	public void onImageLoadFailed(com.squareup.picasso.Picasso picasso, android.net.Uri uri, Exception e) {
		e.printStackTrace();
	}
}
