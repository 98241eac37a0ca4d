/*
 * Sprite subclass that draws a text string with the shared digits font at its own position instead
 * of drawing a texture. setPosition, getX and getY use that position rather than Sprite's.
 */
package com.valnovan.monsters.hell.shooting.game.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;

public final class FloatingText extends Sprite {

	String text = "";
	Vector2 position = new Vector2();

	@Override
	public final void draw(Batch batch) {
		
		// This is a reference comparison, so only the "+10" literal itself is drawn white; any
		// other text is drawn red.
		if (text == "+10")
			Assets.digitsFont.setColor(Color.WHITE);
		else 
			Assets.digitsFont.setColor(0.9764706f, 0.039215688f, 0, 1);
		
		Assets.digitsFont.draw(batch, text, position.x, position.y);
	}
	
	@Override
    public final void setPosition(float x, float y) {
	    
		position.x = x;
		position.y = y;
	}
	
	@Override
    public final void draw(Batch batch, float alphaModulation) {
	    
		Color color = getColor();
		float oldAlpha = color.a;
		color.a *= alphaModulation;
		setColor(color);
		draw(batch);
		color.a = oldAlpha;
		setColor(color);
	}

	public final void setText(String s) {

		this.text = s;
	}
	
	@Override
    public final float getX() {
	    
	    return position.x;
	}
	
	@Override
    public final float getY() {
	    
	    return position.y;
	}
}
