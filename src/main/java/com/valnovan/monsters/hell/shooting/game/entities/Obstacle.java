/*
 * Builds one level obstacle: configure picks a sprite, a hit count and a collision rectangle from
 * a level type (1, 2, 3 or 8) and an index (1 to 7), reading shared sprites from Assets. The
 * rectangle is built from position as it stands when configure runs, so an obstacle is placed
 * first and configured after; moving position later leaves bounds where it was. Most pieces size
 * their bounds from the atlas region divided by 40, while spikes and aerial pieces use the
 * sprite's own width and height. A type and index pair outside these cases changes nothing and
 * keeps the previous sprite, hits and bounds.
 */
package com.valnovan.monsters.hell.shooting.game.entities;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;

/**
 * Public fields are read and written directly by other code, and configure can run again on the
 * same instance, replacing sprite, hits and bounds each time it matches a case.
 */
public final class Obstacle {

    /**
     * Holds a reference to a sprite owned by Assets, so every obstacle using the same asset shares
     * one sprite object and sees changes made through it.
     */
    public TextureAtlas.AtlasSprite sprite;

    public Vector2 position;

    /**
     * A new Rectangle is made on each matching configure call from position at that moment; its
     * coordinates are copied floats, so it does not follow position afterwards.
     */
    public Rectangle bounds;

    /**
     * Set by configure: 25 for solid pieces, 10 for aerial pieces and 1 for spikes; the
     * constructor's 25 is then set again by configure(1,1) to the same value.
     */
    public int hits;

    /**
     * Starts at the origin and configures as type 1, index 1, so a new obstacle always has a
     * sprite and bounds.
     */
    public Obstacle() {
        // Position must exist before configure runs, since every bounds rectangle reads position.x
        // and position.y.
        position = new Vector2();
        position.x = 0f;
        position.y = 0f;
        hits = 25;
        configure(1,1);
    }

    /**
     * Outer switch on type, inner switch on index; in each case sprite is assigned before bounds
     * because the bounds size is read from the sprite just chosen.
     */
    public void configure(int type,int index){

        switch (type){

            case 1:
                switch (index){
                    case 1:
                        // Example: a region 80 wide and 60 tall gives bounds 80/40 - 0.5 = 1.5
                        // wide and 60/40 - 0.5 = 1.0 tall; the float cast keeps the division from
                        // truncating as integer division.
                        sprite = Assets.forestStoneSprite;
                        hits = 25;
                        bounds = new Rectangle(position.x, position.y,
                                ((float)sprite.getRegionWidth()/40)-0.5f, ((float)sprite.getRegionHeight()/40)-0.5f);
                        break;
                    case 2:
                        sprite = Assets.forestFenceSprite;
                        hits = 25;
                        bounds = new Rectangle(position.x, position.y,
                                ((float)sprite.getRegionWidth()/40)-0.5f, ((float)sprite.getRegionHeight()/40)-0.5f);
                        break;
                    case 3:
                        sprite = Assets.greenStoneSprite;
                        hits = 25;
                        bounds = new Rectangle(position.x, position.y,
                                ((float)sprite.getRegionWidth()/40)-0.5f, ((float)sprite.getRegionHeight()/40)-0.5f);
                        break;
                    case 4:
                        // Spikes use the first animation frame, size their bounds from getWidth
                        // and getHeight minus 0.5 instead of the region divided by 40, and take a
                        // single hit.
                        sprite = Assets.spikeFrames[0];
                        hits = 1;
                        bounds = new Rectangle(position.x, position.y,
                                sprite.getWidth()-0.5f, sprite.getHeight()-0.5f);
                        break;
                    case 5:
                        sprite = Assets.forestPitSprite;
                        hits = 25;
                        bounds = new Rectangle(position.x, position.y,
                                ((float)sprite.getRegionWidth()/40)-0.5f, ((float)sprite.getRegionHeight()/40)-0.5f);
                        break;
                    case 6:
                        sprite = Assets.forestBallSprite;
                        hits = 25;
                        bounds = new Rectangle(position.x, position.y,
                                ((float)sprite.getRegionWidth()/40)-0.5f, ((float)sprite.getRegionHeight()/40)-0.5f);
                        break;
                    case 7:
                        // MathUtils.random(int, int) includes both ends, so one of the three
                        // branches always runs and the sprite is never left over from an earlier
                        // call.
                        int randomObject7 = MathUtils.random(1,3);
                        if(randomObject7 == 1){
                            sprite = Assets.aerialObstacleFrames[0];
                        }
                        else if(randomObject7 == 2){
                            sprite = Assets.aerialObstacleGreenFrames[0];
                        }
                        else if(randomObject7 == 3){
                            sprite = Assets.aerialObstacleYellowFrames[0];
                        }
                        // Aerial pieces take 10 hits whichever colour was drawn; every configure
                        // call draws again, so configuring the same piece twice can change its
                        // colour.
                        hits = 10;
                        bounds = new Rectangle(position.x, position.y,
                                sprite.getWidth()-0.5f, sprite.getHeight()-0.5f);
                        break;
                }
                break;

            // Type 2 has its own stone, fence and coloured stone, and uses the same spike, pit,
            // ball and aerial pieces as type 1.
            case 2:
                switch (index){
                    case 1:
                        sprite = Assets.pyramidStoneSprite;
                        hits = 25;
                        bounds = new Rectangle(position.x, position.y,
                                ((float)sprite.getRegionWidth()/40)-0.5f, ((float)sprite.getRegionHeight()/40)-0.5f);
                        break;
                    case 2:
                        sprite = Assets.pyramidFenceSprite;
                        hits = 25;
                        bounds = new Rectangle(position.x, position.y,
                                ((float)sprite.getRegionWidth()/40)-0.5f, ((float)sprite.getRegionHeight()/40)-0.5f);
                        break;
                    case 3:
                        sprite = Assets.yellowStoneSprite;
                        hits = 25;
                        bounds = new Rectangle(position.x, position.y,
                                ((float)sprite.getRegionWidth()/40)-0.5f, ((float)sprite.getRegionHeight()/40)-0.5f);
                        break;
                    case 4:
                        sprite = Assets.spikeFrames[0];
                        hits = 1;
                        bounds = new Rectangle(position.x, position.y,
                                sprite.getWidth()-0.5f, sprite.getHeight()-0.5f);
                        break;
                    case 5:
                        sprite = Assets.forestPitSprite;
                        hits = 25;
                        bounds = new Rectangle(position.x, position.y,
                                ((float)sprite.getRegionWidth()/40)-0.5f, ((float)sprite.getRegionHeight()/40)-0.5f);
                        break;
                    case 6:
                        sprite = Assets.forestBallSprite;
                        hits = 25;
                        bounds = new Rectangle(position.x, position.y,
                                ((float)sprite.getRegionWidth()/40)-0.5f, ((float)sprite.getRegionHeight()/40)-0.5f);
                        break;
                    case 7:
                        int randomObject7 = MathUtils.random(1,3);
                        if(randomObject7 == 1){
                            sprite = Assets.aerialObstacleFrames[0];
                        }
                        else if(randomObject7 == 2){
                            sprite = Assets.aerialObstacleGreenFrames[0];
                        }
                        else if(randomObject7 == 3){
                            sprite = Assets.aerialObstacleYellowFrames[0];
                        }
                        hits = 10;
                        bounds = new Rectangle(position.x, position.y,
                                sprite.getWidth()-0.5f, sprite.getHeight()-0.5f);
                        break;
                }
                break;

            // Type 3 has its own stone, fence and pit, reuses the green stone of type 1 at index
            // 3, and shares the spike, ball and aerial pieces.
            case 3:
                switch (index){
                    case 1:
                        sprite = Assets.volcanoStoneSprite;
                        hits = 25;
                        bounds = new Rectangle(position.x, position.y,
                                ((float)sprite.getRegionWidth()/40)-0.5f, ((float)sprite.getRegionHeight()/40)-0.5f);
                        break;
                    case 2:
                        sprite = Assets.volcanoFenceSprite;
                        hits = 25;
                        bounds = new Rectangle(position.x, position.y,
                                ((float)sprite.getRegionWidth()/40)-0.5f, ((float)sprite.getRegionHeight()/40)-0.5f);
                        break;
                    case 3:
                        sprite = Assets.greenStoneSprite;
                        hits = 25;
                        bounds = new Rectangle(position.x, position.y,
                                ((float)sprite.getRegionWidth()/40)-0.5f, ((float)sprite.getRegionHeight()/40)-0.5f);
                        break;
                    case 4:
                        sprite = Assets.spikeFrames[0];
                        hits = 1;
                        bounds = new Rectangle(position.x, position.y,
                                sprite.getWidth()-0.5f, sprite.getHeight()-0.5f);
                        break;
                    case 5:
                        sprite = Assets.volcanoPitSprite;
                        hits = 25;
                        bounds = new Rectangle(position.x, position.y,
                                ((float)sprite.getRegionWidth()/40)-0.5f, ((float)sprite.getRegionHeight()/40)-0.5f);
                        break;
                    case 6:
                        sprite = Assets.forestBallSprite;
                        hits = 25;
                        bounds = new Rectangle(position.x, position.y,
                                ((float)sprite.getRegionWidth()/40)-0.5f, ((float)sprite.getRegionHeight()/40)-0.5f);
                        break;
                    case 7:
                        int randomObject7 = MathUtils.random(1,3);
                        if(randomObject7 == 1){
                            sprite = Assets.aerialObstacleFrames[0];
                        }
                        else if(randomObject7 == 2){
                            sprite = Assets.aerialObstacleGreenFrames[0];
                        }
                        else if(randomObject7 == 3){
                            sprite = Assets.aerialObstacleYellowFrames[0];
                        }
                        hits = 10;
                        bounds = new Rectangle(position.x, position.y,
                                sprite.getWidth()-0.5f, sprite.getHeight()-0.5f);
                        break;
                }
                break;

            // Type 8 is the last handled type; types 4 to 7 and any other value match no case and
            // leave all fields as they were.
            case 8:
                switch (index){
                    case 1:
                        sprite = Assets.swampStoneSprite;
                        hits = 25;
                        bounds = new Rectangle(position.x, position.y,
                                ((float)sprite.getRegionWidth()/40)-0.5f, ((float)sprite.getRegionHeight()/40)-0.5f);
                        break;
                    case 2:
                        sprite = Assets.swampFenceSprite;
                        hits = 25;
                        bounds = new Rectangle(position.x, position.y,
                                ((float)sprite.getRegionWidth()/40)-0.5f, ((float)sprite.getRegionHeight()/40)-0.5f);
                        break;
                    case 3:
                        sprite = Assets.blueStoneSprite;
                        hits = 25;
                        bounds = new Rectangle(position.x, position.y,
                                ((float)sprite.getRegionWidth()/40)-0.5f, ((float)sprite.getRegionHeight()/40)-0.5f);
                        break;
                    case 4:
                        sprite = Assets.spikeFrames[0];
                        hits = 1;
                        bounds = new Rectangle(position.x, position.y,
                                sprite.getWidth()-0.5f, sprite.getHeight()-0.5f);
                        break;
                    case 5:
                        sprite = Assets.swampPitSprite;
                        hits = 25;
                        bounds = new Rectangle(position.x, position.y,
                                ((float)sprite.getRegionWidth()/40)-0.5f, ((float)sprite.getRegionHeight()/40)-0.5f);
                        break;
                    case 6:
                        sprite = Assets.forestBallSprite;
                        hits = 25;
                        bounds = new Rectangle(position.x, position.y,
                                ((float)sprite.getRegionWidth()/40)-0.5f, ((float)sprite.getRegionHeight()/40)-0.5f);
                        break;
                    case 7:
                        int randomObject7 = MathUtils.random(1,3);
                        if(randomObject7 == 1){
                            sprite = Assets.aerialObstacleFrames[0];
                        }
                        else if(randomObject7 == 2){
                            sprite = Assets.aerialObstacleGreenFrames[0];
                        }
                        else if(randomObject7 == 3){
                            sprite = Assets.aerialObstacleYellowFrames[0];
                        }
                        hits = 10;
                        bounds = new Rectangle(position.x, position.y,
                                sprite.getWidth()-0.5f, sprite.getHeight()-0.5f);
                        break;
                }
                break;
        }

    }

    /**
     * Prints a line when the garbage collector finalizes an obstacle, showing when instances are
     * released.
     */
    @Override
    public final void finalize(){
        System.out.println("obstacle gc");
    }
}
