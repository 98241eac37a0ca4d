/*
 * Picks which texture frame to show from elapsed time, either looping or holding on the last
 * frame. Each getKeyFrame call reads stateTime and then advances it, and the static advancing flag
 * freezes every Animation at once.
 */
package com.valnovan.monsters.hell.shooting.game.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class Animation {

	public float frameDuration;
	public int frameIndex;
	public static boolean advancing = true;
	public TextureRegion[] keyFrames;
	public float stateTime;

	public Animation(float frameDuration, TextureRegion... keyFrames) {

		this.frameDuration = frameDuration;
		this.keyFrames = keyFrames;
	}

	public Animation(Animation an) {

		this.keyFrames = an.keyFrames;
		this.frameDuration = an.frameDuration;
	}

	public final TextureRegion getKeyFrame(int mode) {

		// The index is computed before stateTime grows, so the first call returns frame 0. With
		// frameDuration 0.1 and stateTime 0.35 it is 3.
		frameIndex = (int) (stateTime / frameDuration);
		if (advancing) stateTime += Gdx.graphics.getDeltaTime();

		if (mode == 1)
			frameIndex = Math.min(keyFrames.length - 1, frameIndex);
		else
			frameIndex = frameIndex % keyFrames.length;
		
		return keyFrames[frameIndex];
	}

	@Override
	public final void finalize() {
		
		System.out.println("animation gc");
	}

	public static void setAdvancing(boolean bool) {
		advancing = bool;
	}
}
