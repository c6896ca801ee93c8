/*
 * Picasso transformation that renders the drawable, tinted white and scaled, into its own bitmap.
 * It then draws that bitmap centred on a mutable ARGB_8888 copy of the source and recycles both
 * the icon bitmap and the source.
 */
package com.privoza.delta.commonuilib.imageutil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Transformation;

public class PlayThumbnailIconTransformation implements Transformation {

  private Drawable drawable;
  private final float scale;

  /**
   * Draw a play icon in the center of the banner background
   * @param scale Factor applied to the drawable's intrinsic size
   * @param drawable The play icon drawable
   */
  public PlayThumbnailIconTransformation(final float scale, final Drawable drawable) {
    this.scale = scale;
    this.drawable = drawable;
  }

  @Override
  public Bitmap transform(Bitmap source) {
    Bitmap playBitmap = getBitmap();
    if(playBitmap == null){
      return source;
    }

    Bitmap copyBitmap = source.copy(Bitmap.Config.ARGB_8888, true);

    Canvas canvas = new Canvas(copyBitmap);

    // The centre offsets use integer division. For example, a source 500 wide and an icon 51 wide
    // give 250 - 25 = 225.
    canvas.drawBitmap(playBitmap,
        source.getWidth() / 2 - playBitmap.getWidth() / 2,
        source.getHeight() / 2 - playBitmap.getHeight() / 2,
        new Paint());

    playBitmap.recycle();
    source.recycle();
    return copyBitmap;
  }

  @Override
  public String key() {
    // The key depends only on scale, so two instances with the same scale share it even if their
    // drawables differ.
    return "PlayThumbnailIconTransformation[scale = " + scale + "]";
  }

  private Bitmap getBitmap() {

    // The size is the intrinsic size times scale, truncated. For example, 48 × 1.5 gives 72
    // pixels.
    final Bitmap bitmap = Bitmap.createBitmap(
        (int) (drawable.getIntrinsicWidth() * scale),
        (int) (drawable.getIntrinsicHeight() * scale),
        Bitmap.Config.ARGB_8888);
    final Canvas canvas = new Canvas(bitmap);

    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    // setTint changes this drawable's own state, so the white tint stays on it after the
    // transformation returns.
    drawable.setTint(Color.WHITE);
    drawable.draw(canvas);

    return bitmap;
  }
}
