/*
 * IndexGridAdapter stores this as a cell's tag, so findViewById runs once per inflated cell.
 */
package com.mivorio.dev297169.app289094;

import android.widget.ImageView;

final class GridViewHolder {
	ImageView thumbnail  = null;
}
