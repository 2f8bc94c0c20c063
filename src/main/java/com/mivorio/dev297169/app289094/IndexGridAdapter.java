/*
 * Grid adapter with one cell for each entry of the photo index string array, each showing that
 * file's thumbnail from the app's assets. getView inflates or reuses a cell and then asks its
 * BitmapLoader for the image: a cached bitmap is set at once, otherwise an ImageViewLoadCallback
 * sets it later. While a load is outstanding the thumbnail's tag holds the asset path, so a
 * recycled cell accepts only the image it asked for last.
 */
package com.mivorio.dev297169.app289094;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class IndexGridAdapter extends BaseAdapter {
	final Gallery26591 gallery;
	private Context context;
	private final LayoutInflater inflater;
	private BitmapLoader loader = null;
	int photoIndexArrayId = R.array.Gallery26591_photo_index_files;
	Resources resources;
	String[] fileNames;

	public IndexGridAdapter(Gallery26591 gallery, Context ctx) {
		super();
		this.gallery = gallery;
		this.resources = gallery.getResources ();
		this.fileNames = resources.getStringArray (photoIndexArrayId);
		this.context = ctx;
		this.inflater = LayoutInflater.from(this.context);
		this.loader = BitmapLoader.create (this.context);
	}

	@Override
	public final int getCount() {
		return fileNames.length;
	}
	
	@Override
	public final Object getItem (int position) {
		// Not supported.
		return null;
	}

	@Override
	public final long getItemId (int position) {
		// Item ids are simply positions, since getItem returns nothing.
		return position;
	}
	
	@Override
	public final View getView (int position, View convertView, ViewGroup parent) {
		View view = null;
		if (position >= 0) {
			// A null convertView means there is no cell to recycle, so a new one is inflated; a
			// recycled cell already carries its GridViewHolder tag.
			if (convertView == null) {
				if (inflater != null) {
					view = inflater.inflate(R.layout.index_grid_entry, parent, false);
					if (view != null) {
						GridViewHolder viewHolder = new GridViewHolder ();
						viewHolder.thumbnail = (ImageView) view.findViewById (R.id.thumbnail);
						// Make the thumbnails square
						LinearLayout.LayoutParams galLayoutParams = new LinearLayout.LayoutParams (
								gallery.thumbnailSize,
								gallery.thumbnailSize);
						viewHolder.thumbnail.setLayoutParams (galLayoutParams);
						view.setTag (viewHolder);
					}
				}
			} else {
				view = convertView;
			}

			if (view != null) {
				GridViewHolder holder = (GridViewHolder) view.getTag ();
				if (holder != null) {
					if (holder.thumbnail != null) {
						// Asset path is the fixed gallery folder plus the index file name, e.g.
						// "a.jpg" gives Gallery26591/gallery_289094_297169_26591/a.jpg.
						String item = "Gallery26591/gallery_289094_297169_26591/" + fileNames [position];
						DrawableCallback callback = new ImageViewLoadCallback (holder.thumbnail, item);
						// Set before loadDrawable because the callback compares this tag with its
						// own path; a late callback from an older request on this recycled view
						// then sees a different path and does nothing.
						holder.thumbnail.setTag (item);
						BitmapDrawable d = loader.loadDrawable (item, callback);
						if (d != null) {
							holder.thumbnail.setImageDrawable (d);
							// On a cache hit loadDrawable queues no request and no callback will
							// run, so the tag is cleared here instead.
							holder.thumbnail.setTag (null);
						}
					}
				}
			}
		}
		return view;
	}
}
