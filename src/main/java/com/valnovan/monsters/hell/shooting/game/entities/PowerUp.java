package com.valnovan.monsters.hell.shooting.game.entities;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.core.MovingEntity;

/**
 * Power-up that bobs around an anchor; position3 is that anchor and bounds3 its hit box, apart
 * from the position inherited from MovingEntity.
 */
public final class PowerUp extends MovingEntity {

    public TextureAtlas.AtlasSprite sprite;

    public Vector2 position3;

    public int index;

    public Rectangle bounds3;

    /**
     * Defaults to 1; indexes 5, 6, 7 and 12 set 2.
     */
    public int hits;

    // below tags to detect if the floating or bobbing up and down is done
    boolean floatDownDone = false;
    boolean smallFloatDownDone = false;

    public PowerUp() {
        super(0f, 0f, 1f, 1f);
        position3 = new Vector2();
        position3.x = 0f;
        position3.y = 0f;
        hits = 1;
        // Must run after position3 is set, since bounds3 copies position3.
        configure(1);
    }

    /**
     * Takes indexes 1 to 14; anything else keeps the previous sprite and bounds. hits is set only
     * to 2, never back to 1, so a reused object keeps 2 from an earlier configure.
     */
    public void configure(int index){

        switch (index){
            case 1:
                sprite = Assets.firstAidBoxSprite;
                // Same scale as Obstacle, region pixels over 40, but without the 0.5 shrink.
                bounds3 = new Rectangle(
                        position3.x,position3.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 2:
                sprite = Assets.shieldIconSprite;
                bounds3 = new Rectangle(
                        position3.x,position3.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 3:
                sprite = Assets.machineLegsPowerUpSprite;
                bounds3 = new Rectangle(
                        position3.x,position3.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 4:
                sprite = Assets.bulletBoxSprite;
                bounds3 = new Rectangle(
                        position3.x,position3.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 5:
                sprite = Assets.badhogPowerUpSprite;
                hits = 2;
                bounds3 = new Rectangle(
                        position3.x,position3.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 6:
                sprite = Assets.laserGunPowerUpSprite;
                hits = 2;
                bounds3 = new Rectangle(
                        position3.x,position3.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 7:
                sprite = Assets.venomPowerUpSprite;
                hits = 2;
                bounds3 = new Rectangle(
                        position3.x,position3.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 8:
                sprite = Assets.bikePowerUpSprite;
                bounds3 = new Rectangle(
                        position3.x,position3.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 9:
                sprite = Assets.jetpackPowerUpSprite;
                bounds3 = new Rectangle(
                        position3.x,position3.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 10:
                sprite = Assets.cyborgHandPowerUpSprite;
                bounds3 = new Rectangle(
                        position3.x,position3.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 11:
                sprite = Assets.snowmobileSprite;
                bounds3 = new Rectangle(
                        position3.x,position3.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 12:
                sprite = Assets.shotgunPowerUpSprite;
                hits = 2;
                bounds3 = new Rectangle(
                        position3.x,position3.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 13:
                sprite = Assets.surpriseBoxSprite;
                bounds3 = new Rectangle(
                        position3.x,position3.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
            case 14:
                sprite = Assets.surpriseBoxArrowSprite;
                bounds3 = new Rectangle(
                        position3.x,position3.y,sprite.getRegionWidth()/40f,sprite.getRegionHeight()/40f);
                break;
        }

    }

    // moves down until one sprite height plus one below the anchor, then back up to the anchor
    public void bobVertically(float deltaTime){
        if(position.y <= position3.y && !floatDownDone){
            position.add(0,-velocity.y * deltaTime);
            // Undoing the last step stops the overshoot past the bottom before turning round.
            if(position.y <= position3.y - (Assets.firstAidBoxSprite.getHeight()+1f)){
                position.add(0,velocity.y * deltaTime);
                floatDownDone = true;
            }
        }

        else if(position.y >= position3.y - (Assets.firstAidBoxSprite.getHeight() +1f) && floatDownDone){
            position.add(0,velocity.y * deltaTime);
            // Also undoes the last step, so the top of the bob never goes above the anchor.
            if(position.y >= position3.y){
                position.add(0,-velocity.y * deltaTime);
                floatDownDone = false;
            }
        }

    }

    // like bobVertically, but turns around after one sprite height
    public void bobSmall(float deltaTime){

        if(position.y <= position3.y && !smallFloatDownDone){
            position.add(0,-velocity.y * deltaTime);
            if(position.y <= position3.y - Assets.firstAidBoxSprite.getHeight()){
                position.add(0,velocity.y * deltaTime);
                smallFloatDownDone = true;
            }
        }

        else if(position.y >= position3.y - (Assets.firstAidBoxSprite.getHeight() +1f) && smallFloatDownDone){
            position.add(0,velocity.y * deltaTime);
            if(position.y >= position3.y){
                position.add(0,-velocity.y * deltaTime);
                smallFloatDownDone = false;
            }
        }


    }

    @Override
    public final void finalize() {
        System.out.println("powerup gc");
    }
}
