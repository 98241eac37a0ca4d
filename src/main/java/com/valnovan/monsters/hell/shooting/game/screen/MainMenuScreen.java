/*
 * Post-run screen. The constructor mirrors 24 unlock flags from Settings into MenuScreen and
 * builds hit rectangles for three buttons. Each render() frame then stops effect sounds, handles
 * one tap, manages the menu music and draws the background, the buttons and three numbers. A tap
 * on retry opens a GameScreen, menu opens a MenuScreen and exit opens an ExitScreen; the last two
 * first notify Sounds.listener when one is set. The figures come from Settings.bestDistance and
 * from the GameWorld passed in, which must hold a hero.
 */
package com.valnovan.monsters.hell.shooting.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.assets.Sounds;
import com.valnovan.monsters.hell.shooting.game.core.Collision;
import com.valnovan.monsters.hell.shooting.game.core.ExitScreen;
import com.valnovan.monsters.hell.shooting.game.core.Game;
import com.valnovan.monsters.hell.shooting.game.core.Screen;
import com.valnovan.monsters.hell.shooting.game.core.Settings;
import com.valnovan.monsters.hell.shooting.game.main.screen.MenuScreen;

public final class MainMenuScreen extends Screen {
    OrthographicCamera camera ;
    SpriteBatch batch;
    Vector3 touchPoint;
    Rectangle  playBounds;
    Rectangle menuBounds;
    Rectangle exitBounds;
    /**
     * Each flag is set to true on its matching tap, just before the screen switch; nothing here
     * resets them.
     */
    public boolean menuPressed=false,exitPressed=false,playPressed=false;
    /**
     * Read on every frame for the kill and coin counts, so it must not be null.
     */
    GameWorld session;


    /**
     * Copies the 24 unlock flags into MenuScreen.unlocked in this fixed index order.
     * affordableCount is zeroed before countAffordable() recounts.
     */
    public MainMenuScreen(Game game, GameWorld session) {
        super(game);
        // Indices 0 to 7 hold the first tier, 8 to 15 the second and 16 to 23 the third. Within
        // each tier the order is rifle, badhog, leser, venom, bike, droid, jetpack, cybrog.
        MenuScreen.unlocked[0]= Settings.isRifleFirst;
        MenuScreen.unlocked[1] =Settings.isBadhogFirst;
        MenuScreen.unlocked[2]=Settings.isLeserFirst;
        MenuScreen.unlocked[3]=Settings.isVenomFirst;
        MenuScreen.unlocked[4]=Settings.isBikeFirst;
        MenuScreen.unlocked[5]=Settings.isDroidFirst;
        MenuScreen.unlocked[6]=Settings.isJetpackFirst;
        MenuScreen.unlocked[7]=Settings.isCybrogFirst;
        MenuScreen.unlocked[8]=Settings.isRifleSecond;
        MenuScreen.unlocked[9]=Settings.isBadhogSecond;
        MenuScreen.unlocked[10]=Settings.isLeserSecond;
        MenuScreen.unlocked[11]=Settings.isVenomSecond;
        MenuScreen.unlocked[12]=Settings.isBikeSecond;
        MenuScreen.unlocked[13]=Settings.isDroidSecond;
        MenuScreen.unlocked[14]=Settings.isJetpackSecond;
        MenuScreen.unlocked[15]=Settings.isCybrogSecond;
        MenuScreen.unlocked[16]=Settings.isRifleThird;
        MenuScreen.unlocked[17]=Settings.isBadhogThird;
        MenuScreen.unlocked[18]=Settings.isLeserThird;
        MenuScreen.unlocked[19]=Settings.isVenomThird;
        MenuScreen.unlocked[20]=Settings.isBikeThird;
        MenuScreen.unlocked[21]=Settings.isDroidThird;
        MenuScreen.unlocked[22]=Settings.isJetpackThird;
        MenuScreen.unlocked[23]=Settings.isCybrogThird;
        MenuScreen.affordableCount=0;
        MenuScreen.countAffordable();
        this.session = session;

        // An 800 by 480 view centred at (400, 240) spans 0 to 800 and 0 to 480. Both the touch
        // checks and the draw coordinates use these units.
        camera = new OrthographicCamera(800, 480);
        camera.position.set(400, 240, 0);

        // Uses the game's shared batch; the screen creates none of its own.
        batch = game.batch;
        touchPoint = new Vector3();
        // Here we get the bounds for the buttons, which we use in the render() method to see if the user
        // pressed any one of them.
        // The second and fourth parameters represent the width and height of the bounds, respectively.

        TextureAtlas.AtlasRegion region = Assets.retryButtonSprite.getAtlasRegion();
        // Each rectangle starts at the atlas region's offsetX and offsetY and takes the region's
        // pixel size.
        playBounds = new Rectangle(region.offsetX,
                region.offsetY, Assets.retryButtonSprite.getRegionWidth(), Assets.retryButtonSprite.getRegionHeight());

        TextureAtlas.AtlasRegion region1 = Assets.menuButtonSprite.getAtlasRegion();
        menuBounds = new Rectangle(region1.offsetX,
                region1.offsetY, Assets.menuButtonSprite.getRegionWidth(), Assets.menuButtonSprite.getRegionHeight());

        TextureAtlas.AtlasRegion region2 = Assets.exitButtonSprite.getAtlasRegion();
        exitBounds = new Rectangle(region2.offsetX,
                region2.offsetY, Assets.exitButtonSprite.getRegionWidth(), Assets.exitButtonSprite.getRegionHeight());
    }

    @Override
    public final void render(float delta) {
        // While Settings.soundEnabled is set, these sounds are stopped on every frame the menu renders.
        if(Settings.soundEnabled){
            if(Assets.rainMusic.isPlaying()){
                Assets.rainMusic.stop();
            }
            if(Assets.bikeMusic.isPlaying()){
                Assets.bikeMusic.stop();
            }
            if(Assets.electricObstacleMusic.isPlaying()){
                Assets.electricObstacleMusic.stop();
            }
            if(Assets.jetpackMusic.isPlaying()){
                Assets.jetpackMusic.stop();
            }
            if(Assets.droidWalkingMusic.isPlaying()){
                Assets.droidWalkingMusic.stop();
            }
            if(Assets.cyborgMusic.isPlaying()){
                Assets.cyborgMusic.stop();
            }
            if(Assets.shieldMusic.isPlaying()){
                Assets.shieldMusic.stop();
            }
        }
            // Only the first frame of a touch counts. The tap is converted into the 800 by 480
            // space and tested against retry, then menu, then exit, so at most one button fires.
            // After setScreen(), this frame still clears and draws the menu.
            if (Gdx.input.justTouched()) {

                camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                if (Collision.contains(this.playBounds, touchPoint.x, touchPoint.y)) {
                    playPressed=true;
                    // A new GameScreen is built on each retry tap.
                    game.setScreen(new GameScreen(game));
                }
                else if (Collision.contains(this.menuBounds, touchPoint.x, touchPoint.y)) {
                    menuPressed = true;
                    // The listener is optional, so onBack() is called only when one has been
                    // registered.
                    if (Sounds.listener != null) {
                        Sounds.listener.onBack();
                    }
                    game.setScreen(new MenuScreen(game));
                }
                else if(Collision.contains(this.exitBounds,touchPoint.x, touchPoint.y)){
               exitPressed = true;
                if (Sounds.listener != null) {
                    Sounds.listener.onBack();
                }
                    game.setScreen(new ExitScreen(game));
                }

            }
            // This runs every frame while menuMusic is silent, the volume is above 0.09 and
            // Settings.musicEnabled is set. The other tracks are stopped first so only menuMusic
            // plays. When musicEnabled is clear, menuMusic is stopped every frame.
            if(Settings.musicVolume>0.09f&& !Assets.menuMusic.isPlaying()&&Settings.musicEnabled){
                if(Assets.pyramidMusic.isPlaying())
                {Assets.pyramidMusic.stop();}
                if(Assets.swampMusic.isPlaying())
                { Assets.swampMusic.stop();}
                if(Assets.volcanoMusic.isPlaying())
                { Assets.volcanoMusic.stop();}
                if( Assets.jungleMusic.isPlaying())
                {  Assets.jungleMusic.stop();}

                // The volume is applied before play(), so menuMusic starts at
                // Settings.musicVolume. With musicEnabled set but a volume of 0.05, neither branch
                // runs and menuMusic is left as it is.
                Assets.setMusicVolume(Settings.musicVolume);
                Assets.menuMusic.play();
            }else
            if(!Settings.musicEnabled){
                Assets.menuMusic.stop();
            }

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The method setProjectionMatrix tells the SpriteBatch to use the camera's matrix in
        // order to scale, translate, and rotate the sprite which is to be drawn.

        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.enableBlending(); // Sets up the batch object to use transparent colours
        // Draw order sets the layering: the background first, then the chains and buttons, then
        // the numbers on top.
        batch.begin();
        {
            Assets.gameOverScreenSprite.draw(batch);
            Assets.chainsSprite.draw(batch);
            Assets.menuButtonSprite.draw(batch);
            Assets.retryButtonSprite.draw(batch);
            Assets.exitButtonSprite.draw(batch);
            Assets.digitsFont.setColor(Color.RED);
            // Each number is centred on its x by subtracting half its measured width. The best
            // distance is cut to an int first, so 1234.9 prints as 1234, and text 40 units wide
            // centred at 125 starts at 105.
            Assets.digitsFont.draw(batch, "" + (int)Settings.bestDistance, 125 -new GlyphLayout(Assets.digitsFont, Integer.toString((int)Settings.bestDistance)).width/2, 315);
            Assets.digitsFont.setColor(Color.RED);
            // hero.killCount is centred on x = 408.
            Assets.digitsFont.draw(batch, Integer.toString(session.hero.killCount), 408 -new GlyphLayout(Assets.digitsFont, Integer.toString(session.hero.killCount)).width/2, 245);
            Assets.digitsFont.setColor(Color.RED);
            // coinsCollected is centred on x = 155.
            Assets.digitsFont.draw(batch, Integer.toString(session.coinsCollected), 155 -new GlyphLayout(Assets.digitsFont, Integer.toString(session.coinsCollected)).width/2, 95);
        }
        batch.end();
    }

    /**
     * The back key does nothing on this screen, although Sounds.keyDown() still calls this method.
     */
    @Override
    public final void onBack() {

    }

    @Override
    public final void pause() {

    }

}
