package com.dalnetra.gallerylock.activities;

/**
 * Holds one image path and whether it is selected, unselected by default.
 */
public class CustomGallery {
	public String sdcardPath;
	public boolean isSeleted = false;

}
