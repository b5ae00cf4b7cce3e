/*
 * Fixed bombing target near the bottom-left of the screen. GameView draws the same target image at
 * x 10 and getY(), and tests bombs against getDetectCollision(). update() is empty, so the
 * position and the box keep the values set in the constructor.
 */
package com.example.geeea.mygame2d1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.util.Random;

public class Tower {

  String TAG = "Tower";
  private int speed = 0;
  private final int GRAVITY = -10;
  private int maxY;
  private int minY;
  public static int  maxX;
  private int minX;
  private Bitmap bitmap;

  private boolean shoot = false;
  private boolean boosting;

  private final int MIN_SPEED = 1;
  private final int MAX_SPEED = 20;

  private int maxRange = 100;

  private Rect detectCollision;
  private int x;
  private int y ;


  public Tower(Context context, int screenX, int screenY) {
    BitmapFactory.Options options = new BitmapFactory.Options();
      // Without scaling, the bitmap keeps its pixel size, which fixes maxY and the size of the
      // collision box.
      options.inScaled = false;

    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.target, options);


    maxX = screenX - 600 ;
    this.maxY = screenY - bitmap.getHeight() ;
    this.minX = 0;
    this.minY = 0;
    Random random = new Random();
    this.speed = 10;

    this.x = 10 ;
    this.maxRange = random.nextInt(640);

    this.y = maxY ;



    // The box spans x 10 to bitmap width + 10, and vertically from y minus the bitmap height down
    // to y, the row where the image's top edge is drawn.
    detectCollision = new Rect(10, y-bitmap.getHeight(), bitmap.getWidth()+10,
        y);
  }

  public void shootNow() {
    this.shoot = true;
  }

  public void setBoosting() {
    this.boosting = true;
  }

  public void stopBoosting() {
    this.boosting = false;
  }

  public void update(int x, int y) {
  }// update method

  public Rect getDetectCollision() {
    return detectCollision;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public void setX(int x) {
    this.x = x;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public int getSpeed(){
    return speed;

  }



}
