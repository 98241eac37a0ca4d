package com.valnovan.monsters.hell.shooting.game.assets;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.valnovan.monsters.hell.shooting.game.Headless;
import com.valnovan.monsters.hell.shooting.game.main.screen.MenuScreen;
import org.junit.Test;

public class AssetsTest {

    @Test
    public void loadingScreenLoadsTheFilesAndAssetsCutsWhatTheyHold() {
        Sounds game = Headless.startGame();
        assertTrue(game.getScreen() instanceof MenuScreen);

        // A screen button: drawn at (0, 0) on 800x480, its atlas offset and size are its hit box.
        TextureAtlas.AtlasRegion jump = Assets.jumpSprite.getAtlasRegion();
        assertEquals(800, jump.originalWidth);
        // The button spans x 20 to 150 within the 800 wide original.
        assertEquals(20, jump.offsetX, 0);
        assertEquals(130, jump.getRegionWidth());
        // A world frame: 64x96 pixels divided by 40; droid jump replays its 6 regions as 11 frames.
        assertEquals(1.6f, Assets.heroWalkFrames[5].getWidth(), 1e-5f);
        assertEquals(2.4f, Assets.heroWalkFrames[5].getHeight(), 1e-5f);
        assertEquals(6, Assets.heroWalkAnimation.keyFrames.length);
        assertEquals(11, Assets.droidJumpAnimation.keyFrames.length);
        // The font must be the same object the asset manager holds, not a second load.
        assertSame(Assets.assetManager.get("data/digits.fnt", BitmapFont.class), Assets.digitsFont);

        // The particle files find their images where GameWorld and GameRenderer look.
        new ParticleEffect().load(Gdx.files.internal("data/coinEffect"), Gdx.files.internal("data"));
        // Rain images come from the atlas, and coin images from the data folder.
        new ParticleEffect().load(Gdx.files.internal("data/rain"), Assets.rainpackAtlas);
    }
}
