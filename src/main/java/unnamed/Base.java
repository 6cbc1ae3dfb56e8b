/*
 * Base class for game sprites, plus the static state the whole world shares. initPool fills a
 * Vector pool with reusable Enemy objects. addSprite takes the first pooled enemy, sets it up from
 * a Define.enemy_info row, and inserts it into spriteBack in ascending CY order. UpdataAllEnemy
 * then recycles dead sprites into the pool, updates visible ones, moves each sprite between
 * spriteBack and spriteFront depending on whether its CY is above or below the player's CY, and
 * re-sorts both lists. The draw methods paint the lists in stored order. renew uses the node array
 * of spawn points to respawn enemies some time after they die.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class Base {
	//敌人池中的敌人数量
	public static final int MAX_ENEMY_NUMBER = 40;
	//敌人对象池 预先创建40个敌人类 循环使用
	public static Vector allEnemy = new Vector(MAX_ENEMY_NUMBER);
	//定义用来记录敌人精灵的Vector 用来与其他精灵一起排序并绘制
	public static Vector spriteFront = new Vector();//前景对象容器
	public static Vector spriteBack = new Vector();//后景对象容器
	public static Vector allShadow = new Vector();//影子
	public static Vector item = new Vector();//物品容器
	/**
	 * Spawn points indexed by sn. Each Node holds the enemy currently spawned there (null once it
	 * dies), the saved x,y, and reNewCount; both addSprite(int) and renew need the array and its
	 * entries to exist.
	 */
	public static Node[] node;
	/**
	 * 初始化精灵池
	 */
	public static void initPool(){
		// Each call appends MAX_ENEMY_NUMBER new enemies without clearing the pool, so it is meant
		// to run once before any addSprite.
		for(int i = 0; i < MAX_ENEMY_NUMBER; i++){
			allEnemy.addElement(new Enemy());
		}
	}
	public static void UpdataAllEnemy() {
		//刷新前景节点
		for(int i=0;i<spriteFront.size();i++)
		{
			// A dead sprite is unlinked from every node that holds it, so renew can start counting
			// toward a respawn; it is then reset and put back at the end of the pool.
			Base sprite=(Base)spriteFront.elementAt(i);
			if(sprite.isDead)
			{
				// 判断节点中是否有导入了这个敌人
				for (int j = 0; j < node.length; j++) 
				{
					// 有 就清空节点
					if (sprite.equals(node[j].enemy)) 
					{
						node[j].enemy = null;
					}
				}
				((Enemy) spriteFront.elementAt(i)).reSet();
				allEnemy.addElement((Enemy) spriteFront.elementAt(i));
				spriteFront.removeElementAt(i);
			}
			else if(sprite.TestVisible())
			{
				// Only sprites whose TestVisible is true get Updata; other live sprites are left
				// untouched this call.
				sprite.Updata();
			}
		}
		//刷新后景节点
		for(int i=0;i<spriteBack.size();i++)
		{
			Base sprite=(Base)spriteBack.elementAt(i);
			if(sprite.isDead)
			{
				// 判断节点中是否有导入了这个敌人
				for (int j = 0; j < node.length; j++) 
				{
					// 有 就清空节点
					if (sprite.equals(node[j].enemy)) 
					{
						node[j].enemy = null;
					}
				}
				((Enemy) spriteBack.elementAt(i)).reSet();
				allEnemy.addElement((Enemy) spriteBack.elementAt(i));
				spriteBack.removeElementAt(i);
			}
			else if(sprite.TestVisible())
			{
				sprite.Updata();
			}
		}
		
		//判断跑到前景的对象
		for(int i=0;i<spriteFront.size();i++)
		{
			Base sprite=(Base)spriteFront.elementAt(i);
			// A sprite whose CY is above the player's CY moves to the back list, while PASS-type
			// sprites stay put. It goes in before the first back sprite with a larger CY. For
			// example, back CYs [40,90] and sprite CY 60 give [40,60,90]. The return ends the
			// whole method after such a move, so the sorting passes below do not run on that call.
			toBack: if(sprite.isVisible&&sprite.Type!=Define.PASS&&sprite.CY<GameRun.role.CY)
			{
				//先判断是否先后景节点里面有对象
				if(spriteBack.size()>0)
				for(int j=0;j<spriteBack.size();j++)
				{
					if(sprite.CY<((Base)spriteBack.elementAt(j)).CY)
					{
						spriteBack.insertElementAt(sprite, j);
						spriteFront.removeElementAt(i);
						return;
					}
					// Reaching the last index without finding a larger CY means this sprite has
					// the largest CY, so it is appended.
					if(j>=spriteBack.size()-1)
					{
						spriteBack.addElement(sprite);
						spriteFront.removeElementAt(i);
						return;
					}
				}
				else
				{
					spriteBack.addElement(sprite);
					spriteFront.removeElementAt(i);
					// With an empty back list, the sprite is appended and only the labeled block
					// is left; the outer loop goes on.
					break toBack;
				}
			}
		}
		//判断跑到后景的对象
		for(int i=0;i<spriteBack.size();i++)
		{
			Base sprite=(Base)spriteBack.elementAt(i);
			// The reverse case: a sprite below the player (larger CY) moves into the front list,
			// at the same kind of sorted position.
			toFront: if(sprite.isVisible&&sprite.Type!=Define.PASS&&sprite.CY>GameRun.role.CY)
			{
				//先判断是否先后景节点里面有对象
				if(spriteFront.size()>0)
				for(int j=0;j<spriteFront.size();j++)
				{
					if(sprite.CY<((Base)spriteFront.elementAt(j)).CY)
					{
						spriteFront.insertElementAt(sprite, j);
						spriteBack.removeElementAt(i);
						return;
					}
					if(j>=spriteFront.size()-1)
					{
						spriteFront.addElement(sprite);
						spriteBack.removeElementAt(i);
						return;
					}
				}
				else
				{
					spriteFront.addElement(sprite);
					spriteBack.removeElementAt(i);
					break toFront;
				}
			}
		}
		//判断前景对象的位置先后顺序
		for(int i=0;i<spriteFront.size()-1;i++)
		{
			Base sprite=(Base)spriteFront.elementAt(i);
			if(sprite.isVisible&&sprite.Type!=Define.PASS)
			for(int j=0;j<spriteFront.size()-i-1;j++)
			{
				Base current=(Base)spriteFront.elementAt(j);
				if(current.isVisible&&current.Type!=Define.PASS&&current.CY>((Base)spriteFront.elementAt(j+1)).CY)
				{
					// Swaps j and j+1 by insert and remove. For [A,B]: save A; insert B at 0 gives
					// [B,A,B]; remove 1 gives [B,B]; insert A at 1 gives [B,A,B]; remove 2 gives
					// [B,A]. The cast requires the element at j to be an Enemy.
					swapEnemy=(Enemy)spriteFront.elementAt(j);
					spriteFront.insertElementAt((Base)spriteFront.elementAt(j+1), j);
					spriteFront.removeElementAt(j+1);
					
					spriteFront.insertElementAt(swapEnemy, j+1);
					spriteFront.removeElementAt(j+2);
				}
			}
		}
		//判断后景对象的位置先后顺序
		for(int i=0;i<spriteBack.size()-1;i++)
		{
			Base sprite=(Base)spriteBack.elementAt(i);
			if(sprite.isVisible&&sprite.Type!=Define.PASS)
				for(int j=0;j<spriteBack.size()-i-1;j++)
				{
					Base current=(Base)spriteBack.elementAt(j);
					if(current.isVisible&&current.Type!=Define.PASS&&current.CY>((Base)spriteBack.elementAt(j+1)).CY)
					{
						swapEnemy=(Enemy)spriteBack.elementAt(j);
						spriteBack.insertElementAt((Base)spriteBack.elementAt(j+1), j);
						spriteBack.removeElementAt(j+1);
						
						spriteBack.insertElementAt(swapEnemy, j+1);
						spriteBack.removeElementAt(j+2);
					}
				}
		}
	}
	/**
	 * Scratch reference used by both addSprite methods; it is set to null once the enemy is
	 * inserted into a list.
	 */
	static Enemy enemy = new Enemy();
	static Enemy swapEnemy;
	boolean MagicCollision;
	public int collisionX;
	public int collisionY;
	public int collisionW;
	public int collisionH;
	public int X;// 角色X坐标
	public int Y;// 角色Y坐标
	public int W;// 角色宽度
	public int H;// 角色高度
	public int HP;// 角色血量
	public int MP;// 角色魔法
	public int MAXHP;
	public int MAXMP;
	public int colX;// 碰撞X坐标
	public int colY;// 碰撞Y坐标
	public int colW;// 碰撞宽度
	public int colH;// 碰撞高度
	public int jumpY;// 跳跃基准坐标
	public int X2;// 角色X坐标
	public int Y2;// 角色Y坐标
	byte lv;
	public int Score;// 经验值 增加等级
	public int Exp;
	public byte SHUXING;
	/**
	 * CY is set to Y + H (the sprite's bottom edge) in addSprite, and it is the depth key for
	 * every list order and front/back split above.
	 */
	public int CX;
	public int CY;
	public int hurt;// 攻击力
	public int magicHurt;
	public int hurtNum;
	public int hurtY;
	public int defence; // 防御力
	public byte Type;// 类型
	public byte State; // 状态
	public byte View; // 面向
	public byte FlyView; // 飞行面向
	public byte Move;
	public byte moveSpeed;
	public boolean isDead; // 是否死亡
	public boolean isVisible; // 可否显示
	public int curIndex;
	public int ImageRowNum;
	public byte isTrans;
	public boolean isCanTalk;
	public int frame_index, frame_Speed;
	public boolean isUp, isDown, isLeft, isRight, isHurt, HurtControl;
	Magic magic;
	Magic magic2;
	public byte passID;
	public byte npcID;
	public byte mnpcID;
	public Shadow shadow;
	/**
	 * Uses row sn of the last table in Define.enemy_info. Column 0 goes to Init as the first byte,
	 * columns 1 and 2 give X and Y, and columns 3 and 4 go to Init as the next two bytes. The pool
	 * must not be empty, because elementAt(0) is taken before the removal. The enemy is visible at
	 * once and gets no node, so renew never respawns it.
	 */
	public static void addSprite(int sn,int ID) 
	{
		enemy = (Enemy)allEnemy.elementAt(0);
		enemy.Init(GameRun.Level, (byte) Define.enemy_info[Define.enemy_info.length-1][sn][0], (byte) Define.enemy_info[Define.enemy_info.length-1][sn][3], (byte) Define.enemy_info[Define.enemy_info.length-1][sn][4],(byte)0);
		allEnemy.removeElementAt(0);
		enemy.isDead = false;
		((Base) enemy).isVisible = true;
		enemy.X = Define.enemy_info[Define.enemy_info.length-1][sn][1];
		enemy.Y = Define.enemy_info[Define.enemy_info.length-1][sn][2];
		enemy.CY = enemy.Y + enemy.H;
		enemy.birdX = enemy.X;
		enemy.birdY = enemy.Y;
		// --------得到敌人CY 并使sprite按CY列顺排
		if (spriteBack.size() > 0)
			for (int j = 0; j < spriteBack.size(); j++) {
				if (enemy.CY < ((Base) spriteBack.elementAt(j)).CY) {
					spriteBack.insertElementAt(enemy, j);
					enemy = null;
					break;
				} else if (j >= spriteBack.size() - 1) {
					spriteBack.addElement(enemy);
					enemy = null;
					break;
				}
			}
		else {
			spriteBack.addElement(enemy);
			enemy = null;
		}

	}
	/*
	 * 初始化精灵
	 */
	// 这里的传入参数是节点编号
	public static void addSprite(int sn) 
	{
		// Level 0 passes columns 3 and 4 to Init unchanged. Other levels pass -1,-1 and a fifth
		// value of getRandom(c3, c3+3), where c3 is column 3; boss types on missions 15, 16, 19 or
		// 26 add 5. For example, c3 = 2 gives getRandom(2,5), plus 5 for those bosses.
		if (GameRun.Level == 0) {
			enemy = (Enemy)allEnemy.elementAt(0);
			enemy.Init(GameRun.Level, (byte) Define.enemy_info[GameRun.Level][sn][0], (byte) Define.enemy_info[GameRun.Level][sn][3], (byte) Define.enemy_info[GameRun.Level][sn][4],(byte)0);
			allEnemy.removeElementAt(0);
		} else {

			enemy = (Enemy)allEnemy.elementAt(0);
			if ((Define.enemy_info[GameRun.Level][sn][0] == Define.ENEMY_BOSS1
					|| Define.enemy_info[GameRun.Level][sn][0] == Define.ENEMY_BOSS2 || Define.enemy_info[GameRun.Level][sn][0] == Define.ENEMY_BOSS3)
					&& (GameRun.MissionID == 15 || GameRun.MissionID == 16
							|| GameRun.MissionID == 19 || GameRun.MissionID == 26)) 
			{
				enemy.Init(GameRun.Level, (byte) Define.enemy_info[GameRun.Level][sn][0], (byte) -1, (byte) -1,(byte)(GameRun.getRandom(Define.enemy_info[GameRun.Level][sn][3], Define.enemy_info[GameRun.Level][sn][3]+3)+5));
			}else
			{
				enemy.Init(GameRun.Level, (byte) Define.enemy_info[GameRun.Level][sn][0], (byte) -1, (byte) -1,(byte)(GameRun.getRandom(Define.enemy_info[GameRun.Level][sn][3], Define.enemy_info[GameRun.Level][sn][3]+3)));
			}
			allEnemy.removeElementAt(0);
		}
		enemy.isCanTalk = false;
		enemy.isDead = false;
		enemy.frame_Speed = 3;
		((Base) enemy).isVisible = false;
		// A fresh spawn creates the Node and takes its position from the table; a renewal reuses
		// the position saved in the existing node[sn].
		if (!GameRun.isReNew) {
			// 获取NPC坐标
			node[sn] = new Node();
			enemy.X = Define.enemy_info[GameRun.Level][sn][1];
			enemy.Y = Define.enemy_info[GameRun.Level][sn][2];
			enemy.CY = enemy.Y + enemy.H;
		} else {
			enemy.X = node[sn].x;
			enemy.Y = node[sn].y;
			enemy.CY = enemy.Y + enemy.H;
		}
		// Binding the node to its enemy lets UpdataAllEnemy null it on death, which is the signal
		// renew watches for.
		node[sn].enemy = enemy;
		node[sn].x = enemy.X;
		node[sn].y = enemy.Y;
		if (spriteBack.size() > 0)
		{
			for (int j = 0; j < spriteBack.size(); j++) 
			{
				if (enemy.CY < ((Base) spriteBack.elementAt(j)).CY) 
				{
					spriteBack.insertElementAt(enemy, j);
					enemy = null;
					break;
				} 
				else if (j >= spriteBack.size() - 1) 
				{
					spriteBack.addElement(enemy);
					enemy = null;
					break;
				}
			}
		} 
		else 
		{
			spriteBack.addElement(enemy);
			enemy = null;
		}
	}

	public abstract void paint(Graphics g);

	public abstract void Updata();

	public abstract void changeState(byte state);

	public abstract void drawHp(Graphics g);

	public abstract void drawHurtNum(Graphics g);

	public abstract boolean TestVisible();

	public abstract boolean testUp(int checkX, int checkY);

	public abstract boolean testDown(int checkX, int checkY);

	public abstract boolean testLeft(int checkX, int checkY);

	public abstract boolean testRight(int checkX, int checkY);

	public abstract boolean isPengzhuang(int chX, int chY);

	/**
	 * Paint order is list order, which the sort keeps in ascending CY, so lower sprites overdraw
	 * higher ones.
	 */
	public static void drawFront(Graphics g) {
		for (int i = 0; i < spriteFront.size(); i++) {
			if (((Base) spriteFront.elementAt(i)).isVisible)
				((Base) spriteFront.elementAt(i)).paint(g);
			else
				continue;
		}
	}

	public static void drawBack(Graphics g) {
		for (int i = 0; i < spriteBack.size(); i++) {
			if (((Base) spriteBack.elementAt(i)).isVisible)
				((Base) spriteBack.elementAt(i)).paint(g);
		}
	}
	public static void drawItem(Graphics g) {
		for (int i = 0; i < item.size(); i++) {
			if (((Item) item.elementAt(i)).isVisible)
				((Item) item.elementAt(i)).paint(g);
		}
	}
	//画影子
	public static void drawShadow(Graphics g) {
		// The role shadow ignores shadow.x/y and is drawn at the player's X+7, CY-10 every frame,
		// so it follows the player. In MIDP an anchor of 0 means TOP|LEFT, so every case here uses
		// the same anchoring.
		for (int i = 0; i < allShadow.size(); i++) {
			Shadow shadow = (Shadow) allShadow.elementAt(i);
			if (shadow.TestVisible()) {
				switch (shadow.type) {
				case Define.SHADOW_ROLE:// 玩家影子
					g.drawImage(Shadow.imgRole, GameRun.role.X + 7,
							GameRun.role.CY - 10, 0);
					break;
				case Define.SHADOW_TREE:// 树影子
					g.drawImage(Shadow.imgTree, shadow.x, shadow.y,
							0);
					break;
				case Define.SHADOW_DRAGON:
					g.drawImage(Shadow.imgDragon, shadow.x, shadow.y,
							0);
					break;
				case Define.SHADOW_BOSS1:
					g.drawImage(Shadow.imgBoss1, shadow.x, shadow.y,
							0);
					break;
				case Define.SHADOW_MAGIC:
					g.drawImage(Shadow.imgMagic, shadow.x, shadow.y,
							0);
					break;
				case Define.SHADOW_BOSS2:
					g.drawImage(Shadow.imgBoss2, shadow.x, shadow.y,
							Graphics.TOP | Graphics.LEFT);
					break;
				case Define.SHADOW_BOSS3:
					g.drawImage(Shadow.imgBoss3, shadow.x, shadow.y,
							Graphics.TOP | Graphics.LEFT);
					break;
				}
			}
		}
	}

	/**
	 * 创建影子 按需加载影子图片并设置位置
	 * @param type 影子类型
	 * @param ox 影子X坐标
	 * @param oy 影子Y坐标
	 */
	public void createShadow(int type, int ox, int oy) {
		// This sprite's single Shadow object is reused. Each type's image is loaded from
		// "/shadow"+type+".png" only while its static field is null. Every type except the role
		// shadow is set hidden here. Each call appends the shadow to allShadow, so a second call
		// for the same sprite lists it twice.
		if (shadow == null) {
			shadow = new Shadow();
		}
		shadow.type = (byte) type;

		try {
			switch (type) {
			case Define.SHADOW_ROLE:// 角色
				if (Shadow.imgRole == null) {
					Shadow.imgRole = Image.createImage("/shadow" + type + ".png");
				}
				break;
			case Define.SHADOW_TREE:// 树
				shadow.isVisible = false;
				if (Shadow.imgTree == null) {
					Shadow.imgTree = Image.createImage("/shadow" + type
							+ ".png");
				}
				break;
			case Define.SHADOW_DRAGON:// 龙影子
				shadow.isVisible = false;
				if (Shadow.imgDragon == null) {
					Shadow.imgDragon = Image.createImage("/shadow" + type
							+ ".png");
				}
				break;
			case Define.SHADOW_BOSS1:
				shadow.isVisible = false;
				if (Shadow.imgBoss1 == null) {
					Shadow.imgBoss1= Image.createImage("/shadow" + type
							+ ".png");
				}
				break;
			case Define.SHADOW_BOSS2:
				shadow.isVisible = false;
				if (Shadow.imgBoss2 == null) {
					Shadow.imgBoss2 = Image.createImage("/shadow" + type
							+ ".png");
				}
				break;
			case Define.SHADOW_BOSS3:
				shadow.isVisible = false;
				if (Shadow.imgBoss3 == null) {
					Shadow.imgBoss3= Image.createImage("/shadow" + type
							+ ".png");
				}
				break;
			}
		} catch (IOException e) {
			// A failed image load is only logged; the shadow is still positioned and registered.
			System.out
					.println("创建人物影子出现异常编号" + type);
			e.printStackTrace();
		}
		setShadowPosition(ox, oy);
		allShadow.addElement(shadow);
	}
	
	public void setShadowPosition(int ox, int oy) {
		// Calls made before createShadow do nothing.
		if (shadow == null) {
			return;
		}
		shadow.x = ox;
		shadow.y = oy;
	}

	public void moveShadow(int offsetx, int offsety) {
		if (shadow == null) {
			return;
		}
		shadow.x += offsetx;
		shadow.y += offsety;
	}

	/**
	 * Each call adds 1 to reNewCount of every node with no enemy. Once the count passes
	 * Define.MAX_RENEW, the enemy respawns only if the player's collision box does not overlap the
	 * 60x60 box at the node's saved x,y. While the player stands there, the count keeps rising, so
	 * the respawn happens on the first call after the player leaves.
	 */
	public static void renew() 
	{
		if (node == null)
			return;
		// 遍历所有节点看是否要刷新哪个死亡的NPC。
		for (int i = 0; i < node.length; i++) 
		{
			// 检测到这个NPC已经死亡
			if (node[i].enemy == null) 
			{
				if(++node[i].reNewCount>Define.MAX_RENEW)
				{
					if (!(GameRun.isCollision(GameRun.role.colX, GameRun.role.colY,
							GameRun.role.colW, GameRun.role.colH, node[i].x,
							node[i].y, 60, 60))) 
					{
						// 立即刷新这个NPC
						node[i].reNewCount = 0;
						addSprite(i);
					} 
				}				
			}
		}
	}

	/**
	 * Resets and returns every listed sprite to the pool, then empties both lists. Items, shadows
	 * and node entries are left as they are.
	 */
	public static void removeAll() {
		for (int i = 0; i < spriteBack.size(); i++) {
			((Enemy) spriteBack.elementAt(i)).reSet();
			allEnemy.addElement((Enemy) spriteBack.elementAt(i));
		}
		for (int i = 0; i < spriteFront.size(); i++) {
			((Enemy) spriteFront.elementAt(i)).reSet();
			allEnemy.addElement((Enemy) spriteFront.elementAt(i));
		}
		spriteBack.removeAllElements();
		spriteFront.removeAllElements();
	}
}
