package com.mivorio.dev297169.app289094;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Pager adapter with one PhotoViewerFragment for each entry of the photo file array, built from
 * the matching file, title and caption plus the activity's detailsVisible and viewerMode values.
 * instantiateItem records each page's fragment behind a weak reference keyed by position,
 * getExistingFragment reads it back, and destroyItem clears it when the pager drops the page.
 */
public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * Weak references let fragments be collected after the pager lets go of them; a cleared entry
	 * reads as null.
	 */
	private Map<Integer, WeakReference<Fragment>> fragmentRefs;
	final Gallery26591_Content content;

	public PhotoPagerAdapter (Gallery26591_Content activity, FragmentManager fm) {
		super (fm);
		fragmentRefs = new HashMap<> ();
		content = activity;
	}

	public final Fragment getExistingFragment (int position) {
		WeakReference<Fragment> ref = fragmentRefs.get (position);
		// Null for a position never instantiated, already destroyed or collected.
		return ref != null ? ref.get () : null;
	}

	@Override
	public final void destroyItem (ViewGroup container, int position, Object object) {
		super.destroyItem (container, position, object);
		WeakReference<Fragment> ref = fragmentRefs.get (position);
		if (ref != null) {
			ref.clear ();
		}
	}

	@Override
	public final int getCount () {
		// The count is read from resources again on each call.
		String[] elements = content.getResources ().getStringArray (R.array.Gallery26591_photo_files);
		return elements.length;
	}

	@Override
	public final Fragment getItem (int position) {
		PhotoViewerFragment fragment = null;
		Resources resources = content.getResources ();
		if (resources != null) {
			String[] files    = resources.getStringArray (R.array.Gallery26591_photo_files);
			String[] titles   = resources.getStringArray (R.array.Gallery26591_photo_titles);
			String[] captions = resources.getStringArray (R.array.Gallery26591_photo_captions);
			// Titles and captions are indexed by the same position, so both arrays must be at
			// least as long as the file array.
			if (files != null && titles != null && captions != null) {
				// detailsVisible and viewerMode are passed as they are at creation time, so pages
				// built earlier keep the values from when they were made.
				fragment = PhotoViewerFragment.newInstance (
						"Gallery26591/gallery_289094_297169_26591/" + files[position],
						titles[position],
						captions[position],
						content.detailsVisible,
						content.viewerMode);
			}
		}
		return fragment;
	}

	@Override
	public final Object instantiateItem (ViewGroup container, int position) {
		// The superclass may hand back an existing fragment without calling getItem, so the
		// reference is recorded here rather than in getItem.
		Object instance = super.instantiateItem (container, position);

		if (instance != null) {
			// The cast holds because getItem only builds PhotoViewerFragment instances.
			PhotoViewerFragment fragment = (PhotoViewerFragment) instance;
			WeakReference<Fragment> ref = fragmentRefs.get (position);
			if (ref != null) {
				ref.clear ();
			}
			fragmentRefs.put (position, new WeakReference<> (fragment));
		}

		return instance;
	}
}
