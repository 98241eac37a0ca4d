/*
 * Shows a single image with one button; a tap inside the button's rectangle moves the game to the
 * screen supplied at construction, or to a new MenuScreen when none was supplied. Each frame draws
 * first and checks input afterwards, so the frame with the tap still shows this screen.
 */
package com.valnovan.monsters.hell.shooting.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.core.Collision;
import com.valnovan.monsters.hell.shooting.game.core.Game;
import com.valnovan.monsters.hell.shooting.game.core.Screen;
import com.valnovan.monsters.hell.shooting.game.main.screen.MenuScreen;

public final class MessageScreen extends Screen {
    OrthographicCamera camera;
    SpriteBatch batch;
    Vector3 touchPoint;
    Rectangle okBounds;
    private Screen nextScreen;

    /**
     * nextScreen may be null. In that case OK opens a new MenuScreen.
     */
    public MessageScreen(Game game,Screen nextScreen) {
        super(game);
        // Uses the same 800 by 480 view centred at (400, 240) as MainMenuScreen, so taps unproject
        // into the units that okBounds uses.
        camera= new OrthographicCamera(800, 480);
        camera.position.set(400, 240, 0);
        batch = game.batch;
        touchPoint = new Vector3();
        this.nextScreen = nextScreen;

        TextureAtlas.AtlasRegion region = Assets.helpBackButtonSprite.getAtlasRegion();
        okBounds = new Rectangle(region.offsetX,
                region.offsetY, Assets.helpBackButtonSprite.getRegionWidth(), Assets.helpBackButtonSprite.getRegionHeight());
    }
    @Override
    public final void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.enableBlending();

        batch.begin();
        {
            Assets.helpScreen3Sprite.draw(batch);
            Assets.helpBackButtonSprite.draw(batch);
        }
        batch.end();

        // Only a fresh touch is checked; a tap outside okBounds is ignored and the screen stays.
        if (Gdx.input.justTouched()) {
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (Collision.contains(this.okBounds, touchPoint.x, touchPoint.y)) {
                if (nextScreen != null) {
                    // The stored nextScreen instance is shown as it is, so it keeps whatever state
                    // it had when it was passed in.
                    game.setScreen(nextScreen);
                } else {
                    game.setScreen(new MenuScreen(game));
                }
            }
        }
    }
    @Override
    public final void pause() {

    }
    /**
     * The back key is ignored here; only the button leaves this screen.
     */
    @Override
    public final void onBack() {}
}
