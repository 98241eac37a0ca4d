/*
 * Moving projectile whose collision rectangle depends on a numeric kind. setType() sizes the
 * bounds from a matching atlas region, and placeAt() or pullBack() advance the position each step
 * and re-anchor the bounds around it with per-kind offsets. All sizes use 40 pixels per world
 * unit.
 */
package com.valnovan.monsters.hell.shooting.game.entities;

import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.core.MovingEntity;

public final class Bullet2 extends MovingEntity {
    /**
     * Region sizes in pixels are divided by 40, giving 40 pixels per world unit. A 120-pixel
     * region is 3 units. These statics are computed when the class loads, so
     * Assets.shotgunParticleFrames must be filled before then.
     */
    public static float defaultWidth = Assets.shotgunParticleFrames[2].getRegionWidth() / 40.0f;
    public static float defaultHeight = Assets.shotgunParticleFrames[2].getRegionHeight() / 40.0f;
  /**
   * type records the last kind that setType() accepted; shotCount and phase are only initialised
   * here.
   */
  public  int shotCount = 0,type=0,phase=0;
    public Bullet2() {
        // The starting bounds are one unit smaller than the default region in each direction.
        super(4f, 5f, defaultWidth - 1, defaultHeight - 1);
    }

   /**
    * Each width adds a per-kind margin in units; for example, a 120-pixel kind 1 region gives 3 +
    * 4 = 7. Any kind outside 0 to 5 gets the default size and leaves this.type unchanged.
    */
   public void setType(int type){
       if(type==0){
           bounds.width=Assets.shotgunParticleFrames[3].getRegionWidth()/40.0f+1.5f;
           bounds.height=Assets.shotgunParticleFrames[3].getRegionHeight()/40.0f-2;
           this.type=0;
       }
       else   if(type==1){
           bounds.width=Assets.badhogBulletSprite.getRegionWidth()/40.0f+4;
           bounds.height=Assets.badhogBulletSprite.getRegionHeight()/40.0f;
           this.type=1;
       }
       else
           if(type==2){
               bounds.width=Assets.laserGunParticleFrames[4].getRegionWidth()/40.0f+1;
               bounds.height=Assets.laserGunParticleFrames[4].getRegionHeight()/40.0f;
               this.type=2;
           }
            else
               if(type==3){
                   bounds.width=Assets.rifleEffectSprite.getRegionWidth()/40.0f+2.5f;
                   bounds.height=Assets.rifleEffectSprite.getRegionHeight()/40.0f;
                   this.type=3;
               }
        else
                   if(type==4){
                       bounds.width=Assets.venomParticleFrames[7].getRegionWidth()/40.0f+2;
                       bounds.height=Assets.venomParticleFrames[7].getRegionHeight()/40.0f;
                       this.type=4;
                   }
                    else
                       if(type==5){
                           bounds.width=Assets.cyborgHandParticleFrames[0].getRegionWidth()/40.0f;
                           bounds.height=Assets.cyborgHandParticleFrames[0].getRegionHeight()/40.0f;
                           this.type=5;
                       }
                   else {
           bounds.width=defaultWidth;
           bounds.height=defaultHeight;
      }
   }
   /**
    * Moves only along x, by velocity.x * delta, then places the bounds. The type argument, not the
    * field, picks the offset; kind 0 puts the bounds' lower edge half a height plus 0.5 above
    * position.y.
    */
   public void placeAt(float delta,int type) {
        position.add(velocity.x * delta, 0);
       if (type == 0) {
           bounds.x = position.x - bounds.width / 2.0f;
           bounds.y = position.y + bounds.height / 2.0f + 0.5f;
       }
       else if (type==4){
           bounds.x = position.x - bounds.width / 2.0f +4;
           bounds.y = position.y -bounds.height/21;
       }
       else if(type==2) {
           bounds.x = position.x - bounds.width / 2.0f +2;
           bounds.y = position.y - bounds.height / 2.0f+1;
       }
       else {
           bounds.x = position.x - bounds.width / 2.0f-1.5f;
           bounds.y = position.y - bounds.height / 2.0f;
       }
    }
       /**
        * The phase branches nudge position first, and then the unconditional add below applies a
        * full velocity step as well. With velocity.x = 6 and delta = 1, phase 1 moves x by -1 + 6
        * = 5 and phase 3 by 2 + 6 = 8. In phases 1 to 3, y moves two velocity steps; in any other
        * phase it moves one.
        */
       public void pullBack(float delta,int phase){
      if(phase==1)
       position.set(position.x +(-(velocity.x * delta)/6), position.y + velocity.y * delta);
      else if(phase==2)
          position.set(position.x +((velocity.x * delta)/10), position.y + velocity.y * delta);
      else if(phase==3)
          position.set(position.x +((velocity.x * delta)/3), position.y + velocity.y * delta);
           position.add(velocity.x * delta, velocity.y * delta);
           bounds.x = position.x - bounds.width / 2.0f-2;
           bounds.y = position.y - bounds.height / 2.0f+1.3f;
    }
    /**
     * Prints a line when the garbage collector reclaims a bullet.
     */
    @Override
    public final void finalize() {
        System.out.println("weapon gc");
    }
}
