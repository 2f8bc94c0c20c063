/*
 * Opens the Gallery26591_Content activity when a grid cell is tapped, passing the cell's position
 * as the "index_position" extra.
 */
package com.mivorio.dev297169.app289094;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final Gallery26591 gallery;

	GalleryItemClickListener (Gallery26591 gallery) {
		this.gallery = gallery;
	}

	@Override
	public final void onItemClick (AdapterView<?> adapter, View view, int position, long id) {
		Intent intent = new Intent (gallery, Gallery26591_Content.class);
		// FLAG_ACTIVITY_CLEAR_TOP brings back an existing instance of the target activity,
		// clearing activities above it, instead of stacking another copy.
		intent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra ("index_position", position);
		gallery.startActivity (intent);
	}
}
