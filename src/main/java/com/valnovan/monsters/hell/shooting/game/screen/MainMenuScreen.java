package com.valnovan.monsters.hell.shooting.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.assets.NavigationListener;
import com.valnovan.monsters.hell.shooting.game.assets.Sounds;
import com.valnovan.monsters.hell.shooting.game.core.Collision;
import com.valnovan.monsters.hell.shooting.game.core.ExitScreen;
import com.valnovan.monsters.hell.shooting.game.core.Game;
import com.valnovan.monsters.hell.shooting.game.core.Screen;
import com.valnovan.monsters.hell.shooting.game.core.Settings;

/**
 * Main menu with play, shop and exit buttons. It also shows stored stats and controls the menu
 * music.
 */
public final class MainMenuScreen extends Screen {
    OrthographicCamera camera ;
    SpriteBatch batch;
    Vector3 touchPoint;
    Rectangle  playBounds;
    Rectangle helpBounds;
    Rectangle exitBounds;
    public boolean helpPressed=false,exitPressed=false,playPressed=false;
    GameWorld session;


    /**
     * Copies the 24 unlock flags into ShopScreen.unlocked in this fixed index order.
     * affordableCount is zeroed before countAffordable() recounts.
     */
    public MainMenuScreen(Game game, GameWorld session) {
        super(game);
        ShopScreen.unlocked[0]= Settings.d;
        ShopScreen.unlocked[1] =Settings.m;
        ShopScreen.unlocked[2]=Settings.g;
        ShopScreen.unlocked[3]=Settings.j;
        ShopScreen.unlocked[4]=Settings.p;
        ShopScreen.unlocked[5]=Settings.v;
        ShopScreen.unlocked[6]=Settings.s;
        ShopScreen.unlocked[7]=Settings.y;
        ShopScreen.unlocked[8]=Settings.e;
        ShopScreen.unlocked[9]=Settings.n;
        ShopScreen.unlocked[10]=Settings.h;
        ShopScreen.unlocked[11]=Settings.k;
        ShopScreen.unlocked[12]=Settings.q;
        ShopScreen.unlocked[13]=Settings.w;
        ShopScreen.unlocked[14]=Settings.t;
        ShopScreen.unlocked[15]=Settings.z;
        ShopScreen.unlocked[16]=Settings.f;
        ShopScreen.unlocked[17]=Settings.o;
        ShopScreen.unlocked[18]=Settings.i;
        ShopScreen.unlocked[19]=Settings.l;
        ShopScreen.unlocked[20]=Settings.r;
        ShopScreen.unlocked[21]=Settings.x;
        ShopScreen.unlocked[22]=Settings.u;
        ShopScreen.unlocked[23]=Settings.A;
        ShopScreen.affordableCount=0;
        ShopScreen.countAffordable();
        this.session = session;

        // The camera covers an 800x480 world with its centre at (400, 240), so the world origin is
        // the bottom-left corner. The button rectangles below use the same coordinates.
        camera = new OrthographicCamera(800, 480);
        camera.position.set(400, 240, 0);

        batch = game.batch;
        touchPoint = new Vector3();
        // Here we get the bounds for the buttons, which we use in the render() method to see if the user
        // pressed any one of them.
        // The second and fourth parameters represent the width and height of the bounds, respectively.

        TextureAtlas.AtlasRegion region = Assets.gZ.getAtlasRegion();
        // Each hit area sits at its atlas region's offset and has the region's size.
        playBounds = new Rectangle(region.offsetX,
                region.offsetY, Assets.gZ.getRegionWidth(), Assets.gZ.getRegionHeight());

        TextureAtlas.AtlasRegion region1 = Assets.gY.getAtlasRegion();
        helpBounds = new Rectangle(region1.offsetX,
                region1.offsetY, Assets.gY.getRegionWidth(), Assets.gY.getRegionHeight());

        TextureAtlas.AtlasRegion region2 = Assets.ha.getAtlasRegion();
        exitBounds = new Rectangle(region2.offsetX,
                region2.offsetY, Assets.ha.getRegionWidth(), Assets.ha.getRegionHeight());
    }

    @Override
    public final void render(float delta) {
        // While Settings.c is set, these sounds are stopped on every frame the menu renders.
        if(Settings.c){
            if(Assets.hl.isPlaying()){
                Assets.hl.stop();
            }
            if(Assets.hJ.isPlaying()){
                Assets.hJ.stop();
            }
            if(Assets.hK.isPlaying()){
                Assets.hK.stop();
            }
            if(Assets.hs.isPlaying()){
                Assets.hs.stop();
            }
            if(Assets.ht.isPlaying()){
                Assets.ht.stop();
            }
            if(Assets.hu.isPlaying()){
                Assets.hu.stop();
            }
            if(Assets.hw.isPlaying()){
                Assets.hw.stop();
            }
        }
            // Input is handled before drawing. After setScreen the rest of this render still runs
            // and draws the menu once more.
            if (Gdx.input.justTouched()) {

                camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                // Checks run in order, so where rectangles overlap, play wins over shop and shop
                // wins over exit.
                if (Collision.contains(this.playBounds, touchPoint.x, touchPoint.y)) {
                    if (Sounds.listener != null) {
                        NavigationListener listener = Sounds.listener;
                    }
                    playPressed=true;
                    // A new GameScreen is built on every press.
                    game.setScreen(new GameScreen(game));
                }
                else if (Collision.contains(this.helpBounds, touchPoint.x, touchPoint.y)) {
                    helpPressed = true;
                    if (Sounds.listener != null) {
                        Sounds.listener.onBack();
                    }
                    game.setScreen(new ShopScreen(game));
                }
                else if(Collision.contains(this.exitBounds,touchPoint.x, touchPoint.y)){
               exitPressed = true;
                if (Sounds.listener != null) {
                    Sounds.listener.onBack();
                }
                    game.setScreen(new ExitScreen(game));
                }

            }
            // This runs every frame while hm is silent, the level is above 0.09 and Settings.B is
            // set. The other tracks are stopped first so only hm plays. When B is clear, hm is
            // stopped every frame.
            if(Settings.E>0.09f&& !Assets.hm.isPlaying()&&Settings.B){
                if(Assets.ho.isPlaying())
                {Assets.ho.stop();}
                if(Assets.hr.isPlaying())
                { Assets.hr.stop();}
                if(Assets.hq.isPlaying())
                { Assets.hq.stop();}
                if( Assets.hp.isPlaying())
                {  Assets.hp.stop();}

                Assets.a(Settings.E);
                Assets.hm.play();
            }else
            if(!Settings.B){
                Assets.hm.stop();
            }

        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        // The method setProjectionMatrix tells the SpriteBatch to use the camera's matrix in
        // order to scale, translate, and rotate the sprite which is to be drawn.

        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.enableBlending(); // Sets up the batch object to use transparent colours
        batch.begin();
        {
            Assets.gW.draw(batch);
            Assets.gX.draw(batch);
            Assets.gY.draw(batch);
            Assets.gZ.draw(batch);
            Assets.ha.draw(batch);
            Assets.P.setColor(Color.RED);
            // The number is centred on x = 125 by subtracting half its text width. A 30-unit-wide
            // string is drawn from 110.
            Assets.P.draw(batch, "" + (int)Settings.C, 125 -Assets.P.getBounds(Integer.toString((int)Settings.C)).width/2, 315);
            Assets.P.setColor(Color.RED);
            // The shot count is truncated to an int for display and centred on x = 408.
            Assets.P.draw(batch, Integer.toString((int)session.hero.shotCount), 408 -Assets.P.getBounds(Integer.toString((int)session.hero.shotCount)).width/2, 245);
            Assets.P.setColor(Color.RED);
            // The combo count is centred on x = 155.
            Assets.P.draw(batch, Integer.toString(session.comboCount), 155 -Assets.P.getBounds(Integer.toString(session.comboCount)).width/2, 95);
        }
        batch.end();
    }

    @Override
    public final void onBack() {

    }

    @Override
    public final void pause() {

    }

}
