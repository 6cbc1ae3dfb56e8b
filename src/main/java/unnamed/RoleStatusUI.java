/*
 * Shows the character status screen: a tiled panel with the character image and stat numbers,
 * three equipment boxes, a sixteen-cell bag and a description panel for the selected item. A
 * lazily created singleton holds the screen state, getInstance loads the shared images and rebinds
 * the role, and releaseMem drops them. Each draw call runs one of three modes: a yes/no dialog
 * while isUser is set, a timed message while tishi is set, or otherwise the main screen followed
 * by key handling. Key handling moves the selection over slot indices 0 to 18, equips or unequips
 * items, or opens the dialog with pendingAction 0 (use) or 1 (sell). drawYesOrNo applies the
 * pending action on confirmation, stores the result text in tishiInfo and switches to message
 * mode. Item data lives in the static arrays Role.ZBpacke and Role.equip, shared with other
 * classes.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class RoleStatusUI {

	// 人物状态UI的单例
	private static RoleStatusUI instance;
	//选中的道具框
	private static Image imgBox;
	// 显示的人物属性栏的图片
	private static Image imgInfo;

	//装备栏
	public static final int WEAPON_BOX_X = 40;
	public static final int WEAPON_BOX_Y = 120;
	public static final int CLOTH_BOX_X = 63;
	public static final int CLOTH_BOX_Y = 110;
	public static final int SP_BOX_X = 90;
	public static final int SP_BOX_Y = 120;
	//背包
	public static final int PACKAGE_BOX_START_X = 30;
	/**
	 * Bag cell for slot index i (3 to 18) sits at column (i - 3) % 8 and row (i - 3) / 8 in
	 * 22-pixel steps from this origin; for example i = 12 gives x 52 and y 212.
	 */
	public static final int PACKAGE_BOX_START_Y = 190;

	/**
	 * Images load only when no instance exists, so after releaseMem the next call reloads all
	 * five. An IOException is printed and the instance is still created, leaving any image that
	 * failed to load as null. The target is reassigned on every call, so a cached instance draws
	 * the role passed last.
	 */
	public static RoleStatusUI getInstance(Role target) {
		if (instance == null) {
			try {
				imgBox = Image.createImage("/itemBox.png");
				imgInfo = Image.createImage("/info.png");
				imgrect = Image.createImage("/rect.png");
				imgrole = Image.createImage("/rolezb.png");
				Role.imgNumber = Image.createImage("/number3.png");
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			instance = new RoleStatusUI(target);
		}
		instance.target = target;
		return instance;
	}

	/**
	 * Clearing instance makes the next getInstance build a fresh object, so the selection and
	 * dialog state return to their defaults; imgrect and imgrole keep their references here.
	 */
	public static void releaseMem() {
		imgBox = null;
		Role.imgNumber = null;
		imgInfo = null;
		instance = null;
	}
	public static Image imgrect = null;
	public static Image imgrole = null;
	// 操作的对象（role）
	private Role target;
	// 选中的道具的索引
	private int selectedBoxIndex = 0;
	//是否显示确认对话框
	private boolean isUser;
	//确认对话框的字符串
	private String info = "'";
	/**
	 * Set after a confirmed action; while true, draw shows drawTishi instead of the main screen.
	 */
	private boolean tishi;
	//提示框的字符串
	private String tishiInfo = "";
	//待确认的操作类型（0使用，1卖出，-1无）
	private byte pendingAction = -1;
	// 私有的构造函数
	private RoleStatusUI(Role target) {
		this.target = target;
	}

	// 绘制人物的属性，选中的数据等
	public  void draw(Graphics g) {

		// Only one mode runs per frame: while a dialog or message is up, the main screen is not
		// drawn and no navigation keys are read, because handlerKeyInput is called only from the
		// last branch.
		if (isUser) {
			drawYesOrNo(g, info);
		} else if (tishi) {
			if (tishi) {
				drawTishi(g);
			}
		} else {
			drawFrameWork(g);
			drawStatus(g);
			drawBoxs(g);
			handlerKeyInput();
			// Draws the top 36 by 18 frame of GameMenu.no at the lower right of the main screen.
			GameRun.drawImage(GameMenu.no, 204, 302, 0, 0, 36, 18, 0, g);
		}
	}

	// 处理人物属性栏的响应（选中物品）
	public void handlerKeyInput() {
		// Indices 0, 1 and 2 are the equipment boxes; 3 to 10 form the top bag row and 11 to 18
		// the bottom row.
		if (!isUser && !tishi) {

			// 上
			if (GameScreen.isKeyPressed(Define.MKEY_UP)) {
				// Up from an equipment box jumps to the bottom bag row: (i - 8 + 19) % 19 equals i
				// + 11, so 0 goes to 11, 1 to 12 and 2 to 13. Up from the top row returns to box
				// 0, and from the bottom row it moves to the cell above.
				if (selectedBoxIndex <= 2) {
					selectedBoxIndex = (selectedBoxIndex - 8 + 19) % 19;

				} else if (selectedBoxIndex <= 10) {
					selectedBoxIndex = 0;
				} else if (selectedBoxIndex <= 18) {
					selectedBoxIndex -= 8;
				}

			// 下
			} else if (GameScreen.isKeyPressed(Define.MKEY_DOWN)) {
				// Down mirrors up: boxes 0 to 2 go to cells 8 to 10, the top row moves down by 8,
				// and the bottom row returns to box 0.
				if (selectedBoxIndex <= 2) {
					selectedBoxIndex += 8;
				} else if (selectedBoxIndex <= 10) {
					selectedBoxIndex += 8;

				} else if (selectedBoxIndex <= 18) {
					selectedBoxIndex = 0;
				}

			// 左
			} else if (GameScreen.isKeyPressed(Define.MKEY_LEFT)) {
				// Left and right step through all 19 indices in order and wrap between 0 and 18.
				selectedBoxIndex--;
				if (selectedBoxIndex < 0) {
					selectedBoxIndex = 18;
				}
			// 右
			} else if (GameScreen.isKeyPressed(Define.MKEY_RIGHT)) {
				selectedBoxIndex++;
				if (selectedBoxIndex >= 19) {
					selectedBoxIndex = 0;
				}
			// 确定
			} else if (GameScreen.isKeyPressed(Define.MKEY_FIRE)) {

				// An index past the array or an empty slot does nothing. In the bag, a
				// non-equipment item opens a use dialog through userPingzi and equipment goes to
				// the box given by its lxType through UpdateZB. In an equipment box, fire unequips
				// the item when its lxType matches that box.
				if (selectedBoxIndex < Role.ZBpacke.length
						&& Role.ZBpacke[selectedBoxIndex] != null) {
					if (Role.ZBpacke[selectedBoxIndex].Type != Define.ZHUANGBEI
							&& selectedBoxIndex > 2) {
						userPingzi(selectedBoxIndex);
					} else if (Role.ZBpacke[selectedBoxIndex].lxType == 0
							&& selectedBoxIndex > 2) {

						UpdateZB(0, selectedBoxIndex);
					} else if (Role.ZBpacke[selectedBoxIndex].lxType == 1
							&& selectedBoxIndex > 2) {

						UpdateZB(1, selectedBoxIndex);
					} else if (Role.ZBpacke[selectedBoxIndex].lxType == 2
							&& selectedBoxIndex > 2) {
						UpdateZB(2, selectedBoxIndex);
					} else if (Role.ZBpacke[selectedBoxIndex].lxType == 0
							&& selectedBoxIndex == 0) {
						// packageFull is checked first so nothing is removed while it reports a
						// full bag; the item is then passed to Role.updateItem, and ZBpacke[0] and
						// equip[0] are cleared together so they stay matched.
						if (Role.packageFull()) {
							return;
						}
						if (Role.ZBpacke[0] == null) {
							return;
						}
						Role.updateItem(Role.ZBpacke[0]);
						Role.ZBpacke[0] = null;
						Role.equip[0] = null;
					} else if (Role.ZBpacke[selectedBoxIndex].lxType == 1
							&& selectedBoxIndex == 1) {
						// Same unequip steps for box 1 and equip[1].
						if (Role.packageFull()) {
							return;
						}
						if (Role.ZBpacke[1] == null) {
							return;
						}
						Role.updateItem(Role.ZBpacke[1]);
						Role.ZBpacke[1] = null;
						Role.equip[1] = null;
					} else if (Role.ZBpacke[selectedBoxIndex].lxType == 2
							&& selectedBoxIndex == 2) {
						// Same unequip steps for box 2 and equip[2].
						if (Role.packageFull()) {
							return;
						}
						if (Role.ZBpacke[2] == null) {
							return;
						}

						Role.updateItem(Role.ZBpacke[2]);
						Role.ZBpacke[2] = null;
						Role.equip[2] = null;
					}
				}

			// 0键：卖出选中物品
			} else if (GameScreen.isKeyPressed(Define.MKEY_NUM0)) {
				// Only bag cells 3 to 18 can be sold, so equipped items are excluded. The price
				// text is built now from goldNumber for the dialog; gold changes only after
				// confirmation.
				if (selectedBoxIndex > 2 && selectedBoxIndex < Role.ZBpacke.length
						&& Role.ZBpacke[selectedBoxIndex] != null) {
					isUser = true;
					// pendingAction 1 marks a sale; drawYesOrNo reads it once the
					// dialog is confirmed.
					pendingAction = 1;
					info = new StringBuffer("卖掉此装备？售价：").append(
							Role.ZBpacke[selectedBoxIndex].goldNumber).append(
							"金币").toString();
				}
			}
		}

	}

	// 左上角的X,Y
	int startX = 20;
	int startY = 40;
	//介绍框的左上角x,y
	int JIESHAO_X = 20;
	/**
	 * The description panel is 10 by 4 tiles from here, 200 by 80 pixels, ending at y 335.
	 */
	int JIESHAO_Y = 255;
	//人物起始绘制的x坐标
	int ROLE_STARTX = 40;
	int ROLE_STARTY = 60;
	// 人物信息起始的的x,y坐标
	private static final int INFO_AREA_X = 180;
	/**
	 * Numbers start at this x, and imgInfo, holding the labels, is drawn to its left, ending 3
	 * pixels before it.
	 */
	private static final int INFO_AREA_Y = 60;
	// 人物信息数字的垂直间隔
	private static final int INFO_PADDING = 15;

	//绘制的坐标
     static final int TESX = 120;
     /**
      * Dialogs and messages are centred horizontally on TESX = 120 with their text top at TESY =
      * 160; the box starts 20 pixels above that.
      */
     static final int TESY = 160;
	// 绘制主角边框UI
	private void drawFrameWork(Graphics g) {


		// imgrect is read as a 3 by 3 sheet of 20-pixel tiles: corners come from source offsets 0
		// and 40, edges use offset 20 on one axis, and the fill is (20, 20). Row i and column j
		// choose the tile, so this 10 by 10 loop gives a bordered 200 by 200 panel at (startX,
		// startY).
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (i == 0 && j == 0) {
					GameRun.drawImage(imgrect, startX + j * 20, startY + i * 20,
							0, 0, 20, 20, 0, g);
				} else if (i == 9 && j == 9) {
					GameRun.drawImage(imgrect, startX + j * 20, startY + i * 20,
							40, 40, 20, 20, 0, g);
				} else if (i == 0 && j == 9) {
					GameRun.drawImage(imgrect, startX + j * 20, startY + i * 20,
							40, 0, 20, 20, 0, g);
				} else if (i == 9 && j == 0) {
					GameRun.drawImage(imgrect, startX + j * 20, startY + i * 20,
							0, 40, 20, 20, 0, g);
				} else if (i == 0) {
					GameRun.drawImage(imgrect, startX + j * 20, startY + i * 20,
							20, 0, 20, 20, 0, g);
				} else if (i == 9) {
					GameRun.drawImage(imgrect, startX + j * 20, startY + i * 20,
							20, 40, 20, 20, 0, g);
				} else if (j == 0) {
					GameRun.drawImage(imgrect, startX + j * 20, startY + i * 20,
							0, 20, 20, 20, 0, g);
				} else if (j == 9) {
					GameRun.drawImage(imgrect, startX + j * 20, startY + i * 20,
							40, 20, 20, 20, 0, g);
				} else {
					GameRun.drawImage(imgrect, startX + j * 20, startY + i * 20,
							20, 20, 20, 20, 0, g);
				}

			}
		}
		//绘制人物
g.drawImage(imgrole, ROLE_STARTX, ROLE_STARTY, 0);
		// 绘制人物装备详细信息
		for (int i = 0; i < 4; i++) {
			// Same tiling with 4 rows, so the bottom edge row is i == 3 instead of 9.
			for (int j = 0; j < 10; j++) {
				if (i == 0 && j == 0) {
					GameRun.drawImage(imgrect, JIESHAO_X + j * 20, JIESHAO_Y + i * 20,
							0, 0, 20, 20, 0, g);
				} else if (i == 3 && j == 9) {
					GameRun.drawImage(imgrect, JIESHAO_X + j * 20, JIESHAO_Y + i * 20,
							40, 40, 20, 20, 0, g);
				} else if (i == 0 && j == 9) {
					GameRun.drawImage(imgrect, JIESHAO_X + j * 20, JIESHAO_Y + i * 20,
							40, 0, 20, 20, 0, g);
				} else if (i == 3 && j == 0) {
					GameRun.drawImage(imgrect, JIESHAO_X + j * 20, JIESHAO_Y + i * 20,
							0, 40, 20, 20, 0, g);
				} else if (i == 0) {
					GameRun.drawImage(imgrect, JIESHAO_X + j * 20, JIESHAO_Y + i * 20,
							20, 0, 20, 20, 0, g);
				} else if (i == 3) {
					GameRun.drawImage(imgrect, JIESHAO_X + j * 20, JIESHAO_Y + i * 20,
							20, 40, 20, 20, 0, g);
				} else if (j == 0) {
					GameRun.drawImage(imgrect, JIESHAO_X + j * 20, JIESHAO_Y + i * 20,
							0, 20, 20, 20, 0, g);
				} else if (j == 9) {
					GameRun.drawImage(imgrect, JIESHAO_X + j * 20, JIESHAO_Y + i * 20,
							40, 20, 20, 20, 0, g);
				} else {
					GameRun.drawImage(imgrect, JIESHAO_X + j * 20, JIESHAO_Y + i * 20,
							20, 20, 20, 20, 0, g);
				}

			}
		}
		g.setFont(GameScreen.font);
		g.setColor(0xfffffff);
		// Captions are drawn as literals keyed on raw Type, TZ_Type and sxType values, with the
		// name line at JIESHAO_Y + 10 and the value line at JIESHAO_Y + 30, both centred on TESX.
		if (Role.ZBpacke != null&& Role.ZBpacke[selectedBoxIndex] != null) {
			switch (Role.ZBpacke[selectedBoxIndex].Type) {
			case -13:
				g.drawString("初级生命药水", TESX, JIESHAO_Y + 10, g.TOP | g.HCENTER);
				g.drawString(new StringBuffer("生命值 +").append(Role.ZBpacke[selectedBoxIndex].hp).toString(), TESX,
						JIESHAO_Y + 30, g.TOP | g.HCENTER);
				break;

			case -12:
				g.drawString("初级魔法药水", TESX, JIESHAO_Y + 10, g.TOP | g.HCENTER);
				g.drawString(new StringBuffer("魔法值 +").append(Role.ZBpacke[selectedBoxIndex].mp).toString(), TESX,
						JIESHAO_Y + 30, g.TOP | g.HCENTER);
				break;
			case -11:
				g.drawString("高级生命药水", TESX, JIESHAO_Y + 10, g.TOP | g.HCENTER);
				g.drawString(new StringBuffer("生命值 +").append(Role.ZBpacke[selectedBoxIndex].hp).toString(), TESX,
						JIESHAO_Y + 30, g.TOP | g.HCENTER);
				break;
			case -10:
				g.drawString("高级魔法药水", TESX, JIESHAO_Y + 10, g.TOP | g.HCENTER);
				g.drawString(new StringBuffer("魔法值 +").append(Role.ZBpacke[selectedBoxIndex].mp).toString(), TESX,
						JIESHAO_Y + 30, g.TOP | g.HCENTER);
				break;

			case -4:
				// TZ_Type -50, -51 and -52 name the weapon, clothes and accessory, matching slots
				// 0, 1 and 2 under the -50 - TZ_Type rule in userPingzi.
				switch (Role.ZBpacke[selectedBoxIndex].TZ_Type) {
				case -52:
					g.drawString("随机增加饰品属性", TESX, JIESHAO_Y + 30, g.TOP | g.HCENTER);
					break;
				case -51:
					g.drawString("随机增加衣服属性", TESX, JIESHAO_Y + 30, g.TOP | g.HCENTER);
					break;
				case -50:
					g.drawString("随机增加武器属性", TESX, JIESHAO_Y + 30, g.TOP | g.HCENTER);
					break;
				}
				break;
			case -3:
				switch (Role.ZBpacke[selectedBoxIndex].sxType) {
				case -24:
					g.drawString(new StringBuffer("魔法上限增加 +").append(Role.ZBpacke[selectedBoxIndex].sXs).toString(), TESX,
							JIESHAO_Y + 30, g.TOP | g.HCENTER);
					break;
				case -23:
					g.drawString(new StringBuffer("生命上限增加 +").append(Role.ZBpacke[selectedBoxIndex].sXs).toString(), TESX,
							JIESHAO_Y + 30, g.TOP | g.HCENTER);
					break;
				case -22:
					g.drawString(new StringBuffer("防御力增加 +").append(Role.ZBpacke[selectedBoxIndex].sXs).toString(), TESX,
							JIESHAO_Y + 30, g.TOP | g.HCENTER);
					break;
				case -21:
					g.drawString(new StringBuffer("魔法攻击增加 +").append(Role.ZBpacke[selectedBoxIndex].sXs).toString(), TESX,
							JIESHAO_Y + 30, g.TOP | g.HCENTER);
					break;
				case -20:
					g.drawString(new StringBuffer("攻击力增加 +").append(Role.ZBpacke[selectedBoxIndex].sXs).toString(), TESX,
							JIESHAO_Y + 30, g.TOP | g.HCENTER);
					break;
					
				}
				break;

			case -1:

				// The name comes from Item.zbName by zbType then lxType; the second line labels
				// shuxing1 and shuxing2 by lxType, the same labels the upgrade messages in
				// drawYesOrNo use.
				switch (Role.ZBpacke[selectedBoxIndex].lxType) {
				case 0:
					g
							.drawString(
									new StringBuffer().append(
											Item.zbName[Role.ZBpacke[selectedBoxIndex].zbType][Role.ZBpacke[selectedBoxIndex].lxType])
											.toString(), TESX, JIESHAO_Y + 10, g.TOP | g.HCENTER);
					g.drawString(new StringBuffer("攻击力 +").append(
							Role.ZBpacke[selectedBoxIndex].shuxing1).append(" ").append("魔法攻击力 +")
							.append(Role.ZBpacke[selectedBoxIndex].shuxing2).toString(), TESX, JIESHAO_Y + 30, g.TOP | g.HCENTER);
					break;
				case 1:
					g
							.drawString(
									new StringBuffer().append(
											Item.zbName[Role.ZBpacke[selectedBoxIndex].zbType][Role.ZBpacke[selectedBoxIndex].lxType])
											.toString(), TESX, JIESHAO_Y + 10, g.TOP | g.HCENTER);
					g.drawString(new StringBuffer("防御力 +").append(
							Role.ZBpacke[selectedBoxIndex].shuxing1).append(" ").append("生命上限 +")
							.append(Role.ZBpacke[selectedBoxIndex].shuxing2).toString(), TESX, JIESHAO_Y + 30, g.TOP | g.HCENTER);
					break;
				case 2:
					g
							.drawString(
									new StringBuffer().append(
											Item.zbName[Role.ZBpacke[selectedBoxIndex].zbType][Role.ZBpacke[selectedBoxIndex].lxType])
											.toString(), TESX, JIESHAO_Y + 10, g.TOP | g.HCENTER);
					g.drawString(new StringBuffer("魔法回复 +").append(
							Role.ZBpacke[selectedBoxIndex].shuxing1).append(" ").append("魔法上限 +")
							.append(Role.ZBpacke[selectedBoxIndex].shuxing2).toString(), TESX, JIESHAO_Y + 30, g.TOP | g.HCENTER);
					break;
				}
				break;

			}

			// This hint appears whenever the selected slot holds an item, equipment boxes
			// included.
			g.drawString("按0键扔掉选中物品", TESX, Define.HEIGHT - GameScreen.FontHeight, g.TOP | g.HCENTER);

		}
	}

	// 绘制道具盒子以及道具
	private  void drawBoxs(Graphics g) {
		// All 19 boxes are drawn each frame with the selected one highlighted, then each non-empty
		// slot's item with the drawing method for its Type.
		for (int i = 0; i < 19; i++) {
			switch (i) {
			case 0:
				drawBox(g, selectedBoxIndex == i, WEAPON_BOX_X, WEAPON_BOX_Y);
				if (i < Role.ZBpacke.length && Role.ZBpacke[i] != null) {
					Role.ZBpacke[i].drawZB(g, WEAPON_BOX_X, WEAPON_BOX_Y);
				}
				break;
			case 1:
				drawBox(g, selectedBoxIndex == i, CLOTH_BOX_X, CLOTH_BOX_Y);
				if (i < Role.ZBpacke.length && Role.ZBpacke[i] != null) {
					Role.ZBpacke[i].drawZB(g, CLOTH_BOX_X, CLOTH_BOX_Y);
				}
				break;

			case 2:
				drawBox(g, selectedBoxIndex == i, SP_BOX_X, SP_BOX_Y);
				if (i < Role.ZBpacke.length && Role.ZBpacke[i] != null) {
					Role.ZBpacke[i].drawZB(g, SP_BOX_X, SP_BOX_Y);
				}
				break;

			default:
				drawBox(g, (selectedBoxIndex == i), PACKAGE_BOX_START_X
						+ (i - 3) % 8 * 22, PACKAGE_BOX_START_Y + (i - 3) / 8
						* 22);
				// Stackable kinds also get their count at the cell's lower right, offset by 22
				// minus the font size so the text ends at the cell edge.
				if (i < Role.ZBpacke.length && Role.ZBpacke[i] != null) {
					if (Role.ZBpacke[i].Type == Define.ZHUANGBEI) {
						Role.ZBpacke[i].drawZB(g, PACKAGE_BOX_START_X
								+ (i - 3) % 8 * 22, PACKAGE_BOX_START_Y
								+ (i - 3) / 8 * 22);
					} else if (Role.ZBpacke[i].Type == Define.TIAOZHENG) {
						Role.ZBpacke[i].drawTZ(g, PACKAGE_BOX_START_X
								+ (i - 3) % 8 * 22, PACKAGE_BOX_START_Y
								+ (i - 3) / 8 * 22);
						g.setColor(0x000000);
						g.drawString(new StringBuffer().append(Role.ZBpacke[i].number).toString(),
								PACKAGE_BOX_START_X + (i - 3) % 8 * 22 + (22 - GameScreen.fontWidth),
								PACKAGE_BOX_START_Y + (i - 3) / 8 * 22 + (22 - GameScreen.FontHeight), g.TOP | g.LEFT);

					} else if (Role.ZBpacke[i].Type == Define.SHUXINGSHI) {
						Role.ZBpacke[i].drawSXS(g, PACKAGE_BOX_START_X
								+ (i - 3) % 8 * 22, PACKAGE_BOX_START_Y
								+ (i - 3) / 8 * 22);
						// The full-screen clip is restored before the count so the text is not
						// limited by whatever clip is in effect after drawSXS.
						g.setClip(0, 0, Define.WIDTH, Define.HEIGHT);
						g.setColor(0x000000);
						g.drawString(new StringBuffer().append(Role.ZBpacke[i].number).toString(),
								PACKAGE_BOX_START_X + (i - 3) % 8 * 22 + (22 - GameScreen.fontWidth),
								PACKAGE_BOX_START_Y + (i - 3) / 8 * 22 + (22 - GameScreen.FontHeight), g.TOP | g.LEFT);

					} else {
						// Other types are cut from the Item.img strip at column Type + 13, each W
						// wide; Type -13 takes column 0 and -10 column 3.
						GameRun.drawImage(Item.img, PACKAGE_BOX_START_X
								+ (i - 3) % 8 * 22, PACKAGE_BOX_START_Y
								+ (i - 3) / 8 * 22, (Role.ZBpacke[i].Type + 13)
								* Role.ZBpacke[i].W, 0, Role.ZBpacke[i].W,
								Role.ZBpacke[i].H, 0, g);
						g.setColor(0x000000);
						g.drawString(new StringBuffer().append(Role.ZBpacke[i].number).toString(),
								PACKAGE_BOX_START_X + (i - 3) % 8 * 22 + (22 - GameScreen.fontWidth),
								PACKAGE_BOX_START_Y + (i - 3) / 8 * 22 + (22 - GameScreen.FontHeight), g.TOP | g.LEFT);

					}
				}
				break;
			}

		}
	}

	// 绘制道具栏
	protected static void drawBox(Graphics g, boolean isSelected, int x, int y) {
		// 绘制道具栏{x,y}
		g.setClip(x, y, 22, 22);
		// imgBox holds two 22-pixel frames side by side; the 22 by 22 clip shows one, and shifting
		// the image left by 22 exposes the second for the selected box. The clip is reset
		// afterwards so later drawing is not cut.
		g.drawImage(imgBox, x + (isSelected ? -22 : 0), y, g.TOP | g.LEFT);
		g.setClip(0, 0, Define.WIDTH, Define.HEIGHT);
	}

	// 绘制人物的属性
	private void drawStatus(Graphics g) {
		// 绘制人物属性框

		g.drawImage(imgInfo, INFO_AREA_X - imgInfo.getWidth() - 3,
				INFO_AREA_Y, g.TOP | g.LEFT);
		// 人等级
		drawNumber(g, Role.lv, INFO_AREA_X, INFO_AREA_Y + 2);
		// 经验值(Exp)
		drawNumber(g, Role.Exp, INFO_AREA_X, INFO_AREA_Y + INFO_PADDING * 1
				+ 2);
		// hp
		drawNumber(g, target.getCurHP(), INFO_AREA_X, INFO_AREA_Y
				+ INFO_PADDING * 2 + 2);
		// mp
		drawNumber(g, target.getCurMP(), INFO_AREA_X, INFO_AREA_Y
				+ INFO_PADDING * 3 + 2);
		// 攻击力
		drawNumber(g, target.getAttack(), INFO_AREA_X, INFO_AREA_Y
				+ INFO_PADDING * 4 + 2);
		// 魔法攻击
		drawNumber(g, target.getMagicAttack(), INFO_AREA_X, INFO_AREA_Y
				+ INFO_PADDING * 5 + 2);
		// 防御力
		drawNumber(g, target.getDefence(), INFO_AREA_X, INFO_AREA_Y
				+ INFO_PADDING * 6 + 2);

	}

	// 用数字图片逐位绘制数字
	public static void drawNumber(Graphics g, int number, int x, int y) {
		// 以字符串的方式得到数字的位数
		int bits = new StringBuffer().append(number).toString().length();
		// 一位一位的拿出来绘制
		int digit = 0;
		// bits is the decimal length, so 0 gives one digit and 345 gives three. Each pass draws
		// the highest remaining digit in the next 8-pixel column, then subtracts it so the lower
		// digits remain.
		for (int i = 0; i < bits; i++) {
			// 得到10的位数次幂
			int chushu = 1;
			// chushu becomes 10 to the power of the digits still left after this one; for example,
			// 345 with i 0 gives 100, so digit is 3.
			for (int j = 0; j < bits - i - 1; j++) {
				chushu *= 10;
			}
			// 得到number的高几位
			digit = number / chushu;
			// 设置剪裁绘制,保证每次只绘制一个
			g.setClip(x + i * 8, y, 8, 10);
			// imgNumber is a strip of 8-pixel glyphs for 0..9; moving it left by digit * 8 inside
			// the 8 by 10 clip shows only that digit.
			g.drawImage(Role.imgNumber, x - digit * 8 + i * 8, y, g.TOP | g.LEFT);
			// 去掉并绘制完成后的高位(置o)
			number -= digit * chushu;
		}
		// 还原绘制
		g.setClip(0, 0, Define.WIDTH, Define.HEIGHT);
	}

	// 把背包第j格的装备换到装备栏第i格
	private void UpdateZB(int i, int j) {
		// Role.equip[i] mirrors Role.ZBpacke[i] for boxes 0 to 2 in every write this class makes.
		// With the box empty, the bag item moves in and its cell is cleared; otherwise the two
		// swap, so no free cell is needed. Equipping a weapon from cell 5 while box 0 holds one
		// puts the old weapon in cell 5.
		if (Role.equip[i] == null) {
			Item temp = Role.ZBpacke[j];
			Role.ZBpacke[j] = null;
			Role.ZBpacke[i] = temp;
			Role.equip[i] = temp;

		} else {
			Item temp = Role.ZBpacke[i];
			Role.ZBpacke[i] = Role.ZBpacke[j];
			Role.ZBpacke[j] = temp;
			Role.equip[i] = Role.ZBpacke[i];
		}
	}

	// 根据道具类型设置使用确认的提示
	private void userPingzi(int i) {

		// Only sets the dialog text and flag; nothing is consumed until drawYesOrNo sees a
		// confirmed fire press. The only caller passes selectedBoxIndex, which the SHUXINGSHI
		// branch reads directly.
		switch (Role.ZBpacke[i].Type) {
		case Define.ITEM_SMALL_HP:
			isUser = true;
			info = "是否使用初级生命药水？";
			break;
		case Define.ITEM_SMALL_MP:
			isUser = true;
			info = "是否使用初级魔法药水？";
			break;
		case Define.ITEM_BIG_HP:
			info = "是否使用高级生命药水？";
			isUser = true;
			break;
		case Define.ITEM_BIG_MP:
			info = "是否使用高级魔法药水？";
			isUser = true;
			break;
		case Define.TIAOZHENG:
			// The stone works on slot -50 - TZ_Type; with that slot empty no dialog appears. A
			// stat at its cap replaces the plain question with a warning.
			int slot = -50 - Role.ZBpacke[i].TZ_Type;
			// TZ_Type -50 gives slot 0, -51 slot 1 and -52 slot 2.
			if (Role.ZBpacke[slot] == null) {
				break;
			}
			isUser = true;
			info = "是否使用装备属性提升石？";
			// shuxing1 is compared with entry 0 and shuxing2 with entry 1 of
			// Item.shuxing[zbType][lxType]; reaching either switches to the warning text, and the
			// stone can still be used.
			if (Role.ZBpacke[slot].shuxing1 >= Item.shuxing[Role.ZBpacke[slot].zbType][Role.ZBpacke[slot].lxType][0]) {
				info = "装备属性达到上限，继续使用按确定";
			}
			if (Role.ZBpacke[slot].shuxing2 >= Item.shuxing[Role.ZBpacke[slot].zbType][Role.ZBpacke[slot].lxType][1]) {
				info = "装备属性达到上限，继续使用按确定";
			}
			break;
		case Define.SHUXINGSHI:
			// Each listed sxType gets the same question; any other sxType leaves isUser false, so
			// no dialog opens.
			switch (Role.ZBpacke[selectedBoxIndex].sxType) {
			case Define.SX_MP:
				isUser = true;
				info = "是否使用属性石？";
				break;
			case Define.SX_HP:
				isUser = true;
				info = "是否使用属性石？";
				break;
			case Define.SX_D:
				isUser = true;
				info = "是否使用属性石？";
				break;
			case Define.SX_M:
				isUser = true;
				info = "是否使用属性石？";
				break;
			case Define.SX_A:
				isUser = true;
				info = "是否使用属性石？";
				break;
			}
			break;

		}
		// pendingAction 0 marks a use. It is set even for item types that no switch
		// case above handles; in that case isUser stays false and no dialog appears.
		pendingAction = 0;
	}

	private void drawYesOrNo(Graphics g, String info) {
		g.setColor(0xf09010);
		// Width is the text length times fontWidth plus 60, and the left edge is TESX minus half
		// the length, by integer division, times fontWidth, minus 30. With 10 characters of 12
		// pixels the box spans x 30 to 210; with 11 it spans 30 to 222, sitting half a character
		// right of centre.
		g.fillRoundRect(TESX - info.length() / 2 * GameScreen.fontWidth - 30, TESY - 20, info.length()
				* GameScreen.fontWidth + 60, 60, 10, 10);
		g.setColor(0xffffff);
		// The white outline is inset 2 pixels left and 3 pixels down from the filled box.
		g.drawRect(TESX - info.length() / 2 * GameScreen.fontWidth - 28, TESY - 20 + 3,
				info.length() * GameScreen.fontWidth + 54, 54);

		g.setFont(GameScreen.font);
		g.setColor(0xffffff);
		g.drawString(info, TESX, TESY, Graphics.TOP | Graphics.HCENTER);
		// 绘制确认图标
		GameRun.drawImage(GameMenu.yes, 120 - info.length() / 2
				* GameScreen.fontWidth - 28, TESY +18, 0, GameMenu.yesOrNo ? 18 : 0, 36,
				18, 0, g);
		// The no icon sits 38 pixels left of the box's right edge. GameMenu.yesOrNo picks which
		// 18-pixel source row each icon shows, and the two icons use opposite rows, so the
		// highlight follows the current choice.
		GameRun.drawImage(GameMenu.no, 120 - info.length() / 2
				* GameScreen.fontWidth - 28 + info.length() * GameScreen.fontWidth + 60
				- 40, TESY+ 18, 0, GameMenu.yesOrNo ? 0 : 18, 36, 18, 0, g);
		// 处理选择确认的响应按键
		GameMenu.handlerYesOrNo();

		// 确认后执行待处理的操作
		if (GameMenu.yesOrNo && GameScreen.isKeyPressed(Define.MKEY_FIRE)) {
			// Runs only on a fire press while yes is chosen.
			switch (pendingAction) {
			case 0:

				// Potions add hp or mp to GameRun.role, stones call Item.updataTZ or add sXs into
				// Role.addSX, and each branch writes the text drawTishi shows next.
				switch (Role.ZBpacke[selectedBoxIndex].Type) {
				case Define.ITEM_SMALL_HP:
					GameRun.role.addHp(Role.ZBpacke[selectedBoxIndex].hp);
					tishiInfo = new StringBuffer("生命值回复 ").append(Role.ZBpacke[selectedBoxIndex].hp).append("点")
							.toString();
					break;
				case Define.ITEM_SMALL_MP:
					tishiInfo = new StringBuffer("魔法值回复 ").append(Role.ZBpacke[selectedBoxIndex].mp)
							.append("点").toString();
					GameRun.role.addMp(Role.ZBpacke[selectedBoxIndex].mp);
					break;
				case Define.ITEM_BIG_HP:
					tishiInfo = new StringBuffer("生命值回复 ").append(Role.ZBpacke[selectedBoxIndex].hp)
							.append("点").toString();
					GameRun.role.addHp(Role.ZBpacke[selectedBoxIndex].hp);

					break;
				case Define.ITEM_BIG_MP:
					tishiInfo = new StringBuffer("魔法值回复 ").append(Role.ZBpacke[selectedBoxIndex].mp)
							.append("点").toString();
					GameRun.role.addMp(Role.ZBpacke[selectedBoxIndex].mp);
					break;
				
				case Define.TIAOZHENG:
					// Each upgrade message reads the slot that the stone has raised.
					Item.updataTZ(Role.ZBpacke[selectedBoxIndex].TZ_Type);
					switch (Role.ZBpacke[selectedBoxIndex].TZ_Type) {
					case Define.TIAOZHENG_SP:
						tishiInfo = new StringBuffer("饰品提升 魔法回复:").append(
								Role.ZBpacke[2].shuxing1).append("魔法上限:")
								.append(Role.ZBpacke[2].shuxing2).toString();
						break;
					case Define.TIAOZHENG_YF:
						tishiInfo = new StringBuffer("衣服提升 防:").append(
								Role.ZBpacke[1].shuxing1).append("生命上限:")
								.append(Role.ZBpacke[1].shuxing2).toString();
						break;

					case Define.TIAOZHENG_WQ:
						tishiInfo = new StringBuffer("武器提升 攻:").append(
								Role.ZBpacke[0].shuxing1).append("魔攻:")
								.append(Role.ZBpacke[0].shuxing2).toString();
						break;
					}
					
					break;

				case Define.SHUXINGSHI:
					switch (Role.ZBpacke[selectedBoxIndex].sxType) {
					case Define.SX_MP:
						// Role.addSX is indexed 0 attack, 1 magic attack, 2 defence, 3 HP cap and
						// 4 MP cap, matching the messages; updataSX follows each addition.
						Role.addSX[4] += Role.ZBpacke[selectedBoxIndex].sXs;
						GameRun.role.updataSX();
						tishiInfo = new StringBuffer("魔法值上限增加 ")
								.append(Role.ZBpacke[selectedBoxIndex].sXs).append("点").toString();
					
						break;
					case Define.SX_HP:
						Role.addSX[3] += Role.ZBpacke[selectedBoxIndex].sXs;
						GameRun.role.updataSX();
						tishiInfo = new StringBuffer("生命值上限增加 ")
								.append(Role.ZBpacke[selectedBoxIndex].sXs).append("点").toString();
						break;
					case Define.SX_D:
						Role.addSX[2] += Role.ZBpacke[selectedBoxIndex].sXs;
						GameRun.role.updataSX();
						tishiInfo = new StringBuffer("防御力增加 ")
								.append(Role.ZBpacke[selectedBoxIndex].sXs).append("点").toString();
						break;
					case Define.SX_M:
						Role.addSX[1] += Role.ZBpacke[selectedBoxIndex].sXs;
						GameRun.role.updataSX();
						tishiInfo = new StringBuffer("魔法攻击力增加 ")
								.append( Role.ZBpacke[selectedBoxIndex].sXs).append("点").toString();
						break;
					case Define.SX_A:
						Role.addSX[0] += Role.ZBpacke[selectedBoxIndex].sXs;
						GameRun.role.updataSX();
						tishiInfo = new StringBuffer("攻击力增加 ")
								.append(Role.ZBpacke[selectedBoxIndex].sXs).append("点").toString();
						break;
					
					}
					break;
				
				}
				

				// The count changes only after the switch because every branch reads the item in
				// this cell; a stack above 1 loses one, otherwise the cell is emptied.
				if (Role.ZBpacke[selectedBoxIndex].number > 1) {

					Role.ZBpacke[selectedBoxIndex].number--;

				} else {
					Role.ZBpacke[selectedBoxIndex] = null;

				}
				GameRun.role.updataSX();
				break;
			case 1:

				// The message and the gold both read goldNumber before the cell is cleared.
				tishiInfo = new StringBuffer("您获得金币：").append(
						Role.ZBpacke[selectedBoxIndex].goldNumber).toString();
				Role.gold += Role.ZBpacke[selectedBoxIndex].goldNumber;
				Role.ZBpacke[selectedBoxIndex] = null;
				break;
			}

			// Whichever action ran, the dialog state is reset and tishi turns on, so the next draw
			// shows the result message instead of the main screen.
			pendingAction = -1;
			info = "";
			isUser = false;
			tishi = true;
		} else if (!GameMenu.yesOrNo && GameScreen.isKeyPressed(Define.MKEY_FIRE)) {
			// Fire on no closes the dialog and drops the pending action without touching the item.
			isUser = false;
			info = "";
			pendingAction = -1;
		}

	}

	/**
	 * Counts draw calls for the current message; drawTishi resets it when the message closes.
	 */
	int TimeCount;
	static final int TishiX = 20;
	static final int TishiY = 100;

	private void drawTishi(Graphics g) {

		// The message closes on the 30th call or on a fire press but is still drawn this frame;
		// TimeCount returns to 0 so the next message starts its count fresh.
		if (++TimeCount >= 30 || GameScreen.isKeyPressed(Define.MKEY_FIRE)) {
			tishi = false;
			TimeCount = 0;

		}
		g.setColor(0xf09010);
		// Same box layout as drawYesOrNo, sized from tishiInfo, with only the yes icon drawn.
		g.fillRoundRect(TESX -tishiInfo.length() / 2 * GameScreen.fontWidth - 30, TESY - 20, tishiInfo.length()
				* GameScreen.fontWidth + 60, 60, 10, 10);
		g.setColor(0xffffff);
		g.drawRect(TESX -tishiInfo.length() / 2 * GameScreen.fontWidth - 28, TESY - 20 + 3,
				tishiInfo.length() * GameScreen.fontWidth + 54, 54);

		g.setFont(GameScreen.font);
		g.setColor(0xffffff);
		g.drawString(tishiInfo, TESX, TESY, Graphics.TOP | Graphics.HCENTER);
		// 绘制确认图标
		GameRun.drawImage(GameMenu.yes, TESX
				- tishiInfo.length() / 2 * GameScreen.fontWidth - 28, TESY + 18, 0,
				GameMenu.yesOrNo ? 18 : 0, 36, 18, 0, g);
	}

}
