package unnamed;
import javax.microedition.lcdui.Image;

public class GameRun {
	/**
	 * Resolves the role's attack against every visible sprite, back layer first, then front. A
	 * sprite already hurt, or in state 6, 9 or 11, is skipped, so one swing damages it at most
	 * once until isHurt is cleared.
	 */
	private void RoleBornAction() {
		for (int i = 0; i < Base.spriteBack.size(); i++) {
			final Base o = (Base) Base.spriteBack.elementAt(i);
			if (o.isVisible) {
				if (o.Type == 25) {
					if (role.getFrame() == role.action_frame) {
						// In the back layer, type 25 is only tested on the role's action frame,
						// and the result of the test is not used, so it never takes a hit here.
						// The box is shifted 60 right and shrunk to a quarter size plus 30 in
						// width; for W=200, H=160 it spans W=80, H=40.
						isCollision(role.X, role.CY, role.W, role.H, o.X + 60, o.CY, o.W / 4 + 30, o.H / 4);
					}
				} else {
					if (isCollision(role.X, role.CY, role.ActionWIdth, role.ActionHeight, o.X, o.CY, o.W, o.H)) {
						if (o.State != 6 && !o.isHurt && o.State != 9 && o.State != 11) {
							role.isHit = true;
							// types 22, 23 and 24 take no damage and are not knocked back
							if (o.Type != 22 && o.Type != 23 && o.Type != 24) {
								// One hit in four deals double damage: getRandom(0, 100) below 25
								// doubles role.hurt, so hurt 10 removes 20 HP instead of 10.
								if (getRandom(0, 100) < 25) {
									o.HP -= role.hurt * 2;
								} else
									o.HP -= role.hurt;
								// Knockback depends on FlyView. Y2 keeps the pre-hit Y and jumpY
								// -5 starts an upward hop. Cases 0 and 1 shift 20 on the vertical
								// axis; 2 and 3 push 20 sideways only when the wall test at the
								// new X passes.
								switch (o.FlyView) {
								case 0:
									o.Y2 = o.Y;
									o.Y2 += 20;
									o.jumpY = -5;
									break;
								case 1:
									o.Y2 = o.Y;
									o.Y -= 20;
									o.jumpY = -5;
									break;
								case 2:
									o.Y2 = o.Y;
									o.jumpY = -5;
									if (o.testRight(o.X + 20, o.CY + mapY))// 测试是否触碰到墙
										o.X += 20;
									break;
								case 3:
									o.Y2 = o.Y;
									o.jumpY = -5;
									if (o.testLeft(o.X - 20, o.CY + mapY))// 测试是否触碰到墙
										o.X -= 20;
									break;
								default:
									break;
								}
								// State 11 is one of the states excluded above, so the sprite
								// cannot be hit again while knocked back.
								o.changeState((byte) 11);
							}
							// Set for every hit sprite, including types 22 to 24, so those also
							// stop registering hits until isHurt is reset.
							o.isHurt = true;
							o.HurtControl = true;
						}
					}
				}
			}

		}
		for (int i = 0; i < Base.spriteFront.size(); i++) {
			final Base o = (Base) Base.spriteFront.elementAt(i);
			if (o.isVisible) {
				// In the front layer, type 25 reacts to a hit on the action frame by switching to
				// state 5, with no HP loss.
				if (o.Type == 25) {
					if (role.getFrame() == role.action_frame) {
						if (isCollision(role.X, role.CY, role.W, role.H, o.X + 60, o.CY, o.W / 4 + 30, o.H / 4)) {
							role.isHit = true;
							o.changeState((byte) 5);
						}
					}
				} else {
					if (isCollision(role.X, role.CY, role.ActionWIdth, role.ActionHeight, o.X, o.CY, o.W, o.H)) {
						if (o.State != 6 && !o.isHurt && o.State != 9 && o.State != 11) {
							role.isHit = true;
							// In the front layer, types 22, 23 and 24 also go to state 5 instead
							// of losing HP; the back-layer loop leaves them untouched apart from
							// the hurt flags.
							if (o.Type == 22 || o.Type == 23 || o.Type == 24) {
								o.changeState((byte) 5);
							} else {
								if (getRandom(0, 100) < 25) {
									o.HP -= role.hurt * 2;
								} else
									o.HP -= role.hurt;
								switch (o.FlyView) {
								case 0:
									o.Y2 = o.Y;
									o.Y2 += 20;
									o.jumpY = -5;
									break;
								case 1:
									o.Y2 = o.Y;
									o.Y -= 20;
									o.jumpY = -5;
									break;
								case 2:
									o.Y2 = o.Y;
									o.jumpY = -5;
									if (o.testRight(o.X + 20, o.CY + mapY))// 测试是否触碰到墙
										o.X += 20;
									break;
								case 3:
									o.Y2 = o.Y;
									o.jumpY = -5;
									if (o.testLeft(o.X - 20, o.CY + mapY))// 测试是否触碰到墙
										o.X -= 20;
									break;
								default:
									break;
								}
								o.changeState((byte) 11);
							}
							o.isHurt = true;
							o.HurtControl = true;
						}
					}
				}
			}
		}
	}

	/**
	 * Picks where the role and camera start when the town (Level 0) is entered; values 0 to 4 are
	 * handled and any other value leaves the camera at 0,0.
	 */
	static byte mapMoveControl = 0;

	/**
	 * Builds the level named by Level once per isLoad request and clears isLoad at the end. Level
	 * -1 resets to an empty scene with the role hidden off screen at X -100. Any other Level
	 * outside 0 to 5 still clears isLoad and sets intChangeIndex without loading anything.
	 */
	private void InitLevel() {
		if (isLoad == false) {
			return;
		}
		switch (Level) {
		case -1:
			Base.allShadow.removeAllElements();
			Base.item.removeAllElements();
			Base.node = null;
			Enemy.cleanRes();
			mapY = 0;
			mapX = 0;
			title_size = 20;
			map01 = null;
			map02 = null;
			isTalk = false;
			isTalked = false;
			if (role == null) {
				role = new Role();
			}
			((Base) role).isVisible = false;
			role.X = -100;
			isReNew=false;
			break;
		case 0:
			// An image that fails to load is only printed; the level continues to build with
			// whatever images were set before.
			try {
				mapImage = Image.createImage("/town.png");
				for (int i = 0; i < GameScreen.head.length; i++) {
					GameScreen.head[i] = Image.createImage("/head" + i + ".png");
				}
				// The shared UI images are loaded only on the first town entry, using imgarrow as
				// the marker. Numbers and hurt images in levels 1 to 5 use number the same way.
				if (imgarrow == null) {
					bag = Image.createImage("/goldbag.png");
					imgarrow = Image.createImage("/arrow.png");
					moveMap = Image.createImage("/city.png");
					head = Image.createImage("/head.png");
					jineng = Image.createImage("/22.png");
					jineng2 = Image.createImage("/33.png");
					GameScreen.menuShadow = Image.createImage("/menushadow.png");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			Base.allShadow.removeAllElements();
			cleanEnemy();
			Base.removeAll();
			Base.item.removeAllElements();
			Base.node = null;
			Enemy.cleanRes();
			// Levels 0 to 5 each clear every other level, so only the current level's data stays
			// loaded.
			cleanLevel(1);
			cleanLevel(2);
			cleanLevel(3);
			cleanLevel(4);
			cleanLevel(5);
			collisionMap = Define.collsion0;
			mapY = 0;
			mapX = 0;
			title_size = 20;
			map01 = Define.town0;
			map02 = Define.town1;
			// The map size in pixels is the tile count times title_size. It must come after map01
			// is assigned; a 24 by 60 map at 20 pixels gives 480 by 1200.
			mapWidth = map01[0].length * title_size;
			mapHeight = map01.length * title_size;
			isTalk = false;
			isTalked = false;
			// A new role gets starting stats only here. The fields after this block are reset on
			// every entry, so the spawn position always overrides the values set inside.
			if (role == null) {
				role = new Role();
				role.X = 220;
				role.Y = mapHeight - 250;
				((Base) role).Y2 = role.Y - 16;
				// X2 centres the wider sprite box on the collision box: (140 - 40) / 2 = 50, so X
				// 160 gives X2 110.
				role.X2 = role.X - (role.W2 - role.W) / 2;
				role.createShadow(0, role.X, role.Y);
				role.hurtNum = role.HP;
				role.moveSpeed = 4;
				role.frame_Speed = 2;
			}
			role.moveSpeed = 6;
			role.W=40;
			role.H=50;
			role.W2=140;
			role.H2=78;
			role.X = 160;
			role.Y = mapHeight - 250;
			((Base) role).Y2 = role.Y - 16;
			role.X2 = role.X - (role.W2 - role.W) / 2;
			role.createShadow(0, role.X, role.Y);
			role.changeState((byte) 1);
			isReNew=false;
			// The number of enemies comes from Define.enemy_info for this Level. Base.node must be
			// allocated at that size before addSprite fills it by index.
			enemyCount = Define.enemy_info[Level].length;
			Base.node = new Node[enemyCount];
			for (int i = 0; i < enemyCount; i++) {
				Base.addSprite(i);
			}
			switch (mapMoveControl) {
			case 0:
				// The camera offsets appear to assume a 240-wide, 320-high view. mapHeight - 320
				// scrolls to the bottom of the map, and mapWidth - 240 - 30 scrolls close to the
				// right edge.
				mapMove(mapHeight - 320);
				role.changeState((byte) 1);
				break;
			case 1:
				mapMoveX(30);
				role.setPosition(30, 100);
				role.changeState((byte) 1);
				break;
			case 2:
				mapMove(140);
				mapMoveX(mapWidth - 240 - 30);
				role.setPosition(20, 190);
				role.changeState((byte) 1);
				break;
			case 3:
				mapMove(mapHeight - 320);
				mapMoveX(30);
				role.setPosition(30, 140);
				role.changeState((byte) 1);
				break;
			case 4:
				role.View = 0;
				mapMove(mapHeight - 320);
				mapMoveX(mapWidth - 240 - 70);
				role.setPosition(140, 110);
				role.changeState((byte) 1);
				break;
			}
			break;
		case 1:
			try {
				mapImage = Image.createImage("/dt.png");
				if (number == null) {
					number = Image.createImage("/number.png");
					number2 = Image.createImage("/number2.png");
					Role.hurtImage = Image.createImage("/hurt1.png");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			cleanLevel(0);
			cleanLevel(2);
			cleanLevel(3);
			cleanLevel(4);
			cleanLevel(5);
			Base.allShadow.removeAllElements();
			Base.removeAll();
			Base.item.removeAllElements();
			Base.node = null;
			Enemy.cleanRes();
			isTalk = false;
			isTalked = false;
			collisionMap = Define2.collsion1;
			map01 = null;
			map02 = null;
			mapY = 0;
			mapX = 0;
			title_size = 32;
			map01 = Define2.map1_1;
			map02 = Define2.map1_2;
			mapWidth = map01[0].length * title_size;
			mapHeight = map01.length * title_size;
			isTalk = false;
			if (role == null) {
				role = new Role();
				role.ActionWIdth = 50;
				role.ActionHeight = 40;
				role.W = 40;
				role.H = 50;
				role.W2 = 140;
				role.H2 = 78;
				role.createShadow(0, role.X, role.Y);
				role.HP = role.MAXHP;
				role.MP = role.MAXMP;
				role.hurtNum = role.HP;
				role.frame_Speed = 2;
			}
			role.createShadow(0, role.X, role.Y);
			role.ActionWIdth = 50;
			role.ActionHeight = 40;
			role.X = 160;
			role.Y = mapHeight - 120;
			((Base) role).Y2 = role.Y - 16;
			role.X2 = role.X - (role.W2 - role.W) / 2;
			isReNew=false;
			enemyCount = Define.enemy_info[Level].length;
			Base.node = new Node[enemyCount];
			for (int i = 0; i < enemyCount; i++) {
				Base.addSprite(i);
			}
			// Mission items are placed only while a mission is active and MissionID matches the
			// level's item type. These are fixed pixel positions, so a change to the map layout
			// must move them too.
			if (Role.curMission != null) {
				switch (MissionID) {
				case 8:
					Item.cretaeItem((byte) 8, 122, 1120);
					Item.cretaeItem((byte) 8, 260, 790);
					Item.cretaeItem((byte) 8, 230, 900);
					Item.cretaeItem((byte) 8, 300, 1120);
					Item.cretaeItem((byte) 8, 400, 750);
					Item.cretaeItem((byte) 8, 400, 500);
					Item.cretaeItem((byte) 8, 30, 300);
					break;
				}
			}
			// isReNew is false while the enemies are added and true afterwards. Level 0 leaves it
			// false.
			isReNew=true;
			mapMove(mapHeight - 320);
			mapMoveX(10);
			break;
		case 2:
			try {
				mapImage = Image.createImage("/dt2.png");
				if (number == null) {
					number = Image.createImage("/number.png");
					number2 = Image.createImage("/number2.png");
					Role.hurtImage = Image.createImage("/hurt1.png");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			cleanLevel(1);
			cleanLevel(0);
			cleanLevel(3);
			cleanLevel(4);
			cleanLevel(5);
			Base.allShadow.removeAllElements();
			Base.removeAll();
			Base.item.removeAllElements();
			Base.node = null;
			Enemy.cleanRes();
			isTalk = false;
			isTalked = false;
			collisionMap = Define2.collsion2;
			map01 = null;
			map02 = null;
			mapY = 0;
			mapX = 0;
			title_size = 32;
			map01 = Define2.map2_1;
			map02 = Define2.map2_2;
			mapWidth = map01[0].length * title_size;
			mapHeight = map01.length * title_size;
			isTalk = false;
			if (role == null) {
				role = new Role();
				role.ActionWIdth = 50;
				role.ActionHeight = 40;
				role.W = 40;
				role.H = 50;
				role.W2 = 140;
				role.H2 = 78;
				role.HP = role.MAXHP;
				role.MP = role.MAXMP;
				role.hurtNum = role.HP;
				role.moveSpeed = 5;
				role.frame_Speed = 2;
			}
			role.createShadow(0, role.X, role.Y);
			role.ActionWIdth = 50;
			role.ActionHeight = 40;
			role.X = 150;
			role.Y = mapHeight - 150;
			((Base) role).Y2 = role.Y - 16;
			role.X2 = role.X - (role.W2 - role.W) / 2;
			role.createShadow(0, role.X, role.Y);
			isReNew=false;
			enemyCount = Define.enemy_info[Level].length;
			Base.node = new Node[enemyCount];
			for (int i = 0; i < enemyCount; i++) {
				Base.addSprite(i);
			}
			isReNew=true;
			mapMove(mapHeight - 320);
			mapMoveX(10);
			break;
		case 3:
			try {
				mapImage = Image.createImage("/dt3.png");
				if (number == null) {
					number = Image.createImage("/number.png");
					number2 = Image.createImage("/number2.png");
					Role.hurtImage = Image.createImage("/hurt1.png");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			cleanLevel(1);
			cleanLevel(2);
			cleanLevel(0);
			cleanLevel(4);
			cleanLevel(5);
			Base.allShadow.removeAllElements();
			Base.removeAll();
			Base.item.removeAllElements();
			Base.node = null;
			Enemy.cleanRes();
			isTalk = false;
			isTalked = false;
			collisionMap = Define2.collsion3;
			map01 = null;
			map02 = null;
			mapY = 0;
			mapX = 0;
			title_size = 32;
			// Level 3 sets no map02, so it stays null after the reset above.
			map01 = Define2.map3_1;
			mapWidth = map01[0].length * title_size;
			mapHeight = map01.length * title_size;
			isTalk = false;
			if (role == null) {
				role = new Role();
				role.ActionWIdth = 50;
				role.ActionHeight = 40;
				role.W = 40;
				role.H = 50;
				role.W2 = 140;
				role.H2 = 78;
				role.X = 220;
				role.Y = mapHeight - 150;
				((Base) role).Y2 = role.Y - 16;
				role.X2 = role.X - (role.W2 - role.W) / 2;
				role.createShadow(0, role.X, role.Y);
				role.HP = role.MAXHP;
				role.MP = role.MAXMP;
				role.hurtNum = role.HP;
				role.moveSpeed = 5;
				role.frame_Speed = 2;
			}
			role.createShadow(0, role.X, role.Y);
			role.ActionWIdth = 50;
			role.ActionHeight = 40;
			role.X = 150;
			role.Y = mapHeight - 150;
			((Base) role).Y2 = role.Y - 16;
			role.X2 = role.X - (role.W2 - role.W) / 2;
			role.createShadow(0, role.X, role.Y);
			// In level 3 the items are created before the enemies, unlike level 1, where they are
			// created after.
			if (Role.curMission != null) {
				switch (MissionID) {
				case 24:
					Item.cretaeItem((byte) 24, 122, 1120);
					Item.cretaeItem((byte) 24, 260, 790);
					Item.cretaeItem((byte) 24, 230, 900);
					Item.cretaeItem((byte) 24, 300, 1120);
					Item.cretaeItem((byte) 24, 400, 750);
					break;
				}
			}
			isReNew=false;
			enemyCount = Define.enemy_info[Level].length;
			Base.node = new Node[enemyCount];
			for (int i = 0; i < enemyCount; i++) {
				Base.addSprite(i);
			}
			isReNew=true;
			mapMove(mapHeight - 320);
			mapMoveX(10);
			break;
		case 4:
			try {
				mapImage = Image.createImage("/dt4.png");
				if (number == null) {
					number = Image.createImage("/number.png");
					number2 = Image.createImage("/number2.png");
					Role.hurtImage = Image.createImage("/hurt1.png");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			cleanLevel(1);
			cleanLevel(2);
			cleanLevel(3);
			cleanLevel(0);
			cleanLevel(5);
			Base.allShadow.removeAllElements();
			Base.removeAll();
			Base.item.removeAllElements();
			Base.node = null;
			Enemy.cleanRes();
			isTalk = false;
			isTalked = false;
			collisionMap = Define2.collsion4;
			map01 = null;
			map02 = null;
			mapY = 0;
			mapX = 0;
			title_size = 32;
			map01 = Define2.map4_1;
			map02 = Define2.map4_2;
			mapWidth = map01[0].length * title_size;
			mapHeight = map01.length * title_size;
			isTalk = false;
			if (role == null) {
				role = new Role();
				role.ActionWIdth = 50;
				role.ActionHeight = 40;
				role.W = 40;
				role.H = 50;
				role.W2 = 140;
				role.H2 = 78;
				role.X = 180;
				role.Y = mapHeight - 150;
				((Base) role).Y2 = role.Y - 16;
				role.X2 = role.X - (role.W2 - role.W) / 2;
				role.createShadow(0, role.X, role.Y);
				role.HP = role.MAXHP;
				role.MP = role.MAXMP;
				role.hurtNum = role.HP;
				role.moveSpeed = 5;
				role.frame_Speed = 2;
			}
			role.createShadow(0, role.X, role.Y);
			role.ActionWIdth = 50;
			role.ActionHeight = 40;
			role.X = 180;
			role.Y = mapHeight - 150;
			((Base) role).Y2 = role.Y - 16;
			role.X2 = role.X - (role.W2 - role.W) / 2;
			role.createShadow(0, role.X, role.Y);
			isReNew=false;
			enemyCount = Define.enemy_info[Level].length;
			Base.node = new Node[enemyCount];
			for (int i = 0; i < enemyCount; i++) {
				Base.addSprite(i);
			}
			isReNew=true;
			// map4Control chooses the level 4 entry point. Value 5 starts near the top of the map;
			// any value other than 4 or 5 leaves the camera at 0,0.
			switch (map4Control) {
			case 4:
				mapMove(mapHeight - 320);
				mapMoveX(10);
				break;
			case 5:
				// X2 is read before it is recomputed, so it still holds the value from just above:
				// 180 - 50 = 130, giving an X of 100.
				role.setPosition(role.X2 - 30, 50);
				mapMove(40);
				break;
			}
			break;
		case 5:
			try {
				mapImage = Image.createImage("/dt5.png");
				if (number == null) {
					number = Image.createImage("/number.png");
					number2 = Image.createImage("/number2.png");
					Role.hurtImage = Image.createImage("/hurt1.png");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			cleanLevel(1);
			cleanLevel(2);
			cleanLevel(3);
			cleanLevel(4);
			cleanLevel(0);
			Base.allShadow.removeAllElements();
			Base.removeAll();
			Base.item.removeAllElements();
			Base.node = null;
			Enemy.cleanRes();
			isTalk = false;
			isTalked = false;
			collisionMap = Define2.collsion5;
			map01 = null;
			map02 = null;
			mapY = 0;
			mapX = 0;
			title_size = 32;
			map01 = Define2.map5_1;
			map02 = Define2.map5_2;
			mapWidth = map01[0].length * title_size;
			mapHeight = map01.length * title_size;
			isTalk = false;
			if (role == null) {
				role = new Role();
				role.ActionWIdth = 50;
				role.ActionHeight = 40;
				role.W = 40;
				role.H = 50;
				role.W2 = 140;
				role.H2 = 78;
				role.X = 210;
				role.Y = mapHeight - 80;
				((Base) role).Y2 = role.Y - 16;
				role.X2 = role.X - (role.W2 - role.W) / 2;
				role.createShadow(0, role.X, role.Y);
				role.HP = role.MAXHP;
				role.MP = role.MAXMP;
				role.hurtNum = role.HP;
				role.moveSpeed = 5;
				role.frame_Speed = 2;
			}
			role.createShadow(0, role.X, role.Y);
			role.ActionWIdth = 50;
			role.ActionHeight = 40;
			role.X = 210;
			role.Y = mapHeight - 80;
			((Base) role).Y2 = role.Y - 16;
			role.X2 = role.X - (role.W2 - role.W) / 2;
			role.createShadow(0, role.X, role.Y);
			isReNew=false;
			enemyCount = Define.enemy_info[Level].length;
			Base.node = new Node[enemyCount];
			for (int i = 0; i < enemyCount; i++) {
				Base.addSprite(i);
			}
			isReNew=true;
			mapMove(mapHeight - 320);
			mapMoveX(10);
			break;
		}
		// isLoad is cleared only after a full build, so callers set it again to request the next
		// load.
		isLoad = false;
		gamescreen.intChangeIndex = 1;
	}

	static byte map4Control;
	public static byte MissionID = 1;
	public static Role role;
	public static Image head;
	public static Image jineng;
	public static Image jineng2;
	public static Image imgarrow;
	public static Image bag;
	public static boolean isTalk, isTalked;
	public static boolean isLoad = false;
	public static byte Level = -1;
	public static short map01[][];
	public static short map02[][];
	public static short collisionMap[];
	public static Image moveMap;
	public static int mapX, mapY, mapWidth, mapHeight;
	Image mapImage;
	public static boolean isReNew;
	public static int enemyCount;
	public static Image number;
	public static Image number2;
	public static GameScreen gamescreen;
	public static int title_size;
}
