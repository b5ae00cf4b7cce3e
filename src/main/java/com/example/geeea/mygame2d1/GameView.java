package com.example.geeea.mygame2d1;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.HashMap;

/**
 * Game surface driven by its own thread: run() loops update, draw and control while playing is
 * true, and pause() and resume() stop and start that thread.
 */
public  class GameView extends SurfaceView implements Runnable{


    private Thread gameThread = null;
    private SurfaceHolder surfaceHolder;

    /**
     * Written on the UI thread by pause() and resume() and read by the game thread in run();
     * volatile makes the change visible without locking.
     */
    volatile boolean playing;

    private Canvas canvas;

    private FighterPlane fighter;
    private Bomb[] bombs;
    private Boom boom;
    private AAGun aaGun;
    private Shell[] shells;
    private static SoundPool soundPool;
    private static HashMap soundPoolMap;
    private Tower tower;

    Bitmap startBtn;
    Bitmap helpBtn;
    Bitmap hitBtn;
    Bitmap target;

    boolean score_updated = false;



    String TAG = "GameView";

    private Paint paint;

    protected boolean isGameOver = false;

    int score = 0;
    int screen_x, screen_y;

    public final static int S1 = R.raw.explosion3;

    public final static int S2 = R.raw.explosion5;

    public final static int S3 = R.raw.m707;

    MediaPlayer mp;

    static int free_fall_y;



    public static int sortie_number = 0;

    static boolean drop_the_bomb = false;

    static int shell_number =0;

    private Context mContext ;






    // Class constructor
    public GameView(Context context, int x, int y) {
        super(context);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        helpBtn = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.transparent, options);

        startBtn = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.start, options);


        hitBtn =  BitmapFactory.decodeResource(getContext().getResources(), R.drawable.shoot, options);

        target = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.target ,options );


        mContext = context;
        initSounds(mContext);

        mp = MediaPlayer.create(context, R.raw.explosion5);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

        screen_x = x;
        screen_y = y;



        // instanciate plane object with screen x y
        fighter = new FighterPlane(context, x, y);

        // Indexed by sortie_number and shell_number. update() only flags game over once
        // sortie_number passes 40, so index 41 can be used first, and the length must stay above
        // that.
        bombs = new Bomb[40+4];
        for (int i = 0; i < 40+4; i++) {
            bombs[i] = new Bomb(mContext ,screen_x,screen_y);
        }

        aaGun = new AAGun(context, x, y);

        shells = new Shell[40+4];
        for (int i = 0; i < 40+4; i++) {
            shells[i] = new Shell(context, x, y);
        }

        surfaceHolder = getHolder();
        paint = new Paint();
        boom = new Boom(context);

        tower = new Tower(context, x, y);


    }// Constructor



    // ------------------------------
    // ## GAME SETUP AND CALL
    // 1. pause ()
    // 2. resume()
    // 3. run()
    // ------------------------------





    @Override
    public void run() {
        // One pass per frame. control() sleeps 17 ms, so the loop makes at most about 58 passes
        // per second (1000 / 17), and fewer as update and draw take time.
        while (playing) {
            update();
            draw();
            control();
        }
    }





    private synchronized void update() {

        // Past 40 sorties the game ends. draw() then resets both counters to 0 on every frame
        // while game over is set.
        if (sortie_number > 40 ){
            isGameOver=true;
        }

        fighter.update();
        // The explosion is parked off-screen at the start of each frame, so it only shows on a
        // frame where a collision below moves it.
        boom.setX(-250);
        boom.setY(-250);





        if ( drop_the_bomb == true){
            bombs[sortie_number].update(fighter.getX(),fighter.getY(),true);

        } else {

            bombs[sortie_number].update(fighter.getX(), fighter.getY(), false);
        }



        // Collision Detection of shells & player
        shells[shell_number].update(fighter.getX(), fighter.getY());

        // A shell hit ends the game and clears the score. Moving the shell to x = -200 makes
        // Shell.update() respawn it on the next frame.
        if (Rect.intersects(fighter.getDetectCollision(), shells[shell_number].getDetectCollision())) {
            boom.setX(shells[shell_number].getX());
            boom.setY(shells[shell_number].getY());
            // sample id of explosion5, as returned by load() in initSounds
            playSound(mContext, 2);
            shells[shell_number].setX(-200);
            isGameOver = true;
            score=0;
        }

        // Collision Detection of Bombs & Tower
        tower.getDetectCollision().sort();
        // The bomb is picked by shell_number. onTouchEvent increments it together with
        // sortie_number, and draw() zeroes both together, so it names the current sortie's bomb.
        if (Rect.intersects(tower.getDetectCollision(), bombs[shell_number].getDetectCollision())) {
            boom.setX(bombs[shell_number].getX());
            boom.setY(bombs[shell_number].getY());
            // sample id of explosion3, as returned by load() in initSounds
            playSound(mContext, 1);
            bombs[shell_number].setX(-200);

            // score_updated caps the reward at 5 points per sortie; starting a new sortie clears
            // it.
            if(! isGameOver && score_updated ==false ){
                score += 5;
                score_updated =true;
            }
        }
    }




    private synchronized void draw() {
        // The surface is invalid before it is created and after it is destroyed; drawing is
        // skipped then while the loop keeps running.
        if (surfaceHolder.getSurface().isValid()) {
            canvas = surfaceHolder.lockCanvas();
            canvas.drawColor(Color.GRAY);
            paint.setColor(Color.WHITE);


            paint.setTextSize(40);
            // draw fighter plane
            canvas.drawBitmap(fighter.getBitmap(), fighter.getX(), fighter.getY(), paint);

            // draw bomb
            canvas.drawBitmap(bombs[sortie_number].getBitmap(), bombs[sortie_number].getX(), bombs[sortie_number].getY(),paint);

            //draw help
            if (bombs[sortie_number].getX() > 0) {
                canvas.drawBitmap(helpBtn, screen_x - 150, 0, null);
            }
            // draw start
            canvas.drawBitmap(startBtn, screen_x - 150, 150, null);

            // draw shoot
            canvas.drawBitmap(hitBtn, screen_x - 150, 300, null);

            // draw Boom
            canvas.drawBitmap(boom.getBitmap(), boom.getX(), boom.getY(), paint);

            // draw target
            canvas.drawBitmap(target, 10, tower.getY(), paint);

            // draw AAgun
            canvas.drawBitmap(aaGun.getBitmap(), aaGun.getX()+20, aaGun.getY(), paint);

            //draw shell
            canvas.drawBitmap(shells[shell_number].getBitmap(), shells[shell_number].getX(), shells[shell_number].getY(),paint);

            // text score
            canvas.drawText("Score:" + score, screen_x - 200, screen_y - 30, paint);

            try {
                if ( isGameOver){
                    paint.setTextSize(150);
                    paint.setTextAlign(Paint.Align.CENTER);
                    // Centres the text vertically. Ascent is negative and descent positive, so
                    // with ascent -140 and descent 36 the baseline lands at height / 2 + 52.
                    int yPos=(int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2)) ;
                    canvas.drawText("Game Over", canvas.getWidth()/2, yPos, paint);
                    sortie_number=0;
                    shell_number=0;
                }
            } catch (Exception e) {
            }
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }



    private void control() {
        try {
            Thread.sleep(17);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }



    // Game Loop Control Pause and Resume of Activity Lifecycle for Thread
    public void pause() {
        // Clearing playing ends the run() loop, and join() waits for the thread to exit, so no
        // frame is drawn after pause returns. gameThread is null until resume() has run once.
        playing = false;
        try {
            gameThread.join();

        } catch (InterruptedException e) {
        }
    }

    public void resume() {
        playing = true;
        // A new Thread each time, since a finished Thread cannot be started again.
        gameThread = new Thread(this);
        gameThread.start();
    }





    // Play sound by using SoundPool

    public static void playSound(Context context, int soundID) {
        if (soundPool == null || soundPoolMap == null) {
            initSounds(context);
        }
        float volume = 0.99f;
        //  SoundPool.play (int soundID, float leftVolume,
        //                  float rightVolume, int priority, int loop, float rate)
        //    soundID – a soundID returned by the load() function
        //    leftVolume – left volume value (range = 0.0 to 1.0)
        //   rightVolume – right volume value (range = 0.0 to 1.0)
        //    priority – stream priority (0 = lowest priority)
        //     loop – loop mode (0 = no loop, -1 = loop forever)
        //     rate – playback rate (1.0 = normal playback, range 0.5 to 2.0)

        soundPool.play(soundID, volume, volume, 1, 0, 1f);
    }



    /**
     * Releases the previous static pool and replaces the pool and map on every call. maxStreams
     * of 2 lets at most two sounds play at once.
     */
    public static void initSounds(Context context) {
        //  SoundPool(int maxStreams,int streamType, int srcQuality)
        //    maxStreams – the maximum number of simultaneous streams for this SoundPool object
        //    streamType – the audio stream type as described in AudioManager
        //    srcQuality – the sample-rate converter quality
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);

        // map raw resource id -> sample id returned by load()
        soundPoolMap = new HashMap<>(3);

        //  soundPool.load (Context;
        //                  int resId, [raw resource id]
        //                  int priority )

        soundPoolMap.put(S1, soundPool.load(context, R.raw.explosion3, 1));
        // update() plays sample ids 1 and 2 directly and relies on them matching these loads, so
        // keep this order.
        soundPoolMap.put(S2, soundPool.load(context, R.raw.explosion5, 2));
        soundPoolMap.put(S3, soundPool.load(context, R.raw.m707,3));
    }




    void Show_Help(){
        Intent helpIntent = new
                Intent(mContext, HelpDialog.class);

        mContext.startActivity(helpIntent);

    }




    // Touch events for the start and shoot buttons.


    @Override
    public synchronized boolean onTouchEvent(MotionEvent event) {
        boolean pause_resume = false;

        float x = event.getX();
        float y = event.getY();


        if (x > 1180 && x < 1240  ) {
            if (y < 63) {
                pause_resume = false;

            } else if (y == 63) {
                pause_resume = false;
            } else {
                pause_resume = true;


            }
        }

        // The right-hand 150 px column holds the buttons drawn at y 150 and 300. The bounds are
        // strict, so a touch exactly at y 300 hits neither. A touch acts once, as it goes down.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && x > screen_x-150 && x < screen_x ) {
            if (y < 300 & y > 150 ) {
                if (isGameOver != true) {
                //create new Bomb for each new sortie()
                    fighter.start_another_sortie(sortie_number);
                    bombs[sortie_number].initBomb(fighter.getX(), fighter.getY());
                    sortie_number++;
                    shell_number++;
                    drop_the_bomb=false;
                    score_updated = false;
                }
            }
            if (y > 300 & y < 450) { // middle

                // A bomb is only released while the plane is on screen (x > 0).
                if (fighter.getX() >0 ){
                    drop_the_bomb= true ;
                } else {
                    drop_the_bomb= false ;

                }
            }
        }

        // Returning true consumes the gesture, so later move and up events keep arriving here.
        return true;
    }









}
