/*
 * Holds the explosion bitmap and a position that callers set with setX and setY. It has no motion
 * or collision of its own, and x and y stay 0 until they are set.
 */
package com.example.geeea.mygame2d1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The explosion, drawn where GameView moves it.
 */
public class Boom {

  String TAG = "Boom";
  private Bitmap bitmap;

  private int x;
  private int y ;


  public Boom(Context context) {
    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.boom);
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public void setX(int x) {
    this.x = x;
  }

  public void setY(int y) {
    this.y = y;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }



}
