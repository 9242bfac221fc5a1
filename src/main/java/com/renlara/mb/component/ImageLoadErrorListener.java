package com.renlara.mb.component;

final class ImageLoadErrorListener implements com.c.a.ab.c_2 {
    
	final ImageDialog dialog;
    
	ImageLoadErrorListener(ImageDialog imagedialog) {
		super();
		dialog = imagedialog;
	}

	@Override
	public void a(Exception e) {
		e.printStackTrace();
	}
}
