package com.renlara.mb;

/**
 * Attribute sets the code reads from the theme with obtainStyledAttributes.
 */
public final class StyleResources {

    private StyleResources() {}

    public static final class Styleable {

        private Styleable() {}

        /**
         * The theme's background for gallery items (GalleryAdapter).
         */
        public static final int[] ITEM_ATTRS = { android.R.attr.galleryItemBackground };
    }
}
