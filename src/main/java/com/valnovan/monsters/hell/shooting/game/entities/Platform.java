/*
 * Lays platform pieces out in a row: each configure call places the piece at the shared static
 * xCursor and then advances that cursor by the piece's width less a small overlap, so pieces
 * created one after another line up left to right in call order. Type (1, 2, 3 or 8) picks a set
 * of pieces and index (1 to 4) picks a middle, side or flipped side piece. Every piece gets a thin
 * top strip, and only index 3 also gets a body rectangle. An unmatched pair still moves the
 * platform to the cursor but sets no sprite or bounds and leaves the cursor unchanged.
 */
package com.valnovan.monsters.hell.shooting.game.entities;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;

public final class Platform {

    public TextureAtlas.AtlasSprite sprite;

    public Vector2 position;

    public Rectangle topBounds; // for top side collision detection
    public Rectangle bodyBounds; // for body collision detection
    /**
     * Shared by every platform; it starts at 0 and is only added to here, so the order of
     * constructor and configure calls across all instances decides where each piece lands.
     */
    public static float xCursor = 0f;

    /**
     * Configures right away, so creating a platform already advances xCursor.
     */
    public Platform(int type, int index,float yPos){
        position = new Vector2();
        configure(type,index,yPos);
    }

    public void configure(int type,int index,float yPos){

        // position of every new platform onscreen
        position.x = xCursor;
        // Position is taken from the cursor before the switch advances it, so this piece starts
        // where the previous piece ended, less the overlap.
        position.y = yPos;

        switch (type){
            case 1:
                switch (index){
                        case 1:
                            // The width minus 0.0115 is computed in double and narrowed back to
                            // float by the compound assignment. Example: with xCursor at 0 and a
                            // width of 4, the cursor becomes 3.9885, so the next piece overlaps
                            // this one by 0.0115.
                            xCursor += Assets.junglePlatformMid1Sprite.getWidth()- 0.0115;
                            sprite = Assets.junglePlatformMid1Sprite;
                            // The top strip sits 5.9 above the platform's y, is one unit tall and
                            // spans the full sprite width.
                            topBounds = new Rectangle(position.x,position.y+5.9f, sprite.getWidth(),1f);
                            break;
                        case 2:
                            sprite = Assets.junglePlatformMid2Sprite;
                            xCursor += Assets.junglePlatformMid1Sprite.getWidth()- 0.0075;
                            topBounds = new Rectangle(position.x,position.y+5.9f, sprite.getWidth(),1f);
                            break;
                        case 3:
                            sprite = Assets.junglePlatformSideSprite;
                            xCursor += Assets.junglePlatformSideSprite.getWidth()- 0.0075;
                            topBounds = new Rectangle(position.x,position.y+5.9f, sprite.getWidth(),1f);
                            // Only index 3 assigns bodyBounds, one unit shorter than the sprite;
                            // other indexes leave it as it was, which is null on a platform that
                            // has never been configured as index 3.
                            bodyBounds = new Rectangle(position.x,position.y, sprite.getWidth(),sprite.getHeight()-1f);
                            break;
                        case 4:
                            sprite = Assets.junglePlatformSideFlippedSprite;
                            xCursor += Assets.junglePlatformSideFlippedSprite.getWidth()- 0.0075;
                            topBounds = new Rectangle(position.x,position.y+5.9f, sprite.getWidth(),1f);
                            break;
                    }

                break;

            case 2:
                switch (index) {
                    case 1:
                        // Pyramid pieces advance the cursor by fixed steps, 4.25 for middle pieces
                        // and 2 for side pieces, instead of by sprite width.
                        xCursor += 4.25f;
                        sprite = Assets.pyramidPlatformMid1Sprite;
                        topBounds = new Rectangle(position.x,position.y+5.9f, sprite.getWidth(),1f);
                        break;
                    case 2:
                        sprite = Assets.pyramidPlatformMid2Sprite;
                        xCursor += 4.25f;
                        topBounds = new Rectangle(position.x,position.y+5.9f, sprite.getWidth(),1f);
                        break;
                    case 3:
                        sprite = Assets.pyramidPlatformSideSprite;
                        xCursor += 2f;
                        topBounds = new Rectangle(position.x,position.y+5.9f, sprite.getWidth(),1f);
                        bodyBounds = new Rectangle(position.x,position.y, sprite.getWidth(),sprite.getHeight()-1f);
                        break;
                    case 4:
                        sprite = Assets.pyramidPlatformSideFlippedSprite;
                        xCursor += 2f;
                        topBounds = new Rectangle(position.x,position.y+5.9f, sprite.getWidth(),1f);
                        break;
                }

                break;

            case 3:
                switch (index) {
                    case 1:
                        // Volcano indexes 1 and 2 use the same middle sprite and differ only in
                        // overlap, 0.0115 against 0.01.
                        xCursor += Assets.volcanoPlatformMidSprite.getWidth()- 0.0115;
                        sprite = Assets.volcanoPlatformMidSprite;
                        topBounds = new Rectangle(position.x,position.y+5.9f, sprite.getWidth(),1f);
                        break;
                    case 2:
                        sprite = Assets.volcanoPlatformMidSprite;
                        xCursor += Assets.volcanoPlatformMidSprite.getWidth()- 0.01;
                        topBounds = new Rectangle(position.x,position.y+5.9f, sprite.getWidth(),1f);
                        break;
                    case 3:
                        sprite = Assets.volcanoPlatformSideSprite;
                        xCursor += Assets.volcanoPlatformSideSprite.getWidth()- 0.01;
                        topBounds = new Rectangle(position.x,position.y+5.9f, sprite.getWidth(),1f);
                        bodyBounds = new Rectangle(position.x,position.y, sprite.getWidth(),sprite.getHeight()-1f);
                        break;
                    case 4:
                        sprite = Assets.volcanoPlatformSideFlippedSprite;
                        xCursor += Assets.volcanoPlatformSideFlippedSprite.getWidth()- 0.01;
                        topBounds = new Rectangle(position.x,position.y+5.9f, sprite.getWidth(),1f);
                        break;
                }

                break;

            case 8:
                switch (index) {
                    case 1:
                        // Swamp middle pieces overlap the next piece by 0.0125, side pieces by
                        // 0.01.
                        xCursor += Assets.swampPlatformMidSprite.getWidth()- 0.0125;
                        sprite = Assets.swampPlatformMidSprite;
                        topBounds = new Rectangle(position.x,position.y+5.9f, sprite.getWidth(),1f);
                        break;
                    case 2:
                        sprite = Assets.swampPlatformMidSprite;
                        xCursor += Assets.swampPlatformMidSprite.getWidth()- 0.0125;
                        topBounds = new Rectangle(position.x,position.y+5.9f, sprite.getWidth(),1f);
                        break;
                    case 3:
                        sprite = Assets.swampPlatformSideSprite;
                        xCursor += Assets.swampPlatformSideSprite.getWidth()- 0.01;
                        topBounds = new Rectangle(position.x,position.y+5.9f, sprite.getWidth(),1f);
                        bodyBounds = new Rectangle(position.x,position.y, sprite.getWidth(),sprite.getHeight()-1f);
                        break;
                    case 4:
                        sprite = Assets.swampPlatformSideFlippedSprite;
                        xCursor += Assets.swampPlatformSideFlippedSprite.getWidth()- 0.01;
                        topBounds = new Rectangle(position.x,position.y+5.9f, sprite.getWidth(),1f);
                        break;
                }

                break;
        }

    }

    /**
     * Prints a line when the garbage collector finalizes a platform.
     */
    @Override
    public final void finalize(){
        System.out.println("platform gc");
    }
}
