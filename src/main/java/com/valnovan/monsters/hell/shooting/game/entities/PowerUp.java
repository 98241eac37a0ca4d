/*
 * Holds a power-up's sprite, anchor hit box, hit count and bobbing state. configure picks one of
 * 14 sprites by index and builds anchorBounds from the anchor as it stands at that moment, so the
 * anchor is set before configure. The two bob methods move the inherited position along y between
 * the anchor and a lower limit by velocity.y times deltaTime per call, each keeping its own
 * direction flag.
 */
package com.valnovan.monsters.hell.shooting.game.entities;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.core.MovingEntity;

/**
 * Power-up that bobs around its anchor; anchorBounds is the anchor's hit box, apart from the
 * position inherited from MovingEntity.
 */
public final class PowerUp extends MovingEntity {

    public TextureAtlas.AtlasSprite sprite;

    /**
     * Upper end of the bobbing range; both bob methods turn back when position.y reaches it.
     */
    public Vector2 anchor;

    public int index;

    public Rectangle anchorBounds;

    /**
     * Starts at 1; configure raises it to 2 for indexes 5, 6, 7 and 12 and does not touch it for
     * the others, so an instance configured as one of those and then as another keeps 2.
     */
    public int hits;

    // below tags to detect if the floating or bobbing up and down is done
    boolean floatDownDone = false;
    /**
     * A separate flag lets bobSmall and bobVertically keep independent direction state on the same
     * power-up.
     */
    boolean smallFloatDownDone = false;

    public PowerUp() {
        super(0f, 0f, 1f, 1f);
        anchor = new Vector2();
        anchor.x = 0f;
        anchor.y = 0f;
        hits = 1;
        // Must run after anchor is set, since anchorBounds copies anchor.
        configure(1);
    }

    public void configure(int index){

        // An index outside 1 to 14 matches no case and keeps the previous sprite and anchorBounds.
        switch (index){
            case 1:
                sprite = Assets.firstAidBoxSprite;
                anchorBounds = new Rectangle(
                        anchor.x,anchor.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 2:
                sprite = Assets.shieldIconSprite;
                anchorBounds = new Rectangle(
                        anchor.x,anchor.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 3:
                sprite = Assets.machineLegsPowerUpSprite;
                anchorBounds = new Rectangle(
                        anchor.x,anchor.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 4:
                sprite = Assets.bulletBoxSprite;
                anchorBounds = new Rectangle(
                        anchor.x,anchor.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 5:
                sprite = Assets.badhogPowerUpSprite;
                hits = 2;
                anchorBounds = new Rectangle(
                        anchor.x,anchor.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 6:
                sprite = Assets.laserGunPowerUpSprite;
                hits = 2;
                anchorBounds = new Rectangle(
                        anchor.x,anchor.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 7:
                sprite = Assets.venomPowerUpSprite;
                hits = 2;
                anchorBounds = new Rectangle(
                        anchor.x,anchor.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 8:
                sprite = Assets.bikePowerUpSprite;
                anchorBounds = new Rectangle(
                        anchor.x,anchor.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 9:
                sprite = Assets.jetpackPowerUpSprite;
                anchorBounds = new Rectangle(
                        anchor.x,anchor.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 10:
                sprite = Assets.cyborgHandPowerUpSprite;
                anchorBounds = new Rectangle(
                        anchor.x,anchor.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 11:
                sprite = Assets.snowmobileSprite;
                anchorBounds = new Rectangle(
                        anchor.x,anchor.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 12:
                sprite = Assets.shotgunPowerUpSprite;
                hits = 2;
                anchorBounds = new Rectangle(
                        anchor.x,anchor.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 13:
                sprite = Assets.surpriseBoxSprite;
                anchorBounds = new Rectangle(
                        anchor.x,anchor.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 14:
                sprite = Assets.surpriseBoxArrowSprite;
                anchorBounds = new Rectangle(
                        anchor.x,anchor.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
        }

    }

    // moves down until one sprite height plus one below the anchor, then back up to the anchor
    public void bobVertically(float deltaTime){
        // Descending phase, which needs position.y at or below anchor.y to start; a power-up above
        // the anchor with the flag false matches neither branch and does not move. With a positive
        // velocity.y, subtracting moves it down.
        if(position.y <= anchor.y && !floatDownDone){
            position.add(0,-velocity.y * deltaTime);
            // The lower limit always uses the first-aid box height, whatever sprite is shown, and
            // the step that reaches it is undone before the flag flips. Example: anchor.y 10,
            // height 1, limit 8, step 1: 10 goes to 9, then 9 to 8 reaches the limit and is undone
            // back to 9, so it turns at 9.
            if(position.y <= anchor.y - (Assets.firstAidBoxSprite.getHeight()+1f)){
                position.add(0,velocity.y * deltaTime);
                floatDownDone = true;
            }
        }

        else if(position.y >= anchor.y - (Assets.firstAidBoxSprite.getHeight() +1f) && floatDownDone){
            // Rising phase; the step that reaches anchor.y is undone in the same way, so the
            // power-up turns one step below the anchor.
            position.add(0,velocity.y * deltaTime);
            if(position.y >= anchor.y){
                position.add(0,-velocity.y * deltaTime);
                floatDownDone = false;
            }
        }

    }

    // like bobVertically, but turns around after one sprite height
    public void bobSmall(float deltaTime){

        if(position.y <= anchor.y && !smallFloatDownDone){
            position.add(0,-velocity.y * deltaTime);
            // The lower limit here is one sprite height below the anchor without the extra 1, so
            // with anchor.y 10 and height 1 the descent stops at 9.
            if(position.y <= anchor.y - Assets.firstAidBoxSprite.getHeight()){
                position.add(0,velocity.y * deltaTime);
                smallFloatDownDone = true;
            }
        }

        else if(position.y >= anchor.y - (Assets.firstAidBoxSprite.getHeight() +1f) && smallFloatDownDone){
            position.add(0,velocity.y * deltaTime);
            if(position.y >= anchor.y){
                position.add(0,-velocity.y * deltaTime);
                smallFloatDownDone = false;
            }
        }


    }

    /**
     * Prints a line when the garbage collector finalizes a power-up.
     */
    @Override
    public final void finalize() {
        System.out.println("powerup gc");
    }
}
