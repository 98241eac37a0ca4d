/*
 * Draws a set of repeating background layers that scroll at different rates. Each render moves its
 * own 800x480 camera by scrollSpeed times the frame delta. It then tiles every layer's region
 * across the viewport, starting from an offset derived from the camera position scaled by that
 * layer's parallax factor.
 */
package com.valnovan.monsters.hell.shooting.game.core;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public final class ParallaxBackground {

	public FormationPart[] layers;
	public Vector2 scrollSpeed = new Vector2();
	public Camera camera;
	private SpriteBatch batch;

	public ParallaxBackground(FormationPart[] bgLayers, Vector2 scrollSpeeds) {

		this.layers = bgLayers;
		this.scrollSpeed.set(scrollSpeeds);
		camera = new OrthographicCamera(800, 480);
		camera.position.set(800f / 2, 480f / 2, 0);

		batch = new SpriteBatch();
	}

	public final void setScrollX(float xRate) {

		scrollSpeed.set(xRate, 0);
	}

	public final void render(float deltaTime) {

		camera.position.add(scrollSpeed.x * deltaTime, scrollSpeed.y * deltaTime, 0);
		for (FormationPart layer : layers) {

			batch.setProjectionMatrix(camera.combined);
			batch.begin();

			// Java's % keeps the sign of the dividend. With camera x 900, parallax 0.5 and a 200
			// period, the start is -450 % 200 = -50, and tiles follow at 150, 350, 550 and 750.
			float xStart = -camera.position.x * layer.parallax.x % (layer.region.getWidth() + layer.spacing.x);

			if (scrollSpeed.x < 0)
				xStart += -(layer.region.getWidth() + layer.spacing.x);
			float x = xStart;
			do {
				float yStart = -camera.position.y * layer.parallax.y % (layer.region.getHeight() + layer.spacing.y);
				if (scrollSpeed.y < 0)
					yStart += -(layer.region.getHeight() + layer.spacing.y);

				float y = yStart;
				do {

					// draw each stripe with appropriate offset and spacing
					layer.region.setPosition(-camera.viewportWidth / 2 + x + layer.offset.x, -camera.viewportHeight / 2 + y + layer.offset.y);
					layer.region.draw(batch);
					y += layer.region.getHeight() + layer.spacing.y;
				} while (y < camera.viewportHeight);
				x += layer.region.getWidth() + layer.spacing.x;
			} while (x < camera.viewportWidth);
			batch.end();
		}
	}
}
