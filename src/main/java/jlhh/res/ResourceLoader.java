/*
 * Supplies images to the animation system by mapping an animation name such as "/bat.anu" to a PNG
 * resource. Most results are cached in static image arrays held by Role, Enemy and Magic.
 * loadImage(String, int, int) is the lookup the animations call. loadImageClip cuts one rectangle
 * from a sprite sheet and returns it both plain and mirrored. The static loadImage(String) does
 * the actual resource read for both, and the one shared instance is reached through getInstance.
 */
package jlhh.res;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import jlhh.anim.MSpriteImageLoader;

import unnamed.Enemy;
import unnamed.Magic;
import unnamed.Role;

public class ResourceLoader implements MSpriteImageLoader{

	/**
	 * Created on the first getInstance call; the private constructor keeps this the only instance.
	 */
	private static ResourceLoader resourceLoader;
		
	private static final String url="/img/";
	
	private ResourceLoader(){

	}
	
	public static ResourceLoader getInstance(){
		// Later calls skip creation and return the object made by the first call.
		if(resourceLoader == null){
			resourceLoader = new ResourceLoader();
		}
		return resourceLoader;
	}

	public Image loadImage(String spriteName, int imageId,
			int orientationUsedInStudio) {
		// The player's body parts are picked by imageId and re-read from the resource on every
		// call, overwriting their slot in Role.allRoleImage; an imageId outside 0–6 returns the
		// full "/zhujiao.png" without caching it.
		if(spriteName.equals("/zhujiao.anu")){
			switch(imageId){
			case 0: return Role.allRoleImage[0] = loadImage("/naodai.png");//头
			case 1: return Role.allRoleImage[1] = loadImage("/xiaoguo.png");
			case 2: return Role.allRoleImage[2] = loadImage("/xiashen.png");//下身
			case 3: return Role.allRoleImage[3] = loadImage("/shangshen.png");//上身
			case 4: return Role.allRoleImage[4] = loadImage("/guangxiao3.png");//光效
			case 5: return Role.allRoleImage[5] = loadImage("/guangxiao2.png");	//光效	
			case 6: return Role.allRoleImage[6] = loadImage("/wuqi.png");//武器
			default: return loadImage("/zhujiao.png");
			}
		}else if(spriteName.equals("/dragon.anu")){
			// Every other known name reads its PNG once into a fixed slot and returns the cached
			// Image after that; imageId and orientationUsedInStudio are not read here. If the read
			// fails, the slot stays null, so the next call tries again.
			if(Enemy.allEnemy[0] == null){
				return Enemy.allEnemy[0] = loadImage("/dragon.png");
			}
			return Enemy.allEnemy[0];
		}else if(spriteName.equals("/pink.anu")){
			if(Enemy.allEnemy[1] == null){
				return Enemy.allEnemy[1] = loadImage("/pink.png");
			}
			return Enemy.allEnemy[1];
		}else if(spriteName.equals("/ghost.anu")){
			if(Enemy.allEnemy[2] == null){
				return Enemy.allEnemy[2] = loadImage("/ghost.png");
			}
			return Enemy.allEnemy[2];			
		}else if(spriteName.equals("/hand.anu")){
			if(Enemy.allEnemy[3] == null){
				return Enemy.allEnemy[3] = loadImage("/hand.png");
			}
			return Enemy.allEnemy[3];					
		}else if(spriteName.equals("/tree.anu")){
			if(Enemy.allEnemy[4] == null){
				return Enemy.allEnemy[4] = loadImage("/tree.png");
			}
			return Enemy.allEnemy[4];					
		}else if(spriteName.equals("/green.anu")){
			if(Enemy.allEnemy[5] == null){
				return Enemy.allEnemy[5] = loadImage("/green.png");
			}
			return Enemy.allEnemy[5];					
		}else if(spriteName.equals("/bat.anu")){
			if(Enemy.allEnemy[6] == null){
				return Enemy.allEnemy[6] = loadImage("/bat.png");
			}
			return Enemy.allEnemy[6];					
		}else if(spriteName.equals("/huoyan.anu")){
			if(Enemy.allEnemy[7] == null){
				return Enemy.allEnemy[7] = loadImage("/huoyan.png");
			}
			return Enemy.allEnemy[7];					
		}else if(spriteName.equals("/boss1.anu")){
			if(Enemy.allEnemy[8] == null){
				return Enemy.allEnemy[8] = loadImage("/boss1.png");
			}
			return Enemy.allEnemy[8];					
		}else if(spriteName.equals("/boss2.anu")){
			if(Enemy.allEnemy[9] == null){
				return Enemy.allEnemy[9] = loadImage("/boss2.png");
			}
			return Enemy.allEnemy[9];					
		}else if(spriteName.equals("/boss3.anu")){
			if(Enemy.allEnemy[10] == null){
				return Enemy.allEnemy[10] = loadImage("/boss3.png");
			}
			return Enemy.allEnemy[10];					
		}else if(spriteName.equals("/arrow.anu")){
			if(Magic.allMagic[0] == null){
				return Magic.allMagic[0] = loadImage("/magicarrow.png");
			}
			return Magic.allMagic[0];							
		}else if(spriteName.equals("/fire.anu")){
			if(Magic.allMagic[1] == null){
				return Magic.allMagic[1] = loadImage("/fire.png");
			}
			return Magic.allMagic[1];							
		}else if(spriteName.equals("/ice.anu")){
			if(Magic.allMagic[2] == null){
				return Magic.allMagic[2] = loadImage("/ice.png");
			}
			return Magic.allMagic[2];							
		}else if(spriteName.equals("/thunder.anu")){
			if(Magic.allMagic[3] == null){
				return Magic.allMagic[3] = loadImage("/thunder.png");
			}
			return Magic.allMagic[3];									
		}else if(spriteName.equals("/land.anu")){
			if(Magic.allMagic[4] == null){
				return Magic.allMagic[4] = loadImage("/land.png");
			}
			return Magic.allMagic[4];									
		}else if(spriteName.equals("/spider1.anu")){
			if(Magic.allMagic[5] == null){
				return Magic.allMagic[5] = loadImage("/spider1.png");
			}
			return Magic.allMagic[5];									
		}else{
			// An unknown name only logs a message and falls through to return null, so callers
			// must handle a null Image.
			System.out.println("没有找到指定的对应图片");
		}
		return null;
	}

	/**
	 * Each call re-reads the whole PNG and caches nothing. The region x,y,w,h must lie inside that
	 * image. Index 0 holds the region as drawn, and index 1 holds it reflected left to right by
	 * TRANS_MIRROR.
	 */
	public Image[] loadImageClip(String spriteName, int imageId, int x,
			int y, int w, int h) {
		Image image = null;
		// Swaps the extension for ".png", e.g. "/bat.anu" becomes "/bat.png". A name without a dot
		// makes indexOf return -1 and substring throw.
		spriteName = spriteName.substring(0, spriteName.indexOf('.'))+".png";
		image = loadImage(spriteName);
		Image[] img = new Image[2];
		img[0] = Image.createImage(image, x, y, w, h, Sprite.TRANS_NONE);
		img[1] = Image.createImage(image, x, y, w, h, Sprite.TRANS_MIRROR);
		return img;
	}
	
	
	/**
	 * Any exception, such as a missing resource path, is swallowed and turned into a null return.
	 */
	public static Image loadImage(String path){
		try {
			return Image.createImage(path);
		} catch (Exception e) {
		}
		return null;
	}
}
