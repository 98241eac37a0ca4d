/*
 * Queues the game's sounds, music, texture atlases and fonts in an AssetManager and shows a
 * progress bar while they load. The constructor loads this screen's own font and images directly
 * and queues everything else. Each render call moves the loading on and draws the bar from the
 * manager's progress fraction. When the queue is finished, the manager goes to Assets.load, the
 * game switches to MenuScreen, and this screen's own font and textures are disposed.
 */
package com.valnovan.monsters.hell.shooting.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.core.Game;
import com.valnovan.monsters.hell.shooting.game.core.Screen;
import com.valnovan.monsters.hell.shooting.game.core.Slider;
import com.valnovan.monsters.hell.shooting.game.main.screen.MenuScreen;

/**
 * The constructor must finish queueing before render runs, because render reads progress and
 * completion from the same manager.
 */
public final class LoadingScreen extends Screen {

	SpriteBatch batch;
	public Texture loadingTexture;
	public Texture backgroundTexture;
	public TextureRegion loadingRegion;
	public TextureRegion backgroundRegion;
	public BitmapFont font;
	Slider progressBar;
	public AssetManager assets;
	OrthographicCamera camera;

	public LoadingScreen(final Game game, final SpriteBatch batch) {
		super(game);
		this.batch = batch;

		// This font is a separate instance from the digits.fnt queued below, so disposing it in
		// render leaves the manager's copy alone.
		font = new BitmapFont(Gdx.files.internal("data/digits.fnt"), false);

		loadingTexture = new Texture(Gdx.files.internal("data/LoadingScreen1.jpg"));
		backgroundTexture = new Texture(Gdx.files.internal("data/bg3.jpg"));
		// Both regions take the top-left 800x480 of their texture, which matches the camera's
		// world size, so the bar covers the whole view.
		loadingRegion = new TextureRegion(loadingTexture, 0, 0, 800, 480);
		backgroundRegion = new TextureRegion(backgroundTexture, 0, 0, 800, 480);
		progressBar = new Slider(loadingRegion, backgroundRegion);

		// The load calls below only queue files; nothing is read until update() is called in
		// render.
		assets = new AssetManager();

		// /////////////////*******sound******///////////////////////////////

		assets.load("data/badhog fire.ogg", Sound.class);
		assets.load("data/character fall.ogg", Sound.class);
		assets.load("data/badhog fire.ogg", Sound.class);
		assets.load("data/fireball.ogg", Sound.class);
		assets.load("data/hurt sound.ogg", Sound.class);
		assets.load("data/laser 1.ogg", Sound.class);
		assets.load("data/laser 2.ogg", Sound.class);
		assets.load("data/Bosshit.ogg", Sound.class);
		// Files queued as Music are streamed when played, while those queued as Sound are decoded
		// fully into memory.
		assets.load("data/Shield.ogg", Music.class);
		assets.load("data/cyborgsound.ogg", Music.class);

		assets.load("data/volcano.ogg", Music.class);
		assets.load("data/swamp.ogg", Music.class);
		assets.load("data/pyramid.ogg", Music.class);
		assets.load("data/jungle.ogg", Music.class);
		assets.load("data/electric_obstalce3.ogg", Music.class);

		assets.load("data/droid walking.ogg", Music.class);

		assets.load("data/magmaar1.ogg", Sound.class);
		assets.load("data/magmaar2.ogg", Sound.class);
		assets.load("data/warewolf1.ogg", Sound.class);
		assets.load("data/warewolf2.ogg", Sound.class);

		assets.load("data/merman1.ogg", Sound.class);
		assets.load("data/merman2.ogg", Sound.class);
		assets.load("data/mummy1.ogg", Sound.class);
		assets.load("data/mummy2.ogg", Sound.class);

		assets.load("data/rain.ogg", Music.class);

		assets.load("data/rifle.ogg", Sound.class);
		assets.load("data/shotgun.ogg", Sound.class);
		assets.load("data/character die ground.ogg", Sound.class);
		assets.load("data/menu.ogg", Music.class);
		assets.load("data/Gamplay.ogg", Music.class);

		assets.load("data/bike.ogg", Music.class);

		assets.load("data/bullet box collect.ogg", Sound.class);
		assets.load("data/collecting.ogg", Sound.class);
		assets.load("data/health collect.ogg", Sound.class);

		assets.load("data/weapon collect.ogg", Sound.class);
		assets.load("data/jetpack.ogg", Music.class);

		// ///////////////*****sprites********/////////////////////////////////

		assets.load("data/upfallEnemy", TextureAtlas.class);
		assets.load("data/helpscreen", TextureAtlas.class);
		assets.load("data/facebook", TextureAtlas.class);

		assets.load("data/bg", TextureAtlas.class);
		assets.load("data/jungleBg", TextureAtlas.class);
		assets.load("data/pyramidBg", TextureAtlas.class);
		assets.load("data/forestObstacle", TextureAtlas.class);
		assets.load("data/Gunparticles", TextureAtlas.class);
		assets.load("data/PowerUps", TextureAtlas.class);
		assets.load("data/heroDeath", TextureAtlas.class);
		assets.load("data/Boss", TextureAtlas.class);

		assets.load("data/jumpButton", TextureAtlas.class);
		assets.load("data/droidPower", TextureAtlas.class);
		assets.load("data/heroGunhand", TextureAtlas.class);

		assets.load("data/heroJump", TextureAtlas.class);

		assets.load("data/heroDeathWithObstacle", TextureAtlas.class);
		assets.load("data/heroWalkBody", TextureAtlas.class);
		assets.load("data/WareWolfWalk", TextureAtlas.class);
		assets.load("data/Mummy", TextureAtlas.class);
		assets.load("data/Magmaar", TextureAtlas.class);
		assets.load("data/BikePowerTaken", TextureAtlas.class);
		assets.load("data/heroHit", TextureAtlas.class);
		assets.load("data/heroRecoilShoot", TextureAtlas.class);

		assets.load("data/CybrogHandJump", TextureAtlas.class);
		assets.load("data/jetPackPower", TextureAtlas.class);
		assets.load("data/rainpack", TextureAtlas.class);

		assets.load("data/Bird", TextureAtlas.class);

		assets.load("data/airObstacle", TextureAtlas.class);
		assets.load("data/enemyFall", TextureAtlas.class);
		assets.load("data/powerUpCollect", TextureAtlas.class);

		assets.load("data/heroElectricHitEffect", TextureAtlas.class);
		assets.load("data/swampBg", TextureAtlas.class);
		assets.load("data/volcanoBg", TextureAtlas.class);

		assets.load("data/swampBgObstacle", TextureAtlas.class);
		assets.load("data/volcanoBgObstacle", TextureAtlas.class);

		assets.load("data/mainMenuScreen", TextureAtlas.class);
		assets.load("data/settingScreen", TextureAtlas.class);
		assets.load("data/pauseScreen", TextureAtlas.class);
		assets.load("data/storeScreen", TextureAtlas.class);
		// Fonts queued here come out of the manager, unlike the directly created loading font.
		assets.load("data/popUp.fnt", BitmapFont.class);
		assets.load("data/coinstore.fnt", BitmapFont.class);
		assets.load("data/pricestore.fnt", BitmapFont.class);
		assets.load("data/digits.fnt", BitmapFont.class);

		assets.load("data/GameOver", TextureAtlas.class);

		// The camera is centred on (400, 240), so world point (0, 0) is the bottom-left corner and
		// (800, 480) is the top-right.
		camera = new OrthographicCamera(800, 480);
		camera.position.set(800 / 2.f, 480 / 2.f, 0);

	}

	@Override
	public final void pause() {

	}

	@Override
	public final void render(float delta) {
		// once everything is loaded, hand the assets over and move to the next screen
		if (assets.update()) {
			// Each update() call loads a slice of the queue and returns true only once the queue
			// is empty. This frame still draws below after the switch.
			Assets.load(assets);
			game.setScreen(new MenuScreen(game));
		}
		GL20 gl = Gdx.gl;

		// The screen is cleared to red with alpha 0.1 before anything is drawn.
		gl.glClearColor(1, 0, 0, 0.1f);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// Blending is off while the bar is drawn as opaque images, then turned back on so the
		// font's glyph edges can blend.
		batch.disableBlending();

		progressBar.setPosition(0, 0);
		// getProgress gives a fraction from 0 to 1. For example, 30 of 60 queued assets loaded
		// gives 0.5.
		progressBar.draw(batch, assets.getProgress());

		batch.enableBlending();
		// The text is placed at x=612, y=30 in the 800x480 world, near the bottom-right corner.
		font.draw(batch, "LOADING...", 612, 30);
		batch.end();
		// Once the menu has taken over, this screen's own font and images are not drawn again.
		if (game.getScreen() != this) {
			// Disposal runs after batch.end(), so this frame has already finished using the font
			// and textures.
			font.dispose();
			loadingTexture.dispose();
			backgroundTexture.dispose();
		}
	}

	@Override
	public final void onBack() {
		// The back action only logs this screen's class name under the tag "Screen" and does not
		// change screens.
		Gdx.app.log("Screen", getClass().getName());
	}
}
