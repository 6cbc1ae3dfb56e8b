/*
 * Holds the game's shared constants and data tables: screen and map sizes, key codes and key bit
 * flags, and numeric ids for creature states, directions, creature kinds, spells, shadows, items,
 * menus and game modes. It also holds prebuilt arrays: short value sequences, records of placed
 * entities grouped into seven sets, and two tile grids of 40 rows each. Class initialisation
 * builds the tables by calling the static init methods at the bottom. Each of those methods
 * allocates fresh arrays, sets only the cells that must be non-zero and relies on Java
 * zero-filling the rest. Ids from different groups reuse the same numbers, so a value only has
 * meaning next to the field or table it is compared with.
 */
package unnamed;

/**
 * Define declares no constructor, so the compiler adds a public no-argument one; an instance can
 * be created but holds no data, because every member is static.
 */
public class Define {
  /**
   * Every field here is static, so the whole game shares one copy of each table. A class, not an
   * interface, so that MicroEmulator's class loader can call its static init methods.
   */
  public static final int WIDTH = 240;
  /**
   * Every primitive static final here with a constant initialiser is a compile-time constant, so
   * classes that read it get the value copied into their own bytecode; after changing a value,
   * recompile every class that uses it. HEIGHT 320 against WIDTH 240 gives a 3:4 ratio (240 / 320
   * = 0.75).
   */
  public static final int HEIGHT = 320;
  public static final int MISSION_Y = 90;
  /**
   * Against WIDTH and HEIGHT, 32 does not divide evenly (240 / 32 = 7.5, 320 / 32 = 10), while the
   * 20 below divides both (240 / 20 = 12, 320 / 20 = 16).
   */
  public static final int MAP_TITLE_SIZE = 32;
  public static final int MAP_TOWN_TITLE_SIZE = 20;
  //FPS控制
  public static final int MAX_FPS = 50;
  /**
   * As plain numbers, MAX_RENEW is twelve times MAX_FPS (600 / 50 = 12).
   */
  public static final int MAX_RENEW = 600;
  //背包
  public static final int MAX_PACKGE = 19;
  //按键
  public static final int KEY_UP = -1;
  /**
   * All key codes are negative ints from -1 to -7, in the order up, down, left, right, fire, left
   * soft, right soft, so none of them can equal a non-negative key code.
   */
  public static final int KEY_DOWN = -2;
  public static final int KEY_LEFT = -3;
  public static final int KEY_RIGHT = -4;
  public static final int KEY_FIRE = -5;
  public static final int KEY_SOFT_LEFT = -6;
  public static final int KEY_SOFT_RIGHT = -7;
  //角色行走的状态
  public static final byte R_STAND = 1;
  /**
   * R_MOVE is 0 while R_STAND, declared first, is 1, so declaration order is not numeric order; a
   * byte field that is never assigned starts at 0 and so reads as R_MOVE, not R_STAND.
   */
  public static final byte R_MOVE = 0;
  /**
   * The three attack states take 2, 3 and 4, while R_ATT0, declared last, takes 16, so they are
   * not one contiguous run.
   */
  public static final byte R_ATT = 2;
  public static final byte R_ATT2 = 3;
  public static final byte R_ATT3 = 4;
  public static final byte R_HURT = 5;
  public static final byte R_BORN = 6;
  public static final byte R_MAGIC = 7;
  public static final byte R_RECLINR = 8;
  public static final byte R_DEAD = 9;
  public static final byte R_BIND = 10;
  public static final byte R_JUMP = 11;
  public static final byte R_TALK = 12;
  public static final byte R_CURISE = 13;
  public static final byte R_SHINE = 14;
  public static final byte R_WAIT = 15;
  /**
   * Together the states use each value from 0 to 16 exactly once, so an array of 17 entries
   * indexed by state would cover them all.
   */
  public static final byte R_ATT0 = 16;
  //方向
  public static final byte DIRECTION_UP = 0;
  /**
   * The four directions are 0 to 3 with no gaps, so each can index a four-element array directly;
   * an unset byte defaults to DIRECTION_UP.
   */
  public static final byte DIRECTION_DOWN = 1;
  public static final byte DIRECTION_LEFT = 2;
  public static final byte DIRECTION_RIGHT = 3;
  //怪物
  public static final byte CROW = 14;
  /**
   * The creature kinds run as one unbroken sequence: CROW to PENQUAN take 14 to 17, MOVE_NPC 18,
   * PASS 19, NPC 20 and the ENEMY_ kinds 21 to 31, with no value repeated.
   */
  public static final byte RABBIT = 15;
  public static final byte BIRD = 16;
  public static final byte PENQUAN = 17;
  //可移动的NPC
  public static final byte MOVE_NPC = 18;
  //NPC
  public static final byte NPC = 20;
  /**
   * PASS (19) is numerically below NPC (20) even though it is declared after it. Many rows in
   * enemy_info begin with 19.
   */
  public static final byte PASS = 19;
  /**
   * The enemy kinds take 21 to 31 in order; the first slot of each enemy_info row holds one of
   * these or one of the smaller kinds above, for example 21 for ENEMY_DRAGON and 29 for
   * ENEMY_GREEN.
   */
  public static final byte ENEMY_DRAGON = 21;
  public static final byte ENEMY_BOSS1 = 22;
  public static final byte ENEMY_BOSS2 = 23;
  public static final byte ENEMY_BOSS3 = 24;
  public static final byte ENEMY_TREE = 25;
  public static final byte ENEMY_PINK = 26;
  public static final byte ENEMY_GHOST = 27;
  public static final byte ENEMY_HAND = 28;
  public static final byte ENEMY_GREEN = 29;
  public static final byte ENEMY_BAT = 30;
  /**
   * ENEMY_FIRE shares the value 31 with S_FIRE further down, so a byte of 31 is only told apart by
   * which set of constants the surrounding code compares it with.
   */
  public static final byte ENEMY_FIRE = 31;

  //魔法
  public static final byte MAGIC_FIRE = 0;
  /**
   * Spell ids run without gaps from 0 to 16.
   */
  public static final byte MAGIC_ICE = 1;
  public static final byte MAGIC_THUNDER = 2;
  public static final byte MAGIC_LAND = 3;
  public static final byte MAGIC_SPIDER1 = 4;
  public static final byte MAGIC_SPIDER2 = 5;
  public static final byte MAGIC_DRAGON = 6;
  public static final byte MAGIC_ARROW = 7;
  /**
   * The four boss spell ids sit together at 8 to 11, directly after MAGIC_ARROW.
   */
  public static final byte MAGIC_BOSS_FIRE = 8;
  public static final byte MAGIC_BOSS_THUNDER = 9;
  public static final byte MAGIC_BOSS_LAND = 10;
  public static final byte MAGIC_BOSS_ICE = 11;
  public static final byte MAGIC_BAT = 12;
  public static final byte MAGIC_GREEN = 13;
  public static final byte MAGIC_HUO = 14;
  public static final byte MAGIC_PINK = 15;
  public static final byte MAGIC_GHOST = 16;
  
  //阴影
  public static final byte SHADOW_ROLE = 0;
  /**
   * Shadow ids are 0 to 6, but SHADOW_MAGIC (4) lies between SHADOW_BOSS1 (3) and SHADOW_BOSS2
   * (5), so the order of the names does not follow the boss numbering.
   */
  public static final byte SHADOW_TREE = 1;
  public static final byte SHADOW_DRAGON = 2;
  public static final byte SHADOW_BOSS1 = 3;
  public static final byte SHADOW_MAGIC = 4;
  public static final byte SHADOW_BOSS2 = 5;
  public static final byte SHADOW_BOSS3 = 6;

  //物品
  public static final byte RES_QUNSHUI = 1;
  /**
   * Resource ids are not contiguous: the named values are 1, 3, 5, 7, 8, 9, 11, 14, 17, 18 and 21
   * to 24. RES_JINGPO (9) is declared after RES_GUAIWUXUEYE (11), and values such as 2, 4 and 6
   * have no name here.
   */
  public static final byte RES_MOFASHU = 3;
  public static final byte RES_XUEYE = 5;
  public static final byte RES_SHUIJINGQIU = 7;
  public static final byte RES_WUCAISHUIJING = 8;
  public static final byte RES_GUAIWUXUEYE = 11;
  public static final byte RES_JINGPO = 9;
  public static final byte RES_MOHE = 14;
  public static final byte RES_JINGLINGZHIHUO_1 = 17;
  public static final byte RES_JINGLINGZHIHUO_2 = 18;
  public static final byte RES_YUANQI = 21;
  public static final byte RES_LINGHUNZHU = 22;
  public static final byte RES_XIENIANTI = 23;
  public static final byte RES_SHENGJICAILIAO = 24;
  
  //物品的类型
  public static final byte ZHUANGBEI = -1;
  /**
   * PINGZI is 0 and the other four kinds are -1 to -4, so a test such as value < 0 matches all
   * four negative kinds at once, and an unset byte reads as PINGZI.
   */
  public static final byte PINGZI = 0;
  public static final byte GOLD = -2;
  public static final byte SHUXINGSHI = -3;
  public static final byte TIAOZHENG = -4;
  
  //最大属性
  public static final int MAX_SHUXING = 10;
  public static final int MAX_ROLEHURT = 15;
  public static final int MAX_HURT = 8;
  public static final int MAX_RECLINR = 25;
  public static final int MAX_MON_ATT_DIS = 35;
  /**
   * CRIT is a byte, unlike the int limits above it; 25 fits easily in the byte range of -128 to
   * 127.
   */
  public static final byte CRIT = 25;

  public static final int MAGIC_LENGTH = 80; 
  public static final int MAGIC_MP = 36; 
  /**
   * MAGIC_MP exceeds MP_GAP by 6 (36 - 30).
   */
  public static final int MP_GAP = 30; 

  /**
   * Arithmetic on this byte promotes it to int, so x + ARROW_SPEED is an int, and storing the sum
   * back into a byte field needs an explicit cast.
   */
  public static final byte ARROW_SPEED = 4;
  /**主菜单的选项ID*/
  public static final byte MNPC_ID_MENU = 0;
  /**
   * Menu option ids 0 and 1 overlap NPC_ID_MAIN, NPC_ID_NORMAL, PASS_SENLIN, PASS_XIAGU and
   * DIRECTION_UP, DIRECTION_DOWN in value, so these small ids are only distinct within their own
   * group.
   */
  public static final byte MNPC_ID_CITY = 1;
  
  // NPC的ID
  public static final byte NPC_ID_MAIN = 0;	
  /**
   * NPC ids take 0 to 3 with no gaps.
   */
  public static final byte NPC_ID_NORMAL = 1;	
  public static final byte NPC_ID_MATA = 2;	
  public static final byte NPC_ID_MODUO = 3;	
  //关卡ID
  public static final byte PASS_SENLIN = 0;
  /**
   * Stage ids take 0 to 3 with no gaps, the same numbers as the four directions.
   */
  public static final byte PASS_XIAGU = 1;
  public static final byte PASS_RONGYAN = 2;
  public static final byte PASS_KULOU = 3;
  
  //魔法的时间持续时间
  public static final byte MAGIC_FIRE_TIME = 10;
  /**
   * Fire and ice share 10, while thunder, land and arrow share 12. All five are bytes, and
   * arithmetic with them yields an int.
   */
  public static final byte MAGIC_ICE_TIME = 10;
  public static final byte MAGIC_THUNDER_TIME = 12;
  public static final byte MAGIC_LAND_TIME = 12;
  public static final byte MAGIC_ARROW_TIME = 12;
  
  /**
   * S_FIRE to S_LAND take 31 to 34, in the same order as MAGIC_FIRE to MAGIC_LAND (0 to 3), so
   * each is its spell id plus 31.
   */
  public static final byte S_FIRE = 31;
  public static final byte S_WATER = 32;
  public static final byte S_THUNDER = 33;
  public static final byte S_LAND = 34;
  
 //道具 
  public static final byte ITEM_SMALL_HP = -13;
  /**
   * The four item ids run from -13 to -10, and the TIAOZHENG_ values from -50 to -52. Neither
   * range overlaps the kinds -1 to -4 or the SX_ values -20 to -24, so all these negative bytes
   * stay distinct from each other.
   */
  public static final byte ITEM_SMALL_MP = -12;
  public static final byte ITEM_BIG_HP = -11;
  public static final byte ITEM_BIG_MP = -10;
  public static final byte TIAOZHENG_WQ = -50;
  public static final byte TIAOZHENG_YF = -51;
  public static final byte TIAOZHENG_SP = -52;

  //修行的属性选择
  public static final byte SX_A = -20;
  /**
   * The five attribute choices take -20 to -24 in the order A, M, D, HP, MP, each one lower than
   * the last.
   */
  public static final byte SX_M = -21;
  public static final byte SX_D = -22;
  public static final byte SX_HP = -23;
  public static final byte SX_MP = -24;

  /**
   * Static fields are initialised in the order they appear in the source. These calls run when
   * Define is first initialised, and each call builds a fresh array. The fields are final, but the
   * contents of the arrays can still be written by any code.
   */
  public static final byte[][] BIRD_ACTION =  initBirdAction();
  /**
   * Any other class reading a Define static that is not a compile-time constant, such as one of
   * these arrays, triggers class initialisation and so builds every table, town0 and town1
   * included. Reading a constant such as WIDTH is inlined and triggers nothing.
   */
  public static final byte[][] MAGIC_ACTION =  initMagicAction();
  public static final byte[] ACTION_DRAGON = initActionDragon();
  public static final byte[][] HURT_ACTION =  initHurtAction();
  public static final byte[][] crow =  initCrow();
  /**
   * enemy_info holds 7 groups with 15, 36, 36, 28, 14, 19 and 6 rows; rows in groups 0 and 6 have
   * 5 slots, those in groups 1 to 5 have 4.
   */
  public static final short[][][] enemy_info = initEnemyInfo();
  //横向屏幕按键
  //标志键值
  public static final int  MKEY_UP =1; 
  /**
   * Each MKEY_ flag is a distinct power of two, from 1 << 0 up to 1 << 18, so any set of held keys
   * fits in one int. For example MKEY_UP | MKEY_FIRE = 1 + 32768 = 32769, and (state & MKEY_FIRE)
   * != 0 tests the fire key alone.
   */
  public static final int  MKEY_DOWN =2;
  public static final int  MKEY_LEFT =4;
  public static final int  MKEY_RIGHT =8;
  /**
   * The digit flags take bits 4 to 12 in order, NUM1 = 1 << 4 = 16 through NUM9 = 1 << 12 = 4096.
   */
  public static final int  MKEY_NUM1 =16;
  public static final int  MKEY_NUM2 =32;
  public static final int  MKEY_NUM3 =64;
  public static final int  MKEY_NUM4 =128;
  public static final int  MKEY_NUM5 =256;
  public static final int  MKEY_NUM6 =512;
  public static final int  MKEY_NUM7 =1024;
  public static final int  MKEY_NUM8 =2048;
  public static final int  MKEY_NUM9 =4096;
  /**
   * The soft keys take bits 13 and 14, and fire takes bit 15.
   */
  public static final int  MKEY_SOFT_LEFT =8192;
  public static final int  MKEY_SOFT_RIGHT =16384;
  public static final int  MKEY_FIRE =32768;
  /**
   * No NUM10 flag is declared; NUM11 and NUM12 take bits 16 and 17 (65536 and 131072).
   */
  public static final int  MKEY_NUM11 =65536;
  public static final int  MKEY_NUM12 =131072;
  /**
   * NUM0 takes bit 18, the highest. The 19 flags fill bits 0 to 18 exactly, so OR-ing all of them
   * gives 2^19 - 1 = 524287.
   */
  public static final int  MKEY_NUM0 =262144;
  
  /**
   * The game modes take 0 to 7 with no gaps, so a byte field that is never assigned reads as
   * GAME_LOGO.
   */
  public static final byte GAME_LOGO = 0;
  public static final byte GAME_MENU = 1;
  public static final byte GAME_RUN = 2;
  public static final byte GAME_CG = 3;
  public static final byte GAME_INFO = 4;
  public static final byte GAME_END = 5;
  public static final byte GAME_SMS = 6;
  public static final byte GAME_SOUND = 7;
  
  
  /**
   * The menu ids take 0 to 6 with no gaps.
   */
  public static final byte MENU_START = 0;
  public static final byte MENU_CONTINUE = 1;
  public static final byte MENU_SET = 2;
  public static final byte MENU_ABOUT = 3;
  public static final byte MENU_HELP = 4;
  public static final byte MENU_EXIT = 5;
  public static final byte MENU_MENU = 6;
  
  /**
   * The two run states are 0 and 1, so an unset byte reads as RUN_PAUSE.
   */
  public static final byte RUN_PAUSE = 0;
  public static final byte RUN_GAME = 1;
  /**
   * Several values occur twice: 63, 126, 140, 142, 143, 154, 159, 192 and 193. The array length
   * therefore overstates the number of distinct entries. The values are not sorted, so finding one
   * means scanning the array, not using a binary search.
   */
  public static final short[] collsion0 =		//城镇0	的消除信息
  {63, 64, 71, 68, 191, 192, 193, 206, 21, 22, 23, 35, 37, 49, 51, 141, 142, 143, 144, 32, 33, 34, 13, 41, 55, 56,
		69, 70, 83, 84, 97, 98, 63, 77, 91, 142, 143, 156, 157, 60, 61, 62, 74, 75, 76, 88, 89, 90, 102, 103, 104, 105,
		112, 125, 126, 139, 111, 140, 154, 145, 146, 147, 148, 159, 160, 161, 162, 79, 80, 81, 59, 18, 82, 155, 159, 158,
		172, 173, 174, 175, 176, 183, 184, 185, 186, 58, 197, 198, 199, 200, 187, 188, 189, 190, 201, 202, 203, 204, 205,
		192, 57, 193, 177, 178, 179, 180, 194, 208, 167, 168, 181, 182, 195, 196, 72, 73, 209, 210, 126, 140, 154, 211,
		212, 213, 214, 215, 216, 217, 218, 219, 220, 221, 222, 223, 224
  };
  /**
   * town0 is written out in full as nested literals, giving 40 rows of shorts indexed as
   * town0[row][column]. Its array initialiser runs during class initialisation in field order,
   * after collsion0.
   */
  public static final short[][] town0 = {		//城镇0
		{
		    46,
		    46,
		    46,
		    46,
		    46,
		    117,
		    118,
		    119,
		    120,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    116,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46
		},
		{
		    4,
		    5,
		    5,
		    5,
		    6,
		    131,
		    132,
		    133,
		    134,
		    4,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    6
		},
		{
		    18,
		    19,
		    19,
		    19,
		    20,
		    145,
		    121,
		    123,
		    148,
		    18,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    20
		},
		{
		    18,
		    19,
		    19,
		    19,
		    20,
		    159,
		    121,
		    123,
		    162,
		    18,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    33,
		    19,
		    19
		},
		{
		    32,
		    33,
		    33,
		    33,
		    34,
		    173,
		    121,
		    123,
		    176,
		    32,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    37,
		    33
		},
		{
		    116,
		    106,
		    106,
		    106,
		    111,
		    121,
		    122,
		    122,
		    123,
		    111,
		    106,
		    106,
		    106,
		    106,
		    46,
		    46,
		    106,
		    106,
		    106,
		    106,
		    116,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    10,
		    10,
		    10,
		    10,
		    10,
		    33,
		    33,
		    33,
		    33,
		    33,
		    9,
		    10
		},
		{
		    106,
		    106,
		    106,
		    106,
		    41,
		    121,
		    122,
		    122,
		    123,
		    42,
		    106,
		    106,
		    106,
		    106,
		    46,
		    206,
		    207,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    24,
		    24,
		    24,
		    24,
		    24,
		    33,
		    33,
		    33,
		    33,
		    33,
		    23,
		    24
		},
		{
		    33,
		    33,
		    33,
		    33,
		    106,
		    121,
		    122,
		    122,
		    123,
		    106,
		    33,
		    33,
		    33,
		    33,
		    46,
		    46,
		    46,
		    46,
		    106,
		    106,
		    106,
		    106,
		    206,
		    207,
		    106,
		    106,
		    106,
		    48,
		    205,
		    67,
		    180,
		    126,
		    67,
		    180,
		    126,
		    67,
		    33,
		    22,
		    37,
		    18
		},
		{
		    155,
		    94,
		    166,
		    158,
		    111,
		    121,
		    122,
		    122,
		    123,
		    111,
		    155,
		    94,
		    166,
		    158,
		    46,
		    106,
		    46,
		    46,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    63,
		    19,
		    194,
		    140,
		    19,
		    194,
		    140,
		    19,
		    35,
		    22,
		    37,
		    18
		},
		{
		    155,
		    142,
		    143,
		    158,
		    41,
		    121,
		    122,
		    122,
		    123,
		    42,
		    155,
		    142,
		    143,
		    158,
		    46,
		    46,
		    46,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    77,
		    33,
		    208,
		    154,
		    33,
		    33,
		    33,
		    33,
		    35,
		    22,
		    37,
		    32
		},
		{
		    155,
		    156,
		    157,
		    158,
		    106,
		    121,
		    122,
		    122,
		    123,
		    106,
		    155,
		    156,
		    157,
		    158,
		    65,
		    46,
		    48,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    65,
		    106,
		    106,
		    106,
		    106,
		    106,
		    65,
		    35,
		    22,
		    37,
		    106
		},
		{
		    169,
		    170,
		    171,
		    172,
		    111,
		    121,
		    122,
		    122,
		    123,
		    111,
		    169,
		    170,
		    171,
		    172,
		    46,
		    46,
		    106,
		    46,
		    106,
		    65,
		    106,
		    46,
		    46,
		    206,
		    207,
		    106,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    48,
		    106,
		    106,
		    106,
		    35,
		    22,
		    37,
		    106
		},
		{
		    183,
		    184,
		    185,
		    186,
		    41,
		    121,
		    122,
		    122,
		    123,
		    41,
		    183,
		    184,
		    185,
		    186,
		    46,
		    206,
		    207,
		    46,
		    106,
		    106,
		    106,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    106,
		    206,
		    207,
		    106,
		    35,
		    36,
		    37,
		    106
		},
		{
		    197,
		    198,
		    199,
		    200,
		    106,
		    121,
		    122,
		    122,
		    123,
		    106,
		    197,
		    198,
		    199,
		    200,
		    46,
		    106,
		    106,
		    108,
		    57,
		    58,
		    59,
		    108,
		    108,
		    108,
		    108,
		    108,
		    57,
		    58,
		    59,
		    109,
		    46,
		    46,
		    106,
		    106,
		    106,
		    106,
		    49,
		    50,
		    51,
		    106
		},
		{
		    111,
		    106,
		    106,
		    46,
		    111,
		    121,
		    122,
		    122,
		    123,
		    111,
		    106,
		    106,
		    106,
		    111,
		    106,
		    106,
		    106,
		    121,
		    71,
		    72,
		    73,
		    122,
		    122,
		    122,
		    122,
		    122,
		    71,
		    72,
		    73,
		    123,
		    46,
		    46,
		    106,
		    48,
		    106,
		    65,
		    63,
		    19,
		    91,
		    106
		},
		{
		    41,
		    108,
		    108,
		    108,
		    41,
		    122,
		    122,
		    122,
		    122,
		    41,
		    108,
		    108,
		    108,
		    41,
		    108,
		    108,
		    108,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    123,
		    46,
		    46,
		    106,
		    106,
		    106,
		    106,
		    63,
		    64,
		    91,
		    106
		},
		{
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    123,
		    46,
		    206,
		    207,
		    106,
		    106,
		    106,
		    77,
		    33,
		    105,
		    106
		},
		{
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    123,
		    106,
		    106,
		    106,
		    106,
		    106,
		    111,
		    106,
		    106,
		    106,
		    111
		},
		{
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    211,
		    212,
		    214,
		    215,
		    122,
		    122,
		    122,
		    122,
		    122,
		    108,
		    108,
		    108,
		    108,
		    108,
		    41,
		    108,
		    108,
		    108,
		    41
		},
		{
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    216,
		    217,
		    219,
		    220,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122
		},
		{
		    139,
		    122,
		    122,
		    122,
		    139,
		    122,
		    122,
		    122,
		    122,
		    139,
		    122,
		    122,
		    122,
		    139,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    221,
		    218,
		    218,
		    222,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122
		},
		{
		    41,
		    135,
		    136,
		    136,
		    41,
		    122,
		    122,
		    122,
		    122,
		    41,
		    136,
		    136,
		    136,
		    41,
		    122,
		    122,
		    122,
		    211,
		    212,
		    213,
		    213,
		    223,
		    218,
		    218,
		    224,
		    213,
		    213,
		    214,
		    215,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122
		},
		{
		    106,
		    106,
		    106,
		    106,
		    48,
		    121,
		    122,
		    122,
		    123,
		    106,
		    106,
		    106,
		    121,
		    122,
		    83,
		    84,
		    122,
		    216,
		    217,
		    218,
		    218,
		    218,
		    218,
		    218,
		    218,
		    218,
		    218,
		    219,
		    220,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    139
		},
		{
		    106,
		    106,
		    106,
		    106,
		    106,
		    121,
		    122,
		    122,
		    123,
		    106,
		    106,
		    106,
		    121,
		    122,
		    97,
		    98,
		    122,
		    60,
		    61,
		    62,
		    62,
		    74,
		    218,
		    218,
		    81,
		    62,
		    62,
		    75,
		    76,
		    122,
		    136,
		    136,
		    136,
		    136,
		    136,
		    136,
		    136,
		    136,
		    136,
		    41
		},
		{
		    33,
		    33,
		    33,
		    33,
		    106,
		    121,
		    122,
		    122,
		    123,
		    48,
		    46,
		    106,
		    121,
		    122,
		    122,
		    122,
		    122,
		    88,
		    89,
		    90,
		    90,
		    102,
		    218,
		    218,
		    95,
		    90,
		    90,
		    103,
		    104,
		    123,
		    106,
		    46,
		    206,
		    207,
		    106,
		    106,
		    106,
		    206,
		    207,
		    106
		},
		{
		    53,
		    37,
		    37,
		    37,
		    106,
		    121,
		    122,
		    122,
		    123,
		    106,
		    46,
		    46,
		    121,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    221,
		    218,
		    218,
		    222,
		    122,
		    122,
		    122,
		    122,
		    123,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106
		},
		{
		    36,
		    37,
		    37,
		    37,
		    106,
		    121,
		    122,
		    122,
		    123,
		    106,
		    206,
		    207,
		    121,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    60,
		    61,
		    75,
		    76,
		    122,
		    122,
		    122,
		    122,
		    123,
		    106,
		    48,
		    106,
		    46,
		    116,
		    106,
		    106,
		    106,
		    106,
		    85
		},
		{
		    50,
		    51,
		    37,
		    37,
		    106,
		    121,
		    122,
		    122,
		    123,
		    106,
		    46,
		    46,
		    121,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    88,
		    89,
		    103,
		    104,
		    122,
		    122,
		    122,
		    122,
		    123,
		    106,
		    106,
		    106,
		    46,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106
		},
		{
		    19,
		    50,
		    51,
		    37,
		    106,
		    121,
		    122,
		    122,
		    122,
		    108,
		    108,
		    108,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    123,
		    106,
		    106,
		    206,
		    207,
		    106,
		    106,
		    106,
		    206,
		    207,
		    106
		},
		{
		    19,
		    19,
		    50,
		    51,
		    106,
		    121,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    122,
		    123,
		    106,
		    106,
		    46,
		    46,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106
		},
		{
		    19,
		    19,
		    19,
		    91,
		    106,
		    121,
		    122,
		    122,
		    122,
		    136,
		    136,
		    136,
		    136,
		    136,
		    136,
		    136,
		    136,
		    122,
		    57,
		    58,
		    59,
		    122,
		    122,
		    122,
		    122,
		    122,
		    57,
		    58,
		    59,
		    123,
		    106,
		    85,
		    46,
		    46,
		    48,
		    106,
		    106,
		    106,
		    116,
		    106
		},
		{
		    19,
		    19,
		    19,
		    91,
		    106,
		    121,
		    122,
		    122,
		    123,
		    106,
		    48,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    121,
		    71,
		    72,
		    73,
		    122,
		    122,
		    122,
		    122,
		    122,
		    71,
		    72,
		    73,
		    123,
		    106,
		    106,
		    46,
		    46,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106
		},
		{
		    33,
		    33,
		    33,
		    105,
		    46,
		    121,
		    122,
		    122,
		    123,
		    106,
		    46,
		    46,
		    46,
		    48,
		    46,
		    46,
		    46,
		    135,
		    136,
		    136,
		    136,
		    136,
		    136,
		    136,
		    136,
		    136,
		    136,
		    136,
		    136,
		    137,
		    106,
		    106,
		    206,
		    207,
		    106,
		    106,
		    106,
		    206,
		    207,
		    48
		},
		{
		    65,
		    106,
		    106,
		    106,
		    46,
		    121,
		    122,
		    122,
		    123,
		    46,
		    46,
		    206,
		    207,
		    46,
		    116,
		    46,
		    46,
		    106,
		    106,
		    106,
		    106,
		    116,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    116,
		    106,
		    46,
		    46,
		    106,
		    106,
		    106,
		    106,
		    116,
		    106
		},
		{
		    46,
		    46,
		    106,
		    106,
		    46,
		    117,
		    118,
		    119,
		    120,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    48,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    46,
		    117,
		    118,
		    119,
		    120,
		    46,
		    46,
		    46
		},
		{
		    4,
		    5,
		    5,
		    5,
		    6,
		    131,
		    132,
		    133,
		    134,
		    4,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    206,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    5,
		    6,
		    131,
		    132,
		    133,
		    134,
		    4,
		    5,
		    6
		},
		{
		    18,
		    19,
		    19,
		    19,
		    20,
		    145,
		    46,
		    46,
		    148,
		    18,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    19,
		    20,
		    145,
		    46,
		    46,
		    148,
		    18,
		    19,
		    20
		},
		{
		    33,
		    33,
		    33,
		    33,
		    33,
		    159,
		    46,
		    116,
		    162,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    159,
		    46,
		    46,
		    162,
		    33,
		    33,
		    33
		},
		{
		    32,
		    33,
		    33,
		    33,
		    34,
		    173,
		    33,
		    33,
		    176,
		    32,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    33,
		    34,
		    173,
		    33,
		    33,
		    176,
		    32,
		    33,
		    34
		},
		{
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    116,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106,
		    106
		}
    };

  /**
   * Not final, as no modifier says so. It is
   * initialised after town0 and after the arrays above, in the order the fields appear.
   */
  public static short[][] town1 = initTown1();
                
  
/**
 * Returns one row of four entries, {0, 1, 2, 3}; slot 0 is never assigned and so keeps the 0 from
 * allocation.
 */
static byte[][] initBirdAction(){
  byte [][]A=new byte[1][4];
  A[0][1] = 1;
  A[0][2] = 2;
  A[0][3] = 3;
  return A;
}

/**
 * new byte[7][0] first creates seven zero-length rows, and every one of them is replaced below, so
 * the finished table has no empty row. Row 0 becomes {0, 1, 2, 3, 4, 5, 6, 4, 5, 6, 5, 4, 6}.
 */
static byte[][] initMagicAction(){
  byte[][]A=new byte[7][0];
  // 7 + 6 is a constant expression, so this row is 13 long, indices 0 to 12, with index 0 left at
  // 0.
  A[0]=new byte[7+6];
  A[0][1] = 1;
  A[0][2] = 2;
  A[0][3] = 3;
  A[0][4] = 4;
  A[0][5] = 5;
  A[0][6] = 6;
  A[0][7] = 4;
  A[0][8] = 5;
  A[0][9] = 6;
  A[0][10] = 5;
  A[0][11] = 4;
  A[0][12] = 6;

  // Index 2 is never set, so row 1 reads {0, 1, 0, 1, 2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4, 4}, 17
  // entries.
  A[1]=new byte[17];
  A[1][1] = 1;
  A[1][3] = 1;
  A[1][4] = 2;
  A[1][5] = 2;
  A[1][6] = 2;
  A[1][7] = 2;
  A[1][8] = 3;
  A[1][9] = 3;
  A[1][10] = 3;
  A[1][11] = 3;
  A[1][12] = 4;
  A[1][13] = 4;
  A[1][14] = 4;
  A[1][15] = 4;
  A[1][16] = 4;

  // Rows 2 and 4 both end up as {0, 1, 2, 3}, and rows 3 and 5 both as {0, 0, 1, 1, 2, 2}. They
  // are still separate arrays, so writing into one row never changes its twin.
  A[2]=new byte[4];
  A[2][1] = 1;
  A[2][2] = 2;
  A[2][3] = 3;

  A[3]=new byte[6];
  A[3][2] = 1;
  A[3][3] = 1;
  A[3][4] = 2;
  A[3][5] = 2;

  A[4]=new byte[4];
  A[4][1] = 1;
  A[4][2] = 2;
  A[4][3] = 3;

  A[5]=new byte[6];
  A[5][2] = 1;
  A[5][3] = 1;
  A[5][4] = 2;
  A[5][5] = 2;
  
  // Row 6 is the only row built from a literal, and the only one not starting at 0; its length of
  // 7 comes from the count of values.
  A[6] = new byte[]{3, 3, 4, 4, 5, 5, 5};
  
  return A;
}

/**
 * Builds {0, 0, 1, 1, 2, 2, 2}, seven entries, the same length as MAGIC_ACTION row 6.
 */
static byte[] initActionDragon(){
   byte[] A = new byte[7];
   A[2] = 1;
   A[3] = 1;
   A[4] = 2;
   A[5] = 2;
   A[6] = 2;
   return A;
}

/**
 * Row 0 is zero-length, so HURT_ACTION[0].length is 0 and HURT_ACTION[0][i] throws
 * ArrayIndexOutOfBoundsException for every i. Row 1 becomes {0, 0, 1, 1, 2, 2}, the same values as
 * MAGIC_ACTION rows 3 and 5.
 */
static byte[][] initHurtAction(){
   byte[][] A = new byte[2][];
   A[0] = new byte[0];
   A[1] = new byte[6];
   A[1][2] = 1;
   A[1][3] = 1;
   A[1][4] = 2;
   A[1][5] = 2;
   return A;
}

/**
 * Rows 0 to 3 each hold four consecutive values, each written twice, starting from 12, 0, 8 and 4
 * respectively; for example row 2 is {8, 8, 9, 9, 10, 10, 11, 11}.
 */
static byte[][] initCrow(){
   byte[][] A = new byte[8][];
   A[0] = new byte[]{12, 12, 13, 13, 14, 14, 15, 15};
   A[1] = new byte[8];
   A[1][2] = 1;
   A[1][3] = 1;
   A[1][4] = 2;
   A[1][5] = 2;
   A[1][6] = 3;
   A[1][7] = 3;
   A[2] = new byte[]{8, 8, 9, 9, 10, 10, 11, 11};
   A[3] = new byte[]{4, 4, 5, 5, 6, 6, 7, 7};
   // Rows 4 to 7 hold one value each, equal to the first value of rows 0 to 3 in the same order:
   // 12, 0, 4 and 8.
   A[4] = new byte[]{12};
   // new byte[1] with nothing assigned is {0}, matching the first value of row 1.
   A[5] = new byte[1];
   A[6] = new byte[]{4};
   A[7] = new byte[]{8};
   return A;
}


/**
 * Builds seven groups of records. The first slot of every record matches one of the creature kind
 * constants (15 to 31). Slots never assigned keep the 0 from allocation, so a record written cell
 * by cell can differ from one written as a literal in how many slots are non-zero.
 */
static short[][][] initEnemyInfo(){ 
   short[][][] A = new short[7][][];
   A[0] = new short[15][];
   // Slots 3 and 4 of this record are never set, so it ends as {19, 100, 40, 0, 0}.
   A[0][0] = new short[5];
   A[0][0][0] = 19;
   A[0][0][1] = 100;
   A[0][0][2] = 40;
   A[0][1] = new short[5];
   A[0][1][0] = 19;
   A[0][1][1] = 780;
   A[0][1][2] = 390;

   // Slot 3 is skipped here, so the record reads {19, 780, 390, 0, 1}; the next two records follow
   // the same pattern with slot 4 set to 2 and 3.
   A[0][1][4] = 1;
   A[0][2] = new short[5];
   A[0][2][0] = 19;
   A[0][2][1] = 100;
   A[0][2][2] = 730;

   A[0][2][4] = 2;
   A[0][3] = new short[5];
   A[0][3][0] = 19;
   A[0][3][1] = 670;
   A[0][3][2] = 730;

   A[0][3][4] = 3;
   A[0][4] = new short[5];
   A[0][4][0] = 18;
   A[0][4][1] = 100;
   A[0][4][2] = 350;

   // The record reads {19, ...} and {18, 100, 350, 0, -1} respectively; in group 0, -1 in slot 4
   // appears on this record and on the kind-20 records at indices 6 to 8.
   A[0][4][4] = -1;
   A[0][5] = new short[5];
   A[0][5][0] = 17;
   A[0][5][1] = 430;
   A[0][5][2] = 420;

   A[0][5][4] = 3;
   A[0][6] = new short[]{20, 655, 340, 2, -1};
   A[0][7] = new short[]{20, 450, 530, 3, -1};
   A[0][8] = new short[5];
   A[0][8][0] = 20;
   A[0][8][1] = 300;
   A[0][8][2] = 300;

   A[0][8][4] = -1;
   // Records 9 to 14 come in pairs that share slot 4 (10, 10, 11, 11, 12, 12) and all have 1 in
   // slot 3. Records 9 and 10 differ only in slot 1 (95 against 155), and records 11 and 12 only
   // in slot 2 (340 against 410).
   A[0][9] = new short[]{20, 95, 80, 1, 10};
   A[0][10] = new short[]{20, 155, 80, 1, 10};
   A[0][11] = new short[]{20, 760, 340, 1, 11};
   A[0][12] = new short[]{20, 760, 410, 1, 11};
   A[0][13] = new short[]{20, 80, 660, 1, 12};
   A[0][14] = new short[]{20, 170, 660, 1, 12};
   // Group 1 has 36 four-slot records. The first has kind 19; these are followed by two of kind
   // 15, one of 22, then runs of kinds 21, 29, 26 and 25. Records written cell by cell, such as
   // indices 0 to 2, 9 and 15, keep 0 in slot 3.
   A[1] = new short[36][];
   A[1][0] = new short[4];
   A[1][0][0] = 19;
   A[1][0][1] = 210;
   A[1][0][2] = 1550;
   A[1][1] = new short[4];
   A[1][1][0] = 15;
   A[1][1][1] = 20;
   A[1][1][2] = 1300;
   A[1][2] = new short[4];
   A[1][2][0] = 15;
   A[1][2][1] = 400;
   A[1][2][2] = 600;
   A[1][3] = new short[]{22, 80, 29, 6};
   A[1][4] = new short[]{21, 5, 101, 4};
   A[1][5] = new short[]{21, 410, 113, 4};
   A[1][6] = new short[]{21, 190, 453, 3};
   A[1][7] = new short[]{21, 420, 578, 3};
   A[1][8] = new short[]{21, 410, 884, 2};
   A[1][9] = new short[4];
   A[1][9][0] = 21;
   A[1][9][1] = 130;
   // -69 is the only negative value in groups 1 to 5; a short holds -32768 to 32767, so it fits.
   A[1][9][2] = -69;
   A[1][10] = new short[]{21, 345, 243, 4};
   A[1][11] = new short[]{21, 310, 393, 3};
   A[1][12] = new short[]{21, 245, 713, 2};
   // Kind 29 records occupy indices 13 to 20; slot 3 of indices 15, 19 and 20 stays 0 because only
   // slots 0 to 2 are assigned there.
   A[1][13] = new short[]{29, 420, 1088, 1};
   A[1][14] = new short[]{29, 40, 1143, 1};
   A[1][15] = new short[4];
   A[1][15][0] = 29;
   A[1][15][1] = 375;
   A[1][15][2] = 1233;
   A[1][16] = new short[]{29, 85, 140, 4};
   A[1][17] = new short[]{29, 420, 1028, 1};
   A[1][18] = new short[]{29, 350, 1018, 1};
   A[1][19] = new short[4];
   A[1][19][0] = 29;
   A[1][19][1] = 50;
   A[1][19][2] = 1393;
   A[1][20] = new short[4];
   A[1][20][0] = 29;
   A[1][20][1] = 70;
   A[1][20][2] = 1323;
   A[1][21] = new short[]{26, 250, 96, 4};
   A[1][22] = new short[4];
   A[1][22][0] = 26;
   A[1][22][1] = 130;
   A[1][22][2] = 273;
   A[1][23] = new short[]{26, 190, 578, 2};
   A[1][24] = new short[]{26, 290, 768, 1};
   A[1][25] = new short[4];
   A[1][25][0] = 26;
   A[1][25][1] = 310;
   A[1][25][2] = 1416;
   A[1][26] = new short[4];
   A[1][26][0] = 26;
   A[1][26][1] = 320;
   A[1][26][2] = 1003;
   A[1][27] = new short[4];
   A[1][27][0] = 26;
   A[1][27][1] = 75;
   A[1][27][2] = 1198;
   A[1][28] = new short[4];
   A[1][28][0] = 26;
   A[1][28][1] = 250;
   A[1][28][2] = 1188;
   A[1][29] = new short[4];
   A[1][29][0] = 26;
   A[1][29][1] = 180;
   A[1][29][2] = 1418;
   A[1][30] = new short[4];
   A[1][30][0] = 25;
   A[1][30][1] = 256;
   A[1][30][2] = 1018;
   A[1][31] = new short[4];
   A[1][31][0] = 25;
   A[1][31][1] = 154;
   A[1][31][2] = 1234;
   A[1][32] = new short[]{25, 310, 760, 1};
   A[1][33] = new short[]{25, 172, 486, 2};
   A[1][34] = new short[]{25, 70, 220, 2};
   A[1][35] = new short[]{25, 250, 112, 3};
   // Group 2 has 36 records. Records 0 to 8 and 15 leave slot 3 at 0, and the others give slot 3
   // values from 6 to 12.
   A[2] = new short[36][];
   A[2][0] = new short[4];
   A[2][0][0] = 19;
   A[2][0][1] = 200;
   A[2][0][2] = 1550;
   A[2][1] = new short[4];
   A[2][1][0] = 25;
   A[2][1][1] = 6;
   A[2][1][2] = 1372;
   A[2][2] = new short[4];
   A[2][2][0] = 25;
   A[2][2][1] = 258;
   A[2][2][2] = 1312;
   A[2][3] = new short[4];
   A[2][3][0] = 25;
   A[2][3][1] = 378;
   A[2][3][2] = 1048;
   A[2][4] = new short[4];
   A[2][4][0] = 25;
   A[2][4][1] = 306;
   A[2][4][2] = 898;
   A[2][5] = new short[4];
   A[2][5][0] = 25;
   A[2][5][1] = 318;
   A[2][5][2] = 580;
   A[2][6] = new short[4];
   A[2][6][0] = 25;
   A[2][6][1] = 18;
   A[2][6][2] = 526;
   A[2][7] = new short[4];
   A[2][7][0] = 25;
   A[2][7][1] = 60;
   A[2][7][2] = 94;
   A[2][8] = new short[4];
   A[2][8][0] = 25;
   A[2][8][1] = 26;
   A[2][8][2] = 754;
   A[2][9] = new short[]{28, 260, 1446, 6};
   A[2][10] = new short[]{28, 435, 1136, 6};
   A[2][11] = new short[]{28, 195, 941, 7};
   A[2][12] = new short[]{28, 390, 806, 8};
   A[2][13] = new short[]{28, 95, 481, 9};
   A[2][14] = new short[]{28, 365, 151, 9};
   A[2][15] = new short[4];
   A[2][15][0] = 28;
   A[2][15][1] = 20;
   A[2][15][2] = 721;
   A[2][16] = new short[]{28, 26, 82, 11};
   A[2][17] = new short[]{28, 72, 970, 9};
   A[2][18] = new short[]{28, 408, 1228, 8};
   A[2][19] = new short[]{28, 180, 1366, 9};
   A[2][20] = new short[]{29, 375, 1496, 7};
   A[2][21] = new short[]{29, 290, 1121, 6};
   A[2][22] = new short[]{29, 320, 790, 9};
   A[2][23] = new short[]{29, 290, 771, 10};
   A[2][24] = new short[]{29, 180, 286, 11};
   A[2][25] = new short[]{29, 385, 706, 10};
   A[2][26] = new short[]{29, 66, 1390, 8};
   // Records 26 and 27 share kind 29 and the same slot 1 and 2 values (66 and 1390), differing
   // only in slot 3 (8 against 10).
   A[2][27] = new short[]{29, 66, 1390, 10};
   A[2][28] = new short[]{30, 390, 1321, 6};
   A[2][29] = new short[]{30, 370, 906, 7};
   A[2][30] = new short[]{30, 50, 861, 9};
   A[2][31] = new short[]{30, 155, 676, 10};
   A[2][32] = new short[]{30, 160, 851, 10};
   A[2][33] = new short[]{30, 70, 206, 12};
   A[2][34] = new short[]{30, 282, 610, 11};
   // The group ends with a single kind-23 record, the same value as ENEMY_BOSS2.
   A[2][35] = new short[]{23, 220, 21, 12};
   // Group 3 has 28 records. After the leading kind-19 record, slot 3 ranges from 7 to 20, and the
   // group ends with one kind-24 record.
   A[3] = new short[28][];
   A[3][0] = new short[4];
   A[3][0][0] = 19;
   A[3][0][1] = 200;
   A[3][0][2] = 1550;
   A[3][1] = new short[]{31, 425, 1326, 12};
   A[3][2] = new short[]{31, 300, 996, 17};
   A[3][3] = new short[]{31, 50, 906, 13};
   A[3][4] = new short[]{31, 25, 516, 16};
   A[3][5] = new short[]{31, 315, 326, 15};
   A[3][6] = new short[]{31, 50, 1480, 16};
   A[3][7] = new short[]{31, 42, 1246, 16};
   A[3][8] = new short[]{31, 18, 640, 16};
   A[3][9] = new short[]{31, 432, 280, 17};
   A[3][10] = new short[]{31, 132, 580, 19};
   A[3][11] = new short[]{21, 275, 1286, 11};
   A[3][12] = new short[]{21, 370, 871, 7};
   A[3][13] = new short[]{21, 55, 736, 14};
   A[3][14] = new short[]{21, 225, 626, 15};
   A[3][15] = new short[]{21, 105, 286, 16};
   A[3][16] = new short[]{21, 36, 1390, 17};
   A[3][17] = new short[]{21, 50, 976, 16};
   A[3][18] = new short[]{21, 360, 520, 16};
   A[3][19] = new short[]{21, 156, 970, 15};
   A[3][20] = new short[]{26, 400, 1161, 14};
   A[3][21] = new short[]{26, 170, 833, 15};
   A[3][22] = new short[]{26, 105, 626, 19};
   A[3][23] = new short[]{26, 305, 466, 17};
   A[3][24] = new short[]{26, 270, 1084, 14};
   A[3][25] = new short[]{26, 84, 1120, 16};
   A[3][26] = new short[]{26, 42, 418, 14};
   A[3][27] = new short[]{24, 220, 86, 20};
   // Group 4 has 14 records and starts with two kind-19 records, both with slot 3 at 0; the
   // remaining slot 3 values lie between 23 and 26.
   A[4] = new short[14][];
   A[4][0] = new short[4];
   A[4][0][0] = 19;
   A[4][0][1] = 80;
   A[4][0][2] = 770;
   A[4][1] = new short[4];
   A[4][1][0] = 19;
   A[4][1][1] = 120;
   A[4][1][2] = 30;
   A[4][2] = new short[]{27, 380, 666, 23};
   A[4][3] = new short[]{27, 335, 371, 24};
   A[4][4] = new short[]{27, 25, 206, 25};
   A[4][5] = new short[]{27, 90, 98, 25};
   A[4][6] = new short[]{30, 265, 606, 25};
   A[4][7] = new short[]{30, 180, 341, 24};
   A[4][8] = new short[]{30, 240, 121, 25};
   A[4][9] = new short[]{30, 90, 692, 26};
   A[4][10] = new short[]{28, 370, 546, 24};
   A[4][11] = new short[]{28, 120, 389, 24};
   A[4][12] = new short[]{28, 265, 180, 25};
   A[4][13] = new short[]{28, 276, 722, 24};
   // Group 5 has 19 records. Slot 3 runs from 27 to 33 after the leading kind-19 record, and the
   // group ends with kind 24, as group 3 does.
   A[5] = new short[19][];
   A[5][0] = new short[4];
   A[5][0][0] = 19;
   A[5][0][1] = 80;
   A[5][0][2] = 770;
   A[5][1] = new short[]{27, 252, 162, 28};
   A[5][2] = new short[]{27, 528, 324, 29};
   A[5][3] = new short[]{27, 180, 368, 29};
   A[5][4] = new short[]{27, 276, 534, 29};
   A[5][5] = new short[]{27, 420, 534, 29};
   A[5][6] = new short[]{27, 330, 690, 29};
   A[5][7] = new short[]{27, 234, 702, 30};
   A[5][8] = new short[]{30, 366, 204, 27};
   A[5][9] = new short[]{30, 402, 358, 30};
   A[5][10] = new short[]{30, 72, 378, 32};
   A[5][11] = new short[]{30, 38, 550, 28};
   A[5][12] = new short[]{30, 522, 714, 29};
   A[5][13] = new short[]{28, 478, 276, 28};
   A[5][14] = new short[]{28, 258, 384, 30};
   A[5][15] = new short[]{28, 156, 516, 29};
   A[5][16] = new short[]{28, 504, 540, 28};
   A[5][17] = new short[]{28, 450, 690, 27};
   A[5][18] = new short[]{24, 95, 21, 33};
   // Group 6 has six five-slot records, all of kind 16, with slot 1 negative (-60 to -10) and -1
   // in slot 4.
   A[6] = new short[6][];
   A[6][0] = new short[5];
   A[6][0][0] = 16;
   A[6][0][1] = -20;
   A[6][0][2] = 200;

   // Slot 3 of record 0 is never set and stays 0, while the five literal records below all carry 1
   // there.
   A[6][0][4] = -1;
   A[6][1] = new short[]{16, -10, 130, 1, -1};
   A[6][2] = new short[]{16, -40, 140, 1, -1};
   A[6][3] = new short[]{16, -50, 160, 1, -1};
   A[6][4] = new short[]{16, -60, 170, 1, -1};
   A[6][5] = new short[]{16, -50, 130, 1, -1};
   return A;
}

/**
 * Builds a sparse grid of 40 rows. Each row but one is new short[40], so every cell not assigned
 * below stays 0. Rows 17 and 39 receive no assignments and are all zeros.
 */
static short[][] initTown1(){
  short[][] A = new short[40][];
  A[0] = new short[40];
  // Row 0 columns 5 to 8 hold 117 to 120 and row 1 the same columns hold 131 to 134, the same
  // cells as in rows 0 and 1 of town0.
  A[0][5] = 117;
  A[0][6] = 118;
  A[0][7] = 119;
  A[0][8] = 120;
  A[1] = new short[40];
  A[1][5] = 131;
  A[1][6] = 132;
  A[1][7] = 133;
  A[1][8] = 134;
  A[2] = new short[40];
  // One stack of values recurs across the grid. It is 150, 151 in one row, then 163 to 165 one row
  // lower starting one column to the left, then 177 to 179 followed by 12, then 191 to 193
  // followed by 26. Rows 2 to 5 at columns 14 to 17 hold one copy.
  A[2][15] = 150;
  A[2][16] = 151;
  A[2][36] = 38;
  A[2][37] = 39;
  A[2][38] = 40;
  A[3] = new short[40];
  // The value 82 is paired with 96 in the cell directly below it, here at columns 4 and 9 of rows
  // 3 and 4. The same pairing appears again in rows 9 and 10, 12 and 13, 15 and 16, and 18 and 19.
  A[3][4] = 82;
  A[3][9] = 82;
  A[3][14] = 163;
  A[3][15] = 164;
  A[3][16] = 165;
  A[3][22] = 150;
  A[3][23] = 151;
  A[3][36] = 52;
  A[3][37] = 22;
  A[3][38] = 54;
  A[4] = new short[40];
  A[4][4] = 96;
  A[4][9] = 96;
  A[4][14] = 177;
  A[4][15] = 178;
  A[4][16] = 179;
  A[4][17] = 12;
  A[4][21] = 163;
  A[4][22] = 164;
  A[4][23] = 165;
  A[4][36] = 35;
  A[4][37] = 22;
  A[5] = new short[40];
  A[5][1] = 128;
  A[5][2] = 129;
  A[5][11] = 128;
  A[5][12] = 129;
  A[5][14] = 191;
  A[5][15] = 192;
  A[5][16] = 193;
  A[5][17] = 26;
  A[5][21] = 177;
  A[5][22] = 178;
  A[5][23] = 179;
  A[5][24] = 12;
  A[5][27] = 138;
  A[5][28] = 10;
  A[5][29] = 10;
  A[5][30] = 10;
  A[5][31] = 10;
  A[5][32] = 10;
  A[5][33] = 10;
  A[5][34] = 10;
  A[5][35] = 10;
  A[5][36] = 10;
  A[5][37] = 8;
  A[6] = new short[40];
  A[6][0] = 141;
  A[6][1] = 142;
  A[6][2] = 143;
  A[6][3] = 144;
  // In the same way, 13 sits directly above 27 at columns 4 and 9 of rows 6 and 7, repeated in
  // rows 12 and 13 and in rows 18 and 19.
  A[6][4] = 13;
  A[6][9] = 13;
  A[6][10] = 141;
  A[6][11] = 142;
  A[6][12] = 143;
  A[6][13] = 144;
  A[6][21] = 191;
  A[6][22] = 192;
  A[6][23] = 193;
  A[6][24] = 26;
  A[6][27] = 152;
  A[6][28] = 24;
  A[6][29] = 24;
  A[6][30] = 24;
  A[6][31] = 24;
  A[6][32] = 24;
  A[6][33] = 24;
  A[6][34] = 24;
  A[6][35] = 24;
  A[6][36] = 21;
  A[6][37] = 22;
  A[7] = new short[40];
  A[7][0] = 155;
  A[7][1] = 156;
  A[7][2] = 157;
  A[7][3] = 158;
  A[7][4] = 27;
  A[7][9] = 27;
  A[7][10] = 155;
  A[7][11] = 156;
  A[7][12] = 157;
  A[7][13] = 158;
  // Columns 18 to 20 and 26 to 28 carry a six-row stack: 1 to 3, 15 to 17, 29 to 31, 43 to 45,
  // then 14, 58, 28 twice. It runs over rows 7 to 12 here and again over rows 24 to 29.
  A[7][18] = 1;
  A[7][19] = 2;
  A[7][20] = 3;
  A[7][23] = 150;
  A[7][24] = 151;
  A[7][26] = 1;
  A[7][27] = 2;
  A[7][28] = 3;
  A[7][36] = 35;
  A[8] = new short[40];
  A[8][1] = 128;
  A[8][2] = 129;
  A[8][11] = 128;
  A[8][12] = 129;
  A[8][15] = 150;
  A[8][16] = 151;
  A[8][18] = 15;
  A[8][19] = 16;
  A[8][20] = 17;
  A[8][22] = 163;
  A[8][23] = 164;
  A[8][24] = 165;
  A[8][26] = 15;
  A[8][27] = 16;
  A[8][28] = 17;
  A[8][33] = 150;
  A[8][34] = 151;
  A[9] = new short[40];
  A[9][4] = 82;
  A[9][9] = 82;
  A[9][14] = 163;
  A[9][15] = 164;
  A[9][16] = 165;
  A[9][18] = 29;
  A[9][19] = 30;
  A[9][20] = 31;
  A[9][22] = 177;
  A[9][23] = 178;
  A[9][24] = 179;
  A[9][25] = 12;
  A[9][26] = 29;
  A[9][27] = 30;
  A[9][28] = 31;
  A[9][32] = 163;
  A[9][33] = 164;
  A[9][34] = 165;
  A[10] = new short[40];
  A[10][4] = 96;
  A[10][9] = 96;
  A[10][14] = 177;
  A[10][15] = 178;
  A[10][16] = 179;
  A[10][17] = 12;
  A[10][18] = 43;
  A[10][19] = 44;
  A[10][20] = 45;
  A[10][22] = 191;
  A[10][23] = 192;
  A[10][24] = 193;
  A[10][25] = 26;
  A[10][26] = 43;
  A[10][27] = 44;
  A[10][28] = 45;
  A[10][32] = 177;
  A[10][33] = 178;
  A[10][34] = 179;
  A[10][35] = 12;
  A[11] = new short[40];
  A[11][14] = 191;
  A[11][15] = 192;
  A[11][16] = 193;
  A[11][17] = 26;
  A[11][18] = 14;
  A[11][19] = 58;
  A[11][20] = 28;
  A[11][26] = 14;
  A[11][27] = 58;
  A[11][28] = 28;
  A[11][32] = 191;
  A[11][33] = 192;
  A[11][34] = 193;
  A[11][35] = 26;
  A[12] = new short[40];
  A[12][0] = 82;
  A[12][4] = 13;
  A[12][9] = 13;
  A[12][13] = 82;
  A[12][18] = 14;
  A[12][19] = 58;
  A[12][20] = 28;
  A[12][26] = 14;
  A[12][27] = 58;
  A[12][28] = 28;
  A[12][31] = 150;
  A[12][32] = 151;
  A[13] = new short[40];
  A[13][0] = 96;
  A[13][4] = 27;
  A[13][9] = 27;
  A[13][13] = 96;
  A[13][30] = 163;
  A[13][31] = 164;
  A[13][32] = 165;
  A[14] = new short[40];
  A[14][30] = 177;
  A[14][31] = 178;
  A[14][32] = 179;
  A[14][33] = 12;
  A[15] = new short[40];
  A[15][30] = 191;
  A[15][31] = 192;
  A[15][32] = 193;
  A[15][33] = 26;
  A[15][35] = 82;
  A[15][39] = 82;
  A[16] = new short[40];
  A[16][35] = 96;
  A[16][39] = 96;
  A[17] = new short[40];
  A[18] = new short[40];
  A[18][0] = 82;
  A[18][4] = 13;
  A[18][9] = 13;
  A[18][13] = 82;
  A[19] = new short[40];
  A[19][0] = 96;
  A[19][4] = 27;
  A[19][9] = 27;
  A[19][13] = 96;
  A[20] = new short[40];
  A[20][0] = 39;
  A[20][14] = 55;
  A[20][15] = 56;
  A[20][32] = 150;
  A[20][33] = 151;
  A[20][37] = 150;
  A[20][38] = 151;
  A[20][39] = 13;
  A[21] = new short[40];
  A[21][0] = 53;
  A[21][1] = 54;
  A[21][14] = 69;
  A[21][15] = 70;
  A[21][31] = 163;
  A[21][32] = 164;
  A[21][33] = 165;
  A[21][36] = 163;
  A[21][37] = 164;
  A[21][38] = 165;
  A[21][39] = 27;
  A[22] = new short[40];
  A[22][0] = 53;
  A[22][1] = 37;
  A[22][2] = 54;
  A[22][10] = 150;
  A[22][11] = 151;
  A[22][31] = 177;
  A[22][32] = 178;
  A[22][33] = 179;
  A[22][34] = 12;
  A[22][36] = 177;
  A[22][37] = 178;
  A[22][38] = 179;
  A[22][39] = 12;
  A[23] = new short[40];
  A[23][0] = 53;
  A[23][1] = 37;
  A[23][2] = 37;
  A[23][3] = 54;
  A[23][9] = 163;
  A[23][10] = 164;
  A[23][11] = 165;
  A[23][31] = 191;
  A[23][32] = 192;
  A[23][33] = 193;
  A[23][34] = 26;
  A[23][36] = 191;
  A[23][37] = 192;
  A[23][38] = 193;
  A[23][39] = 26;
  A[24] = new short[40];
  A[24][0] = 53;
  A[24][1] = 37;
  A[24][2] = 37;
  A[24][3] = 37;
  // Column 4 of rows 24 to 30 holds 190, 204, 127, 0, 190, 204, 127; row 27 sets nothing in that
  // column, so it stays 0.
  A[24][4] = 190;
  A[24][9] = 177;
  A[24][10] = 178;
  A[24][11] = 179;
  A[24][12] = 12;
  A[24][18] = 1;
  A[24][19] = 2;
  A[24][20] = 3;
  A[24][26] = 1;
  A[24][27] = 2;
  A[24][28] = 3;
  A[24][32] = 150;
  A[24][33] = 151;
  A[24][37] = 150;
  A[24][38] = 151;
  A[25] = new short[40];
  A[25][4] = 204;
  A[25][9] = 191;
  A[25][10] = 192;
  A[25][11] = 193;
  A[25][12] = 26;
  A[25][18] = 15;
  A[25][19] = 16;
  A[25][20] = 17;
  A[25][26] = 15;
  A[25][27] = 16;
  A[25][28] = 17;
  A[25][31] = 163;
  A[25][32] = 164;
  A[25][33] = 165;
  A[25][36] = 163;
  A[25][37] = 164;
  A[25][38] = 165;
  A[26] = new short[40];
  A[26][4] = 127;
  A[26][18] = 29;
  A[26][19] = 30;
  A[26][20] = 31;
  A[26][26] = 29;
  A[26][27] = 30;
  A[26][28] = 31;
  A[26][31] = 177;
  A[26][32] = 178;
  A[26][33] = 179;
  A[26][34] = 12;
  A[26][36] = 177;
  A[26][37] = 178;
  A[26][38] = 179;
  A[26][39] = 12;
  A[27] = new short[40];
  A[27][18] = 43;
  A[27][19] = 44;
  A[27][20] = 45;
  A[27][26] = 43;
  A[27][27] = 44;
  A[27][28] = 45;
  A[27][31] = 191;
  A[27][32] = 192;
  A[27][33] = 193;
  A[27][34] = 26;
  A[27][36] = 191;
  A[27][37] = 192;
  A[27][38] = 193;
  A[27][39] = 26;
  A[28] = new short[40];
  A[28][4] = 190;
  A[28][18] = 14;
  A[28][19] = 58;
  A[28][20] = 28;
  A[28][26] = 14;
  A[28][27] = 58;
  A[28][28] = 28;
  A[28][32] = 150;
  A[28][33] = 151;
  A[28][37] = 150;
  A[28][38] = 151;
  A[29] = new short[40];
  A[29][4] = 204;
  A[29][11] = 150;
  A[29][12] = 151;
  A[29][18] = 14;
  A[29][19] = 58;
  A[29][20] = 28;
  A[29][26] = 14;
  A[29][27] = 58;
  A[29][28] = 28;
  A[29][31] = 163;
  A[29][32] = 164;
  A[29][33] = 165;
  A[29][36] = 163;
  A[29][37] = 164;
  A[29][38] = 165;
  A[30] = new short[40];
  A[30][4] = 127;
  A[30][10] = 163;
  A[30][11] = 164;
  A[30][12] = 165;
  A[30][31] = 177;
  A[30][32] = 178;
  A[30][33] = 179;
  A[30][34] = 12;
  A[30][36] = 177;
  A[30][37] = 178;
  A[30][38] = 179;
  A[30][39] = 12;
  A[31] = new short[40];
  A[31][10] = 177;
  A[31][11] = 178;
  A[31][12] = 179;
  A[31][13] = 12;
  A[31][24] = 150;
  A[31][25] = 151;
  A[31][31] = 191;
  A[31][32] = 192;
  A[31][33] = 193;
  A[31][34] = 26;
  A[31][36] = 191;
  A[31][37] = 192;
  A[31][38] = 193;
  A[31][39] = 26;
  A[32] = new short[40];
  A[32][10] = 191;
  A[32][11] = 192;
  A[32][12] = 193;
  A[32][13] = 26;
  A[32][23] = 163;
  A[32][24] = 164;
  A[32][25] = 165;
  A[32][32] = 150;
  A[32][33] = 151;
  A[32][37] = 150;
  A[32][38] = 151;
  A[33] = new short[40];
  A[33][18] = 150;
  A[33][19] = 151;
  A[33][23] = 177;
  A[33][24] = 178;
  A[33][25] = 179;
  A[33][26] = 12;
  A[33][29] = 150;
  A[33][30] = 151;
  A[33][31] = 163;
  A[33][32] = 164;
  A[33][33] = 165;
  A[33][36] = 163;
  A[33][37] = 164;
  A[33][38] = 165;
  A[34] = new short[40];
  A[34][5] = 117;
  A[34][6] = 118;
  A[34][7] = 119;
  A[34][8] = 120;
  A[34][17] = 163;
  A[34][18] = 164;
  A[34][19] = 165;
  A[34][23] = 191;
  A[34][24] = 192;
  A[34][25] = 193;
  A[34][26] = 26;
  A[34][28] = 163;
  A[34][29] = 164;
  A[34][30] = 165;
  A[34][31] = 177;
  A[34][32] = 178;
  A[34][33] = 117;
  A[34][34] = 118;
  A[34][35] = 119;
  A[34][36] = 120;
  A[34][37] = 178;
  A[34][38] = 179;
  A[34][39] = 12;
  // This is the only row built from a literal, so its width comes from the count of values, not
  // from new short[40]; adding or removing a value changes this row's width alone.
  A[35] = new short[]{5, 5, 5, 5, 6, 131, 132, 133, 134, 4, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 6, 131, 132, 133, 134, 4, 5, 5};
  A[36] = new short[40];
  // Rows 36 and 37 receive identical values. Columns 5 to 8 and 33 to 36 are left unset in both
  // and so stay 0.
  A[36][0] = 19;
  A[36][1] = 19;
  A[36][2] = 19;
  A[36][3] = 19;
  A[36][4] = 20;
  A[36][9] = 18;
  A[36][10] = 19;
  A[36][11] = 19;
  A[36][12] = 19;
  A[36][13] = 19;
  A[36][14] = 19;
  A[36][15] = 19;
  A[36][16] = 19;
  A[36][17] = 19;
  A[36][18] = 19;
  A[36][19] = 19;
  A[36][20] = 19;
  A[36][21] = 19;
  A[36][22] = 19;
  A[36][23] = 19;
  A[36][24] = 19;
  A[36][25] = 19;
  A[36][26] = 19;
  A[36][27] = 19;
  A[36][28] = 19;
  A[36][29] = 19;
  A[36][30] = 19;
  A[36][31] = 19;
  A[36][32] = 20;
  A[36][37] = 18;
  A[36][38] = 19;
  A[36][39] = 19;
  A[37] = new short[40];
  A[37][0] = 19;
  A[37][1] = 19;
  A[37][2] = 19;
  A[37][3] = 19;
  A[37][4] = 20;
  A[37][9] = 18;
  A[37][10] = 19;
  A[37][11] = 19;
  A[37][12] = 19;
  A[37][13] = 19;
  A[37][14] = 19;
  A[37][15] = 19;
  A[37][16] = 19;
  A[37][17] = 19;
  A[37][18] = 19;
  A[37][19] = 19;
  A[37][20] = 19;
  A[37][21] = 19;
  A[37][22] = 19;
  A[37][23] = 19;
  A[37][24] = 19;
  A[37][25] = 19;
  A[37][26] = 19;
  A[37][27] = 19;
  A[37][28] = 19;
  A[37][29] = 19;
  A[37][30] = 19;
  A[37][31] = 19;
  A[37][32] = 20;
  A[37][37] = 18;
  A[37][38] = 19;
  A[37][39] = 19;
  A[38] = new short[40];
  // Row 38 sets only four cells, columns 6, 7, 34 and 35, each to 46.
  A[38][6] = 46;
  A[38][7] = 46;
  A[38][34] = 46;
  A[38][35] = 46;
  A[39] = new short[40];
  // The returned array is then held in a public, non-final field, so its rows and the reference
  // itself can be replaced after initialisation.
  return A;
}

}
