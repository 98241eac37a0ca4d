/*
 * Settings screen drawn in an 800x480 camera. Each render first handles input. A new tap hits at
 * most one of the back, vibration, music and sound-effects areas, toggling that flag in Settings
 * and saving it, while any touch held over the volume bar sets, applies and saves the music
 * volume. It then draws the background, the controls and a hand marker at the drag point, and
 * starts or stops the menu music from the current settings.
 */
package com.valnovan.monsters.hell.shooting.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.core.Collision;
import com.valnovan.monsters.hell.shooting.game.core.Game;
import com.valnovan.monsters.hell.shooting.game.core.Screen;
import com.valnovan.monsters.hell.shooting.game.core.Settings;
import com.valnovan.monsters.hell.shooting.game.core.Slider;
import com.valnovan.monsters.hell.shooting.game.main.screen.MenuScreen;

public final class OptionsScreen extends Screen {

	public float volume = 0;
	public boolean volumeTouched = false;
	public boolean active = false;
	OrthographicCamera camera;
	SpriteBatch batch;
	Vector3 touchPoint;
	ShapeRenderer shapeRenderer;
	Rectangle backButton;
	Rectangle musicButton;
	Rectangle sfxButton;
	Rectangle volumeArea;
	Rectangle vibrateButton;
	Slider volumeBar;

	public OptionsScreen(Game game) {

		super(game);
		camera = new OrthographicCamera(800, 480);
		camera.position.set(800f / 2, 480f / 2, 0);
		// Shares the game's batch rather than creating its own.
		batch = game.batch;
		touchPoint = new Vector3();
		shapeRenderer = new ShapeRenderer();

		volumeBar = new Slider(Assets.volumeBarSprite, Assets.volumeBarFillSprite);

		final AtlasRegion backButtonRegion = Assets.backDeselectSprite.getAtlasRegion();
		// The sprites are drawn at the origin, so each atlas region's offset is where its visible
		// pixels land, and it serves as the button's corner.
		backButton = new Rectangle(backButtonRegion.offsetX, backButtonRegion.offsetY,
				Assets.backDeselectSprite.getRegionWidth(),
				Assets.backDeselectSprite.getRegionHeight());

		final AtlasRegion volumeRegion = Assets.volumeBarSprite.getAtlasRegion();
		volumeArea = new Rectangle(volumeRegion.offsetX, volumeRegion.offsetY, Assets.volumeBarSprite.getRegionWidth(), Assets.volumeBarSprite.getRegionHeight());
		final AtlasRegion musicRegion = Assets.musicOffSprite.getAtlasRegion();
		// Toggle boxes are padded past the art to give a larger tap target: a 40x40 icon at offset
		// (500, 300) yields a box from (470, 280) to (580, 370).
		musicButton = new Rectangle(musicRegion.offsetX - 30, musicRegion.offsetY - 20, Assets.musicOffSprite.getRegionWidth() + 70, Assets.musicOffSprite.getRegionHeight() + 50);
		final AtlasRegion sfxRegion = Assets.sfxOffSprite.getAtlasRegion();
		sfxButton = new Rectangle(sfxRegion.offsetX - 30, sfxRegion.offsetY - 20, Assets.sfxOffSprite.getRegionWidth() + 75, Assets.sfxOffSprite.getRegionHeight() + 50);
		final AtlasRegion vibrateRegion = Assets.vibrationOffSprite.getAtlasRegion();

		vibrateButton = new Rectangle(vibrateRegion.offsetX - 30, vibrateRegion.offsetY - 10, Assets.vibrationOffSprite.getRegionWidth() + 70, Assets.vibrationOffSprite.getRegionHeight() + 40);
	}

	@Override
	public void render(float deltaTime) {

		// handle touch input
		if (Gdx.input.justTouched()) {

			// Converts window pixel coordinates, with y pointing down, into the camera's 800x480
			// world units used by the hit boxes.
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (Collision.contains(backButton, touchPoint.x, touchPoint.y)) {
				// The rest of this frame still runs and draws; setScreen only pauses this screen,
				// and this screen's pause does nothing.
				game.setScreen(new MenuScreen(game));

			} else if (Collision.contains(vibrateButton, touchPoint.x, touchPoint.y)) {

				if (Settings.vibrationEnabled) {

					Settings.saveBoolean("vibrate", false);
					Settings.vibrationEnabled = false;
				} else {

					Settings.saveBoolean("vibrate", true);
					Settings.vibrationEnabled = true;
				}
			} else if (Collision.contains(musicButton, touchPoint.x, touchPoint.y)) {

				if (Settings.musicEnabled) {

					Settings.saveBoolean("music", false);
					Settings.musicEnabled = false;
				} else {

					Settings.saveBoolean("music", true);
					Settings.musicEnabled = true;
				}
			} else if (Collision.contains(sfxButton, touchPoint.x, touchPoint.y)) {

				if (Settings.soundEnabled) {

					Settings.saveBoolean("sfx", false);
					Settings.soundEnabled = false;
				} else {

					Settings.saveBoolean("sfx", true);
					Settings.soundEnabled = true;
				}
			}
		}

		// Runs on every frame a finger is down, including the tap frame, so dragging along the bar
		// updates the volume continuously and saves it each frame.
		if (Gdx.input.isTouched()) {

			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (Collision.contains(volumeArea, touchPoint.x, touchPoint.y)) {

				// Flags the hand marker for this frame only; it is cleared after drawing.
				volumeTouched = true;
				// Maps x across the bar to a fraction: x = 55 gives 0 and x = 212 gives 1; touches
				// near the box edges are held to 0 or 1.
				volume = MathUtils.clamp((touchPoint.x - 55) / 157, 0f, 1f);
				Settings.musicVolume = volume;
				Assets.setMusicVolume(volume);
				Settings.saveFloat("volume", volume);
			}
		}

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		shapeRenderer.setProjectionMatrix(camera.combined);

		// draw graphics
		Assets.settingsScreenSprite.setPosition(0, 0);
		Assets.settingsScreenSprite.draw(batch);

		Assets.backDeselectSprite.setPosition(0, 0);
		Assets.backDeselectSprite.draw(batch);

		// The bar receives the volume minus 0.05, so a full volume of 1 fills 95% of the fill
		// width.
		volumeBar.setPosition(62, 91);
		volumeBar.draw(batch, Settings.musicVolume - 0.05f);

		if (Settings.vibrationEnabled) {

			Assets.vibrationOnSprite.draw(batch);
		} else {

			Assets.vibrationOffSprite.draw(batch);
		}

		if (Settings.musicEnabled) {

			// Music starts only above 0.09 volume and only if it is not already playing, so later
			// frames do not restart it.
			if (Settings.musicVolume > 0.09f && !Assets.menuMusic.isPlaying() && Settings.musicEnabled) {

				Assets.menuMusic.play();
			}

			Assets.musicOnSprite.setPosition(0, 0);
			Assets.musicOnSprite.draw(batch);
		} else {

			// Stopped on every frame while music is disabled.
			Assets.menuMusic.stop();
			Assets.musicOffSprite.setPosition(0, 0);
			Assets.musicOffSprite.draw(batch);
		}

		if (Settings.soundEnabled) {

			Assets.sfxOnSprite.draw(batch);
		} else {

			Assets.sfxOffSprite.draw(batch);
		}

		if (volumeTouched) {

			// Subtracting the atlas offsets places the hand's visible pixels, not its packed
			// corner, 10 left of and 70 below the touch point.
			Assets.handSprite.setPosition(
					touchPoint.x - Assets.handSprite.getAtlasRegion().offsetX - 10,
					touchPoint.y - Assets.handSprite.getAtlasRegion().offsetY - 70);
			Assets.handSprite.draw(batch);
			volumeTouched = false;
		}

		batch.end();
		shapeRenderer.end();
		// A screen that was left this frame is not shown again.
		if (game.getScreen() != this) {
			shapeRenderer.dispose();
		}
	}

	@Override
	public void pause() {
	}

	@Override
    public void onBack() {
    	
	    game.setScreen(new MenuScreen(game));
	    // Releases the shape renderer as the screen is left for a new menu.
	    shapeRenderer.dispose();
	}
}
