/*
 * Lays out groups of coins on a 6 by 6 grid. layout picks a shape from a pattern code, and
 * placeCoins gives a pooled Coin to each set cell, updating its position and hit box. The coins
 * grid and the current field are scratch state written during placement, and nextCoin walks the
 * pool across successive layouts.
 */
package com.valnovan.monsters.hell.shooting.game.entities;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public final class CoinSet {

	Coin current;
	public static float coinSpacing = 0.75f;
	public int pattern;
	public Coin[][] coins = new Coin[6][6];
	public Rectangle bounds = new Rectangle();
	public int[] counts = new int[5];
	public Vector2 origin = new Vector2();
	// 6x6 coin layouts; a 1 places a coin, row 0 is the top row.
	int[][] shapeSquare = {
			{0,0,0,0,0,0},
			{0,1,0,0,1,0},
			{0,1,0,0,1,0},
			{1,0,1,1,0,1},
			{1,0,1,1,0,1},
			{0,0,0,0,0,0}
	};
	int[][] shapeZigzag = {
			{0,0,1,1,0,0},
			{0,1,1,1,1,0},
			{1,0,0,0,0,1},
			{1,0,0,0,0,1},
			{0,1,1,1,1,0},
			{0,0,1,1,0,0}
	};
	int[][] shapeRow = {
			{0,0,0,0,0,0},
			{1,1,1,1,1,1},
			{1,1,1,1,1,1},
			{1,1,0,1,1,0},
			{1,1,0,0,0,0},
			{1,1,0,0,0,0}
	};
	int[][] shapeArc = {
			{0,0,0,0,0,0},
			{1,1,1,1,0,0},
			{1,1,0,1,1,0},
			{1,1,0,1,1,1},
			{1,1,0,1,1,0},
			{1,1,1,1,0,0}
	};
	int[][] shapeTriangle = {
			{0,0,0,0,0,0},
			{0,0,1,0,0,0},
			{0,1,1,1,0,0},
			{1,1,1,1,1,0},
			{0,1,1,1,0,0},
			{0,0,1,0,0,0}
	};
	int[][] shapeWedge = {
			{0,0,1,0,0,0},
			{0,1,1,1,0,0},
			{1,1,1,1,1,0},
			{1,1,1,1,1,0},
			{1,1,0,1,1,0},
			{1,0,0,0,1,0}
	};
	int[][] shapeCurve = {
			{0,0,0,0,0,0},
			{1,1,1,1,0,0},
			{0,1,1,1,1,0},
			{0,0,1,1,1,1},
			{0,1,1,1,1,0},
			{1,1,1,1,0,0}
	};
	public int nextCoin = 0;
	public List<Coin> coinPool = new ArrayList<Coin>();

	public CoinSet(int pattern, float x, float y) {
		if (coinPool.size() == 0) {
			// Each instance fills its own pool with 65 coins; placement never creates coins and
			// only reuses these.
			for (int i = 0; i < 65; i++) {
				final Coin coin = new Coin(0, 0);
				coinPool.add(coin);
			}
		}
		layout(pattern, x, y);
	}

	public final void layout(int pattern, float x, float y) {
		origin.set(x, y);
		this.pattern = pattern;
		// The set's bounds span six cells of 0.75, a 4.5 by 4.5 square from the origin.
		bounds.set(x, y, coinSpacing * 6, coinSpacing * 6);
		// Codes other than 31 to 37 place no coins and leave the grid as it was.
		switch (pattern) {
			case 33:
				placeCoins(shapeSquare);
				break;
			case 37:
				placeCoins(shapeZigzag);
				break;
			case 36:
				placeCoins(shapeRow);
				break;
			case 35:
				placeCoins(shapeArc);
				break;
			case 34:
				placeCoins(shapeTriangle);
				break;
			case 32:
				placeCoins(shapeWedge);
				break;
			case 31:
				placeCoins(shapeCurve);
				break;
		}
	}

	// Takes coins from the pool and positions them according to the shape.
	private void placeCoins(int[][] shape) {
		// Wrapping happens only before a shape. The largest shape here has 21 coins, so starting
		// at index 34 at most, the last index used is 54, inside the pool.
		if (nextCoin >= 35) {
			nextCoin = 0;
		}
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 6; j++) {
				if (shape[i][j] == 1) {
					current = coinPool.get(nextCoin);
					current.visible = false;
					current.collected = false;
					current.position2.x = origin.x + j * coinSpacing;
					// The row index is flipped so row 0 sits highest: in shapeZigzag, the cell at
					// row 0, column 2 lands at origin plus (1.5, 3.75).
					current.position2.y = origin.y + (5-i) * coinSpacing;
					current.setBounds(current.position2.x, current.position2.y);
					coins[i][j] = current;
					nextCoin++;
				}
			}
		}
	}
	
	@Override
    public final void finalize() {
        System.out.println("coinset gc");
    }
}
