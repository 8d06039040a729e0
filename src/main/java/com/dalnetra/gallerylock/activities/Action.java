/*
 * Defines intent action strings for picking one image or several images.
 */
package com.dalnetra.gallerylock.activities;

public class Action {

	public static final String ACTION_PICK="luminous.ACTION_PICK";
	public static final String ACTION_MULTIPLE_PICK="luminous.ACTION_MULTIPLE_PICK";

}
