/*
 * Holds a bitmap and its matrix as one fixed pair, which displayBitmap builds when it has to defer
 * showing them.
 */
package com.mivorio.dev297169.app289094;

import android.graphics.Bitmap;
import android.graphics.Matrix;

// What an image view is to show once it has a size.

final class ImageState {
	final Bitmap bitmap;
	private final Matrix matrix;

	ImageState (Bitmap bitmap, Matrix matrix) {
		this.bitmap = bitmap;
		this.matrix = matrix;
	}

	final Matrix getMatrix () {
		return matrix;
	}
}
