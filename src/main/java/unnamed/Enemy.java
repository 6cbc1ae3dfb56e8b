/*
 * Runs every non-player actor of a map: the critter types (CROW, RABBIT, BIRD), the talk targets
 * (NPC, MOVE_NPC, PASS), PENQUAN, the regular monsters, three bosses and the tree, from setup
 * through a per-tick AI state machine, collision, attacks, drawing and death. Init or a
 * constructor assigns stats from Type and difficulty. It also loads static images that all
 * instances share and, for animated types, builds an MSpriteAnimationPlayer whose clip changeState
 * then picks. Each Updata call moves the actor and undoes the step when isPengzhuang reports a
 * block, then rebuilds the colX/colY/colW/colH box and runs the Type-specific AI, which fires
 * spells through createMagic into the two slots magic and magic2 and tests their hits in
 * enemymagicCollision. paint draws spells, body, hit flash, HP bar and damage numbers, and on
 * death Updata pays out score and drops items. X, Y and View must be set before setup, because CY,
 * the shadow and the critter frame tables are derived from them there.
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

/**
 * Passes itself to every MSpriteAnimationPlayer it creates and supplies the MSprite methods at the
 * end of the class; position, HP, State, View and the sprite lists come from Base.
 */
public class Enemy extends Base implements MSprite {

	/**
	 * Half-size of the square that TestSee checks on each axis: with 80, the role must be within
	 * 80 on both X and Y.
	 */
	public int seeArea;// 可视范围
	public int attackArea;// 攻击范围
	/**
	 * These static images are shared by every Enemy and loaded lazily: setup loads a group only
	 * while one guard image of it is null, and cleanRes nulls a subset so that the next setup
	 * reloads it.
	 */
	static Image mnpc;
	static Image pass;
	/**
	 * Four NPC sheets read by paint: npcID 0 draws npc[0], npcID 2 draws npc[1], npcID 3 draws
	 * npc[2], and npcID 1 draws soldiers from npc[3].
	 */
	static Image[] npc = new Image[4];
	/**
	 * Counts paint calls for NPC and MOVE_NPC figures; paint advances frame_index at multiples of
	 * 8, 12, 13, 15 or 20 depending on the figure.
	 */
	int npcCount;// npc动画计时器
	static Image penquan;
	static Image missionImage;
	static Image imgShuxing = null;
	/** *
	 * 任务动画计时器
	 */
	int missionCount;
	/**
	 * Counts ticks spent in R_WAIT; regular monsters leave after 20 and boss one after 30, and the
	 * count is reset to 0 on leaving.
	 */
	int waitTimer;
	static Image rabbit;
	static Image crow;
	public static Image[] allEnemy = new Image[11];
	/**
	 * Set by TestSee; once HP is below MAXHP it stays true at any distance.
	 */
	public boolean isSee; // 判断主角是否在可视范围内
	/**
	 * Written by TestCanAttack and also by isPengzhuang when the test box touches the role;
	 * TestCanAttack leaves it unchanged while the role is invisible.
	 */
	public boolean isCanAttack;
	public int bornAndDead;
	public int attackTime; // 攻击间隔
	/**
	 * Incremented on every enemyCruise call and never reset there; its remainder modulo 20 decides
	 * whether a cruise turn re-enters R_CURISE or stops in R_STAND.
	 */
	public int cruiseTime; // 巡逻时间
	/**
	 * One tick counter shared by several timers: rabbit phases, MOVE_NPC walking and standing, the
	 * delay before a standing monster cruises, and enemyCruise. Most of them reset it to 0 when
	 * they fire, so each timer counts from the last reset.
	 */
	public int AItime;// AI时间控制
	public int AIMNPC1;
	public int AIMNPC2;
	/**
	 * Static, so all instances share it: a boss stores its chosen spell here when entering
	 * R_MAGIC, and enemymagicCollision reads it to decide the spider slow effect.
	 */
	public static byte MagicType;
	public static final int MAX_MAGIC_TIME = 30;
	/**
	 * Static tick count of the current R_MAGIC phase, shared by all instances; a boss resets it to
	 * 0 when it releases the spell.
	 */
	public static int MagicTime;
	/**
	 * Counts ticks in R_DEAD; removal happens once it exceeds DEAD_MAX_TIME, that is on the 16th
	 * tick.
	 */
	public int deadTime; // 死后可视时间
	/**
	 * Picks the soldier sheet row for npcID 1 in paint: 10, 11 and 12 read from source y 50, 0 and
	 * 100.
	 */
	int soldierID;
	public static final int DEAD_MAX_TIME = 15;
	/**
	 * Per-boss tick counter for alternating walk, stand and spell phases; its remainder against
	 * multiples of PL triggers each switch.
	 */
	public int BossCount;
	/**
	 * Cycle length for boss phase timing: boss one switches when BossCount % PL or BossCount % (PL
	 * * 4) hits set values, while bosses two and three use 3 * PL and 4 * PL. Low HP shortens it.
	 */
	public byte PL;// 泼浪时间
	/**
	 * Counts ticks in R_HURT and R_RECLINR and is compared with max_hurt, Define.MAX_RECLINR, or 8
	 * for the tree; it is reset to 0 when the state ends.
	 */
	public int hurtTime;
	/**
	 * Its parity sets the direction of each one-step shake in R_HURT; it is never reset, so a new
	 * hurt phase may start shaking either way.
	 */
	private int shakeCount;
	/**
	 * Set when a boss enters R_MAGIC and cleared on the first R_MAGIC tick after createMagic, so
	 * each cast creates its spell once.
	 */
	private boolean isMagic;
	/**
	 * Boss one advances BossCount only while this is false; its R_STAND branch clears it whenever
	 * magic2 exists and is inactive.
	 */
	boolean isAttack;
	/**
	 * Frame table for the hit-flash overlay drawn while HurtControl is set; paint turns each entry
	 * into a cell of Role.hurtImage, three cells per row.
	 */
	byte hurtAction[];
	/**
	 * Frame table for CROW, RABBIT and BIRD; Updata steps curIndex through it and paint reads each
	 * entry as a cell number.
	 */
	byte birdAction[];
	/**
	 * Position in hurtAction; it advances once per Updata while HurtControl is set and wraps to 0
	 * at the table end, which also clears HurtControl.
	 */
	int hurtIndex;
	int talktime;
	int boss2Y;
	/**
	 * BIRD timer: at exactly 100 the bird is placed at birdX, birdY; above 100 it flies until X
	 * reaches Define.WIDTH, which restarts the count.
	 */
	int birdTime;
	/**
	 * Start point the bird is moved to when birdTime equals 100.
	 */
	int birdX;
	int birdY;
	/**
	 * Animation data loaded from an .anu resource during setup; the player built from it drives
	 * the animated types.
	 */
	protected MSpriteData spriteData;
	/**
	 * Stays null for types without an .anu file (critters, talk targets, PENQUAN), which is why
	 * changeState checks it before most clip calls.
	 */
	protected MSpriteAnimationPlayer player;
	/**
	 * Last state passed to changeState, used by its duplicate guard; changeState_crowAndrabblt
	 * writes State without updating it.
	 */
	byte currentState;

	/**
	 * Leaves every field at its default; Init is what assigns Type and the per-type data that
	 * Updata and paint read.
	 */
	public Enemy() {
	}

	/**
	 * *
	 * 设置怪物动画数据
	 *
	 * @param path 动画文件路径
	 */
	public Enemy(String path) {
		// Builds an enemy from one animation file only, leaving Type and stats at their defaults.
		// If loading throws, the stack trace is printed and the player is still built from
		// whatever spriteData holds.
		try {
			spriteData = MSpriteLoader.loadMSprite(path, false,
					ResourceLoader.getInstance());
		} catch (Exception e) {
			e.printStackTrace();
		}
		player = new MSpriteAnimationPlayer(spriteData, this);
	}

	/**
	 * Per-type setup that works like Init but with other numbers: monster MAXHP grows 23 per
	 * difficulty level, experience has no GameRun.ExpNum factor, and only the setIndex 0 images
	 * are loaded.
	 */
	public Enemy(byte setIndex, byte type, byte id, byte num, byte difficulty) {
		Type = type;
		lv = difficulty;
		switch (setIndex) {
			case 0:
				// penquan acts as the loaded flag for the whole group, so the six images load
				// together once; cleanRes nulling penquan causes a reload here.
				if (penquan == null) {
					try {
						mnpc = Image.createImage("/mnpc.png");
						penquan = Image.createImage("/penquan.png");
						npc[0] = Image.createImage("/xikeduo.png");
						npc[1] = Image.createImage("/mata.png");
						npc[2] = Image.createImage("/moduo.png");
						npc[3] = Image.createImage("/soldier.png");
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
				break;
		}
		// Each case assigns frame layout, size, stats and starting state for one Type; a Type
		// without a case keeps the inherited defaults.
		switch (Type) {
			case Define.CROW:
				ImageRowNum = 4;
				frame_Speed = 3;
				moveSpeed = 1;
				W = 15;
				H = 12;
				MAXHP = 1000;
				HP = MAXHP;
				// Crows have no player, so changeState records R_MOVE and returns before any clip
				// call.
				changeState(Define.R_MOVE);
				break;
			case Define.RABBIT:
				ImageRowNum = 4;
				frame_Speed = 3;
				moveSpeed = 1;
				W = 14;
				H = 12;
				MAXHP = 1000;
				HP = MAXHP;
				changeState(Define.R_MOVE);
				break;
			case Define.BIRD:
				birdAction = Define.BIRD_ACTION[0];
				ImageRowNum = 5;
				frame_Speed = 3;
				moveSpeed = 2;
				W = 20;
				H = 14;
				MAXHP = 1000;
				HP = MAXHP;
				changeState(Define.R_MOVE);
				break;
			case Define.PENQUAN:
				ImageRowNum = 2;
				W = 100;
				H = 143;
				MAXHP = 1000;
				HP = MAXHP;
				break;
			case Define.MOVE_NPC:
				mnpcID = id;
				ImageRowNum = 6;
				W = 26;
				H = 46;
				// CY is derived from the Y current at this point; Updata recomputes it on every
				// call, so this value only matters until the first tick.
				CY = Y + H;
				seeArea = 320;
				MAXHP = 1000;
				moveSpeed = 1;
				PL = GameRun.getRandom(40, 60);
				HP = MAXHP;
				createShadow(Define.SHADOW_DRAGON, X, Y);
				changeState(Define.R_STAND);
				break;
			case Define.PASS:
				passID = num;
				ImageRowNum = 1;
				W = 123;
				H = 58;
				CY = Y + H;
				seeArea = 60;
				MAXHP = 1000;
				HP = MAXHP;
				changeState(Define.R_STAND);
				break;
			case Define.NPC:
				npcID = id;
				soldierID = num;
				ImageRowNum = 2;
				W = 30;
				H = 50;
				CY = Y + H;
				seeArea = 320;
				MAXHP = 1000;
				HP = MAXHP;
				// The NPC shadow starts 20 to the left of X, unlike the other types.
				createShadow(Define.SHADOW_DRAGON, X - 20, Y);
				changeState(Define.R_STAND);
				break;
			case Define.ENEMY_DRAGON:
				SHUXING = Define.S_FIRE;
				try {
					spriteData = MSpriteLoader.loadMSprite("/dragon.anu", false,
							ResourceLoader.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
				player = new MSpriteAnimationPlayer(spriteData, this);
				// Clip 1 with loop offset 0 is only the first setting; changeState(R_BORN) below
				// replaces the clip according to View.
				player.setAnimation(1);
				player.setLoopOffset(0);
				ImageRowNum = 7;
				seeArea = 80;
				W = 30;
				H = 40;
				CY = Y + H;
				// Example: difficulty 3 gives 3 * 7 + 10 = 31 plus the random part from
				// GameRun.getRandom(0, 3).
				Exp = difficulty * 7 + 10 + GameRun.getRandom(0, difficulty); // 初始经验
				Score = 50;
				hurt = 10 + difficulty * 7 + GameRun.getRandom(0, 5);
				// Example: difficulty 3 gives 3 * 23 + 100 = 169 plus GameRun.getRandom(0, 23).
				MAXHP = difficulty * 23 + 100 + GameRun.getRandom(0, 23);
				HP = MAXHP;
				// hurtNum starts equal to HP; drawHurtNum shows the gap hurtNum - HP as the
				// floating damage number.
				hurtNum = HP;
				moveSpeed = 2;
				PL = GameRun.getRandom(17, 25);
				hurtAction = Define.HURT_ACTION[1];
				createShadow(Define.SHADOW_DRAGON, X, Y);
				// In R_BORN paint blinks the sprite, and Updata turns it into R_STAND on the first
				// visible tick.
				changeState(Define.R_BORN);
				break;
			case Define.ENEMY_BOSS1:
				ImageRowNum = 2;
				try {
					spriteData = MSpriteLoader.loadMSprite("/boss1.anu", false,
							ResourceLoader.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
				player = new MSpriteAnimationPlayer(spriteData, this);
				player.setLoopOffset(0);
				seeArea = 340;
				W = 120;
				H = 80;
				Exp = 100; // 初始经验
				hurtAction = Define.HURT_ACTION[1];
				Score = 150;
				// Boss experience is the regular-monster formula times 10, and damage and MAXHP
				// below are the regular formulas times 2 and 5.
				Exp = (difficulty * 7 + 10 + GameRun.getRandom(0, difficulty)) * 10;
				hurt = (10 + difficulty * 7 + GameRun.getRandom(0, 5)) * 2;
				// Example: difficulty 3 gives (69 + 100 + r) * 5, that is 845 plus five times the
				// random part r.
				MAXHP = (difficulty * 23 + 100 + GameRun.getRandom(0, 23)) * 5;
				HP = MAXHP;
				CY = Y + H;
				hurtNum = HP;
				moveSpeed = 2;
				PL = 16;
				createShadow(Define.SHADOW_BOSS1, X, Y);
				// Sets the clip directly instead of calling changeState, so State keeps its
				// default in this case.
				if (GameRun.Level == -1) { // 召唤boss
					player.setAnimation(3);
				} else {
					changeState(Define.R_STAND);
				}
				break;
			case Define.ENEMY_BOSS2:
				try {
					spriteData = MSpriteLoader.loadMSprite("/boss2.anu", false,
							ResourceLoader.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}

				player = new MSpriteAnimationPlayer(spriteData, this);
				player.setLoopOffset(0);
				W = 60;
				H = 80;
				hurtAction = Define.HURT_ACTION[1];
				Score = 150;
				Exp = (difficulty * 7 + 10 + GameRun.getRandom(0, difficulty)) * 10;
				hurt = (10 + difficulty * 7 + GameRun.getRandom(0, 5)) * 2;
				MAXHP = (difficulty * 23 + 100 + GameRun.getRandom(0, 23)) * 5;
				HP = MAXHP;
				CY = Y + H;
				hurtNum = HP;
				moveSpeed = 2;
				PL = 10;
				createShadow(Define.SHADOW_BOSS2, X, Y);
				if (GameRun.Level == -1) {
					player.setAnimation(1);
				} else {
					changeState(Define.R_STAND);
				}
				break;
			case Define.ENEMY_BOSS3:
				try {
					spriteData = MSpriteLoader.loadMSprite("/boss3.anu", false,
							ResourceLoader.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
				player = new MSpriteAnimationPlayer(spriteData, this);
				player.setAnimation(0);
				player.setFrame(0);
				player.setLoopOffset(0);
				W = 104;
				H = 80;
				Score = 150;
				hurtAction = Define.HURT_ACTION[1];
				Exp = (difficulty * 7 + 10 + GameRun.getRandom(0, difficulty)) * 10;
				hurt = (10 + difficulty * 7 + GameRun.getRandom(0, 5)) * 2;
				MAXHP = (difficulty * 23 + 100 + GameRun.getRandom(0, 23)) * 5;
				HP = MAXHP;
				CY = Y + H;
				hurtNum = HP;
				moveSpeed = 2;
				PL = 10;
				createShadow(Define.SHADOW_BOSS3, X, Y);
				changeState(Define.R_STAND);
				break;
			case Define.ENEMY_TREE:
				ImageRowNum = 5;
				try {
					spriteData = MSpriteLoader.loadMSprite("/tree.anu", false,
							ResourceLoader.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
				player = new MSpriteAnimationPlayer(spriteData, this);
				player.setAnimation(1);
				player.setLoopOffset(0);
				// The tree gets no Exp, Score or hurt here, and paint skips its HP bar and damage
				// number.
				W = 140;
				H = 160;
				CY = Y + H;
				MAXHP = 1000;
				frame_Speed = 4;
				HP = MAXHP;
				createShadow(Define.SHADOW_TREE, X, Y);
				changeState(Define.R_STAND);
				break;
			case Define.ENEMY_PINK:
				try {
					spriteData = MSpriteLoader.loadMSprite("/pink.anu", false,
							ResourceLoader.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
				player = new MSpriteAnimationPlayer(spriteData, this);
				player.setAnimation(1);
				player.setLoopOffset(0);
				SHUXING = Define.S_WATER;
				ImageRowNum = 7;
				seeArea = 80;
				W = 34;
				H = 36;
				CY = Y + H;
				Exp = difficulty * 7 + 10 + GameRun.getRandom(0, difficulty); // 初始经验
				Score = 50;
				hurt = 10 + difficulty * 7 + GameRun.getRandom(0, 5);
				MAXHP = difficulty * 23 + 100 + GameRun.getRandom(0, 23);
				HP = MAXHP;
				hurtNum = HP;
				moveSpeed = 2;
				PL = GameRun.getRandom(17, 25);
				hurtAction = Define.HURT_ACTION[1];
				createShadow(Define.SHADOW_DRAGON, X, Y);
				changeState(Define.R_BORN);
				break;
			case Define.ENEMY_GHOST:
				SHUXING = Define.S_WATER;
				try {
					spriteData = MSpriteLoader.loadMSprite("/ghost.anu", false,
							ResourceLoader.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
				player = new MSpriteAnimationPlayer(spriteData, this);
				player.setAnimation(0);
				player.setLoopOffset(0);
				ImageRowNum = 7;
				seeArea = 80;
				W = 40;
				H = 40;
				CY = Y + H;
				Exp = difficulty * 7 + 10 + GameRun.getRandom(0, difficulty); // 初始经验
				Score = 50;
				hurt = 10 + difficulty * 7 + GameRun.getRandom(0, 5);
				MAXHP = difficulty * 23 + 100 + GameRun.getRandom(0, 23);
				HP = MAXHP;
				hurtNum = HP;
				moveSpeed = 2;
				PL = GameRun.getRandom(17, 25);
				hurtAction = Define.HURT_ACTION[1];
				createShadow(Define.SHADOW_DRAGON, X, Y);
				changeState(Define.R_BORN);
				break;
			case Define.ENEMY_HAND:
				try {
					spriteData = MSpriteLoader.loadMSprite("/hand.anu", false,
							ResourceLoader.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
				player = new MSpriteAnimationPlayer(spriteData, this);
				player.setAnimation(0);
				player.setLoopOffset(0);
				SHUXING = Define.S_FIRE;
				seeArea = 80;
				W = 37;
				H = 45;
				hurt = 10 + difficulty * 7 + GameRun.getRandom(0, 5);
				MAXHP = difficulty * 23 + 100 + GameRun.getRandom(0, 23);
				CY = Y + H;
				Exp = difficulty * 7 + 10 + GameRun.getRandom(0, difficulty); // 初始经验
				Score = 50;
				HP = MAXHP;
				hurtNum = HP;
				moveSpeed = 2;
				PL = GameRun.getRandom(17, 25);
				hurtAction = Define.HURT_ACTION[1];
				createShadow(Define.SHADOW_DRAGON, X, Y);
				changeState(Define.R_BORN);
				break;
			case Define.ENEMY_GREEN:
				SHUXING = Define.S_WATER;
				try {
					spriteData = MSpriteLoader.loadMSprite("/green.anu", false,
							ResourceLoader.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
				player = new MSpriteAnimationPlayer(spriteData, this);
				player.setAnimation(0);
				player.setLoopOffset(0);
				ImageRowNum = 7;
				seeArea = 80;
				W = 34;
				H = 40;
				CY = Y + H;
				Score = 50;
				Exp = difficulty * 7 + 10 + GameRun.getRandom(0, difficulty); // 初始经验
				hurt = 10 + difficulty * 7 + GameRun.getRandom(0, 5);
				MAXHP = difficulty * 23 + 100 + GameRun.getRandom(0, 23);
				HP = MAXHP;
				hurtNum = HP;
				moveSpeed = 2;
				PL = GameRun.getRandom(17, 25);
				hurtAction = Define.HURT_ACTION[1];
				createShadow(Define.SHADOW_DRAGON, X, Y);
				changeState(Define.R_BORN);
				break;
			case Define.ENEMY_BAT:
				SHUXING = Define.S_FIRE;
				try {
					spriteData = MSpriteLoader.loadMSprite("/bat.anu", false,
							ResourceLoader.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
				player = new MSpriteAnimationPlayer(spriteData, this);
				player.setAnimation(0);
				player.setLoopOffset(0);
				ImageRowNum = 7;
				seeArea = 80;
				W = 43;
				H = 40;
				CY = Y + H;
				Score = 50;
				Exp = difficulty * 7 + 10 + GameRun.getRandom(0, difficulty); // 初始经验
				hurt = 10 + difficulty * 7 + GameRun.getRandom(0, 5);
				MAXHP = difficulty * 23 + 100 + GameRun.getRandom(0, 23);
				HP = MAXHP;
				hurtNum = HP;
				moveSpeed = 2;
				PL = GameRun.getRandom(17, 25);
				hurtAction = Define.HURT_ACTION[1];
				createShadow(Define.SHADOW_DRAGON, X, Y);
				changeState(Define.R_BORN);
				break;
			case Define.ENEMY_FIRE:
				SHUXING = Define.S_FIRE;
				try {
					spriteData = MSpriteLoader.loadMSprite("/huoyan.anu", false,
							ResourceLoader.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
				player = new MSpriteAnimationPlayer(spriteData, this);
				player.setAnimation(0);
				player.setLoopOffset(0);
				ImageRowNum = 7;
				seeArea = 80;
				W = 40;
				H = 40;
				CY = Y + H;
				Score = 50;
				Exp = difficulty * 7 + 10 + GameRun.getRandom(0, difficulty); // 初始经验
				hurt = 10 + difficulty * 7 + GameRun.getRandom(0, 5);
				MAXHP = difficulty * 23 + 100 + GameRun.getRandom(0, 23);
				HP = MAXHP;
				hurtNum = HP;
				moveSpeed = 2;
				PL = GameRun.getRandom(17, 25);
				hurtAction = Define.HURT_ACTION[1];
				createShadow(Define.SHADOW_DRAGON, X, Y);
				changeState(Define.R_BORN);
				break;
		}
	}

	/**
	 * Main per-type setup. It loads the shared images for scene group setIndex and for the Type,
	 * then assigns size, frame layout, stats scaled by difficulty and GameRun.ExpNum, the shadow
	 * and the starting state. X, Y and View must already be set, since CY, the shadow position and
	 * the critter frame table are computed from them.
	 */
	public void Init(byte setIndex, byte type, byte id, byte num,
			byte difficulty) {
		Type = type;
		lv = difficulty;
		// Integer division: lv 0 to 9 gives 4 hurt ticks and lv 25 gives 2, and from lv 30 the
		// value is 1 or less, so R_HURT in Updata ends on its first tick.
		max_hurt = 4 - (lv / 10);
		// pass guards both pass and imgShuxing; cleanRes nulls pass but not imgShuxing, so both
		// are reloaded together on the next Init.
		if (pass == null) {
			try {
				pass = Image.createImage("/pass.png");
				imgShuxing = Image.createImage("/shuxing.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		// Each scene group loads its spell images into static fields of Magic once. The null test
		// on one image of the group skips it when already loaded, and groups 4 and 5 load the same
		// pair.
		switch (setIndex) {
			case 0:
				// missionImage guards this group, and cleanRes nulls it, so the group reloads
				// after cleanup.
				if (missionImage != null) {
					break;
				}
				try {
					missionImage = Image.createImage("/mission.png");
					mnpc = Image.createImage("/mnpc.png");
					penquan = Image.createImage("/penquan.png");
					npc[0] = Image.createImage("/xikeduo.png");
					npc[1] = Image.createImage("/mata.png");
					npc[2] = Image.createImage("/moduo.png");
					npc[3] = Image.createImage("/soldier.png");
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				break;
			case 1:
				if (Magic.dragon != null) {
					break;
				}
				try {
					Magic.dragon = Image.createImage("/dragonfire.png");
					Magic.pink = Image.createImage("/magicpink.png");
					Magic.green = Image.createImage("/magicgreen.png");
					Magic.allMagic[4] = Image.createImage("/land.png");
					Magic.allMagic[5] = Image.createImage("/spider1.png");
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				break;
			case 2:
				if (Magic.bat != null) {
					break;
				}
				try {
					Magic.bat = Image.createImage("/magicbat.png");
					Magic.green = Image.createImage("/magicgreen.png");
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				break;
			case 3:
				// Group 3 tests Magic.fire only, so it reloads Magic.dragon and Magic.pink even
				// when group 1 has already loaded them.
				if (Magic.fire != null) {
					break;
				}
				try {
					Magic.dragon = Image.createImage("/dragonfire.png");
					Magic.pink = Image.createImage("/magicpink.png");
					Magic.fire = Image.createImage("/magicfire.png");
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				break;
			case 4:
				if (Magic.ghost != null) {
					break;
				}
				try {
					Magic.ghost = Image.createImage("/magicghost.png");
					Magic.bat = Image.createImage("/magicbat.png");
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				break;
			case 5:
				if (Magic.ghost != null) {
					break;
				}
				try {
					Magic.ghost = Image.createImage("/magicghost.png");
					Magic.bat = Image.createImage("/magicbat.png");
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				break;
		}
		// Same layout per Type as the constructor, but monster MAXHP grows 57 per difficulty level
		// and experience is multiplied by GameRun.ExpNum.
		switch (Type) {
			case Define.CROW:
				if (crow == null) {
					try {
						crow = Image.createImage("/crow.png");
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
				// Define.crow is indexed by View, so View must hold a valid row before Init;
				// changeState_crowAndrabblt below makes the same pick.
				birdAction = Define.crow[View];
				curIndex = 0;
				ImageRowNum = 4;
				frame_Speed = 3;
				moveSpeed = 1;
				W = 15;
				H = 12;
				MAXHP = 1000;
				HP = MAXHP;
				// Critters use their own state switch, starting in state 0, which leaves
				// currentState untouched.
				changeState_crowAndrabblt((byte) 0);
				break;

			case Define.RABBIT:
				if (rabbit == null) {
					try {
						rabbit = Image.createImage("/rabbit.png");
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
				birdAction = Define.crow[View];
				curIndex = 0;
				ImageRowNum = 4;
				frame_Speed = 3;
				moveSpeed = 1;
				W = 15;
				H = 12;
				MAXHP = 1000;
				HP = MAXHP;
				changeState_crowAndrabblt((byte) 0);
				break;
			case Define.BIRD:
				birdAction = Define.BIRD_ACTION[0];
				ImageRowNum = 5;
				frame_Speed = 3;
				moveSpeed = 2;
				W = 20;
				H = 14;
				MAXHP = 1000;
				HP = MAXHP;
				changeState(Define.R_MOVE);
				break;
			case Define.PENQUAN:
				// PENQUAN gets no starting state; paint animates it from penquanCount alone.
				ImageRowNum = 4;
				W = 60;
				H = 56;
				MAXHP = 1000;
				HP = MAXHP;
				hurtNum = HP;
				break;
			case Define.MOVE_NPC:
				mnpcID = id;
				ImageRowNum = 4;
				W = 26;
				H = 46;
				CY = Y + H;
				seeArea = 320;
				MAXHP = 1000;
				moveSpeed = 1;
				PL = GameRun.getRandom(40, 60);
				HP = MAXHP;
				hurtNum = HP;
				createShadow(Define.SHADOW_DRAGON, X, Y);
				changeState(Define.R_STAND);
				break;
			case Define.PASS:
				passID = num;
				ImageRowNum = 4;
				W = 77;
				H = 31;
				CY = Y + H;
				seeArea = 60;
				MAXHP = 1000;
				HP = MAXHP;
				hurtNum = HP;
				changeState(Define.R_STAND);
				break;
			case Define.NPC:
				npcID = id;
				soldierID = num;
				ImageRowNum = 2;
				W = 30;
				H = 50;
				CY = Y + H;
				seeArea = 320;
				MAXHP = 1000;
				HP = MAXHP;
				hurtNum = HP;
				createShadow(Define.SHADOW_DRAGON, X - 20, Y);
				changeState(Define.R_STAND);
				break;
			case Define.ENEMY_DRAGON:
				SHUXING = Define.S_FIRE;
				try {
					spriteData = MSpriteLoader.loadMSprite("/dragon.anu", false,
							ResourceLoader.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
				player = new MSpriteAnimationPlayer(spriteData, this);
				player.setAnimation(1);
				player.setLoopOffset(0);
				ImageRowNum = 7;
				seeArea = 80;
				W = 40;
				H = 40;
				CY = Y + H;
				// Example: difficulty 3 gives (31 + r) * GameRun.ExpNum, with r from
				// GameRun.getRandom(0, 3).
				Exp = (difficulty * 7 + 10 + GameRun.getRandom(0, difficulty))
						* GameRun.ExpNum; // 初始经验
				Score = 50;
				hurt = 10 + difficulty * 7 + GameRun.getRandom(0, 5);
				// Example: difficulty 3 gives 171 + 100 = 271 plus GameRun.getRandom(0, 23).
				MAXHP = difficulty * 57 + 100 + GameRun.getRandom(0, 23);
				HP = MAXHP;
				hurtNum = HP;
				moveSpeed = 2;
				PL = GameRun.getRandom(17, 25);
				hurtAction = Define.HURT_ACTION[1];
				createShadow(Define.SHADOW_DRAGON, X, Y);
				changeState(Define.R_BORN);
				break;
			case Define.ENEMY_BOSS1:
				ImageRowNum = 2;
				try {
					spriteData = MSpriteLoader.loadMSprite("/boss1.anu", false,
							ResourceLoader.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
				player = new MSpriteAnimationPlayer(spriteData, this);
				player.setLoopOffset(0);
				seeArea = 340;
				W = 120;
				H = 80;
				Exp = 100; // 初始经验
				Score = 150;
				// Boss experience is the regular formula times 10 and times GameRun.ExpNum.
				Exp = (difficulty * 7 + 10 + GameRun.getRandom(0, difficulty)) * 10
						* GameRun.ExpNum;
				// Damage for bosses one and two grows 3 per level before doubling; difficulty 3
				// gives (19 + r) * 2.
				hurt = (10 + difficulty * 3 + GameRun.getRandom(0, 5)) * 2;
				// Example: difficulty 3 gives (271 + r) * 5 = 1355 + 5r; Updata derives the half
				// and quarter HP thresholds from this value.
				MAXHP = (difficulty * 57 + 100 + GameRun.getRandom(0, 23)) * 5;
				HP = MAXHP;
				CY = Y + H;
				hurtAction = Define.HURT_ACTION[1];
				hurtNum = HP;
				moveSpeed = 2;
				PL = 20;
				createShadow(Define.SHADOW_BOSS1, X, Y);
				if (GameRun.Level == -1) { // 召唤boss
					player.setAnimation(3);
				} else {
					changeState(Define.R_STAND);
				}
				break;
			case Define.ENEMY_BOSS2:
				try {
					spriteData = MSpriteLoader.loadMSprite("/boss2.anu", false,
							ResourceLoader.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
				player = new MSpriteAnimationPlayer(spriteData, this);
				player.setLoopOffset(0);
				W = 60;
				H = 80;
				Score = 150;
				Exp = (difficulty * 7 + 10 + GameRun.getRandom(0, difficulty)) * 10
						* GameRun.ExpNum;
				hurt = (10 + difficulty * 3 + GameRun.getRandom(0, 5)) * 2;
				MAXHP = (difficulty * 57 + 100 + GameRun.getRandom(0, 23)) * 5;
				HP = MAXHP;
				CY = Y + H;
				hurtAction = Define.HURT_ACTION[1];
				hurtNum = HP;
				moveSpeed = 2;
				PL = 10;
				createShadow(Define.SHADOW_BOSS2, X, Y);
				if (GameRun.Level == -1) {
					player.setAnimation(1);
				} else {
					changeState(Define.R_STAND);
				}
				break;
			case Define.ENEMY_BOSS3:
				try {
					spriteData = MSpriteLoader.loadMSprite("/boss3.anu", false,
							ResourceLoader.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
				player = new MSpriteAnimationPlayer(spriteData, this);
				player.setAnimation(0);
				player.setFrame(0);
				player.setLoopOffset(0);
				W = 104;
				H = 80;
				hurtAction = Define.HURT_ACTION[1];
				Score = 150;
				Exp = (difficulty * 7 + 10 + GameRun.getRandom(0, difficulty)) * 10
						* GameRun.ExpNum;
				// Boss three's damage grows 5 per level: difficulty 3 gives (25 + r) * 2.
				hurt = (10 + difficulty * 5 + GameRun.getRandom(0, 5)) * 2;
				MAXHP = (difficulty * 57 + 100 + GameRun.getRandom(0, 23)) * 5;
				HP = MAXHP;
				CY = Y + H;
				hurtNum = HP;
				moveSpeed = 2;
				PL = 10;
				createShadow(Define.SHADOW_BOSS3, X, Y);
				changeState(Define.R_STAND);
				break;
			case Define.ENEMY_TREE:
				ImageRowNum = 5;
				try {
					spriteData = MSpriteLoader.loadMSprite("/tree.anu", false,
							ResourceLoader.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
				player = new MSpriteAnimationPlayer(spriteData, this);
				player.setAnimation(1);
				player.setLoopOffset(0);
				W = 140;
				H = 160;
				CY = Y + H;
				MAXHP = 1000;
				frame_Speed = 4;
				HP = MAXHP;
				createShadow(Define.SHADOW_TREE, X, Y);
				changeState(Define.R_STAND);
				break;
			case Define.ENEMY_PINK:
				try {
					spriteData = MSpriteLoader.loadMSprite("/pink.anu", false,
							ResourceLoader.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
				player = new MSpriteAnimationPlayer(spriteData, this);
				player.setAnimation(1);
				player.setLoopOffset(0);
				// Here PINK gets the thunder element, while the constructor gives it water; drawHp
				// picks its icon from SHUXING.
				SHUXING = Define.S_THUNDER;
				ImageRowNum = 7;
				seeArea = 80;
				W = 34;
				H = 36;
				CY = Y + H;
				Exp = (difficulty * 7 + 10 + GameRun.getRandom(0, difficulty))
						* GameRun.ExpNum; // 初始经验
				Score = 50;
				hurt = 10 + difficulty * 7 + GameRun.getRandom(0, 5);
				MAXHP = difficulty * 57 + 100 + GameRun.getRandom(0, 23);
				HP = MAXHP;
				hurtNum = HP;
				moveSpeed = 2;
				PL = GameRun.getRandom(17, 25);
				hurtAction = Define.HURT_ACTION[1];
				createShadow(Define.SHADOW_DRAGON, X, Y);
				changeState(Define.R_BORN);
				break;
			case Define.ENEMY_GHOST:
				SHUXING = Define.S_WATER;
				try {
					spriteData = MSpriteLoader.loadMSprite("/ghost.anu", false,
							ResourceLoader.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
				player = new MSpriteAnimationPlayer(spriteData, this);
				player.setAnimation(0);
				player.setLoopOffset(0);
				ImageRowNum = 7;
				seeArea = 80;
				W = 40;
				H = 40;
				CY = Y + H;
				Exp = (difficulty * 7 + 10 + GameRun.getRandom(0, difficulty))
						* GameRun.ExpNum; // 初始经验
				Score = 50;
				hurt = 10 + difficulty * 7 + GameRun.getRandom(0, 5);
				MAXHP = difficulty * 57 + 100 + GameRun.getRandom(0, 23);
				HP = MAXHP;
				hurtNum = HP;
				moveSpeed = 2;
				PL = GameRun.getRandom(17, 25);
				hurtAction = Define.HURT_ACTION[1];
				createShadow(Define.SHADOW_DRAGON, X, Y);
				changeState(Define.R_BORN);
				break;
			case Define.ENEMY_HAND:
				try {
					spriteData = MSpriteLoader.loadMSprite("/hand.anu", false,
							ResourceLoader.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
				player = new MSpriteAnimationPlayer(spriteData, this);
				player.setAnimation(0);
				player.setLoopOffset(0);
				SHUXING = Define.S_LAND;
				seeArea = 80;
				W = 37;
				H = 45;
				hurt = 10 + difficulty * 7 + GameRun.getRandom(0, 5);
				MAXHP = difficulty * 57 + 100 + GameRun.getRandom(0, 23);
				CY = Y + H;
				Exp = (difficulty * 7 + 10 + GameRun.getRandom(0, difficulty))
						* GameRun.ExpNum; // 初始经验
				Score = 50;
				HP = MAXHP;
				hurtNum = HP;
				moveSpeed = 2;
				PL = GameRun.getRandom(17, 25);
				hurtAction = Define.HURT_ACTION[1];
				createShadow(Define.SHADOW_DRAGON, X, Y);
				changeState(Define.R_BORN);
				break;
			case Define.ENEMY_GREEN:
				SHUXING = Define.S_WATER;
				try {
					spriteData = MSpriteLoader.loadMSprite("/green.anu", false,
							ResourceLoader.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
				player = new MSpriteAnimationPlayer(spriteData, this);
				player.setAnimation(0);
				player.setLoopOffset(0);
				ImageRowNum = 7;
				seeArea = 80;
				W = 34;
				H = 40;
				CY = Y + H;
				Score = 50;
				Exp = (difficulty * 7 + 10 + GameRun.getRandom(0, difficulty))
						* GameRun.ExpNum; // 初始经验
				hurt = 10 + difficulty * 7 + GameRun.getRandom(0, 5);
				MAXHP = difficulty * 57 + 100 + GameRun.getRandom(0, 23);
				HP = MAXHP;
				hurtNum = HP;
				moveSpeed = 2;
				PL = GameRun.getRandom(17, 25);
				hurtAction = Define.HURT_ACTION[1];
				createShadow(Define.SHADOW_DRAGON, X, Y);
				changeState(Define.R_BORN);
				break;
			case Define.ENEMY_BAT:
				SHUXING = Define.S_LAND;
				try {
					spriteData = MSpriteLoader.loadMSprite("/bat.anu", false,
							ResourceLoader.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
				player = new MSpriteAnimationPlayer(spriteData, this);
				player.setAnimation(0);
				player.setLoopOffset(0);
				ImageRowNum = 7;
				seeArea = 80;
				W = 43;
				H = 40;
				CY = Y + H;
				Score = 50;
				Exp = (difficulty * 7 + 10 + GameRun.getRandom(0, difficulty))
						* GameRun.ExpNum; // 初始经验
				hurt = 10 + difficulty * 7 + GameRun.getRandom(0, 5);
				MAXHP = difficulty * 57 + 100 + GameRun.getRandom(0, 23);
				HP = MAXHP;
				hurtNum = HP;
				moveSpeed = 2;
				PL = GameRun.getRandom(17, 25);
				hurtAction = Define.HURT_ACTION[1];
				createShadow(Define.SHADOW_DRAGON, X, Y);
				changeState(Define.R_BORN);
				break;
			case Define.ENEMY_FIRE:
				SHUXING = Define.S_FIRE;
				try {
					spriteData = MSpriteLoader.loadMSprite("/huoyan.anu", false,
							ResourceLoader.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
				player = new MSpriteAnimationPlayer(spriteData, this);
				player.setAnimation(0);
				player.setLoopOffset(0);
				ImageRowNum = 7;
				seeArea = 80;
				W = 40;
				H = 40;
				CY = Y + H;
				Score = 50;
				Exp = (difficulty * 7 + 10 + GameRun.getRandom(0, difficulty))
						* GameRun.ExpNum; // 初始经验
				hurt = 10 + difficulty * 7 + GameRun.getRandom(0, 5);
				MAXHP = difficulty * 57 + 100 + GameRun.getRandom(0, 23);
				HP = MAXHP;
				hurtNum = HP;
				moveSpeed = 2;
				PL = GameRun.getRandom(17, 25);
				hurtAction = Define.HURT_ACTION[1];
				createShadow(Define.SHADOW_DRAGON, X, Y);
				changeState(Define.R_BORN);
				break;
		}
	}
	private int v = 9;
	int tmpState;
	/**
	 * *
	 * 怪物状态设置
	 *
	 * @param newState
	 */
	public void changeState(byte newState) {
		// Switches State and picks the player clip for the new state, mostly by View: View 0 and
		// View 1 each have a clip, and every other View shares a third. A repeat of the current
		// state is ignored unless the enemy is in R_CURISE or R_MOVE, which lets moveToRole and
		// enemyCruise reselect the walking clip after they change View.
		if (State != Define.R_CURISE && State != Define.R_MOVE
				&& currentState == newState) {
			return;
		}
		// Both fields are set before the type checks, so talk targets and types without a player
		// still change state even though the early returns skip the clip.
		currentState = newState;
		State = newState;
		switch (State) {
			case Define.R_MOVE:
				if (Type == Define.MOVE_NPC || Type == Define.NPC
						|| Type == Define.PASS) {
					return;
				} else if (Type == Define.ENEMY_BOSS1) {
					if (player == null) {
						return;
					}
					// Boss one has separate walking clips only for View 2 and 3; any other View
					// keeps the clip already playing.
					switch (View) {
						case 2:
							player.setAnimation(1);
							break;
						case 3:
							player.setAnimation(2);
							break;
						default:
							break;
					}
					player.setLoopOffset(0);
				} else if (Type == Define.ENEMY_BOSS2) {
					if (player == null) {
						return;
					}
					player.setAnimation(2);
					player.setLoopOffset(0);
				} else if (Type == Define.ENEMY_BOSS3) {
					if (player == null) {
						return;
					}
					switch (View) {
						case 2:
							player.setAnimation(1);
							break;
						case 3:
							player.setAnimation(2);
							break;
						default:
							break;
					}
					player.setFrame(0);
					player.setLoopOffset(0);
				} else {
					if (player == null) {
						return;
					}
					switch (View) {
						case 0:
							player.setAnimation(2);
							break;
						case 1:
							player.setAnimation(1);
							break;
						default:
							player.setAnimation(0);
							break;
					}
					player.setLoopOffset(0);
				}
				break;
			case Define.R_STAND:
				// Entering R_STAND clears isHurt and sets frame_Speed back to 2, a value that
				// R_RECLINR and R_DEAD change.
				isHurt = false;
				frame_Speed = 2;
				if (Type == Define.MOVE_NPC || Type == Define.NPC
						|| Type == Define.PASS) {
					return;
				} else if (Type == Define.ENEMY_TREE) {
					if (player == null) {
						return;
					}
					player.setAnimation(1);
					player.setFrame(0);
					break;
				} else if (Type == Define.ENEMY_BOSS1) {
					if (player == null) {
						return;
					}
					player.setAnimation(3);
					player.setFrame(0);
				} else if (Type == Define.ENEMY_BOSS2) {
					if (player == null) {
						return;
					}
					player.setAnimation(3);
					player.setFrame(0);
				} else if (Type == Define.ENEMY_BOSS3) {
					if (player == null) {
						return;
					}
					player.setAnimation(1);
					player.setFrame(0);
				} else {
					if (player == null) {
						return;
					}
					switch (View) {
						case 0:
							player.setAnimation(14);
							break;
						case 1:
							player.setAnimation(13);
							break;
						default:
							player.setAnimation(12);
							break;
					}
					player.setFrame(0);
				}
				break;
			case Define.R_ATT:
				// Bosses one and three return before setLoopOffset; their R_ATT handling in Updata
				// waits for the current clip to reach its last frame.
				if (Type == Define.ENEMY_BOSS1) {
					return;
				}
				if (Type == Define.ENEMY_BOSS2) {
					if (player == null) {
						return;
					}
					player.setAnimation(0);
					player.setFrame(0);
				} else if (Type == Define.ENEMY_BOSS3) {
					return;
				} else {
					if (player == null) {
						return;
					}
					switch (View) {
						case 0:
							player.setAnimation(5);
							break;
						case 1:
							player.setAnimation(4);
							break;
						default:
							player.setAnimation(3);
							break;
					}
					player.setFrame(0);
				}
				// Reached only by boss two and by regular monsters with a player, after their
				// attack clip is set.
				player.setLoopOffset(-1);
				break;
			case Define.R_HURT:
				// A new hit restarts the hit flash from its first entry.
				hurtIndex = 0;
				attackTime = 1;
				if (hurtAction != null && hurtIndex >= hurtAction.length) {
					hurtIndex = 0;
				}
				if (Type == Define.ENEMY_TREE) {
					if (player == null) {
						return;
					}
					player.setAnimation(0);
					player.setFrame(0);
				} else if (Type == Define.ENEMY_BOSS1) {
					return;
				} else if (Type == Define.ENEMY_BOSS2) {
					return;
				} else if (Type == Define.ENEMY_BOSS3) {
					return;
				} else {
					if (player == null) {
						return;
					}
					switch (View) {
						case 0:
							player.setAnimation(8);
							break;
						case 1:
							player.setAnimation(7);
							break;
						default:
							player.setAnimation(6);
							break;
					}
					player.setFrame(0);
				}
				break;
			// Spawn clips follow the same per-View pattern and need a player.
			case Define.R_BORN:
				if (player == null) {
					return;
				}
				switch (View) {
					case 0:
						player.setAnimation(12);
						break;
					case 1:
						player.setAnimation(11);
						break;
					default:
						player.setAnimation(10);
						break;
				}
				player.setFrame(0);
				break;
			// Only the bosses have spell clips; other types just record R_MAGIC.
			case Define.R_MAGIC:
				if (Type == Define.ENEMY_BOSS1) {
					if (player == null) {
						return;
					}
					player.setAnimation(0);
					player.setFrame(0);
				} else if (Type == Define.ENEMY_BOSS2) {
					if (player == null) {
						return;
					}
					player.setAnimation(1);
					player.setFrame(0);
				} else if (Type == Define.ENEMY_BOSS3) {
					if (player == null) {
						return;
					}
					player.setAnimation(0);
					player.setFrame(0);
				}
				break;
			// Reclining slows frame_Speed to 10 except for the tree, and Updata holds the state
			// for Define.MAX_RECLINR ticks.
			case Define.R_RECLINR:
				attackTime = 1;
				if (Type != Define.ENEMY_TREE) {
					frame_Speed = 10;
				}
				if (player == null) {
					return;
				}
				switch (View) {
					case 0:
						player.setAnimation(11);
						break;
					case 1:
						player.setAnimation(10);
						break;
					default:
						player.setAnimation(9);
						break;
				}
				player.setFrame(0);
				player.setLoopOffset(-1);
				break;
			case Define.R_DEAD:
				frame_Speed = 0;
				if (Type == Define.ENEMY_BOSS1) {
					player.setAnimation(3);
					player.setFrame(0);
					break;
				} else if (Type == Define.ENEMY_BOSS2) {
					player.setAnimation(3);
					player.setFrame(0);
					break;
				} else if (Type == Define.ENEMY_BOSS3) {
					player.setAnimation(1);
					player.setFrame(0);
					break;
				} else {
					if (player == null) {
						return;
					}
					switch (View) {
						case 0:
							player.setAnimation(11);
							break;
						case 1:
							player.setAnimation(10);
							break;
						default:
							player.setAnimation(9);
							break;
					}
					player.setFrame(0);
				}
				break;
			// The talk state only sets frame_Speed to 2 and keeps the current clip.
			case Define.R_TALK:
				frame_Speed = 2;
				break;
			// Bosses return with State already set to R_CURISE and no clip change; regular
			// monsters pick a walking clip by View with loop offset 0.
			case Define.R_CURISE:
				if (Type == Define.ENEMY_BOSS1) {
					return;
				}
				if (Type == Define.ENEMY_BOSS2) {
					return;
				}
				if (Type == Define.ENEMY_BOSS3) {
					return;
				}
				if (player == null) {
					return;
				}
				switch (View) {
					case 0:
						player.setAnimation(2);
						break;
					case 1:
						player.setAnimation(1);
						break;
					default:
						player.setAnimation(0);
						break;
				}
				player.setLoopOffset(0);
				break;
			// R_WAIT plays the same clips as R_STAND but, unlike it, does not return early for
			// talk targets.
			case Define.R_WAIT:
				isHurt = false;
				frame_Speed = 2;
				if (Type == Define.ENEMY_TREE) {
					if (player == null) {
						return;
					}
					player.setAnimation(1);
					player.setFrame(0);
				} else if (Type == Define.ENEMY_BOSS1) {
					if (player == null) {
						return;
					}
					player.setAnimation(3);
					player.setFrame(0);
				} else if (Type == Define.ENEMY_BOSS2) {
					if (player == null) {
						return;
					}
					player.setAnimation(3);
					player.setFrame(0);
				} else if (Type == Define.ENEMY_BOSS3) {
					if (player == null) {
						return;
					}
					player.setAnimation(1);
					player.setFrame(0);
				} else {
					if (player == null) {
						return;
					}
					switch (View) {
						case 0:
							player.setAnimation(14);
							break;
						case 1:
							player.setAnimation(13);
							break;
						default:
							player.setAnimation(12);
							break;
					}
					player.setFrame(0);
				}
				break;
		}
	}

	/**
	 * Critter state switch: state 0 selects row View of Define.crow and state 1 selects row View +
	 * 4, restarting curIndex at 0 either way; any other value only sets State.
	 */
	public void changeState_crowAndrabblt(byte state) {
		tmpState = state;
		State = state;
		switch (State) {
			case 0:
				birdAction = Define.crow[View];
				curIndex = 0;
				break;
			case 1:
				// Needs Define.crow to hold row View + 4; the rabbit picks View with
				// GameRun.getRandom(0, 3) before switching to state 0, and switches to state 1
				// with that View unchanged.
				birdAction = Define.crow[View + 4];
				curIndex = 0;
				break;
		}
	}
	/**
	 * Length in ticks of a regular monster's R_HURT phase; 6 unless Init recomputes it from lv.
	 */
	public int max_hurt = 6;
	/**
	 * Counts paint calls while the sprite blinks in R_BORN or R_DEAD; the body is drawn only on
	 * every third call.
	 */
	int bornCount;
	/**
	 * Counts PENQUAN paint calls; every fifth call advances its frame.
	 */
	int penquanCount;
	int yyy;

	/**
	 * One simulation tick, and the order matters: frame and hit-flash counters advance, active
	 * spells update and test hits, death is detected, movement is applied and undone on collision,
	 * and the collision box is rebuilt. Only then does the Type-specific AI read isSee,
	 * isCanAttack and that box.
	 */
	public void Updata() {
		// Critter frames: frame_index counts calls and, every frame_Speed calls, curIndex advances
		// and wraps at the table end; with frame_Speed 3 and a 4-entry table one cycle takes 12
		// calls.
		if ((Type == Define.BIRD || Type == Define.CROW
				|| Type == Define.RABBIT) && ++frame_index >= frame_Speed) {
			frame_index = 0;
			if (++curIndex >= birdAction.length) {
				curIndex = 0;
			}
		}
		// HurtControl is raised outside this method; while it is set the flash advances one entry
		// per call, and reaching the end clears it and rewinds to 0.
		if (hurtAction != null) {
			if (HurtControl) {
				hurtIndex++;
			}
			if (hurtIndex >= hurtAction.length) {
				HurtControl = false;
				hurtIndex = 0;
			}
		}
		// enemymagicCollision tests both slots, so with both spells active it runs twice in one
		// tick; every hit clears isVisible or Bomb, which keeps the second pass from hitting
		// again.
		if (magic != null && magic.isInit) {
			enemymagicCollision();
			magic.Updata();
		}
		if (magic2 != null && magic2.isInit) {
			enemymagicCollision();
			magic2.Updata();
		}
		// Runs on every call while HP stays at or below zero, except mid-jump; changeState ignores
		// the repeat, but Role.curMission.update is called each time.
		if (State != Define.R_JUMP && HP <= 0) {
			changeState(Define.R_DEAD);
			if (Role.curMission != null) {
				Role.curMission.update(this);// 更新任务
			}
		}
		// Only walking and cruising states move: the step goes moveSpeed in the View direction and
		// is reverted when isPengzhuang reports terrain, a sprite or the role in the way.
		if (State == Define.R_MOVE || State == Define.R_CURISE) {
			switch (View) {
				case Define.DIRECTION_UP:
					Y -= moveSpeed;
					// isPengzhuang works in map terms via GameRun.mapX and mapY and overwrites
					// colX, colY, colW and colH with its own test box, which the switch below
					// replaces.
					if (isPengzhuang(GameRun.mapX, GameRun.mapY)) {
						Y += moveSpeed;
					}
					break;
				case Define.DIRECTION_DOWN:
					Y += moveSpeed;
					if (isPengzhuang(GameRun.mapX, GameRun.mapY)) {
						Y -= moveSpeed;
					}
					break;
				case Define.DIRECTION_LEFT:
					X -= moveSpeed;
					if (isPengzhuang(GameRun.mapX, GameRun.mapY)) {
						X += moveSpeed;
					}
					break;
				case Define.DIRECTION_RIGHT:
					X += moveSpeed;
					if (isPengzhuang(GameRun.mapX, GameRun.mapY)) {
						X -= moveSpeed;
					}
					break;
			}
		}
		CY = Y + H;
		// Y2 is the reference for the jump test below; because it is set to Y on every call,
		// R_JUMP only moves while jumpY is negative.
		Y2 = Y;
		X2 = X;
		CX = X;
		// This box serves attacks and TestCanAttack for the rest of the tick and can differ from
		// the one isPengzhuang tested with: the dragon gets 10 by 10 here but 20 by 20 there.
		switch (Type) {
			case Define.RABBIT:
			case Define.CROW:
				colX = X;
				colY = Y;
				colW = 10;
				colH = 10;
				break;
			case Define.PASS:
				break;
			case Define.NPC:
				colX = X + 5;
				colY = Y + H - 30;
				colW = 15;
				colH = 30;
				break;
			case Define.ENEMY_BOSS1:
				colX = X + 11;
				colY = Y + 11;
				colW = 88;
				colH = 68;
				break;
			case Define.ENEMY_BOSS2:
				colX = X + 11;
				colY = Y + 11;
				colW = 48;
				colH = 68;
				break;
			case Define.ENEMY_BOSS3:
				colX = X + 11;
				colY = Y + 11;
				colW = 78;
				colH = 68;
				break;
			case Define.ENEMY_TREE:
				colX = X + 50;
				colY = Y + 120;
				colW = 50;
				colH = 40;
				break;
			// Example: X 100, Y 50, W 40 and H 40 give a box from (115, 80) to (125, 90).
			default:
				colX = X + W / 2 - 5;
				colY = Y + H - 10;
				colW = 10;
				colH = 10;
				break;

		}
		switch (Type) {
			case Define.RABBIT:
				// Rabbits alternate: after 40 ticks in state 0 they switch to state 1, and after
				// 50 ticks there they take a random View and return to state 0. AItime is reset at
				// each switch so every phase counts from zero, and a rabbit that fails TestVisible
				// keeps its timer frozen.
				if (TestVisible()) {
					switch (State) {
						case 0:
							if (++AItime % 40 == 0) {
								changeState_crowAndrabblt((byte) 1);
								frame_index = 0;
								AItime = 0;
							}
							break;
						case 1:
							if (++AItime % 50 == 0) {
								View = GameRun.getRandom(0, 3);
								changeState_crowAndrabblt((byte) 0);
								frame_index = 0;
								AItime = 0;
							}
							break;
					}
				}
				break;
			case Define.BIRD:
				// While birdTime is above 100 and X is below Define.WIDTH, the bird moves right by
				// moveSpeed and up by 1 per tick; once X reaches that edge, birdTime restarts at
				// 0.
				if (++birdTime > 100 && X < Define.WIDTH) {
					X += moveSpeed;
					Y--;
				} else {
					if (X >= Define.WIDTH && birdTime > 100) {
						birdTime = 0;
					}
				}
				// At exactly 100 the flying branch above is not yet taken, so the bird is moved
				// back to birdX, birdY one tick before it starts flying.
				if (birdTime == 100) {
					X = birdX;
					Y = birdY;

				}
				break;
			// MOVE_NPC walks for 100 ticks and stands for 50, choosing a random View between
			// DIRECTION_LEFT and DIRECTION_RIGHT before each walk; isCanTalk follows
			// TestCanAttack.
			case Define.MOVE_NPC:
				if (TestVisible()) {
					setShadowPosition(X + 4, CY - 10);
					collisionX = X + 20;
					if (TestCanAttack()) {
						isCanTalk = true;
					} else {
						isCanTalk = false;
					}
					// isTrans is 1 only when facing DIRECTION_RIGHT, and paint passes it to
					// GameRun.drawImage.
					if (View == Define.DIRECTION_RIGHT) {
						isTrans = 1;
					} else {
						isTrans = 0;
					}
					if (State != Define.R_TALK) {
						talktime++;
					}
					switch (State) {
						case Define.R_MOVE:
							if (++AItime % 100 == 0) {
								changeState(Define.R_STAND);
								frame_index = 0;
								AItime = 0;
							}
							break;
						case Define.R_STAND:
							if (++AItime % 50 == 0) {
								View = GameRun.getRandom(Define.DIRECTION_LEFT, Define.DIRECTION_RIGHT);
								changeState(Define.R_MOVE);
								frame_index = 2;
								AItime = 0;
							}
							break;
						case Define.R_TALK:
							// Talking ends once GameRun.talker is hidden; the figure then walks
							// again with isCanTalk cleared.
							if (!GameRun.talker.isVisible()) {
								changeState(Define.R_MOVE);
								isCanTalk = false;
							}
							break;
					}
				}
				break;
			case Define.PASS:
				if (TestCanAttack()) {
					isCanTalk = true;
				} else {
					isCanTalk = false;
				}
				break;
			case Define.NPC:
				setShadowPosition(X + 5, CY - 10);
				if (TestCanAttack()) {
					isCanTalk = true;
				} else {
					isCanTalk = false;
				}
				break;
			// Regular monsters share one state machine; those that fail TestVisible do nothing at
			// all, not even player.update.
			case Define.ENEMY_DRAGON:
			case Define.ENEMY_PINK:
			case Define.ENEMY_GHOST:
			case Define.ENEMY_HAND:
			case Define.ENEMY_GREEN:
			case Define.ENEMY_BAT:
			case Define.ENEMY_FIRE:
				if (TestVisible()) {
					player.update();
					TestSee();
					TestCanAttack();
					// Shadow anchors and collisionX differ per type; collisionX feeds the sprite
					// overlap tests in testUp through testRight.
					if (Type == Define.ENEMY_DRAGON) {
						setShadowPosition(X + 16, CY - 10);
						collisionX = X + 20;
					} else if (Type == Define.ENEMY_PINK) {
						setShadowPosition(X + 10, CY - 10);
						collisionX = X;
					} else if (Type == Define.ENEMY_GHOST) {
						setShadowPosition(X + 10, CY - 10);
						collisionX = X;
					} else if (Type == Define.ENEMY_HAND) {
						setShadowPosition(X + 16, CY - 10);
						collisionX = X + 20;
					} else if (Type == Define.ENEMY_GREEN) {
						setShadowPosition(X + 12, CY - 10);
						collisionX = X;
					} else if (Type == Define.ENEMY_BAT) {
						setShadowPosition(X + 12, CY + 10);
						collisionX = X;
					} else if (Type == Define.ENEMY_FIRE) {
						setShadowPosition(X + 10, CY - 10);
						collisionX = X;
					}
					switch (State) {
						// Chasing: in attack range the monster stops in R_STAND. In sight but out
						// of range it either pauses in R_WAIT, when GameRun.getRandom(0, 20)
						// returns 1, or steps toward the role; out of sight it starts cruising.
						case Define.R_MOVE:
							if (isSee) {
								if (isCanAttack) {
									changeState(Define.R_STAND);
								} else {
									if (GameRun.getRandom(0, 20) == 1) {
										changeState(Define.R_WAIT);
									} else {
										moveToRole();
									}
								}
							} else {
								changeState(Define.R_CURISE);
							}
							break;
						// Standing in range: the monster faces the role with enemyView, then
						// attacks or waits as GameRun.getRandomInt(0, 2) decides. The attack also
						// needs the role visible; otherwise the monster stays in R_STAND.
						case Define.R_STAND:
							if (isSee) {
								if (isCanAttack) {
									enemyView();
									if (GameRun.getRandomInt(0, 2) != 0) {
										if (((Base) GameRun.role).isVisible) {
											changeState(Define.R_ATT);
											// Each type spawns its projectile into the magic slot;
											// ENEMY_HAND has no case, so its attack is melee only.
											switch (Type) {
												case Define.ENEMY_DRAGON:
													createMagic(Magic.TYPE_DRAGON, X, Y,
															0, 0);
													break;
												case Define.ENEMY_PINK:
													createMagic(Magic.TYPE_PINK, X, Y, 0,
															0);
													break;
												case Define.ENEMY_GHOST:
													createMagic(Magic.TYPE_GHOST, X, Y, 0,
															0);
													break;
												case Define.ENEMY_GREEN:
													createMagic(Magic.TYPE_GREEN, X, Y,
															0, 0);
													break;
												case Define.ENEMY_BAT:
													createMagic(Magic.TYPE_BAT, X, Y, 0,
															0);
													break;
												case Define.ENEMY_FIRE:
													createMagic(Magic.TYPE_FIRE, X, Y, 0,
															0);
													break;
											}
										}
									} else {
										changeState(Define.R_WAIT);
									}
								} else {
									changeState(Define.R_MOVE);
								}
							} else {
								// A standing monster that loses sight waits until AItime reaches a
								// multiple of 50 before cruising; AItime is not reset here.
								if (++AItime % 50 == 0) {
									changeState(Define.R_CURISE);
								}
							}
							break;
						case Define.R_ATT:
							player.setFrame(player.getCurrentFrame());
							// ENEMY_HAND fires no projectile, so it resolves its melee hit on its
							// first R_ATT tick; the others wait until magic.curIndex reaches the
							// last entry of magic.curAction.
							if (Type != Define.ENEMY_HAND) {
								if (magic.curIndex >= magic.curAction.length - 1) {
									enemyAction();
									changeState(Define.R_WAIT);
								}
							} else {
								enemyAction();
								changeState(Define.R_WAIT);
							}
							break;
						// Each tick shifts X by one unit, alternating direction by shakeCount
						// parity, so an even number of shakes leaves X where it started.
						case Define.R_HURT:
							if (++shakeCount % 2 == 0) {
								rock(1, 0);
							} else {
								rock(-1, 0);
							}
							// Example: max_hurt 4 gives four ticks of shaking before R_STAND; the
							// shake runs before this check, so even max_hurt 0 shakes once.
							if (++hurtTime >= max_hurt) {
								hurtTime = 0;
								attackTime = 1;
								changeState(Define.R_STAND);
							}
							break;
						// R_BORN lasts a single visible tick.
						case Define.R_BORN:
							changeState(Define.R_STAND);
							break;
						case Define.R_RECLINR:
							if (++hurtTime >= Define.MAX_RECLINR) {
								hurtTime = 0;
								changeState(Define.R_STAND);
							}
							break;
						// On the 16th tick of R_DEAD the kill is paid out with UpdataRole and
						// rndItem, the enemy is flagged dead and invisible, and its shadow leaves
						// allShadow.
						case Define.R_DEAD:
							if (++deadTime > DEAD_MAX_TIME) {
								UpdataRole();
								rndItem();
								isDead = true;
								isVisible = false;
								deadTime = 0;
								allShadow.removeElement(shadow);
								allShadow.trimToSize();
							}
							break;
						// Falling arc: jumpY grows by 2 per tick and Y moves by jumpY while Y +
						// jumpY stays below Y2, which equals Y here. Example: from jumpY -8 the
						// steps are -6, -4 and -2, and on the fourth tick jumpY is 0, so
						// GameRun.isJump is cleared and the enemy reclines.
						case Define.R_JUMP:
							switch (View) {
								case 0:
									jumpY += 2;
									if (Y + jumpY < Y2) {
										Y += jumpY;
									} else {
										GameRun.isJump = false;
										changeState(Define.R_RECLINR);
									}
									CY = Y + H;
									break;
								case 1:
									jumpY += 2;
									// For View 1 the limit is Y2 - 20, so the enemy moves only
									// while jumpY is below -20.
									if (Y + jumpY < Y2 - 20) {
										Y += jumpY;
									} else {
										GameRun.isJump = false;
										changeState(Define.R_RECLINR);
									}
									CY = Y + H;
									break;
								case 2:
									jumpY += 2;
									if (Y + jumpY < Y2) {
										Y += jumpY;
										// The sideways drift of 2 per tick happens only when
										// testRight allows a step at map position CY +
										// GameRun.mapY.
										if (testRight(X, CY + GameRun.mapY)) {
											X += 2;
										}
									} else {
										GameRun.isJump = false;
										changeState(Define.R_RECLINR);
									}
									break;
								case 3:
									jumpY += 2;
									if (Y + jumpY < Y2) {
										Y += jumpY;
										if (testLeft(X, CY + GameRun.mapY)) {
											X -= 2;
										}
									} else {
										GameRun.isJump = false;
										changeState(Define.R_RECLINR);
									}
									break;
							}
							// A jumping monster uses a 20 by 14 box starting 15 right of X and
							// ending at Y + H instead of the default box.
							colX = X + 15;
							colY = Y + H - 14;
							colW = 20;
							colH = 14;
							break;
						// A cruising monster goes back to chasing or standing as soon as TestSee
						// succeeds.
						case Define.R_CURISE:
							if (isSee) {
								if (isCanAttack) {
									changeState(Define.R_STAND);
								} else {
									changeState(Define.R_MOVE);
								}
							} else {
								enemyCruise(); // 巡逻
							}
							break;
						// R_WAIT lasts 20 ticks for regular monsters.
						case Define.R_WAIT:
							if (++waitTimer >= 20) {
								changeState(Define.R_STAND);
								waitTimer = 0;
							}
							break;
					}
				}
				break;
			// Boss one alternates walk phases of PL * 4 ticks with stand phases that cast a spell
			// at a fixed point of each PL cycle; whether a walk ends in R_STAND or R_WAIT comes
			// from GameRun.getRandom.
			case Define.ENEMY_BOSS1:
				if (TestVisible()) {
					player.update();
					setShadowPosition(X + 16, CY - 50);
					TestSee();
					TestCanAttack();
					collisionX = X;
					isUp = false;
					isDown = false;
					// Below half HP, boss one moves faster and acts on a shorter PL cycle;
					// below a quarter, faster still.
					if (HP <= MAXHP / 4) {
						PL = 16;
						moveSpeed = 7;
					} else if (HP <= MAXHP / 2) {
						// Example: with MAXHP 1355 the thresholds are 677 and 338 by integer
						// division, and HP 600 sets PL 18 and moveSpeed 5.
						PL = 18;
						moveSpeed = 5;
					}
					switch (State) {
						// With PL 16 the walk ends when BossCount reaches 63; the boss then stands
						// or waits at random and BossCount restarts at 0.
						case Define.R_MOVE:
							if (++BossCount % (PL * 4)
									== PL * 4 - 1) {
								changeState(GameRun.getRandom(0, 1) == 1 ? Define.R_STAND : Define.R_WAIT);
								BossCount = 0;
							}
							break;
						case Define.R_STAND:
							if (magic2 != null && !magic2.isInit) {
								isAttack = false;
							}
							if (!isAttack) {
								BossCount++;
							}
							// With PL 16 the boss starts walking when BossCount is 15, 31, 47 and
							// so on, and tries to cast at 3, 19, 35 and so on.
							if (BossCount % PL == PL - 1) {
								View = GameRun.getRandom(Define.DIRECTION_LEFT, Define.DIRECTION_RIGHT);
								changeState(Define.R_MOVE);
							}
							if (BossCount % PL == 3) {
								// A new cast needs magic2 absent or inactive and the role visible;
								// otherwise the boss keeps standing.
								if ((magic2 == null || magic2 != null && !magic2.isInit)) {
									if (((Base) GameRun.role).isVisible) {
										MagicType = GameRun.getRandom(0, 1);
										isMagic = true;
										changeState(Define.R_MAGIC);
									}

								}
							}
							break;
						case Define.R_ATT:
							// The attack resolves when the clip reaches its last frame.
							if (player.getCurrentFrame() >= player.getFrameCount() - 1) {
								enemyAction();
								changeState(Define.R_STAND);
							}
							break;
						case Define.R_HURT:
							// Bosses do not stay hurt: R_HURT returns to R_STAND on the same tick,
							// with one shake step.
							changeState(Define.R_STAND);
							if (++shakeCount % 2 == 0) {
								rock(1, 0);
							} else {
								rock(-1, 0);
							}
							if (++hurtTime >= 0) {
								hurtTime = 0;
							}
							break;
						case Define.R_MAGIC:
							// MagicTime counts ticks of the cast: the spell object is created on
							// the first tick, and after the fourth its slot's isInit is set, which
							// starts its Updata and hit tests. MagicType 0 uses the magic slot and
							// 1 uses magic2.
							MagicTime++;
							if (MagicType == 0 && isMagic) {
								isMagic = false;
								createMagic(Magic.TYPE_SKILL_SPIDER, X + W / 2 - 25, CY - 50,
										GameRun.role.X, GameRun.role.CY);
							}
							if (MagicType == 1 && isMagic) {
								isMagic = false;
								createMagic(Magic.TYPE_BOMB_LAND, X, Y, GameRun.role.X,
										GameRun.role.CY);
							}
							if (MagicTime >= 4) {
								if (MagicType == 1) {
									magic2.isInit = true;
								} else {
									magic.isInit = true;
								}
								MagicTime = 0;
								changeState(Define.R_STAND);
							}
							break;

						case Define.R_DEAD:
							if (++deadTime > DEAD_MAX_TIME) {
								UpdataRole();
								rndItem();
								isDead = true;
								isVisible = false;
								deadTime = 0;
								allShadow.removeElement(shadow);
								allShadow.trimToSize();
							}
							break;
						case Define.R_WAIT:
							if (++waitTimer >= 30) {
								changeState(Define.R_STAND);
								waitTimer = 0;
							}
							break;
					}
				}
				break;
			// Boss two walks until BossCount reaches 3 * PL - 1, then stands until BossCount
			// reaches a multiple of 4 * PL and walks again or casts, as GameRun.getRandomInt(0, 2)
			// decides. Example: PL 10 gives 29-tick walks and a decision after 40 standing ticks.
			case Define.ENEMY_BOSS2:
				if (TestVisible()) {
					player.update();
					setShadowPosition(X + 8, CY - 20);
					TestSee();
					TestCanAttack();
					collisionX = X;
					isUp = false;
					if (HP <= MAXHP / 4) {
						PL = 10;
						moveSpeed = 9;
					} else if (HP <= MAXHP / 2) {
						PL = 12;
						moveSpeed = 6;
					}
					switch (State) {
						case Define.R_MOVE:
							if (++BossCount % (3 * PL) == 3 * PL - 1) {
								changeState(Define.R_STAND);
								BossCount = 0;
							}
							break;
						case Define.R_STAND:
							BossCount++;
							if (BossCount % (4 * PL) == 0) {
								if (GameRun.getRandomInt(0, 2) == 0) {
									View = GameRun.getRandom(Define.DIRECTION_LEFT, Define.DIRECTION_RIGHT);
									changeState(Define.R_MOVE);
								} else {
									if (((Base) GameRun.role).isVisible) {
										MagicType = GameRun.getRandom(0, 2);
										isMagic = true;
										changeState(Define.R_MAGIC);
									}
								}
							}
							break;
						case Define.R_HURT:
							changeState(Define.R_STAND);
							if (++shakeCount % 2 == 0) {
								rock(1, 0);
							} else {
								rock(-1, 0);
							}
							if (++hurtTime >= 0) {
								hurtTime = 0;
							}
							break;
						case Define.R_MAGIC:
							MagicTime++;
							// MagicType 0 casts a gust into magic aimed at the role; any other
							// value casts ice into magic2.
							if (MagicType == 0 && isMagic) {
								isMagic = false;
								createMagic(Magic.TYPE_GUST, X + W / 2 - 25, CY - 50,
										GameRun.role.X, GameRun.role.CY);
							} else {
								if (isMagic) {
									isMagic = false;
									createMagic(Magic.TYPE_BOMB_ICE, X + W / 2 - 25,
											CY - 50, GameRun.role.X, GameRun.role.CY);
								}
							}
							// After three ticks the matching slot is activated, the boss stands,
							// and BossCount restarts so the next decision is a full 4 * PL ticks
							// away.
							if (MagicTime >= 3) {
								if (MagicType == 0) {
									magic.isInit = true;
								} else {
									magic2.isInit = true;
								}
								MagicTime = 0;
								changeState(Define.R_STAND);
								BossCount = 0;
							}
							break;
						case Define.R_DEAD:
							if (++deadTime > DEAD_MAX_TIME) {
								UpdataRole();
								rndItem();
								isDead = true;
								isVisible = false;
								deadTime = 0;
								allShadow.removeElement(shadow);
								allShadow.trimToSize();
							}
							break;
					}
				}
				break;
			// Boss three uses boss two's timing; its R_HURT also returns to R_STAND at once, but
			// without a shake.
			case Define.ENEMY_BOSS3:
				if (TestVisible()) {
					player.update();
					setShadowPosition(X + 20, CY - 10);
					TestSee();
					TestCanAttack();
					collisionX = X;
					isUp = false;
					isDown = false;
					if (HP <= MAXHP / 4) {
						PL = 10;
						moveSpeed = 9;
					} else if (HP <= MAXHP / 2) {
						PL = 12;
						moveSpeed = 6;
					}
					switch (State) {
						case Define.R_MOVE:
							if (++BossCount % (3 * PL) == 3 * PL - 1) {
								changeState(Define.R_STAND);
								BossCount = 0;
							}
							break;
						case Define.R_STAND:
							BossCount++;
							if (BossCount % (PL * 4) == 0) {
								if (GameRun.getRandomInt(0, 2) == 0) {
									View = GameRun.getRandom(Define.DIRECTION_LEFT, Define.DIRECTION_RIGHT);
									changeState(Define.R_MOVE);
								} else {
									if (((Base) GameRun.role).isVisible) {
										MagicType = GameRun.getRandom(0, 2);
										isMagic = true;
										changeState(Define.R_MAGIC);
									}
								}
							}
							break;
						case Define.R_ATT:
							if (player.getCurrentFrame() >= player.getFrameCount() - 1) {
								enemyAction();
								changeState(Define.R_STAND);
							}
							break;
						case Define.R_HURT:
							changeState(Define.R_STAND);
							break;
						case Define.R_MAGIC:
							MagicTime++;
							if (MagicType == 0 && isMagic) {
								isMagic = false;
								// The thunder spell ignores the role: createMagic places it from
								// this boss's own X and Y.
								createMagic(Magic.TYPE_BOMB_THUNDER, X + W / 2 - 25, CY - 50,
										X + 20, Y);
							} else {
								if (isMagic) {
									isMagic = false;
									createMagic(Magic.TYPE_BOMB_FIRE, X + W / 2 - 25, CY - 50,
											GameRun.role.X, GameRun.role.CY);
								}
							}
							if (MagicTime >= 3) {
								if (MagicType == 0) {
									magic.isInit = true;
								} else {
									magic2.isInit = true;
								}
								MagicTime = 0;
								changeState(Define.R_STAND);
								BossCount = 0;
							}
							break;
						case Define.R_DEAD:
							if (++deadTime > DEAD_MAX_TIME) {
								UpdataRole();
								rndItem();
								isDead = true;
								isVisible = false;
								deadTime = 0;
								allShadow.removeElement(shadow);
								allShadow.trimToSize();
							}
							break;
					}
				}
				break;
			// The tree only animates and leaves R_HURT after 8 ticks; it never moves or attacks.
			case Define.ENEMY_TREE:
				if (TestVisible()) {
					player.update();
					setShadowPosition(X + 13, CY - 35);
					switch (State) {
						case Define.R_HURT:
							if (++hurtTime >= 8) {
								hurtTime = 0;
								changeState(Define.R_STAND);
							}
							break;
					}
				}
				break;
		}
	}

	/**
	 * Draws in layers: spells behind the body unless hurt, the body by Type, the magic spell again
	 * on top unless facing DIRECTION_UP, the hit flash, then the HP bar and damage number. Several
	 * branches advance frame counters themselves, so the image-sheet types animate at the rate
	 * paint is called.
	 */
	public void paint(Graphics g) {
		if (TestVisible()) {
			if (magic != null && State != Define.R_HURT && magic.isVisible) {
				magic.paint(g);// 绘制魔法
			}
			if (magic2 != null && State != Define.R_HURT && magic2.isVisible) {
				magic2.paint(g);
			}
			switch (Type) {
				case Define.RABBIT:
					// The critter sheet is a grid ImageRowNum cells wide: entry n sits at column n
					// % ImageRowNum and row n / ImageRowNum, so entry 6 with 4 per row is column
					// 2, row 1.
					GameRun.drawImage(rabbit, X, Y, birdAction[curIndex]
							% ImageRowNum * W, birdAction[curIndex] / ImageRowNum
							* H, W, H, 0, g);
					break;
				case Define.PENQUAN:
					// Example: with ImageRowNum 4 and W 60, frame_index 6 reads from source x 120.
					if (++penquanCount % 5 == 0) {
						frame_index++;
					}
					GameRun.drawImage(penquan, X, Y, frame_index % ImageRowNum * W, 0,
							W, H, 0, g);
					break;
				case Define.MOVE_NPC:
					// Walking figures advance a frame every 8 paint calls over four columns;
					// standing ones hold their frame.
					if (State == Define.R_MOVE) {
						if (++npcCount % 8 == 0) {
							frame_index++;
						}
					}
					GameRun.drawImage(mnpc, X, Y, frame_index % 4 * W, 0, W, H, isTrans, g);
					break;
				case Define.PASS:
					// Not drawn at all when GameRun.Level is 0; frame_Speed serves as the paint
					// counter here, advancing the frame every fifth call.
					if (GameRun.Level != 0) {
						if (frame_Speed++ % 5 == 0) {
							frame_index++;
						}
						GameRun.drawImage(pass, X, Y, frame_index % ImageRowNum * W,
								0 / ImageRowNum * H, W, H, isTrans, g);

					}
					break;
				case Define.NPC:
					switch (npcID) {
						case 0:
							// On every 12th paint call frame_index is incremented and the
							// expression yields 1 if the new value is 1, else 0; between those
							// calls frame_index % ImageRowNum picks the column, so with
							// ImageRowNum 2 the figure alternates between two columns 30 apart.
							GameRun.drawImage(npc[0], X, Y, (++npcCount % 12 == 0 ? ((++frame_index > 1 ? 0 : 1)) : frame_index)
									% ImageRowNum * 30,
									0 / ImageRowNum * 50, 30, 50, isTrans, g);
							// Mission marker: missionImage is read in 10-wide cells, at source x 0
							// or 10 in this branch, 20 or 30 while the mission is open and 40 or
							// 50 once complete; frame_Speed++ % 5 toggles each pair every fifth
							// increment.
							if (GameRun.getMissionNPC(GameRun.MissionID) == 10 && Role.curMission == null) {
								if (frame_Speed++ % 5 == 0) {
									missionCount++;	// 可以接任务提示
								}
								GameRun.drawImage(missionImage, X + 10, Y - 15,
										missionCount % 2 * 10, 0, 10, 14, 0, g);
							}
							if (Role.curMission != null && Role.curMission.NPC == 0) {
								if (Role.curMission.isComplete) {
									if (frame_Speed++ % 5 == 0) {
										missionCount++;	//任务完成提示
									}
									GameRun.drawImage(missionImage, X + 8, Y - 15,
											40 + missionCount % 2 * 10, 0, 10, 14, 0, g);
								} else {
									if (frame_Speed++ % 5 == 0) {
										missionCount++;	// 任务未完成(提示任务)
									}
									GameRun.drawImage(missionImage, X + 10, Y - 15,
											20 + missionCount % 2 * 10, 0, 10, 14, 0, g);
								}
							}
							break;
						case 1:
							// The soldier row comes from soldierID: with ImageRowNum 2, 2 /
							// ImageRowNum * 50 is 50 for 10, 0 for 11, and 100 is given directly
							// for 12; any other ID draws nothing.
							switch (soldierID) {
								case 10:
									GameRun.drawImage(npc[3], X, Y, (++npcCount % 20 == 0 ? ((++frame_index > 1 ? 0 : 1)) : frame_index)
											% ImageRowNum * 28,
											2 / ImageRowNum * 50, 28, 50, isTrans, g);
									break;
								case 11:
									GameRun.drawImage(npc[3], X, Y, (++npcCount % 20 == 0 ? ((++frame_index > 1 ? 0 : 1)) : frame_index)
											% ImageRowNum * 28,
											0 / ImageRowNum * 50, 28, 50, isTrans, g);
									break;
								case 12:
									GameRun.drawImage(npc[3], X, Y, (++npcCount % 20 == 0 ? ((++frame_index > 1 ? 0 : 1)) : frame_index)
											% ImageRowNum * 28,
											100, 28, 50, isTrans, g);
									break;
							}

							break;
						case 2:
							GameRun.drawImage(npc[1], X, Y, (++npcCount % 15 == 0 ? ((++frame_index > 1 ? 0 : 1)) : frame_index)
									% ImageRowNum * 26,
									0 / ImageRowNum * 48, 26, 48, isTrans, g);
							// 绘制(开始任务)
							if (GameRun.getMissionNPC(GameRun.MissionID) == 20 && Role.curMission == null) {
								if (frame_Speed++ % 5 == 0) {
									missionCount++;
								}
								GameRun.drawImage(missionImage, X + 10,
										Y - 15, missionCount % 2 * 10, 0, 10, 14, 0, g);
							}
							// 绘制(当前任务)
							if (Role.curMission != null && Role.curMission.NPC == 2) {
								if (Role.curMission.isComplete) {
									if (frame_Speed++ % 5 == 0) {
										missionCount++;
									}
									GameRun.drawImage(missionImage, X + 10, Y - 15,
											40 + missionCount % 2 * 10, 0, 10, 14, 0, g);
								} else {
									// 任务未完成(提示任务)
									if (frame_Speed++ % 5 == 0) {
										missionCount++;
									}
									GameRun.drawImage(missionImage, X + 10, Y - 15,
											20 + missionCount % 2 * 10, 0, 10, 14, 0, g);
								}
							}
							break;
						case 3:
							//NPC3绘制
							GameRun.drawImage(npc[2], X, Y, (++npcCount % 13 == 0 ? ((++frame_index > 1 ? 0 : 1)) : frame_index)
									% ImageRowNum * 30,
									0 / ImageRowNum * 50, 30, 50, isTrans, g);
							// 绘制(开始任务)
							if (GameRun.getMissionNPC(GameRun.MissionID) == 30 && Role.curMission == null) {
								if (frame_Speed++ % 5 == 0) {
									missionCount++;
								}
								GameRun.drawImage(missionImage, X + 8,
										Y - 15, missionCount % 2 * 10, 0, 10, 14, 0, g);
							}
							// 绘制(当前任务)
							if (Role.curMission != null && Role.curMission.NPC == 3) {
								if (Role.curMission.isComplete) {
									if (frame_Speed++ % 5 == 0) {
										missionCount++;
									}
									GameRun.drawImage(missionImage, X + 8, Y - 15,
											40 + missionCount % 2 * 10, 0, 10, 14, 0, g);
								} else {
									// 任务未完成(提示任务)
									if (frame_Speed++ % 5 == 0) {
										missionCount++;
									}
									GameRun.drawImage(missionImage, X + 10, Y - 15,
											20 + missionCount % 2 * 10, 0, 10, 14, 0, g);
								}
							}
							break;
					}
					break;
				case Define.ENEMY_DRAGON:
					// Blinking: while dead or just spawned, the body is drawn on one paint call in
					// three.
					if (State != Define.R_DEAD
							&& State != Define.R_BORN) {
						player.drawFrame(g);
					} else {
						if (++bornCount % 3 == 0) {
							player.drawFrame(g);
							bornCount = 0;
						}
					}
					break;
				case Define.ENEMY_BOSS1:
					if (State == Define.R_DEAD) {
						if (++bornCount % 3 == 0) {
							player.drawFrame(g);
							bornCount = 0;
						}
					} else {
						player.drawFrame(g);
					}
					// Outlines boss one's collision box, the same 88 by 68 rectangle that Updata
					// sets from X + 11 and Y + 11.
					g.setColor(0xFFFFFF);
					g.drawRect(X + 11, Y + 11, 88, 68);
					break;
				case Define.ENEMY_BOSS2:
					if (State == Define.R_DEAD) {
						if (++bornCount % 3 == 0) {
							player.drawFrame(g);
							bornCount = 0;
						}
					} else {
						player.drawFrame(g);
					}
					break;
				case Define.ENEMY_BOSS3:
					if (State == Define.R_DEAD) {
						if (++bornCount % 3 == 0) {
							player.drawFrame(g);
							bornCount = 0;
						}
					} else {
						player.drawFrame(g);
					}
					break;
				case Define.ENEMY_TREE:
					player.drawFrame(g);
					break;
				case Define.ENEMY_PINK:
					if (State != Define.R_DEAD
							&& State != Define.R_BORN) {
						player.drawFrame(g);
					} else {
						if (++bornCount % 3 == 0) {
							player.drawFrame(g);
							bornCount = 0;
						}
					}
					break;
				case Define.ENEMY_GHOST:
					if (State != Define.R_DEAD
							&& State != Define.R_BORN) {
						player.drawFrame(g);
					} else {
						if (++bornCount % 3 == 0) {
							player.drawFrame(g);
							bornCount = 0;
						}
					}
					break;
				case Define.ENEMY_HAND:
					if (State != Define.R_DEAD
							&& State != Define.R_BORN) {
						player.drawFrame(g);
					} else {
						if (++bornCount % 3 == 0) {
							player.drawFrame(g);
							bornCount = 0;
						}
					}
					break;
				case Define.ENEMY_GREEN:
					if (State != Define.R_DEAD
							&& State != Define.R_BORN) {
						player.drawFrame(g);
					} else {
						if (++bornCount % 3 == 0) {
							player.drawFrame(g);
							bornCount = 0;
						}
					}
					break;
				case Define.ENEMY_BAT:
					if (State != Define.R_DEAD
							&& State != Define.R_BORN) {
						player.drawFrame(g);
					} else {
						if (++bornCount % 3 == 0) {
							player.drawFrame(g);
							bornCount = 0;
						}
					}
					break;
				case Define.ENEMY_FIRE:
					if (State != Define.R_DEAD
							&& State != Define.R_BORN) {
						player.drawFrame(g);
					} else {
						if (++bornCount % 3 == 0) {
							player.drawFrame(g);
							bornCount = 0;
						}
					}
					break;
			}
			// This second pass draws magic even while the enemy is hurt, unlike the first; magic2
			// gets no second pass.
			if (View != Define.DIRECTION_UP && magic != null && magic.isVisible) {
				magic.paint(g);// 绘制魔法
			}
			if (HurtControl) {

				switch (Type) {
					case Define.ENEMY_DRAGON:
						// Hit-flash cells are 33 by 32, three per row: entry 4 reads from x 33, y
						// 32. Updata rewinds hurtIndex before it can pass the table end.
						GameRun.drawImage(Role.hurtImage, X + 20, Y + 10,
								hurtAction[hurtIndex] % 3 * 33, hurtAction[hurtIndex]
								/ 3 * 32, 33, 32, isTrans, g);
						break;
					case Define.ENEMY_BOSS1:
						GameRun.drawImage(Role.hurtImage, X + 30, Y + 50,
								hurtAction[hurtIndex] % 3 * 33, hurtAction[hurtIndex]
								/ 3 * 32, 33, 32, isTrans, g);
						break;
					case Define.ENEMY_BOSS2:
						GameRun.drawImage(Role.hurtImage, X + 50, Y + 50,
								hurtAction[hurtIndex] % 3 * 33, hurtAction[hurtIndex]
								/ 3 * 32, 33, 32, isTrans, g);
						break;
					case Define.ENEMY_BOSS3:
						GameRun.drawImage(Role.hurtImage, X + 30, Y + 50,
								hurtAction[hurtIndex] % 3 * 33, hurtAction[hurtIndex]
								/ 3 * 32, 33, 32, isTrans, g);
						break;
					case Define.ENEMY_PINK:
						GameRun.drawImage(Role.hurtImage, X + 8, Y + 10,
								hurtAction[hurtIndex] % 3 * 33, hurtAction[hurtIndex]
								/ 3 * 32, 33, 32, isTrans, g);
						break;
					case Define.ENEMY_GHOST:
						GameRun.drawImage(Role.hurtImage, X + 8, Y + 10,
								hurtAction[hurtIndex] % 3 * 33, hurtAction[hurtIndex]
								/ 3 * 32, 33, 32, isTrans, g);
						break;
					case Define.ENEMY_HAND:
						GameRun.drawImage(Role.hurtImage, X + 8, Y + 10,
								hurtAction[hurtIndex] % 3 * 33, hurtAction[hurtIndex]
								/ 3 * 32, 33, 32, isTrans, g);
						break;
					case Define.ENEMY_GREEN:
						GameRun.drawImage(Role.hurtImage, X + 20, Y + 10,
								hurtAction[hurtIndex] % 3 * 33, hurtAction[hurtIndex]
								/ 3 * 32, 33, 32, isTrans, g);
						break;
					case Define.ENEMY_BAT:
						GameRun.drawImage(Role.hurtImage, X + 20, Y + 10,
								hurtAction[hurtIndex] % 3 * 33, hurtAction[hurtIndex]
								/ 3 * 32, 33, 32, isTrans, g);
						break;
					case Define.ENEMY_FIRE:
						GameRun.drawImage(Role.hurtImage, X + 20, Y + 10,
								hurtAction[hurtIndex] % 3 * 33, hurtAction[hurtIndex]
								/ 3 * 32, 33, 32, isTrans, g);
						break;
				}
			}
		}
		// Runs even when TestVisible fails; drawHp itself skips the non-combat types.
		if (Type != Define.ENEMY_TREE) {
			drawHp(g);
			drawHurtNum(g);// 绘制伤害
		}

	}

	/**
	 * *
	 * 怪物攻击主角触动
	 */
	private void enemyAction() {
		// Melee hit: a 20 by 20 box just outside the collision box on the facing side is tested
		// against the role's box; with colX 100 and colW 10 facing DIRECTION_RIGHT it covers x 110
		// to 130. A hit raises the role's HurtControl, applies hurt and puts the role in R_HURT; a
		// role that is dead, spawning or in R_SHINE is not hit.
		if (GameRun.role.State != Define.R_DEAD && GameRun.role.State != Define.R_BORN
				&& GameRun.role.State != Define.R_SHINE) {
			switch (View) {
				case Define.DIRECTION_UP:
					if (GameRun.isCollision(colX, colY - 20, 20, 20, GameRun.role.colX,
							GameRun.role.colY, GameRun.role.colW, GameRun.role.colH)) {
						GameRun.role.HurtControl = true;
						GameRun.role.KillHp(this.hurt);
						GameRun.role.changeState(Define.R_HURT);
					}
					break;
				case Define.DIRECTION_DOWN:
					if (GameRun.isCollision(colX, colY + colH, 20, 20, GameRun.role.colX,
							GameRun.role.colY, GameRun.role.colW, GameRun.role.colH)) {
						GameRun.role.HurtControl = true;
						GameRun.role.KillHp(hurt);
						GameRun.role.changeState(Define.R_HURT);
					}
					break;
				case Define.DIRECTION_LEFT:
					if (GameRun.isCollision(colX - 20, colY, 20, 20, GameRun.role.colX,
							GameRun.role.colY, GameRun.role.colW, GameRun.role.colH)) {
						GameRun.role.HurtControl = true;
						GameRun.role.KillHp(hurt);
						GameRun.role.changeState(Define.R_HURT);
					}
					break;
				case Define.DIRECTION_RIGHT:
					if (GameRun.isCollision(colX + colW, colY, 20, 20, GameRun.role.colX,
							GameRun.role.colY, GameRun.role.colW, GameRun.role.colH)) {
						GameRun.role.HurtControl = true;
						GameRun.role.KillHp(hurt);
						GameRun.role.changeState(Define.R_HURT);
					}
					break;
			}
		}
	}

	/**
	 * *
	 * 敌人巡逻
	 */
	private void enemyCruise() {
		// On every 20th call by AItime the monster turns to a random View between DIRECTION_LEFT
		// and DIRECTION_RIGHT. When cruiseTime % 20 is 1 it passes through R_STAND back into
		// R_CURISE so the walking clip is picked for the new View; otherwise it stops in R_STAND
		// and Updata decides again.
		cruiseTime++;
		if (++AItime % 20 == 0) {
			if (cruiseTime % 20 == 1) {
				View = GameRun.getRandom(Define.DIRECTION_LEFT, Define.DIRECTION_RIGHT);
				changeState(Define.R_STAND);
				changeState(Define.R_CURISE);
			} else {
				View = GameRun.getRandom(Define.DIRECTION_LEFT, Define.DIRECTION_RIGHT);
				changeState(Define.R_STAND);
			}
		}
	}

	/**
	 * Sight is a square test: both the X and the Y distance must be within seeArea. Example:
	 * seeArea 80 with the role 50 across and 90 down fails, but any damage taken (HP below MAXHP)
	 * makes the result true regardless.
	 */
	private boolean TestSee() {
		if ((Math.abs(Y - GameRun.role.Y) <= seeArea && Math.abs(X - GameRun.role.X) <= seeArea)
				|| HP < MAXHP) {
			isSee = true;
		} else {
			isSee = false;
		}
		return isSee;
	}

	/**
	 * Range rules per type: boss one only needs its colY not above role.colY - role.colH in value;
	 * NPC only needs GameRun.getDistance within Define.MAX_MON_ATT_DIS; PASS needs its box at X,
	 * CY to overlap the role's. Others need that distance and also alignment within 12 on X or Y,
	 * so diagonal approaches do not count. While the role is invisible the previous value is
	 * returned.
	 */
	private boolean TestCanAttack() {
		if (((Base) GameRun.role).isVisible) {
			switch (Type) {
				case Define.ENEMY_BOSS1:
					if (colY <= GameRun.role.colY - GameRun.role.colH) {
						isCanAttack = true;
					} else {
						isCanAttack = false;
					}
					break;
				case Define.NPC:
					if (GameRun.getDistance(colX, colY, colW, colH, GameRun.role.colX,
							GameRun.role.colY, GameRun.role.colW, GameRun.role.colH) <= Define.MAX_MON_ATT_DIS) {
						isCanAttack = true;
					} else {
						isCanAttack = false;
					}
					break;
				case Define.PASS:
					if (GameRun.isCollision(X, CY, W, H, GameRun.role.X, GameRun.role.CY,
							GameRun.role.W, GameRun.role.H)) {
						isCanAttack = true;
					} else {
						isCanAttack = false;
					}
					break;
				default:
					if (GameRun.getDistance(colX, colY, colW, colH, GameRun.role.colX,
							GameRun.role.colY, GameRun.role.colW, GameRun.role.colH) <= Define.MAX_MON_ATT_DIS
							&& (Math.abs(colX - GameRun.role.colX) < 12 || Math.abs(colY
									- GameRun.role.colY) < 12)) {
						isCanAttack = true;
					} else {
						isCanAttack = false;
					}
			}
		}
		return isCanAttack;
	}

	/**
	 * *
	 * 跟随主角
	 */
	private void moveToRole() {
		// The four tests run in order and later ones overwrite View, so the horizontal gap wins:
		// an enemy at CY 100, X 200 with the role at CY 150, X 100 ends facing DIRECTION_LEFT.
		// Within 20 on both axes nothing fires and State and View stay as they were.
		if (CY <= GameRun.role.CY - 20) {
			View = Define.DIRECTION_DOWN;
			changeState(Define.R_MOVE);
		}
		if (CY >= GameRun.role.CY + 20) {
			View = Define.DIRECTION_UP;
			changeState(Define.R_MOVE);
		}
		if (X <= GameRun.role.X - 20) {
			View = Define.DIRECTION_RIGHT;
			changeState(Define.R_MOVE);
		}
		if (X >= GameRun.role.X + 20) {
			View = Define.DIRECTION_LEFT;
			changeState(Define.R_MOVE);
		}
	}

	/**
	 * Area check against Define.WIDTH and Define.HEIGHT: CY above 0, Y below Define.HEIGHT, and CX
	 * inside a band reaching W beyond each side. PASS is always visible and returns before its
	 * shadow is touched; for other types the shadow copies the result.
	 */
	public boolean TestVisible() {
		if (Type == Define.PASS) {
			isVisible = true;
			return isVisible;
		} else {
			if (CY > 0 && Y < Define.HEIGHT && CX > -W && CX < Define.WIDTH + W) {
				isVisible = true;
			} else {
				isVisible = false;
			}
		}
		if (shadow != null) {
			shadow.isVisible = this.isVisible;
		}
		return isVisible;
	}

	/**
	 * Probe for an upward step at map position MapX, MapY: it rejects positions near the map or
	 * view limits, then blocked tiles at MapX + 5 and MapX + W on the row moveSpeed above, then
	 * any visible sprite in spriteBack or spriteFront that would overlap. Trees are tested with a
	 * narrow box starting 70 into the tree; other sprites with strips one sixth of H tall at
	 * collisionX.
	 */
	public boolean testUp(int MapX, int MapY) {
		if (MapY - moveSpeed > 0
				&& Y + moveSpeed < Define.HEIGHT - H
				&& MapX
				+ moveSpeed < GameRun.mapWidth - W
				&& MapX - moveSpeed > 0) {
			boolean isTest = true;
			if (MapY - moveSpeed <= 0) {
				isTest = false;
				return isTest;
			}
			if (!(GameRun.testCollision(GameRun.map01[(MapY - (moveSpeed))
					/ GameRun.title_size][(MapX + 5) / GameRun.title_size]))
					&& !GameRun.testCollision(GameRun.map01[(MapY - (moveSpeed))
					/ GameRun.title_size][(MapX + W) / GameRun.title_size])) {
			} else {
				isTest = false;
				return isTest;
			}
			for (int i = 0; i < spriteBack.size(); i++) {
				if (((Base) spriteBack.elementAt(i)).isVisible && (Base) spriteBack.elementAt(i) != this) {
					switch (((Base) spriteBack.elementAt(i)).Type) {
						case Define.ENEMY_TREE:
							if (GameRun.isCollision(X, CY - moveSpeed, W, H / 10,
									((Base) spriteBack.elementAt(i)).X + 70,
									((Base) spriteBack.elementAt(i)).CY,
									((Base) spriteBack.elementAt(i)).W / 4 - 30,
									((Base) spriteBack.elementAt(i)).H / 12)) {
								isTest = false;
								return isTest;
							}
							break;
						default:
							if (GameRun.isCollision(collisionX,
									CY - moveSpeed - 3, W, H / 6,
									((Base) spriteBack.elementAt(i)).collisionX,
									((Base) spriteBack.elementAt(i)).CY,
									((Base) spriteBack.elementAt(i)).W,
									((Base) spriteBack.elementAt(i)).H / 6)) {
								isTest = false;
								return isTest;
							}
							break;
					}
				}
			}
			for (int i = 0; i < spriteFront.size(); i++) {
				if (((Base) spriteFront.elementAt(i)).isVisible && (Base) spriteFront.elementAt(i) != this) {
					switch (((Base) spriteFront.elementAt(i)).Type) {
						case Define.ENEMY_TREE:
							if (GameRun.isCollision(X, CY - moveSpeed, W, H / 10,
									((Base) spriteFront.elementAt(i)).X + 70,
									((Base) spriteFront.elementAt(i)).CY,
									((Base) spriteFront.elementAt(i)).W / 4 - 30,
									((Base) spriteFront.elementAt(i)).H / 12)) {
								isTest = false;
								return isTest;
							}
							break;
						default:
							if (GameRun.isCollision(collisionX,
									CY - moveSpeed - 3, W, H / 6,
									((Base) spriteFront.elementAt(i)).collisionX,
									((Base) spriteFront.elementAt(i)).CY,
									((Base) spriteFront.elementAt(i)).W,
									((Base) spriteFront.elementAt(i)).H / 6)) {
								isTest = false;
								return isTest;
							}
							break;
					}
				}
			}
			return isTest;
		} else {
			return false;
		}
	}

	/**
	 * Downward counterpart of testUp: a step is blocked within H + 10 of GameRun.mapHeight, by
	 * blocked tiles on the row moveSpeed below, or by sprite strips just below CY, 20 lower when
	 * testing against a tree.
	 */
	public boolean testDown(int MapX, int MapY) {
		if (MapY - moveSpeed > 0
				&& Y + moveSpeed < Define.HEIGHT - H
				&& MapX
				+ moveSpeed < GameRun.mapWidth - W
				&& MapX - moveSpeed > 0) {
			boolean isTest = true;
			if (MapY + moveSpeed >= GameRun.mapHeight
					- (H + 10)) {
				isTest = false;
				return isTest;
			}
			if (Y + (moveSpeed) < Define.HEIGHT - H) {
				if (!GameRun.testCollision(GameRun.map01[(MapY + (moveSpeed))
						/ GameRun.title_size][(MapX + 5) / GameRun.title_size])
						&& !GameRun.testCollision(GameRun.map01[(MapY + (moveSpeed))
						/ GameRun.title_size][(MapX + W) / GameRun.title_size])) {
				} else {
					isTest = false;
					return isTest;
				}
			} else {
				isTest = false;
				return isTest;
			}
			for (int i = 0; i < spriteBack.size(); i++) {
				if (((Base) spriteBack.elementAt(i)).isVisible && (Base) spriteBack.elementAt(i) != this) {
					switch (((Base) spriteBack.elementAt(i)).Type) {
						case Define.ENEMY_TREE:
							if (GameRun.isCollision(X, CY + moveSpeed + 20, W,
									H / 8, ((Base) spriteBack.elementAt(i)).X + 70,
									((Base) spriteBack.elementAt(i)).CY,
									((Base) spriteBack.elementAt(i)).W / 4 - 30,
									((Base) spriteBack.elementAt(i)).H / 10)) {
								isTest = false;
								return isTest;
							}
							break;
						default:
							if (GameRun.isCollision(collisionX,
									CY + moveSpeed + 2, W, H / 6,
									((Base) spriteBack.elementAt(i)).collisionX,
									((Base) spriteBack.elementAt(i)).CY,
									((Base) spriteBack.elementAt(i)).W,
									((Base) spriteBack.elementAt(i)).H / 6)) {
								isTest = false;
								return isTest;
							}
							break;

					}
				}
			}
			for (int i = 0; i < spriteFront.size(); i++) {
				if (((Base) spriteFront.elementAt(i)).isVisible && (Base) spriteFront.elementAt(i) != this) {
					switch (((Base) spriteFront.elementAt(i)).Type) {
						case Define.ENEMY_TREE:
							if (GameRun.isCollision(X, CY + moveSpeed + 20, W,
									H / 8, ((Base) spriteFront.elementAt(i)).X + 70,
									((Base) spriteFront.elementAt(i)).CY,
									((Base) spriteFront.elementAt(i)).W / 4 - 30,
									((Base) spriteFront.elementAt(i)).H / 10)) {
								isTest = false;
								return isTest;
							}
							break;
						default:
							if (GameRun.isCollision(collisionX,
									CY + moveSpeed + 2, W, H / 6,
									((Base) spriteFront.elementAt(i)).collisionX,
									((Base) spriteFront.elementAt(i)).CY,
									((Base) spriteFront.elementAt(i)).W,
									((Base) spriteFront.elementAt(i)).H / 6)) {
								isTest = false;
								return isTest;
							}
							break;
					}
				}
			}
			return isTest;
		} else {
			return false;
		}
	}

	/**
	 * Leftward probe: tiles at rows MapY and MapY - 10 in the column moveSpeed to the left must be
	 * free, except that BOSS2 passes through blocked tiles. A role within H / 6 vertically and
	 * near collisionX blocks the step; in the default branch an enemy with isCanTalk gets true
	 * there instead, and the sprite loops are skipped.
	 */
	public boolean testLeft(int MapX, int MapY) {
		if (MapY - moveSpeed > 0
				&& Y + moveSpeed < Define.HEIGHT - H
				&& MapX
				+ moveSpeed < GameRun.mapWidth - W
				&& MapX - moveSpeed > 0) {
			boolean isTest = true;
			if (MapX <= 0) {
				isTest = false;
				return isTest;
			}
			if (!(GameRun.testCollision(GameRun.map01[MapY / GameRun.title_size][(MapX - moveSpeed) / GameRun.title_size]))
					&& !(GameRun.testCollision(GameRun.map01[(MapY - 10) / GameRun.title_size][(MapX - moveSpeed)
					/ GameRun.title_size]))) {
				switch (Type) {
					case Define.ENEMY_HAND:
						if (CY > GameRun.role.CY - H / 6
								&& CY <= GameRun.role.CY + H / 6) {
							if (collisionX <= GameRun.role.X + GameRun.role.W - 20
									&& collisionX >= GameRun.role.X - 10) {
								isTest = false;
								return isTest;
							}
						}
						break;
					default:
						if (CY > GameRun.role.CY - H / 6
								&& CY <= GameRun.role.CY + H / 6) {
							if (collisionX <= GameRun.role.X + GameRun.role.W
									&& collisionX >= GameRun.role.X - 10) {
								if (!isCanTalk) {
									isTest = false;
								}
								return isTest;
							}
						}
				}
			} else {
				if (Type == Define.ENEMY_BOSS2) {
					return true;
				}
				isTest = false;
				return isTest;
			}
			for (int i = 0; i < spriteBack.size(); i++) {
				if (((Base) spriteBack.elementAt(i)).isVisible && (Base) spriteBack.elementAt(i) != this) {
					switch (((Base) spriteBack.elementAt(i)).Type) {
						case Define.ENEMY_TREE:
							if ((CY > ((Base) spriteBack.elementAt(i)).CY - (24))
									&& CY <= ((Base) spriteBack.elementAt(i)).CY
									+ H / 6) {
								if (X <= ((Base) spriteBack.elementAt(i)).X + 70
										+ ((Base) spriteBack.elementAt(i)).W / 4 + 30
										&& X >= ((Base) spriteBack.elementAt(i)).X - 10 + 70) {
									isTest = false;
									return isTest;
								}
							}
							break;
						default:
							if ((CY > ((Base) spriteBack.elementAt(i)).CY - H / 6)
									&& CY <= ((Base) spriteBack.elementAt(i)).CY
									+ H / 6) {
								if (collisionX <= ((Base) spriteBack.elementAt(i)).collisionX
										+ ((Base) spriteBack.elementAt(i)).W
										&& collisionX >= ((Base) spriteBack.elementAt(i)).collisionX - 10) {
									// Overlapping a sprite ends the probe: false normally, true
									// when isCanTalk is set, without looking at the remaining
									// sprites.
									if (!isCanTalk) {
										isTest = false;
									}
									return isTest;
								}
							}
							break;
					}
				}
			}
			for (int i = 0; i < spriteFront.size(); i++) {
				if (((Base) spriteFront.elementAt(i)).isVisible && (Base) spriteFront.elementAt(i) != this) {
					switch (((Base) spriteFront.elementAt(i)).Type) {
						case Define.ENEMY_TREE:
							if ((CY > ((Base) spriteFront.elementAt(i)).CY - (24))
									&& CY <= ((Base) spriteFront.elementAt(i)).CY
									+ H / 6) {
								if (X <= ((Base) spriteFront.elementAt(i)).X + 70
										+ ((Base) spriteFront.elementAt(i)).W / 4 + 30
										&& X >= ((Base) spriteFront.elementAt(i)).X - 10 + 70) {
									isTest = false;
									return isTest;
								}
							}
							break;
						default:
							if ((CY > ((Base) spriteFront.elementAt(i)).CY - H / 8)
									&& CY <= ((Base) spriteFront.elementAt(i)).CY
									+ H / 6) {
								if (collisionX <= ((Base) spriteFront.elementAt(i)).collisionX
										+ ((Base) spriteFront.elementAt(i)).W
										&& collisionX >= ((Base) spriteFront.elementAt(i)).collisionX - 10) {
									if (!isCanTalk) {
										isTest = false;
									}
									return isTest;
								}
							}
							break;
					}
				}
			}
			return isTest;
		} else {
			return false;
		}
	}

	/**
	 * Rightward probe like testLeft, with tiles tested in column MapX + W + moveSpeed; here the
	 * role check returns only false, so the sprite loops still run for enemies with isCanTalk.
	 */
	public boolean testRight(int MapX, int MapY) {
		if (MapY - moveSpeed > 0
				&& Y + moveSpeed < Define.HEIGHT - H
				&& MapX
				+ moveSpeed < GameRun.mapWidth - W
				&& MapX - moveSpeed > 0) {
			boolean isTest = true;
			if (MapX + moveSpeed >= GameRun.mapWidth - W) {
				isTest = false;
				return isTest;
			}
			if (!(GameRun.testCollision(GameRun.map01[MapY / GameRun.title_size][(MapX + W + moveSpeed) / GameRun.title_size]))
					&& !(GameRun.testCollision(GameRun.map01[(MapY - 10) / GameRun.title_size][(MapX + W + moveSpeed)
					/ GameRun.title_size]))) {
				switch (Type) {
					case Define.ENEMY_HAND:
						if (CY > GameRun.role.CY - H / 6
								&& CY <= GameRun.role.CY + H / 6) {
							if (collisionX + W - 20 >= GameRun.role.X
									&& collisionX < GameRun.role.X) {
								isTest = false;
								return isTest;
							}
						}
						break;
					default:
						if (CY > GameRun.role.CY - H / 6
								&& CY <= GameRun.role.CY + H / 6) {
							if (collisionX + W >= GameRun.role.X
									&& collisionX < GameRun.role.X) {
								isTest = false;
								return isTest;
							}
						}
				}
			} else {
				if (Type == Define.ENEMY_BOSS2) {
					return true;
				}
				isTest = false;
				return isTest;
			}
			for (int i = 0; i < spriteBack.size(); i++) {
				if (((Base) spriteBack.elementAt(i)).isVisible && (Base) spriteBack.elementAt(i) != this) {
					switch (((Base) spriteBack.elementAt(i)).Type) {
						case Define.ENEMY_TREE:
							if ((CY > ((Base) spriteBack.elementAt(i)).CY - (24))
									&& CY <= ((Base) spriteBack.elementAt(i)).CY
									+ H / 6) {
								if (X + W >= ((Base) spriteBack.elementAt(i)).X + 60
										&& X < ((Base) spriteBack.elementAt(i)).X + 60) {
									isTest = false;
									return isTest;
								}
							}
							break;
						default:
							if ((CY > ((Base) spriteBack.elementAt(i)).CY - H / 6)
									&& CY <= ((Base) spriteBack.elementAt(i)).CY
									+ H / 6) {
								if (collisionX + W >= ((Base) spriteBack.elementAt(i)).collisionX
										&& collisionX < ((Base) spriteBack.elementAt(i)).collisionX) {
									if (!isCanTalk) {
										isTest = false;
									}
									return isTest;
								}
							}
							break;
					}
				}
			}
			for (int i = 0; i < spriteFront.size(); i++) {
				if (((Base) spriteFront.elementAt(i)).isVisible && (Base) spriteFront.elementAt(i) != this) {
					switch (((Base) spriteFront.elementAt(i)).Type) {
						case Define.ENEMY_TREE:
							if ((CY > ((Base) spriteFront.elementAt(i)).CY - (24))
									&& CY <= ((Base) spriteFront.elementAt(i)).CY
									+ H / 6) {
								if (X + W >= ((Base) spriteFront.elementAt(i)).X + 60
										&& X < ((Base) spriteFront.elementAt(i)).X + 60) {
									isTest = false;
									return isTest;
								}
							}
							break;
						default:
							if ((CY > ((Base) spriteFront.elementAt(i)).CY - H / 8)
									&& CY <= ((Base) spriteFront.elementAt(i)).CY
									+ H / 6) {
								if (collisionX + W >= ((Base) spriteFront.elementAt(i)).collisionX
										&& collisionX < ((Base) spriteFront.elementAt(i)).collisionX) {
									if (!isCanTalk) {
										isTest = false;
									}
									return isTest;
								}
							}
							break;
					}
				}
			}
			return isTest;
		} else {
			return false;
		}
	}

	/**
	 * *
	 * 使敌人视角对准主角
	 */
	private void enemyView() {
		// Ordered like moveToRole but with no vertical dead zone: when CY equals the role's CY
		// both first tests pass and DIRECTION_UP wins, and a horizontal gap of 10 or more then
		// overrides either.
		if (CY <= GameRun.role.CY) {
			View = Define.DIRECTION_DOWN;
		}
		if (CY >= GameRun.role.CY) {
			View = Define.DIRECTION_UP;
		}
		if (X <= GameRun.role.X - 10) {
			View = Define.DIRECTION_RIGHT;
		}
		if (X >= GameRun.role.X + 10) {
			View = Define.DIRECTION_LEFT;
		}
	}

	/**
	 * Each spell type owns one slot: magic for spider, dragon, gust, thunder, bat, green, fire,
	 * pink and ghost, and magic2 for the fire, land and ice bombs. A slot is created on first use
	 * and re-initialised only while its isInit is false, so a request while the slot is active is
	 * dropped. The View-dependent types spawn nothing for a View other than 0 to 3.
	 */
	private void createMagic(byte magicType, int x, int y, int ObjX, int ObjY) {
		switch (magicType) {
			case Magic.TYPE_SKILL_SPIDER:
				if (magic == null) {
					magic = new Magic(magicType, x, y, ObjX, ObjY, View, hurt);
				} else if (!magic.isInit) {
					magic.Init(magicType, x, y, ObjX, ObjY, View, hurt);
				}
				break;
			case Magic.TYPE_DRAGON:
				switch (View) {
					case 0:
						if (magic == null) {
							magic = new Magic(magicType, x + 12, y + 5, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x + 12, y + 5, ObjX, ObjY, View, hurt);
						}
						break;
					case 1:
						if (magic == null) {
							magic = new Magic(magicType, x + 12, y + 5, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x + 12, y + 5, ObjX, ObjY, View, hurt);
						}
						break;
					case 2:
						if (magic == null) {
							magic = new Magic(magicType, x - 20, y + 5, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x - 20, y + 5, ObjX, ObjY, View, hurt);
						}
						break;
					case 3:
						if (magic == null) {
							magic = new Magic(magicType, x + 45, y + 5, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x + 45, y + 5, ObjX, ObjY, View, hurt);
						}
						break;
				}
				break;
			// Gust always passes direction 1 instead of View.
			case Magic.TYPE_GUST:
				if (magic == null) {
					magic = new Magic(magicType, x, y, ObjX, ObjY, (byte) 1, hurt);
				} else if (!magic.isInit) {
					magic.Init(magicType, x, y, ObjX, ObjY, (byte) 1, hurt);
				}
				break;
			case Magic.TYPE_BOMB_FIRE:
				if (magic2 == null) {
					magic2 = new Magic(magicType, x, y, ObjX, ObjY, View, hurt);
				} else if (!magic2.isInit) {
					magic2.Init(magicType, x, y, ObjX, ObjY, View, hurt);
				}
				break;
			// Thunder ignores the x and y arguments and is placed at Y - 40 from the boss's own X,
			// with a target 80 to the right.
			case Magic.TYPE_BOMB_THUNDER:
				if (magic == null) {
					magic = new Magic(magicType, X, Y - 40, X + 80, Y - 40, View, hurt);
				} else if (!magic.isInit) {
					magic.Init(magicType, X, Y - 40, X + 80, Y - 40, View, hurt);
				}
				break;
			// The land bomb starts 40 left of X at CY and targets X + (W >> 1) - 20, CY + 80.
			case Magic.TYPE_BOMB_LAND:
				if (magic2 == null) {
					magic2 = new Magic(magicType, X - 40, CY, X + (W >> 1) - 20, CY + 80, View, hurt);
				} else if (!magic2.isInit) {
					magic2.Init(magicType, X - 40, CY, X + (W >> 1) - 20, CY + 80, View, hurt);
				}
				break;
			// The ice bomb spawns at the role (role.X - 5, role.CY - H + 30) and carries the boss
			// position as its target.
			case Magic.TYPE_BOMB_ICE:
				if (magic2 == null) {
					magic2 = new Magic(magicType, GameRun.role.X - 5,
							GameRun.role.CY - H + 30, X, CY, View, hurt);
				} else if (!magic2.isInit) {
					magic2.Init(magicType, GameRun.role.X - 5, GameRun.role.CY
							- H + 30, X, CY, View, hurt);
				}
				break;
			case Magic.TYPE_BAT:
				switch (View) {
					case 0:
						if (magic == null) {
							magic = new Magic(magicType, x + 12, y + 5, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x + 12, y + 5, ObjX, ObjY, View, hurt);
						}
						break;
					case 1:
						if (magic == null) {
							magic = new Magic(magicType, x + 7, y + 5, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x + 7, y + 5, ObjX, ObjY, View, hurt);
						}
						break;
					case 2:
						if (magic == null) {
							magic = new Magic(magicType, x - 20, y, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x - 20, y, ObjX, ObjY, View, hurt);
						}
						break;
					case 3:
						if (magic == null) {
							magic = new Magic(magicType, x + 35, y, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x + 35, y, ObjX, ObjY, View, hurt);
						}
						break;
				}
				break;
			case Magic.TYPE_GREEN:
				switch (View) {
					case 0:
						if (magic == null) {
							magic = new Magic(magicType, x + 12, y - 15, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x + 12, y - 15, ObjX, ObjY, View, hurt);
						}
						break;
					case 1:
						if (magic == null) {
							magic = new Magic(magicType, x + 12, y + 5, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x + 12, y + 5, ObjX, ObjY, View, hurt);
						}
						break;
					case 2:
						if (magic == null) {
							magic = new Magic(magicType, x - 20, y - 15, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x - 20, y - 15, ObjX, ObjY, View, hurt);
						}
						break;
					case 3:
						if (magic == null) {
							magic = new Magic(magicType, x + 40, y - 15, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x + 40, y - 15, ObjX, ObjY, View, hurt);
						}
						break;
				}
				break;
			case Magic.TYPE_FIRE:
				switch (View) {
					case 0:
						if (magic == null) {
							magic = new Magic(magicType, x - 12, y - 15, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x - 12, y - 15, ObjX, ObjY, View, hurt);
						}
						break;
					case 1:
						if (magic == null) {
							magic = new Magic(magicType, x - 12, y + 5, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x - 12, y + 5, ObjX, ObjY, View, hurt);
						}
						break;
					case 2:
						if (magic == null) {
							magic = new Magic(magicType, x - 20, y - 15, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x - 20, y - 15, ObjX, ObjY, View, hurt);
						}
						break;
					case 3:
						if (magic == null) {
							magic = new Magic(magicType, x + 25, y - 15, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x + 25, y - 15, ObjX, ObjY, View, hurt);
						}
						break;
				}
				break;
			case Magic.TYPE_PINK:
				switch (View) {
					case 0:
						if (magic == null) {
							magic = new Magic(magicType, x + 12, y + 5, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x + 12, y + 5, ObjX, ObjY, View, hurt);
						}
						break;
					case 1:
						if (magic == null) {
							magic = new Magic(magicType, x + 12, y + 5, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x + 12, y + 5, ObjX, ObjY, View, hurt);
						}
						break;
					case 2:
						if (magic == null) {
							magic = new Magic(magicType, x + 1, y + 15, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x + 1, y + 15, ObjX, ObjY, View, hurt);
						}
						break;
					case 3:
						if (magic == null) {
							magic = new Magic(magicType, x + 26, y + 12, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x + 26, y + 12, ObjX, ObjY, View, hurt);
						}
						break;
				}
				break;
			case Magic.TYPE_GHOST:
				switch (View) {
					case 0:
						if (magic == null) {
							magic = new Magic(magicType, x + 12, y + 5, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x + 12, y + 5, ObjX, ObjY, View, hurt);
						}
						break;
					case 1:
						if (magic == null) {
							magic = new Magic(magicType, x + 12, y + 5, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x + 12, y + 5, ObjX, ObjY, View, hurt);
						}
						break;
					case 2:
						if (magic == null) {
							magic = new Magic(magicType, x - 20, y + 5, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x - 20, y + 5, ObjX, ObjY, View, hurt);
						}
						break;
					case 3:
						if (magic == null) {
							magic = new Magic(magicType, x + 45, y + 5, ObjX, ObjY, View, hurt);
						} else if (!magic.isInit) {
							magic.Init(magicType, x + 45, y + 5, ObjX, ObjY, View, hurt);
						}
						break;
				}
				break;
		}
	}

	/**
	 * Tests both slots against the role, skipped while the role is dead, spawning or in R_SHINE,
	 * and only for spells with Bomb set. Thunder, land and ice hit only on the last frame of their
	 * own animation, and thunder uses a box grown by 40. A hit hides and deactivates the spell,
	 * except the fire bomb, which only clears Bomb.
	 */
	private void enemymagicCollision() {
		if (GameRun.role.State != Define.R_DEAD && GameRun.role.State != Define.R_BORN
				&& GameRun.role.State != Define.R_SHINE) {
			if (magic != null && magic.isVisible && magic.Bomb) {
				switch (magic.Type) {
					case Magic.TYPE_SKILL_SPIDER:
						if (GameRun.isCollision(magic.X, magic.CY, magic.W,
								magic.H / 2, GameRun.role.X, GameRun.role.CY, GameRun.role.W / 2,
								GameRun.role.H / 2)) {
							// The spider hit applies only while the static MagicType is 0, the
							// value boss one stores when casting it; a hit also sets the role's
							// isSpeedDown.
							switch (MagicType) {
								case 0:
									GameRun.role.KillHp(magic.hurt);
									GameRun.role.changeState(Define.R_HURT);
									GameRun.role.isSpeedDown = true;
									magic.isVisible = false;
									magic.isInit = false;
									break;
							}
						}
						break;
					case Magic.TYPE_GUST:
						if (GameRun.isCollision(magic.X + 20, magic.Y, magic.W / 2,
								magic.H / 2, GameRun.role.X, GameRun.role.Y, GameRun.role.W, GameRun.role.H)) {
							GameRun.role.KillHp(magic.hurt);
							GameRun.role.changeState(Define.R_HURT);
							magic.isVisible = false;
							magic.isInit = false;
						}
						break;
					case Magic.TYPE_BOMB_THUNDER:
						if (magic.player.getCurrentFrame() == magic.player.getFrameCount() - 1
								&& GameRun.isCollision(magic.X - 40, magic.CY - 40,
										magic.W + 40, magic.H + 40, GameRun.role.X,
										GameRun.role.CY - 10, GameRun.role.W, GameRun.role.H)) {
							magic.isVisible = false;
							magic.isInit = false;
							GameRun.role.KillHp(magic.hurt);
							GameRun.role.changeState(Define.R_HURT);
						}
						break;
				}
			}
			if (magic2 != null && magic2.isVisible && magic2.Bomb) {
				switch (magic2.Type) {
					case Magic.TYPE_BOMB_FIRE:
						if (GameRun.isCollision(magic2.X, magic2.CY, magic2.W,
								magic2.H / 2, GameRun.role.X, GameRun.role.CY, GameRun.role.W,
								GameRun.role.H / 2)) {
							GameRun.role.KillHp(magic2.hurt);
							GameRun.role.changeState(Define.R_HURT);
							magic2.Bomb = false;
						}
						break;
					case Magic.TYPE_BOMB_LAND:
						if (magic2.player.getCurrentFrame() == magic2.player.getFrameCount() - 1
								&& GameRun.isCollision(magic2.X + 20, magic2.Y + 20,
										magic2.W - 20, magic2.H - 20, GameRun.role.X,
										GameRun.role.Y, GameRun.role.W, GameRun.role.H)) {
							GameRun.role.KillHp(magic2.hurt);
							GameRun.role.changeState(Define.R_HURT);
							magic2.isVisible = false;
							magic2.isInit = false;
						}
						break;
					case Magic.TYPE_BOMB_ICE:
						if (magic2.player.getCurrentFrame() == magic2.player.getFrameCount() - 1
								&& GameRun.isCollision(magic2.X, magic2.CY,
										magic2.W, magic2.H / 2, GameRun.role.X, GameRun.role.CY,
										GameRun.role.W, GameRun.role.H / 2)) {
							GameRun.role.KillHp(magic2.hurt);
							GameRun.role.changeState(Define.R_HURT);
							magic2.isVisible = false;
							magic2.isInit = false;
						}
						break;
				}
			}
		}
	}

	/**
	 * Drops the scene images so that the next constructor or Init reloads them through their null
	 * guards; imgShuxing, rabbit, crow and the Magic images are kept.
	 */
	public static void cleanRes() {
		npc[0] = null;
		npc[1] = null;
		npc[2] = null;
		npc[3] = null;
		penquan = null;
		mnpc = null;
		pass = null;
		missionImage = null;
	}

	/**
	 * Floating number for hurtNum - HP. A hit equal to role.hurt uses the small digits and rises 1
	 * per paint; any other amount uses the large digits and rises 3 per paint below 15, then 1.
	 * From hurtY 6 a large number is drawn at 6, 9, 12, 15, 16, 17, 18 and 19; hurtY then reaches
	 * 20, hurtNum catches up with HP and hurtY returns to 6.
	 */
	public void drawHurtNum(Graphics g) {
		if (hurtNum - HP > 0 && hurtY <= 20) {
			if (Type != Define.ENEMY_BOSS1 && Type != Define.ENEMY_BOSS2 && Type != Define.ENEMY_BOSS3) {
				if (hurtNum - HP == GameRun.role.hurt) {
					GameRun.drawScore(g, GameRun.number, hurtNum - HP, X, Y - hurtY, 7, 10);
					hurtY++;
				} else {
					GameRun.drawScore(g, GameRun.number2, hurtNum - HP, X, Y - hurtY, 10, 15);
					if (hurtY < 15) {
						hurtY+=3;
					} else {
						hurtY++;
					}
				}
			} else {
				if (hurtNum - HP == GameRun.role.hurt) {
					GameRun.drawScore(g, GameRun.number, hurtNum - HP, X, Y + 60 - hurtY, 7, 10);
					hurtY++;
				} else {
					GameRun.drawScore(g, GameRun.number2, hurtNum - HP, X, Y + 40 - hurtY, 10, 15);
					if (hurtY < 15) {
						hurtY+=3;
					} else {
						hurtY++;
					}
				}
			}
		}
		if (hurtY >= 20) {
			hurtNum = HP;
			hurtY = 6;
		}
	}

	private void rock(int dx, int dy) {
		X += dx;
		Y += dy;
	}

	/**
	 * Pays out the kill: Score goes to the role and Exp to the static Role.Exp.
	 */
	private void UpdataRole() {
		GameRun.role.Score += Score;
		Role.Exp += Exp;
	}

	/**
	 * Independent drop rolls at (X, CY - 10) for gold, potions, element stones and equipment. Gold
	 * amount comes from GameRun.getRandomInt(1, (lv + 1) * 8), an upper value of 40 for lv 4.
	 * Equipment tier follows lv: below 5 it is 0, from 5 to 30 it is lv / 5 (lv 17 gives 3, lv 30
	 * gives 6), and above 30 it is 6, or 5 on a second roll, or nothing.
	 */
	private void rndItem() {
		if (GameRun.getRandom(0, 1) == 1) {	// 金币
			Item.createItem(Define.GOLD, (byte) -1, X, CY - 10, GameRun.getRandomInt(1, (lv + 1) * 8));
		}
		if (GameRun.getRandom(0, 25) == 18) {	// 能量药水
			Item.cretaeItem(GameRun.getRandom(Define.ITEM_SMALL_HP, Define.ITEM_BIG_MP), X, CY - 10);
		}
		if (GameRun.getRandom(0, 30) == 27) {   //蓝紫红
			Item.createItem(Define.SHUXINGSHI, GameRun.getRandom(Define.SX_MP, Define.SX_A), X, CY - 10, GameRun.getRandomInt(1, 3));
		}
		if (GameRun.getRandom(0, 25) == 15) {
			if (lv < 5) {
				Item.createItem(Define.ZHUANGBEI, (byte) 0, GameRun.getRandom(0, 2), X, CY - 10);
			} else {
				if (lv > 30) {
					if (GameRun.getRandomInt(0, 10) < 2) {
						Item.createItem(Define.ZHUANGBEI, (byte) 6, GameRun.getRandom(0, 2), X, CY - 10);
					} else {
						if (GameRun.getRandomInt(0, 10) < 5) {
							Item.createItem(Define.ZHUANGBEI, (byte) 5, GameRun.getRandom(0, 2), X, CY - 10);
						}
					}
				} else {
					Item.createItem(Define.ZHUANGBEI, (byte) (lv / 5), GameRun.getRandom(0, 2), X, CY - 10);
				}
			}
		}
		// Mission drops come from boss one under MissionID 7, boss two under MissionID 22, or on a
		// random roll any enemy whose Type matches the mission's targetType, each only while
		// number is below targetNumber; the item id is the MissionID and GameRun.MissionNum is
		// incremented.
		if (GameRun.isSearchMission()) {
			if (Type == Define.ENEMY_BOSS1 && GameRun.MissionID == 7 && Role.curMission != null && Role.curMission.number < Role.curMission.targetNumber) {
				this.rndItem(GameRun.MissionID);
				GameRun.MissionNum++;
			} else if (Type == Define.ENEMY_BOSS2 && GameRun.MissionID == 22 && Role.curMission != null && Role.curMission.number < Role.curMission.targetNumber) {
				this.rndItem(GameRun.MissionID);
				GameRun.MissionNum++;
			} else if (GameRun.getRandom(0, 1) == 0 && Role.curMission != null
					&& Type == Role.curMission.targetType && Role.curMission.number < Role.curMission.targetNumber) {
				GameRun.MissionNum++;
				this.rndItem(GameRun.MissionID);
			}
		}
	}

	/**
	 * Drops the item with the given id at the death spot; rndItem passes the current MissionID.
	 */
	private void rndItem(byte id) {
		Item.cretaeItem(id, X, CY - 10);
	}

	/**
	 * HP bar for combat types. The fill is HP * 30 / MAXHP - 1, so HP 135 of 270 gives 14; boss
	 * one alone uses a 60-wide bar at Y + 50, so HP 677 of 1355 gives 28. MAXHP must not be 0.
	 * Non-boss-one enemies also get an element icon from imgShuxing chosen by SHUXING.
	 */
	public void drawHp(Graphics g) {
		if (Type != Define.NPC && Type != Define.MOVE_NPC
				&& Type != Define.PASS && Type != Define.ENEMY_TREE
				&& Type != Define.BIRD && Type != Define.RABBIT
				&& Type != Define.PENQUAN) {
			if (Type == Define.ENEMY_BOSS1) {
				g.setColor(0x000000);
				g.drawRect(X + (W - 60) / 2, Y + 50, 60, 3);
				g.setColor(0xFF0000);
				g.fillRect(X + (W - 60) / 2 + 1, Y + 51, HP * 60 / MAXHP - 1, 2);
			} else {
				g.setColor(0x000000);
				g.drawRect(X + (W - 30) / 2, Y - 20, 30, 3);
				g.setColor(0xFF0000);
				g.fillRect(X + (W - 30) / 2 + 1, Y - 19, HP * 30 / MAXHP - 1, 2);
				switch (SHUXING) {
					case Define.S_FIRE:
						GameRun.drawImage(g, imgShuxing, 0, X - 8, Y - 23, 8, 7);
						break;
					case Define.S_WATER:
						GameRun.drawImage(g, imgShuxing, 1, X - 8, Y - 23, 8, 7);
						break;
					case Define.S_THUNDER:
						GameRun.drawImage(g, imgShuxing, 2, X - 8, Y - 23, 8, 7);
						break;
					case Define.S_LAND:
						GameRun.drawImage(g, imgShuxing, 3, X - 8, Y - 23, 8, 7);
						break;
				}
			}
		}
	}

	/**
	 * MSprite method; when called in R_ATT it resolves the melee hit and returns to R_STAND, and
	 * in other states it does nothing.
	 */
	public void endOfAnimation() {
		switch (State) {
			case Define.R_ATT:
				enemyAction();
				changeState(Define.R_STAND);
				break;
		}
	}

	/**
	 * Draw anchor reported through MSprite: X plus 60 for bosses one and three, 80 for the tree,
	 * 20 for pink, ghost, green, bat and fire, and 30 for everything else, boss two and the dragon
	 * included.
	 */
	public int getSpriteDrawX() {
		switch (Type) {
			case Define.ENEMY_BOSS1:
				return X + 60;
			case Define.ENEMY_BOSS3:
				return X + 60;
			case Define.ENEMY_TREE:
				return X + 80;
			case Define.ENEMY_PINK:
				return X + 20;
			case Define.ENEMY_GHOST:
			case Define.ENEMY_GREEN:
				return X + 20;
			case Define.ENEMY_BAT:
				return X + 20;
			case Define.ENEMY_FIRE:
				return X + 20;
			default:
				return X + 30;
		}
	}

	/**
	 * The vertical anchor is Y + H, raised by 10 for the bat.
	 */
	public int getSpriteDrawY() {
		switch (Type) {
			case Define.ENEMY_BAT:
				return Y + H - 10;
			default:
				return Y + H;
		}
	}

	/**
	 * 1 only when facing DIRECTION_RIGHT, and always 0 for bosses one and two.
	 */
	public byte getSpriteOrientation() {
		return (byte) (Type != Define.ENEMY_BOSS1 && Type != Define.ENEMY_BOSS2 ? View == Define.DIRECTION_RIGHT ? 1
				: 0 : 0);
	}

	public void updateSpritePosition(int dx, int dy) {
	}
	
	/**
	 * These three methods delegate to player, so they need a Type that built one.
	 */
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
	 * Returns true when the position is blocked. It sets a type-specific test box, treats a box at
	 * or past the map bounds as blocked, checks the four corner tiles in map01, then walks
	 * spriteBack and spriteFront for overlap with the role or another visible sprite. Touching the
	 * role also sets isCanAttack and, for most types, switches to R_STAND.
	 */
	public boolean isPengzhuang(int mapX, int mapY) {
		switch (Type) {
			case Define.ENEMY_DRAGON:
				colX = X + 15;
				colY = Y + H - 20;
				colW = 20;
				colH = 20;
				break;
			case Define.RABBIT:
			case Define.CROW:
				colX = X;
				colY = Y;
				colW = 10;
				colH = 10;
				break;
			case Define.PASS:
				colX = X;
				colY = Y;
				colW = W;
				colH = H;
				break;
			case Define.NPC:
				colX = X + 11;
				colY = Y + H - 30;
				colW = 20;
				colH = 30;
				break;
			case Define.ENEMY_BOSS1:
				colX = X + 11;
				colY = Y + 11;
				colW = 88;
				colH = 68;
				break;
			case Define.ENEMY_BOSS2:
				colX = X + 11;
				colY = Y + 11;
				colW = 48;
				colH = 68;
				break;
			case Define.ENEMY_BOSS3:
				colX = X + 11;
				colY = Y + 11;
				colW = 78;
				colH = 68;
				break;
			case Define.ENEMY_TREE:
				colX = X + 50;
				colY = Y + 130;
				colW = 50;
				colH = 30;
				break;
			default:
				colX = X + 5;
				colY = Y + H - 20;
				colW = 20;
				colH = 20;
				break;
		}
		// Map position is the box plus mapX and mapY; a box reaching the map edge counts as
		// blocked, so nothing walks off the map.
		if (colY + mapY > 0
				&& colY + mapY < GameRun.mapHeight
				- colH
				&& colX + mapX < GameRun.mapWidth - colW
				&& colX + mapX > 0) {
			if ((!GameRun.testCollision(GameRun.map01[(colY + mapY) / GameRun.title_size][(colX + mapX) / GameRun.title_size]))
					&& !(GameRun.testCollision(GameRun.map01[(colY + mapY)
					/ GameRun.title_size][(colX + colW + mapX) / GameRun.title_size]))
					&& !(GameRun.testCollision(GameRun.map01[(colY + colH + mapY)
					/ GameRun.title_size][(colX + mapX) / GameRun.title_size]))
					&& !(GameRun.testCollision(GameRun.map01[(colY + colH + mapY)
					/ GameRun.title_size][(colX + colW + mapX) / GameRun.title_size]))) {
				for (int i = 0; i < spriteBack.size(); i++) {
					Base sprite = (Base) spriteBack.elementAt(i);
					// The role test sits inside each sprite loop, so it runs only when spriteBack
					// or spriteFront holds an element; rabbits and bosses report the block without
					// changing state.
					if (Type != Define.RABBIT && Type != Define.ENEMY_BOSS1
							&& Type != Define.ENEMY_BOSS2 && Type != Define.ENEMY_BOSS3) {
						if (GameRun.isCollision(colX, colY, colW, colH,
								GameRun.role.colX, GameRun.role.colY, GameRun.role.colW,
								GameRun.role.colH)) {
							changeState(Define.R_STAND);
							isCanAttack = true;
							return true;
						}
					} else {
						if (GameRun.isCollision(colX, colY, colW, colH,
								GameRun.role.colX, GameRun.role.colY, GameRun.role.colW,
								GameRun.role.colH)) {
							isCanAttack = true;
							return true;
						}
					}
					// For a sprite that is an Enemy, TestVisible here also refreshes its isVisible
					// and shadow visibility.
					if (sprite.TestVisible()) {
						if (sprite != this) {
							if (GameRun.isCollision(colX, colY, colW, colH,
									sprite.colX, sprite.colY, sprite.colW, sprite.colH)) {
								return true;
							}
						}
					}
				}
				for (int i = 0; i < spriteFront.size(); i++) {
					Base sprite = (Base) spriteFront.elementAt(i);
					if (Type != Define.RABBIT && Type != Define.ENEMY_BOSS1
							&& Type != Define.ENEMY_BOSS2 && Type != Define.ENEMY_BOSS3) {
						if (GameRun.isCollision(colX, colY, colW, colH,
								GameRun.role.colX, GameRun.role.colY, GameRun.role.colW,
								GameRun.role.colH)) {
							changeState(Define.R_STAND);
							isCanAttack = true;
							return true;
						}
					} else {
						if (GameRun.isCollision(colX, colY, colW, colH,
								GameRun.role.colX, GameRun.role.colY, GameRun.role.colW,
								GameRun.role.colH)) {
							isCanAttack = true;
							return true;
						}
					}
					if (sprite.TestVisible()) {
						if (sprite != this) {
							if (GameRun.isCollision(colX, colY, colW, colH,
									sprite.colX, sprite.colY, sprite.colW, sprite.colH)) {
								return true;
							}
						}
					}
				}
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	/**
	 * Drops both spell slots, so the next createMagic builds new Magic objects, and zeroes the
	 * collision box until the next Updata.
	 */
	public void reSet() {
		magic = null;
		magic2 = null;
		colX = 0;
		colH = 0;
		colW = 0;
		colY = 0;
	}
}
