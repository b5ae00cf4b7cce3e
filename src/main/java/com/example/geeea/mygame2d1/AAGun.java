/*
 * Loads the gun's bitmap once and fixes its position: x is always 150, and y is set so the
 * bitmap's bottom edge sits on the screen's bottom edge. Nothing moves it afterwards.
 */
package com.example.geeea.mygame2d1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The AA gun on the ground at the bottom left, where its shells start.
 */
public class AAGun {

  String TAG = "AAGun";
  private Bitmap bitmap;

  private int x;
  private int y ;


  public AAGun(Context context, int screenX, int screenY) {
    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.aagun);


    // Shell starts at x 150.
    this.x = 150 ;
    // For a 480-pixel-high screen and a 60-pixel-high bitmap, y is 480 - 60 = 420.
    this.y = screenY - bitmap.getHeight() ;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }



}
