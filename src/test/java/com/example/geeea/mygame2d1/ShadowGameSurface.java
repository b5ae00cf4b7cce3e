/*
 * Shadows SurfaceView for GameView: getHolder() returns a holder whose surface is a real Surface
 * over a SurfaceTexture and whose lockCanvas() hands out one shared Canvas. Tests extract this
 * shadow to read what the game drew.
 */
package com.example.geeea.mygame2d1;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/** Gives GameView the surface a device would: valid, with a canvas that records what is drawn. */
@Implements(SurfaceView.class)
public class ShadowGameSurface extends ShadowSurfaceView {

  /**
   * Every frame gets the same Canvas, so its shadow's text history spans all frames.
   */
  final Canvas canvas = new Canvas();
  private final SurfaceHolder holder = new FakeSurfaceHolder() {
    private final Surface surface = new Surface(new SurfaceTexture(0));

    @Override
    public Surface getSurface() {
      return surface;
    }

    @Override
    public Canvas lockCanvas() {
      return canvas;
    }
  };

  @Implementation
  @Override
  protected SurfaceHolder getHolder() {
    return holder;
  }
}
