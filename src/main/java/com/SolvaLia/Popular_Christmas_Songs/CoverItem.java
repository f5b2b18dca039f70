package com.SolvaLia.Popular_Christmas_Songs;

import android.graphics.Bitmap;

/**
 * One cell of the home grid: a song's cover and its title.
 */
public class CoverItem {
    private final Bitmap image;
    private final String title;

    /**
     * Neither value is checked; a null title or image reaches the grid cell as it is.
     */
    public CoverItem(Bitmap image, String title) {
        this.image = image;
        this.title = title;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
