/*
 * newInstance packs a page's asset path, texts and flags into the fragment's arguments.
 * onCreateView reads them back to fill the title, caption and details, set the photo's viewer
 * mode, and start a BitmapLoader load that ends in displayBitmap. A tap calls the host's
 * toggleDetails, which reaches every page through setDetailsVisible, and a long press stores the
 * wallpaper request's result in the host's wallpaperPending. The host must be
 * Gallery26591_Content.
 */
package com.mivorio.dev297169.app289094;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

// One page of the viewer: the photo with its title and caption. A tap shows or hides the details
// of every page, a long press makes the photo the wallpaper.

public final class PhotoViewerFragment extends Fragment {
	View details;

	static PhotoViewerFragment newInstance (String assetPath, String title, String caption,
	                                        boolean detailsVisible, boolean viewerMode) {
		// These go in arguments rather than fields because the fragment manager recreates
		// fragments through the empty constructor and keeps only their arguments.
		Bundle args = new Bundle ();
		args.putString ("assetPath", assetPath);
		args.putString ("title", title);
		args.putString ("caption", caption);
		args.putBoolean ("detailsVisible", detailsVisible);
		args.putBoolean ("viewerMode", viewerMode);
		PhotoViewerFragment fragment = new PhotoViewerFragment ();
		fragment.setArguments (args);
		return fragment;
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final Bundle args = getArguments ();
		final Gallery26591_Content content = (Gallery26591_Content) getActivity ();
		View view = inflater.inflate (R.layout.photo_viewer, container, false);
		((TextView) view.findViewById (R.id.title)).setText (args.getString ("title"));
		((TextView) view.findViewById (R.id.caption)).setText (args.getString ("caption"));
		// Kept for setDetailsVisible, which therefore works only after onCreateView has run.
		details = view.findViewById (R.id.details);
		setDetailsVisible (args.getBoolean ("detailsVisible"));

		final ImageViewTouch photo = (ImageViewTouch) view.findViewById (R.id.photo);
		photo.viewerMode = args.getBoolean ("viewerMode");
		photo.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick (View v) {
				content.toggleDetails ();
			}
		});
		photo.setOnLongClickListener (new View.OnLongClickListener () {
			@Override
			public boolean onLongClick (View v) {
				content.wallpaperPending = Gallery26591.setWallpaperFromAsset (content, args.getString ("assetPath"));
				return true;
			}
		});
		// A new loader's cache is empty, so the photo always arrives through the callback.
		BitmapLoader.create (content).loadDrawable (args.getString ("assetPath"), new DrawableCallback () {
			@Override
			public void onDrawableLoaded (BitmapDrawable drawable) {
				// A null matrix starts the photo unzoomed, and true fades it in. Before layout,
				// displayBitmap holds the photo until the view has a size.
				photo.displayBitmap (drawable.getBitmap (), null, true);
			}
		});
		return view;
	}

	void setDetailsVisible (boolean visible) {
		// GONE, not INVISIBLE, so the hidden details take no space.
		details.setVisibility (visible ? View.VISIBLE : View.GONE);
	}
}
