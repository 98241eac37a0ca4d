/*
 * Holds every texture atlas, sprite, animation, font, sound and music track the game draws or
 * plays, in public static fields that any class can read directly. load must run once, after the
 * given AssetManager has finished loading each path named in it, because it only fetches finished
 * assets with get and then cuts sprites out of them. Until then every field is null except the
 * frame arrays and the three FloatingText objects. Inside load the atlases come first, then fonts,
 * sounds and looping music, then standalone sprites, and last the frame arrays, each filled by a
 * loop and wrapped in an Animation. Most gameplay sprites are shrunk by dividing their pixel size
 * by 40, while menu and screen art keeps its pixel size; setMusicVolume needs load to have run
 * first.
 */
package com.valnovan.monsters.hell.shooting.game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.valnovan.monsters.hell.shooting.game.core.Animation;
import com.valnovan.monsters.hell.shooting.game.core.FloatingText;

/**
 * Static-only holder with no instance state: every field is shared, game-wide state written by
 * load and read elsewhere, and final stops the class from being subclassed.
 */
public final class Assets {
	/**
	 * Atlases fetched from the AssetManager in load. Every AtlasSprite below is cut from one of
	 * these, so each atlas must be assigned before the sprites that use it. The manager remains
	 * the owner of these objects, so the fields are only references to what it holds.
	 */
	public static TextureAtlas pyramidBgAtlas, jungleBgAtlas, swampBgAtlas, volcanoBgAtlas, forestObstacleAtlas,
			powerUpsAtlas, heroDeathAtlas, bossAtlas, jumpButtonAtlas, droidPowerAtlas, heroGunhandAtlas, heroJumpAtlas,
			heroDeathObstacleAtlas, heroWalkBodyAtlas, wareWolfWalkAtlas, mummyAtlas, magmaarAtlas, bikePowerAtlas, heroHitAtlas,
			heroRecoilShootAtlas, cyborgHandJumpAtlas, airObstacleAtlas, enemyFallAtlas, jetpackPowerAtlas, birdAtlas,
			powerUpCollectAtlas, swampObstacleAtlas, volcanoObstacleAtlas, bgAtlas, rainpackAtlas, upfallEnemyAtlas,
			gunParticlesAtlas, mainMenuAtlas, settingAtlas, pauseAtlas, storeAtlas, helpAtlas,
			facebookAtlas,heroElectricHitAtlas, gameOverAtlas;

	/**
	 * HUD, weapon, level and screen sprites. Each is its own AtlasSprite instance, so setting the
	 * size, position or flip of one leaves every other sprite cut from the same region unchanged.
	 * That is why load wraps several regions more than once, for example the low opacity screen
	 * and the flipped platform sides.
	 */
	public static AtlasSprite badhogSprite, laserSprite, rifleSprite, shotgunSprite, bloodEffectSprite, jumpSprite, lifeSprite,
			shootSprite, distanceBarSprite, distanceSprite, badhogBulletSprite, bulletHudSprite, pauseSprite, mummyWalkSprite,
			magmaarWalkSprite, warewolfWalkSprite, mermanWalkSprite, barInactiveSprite, barActiveSprite,
			heroJetpackSprite, jetpackFlameSprite, jetpackParticleSideSprite, jetpackParticleMidSprite,
			jetpackParticleRightSprite, rifleEffectSprite, shotgunPowerUpSprite, volcanoSprite,
			volcanoFlippedSprite, eyeBlockSprite, jetpackHudSprite, bikeHudSprite, machineLegsHudSprite, shieldHudSprite,
			cyborgHandHudSprite, jungleForegroundSprite, pyramidForegroundSprite,
			facebookScreenSprite, facebookSprite, okSprite, networkPopUpSprite, bragInactiveSprite, facebookMainMenuSprite,
			facebookRestartButtonSprite, separatorSprite, friendsSprite, friendsRedSprite, globalSprite, globalRedSprite,
			personalSprite, personalRedSprite, inviteActiveSprite, facebookLogoSprite, gameOverScreenSprite,
			chainsSprite, menuButtonSprite, retryButtonSprite, storeButtonSprite, exitButtonSprite,
			volcanoPlatformMidSprite, volcanoPlatformSideSprite, volcanoPlatformSideFlippedSprite, pyramidFrontHillSprite,
			rainSprite, bgSprite, jungleBgSprite, junglePlatformSideSprite, junglePlatformSideFlippedSprite,
			junglePlatformMid1Sprite, junglePlatformMid2Sprite, surpriseBoxSprite, surpriseBoxArrowSprite;

	/**
	 * Keeps the manager passed to load so other code can reach the same instance; every call to
	 * load overwrites it.
	 */
	public static AssetManager assetManager;

	/**
	 * Streamed music tracks. load turns on looping for all thirteen, and gives the seven effect
	 * tracks (shield, electric obstacle, bike, jetpack, cyborg, rain, droid walking) volume 1,
	 * while the six menu and level tracks are left to setMusicVolume.
	 */
	public static Music menuMusic, gameplayMusic, volcanoMusic, jungleMusic, swampMusic, pyramidMusic, shieldMusic,
			electricObstacleMusic, bikeMusic, jetpackMusic, cyborgMusic, rainMusic, droidWalkingMusic;

	/**
	 * Short effects held as libGDX Sound objects, which are kept in memory and can overlap when
	 * played, unlike the streamed Music tracks above.
	 */
	public static Sound bossHitSound, badhogFireSound, characterFallSound, fireballSound, hurtSound, laser1Sound, rifleSound,
			shotgunSound, laser2Sound, bulletBoxCollectSound, collectingSound, healthCollectSound, weaponCollectSound,
			magmaar1Sound, magmaar2Sound, warewolf1Sound, warewolf2Sound, mummy1Sound, mummy2Sound, merman1Sound, merman2Sound,
			characterDieGroundSound;

	/**
	 * A plain Sprite copy of the jungle background, built at the very end of load and stretched to
	 * 800 by 2000, so it only exists once jungleBgSprite does.
	 */
	public static Sprite backdropSprite;

	/**
	 * Pyramid level pieces and the falling enemy sprites; load divides the pixel size of all of
	 * them by 40.
	 */
	public static AtlasSprite pyramidPlatformMid1Sprite, pyramidPlatformMid2Sprite, pyramidPlatformSideSprite,
			pyramidPlatformSideFlippedSprite, pyramidFenceSprite, fallMagmaarWalkSprite, fallMermanWalkSprite,
			fallMummyWalkSprite, fallWarewolfWalkSprite;
	/**
	 * Mirrored twins of the falling enemy sprites; each wraps the same enemyFall region as its
	 * unflipped partner and is flipped horizontally once in load.
	 */
	public static AtlasSprite fallMagmaarWalkFlippedSprite, fallMermanWalkFlippedSprite,
			fallMummyWalkFlippedSprite, fallWarewolfWalkFlippedSprite;
	/**
	 * Swamp, volcano, forest and pyramid level pieces. Each Flipped variant wraps the same region
	 * as its partner and is mirrored horizontally once in load, so both facings can be drawn
	 * without flipping at draw time.
	 */
	public static AtlasSprite swampBgSprite, swampPlatformMidSprite, swampPlatformSideFlippedSprite, swampPlatformMidFlippedSprite,
			swampPlatformSideSprite , volcanoBgSprite, swampStoneSprite, swampFenceSprite, swampPitSprite,
			volcanoStoneSprite, volcanoFenceSprite, volcanoPitSprite, forestStoneSprite, pyramidStoneSprite,
			forestFenceSprite, forestPitSprite, venomSprite, forestBallSprite;

	/**
	 * Pickup, HUD and boss sprites. coinSprite, coinIconSprite, coinHudSprite and coinFrames[0]
	 * all wrap index 0 of the coin region, but only coinFrames[0] is divided by 40, so the others
	 * keep pixel size for HUD and icon use.
	 */
	public static AtlasSprite highScoreSprite, plus100CoinsSprite, coinSprite, heroHit1Sprite, heroHit2Sprite, heroHit3Sprite,
			 heroHit4Sprite, heroHit5Sprite, bulletBoxSprite, firstAidBoxSprite, bulletBoxIconSprite,
			badhogPowerUpSprite, badhogIconSprite, laserGunPowerUpSprite, shieldIconSprite, venomPowerUpSprite,
			bikePowerUpSprite, machineLegsPowerUpSprite, jetpackPowerUpSprite, snowmobileSprite, cyborgHandPowerUpSprite,
			bikeBackWheelSprite, bikeFrontWheelSprite, bikeBackJumpWheelSprite, bikeFrontJumpWheelSprite, coinIconSprite,
			coinHudSprite, bossStillSprite, bossFireParticleSprite;
	/**
	 * Recoil body sprites, one per weapon, each taken from index 1 of its recoilbodywith region
	 * and divided by 40.
	 */
	public static AtlasSprite recoilBadhogSprite, recoilLaserSprite, recoilRifleSprite, recoilShotgunSprite,
			recoilVenomSprite;
	/**
	 * Main menu and settings screen sprites, kept at pixel size. volumeBarSprite and
	 * volumeBarFillSprite come from indices 0 and 1 of the same volumBar region name.
	 */
	public static AtlasSprite mainMenuBgSprite, monsterDashTextSprite, playDeselectSprite, playSelectSprite,
			storeSelectSprite, storeDeselectSprite, settingsDeselectSprite, settingsSelectSprite, helpMainMenuSprite,
			settingsScreenSprite, volumeBarSprite, volumeBarFillSprite, vibrationOnSprite, vibrationOffSprite, sfxOnSprite,
			sfxOffSprite, musicOnSprite, musicOffSprite, backSelectSprite, backDeselectSprite, handSprite;
	/**
	 * Pause screen sprites at pixel size. The low-opacity-screen region is wrapped separately into
	 * lowOpacityScreenSprite and a horizontally flipped copy, and a third time for the store.
	 */
	public static AtlasSprite lowOpacityScreenFlippedSprite, lowOpacityScreenSprite, chainSprite, pauseRateAppDeselectSprite,
			pauseRateAppSelectSprite, pauseMainMenuDeselectSprite, pauseMainMenuSelectSprite, pauseHelpDeselectSprite,
			pauseHelpSelectSprite, pauseResumeDeselectSprite, pauseResumeSelectSprite, soundBoardSprite, soundOnSprite,
			soundOffSprite;
	/**
	 * Store screen sprites at pixel size. The gunSelect and powerupSelect trios map to indices 0,
	 * 1 and 2 of their region names, and the store shares the pause atlas for its low opacity
	 * overlay.
	 */
	public static AtlasSprite storeScreenSprite, storeBackDeselectSprite, storeBackSelectSprite, storeBadhogSprite,
			storeBadhogDeselectSprite, storeBadhogSelectSprite, storeBikeSelectSprite, storeBikeDeselectSprite,
			storeBikeSprite, storeBunButtonChainSprite, storeCyborgHandSprite, storeCyborgHandDeselectSprite,
			storeCyborgHandSelectSprite, storeDroidSprite, storeGunSelectSprite, storeGunSelectSprite1, storeGunSelectSprite2,
			storeJetpackSprite, storeJetpackDeselectSprite, storeJetpackSelectSprite, storeLaserGunSprite, storeLaserGunDeselectSprite,
			storeLaserGunSelectSprite, storePowerButtonChainSprite, storePowerUpSelectSprite, storePowerUpSelectSprite1,
			storePowerUpSelectSprite2, storeRifleSprite, storeRifleDeselectSprite, storeRifleSelectSprite, storeVenomSprite,
			storeVenomDeselectSprite, storeVenomSelectSprite, storeAvailabilitySprite,getFreeCoinsSprite, tapJoySprite,
			tapJoyYesSprite, tapJoyNoSprite, buyPowerUpSprite, buyWeaponsSprite, coinBalanceSprite, equipWeaponsActiveSprite,
			equippedWeaponsSprite, pricePowerUpSprite, priceWeaponSprite, upgradePowerUpActiveSprite,
			upgradePowerUpInactiveSprite, upgradeWeaponsInactiveSprite, upgradeWeaponsActiveSprite,
			storeLowOpacityScreenSprite, storeMetalLegsDeselectSprite, storeMetalLegsSelectSprite, popupScreenSprite;

	/**
	 * Tutorial and help sprites, all kept at pixel size.
	 */
	public static AtlasSprite infinitySignSprite, tapToJumpSprite, tapToShootSprite, tutorialSprite, helpScreen3Sprite,
			helpBackButtonSprite;

	/**
	 * Frame arrays are allocated here with fixed lengths, so they exist before load runs and load
	 * refills the same arrays in place. Each loop in load counts up to exactly its array's length,
	 * so changing a length without its loop either leaves null slots or throws
	 * ArrayIndexOutOfBoundsException. Some animations pick frames out of these arrays in another
	 * order or with repeats instead of passing the whole array.
	 */
	public static AtlasSprite[] shieldFrames = new AtlasSprite[2], droidWalkFrames = new AtlasSprite[7],
			droidSmokeFrames = new AtlasSprite[5], heroWalkFrames = new AtlasSprite[6],
			armouredGunWalkFrames = new AtlasSprite[6], armouredGunJumpFrames = new AtlasSprite[3],
			heroJumpFrames = new AtlasSprite[11], warewolfDeathFrames = new AtlasSprite[6],
			warewolfWalkFrames = new AtlasSprite[7], warewolfCrowlingFrames = new AtlasSprite[3],
			mermanWalkFrames = new AtlasSprite[6], mermanWalkFlippedFrames = new AtlasSprite[6],
			mermanSpawningFrames = new AtlasSprite[7], mermanDeathFrames = new AtlasSprite[5],
			mummyWalkFrames = new AtlasSprite[7], mummyWalkFlippedFrames = new AtlasSprite[7],
			mummySpawningFrames = new AtlasSprite[6], mummyDeathFrames = new AtlasSprite[6],
			magmaarWalkFrames = new AtlasSprite[7], magmaarCrowlingFrames = new AtlasSprite[4],
			magmaarDeathFrames = new AtlasSprite[5], spikeFrames = new AtlasSprite[10],
			soulFrames = new AtlasSprite[3], wingFrames = new AtlasSprite[3], bossFlameFrames = new AtlasSprite[4],
			bossAttackFrames = new AtlasSprite[4], bossHeadHitFrames = new AtlasSprite[5],
			bossScaryFrames = new AtlasSprite[3], bloodFrames = new AtlasSprite[8],
			collideEffectFrames = new AtlasSprite[6], bikeFlameFrames = new AtlasSprite[3],
			heroDeathBackFrames = new AtlasSprite[7], heroDeathFrontFrames = new AtlasSprite[6],
			recoilWalkFrames = new AtlasSprite[6], droidJumpFrames = new AtlasSprite[6],
			coinFrames = new AtlasSprite[1], bikeRideFrames = new AtlasSprite[2], bikeJumpFrames = new AtlasSprite[2],
			badhogFlameFrames = new AtlasSprite[2], jetpackFlameFireFrames = new AtlasSprite[3],
			jetpackFlameHitFrames = new AtlasSprite[3], stoneDamageFrames = new AtlasSprite[4],
			swampStoneFrames = new AtlasSprite[4], volcanoStoneFrames = new AtlasSprite[4],
			pyramidStoneDamageFrames = new AtlasSprite[4], fenceDamageFrames = new AtlasSprite[5],
			volcanoFenceFrames = new AtlasSprite[5], swampFenceFrames = new AtlasSprite[5],
			spikeDamageFrames = new AtlasSprite[4], birdFlyFrames = new AtlasSprite[6],
			aerialObstacleFrames = new AtlasSprite[2], aerialObstacleGreenFrames = new AtlasSprite[2],
			aerialObstacleYellowFrames = new AtlasSprite[2], shotgunParticleFrames = new AtlasSprite[6],
			laserGunParticleFrames = new AtlasSprite[8], venomParticleFrames = new AtlasSprite[10],
			powerUpCollectFrames = new AtlasSprite[2],heroElectricHitFrames = new AtlasSprite[2],
			jetpackWalkFrames = new AtlasSprite[6], cyborgHandParticleFrames = new AtlasSprite[6],
			attachmentBoxGlowFrames = new AtlasSprite[3];

	/**
	 * Animations built near the end of load, each from a frame array above or from a hand-picked
	 * frame sequence, plus a float first argument that ranges from 0.01 to 0.4 across them; all
	 * stay null until load runs.
	 */
	public static Animation shieldAnimation, droidWalkAnimation, droidSmokeAnimation, heroWalkAnimation,
			armouredGunWalkAnimation, armouredGunJumpAnimation, heroJumpAnimation, warewolfDeathAnimation,
			warewolfWalkAnimation, warewolfCrowlingAnimation, mermanWalkAnimation, mermanWalkFlippedAnimation,
			mermanSpawningAnimation, mermanDeathAnimation, mummyWalkAnimation, mummyWalkFlippedAnimation,
			mummySpawningAnimation, mummyDeathAnimation, magmaarWalkAnimation, magmaarCrowlingAnimation,
			magmaarDeathAnimation, spikeAnimation, soulAnimation, wingAnimation, bossFlameAnimation, bossAttackAnimation,
			bossHeadHitAnimation, bossScaryAnimation, bloodAnimation, collideEffectAnimation, bikeFlameAnimation,
			heroDeathBackAnimation, heroDeathFrontAnimation, recoilWalkAnimation, droidJumpAnimation, bikeRideAnimation,
			bikeJumpAnimation, badhogFlameAnimation, jetpackFlameFireAnimation, jetpackFlameHitAnimation, stoneDamageAnimation,
			swampStoneAnimation, volcanoStoneAnimation, pyramidStoneDamageAnimation, fenceDamageAnimation, volcanoFenceAnimation,
			swampFenceAnimation, birdFlyAnimation, spikeDamageAnimation, aerialObstacleAnimation,
			aerialObstacleGreenAnimation, aerialObstacleYellowAnimation,
			shotgunParticleAnimation, laserGunParticleAnimation,powerUpCollectAnimation, venomParticleAnimation,
			heroElectricHitAnimation, attachmentBoxGlowAnimation,
			jetpackWalkAnimation,cyborgHandParticleAnimation;

	/**
	 * Three shared FloatingText objects created when the class is first initialized, so, unlike
	 * the asset fields, they already exist before load and load never replaces them.
	 */
	public static FloatingText floatingTextOne = new FloatingText();
	public static FloatingText floatingTextTwo = new FloatingText();
	public static FloatingText floatingTextThree = new FloatingText();

	/**
	 * Power-up collect effect pictures and their matching text sprites; load never resizes any of
	 * them, so they keep their pixel size.
	 */
	public static AtlasSprite riflePowerUpCollectSprite, riflePowerUpTextSprite, laserGunPowerUpCollectSprite, laserGunTextSprite,
			venomPowerUpCollectSprite, venomTextSprite, badhogPowerUpCollectSprite, badhogTextSprite,
			jetpackPowerUpCollectSprite, jetpackTextSprite, bikePowerUpCollectSprite, bikeTextSprite, droidPowerUpCollectSprite,
			droidTextSprite, cyborgHandTextSprite, cyborgHandPowerUpCollectSprite;
	/**
	 * Air obstacle stones and the tree, all divided by 40 in load.
	 */
	public static AtlasSprite greenStoneSprite, lavaStoneSprite, blueStoneSprite, yellowStoneSprite, treeSprite;

	/**
	 * Bitmap fonts fetched in load; priceStoreFont also gets its color set there.
	 */
	public static BitmapFont digitsFont, priceStoreFont, coinStoreFont, popUpFont;
	
	/**
	 * Applies one volume to the six menu and level tracks; the seven effect tracks keep the volume
	 * 1 that load gave them. libGDX Music takes volumes from 0 to 1. It calls methods on fields
	 * that load assigns, so calling it before load throws NullPointerException.
	 */
	public static void setMusicVolume(float volume)
	{
		menuMusic.setVolume(volume);
		gameplayMusic.setVolume(volume);
		volcanoMusic.setVolume(volume);
		jungleMusic.setVolume(volume);
		swampMusic.setVolume(volume);
		pyramidMusic.setVolume(volume);
	}

	/**
	 * Fetches every asset from manager and builds all sprites and animations from them. Each get
	 * needs the asset under that exact path and type to be fully loaded, or the manager throws.
	 * Each findRegion name, with its index where given, must exist in its atlas, because
	 * findRegion returns null for an unknown name and an AtlasSprite cannot be built from null. A
	 * second call creates fresh sprites and Animations and refills the frame arrays, while get
	 * hands back the same atlas, font, sound and music objects the manager already holds.
	 */
	public static void load(AssetManager manager) {

		// Stored first because each following get reads from this field, so all assets come from
		// the manager just passed in.
		assetManager = manager;

		// Atlas keys carry no file extension, unlike the .fnt and .ogg keys below; get matches the
		// string exactly, so each must equal the name under which that atlas was queued in the
		// manager.
		pyramidBgAtlas = assetManager.get("data/pyramidBg", TextureAtlas.class);
		jungleBgAtlas = assetManager.get("data/jungleBg", TextureAtlas.class);
		
		swampBgAtlas = assetManager.get("data/swampBg", TextureAtlas.class);
		volcanoBgAtlas = assetManager.get("data/volcanoBg", TextureAtlas.class);
		

		// The forest obstacle atlas also supplies the pyramid stone, the spike and fence damage
		// frames and the collide effect, so later sections depend on it being fetched here.
		forestObstacleAtlas = assetManager.get("data/forestObstacle", TextureAtlas.class);
		gunParticlesAtlas = assetManager.get("data/Gunparticles", TextureAtlas.class);
		powerUpsAtlas = assetManager.get("data/PowerUps", TextureAtlas.class);
		heroDeathAtlas = assetManager.get("data/heroDeath", TextureAtlas.class);
		bossAtlas = assetManager.get("data/Boss", TextureAtlas.class);
		jumpButtonAtlas = assetManager.get("data/jumpButton", TextureAtlas.class);
		droidPowerAtlas = assetManager.get("data/droidPower", TextureAtlas.class);
		heroGunhandAtlas = assetManager.get("data/heroGunhand", TextureAtlas.class);
		heroJumpAtlas = assetManager.get("data/heroJump", TextureAtlas.class);
		heroDeathObstacleAtlas = assetManager.get("data/heroDeathWithObstacle", TextureAtlas.class);
		heroWalkBodyAtlas = assetManager.get("data/heroWalkBody", TextureAtlas.class);
		wareWolfWalkAtlas = assetManager.get("data/WareWolfWalk", TextureAtlas.class);
		mummyAtlas = assetManager.get("data/Mummy", TextureAtlas.class);
		magmaarAtlas = assetManager.get("data/Magmaar", TextureAtlas.class);
		bikePowerAtlas = assetManager.get("data/BikePowerTaken", TextureAtlas.class);
		heroHitAtlas = assetManager.get("data/heroHit", TextureAtlas.class);
		heroRecoilShootAtlas = assetManager.get("data/heroRecoilShoot", TextureAtlas.class);
		cyborgHandJumpAtlas = assetManager.get("data/CybrogHandJump", TextureAtlas.class);
		jetpackPowerAtlas = assetManager.get("data/jetPackPower", TextureAtlas.class);
		// bgAtlas holds full-screen backgrounds for several screens: the main menu, settings,
		// store, facebook and help screens, and the swamp, volcano and pyramid hill art all come
		// from it.
		bgAtlas = assetManager.get("data/bg", TextureAtlas.class);
		rainpackAtlas = assetManager.get("data/rainpack", TextureAtlas.class);
		// Built right after rainpackAtlas is assigned; placing it before that line would
		// dereference a null atlas.
		rainSprite = new AtlasSprite(rainpackAtlas.findRegion("rain1"));
		birdAtlas = assetManager.get("data/Bird", TextureAtlas.class);
		airObstacleAtlas = assetManager.get("data/airObstacle", TextureAtlas.class);
		enemyFallAtlas = assetManager.get("data/enemyFall", TextureAtlas.class);
		powerUpCollectAtlas = assetManager.get("data/powerUpCollect", TextureAtlas.class);
		heroElectricHitAtlas = assetManager.get("data/heroElectricHitEffect", TextureAtlas.class);
		swampObstacleAtlas = assetManager.get("data/swampBgObstacle", TextureAtlas.class);
		volcanoObstacleAtlas = assetManager.get("data/volcanoBgObstacle", TextureAtlas.class);
		mainMenuAtlas = assetManager.get("data/mainMenuScreen", TextureAtlas.class);
		settingAtlas = assetManager.get("data/settingScreen", TextureAtlas.class);
		pauseAtlas = assetManager.get("data/pauseScreen", TextureAtlas.class);
		storeAtlas = assetManager.get("data/storeScreen", TextureAtlas.class);
		upfallEnemyAtlas = assetManager.get("data/upfallEnemy", TextureAtlas.class);
		helpAtlas = assetManager.get("data/helpscreen", TextureAtlas.class);
		facebookAtlas = assetManager.get("data/facebook", TextureAtlas.class);
		gameOverAtlas = assetManager.get("data/GameOver", TextureAtlas.class);
		
		// Fonts come through the same manager as the atlases, so the .fnt files and their page
		// images must have finished loading too.
		coinStoreFont = assetManager.get("data/coinstore.fnt", BitmapFont.class);
		popUpFont = assetManager.get("data/popUp.fnt", BitmapFont.class);
		priceStoreFont = assetManager.get("data/pricestore.fnt", BitmapFont.class);
		// The color is set on the shared font object the manager holds, so every later draw with
		// priceStoreFont uses it until some other code changes it.
		priceStoreFont.setColor(0.9764706f, 0.039215688f, 0.0f, 1);
		digitsFont = assetManager.get("data/digits.fnt", BitmapFont.class);
		
		// Game over screen sprites, kept at pixel size; exitButtonSprite, built a little further
		// down, comes from the same atlas.
		gameOverScreenSprite = new AtlasSprite(gameOverAtlas.findRegion("game over screen"));
		chainsSprite = new AtlasSprite(gameOverAtlas.findRegion("chains"));
		menuButtonSprite = new AtlasSprite(gameOverAtlas.findRegion("menuButton"));
		retryButtonSprite = new AtlasSprite(gameOverAtlas.findRegion("retryButton"));
		storeButtonSprite = new AtlasSprite(gameOverAtlas.findRegion("storeButton"));

		// Social screen sprites, kept at pixel size. Each Red variant has its own region, so
		// screens pick the sprite to draw instead of tinting one.
		friendsSprite = new AtlasSprite(facebookAtlas.findRegion("friends"));
		friendsRedSprite = new AtlasSprite(facebookAtlas.findRegion("friendsRed"));
		globalSprite = new AtlasSprite(facebookAtlas.findRegion("global"));
		globalRedSprite = new AtlasSprite(facebookAtlas.findRegion("globalRed"));
		personalSprite = new AtlasSprite(facebookAtlas.findRegion("personal"));
		personalRedSprite = new AtlasSprite(facebookAtlas.findRegion("personalRed"));
		inviteActiveSprite = new AtlasSprite(facebookAtlas.findRegion("inviteActive"));
		facebookLogoSprite = new AtlasSprite(facebookAtlas.findRegion("facebookLogo"));
		// The facebook screen background is taken from bgAtlas, not facebookAtlas, so both atlases
		// must be loaded for this block.
		facebookScreenSprite = new AtlasSprite(bgAtlas.findRegion("facebookScreen"));
		facebookSprite = new AtlasSprite(facebookAtlas.findRegion("facebook"));
		okSprite = new AtlasSprite(facebookAtlas.findRegion("ok"));
		networkPopUpSprite = new AtlasSprite(facebookAtlas.findRegion("networkpopUp"));
		bragInactiveSprite = new AtlasSprite(facebookAtlas.findRegion("bragInactive"));
		facebookMainMenuSprite = new AtlasSprite(facebookAtlas.findRegion("mainMenu"));
		facebookRestartButtonSprite = new AtlasSprite(facebookAtlas.findRegion("restartButton"));
		separatorSprite = new AtlasSprite(facebookAtlas.findRegion("seperator"));
		
		exitButtonSprite = new AtlasSprite(gameOverAtlas.findRegion("exitButton"));

		// Effect sounds; the path must match the queued key exactly, spaces included, as in
		// "badhog fire.ogg".
		bossHitSound = assetManager.get("data/Bosshit.ogg", Sound.class);
		badhogFireSound = assetManager.get("data/badhog fire.ogg", Sound.class);
		characterFallSound = assetManager.get("data/character fall.ogg", Sound.class);
		fireballSound = assetManager.get("data/fireball.ogg", Sound.class);
		hurtSound = assetManager.get("data/hurt sound.ogg", Sound.class);
		laser1Sound = assetManager.get("data/laser 1.ogg", Sound.class);
		rifleSound = assetManager.get("data/rifle.ogg", Sound.class);
		shotgunSound = assetManager.get("data/shotgun.ogg", Sound.class);
		laser2Sound = assetManager.get("data/laser 2.ogg", Sound.class);
		bulletBoxCollectSound = assetManager.get("data/bullet box collect.ogg", Sound.class);
		collectingSound = assetManager.get("data/collecting.ogg", Sound.class);
		healthCollectSound = assetManager.get("data/health collect.ogg", Sound.class);
		// Shield music loops at full volume, so it plays until some other code stops it;
		// setMusicVolume does not touch it.
		shieldMusic = assetManager.get("data/Shield.ogg", Music.class);
		shieldMusic.setLooping(true);
		shieldMusic.setVolume(1f);

		// Cyborg music is set up the same way as the shield track: looping at volume 1 and outside
		// setMusicVolume.
		cyborgMusic = assetManager.get("data/cyborgsound.ogg", Music.class);
		cyborgMusic.setLooping(true);
		cyborgMusic.setVolume(1f);

		characterDieGroundSound = assetManager.get("data/character die ground.ogg", Sound.class);
		// The menu and level tracks only get looping here; their volume is left to setMusicVolume,
		// which covers these six.
		menuMusic = assetManager.get("data/menu.ogg", Music.class);
		menuMusic.setLooping(true);

		gameplayMusic = assetManager.get("data/Gamplay.ogg", Music.class);
		gameplayMusic.setLooping(true);

		volcanoMusic = assetManager.get("data/volcano.ogg", Music.class);
		volcanoMusic.setLooping(true);

		jungleMusic = assetManager.get("data/jungle.ogg", Music.class);
		jungleMusic.setLooping(true);

		swampMusic = assetManager.get("data/swamp.ogg", Music.class);
		swampMusic.setLooping(true);

		pyramidMusic = assetManager.get("data/pyramid.ogg", Music.class);
		pyramidMusic.setLooping(true);

		// Bike, electric obstacle, droid walking and rain tracks are all looped at volume 1, like
		// the shield track.
		bikeMusic = assetManager.get("data/bike.ogg", Music.class);
		bikeMusic.setLooping(true);
		bikeMusic.setVolume(1f);

		electricObstacleMusic = assetManager.get("data/electric_obstalce3.ogg", Music.class);
		electricObstacleMusic.setLooping(true);
		electricObstacleMusic.setVolume(1f);

		droidWalkingMusic = assetManager.get("data/droid walking.ogg", Music.class);
		droidWalkingMusic.setLooping(true);
		droidWalkingMusic.setVolume(1.0f);

		rainMusic = assetManager.get("data/rain.ogg", Music.class);
		rainMusic.setLooping(true);
		rainMusic.setVolume(1f);

		// The per-enemy sound pairs below give each of the four monster types two separate Sound
		// objects.
		weaponCollectSound = assetManager.get("data/weapon collect.ogg", Sound.class);

		magmaar1Sound = assetManager.get("data/magmaar1.ogg", Sound.class);
		magmaar2Sound = assetManager.get("data/magmaar2.ogg", Sound.class);
		mummy1Sound = assetManager.get("data/mummy1.ogg", Sound.class);
		mummy2Sound = assetManager.get("data/mummy2.ogg", Sound.class);
		warewolf1Sound = assetManager.get("data/warewolf1.ogg", Sound.class);
		warewolf2Sound = assetManager.get("data/warewolf2.ogg", Sound.class);
		merman1Sound = assetManager.get("data/merman1.ogg", Sound.class);
		merman2Sound = assetManager.get("data/merman2.ogg", Sound.class);

		// The jetpack track is the last Music set up; it too loops at volume 1 and stays outside
		// setMusicVolume.
		jetpackMusic = assetManager.get("data/jetpack.ogg", Music.class);
		jetpackMusic.setLooping(true);
		jetpackMusic.setVolume(1.0f);

		// HUD sprites from the jump button atlas; only highScoreSprite in this group is divided by
		// 40.
		jumpSprite = new AtlasSprite(jumpButtonAtlas.findRegion("jump"));
		plus100CoinsSprite = new AtlasSprite(jumpButtonAtlas.findRegion("plus100Coins"));
		highScoreSprite = new AtlasSprite(jumpButtonAtlas.findRegion("highScore"));
		// Divides the pixel size by 40; for example, a 120 by 40 pixel region becomes a 3 by 1
		// sprite. The same division recurs for most gameplay sprites below.
		highScoreSprite.setSize(highScoreSprite.getWidth() / 40, highScoreSprite.getHeight() / 40);
		// Of the four upfall walk sprites, only the mummy and merman ones are divided by 40; the
		// magmaar and warewolf ones keep their pixel size. All four use index 0 of their region.
		magmaarWalkSprite = new AtlasSprite(upfallEnemyAtlas.findRegion("magmaarWalk", 0));
		mummyWalkSprite = new AtlasSprite(upfallEnemyAtlas.findRegion("mummyWalk", 0));
		mummyWalkSprite.setSize(mummyWalkSprite.getWidth() / 40, mummyWalkSprite.getHeight() / 40);
		mermanWalkSprite = new AtlasSprite(upfallEnemyAtlas.findRegion("mermanWalk", 0));
		mermanWalkSprite.setSize(mermanWalkSprite.getWidth() / 40, mermanWalkSprite.getHeight() / 40);
		warewolfWalkSprite = new AtlasSprite(upfallEnemyAtlas.findRegion("warewolfWalk", 0));
		lifeSprite = new AtlasSprite(jumpButtonAtlas.findRegion("life"));
		shootSprite = new AtlasSprite(jumpButtonAtlas.findRegion("shoot"));
		distanceBarSprite = new AtlasSprite(jumpButtonAtlas.findRegion("distance tavell bar"));
		bulletHudSprite = new AtlasSprite(jumpButtonAtlas.findRegion("bulletHud"));
		distanceSprite = new AtlasSprite(jumpButtonAtlas.findRegion("distance"));
		pauseSprite = new AtlasSprite(jumpButtonAtlas.findRegion("pause"));
		jetpackHudSprite = new AtlasSprite(jumpButtonAtlas.findRegion("jetpack"));
		bikeHudSprite = new AtlasSprite(jumpButtonAtlas.findRegion("bike"));
		machineLegsHudSprite = new AtlasSprite(jumpButtonAtlas.findRegion("machinelegs"));
		shieldHudSprite = new AtlasSprite(jumpButtonAtlas.findRegion("shield"));
		cyborgHandHudSprite = new AtlasSprite(jumpButtonAtlas.findRegion("cyborghand"));
		barInactiveSprite = new AtlasSprite(jumpButtonAtlas.findRegion("barInactive"));
		barActiveSprite = new AtlasSprite(jumpButtonAtlas.findRegion("barActive"));
		// Main menu background from bgAtlas index 0; the menu buttons come from mainMenuAtlas,
		// each with a Select and a Deselect region.
		mainMenuBgSprite = new AtlasSprite(bgAtlas.findRegion("mainmanuScreen", 0));
		monsterDashTextSprite = new AtlasSprite(mainMenuAtlas.findRegion("monsterdashText", 0));
		playDeselectSprite = new AtlasSprite(mainMenuAtlas.findRegion("playDeselect", 0));
		playSelectSprite = new AtlasSprite(mainMenuAtlas.findRegion("playSelect", 0));
		storeDeselectSprite = new AtlasSprite(mainMenuAtlas.findRegion("storeDeselect", 0));
		storeSelectSprite = new AtlasSprite(mainMenuAtlas.findRegion("storeSelect", 0));
		settingsDeselectSprite = new AtlasSprite(mainMenuAtlas.findRegion("settingsDeselect", 0));
		settingsSelectSprite = new AtlasSprite(mainMenuAtlas.findRegion("settingsSelect", 0));
		helpMainMenuSprite = new AtlasSprite(mainMenuAtlas.findRegion("helpmainMenu"));
		// Settings screen background from bgAtlas; its buttons and toggles come from the settings
		// atlas, with separate On and Off regions for music, sfx and vibration.
		settingsScreenSprite = new AtlasSprite(bgAtlas.findRegion("settingsScreen", 0));
		backDeselectSprite = new AtlasSprite(settingAtlas.findRegion("BackDeselect", 0));
		backSelectSprite = new AtlasSprite(settingAtlas.findRegion("BackSelect", 0));
		musicOffSprite = new AtlasSprite(settingAtlas.findRegion("musicOff", 0));
		musicOnSprite = new AtlasSprite(settingAtlas.findRegion("musicOn", 0));
		sfxOffSprite = new AtlasSprite(settingAtlas.findRegion("sfxOff", 0));
		sfxOnSprite = new AtlasSprite(settingAtlas.findRegion("sfxOn", 0));
		vibrationOffSprite = new AtlasSprite(settingAtlas.findRegion("vibrationOff", 0));
		vibrationOnSprite = new AtlasSprite(settingAtlas.findRegion("vibrationOn", 0));
		volumeBarSprite = new AtlasSprite(settingAtlas.findRegion("volumBar", 0));
		// Index 1 of the same volumBar name gives the fill piece, while index 0 above gives the
		// bar.
		volumeBarFillSprite = new AtlasSprite(settingAtlas.findRegion("volumBar", 1));
		handSprite = new AtlasSprite(settingAtlas.findRegion("Hand"));
		lowOpacityScreenSprite = new AtlasSprite(pauseAtlas.findRegion("low-opacity-screen"));
		// A second AtlasSprite over the same region, so flipping it on the next line mirrors only
		// this copy and leaves lowOpacityScreenSprite as it was.
		lowOpacityScreenFlippedSprite = new AtlasSprite(pauseAtlas.findRegion("low-opacity-screen"));
		lowOpacityScreenFlippedSprite.flip(true, false);
		chainSprite = new AtlasSprite(pauseAtlas.findRegion("Chain"));
		// Pause menu buttons, each taken from index 0 of a Select or Deselect region.
		pauseHelpDeselectSprite = new AtlasSprite(pauseAtlas.findRegion("helpDeselect", 0));
		pauseHelpSelectSprite = new AtlasSprite(pauseAtlas.findRegion("helpSelect", 0));
		pauseMainMenuDeselectSprite = new AtlasSprite(pauseAtlas.findRegion("mainmenuDeselect", 0));
		pauseMainMenuSelectSprite = new AtlasSprite(pauseAtlas.findRegion("mainmenuSelect", 0));
		pauseRateAppDeselectSprite = new AtlasSprite(pauseAtlas.findRegion("rateappDeselect", 0));
		pauseRateAppSelectSprite = new AtlasSprite(pauseAtlas.findRegion("rateappSelect", 0));
		pauseResumeDeselectSprite = new AtlasSprite(pauseAtlas.findRegion("resumeDeselect", 0));
		pauseResumeSelectSprite = new AtlasSprite(pauseAtlas.findRegion("resumeSelect", 0));
		soundBoardSprite = new AtlasSprite(pauseAtlas.findRegion("soundBoard"));
		soundOnSprite = new AtlasSprite(pauseAtlas.findRegion("soundOn"));
		soundOffSprite = new AtlasSprite(pauseAtlas.findRegion("soundOff"));
		// Store background from bgAtlas; the store buttons below come from storeAtlas and all keep
		// their pixel size.
		storeScreenSprite = new AtlasSprite(bgAtlas.findRegion("storeScreen", 0));
		storeBackDeselectSprite = new AtlasSprite(storeAtlas.findRegion("backDeselect", 0));
		storeBackSelectSprite = new AtlasSprite(storeAtlas.findRegion("backSelect", 0));
		storeBadhogSprite = new AtlasSprite(storeAtlas.findRegion("badhog", 0));
		storeBadhogDeselectSprite = new AtlasSprite(storeAtlas.findRegion("badhogDeselect", 0));
		storeBadhogSelectSprite = new AtlasSprite(storeAtlas.findRegion("badhogSelect", 0));
		storeBikeSprite = new AtlasSprite(storeAtlas.findRegion("Bike", 0));
		storeBikeDeselectSprite = new AtlasSprite(storeAtlas.findRegion("bikeDeselect", 0));
		storeBikeSelectSprite = new AtlasSprite(storeAtlas.findRegion("bikeSelect", 0));
		storeBunButtonChainSprite = new AtlasSprite(storeAtlas.findRegion("bunbuttonChain", 0));
		storeCyborgHandSprite = new AtlasSprite(storeAtlas.findRegion("cyborghand", 0));
		storeCyborgHandDeselectSprite = new AtlasSprite(storeAtlas.findRegion("cyborghandDeselect", 0));
		storeCyborgHandSelectSprite = new AtlasSprite(storeAtlas.findRegion("cyborghandSelect", 0));
		storeDroidSprite = new AtlasSprite(storeAtlas.findRegion("droid", 0));
		storeMetalLegsDeselectSprite = new AtlasSprite(storeAtlas.findRegion("metallegsDeselect", 0));
		storeMetalLegsSelectSprite = new AtlasSprite(storeAtlas.findRegion("metallegsSelect", 0));
		// Three gunSelect regions at indices 0, 1 and 2 fill the three numbered fields; the
		// powerupSelect trio below follows the same pattern.
		storeGunSelectSprite = new AtlasSprite(storeAtlas.findRegion("gunSelect", 0));
		storeGunSelectSprite1 = new AtlasSprite(storeAtlas.findRegion("gunSelect", 1));
		storeGunSelectSprite2 = new AtlasSprite(storeAtlas.findRegion("gunSelect", 2));
		storeJetpackSprite = new AtlasSprite(storeAtlas.findRegion("jetpack", 0));
		storeJetpackDeselectSprite = new AtlasSprite(storeAtlas.findRegion("jetpackDeselect", 0));
		storeJetpackSelectSprite = new AtlasSprite(storeAtlas.findRegion("jetpackSelect", 0));
		storeLaserGunSprite = new AtlasSprite(storeAtlas.findRegion("lesergun", 0));
		storeLaserGunDeselectSprite = new AtlasSprite(storeAtlas.findRegion("lesergunDeselct", 0));
		storeLaserGunSelectSprite = new AtlasSprite(storeAtlas.findRegion("lesergunSelect", 0));
		storePowerButtonChainSprite = new AtlasSprite(storeAtlas.findRegion("powerbuttonChain", 0));
		storePowerUpSelectSprite = new AtlasSprite(storeAtlas.findRegion("powerupSelect", 0));
		storePowerUpSelectSprite1 = new AtlasSprite(storeAtlas.findRegion("powerupSelect", 1));
		storePowerUpSelectSprite2 = new AtlasSprite(storeAtlas.findRegion("powerupSelect", 2));
		storeRifleSprite = new AtlasSprite(storeAtlas.findRegion("rifle", 0));
		storeRifleDeselectSprite = new AtlasSprite(storeAtlas.findRegion("rifleDeselect", 0));
		storeRifleSelectSprite = new AtlasSprite(storeAtlas.findRegion("rifleSelect", 0));
		storeVenomSprite = new AtlasSprite(storeAtlas.findRegion("venom", 0));
		storeVenomDeselectSprite = new AtlasSprite(storeAtlas.findRegion("venomDeselect", 0));
		storeVenomSelectSprite = new AtlasSprite(storeAtlas.findRegion("venomselect", 0));
		// Store pop-up and price sprites use region names without an index, so findRegion returns
		// the first region with that name.
		storeAvailabilitySprite = new AtlasSprite(storeAtlas.findRegion("storeAvailability"));
		getFreeCoinsSprite = new AtlasSprite(storeAtlas.findRegion("getfreeCoins"));
		tapJoySprite = new AtlasSprite(storeAtlas.findRegion("tapJoy"));
		tapJoyYesSprite = new AtlasSprite(storeAtlas.findRegion("tapjoyYes"));
		tapJoyNoSprite = new AtlasSprite(storeAtlas.findRegion("tapjoyNo"));
		buyPowerUpSprite = new AtlasSprite(storeAtlas.findRegion("buypowerUp"));
		buyWeaponsSprite = new AtlasSprite(storeAtlas.findRegion("buyWeapons"));
		coinBalanceSprite = new AtlasSprite(storeAtlas.findRegion("coinBalance"));
		equipWeaponsActiveSprite = new AtlasSprite(storeAtlas.findRegion("equipweaponsActive"));
		equippedWeaponsSprite = new AtlasSprite(storeAtlas.findRegion("equippedWeapons"));
		pricePowerUpSprite = new AtlasSprite(storeAtlas.findRegion("pricepowerUp"));
		priceWeaponSprite = new AtlasSprite(storeAtlas.findRegion("priceWeapon"));
		upgradePowerUpActiveSprite = new AtlasSprite(storeAtlas.findRegion("upgradepowerupActive"));
		upgradePowerUpInactiveSprite = new AtlasSprite(storeAtlas.findRegion("upgradepowerupInactive"));
		upgradeWeaponsActiveSprite = new AtlasSprite(storeAtlas.findRegion("upgradeweaponsActive"));
		upgradeWeaponsInactiveSprite = new AtlasSprite(storeAtlas.findRegion("upgradeweaponsInactive"));
		// The store overlay is a third, separate wrap of the pause atlas low opacity region, so
		// the store can size or place it without affecting the pause screen.
		storeLowOpacityScreenSprite = new AtlasSprite(pauseAtlas.findRegion("low-opacity-screen"));
		popupScreenSprite = new AtlasSprite(storeAtlas.findRegion("popupScreen"));

		// Pyramid foreground and hill stay at pixel size, while the pyramid platform pieces below
		// are divided by 40.
		pyramidForegroundSprite = new AtlasSprite(pyramidBgAtlas.findRegion("pyramidbgForegroundeffect"));
		pyramidFrontHillSprite =new AtlasSprite(bgAtlas.findRegion("pyramidbgfronthill"));
		pyramidPlatformMid1Sprite = new AtlasSprite(pyramidBgAtlas.findRegion("pyramidbgplatformmid1"));
		// For example, a 400 by 80 pixel platform region becomes a 10 by 2 sprite after dividing
		// both sides by 40.
		pyramidPlatformMid1Sprite.setSize(pyramidPlatformMid1Sprite.getWidth() / 40,
				pyramidPlatformMid1Sprite.getHeight() / 40);

		pyramidPlatformMid2Sprite = new AtlasSprite(pyramidBgAtlas.findRegion("pyramidbgplatformmid2"));
		pyramidPlatformMid2Sprite.setSize(pyramidPlatformMid2Sprite.getWidth() / 40,
				pyramidPlatformMid2Sprite.getHeight() / 40);

		pyramidPlatformSideSprite = new AtlasSprite(pyramidBgAtlas.findRegion("pyramidbgplatformside"));
		pyramidPlatformSideSprite.setSize(pyramidPlatformSideSprite.getWidth() / 40,
				pyramidPlatformSideSprite.getHeight() / 40);

		// Same region as pyramidPlatformSideSprite, wrapped again so it can be mirrored on its
		// own; it is sized first and then flipped horizontally.
		pyramidPlatformSideFlippedSprite = new AtlasSprite(pyramidBgAtlas.findRegion("pyramidbgplatformside"));
		pyramidPlatformSideFlippedSprite.setSize(pyramidPlatformSideFlippedSprite.getWidth() / 40,
				pyramidPlatformSideFlippedSprite.getHeight() / 40);
		pyramidPlatformSideFlippedSprite.flip(true, false);

		// Swamp background from bgAtlas at pixel size; the swamp platforms below come from
		// swampBgAtlas and are divided by 40.
		swampBgSprite = new AtlasSprite(bgAtlas.findRegion("swampbg1"));
		swampPlatformMidSprite = new AtlasSprite(swampBgAtlas.findRegion("swampbgplatformmid"));
		swampPlatformMidSprite.setSize(swampPlatformMidSprite.getWidth() / 40, swampPlatformMidSprite.getHeight() / 40);
		
	    // Separate wrap of the swamp mid platform, divided by 40 and mirrored, so both facings
	    // exist as ready sprites.
	    swampPlatformMidFlippedSprite=new AtlasSprite(swampBgAtlas.findRegion("swampbgplatformmid"));
	    swampPlatformMidFlippedSprite.setSize(swampPlatformMidFlippedSprite.getWidth()/40, swampPlatformMidFlippedSprite.getHeight()/40);
		swampPlatformMidFlippedSprite.flip(true, false);
		
		// The swamp side platform is wrapped twice: the flipped copy is built first here and the
		// plain one follows, each divided by 40.
		swampPlatformSideFlippedSprite=new AtlasSprite(swampBgAtlas.findRegion("swampbgplatformside"));
		swampPlatformSideFlippedSprite.setSize(swampPlatformSideFlippedSprite.getWidth()/40, swampPlatformSideFlippedSprite.getHeight()/40);	
		swampPlatformSideFlippedSprite.flip(true, false);
		swampPlatformSideSprite= new AtlasSprite(swampBgAtlas.findRegion("swampbgplatformside"));
		swampPlatformSideSprite.setSize(swampPlatformSideSprite.getWidth()/40, swampPlatformSideSprite.getHeight()/40);	
		
		// Volcano background from bgAtlas; the volcano piece is wrapped twice below, once
		// mirrored, and neither copy is resized.
		volcanoBgSprite = new AtlasSprite(bgAtlas.findRegion("volcanobg"));
		volcanoSprite = new AtlasSprite(volcanoBgAtlas.findRegion("volcano"));
		volcanoFlippedSprite = new AtlasSprite(volcanoBgAtlas.findRegion("volcano"));
		volcanoFlippedSprite.flip(true, false);
		// Volcano platforms are divided by 40; the side piece is wrapped twice so one copy can be
		// flipped.
		volcanoPlatformMidSprite = new AtlasSprite(volcanoBgAtlas.findRegion("volcanobgplatformmid"));
		volcanoPlatformMidSprite.setSize(volcanoPlatformMidSprite.getWidth() / 40,
				volcanoPlatformMidSprite.getHeight() / 40);
		volcanoPlatformSideSprite = new AtlasSprite(volcanoBgAtlas.findRegion("volcanobgplatformside"));
		volcanoPlatformSideSprite.setSize(volcanoPlatformSideSprite.getWidth() / 40,
				volcanoPlatformSideSprite.getHeight() / 40);

		volcanoPlatformSideFlippedSprite = new AtlasSprite(volcanoBgAtlas.findRegion("volcanobgplatformside"));
		volcanoPlatformSideFlippedSprite.setSize(volcanoPlatformSideFlippedSprite.getWidth() / 40,
				volcanoPlatformSideFlippedSprite.getHeight() / 40);
		volcanoPlatformSideFlippedSprite.flip(true, false);

		
			
		// Jungle background, general background and jungle foreground stay at pixel size;
		// jungleBgSprite is later copied into backdropSprite.
		jungleBgSprite = new AtlasSprite(jungleBgAtlas.findRegion("junglebgbackground"));
		bgSprite= new AtlasSprite(bgAtlas.findRegion("background"));
		jungleForegroundSprite = new AtlasSprite(jungleBgAtlas.findRegion("foreground"));
		// Jungle platforms follow the pyramid pattern: two mid variants, a side piece and a
		// mirrored side copy, all divided by 40.
		junglePlatformMid1Sprite = new AtlasSprite(jungleBgAtlas.findRegion("junglebgplatformmid1"));
		junglePlatformMid1Sprite.setSize(junglePlatformMid1Sprite.getWidth() / 40, junglePlatformMid1Sprite.getHeight() / 40);

		junglePlatformMid2Sprite = new AtlasSprite(jungleBgAtlas.findRegion("junglebgplatformmid2"));
		junglePlatformMid2Sprite.setSize(junglePlatformMid2Sprite.getWidth() / 40, junglePlatformMid2Sprite.getHeight() / 40);

		junglePlatformSideSprite = new AtlasSprite(jungleBgAtlas.findRegion("junglebgplatformside"));
		junglePlatformSideSprite.setSize(junglePlatformSideSprite.getWidth() / 40, junglePlatformSideSprite.getHeight() / 40);

		junglePlatformSideFlippedSprite = new AtlasSprite(jungleBgAtlas.findRegion("junglebgplatformside"));
		junglePlatformSideFlippedSprite.setSize(junglePlatformSideFlippedSprite.getWidth() / 40,
				junglePlatformSideFlippedSprite.getHeight() / 40);
		junglePlatformSideFlippedSprite.flip(true, false);
		
		// Surprise box and its arrow come from the power-up collect atlas and are divided by 40.
		surpriseBoxSprite = new AtlasSprite(powerUpCollectAtlas.findRegion("surprisebox"));
		surpriseBoxSprite.setSize(surpriseBoxSprite.getWidth() / 40, surpriseBoxSprite.getHeight() / 40);

		surpriseBoxArrowSprite = new AtlasSprite(powerUpCollectAtlas.findRegion("surpriseboxarrow"));
		surpriseBoxArrowSprite.setSize(surpriseBoxArrowSprite.getWidth() / 40, surpriseBoxArrowSprite.getHeight() / 40);
		// Static obstacle sprites for each level, all divided by 40; pyramidStoneSprite is taken
		// from the forest obstacle atlas.
		forestStoneSprite = new AtlasSprite(forestObstacleAtlas.findRegion("foreststone"));
		forestStoneSprite.setSize(forestStoneSprite.getWidth() / 40, forestStoneSprite.getHeight() / 40);
		forestFenceSprite = new AtlasSprite(forestObstacleAtlas.findRegion("forestbgfense"));
		forestFenceSprite.setSize(forestFenceSprite.getWidth() / 40, forestFenceSprite.getHeight() / 40);

		pyramidStoneSprite = new AtlasSprite(forestObstacleAtlas.findRegion("pyramidstone"));
		pyramidStoneSprite.setSize(pyramidStoneSprite.getWidth() / 40, pyramidStoneSprite.getHeight() / 40);
		
		// Index 0 of volcanoStone is the still sprite; the volcano stone frames built later start
		// at index 1.
		volcanoStoneSprite = new AtlasSprite(volcanoObstacleAtlas.findRegion("volcanoStone", 0));
		volcanoStoneSprite.setSize(volcanoStoneSprite.getWidth() / 40, volcanoStoneSprite.getHeight() / 40);
		
		volcanoFenceSprite = new AtlasSprite(volcanoObstacleAtlas.findRegion("volcanobgFence", 0));
		volcanoFenceSprite.setSize(volcanoFenceSprite.getWidth() / 40, volcanoFenceSprite.getHeight() / 40);
		
		volcanoPitSprite = new AtlasSprite(volcanoObstacleAtlas.findRegion("volcanoPit", 0));
		volcanoPitSprite.setSize(volcanoPitSprite.getWidth() / 40, volcanoPitSprite.getHeight() / 40);
		
		// Swamp obstacles mirror the volcano ones: index 0 for the still sprite, later indices for
		// the break frames.
		swampStoneSprite = new AtlasSprite(swampObstacleAtlas.findRegion("swampStone", 0));
		swampStoneSprite.setSize(swampStoneSprite.getWidth() / 40, swampStoneSprite.getHeight() / 40);

		swampFenceSprite = new AtlasSprite(swampObstacleAtlas.findRegion("swampbgFense", 0));
		swampFenceSprite.setSize(swampFenceSprite.getWidth() / 40, swampFenceSprite.getHeight() / 40);
		
		swampPitSprite = new AtlasSprite(swampObstacleAtlas.findRegion("swampPit", 0));
		swampPitSprite.setSize(swampPitSprite.getWidth() / 40, swampPitSprite.getHeight() / 40);

		pyramidFenceSprite = new AtlasSprite(pyramidBgAtlas.findRegion("pyramidbgfense"));
		pyramidFenceSprite.setSize(pyramidFenceSprite.getWidth() / 40, pyramidFenceSprite.getHeight() / 40);

		forestPitSprite = new AtlasSprite(forestObstacleAtlas.findRegion("forestpit"));
		forestPitSprite.setSize(forestPitSprite.getWidth() / 40, forestPitSprite.getHeight() / 40);

		forestBallSprite = new AtlasSprite(forestObstacleAtlas.findRegion("forestball"));
		// Sized from getRegionWidth and getRegionHeight, the packed region size, where most lines
		// use getWidth and getHeight; for a region whose blank border was trimmed when packed,
		// getWidth reports the original, larger size.
		forestBallSprite.setSize(forestBallSprite.getRegionWidth() / 40, forestBallSprite.getRegionHeight() / 40);

		// The venom weapon sprite comes from the hero walk body atlas, not from the gun hand atlas
		// the other weapons below use.
		venomSprite = new AtlasSprite(heroWalkBodyAtlas.findRegion("venom"));
		venomSprite.setSize(venomSprite.getWidth() / 40, venomSprite.getHeight() / 40);

		// The four weapon sprites held by the hero, each divided by 40.
		badhogSprite = new AtlasSprite(heroGunhandAtlas.findRegion("badhog"));
		badhogSprite.setSize(badhogSprite.getWidth() / 40, badhogSprite.getHeight() / 40);

		laserSprite = new AtlasSprite(heroGunhandAtlas.findRegion("laser"));
		laserSprite.setSize(laserSprite.getWidth() / 40, laserSprite.getHeight() / 40);

		rifleSprite = new AtlasSprite(heroGunhandAtlas.findRegion("rifle"));
		rifleSprite.setSize(rifleSprite.getWidth() / 40, rifleSprite.getHeight() / 40);

		shotgunSprite = new AtlasSprite(heroGunhandAtlas.findRegion("shotgun"));
		shotgunSprite.setSize(shotgunSprite.getWidth() / 40, shotgunSprite.getHeight() / 40);

		// The blood effect keeps its pixel size, unlike the boss blood frames built later.
		bloodEffectSprite = new AtlasSprite(heroDeathAtlas.findRegion("bloodeffect"));

		// Bullet and rifle effect sprites from the gun particle atlas, divided by 40.
		badhogBulletSprite = new AtlasSprite(gunParticlesAtlas.findRegion("badhogBullet"));
		badhogBulletSprite.setSize(badhogBulletSprite.getWidth() / 40, badhogBulletSprite.getHeight() / 40);

		rifleEffectSprite = new AtlasSprite(gunParticlesAtlas.findRegion("rifle-effect"));
		rifleEffectSprite.setSize(rifleEffectSprite.getWidth() / 40, rifleEffectSprite.getHeight() / 40);

		// Tutorial prompts and the infinity sign keep their pixel size.
		infinitySignSprite = new AtlasSprite(jumpButtonAtlas.findRegion("infinitysignWhite"));

		tapToJumpSprite = new AtlasSprite(jumpButtonAtlas.findRegion("taptoJump"));
		tapToShootSprite = new AtlasSprite(jumpButtonAtlas.findRegion("taptoShoot"));
		tutorialSprite = new AtlasSprite(jumpButtonAtlas.findRegion("tutorial"));

		// Sized from the packed region size, like forestBallSprite.
		eyeBlockSprite = new AtlasSprite(wareWolfWalkAtlas.findRegion("Eye-Block"));
		eyeBlockSprite.setSize(eyeBlockSprite.getRegionWidth() / 40, eyeBlockSprite.getRegionHeight() / 40);

		// Five hero hit sprites from names with the number inside the region name, not from an
		// index argument.
		heroHit1Sprite = new AtlasSprite(heroHitAtlas.findRegion("heroHit1"));
		heroHit1Sprite.setSize(heroHit1Sprite.getWidth() / 40, heroHit1Sprite.getHeight() / 40);

		heroHit2Sprite = new AtlasSprite(heroHitAtlas.findRegion("heroHit2"));
		heroHit2Sprite.setSize(heroHit2Sprite.getWidth() / 40, heroHit2Sprite.getHeight() / 40);

		heroHit3Sprite = new AtlasSprite(heroHitAtlas.findRegion("heroHit3"));
		heroHit3Sprite.setSize(heroHit3Sprite.getWidth() / 40, heroHit3Sprite.getHeight() / 40);

		heroHit4Sprite = new AtlasSprite(heroHitAtlas.findRegion("heroHit4"));
		heroHit4Sprite.setSize(heroHit4Sprite.getWidth() / 40, heroHit4Sprite.getHeight() / 40);

		heroHit5Sprite = new AtlasSprite(heroHitAtlas.findRegion("heroHit5"));
		heroHit5Sprite.setSize(heroHit5Sprite.getWidth() / 40, heroHit5Sprite.getHeight() / 40);

		// Each recoil body uses index 1 of its region name; index 0 is not used here.
		recoilBadhogSprite = new AtlasSprite(heroRecoilShootAtlas.findRegion("recoilbodywithBadhog", 1));
		recoilBadhogSprite.setSize(recoilBadhogSprite.getWidth() / 40, recoilBadhogSprite.getHeight() / 40);

		recoilLaserSprite = new AtlasSprite(heroRecoilShootAtlas.findRegion("recoilbodywithLezergun", 1));
		recoilLaserSprite.setSize(recoilLaserSprite.getWidth() / 40, recoilLaserSprite.getHeight() / 40);

		recoilRifleSprite = new AtlasSprite(heroRecoilShootAtlas.findRegion("recoilbodywithRifle", 1));
		recoilRifleSprite.setSize(recoilRifleSprite.getWidth() / 40, recoilRifleSprite.getHeight() / 40);

		recoilShotgunSprite = new AtlasSprite(heroRecoilShootAtlas.findRegion("recoilbodywithShotgun", 1));
		recoilShotgunSprite.setSize(recoilShotgunSprite.getWidth() / 40, recoilShotgunSprite.getHeight() / 40);

		recoilVenomSprite = new AtlasSprite(heroRecoilShootAtlas.findRegion("recoilbodywithVenom", 1));
		recoilVenomSprite.setSize(recoilVenomSprite.getWidth() / 40, recoilVenomSprite.getHeight() / 40);

		// Power-up pickups. Only some are divided by 40: badhogPowerUpSprite,
		// laserGunPowerUpSprite and venomPowerUpSprite keep pixel size.
		firstAidBoxSprite = new AtlasSprite(powerUpsAtlas.findRegion("1staidbox"));
		firstAidBoxSprite.setSize(firstAidBoxSprite.getWidth() / 40, firstAidBoxSprite.getHeight() / 40);

		badhogPowerUpSprite = new AtlasSprite(powerUpsAtlas.findRegion("badhog"));

		bikePowerUpSprite = new AtlasSprite(powerUpsAtlas.findRegion("bike"));
		bikePowerUpSprite.setSize(bikePowerUpSprite.getWidth() / 40, bikePowerUpSprite.getHeight() / 40);

		bulletBoxSprite = new AtlasSprite(powerUpsAtlas.findRegion("bulletbox"));
		bulletBoxSprite.setSize(bulletBoxSprite.getWidth() / 40, bulletBoxSprite.getHeight() / 40);

		// A second wrap of the bullet box region, left at pixel size for icon use while
		// bulletBoxSprite is divided by 40.
		bulletBoxIconSprite = new AtlasSprite(powerUpsAtlas.findRegion("bulletbox"));

		jetpackPowerUpSprite = new AtlasSprite(powerUpsAtlas.findRegion("jetpack"));
		jetpackPowerUpSprite.setSize(jetpackPowerUpSprite.getWidth() / 40, jetpackPowerUpSprite.getHeight() / 40);

		laserGunPowerUpSprite = new AtlasSprite(powerUpsAtlas.findRegion("lesergun"));

		machineLegsPowerUpSprite = new AtlasSprite(powerUpsAtlas.findRegion("machinelegs"));
		machineLegsPowerUpSprite.setSize(machineLegsPowerUpSprite.getWidth() / 40,
				machineLegsPowerUpSprite.getHeight() / 40);

		// Another wrap of the badhog region, kept at pixel size like badhogPowerUpSprite but as a
		// separate object.
		badhogIconSprite = new AtlasSprite(powerUpsAtlas.findRegion("badhog"));
		
		// Jetpack body, flame and three particle sprites, each divided by 40.
		heroJetpackSprite = new AtlasSprite(jetpackPowerAtlas.findRegion("herowithjetpack"));
		heroJetpackSprite.setSize(heroJetpackSprite.getWidth() / 40, heroJetpackSprite.getHeight() / 40);
		jetpackFlameSprite = new AtlasSprite(jetpackPowerAtlas.findRegion("jetpackflame1"));
		jetpackFlameSprite.setSize(jetpackFlameSprite.getWidth() / 40, jetpackFlameSprite.getHeight() / 40);
		jetpackParticleMidSprite = new AtlasSprite(jetpackPowerAtlas.findRegion("jetpackParticleMid"));
		jetpackParticleMidSprite.setSize(jetpackParticleMidSprite.getWidth() / 40,
				jetpackParticleMidSprite.getHeight() / 40);
		jetpackParticleSideSprite = new AtlasSprite(jetpackPowerAtlas.findRegion("jetpackParticleSide"));
		jetpackParticleSideSprite.setSize(jetpackParticleSideSprite.getWidth() / 40,
				jetpackParticleSideSprite.getHeight() / 40);
		jetpackParticleRightSprite = new AtlasSprite(jetpackPowerAtlas.findRegion("jetpackParticleRight"));
		jetpackParticleRightSprite.setSize(jetpackParticleRightSprite.getWidth() / 40,
				jetpackParticleRightSprite.getHeight() / 40);

		// Shield icon sized from the packed region size, unlike most of its neighbors.
		shieldIconSprite = new AtlasSprite(powerUpsAtlas.findRegion("shieldicon"));
		shieldIconSprite.setSize(shieldIconSprite.getRegionWidth() / 40, shieldIconSprite.getRegionHeight() / 40);

		shotgunPowerUpSprite = new AtlasSprite(powerUpsAtlas.findRegion("shotgun"));
		shotgunPowerUpSprite.setSize(shotgunPowerUpSprite.getWidth() / 40, shotgunPowerUpSprite.getHeight() / 40);

		// The snowmobile sprite also uses the packed region size for its division by 40.
		snowmobileSprite = new AtlasSprite(powerUpsAtlas.findRegion("snowmobile"));
		snowmobileSprite.setSize(snowmobileSprite.getRegionWidth() / 40, snowmobileSprite.getRegionHeight() / 40);

		cyborgHandPowerUpSprite = new AtlasSprite(powerUpsAtlas.findRegion("cyborghand"));
		cyborgHandPowerUpSprite.setSize(cyborgHandPowerUpSprite.getWidth() / 40,
				cyborgHandPowerUpSprite.getHeight() / 40);

		venomPowerUpSprite = new AtlasSprite(powerUpsAtlas.findRegion("venom"));

		// Bike wheel sprites, each from index 0 of its region and divided by 40.
		bikeBackWheelSprite = new AtlasSprite(bikePowerAtlas.findRegion("backWheel", 0));
		bikeBackWheelSprite.setSize(bikeBackWheelSprite.getWidth() / 40, bikeBackWheelSprite.getHeight() / 40);

		bikeFrontWheelSprite = new AtlasSprite(bikePowerAtlas.findRegion("frontWheel", 0));
		bikeFrontWheelSprite.setSize(bikeFrontWheelSprite.getWidth() / 40, bikeFrontWheelSprite.getHeight() / 40);

		bikeBackJumpWheelSprite = new AtlasSprite(bikePowerAtlas.findRegion("backjumpWheel", 0));
		bikeBackJumpWheelSprite.setSize(bikeBackJumpWheelSprite.getWidth() / 40,
				bikeBackJumpWheelSprite.getHeight() / 40);

		bikeFrontJumpWheelSprite = new AtlasSprite(bikePowerAtlas.findRegion("frontJumpWheel", 0));
		bikeFrontJumpWheelSprite.setSize(bikeFrontJumpWheelSprite.getWidth() / 40,
				bikeFrontJumpWheelSprite.getHeight() / 40);

		// Still boss sprite and fire particle, divided by 40; the boss frame loops further down
		// use names with the number built in.
		bossStillSprite = new AtlasSprite(bossAtlas.findRegion("bossstill"));
		bossStillSprite.setSize(bossStillSprite.getWidth() / 40, bossStillSprite.getHeight() / 40);

		bossFireParticleSprite = new AtlasSprite(bossAtlas.findRegion("bossfireParticle"));
		bossFireParticleSprite.setSize(bossFireParticleSprite.getWidth() / 40, bossFireParticleSprite.getHeight() / 40);

		// Falling enemy sprites, each from index 0 of the enemyFall region for that type and
		// divided by 40.
		fallMagmaarWalkSprite = new AtlasSprite(enemyFallAtlas.findRegion("magmaarWalk", 0));
		fallMagmaarWalkSprite.setSize(fallMagmaarWalkSprite.getWidth() / 40, fallMagmaarWalkSprite.getHeight() / 40);

		fallMummyWalkSprite = new AtlasSprite(enemyFallAtlas.findRegion("mummyWalk", 0));
		fallMummyWalkSprite.setSize(fallMummyWalkSprite.getWidth() / 40, fallMummyWalkSprite.getHeight() / 40);

		fallWarewolfWalkSprite = new AtlasSprite(enemyFallAtlas.findRegion("warewolfWalk", 0));
		fallWarewolfWalkSprite.setSize(fallWarewolfWalkSprite.getWidth() / 40, fallWarewolfWalkSprite.getHeight() / 40);

		fallMermanWalkSprite = new AtlasSprite(enemyFallAtlas.findRegion("mermanWalk", 0));
		fallMermanWalkSprite.setSize(fallMermanWalkSprite.getWidth() / 40, fallMermanWalkSprite.getHeight() / 40);

		// Each flipped falling sprite wraps the same region again, so flipping it leaves its
		// unflipped partner untouched.
		fallMagmaarWalkFlippedSprite = new AtlasSprite(enemyFallAtlas.findRegion("magmaarWalk", 0));
		fallMagmaarWalkFlippedSprite.flip(true,false);
		fallMagmaarWalkFlippedSprite.setSize(fallMagmaarWalkFlippedSprite.getWidth() / 40, fallMagmaarWalkFlippedSprite.getHeight() / 40);

		fallMummyWalkFlippedSprite = new AtlasSprite(enemyFallAtlas.findRegion("mummyWalk", 0));
		fallMummyWalkFlippedSprite.flip(true,false);
		fallMummyWalkFlippedSprite.setSize(fallMummyWalkFlippedSprite.getWidth() / 40, fallMummyWalkFlippedSprite.getHeight() / 40);

		fallWarewolfWalkFlippedSprite = new AtlasSprite(enemyFallAtlas.findRegion("warewolfWalk", 0));
		fallWarewolfWalkFlippedSprite.setSize(fallWarewolfWalkFlippedSprite.getWidth() / 40, fallWarewolfWalkFlippedSprite.getHeight() / 40);
		fallWarewolfWalkFlippedSprite.flip(true,false);
         
		fallMermanWalkFlippedSprite = new AtlasSprite(enemyFallAtlas.findRegion("mermanWalk", 0));
		fallMermanWalkFlippedSprite.flip(true,false);
		fallMermanWalkFlippedSprite.setSize(fallMermanWalkFlippedSprite.getWidth() / 40, fallMermanWalkFlippedSprite.getHeight() / 40);
		
		// Collect effect and text sprites, all at pixel size; each text region pairs with one
		// effect region.
		riflePowerUpCollectSprite = new AtlasSprite(powerUpCollectAtlas.findRegion("rifleforpowerupcollecteffect"));

		riflePowerUpTextSprite = new AtlasSprite(powerUpCollectAtlas.findRegion("rifletext"));

		laserGunPowerUpCollectSprite = new AtlasSprite(powerUpCollectAtlas.findRegion("lasergunforpowerupcollecteffect"));

		laserGunTextSprite = new AtlasSprite(powerUpCollectAtlas.findRegion("laserguntext"));

		venomPowerUpCollectSprite = new AtlasSprite(powerUpCollectAtlas.findRegion("venomforpowerupcollecteffect"));

		venomTextSprite = new AtlasSprite(powerUpCollectAtlas.findRegion("venomtext"));
		badhogPowerUpCollectSprite = new AtlasSprite(powerUpCollectAtlas.findRegion("badhogforpowerupcollecteffect"));
		badhogTextSprite = new AtlasSprite(powerUpCollectAtlas.findRegion("badhogtext"));
		jetpackPowerUpCollectSprite = new AtlasSprite(powerUpCollectAtlas.findRegion("jetpackforpowerupcollecteffect"));
		jetpackTextSprite = new AtlasSprite(powerUpCollectAtlas.findRegion("jetpacktext"));
		bikePowerUpCollectSprite = new AtlasSprite(powerUpCollectAtlas.findRegion("bikeforpowerupcollecteffect"));
		bikeTextSprite = new AtlasSprite(powerUpCollectAtlas.findRegion("biketext"));
		droidPowerUpCollectSprite = new AtlasSprite(powerUpCollectAtlas.findRegion("droidforpowerupcollecteffect"));
		droidTextSprite = new AtlasSprite(powerUpCollectAtlas.findRegion("droid-text"));
		cyborgHandPowerUpCollectSprite = new AtlasSprite(powerUpCollectAtlas.findRegion("cyborghandforpowerupcollecteffect"));
		cyborgHandTextSprite = new AtlasSprite(powerUpCollectAtlas.findRegion("cyborghandtext"));

		// Air obstacle stones and the tree, each divided by 40.
		greenStoneSprite = new AtlasSprite(airObstacleAtlas.findRegion("greenStone"));
		greenStoneSprite.setSize(greenStoneSprite.getWidth() / 40, greenStoneSprite.getHeight() / 40);

		lavaStoneSprite = new AtlasSprite(airObstacleAtlas.findRegion("lavaStone"));
		lavaStoneSprite.setSize(lavaStoneSprite.getWidth() / 40, lavaStoneSprite.getHeight() / 40);

		blueStoneSprite = new AtlasSprite(airObstacleAtlas.findRegion("blueStone"));
		blueStoneSprite.setSize(blueStoneSprite.getWidth() / 40, blueStoneSprite.getHeight() / 40);

		yellowStoneSprite = new AtlasSprite(airObstacleAtlas.findRegion("yellowStone"));
		yellowStoneSprite.setSize(yellowStoneSprite.getWidth() / 40, yellowStoneSprite.getHeight() / 40);

		treeSprite = new AtlasSprite(airObstacleAtlas.findRegion("tree"));
		treeSprite.setSize(treeSprite.getWidth() / 40, treeSprite.getHeight() / 40);

		// Fills both slots from indices 1 and 2 of powerupcollecteffect; i + 1 is used because
		// this region set is numbered from 1. These frames are not resized.
		for (int i = 0; i < 2; i++) {

			powerUpCollectFrames[i] = new AtlasSprite(powerUpCollectAtlas.findRegion("powerupcollecteffect", i + 1));
		}

		powerUpCollectAnimation = new Animation(0.1f, powerUpCollectFrames);
		
		// The two slots come from different regions: slot 0 is the electric hit effect and slot 1
		// is index 0 of heroWalk from the same electric hit atlas, both divided by 40.
		for (int i = 0; i < 2; i++) {

			if(i==0){
				heroElectricHitFrames[0] = new AtlasSprite(heroElectricHitAtlas.findRegion("heroelectrichitEffect"));
				heroElectricHitFrames[0].setSize(heroElectricHitFrames[0].getWidth()/40, heroElectricHitFrames[0].getHeight()/40);

			}else{
				heroElectricHitFrames[1] = new AtlasSprite(heroElectricHitAtlas.findRegion("heroWalk",0));
				heroElectricHitFrames[1].setSize(heroElectricHitFrames[1].getWidth()/40, heroElectricHitFrames[1].getHeight()/40);

			}
			
			
		}

		heroElectricHitAnimation = new Animation(0.1f, heroElectricHitFrames);
		
		

		// Builds a rise-and-fall sequence from five numbered regions. Tracing i: 0 to 4 give
		// spikeframe1 to spikeframe5, 5 gives spikeframe5, 6 gives 4, 7 gives 3, 8 gives 2 and 9
		// gives spikeframe1, so the ten frames read 1,2,3,4,5,5,4,3,2,1.
		for (int i = 0; i < 10; i++) {
			if (i < 5) {
				spikeFrames[i] = new AtlasSprite(forestObstacleAtlas.findRegion("spikeframe" + (i + 1)));
				spikeFrames[i].setSize(spikeFrames[i].getWidth() / 40, spikeFrames[i].getHeight() / 40);
			} else if (i == 5) {
				spikeFrames[i] = new AtlasSprite(forestObstacleAtlas.findRegion("spikeframe" + i));
				spikeFrames[i].setSize(spikeFrames[i].getWidth() / 40, spikeFrames[i].getHeight() / 40);
			} else if (i == 6) {
				spikeFrames[i] = new AtlasSprite(forestObstacleAtlas.findRegion("spikeframe" + (i - 2)));
				spikeFrames[i].setSize(spikeFrames[i].getWidth() / 40, spikeFrames[i].getHeight() / 40);
			} else if (i == 7) {
				spikeFrames[i] = new AtlasSprite(forestObstacleAtlas.findRegion("spikeframe" + (i - 4)));
				spikeFrames[i].setSize(spikeFrames[i].getWidth() / 40, spikeFrames[i].getHeight() / 40);
			} else if (i == 8) {
				spikeFrames[i] = new AtlasSprite(forestObstacleAtlas.findRegion("spikeframe" + (i - 6)));
				spikeFrames[i].setSize(spikeFrames[i].getWidth() / 40, spikeFrames[i].getHeight() / 40);
			} else {
				spikeFrames[i] = new AtlasSprite(forestObstacleAtlas.findRegion("spikeframe" + (i - 8)));
				spikeFrames[i].setSize(spikeFrames[i].getWidth() / 40, spikeFrames[i].getHeight() / 40);
			}
		}

		// The spike animation gets 0.2 as its first argument, twice the 0.1 most effect animations
		// use.
		spikeAnimation = new Animation(0.2f, spikeFrames);

		// Two frames: the badhog flame in slot 0 and the region named blank in slot 1, both
		// divided by 40.
		for (int i = 0; i < 2; i++) {
			if (i == 0) {
				badhogFlameFrames[0] = new AtlasSprite(gunParticlesAtlas.findRegion("badhogFlame"));
				badhogFlameFrames[0].setSize(badhogFlameFrames[0].getWidth() / 40, badhogFlameFrames[0].getHeight() / 40);
			} else {
				badhogFlameFrames[1] = new AtlasSprite(gunParticlesAtlas.findRegion("blank"));
				badhogFlameFrames[1].setSize(badhogFlameFrames[1].getWidth() / 40, badhogFlameFrames[1].getHeight() / 40);
			}
		}

		badhogFlameAnimation = new Animation(0.1f, badhogFlameFrames);

		// Tracing i: 0 gives index 1, 1 gives index 3, 2 gives index 4 and 3 gives the region
		// named blank, so the frames are stoneDamege 1, 3, 4, then blank; the region name is
		// spelled this way in the atlas lookups.
		for (int i = 0; i < 4; i++) {
			if (i == 0) {
				stoneDamageFrames[0] = new AtlasSprite(forestObstacleAtlas.findRegion("stoneDamege", 1));
				stoneDamageFrames[0].setSize(stoneDamageFrames[0].getWidth() / 40,
						stoneDamageFrames[0].getHeight() / 40);
			} else if (i == 3) {
				stoneDamageFrames[3] = new AtlasSprite(forestObstacleAtlas.findRegion("blank"));
				stoneDamageFrames[3].setSize(stoneDamageFrames[3].getWidth() / 40,
						stoneDamageFrames[3].getHeight() / 40);
			} else {
				stoneDamageFrames[i] = new AtlasSprite(forestObstacleAtlas.findRegion("stoneDamege", i + 2));
				stoneDamageFrames[i].setSize(stoneDamageFrames[i].getWidth() / 40,
						stoneDamageFrames[i].getHeight() / 40);
			}
		}

		stoneDamageAnimation = new Animation(0.1f, stoneDamageFrames);

		// Tracing i: 0 gives index 1, 1 gives 2, 2 gives 3 and 3 gives the blank region; the i ==
		// 0 branch yields the same index as the i + 1 in the else branch.
		for (int i = 0; i < 4; i++) {
			if (i == 0) {
				swampStoneFrames[0] = new AtlasSprite(swampObstacleAtlas.findRegion("swampStone", 1));
				swampStoneFrames[0].setSize(swampStoneFrames[0].getWidth() / 40,
						swampStoneFrames[0].getHeight() / 40);
			} else if (i == 3) {
				swampStoneFrames[3] = new AtlasSprite(swampObstacleAtlas.findRegion("blank"));
				swampStoneFrames[3].setSize(swampStoneFrames[3].getWidth() / 40,
						swampStoneFrames[3].getHeight() / 40);
			} else {
				swampStoneFrames[i] = new AtlasSprite(swampObstacleAtlas.findRegion("swampStone", i + 1));
				swampStoneFrames[i].setSize(swampStoneFrames[i].getWidth() / 40,
						swampStoneFrames[i].getHeight() / 40);
			}
		}

		swampStoneAnimation = new Animation(0.1f, swampStoneFrames);
		
		// Same pattern as the swamp stone: volcanoStone indices 1 to 3, then the blank region of
		// the volcano obstacle atlas.
		for (int i = 0; i < 4; i++) {
			if (i == 0) {
				volcanoStoneFrames[0] = new AtlasSprite(volcanoObstacleAtlas.findRegion("volcanoStone", 1));
				volcanoStoneFrames[0].setSize(volcanoStoneFrames[0].getWidth() / 40,
						volcanoStoneFrames[0].getHeight() / 40);
			} else if (i == 3) {
				volcanoStoneFrames[3] = new AtlasSprite(volcanoObstacleAtlas.findRegion("blank"));
				volcanoStoneFrames[3].setSize(volcanoStoneFrames[3].getWidth() / 40,
						volcanoStoneFrames[3].getHeight() / 40);
			} else {
				volcanoStoneFrames[i] = new AtlasSprite(volcanoObstacleAtlas.findRegion("volcanoStone", i + 1));
				volcanoStoneFrames[i].setSize(volcanoStoneFrames[i].getWidth() / 40,
						volcanoStoneFrames[i].getHeight() / 40);
			}
		}

		volcanoStoneAnimation = new Animation(0.1f, volcanoStoneFrames);

		// Pyramid stone frames come from the forest obstacle atlas: stoneDamegePyramid indices 1
		// to 3, then its blank region.
		for (int i = 0; i < 4; i++) {
			if (i == 0) {
				pyramidStoneDamageFrames[0] = new AtlasSprite(forestObstacleAtlas.findRegion("stoneDamegePyramid", 1));
				pyramidStoneDamageFrames[0].setSize(pyramidStoneDamageFrames[0].getWidth() / 40,
						pyramidStoneDamageFrames[0].getHeight() / 40);
			} else if (i == 3) {
				pyramidStoneDamageFrames[3] = new AtlasSprite(forestObstacleAtlas.findRegion("blank"));
				pyramidStoneDamageFrames[3].setSize(pyramidStoneDamageFrames[3].getWidth() / 40,
						pyramidStoneDamageFrames[3].getHeight() / 40);
			} else {
				pyramidStoneDamageFrames[i] = new AtlasSprite(forestObstacleAtlas.findRegion("stoneDamegePyramid", i + 1));
				pyramidStoneDamageFrames[i].setSize(pyramidStoneDamageFrames[i].getWidth() / 40,
						pyramidStoneDamageFrames[i].getHeight() / 40);
			}
		}

		pyramidStoneDamageAnimation = new Animation(0.1f, pyramidStoneDamageFrames);

		// Tracing i: 0 and 1 give spikeDamage indices 0 and 1, 2 gives index 2 of the differently
		// spelled spikeDamege, and 3 gives blank, so the atlas must contain both spellings.
		for (int i = 0; i < 4; i++) {
			if (i == 0 || i == 1) {
				spikeDamageFrames[i] = new AtlasSprite(forestObstacleAtlas.findRegion("spikeDamage", i));
				spikeDamageFrames[i].setSize(spikeDamageFrames[i].getWidth() / 40,
						spikeDamageFrames[i].getHeight() / 40);
			} else if (i == 3) {
				spikeDamageFrames[3] = new AtlasSprite(forestObstacleAtlas.findRegion("blank"));
				spikeDamageFrames[3].setSize(spikeDamageFrames[3].getWidth() / 40,
						spikeDamageFrames[3].getHeight() / 40);

			} else {
				spikeDamageFrames[2] = new AtlasSprite(forestObstacleAtlas.findRegion("spikeDamege", 2));
				spikeDamageFrames[2].setSize(spikeDamageFrames[2].getWidth() / 40,
						spikeDamageFrames[2].getHeight() / 40);

			}
		}

		spikeDamageAnimation = new Animation(0.1f, spikeDamageFrames);

		// Tracing i: 0 to 3 give fenceDamage indices 1 to 4 and 4 gives blank; the first and last
		// branches produce the same lookup for i == 0.
		for (int i = 0; i < 5; i++) {
			if (i == 0) {
				fenceDamageFrames[i] = new AtlasSprite(forestObstacleAtlas.findRegion("fenceDamage", i + 1));
				fenceDamageFrames[i].setSize(fenceDamageFrames[i].getWidth() / 40,
						fenceDamageFrames[i].getHeight() / 40);
			} else if (i == 4) {
				fenceDamageFrames[i] = new AtlasSprite(forestObstacleAtlas.findRegion("blank"));
				fenceDamageFrames[i].setSize(fenceDamageFrames[i].getWidth() / 40,
						fenceDamageFrames[i].getHeight() / 40);
			} else {
				fenceDamageFrames[i] = new AtlasSprite(forestObstacleAtlas.findRegion("fenceDamage", i + 1));
				fenceDamageFrames[i].setSize(fenceDamageFrames[i].getWidth() / 40,
						fenceDamageFrames[i].getHeight() / 40);
			}
		}

		fenceDamageAnimation = new Animation(0.1f, fenceDamageFrames);

		// Swamp fence frames follow the forest fence pattern: swampbgFense indices 1 to 4, then
		// the swamp atlas blank region.
		for (int i = 0; i < 5; i++) {
			if (i == 0) {
				swampFenceFrames[i] = new AtlasSprite(swampObstacleAtlas.findRegion("swampbgFense", i + 1));
				swampFenceFrames[i].setSize(swampFenceFrames[i].getWidth() / 40,
						swampFenceFrames[i].getHeight() / 40);
			} else if (i == 4) {
				swampFenceFrames[i] = new AtlasSprite(swampObstacleAtlas.findRegion("blank"));
				swampFenceFrames[i].setSize(swampFenceFrames[i].getWidth() / 40,
						swampFenceFrames[i].getHeight() / 40);
			} else {
				swampFenceFrames[i] = new AtlasSprite(swampObstacleAtlas.findRegion("swampbgFense", i + 1));
				swampFenceFrames[i].setSize(swampFenceFrames[i].getWidth() / 40,
						swampFenceFrames[i].getHeight() / 40);
			}
		}

		swampFenceAnimation = new Animation(0.1f, swampFenceFrames);

		
		// Volcano fence frames: volcanobgFence indices 1 to 4, then the volcano obstacle blank
		// region; the still fence sprite above uses index 0.
		for (int i = 0; i < 5; i++) {
			if (i == 0) {
				volcanoFenceFrames[i] = new AtlasSprite(volcanoObstacleAtlas.findRegion("volcanobgFence", i + 1));
				volcanoFenceFrames[i].setSize(volcanoFenceFrames[i].getWidth() / 40,
						volcanoFenceFrames[i].getHeight() / 40);
			} else if (i == 4) {
				volcanoFenceFrames[i] = new AtlasSprite(volcanoObstacleAtlas.findRegion("blank"));
				volcanoFenceFrames[i].setSize(volcanoFenceFrames[i].getWidth() / 40,
						volcanoFenceFrames[i].getHeight() / 40);
			} else {
				volcanoFenceFrames[i] = new AtlasSprite(volcanoObstacleAtlas.findRegion("volcanobgFence", i + 1));
				volcanoFenceFrames[i].setSize(volcanoFenceFrames[i].getWidth() / 40,
						volcanoFenceFrames[i].getHeight() / 40);
			}
		}

		volcanoFenceAnimation = new Animation(0.1f, volcanoFenceFrames);

		// Bird frames from birdfly indices 1 to 6, numbered from 1 like the other loops that use i
		// + 1.
		for (int i = 0; i < 6; i++) {
			birdFlyFrames[i] = new AtlasSprite(birdAtlas.findRegion("birdfly", i + 1));
			birdFlyFrames[i].setSize(birdFlyFrames[i].getWidth() / 40, birdFlyFrames[i].getHeight() / 40);
		}

		birdFlyAnimation = new Animation(0.1f, birdFlyFrames);

		// Loops that pass i, like this one, expect the region to be numbered from 0 in its atlas,
		// while loops passing i + 1 expect numbering from 1; changing the offset shifts every
		// frame by one and makes the last lookup miss.
		for (int i = 0; i < 3; i++) {
			warewolfCrowlingFrames[i] = new AtlasSprite(wareWolfWalkAtlas.findRegion("warewolfCrowling", i));
			warewolfCrowlingFrames[i].setSize(warewolfCrowlingFrames[i].getWidth() / 40,
					warewolfCrowlingFrames[i].getHeight() / 40);
		}

		warewolfCrowlingAnimation = new Animation(0.2f, warewolfCrowlingFrames);

		// Jetpack flame frames from indices 1 to 3 of jetpackflamefire.
		for (int i = 0; i < 3; i++) {
			jetpackFlameFireFrames[i] = new AtlasSprite(jetpackPowerAtlas.findRegion("jetpackflamefire", i + 1));
			jetpackFlameFireFrames[i].setSize(jetpackFlameFireFrames[i].getWidth() / 40,
					jetpackFlameFireFrames[i].getHeight() / 40);
		}

		jetpackFlameFireAnimation = new Animation(0.1f, jetpackFlameFireFrames);

		// Slots 0 and 1 take jetpackflamehit1 and jetpackflamehit2 by name, and slot 2 takes the
		// blank region.
		for (int i = 0; i < 3; i++) {
			if (i != 2) {
				jetpackFlameHitFrames[i] = new AtlasSprite(jetpackPowerAtlas.findRegion("jetpackflamehit" + (i + 1)));
				jetpackFlameHitFrames[i].setSize(jetpackFlameHitFrames[i].getWidth() / 40,
						jetpackFlameHitFrames[i].getHeight() / 40);
			} else {
				jetpackFlameHitFrames[i] = new AtlasSprite(jetpackPowerAtlas.findRegion("blank"));
				jetpackFlameHitFrames[i].setSize(jetpackFlameHitFrames[i].getWidth() / 40,
						jetpackFlameHitFrames[i].getHeight() / 40);
			}
		}

		// Built with 0.05, the shortest value apart from the bike flame's 0.01.
		jetpackFlameHitAnimation = new Animation(0.05f, jetpackFlameHitFrames);

		// Seven warewolf walk frames from indices 0 to 6, divided by 40.
		for (int i = 0; i < 7; i++) {
			warewolfWalkFrames[i] = new AtlasSprite(wareWolfWalkAtlas.findRegion("warewolfWalk", i));
			warewolfWalkFrames[i].setSize(warewolfWalkFrames[i].getWidth() / 40,
					warewolfWalkFrames[i].getHeight() / 40);
		}

		warewolfWalkAnimation = new Animation(0.15f, warewolfWalkFrames);
		// Slots 0 to 4 take warewolfDeath indices 0 to 4 and slot 5 takes the blank region, so the
		// death sequence finishes on that frame.
		for (int i = 0; i < 6; i++) {
			if (i == 5) {
				warewolfDeathFrames[i] = new AtlasSprite(wareWolfWalkAtlas.findRegion("blank"));
				warewolfDeathFrames[i].setSize(warewolfDeathFrames[i].getWidth() / 40,
						warewolfDeathFrames[i].getHeight() / 40);
			} else {

				warewolfDeathFrames[i] = new AtlasSprite(wareWolfWalkAtlas.findRegion("warewolfDeath", i));
				warewolfDeathFrames[i].setSize(warewolfDeathFrames[i].getWidth() / 40,
						warewolfDeathFrames[i].getHeight() / 40);
			}
		}

		warewolfDeathAnimation = new Animation(0.1f, warewolfDeathFrames);

		// Six armoured gun walk frames from the droid atlas, indices 0 to 5.
		for (int i = 0; i < 6; i++) {
			armouredGunWalkFrames[i] = new AtlasSprite(droidPowerAtlas.findRegion("armouredgunWalk", i));
			armouredGunWalkFrames[i].setSize(armouredGunWalkFrames[i].getWidth() / 40,
					armouredGunWalkFrames[i].getHeight() / 40);
		}
		armouredGunWalkAnimation = new Animation(0.13f, armouredGunWalkFrames);
		// The jump frames come from the cyborg hand jump atlas, even though the walk frames above
		// come from the droid atlas.
		for (int i = 0; i < 3; i++) {
			armouredGunJumpFrames[i] = new AtlasSprite(cyborgHandJumpAtlas.findRegion("armouredgunJump", i));
			armouredGunJumpFrames[i].setSize(armouredGunJumpFrames[i].getWidth() / 40,
					armouredGunJumpFrames[i].getHeight() / 40);
		}
		// Passes a hand-picked sequence instead of the array: frames 0,1,1,2,1,1, six entries from
		// three sprites, so frame 1 shows for four of the six steps.
		armouredGunJumpAnimation = new Animation(0.2f, armouredGunJumpFrames[0], armouredGunJumpFrames[1],
				armouredGunJumpFrames[1], armouredGunJumpFrames[2], armouredGunJumpFrames[1], armouredGunJumpFrames[1]);

		// Six hero walk frames from indices 0 to 5 of heroWalk in the walk body atlas.
		for (int i = 0; i < 6; i++) {
			heroWalkFrames[i] = new AtlasSprite(heroWalkBodyAtlas.findRegion("heroWalk", i));
			heroWalkFrames[i].setSize(heroWalkFrames[i].getWidth() / 40, heroWalkFrames[i].getHeight() / 40);
		}
		heroWalkAnimation = new Animation(0.1f, heroWalkFrames);

		// All eleven jump frames are loaded and sized, though the animation below uses only five
		// of them.
		for (int i = 0; i < 11; i++) {
			heroJumpFrames[i] = new AtlasSprite(heroJumpAtlas.findRegion("heroJump", i));
			heroJumpFrames[i].setSize(heroJumpFrames[i].getWidth() / 40, heroJumpFrames[i].getHeight() / 40);
		}

		// Uses frames 0, 4, 5, 9 and 10 in that order; frames 1 to 3 and 6 to 8 are loaded but
		// left out of this animation.
		heroJumpAnimation = new Animation(0.1f, heroJumpFrames[0], heroJumpFrames[4], heroJumpFrames[5],
				heroJumpFrames[9], heroJumpFrames[10]);

		// Four separate wraps of coin index 0; only coinFrames[0], the single frame array entry,
		// is divided by 40.
		coinSprite = new AtlasSprite(powerUpsAtlas.findRegion("coin", 0));
		coinFrames[0] = new AtlasSprite(powerUpsAtlas.findRegion("coin", 0));
		coinFrames[0].setSize(coinFrames[0].getWidth() / 40, coinFrames[0].getHeight() / 40);
		coinIconSprite = new AtlasSprite(powerUpsAtlas.findRegion("coin", 0));
		coinHudSprite = new AtlasSprite(powerUpsAtlas.findRegion("coin", 0));

		// Help screen art: the picture comes from bgAtlas and the back button from the help atlas.
		helpScreen3Sprite = new AtlasSprite(bgAtlas.findRegion("help screen3"));
		helpBackButtonSprite = new AtlasSprite(helpAtlas.findRegion("backButton"));

		// Two shield frames from indices 0 and 1.
		for (int i = 0; i < 2; i++) {
			shieldFrames[i] = new AtlasSprite(powerUpsAtlas.findRegion("shield", i));
			shieldFrames[i].setSize(shieldFrames[i].getWidth() / 40, shieldFrames[i].getHeight() / 40);
		}
		shieldAnimation = new Animation(0.1f, shieldFrames);

		// Two bike ride frames from indices 0 and 1 of bikeRide.
		for (int i = 0; i < 2; i++) {
			bikeRideFrames[i] = new AtlasSprite(bikePowerAtlas.findRegion("bikeRide", i));
			bikeRideFrames[i].setSize(bikeRideFrames[i].getWidth() / 40, bikeRideFrames[i].getHeight() / 40);
		}
		bikeRideAnimation = new Animation(0.1f, bikeRideFrames);

		// Both slots wrap index 0 of bikeJump, so the two frames show the same picture as separate
		// sprites.
		for (int i = 0; i < 2; i++) {
			bikeJumpFrames[i] = new AtlasSprite(bikePowerAtlas.findRegion("bikeJump", 0));
			bikeJumpFrames[i].setSize(bikeJumpFrames[i].getWidth() / 40, bikeJumpFrames[i].getHeight() / 40);
		}
		bikeJumpAnimation = new Animation(0.3f, bikeJumpFrames);

		// Three soul frames from indices 0 to 2, animated with 0.4, the largest value in this
		// file.
		for (int i = 0; i < 3; i++) {
			soulFrames[i] = new AtlasSprite(heroDeathAtlas.findRegion("soul", i));
			soulFrames[i].setSize(soulFrames[i].getWidth() / 40, soulFrames[i].getHeight() / 40);
		}

		soulAnimation = new Animation(0.4f, soulFrames);

		// Three wing frames from the hero death atlas.
		for (int i = 0; i < 3; i++) {
			wingFrames[i] = new AtlasSprite(heroDeathAtlas.findRegion("wing", i));
			wingFrames[i].setSize(wingFrames[i].getWidth() / 40, wingFrames[i].getHeight() / 40);
		}

		wingAnimation = new Animation(0.1f, wingFrames);

		// Boss frames are found by building the number into the name, such as bossflame1 to
		// bossflame4, rather than passing an index.
		for (int i = 0; i < 4; i++) {
			bossFlameFrames[i] = new AtlasSprite(bossAtlas.findRegion("bossflame" + (i + 1)));
			bossFlameFrames[i].setSize(bossFlameFrames[i].getWidth() / 40, bossFlameFrames[i].getHeight() / 40);
		}

		bossFlameAnimation = new Animation(0.2f, bossFlameFrames);

		// Boss attack frames are sized from the packed region size, unlike the other boss frames.
		for (int i = 0; i < 4; i++) {
			bossAttackFrames[i] = new AtlasSprite(bossAtlas.findRegion("bossattack" + (i + 1)));
			bossAttackFrames[i].setSize(bossAttackFrames[i].getRegionWidth() / 40,
					bossAttackFrames[i].getRegionHeight() / 40);
		}

		bossAttackAnimation = new Animation(0.3f, bossAttackFrames);

		// Tracing i: 0 to 3 give bossheadhit1 to bossheadhit4, and 4 gives bossheadhit4 again, so
		// the five frames read 1,2,3,4,4.
		for (int i = 0; i < 5; i++) {
			if (i == 4) {
				bossHeadHitFrames[i] = new AtlasSprite(bossAtlas.findRegion("bossheadhit4"));
				bossHeadHitFrames[i].setSize(bossHeadHitFrames[i].getWidth() / 40, bossHeadHitFrames[i].getHeight() / 40);
			} else {
				bossHeadHitFrames[i] = new AtlasSprite(bossAtlas.findRegion("bossheadhit" + (i + 1)));
				bossHeadHitFrames[i].setSize(bossHeadHitFrames[i].getWidth() / 40, bossHeadHitFrames[i].getHeight() / 40);

			}
		}

		bossHeadHitAnimation = new Animation(0.1f, bossHeadHitFrames);

		// Three boss scary frames named bossscary1 to bossscary3.
		for (int i = 0; i < 3; i++) {
			bossScaryFrames[i] = new AtlasSprite(bossAtlas.findRegion("bossscary" + (i + 1)));
			bossScaryFrames[i].setSize(bossScaryFrames[i].getWidth() / 40, bossScaryFrames[i].getHeight() / 40);
		}

		bossScaryAnimation = new Animation(0.2f, bossScaryFrames);

		// Slots 0 to 5 take blood indices 1 to 6 and slots 6 and 7 both take the boss atlas blank
		// region, so the sequence ends on two blank frames.
		for (int i = 0; i < 8; i++) {
			if (i == 6 || i == 7) {
				bloodFrames[i] = new AtlasSprite(bossAtlas.findRegion("blank"));
				bloodFrames[i].setSize(bloodFrames[i].getWidth() / 40, bloodFrames[i].getHeight() / 40);
			} else {

				bloodFrames[i] = new AtlasSprite(bossAtlas.findRegion("blood", i + 1));
				bloodFrames[i].setSize(bloodFrames[i].getWidth() / 40, bloodFrames[i].getHeight() / 40);
			}
		}

		bloodAnimation = new Animation(0.1f, bloodFrames);

		// Six collide effect frames named collideeffect1 to collideeffect6, sized from the packed
		// region size, with 0.05 as the timing argument.
		for (int i = 0; i < 6; i++) {
			collideEffectFrames[i] = new AtlasSprite(forestObstacleAtlas.findRegion("collideeffect" + (i + 1)));
			collideEffectFrames[i].setSize(collideEffectFrames[i].getRegionWidth() / 40,
					collideEffectFrames[i].getRegionHeight() / 40);
		}

		collideEffectAnimation = new Animation(0.05f, collideEffectFrames);

		// Slots 0 and 2 are two separate wraps of bikeflame, divided by 40; slot 1 takes the blank
		// region and keeps its pixel size.
		for (int i = 0; i < 3; i++) {
			if (i == 0 || i == 2) {

				bikeFlameFrames[i] = new AtlasSprite(gunParticlesAtlas.findRegion("bikeflame"));
				bikeFlameFrames[i].setSize(bikeFlameFrames[i].getRegionWidth() / 40,
						bikeFlameFrames[i].getRegionHeight() / 40);
			} else {
				bikeFlameFrames[1] = new AtlasSprite(gunParticlesAtlas.findRegion("blank"));
			}
		}

		// Built with 0.01, the smallest value in this file.
		bikeFlameAnimation = new Animation(0.01f, bikeFlameFrames);

		// Seven droid walk frames from indices 0 to 6.
		for (int i = 0; i < 7; i++) {
			droidWalkFrames[i] = new AtlasSprite(droidPowerAtlas.findRegion("droidWalk", i));
			droidWalkFrames[i].setSize(droidWalkFrames[i].getWidth() / 40, droidWalkFrames[i].getHeight() / 40);
		}
		droidWalkAnimation = new Animation(0.2f, droidWalkFrames);

		// Slot 0 takes the blank region, sized from the packed region size, and slots 1 to 4 take
		// droidwalkSmoke indices 0 to 3, so the i - 1 offset lines slot 1 up with index 0.
		for (int i = 0; i < 5; i++) {
			if (i == 0) {
				droidSmokeFrames[i] = new AtlasSprite(droidPowerAtlas.findRegion("blank"));
				droidSmokeFrames[i].setSize(droidSmokeFrames[i].getRegionWidth() / 40,
						droidSmokeFrames[i].getRegionHeight() / 40);
			} else {
				droidSmokeFrames[i] = new AtlasSprite(droidPowerAtlas.findRegion("droidwalkSmoke", i - 1));
				droidSmokeFrames[i].setSize(droidSmokeFrames[i].getWidth() / 40, droidSmokeFrames[i].getHeight() / 40);
			}
		}

		// Seven-step sequence 0,1,2,3,4,0,0: blank, the four smoke frames, then blank twice more,
		// reusing slot 0 three times.
		droidSmokeAnimation = new Animation(0.2f, droidSmokeFrames[0], droidSmokeFrames[1], droidSmokeFrames[2],
				droidSmokeFrames[3], droidSmokeFrames[4], droidSmokeFrames[0], droidSmokeFrames[0]);
		// Six droid jump frames from indices 0 to 5.
		for (int i = 0; i < 6; i++) {
			droidJumpFrames[i] = new AtlasSprite(droidPowerAtlas.findRegion("droidJump", i));
			droidJumpFrames[i].setSize(droidJumpFrames[i].getWidth() / 40, droidJumpFrames[i].getHeight() / 40);
		}
		// Plays 0 to 5 and back down to 0, eleven steps in all, with frame 5 appearing once in the
		// middle.
		droidJumpAnimation = new Animation(0.05f, droidJumpFrames[0], droidJumpFrames[1], droidJumpFrames[2],
				droidJumpFrames[3], droidJumpFrames[4], droidJumpFrames[5], droidJumpFrames[4], droidJumpFrames[3],
				droidJumpFrames[2], droidJumpFrames[1], droidJumpFrames[0]);

		// Seven frames of the back death from the hero death atlas.
		for (int i = 0; i < 7; i++) {
			heroDeathBackFrames[i] = new AtlasSprite(heroDeathAtlas.findRegion("herodeathBack", i));
			heroDeathBackFrames[i].setSize(heroDeathBackFrames[i].getWidth() / 40,
					heroDeathBackFrames[i].getHeight() / 40);
		}
		heroDeathBackAnimation = new Animation(0.1f, heroDeathBackFrames);

		// Six recoil walk frames from the recoil shoot atlas, indices 0 to 5.
		for (int i = 0; i < 6; i++) {
			recoilWalkFrames[i] = new AtlasSprite(heroRecoilShootAtlas.findRegion("RecoilWalk", i));
			recoilWalkFrames[i].setSize(recoilWalkFrames[i].getWidth() / 40, recoilWalkFrames[i].getHeight() / 40);
		}
		recoilWalkAnimation = new Animation(0.1f, recoilWalkFrames);

		// The front death frames come from the hero death with obstacle atlas, not the hero death
		// atlas used by the back death.
		for (int i = 0; i < 6; i++) {
			heroDeathFrontFrames[i] = new AtlasSprite(heroDeathObstacleAtlas.findRegion("herodeathFront", i));
			heroDeathFrontFrames[i].setSize(heroDeathFrontFrames[i].getWidth() / 40,
					heroDeathFrontFrames[i].getHeight() / 40);
		}
		heroDeathFrontAnimation = new Animation(0.1f, heroDeathFrontFrames);

		// Merman frames are taken from the warewolf walk atlas, indices 0 to 5.
		for (int i = 0; i < 6; i++) {
			mermanWalkFrames[i] = new AtlasSprite(wareWolfWalkAtlas.findRegion("mermanWalk", i));
			mermanWalkFrames[i].setSize(mermanWalkFrames[i].getWidth() / 40, mermanWalkFrames[i].getHeight() / 40);
		}

		mermanWalkAnimation = new Animation(0.15f, mermanWalkFrames);

		// Fresh wraps of the same merman regions, each flipped horizontally, so the flipped and
		// unflipped animations never share a sprite object.
		for (int i = 0; i < 6; i++) {
			mermanWalkFlippedFrames[i] = new AtlasSprite(wareWolfWalkAtlas.findRegion("mermanWalk", i));
			mermanWalkFlippedFrames[i].flip(true, false);
			mermanWalkFlippedFrames[i].setSize(mermanWalkFlippedFrames[i].getWidth() / 40,
					mermanWalkFlippedFrames[i].getHeight() / 40);
		}

		mermanWalkFlippedAnimation = new Animation(0.15f, mermanWalkFlippedFrames);

		// Seven merman spawning frames from indices 0 to 6.
		for (int i = 0; i < 7; i++) {
			mermanSpawningFrames[i] = new AtlasSprite(wareWolfWalkAtlas.findRegion("mermanSpawning", i));
			mermanSpawningFrames[i].setSize(mermanSpawningFrames[i].getWidth() / 40,
					mermanSpawningFrames[i].getHeight() / 40);
		}

		mermanSpawningAnimation = new Animation(0.13f, mermanSpawningFrames);

		// Slots 0 to 3 take mermanDeath indices 0 to 3 and slot 4 takes the blank region.
		for (int i = 0; i < 5; i++) {
			if (i == 4) {
				mermanDeathFrames[i] = new AtlasSprite(wareWolfWalkAtlas.findRegion("blank"));
				mermanDeathFrames[i].setSize(mermanDeathFrames[i].getWidth() / 40,
						mermanDeathFrames[i].getHeight() / 40);
			} else {

				mermanDeathFrames[i] = new AtlasSprite(wareWolfWalkAtlas.findRegion("mermanDeath", i));
				mermanDeathFrames[i].setSize(mermanDeathFrames[i].getWidth() / 40,
						mermanDeathFrames[i].getHeight() / 40);

			}
		}

		mermanDeathAnimation = new Animation(0.15f, mermanDeathFrames);

		// Seven mummy walk frames from indices 0 to 6.
		for (int i = 0; i < 7; i++) {
			mummyWalkFrames[i] = new AtlasSprite(mummyAtlas.findRegion("mummyWalk", i));
			mummyWalkFrames[i].setSize(mummyWalkFrames[i].getWidth() / 40, mummyWalkFrames[i].getHeight() / 40);
		}

		mummyWalkAnimation = new Animation(0.15f, mummyWalkFrames);

		// Separate flipped wraps of the mummy walk regions, so mummyWalkFrames stay unflipped.
		for (int i = 0; i < 7; i++) {
			mummyWalkFlippedFrames[i] = new AtlasSprite(mummyAtlas.findRegion("mummyWalk", i));
			mummyWalkFlippedFrames[i].flip(true, false);
			mummyWalkFlippedFrames[i].setSize(mummyWalkFlippedFrames[i].getWidth() / 40,
					mummyWalkFlippedFrames[i].getHeight() / 40);
		}

		mummyWalkFlippedAnimation = new Animation(0.15f, mummyWalkFlippedFrames);

		// Six mummy spawning frames from indices 0 to 5.
		for (int i = 0; i < 6; i++) {
			mummySpawningFrames[i] = new AtlasSprite(mummyAtlas.findRegion("mummySpawning", i));
			mummySpawningFrames[i].setSize(mummySpawningFrames[i].getWidth() / 40,
					mummySpawningFrames[i].getHeight() / 40);
		}

		mummySpawningAnimation = new Animation(0.13f, mummySpawningFrames);

		// Slots 0 to 4 take mummyDeath indices 0 to 4 and slot 5 takes the mummy atlas blank
		// region.
		for (int i = 0; i < 6; i++) {
			if (i == 5) {
				mummyDeathFrames[i] = new AtlasSprite(mummyAtlas.findRegion("blank"));
				mummyDeathFrames[i].setSize(mummyDeathFrames[i].getWidth() / 40, mummyDeathFrames[i].getHeight() / 40);
			} else {

				mummyDeathFrames[i] = new AtlasSprite(mummyAtlas.findRegion("mummyDeath", i));
				mummyDeathFrames[i].setSize(mummyDeathFrames[i].getWidth() / 40, mummyDeathFrames[i].getHeight() / 40);
			}
		}

		mummyDeathAnimation = new Animation(0.1f, mummyDeathFrames);

		// Seven magmaar walk frames from the magmaar atlas, indices 0 to 6.
		for (int i = 0; i < 7; i++) {
			magmaarWalkFrames[i] = new AtlasSprite(magmaarAtlas.findRegion("magmaarWalk", i));
			magmaarWalkFrames[i].setSize(magmaarWalkFrames[i].getWidth() / 40, magmaarWalkFrames[i].getHeight() / 40);
		}
		magmaarWalkAnimation = new Animation(0.15f, magmaarWalkFrames);

		// Four magmaar crawl frames from indices 0 to 3.
		for (int i = 0; i < 4; i++) {
			magmaarCrowlingFrames[i] = new AtlasSprite(magmaarAtlas.findRegion("magmaarCrowling", i));
			magmaarCrowlingFrames[i].setSize(magmaarCrowlingFrames[i].getWidth() / 40,
					magmaarCrowlingFrames[i].getHeight() / 40);
		}

		magmaarCrowlingAnimation = new Animation(0.2f, magmaarCrowlingFrames);

		// Slots 0 to 3 take magmaarDeath indices 0 to 3 and slot 4 takes the blank region.
		for (int i = 0; i < 5; i++) {
			if (i == 4) {
				magmaarDeathFrames[i] = new AtlasSprite(magmaarAtlas.findRegion("blank"));
				magmaarDeathFrames[i].setSize(magmaarDeathFrames[i].getWidth() / 40,
						magmaarDeathFrames[i].getHeight() / 40);
			} else {

				magmaarDeathFrames[i] = new AtlasSprite(magmaarAtlas.findRegion("magmaarDeath", i));
				magmaarDeathFrames[i].setSize(magmaarDeathFrames[i].getWidth() / 40,
						magmaarDeathFrames[i].getHeight() / 40);
			}
		}

		magmaarDeathAnimation = new Animation(0.15f, magmaarDeathFrames);

		// One loop fills three two-frame arrays at once, each from indices 1 and 2 of its own
		// region name.
		for (int i = 0; i < 2; i++) {
			aerialObstacleFrames[i] = new AtlasSprite(airObstacleAtlas.findRegion("aerialObstacle", i + 1));
			aerialObstacleFrames[i].setSize(aerialObstacleFrames[i].getWidth() / 40,
					aerialObstacleFrames[i].getHeight() / 40);
			aerialObstacleGreenFrames[i] = new AtlasSprite(airObstacleAtlas.findRegion("aerialobstacleGreen", i + 1));
			aerialObstacleGreenFrames[i].setSize(aerialObstacleGreenFrames[i].getWidth() / 40,
					aerialObstacleGreenFrames[i].getHeight() / 40);

			aerialObstacleYellowFrames[i] = new AtlasSprite(airObstacleAtlas.findRegion("aerialobstacleYellow", i + 1));
			aerialObstacleYellowFrames[i].setSize(aerialObstacleYellowFrames[i].getWidth() / 40,
					aerialObstacleYellowFrames[i].getHeight() / 40);
		}

		aerialObstacleAnimation = new Animation(0.15f, aerialObstacleFrames);
		aerialObstacleGreenAnimation = new Animation(0.15f, aerialObstacleGreenFrames);
		aerialObstacleYellowAnimation = new Animation(0.15f, aerialObstacleYellowFrames);

		// Slots 0 to 6 take lasergunParticle indices 1 to 7 and slot 7 takes the gun particle
		// blank region.
		for (int i = 0; i < 8; i++) {
			if (i != 7) {

				laserGunParticleFrames[i] = new AtlasSprite(gunParticlesAtlas.findRegion("lasergunParticle", i + 1));
				laserGunParticleFrames[i].setSize(laserGunParticleFrames[i].getWidth() / 40,
						laserGunParticleFrames[i].getHeight() / 40);
			} else {
				laserGunParticleFrames[i] = new AtlasSprite(gunParticlesAtlas.findRegion("blank"));
				laserGunParticleFrames[i].setSize(laserGunParticleFrames[i].getWidth() / 40,
						laserGunParticleFrames[i].getHeight() / 40);
			}
		}

		laserGunParticleAnimation = new Animation(0.1f, laserGunParticleFrames);

		// Slots 0 to 4 take shotgunParticle indices 1 to 5 and slot 5 takes the blank region.
		for (int i = 0; i < 6; i++) {
			if (i != 5) {

				shotgunParticleFrames[i] = new AtlasSprite(gunParticlesAtlas.findRegion("shotgunParticle", i + 1));
				shotgunParticleFrames[i].setSize(shotgunParticleFrames[i].getWidth() / 40,
						shotgunParticleFrames[i].getHeight() / 40);
			} else {
				shotgunParticleFrames[i] = new AtlasSprite(gunParticlesAtlas.findRegion("blank"));
				shotgunParticleFrames[i].setSize(shotgunParticleFrames[i].getWidth() / 40,
						shotgunParticleFrames[i].getHeight() / 40);
			}
		}

		shotgunParticleAnimation = new Animation(0.1f, shotgunParticleFrames);

		// Six jetpack walk frames from indices 1 to 6.
		for (int i = 0; i < 6; i++) {
			jetpackWalkFrames[i] = new AtlasSprite(jetpackPowerAtlas.findRegion("jetpackWalk", i + 1));
			jetpackWalkFrames[i].setSize(jetpackWalkFrames[i].getWidth() / 40, jetpackWalkFrames[i].getHeight() / 40);
		}

		jetpackWalkAnimation = new Animation(0.1f, jetpackWalkFrames);

		// Three glow frames from indices 1 to 3 of attachmentboxGlow, left at pixel size since no
		// setSize is applied.
		for (int i = 0; i < 3; i++) {
			attachmentBoxGlowFrames[i] = new AtlasSprite(powerUpsAtlas.findRegion("attachmentboxGlow", i + 1));

		}

		attachmentBoxGlowAnimation = new Animation(0.1f, attachmentBoxGlowFrames);

		// Slots 0 to 4 take cyborghandParticle indices 1 to 5 and slot 5 takes the blank region.
		for (int i = 0; i < 6; i++) {
			if (i == 5) {
				cyborgHandParticleFrames[i] = new AtlasSprite(gunParticlesAtlas.findRegion("blank"));
				cyborgHandParticleFrames[i].setSize(cyborgHandParticleFrames[i].getWidth() / 40,
						cyborgHandParticleFrames[i].getHeight() / 40);

			} else {
				cyborgHandParticleFrames[i] = new AtlasSprite(gunParticlesAtlas.findRegion("cyborghandParticle", i + 1));
				cyborgHandParticleFrames[i].setSize(cyborgHandParticleFrames[i].getWidth() / 40,
						cyborgHandParticleFrames[i].getHeight() / 40);

			}
		}

		cyborgHandParticleAnimation = new Animation(0.1f, cyborgHandParticleFrames);

		// Loads all ten venom particle frames from indices 1 to 10, though the animation below
		// uses seven of them.
		for (int i = 0; i < 10; i++) {
			venomParticleFrames[i] = new AtlasSprite(gunParticlesAtlas.findRegion("venomParticles", i + 1));
			venomParticleFrames[i].setSize(venomParticleFrames[i].getWidth() / 40,
					venomParticleFrames[i].getHeight() / 40);
		}

		// Uses array slots 2 to 8, that is, venomParticles indices 3 to 9; slots 0, 1 and 9 are
		// loaded but not part of this animation.
		venomParticleAnimation = new Animation(0.1f, venomParticleFrames[2], venomParticleFrames[3],
				venomParticleFrames[4], venomParticleFrames[5], venomParticleFrames[6], venomParticleFrames[7],
				venomParticleFrames[8]);
		
		// Copies jungleBgSprite into a new plain Sprite, which must come after jungleBgSprite is
		// built above; it is then stretched to 800 by 2000 and placed at the origin without
		// changing the jungle sprite.
		backdropSprite = new Sprite(jungleBgSprite);
		backdropSprite.setSize(800, 2000);
		backdropSprite.setPosition(0, 0);
	}
}
