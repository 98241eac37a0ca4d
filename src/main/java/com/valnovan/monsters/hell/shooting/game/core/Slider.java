/*
 * Progress bar that draws a fill sprite over an optional background. It crops the fill's texture
 * coordinates in proportion to a fraction, so the image is cut off rather than squashed.
 */
package com.valnovan.monsters.hell.shooting.game.core;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public final class Slider {

	Sprite fillSprite;
	Sprite backSprite;
	private boolean horizontal;
	private float fillWidth;
	private float fillHeight;
	private float regionU;
	private float regionU2;
	private float regionV;
	private float regionV2;
	private float posX;
	private float posY;
	private Vector2 offset = new Vector2();
	private float fraction;
	float offsetX;
	float offsetY;
	boolean reversed;

	public Slider(TextureRegion slideBack, TextureRegion slideFill) {

		this.fillSprite = new Sprite(slideFill);
		this.backSprite = new Sprite(slideBack);
		this.horizontal = true;

		fillWidth = fillSprite.getWidth();
		fillHeight = fillSprite.getHeight();

		regionU = slideFill.getU();
		regionV = slideFill.getV();
		regionU2 = slideFill.getU2();
		regionV2 = slideFill.getV2();

		if (slideBack != null) {

			// Centres the fill inside the background: a 200-wide back and a 180-wide fill give
			// offsetX 10.
			offsetX = backSprite.getWidth() / 2 - fillWidth / 2f;
			offsetY = backSprite.getHeight() / 2 - fillHeight / 2f;
		}

		this.reversed = false;
	}

	public final void setPosition(float x, float y) {

		this.posX = x;
		this.posY = y;
	}

	public final void draw(SpriteBatch batch, float f) {

		this.fraction = f;

		if (backSprite != null) {

			backSprite.setPosition(posX, posY);
			backSprite.draw(batch);
		}

		if (horizontal) {

			fillSprite.setBounds(posX + offset.x + offsetX, posY + offset.y + offsetY,
					fillWidth * fraction, fillHeight);
			// The right texture edge is interpolated between U and U2. With U 0.2, U2 0.6 and
			// fraction 0.5 it becomes 0.4, matching the halved width.
			fillSprite.setRegion(regionU, regionV,
					regionU * (1.0f - fraction) + regionU2
							* fraction, regionV2);
			fillSprite.draw(batch);
			return;
		}

		if (!reversed) {

			// The fill is anchored at the top of the bar and grows downward: the box is shifted up
			// by the empty share of the height.
			fillSprite.setBounds(posX + offset.x + offsetX,
					posY + offset.y + offsetY + fillHeight * (1 - fraction),
					fillWidth, fillHeight * fraction);
			fillSprite.setRegion(regionU, regionV, regionU2,
					regionV2 * fraction + regionV * (1.0f - fraction));
			fillSprite.draw(batch);
		} else {

			// Reversed keeps the fill anchored at the bottom and takes the matching lower part of
			// the texture.
			fillSprite.setBounds(posX + offset.x + offsetX,
					posY + offset.y + offsetY, fillWidth,
					fillHeight * fraction);
			fillSprite.setRegion(regionU, regionV2 * (1.0f - fraction)
					+ regionV * fraction, regionU2, regionV2);
			fillSprite.draw(batch);
		}
	}
}
