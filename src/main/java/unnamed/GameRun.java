/*
 * Runs one frame of the game world and holds most of its shared state as static fields that Role,
 * Base, Enemy, Item, GameScreen and Talker read and write. Each run() call does these steps in
 * order: InitLevel builds any pending level, roleEvent turns key presses into role states, talks
 * and missions, sword and spell hits are resolved against the back and front sprite lists, the
 * camera scrolls, cooldowns and MP tick, the layers are drawn and any level transition advances. A
 * level change spans several frames. changeLevel records targetLv, UpdataLevel copies it into
 * Level and sets isLoad once GameScreen.intChangeIndex reads 2, and InitLevel then rebuilds maps,
 * role and enemies and sets the index to 1. Role, sprite, item and spell positions are kept in
 * screen space, so every camera move in mapMove or mapMoveX shifts them by the opposite amount.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class GameRun {
    /**
     * Set only by the first constructor call. Later GameRun objects leave it pointing at the first
     * one, though they still replace gamescreen and talker.
     */
    public static GameRun instance;
    //游戏变量
    public static byte MissionID = 1;
    /**
     * While true, run() skips every update and only repaints the frozen scene.
     */
    public static boolean isPause;
    public static Role role;
    /**
     * True from changeLevel until the incoming level has finished its transition. run() skips
     * roleEvent meanwhile, so the player cannot act during the change.
     */
    public static boolean isPast;
    /**
     * InitLevel builds the level in Level only while this is true and clears it afterwards, so
     * each build happens on one frame. The constructor and UpdataLevel set it.
     */
    public static boolean isLoad = false;
    /**
     * -1 is an empty holding state: InitLevel clears the sprites and hides the role off screen,
     * and run() does not call roleEvent. 0 is the town, and 1 to 5 are the combat maps that
     * InitLevel builds.
     */
    public static byte Level = -1;//当前地图id
    /**
     * Opening story text.
     */
    static String start =
            "    " +
                    "在古老而神秘的爱丽丝庄园，生活着一群快乐的魔法师，他们钻研着魔法过着幸福的生活。" +
                    "然而这持续了上千年的和平就在一个漆黑的夜晚被打破了。" +
                    "黑暗系大鼻涕巫师释放了黑暗之魂，使庄外的小动物发生了异变，" +
                    "并对庄园了发生了围攻，大鼻涕巫师在最后也释放了黑暗吞噬，想摧毁庄园，获得光系魔法的力量，在这千钧一发的时刻，大魔法师米格释放了光明之歌，成功抵挡了大鼻涕巫师的，而米格也在释放了光明之歌后消失了。。。" +
                    "  故事就发生在米格消失的第二天，米格的学生魔剑士卡卡西亚担负起了拯救学院和踏上了寻找恩师米格的征程.....";
    /**
     * Ending story text.
     */
    static String ending = "巫师的阴谋失败了，被邪恶控制的生物也恢复了正常，黑暗的气息迅速的退却。小魔女成长为一个优秀的法师，她想要到更广阔的地方去历练，清晨，小魔女告别学院里所有人，踏上了前往帝都的旅程。";
    /**
     * Refusal line shown at a gate whose mapControl entry is not yet 100.
     */
    String[] notTalk = {"外面危险！！！"};
    /**
     * Four single-line chats. roleEvent picks a row with getRandomInt(0, 3) when a wandering NPC
     * is addressed.
     */
    static String[][] moveNpc = {{"哇 ，天上有只怪怪的鸟呀!"},
            {"森林中有很多善良可爱的小动物，不要伤害他们。"},
            {"完成任务会有经验的奖励哦。"},
            {"我整天这样走呀走呀，是很累的。"}};
    /**
     * Spell-learned messages, one per spell.
     */
    static String[] magicName = {"恭喜你，学会了魔法箭！",
            "恭喜你！学会了闪电扩散！",
            "恭喜你！学会了地裂术！",
            "恭喜你！学会了冰刺术！",
            "恭喜你！学会了流星陨落！"};
    public static boolean isJump;
    /**
     * roleEvent runs RoleBornAction only while this is 0 and the role is in R_BORN, and then
     * increments it, so the respawn touch damage fires once. Nothing in this class sets it back to
     * 0.
     */
    public static int bornCount;
    /**
     * Horizontal step between digits in drawScore. With the constructor's value of 10, a
     * four-digit number spans x to x + 30.
     */
    public static int numWidth;
    /**
     * Digit images loaded together with Role.hurtImage on the first combat level built. The null
     * check on this field keeps them from being loaded again.
     */
    public static Image number;
    public static Image number2;
    /**
     * Shared generator behind getRandom and getRandomInt.
     */
    static Random random = new Random();
    //对话
    public static GameScreen gamescreen;
    public static Talker talker;
    /**
     * Calls to MagicCool since MP was last restored. MagicCool counts it up and clears it after a
     * refill.
     */
    int MPreply;

    /**
     * Stores the screen and the dialog box in static fields and sets isLoad, so the first run()
     * call builds whatever Level holds, -1 at start.
     */
    public GameRun(GameScreen gs) {
        if (instance == null) {
            instance = this;
        }
        gamescreen = gs;
        talker = Talker.getInstance();
        numWidth = 10;
        isLoad = true;
    }

    /**
     * InitLevel runs first so that a pending level exists before any input is handled. Spell hits
     * and input come next, then enemies update, the camera scrolls, and only then do the role and
     * its spell update. paint follows all updates, and UpdataLevel comes last so the transition is
     * drawn over the finished scene.
     */
    public void run(Graphics g) {
        if (!isPause) {
            InitLevel();
            // Input and spell hits are ignored while a transition runs and in the empty level -1.
            if (!isPast && Level != -1) {
                roleEvent();
            }
            Base.UpdataAllEnemy();
            mapAction();
            // The role and its current spell update after the camera has moved for this frame.
            if (role != null) {
                role.Updata();
                if (role.magic != null) {
                    role.magic.Updata();
                }
            }
            MagicCool();
            Base.renew();
            paint(g);
            UpdataLevel(g);
            // Mission 26 is the last case newMission handles, and its reward argument is 0. Once
            // it is complete, the game switches to the ending state.
            if (MissionID == 26 && Role.curMission != null && Role.curMission.isComplete) {
                GameScreen.GameState = Define.GAME_END;
            }
        } else {
            paint(g);
        }

    }
    /**
     * Frames spent in R_MAGIC for the current cast. The end-of-cast check in roleEvent compares it
     * with magicTime and resets it to 0 when the cast finishes.
     */
    public static byte userTime;
    /**
     * Base length in frames of the current cast, copied from the matching Define.MAGIC_*_TIME when
     * a spell key is accepted.
     */
    public static byte magicTime = 12;
    /**
     * Draws back to front: back tiles, shadows, items, back sprites, the role, front sprites,
     * foreground tiles, flying spells, then the shake updates, dialog and HUD. Land and ice spells
     * sit in the ground layer, so they go before or after the role depending on its facing. Fire,
     * thunder and arrow spells are drawn over the foreground tiles. Returns at once when no role
     * exists.
     */
    private void paint(Graphics g) {
        if(role==null) return ;
        drawMap(g, title_size);
        Base.drawShadow(g);
        Base.drawItem(g);
        // Unless the role faces down, the ground spell goes beneath the back sprites and the role,
        // so they overlap it.
        if (role.View != Define.DIRECTION_DOWN && role.magic != null
                && (role.magic.Type == Define.MAGIC_LAND || role.magic.Type == Define.MAGIC_ICE)
                && role.magic.isVisible)
            role.magic.paint(g);
        Base.drawBack(g);
        role.paint(g);
        // When the role faces down, the ground spell lies in front of it and is drawn over it.
        if (role.View == Define.DIRECTION_DOWN && role.magic != null
                && (role.magic.Type == Define.MAGIC_LAND || role.magic.Type == Define.MAGIC_ICE)
                && role.magic.isVisible)
            role.magic.paint(g);
        Base.drawFront(g);
        drawMap2(g, title_size);
        if (role.magic != null
                && (role.magic.Type == Define.MAGIC_FIRE || role.magic.Type == Define.MAGIC_THUNDER || role.magic.Type == Define.MAGIC_ARROW)
                && role.magic.isVisible)
            role.magic.paint(g);
        // Shake offsets are updated after the map has been drawn, so a new offset shows on the
        // next frame.
        screenShake();
        shaking();
        talker.show(g);
        drawUI(role, g);
    }


    /**
     * Tile edge length in pixels for the current map. Every tile index computation divides by it,
     * so InitLevel sets it before any map is drawn; the empty level uses 20.
     */
    public static int title_size;
    /**
     * Stream handed to Manager.createPlayer in playSound.
     */
    static InputStream in;
    static VolumeControl control;
    static Graphics g;

    /**
     * Counts drawn town tiles of value 218. moveMap is overlaid on every fourth one.
     */
    int mapTitleControl;
    /**
     * Counts drawn town foreground tiles of value 96. A moveMap cell is overlaid on every 17th
     * one, and the counter then restarts.
     */
    int mapTitleControl2;
    /**
     * Level that UpdataLevel copies into Level once the transition reaches its load step.
     */
    public static byte targetLv;
    /**
     * Experience multiplier for killed monsters; the shop's double-experience item sets it to 2.
     */
    public static int ExpNum = 1;
    /**
     * Level read from the save; Role takes it over when it is non-zero.
     */
    public static byte tmpLv;
    /**
     * Mission NPC lines, row MissionID (row 0 unused): 0 handed in, 1 not this NPC's mission,
     * 2 not finished, 3 mission given.
     */
    static String[][] NPCtalk = {null,
            {"任务完成：寻找纯净泉水", "这个任务不归我管。", "任务未完成：寻找纯净泉水", "新任务：寻找纯净泉水"},
            {"任务完成：大婶的药", "这个任务不归我管。", "任务未完成：大婶的药", "新任务：大婶的药"},
            {"任务完成：魔法书", "这个任务不归我管。", "任务未完成：魔法书", "新任务：魔法书"},
            {"任务完成：魔法书", "这个任务不归我管。", "任务未完成：魔法书", "新任务：魔法书"},
            {"任务完成：水怪血液", "这个任务不归我管。", "任务未完成：水怪血液", "新任务：水怪血液"},
            {"任务完成：水怪血液", "这个任务不归我管。", "任务未完成：水怪血液", "新任务：水怪血液"},
            {"任务完成：西克多水晶球", "这个任务不归我管。", "任务未完成：西克多水晶球", "新任务：西克多水晶球"},
            {"任务完成：五彩水晶", "这个任务不归我管。", "任务未完成：五彩水晶", "新任务：五彩水晶"},
            {"任务完成：收集精魄", "这个任务不归我管。", "任务未完成：收集精魄", "新任务：收集精魄"},
            {"任务完成：紧急情况", "这个任务不归我管。", "任务未完成：紧急情况", "新任务：紧急情况"},
            {"任务完成：怪物的血液", "这个任务不归我管。", "任务未完成：怪物的血液", "新任务：怪物的血液"},
            {"任务完成：消灭叽哩", "这个任务不归我管。", "任务未完成：消灭叽哩", "新任务：消灭叽哩"},
            {"任务完成：开启魔法防御法阵", "这个任务不归我管。", "任务未完成：开启魔法防御法阵", "新任务：开启魔法防御法阵"},
            {"任务完成：收集能量块", "这个任务不归我管。", "任务未完成：收集能量块", "新任务：收集能量块"},
            {"任务完成：杀死叽里的主魂", "这个任务不归我管。", "任务未完成：杀死叽里的主魂", "新任务：杀死叽里的主魂"},
            {"任务完成：消灭咕噜", "这个任务不归我管。", "任务未完成：消灭咕噜", "新任务：消灭咕噜"},
            {"任务完成：精灵之火", "这个任务不归我管。", "任务未完成：精灵之火", "新任务：精灵之火"},
            {"任务完成：精灵之火", "这个任务不归我管。", "任务未完成：精灵之火", "新任务：精灵之火"},
            {"任务完成：再次杀死大婶", "这个任务不归我管。", "任务未完成：再次杀死大婶", "新任务：再次杀死大婶"},
            {"任务完成：消灭鼻涕大师", "这个任务不归我管。", "任务未完成：消灭鼻涕大师", "新任务：消灭鼻涕大师"},
            {"任务完成：怨气", "这个任务不归我管。", "任务未完成：怨气", "新任务：怨气"},
            {"任务完成：灵魂珠", "这个任务不归我管。", "任务未完成：灵魂珠", "新任务：灵魂珠"},
            {"任务完成：邪念体", "这个任务不归我管。", "任务未完成：邪念体", "新任务：邪念体"},
            {"任务完成：圣剂材料", "这个任务不归我管。", "任务未完成：圣剂材料", "新任务：圣剂材料"},
            {"任务完成：圣剂材料", "这个任务不归我管。", "任务未完成：圣剂材料", "新任务：圣剂材料"},
            {"任务完成：杀死鼻涕大师", "这个任务不归我管。", "任务未完成：杀死鼻涕大师", "新任务：杀死鼻涕大师"},
    };
    /**
     * The soldiers' lines (npcID 1).
     */
    static String[] NPCnormal = {"我在站岗。"};
	/**
	 * InitLevel reads this when it builds the town, to place the role and camera beside the gate
	 * just used. 0 gives the default start at the bottom of the town.
	 */
	static byte mapMoveControl = 0;//到达第一个门的时候为1 到达第二个的时候为2
	/**
	 * Level 4 reads this to choose its entry point. 4 scrolls to the bottom of the map, and 5
	 * places the role near the top.
	 */
	static byte map4Control;//通过第四个门的时候为4
	/**
	 * Toggled by the right soft key. drawUI shows the mission name and progress only while it is
	 * true.
	 */
	public static boolean MissionTrack = true;
	/**
	 * Cleared to 0 each time a mission is handed out.
	 */
	public static byte MissionNum = 0;
	/**
	 * Entries 1 to 4 unlock the gates with passID 0 to 3, and each gate leads to the level with
	 * the same number as its entry. Giving missions 3, 9, 17 and 21 opens them one at a time, and
	 * openMap restores them from MissionID.
	 */
	public static byte[] mapControl = new byte[5];//为100时对应的门可以通过
	/**
	 * True while a dialog is open. It stops roleEvent from forcing the role back to standing, and
	 * the R_TALK case clears it once the talker is hidden.
	 */
	public static boolean isTalk;
	/**
	 * While true, NPCs with an npcID ignore the fire key. InitLevel clears it on every level load.
	 */
	public static boolean isTalked;
	/**
	 * Frames spent standing in town since the last gate refusal. A refusal needs more than 30, so
	 * it is not shown again on every frame the role stays at a closed gate.
	 */
	public static int passCount;
	/**
	 * Screen-shake frames left. It is set to 5 when a land spell ends, and screenShake counts it
	 * down.
	 */
	public int map_xy_count;
    /**
     * 背地图
     */
	public static short[][] map01;
	/**
	 * Camera offset in map pixels. Sprite coordinates are screen coordinates, so the role's map
	 * position is role.X + mapX and role.CY + mapY.
	 */
	public static int mapX;
	public static int mapY;

    /**
     * Per-frame input handler. It first applies spell hits from where the spell stood after the
     * last update, then runs the one-time respawn touch, toggles mission tracking and drives the
     * role's state machine. In the town (Level 0) the role can only walk, talk to NPCs and use
     * gates, and both sprite layers are scanned for things in talking range. Combat levels add the
     * sword, the five spell keys and the timed end of a cast.
     */
    private void roleEvent()
    {
		if( role == null)
			return;
	    //攻击或者用魔法
	    roleMagicAction();

	    // Right after a respawn, enemies touching the role's action box are hit once.
	    if( role.State == Define.R_BORN && bornCount== 0)//受伤之后重生
	    {
	    	bornCount++;
	    	RoleBornAction();
	    }
	    
	    // The key state is reset so that one press flips tracking once, instead of on every frame
	    // the key is held.
	    if( GameScreen.isKeyPressed( Define.MKEY_SOFT_RIGHT ) )
	    {
	    	MissionTrack = !MissionTrack;
		    GameScreen.resetKeyState();
	    }
	    //自动切换站立动作
	    if( role.State == Define.R_DEAD
	    		||role.State == Define.R_SHINE
	    		||role.State == Define.R_BORN
	    		||role.State == Define.R_HURT
	    		||GameScreen.isKeyPressed( Define.MKEY_DOWN ) 
	    		||GameScreen.isKeyPressed( Define.MKEY_LEFT ) 
	    		||GameScreen.isKeyPressed( Define.MKEY_UP ) 
	    		||GameScreen.isKeyPressed( Define.MKEY_RIGHT )
	    		||role.State == Define.R_MOVE
	    		||role.State == Define.R_ATT0
	    		||role.State == Define.R_ATT
	    		||role.State == Define.R_ATT2
	    		||role.State == Define.R_ATT3
	    		||role.State == Define.R_HURT
	    		||role.State == Define.R_MAGIC 	
	    		||isTalk)
	    {
	    	
	    }else
	    	role.changeState(Define.R_STAND);
	    
		// In town there is no attack or magic: the fire key talks, and walking into an open gate
		// changes level.
		if( Level ==0)
		{
			//正常模式1
		    switch( role.State )
		    {
		    // A held direction keeps the role walking and sets its facing. When several keys are
		    // held, up wins over down, down over left and left over right. Releasing all of them
		    // stops the role.
		    case Define.R_MOVE:
		        //处理按键
		        if(GameScreen.isKeyPressed( Define.MKEY_UP ) )
		        {
			        role.View = Define.DIRECTION_UP;
		        	role.changeState(Define.R_MOVE);
		
		        }else if( GameScreen.isKeyPressed( Define.MKEY_DOWN ) )
		        {
			        role.View = Define.DIRECTION_DOWN;
		        	role.changeState(Define.R_MOVE);
		        }else if( GameScreen.isKeyPressed( Define.MKEY_LEFT ) )
		        {
			        role.View = Define.DIRECTION_LEFT;
		        	role.changeState(Define.R_MOVE);
		        }else if( GameScreen.isKeyPressed( Define.MKEY_RIGHT ) )
		        {
			        role.View = Define.DIRECTION_RIGHT;
		        	role.changeState(Define.R_MOVE);
		        }else
		        {
		    		role.changeState(Define.R_STAND);
		        }
		        break;
		
		    // Standing in town, a direction key starts walking, and the fire key is offered first
		    // to role.TestItem(). The sprite scans below then decide whether the same press opens
		    // a dialog.
		    case Define.R_STAND:
		        //处理按键
		        if(GameScreen.isKeyPressed( Define.MKEY_UP ) )
		        {
			        role.View = Define.DIRECTION_UP;
		        	role.changeState(Define.R_MOVE);
		
		        }else if( GameScreen.isKeyPressed( Define.MKEY_DOWN ) )
		        {
			        role.View = Define.DIRECTION_DOWN;
		        	role.changeState(Define.R_MOVE);
		        }else if( GameScreen.isKeyPressed( Define.MKEY_LEFT ) )
		        {
			        role.View = Define.DIRECTION_LEFT;
		        	role.changeState(Define.R_MOVE);
		        }else if( GameScreen.isKeyPressed( Define.MKEY_RIGHT ) )
		        {
			        role.View = Define.DIRECTION_RIGHT;
		        	role.changeState(Define.R_MOVE);
		        }else if( GameScreen.isKeyPressed( Define.MKEY_FIRE ) )
		        {
		        	if( role.TestItem() )
		        		GameScreen.resetKeyState();
		        	// Mission 1 is completed by pressing fire next to water. The tiles above,
		        	// below, right and left of the role are turned into map tiles through mapX,
		        	// mapY and title_size and checked with testWater. With title_size 20, mapY 100
		        	// and role.CY 60, the tile above is in row (60 + 100 - 20) / 20 = 7. The
		        	// isComplete test keeps later presses from raising the count again.
		        	if( Role.curMission != null)
		        		if( MissionID == 1 && !Role.curMission.isComplete )
		        		{
		        			if( testWater( map01[( role.CY +mapY-title_size)/title_size][(role.X+mapX+5)/title_size ] )
		        				|| testWater( map01[( role.CY +mapY+title_size)/title_size][(role.X+mapX+role.W-5)/title_size ] )
		        				|| testWater( map01[(role.CY +mapY)/title_size][(role.X+mapX+title_size)/title_size ] )
		        				|| testWater( map01[(role.CY +mapY)/title_size][(role.X+mapX-title_size)/title_size ] ))
		        			{
		        				Role.curMission.number++;
		        				Role.curMission.isComplete = true;
		        			}
		        				
		        		}
		        }
		        // Counts standing frames for the gate-refusal throttle.
		        passCount++;
		        
		        // Back layer: wandering NPCs, gates and mission givers in talking range react
		        // here.
		        for (int i = 0; i < Base.spriteBack.size(); i++)
		        {
		        	Base temp = (Base) Base.spriteBack.elementAt(i);
		        	switch( temp.Type )
		            {
		        	case Define.MOVE_NPC:
		        		// A wandering NPC says a random line and turns to face the role, which
		        		// counts as being to its right when role.X > temp.X.
		        		if( temp.isCanTalk && GameScreen.isKeyPressed( Define.MKEY_FIRE ) )
		        		{
		        			isTalk = true;
		        			talker.start(moveNpc[getRandomInt(0, 3)]);
		        			role.changeState(Define.R_TALK);
		        			if( role.X > temp.X )
		        			{
		        				temp.View = Define.DIRECTION_RIGHT;
		        			}else
		        				temp.View = Define.DIRECTION_LEFT;
		        			
		        			temp.changeState(Define.R_TALK);	
		        		}
		        		break;
		        	// Gate passID n checks mapControl[n + 1] and leads to level n + 1.
		        	// mapMoveControl records which gate was taken, so the town can place the role
		        	// there on return. A closed gate shows notTalk at most once per 31 standing
		        	// frames.
		        	case Define.PASS:
		        		switch (temp.passID) 
		        		{
						case 0:
		        			if( temp.isCanTalk && mapControl[1] == 100)
		        			{
		        				mapMoveControl = 1;
		        				changeLevel((byte)1);
		        			}else if( temp.isCanTalk && passCount > 30)
							{
								 isTalk = true;
			        			talker.start(notTalk);
				        		role.changeState(Define.R_TALK);
								passCount = 0;
							}
							break;
						case 1:
		        			if( temp.isCanTalk && mapControl[2] == 100)
		        			{
		        				mapMoveControl = 2;
		        				changeLevel((byte)2);
		        			}else if( temp.isCanTalk && passCount > 30)
							{
								 isTalk = true;
			        			talker.start(notTalk);
				        		role.changeState(Define.R_TALK);
								passCount = 0;
							}
							break;
						case 2:
		        			if( temp.isCanTalk && mapControl[3] == 100)
		        			{
		        				mapMoveControl = 3;
		        				changeLevel((byte)3);
		        			}else if( temp.isCanTalk && passCount > 30)
							{
								 isTalk = true;
			        			talker.start(notTalk);
				        		role.changeState(Define.R_TALK);
								passCount = 0;
							}
							break;
						// The last gate also sets map4Control, so level 4 opens at its bottom
						// entrance.
						case 3:
		        			if( temp.isCanTalk && mapControl[4] == 100)
		        			{
		        				mapMoveControl = 4;
		        				map4Control = 4;
		        				changeLevel((byte)4);
		        			}else if( temp.isCanTalk && passCount > 30)
							{
								 isTalk = true;
			        			talker.start(notTalk);
				        		role.changeState(Define.R_TALK);
								passCount = 0;
							}
							break;
						default:
							break;
						}
		        		break;
		        	// npcID 0, 2 and 3 give and accept missions; getMissionNPC matches each
		        	// mission to them through the codes 10, 20 and 30. npcID 1 only chats. The
		        	// third talker argument is 0 for npcID 0, 1 for npcID 2, 2 for npcID 3 and 3
		        	// for chat lines.
		        	case Define.NPC:
		                switch(temp.npcID )
		                {
		                case 0:
		                	if(temp.isCanTalk && !isTalked && GameScreen.isKeyPressed( Define.MKEY_FIRE ) )
		                	{
		                		// With no active mission, this NPC hands out MissionID only if
		                		// getMissionNPC maps it to 10. Otherwise it declines.
		                		if( Role.curMission == null)
		                		{
		                			if( getMissionNPC(MissionID) == 10 )
		                			{
		                				newMission( MissionID);
			                			MissionNum = 0;
			                			// Taking mission 17 opens the third gate, the one leading
			                			// to level 3.
			                			if( MissionID == 17)
			                				mapControl[3 ] = 100;
			                			isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 3 , 0);
						        		role.changeState( Define.R_TALK);
		                			}else
		                			{
		                				isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 1 , 0);
						        		role.changeState( Define.R_TALK);
		                			}
		                			
		                		}else
		                		{
		                			// With a mission running, only the mission's own NPC
		                			// (Role.curMission.NPC) accepts it. In this back-layer branch
		                			// the result of jiao decides success. The other hand-in
		                			// branches test isComplete first and call jiao afterwards.
		                			if( Role.curMission.NPC ==  0)	        
		                			{
		                				if( Role.curMission.jiao( (Enemy)Base.spriteBack.elementAt( i )) )
		                				{
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 0 , 0);
							        		role.changeState( Define.R_TALK);
							        		// Advancing MissionID and clearing the mission lets
							        		// the next talk offer the following mission. The game
							        		// is saved right after.
							        		MissionID++;
		                					Role.curMission = null;
		                					GameScreen.SaveRMS();
		                				}else
		                				{
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 2 , 0);
							        		role.changeState( Define.R_TALK);
		                				}
		                				
		                			}else
		                			{
		                				isTalk = true;
			                			talker.start( NPCtalk[MissionID ], 1 , 0);
				                		role.changeState( Define.R_TALK);
		                			}
		                		}
		                		
		                	}
		                	
		                	
		                	break;
		                // Soldier chat: getRandom(0, NPCnormal.length - 1) picks a line, and with
		                // the single line it is always 0.
		                case 1:
		                	if(temp.isCanTalk && !isTalked && GameScreen.isKeyPressed( Define.MKEY_FIRE ) )
		                	{
		                		 isTalk = true;
			                	talker.start( NPCnormal, getRandom( 0 , NPCnormal.length -1), 3 );
				        		role.changeState( Define.R_TALK);
		                	}
		                	
		                	break;
		                case 2:
		                	if(temp.isCanTalk && !isTalked && GameScreen.isKeyPressed( Define.MKEY_FIRE ) )
		                	{
			                	if( Role.curMission == null)
		                		{
		                			// npcID 2 hands out the missions mapped to 20. Missions 3, 9
		                			// and 21 open the first, second and fourth gates as they are
		                			// given.
		                			if( getMissionNPC(MissionID) == 20)
		                			{
		                				newMission( MissionID);
			                			MissionNum = 0;
			                			if( MissionID == 3)
			                				mapControl[1] = 100;
			                			if( MissionID == 9)
			                				mapControl[2 ] = 100;
			                			if( MissionID == 21)
			                				mapControl[4] = 100;
			                			isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 3 , 1);
						        		role.changeState( Define.R_TALK);
		                			}else
		                			{
		                				isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 1 , 1);
						        		role.changeState( Define.R_TALK);
		                			}
		                			
		                		}else
		                		{
		                			if( Role.curMission.NPC ==  2)	        
		                			{
		                				// Same hand-in as npcID 0 in this layer, but without
		                				// saving.
		                				if( Role.curMission.jiao( (Enemy)Base.spriteBack.elementAt( i )) )
		                				{
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 0 , 1);
							        		role.changeState( Define.R_TALK);
								        	MissionID++;
								        	Role.curMission = null;
		                				}else
		                				{
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 2 , 1);
							        		role.changeState( Define.R_TALK);
		                				}
		                				
		                			}else
		                			{
		                				isTalk = true;
			                			talker.start( NPCtalk[MissionID ], 1 , 1);
				                		role.changeState( Define.R_TALK);
		                			}
		                			
		                		}
		                	}
		                	break;
		                case 3:
		                	if(temp.isCanTalk && !isTalked && GameScreen.isKeyPressed( Define.MKEY_FIRE ) )
		                	{
			                	if( Role.curMission == null)
		                		{
		                			if( getMissionNPC(MissionID) == 30)
		                			{
		                				newMission( MissionID);
			                			MissionNum = 0;
			                			isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 3 , 2);
						        		role.changeState( Define.R_TALK);
		                			}else
		                			{
		                				isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 1 , 2);
						        		role.changeState( Define.R_TALK);
		                			}
		                			
		                		}else
		                		{
		                			if( Role.curMission.NPC ==  3)	        
		                			{
		                				// npcID 3 checks isComplete itself and calls jiao without
		                				// using its result.
		                				if( Role.curMission.isComplete)
		                				{
		                					Role.curMission .jiao((Enemy)Base.spriteBack.elementAt( i ));
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 0 , 2);
							        		role.changeState( Define.R_TALK);
								        	MissionID++;
								        	Role.curMission = null;
		                				}else
		                				{
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 2 , 2);
							        		role.changeState( Define.R_TALK);
		                				}
		                				
		                			}else
		                			{
		                				isTalk = true;
			                			talker.start( NPCtalk[MissionID ], 1 , 2);
				                		role.changeState( Define.R_TALK);
		                			}
		                			
		                		}
		                	}
		                	break;
		                }
		            	break;
		        	}
		        }
		        // Front layer: the same rules as the back layer, except that a wandering NPC does
		        // not turn toward the role and every mission hand-in tests isComplete before
		        // calling jiao.
		        for (int i = 0; i < Base.spriteFront.size(); i++)
		        {
		        	Base temp = (Base) Base.spriteFront.elementAt(i);
		        	switch( temp.Type )
		            {
		        	case Define.MOVE_NPC:
		        		if( temp.isCanTalk && GameScreen.isKeyPressed( Define.MKEY_FIRE ) )
		        		{
		        			isTalk = true;
		        			talker.start(moveNpc[getRandomInt(0, 3)]);
		        			temp.changeState(Define.R_TALK);
		        			role.changeState(Define.R_TALK);	
		        		}
		        		break;
		        	case Define.PASS:
		        		switch (temp.passID) 
		        		{
						case 0:
		        			if( temp.isCanTalk && mapControl[1] == 100)
		        			{
		        				mapMoveControl = 1;
		        				changeLevel((byte)1);
		        			}else if( temp.isCanTalk && passCount > 30)
							{
								 isTalk = true;
			        			talker.start(notTalk);
				        		role.changeState(Define.R_TALK);
								passCount = 0;
							}
							break;
						case 1:
		        			if( temp.isCanTalk && mapControl[2] == 100)
		        			{
		        				mapMoveControl = 2;
		        				changeLevel((byte)2);
		        			}else if( temp.isCanTalk && passCount > 30)
							{
								 isTalk = true;
			        			talker.start(notTalk);
				        		role.changeState(Define.R_TALK);
								passCount = 0;
							}
							break;
						case 2:
		        			if( temp.isCanTalk && mapControl[3] == 100)
		        			{
		        				mapMoveControl = 3;
		        				changeLevel((byte)3);
		        			}else if( temp.isCanTalk && passCount > 30)
							{
								 isTalk = true;
			        			talker.start(notTalk);
				        		role.changeState(Define.R_TALK);
								passCount = 0;
							}
							break;
						case 3:
		        			if( temp.isCanTalk && mapControl[4] == 100)
		        			{
		        				mapMoveControl = 4;
		        				map4Control = 4;
		        				changeLevel((byte)4);
		        				
		        			}else if( temp.isCanTalk && passCount > 30)
							{
								
								 isTalk = true;
			        			talker.start(notTalk);
				        		role.changeState(Define.R_TALK);
								passCount = 0;
							}
							break;
						default:
							break;
						}
		        		break;
		        	case Define.NPC:
		                switch(temp.npcID )
		                {
		                case 0:
		                	if(temp.isCanTalk && !isTalked && GameScreen.isKeyPressed( Define.MKEY_FIRE ) )
		                	{
			                	if( Role.curMission == null)
		                		{
		                			if( getMissionNPC(MissionID) == 10)
		                			{
		                				newMission( MissionID);
			                			MissionNum = 0;
			                			if( MissionID == 17)
			                				mapControl[3 ] = 100;
			                			isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 3 , 0);
						        		role.changeState( Define.R_TALK);
		                			}else
		                			{
		                				isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 1 , 0);
						        		role.changeState( Define.R_TALK);
		                			}
		                			
		                		}else
		                		{
		                			if( Role.curMission.NPC ==  0)	        
		                			{
		                				if( Role.curMission.isComplete)
		                				{
		                					Role.curMission .jiao((Enemy)Base.spriteFront.elementAt( i ));
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 0 , 0);
							        		role.changeState( Define.R_TALK);
							        		MissionID++;
		                					Role.curMission = null;
		                					// Saved as after a hand-in from the back layer.
		                					GameScreen.SaveRMS();
		                				}else
		                				{
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 2 , 0);
							        		role.changeState( Define.R_TALK);
		                				}
		                				
		                			}else
		                			{
		                				isTalk = true;
			                			talker.start( NPCtalk[MissionID ], 1 , 0);
				                		role.changeState( Define.R_TALK);
		                			}
		                			
		                		}
		                	}
		                	
		                	
		                	break;
		                case 1:
		                	if(temp.isCanTalk && !isTalked && GameScreen.isKeyPressed( Define.MKEY_FIRE ) )
		                	{
		                		isTalk = true;
			                	talker.start( NPCnormal, getRandom( 0 , NPCnormal.length -1), 3 );
				        		role.changeState( Define.R_TALK);
		                	}
		                	
		                	break;
		                case 2:
		                	if(temp.isCanTalk && !isTalked && GameScreen.isKeyPressed( Define.MKEY_FIRE ) )
		                	{
		                		if( Role.curMission == null)
		                		{
		                			if( getMissionNPC(MissionID) == 20)
		                			{
		                				newMission( MissionID);
			                			MissionNum = 0;
			                			if( MissionID == 3)
			                				mapControl[1 ] = 100;
			                			
			                			if( MissionID == 9)
			                				mapControl[2 ] = 100;
			                			
			                			if( MissionID == 21)
			                				mapControl[4] = 100;
			                			isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 3 , 1);
						        		role.changeState( Define.R_TALK);
		                			}else
		                			{
		                				isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 1 , 1);
						        		role.changeState( Define.R_TALK);
		                			}
		                			
		                		}else
		                		{
		                			if( Role.curMission.NPC ==  2)	        
		                			{
		                				if( Role.curMission.isComplete)
		                				{
		                					Role.curMission .jiao((Enemy)Base.spriteFront.elementAt( i ));
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 0 , 1);
							        		role.changeState( Define.R_TALK);
		                					MissionID++;
		                					Role.curMission = null;
		                				}else
		                				{
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 2 , 1);
							        		role.changeState( Define.R_TALK);
		                				}
		                				
		                			}else
		                			{
		                				isTalk = true;
			                			talker.start( NPCtalk[MissionID ], 1 , 1);
				                		role.changeState( Define.R_TALK);
		                			}
		                			
		                		}
		                	}
		                	break;
		                case 3:
		                	if(temp.isCanTalk && !isTalked && GameScreen.isKeyPressed( Define.MKEY_FIRE ) )
		                	{
		                		if( Role.curMission == null)
		                		{
		                			if( getMissionNPC(MissionID) == 30)
		                			{
		                				newMission( MissionID);
			                			MissionNum = 0;
			                			isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 3 , 2);
						        		role.changeState( Define.R_TALK);
		                			}else
		                			{
		                				isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 1 , 2);
						        		role.changeState( Define.R_TALK);
		                			}
		                			
		                		}else
		                		{
		                			if( Role.curMission.NPC ==  3)	        
		                			{
		                				if( Role.curMission.isComplete)
		                				{
		                					Role.curMission .jiao((Enemy)Base.spriteFront.elementAt( i ));
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 0 , 2);
							        		role.changeState( Define.R_TALK);
		                					MissionID++;
		                					Role.curMission = null;
		                				}else
		                				{
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 2 , 2);
							        		role.changeState( Define.R_TALK);
		                				}
		                				
		                			}else
		                			{
		                				isTalk = true;
			                			talker.start( NPCtalk[MissionID ], 1 , 2);
				                		role.changeState( Define.R_TALK);
		                			}
		                			
		                		}
		                	}
		                	break;
		                }
		            	break;
		        	}
		        }
		        break;
		    // The role stays in R_TALK until the talker closes. It then returns to standing and
		    // releases isTalk.
		    case Define.R_TALK:
		    	if( !talker.isVisible())
		    	{
		    		isTalk = false;
		    		role.changeState(Define.R_STAND);
		    	}
		    }
		}else
		{
		    // Combat levels: the role can attack, cast and walk.
		    switch( role.State )
		    {
		    	case Define.R_MOVE:
			        //处理按键
			        if(GameScreen.isKeyPressed( Define.MKEY_UP ) )
			        {
			        	role.changeState(Define.R_MOVE);
				        role.View = Define.DIRECTION_UP;
			
			        }else if( GameScreen.isKeyPressed( Define.MKEY_DOWN ) )
			        {
			        	role.changeState(Define.R_MOVE);
				        role.View = Define.DIRECTION_DOWN;
			        }else if( GameScreen.isKeyPressed( Define.MKEY_LEFT ) )
			        {
			        	role.changeState(Define.R_MOVE);
				        role.View = Define.DIRECTION_LEFT;
			        }else if( GameScreen.isKeyPressed( Define.MKEY_RIGHT ) )
			        {
			        	role.changeState(Define.R_MOVE);
				        role.View = Define.DIRECTION_RIGHT;
			        }else
			        {
			    		role.changeState(Define.R_STAND);
					}
			        break;
			    case Define.R_STAND:
			        //处理按键
			        if( GameScreen.isKeyPressed( Define.MKEY_NUM7 ) && !Role.isMagic)
			        {
			        	if( Role.isCanPlayMagic[2] != 0 )
			        	{
			        		if( Role.cool[2] == 30 )
			        		{
			        			if( role.MP >= (role.magic != null?36*role.magic.lv*2:36) )
			        			{
				        			Role.isMagic = true;
				        			role.changeState(Define.R_MAGIC);
									// The cooldown drops to 0, and MagicCool takes 30 frames to
									// bring it back.
									Role.cool[2] = 0;
									role.MP -= (role.magic != null?36*role.magic.lv*2:36);
									magicTime = Define.MAGIC_LAND_TIME;
				        			playMagic( Define.MAGIC_LAND);
			        			}
			        		}
			        	}
			        	
			        }else if( GameScreen.isKeyPressed( Define.MKEY_NUM3 ) && !Role.isMagic)
			        {
			        	if( Role.isCanPlayMagic[1] != 0 )
			        	{
			        		if( Role.cool[1] == 30 )
			        		{
			        			if( role.MP >= (role.magic != null?36*role.magic.lv:36) )
			        			{
				        			Role.isMagic = true;
				        			role.changeState(Define.R_MAGIC);
									magicTime = Define.MAGIC_THUNDER_TIME;
									playMagic( Define.MAGIC_THUNDER);
									Role.cool[1] = 0;
									role.MP -= (role.magic != null?36*role.magic.lv:36);
			        			}
			        			
			        		}
			        	}
			        }else if( GameScreen.isKeyPressed( Define.MKEY_NUM0 ) && !Role.isMagic)
			        {
			        	if( Role.isCanPlayMagic[4] !=0 )
			        	{
			        		if( Role.cool[4] == 30 )
			        		{
			        			if( role.MP >= (role.magic != null?36*role.magic.lv:36) ) 
			        			{
				        			Role.isMagic = true;
				        			role.changeState(Define.R_MAGIC);
									Role.cool[4] = 0;
									role.MP -= (role.magic != null?36*role.magic.lv:36);
									magicTime = Define.MAGIC_FIRE_TIME;
				        			playMagic( Define.MAGIC_FIRE);
			        			}
			        		}
			        		
			        	}
			        }else if( GameScreen.isKeyPressed( Define.MKEY_NUM9 ) && !Role.isMagic)
			        {
			        	if( Role.isCanPlayMagic[3] !=0  )
			        	{
			        		if( Role.cool[3] == 30 )
			        		{
			        			if( role.MP >= (role.magic != null?36*role.magic.lv:36) )
			        			{
				        			Role.isMagic = true;
				        			role.changeState(Define.R_MAGIC);
									Role.cool[3] = 0;
									magicTime = Define.MAGIC_ICE_TIME;
									role.MP -= (role.magic != null?36*role.magic.lv:36);
									playMagic( Define.MAGIC_ICE);
			        			}
			        		}
			        		
			        	}
			        }else if( GameScreen.isKeyPressed( Define.MKEY_NUM1 ) && !Role.isMagic)
			        {
			        	if( Role.isCanPlayMagic[0] != 0 )
			        	{
			        		if( Role.cool[0] == 30 )
			        		{
			        			if( role.MP >= (role.magic != null?36*role.magic.lv:36) )
			        			{
				        			Role.isMagic= true;
				        			role.changeState(Define.R_MAGIC);
									Role.cool[0] = 0;
									magicTime = Define.MAGIC_ARROW_TIME;
									role.MP -= (role.magic != null?36*role.magic.lv:36);
														        		
									playMagic( Define.MAGIC_ARROW);
			        			}
			        		}
			        		
			        	}
			        	
			        }else if( GameScreen.isKeyPressed( Define.MKEY_FIRE ) )
			        {
			        	if( !role.TestItem())
			        	{
			        		role.changeState(Define.R_ATT0);
			        	}else
			        		GameScreen.resetKeyState();
			        }else if(GameScreen.isKeyPressed( Define.MKEY_UP ) )
			        {
				        role.View = Define.DIRECTION_UP;
			        	role.changeState(Define.R_MOVE);
			
			        }else if( GameScreen.isKeyPressed( Define.MKEY_DOWN ) )
			        {
				        role.View = Define.DIRECTION_DOWN;
			        	role.changeState(Define.R_MOVE);
			        }else if( GameScreen.isKeyPressed( Define.MKEY_LEFT ) )
			        {
				        role.View = Define.DIRECTION_LEFT;
			        	role.changeState(Define.R_MOVE);
			        }else if( GameScreen.isKeyPressed( Define.MKEY_RIGHT ) )
			        {
				        role.View = Define.DIRECTION_RIGHT;
			        	role.changeState(Define.R_MOVE);
			        }
			        break;
			    // A cast runs for more than magicTime + 3 + 2 × spell level frames. It then ends
			    // on the first frame where the animation is on its last frame and userTime is a
			    // multiple of 4. With magicTime 12 and a level 1 spell, the end check starts once
			    // userTime passes 17, so the earliest end is at 20. Until then, reaching frame 3
			    // sends the animation back to frame 2 every second tick, which holds the casting
			    // pose.
			    case Define.R_MAGIC:
			    {
			    	userTime++;
			    	if( userTime >magicTime + 3 + role.magic.lv*2)//魔法持续时间
			    	{
		    			if(role.getFrame() == role.getFrameCount()-1 && userTime%4==0)
		    			{
		    				
		    				userTime =0;
			    			switch (role.magic.Type) 
			    			{
							// A land spell ends with five frames of screen shake.
							case Define.MAGIC_LAND:
								map_xy_count =5;
								break;
							default:
								break;
							}
	
			    			// isInit arms the spell for roleMagicAction, which deals damage only
			    			// while isInit and Bomb are both set. Spells other than the arrow get
			    			// moveSpeed 10.
			    			role.magic.isInit = true;
			    			if(  role.magic.Type != Define.MAGIC_ARROW)
			    				role.magic.moveSpeed = 10;
			    			role.magicTime = 0;

			    			role.changeState( Define.R_STAND);
		    			}
			    	}else if(role.getFrame() == 3)
		    		{
		    			if( userTime%2 ==0)
		    				role.player.setFrame(2);
		    		}
			        break;
			    }
		    }
		}
    }

    /**
     * Tests whether the role's attack box, widened or shifted toward role.View (0 up, 1 down, 2
     * left, 3 right), overlaps obj. layer 0 picks the back-layer boxes and any other value picks the
     * front-layer boxes. An unknown View returns false.
     */
    private boolean testDirAction(Base obj, int layer) {
        switch (layer) {
            case 0:
                switch (role.View) {
                    // With ActionWIdth 50, the upward box spans role.X - 10 to role.X + 60 and
                    // starts 20 pixels above role.Y. The other directions shift the box, and
                    // sometimes the target, by similar fixed amounts.
                    case Define.DIRECTION_UP:
                        // 上
                        if (isCollision(role.X - 10, role.Y - 20, role.ActionWIdth + 20, role.ActionHeight - 15, obj.X,
                                obj.Y, obj.W, obj.H)) {
                            return true;
                        }
                        break;
                    case Define.DIRECTION_DOWN:
                        // 下
                        if (isCollision(role.X - 10, role.Y + 20, role.ActionWIdth + 30, role.ActionHeight - 10, obj.X,
                                obj.Y + 10, obj.W, obj.H)) {
                            return true;
                        }
                        break;
                    case Define.DIRECTION_LEFT:
                        // 左
                        if (isCollision(role.X - 20, role.Y, role.ActionWIdth + 10, role.ActionHeight + 20, obj.X - 5,
                                obj.Y - 5, obj.W, obj.H)) {
                            return true;
                        }
                        break;
                    case Define.DIRECTION_RIGHT:
                        // 右
                        if (isCollision(role.X + 20, role.Y - 5, role.ActionWIdth - 25, role.ActionHeight + 20,
                                obj.X + 5, obj.Y, obj.W, obj.H)) {
                            return true;
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                // Front-layer boxes reach further: 30 pixels up or down, 30 to the left and 40 to
                // the right.
                switch (role.View) {
                    case Define.DIRECTION_UP:
                        if (isCollision(role.X - 10, role.Y - 30, role.ActionWIdth + 10, role.ActionHeight, obj.X,
                                obj.Y, obj.W, obj.H))
                            return true;
                        break;
                    case Define.DIRECTION_DOWN:
                        if (isCollision(role.X - 10, role.Y + 30, role.ActionWIdth + 10, role.ActionHeight + 10, obj.X,
                                obj.Y, obj.W, obj.H))
                            return true;
                        break;
                    case Define.DIRECTION_LEFT:
                        if (isCollision(role.X - 30, role.Y - 10, role.ActionWIdth + 10, role.ActionHeight + 10, obj.X,
                                obj.Y, obj.W, obj.H))
                            return true;
                        break;
                    case Define.DIRECTION_RIGHT:
                        if (isCollision(role.X + 40, role.Y - 10, role.ActionWIdth, role.ActionHeight + 10, obj.X,
                                obj.Y, obj.W, obj.H))
                            return true;
                        break;
                    default:
                        break;
                }
                break;
        }

        return false;
    }

    /**
     * Resolves a sword swing against both sprite lists. Back-layer sprites are tested on every
     * call, using TestVisible and testDirAction layer 0. Front-layer sprites are tested only when
     * the role's animation is on role.action_frame, using isVisible and layer 1. Rabbits are never
     * hit, trees only switch to R_HURT, and a hit sets isHurt so the same enemy is skipped until
     * that flag is cleared.
     */
    public void roleActoin() {

        for (int i = 0; i < Base.spriteBack.size(); i++) {
            Base obj = (Base) Base.spriteBack.elementAt(i);
            if (obj.TestVisible() && obj.Type != Define.RABBIT) {
                // Trees are hit through a narrow box offset 60 pixels into their sprite, and they
                // lose no HP.
                if (obj.Type == Define.ENEMY_TREE) {
                    if (isCollision(role.X, role.CY, role.W, role.H, obj.X + 60, obj.CY, obj.W / 4 + 30, obj.H / 4)) {
                        role.isHit = true;
                        obj.changeState(Define.R_HURT);
                    }
                } else if (testDirAction(obj, 0) && obj.State != Define.R_BORN && !obj.isHurt && obj.State != Define.R_DEAD && obj.State != Define.R_JUMP) {
                    // 暴击
                    if (getRandom(0, 100) < 25) {
                        obj.HP -= role.hurt * 2;
                    } else {
                        obj.HP -= role.hurt;
                    }
                    role.isHit = true;
                    // The third combo hit, R_ATT3, knocks normal enemies 20 pixels back, opposite
                    // to the way they face. Bosses 1 to 3 are never moved and also skip R_HURT.
                    if (role.State == Define.R_ATT3 && obj.Type != Define.ENEMY_BOSS1 && obj.Type != Define.ENEMY_BOSS2 && obj.Type != Define.ENEMY_BOSS3) {
                        switch (obj.View)// 怪物方向
                        {
                            case Define.DIRECTION_UP:
                                // elementAt(i) is obj itself, so Y2 keeps the Y from before the
                                // push. jumpY is set to -5 for the R_JUMP state.
                                obj.Y2 = ((Base) Base.spriteBack.elementAt(i)).Y;
                                obj.Y += 20;
                                // isPengzhuang tests the pushed position against walls with the
                                // camera offsets, and a blocked push is undone.
                                if (obj.isPengzhuang(mapX, mapY)) {
                                    obj.Y -= 20;

                                }
                                obj.jumpY = -5;
                                break;
                            case Define.DIRECTION_DOWN:
                                obj.Y2 = ((Base) Base.spriteBack.elementAt(i)).Y;
                                obj.Y -= 20;
                                if (obj.isPengzhuang(mapX, mapY)) {
                                    obj.Y += 20;

                                }
                                obj.jumpY = -5;
                                break;
                            case Define.DIRECTION_LEFT:
                                obj.Y2 = ((Base) Base.spriteBack.elementAt(i)).Y;
                                obj.jumpY = -5;// 向右
                                obj.X += 20;
                                if (obj.isPengzhuang(mapX, mapY)) {
                                    obj.X -= 20;

                                }
                                break;
                            case Define.DIRECTION_RIGHT:
                                obj.Y2 = ((Base) Base.spriteBack.elementAt(i)).Y;
                                obj.jumpY = -5;// 向左
                                obj.X -= 20;
                                if (obj.isPengzhuang(mapX, mapY)) {
                                    obj.X += 20;
                                }
                                break;
                            default:
                                break;
                        }
                        obj.changeState(Define.R_JUMP);
                    } else {
                        if (obj.Type != Define.ENEMY_BOSS1 && obj.Type != Define.ENEMY_BOSS2 && obj.Type != Define.ENEMY_BOSS3)
                            obj.changeState(Define.R_HURT);
                    }

                    // isHurt blocks further sword hits on this enemy, and HurtControl is set
                    // alongside it.
                    obj.isHurt = true;
                    obj.HurtControl = true;

                }
            }
        }
        // Same hit rules for the front list, but a sprite is hit only while the role is on its
        // action frame.
        for (int i = 0; i < Base.spriteFront.size(); i++) {
            Base obj = (Base) Base.spriteFront.elementAt(i);
            if (obj.isVisible && obj.Type != Define.RABBIT) {
                if (obj.Type == Define.ENEMY_TREE) {
                    if (role.getFrame() == role.action_frame
                            && isCollision(role.X, role.CY, role.W, role.H, obj.X + 60, obj.CY, obj.W / 4 + 30,
                                    obj.H / 4)) {
                        role.isHit = true;
                        obj.changeState(Define.R_HURT);
                    }
                } else if (role.getFrame() == role.action_frame && testDirAction(obj, 1) && obj.State != Define.R_BORN
                        && !obj.isHurt && obj.State != Define.R_DEAD && obj.State != Define.R_JUMP) {
                    // 暴击
                    if (getRandom(0, 100) < 25) {
                        obj.HP -= role.hurt * 2;
                    } else {
                        obj.HP -= role.hurt;
                    }
                    role.isHit = true;
                    if (role.State == Define.R_ATT3 && obj.Type != Define.ENEMY_BOSS1 && obj.Type != Define.ENEMY_BOSS2 && obj.Type != Define.ENEMY_BOSS3)// 出招时
                    {
                        switch (obj.View)// 怪物方向
                        {
                            case Define.DIRECTION_UP:
                                obj.Y2 = ((Base) Base.spriteFront.elementAt(i)).Y;
                                obj.Y += 20;
                                if (obj.isPengzhuang(mapX, mapY)) {
                                    obj.Y -= 20;
                                }
                                obj.jumpY = -5;
                                break;
                            case Define.DIRECTION_DOWN:
                                obj.Y2 = ((Base) Base.spriteFront.elementAt(i)).Y;
                                obj.Y -= 20;
                                if (obj.isPengzhuang(mapX, mapY)) {
                                    obj.Y += 20;
                                }
                                obj.jumpY = -5;
                                break;
                            case Define.DIRECTION_LEFT:
                                obj.Y2 = ((Base) Base.spriteFront.elementAt(i)).Y;
                                obj.jumpY = -5;// 向右
                                obj.X += 20;
                                if (obj.isPengzhuang(mapX, mapY)) {
                                    obj.X -= 20;
                                }
                                break;
                            case Define.DIRECTION_RIGHT:
                                obj.Y2 = ((Base) Base.spriteFront.elementAt(i)).Y;
                                obj.jumpY = -5;// 向左
                                obj.X -= 20;
                                if (obj.isPengzhuang(mapX, mapY)) {
                                    obj.X += 20;
                                }
                                break;
                            default:
                                break;
                        }
                        obj.changeState(Define.R_JUMP);
                    } else {
                        if (obj.Type != Define.ENEMY_BOSS1 && obj.Type != Define.ENEMY_BOSS2 && obj.Type != Define.ENEMY_BOSS3)
                            obj.changeState(Define.R_HURT);
                    }

                    obj.isHurt = true;
                    obj.HurtControl = true;

                }
            }
        }

    }

    /**
     * Applies the active spell to both sprite lists. It does nothing unless role.magic exists, is
     * armed (isInit) and still has Bomb set. For each visible sprite, the spell type picks a hit
     * box, a hit sets MagicCollision, and damage then follows the element table below. Bomb is
     * cleared after a hit, which stops damage on later frames but not for sprites still to be
     * checked in this same pass.
     */
    private void roleMagicAction() {
        if (role == null)
            return;
            if (role.magic != null && role.magic.isInit && role.magic.Bomb) { // 伤害
                for (int i = 0; i < Base.spriteBack.size(); i++) {
                    Base obj = (Base) Base.spriteBack.elementAt(i);
                    if (obj.TestVisible()) {
                        if (obj.Type == Define.ENEMY_TREE) {
                            if (isCollision(role.magic.X, role.magic.CY, role.magic.W, role.magic.H / 2, obj.X + 70,
                                    obj.CY, obj.W / 4 + 30, obj.H / 8)) {
                                obj.changeState(Define.R_HURT);

                            }
                        } else {
                            // The case numbers are the same as createMagic's t values: 0 fire, 1
                            // ice, 2 thunder, 3 land, 7 arrow. Types 0, 1 and 7 use the spell's
                            // own box. Type 2 ignores the spell's position and hits a box reaching
                            // 40 pixels around the role. Type 3 narrows the spell box by 60 pixels
                            // and shifts it according to the role's facing.
                            switch (role.magic.Type) {
                                case 0:
                                    if (isCollision(role.magic.X, role.magic.CY, role.magic.W, role.magic.H / 2, obj.X,
                                            obj.CY, obj.W, obj.H / 2)) {
                                        obj.MagicCollision = true;

                                    }
                                    break;
                                case 1:
                                    if (isCollision(role.magic.X, role.magic.CY, role.magic.W, role.magic.H / 2, obj.X,
                                            obj.CY, obj.W, obj.H / 2)) {
                                        obj.MagicCollision = true;
                                    }
                                    break;
                                case 2:
                                    // 范围攻击(一回合)
                                    if (isCollision(role.X - 40, role.CY - 40, role.W + 40, role.H + 40, obj.X,
                                            obj.CY - 10, obj.W, obj.H)) {
                                        obj.MagicCollision = true;
                                    }
                                    break;
                                case 3:
                                    switch (role.View) // 方向
                                    {
                                        case Define.DIRECTION_UP:// 上
                                            if (isCollision(role.magic.X + 30, role.magic.Y + 20, role.magic.W - 60,
                                                    role.magic.H - 20, obj.X, obj.Y, obj.W, obj.H / 2)) {
                                                obj.MagicCollision = true;
                                            }
                                            break;
                                        case Define.DIRECTION_DOWN:// 下
                                            if (isCollision(role.magic.X + 30, role.magic.Y, role.magic.W - 60,
                                                    role.magic.H - 20, obj.X, obj.Y, obj.W, obj.H / 2)) {
                                                obj.MagicCollision = true;
                                            }
                                            break;
                                        case Define.DIRECTION_LEFT:// 左
                                            if (isCollision(role.magic.X, role.magic.Y + 20, role.magic.W - 60,
                                                    role.magic.H - 20, obj.X, obj.Y, obj.W, obj.H / 2)) {
                                                obj.MagicCollision = true;
                                            }
                                            break;
                                        case Define.DIRECTION_RIGHT:// 右
                                            if (isCollision(role.magic.X - 30, role.magic.Y + 20, role.magic.W - 60,
                                                    role.magic.H - 20, obj.X, obj.Y, obj.W, obj.H / 2)) {
                                                obj.MagicCollision = true;
                                            }
                                            break;
                                    }
                                    break;
                                case 7:
                                    if (isCollision(role.magic.X, role.magic.Y, role.magic.W, role.magic.H / 2, obj.X,
                                            obj.Y, obj.W, obj.H / 2)) {
                                        obj.MagicCollision = true;
                                    }
                                    break;
                                default:
                                    break;
                            }

                            // Element table, attacker against target. Fire does double to thunder
                            // and half to water. Water does double to fire and half to land.
                            // Thunder does double to land and half to fire. Land does double to
                            // water and half to thunder. Other pairs of the four do full damage.
                            // With hurt 45, fire deals 90 to a thunder enemy and 22 to a water
                            // one, since division rounds down. A target outside the four elements
                            // takes nothing, but Bomb is still cleared.
                            if (obj.MagicCollision && obj.Type != Define.ENEMY_BOSS1 && obj.Type != Define.ENEMY_BOSS2 && obj.Type != Define.ENEMY_BOSS3) {
                                // 属性相克
                                switch (role.magic.SHUXING) {
                                    case Define.S_FIRE:
                                        switch (obj.SHUXING) {
                                            case Define.S_FIRE:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case Define.S_WATER:
                                                obj.HP -= role.magic.hurt / 2;
                                                break;
                                            case Define.S_THUNDER:
                                                obj.HP -= role.magic.hurt * 2;
                                                break;
                                            case Define.S_LAND:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                        }
                                        role.magic.Bomb = false;
                                        break;
                                    case Define.S_WATER:
                                        switch (obj.SHUXING) {
                                            case Define.S_FIRE:
                                                obj.HP -= role.magic.hurt * 2;
                                                break;
                                            case Define.S_WATER:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case Define.S_THUNDER:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case Define.S_LAND:
                                                obj.HP -= role.magic.hurt / 2;
                                                break;
                                        }
                                        role.magic.Bomb = false;
                                        break;
                                    case Define.S_THUNDER:
                                        switch (obj.SHUXING) {
                                            case Define.S_FIRE:
                                                obj.HP -= role.magic.hurt / 2;
                                                break;
                                            case Define.S_WATER:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case Define.S_THUNDER:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case Define.S_LAND:
                                                obj.HP -= role.magic.hurt * 2;
                                                break;
                                        }
                                        role.magic.Bomb = false;
                                        break;
                                    case Define.S_LAND:
                                        switch (obj.SHUXING) {
                                            case Define.S_FIRE:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case Define.S_WATER:
                                                obj.HP -= role.magic.hurt * 2;
                                                break;
                                            case Define.S_THUNDER:
                                                obj.HP -= role.magic.hurt / 2;
                                                break;
                                            case Define.S_LAND:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                        }
                                        role.magic.Bomb = false;
                                        break;
                                    default:
                                        // A spell without one of the four elements deals flat
                                        // damage and is switched off entirely. It also releases
                                        // Role.isMagic, so a new cast becomes possible.
                                        obj.HP -= role.magic.hurt;
                                        role.magic.isBomb = false;
                                        role.magic.Bomb = false;
                                        role.magic.isVisible = false;
                                        role.magic.isInit = false;
                                        Role.isMagic = false;
                                        break;
                                }
                                // A struck enemy enters R_JUMP and is pushed according to its
                                // FlyView. Facing up only sets the stored Y2 20 lower, facing down
                                // lifts Y by 20, and the sideways pushes of 20 happen only when
                                // testRight or testLeft accepts the new spot. MagicCollision is
                                // cleared so the next pass tests afresh.
                                obj.changeState(Define.R_JUMP);
                                switch (obj.FlyView)// 怪物方向
                                {
                                    case Define.DIRECTION_UP:
                                        obj.Y2 = obj.Y;
                                        obj.Y2 += 20;
                                        obj.jumpY = -5;
                                        break;
                                    case Define.DIRECTION_DOWN:
                                        obj.Y2 = obj.Y;
                                        obj.Y -= 20;
                                        obj.jumpY = -5;
                                        break;
                                    case Define.DIRECTION_LEFT:
                                        obj.Y2 = obj.Y;
                                        obj.jumpY = -5;// 向右
                                        if (obj.testRight(obj.X + 20, obj.CY + mapY))
                                            obj.X += 20;
                                        break;
                                    case Define.DIRECTION_RIGHT:
                                        obj.Y2 = obj.Y;
                                        obj.jumpY = -5;// 向左
                                        if (obj.testLeft(obj.X - 20, obj.CY + mapY))
                                            obj.X -= 20;
                                        break;
                                    default:
                                        break;
                                }
                                obj.MagicCollision = false;
                            } else if (obj.MagicCollision && (obj.Type == Define.ENEMY_BOSS1 || obj.Type == Define.ENEMY_BOSS2 || obj.Type == Define.ENEMY_BOSS3)) {
                                obj.changeState(Define.R_HURT);
                                obj.HP -= role.magic.hurt;
                                role.magic.Bomb = false;
                                obj.MagicCollision = false;
                            }

                        }
                    }
                }
                // 击中前层怪物
                for (int j = 0; j < Base.spriteFront.size(); j++) {
                    Base obj = (Base) Base.spriteFront.elementAt(j);
                    if (obj.isVisible) {
                        if (obj.Type == Define.ENEMY_TREE) {
                            if (isCollision(role.magic.X, role.magic.CY, role.magic.W, role.magic.H / 2, obj.X + 70,
                                    obj.CY, obj.W / 4 + 30, obj.H / 8)) {
                                obj.changeState(Define.R_HURT);
                            }
                        } else {
                            switch (role.magic.Type) {
                                case 0:
                                    if (isCollision(role.magic.X, role.magic.CY, role.magic.W, role.magic.H / 2, obj.X,
                                            obj.CY, obj.W, obj.H / 2)) {
                                        obj.MagicCollision = true;
                                    }
                                    break;
                                case 1:
                                    if (isCollision(role.magic.X, role.magic.CY, role.magic.W, role.magic.H / 2, obj.X,
                                            obj.CY, obj.W, obj.H / 2)) {
                                        obj.MagicCollision = true;
                                    }
                                    break;
                                case 2:
                                    // 范围攻击(一回合)
                                    if (isCollision(role.X - 40, role.CY - 40, role.W + 40, role.H + 40, obj.X,
                                            obj.CY - 10, obj.W, obj.H)) {
                                        obj.MagicCollision = true;
                                    }
                                    break;
                                case 3:
                                    if (isCollision(role.magic.X + 30, role.magic.Y + 20, role.magic.W - 60,
                                            role.magic.H - 20, obj.X, obj.CY, obj.W, obj.H / 2)) {
                                        obj.MagicCollision = true;
                                    }
                                    break;
                                case 7:
                                    if (isCollision(role.magic.X, role.magic.Y, role.magic.W, role.magic.H / 2, obj.X,
                                            obj.Y, obj.W, obj.H / 2)) {
                                        obj.MagicCollision = true;
                                    }
                                    break;
                            }
                            if (obj.MagicCollision && obj.Type != Define.ENEMY_BOSS1 && obj.Type != Define.ENEMY_BOSS2 && obj.Type != Define.ENEMY_BOSS3) {
                                // 属性相克
                                switch (role.magic.SHUXING) {
                                    case Define.S_FIRE:
                                        switch (((Base) Base.spriteFront.elementAt(j)).SHUXING) {
                                            case Define.S_FIRE:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case Define.S_WATER:
                                                obj.HP -= role.magic.hurt / 2;
                                                break;
                                            case Define.S_THUNDER:
                                                obj.HP -= role.magic.hurt * 2;
                                                break;
                                            case Define.S_LAND:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                        }
                                        role.magic.Bomb = false;
                                        break;
                                    case Define.S_WATER:
                                        switch (obj.SHUXING) {
                                            case Define.S_FIRE:
                                                obj.HP -= role.magic.hurt * 2;
                                                break;
                                            case Define.S_WATER:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case Define.S_THUNDER:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case Define.S_LAND:
                                                obj.HP -= role.magic.hurt / 2;
                                                break;
                                        }
                                        role.magic.Bomb = false;
                                        break;
                                    case Define.S_THUNDER:
                                        switch (obj.SHUXING) {
                                            case Define.S_FIRE:
                                                obj.HP -= role.magic.hurt / 2;
                                                break;
                                            case Define.S_WATER:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case Define.S_THUNDER:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case Define.S_LAND:
                                                obj.HP -= role.magic.hurt * 2;
                                                break;
                                        }
                                        role.magic.Bomb = false;
                                        break;
                                    case Define.S_LAND:
                                        switch (obj.SHUXING) {
                                            case Define.S_FIRE:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case Define.S_WATER:
                                                obj.HP -= role.magic.hurt * 2;
                                                break;
                                            case Define.S_THUNDER:
                                                obj.HP -= role.magic.hurt / 2;
                                                break;
                                            case Define.S_LAND:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                        }
                                        role.magic.Bomb = false;
                                        break;
                                    default:
                                        obj.HP -= role.magic.hurt;
                                        role.magic.isBomb = false;
                                        role.magic.Bomb = false;
                                        role.magic.isVisible = false;
                                        role.magic.isInit = false;
                                        Role.isMagic = false;
                                        break;
                                }
                                obj.changeState(Define.R_JUMP);
                                switch (obj.FlyView)// 怪物方向
                                {
                                    case Define.DIRECTION_UP:
                                        obj.Y2 = obj.Y;
                                        obj.Y2 += 20;
                                        obj.jumpY = -5;
                                        break;
                                    case Define.DIRECTION_DOWN:
                                        obj.Y2 = obj.Y;
                                        obj.Y -= 20;
                                        obj.jumpY = -5;
                                        break;
                                    case Define.DIRECTION_LEFT:
                                        obj.Y2 = obj.Y;
                                        obj.jumpY = -5;// 向右
                                        if (obj.testRight(obj.X + 20, obj.CY + mapY))
                                            obj.X += 20;
                                        break;
                                    case Define.DIRECTION_RIGHT:
                                        obj.Y2 = obj.Y;
                                        obj.jumpY = -5;// 向左
                                        if (obj.testLeft(obj.X - 20, obj.CY + mapY))
                                            obj.X -= 20;
                                        break;
                                    default:
                                        break;
                                }
                                obj.MagicCollision = false;

                            } else if (obj.MagicCollision && (obj.Type == Define.ENEMY_BOSS1 || obj.Type == Define.ENEMY_BOSS2
                                    || ((Base) Base.spriteFront.elementAt(j)).Type == Define.ENEMY_BOSS3)) {
                                obj.changeState(Define.R_HURT);
                                obj.HP -= role.magic.hurt;
                                role.magic.Bomb = false;
                                obj.MagicCollision = false;
                            }

                        }
                    }

                }

            }

    }
	/**
	 * Touch damage right after a respawn. Every enemy overlapping the role's action box
	 * (ActionWIdth by ActionHeight at X, CY) takes a sword hit, with the same 25% critical chance
	 * as a swing and the FlyView knockback used for spells. Bosses lose no HP; in the front list
	 * they switch to R_HURT. Trees are tested only on role.action_frame.
	 */
	private void RoleBornAction() {
		for (int i = 0; i < Base.spriteBack.size(); i++) {
			final Base o = (Base) Base.spriteBack.elementAt(i);
			if (o.isVisible) {
				if (o.Type == Define.ENEMY_TREE) {
					if (role.getFrame() == role.action_frame) {
						isCollision(role.X, role.CY, role.W, role.H, o.X + 60, o.CY, o.W / 4 + 30, o.H / 4);
					}
				} else {
					if (isCollision(role.X, role.CY, role.ActionWIdth, role.ActionHeight, o.X, o.CY, o.W, o.H)) {
						if (o.State != Define.R_BORN && !o.isHurt && o.State != Define.R_DEAD && o.State != Define.R_JUMP) {
							role.isHit = true;
							// types 22, 23 and 24 take no damage and are not knocked back
							if (o.Type != Define.ENEMY_BOSS1 && o.Type != Define.ENEMY_BOSS2 && o.Type != Define.ENEMY_BOSS3) {
								if (getRandom(0, 100) < 25) {
									o.HP -= role.hurt * 2;
								} else
									o.HP -= role.hurt;
								switch (o.FlyView) {
								case Define.DIRECTION_UP:
									o.Y2 = o.Y;
									o.Y2 += 20;
									o.jumpY = -5;
									break;
								case Define.DIRECTION_DOWN:
									o.Y2 = o.Y;
									o.Y -= 20;
									o.jumpY = -5;
									break;
								case Define.DIRECTION_LEFT:
									o.Y2 = o.Y;
									o.jumpY = -5;
									if (o.testRight(o.X + 20, o.CY + mapY))// 测试是否触碰到墙
										o.X += 20;
									break;
								case Define.DIRECTION_RIGHT:
									o.Y2 = o.Y;
									o.jumpY = -5;
									if (o.testLeft(o.X - 20, o.CY + mapY))// 测试是否触碰到墙
										o.X -= 20;
									break;
								default:
									break;
								}
								o.changeState(Define.R_JUMP);
							}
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
				if (o.Type == Define.ENEMY_TREE) {
					if (role.getFrame() == role.action_frame) {
						if (isCollision(role.X, role.CY, role.W, role.H, o.X + 60, o.CY, o.W / 4 + 30, o.H / 4)) {
							role.isHit = true;
							o.changeState(Define.R_HURT);
						}
					}
				} else {
					if (isCollision(role.X, role.CY, role.ActionWIdth, role.ActionHeight, o.X, o.CY, o.W, o.H)) {
						if (o.State != Define.R_BORN && !o.isHurt && o.State != Define.R_DEAD && o.State != Define.R_JUMP) {
							role.isHit = true;
							if (o.Type == Define.ENEMY_BOSS1 || o.Type == Define.ENEMY_BOSS2 || o.Type == Define.ENEMY_BOSS3) {
								o.changeState(Define.R_HURT);
							} else {
								if (getRandom(0, 100) < 25) {
									o.HP -= role.hurt * 2;
								} else
									o.HP -= role.hurt;
								switch (o.FlyView) {
								case Define.DIRECTION_UP:
									o.Y2 = o.Y;
									o.Y2 += 20;
									o.jumpY = -5;
									break;
								case Define.DIRECTION_DOWN:
									o.Y2 = o.Y;
									o.Y -= 20;
									o.jumpY = -5;
									break;
								case Define.DIRECTION_LEFT:
									o.Y2 = o.Y;
									o.jumpY = -5;
									if (o.testRight(o.X + 20, o.CY + mapY))// 测试是否触碰到墙
										o.X += 20;
									break;
								case Define.DIRECTION_RIGHT:
									o.Y2 = o.Y;
									o.jumpY = -5;
									if (o.testLeft(o.X - 20, o.CY + mapY))// 测试是否触碰到墙
										o.X -= 20;
									break;
								default:
									break;
								}
								o.changeState(Define.R_JUMP);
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
	 * Builds the level in Level when isLoad is set. Each combat level follows one pattern. It
	 * loads its tile sheet, releases the other levels' images through cleanLevel and empties the
	 * sprite, shadow and item lists. It then installs its collision tiles and map grids, resets
	 * the camera, creates or repositions the role, spawns the Define.enemy_info[Level] sprites,
	 * places mission items and scrolls the camera to the start. Setting intChangeIndex to 1 at the
	 * end lets the transition finish.
	 */
	private void InitLevel() {
		if (isLoad == false) {
			return;
		}
		// The shared UI images are loaded only on the first level built (Continue may start in
		// any level), using imgarrow as the marker. Numbers and hurt images in levels 1 to 5 use
		// number the same way.
		if (imgarrow == null) {
			try {
				bag = Image.createImage("/goldbag.png");
				imgarrow = Image.createImage("/arrow.png");
				moveMap = Image.createImage("/city.png");
				head = Image.createImage("/head.png");
				jineng = Image.createImage("/22.png");
				jineng2 = Image.createImage("/33.png");
				GameScreen.menuShadow = Image.createImage("/menushadow.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		switch (Level) {
		// Empty level: all lists are cleared, and the role is created if needed but hidden off
		// screen at X = -100.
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
		// Town: loads the NPC portraits, destroys the old enemy players and frees every combat
		// level's images.
		case 0:
			try {
				mapImage = Image.createImage("/town.png");
				for (int i = 0; i < GameScreen.head.length; i++) {
					GameScreen.head[i] = Image.createImage("/head" + i + ".png");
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
			cleanLevel(1);
			cleanLevel(2);
			cleanLevel(3);
			cleanLevel(4);
			cleanLevel(5);
			collisionMap = Define.collsion0;
			mapY = 0;
			mapX = 0;
			title_size = Define.MAP_TOWN_TITLE_SIZE;
			map01 = Define.town0;
			map02 = Define.town1;
			mapWidth = map01[0].length * title_size;
			mapHeight = map01.length * title_size;
			isTalk = false;
			isTalked = false;
			// A role made here gets a first placement and stats, but the fixed town values below
			// override its size, position and walking speed on every visit.
			if (role == null) {
				role = new Role();
				role.X = 220;
				role.Y = mapHeight - 250;
				((Base) role).Y2 = role.Y - 16;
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
			// Positions are in map pixels at this point, because mapX and mapY are 0. The camera
			// moves below convert them to screen space.
			role.X = 160;
			role.Y = mapHeight - 250;
			((Base) role).Y2 = role.Y - 16;
			// X2 centres the wider W2 drawing box on the collision width: with W 40 and W2 140, X2
			// = X - 50.
			role.X2 = role.X - (role.W2 - role.W) / 2;
			role.createShadow(0, role.X, role.Y);
			role.changeState(Define.R_STAND);
			isReNew=false;
			// Base.node gets one slot per entry of Define.enemy_info[Level] before addSprite fills
			// the lists. In town, isReNew stays false.
			enemyCount = Define.enemy_info[Level].length;
			Base.node = new Node[enemyCount];
			for (int i = 0; i < enemyCount; i++) {
				Base.addSprite(i);
			}
			// Entry point chosen by the gate last used. 0 scrolls to the default start at the
			// bottom. 1 to 4 scroll the camera beside gates 0 to 3 and place the role there with
			// setPosition.
			switch (mapMoveControl) {
			case 0:
				mapMove(mapHeight - Define.HEIGHT);
				role.changeState(Define.R_STAND);
				break;
			case 1:
				mapMoveX(30);
				role.setPosition(30, 100);
				role.changeState(Define.R_STAND);
				break;
			case 2:
				mapMove(140);
				mapMoveX(mapWidth - Define.WIDTH - 30);
				role.setPosition(20, 190);
				role.changeState(Define.R_STAND);
				break;
			case 3:
				mapMove(mapHeight - Define.HEIGHT);
				mapMoveX(30);
				role.setPosition(30, 140);
				role.changeState(Define.R_STAND);
				break;
			case 4:
				role.View = Define.DIRECTION_UP;
				mapMove(mapHeight - Define.HEIGHT);
				mapMoveX(mapWidth - Define.WIDTH - 70);
				role.setPosition(140, 110);
				role.changeState(Define.R_STAND);
				break;
			}
			break;
		// First combat map. The digit and hurt images are loaded the first time any combat level
		// is built.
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
			title_size = Define.MAP_TITLE_SIZE;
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
				role.moveSpeed = 5;
				role.frame_Speed = 2;
			}
			role.createShadow(0, role.X, role.Y);
			role.ActionWIdth = 50;
			role.ActionHeight = 40;
			// The start position is set in map pixels. mapMove(mapHeight - Define.HEIGHT) then
			// scrolls to the bottom and lifts role.Y by the same amount. With mapHeight 1200 and a
			// 320-pixel screen, mapY becomes 880 and role.Y goes from 1080 to 200.
			role.X = 160;
			role.Y = mapHeight - 120;
			((Base) role).Y2 = role.Y - 16;
			role.X2 = role.X - (role.W2 - role.W) / 2;
			// isReNew is false while addSprite fills the lists and true afterwards.
			isReNew=false;
			enemyCount = Define.enemy_info[Level].length;
			Base.node = new Node[enemyCount];
			for (int i = 0; i < enemyCount; i++) {
				Base.addSprite(i);
			}
			// Mission 8 scatters seven items of type 8, given in map pixels. They are placed
			// before the camera moves, so mapMove shifts them into screen space with everything
			// else.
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
			isReNew=true;
			mapMove(mapHeight - Define.HEIGHT);
			mapMoveX(10);
			break;
		// Level 2 uses the same sequence with the dt2 sheet and no mission items.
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
			title_size = Define.MAP_TITLE_SIZE;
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
			mapMove(mapHeight - Define.HEIGHT);
			mapMoveX(10);
			break;
		// Level 3 has no foreground grid: map02 is set to null and not reassigned, so drawMap2
		// draws nothing here. Its mission 24 items are placed before the enemies spawn.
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
			title_size = Define.MAP_TITLE_SIZE;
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
			mapMove(mapHeight - Define.HEIGHT);
			mapMoveX(10);
			break;
		// Level 4 picks its camera start from map4Control. 4 scrolls to the bottom like the other
		// maps. 5 moves the role near the top and scrolls only 40 pixels.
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
			title_size = Define.MAP_TITLE_SIZE;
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
			switch (map4Control) {
			case 4:
				mapMove(mapHeight - Define.HEIGHT);
				mapMoveX(10);
				break;
			case 5:
				role.setPosition(role.X2 - 30, 50);
				mapMove(40);
				break;
			}
			break;
		// Level 5 starts the role 80 pixels above the bottom of the map.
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
			title_size = Define.MAP_TITLE_SIZE;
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
			mapMove(mapHeight - Define.HEIGHT);
			mapMoveX(10);
			break;
		}
		// Clearing isLoad keeps the rebuild from repeating on the next frame. intChangeIndex 1 is
		// the value UpdataLevel waits for, together with intChangeStep above 25, before ending the
		// transition.
		isLoad = false;
		gamescreen.intChangeIndex = 1;
	}
	/**
	 * HUD images loaded together in InitLevel. drawUI draws nothing while head is null.
	 */
	public static Image head;
	public static Image jineng;
	public static Image jineng2;
	public static Image imgarrow;
	public static Image bag;
    /**
     * 前地图
     */
	public static short map02[][];
	/**
	 * Tile values that block movement on the current level, searched by testCollision.
	 */
	public static short collisionMap[];
	/**
	 * Image overlaid on the animated town tiles.
	 */
	public static Image moveMap;
	/**
	 * Map size in pixels, the column or row count times title_size. Horizontal scrolling stops at
	 * mapWidth.
	 */
	public static int mapWidth, mapHeight;
	/**
	 * Tile sheet of the current level.
	 */
	Image mapImage;
	public static boolean isReNew;
	/**
	 * Number of sprites spawned for the current level, the length of its Define.enemy_info row.
	 */
	public static int enemyCount;
    /**
     * One reusable Magic object per spell, created on the first cast and reinitialised on later
     * ones.
     */
    public static Magic fire;
    public static Magic land;
    public static Magic thunder;
    public static Magic ice;
    public static Magic arrow;
    /**
     * Screen-shake offsets added to every tile position by drawMap and drawMap2.
     */
    private byte map_xmove, map_ymove;
    /**
     * Visible tile range, recomputed by drawMap and drawMap2 before each pass.
     */
    private int mapInterimY;//深入 的循环变量
    private int mapInterimYEnd;//深入 的循环变量MIN
    private int mapInterimX;//深入 的循环变量
    private int mapInterimXEnd;

    /**
     * 对应不同的技能播放动画
     */
    public void playMagic(byte t) {
        // Positions are measured from the role. Fire (0) takes a first y of -50, or 0 when facing
        // down, and a second position 80 pixels from role.CY in the facing direction. With role.X
        // 100 and W 40 facing up, the first x is 100 + 20 - 30 = 90. Ice (1) starts 80 pixels out
        // in the facing direction, thunder (2) is placed over the role, and land (3) and arrow (7)
        // start beside it.
        switch (t) {
            case 0:
                switch (role.View) {
                    case Define.DIRECTION_UP:
                        createMagic(t, role.X + (role.W >> 1) - 30, -50, role.X + (role.W >> 1) - 20, role.CY - 80);
                        break;
                    case Define.DIRECTION_DOWN:
                        createMagic(t, role.X + (role.W >> 1) - 30, 0, role.X + (role.W >> 1) - 20, role.CY + 80);
                        break;
                    case Define.DIRECTION_LEFT:
                        createMagic(t, role.X - 80 - 60, -50, role.X - 80 - 60, role.CY);
                        break;
                    case Define.DIRECTION_RIGHT:
                        createMagic(t, role.X + role.W + 80, -50, role.X + 80 + role.W, role.CY);
                        break;
                }
                break;
            case 1:
                switch (role.View) {
                    case Define.DIRECTION_UP:
                        createMagic(t, role.X - 5, role.CY - 80 - 60, role.X, role.CY);
                        break;
                    case Define.DIRECTION_DOWN:
                        createMagic(t, role.X - 5, role.CY + 80, role.X, role.CY);
                        break;
                    case Define.DIRECTION_LEFT:
                        createMagic(t, role.X - 80 - 55, role.CY - 60, role.X, role.CY);
                        break;
                    case Define.DIRECTION_RIGHT:
                        createMagic(t, role.X + role.W + 80, role.CY - 60, role.X, role.CY);
                        break;
                }
                break;
            case 2:
                createMagic(t, role.X, role.Y - role.H, role.X + 80, role.Y - role.H);
                break;
            case 3:
                switch (role.View) {
                    case Define.DIRECTION_UP:
                        createMagic(t, role.X - 40, role.CY - 120, role.X + (role.W >> 1) - 20, role.CY - 80);
                        break;
                    case Define.DIRECTION_DOWN:
                        createMagic(t, role.X - 40, role.CY, role.X + (role.W >> 1) - 20, role.CY + 80);
                        break;
                    case Define.DIRECTION_LEFT:
                        createMagic(t, role.X - 120, role.Y - 10, role.X - 80, role.CY);
                        break;
                    case Define.DIRECTION_RIGHT:
                        createMagic(t, role.X + role.W, role.Y - 10, role.X + 80, role.CY);
                        break;
                }
                break;
            case 7:
                switch (role.View) {
                    case Define.DIRECTION_UP:
                        createMagic(t, role.X + (role.W >> 1) - 30, role.CY - 60, role.X + (role.W >> 1) - 20, role.CY - 80);
                        break;
                    case Define.DIRECTION_DOWN:
                        createMagic(t, role.X + (role.W >> 1) - 30, role.Y + 60, role.X + (role.W >> 1) - 20, role.CY + 80);
                        break;
                    case Define.DIRECTION_LEFT:
                        createMagic(t, role.X - 60, role.Y, role.X - 80, role.CY);
                        break;
                    case Define.DIRECTION_RIGHT:
                        createMagic(t, role.X + role.W, role.Y, role.X + 80, role.CY);
                        break;
                }
                break;
        }
    }

    /**
     * Keeps one Magic object per spell: the first cast constructs it, later casts call Init on the
     * same object, and role.magic is pointed at it. Each cast passes the role's facing and
     * role.getMagicAttack(). Any other t leaves role.magic unchanged.
     */
    public void createMagic(byte t, int x, int y, int ax, int ay) {
        switch (t) {
            case 0:
                if (fire == null) {
                    fire = new Magic(t, x, y, ax, ay, role.View, role.getMagicAttack());
                } else
                    fire.Init(t, x, y, ax, ay, role.View, role.getMagicAttack());
                role.magic = fire;
                break;
            case 1:
                if (ice == null) {
                    ice = new Magic(t, x, y, ax, ay, role.View, role.getMagicAttack());
                } else
                    ice.Init(t, x, y, ax, ay, role.View, role.getMagicAttack());
                role.magic = ice;
                break;
            case 2:
                if (thunder == null) {
                    thunder = new Magic(t, x, y, ax, ay, role.View, role.getMagicAttack());
                } else
                    thunder.Init(t, x, y, ax, ay, role.View, role.getMagicAttack());
                role.magic = thunder;
                break;
            case 3:
                if (land == null) {
                    land = new Magic(t, x, y, ax, ay, role.View, role.getMagicAttack());
                } else
                    land.Init(t, x, y, ax, ay, role.View, role.getMagicAttack());
                role.magic = land;
                break;
            case 7:
                if (arrow == null) {
                    arrow = new Magic(t, x, y, ax, ay, role.View, role.getMagicAttack());
                } else
                    arrow.Init(t, x, y, ax, ay, role.View, role.getMagicAttack());
                role.magic = arrow;
                break;

        }
    }

    /**
     * Replaces Role.curMission with the mission for ID. The sixth argument is role.getLevelExp() /
     * 4 for most missions, a flat 100 for mission 1 and 0 for mission 26. The last argument is ID
     * * 100, so mission 5 passes 500. IDs outside 1 to 26 leave the current mission as it is.
     */
    public void newMission(byte ID) {
        switch (ID) {
            case 1:
                Role.curMission = new Mission(1, 1, (byte) 1, (byte) 0, (byte) 0, 100, ID * 100);
                break;
            case 2:
                Role.curMission = new Mission(2, 1, (byte) 1, (byte) 0, (byte) 2, role.getLevelExp() / 4, ID * 100);
                break;
            case 3:
                Role.curMission = new Mission(1, 1, (byte) 3, (byte) 26, (byte) 2, role.getLevelExp() / 4, ID * 100);
                break;
            case 4:
                Role.curMission = new Mission(2, 1, (byte) 3, (byte) 0, (byte) 0, role.getLevelExp() / 4, ID * 100);
                break;
            case 5:
                Role.curMission = new Mission(1, 10, (byte) 5, (byte) 29, (byte) 3, role.getLevelExp() / 4, ID * 100);
                break;
            case 6:
                Role.curMission = new Mission(2, 1, (byte) 5, (byte) 0, (byte) 0, role.getLevelExp() / 4, ID * 100);
                break;
            case 7:
                Role.curMission = new Mission(1, 1, (byte) 7, (byte) 22, (byte) 0, role.getLevelExp() / 4, ID * 100);
                break;
            case 8:
                Role.curMission = new Mission(1, 5, (byte) 8, (byte) 0, (byte) 0, role.getLevelExp() / 4, ID * 100);
                break;
            case 9:
                Role.curMission = new Mission(1, 10, (byte) 9, (byte) 29, (byte) 2, role.getLevelExp() / 4, ID * 100);
                break;
            case 10:
                Role.curMission = new Mission(2, 1, (byte) 9, (byte) 0, (byte) 3, role.getLevelExp() / 4, ID * 100);
                break;
            case 11:
                Role.curMission = new Mission(1, 10, (byte) 11, (byte) 30, (byte) 3, role.getLevelExp() / 4, ID * 100);
                break;
            case 12:
                Role.curMission = new Mission(0, 1, (byte) 23, (byte) 23, (byte) 0, role.getLevelExp() / 4, ID * 100);
                break;
            case 13:
                Role.curMission = new Mission(2, 1, (byte) 0, (byte) 0, (byte) 2, role.getLevelExp() / 4, ID * 100);
                break;
            case 14:
                Role.curMission = new Mission(1, 10, (byte) 14, (byte) 28, (byte) 2, role.getLevelExp() / 4, ID * 100);
                break;
            case 15:
                Role.curMission = new Mission(0, 1, (byte) 23, (byte) 23, (byte) 3, role.getLevelExp() / 4, ID * 100);
                break;
            case 16:
                Role.curMission = new Mission(0, 1, (byte) 23, (byte) 23, (byte) 0, role.getLevelExp() / 4, ID * 100);
                break;
            case 17:
                Role.curMission = new Mission(1, 10, (byte) 17, (byte) 31, (byte) 0, role.getLevelExp() / 4, ID * 100);
                break;
            case 18:
                Role.curMission = new Mission(1, 10, (byte) 18, (byte) 31, (byte) 2, role.getLevelExp() / 4, ID * 100);
                break;
            case 19:
                Role.curMission = new Mission(0, 1, (byte) 22, (byte) 22, (byte) 3, role.getLevelExp() / 4, ID * 100);
                break;
            case 20:
                Role.curMission = new Mission(0, 1, (byte) 24, (byte) 24, (byte) 0, role.getLevelExp() / 4, ID * 100);
                break;
            case 21:
                Role.curMission = new Mission(1, 10, (byte) 21, (byte) 27, (byte) 2, role.getLevelExp() / 4, ID * 100);
                break;
            case 22:
                Role.curMission = new Mission(1, 1, (byte) 22, (byte) 23, (byte) 3, role.getLevelExp() / 4, ID * 100);
                break;
            case 23:
                Role.curMission = new Mission(1, 10, (byte) 23, (byte) 27, (byte) 3, role.getLevelExp() / 4, ID * 100);
                break;
            case 24:
                Role.curMission = new Mission(1, 5, (byte) 24, (byte) 24, (byte) 2, role.getLevelExp() / 4, ID * 100);
                break;
            case 25:
                Role.curMission = new Mission(2, 1, (byte) 0, (byte) 0, (byte) 0, role.getLevelExp() / 4, ID * 100);
                break;
            case 26:
                Role.curMission = new Mission(0, 1, (byte) 24, (byte) 24, (byte) 0, 0, ID * 100);
                break;
        }
    }

    /**
     * 任务npc
     */
    public static int getMissionNPC(byte misID) {
        // Maps a mission to the code of the NPC that gives and accepts it: 30 for npcID 3, 20 for
        // npcID 2, and 10 for npcID 0 for every other number. Mission 7, for example, falls
        // through to 10.
        if (misID == 5 || misID == 6 || misID == 11 || misID == 15
                || misID == 19 || misID == 22 || misID == 23) {
            return 30;
        } else if (misID == 3 || misID == 4 || misID == 9 || misID == 10
                || misID == 14 || misID == 18 || misID == 21 || misID == 24 || misID == 25) {
            return 20;
        } else {
            return 10;
        }
    }

    /**
     * 属于寻找的任务 true 属于寻找任务寻找任务
     */
    public static boolean isSearchMission() {
        // True for missions 3, 5, 7, 9, 11, 14, 17, 18, 21, 22 and 23, and false for all others,
        // including 1 and 26.
        if (MissionID != 3 && MissionID != 5 && MissionID != 7 && MissionID != 11
                && MissionID != 9 && MissionID != 14 && MissionID != 17
                && MissionID != 18 && MissionID != 21 && MissionID != 22 && MissionID != 23) {
            return false;
        }
        return true;
    }

    /**
     * 蓝CD和CD
     */
    public void MagicCool() {
        // Each slot's cooldown climbs by one per call until it reaches 30, the exact value a cast
        // requires, so a spell is ready again 30 frames after use.
        if (role == null) return;
        if (Role.cool[0] < 30)
            Role.cool[0]++;
        if (Role.cool[1] < 30)
            Role.cool[1]++;
        if (Role.cool[2] < 30)
            Role.cool[2]++;
        if (Role.cool[3] < 30)
            Role.cool[3]++;
        if (Role.cool[4] < 30)
            Role.cool[4]++;
        // MP is restored once every 30 calls, by 2 plus the role's regen bonus. If MP is already
        // full the counter keeps climbing, so regen starts again on the next call after MP drops.
        // Regen stops at getMP().
        if (++MPreply >= 30) {
            // With MP 50, getMP() 60 and getReMP() 3, one refill gives 55.
            if (role.MP < role.getMP()) {
                role.MP = Math.min(role.MP + 2 + role.getReMP(), role.getMP());
                MPreply = 0;
            }
        }
    }

    /**
     * 判断碰撞
     */
    public static boolean isCollision(int x, int y, int w, int h, int x2, int y2, int w2, int h2) {
        // Edges are inclusive, so rectangles that only touch still collide. (0, 0, 10, 10) and
        // (10, 0, 5, 5) give true because 0 + 10 >= 10.
        if (x + w >= x2 && x2 + w2 >= x && y + h >= y2 && y2 + h2 >= y)
            return true;
        return false;
    }

    /**
     * 及计算距离物体人身距离
     */
    public static int getDistance(int x, int y, int w, int h, int x2, int y2, int w2, int h2) {
        // Returns about 11/16 of the summed centre offsets, built from shifts: half, plus a
        // quarter, minus a sixteenth of each offset. For dx 32 and dy 16 it gives 16 + 8 + 8 + 4 -
        // 2 - 1 = 33.
        int dx = Math.abs(x + (w >> 1) - (x2 + (w2 >> 1)));
        int dy = Math.abs(y + (h >> 1) - (y2 + (h2 >> 1)));
        return (dx >> 1) + (dy >> 1) + (dx >> 2) + (dy >> 2) - (dx >> 4) - (dy >> 4);
    }

    /**
     * 1背地图
     */
    private void drawMap(Graphics g, int size) {//画地图
        // Draws only the tiles on screen plus one spare tile on each side, clamped to the grid.
        // With mapY 95, 20-pixel tiles and a 320-pixel screen, rows run from 95 / 20 - 1 = 3 up
        // to, but not including, (95 + 320) / 20 + 1 = 21.
        if (map01 == null) return;
        mapInterimY = Math.max(mapY / size - 1, 0);
        mapInterimYEnd = Math.min((mapY + Define.HEIGHT) / size + 1, map01.length);
        mapInterimX = Math.max(mapX / size - 1, 0);
        mapInterimXEnd = Math.min((mapX + Define.WIDTH) / size + 1, map01[0].length);
        for (int i = mapInterimY; i < mapInterimYEnd; i++) {
            for (int j = mapInterimX; j < mapInterimXEnd; j++) {
                //画图素
                drawImage(mapImage, j * size - mapX + map_xmove, i * size - mapY + map_ymove
                        , (map01[i][j] - 1) % (mapImage.getWidth() / size) * size, (map01[i][j] - 1) / (mapImage.getWidth() / size) * size, size, size, 0, g);
                // Town tile 218 gets moveMap drawn over it on every fourth such tile drawn. The
                // counter advances per tile, not per frame.
                if (GameRun.Level == 0 && map01[i][j] == 218)
                    if (++mapTitleControl % 4 == 0)
                        g.drawImage(moveMap, j * size - mapX + map_xmove, i * size - mapY + map_ymove, 20);
            }
        }
    }

    /**
     * 1前景
     */
    private void drawMap2(Graphics g, int size) {
        // Uses the same visible range as drawMap, and empty cells (0) are skipped.
        if (map02 == null) return;
        mapInterimY = Math.max(mapY / size - 1, 0);
        mapInterimYEnd = Math.min((mapY + Define.HEIGHT) / size + 1, map02.length);
        mapInterimX = Math.max(mapX / size - 1, 0);
        mapInterimXEnd = Math.min((mapX + Define.WIDTH) / size + 1, map02[0].length);
        for (int i = mapInterimY; i < mapInterimYEnd; i++) {
            for (int j = mapInterimX; j < mapInterimXEnd; j++) {
                if (map02[i][j] == 0) continue;
                //画图素
                drawImage(mapImage, j * size - mapX + map_xmove, i * size - mapY + map_ymove
                        , (map02[i][j] - 1) % (mapImage.getWidth() / size) * size, (map02[i][j] - 1) / (mapImage.getWidth() / size) * size, size, size, 0, g);
                // Town foreground tile 96 gets a cell cut from moveMap at x 20 drawn over it on
                // every 17th drawing.
                if (GameRun.Level == 0 && map02[i][j] == 96) {
                    if (++mapTitleControl2 % 17 == 0) {
                        drawImage(moveMap, j * size - mapX + map_xmove, i * size - mapY + map_ymove
                                , 20, 0, size, size, 0, g);
                        mapTitleControl2 = 0;
                    }
                }
            }
        }
    }

    /**
     * 1控制地图移动
     */
    private void mapAction() {//地图移动判断
        // Scrolls the camera in the role's facing direction while the role is past a screen
        // threshold and the map has room. Each frame moves up to 3 pixels and then up to 1 more.
        // Facing up, the camera rises while role.Y < 219 and mapY > 3; at role.Y 200 the first
        // step is max(200 - 219, -3) = -3. Facing down, it lowers while role.Y > 109. The sideways
        // thresholds are role.X < 160 and role.X > 123. Views 4 and 5 scroll like up, and 6 and 7
        // like down.
        if (map01 == null) return;
        switch (role.View) {
            case Define.DIRECTION_UP:
            case 4:
            case 5:
                if (role.Y < 219 && mapY > 3) {
                    mapMove(Math.max(role.Y - 213 - 6, -3));
                    if (role.Y < 219 && mapY > 1) {
                        mapMove(Math.max(role.Y - 213 - 6, -1));
                    }
                }
                break;
            case Define.DIRECTION_DOWN:
            case 6:
            case 7:
                if (role.Y > 109 && mapY + Define.HEIGHT + 3 < map01.length * title_size) {
                    mapMove(Math.min(role.Y - 106 - 3, 3));
                    if (role.Y > 109 && mapY + Define.HEIGHT + 1 < map01.length * title_size) {
                        mapMove(Math.min(role.Y - 106 - 3, 1));
                    }
                }
                break;
            case Define.DIRECTION_LEFT:
                if (role.X < 160 && mapX > 3) {
                    mapMoveX(Math.max(role.X - 160 - 6, -3));
                    if (role.X < 166 && mapX > 1) {
                        mapMoveX(Math.max(role.X - 160 - 6, -1));
                    }
                }
                break;
            case Define.DIRECTION_RIGHT:
                if (role.X > 123 && mapX + Define.WIDTH + 3 < mapWidth) {
                    mapMoveX(Math.min(role.X - 80 - 3, 3));
                    if (role.X > 123 && mapX + Define.WIDTH + 1 < mapWidth) {
                        mapMoveX(Math.min(role.X - 80 - 3, 1));
                    }
                }
                break;
        }
    }

    /**
     * Moves the camera speed pixels right and everything shown left by the same amount. That
     * covers the role with its shadow and collision point, visible items, Base.node entries, the
     * role's spell, both enemy spells and each sprite. Each sprite's shadow and collision box are
     * rebuilt by type: types 22 to 25 get their own boxes, and every other type gets a 10 by 10
     * box.
     */
    private void mapMoveX(int speed) {
        mapX += speed;
        role.X -= speed;
        role.X2 -= speed;
        role.colX = role.X + 11;
        role.colY = role.Y + role.H - 20;
        role.setShadowPosition(role.X + 7, ((Base) role).Y2 + role.H2 - 22);
        // Only visible items are shifted; hidden ones keep their old coordinates.
        for (int i = 0; i < Base.item.size(); i++) {
            if (((Item) Base.item.elementAt(i)).isVisible)
                ((Item) Base.item.elementAt(i)).X -= speed;
        }
        if (role.magic != null) {
            role.magic.X -= speed;
            role.magic.aX -= speed;
            role.magic.setShadowPosition(role.magic.aX, role.magic.aY);
        }
        if (Base.node != null) {
            for (int i = 0; i < Base.node.length; i++) {
                if (Base.node[i] != null)
                    Base.node[i].x -= speed;
            }
        }
        for (int i = 0; i < Base.spriteBack.size(); i++) {
            Base o = (Base) Base.spriteBack.elementAt(i);
            o.X -= speed;
            o.CX = o.X;
            if (o.magic != null) { o.magic.X -= speed; o.magic.aX -= speed; }
            if (o.magic2 != null) { o.magic2.X -= speed; o.magic2.aX -= speed; }
            switch (o.Type) {
                case 22:
                    o.setShadowPosition(o.X + 16, o.CY - 50);
                    o.colX = o.X + 11;
                    o.colY = o.Y + o.H - 68;
                    o.colW = 88;
                    o.colH = 68;
                    break;
                case 23:
                    o.setShadowPosition(o.X + 8, o.CY - 20);
                    o.colX = o.X + 11;
                    o.colY = o.Y + o.H - 68;
                    o.colW = 48;
                    o.colH = 68;
                    break;
                case 24:
                    o.setShadowPosition(o.X + 20, o.CY - 10);
                    o.colX = o.X + 11;
                    o.colY = o.Y + o.H - 68;
                    o.colW = 78;
                    o.colH = 68;
                    break;
                case 25:
                    o.setShadowPosition(o.X + 13, o.CY - 35);
                    o.colX = o.X + 50;
                    o.colY = o.Y + 130;
                    o.colW = 50;
                    o.colH = 30;
                    break;
                default:
                    // Default box: 10 wide, centred horizontally at X + W / 2 - 5, and ending at
                    // the sprite's bottom edge.
                    o.setShadowPosition(o.X + o.W / 2 - 11, o.Y + o.H - 12);
                    o.colX = o.X + o.W / 2 - 5;
                    o.colY = o.Y + o.H - 10;
                    o.colW = 10;
                    o.colH = 10;
                    break;
            }
        }
        for (int i = 0; i < Base.spriteFront.size(); i++) {
            Base o = (Base) Base.spriteFront.elementAt(i);
            o.X -= speed;
            o.CX = o.X;
            if (o.magic != null) { o.magic.X -= speed; o.magic.aX -= speed; }
            if (o.magic2 != null) { o.magic2.X -= speed; o.magic2.aX -= speed; }
            switch (o.Type) {
                case 22:
                    o.setShadowPosition(o.X + 16, o.CY - 50);
                    o.colX = o.X + 11;
                    o.colY = o.Y + o.H - 68;
                    o.colW = 88;
                    o.colH = 68;
                    break;
                case 23:
                    o.setShadowPosition(o.X + 8, o.CY - 20);
                    o.colX = o.X + 11;
                    o.colY = o.Y + o.H - 68;
                    o.colW = 48;
                    o.colH = 68;
                    break;
                case 24:
                    o.setShadowPosition(o.X + 20, o.CY - 10);
                    o.colX = o.X + 11;
                    o.colY = o.Y + o.H - 68;
                    o.colW = 78;
                    o.colH = 68;
                    break;
                case 25:
                    o.setShadowPosition(o.X + 13, o.CY - 35);
                    o.colX = o.X + 50;
                    o.colY = o.Y + 130;
                    o.colW = 50;
                    o.colH = 30;
                    break;
                default:
                    o.setShadowPosition(o.X + o.W / 2 - 11, o.Y + o.H - 12);
                    o.colX = o.X + o.W / 2 - 5;
                    o.colY = o.Y + o.H - 10;
                    o.colW = 10;
                    o.colH = 10;
                    break;
            }
        }
    }

	/* Map state, scrolling, and water tiles */
	public static int buffer_x = 0, buffer_y = 0;

	/**
	 * Tile values testWater treats as water, used by the first mission.
	 */
	static short[] water = { 60, 61, 62, 74, 75, 76, 88, 89, 90, 102, 103, 104,
			211, 212, 213, 214, 215, 216, 217, 218, 219, 220, 221, 222, 223, 224, };
	/**
	 * Set by startShaking; shaking runs only while it is true.
	 */
	public static boolean isShake = false;
	/**
	 * Frames of the current shake so far.
	 */
	public int shakeCounter = 0;
	/**
	 * Steps of 23 pixels, the same spacing as the skill icons drawUI places at offsets 20, 43, 66,
	 * 89 and 112.
	 */
	static final int X1 = 20, X2 = X1 + 23, X3 = X2 + 23, X4 = X3 + 23, X5 = X4 + 23;
	
	
	/**
	 * Vertical counterpart of mapMoveX. It raises mapY by speed and moves the role, items, nodes,
	 * spells and sprites up by speed, recomputing CY as Y + H. Role.lvUpY moves too. Sprite
	 * collision boxes are rebuilt for types 14, 15 and 18 to 31. Other types keep their old box,
	 * and type 19 only moves its shadow.
	 */
	private void mapMove(int speed) {
			mapY += speed;
			role.Y -= speed;
			((Base) role).Y2 = role.Y - 16;
			role.colX = role.X + 11;
			role.colY = role.Y + role.H - 20;

			role.setShadowPosition((role.X + 7), (((Base) role).Y2 + role.H2 - 22));
			// CY is the role's foot line, used by tile lookups and hit boxes.
			role.CY = role.Y + role.H;
			Role.lvUpY -= speed;

			// Only visible items are shifted, both their Y and their Y2.
			for (int i = 0; i < Base.item.size(); i++) {
				if (((Item) Base.item.elementAt(i)).isVisible) {
					((Item) Base.item.elementAt(i)).Y -= speed;
					((Item) Base.item.elementAt(i)).Y2 -= speed;

				}
			}


			if (role.magic != null) {


				role.magic.Y -= speed;
				role.magic.CY -= speed;
				
				role.magic.aY -= speed;
				role.magic.setShadowPosition(role.magic.aX, role.magic.aY);
			}
			if (Base.node != null) {
				for (int i = 0; i < Base.node.length; i++) {
					if (Base.node[i] != null)
						Base.node[i].y -= speed;
				}
			}

			for (int i = 0; i < Base.spriteBack.size(); i++) {

				((Base) Base.spriteBack.elementAt(i)).Y -= speed;

				((Base) Base.spriteBack.elementAt(i)).CY = ((Base) Base.spriteBack.elementAt(i)).Y
						+ ((Base) Base.spriteBack.elementAt(i)).H;

				if (((Base) Base.spriteBack.elementAt(i)).magic != null) {
					((Base) Base.spriteBack.elementAt(i)).magic.Y -= speed;
					((Base) Base.spriteBack.elementAt(i)).magic.aY -= speed;
				}
				if (((Base) Base.spriteBack.elementAt(i)).magic2 != null) {
					((Base) Base.spriteBack.elementAt(i)).magic2.Y -= speed;
					((Base) Base.spriteBack.elementAt(i)).magic2.aY -= speed;
				}


				switch (((Base) Base.spriteBack.elementAt(i)).Type) {
				// Types 14 and 15 take a 10 by 10 box at their top-left corner.
				case 14:
				case 15:
					((Base) Base.spriteBack.elementAt(i)).colX = ((Base) Base.spriteBack.elementAt(i)).X;
					((Base) Base.spriteBack.elementAt(i)).colY = ((Base) Base.spriteBack.elementAt(i)).Y;
					((Base) Base.spriteBack.elementAt(i)).colW = 10;
					((Base) Base.spriteBack.elementAt(i)).colH = 10;
					break;
				case 18:
					((Base) Base.spriteBack.elementAt(i)).setShadowPosition((((Base) Base.spriteBack.elementAt(i)).X + 5),
							(((Base) Base.spriteBack.elementAt(i)).CY - 10));

					((Base) Base.spriteBack.elementAt(i)).colX = ((Base) Base.spriteBack.elementAt(i)).X
							+ ((Base) Base.spriteBack.elementAt(i)).W / 2 - 5;
					((Base) Base.spriteBack.elementAt(i)).colY = ((Base) Base.spriteBack.elementAt(i)).Y
							+ ((Base) Base.spriteBack.elementAt(i)).H - 10;
					((Base) Base.spriteBack.elementAt(i)).colW = 10;
					((Base) Base.spriteBack.elementAt(i)).colH = 10;

					break;
				case 19:
					((Base) Base.spriteBack.elementAt(i)).setShadowPosition((((Base) Base.spriteBack.elementAt(i)).X + 13),
							(((Base) Base.spriteBack.elementAt(i)).CY - 35));
					break;
				case 20:
					((Base) Base.spriteBack.elementAt(i)).setShadowPosition((((Base) Base.spriteBack.elementAt(i)).X + 5),
							(((Base) Base.spriteBack.elementAt(i)).CY - 10));
					((Base) Base.spriteBack.elementAt(i)).colX = ((Base) Base.spriteBack.elementAt(i)).X
							+ ((Base) Base.spriteBack.elementAt(i)).W / 2 - 5;
					((Base) Base.spriteBack.elementAt(i)).colY = ((Base) Base.spriteBack.elementAt(i)).Y
							+ ((Base) Base.spriteBack.elementAt(i)).H - 10;
					((Base) Base.spriteBack.elementAt(i)).colW = 10;
					((Base) Base.spriteBack.elementAt(i)).colH = 10;

					break;
				case 21:
					((Base) Base.spriteBack.elementAt(i)).setShadowPosition((((Base) Base.spriteBack.elementAt(i)).X + 16),
							(((Base) Base.spriteBack.elementAt(i)).CY - 10));
					((Base) Base.spriteBack.elementAt(i)).colX = ((Base) Base.spriteBack.elementAt(i)).X
							+ ((Base) Base.spriteBack.elementAt(i)).W / 2 - 5;
					((Base) Base.spriteBack.elementAt(i)).colY = ((Base) Base.spriteBack.elementAt(i)).Y
							+ ((Base) Base.spriteBack.elementAt(i)).H - 10;
					((Base) Base.spriteBack.elementAt(i)).colW = 10;
					((Base) Base.spriteBack.elementAt(i)).colH = 10;

					break;
				case 22:
					((Base) Base.spriteBack.elementAt(i)).setShadowPosition((((Base) Base.spriteBack.elementAt(i)).X + 16),
							(((Base) Base.spriteBack.elementAt(i)).CY - 50));
					((Base) Base.spriteBack.elementAt(i)).colX = ((Base) Base.spriteBack.elementAt(i)).X + 11;
					((Base) Base.spriteBack.elementAt(i)).colY = ((Base) Base.spriteBack.elementAt(i)).Y
							+ ((Base) Base.spriteBack.elementAt(i)).H - 68;
					((Base) Base.spriteBack.elementAt(i)).colW = 88;
					((Base) Base.spriteBack.elementAt(i)).colH = 68;

					break;
				case 23:
					((Base) Base.spriteBack.elementAt(i)).setShadowPosition((((Base) Base.spriteBack.elementAt(i)).X + 8),
							(((Base) Base.spriteBack.elementAt(i)).CY - 20));
					((Base) Base.spriteBack.elementAt(i)).colX = ((Base) Base.spriteBack.elementAt(i)).X + 11;
					((Base) Base.spriteBack.elementAt(i)).colY = ((Base) Base.spriteBack.elementAt(i)).Y
							+ ((Base) Base.spriteBack.elementAt(i)).H - 68;
					((Base) Base.spriteBack.elementAt(i)).colW = 48;
					((Base) Base.spriteBack.elementAt(i)).colH = 68;

					break;
				case 24:
					((Base) Base.spriteBack.elementAt(i)).setShadowPosition((((Base) Base.spriteBack.elementAt(i)).X + 20),
							(((Base) Base.spriteBack.elementAt(i)).CY - 10));
					((Base) Base.spriteBack.elementAt(i)).colX = ((Base) Base.spriteBack.elementAt(i)).X + 11;
					((Base) Base.spriteBack.elementAt(i)).colY = ((Base) Base.spriteBack.elementAt(i)).Y
							+ ((Base) Base.spriteBack.elementAt(i)).H - 68;
					((Base) Base.spriteBack.elementAt(i)).colW = 78;
					((Base) Base.spriteBack.elementAt(i)).colH = 68;
					break;

				// Type 25's box is 50 by 30, placed 50 pixels right of and 130 pixels below its
				// corner.
				case 25:
					((Base) Base.spriteBack.elementAt(i)).setShadowPosition((((Base) Base.spriteBack.elementAt(i)).X + 13),
							(((Base) Base.spriteBack.elementAt(i)).CY - 35));
					((Base) Base.spriteBack.elementAt(i)).colX = ((Base) Base.spriteBack.elementAt(i)).X + 50;
					((Base) Base.spriteBack.elementAt(i)).colY = ((Base) Base.spriteBack.elementAt(i)).Y + 130;

					((Base) Base.spriteBack.elementAt(i)).colW = 50;
					((Base) Base.spriteBack.elementAt(i)).colH = 30;

					break;
				case 26:
					((Base) Base.spriteBack.elementAt(i)).setShadowPosition((((Base) Base.spriteBack.elementAt(i)).X + 10),
							(((Base) Base.spriteBack.elementAt(i)).CY - 10));
					((Base) Base.spriteBack.elementAt(i)).colX = ((Base) Base.spriteBack.elementAt(i)).X
							+ ((Base) Base.spriteBack.elementAt(i)).W / 2 - 5;
					((Base) Base.spriteBack.elementAt(i)).colY = ((Base) Base.spriteBack.elementAt(i)).Y
							+ ((Base) Base.spriteBack.elementAt(i)).H - 10;
					((Base) Base.spriteBack.elementAt(i)).colW = 10;
					((Base) Base.spriteBack.elementAt(i)).colH = 10;
					break;
				case 27:
					((Base) Base.spriteBack.elementAt(i)).setShadowPosition((((Base) Base.spriteBack.elementAt(i)).X + 10),
							(((Base) Base.spriteBack.elementAt(i)).CY - 10));
					((Base) Base.spriteBack.elementAt(i)).colX = ((Base) Base.spriteBack.elementAt(i)).X
							+ ((Base) Base.spriteBack.elementAt(i)).W / 2 - 5;
					((Base) Base.spriteBack.elementAt(i)).colY = ((Base) Base.spriteBack.elementAt(i)).Y
							+ ((Base) Base.spriteBack.elementAt(i)).H - 10;
					((Base) Base.spriteBack.elementAt(i)).colW = 10;
					((Base) Base.spriteBack.elementAt(i)).colH = 10;

					break;
				case 28:
					((Base) Base.spriteBack.elementAt(i)).setShadowPosition((((Base) Base.spriteBack.elementAt(i)).X + 16),
							(((Base) Base.spriteBack.elementAt(i)).CY - 10));
					((Base) Base.spriteBack.elementAt(i)).colX = ((Base) Base.spriteBack.elementAt(i)).X
							+ ((Base) Base.spriteBack.elementAt(i)).W / 2 - 5;
					((Base) Base.spriteBack.elementAt(i)).colY = ((Base) Base.spriteBack.elementAt(i)).Y
							+ ((Base) Base.spriteBack.elementAt(i)).H - 10;
					((Base) Base.spriteBack.elementAt(i)).colW = 10;
					((Base) Base.spriteBack.elementAt(i)).colH = 10;
					break;

				case 29:
					((Base) Base.spriteBack.elementAt(i)).setShadowPosition((((Base) Base.spriteBack.elementAt(i)).X + 12),
							(((Base) Base.spriteBack.elementAt(i)).CY - 10));
					((Base) Base.spriteBack.elementAt(i)).colX = ((Base) Base.spriteBack.elementAt(i)).X
							+ ((Base) Base.spriteBack.elementAt(i)).W / 2 - 5;
					((Base) Base.spriteBack.elementAt(i)).colY = ((Base) Base.spriteBack.elementAt(i)).Y
							+ ((Base) Base.spriteBack.elementAt(i)).H - 10;
					((Base) Base.spriteBack.elementAt(i)).colW = 10;
					((Base) Base.spriteBack.elementAt(i)).colH = 10;
					break;
				case 30:
					((Base) Base.spriteBack.elementAt(i)).setShadowPosition((((Base) Base.spriteBack.elementAt(i)).X + 12),
							(((Base) Base.spriteBack.elementAt(i)).CY + 10));
					((Base) Base.spriteBack.elementAt(i)).colX = ((Base) Base.spriteBack.elementAt(i)).X
							+ ((Base) Base.spriteBack.elementAt(i)).W / 2 - 5;
					((Base) Base.spriteBack.elementAt(i)).colY = ((Base) Base.spriteBack.elementAt(i)).Y
							+ ((Base) Base.spriteBack.elementAt(i)).H - 10;
					((Base) Base.spriteBack.elementAt(i)).colW = 10;
					((Base) Base.spriteBack.elementAt(i)).colH = 10;
					break;
				case 31:
					((Base) Base.spriteBack.elementAt(i)).setShadowPosition((((Base) Base.spriteBack.elementAt(i)).X + 10),
							(((Base) Base.spriteBack.elementAt(i)).CY - 10));
					((Base) Base.spriteBack.elementAt(i)).colX = ((Base) Base.spriteBack.elementAt(i)).X
							+ ((Base) Base.spriteBack.elementAt(i)).W / 2 - 5;
					((Base) Base.spriteBack.elementAt(i)).colY = ((Base) Base.spriteBack.elementAt(i)).Y
							+ ((Base) Base.spriteBack.elementAt(i)).H - 10;
					((Base) Base.spriteBack.elementAt(i)).colW = 10;
					((Base) Base.spriteBack.elementAt(i)).colH = 10;
					break;

				}


			}
			
			

			for (int i = 0; i < Base.spriteFront.size(); i++) {
				((Base) Base.spriteFront.elementAt(i)).Y -= speed;
				((Base) Base.spriteFront.elementAt(i)).CY = ((Base) Base.spriteFront.elementAt(i)).Y
						+ ((Base) Base.spriteFront.elementAt(i)).H;
				
				if (((Base) Base.spriteFront.elementAt(i)).magic != null) {
					((Base) Base.spriteFront.elementAt(i)).magic.Y -= speed;
					((Base) Base.spriteFront.elementAt(i)).magic.aY -= speed;
				}
				if (((Base) Base.spriteFront.elementAt(i)).magic2 != null) {
					((Base) Base.spriteFront.elementAt(i)).magic2.Y -= speed;
					((Base) Base.spriteFront.elementAt(i)).magic2.aY -= speed;
				}

				switch (((Base) Base.spriteFront.elementAt(i)).Type) {
				case 14:
				case 15:
					((Base) Base.spriteFront.elementAt(i)).colX = ((Base) Base.spriteFront.elementAt(i)).X;
					((Base) Base.spriteFront.elementAt(i)).colY = ((Base) Base.spriteFront.elementAt(i)).Y;
					((Base) Base.spriteFront.elementAt(i)).colW = 10;
					((Base) Base.spriteFront.elementAt(i)).colH = 10;
					break;
				case 18:
					((Base) Base.spriteFront.elementAt(i)).setShadowPosition((((Base) Base.spriteFront.elementAt(i)).X + 5),
							(((Base) Base.spriteFront.elementAt(i)).CY - 10));

					((Base) Base.spriteFront.elementAt(i)).colX = ((Base) Base.spriteFront.elementAt(i)).X
							+ ((Base) Base.spriteFront.elementAt(i)).W / 2 - 5;
					((Base) Base.spriteFront.elementAt(i)).colY = ((Base) Base.spriteFront.elementAt(i)).Y
							+ ((Base) Base.spriteFront.elementAt(i)).H - 10;
					((Base) Base.spriteFront.elementAt(i)).colW = 10;
					((Base) Base.spriteFront.elementAt(i)).colH = 10;

					break;
				case 19:
					((Base) Base.spriteFront.elementAt(i)).setShadowPosition((((Base) Base.spriteFront.elementAt(i)).X + 13),
							(((Base) Base.spriteFront.elementAt(i)).CY - 35));
					break;
				case 20:
					((Base) Base.spriteFront.elementAt(i)).setShadowPosition((((Base) Base.spriteFront.elementAt(i)).X + 5),
							(((Base) Base.spriteFront.elementAt(i)).CY - 10));
					((Base) Base.spriteFront.elementAt(i)).colX = ((Base) Base.spriteFront.elementAt(i)).X
							+ ((Base) Base.spriteFront.elementAt(i)).W / 2 - 5;
					((Base) Base.spriteFront.elementAt(i)).colY = ((Base) Base.spriteFront.elementAt(i)).Y
							+ ((Base) Base.spriteFront.elementAt(i)).H - 10;
					((Base) Base.spriteFront.elementAt(i)).colW = 10;
					((Base) Base.spriteFront.elementAt(i)).colH = 10;

					break;
				case 21:
					((Base) Base.spriteFront.elementAt(i)).setShadowPosition((((Base) Base.spriteFront.elementAt(i)).X + 16),
							(((Base) Base.spriteFront.elementAt(i)).CY - 10));
					((Base) Base.spriteFront.elementAt(i)).colX = ((Base) Base.spriteFront.elementAt(i)).X
							+ ((Base) Base.spriteFront.elementAt(i)).W / 2 - 5;
					((Base) Base.spriteFront.elementAt(i)).colY = ((Base) Base.spriteFront.elementAt(i)).Y
							+ ((Base) Base.spriteFront.elementAt(i)).H - 10;
					((Base) Base.spriteFront.elementAt(i)).colW = 10;
					((Base) Base.spriteFront.elementAt(i)).colH = 10;

					break;
				// In the front list, types 22 to 24 place the box 60 pixels above the bottom
				// rather than 68, and all three share one shadow offset.
				case 22:
					((Base) Base.spriteFront.elementAt(i)).setShadowPosition((((Base) Base.spriteFront.elementAt(i)).X + 16),
							(((Base) Base.spriteFront.elementAt(i)).CY - 50));
					((Base) Base.spriteFront.elementAt(i)).colX = ((Base) Base.spriteFront.elementAt(i)).X + 11;
					((Base) Base.spriteFront.elementAt(i)).colY = ((Base) Base.spriteFront.elementAt(i)).Y
							+ ((Base) Base.spriteFront.elementAt(i)).H - 60;
					((Base) Base.spriteFront.elementAt(i)).colW = 88;
					((Base) Base.spriteFront.elementAt(i)).colH = 68;

					break;
				case 23:
					((Base) Base.spriteFront.elementAt(i)).setShadowPosition((((Base) Base.spriteFront.elementAt(i)).X + 16),
							(((Base) Base.spriteFront.elementAt(i)).CY - 50));
					((Base) Base.spriteFront.elementAt(i)).colX = ((Base) Base.spriteFront.elementAt(i)).X + 11;
					((Base) Base.spriteFront.elementAt(i)).colY = ((Base) Base.spriteFront.elementAt(i)).Y
							+ ((Base) Base.spriteFront.elementAt(i)).H - 60;
					((Base) Base.spriteFront.elementAt(i)).colW = 48;
					((Base) Base.spriteFront.elementAt(i)).colH = 68;

					break;
				case 24:
					((Base) Base.spriteFront.elementAt(i)).setShadowPosition((((Base) Base.spriteFront.elementAt(i)).X + 16),
							(((Base) Base.spriteFront.elementAt(i)).CY - 50));
					((Base) Base.spriteFront.elementAt(i)).colX = ((Base) Base.spriteFront.elementAt(i)).X + 11;
					((Base) Base.spriteFront.elementAt(i)).colY = ((Base) Base.spriteFront.elementAt(i)).Y
							+ ((Base) Base.spriteFront.elementAt(i)).H - 60;
					((Base) Base.spriteFront.elementAt(i)).colW = 78;
					((Base) Base.spriteFront.elementAt(i)).colH = 68;

					break;
				case 25:
				
					((Base) Base.spriteFront.elementAt(i)).setShadowPosition((((Base) Base.spriteFront.elementAt(i)).X + 13),
							(((Base) Base.spriteFront.elementAt(i)).CY - 35));
					((Base) Base.spriteFront.elementAt(i)).colX = ((Base) Base.spriteFront.elementAt(i)).X + 50;

					((Base) Base.spriteFront.elementAt(i)).colY = ((Base) Base.spriteFront.elementAt(i)).Y + 130;

					((Base) Base.spriteFront.elementAt(i)).colW = 50;
					((Base) Base.spriteFront.elementAt(i)).colH = 30;

					break;
				case 26:
					((Base) Base.spriteFront.elementAt(i)).setShadowPosition((((Base) Base.spriteFront.elementAt(i)).X + 10),
							(((Base) Base.spriteFront.elementAt(i)).CY - 10));
					((Base) Base.spriteFront.elementAt(i)).colX = ((Base) Base.spriteFront.elementAt(i)).X
							+ ((Base) Base.spriteFront.elementAt(i)).W / 2 - 5;
					((Base) Base.spriteFront.elementAt(i)).colY = ((Base) Base.spriteFront.elementAt(i)).Y
							+ ((Base) Base.spriteFront.elementAt(i)).H - 10;
					((Base) Base.spriteFront.elementAt(i)).colW = 10;
					((Base) Base.spriteFront.elementAt(i)).colH = 10;
					break;
				case 27:
					((Base) Base.spriteFront.elementAt(i)).setShadowPosition((((Base) Base.spriteFront.elementAt(i)).X + 10),
							(((Base) Base.spriteFront.elementAt(i)).CY - 10));
					((Base) Base.spriteFront.elementAt(i)).colX = ((Base) Base.spriteFront.elementAt(i)).X
							+ ((Base) Base.spriteFront.elementAt(i)).W / 2 - 5;
					((Base) Base.spriteFront.elementAt(i)).colY = ((Base) Base.spriteFront.elementAt(i)).Y
							+ ((Base) Base.spriteFront.elementAt(i)).H - 10;
					((Base) Base.spriteFront.elementAt(i)).colW = 10;
					((Base) Base.spriteFront.elementAt(i)).colH = 10;

					break;
				case 28:
					((Base) Base.spriteFront.elementAt(i)).setShadowPosition((((Base) Base.spriteFront.elementAt(i)).X + 16),
							(((Base) Base.spriteFront.elementAt(i)).CY - 10));
					((Base) Base.spriteFront.elementAt(i)).colX = ((Base) Base.spriteFront.elementAt(i)).X
							+ ((Base) Base.spriteFront.elementAt(i)).W / 2 - 5;
					((Base) Base.spriteFront.elementAt(i)).colY = ((Base) Base.spriteFront.elementAt(i)).Y
							+ ((Base) Base.spriteFront.elementAt(i)).H - 10;
					((Base) Base.spriteFront.elementAt(i)).colW = 10;
					((Base) Base.spriteFront.elementAt(i)).colH = 10;
					break;

				case 29:
					((Base) Base.spriteFront.elementAt(i)).setShadowPosition((((Base) Base.spriteFront.elementAt(i)).X + 12),
							(((Base) Base.spriteFront.elementAt(i)).CY - 10));
					((Base) Base.spriteFront.elementAt(i)).colX = ((Base) Base.spriteFront.elementAt(i)).X
							+ ((Base) Base.spriteFront.elementAt(i)).W / 2 - 5;
					((Base) Base.spriteFront.elementAt(i)).colY = ((Base) Base.spriteFront.elementAt(i)).Y
							+ ((Base) Base.spriteFront.elementAt(i)).H - 10;
					((Base) Base.spriteFront.elementAt(i)).colW = 10;
					((Base) Base.spriteFront.elementAt(i)).colH = 10;
					break;
				case 30:
					((Base) Base.spriteFront.elementAt(i)).setShadowPosition((((Base) Base.spriteFront.elementAt(i)).X + 12),
							(((Base) Base.spriteFront.elementAt(i)).CY + 10));
					((Base) Base.spriteFront.elementAt(i)).colX = ((Base) Base.spriteFront.elementAt(i)).X
							+ ((Base) Base.spriteFront.elementAt(i)).W / 2 - 5;
					((Base) Base.spriteFront.elementAt(i)).colY = ((Base) Base.spriteFront.elementAt(i)).Y
							+ ((Base) Base.spriteFront.elementAt(i)).H - 10;
					((Base) Base.spriteFront.elementAt(i)).colW = 10;
					((Base) Base.spriteFront.elementAt(i)).colH = 10;
					break;
				case 31:
					((Base) Base.spriteFront.elementAt(i)).setShadowPosition((((Base) Base.spriteFront.elementAt(i)).X + 10),
							(((Base) Base.spriteFront.elementAt(i)).CY - 10));
					((Base) Base.spriteFront.elementAt(i)).colX = ((Base) Base.spriteFront.elementAt(i)).X
							+ ((Base) Base.spriteFront.elementAt(i)).W / 2 - 5;
					((Base) Base.spriteFront.elementAt(i)).colY = ((Base) Base.spriteFront.elementAt(i)).Y
							+ ((Base) Base.spriteFront.elementAt(i)).H - 10;
					((Base) Base.spriteFront.elementAt(i)).colW = 10;
					((Base) Base.spriteFront.elementAt(i)).colH = 10;
					break;
				}

			}

	}
	/**
	 * Tells whether front sprite i lies in the direction the role faces. Type 25 only needs to be
	 * on that side, with 70 pixels of slack when the role faces right. Other types must also
	 * overlap the role's column or row, and any of them counts while the role is in R_ATT3. Facing
	 * up with W 40, a sprite at X 80 and CY 100 counts for a role at X 90 and CY 140, since 90
	 * lies between 80 - 20 and 80 + 40.
	 */
	private boolean getDirFront(int i) {
		
		if (((Base) Base.spriteFront.elementAt(i)).Type == 25) {
			switch (role.View) {
			case Define.DIRECTION_UP:
				if (((Base) Base.spriteFront.elementAt(i)).CY < role.CY)
					return true;
				break;
			case Define.DIRECTION_DOWN:
				if (((Base) Base.spriteFront.elementAt(i)).CY > role.CY)
					return true;
				break;

			case Define.DIRECTION_LEFT:
				if (((Base) Base.spriteFront.elementAt(i)).X < role.X)
					return true;
				break;
			case Define.DIRECTION_RIGHT:
				if (((Base) Base.spriteFront.elementAt(i)).X + 70 > role.X)
					return true;
				break;
			default:
				break;
			}
		} else {
			if (role.State == Define.R_ATT3)
				return true;
			switch (role.View) {
			case Define.DIRECTION_UP:
				if (((Base) Base.spriteFront.elementAt(i)).CY < role.CY && 

				role.X > ((Base) Base.spriteFront.elementAt(i)).X - role.W / 2 &&
				
				role.X <= ((Base) Base.spriteFront.elementAt(i)).X + role.W)
					return true;
				break;
			case Define.DIRECTION_DOWN:
				if (((Base) Base.spriteFront.elementAt(i)).CY > role.CY
				
				&& role.X > ((Base) Base.spriteFront.elementAt(i)).X - role.W / 2
				
				&& role.X <= ((Base) Base.spriteFront.elementAt(i)).X + role.W)
					return true;
				break;
			case Define.DIRECTION_LEFT:
				if (((Base) Base.spriteFront.elementAt(i)).X < role.X &&

						role.CY > ((Base) Base.spriteFront.elementAt(i)).CY - role.H / 2 &&

						role.CY <= ((Base) Base.spriteFront.elementAt(i)).CY + role.H / 2)
					return true;
				break;
			case Define.DIRECTION_RIGHT:
				if (((Base) Base.spriteFront.elementAt(i)).X > role.X 

						&& role.CY > ((Base) Base.spriteFront.elementAt(i)).CY - role.H / 2 

						&& role.CY <= ((Base) Base.spriteFront.elementAt(i)).CY + role.H / 2)
					return true;
				break;
			default:
				break;
			}
		}
		return false;
	}
	/**
	 * Treats every back sprite as lying in front of the role.
	 */
	private boolean getDirBack(int i) {
		return true;
	}
	
	
	/**
	 * Starts a transition back to the town.
	 */
	public void errandComplete() {
		changeLevel((byte) 0);
	}

	/**
	 * x,y为坐标 sorx 为剪切图片哪个x位置 sory为剪切图片哪个y位置 w h 为剪切图片宽与高 dir为左右 gg为画布
	 */
	public static void drawImage(Image img, int x, int y, int sorx, int sory, int w, int h, int dir, Graphics gg) {
		// The clip limits drawing to the w by h target cell, and the whole sheet is drawn offset
		// by (sorx, sory) so only that cell's part shows. Mirrored drawing flips the sheet, so the
		// source column becomes width - sorx - w: for a 100-pixel sheet, sorx 20 and w 20, the
		// cell comes from flipped x 60. The clip is then reset to the full screen.
		gg.setClip(x, y, w, h);
		if (dir == 0)
			gg.drawImage(img, x - sorx, y - sory, Graphics.TOP | Graphics.LEFT);
		else if (dir == 1)
			gg.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), Sprite.TRANS_MIRROR,
					x - (img.getWidth() - sorx - w), y - sory, Graphics.TOP | Graphics.LEFT);
		gg.setClip(0, 0, Define.WIDTH, Define.HEIGHT);

	}

	/**
	 * Draws frame t from a horizontal strip of equal w-wide frames. For example, t 3 with w 8
	 * shows sheet pixels 24 to 31.
	 */
	static void drawImage(Graphics g, Image img, int t, int x, int y, int w, int h) {
		g.setClip(x, y, w, h);
		g.drawImage(img, x - t * w, y, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, Define.WIDTH, Define.HEIGHT);

	}

	/**
	 * Draws the lowest five decimal digits of i. Numbers up to four digits are right-aligned with
	 * the ones digit at x + 3 × numWidth. With numWidth 10, 7 is drawn at x + 30, 305 puts its
	 * digits at x + 10, x + 20 and x + 30, and 1234 starts at x. Five-digit numbers start at x and
	 * push the ones digit to x + 40. Larger numbers lose their higher digits through % 10.
	 */
	public static void drawScore(Graphics g, Image img, int i, int x, int y, int w, int h) {
		int wan = (i / 10000) % 10;
		int qian = (i / 1000) % 10;
		int bai = (i / 100) % 10;
		int shi = (i / 10) % 10;
		int ge = i % 10;
		if (wan != 0) {
			drawImage(g, img, wan, x, y, w, h);
			drawImage(g, img, qian, x + numWidth, y, w, h);
			drawImage(g, img, bai, x + (numWidth << 1), y, w, h);
			drawImage(g, img, shi, x + numWidth * 3, y, w, h);
			drawImage(g, img, ge, x + (numWidth << 2), y, w, h);
		} else if (qian != 0) {
			drawImage(g, img, qian, x, y, w, h);
			drawImage(g, img, bai, x + numWidth, y, w, h);
			drawImage(g, img, shi, x + (numWidth << 1), y, w, h);
			drawImage(g, img, ge, x + numWidth * 3, y, w, h);
		} else if (bai != 0) {
			drawImage(g, img, bai, x + (numWidth), y, w, h);
			drawImage(g, img, shi, x + ((numWidth << 1)), y, w, h);
			drawImage(g, img, ge, x + numWidth * 3, y, w, h);
		} else if (shi != 0) {
			drawImage(g, img, shi, x + (numWidth << 1), y, w, h);
			drawImage(g, img, ge, x + numWidth * 3, y, w, h);
		} else
			drawImage(g, img, ge, x + numWidth * 3, y, w, h);

	}

	/**
	 * Returns a value from a to b inclusive. nextInt() >>> 1 drops the sign bit, and % (b - a + 1)
	 * gives b - a + 1 possible offsets, so getRandom(0, 3) yields 0 to 3. The cast to byte wraps
	 * results above 127.
	 */
	public static byte getRandom(int a, int b){
		return (byte) ((random.nextInt() >>> 1) % (b - a + 1) + a);
	}
	
	/**
	 * Same as getRandom, without the byte cast.
	 */
	public static int getRandomInt(int a, int b){
		return (random.nextInt() >>> 1) % (b - a + 1) + a;
	}
	
	/**
	 * Turns map_xy_count into alternating 2-pixel offsets for drawMap and drawMap2. Counting down
	 * from 5 gives x offsets -2, -2, 2, 2, -2 and y offsets 2, -2, 2, -2, 2, after which both
	 * return to 0.
	 */
	private void screenShake() {
		
		if (map_xy_count > 0) {
			map_xmove = (map_xy_count % 4) <= 1 ? (byte) -2 : (byte) 2;
			map_ymove = (map_xy_count % 2) == 0 ? (byte) -2 : (byte) 2;
			map_xy_count--;
		} else {
			map_xmove = 0;
			map_ymove = 0;
			map_xy_count = 0;
		}
	}
	
	/**
	 * Starts a level transition: the role stops, isPast blocks input, and intChangeIndex 3 with
	 * step 0 begins the GameScreen effect. Level itself is not changed here; UpdataLevel does that
	 * once the effect reaches its load step.
	 */
	public static void changeLevel(byte lv) {
		if (role != null)
			role.changeState(Define.R_STAND);
		isPast = true;
		targetLv = lv;
		gamescreen.intChangeIndex = 3;
		gamescreen.intChangeStep = 0;
	}

	/**
	 * On each frame of a transition, drawing is handed to gamescreen.changeState. When
	 * intChangeIndex reads 2, Level becomes targetLv, isLoad asks InitLevel to build it on the
	 * next run, and the music restarts for the new level. The transition ends once InitLevel has
	 * set the index to 1 and intChangeStep has passed 25.
	 */
	private void UpdataLevel(Graphics g) {
		if (isPast) {
			if (gamescreen.intChangeIndex == 2) {
				Level = targetLv;
				isLoad = true;
				playSound();
			}
			if (gamescreen.intChangeIndex == 1 && gamescreen.intChangeStep > 25)
				isPast = false;
			gamescreen.changeState(3, 6, g);
		}
	}
	/**
	 * Clears the Enemy.allEnemy table and calls destroy() on the player of every sprite in both
	 * lists. Each list element is cast to Enemy here.
	 */
	private void cleanEnemy() {
		for (int i = 0; i < Enemy.allEnemy.length; i++)
			Enemy.allEnemy[i] = null;

		for (int i = 0; i < Base.spriteBack.size(); i++)
			if (((Enemy) Base.spriteBack.elementAt(i)).player != null)
				((Enemy) Base.spriteBack.elementAt(i)).player.destroy();
		for (int i = 0; i < Base.spriteFront.size(); i++)
			if (((Enemy) Base.spriteFront.elementAt(i)).player != null)
				((Enemy) Base.spriteFront.elementAt(i)).player.destroy();
		
	}

	/**
	 * Drops static images that belong to one level so they can be garbage collected. InitLevel
	 * calls it for every level except the one being built. 0 frees the town portraits and NPC
	 * images, and 1 to 5 free that level's enemy and spell images.
	 */
	private void cleanLevel(int lev) {
		switch (lev) {
		case 0:
			GameScreen.head[0] = null;
			GameScreen.head[1] = null;
			GameScreen.head[2] = null;
			GameScreen.head[3] = null;
			Enemy.missionImage = null;
			Enemy.mnpc = null;
			Enemy.penquan = null;
			Enemy.npc[0] = null;
			Enemy.npc[1] = null;
			Enemy.npc[2] = null;
			Enemy.npc[3] = null;
			break;
		case 1:
			Enemy.rabbit = null;
			 Magic.dragon = null;
			Magic.green = null;
			Magic.allMagic[4] = null;
			Magic.allMagic[5] = null;
			break;
		case 2:
			 Magic.bat = null;

			Magic.green = null;
			break;

		case 3:
			Magic.dragon = null;
			Magic.pink = null;
			Magic.fire = null;
			break;
		case 4:
			Magic.ghost = null;
			 Magic.bat = null;
			break;
		case 5:
			Magic.ghost = null;
			Magic.bat = null;
			break;
			
		}
	}

	/**
	 * Restores unlocks from MissionID. Spell slot 1 opens from mission 4, slot 2 from 12, slot 3
	 * from 18 and slot 4 from 20. The gates open once missions 3, 9, 17 and 21 are past. With
	 * MissionID 10, slot 1 and the first two gates are open. Slot 0, and anything already
	 * unlocked, is left as it is.
	 */
	public void openMap() {
		if (MissionID >= 20) {
			Role.isCanPlayMagic[1] = 1;
			Role.isCanPlayMagic[2] = 1;
			Role.isCanPlayMagic[3] = 1;
			Role.isCanPlayMagic[4] = 1;
		} else if (MissionID >= 18) {
			Role.isCanPlayMagic[1] = 1;
			Role.isCanPlayMagic[2] = 1;
			Role.isCanPlayMagic[3] = 1;
		} else if (MissionID >= 12) {
			Role.isCanPlayMagic[1] = 1;
			Role.isCanPlayMagic[2] = 1;
		} else if (MissionID >= 4) {
			Role.isCanPlayMagic[1] = 1;
		}
		if (MissionID > 21) {
			mapControl[1] = 100;
			mapControl[2] = 100;
			mapControl[3] = 100;
			mapControl[4] = 100;
		} else if (MissionID > 17) {
			mapControl[1] = 100;
			mapControl[2] = 100;
			mapControl[3] = 100;
		} else if (MissionID > 9) {
			mapControl[1] = 100;
			mapControl[2] = 100;
		} else if (MissionID > 3) {
			mapControl[1] = 100;
		}
	}

	/**
	 * Linear search of the level's blocking tile values. Returns false when no level has set
	 * collisionMap.
	 */
	public static boolean testCollision(short data) {
		if (collisionMap == null)
			return false;
		
		for (int i = 0; i < collisionMap.length; i++) {
			if (data == collisionMap[i])
				return true;
		}
		return false;
	}

	/**
	 * Linear search of the water tile list.
	 */
	public static boolean testWater(short data) {
		for (int i = 0; i < water.length; i++) {
			if (data == water[i])
				return true;
		}
		return false;
	}

	public static int shakeOffset = 0, time, strength;

	/**
	 * shakeOffset starts at 6 × (strength / 2), and shaking lowers it by strength / 2 per frame
	 * while it is above 2. Strength 4 gives 12, 10, 8, 6, 4 and then 2 until shakeTime frames have
	 * passed. Strength 1 gives an offset of 0, so nothing moves.
	 */
	public static void startShaking(int shakeTime, int shakeStrength) {
		isShake = true;
		time = shakeTime;
		strength = shakeStrength;
		shakeOffset = 6 * (strength >> 1);
	}

	/**
	 * Alternates buffer_x and buffer_y between -shakeOffset and +shakeOffset, starting negative,
	 * with both axes moving together.
	 */
	public void shaking() {

		if (!isShake)
			return;
		
		buffer_x = (shakeCounter % 2 == 0 ? -1 : 1) * shakeOffset;
		buffer_y = (shakeCounter % 2 == 0 ? -1 : 1) * shakeOffset;

		++shakeCounter;
		if (shakeOffset > 2)
			shakeOffset -= strength >> 1;

		// The shake ends once the counter reaches time, also when a new, shorter shake has
		// started after the counter passed it.
		if (shakeCounter >= time) {
			shakeCounter = 0;
			isShake = false;
			buffer_x = 0;
			buffer_y = 0;
		}
	}
	/**
	 * Dropping the role makes the next InitLevel create a fresh Role.
	 */
	public static void backToMenu() {
		Role.pickUp = false;
		role = null;
		
	}
    /**
     * Music player; null when no track is loaded.
     */
    public static Player play;


    /**
     * Does nothing while sound is off. Otherwise it first closes a running player, then loads
     * /1.mid outside gameplay, /czy.mid in the town and /ywy.mid elsewhere, looping without end
     * (setLoopCount(-1)). A player that exists but is not running is restarted rather than
     * replaced, because closeSound releases only a started one.
     */
    public static void playSound(){
    	
    	
        
        if (GameScreen.isSound){
        closeSound();
        	if (play==null){
        	     if(GameScreen.GameState!=Define.GAME_RUN){
         	    	 in="".getClass().getResourceAsStream("/1.mid");
         	        }
         	        else{
         	        	
         	        	if (Level==0){
         	        	in=("".getClass().getResourceAsStream("/czy.mid"));
         	        	
         	        	}else
         	        	in=("".getClass().getResourceAsStream("/ywy.mid"));   	
          	        }
        	  try {

        		  
                  play = Manager.createPlayer(in, "audio/midi");

                 play.setLoopCount(-1);
                 
                 play.realize();
                 if (play.getState()!=Player.STARTED){
                
                  play.start();
                 }
                 
                 
             } catch (IOException e) {
                e.printStackTrace();
             
            } catch (MediaException e) {
                e.printStackTrace();
            }
        	}
        	else{
        		
        		 if (play.getState()!=Player.STARTED){
        			 try {
     					play.start();
     				} catch (MediaException e) {
     					e.printStackTrace();
     				}
            	
                }
        		
        	}
        	
        }
    }

/**
 * Closes and drops the player only while it is STARTED. An exception from close() is swallowed,
 * and play then keeps its reference.
 */
public static void closeSound(){
	if (play==null) return;
	
	if (play.getState()==Player.STARTED){
		try{
		   play.close();
		   play=null;
		  }catch (Exception e) {
		}
		
	}
}

/**
 * Draws the HUD over the scene: health, the portrait frame, the skill bar with cooldown shading,
 * the level number, the gold and, while MissionTrack is on, the current mission's name and
 * progress. Nothing is drawn until the HUD images exist.
 */
protected void drawUI(Role curRole,Graphics graphics){
	
		if (head==null) return;
		
		
		
		role.drawHp(graphics);
		
		
		
		drawImage(head, 0, 0, 0,0,head.getWidth(),head.getHeight(), 0,graphics);
		graphics.drawImage(imgarrow, 0, Define.HEIGHT, Graphics.LEFT | Graphics.BOTTOM);
		// skill icons; while a skill cools down, its icon is partly covered by the shadow image
		if (Role.isCanPlayMagic[0]!=0){
			
			// Icons are 19-pixel cells from jineng2. Slot 0 uses the cell at x 0, and slots 1 to 4
			// use the cells at 38, 76, 57 and 19.
			drawImage(jineng2,Define.WIDTH/2-jineng.getWidth()/2+20,296, 0,0,19,19, 0,graphics);
			if (Role.cool[0]<30){
				// The shadow covers the part of the icon still cooling. Cool 15 gives a clip
				// starting at 296 + 10 with height 10, the lower half; at 30 the height is 0, so
				// nothing is drawn.
				graphics.setClip(Define.WIDTH/2-jineng.getWidth()/2+20-1, 296+Role.cool[0]*20/30, 20, 20-Role.cool[0]*20/30);
				graphics.drawImage(GameScreen.menuShadow, Define.WIDTH/2-jineng.getWidth()/2+20-1, 296,0);
			}
		}
		
		if (Role.isCanPlayMagic[1]!=0){
			drawImage(jineng2,Define.WIDTH/2-jineng.getWidth()/2+43,296, 38,0,19,19, 0,graphics);
			// MagicCool stops each cooldown at 30, so these larger limits let every value through,
			// and a full cooldown again gives a zero-height clip.
			if (Role.cool[1]<100){
				graphics.setClip(Define.WIDTH/2-jineng.getWidth()/2+43-1, 296+Role.cool[1]*20/30, 20, 20-Role.cool[1]*20/30);
				graphics.drawImage(GameScreen.menuShadow, Define.WIDTH/2-jineng.getWidth()/2+43-1, 296,0);
			}
		}
		
		if (Role.isCanPlayMagic[2]!=0){
			drawImage(jineng2,Define.WIDTH/2-jineng.getWidth()/2+66,296, 76,0,19,19, 0,graphics);
			if (Role.cool[2]<90){
				graphics.setClip(Define.WIDTH/2-jineng.getWidth()/2+66-1, 296+Role.cool[2]*20/30, 20, 20-Role.cool[2]*20/30);
				graphics.drawImage(GameScreen.menuShadow, Define.WIDTH/2-jineng.getWidth()/2+66-1, 296,0);
			}
		}
		
		
		if (Role.isCanPlayMagic[3]!=0){
			drawImage(jineng2,Define.WIDTH/2-jineng.getWidth()/2+89,296, 57,0,19,19, 0,graphics);
			if (Role.cool[3]<120){
				graphics.setClip(Define.WIDTH/2-jineng.getWidth()/2+89-1, 296+Role.cool[3]*20/30, 20, 20-Role.cool[3]*20/30);
				graphics.drawImage(GameScreen.menuShadow, Define.WIDTH/2-jineng.getWidth()/2+89-1, 296,0);
			}
		}
		
		
		if (Role.isCanPlayMagic[4]!=0){
			drawImage(jineng2,Define.WIDTH/2-jineng.getWidth()/2+112,296, 19,0,19,19, 0,graphics);
			if (Role.cool[4]<120){
				graphics.setClip(Define.WIDTH/2-jineng.getWidth()/2+112-1, 296+Role.cool[4]*20/30, 20, 20-Role.cool[4]*20/30);
				graphics.drawImage(GameScreen.menuShadow, Define.WIDTH/2-jineng.getWidth()/2+112-1, 296,0);
			}
		}
		
		// The skill bar frame is drawn last, centred at the bottom of the screen, over the icons.
		drawImage(jineng,Define.WIDTH/2-jineng.getWidth()/2,Define.HEIGHT-jineng.getHeight(),0,0,jineng.getWidth(),jineng.getHeight(),0,graphics );
		
		
 // Role level in 8 by 10 digit cells from Role.imgNumber, spaced numWidth apart from x 72.
 drawScore(graphics, Role.imgNumber, Role.lv, 64 +8, 16, 8, 10);
		// The bag and the gold amount move left by 8 pixels per digit: gold 1234 has four digits,
		// so both are placed at Define.WIDTH - 32.
		graphics.drawImage(bag,Define.WIDTH-   (new  StringBuffer().append(Role.gold).toString().length())*8,0, Graphics.RIGHT|Graphics.TOP);
RoleStatusUI.drawNumber(graphics, Role.gold,Define.WIDTH-(new  StringBuffer().append(Role.gold).toString().length())*8,5);
graphics.setFont(GameScreen.font);
		if (MissionTrack){
	// With tracking on but no mission, the rest of the HUD text is skipped.
	if (Role.curMission==null)return;
	// Unfinished missions are written in blue (0xff), and finished ones in black with a completed
	// tag.
	if (!Role.curMission.isComplete){
			graphics.setColor(0xff);
		
	}else{
			graphics.setColor(0);
			graphics.drawString("(已完成)", 240-GameScreen.fontWidth*4, 90, Graphics.TOP|Graphics.LEFT);
		}
		// The title is anchored at its bottom-right corner at (240, 90). The count number /
		// targetNumber goes just below it, starting three character widths left of 240.
		switch (MissionID){
			case 1:
				graphics.drawString("寻找纯净泉水", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 2:
				graphics.drawString("大婶的药", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 3:
				graphics.drawString("魔法书", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 4:
				graphics.drawString("魔法书", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 5:
				graphics.drawString("水怪血液", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 6:
				graphics.drawString("水怪血液", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 7:
				graphics.drawString("西克多水晶球", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 8:
				graphics.drawString("五彩水晶", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 9:
				graphics.drawString("收集精魄", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 10:
				graphics.drawString("紧急情况", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 11:
				graphics.drawString("怪物的血液", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 12:
				graphics.drawString("消灭叽哩", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 13:
				graphics.drawString("开启魔法防御法阵", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 14:
				graphics.drawString("收集能量块", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 15:
				graphics.drawString("杀死叽里的主魂", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 16:
				graphics.drawString("消灭咕噜", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 17:
				graphics.drawString("精灵之火", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 18:
				graphics.drawString("精灵之火", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 19:
				graphics.drawString("再次杀死大婶", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 20:
				graphics.drawString("消灭鼻涕大师", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;	
			case 21:
				graphics.drawString("怨气", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;	
			case 22:
				graphics.drawString("灵魂珠", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;	
			case 23:
				graphics.drawString("邪念体", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;	
			case 24:
				graphics.drawString("圣剂材料", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;	
			case 25:
				graphics.drawString("圣剂材料", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;	
			case 26:
				graphics.drawString("杀死鼻涕大师", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;													
		}

		}
			
	}
}
