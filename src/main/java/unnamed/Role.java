/*
 * Runs a player-controlled character. Stats come from lv, the addSX bonuses and the three equip
 * slots. Updata is a per-tick state machine for walking, a chained attack, hurt knock-back, death,
 * respawn and casting. paint blinks the sprite and floats damage, pickup and level-up effects
 * above it. Each walking step moves X or Y and is undone when isPengzhuang reports a block;
 * isPengzhuang and the testUp/Down/Left/Right checks read the shared tile grid GameRun.map01 and
 * the spriteFront and spriteBack lists, and several of them switch level through
 * GameRun.changeLevel. Bag, equipment, gold, level and experience are static, so every Role
 * instance shares them and they outlive one. Animation runs through an MSpriteAnimationPlayer
 * given this Role as its MSprite; changeState picks the animation index that Updata then advances
 * each tick.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import jlhh.anim.MSprite;
import jlhh.anim.MSpriteAnimationPlayer;
import jlhh.anim.MSpriteData;
import jlhh.anim.MSpriteLoader;
import jlhh.res.ResourceLoader;

/**
 * Fields used here but not declared here (X, Y, W, H, CY, X2, Y2, HP, MP, State, View, item,
 * spriteFront, spriteBack, colX and others) are inherited from Base.
 */
public class Role extends Base implements MSprite {
	/**
	 * After InitWeapon, slots 0 to 2 hold the same Item objects as equip; updateItem, packageFull
	 * and the stacking loops in TestItem only use slots from 3 up.
	 */
	public static Item[] ZBpacke = new Item[Define.MAX_PACKGE];		// 背包容量: 19
	// 武器、装甲、护符 ，未装备前均为NULL
	public static Item[] equip = new Item[3];
	public static Image[] allRoleImage = new Image[15];
	static Image levelUp = null;
	/**
	 * Sheet for the overlay paint draws while HurtControl is set: cells are 33 by 32 in rows of
	 * three, picked by the hurtAction entries.
	 */
	static Image hurtImage;
	public static Mission curMission;
	/**
	 * Cleared on every Updata tick spent in R_HURT.
	 */
	static boolean isMagic = false;
	public boolean isHit;
	// 主角升级属性<攻击， 魔攻，防御，生命值，魔法值> 加成
	public static int[] addSX = new int[5]; 
	/**
	 * Loaded in each constructor; paint cuts it into three equal-width columns, one per facing,
	 * for the hurt blink.
	 */
	static Image imgHurt = null;
	public static Image imgNumber;
	static Image imgLvup;
	
	/**
	 * Set by updateItem and the stacking branches of TestItem; drawZBinfo shows the label while it
	 * is set and clears it once itemY reaches 20.
	 */
	static boolean pickUp;	// 拾取物品
	/**
	 * indexpakge is the bag slot drawZBinfo labels, itemY the rising offset shared by the pickup
	 * label and the gold text, lvUpY the y of the floating image in drawLevelUp.
	 */
	static int indexpakge, itemY, lvUpY;
	static byte lv;			// 角色等级
	static int reMp; 		// 魔法恢复
	static int ItemAttak;
	static int ItemDefence;
	/**
	 * Carried across levels: Updata subtracts the threshold instead of zeroing, so any surplus
	 * counts toward the next level.
	 */
	static int Exp;			// 角色经验值
	/**
	 * Attack before the weapon bonus; getAttack adds equip[0].shuxing1 to it.
	 */
	int attacker;			// 角色攻击
	/**
	 * Reset to 0 by the constructor unless GameScreen.tmpGold is nonzero; TestItem adds each
	 * coin's goldNumber.
	 */
	static int gold;		// 金钱
	/**
	 * Per-skill cooldown values, filled with 20, 25, 30, 30 and 30 in the constructor.
	 */
	static byte[] cool; 
	/**
	 * One byte per skill slot, five in all; the constructor sets slot 0 to 1 and learnMagic sets
	 * the slot it is given. Being static, flags set earlier survive a new Role.
	 */
	static byte[] isCanPlayMagic = new byte[5];
	/**
	 * Set by levelUp; paint keeps calling drawLevelUp until that method clears it, once the rising
	 * image is more than 30 pixels above Y.
	 */
	boolean isLevelUp;
	
	/**
	 * Starts at -1, which matches no state, so the first changeState call always applies.
	 */
	private byte currentState = -1;
	/**
	 * action_frame is the frame on which an attack stage calls GameRun.instance.roleActoin;
	 * changeState sets it for each stage.
	 */
	public byte action_frame, level;
	/**
	 * While isSpeedDown is set, Updata halves the walking step and clears the flag after
	 * SPEED_DOWN_TIME ticks. isFireKillHP is raised on level 3 when the tile under the collision
	 * box has value 22 or 30.
	 */
	public boolean isSpeedDown, isFireKillHP;
	/**
	 * Counts eligible ticks while isFireKillHP is set; at 10 it applies KillHp(2) and resets.
	 */
	int fireCount;
	public int speedDownConuter;
	int killHpSpeed;
	int drawGold;
	public static final int SPEED_DOWN_TIME = 30;
	/**
	 * Set to Define.HURT_ACTION[1] in the constructor; Updata steps hurtIndex through it while
	 * HurtControl is set, and paint reads the entry at hurtIndex.
	 */
	byte[] hurtAction;				// 受攻击表现-硬直
	/**
	 * SY takes Y at the end of each walking step and in setPosition; the hurt bounce in Updata
	 * ends when Y2 plus the bounce step reaches it. W2 and H2 are set to 140 and 78 in the
	 * constructor. hurtCount times the stay in R_HURT.
	 */
	int SY, W2, H2, hurtIndex, hurtCount;
	/**
	 * Tick counter reused by R_BORN, which leaves at 61, and R_SHINE, which hides the sprite at 21
	 * and respawns at 31; each resets it to 0 when done.
	 */
	byte magicTime;
	byte magicMaxTime = 20;

	/**
	 * Paint counter: in R_SHINE and R_BORN the sprite is drawn only when it is a multiple of 3; in
	 * R_HURT the hurt image replaces the sprite on multiples of 5.
	 */
	int bornCount;		// 主角受伤、出生时的闪烁计数
	int ActionWIdth;
	int ActionHeight;
	private MSpriteData spriteData;
	/**
	 * Shared by changeState, Updata and paint; getFrame, getFrameCount and getAnim only read it.
	 */
	public MSpriteAnimationPlayer player;
	
	/**
	 * Builds stats from lv with the same formulas as levelUp. With lv 1 and zero bonuses this
	 * gives MAXHP 96, MAXMP 93, attacker 8, defence 5 and magicHurt 18. HP and MP are then filled
	 * to the maximum, including any equip bonus.
	 */
	public Role() {
		isVisible = true;
		View = Define.DIRECTION_UP;
		createShadow(Define.SHADOW_ROLE, X, Y);
		shadow.isVisible = this.isVisible;
		gold = 0;
		if(GameScreen.tmpGold != 0){
			gold = GameScreen.tmpGold;
		}
		lv = 1;
		// A nonzero GameRun.tmpLv replaces the starting level of 1; zero keeps 1.
		if(GameRun.tmpLv != 0){
			lv = GameRun.tmpLv;
		}
		// Grows with the square of lv: lv 2 gives 80 + 2 * 17 = 114 plus addSX[3].
		MAXHP = 80 + lv * (15 + lv) + addSX[3]; 
		HP = getHP(); 
		// With hurtNum equal to HP, drawHurtNum has no damage to show.
		hurtNum = HP;
		MAXMP = 80 + lv * 13 + addSX[4]; 
		MP = getMP();
		W = 40;
		H = 50;
		W2 = 140;
		H2 = 78;
		// lv/5 is integer division, so the gain per level steps up every five levels: lv 4 gives
		// attacker 5 + 4 * 3 = 17, lv 5 gives 5 + 5 * 4 = 25.
		attacker = 5 + lv * (3 + (lv/5)) + addSX[0];
		defence = 4 + lv * (1 + (lv/5)) + addSX[2];
		magicHurt = 15 + lv * (3 + (lv/5)) + addSX[1];
		hurtAction = Define.HURT_ACTION[1];
		try {
			spriteData = MSpriteLoader.loadMSprite("/zhujiao.anu", false, ResourceLoader.getInstance());
			imgNumber = Image.createImage("/number3.png");
			imgHurt = Image.createImage("/hurt.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The Role passes itself as the MSprite, so the MSprite methods further down (draw
		// position, orientation, endOfAnimation) are what it supplies to the player.
		player = new MSpriteAnimationPlayer(spriteData, this);
		player.setAnimation(0);
		player.setLoopOffset(-1);
		// A fresh array each time, so every Role construction resets all five slots.
		cool = new byte[5];
		cool[0] = 20;
		cool[1] = 25;
		cool[2] = 30;
		// Ready, like slot 2: a slot casts only at exactly 30, and MagicCool counts up to 30.
		cool[3] = 30;
		cool[4] = 30;
		// Only slot 0 is set here and the array is not cleared, so slots unlocked before stay
		// unlocked.
		isCanPlayMagic[0] = 1;
		System.out.println("new Role" + player.getVectorSize() + " __ " + equip[0]);
	}
	
	/**
	 * 初始化身上装备
	 */
	public static void InitWeapon() {
		// Each pass creates equipment item i and stores it in both equip[i] and ZBpacke[i], then
		// hides and removes the head of the shared item list. The loop runs three times, so that
		// list needs at least three entries.
		for (int i = 0; i < equip.length; i++) {
			// 创建武器、护甲、魔法道具
			equip[i] = ZBpacke[i] = Item.createItem(Define.ZHUANGBEI, (byte) 0, (byte)i, 0, 0);
			// 删除物品列表中的已装备物品
			((Item) item.elementAt(0)).isVisible = false;
			item.removeElementAt(0);
			item.trimToSize();
		}
	}	
	
	private int lastView = 9;
	/**
	 * Sets State and picks the animation by View: each state has one index for up, one for down
	 * and one for the other directions, except walking, which maps only the four directions.
	 * Attack stages also refresh hurt from getAttack and set action_frame.
	 */
	public void changeState(byte newState) {
		// R_MOVE and R_HURT skip the same-state check, so a new facing re-picks the walk animation
		// and a fresh hit restarts the hurt animation at frame 0. hurtCount is not touched, so the
		// stay in R_HURT is not extended.
		if (newState != Define.R_MOVE && newState != Define.R_HURT) {
			if (currentState == newState) return;
		}
		currentState = newState;
		State = newState;
		switch (State) {
		case Define.R_MOVE:
			switch (View) {
			case Define.DIRECTION_UP:
				player.setAnimation(5);
				break;
			case Define.DIRECTION_DOWN:
				player.setAnimation(4);
				break;
			case Define.DIRECTION_LEFT:
			case Define.DIRECTION_RIGHT:
				player.setAnimation(3);
				break;
			}
			player.setLoopOffset(0);
			break;

		case Define.R_STAND:
			switch (View) {
			case Define.DIRECTION_UP:
				player.setAnimation(1);
				break;
			case Define.DIRECTION_DOWN:
				player.setAnimation(0);
				break;
			default:
				player.setAnimation(2);
				break;
			}
			player.setFrame(0);
			break;
			
		case Define.R_ATT:
			hurt = getAttack();
			action_frame = 3;
			switch (View) {
			case Define.DIRECTION_UP:
				player.setAnimation(7);
				break;
			case Define.DIRECTION_DOWN:
				player.setAnimation(8);
				break;
			default:
				player.setAnimation(6);
				break;
			}
			break;
		case Define.R_ATT2:
			hurt = getAttack();
			// Second stage hits on frame 7; Updata hands over to R_ATT3 or R_STAND at frame 9.
			action_frame = 7;
			switch (View) {
			case Define.DIRECTION_UP:
				player.setAnimation(7);
				break;
			case Define.DIRECTION_DOWN:
				player.setAnimation(8);
				break;
			default:
				player.setAnimation(6);
				break;
			}
			break;
			
		case Define.R_ATT3:
			hurt = getAttack();
			// getFrameCount() is read before setAnimation, so the count comes from the animation
			// already playing. In Updata this state is entered only from R_ATT2, which plays the
			// same index for the same View. A 12-frame animation gives hit frame 9.
			action_frame = (byte)(getFrameCount() - 3);
			switch (View) {
			case Define.DIRECTION_UP:
				player.setAnimation(7);
				break;
			case Define.DIRECTION_DOWN:
				player.setAnimation(8);
				break;
			default:
				player.setAnimation(6);
				break;
			}
			break;

		case Define.R_HURT: //受攻击
			switch (View) {
			case Define.DIRECTION_UP:
				player.setAnimation(1);
				break;
			case Define.DIRECTION_DOWN:
				player.setAnimation(0);
				break;
			default:
				player.setAnimation(2);
				break;
			}
			GameRun.userTime = 0;
			player.setFrame(0);
			player.setLoopOffset(-1);
			break;
			
		case Define.R_BORN: //出生
			// Respawn: HP and MP are refilled to the equipment-adjusted maximum and the sprite
			// made visible again, undoing the hide done in R_SHINE.
			GameRun.bornCount = 0;
			hurt = 5;
			isVisible = true;
			HP = getHP();
			hurtNum = HP;
			MP = getMP();
			switch (View) {
			case Define.DIRECTION_UP:
				player.setAnimation(1);
				break;
			case Define.DIRECTION_DOWN:
				player.setAnimation(0);
				break;
			default:
				player.setAnimation(2);
				break;
			}
			player.setFrame(0);
			break;
		case Define.R_MAGIC:
			switch (View) {
			case Define.DIRECTION_UP:
				player.setAnimation(10);
				break;
			case Define.DIRECTION_DOWN:
				player.setAnimation(11);
				break;
			default:
				player.setAnimation(9);
				break;
			}
			player.setFrame(0);
			break;
			
		case Define.R_DEAD: //死亡
			// R_DEAD and R_SHINE share animation 12; in R_SHINE, Updata holds it on frame 1.
			player.setAnimation(12);
			player.setFrame(0);
			break;
			
		case Define.R_SHINE:
			player.setAnimation(12);
			player.setFrame(0);
			break;

		case Define.R_ATT0:
			// Opening hit: it triggers on frame 0, and it is the only attack stage that rewinds
			// the animation to frame 0 here.
			hurt = getAttack();
			action_frame = 0;
			switch (View) {
			case Define.DIRECTION_UP:
				player.setAnimation(7);
				break;
			case Define.DIRECTION_DOWN:
				player.setAnimation(8);
				break;
			default:
				player.setAnimation(6);
				break;
			}
			player.setFrame(0);
			break;
		default:
			break;
		}
		lastView = View;
	}
	
	int lastFrameTicks = 0;
	
	/**
	 * 更新
	 */
	public void Updata() {
		// Runs once per tick in a fixed order: animation advance, level-up, hurt effect, state
		// machine, slow-down, fire damage, hurt bounce, then the walking step. The walking step
		// comes last, so it sees the state chosen this tick.
		player.update();
		//总经验达到升级，升级
		if(Exp >= (lv * lv * 67 + lv*33)){
			System.out.println("Level Up!!!" + lv);
			Exp -= (lv * lv * 67 + lv*33);
			levelUp();
		}
		//受到攻击的硬直
		if (this.hurtAction != null){
			//计时时，不断获得下一个Index值
			if(HurtControl) 
				hurtIndex ++;	
			//结束时，清空控制名和当前动作
			if(hurtIndex >= this.hurtAction.length){
				// HurtControl is cleared together with the reset, so paint never reads hurtAction
				// at an index equal to its length.
				HurtControl = false;
				hurtIndex = 0;
			}
		}
		// Death is checked only from R_HURT, R_STAND and R_MOVE. An attack or cast in progress
		// runs on with HP at or below zero until it returns to one of these states.
		if((State == Define.R_HURT || State == Define.R_STAND || State == Define.R_MOVE) && HP <= 0)
			changeState(Define.R_DEAD);
		// Attack chain: R_ATT0 goes to R_ATT at frame 3, R_ATT to R_ATT2 at frame 6, and R_ATT2 to
		// R_ATT3 at frame 9, each only if fire is held on that frame. Released by then, the stage
		// drops to R_STAND and clears isHit.
		switch (State) {
		// 攻击
		case Define.R_ATT:
			// 持续攻击
			if (GameScreen.isKeyPressed(Define.MKEY_FIRE)) {
				if (getFrame() == 6) {
					changeState(Define.R_ATT2);
				}
			} else if (getFrame() == 6) {
					isHit = false;
					changeState(Define.R_STAND);
			}
			// roleActoin runs on every tick whose current frame equals action_frame, so a frame
			// held for several ticks triggers it each time.
			if (getFrame() == this.action_frame) {
				GameRun.instance.roleActoin();
			}
			break;
		// 攻击
		case Define.R_ATT2://长按攻击
			// 持续攻击
			if (GameScreen.isKeyPressed(Define.MKEY_FIRE)) {
				if (getFrame() == 9) {
					changeState(Define.R_ATT3);
				}
			} else if (getFrame() == 9) {
				isHit = false;
				changeState(Define.R_STAND);
			}
			if (getFrame() == this.action_frame) {
				GameRun.instance.roleActoin();
			}
			break;
		case Define.R_ATT3://最后一段攻击，末帧停留后结束
			// lastFrameTicks counts consecutive ticks spent on the last frame. The finisher only returns to
			// state 1 after the last frame has been shown for 3 ticks.
			if (getFrame() == getFrameCount()-1) {
				lastFrameTicks++;
			} else {
				lastFrameTicks = 0;
			}
			if ( getFrame() >= getFrameCount()-1) {				
				if (lastFrameTicks == 3) {
					isHit = false;
					changeState(Define.R_STAND);
				}
			}
			if (getFrame() == this.action_frame) {
				GameRun.instance.roleActoin();
			}
			break;
			// 承受攻击，弹系运动
		case Define.R_HURT:
			// Any tick in the hurt state cancels isMagic.
			Role.isMagic = false;
			if((hurtAction != null) && (this.hurtIndex >= hurtAction.length)) {
				this.hurtIndex = 0;
			}
			// Stays in R_HURT for Define.MAX_ROLEHURT ticks; hurtCount is zeroed before leaving so
			// the next hit counts from 0.
			if(++hurtCount >= Define.MAX_ROLEHURT){
				hurtCount = 0;
			changeState(Define.R_STAND);
			}
			break;
		case Define.R_BORN:
			// magicTime is a byte; 61 fits, so the exit after 61 ticks comes before any overflow.
			if(++this.magicTime > 60){
				changeState(Define.R_STAND);
				magicTime = 0;
			}
			break;	
		case Define.R_DEAD:
			// Same exit as the R_DEAD branch of endOfAnimation; both zero magicTime before
			// entering R_SHINE.
			if(getFrame() >= getFrameCount()-1){
				magicTime = 0;
				changeState(Define.R_SHINE);
			}
			break;	
		//人物复活
		case Define.R_SHINE:
			// Frame is forced to 1 on every tick so the animation does not advance. Only magicTime
			// 21 hides the sprite; at 31 the level switches to 0 and R_BORN brings it back.
			player.setFrame(1);
			if(++magicTime > 20){
				if(magicTime < 22){
					isVisible = false;
				}
			}
			if(magicTime > 30){
				magicTime = 0;
					GameRun.changeLevel((byte) 0);
					changeState(Define.R_BORN);
			}
			break;	
		case Define.R_ATT0:
			if(GameScreen.isKeyPressed(Define.MKEY_FIRE)){
				if(getFrame() == 3){
					changeState(Define.R_ATT);
				}
			}else{
				if(getFrame() == 3){
					isHit = false;
					changeState(Define.R_STAND);
				}
			}
			if (getFrame() == this.action_frame) {
				GameRun.instance.roleActoin();
			}
			break;
			
		default:
			break;
		}
		
		// The local copy is halved during slow-down (5 becomes 2) and is what the walking step
		// uses; the test methods read the field and are unaffected.
		int moveSpeed = this.moveSpeed;
		if(this.isSpeedDown){
			moveSpeed = this.moveSpeed >> 1;
			this.speedDownConuter ++;
			// The counter reaches SPEED_DOWN_TIME (30) after 30 slowed ticks, then both counter
			// and flag reset.
			if(this.speedDownConuter == SPEED_DOWN_TIME){
				this.speedDownConuter = 0;
				this.isSpeedDown = false;
			}
		}
		//如果在火焰的位置，过长时间掉血
		//不在死亡、复活、出生时，掉血
		if(GameRun.Level == 3 && 
				(GameRun.map01[(GameRun.mapY + colY)/ GameRun.title_size][(GameRun.mapX + colX)
						/ GameRun.title_size] == 22 ||
				(GameRun.map01[(GameRun.mapY + colY)/ GameRun.title_size][(GameRun.mapX + colX)
						/ GameRun.title_size] == 30)
						)
		){
			
			// The tile lookup uses colX and colY as the last isPengzhuang call left them, so it
			// tests the collision box corner from the latest walking check.
			this.isFireKillHP = true;
		}
		if(this.isFireKillHP && this.State != Define.R_DEAD && this.State != Define.R_SHINE
				&& this.State != Define.R_BORN
		){
			
			// Once raised, the flag stays set until the damage lands, so leaving the tile does not
			// cancel it. In R_DEAD, R_SHINE or R_BORN fireCount is left alone, so those ticks
			// pause the count instead of restarting it.
			if(++this.fireCount >= 10){
				KillHp(2);
				this.fireCount = 0;
				this.isFireKillHP = false;
			}
		}
		//受到攻击弹起
		if(State == Define.R_HURT && jumpY != 0) { // 跳跃
			// testLeft and testRight start jumpY at -5, so it runs -3, -1, 1, 3 and so on and
			// never passes through 0 mid-bounce. The bounce ends once (Y2 - 16) + jumpY reaches SY
			// - 16, and jumpY is put back to 0.
			jumpY += 2;
		
			if (isLeft) {
				if ((Y2 - 16) + jumpY < SY - 16) {
					if (isUp && isDown)
						Y2 += jumpY;
					if (isRight)
						X2 += 2;
				} else {
					changeState(Define.R_STAND);
					jumpY=0;
				}
			} else if (isRight){
				if (((Y2 - 16) + jumpY) < SY - 16) {
					if (isUp && isDown)
						Y2 += jumpY;
					if (isLeft)
						X2 -= 2;
				} else {
					changeState(Define.R_STAND);	
					jumpY=0;
				}
			}
			// The bounce moves only X2 and Y2; CY and the shadow are recomputed from Y.
			CY = Y + H;
			setShadowPosition(X + 7, CY - 10);
		}
		
		if(State == Define.R_MOVE){
			// 朝向上方：Y坐标减少
			if(View == Define.DIRECTION_UP){ 
				// Each direction moves first and steps back if isPengzhuang reports a block, so a
				// blocked step leaves the position where it was.
				Y -= moveSpeed;
				if (isPengzhuang(GameRun.mapX, GameRun.mapY)) {
					Y += moveSpeed;
				}
			}
			else if(View == Define.DIRECTION_DOWN){ // 朝向下方：Y坐标增加
				Y += moveSpeed;
				if (isPengzhuang(GameRun.mapX, GameRun.mapY)) {
					Y -= moveSpeed;
				}
			}
			else if(View == Define.DIRECTION_LEFT){ // 朝向左方：X坐标减少
				X -= moveSpeed;
				if (isPengzhuang(GameRun.mapX, GameRun.mapY)) {
					X += moveSpeed;
				}
			}
			else if(View == Define.DIRECTION_RIGHT){ // 朝向右方：X坐标增加
				X += moveSpeed;
				if (isPengzhuang(GameRun.mapX, GameRun.mapY)) {
					X -= moveSpeed;
				}
			}
			setShadowPosition(X + 7, CY - 10);
			// With W2 140 this puts X2 69 pixels left of X, Y2 16 above Y, and CY 50 below Y (H is
			// 50).
			X2 = X - (W2 - 2) / 2;
			Y2 = Y - 16;
			CY = Y + H;
			/** 记录弹跳起始Y位置 */
			this.SY = this.Y;
			
		}
	}

	/**
	 * The sprite and the damage number depend on isVisible; the hurt overlay, the pickup label and
	 * the level-up effect are drawn either way.
	 */
	public void paint(Graphics g) {
		if(Role.curMission != null){
			Role.curMission.getClass();
		}
		if (isVisible) {
			if(State == Define.R_SHINE || State == Define.R_BORN) {
				// bornCount 3, 6, 9 and so on draw, so the sprite shows on one paint in three and
				// blinks.
				if(++bornCount % 3 == 0) {
					player.drawFrame(g);
				}
			} else if (State == Define.R_HURT) {
				++bornCount;
				// On every fifth paint one third of imgHurt replaces the sprite: the rightmost
				// third for up and down, the middle for left, the leftmost for right. A 90-wide
				// image gives source x 60, 30 and 0, each 30 wide.
				if (bornCount % 5 == 0) {
			        switch (View) {
			        case Define.DIRECTION_UP:
			        case Define.DIRECTION_DOWN:
			        	GameRun.drawImage(imgHurt, X + 8, Y - 4, 2 * imgHurt.getWidth() /3, 0, imgHurt.getWidth() /3, imgHurt.getHeight(), 0, g);
		            	break;
			        case Define.DIRECTION_LEFT:
			        	GameRun.drawImage(imgHurt, X + 8, Y - 4, imgHurt.getWidth() /3, 0, imgHurt.getWidth() /3, imgHurt.getHeight(), 0, g);
		            	break;
			        case Define.DIRECTION_RIGHT:
			        	GameRun.drawImage(imgHurt, X + 8, Y - 4, 0, 0, imgHurt.getWidth() /3, imgHurt.getHeight(), 0, g);
		            	break;
			    	}
				} else { 
						player.drawFrame(g);
					}
			} else {
				player.drawFrame(g);
			}
			drawHurtNum(g);		
		}  
		//受攻击硬直效果绘制
			if(this.HurtControl){
				// Cell from hurtAction[hurtIndex]: column value % 3, row value / 3, 33 by 32
				// pixels; value 4 gives source (33, 32).
				GameRun.drawImage(Role.hurtImage, this.X + 8, this.Y + 10,
						this.hurtAction[this.hurtIndex] % 3 * 33, this.hurtAction[this.hurtIndex] / 3 * 32,
						33, 32, this.isTrans, g);
			}
		// Called every paint; drawZBinfo draws nothing while neither pickUp nor drawGold is set.
		drawZBinfo(g, indexpakge);
		if (isLevelUp)
			drawLevelUp(g);
	}

	public void changeIndex() {
	}
	
	/**
	 * isPengzhuang skips any object whose TestVisible is false, so a Role in the sprite lists is
	 * never an obstacle there.
	 */
	public boolean TestVisible() {
		return false;
	}

	/**
	 * Looks for items with isCanUse set that overlap a W by H box at (X, CY - moveSpeed - 3).
	 * Listed positive Types are passed to curMission.update. Gold is added and the method returns
	 * at once. Otherwise, if the bag has room, stones and potions stack onto a bag slot with the
	 * same sxType or Type, and anything unstacked takes the first free slot. Returns true if
	 * something was taken or the bag is full.
	 */
	public boolean TestItem() {
		if (item == null) {
			return false;
		}
		boolean isHave = false;
		for (int i = 0; i < item.size(); i++) {
			if (GameRun.isCollision(this.X,this.CY - moveSpeed -3 , W, H, 
					((Item) item.elementAt(i)).X, ((Item) item.elementAt(i)).Y,
					((Item) item.elementAt(i)).W, ((Item) item.elementAt(i)).H)
					&& ((Item) item.elementAt(i)).isCanUse) {

				// Every positive Type is hidden and removed by the code after this branch, whether
				// or not it matches a case; the cases only add the mission update.
				if (((Item) item.elementAt(i)).Type > 0) {
					switch (((Item) item.elementAt(i)).Type) {
					case 1:
						if(Role.curMission != null){
							Role.curMission.update((Item) item.elementAt(i));
						}

						isHave = true;
						break;
					case 3:
						if(Role.curMission != null){
							Role.curMission.update((Item) item.elementAt(i));
						}
						isHave = true;
						break;
					case 5:
						if(Role.curMission != null){
							Role.curMission.update((Item) item.elementAt(i));
						}
						isHave = true;
						break;
					case 7:
						if(Role.curMission != null){
							Role.curMission.update((Item) item.elementAt(i));
						}

						isHave = true;
						break;
					case 8:
						if(Role.curMission != null){
							Role.curMission.update((Item) item.elementAt(i));
						}

						isHave = true;
						break;
					case 9:
						if(Role.curMission != null){
							Role.curMission.update((Item) item.elementAt(i));
						}
						isHave = true;
						break;
					case 11:
						if(Role.curMission != null){
							Role.curMission.update((Item) item.elementAt(i));
						}

						isHave = true;
						break;

					case 14:
						if(Role.curMission != null){
							Role.curMission.update((Item) item.elementAt(i));
						}

						isHave = true;
						break;
					case 17:
						if(Role.curMission != null){
							Role.curMission.update((Item) item.elementAt(i));
						}

						isHave = true;
						break;
					case 18:
						if(Role.curMission != null){
							Role.curMission.update((Item) item.elementAt(i));
						}

						isHave = true;
						break;
					case 21:
						if(Role.curMission != null){
							Role.curMission.update((Item) item.elementAt(i));
						}

						isHave = true;
						break;
					case 22:
						if(Role.curMission != null){
							Role.curMission.update((Item) item.elementAt(i));
						}

						isHave = true;
						break;
					case 23:
						if(Role.curMission != null){
							Role.curMission.update((Item) item.elementAt(i));
						}

						isHave = true;
						break;
					case 24:
						if(Role.curMission != null){
							Role.curMission.update((Item) item.elementAt(i));
						}

						isHave = true;
						break;
					}
				} else {
					// Gold skips the bag-full check and returns after the first coin touched, so
					// one coin is taken per call.
					if (((Item) item.elementAt(i)).Type == Define.GOLD) { //钱
						gold += ((Item) item.elementAt(i)).goldNumber;
						drawGold = ((Item) item.elementAt(i)).goldNumber;
						isHave = true;
						itemY = 0;
						((Item) item.elementAt(i)).isVisible = false;
						item.removeElementAt(i);
						item.trimToSize();
						return isHave;
					}
					// 背包已满
					if (packageFull()) {
						System.out.println("包裹已满!!!");
						return true;
					}

					if (((Item) item.elementAt(i)).Type == Define.SHUXINGSHI) {
						System.out.println("拾取属性石");
						switch (((Item) item.elementAt(i)).sxType) {
							// Stones stack by sxType alone: the first bag item from slot 3 with
							// the same sxType gets number++, and the ground item is hidden and
							// removed. With no match, updateItem puts the stone in the first free
							// slot, and the shared code after the branches removes it from the
							// ground.
							case Define.SX_A:
								// 背包内
								for (int j = 3; j < ZBpacke.length; j++) {
									// 判断是否拾取已有，有++
									if ((ZBpacke[j] != null)
											&& ((Item) item
													.elementAt(i)).sxType == ZBpacke[j].sxType) {
										ZBpacke[j].number++;
										pickUp = true;
										itemY = 0;
										indexpakge = j;
										// 拾取到出现在数组中，返回true
										isHave = true;
										((Item) item.elementAt(i)).isVisible = false;
										item.removeElementAt(i);
										item.trimToSize();
										return isHave;
									}
								}
								// 没有加到背包，将他加入背包
								updateItem((Item) item.elementAt(i));
								break;

							case Define.SX_M:
								// 背包内
								for (int j = 3; j < ZBpacke.length; j++) {
									// 判断是否拾取已有，有++
									if ((ZBpacke[j] != null)
											&& ((Item) item
													.elementAt(i)).sxType == ZBpacke[j].sxType) {
										ZBpacke[j].number++;
										pickUp = true;
										itemY = 0;
										indexpakge = j;
										// 拾取到出现在数组中，返回true
										isHave = true;
										((Item) item.elementAt(i)).isVisible = false;
										item.removeElementAt(i);
										item.trimToSize();
										return isHave;
									}
								}
								// 没有加到背包，将他加入背包
								updateItem((Item) item.elementAt(i));
								break;

							case Define.SX_D:
								// 背包内
								for (int j = 3; j < ZBpacke.length; j++) {
									// 判断是否拾取已有，有++
									if ((ZBpacke[j] != null)
											&& ((Item) item
													.elementAt(i)).sxType == ZBpacke[j].sxType) {
										ZBpacke[j].number++;
										pickUp = true;
										itemY = 0;
										indexpakge = j;
										// 拾取到出现在数组中，返回true
										isHave = true;
										((Item) item.elementAt(i)).isVisible = false;
										item.removeElementAt(i);
										item.trimToSize();
										return isHave;
									}
								}
								// 没有加到背包，将他加入背包
								updateItem((Item) item.elementAt(i));
								break;

							case Define.SX_HP:
								// 背包内
								for (int j = 3; j < ZBpacke.length; j++) {
									// 判断是否拾取已有，有++
									if ((ZBpacke[j] != null)
											&& ((Item) item
													.elementAt(i)).sxType == ZBpacke[j].sxType) {
										ZBpacke[j].number++;
										pickUp = true;
										itemY = 0;
										indexpakge = j;
										// 拾取到出现在数组中，返回true
										isHave = true;
										((Item) item.elementAt(i)).isVisible = false;
										item.removeElementAt(i);
										item.trimToSize();
										return isHave;
									}
								}
								// 没有加到背包，将他加入背包
								updateItem((Item) item.elementAt(i));
								break;

							case Define.SX_MP:
								// 背包内
								for (int j = 3; j < ZBpacke.length; j++) {
									// 判断是否拾取已有，有++
									if ((ZBpacke[j] != null)
											&& ((Item) item
													.elementAt(i)).sxType == ZBpacke[j].sxType) {
										ZBpacke[j].number++;
										pickUp = true;
										itemY = 0;
										indexpakge = j;
										// 拾取到出现在数组中，返回true
										isHave = true;
										((Item) item.elementAt(i)).isVisible = false;
										item.removeElementAt(i);
										item.trimToSize();
										return isHave;
									}
								}
								// 没有加到背包，将他加入背包
								updateItem((Item) item.elementAt(i));
								break;
							}
						}
					else if (((Item) item.elementAt(i)).Type == Define.ZHUANGBEI) {
						System.out.println("拾取装备 2");
						updateItem((Item) item.elementAt(i));
						isHave = true;

					} else {
						System.out.println("拾取药瓶 2");
						switch (((Item) item.elementAt(i)).Type) {
						// Potions stack by Type instead of sxType, so two potions of different
						// Type never share a slot.
						case Define.ITEM_BIG_MP:
							// 背包内
							for (int j = 3; j < ZBpacke.length; j++) {
								// 判断是否拾取已有，有++
								if ((ZBpacke[j] != null)
										&& ((Item) item
												.elementAt(i)).Type == ZBpacke[j].Type) {
									ZBpacke[j].number++;
									pickUp = true;
									itemY = 0;
									indexpakge = j;
									// 拾取到出现在数组中，返回true
									isHave = true;
									((Item) item.elementAt(i)).isVisible = false;
									item.removeElementAt(i);
									item.trimToSize();
									return isHave;
								}
							}
							// 没有加到背包，将他加入背包
							updateItem((Item) item.elementAt(i));
							break;

						case Define.ITEM_BIG_HP:
							// 背包内
							for (int j = 3; j < ZBpacke.length; j++) {
								// 判断是否拾取已有，有++
								if ((ZBpacke[j] != null)
										&& ((Item) item
												.elementAt(i)).Type == ZBpacke[j].Type) {
									ZBpacke[j].number++;
									pickUp = true;
									itemY = 0;
									indexpakge = j;
									// 拾取到出现在数组中，返回true
									isHave = true;
									((Item) item.elementAt(i)).isVisible = false;
									item.removeElementAt(i);
									item.trimToSize();
									return isHave;
								}
							}
							// 没有加到背包，将他加入背包
							updateItem((Item) item.elementAt(i));
							break;

						case Define.ITEM_SMALL_MP:
							// 背包内
							for (int j = 3; j < ZBpacke.length; j++) {
								// 判断是否拾取已有，有++
								if ((ZBpacke[j] != null)
										&& ((Item) item
												.elementAt(i)).Type == ZBpacke[j].Type) {
									ZBpacke[j].number++;
									pickUp = true;
									itemY = 0;
									indexpakge = j;
									// 拾取到出现在数组中，返回true
									isHave = true;
									((Item) item.elementAt(i)).isVisible = false;
									item.removeElementAt(i);
									item.trimToSize();
									return isHave;
								}
							}
							// 没有加到背包，将他加入背包
							updateItem((Item) item.elementAt(i));
							break;

						case Define.ITEM_SMALL_HP:
							// 背包内
							for (int j = 3; j < ZBpacke.length; j++) {
								// 判断是否拾取已有，有++
								if ((ZBpacke[j] != null)
										&& ((Item) item
												.elementAt(i)).Type == ZBpacke[j].Type) {
									ZBpacke[j].number++;
									pickUp = true;
									itemY = 0;
									indexpakge = j;
									// 拾取到出现在数组中，返回true
									isHave = true;
									((Item) item.elementAt(i)).isVisible = false;
									item.removeElementAt(i);
									item.trimToSize();
									return isHave;
								}
							}
							// 没有加到背包，将他加入背包
							updateItem((Item) item.elementAt(i));
							break;
						}
					}
				}

				// 避免重叠拾取
				 isHave = true;
				 ((Item) item.elementAt(i)).isVisible = false;
				 // Positive Types and unstacked bag items end here. A stone or other non-gold item
				 // whose sxType or Type matches no case also ends here, and is removed without
				 // being stored.
				 item.removeElementAt(i);
				 item.trimToSize();
			}
		}
		return isHave;
	}

	/**
	 * Answers whether an upward step from (collisionX, collisionY) is free. False when collisionY
	 * is not above H, when any of four tiles blocks, or when a visible front or back sprite is in
	 * the way. The level 4 exit to level 5 is checked first, so the level switches even if the
	 * step is then refused.
	 */
	public boolean testUp(int collisionX, int collisionY) {
		if (((collisionY > 0) && (collisionY - (H) > 0))) {
			// 第4关指定位置进入第5关
			if (GameRun.Level == 4 && collisionY <= 84) {
				if (collisionX <= 150 && collisionX >= 100) {
					GameRun.changeLevel((byte) 5);
				}
			}
			// Four samples on the row moveSpeed + 10 above collisionY, at x offsets 5, W - 5 (35
			// with W 40), 10 and 15.
			if (!GameRun.testCollision(GameRun.map01[(collisionY - 10 - moveSpeed)/ GameRun.title_size][(collisionX + 5)/ GameRun.title_size])
					&& !GameRun.testCollision(GameRun.map01[(collisionY - 10 - moveSpeed)/ GameRun.title_size][(collisionX + (W) - 5)/ GameRun.title_size])
					&& !GameRun.testCollision(GameRun.map01[(collisionY - 10 - moveSpeed)/ GameRun.title_size][(collisionX + 10)/ GameRun.title_size])
					&& !GameRun.testCollision(GameRun.map01[(collisionY - 10 - moveSpeed)/ GameRun.title_size][(collisionX + 15)/ GameRun.title_size])) {
				
				// 绕过场景中每一个NPC
				for (int j = 0; j < spriteFront.size(); j++) {
					// Front sprites of type 22 to 24 block on a thin box overlap (W/2 by H/6
					// against their W by H/6), or whenever the Role's Y is above theirs; other
					// front types never block upward.
					if ( ((Base) spriteFront.elementAt(j)).isVisible) {
						switch (((Base) spriteFront.elementAt(j)).Type) {
						case 24:
							if (GameRun.isCollision(collisionX, this.CY - moveSpeed - 3, W / 2, H / 6,
									((Base) spriteFront.elementAt(j)).X,((Base) spriteFront.elementAt(j)).CY,
									((Base) spriteFront.elementAt(j)).W,((Base) spriteFront.elementAt(j)).H / 6)) {
								return false;
							}
							//视觉bug
							if(this.Y < ((Base) spriteFront.elementAt(j)).Y) {
								return false;
							}
							break;
						case 23:
							if (GameRun.isCollision(collisionX, this.CY - moveSpeed - 3, W / 2, H / 6,
									((Base) spriteFront.elementAt(j)).X,((Base) spriteFront.elementAt(j)).CY,
									((Base) spriteFront.elementAt(j)).W,((Base) spriteFront.elementAt(j)).H / 6)) {
								return false;
							}
							//视觉bug
							if(this.Y < ((Base) spriteFront.elementAt(j)).Y) {
								return false;
							}
							break;
						case 22:
							if (GameRun.isCollision(collisionX, this.CY - moveSpeed - 3, W / 2, H / 6,
									((Base) spriteFront.elementAt(j)).X,((Base) spriteFront.elementAt(j)).CY,
									((Base) spriteFront.elementAt(j)).W,((Base) spriteFront.elementAt(j)).H / 6)) {
								return false;
							}
							//视觉bug
							if(this.Y < ((Base) spriteFront.elementAt(j)).Y) {
								return false;
							}
							break;

						default:
							break;
						}
					}
				}
				
				//绕过此场景中每一个此方向上的NPC
				for (int i = 0; i < spriteBack.size(); i++) {
					// 可见才有碰撞判定
					if (((Base) spriteBack.elementAt(i)).isVisible) {
						// Types 18, 20, 21 and the default use a horizontal window: X between the
						// sprite's X - 20 and X + W - 20, with CY at most its CY + H/4 (12 with H
						// 50). Types 22 to 24 use a box test plus a Y comparison, and 25 a narrow
						// box 70 pixels into the sprite.
						switch (((Base) spriteBack.elementAt(i)).Type) {
						case 18:
							if((this.X < (((Base) spriteBack.elementAt(i)).X +((Base) spriteBack.elementAt(i)).W-20)&&(this.X > (((Base) spriteBack.elementAt(i)).X -20))&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/4)))
								return false;
							break;
							
						case 20:
							if((this.X < (((Base) spriteBack.elementAt(i)).X +((Base) spriteBack.elementAt(i)).W-20)&&(this.X > (((Base) spriteBack.elementAt(i)).X -20))&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/4)))
								return false;
							break;
							
						case 21:
							if((this.X < (((Base) spriteBack.elementAt(i)).X +((Base) spriteBack.elementAt(i)).W-20)&&(this.X > (((Base) spriteBack.elementAt(i)).X -20))&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/4)))
								return false;
							break;
						case 22:
							if (GameRun.isCollision(this.X, this.CY - moveSpeed - 3, W, H / 6,
									((Base) spriteBack.elementAt(i)).X,((Base) spriteBack.elementAt(i)).CY,
									((Base) spriteBack.elementAt(i)).W - 20,((Base) spriteBack.elementAt(i)).H / 6)) {
								return false;
							}
							//视觉bug
							if(this.Y <= ((Base) spriteBack.elementAt(i)).Y) {
								return false;
							}
							break;
						case 23:
							if (GameRun.isCollision(this.X, this.CY - moveSpeed - 3, W, H / 6,
									((Base) spriteBack.elementAt(i)).X,((Base) spriteBack.elementAt(i)).CY,
									((Base) spriteBack.elementAt(i)).W - 20,((Base) spriteBack.elementAt(i)).H / 6)) {
								return false;
							}
							//视觉bug
							if(this.Y <= ((Base) spriteBack.elementAt(i)).Y) {
								return false;
							}
							break;
						case 24:
							if (GameRun.isCollision(this.X, this.CY - moveSpeed - 3, W, H / 6,
									((Base) spriteBack.elementAt(i)).X,((Base) spriteBack.elementAt(i)).CY,
									((Base) spriteBack.elementAt(i)).W - 20,((Base) spriteBack.elementAt(i)).H / 6)) {
								return false;
							}
							//视觉bug
							if(this.Y <= ((Base) spriteBack.elementAt(i)).Y) {
								return false;
							}
							break;
						case 25:
							if (GameRun.isCollision(this.X, this.CY - moveSpeed, W, H / 10,
									((Base) spriteBack.elementAt(i)).X + 70 ,
									((Base) spriteBack.elementAt(i)).CY, 
									((Base) spriteBack.elementAt(i)).W / 4 - 30,
									((Base) spriteBack.elementAt(i)).H / 12)) {
								return false;
							}
							break;
							
						default:
							if(this.X < (((Base) spriteBack.elementAt(i)).X +((Base) spriteBack.elementAt(i)).W-20)&&(this.X > (((Base) spriteBack.elementAt(i)).X -20))&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/4))
								return false;
							break;
						}
					}
				}
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * A step down never succeeds at the bottom margin. Otherwise it checks four tiles on the row
	 * collisionY + moveSpeed, then visible front sprites only; spriteBack is not consulted.
	 */
	public boolean testDown(int collisionX, int collisionY) {
		boolean canMove = true;
		// At the bottom margin levels 0 and -1 just refuse. Level 4 returns to 0 for x in (50,
		// 150), level 5 goes to 4 with map4Control 5 for x in [100, 150], and any other level
		// returns to 0.
		if (collisionY >= GameRun.mapHeight-(10)) {
			if ((((GameRun.Level == 0) || (GameRun.Level == -1)))) {
				return false;
			} else {
				switch (GameRun.Level) {
				case 4:
					if (collisionX > 50 && collisionX < 150) {
						GameRun.changeLevel((byte) 0);
					}
					break;
				case 5:
					if ((collisionX >= 100 && collisionX <= 150)) {
						GameRun.map4Control = 5;
						GameRun.changeLevel((byte) 4);
					}
					break;
				default:
					GameRun.changeLevel((byte) 0);
					break;
				}
				return false;
			}

		}

		// 绕过场景中每一个方向上的NPC
		if (!GameRun.testCollision(GameRun.map01[(collisionY + moveSpeed) / GameRun.title_size][(collisionX + 5)/ GameRun.title_size])
				&& !GameRun.testCollision(GameRun.map01[(collisionY + moveSpeed) / GameRun.title_size][(collisionX + (W) - 5)/ GameRun.title_size])
				&& !GameRun.testCollision(GameRun.map01[(collisionY + moveSpeed) / GameRun.title_size][(collisionX + 10)/ GameRun.title_size])
				&& !GameRun.testCollision(GameRun.map01[(collisionY + moveSpeed) / GameRun.title_size][(collisionX + 15)/ GameRun.title_size])) {
			//绕过怪物碰撞判断
			for (int i = 0; i < spriteFront.size(); i++) {
				// Types 18, 20, 21 and 26 to 31 share one test: X between the sprite's X - 20 and
				// X + W - 20, and CY at least its CY - H/4. Type 25 checks a box below the feet 70
				// pixels into the sprite; any other type never blocks downward.
				if ((((Base) spriteFront.elementAt(i)).isVisible)) {
					switch (((Base) spriteFront.elementAt(i)).Type) {
					case 18:
						if((this.X < (((Base) spriteFront.elementAt(i)).X +((Base) spriteFront.elementAt(i)).W-20)&&(this.X > (((Base) spriteFront.elementAt(i)).X -20))&&(this.CY >= ((Base) spriteFront.elementAt(i)).CY - this.H/4)))
							return false;
						break;
					case 20:
						if((this.X < (((Base) spriteFront.elementAt(i)).X +((Base) spriteFront.elementAt(i)).W-20)&&(this.X > (((Base) spriteFront.elementAt(i)).X -20))&&(this.CY >= ((Base) spriteFront.elementAt(i)).CY - this.H/4)))
							return false;
						break;
					case 21:
						if((this.X < (((Base) spriteFront.elementAt(i)).X +((Base) spriteFront.elementAt(i)).W-20)&&(this.X > (((Base) spriteFront.elementAt(i)).X -20))&&(this.CY >= ((Base) spriteFront.elementAt(i)).CY - this.H/4)))
							return false;
						break;
						
					case 25:
						if (GameRun.isCollision(this.X, this.CY + moveSpeed + 20, W, H / 8,
								((Base) spriteFront.elementAt(i)).X + 70 ,
								((Base) spriteFront.elementAt(i)).CY, 
								((Base) spriteFront.elementAt(i)).W / 4 - 30,
								((Base) spriteFront.elementAt(i)).H / 6)) {
							return false;
						}
						break;
						
					case 26:
						if((this.X < (((Base) spriteFront.elementAt(i)).X +((Base) spriteFront.elementAt(i)).W-20)&&(this.X > (((Base) spriteFront.elementAt(i)).X -20))&&(this.CY >= ((Base) spriteFront.elementAt(i)).CY - this.H/4)))
							return false;
						break;
					case 27:
						if((this.X < (((Base) spriteFront.elementAt(i)).X +((Base) spriteFront.elementAt(i)).W-20)&&(this.X > (((Base) spriteFront.elementAt(i)).X -20))&&(this.CY >= ((Base) spriteFront.elementAt(i)).CY - this.H/4)))
							return false;
						break;
					case 28:
						if((this.X < (((Base) spriteFront.elementAt(i)).X +((Base) spriteFront.elementAt(i)).W-20)&&(this.X > (((Base) spriteFront.elementAt(i)).X -20))&&(this.CY >= ((Base) spriteFront.elementAt(i)).CY - this.H/4)))
							return false;
						break;
					case 29:
						if((this.X < (((Base) spriteFront.elementAt(i)).X +((Base) spriteFront.elementAt(i)).W-20)&&(this.X > (((Base) spriteFront.elementAt(i)).X -20))&&(this.CY >= ((Base) spriteFront.elementAt(i)).CY - this.H/4)))
							return false;
						break;
					case 30:
						if((this.X < (((Base) spriteFront.elementAt(i)).X +((Base) spriteFront.elementAt(i)).W-20)&&(this.X > (((Base) spriteFront.elementAt(i)).X -20))&&(this.CY >= ((Base) spriteFront.elementAt(i)).CY - this.H/4)))
							return false;
						break;
					case 31:
						if((this.X < (((Base) spriteFront.elementAt(i)).X +((Base) spriteFront.elementAt(i)).W-20)&&(this.X > (((Base) spriteFront.elementAt(i)).X -20))&&(this.CY >= ((Base) spriteFront.elementAt(i)).CY - this.H/4)))
							return false;
						break;
						
					default:
						
						break;
					}
				}
			}
		} else {
			return false;
		}
		return canMove;
	}

	/**
	 * Refuses at the left map edge, or when either tile at x collisionX - moveSpeed blocks (rows
	 * collisionY and collisionY - 10). Then visible front and back sprites are tested by per-type
	 * windows around CY and X. Type 22 is the one that hurts: KillHp(5), R_HURT, jumpY -5 and a
	 * 10-pixel push right, after which it is set to state 0.
	 */
	public boolean testLeft(int collisionX, int collisionY) {
		boolean canMove = true;
		// 地图左边界
		if (collisionX - moveSpeed <= 0) {
			return false;
		} else {
			// 判断建筑和NPC
			if (!GameRun.testCollision(GameRun.map01[collisionY / GameRun.title_size][(collisionX - moveSpeed)/ GameRun.title_size])
					&& !GameRun.testCollision(GameRun.map01[(collisionY - 10)/ GameRun.title_size][(collisionX - moveSpeed)/ GameRun.title_size])) {
				for (int i = 0; i < spriteFront.size(); i++) {
					if (((Base) spriteFront.elementAt(i)).isVisible) {
						switch (((Base) spriteFront.elementAt(i)).Type) {
												
						case 18:
							if((this.CY > ((Base) spriteFront.elementAt(i)).CY-this.H/8)&&(this.CY <= ((Base) spriteFront.elementAt(i)).CY + this.H/6)&&(this.X <= ((Base) spriteFront.elementAt(i)).X + ((Base) spriteFront.elementAt(i)).W)&&(this.X >= ((Base) spriteFront.elementAt(i)).X - 10))
								return false;
							break;
						
						case 20:
							if((this.CY > ((Base) spriteFront.elementAt(i)).CY-this.H/8)&&(this.CY <= ((Base) spriteFront.elementAt(i)).CY + this.H/6)&&(this.X <= ((Base) spriteFront.elementAt(i)).X + ((Base) spriteFront.elementAt(i)).W)&&(this.X >= ((Base) spriteFront.elementAt(i)).X - 10))
								return false;
							break;
							
						case 21:
							if((this.CY > ((Base) spriteFront.elementAt(i)).CY-this.H/8)&&(this.CY <= ((Base) spriteFront.elementAt(i)).CY + this.H/6)&&(this.X <= ((Base) spriteFront.elementAt(i)).X + ((Base) spriteFront.elementAt(i)).W)&&(this.X >= ((Base) spriteFront.elementAt(i)).X - 10))
								return false;
							break;
						case 22:
							if((this.Y >= ((Base) spriteFront.elementAt(i)).Y-10)&&(this.CY <=((Base) spriteFront.elementAt(i)).CY)&&(this.X <= ((Base) spriteFront.elementAt(i)).X + ((Base) spriteFront.elementAt(i)).W)&&(this.X >= ((Base) spriteFront.elementAt(i)).X - 10)){
								this.KillHp(5);
								changeState(Define.R_HURT);
								canMove = false;
								this.jumpY =-5;
								// The sprite is hidden during the nested check, so testRight's own
								// type 22 branch does not call testLeft back for it.
								((Base) spriteFront.elementAt(i)).isVisible = false;
								// The push of X2 by 10 happens only if testRight finds the right
								// side free. That call can apply damage and state changes of its
								// own from other sprites on that side.
								if (this.testRight(collisionX, collisionY)) {
									this.X2 +=10;
								}
								((Base) spriteFront.elementAt(i)).isVisible = true;
								//杀死此子弹
		 						((Base) spriteFront.elementAt(i)).changeState((byte) 0);
								return canMove;
							}
							break;
						case 23:
							if((this.Y >= ((Base) spriteFront.elementAt(i)).Y-10)&&(this.CY <= ((Base) spriteFront.elementAt(i)).CY)&&(this.X <= ((Base) spriteFront.elementAt(i)).X + ((Base) spriteFront.elementAt(i)).W)&&(this.X >= ((Base) spriteFront.elementAt(i)).X - 10))
								return false;
							break;
						case 24:
							if((this.Y >= ((Base) spriteFront.elementAt(i)).Y-10)&&(this.CY <=((Base) spriteFront.elementAt(i)).CY)&&(this.X <= ((Base) spriteFront.elementAt(i)).X + ((Base) spriteFront.elementAt(i)).W)&&(this.X >= ((Base) spriteFront.elementAt(i)).X - 10))
								return false;
							break;
						
						case 25:
							// Window shifted into the sprite: X from its X + 60 to X + 100, and CY
							// from its CY - 24 to CY + H.
							if((this.CY > ((Base) spriteFront.elementAt(i)).CY - 24)&&(this.CY <= ((Base) spriteFront.elementAt(i)).CY + this.H)&&(this.X <= ((Base) spriteFront.elementAt(i)).X + 100)&&(this.X >= ((Base) spriteFront.elementAt(i)).X - 10 + 70))
								return false;
							break;
							
						default:
							if((this.CY > ((Base) spriteFront.elementAt(i)).CY-this.H/8)&&(this.CY <= ((Base) spriteFront.elementAt(i)).CY + this.H/6)&&(this.X <= ((Base) spriteFront.elementAt(i)).X + ((Base) spriteFront.elementAt(i)).W)&&(this.X >= ((Base) spriteFront.elementAt(i)).X - 10))
								return false;
							break;
						
						}
					}
				}
				
				//绕过此场景中每一个此方向上的NPC
				for (int i = 0; i < spriteBack.size(); i++) {
					if (((Base) spriteBack.elementAt(i)).isVisible) {
						switch (((Base) spriteBack.elementAt(i)).Type) {
												
						case 18:
							if((this.CY > ((Base) spriteBack.elementAt(i)).CY-this.H/6)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/6)&&(this.X <= ((Base) spriteBack.elementAt(i)).X + ((Base) spriteBack.elementAt(i)).W)&&(this.X >= ((Base) spriteBack.elementAt(i)).X - 10))
								return false;
							break;
						
						case 20:
							if((this.CY > ((Base) spriteBack.elementAt(i)).CY-this.H/6)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/6)&&(this.X <= ((Base) spriteBack.elementAt(i)).X + ((Base) spriteBack.elementAt(i)).W)&&(this.X >= ((Base) spriteBack.elementAt(i)).X - 10))
								return false;
							break;
							
						case 21:
							if((this.CY > ((Base) spriteBack.elementAt(i)).CY-this.H/6)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/6)&&(this.X <= ((Base) spriteBack.elementAt(i)).X + ((Base) spriteBack.elementAt(i)).W)&&(this.X >= ((Base) spriteBack.elementAt(i)).X - 10))
								return false;
							break;
						case 22:
							// Unlike the front case, the push right by 10 is applied without
							// checking that side.
							if((this.Y > ((Base) spriteBack.elementAt(i)).Y)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + 10)&&(this.X <= ((Base) spriteBack.elementAt(i)).X + ((Base) spriteBack.elementAt(i)).W)&&(this.X >= ((Base) spriteBack.elementAt(i)).X - 10)){
								canMove = false;
								this.KillHp(5);
								this.jumpY =-5;
								this.X2 += 10;
								changeState(Define.R_HURT);
								//杀死此子弹
		 						((Base) spriteBack.elementAt(i)).changeState((byte) 0);
								return canMove;
							}
							break;
						case 23:
							if((this.Y > ((Base) spriteBack.elementAt(i)).Y)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + 10)&&(this.X <= ((Base) spriteBack.elementAt(i)).X + ((Base) spriteBack.elementAt(i)).W)&&(this.X >= ((Base) spriteBack.elementAt(i)).X - 10))
								return false;
							break;
						case 24:
							if((this.Y > ((Base) spriteBack.elementAt(i)).Y)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + 10)&&(this.X <= ((Base) spriteBack.elementAt(i)).X + ((Base) spriteBack.elementAt(i)).W)&&(this.X >= ((Base) spriteBack.elementAt(i)).X - 10))
								return false;
							break;
						
						case 25:
							// X from the sprite's X + 60 up to X + W + W/4 + 140, which is X + W +
							// 150 with the Role's W of 40.
							if((this.CY > ((Base) spriteBack.elementAt(i)).CY-this.H/6)
									&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/6)
									&&(this.X <= ((Base) spriteBack.elementAt(i)).X + 70 + ((Base) spriteBack.elementAt(i)).W + W/4 + 70)
									&&(this.X >= ((Base) spriteBack.elementAt(i)).X - 10 + 70))
								return false;
							break;
						case 26:
							if((this.CY > ((Base) spriteBack.elementAt(i)).CY-this.H/8)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/8)&&(this.X <= ((Base) spriteBack.elementAt(i)).X + ((Base) spriteBack.elementAt(i)).W)&&(this.X >= ((Base) spriteBack.elementAt(i)).X))
								return false;
							break;
						case 27:
							if((this.CY > ((Base) spriteBack.elementAt(i)).CY-this.H/6)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/8)&&(this.X <= ((Base) spriteBack.elementAt(i)).X + ((Base) spriteBack.elementAt(i)).W)&&(this.X >= ((Base) spriteBack.elementAt(i)).X - 10))
								return false;
							break;
						case 28:
							if((this.CY > ((Base) spriteBack.elementAt(i)).CY-this.H/6)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/8)&&(this.X <= ((Base) spriteBack.elementAt(i)).X + ((Base) spriteBack.elementAt(i)).W)&&(this.X >= ((Base) spriteBack.elementAt(i)).X))
								return false;
							break;
						
						case 29:
							if((this.CY > ((Base) spriteBack.elementAt(i)).CY-this.H/6)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/6)&&(this.X <= ((Base) spriteBack.elementAt(i)).X + ((Base) spriteBack.elementAt(i)).W)&&(this.X >= ((Base) spriteBack.elementAt(i)).X - 10))
								return false;
							break;
						case 30:
							if((this.CY > ((Base) spriteBack.elementAt(i)).CY-this.H/6)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/6)&&(this.X <= ((Base) spriteBack.elementAt(i)).X + ((Base) spriteBack.elementAt(i)).W)&&(this.X >= ((Base) spriteBack.elementAt(i)).X - 10))
								return false;
							break;
						case 31:
							if((this.CY > ((Base) spriteBack.elementAt(i)).CY-this.H/6)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/6)&&(this.X <= ((Base) spriteBack.elementAt(i)).X + ((Base) spriteBack.elementAt(i)).W)&&(this.X >= ((Base) spriteBack.elementAt(i)).X - 10))
								return false;
							break;

							
						default:
							if((this.CY > ((Base) spriteBack.elementAt(i)).CY-this.H/6)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/8)&&(this.X <= ((Base) spriteBack.elementAt(i)).X + ((Base) spriteBack.elementAt(i)).W)&&(this.X >= ((Base) spriteBack.elementAt(i)).X - 10))
								return false;
							break;
						
						}
					}
				}
				return canMove;
			} else {
				return false;
			}
		}
	}

	/**
	 * Mirror of testLeft: refuses at mapWidth - W and samples tiles at the Role's right edge plus
	 * moveSpeed. Sprites count when their left edge lies from X (excluded) to X + W. A front type
	 * 22 costs KillHp(5), sets jumpY -5 and pushes X2 left by 10 only if testLeft finds that side
	 * free. A back type 22 pushes left without checking.
	 */
	public boolean testRight(int collisionX, int collisionY) {
		boolean canMove = true;
		// With mapWidth 480 and W 40, collisionX 436 and speed 4 reach 440 and are refused.
		if (collisionX + moveSpeed  >= GameRun.mapWidth - W) {
			return false;
		} else {
			if (!GameRun.testCollision(GameRun.map01[collisionY / GameRun.title_size][(collisionX + W + moveSpeed)/ GameRun.title_size])
					&& !GameRun.testCollision(GameRun.map01[(collisionY - 10)/ GameRun.title_size][(collisionX + W + moveSpeed)/ GameRun.title_size])) {
				//绕过怪物碰撞判断
				for (int i = 0; i < spriteFront.size(); i++) {
					if (((Base) spriteFront.elementAt(i)).isVisible) {
						switch (((Base) spriteFront.elementAt(i)).Type) {
												
						case 18:
							if((this.CY > ((Base) spriteFront.elementAt(i)).CY-this.H/8)&&(this.CY <= ((Base) spriteFront.elementAt(i)).CY + this.H/6)&&(this.X + W >= ((Base) spriteFront.elementAt(i)).X)&&(this.X < ((Base) spriteFront.elementAt(i)).X))
								return false;
							break;
						
						case 20:
							if((this.CY > ((Base) spriteFront.elementAt(i)).CY-this.H/8)&&(this.CY <= ((Base) spriteFront.elementAt(i)).CY + this.H/6)&&(this.X + W >= ((Base) spriteFront.elementAt(i)).X)&&(this.X < ((Base) spriteFront.elementAt(i)).X))
								return false;
							break;
							
						case 21:
							if((this.CY > ((Base) spriteFront.elementAt(i)).CY-this.H/8)&&(this.CY <= ((Base) spriteFront.elementAt(i)).CY + this.H/6)&&(this.X + W >= ((Base) spriteFront.elementAt(i)).X)&&(this.X < ((Base) spriteFront.elementAt(i)).X))
								return false;
							break;
						case 22:
							// The front type 22 window starts 100 pixels above the sprite's Y,
							// much taller than the other front types.
							if((this.Y > ((Base) spriteFront.elementAt(i)).Y - 100)&&(this.CY <= ((Base) spriteFront.elementAt(i)).CY + 10)&&(this.X + W >= ((Base) spriteFront.elementAt(i)).X)&&(this.X < ((Base) spriteFront.elementAt(i)).X)){
								canMove = false;
								this.KillHp(5);
								this.jumpY =-5;
								((Base) spriteFront.elementAt(i)).isVisible = false;
								if (this.testLeft(collisionX, collisionY)) {
									this.X2 -= 10;
								}
								((Base) spriteFront.elementAt(i)).isVisible = true;
								this.changeState(Define.R_HURT);
								return canMove;
							}
							break;
						case 23:
							if((this.Y > ((Base) spriteFront.elementAt(i)).Y - 100)&&(this.CY <= ((Base) spriteFront.elementAt(i)).CY + 10)&&(this.X + W >= ((Base) spriteFront.elementAt(i)).X)&&(this.X < ((Base) spriteFront.elementAt(i)).X))
								return false;
							break;
						case 24:
							if((this.Y > ((Base) spriteFront.elementAt(i)).Y - 100)&&(this.CY <= ((Base) spriteFront.elementAt(i)).CY + 10)&&(this.X + W >= ((Base) spriteFront.elementAt(i)).X)&&(this.X < ((Base) spriteFront.elementAt(i)).X))
								return false;
							break;
						case 25:
							// Type 25 counts only the point 60 pixels into the sprite: it must lie
							// from X (excluded) to X + W, with CY from its CY - 24 to CY + H/4.
							if((this.CY > ((Base) spriteFront.elementAt(i)).CY-24)&&(this.CY <= ((Base) spriteFront.elementAt(i)).CY + this.H/4)&&(this.X + W >= ((Base) spriteFront.elementAt(i)).X + 60)&&(this.X < ((Base) spriteFront.elementAt(i)).X + 60))
								return false;
							break;
						case 26:
							if((this.CY > ((Base) spriteFront.elementAt(i)).CY-this.H/8)&&(this.CY <= ((Base) spriteFront.elementAt(i)).CY + this.H/6)&&(this.X + W >= ((Base) spriteFront.elementAt(i)).X)&&(this.X < ((Base) spriteFront.elementAt(i)).X))
								return false;
							break;
						case 27:
							if((this.CY > ((Base) spriteFront.elementAt(i)).CY-this.H/8)&&(this.CY <= ((Base) spriteFront.elementAt(i)).CY + this.H/6)&&(this.X + W >= ((Base) spriteFront.elementAt(i)).X)&&(this.X < ((Base) spriteFront.elementAt(i)).X))
								return false;
							break;
						case 28:
							if((this.CY > ((Base) spriteFront.elementAt(i)).CY-this.H/8)&&(this.CY <= ((Base) spriteFront.elementAt(i)).CY + this.H/6)&&(this.X + W >= ((Base) spriteFront.elementAt(i)).X)&&(this.X < ((Base) spriteFront.elementAt(i)).X))
								return false;
							break;
						case 29:
							if((this.CY > ((Base) spriteFront.elementAt(i)).CY-this.H/8)&&(this.CY <= ((Base) spriteFront.elementAt(i)).CY + this.H/6)&&(this.X + W >= ((Base) spriteFront.elementAt(i)).X)&&(this.X < ((Base) spriteFront.elementAt(i)).X))
								return false;
							break;
						case 30:
							if((this.CY > ((Base) spriteFront.elementAt(i)).CY-this.H/8)&&(this.CY <= ((Base) spriteFront.elementAt(i)).CY + this.H/6)&&(this.X + W >= ((Base) spriteFront.elementAt(i)).X)&&(this.X < ((Base) spriteFront.elementAt(i)).X))
								return false;
							break;
						case 31:
							if((this.CY > ((Base) spriteFront.elementAt(i)).CY-this.H/8)&&(this.CY <= ((Base) spriteFront.elementAt(i)).CY + this.H/6)&&(this.X + W >= ((Base) spriteFront.elementAt(i)).X)&&(this.X < ((Base) spriteFront.elementAt(i)).X))
								return false;
							break;
							
						default:
							if((this.CY > ((Base) spriteFront.elementAt(i)).CY-this.H/8)&&(this.CY <= ((Base) spriteFront.elementAt(i)).CY + this.H/6)&&(this.X + W >= ((Base) spriteFront.elementAt(i)).X)&&(this.X < ((Base) spriteFront.elementAt(i)).X))
								return false;
							break;
						
						}
					}
				}
				
				//绕过此场景中每一个此方向上的NPC
				for (int i = 0; i < spriteBack.size(); i++) {
					if (((Base) spriteBack.elementAt(i)).isVisible) {
						switch (((Base) spriteBack.elementAt(i)).Type) {
												
						case 18:
							if((this.CY > ((Base) spriteBack.elementAt(i)).CY-this.H/6)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/6)&&(this.X + W >= ((Base) spriteBack.elementAt(i)).X)&&(this.X < ((Base) spriteBack.elementAt(i)).X))
								return false;
							break;
						
						case 20:
							if((this.CY > ((Base) spriteBack.elementAt(i)).CY-this.H/6)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/6)&&(this.X + W >= ((Base) spriteBack.elementAt(i)).X)&&(this.X < ((Base) spriteBack.elementAt(i)).X))
								return false;
							break;
							
						case 21:
							if((this.CY > ((Base) spriteBack.elementAt(i)).CY-this.H/6)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/6)&&(this.X + W >= ((Base) spriteBack.elementAt(i)).X)&&(this.X < ((Base) spriteBack.elementAt(i)).X))
								return false;
							break;
						case 22:
							if((this.Y > ((Base) spriteBack.elementAt(i)).Y)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + 10)&&(this.X + W >= ((Base) spriteBack.elementAt(i)).X)&&(this.X < ((Base) spriteBack.elementAt(i)).X)){
								canMove = false;
								this.KillHp(5);
								this.changeState(Define.R_HURT);
								this.jumpY =-5;
								this.X2 -= 10;
								
								return canMove;
							}
							break;
						case 23:
							if((this.Y > ((Base) spriteBack.elementAt(i)).Y)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + 10)&&(this.X + W >= ((Base) spriteBack.elementAt(i)).X)&&(this.X < ((Base) spriteBack.elementAt(i)).X))
								return false;
							break;
						case 24:
							if((this.Y > ((Base) spriteBack.elementAt(i)).Y)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + 10)&&(this.X + W >= ((Base) spriteBack.elementAt(i)).X)&&(this.X < ((Base) spriteBack.elementAt(i)).X))
								return false;
							break;
						case 25:
							if((this.CY > ((Base) spriteBack.elementAt(i)).CY-this.H/6)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/6)&&(this.X + W >= ((Base) spriteBack.elementAt(i)).X + 60)&&(this.X < ((Base) spriteBack.elementAt(i)).X + 60))
								return false;
							break;
						case 26:
							if((this.CY > ((Base) spriteBack.elementAt(i)).CY-this.H/6)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/8)&&(this.X + W >= ((Base) spriteBack.elementAt(i)).X)&&(this.X < ((Base) spriteBack.elementAt(i)).X))
								return false;
							break;
						case 27:
							if((this.CY > ((Base) spriteBack.elementAt(i)).CY-this.H/6)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/8)&&(this.X + W >= ((Base) spriteBack.elementAt(i)).X)&&(this.X < ((Base) spriteBack.elementAt(i)).X))
								return false;
							break;
						case 28:
							if((this.CY > ((Base) spriteBack.elementAt(i)).CY-this.H/6)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/8)&&(this.X + W >= ((Base) spriteBack.elementAt(i)).X)&&(this.X < ((Base) spriteBack.elementAt(i)).X))
								return false;
							break;
						case 29:
							if((this.CY > ((Base) spriteBack.elementAt(i)).CY-this.H/6)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/6)&&(this.X + W >= ((Base) spriteBack.elementAt(i)).X)&&(this.X < ((Base) spriteBack.elementAt(i)).X))
								return false;
							break;
						case 30:
							if((this.CY > ((Base) spriteBack.elementAt(i)).CY-this.H/6)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/6)&&(this.X + W >= ((Base) spriteBack.elementAt(i)).X)&&(this.X < ((Base) spriteBack.elementAt(i)).X))
								return false;
							break;
						case 31:
							if((this.CY > ((Base) spriteBack.elementAt(i)).CY-this.H/6)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/6)&&(this.X + W >= ((Base) spriteBack.elementAt(i)).X)&&(this.X < ((Base) spriteBack.elementAt(i)).X))
								return false;
							break;

							
						default:
							if((this.CY > ((Base) spriteBack.elementAt(i)).CY-this.H/6)&&(this.CY <= ((Base) spriteBack.elementAt(i)).CY + this.H/6)&&(this.X + W >= ((Base) spriteBack.elementAt(i)).X)&&(this.X < ((Base) spriteBack.elementAt(i)).X))
								return false;
							break;
						
						}
					}
				}
				return canMove;
			} else {
				return false;
			}
		}
	}

	/**
	 * Shows hurtNum - HP rising one pixel per paint; hurtNum 96 and HP 80 draws 16. When hurtY
	 * reaches 20, hurtNum is set to HP and hurtY to 6, so later numbers start 6 above Y and show
	 * for 14 paints (offsets 6 to 19).
	 */
	public void drawHurtNum(Graphics g) {
		if(this.hurtNum - HP > 0 && this.hurtY <= 20){
			g.setColor(0);
			GameRun.drawScore(g, GameRun.number, this.hurtNum - HP, X -10, Y - this.hurtY, 7, 10);
			this.hurtY++;
		}
		if(this.hurtY >=20){
			this.hurtNum = HP;
			this.hurtY = 6;
		}
	}
	
	/**
	 * Takes damage minus getDefence, or a flat 2 when defence is higher. With defence 5, damage 12
	 * takes 7, 5 takes 0 and 3 takes 2. HP is not clamped at zero; Updata moves HP at or below
	 * zero to R_DEAD from the states it checks.
	 */
	public void KillHp(int damage) {
		if (damage - this.getDefence() < 0) {
			HP -= 2;
		} else {
		HP -= (damage - this.getDefence());
		}
	}

	/**
	 * Caps at getHP(), which includes equip[1].shuxing2.
	 */
	public void addHp(int amount) {
		HP += amount;
		if (HP > this.getHP())
			HP = this.getHP();
	}

	public void addMp(int amount) {
		MP += amount;
		if (MP > this.getMP())
			MP = this.getMP();
	}

	/**
	 * HP MP UI绘制
	 * @param g
	 */
	public void drawHp(Graphics g) {
		// Bars scale to the current maximum: HP 48 of 96 gives 49 of 99 pixels, MP likewise. Exp
		// 50 against the lv 1 threshold of 100 gives 50 of 100.
		g.setColor(0xff0000);
		g.fillRect(64, 30, HP * 99 / this.getHP(), 6);

		g.setColor(0x0000ff);
		g.fillRect(64, 40, MP * 99 / this.getMP(), 6);
		//EXP条
		g.setColor(0xf09010);
		g.fillRect(64, 49, Exp * 100 /this.getLevelExp(),  3);
	}

	/**
	 * Part of MSprite: R_MOVE restarts at frame 0 so walking loops, and R_DEAD moves to R_SHINE
	 * just as the dead branch of Updata does.
	 */
	public void endOfAnimation() {
		switch (State) {
		case Define.R_MOVE:
			player.setFrame(0);
			break;
		case Define.R_DEAD:
			magicTime = 0;
			changeState(Define.R_SHINE);
			break;
		default:
			break;
		}
	}
	

	/**
	 * Takes the top-left of the wider W2 by H2 box: X = x + 50 with W2 140 and W 40, Y = y + 16,
	 * CY = Y + 50. SY is reset so a later bounce lands at the new place.
	 */
	public void setPosition(int x, int y){
		this.X2 = x;
		this.Y2 = y;
		this.X = X2 + (W2 - W)/2;
		this.Y = Y2 + 16;
		this.CY = Y + H;
		SY = Y;
		setShadowPosition(X + 7, CY - 10);

	}

	/**
	 * X + 20 is the middle of the 40-wide box and Y + H its bottom edge.
	 */
	public int getSpriteDrawX() {
		return X + 20;
	}

	public int getSpriteDrawY() {

		return Y + H;
	}

	/**
	 * 1 for left and 0 for every other facing, so right shares the value of up and down.
	 */
	public byte getSpriteOrientation() {
		return (byte) (View == Define.DIRECTION_LEFT ? 1 : 0);
	}

	public void updateSpritePosition(int x, int y) {
		
	}

	public int getFrame() {
		return player.getCurrentFrame();
	}

	public int getFrameCount() {
		return player.getFrameCount();
	}

	public int getAnim() {
		return player.getAnimation();
	}

	/**
	 * Weapon slot equip[0] adds shuxing1 here and shuxing2 in getMagicAttack.
	 */
	public int getAttack() {
		if (equip[0] != null)
			return this.attacker + equip[0].shuxing1;
		else 
			return this.attacker; 

	}
	public int getMagicAttack() {
		if (equip[0] != null)
			return this.magicHurt + equip[0].shuxing2;
		else 
			return this.magicHurt; 

	}
	
	/**
	 * lv 5 with no bonus gives defence 4 + 5 * 2 = 14 before equip[1].shuxing1 is added.
	 */
	public int getDefence() {
		if (equip[1] != null)
			return this.defence + equip[1].shuxing1;
		else 
			return this.defence; 

	}
	
	/**
	 * Without equip[1] this getter also cuts HP, and hurtNum with it, back to MAXHP when HP is
	 * higher. With equip[1] it returns MAXHP + shuxing2 and clamps nothing.
	 */
	public int getHP() {
		if (equip[1] != null)
			return MAXHP + equip[1].shuxing2;
		else {
			if (HP > MAXHP){
				HP = MAXHP;
				hurtNum = HP;
			}
			return MAXHP; 
		}
	}

	/**
	 * equip[2].shuxing1 is added to reMp; reMp is never assigned here.
	 */
	public int getReMP() {
		if (equip[2] != null)
			return reMp + equip[2].shuxing1;
		else 
		    return reMp;
	}

	/**
	 * Same pattern as getHP, using equip[2].shuxing2 and clamping MP when that slot is empty.
	 */
	public int getMP() {
		if (equip[2] != null)
			return MAXMP + equip[2].shuxing2;
		else{
			if (MP > MAXMP)
				MP = MAXMP;
			return MAXMP; 
		}
	}

	public int getCurHP() {
		return HP;
	}

	public int getCurMP() {
		return MP;
	}
	/**
	 * 主角等级提升
	 */
	
	public void levelUp() {
		// Raises lv by one, recomputes every stat and refills HP and MP to the new maximum.
		// Zeroing frame_Speed replays drawLevelUp from its start, since that method counts paints
		// from it.
		isLevelUp = true;
		lv++;
		MAXHP = 80 + lv * (15 + lv) + addSX[3]; 
		HP = getHP();
		hurtNum = HP;
		MAXMP = 80 + lv * 13 + addSX[4]; 
		MP = getMP();
		attacker = 5 + lv * (3 + (lv/5)) + addSX[0];
		defence = 4 + lv * (1 + (lv/5)) + addSX[2];
		lvUpY = Y;
		magicHurt = 15 + lv * (3 + (lv/5)) + addSX[1];
		isLevelUp = true;
		this.frame_Speed = 0;
	}

	/**
	 * Same formulas as levelUp, without raising lv or refilling HP and MP; setting hurtNum to HP
	 * drops any damage number in progress.
	 */
	public void updataSX() {
		MAXHP = 80 + lv * (15 + lv) + addSX[3]; 
		hurtNum = HP;
		MAXMP = 80 + lv * 13 + addSX[4]; 
		attacker = 5 + lv * (3 + (lv/5)) + addSX[0];
		defence = 4 + lv * (1 + (lv/5)) + addSX[2];
		magicHurt = 15 + lv * (3 + (lv/5)) + addSX[1];
	}
	
	/**
	 * Pauses the game to show the skill text, unlocks skill magicIndex and enters state 12.
	 */
	public void learnMagic(int magicIndex) {
		// magicIndex must be 0 to 4, the size of isCanPlayMagic.
		GameRun.isPause=true;
		GameRun.talker.start(GameRun.magicName, magicIndex);
		Role.isCanPlayMagic[magicIndex] = 1;
		changeState(Define.R_TALK);
	}

	/**
	 * Loads both images on first use. frame_Speed counts paints, and every fifth paint advances
	 * frame_index through a 4-cell strip of 41 by 55 cells (cell 2 at source x 82). At paint 21
	 * lvUpY is set to Y. Each later paint draws imgLvup there and moves it up 2, and isLevelUp
	 * clears after 16 such paints, when lvUpY falls below Y - 30.
	 */
	private void drawLevelUp(Graphics g) {
		if(levelUp == null) {
			try {
				levelUp = Image.createImage("/levelup.png");
				imgLvup = Image.createImage("/lvup.png");
			} catch (Exception e) {
				System.out.println(e + "   加载升级特效图片异常！！！ ");
				e.printStackTrace();
			}
		}
		frame_Speed++;
		if(frame_Speed % 5 == 0) frame_index++;
		GameRun.drawImage(levelUp, X, Y, (frame_index % 4 * 41), 0, 41, 55, 0, g);
		if(frame_Speed >= 20) {
			if(frame_Speed == 21){
				lvUpY = Y;
			}else if (frame_Speed > 21){
				GameRun.drawImage(g, imgLvup, 0, X, lvUpY, imgLvup.getWidth(), imgLvup.getHeight());
				lvUpY -= 2;
				if(lvUpY < Y - 30)
					isLevelUp = false;
			}
		}
	}
	
	/**
	 * 将物品放入背包第一个空位
	 */
	public static void updateItem(Item newItem) {
		// Does nothing when slots 3 onward are all taken; TestItem calls packageFull before
		// reaching it.
		for (int i = 3; i < ZBpacke.length; i++) {
			if (ZBpacke[i] == null) {
				ZBpacke[i] = newItem;
				indexpakge = i;
				pickUp = true;
				Role.itemY = 0;
				return;
			}
		}
	}

	/**
	 * Slots 0 to 2 are not counted, so the bag is full when every slot from 3 on is filled.
	 */
	public static boolean packageFull() {
		for (int i = 3; i < ZBpacke.length; i++) {
			if (ZBpacke[i] == null) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Shows the pickup label for 20 paints, rising one pixel each. slot is the bag slot last filled, and
	 * the label and gold text share itemY.
	 */
	public void drawZBinfo(Graphics g, int slot) {
		// Label text depends on the Item in slot. Type -3 branches on sxType (-20 to -24), -1
		// looks up Item.zbName[zbType][lxType], and -10 to -13 have fixed texts. Other values draw
		// nothing but still advance itemY. With a label and gold text both active, itemY rises by
		// 2 per paint and both end after 10 paints.
		if(pickUp && itemY <= 20){
			g.setFont(GameScreen.font);
			g.setColor(0xffff00);
			switch (ZBpacke[slot].Type) {
				case -3:
					switch (ZBpacke[slot].sxType) {
						case -20:
							g.drawString("获得攻击属性石", X - 30, Y - itemY, 0);
							break;
						case -21:
							g.drawString("获得魔攻属性石", X - 30, Y - itemY, 0);
							break;
						case -22:
							g.drawString("获得防御属性石", X - 30, Y - itemY, 0);
							break;
						case -23:
							g.drawString("获得生命属性石", X - 30, Y - itemY, 0);
							break;
						case -24:
							g.drawString("获得魔法属性石", X - 30, Y - itemY, 0);
							break;
						default:
							break;
					}
					break;
	
				case -1:
					g.drawString("获得" + Item.zbName[ZBpacke[slot].zbType][ZBpacke[slot].lxType], X - 10, Y - itemY, 0);
					break;
				case -10:
					g.drawString("获得高级魔法药水", X - 30, Y - itemY, 0);
					break;
				case -11:
					g.drawString("获得高级生命药水", X - 30, Y - itemY, 0);
					break;
				case -12:
					g.drawString("获得初级魔法药水", X - 30, Y - itemY, 0);
					break;
				case -13:
					g.drawString("获得初级生命药水", X - 30, Y - itemY, 0);
					break;
			}
			itemY++;
		}
		// drawGold is set by the gold branch of TestItem, which does not set pickUp, so a gold
		// pickup shows only this text unless a bag label is still running.
		if(drawGold != 0 && itemY < 20){
			g.setFont(GameScreen.font);
			g.setColor(0xffff00);
			g.drawString("获得金币" + drawGold, X - 10, Y - itemY, 0);
			itemY++;
		}
		// 主角拾取物品绘制效果结束
		if(itemY >= 20){
			drawGold = 0;
			itemY = 0;
			pickUp = false;
		}
	}
	
	/**
	 * 升级所需经验
	 * @return
	 */
	public int getLevelExp(){
		// Same threshold Updata uses: lv 3 needs 603 + 99 = 702.
		return lv * lv * 67 + lv*33;
	}
	
	
	/**
	 * 是否碰撞
	 * @param gameMapX
	 * @param gameMapY
	 * @return
	 */
	public boolean isPengzhuang(int gameMapX, int gameMapY) {
		
		//碰撞框局部坐标
		colX = X + 11;
		// Returns true when blocked. The box is 18 by 18 at (X + 11, Y + H - 20); with X 100, Y
		// 200 and H 50 its corners are at x 111 and 129 and y 230 and 248, and gameMapX/Y shift
		// them into map terms. It is blocked outside the map, above map y 70 on level 0, on any of
		// the four corner tiles, or by an obstacle in either sprite list.
		colY = Y + H - 20;
		colW = 18;
		colH = 18; 
		// 碰撞框不能超出地图
		if (colY + gameMapY >0 && 
				colY + gameMapY < GameRun.mapHeight - colH &&
				colX + gameMapX< GameRun.mapWidth - colW &&
				colX + gameMapX >0){
			
			// On level 0 any box with map y at most 70 is blocked.
			if (GameRun.Level == 0) {
				if (colY + gameMapY <= 70) {
					return true;
				}
			}
			// 第4关指定位置进入第5关
			if (colY + gameMapY <= 84 && GameRun.Level == 4) {
				// Exit to level 5 for x from 100 to 170 (testUp uses 100 to 150). The level
				// switches but the checks go on.
				if (colX + gameMapX <= 170 && colX + gameMapX >= 100) {
					GameRun.changeLevel((byte) 5);
				}
			}
			// Within 50 pixels of the bottom, levels 1 to 3 return to 0 for x in (200, 250), level
			// 4 for x in (50, 150), and level 5 goes to 4 with map4Control 5 for x in [100, 150].
			// None of these return, so the step is still tested.
			if (colY + gameMapY>= GameRun.mapHeight-50) {
				if ((((GameRun.Level != 0) && (GameRun.Level != -1)))) {
					switch (GameRun.Level) {
					case 1:
						if (colX + gameMapX > 200 && colX + gameMapX < 250) {
							GameRun.changeLevel((byte) 0);
						}
						break;
					case 2:
						if (colX + gameMapX > 200 && colX + gameMapX < 250) {
							GameRun.changeLevel((byte) 0);
						}
						break;
					case 3:
						if (colX + gameMapX > 200 && colX + gameMapX < 250) {
							GameRun.changeLevel((byte) 0);
						}
						break;
					case 4:
						if (colX + gameMapX > 50 && colX + gameMapX < 150) {
							GameRun.changeLevel((byte) 0);
						}
						break;
					case 5:
						if ((colX + gameMapX >= 100 && colX + gameMapX <= 150)) {
							GameRun.map4Control = 5;
							GameRun.changeLevel((byte) 4);
						}
						break;
					}
				}
			}
			
			// 绕过地图上的建筑
			if (!GameRun.testCollision(GameRun.map01[(colY + gameMapY) / GameRun.title_size][(colX + gameMapX)/ GameRun.title_size])
					&& !GameRun.testCollision(GameRun.map01[(colY + gameMapY) / GameRun.title_size][(colX + colW + gameMapX) / GameRun.title_size]) 
					&& !GameRun.testCollision(GameRun.map01[(colY + colH + gameMapY) / GameRun.title_size][(colX + gameMapX)/ GameRun.title_size]) 
					&& !GameRun.testCollision(GameRun.map01[(colY + colH + gameMapY) / GameRun.title_size][(colX+ colW + gameMapX) / GameRun.title_size])) {
				// 绕过场景中每一个NPC
				for (int i = 0; i < spriteBack.size(); i++) {
					// Back list first; the first object that blocks returns at once, so later
					// objects are not examined.
					Base obj = (Base) spriteBack.elementAt(i);
					// Type 15 is never an obstacle, nor is any object whose TestVisible is false.
					if (obj.TestVisible() && obj.Type != 15) {
						switch (obj.Type) {
						// Types 23 and 24 block whenever the Role's Y is above theirs, even with
						// no overlap; otherwise only when the boxes overlap.
						case 24:
							//视觉bug
							if(this.Y < obj.Y) {
								return true;
							}
							if (GameRun.isCollision(colX, colY, colW, colH,
									obj.colX, obj.colY, obj.colW, obj.colH)) {
								return true;
							}
							break;
						case 23:
							//视觉bug
							if(this.Y < obj.Y) {
								return true;
							}
							if (GameRun.isCollision(colX, colY, colW, colH,
									obj.colX, obj.colY, obj.colW, obj.colH)) {
								return true;
							}
							break;
						case 22:
							// Type 22 overlapping with the Role's CY at most its own costs
							// KillHp(25), puts the Role in R_HURT and the object in state 1, and
							// blocks.
							if(this.CY <= obj.CY){
								if (GameRun.isCollision(colX, colY, colW, colH,
										obj.colX, obj.colY, obj.colW, obj.colH)) {
									this.KillHp(25);
									changeState(Define.R_HURT);
									obj.changeState((byte) 1);
									return true;
								}
							}
							//视觉bug
							if(this.Y < obj.Y) {
								return true;
							}
							if (GameRun.isCollision(colX, colY, colW, colH,
									obj.colX, obj.colY, obj.colW, obj.colH)) {
								return true;
							}
							break;
							
						default:
							if (GameRun.isCollision(colX, colY, colW, colH,
									obj.colX, obj.colY, obj.colW, obj.colH)) {
								return true;
							}
							break;
						}
					}
				}
				// Front list: types 23 and 24 block only by the Y comparison, with no box test; 22
				// and the rest behave as in the back list.
				for (int i = 0; i < spriteFront.size(); i++) {
					Base obj = (Base) spriteFront.elementAt(i);
					if (obj.TestVisible() && obj.Type != 15) {
						switch (obj.Type) {
						case 24:
							//视觉bug
							if(this.Y < obj.Y) {
								return true;
							}
							break;
						case 23:
							//视觉bug
							if(this.Y < obj.Y) {
								return true;
							}
							break;
						case 22:
							if(this.CY <= obj.CY){
								if (GameRun.isCollision(colX, colY, colW, colH,
										obj.colX, obj.colY, obj.colW, obj.colH)) {
									this.KillHp(25);
									changeState(Define.R_HURT);
									obj.changeState((byte) 1);
									return true;
								}
								
							}
							//视觉bug
							if(this.Y < obj.Y) {
								return true;
							}
							if (GameRun.isCollision(colX, colY, colW, colH,
									obj.colX, obj.colY, obj.colW, obj.colH)) {
								return true;
							}
							
							break;

						default:
							if (GameRun.isCollision(colX, colY, colW, colH,
									obj.colX, obj.colY, obj.colW, obj.colH)) {
								return true;
							}
							break;
						}
					}
				}
				// No tile or object blocks, so the step stands.
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

}
