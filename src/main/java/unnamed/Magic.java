/*
 * Creates, advances and draws spell effects, each chosen by a type code. A constructor loads the
 * art the type needs: either a strip image shared through a static field, or a per-object
 * animation player built over .anu data. Init then sets size, position, damage, flags and the
 * starting animation, and it can be called again to reuse the object. Each tick, Updata advances
 * frames or the player, moves the effect and sets Bomb and isBomb while it should hit; paint draws
 * it while isInit is set. Updata and endOfAnimation clear isInit and isVisible, and for several
 * types they also drop the shared shadow from Base.allShadow and reset Role.isMagic.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import jlhh.anim.MSprite;
import jlhh.anim.MSpriteAnimationPlayer;
import jlhh.anim.MSpriteData;
import jlhh.anim.MSpriteLoader;
import jlhh.res.ResourceLoader;

//魔法类
public class Magic implements MSprite{

	/**
	 * Read by every level-up step in Init; because it is true, lv rises whenever a cast counter
	 * passes its threshold, until lv reaches 3.
	 */
	public static final boolean isLevelUp = true;

	//魔法阴影
	public static Shadow shadow;
	public static Image  spider2;
	public static Image [] allMagic = new Image [6];
	/**
	 * Strip images shared by all instances. Each is loaded at most once, by the first constructor
	 * that needs it, and stays null if loading throws, since the exception is only printed.
	 */
	public static Image dragon;		//龙火
	public static Image pink;
	public static Image ghost;
	public static Image fire;
	public static Image bat;
	public static Image green;
	/**
	 * Master switch: Updata and paint do nothing while it is false, and each finishing path clears
	 * it.
	 */
	boolean isInit;			//魔法是否准备完毕
	/**
	 * Init sets CY per type, but Updata overwrites it with Y + H at the start of every tick.
	 */
	int X, Y, W, H, CY;		//就是魔法的XY坐标和长宽，CY是魔法带影子时的参照坐标
	int aX, aY;				//目标XY
	byte State;				//魔法状态

	public byte action_frame;	//动作的帧
	boolean isVisible;			//是否显示魔法
	boolean isBomb;				//魔法是否爆炸
	boolean Bomb;				//魔法是否打击到敌人（核对敌人有没有生命的）
	public byte moveSpeed;		//移动速度
	public byte lv = 1;
	/**
	 * Cast counters shared by every instance, indexed by Init as 0 gust, 1 fire, 2 ice, 3 thunder,
	 * 4 land; each Init of those types adds one and spends a threshold when a level-up happens.
	 */
	public static int[] skilled = new int[5];
	public byte[] curAction;	//当前动作
	public int curIndex;		//当前动作帧
	public int ImageRowNum;		//多少张图一行
	public byte isTrans;		//透明变换值
	public int hurt;			//伤害
	
	int[][] thunderXY = {		
		{-20, -40}, {20, -40}, {60, 0}, {20, 40}, {-20, 40}, {-60, 0}
	};
	int strikeCount = 0;
	/**
	 * Counts updates since the last frame step for strip-image types; when it reaches frame_Speed,
	 * curIndex advances and the count restarts at 0, so frame_Speed 2 shows each frame for two
	 * updates.
	 */
	public int frame_index;		//动画帧计数
	public int frame_Speed;		//魔法动画播放速度
	byte Type,SHUXING,View;
	/**
	 * Loaded anew by each construction of a player-based type, so two objects of the same type do
	 * not share sprite data.
	 */
	private MSpriteData spriteData;
	public MSpriteAnimationPlayer player;
	/**
	 * Only preloads the shared strip image for the dragon, bat, green, fire, pink and ghost types;
	 * it sets no position and does not call Init, so the object stays inactive until Init runs.
	 */
	public Magic(byte type){
		System.out.println("New Magic1");
		switch(type){
		case  Magic.TYPE_DRAGON:
			try {
				if(dragon == null)
					dragon = Image.createImage("/dragonfire.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case  Magic.TYPE_BAT:
			try {
				if(bat == null)
					bat = Image.createImage("/magicbat.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case  Magic.TYPE_GREEN:
			try {
				if(green == null)
					green = Image.createImage("/magicgreen.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case  Magic.TYPE_FIRE:
			try {
				if(fire == null)
					fire = Image.createImage("/magicfire.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case  Magic.TYPE_PINK:
			try {
				if(pink == null)
					pink = Image.createImage("/magicpink.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case  Magic.TYPE_GHOST:
			try {
				if(ghost == null)
					ghost = Image.createImage("/magicghost.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * The leading zeros make these octal literals, but every value below 8 is the same in octal
	 * and decimal, so the codes run 0 to 16 without gaps.
	 */
	public static final byte TYPE_SKILL_FIRE = 00;
	public static final byte TYPE_SKILL_ICE = 01;
	public static final byte TYPE_SKILL_THUNDER = 02;
	public static final byte TYPE_SKILL_LAND = 03;
	public static final byte TYPE_SKILL_SPIDER = 04;
	public static final byte TYPE_SKILL_SLEEP = 05;
	public static final byte TYPE_DRAGON = 06;
	public static final byte TYPE_GUST = 07;
	public static final byte TYPE_BOMB_FIRE = 8;
	public static final byte TYPE_BOMB_THUNDER = 9;
	public static final byte TYPE_BOMB_LAND = 10;
	public static final byte TYPE_BOMB_ICE = 11;
	public static final byte TYPE_BAT = 12;
	public static final byte TYPE_GREEN = 13;
	public static final byte TYPE_FIRE = 14;
	public static final byte TYPE_PINK = 15;
	public static final byte TYPE_GHOST = 16;

	/**
	 * Builds the art for the type, then calls Init with the same arguments. Player types get a
	 * player attached to this object with setLoopOffset(-1), and Init later picks the animation.
	 * The strip types only fill their shared image, the same way the one-argument constructor
	 * does.
	 */
	public Magic(byte type, int x,int y,int ax,int ay,byte view, int Hurt){
		
		Type = type;
		View = view;
		lv = 1;
		switch(Type){
		case Magic.TYPE_SKILL_FIRE:
			try {
				spriteData=MSpriteLoader.loadMSprite("/"+"fire"+".anu", false, ResourceLoader.getInstance());
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.player=new MSpriteAnimationPlayer(spriteData, this);
			player.setAnimation(0);
			player.setFrame(0);	
			player.setLoopOffset(-1);
			break;
		case Magic.TYPE_SKILL_ICE:
			try {
				spriteData=MSpriteLoader.loadMSprite("/"+"ice"+".anu", false, ResourceLoader.getInstance());
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.player=new MSpriteAnimationPlayer(spriteData, this);
			player.setAnimation(0);
			player.setFrame(0);	
			player.setLoopOffset(-1);
			break;
		case Magic.TYPE_SKILL_THUNDER:
			try {
				spriteData=MSpriteLoader.loadMSprite("/"+"thunder"+".anu", false, ResourceLoader.getInstance());
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.player=new MSpriteAnimationPlayer(spriteData, this);
			player.setAnimation(0);
			player.setFrame(0);	
			player.setLoopOffset(-1);
			break;
		case Magic.TYPE_SKILL_LAND:
			try {
				spriteData=MSpriteLoader.loadMSprite("/"+"land"+".anu", false, ResourceLoader.getInstance());
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.player=new MSpriteAnimationPlayer(spriteData, this);
			player.setAnimation(0);
			player.setFrame(0);	
			player.setLoopOffset(-1);
			break;
		case Magic.TYPE_SKILL_SPIDER:
			try {
				spriteData=MSpriteLoader.loadMSprite("/"+"spider1"+".anu", false, ResourceLoader.getInstance());
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.player=new MSpriteAnimationPlayer(spriteData, this);
			player.setAnimation(0);
			player.setFrame(0);	
			player.setLoopOffset(-1);
			break;
		case Magic.TYPE_SKILL_SLEEP:
			X = x;
			Y = y;
			curIndex = 0;
			isBomb = false;
			Bomb = false;
			isVisible = true;
			break;
		case Magic.TYPE_DRAGON:
			try {
				if(dragon == null)
					dragon = Image.createImage("/dragonfire.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case Magic.TYPE_GUST:
			try {
				spriteData=MSpriteLoader.loadMSprite("/"+"arrow"+".anu", false, ResourceLoader.getInstance());
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.player=new MSpriteAnimationPlayer(spriteData, this);
			// Gust starts on animation 1 here, but Init sets the animation again from view.
			player.setAnimation(1);
			player.setFrame(0);	
			player.setLoopOffset(-1);
			break;
		case Magic.TYPE_BOMB_FIRE:
			try {
				spriteData=MSpriteLoader.loadMSprite("/"+"fire"+".anu", false, ResourceLoader.getInstance());
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.player=new MSpriteAnimationPlayer(spriteData, this);
			player.setAnimation(0);
			player.setFrame(0);	
			player.setLoopOffset(-1);
			break;
		case Magic.TYPE_BOMB_ICE:
			try {
				spriteData=MSpriteLoader.loadMSprite("/"+"ice"+".anu", false, ResourceLoader.getInstance());
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.player=new MSpriteAnimationPlayer(spriteData, this);
			player.setAnimation(0);
			player.setFrame(0);	
			player.setLoopOffset(-1);
			break;
		case Magic.TYPE_BOMB_THUNDER:
			try {
				spriteData=MSpriteLoader.loadMSprite("/"+"thunder"+".anu", false, ResourceLoader.getInstance());
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.player=new MSpriteAnimationPlayer(spriteData, this);
			player.setAnimation(0);
			player.setFrame(0);	
			player.setLoopOffset(-1);
			break;
		case Magic.TYPE_BOMB_LAND:
			try {
				spriteData=MSpriteLoader.loadMSprite("/"+"land"+".anu", false, ResourceLoader.getInstance());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// No animation is chosen here because Init sets animation 3 for this type.
			this.player=new MSpriteAnimationPlayer(spriteData, this);
			player.setLoopOffset(-1);
			break;
		case Magic.TYPE_BAT:
			try {
				if(bat == null)
					bat = Image.createImage("/magicbat.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case Magic.TYPE_GREEN:
			try {
				if(green == null)
					green = Image.createImage("/magicgreen.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case Magic.TYPE_FIRE:
			try {
				if(fire == null)
					fire = Image.createImage("/magicfire.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case Magic.TYPE_PINK:
			try {
				if(pink == null)
					pink = Image.createImage("/magicpink.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case Magic.TYPE_GHOST:
			try {
				if(ghost == null)
					ghost = Image.createImage("/magicghost.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		// Init must run after the switch, because most of its cases call methods on player, which
		// is created only above.
		Init(type, x, y, ax, ay, view, Hurt);
	}
	//蜘蛛网的移动分量、总距离和已移动步数
	int deltaX, deltaY, totalDistance, travelled;
	/**
	 * Resets this object for a new cast of the given type; lv is kept between calls, so a reused
	 * object keeps its level while the static counters keep counting. Coordinates are the start
	 * point (x, y) and target (ax, ay), and Hurt is the base damage that each case scales.
	 */
	public void Init(byte type,int x,int y,int ax,int ay,byte view, int Hurt){
		Type=type;
		View=view;
		switch(Type){
		case Magic.TYPE_SKILL_FIRE:
			// Level-up example: at lv 1 the threshold is 40 + 70 = 110, so the 110th fire cast
			// raises lv to 2 and leaves skilled[1] at 0. Subtracting the threshold instead of
			// zeroing it keeps any extra count.
			skilled[1]++;
			if(skilled[1] >= 40 + lv*70) {
				skilled[1] -= 40 + lv*70;
				if(lv < 3 && Magic.isLevelUp) lv++;
			}
			player.setAnimation(0);
			player.setFrame(0);	
			ImageRowNum = 4;
			W = 60;
			H = 128;
			X = x;
			Y = y;
			aX = ax;
			aY = ay;
			CY = Y + H / 2;
			SHUXING = Define.S_FIRE; 
			// Fire damage doubles, quadruples or multiplies by six for lv 1, 2 or 3; with Hurt 10
			// these give 20, 40 and 60.
			switch(lv) {
			case 1:
				hurt = Hurt*2;
				break;
			case 2:
				hurt = Hurt*4;
				break;
			case 3:
				hurt = Hurt*6;
				break;
			}
			isBomb = false;
			Bomb = false;
			moveSpeed = 0;
			frame_Speed = 1;
			curIndex = 0;
			// The shadow is placed at the target, not at the start point, because the fireball
			// falls onto (ax, ay).
			createShadow(0, ax+5, ay);
			setShadowPosition(ax, ay);
			isVisible = true;
			break;
		case Magic.TYPE_SKILL_ICE:
			skilled[2]++;
			// Ice needs 20 + 20·lv casts, so 40 at lv 1 and 60 at lv 2.
			if(skilled[2] >= 20 + lv*20) {
				skilled[2] -= 20 + lv*20;
				if(lv < 3 && Magic.isLevelUp) lv++;
			}
			// lv starts at 1 and Init only raises it, so unless lv is set lower from outside,
			// animation 1 is chosen.
			if(lv < 1){
				player.setAnimation(0);
				player.setFrame(0);	
			}else{
				player.setAnimation(1);
				player.setFrame(0);	
			}
			switch(lv) {
			case 1:
				hurt = Hurt - Hurt/4;
				break;
			case 2:
				hurt = Hurt + Hurt/2;
				break;
			case 3:
				hurt = Hurt*2 + Hurt/4;
				break;
			}
			// This assignment replaces the result of the switch above, so ice damage depends only
			// on Role.lv and lv: Role.lv 4 with lv 2 gives 10 + 8 + 10 = 28.
			hurt = 10 + Role.lv*2 + lv*5;
			ImageRowNum = 5;
			action_frame = 10;
			X = x;
			Y = y;
			aX = ax;
			aY = ay;
			W = 53;
			H = 60;
			CY = Y +H;
			frame_Speed = 1;
			curIndex = 0;
			isVisible = true;
			SHUXING = Define.S_WATER; 
			isBomb = false;
			Bomb = false;
			break;
		case Magic.TYPE_SKILL_THUNDER:  //迅雷
			skilled[3]++;
			// Thunder needs 50 + 50·lv casts, 100 at lv 1, and its damage is Hurt times lv, so
			// Hurt 12 at lv 3 gives 36.
			if(skilled[3] >= 50 + lv*50) {
				skilled[3] -= 50 + lv*50;
				if(lv < 3 && Magic.isLevelUp) lv++;
			}
			player.setAnimation(0);
			player.setFrame(0);	
			ImageRowNum = 4;
			X = x;
			Y = y;
			aX = ax;
			aY = ay;
			W = 84;
			H = 120;
			CY = Y + H;
			frame_Speed = 1;
			curIndex = 0;
			strikeCount = 0;
			isVisible = true;
			SHUXING = Define.S_THUNDER; 
			hurt = Hurt * lv;
			isBomb = false;
			Bomb = false;
			break;
		case Magic.TYPE_SKILL_LAND:
			skilled[4]++;
			// Land needs 60 + 60·lv casts, 120 at lv 1.
			if(skilled[4] >= 60 + lv*60) {
				skilled[4] -= 60 + lv*60;
				if(lv < 3 && Magic.isLevelUp) lv++;
			}
			ImageRowNum = 3;
			action_frame = 2;
			X = x;
			Y = y;
			W = 120;
			H = 103;
			frame_Speed = 1;
			// View 0 uses animation 1 and view 1 uses animation 2; view 2 and any other value fall
			// through to animation 0.
			switch(view){
			case 0:
				player.setAnimation(1);
				player.setFrame(0);	
				break;
			case 1:
				player.setAnimation(2);
				player.setFrame(0);	
				break;
			case 2:
			default:
				player.setAnimation(0);
				player.setFrame(0);	
			}
			curIndex = 0;
			isVisible = true;
			SHUXING = Define.S_LAND; 
			if(view==2)isTrans=1;
			else isTrans=0;
			// At lv 1 the expression is Hurt·3/2, so the three levels give 1.5, 3 and 4.5 times
			// Hurt; with Hurt 10 they give 15, 30 and 45, and integer division drops any half.
			switch(lv) {
			case 1:
				hurt = Hurt * (lv+2) / 2;
			break;
			case 2:
				hurt = Hurt * 6/2;
				break;
			case 3:
				hurt = Hurt * 9/2;
				break;
			}
			isBomb = false;
			Bomb = false;
			break;
		case Magic.TYPE_SKILL_SPIDER:
			ImageRowNum = 2;
			W = 50;
			H = 50;
			X = x;
			Y = y;
			CY = Y + H / 2;
			hurt = Hurt;
			aX = ax;
			// The target is taken 20 pixels below the given point, and the stop test in Updata
			// compares it with CY, which is Y + 50.
			aY = ay+20;	
			moveSpeed = 5;
			frame_Speed = 3;
			isBomb = false;
			// Armed in flight, like the arrow: the boss's web hits the role it touches.
			Bomb = true;
			isVisible = true;
			player.setAnimation(0);
			player.setFrame(0);
			// The distance is Manhattan, so a target 30 right and 40 down gives totalDistance 70.
			// That number also caps the step count in Updata.
			deltaX = aX - X;
	        deltaY = aY - Y;
	        totalDistance = Math.abs(deltaX) + Math.abs(deltaY);
	        travelled = 0;;
			break;
		case Magic.TYPE_SKILL_SLEEP:
			X = x;
			Y = y;
			curIndex = 0;
			isBomb = false;
			Bomb = false;
			isVisible = true;
			break;
		case Magic.TYPE_DRAGON:
			// Views 0 and 1 share one frame list; other views take this type's entry in
			// Define.MAGIC_ACTION, and only view 3 sets isTrans.
			isInit = true;
			W = 30;
			H = 16;
			X = x;
			Y = y;
			if(view == 1 || view == 0)curAction = Define.ACTION_DRAGON;
			else curAction = Define.MAGIC_ACTION[Type];
			curIndex = 0;
			if(view == 3) isTrans = 1;
			else isTrans = 0;
			// Fixed damage, so the Hurt argument has no effect for this type.
			hurt = 20;
			ImageRowNum = 3;
			frame_Speed = 2;
			isVisible = true;
			break;
		case Magic.TYPE_GUST:
			skilled[0]++;
			// Gust needs 30 + 30·lv casts, so 60 at lv 1.
			if(skilled[0] >= 30 + lv*30) {
				skilled[0] -= 30 + lv*30;
				if(lv < 3 && Magic.isLevelUp) lv++;
			}
			ImageRowNum = 2;
			W = 60;
			H = 60;
			X = x;
			Y = y;
			aX = ax;
			aY = ay;
			CY = Y;
			switch(view){
			case 0:
				player.setAnimation(1);
				player.setFrame(0);	
				break;
			case 1:
				player.setAnimation(2);
				player.setFrame(0);	
				break;
			case 2:
			default:
				player.setAnimation(0);
				player.setFrame(0);	
			}
			hurt = Hurt * lv;
			// Armed from its first tick, since the arrow hits whatever it touches in flight;
			// damage is Hurt times lv.
			isBomb = true;
			Bomb = true;
			moveSpeed = 6;
			frame_Speed = 1;
			isVisible = true;
			break;
		case Magic.TYPE_BOMB_FIRE:
			player.setAnimation(2);
			player.setFrame(0);	
			ImageRowNum = 4;
			W = 60;
			H = 128;
			// X is taken from the target, not the start, so this bomb falls straight down the
			// target column from height y.
			X = ax;
			Y = y;
			aX = ax;
			aY = ay;
			CY = Y + H / 2;
			SHUXING = Define.S_FIRE; 
			hurt = Hurt;
			isBomb = false;
			Bomb = false;
			moveSpeed = 0;
			frame_Speed = 2;
			curIndex = 0;
			createShadow(0, ax+5, ay);
			setShadowPosition(ax, ay);
			isVisible = true;
			break;
		case Magic.TYPE_BOMB_THUNDER:
			player.setAnimation(0);
			player.setFrame(0);	
			ImageRowNum = 4;
			X = x;
			Y = y;
			aX = ax;
			aY = ay;
			W = 114;
			H = 120;
			CY = Y + H;
			frame_Speed = 2;
			curIndex = 0;
			strikeCount = 0;
			isVisible = true;
			SHUXING = Define.S_THUNDER; 
			hurt = Hurt;
			isBomb = false;
			Bomb = false;
			break;
		case Magic.TYPE_BOMB_LAND:
			ImageRowNum = 3;
			action_frame = 2;
			X = x;
			Y = y;
			W = 120;
			H = 103;
			frame_Speed = 2;
			player.setAnimation(3);
			player.setFrame(0);	
			curIndex = 0;
			isVisible = true;
			SHUXING = Define.S_LAND; 
			if(view==2)isTrans=1;
			else isTrans=0;
			hurt = Hurt;
			isBomb = false;
			Bomb = false;
			break;
		case Magic.TYPE_BOMB_ICE:
			player.setAnimation(2);
			player.setFrame(0);	
			ImageRowNum = 5;
			action_frame = 10;
			X = x;
			Y = y;
			aX = ax;
			aY = ay;
			W = 53;
			H = 60;
			CY = Y +H;
			frame_Speed = 2;
			curIndex = 0;
			isVisible = true;
			SHUXING = Define.S_WATER; 
			hurt = Hurt;
			isBomb = false;
			Bomb = false;
			break;
		case Magic.TYPE_BAT:
			isInit = true;
			W = 35;
			H = 30;
			X = x;
			Y = y;
			if(view == 1 || view == 0)curAction = Define.ACTION_DRAGON;
			else curAction = Define.MAGIC_ACTION[Magic.TYPE_DRAGON];
			curIndex = 0;
			if(view == 3) isTrans = 1;
			else isTrans = 0;
			hurt = 20;
			ImageRowNum = 3;
			frame_Speed = 1;
			isVisible = true;
			break;
		case Magic.TYPE_GREEN:
			isInit = true;
			W = 42;
			H = 36;
			X = x;
			Y = y;
			if(view == 1 || view == 0)curAction = Define.ACTION_DRAGON;
			else curAction = Define.MAGIC_ACTION[Magic.TYPE_DRAGON];
			curIndex = 0;
			if(view == 3) isTrans = 1;
			else isTrans = 0;
			hurt = 20;
			ImageRowNum = 3;
			frame_Speed = 1;
			isVisible = true;
			break;
		case Magic.TYPE_FIRE:
			isInit = true;
			W = 49;
			H = 37;
			X = x;
			Y = y;
			if(view == 1 || view == 0)curAction = Define.ACTION_DRAGON;
			else curAction = Define.MAGIC_ACTION[Magic.TYPE_DRAGON];
			curIndex = 0;
			if(view == 3) isTrans = 1;
			else isTrans = 0;
			hurt = 20;
			ImageRowNum = 3;
			frame_Speed = 1;
			isVisible = true;
			break;
		case Magic.TYPE_PINK:
			isInit = true;
			W = 16;
			H = 30;
			X = x;
			Y = y;
			if(view == 1 || view == 0)curAction = Define.ACTION_DRAGON;
			else curAction = Define.MAGIC_ACTION[Magic.TYPE_DRAGON];
			curIndex = 0;
			if(view == 3) isTrans = 1;
			else isTrans = 0;
			hurt = 20;
			ImageRowNum = 3;
			frame_Speed = 1;
			isVisible = true;
			break;
		case Magic.TYPE_GHOST:
			isInit = true;
			W = 29;
			H = 29;
			X = x;
			Y = y;
			if(view == 1 || view == 0)curAction = Define.ACTION_DRAGON;
			else curAction = Define.MAGIC_ACTION[Magic.TYPE_DRAGON];
			curIndex = 0;
			if(view == 3) isTrans = 1;
			else isTrans = 0;
			hurt = 20;
			ImageRowNum = 3;
			frame_Speed = 1;
			isVisible = true;
			break;
		}
	}

	//魔法运行过程
	public void Updata(){
		// Each tick does two steps: first frame advance, then per-type movement, arming and end
		// checks. Nothing happens once isInit has been cleared.
		if(isInit){
			// Only the strip-image types step curAction here, wrapping to frame 0 after the last
			// one; every other type leaves frame timing to player.update().
			if ((Type == Magic.TYPE_DRAGON) || (Type == Magic.TYPE_FIRE) || (Type == Magic.TYPE_BAT) || (Type == Magic.TYPE_PINK) || (Type == Magic.TYPE_GHOST) || (Type == Magic.TYPE_GREEN)) {
				frame_index++;
				if(frame_index >= frame_Speed){
					frame_index = 0;
					if(Type == Magic.TYPE_SKILL_SPIDER){
						curIndex++;
						if(curIndex >= curAction.length)curIndex =  curAction.length - 1;
					}else {
						curIndex++;
						if (curIndex >= curAction.length) {
							curIndex = 0;
						}
					}
				}
			}else {
				player.update();
			}
			
			// Recomputed every tick so that the end checks below measure from the bottom of the
			// current box.
			CY = Y + H;
			switch(Type){
			case Magic.TYPE_SKILL_FIRE:
				switch(View){
				// The fall speeds up by one each tick: moveSpeed starts at 0, so Y grows by 1, 2,
				// 3 and so on. Once CY reaches aY - 5, the explosion animation starts once,
				// guarded by isBomb, and the screen shakes.
				case  0: if(CY < aY-5){Y +=(++moveSpeed);CY = Y;}else if(isBomb == false){player.setAnimation(1);player.setFrame(0);/*精灵初始化*/	Bomb = true;isBomb = true;GameRun.startShaking(6, 2);}break;
				case  1: if(CY < aY-5){Y +=(++moveSpeed);CY = Y;}else if(isBomb == false){player.setAnimation(1);player.setFrame(0);/*精灵初始化*/	Bomb = true;isBomb = true;GameRun.startShaking(6, 2);}break;
				// Views 2 and 3 stop on aY - moveSpeed + 10, so the faster the fall, the earlier
				// the stop; at moveSpeed 12 and aY 200, falling stops once CY reaches 198.
				case  2: if(CY < aY-moveSpeed+10){Y +=(++moveSpeed);CY = Y;}else if(isBomb == false){player.setAnimation(1);player.setFrame(0);/*精灵初始化*/ 	Bomb = true;isBomb = true;GameRun.startShaking(6, 2);}break;
				case  3: if(CY < aY-moveSpeed+10){Y +=(++moveSpeed);CY = Y;}else if(isBomb == false){player.setAnimation(1);player.setFrame(0);/*精灵初始化*/ 	Bomb = true;isBomb = true;GameRun.startShaking(6, 2);}break;
				}
				break;
			case Magic.TYPE_SKILL_ICE:
				// Arms on the second-to-last frame and does not disarm afterwards; endOfAnimation
				// clears isBomb but not Bomb.
				if (player.getCurrentFrame() == player.getFrameCount() - 2) {
					Bomb = true;
					isBomb = true;
				}
				break;
			case Magic.TYPE_SKILL_THUNDER: //迅雷
				// Armed only while frame 2 is shown and disarmed on every other frame, so each
				// thunder animation hits during a single frame.
				if (player.getCurrentFrame() == 2) {
					Bomb = true;
					isBomb = true;
				}else{
					isBomb=false;
					Bomb=false;
				}
				// strikeCount counts finished thunder animations since Init, which resets it; it is
				// incremented in endOfAnimation. The strike is torn down here once it reaches the
				// number of thunderXY entries, which is 6.
				if(strikeCount == thunderXY.length){
					strikeCount = 0;
					isBomb = false;
					Bomb = false;
					Base.allShadow.removeElement(shadow);
					Base.allShadow.trimToSize();
					isVisible = false;
					isInit =false ;
					Role.isMagic = false;
				}
				break;
			case Magic.TYPE_SKILL_LAND:
				if (player.getCurrentFrame() == player.getFrameCount() - 2) {
					Bomb = true;
					isBomb = true;
				}
				break;
			case Magic.TYPE_SKILL_SPIDER: //蜘蛛网
				// The web stops once it is below the target and has either passed it horizontally,
				// in the direction it flies, or used up as many steps as totalDistance. The step
				// count limits the flight even when the rounded steps never land exactly on aX.
				if(CY > aY && ((deltaX >= 0 ? X > aX : X < aX) || travelled >= totalDistance)){
					isInit = false;
					isBomb = true;
					isVisible = false;
					break;
				}
				// Each step moves moveSpeed pixels shared out by the deltas, with truncating
				// division: for deltas 30 and 40 over 70, X and Y each grow by 5·30/70 = 2 and
				// 5·40/70 = 2. When start and target coincide, the stop test above ends the flight
				// before any division by zero.
				Y += moveSpeed * deltaY / totalDistance;
				X += moveSpeed * deltaX / totalDistance;
				travelled++;
				break;
			case Magic.TYPE_DRAGON:
				// Strip effects play their frame list once and end when the last frame is reached;
				// the wrap at the top of Updata never shows because isInit is cleared first.
				if (curIndex >= curAction.length - 1) {
					isInit = false;
					isBomb = false;
					isVisible = false;
				}
				break;
			case Magic.TYPE_GUST:
				switch (View) {
				// Each direction moves moveSpeed pixels per tick while the test passes; otherwise
				// it disarms, hides and ends the gust and clears Role.isMagic so the role can cast
				// again.
				case Define.DIRECTION_UP:
					player.setAnimation(1);
					isTrans = 0;
					if (Y >= 0 && testUp(X, Y)) {
						Y -= moveSpeed;
						break;
					}
					isBomb = false;
					Bomb = false;
					isVisible = false;
					isInit = false;
					Role.isMagic = false;
					break;
				case Define.DIRECTION_DOWN:
					player.setAnimation(2);
					isTrans = 0;
					// Down stops once Y reaches Define.HEIGHT - H and also stops when Y is 0 or
					// less.
					if (Y > 0 && Y < Define.HEIGHT - H && testDown(X, Y)) {
						Y += moveSpeed;
						break;
					}
					isBomb = false;
					Bomb = false;
					isVisible = false;
					isInit = false;
					Role.isMagic = false;
					break;
				case Define.DIRECTION_LEFT:
					player.setAnimation(0);
					isTrans = 0;
					if (X > 0 && testLeft(X, Y)) {
						X -= moveSpeed;
						break;
					}
					isBomb = false;
					Bomb = false;
					isVisible = false;
					isInit = false;
					Role.isMagic = false;
					break;
				case Define.DIRECTION_RIGHT:
					player.setAnimation(0);
					isTrans = 1;
					// Right stops at Define.WIDTH - W so the box stays on screen; this direction
					// also sets isTrans to 1.
					if (X < Define.WIDTH - W && testRight(X, Y)) {
						X += moveSpeed;
						break;
					}
					isBomb = false;
					Bomb = false;
					isVisible = false;
					isInit = false;
					Role.isMagic = false;
					break;
				}
				break;
			case Magic.TYPE_BOMB_FIRE:
				// Same accelerating fall as the skill fireball, but it ends on animation 3, which
				// endOfAnimation waits for.
				if(CY < aY-5){Y +=(++moveSpeed);CY = Y;}else if(isBomb == false){player.setAnimation(3);player.setFrame(0);/*精灵初始化*/	Bomb = true;isBomb = true;GameRun.startShaking(6, 2);}break;
			case Magic.TYPE_BOMB_THUNDER:
				if (player.getCurrentFrame() == 2) {
					Bomb = true;
					isBomb = true;
				}else{
					isBomb=false;
					Bomb=false;
				}
				if(strikeCount == thunderXY.length){
					strikeCount = 0;
					isBomb = false;
					Bomb = false;
					Base.allShadow.removeElement(shadow);
					Base.allShadow.trimToSize();
					isVisible = false;
					isInit =false ;
				}
				break;
			case Magic.TYPE_BOMB_LAND: {		
				if (player.getCurrentFrame() == player.getFrameCount() - 2) {
					Bomb = true;
					isBomb = true;
				}
			} break;
			case Magic.TYPE_BOMB_ICE:
				if (player.getCurrentFrame() == player.getFrameCount() - 2) {
					Bomb = true;
					isBomb = true;
				}
				break;
			case Magic.TYPE_BAT:
				if (curIndex >= curAction.length - 1) {
					isInit = false;
					isBomb = false;
					isVisible = false;
				}
				break;
			case Magic.TYPE_GREEN:
				if (curIndex >= curAction.length - 1) {
					isInit = false;
					isBomb = false;
					isVisible = false;
				}
				break;
			case Magic.TYPE_FIRE:
				if (curIndex >= curAction.length - 1) {
					isInit = false;
					isBomb = false;
					isVisible = false;
				}
				break;
			case Magic.TYPE_PINK:
				if (curIndex >= curAction.length - 1) {
					isInit = false;
					isBomb = false;
					isVisible = false;
				}
				break;
			case Magic.TYPE_GHOST:
				if (curIndex >= curAction.length - 1) {
					isInit = false;
					isBomb = false;
					isVisible = false;
				}
				break;
			}

			if(Type == Magic.TYPE_SKILL_SPIDER){
			}
		}
	}

	/**
	 * Player types draw through player.drawFrame, which places them through this object's
	 * getSpriteDraw methods. Strip types cut a W by H cell out of their shared image.
	 */
	public void paint(Graphics g){
		if(isInit){
			switch(Type){
			case Magic.TYPE_SKILL_FIRE:
				player.drawFrame(g);
				break;
			case Magic.TYPE_SKILL_ICE:
				player.drawFrame(g);
				break;
			case Magic.TYPE_SKILL_THUNDER:
				player.drawFrame(g);
				break;
			case Magic.TYPE_SKILL_LAND:
				player.drawFrame(g);
				break;
			case Magic.TYPE_SKILL_SPIDER:
				player.drawFrame(g);
				break;
			case Magic.TYPE_SKILL_SLEEP:
				break;
			case Magic.TYPE_DRAGON:
				// Frame numbers run row by row across ImageRowNum columns: frame 4 with
				// ImageRowNum 3, W 30 and H 16 reads column 1, row 1, so the source is (30, 16).
				GameRun.drawImage(dragon, X, Y, curAction[curIndex] %
						ImageRowNum * W, curAction[curIndex] / ImageRowNum * H, W, H, isTrans, g);
				break;
			case Magic.TYPE_GUST:
				player.drawFrame(g);
				break;
			case Magic.TYPE_BOMB_FIRE:
				player.drawFrame(g);
				break;
			case Magic.TYPE_BOMB_ICE:
				player.drawFrame(g);
				break;
			case Magic.TYPE_BOMB_THUNDER:
				player.drawFrame(g);
				break;
			case Magic.TYPE_BOMB_LAND:
				player.drawFrame(g);
				break;
			case Magic.TYPE_PINK:
				GameRun.drawImage(pink, X, Y, curAction[curIndex] %
						ImageRowNum * W, curAction[curIndex] / ImageRowNum * H, W, H, isTrans, g);
				break;
			// Type_BAT and the other Type_ names hold the same values as the TYPE_ constants, so
			// these cases match the same types.
			case Type_BAT:
				GameRun.drawImage(bat, X, Y, curAction[curIndex] %
						ImageRowNum * W, curAction[curIndex] / ImageRowNum * H, W, H, isTrans, g);
				break;
			case Type_GHOST:
				GameRun.drawImage(ghost, X, Y, curAction[curIndex] %
						ImageRowNum * W, curAction[curIndex] / ImageRowNum * H, W, H, isTrans, g);
				break;
			case Type_FIRE:
				GameRun.drawImage(fire, X, Y, curAction[curIndex] %
						ImageRowNum * W, curAction[curIndex] / ImageRowNum * H, W, H, isTrans, g);
				break;
			case Type_GREEN:
				GameRun.drawImage(green, X, Y, curAction[curIndex] %
						ImageRowNum * W, curAction[curIndex] / ImageRowNum * H, W, H, isTrans, g);
				break;
			}
		}
	}

	/**
	 * Returns true for every position, so the gust's flight in each direction ends only at the
	 * screen bounds checked in Updata.
	 */
	private boolean testUp(int x,int y){
		return true;
	}
	private boolean testDown(int x,int y){
		return true;
	}
	private boolean testLeft(int x,int y){
		return true;
	}
	private boolean testRight(int x,int y){
		return true;
	}

	/**
	 * Aliases with the same values as TYPE_GREEN through TYPE_GHOST, used only by the paint
	 * switch.
	 */
	public static final byte Type_GREEN = 13;
	public static final byte Type_BAT = 12;
	public static final byte Type_FIRE = 14;
	public static final byte Type_PINK = 15;
	public static final byte Type_GHOST = 16;
	/**
	 * One Shadow is shared by all instances and created on the first call. The index picks the
	 * image file only on the first successful load, since Shadow.imgMagic is not reloaded later.
	 * Each call adds the shadow to Base.allShadow so it gets drawn.
	 */
	private void createShadow(int index, int x, int y){
		if(shadow == null){
			shadow = new Shadow();
		}
		shadow.type=(byte) index;

		try {
			if(Shadow.imgMagic==null){
				Shadow.imgMagic= Image.createImage("/shadow"+index+".png");
			}
		} catch (IOException e) {
			System.out.println("创建魔法阴影出现异常编号"+index);
			e.printStackTrace();
		}
		Base.allShadow.addElement(shadow);
	}

	/**
	 * Does nothing until createShadow has made the shared shadow.
	 */
	public void setShadowPosition(int x, int y){
		if(shadow == null){
			return;
		}
		shadow.x=x;
		shadow.y=y;
	}

	/**
	 * Returns a new image where every non-transparent pixel gets the given alpha and keeps its
	 * colour. Fully transparent pixels keep alpha 0, so outlines survive. A byte such as -1 still
	 * yields alpha 0xFF, because the sign bits are shifted out past bit 31.
	 */
	public static Image getAlphaImage(Image src, byte alpha){
		int w = src.getWidth();
		int h = src.getHeight();
		int pixels = w*h;
		int[]rgb = new int[pixels];
		src.getRGB(rgb, 0, w, 0, 0, w, h);
		for (int i = 0; i < rgb.length; i++) {
			byte tmpAlpha = (byte)(rgb[i] >>> 24);
			if (tmpAlpha != 0) {
				rgb[i] = (rgb[i] & 0x00FFFFFF) | (alpha << 24);
			}
		}
		return Image.createRGBImage(rgb, w, h, true);
	}

	/**
	 * Finishing callback. Fire and bomb fire finish only on their explosion animation, and only
	 * the skill types reset Role.isMagic. Land and fire also remove the shared shadow.
	 */
	public void endOfAnimation() {
		switch(Type){
		case Magic.TYPE_SKILL_FIRE:
			if(isVisible){
				// The falling animation 0 can also end; only the explosion, animation 1, may
				// finish the fireball.
				if(player.getAnimation()==1){
					isBomb = false;
					Base.allShadow.removeElement(shadow);
					Base.allShadow.trimToSize();
					isVisible = false;
					isInit =false ;
					Role.isMagic = false;
				}
			}
			break;
		// Thunder only counts the finished animation here. The shadow is removed in Updata once
		// strikeCount reaches thunderXY.length.
		case Magic.TYPE_SKILL_THUNDER:
			isVisible = false;
			isInit =false ;
			strikeCount++;
			curIndex = 0;
			Role.isMagic = false;
			break;
		// After the first block isVisible is false either way, so the second block makes sure
		// isInit and Role.isMagic are cleared even when the effect was already hidden.
		case Magic.TYPE_SKILL_LAND:
			if(isVisible){
				isBomb = false;
				Base.allShadow.removeElement(shadow);
				Base.allShadow.trimToSize();
				isVisible = false;
				isInit =false ;
				Role.isMagic = false;
			}
			if(!isVisible){
				isInit = false;
				Role.isMagic = false;
			}
			break;
		case Magic.TYPE_SKILL_ICE:
			if(isVisible){
				isBomb = false;
				isVisible = false;
				isInit =false ;
				Role.isMagic = false;
			}
			break;
		// Like the skill land case but leaves Role.isMagic and the shadow list unchanged.
		case Magic.TYPE_BOMB_LAND:
			if(isVisible){
				isBomb = false;
				isVisible = false;
			}
			if(!isVisible){
				isInit = false;
			}
			break;
		case Magic.TYPE_BOMB_FIRE:
			if(isVisible){
				if(player.getAnimation()==3){
					isBomb = false;
					Base.allShadow.removeElement(shadow);
					Base.allShadow.trimToSize();
					isVisible = false;
					isInit =false ;
				}
			}
			break;
		case Magic.TYPE_BOMB_ICE:
			if(isVisible){
				isBomb = false;
				isVisible = false;
				isInit =false ;
			}
			break;
		case Magic.TYPE_BOMB_THUNDER:
			strikeCount++;
			curIndex = 0;
			isVisible = false;
			isInit =false ;
			break;
		}
	}

	/**
	 * Anchor x for the player, per type. Land depends on View, with View 2 anchored at the right
	 * edge X + W; types not listed, including the strip types, use X.
	 */
	public int getSpriteDrawX() {
		switch(Type) {
		case TYPE_SKILL_FIRE: return X + 27;
		case TYPE_SKILL_ICE: return X + 27;
		case TYPE_SKILL_THUNDER: return X + 25;
		case TYPE_SKILL_LAND: switch (View) {
		case 0: return X+38;
		case 1: return X+45;
		case 2: return X + W;
		default: return X;
		} 
		case TYPE_SKILL_SPIDER: return X + 30;
		case TYPE_GUST: return X + 30;
		case TYPE_BOMB_FIRE: return X + 27;
		case TYPE_BOMB_THUNDER: return X + 25;
		case TYPE_BOMB_LAND: return X+100;
		case TYPE_BOMB_ICE: return X+W-30;
		default : return X;
		}
	}

	/**
	 * Anchor y for the player; most types anchor at or near the bottom of the box, while land
	 * views 0 and 1, the land bomb and unlisted types use Y.
	 */
	public int getSpriteDrawY() {
		switch(Type) {
		case TYPE_SKILL_FIRE: return Y + H;
		case TYPE_SKILL_ICE: return Y + H;
		case TYPE_SKILL_THUNDER: return Y + 115;
		case TYPE_SKILL_LAND: switch (View) {
		case 0: return Y;
		case 1: return Y;
		case 2:
		default: return Y+40;
		} 
		case TYPE_SKILL_SPIDER: return Y + 50;
		case TYPE_GUST: switch (View) {
		case 0: return Y+10;
		case 1: return Y+H;
		case 2: return Y+20;
		case 3: return Y+20;
		default: return Y+H;
		}
		case TYPE_BOMB_FIRE: return Y + H;
		case TYPE_BOMB_THUNDER: return Y + 115;
		case TYPE_BOMB_LAND: return Y;
		case TYPE_BOMB_ICE: return Y + H;
		default : return Y;
		}
	} 

	/**
	 * Gust returns 0 only for View 2; every other type returns 1 only for View 2, so the two rules
	 * are opposite.
	 */
	public byte getSpriteOrientation() {
		switch(Type) {
		case TYPE_GUST: return (byte)(View == 2 ? 0 : 1);
		default: return (byte)(View == 2 ? 1 : 0);
		}
	}

	/**
	 * Intentionally empty: position is driven by X and Y in Updata, not by the player.
	 */
	public void updateSpritePosition(int dx, int dy) {}
}
