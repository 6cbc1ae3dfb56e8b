/*
 * Runs the in-game pause menu as a small state machine that is drawn and polled once per frame
 * through draw. A main list of five entries leads to a resume dialog, a return-to-title dialog, a
 * sound toggle, the role status screen and an item shop. gmStatus holds the active screen and
 * gmIndex the highlighted entry, and each sub-screen goes back to the list by setting gmStatus to
 * GMS_MAIN. Key presses are read from GameScreen while drawing and cleared at the end of draw.
 * Yes/no choices and shop dialog state live in static fields that other code can also read.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameMenu{
	/**
	 * Single shared menu, created lazily by getInstance; the private constructor keeps other code
	 * from building a second one.
	 */
	private static GameMenu instance;
	private RoleStatusUI rsUI;

	private static Image item ;
	/**
	 * yes and no are button sheets with two 18-pixel-high rows: the row at source y 18 marks the
	 * selected button and the row at y 0 the unselected one.
	 */
	static Image yes, no, shopIcon, shopfont;
	/**
	 * GMS_MAIN is -1, outside 0..4, so it never matches a menu index. The other GMS values 0..4
	 * double as the position of their entry in the list, which lets FIRE copy gmIndex straight
	 * into gmStatus.
	 */
	private final int GMS_MAIN = -1;
	private final int GMS_SHOW_ROLE_STATUS = 3;
	private final int GMS_SOUND_OPTION = 2;
	private final int GMS_BACK_MAIN_MENU = 1;
	private final int GMS_BACK_GAME = 0;
	private final int GMS_GAME_SHOP = 4;
	/**
	 * Modulus for wrapping gmIndex; it must equal the number of entries in items and the number of
	 * GMS screens from 0 to 4.
	 */
	private final int MAIN_TOTAL_ITEMS = 5;
	
	/**
	 * Starts on the main list with the resume entry highlighted; backGame and backMainMenu restore
	 * both values so the next pause opens the same way.
	 */
	private int gmStatus = GMS_MAIN;
	private int gmIndex = GMS_BACK_GAME;
	
	/**
	 * The images load only when the instance is first created. A failed load is printed and the
	 * instance is still built, so a later draw can reach a null image. The role argument is handed
	 * to the status screen on every call.
	 */
	public static GameMenu getInstance(Role role){
		if(instance == null){	
			try {
				item = Image.createImage("/pause.png");
				shopIcon = Image.createImage("/shopitem.png");
				shopfont = Image.createImage("/shopfont.png");
				// yes and no load only if yes is still null, so button images that are already set
				// are kept.
				if(yes == null) {	
					yes = Image.createImage("/continue.png");
					no = Image.createImage("/cancel.png");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			instance = new GameMenu();
		}
		// The status screen shows the role of this game, also after back to the main menu.
		instance.rsUI = RoleStatusUI.getInstance(role); 
		return instance;
	}

	private GameMenu (){}
	public static boolean playSound = false;
	/**
	 * Each case both draws its screen and reads keys for the same frame; the shop case reads its
	 * own keys, including the exit key.
	 */
	public void draw(Graphics g) {
		drawBg(g);
		
		switch(gmStatus){
		case GMS_MAIN:
			drawMainMenu(g);
			// UP raises the index because drawMainMenu draws higher indices higher on screen.
			// Example: from 4, UP gives (4+1)%5 = 0; from 0, DOWN gives (0-1+5)%5 = 4, since the
			// +5 keeps the operand of % non-negative.
			if(GameScreen.isKeyPressed(Define.MKEY_FIRE)){
				gmStatus = gmIndex;
			}else if(GameScreen.isKeyPressed(Define.MKEY_UP)){
				gmIndex = (gmIndex+1) % MAIN_TOTAL_ITEMS;
			}else if(GameScreen.isKeyPressed(Define.MKEY_DOWN)){
				gmIndex = (gmIndex - 1 + MAIN_TOTAL_ITEMS) % MAIN_TOTAL_ITEMS;
			}
			break;
		case GMS_BACK_GAME:
			backGame(g);
			if(GameScreen.isKeyPressed(Define.MKEY_SOFT_RIGHT)){
				gmStatus = GMS_MAIN;
			}
			break;
		case GMS_BACK_MAIN_MENU:
			backMainMenu(g);
			if(GameScreen.isKeyPressed(Define.MKEY_SOFT_RIGHT)){
				gmStatus = GMS_MAIN;
			}
			break;
		case GMS_SOUND_OPTION:
			drawSoundOption(g);
			if(GameScreen.isKeyPressed(Define.MKEY_SOFT_RIGHT)){
				gmStatus = GMS_MAIN;
			}
			break;
		// The exit key is checked before drawing, so the status screen is still drawn once in the
		// frame it is left.
		case GMS_SHOW_ROLE_STATUS:
			if(GameScreen.isKeyPressed(Define.MKEY_SOFT_RIGHT)){
				gmStatus = GMS_MAIN;
			}
			rsUI.draw(g);
			break;
		case GMS_GAME_SHOP:
			drawShop(g);
			break;
		}

		// Clears all key states so no press read in this frame is seen again in the next.
		GameScreen.resetKeyState();
	}
	
	/**
	 * Choosing yes flips GameScreen.isSound and starts or stops sound but leaves the dialog open,
	 * so the player can toggle again. Only choosing no returns to the main list.
	 */
	private void drawSoundOption(Graphics g) {
		
		drawYesOrNo(g, GameScreen.isSound?"是否关闭音效":"是否开启音效");
		handlerYesOrNo();
		if(yesOrNo && GameScreen.isKeyPressed(Define.MKEY_FIRE)){
			GameScreen.isSound = !GameScreen.isSound;
			if(GameScreen.isSound){
				GameRun.playSound();
			}else {
				GameRun.closeSound();
			}
			// Clears the FIRE press at once, so nothing later in this frame reads it as a second
			// confirmation.
			GameScreen.resetKeyState();
		}else if (!yesOrNo && GameScreen.isKeyPressed(Define.MKEY_FIRE)){
			gmStatus = GMS_MAIN;
		}
		// Draws the top row of the no sheet in the bottom-right corner as the soft-key hint; the
		// right soft key leaves the dialog in draw.
		GameRun.drawImage(no, 204, 302, 0, 0, 36, 18, 0, g );
	}
	
	/**
	 * On yes, saves through GameScreen.SaveRMS before the menu is loaded and the Base lists are
	 * emptied, so the saved game reflects the state before teardown.
	 */
	private void backMainMenu(Graphics g) {
		
		drawYesOrNo(g, "是否返回主菜单");
		handlerYesOrNo();
		if(yesOrNo && GameScreen.isKeyPressed(Define.MKEY_FIRE)){
			GameScreen.SaveRMS();
			GameScreen.loadMenu();
			GameRun.backToMenu();
			Base.allShadow.removeAllElements();
			Base.removeAll();
			Base.item.removeAllElements();
			// Resets this menu's state before switching GameState, so a later pause starts on the
			// main list with the resume entry highlighted.
			gmStatus = GMS_MAIN;
			gmIndex = GMS_BACK_GAME;
			System.out.println("返回主菜单！！！");
			GameScreen.resetKeyState();
			GameScreen.GameState = Define.GAME_MENU;
			GameScreen.MenuState = Define.MENU_MENU;
			GameRun.isPause =false;
			// Returns early, so the soft-key hint is not drawn over the title menu that is now
			// active.
			return;
		}else if (!yesOrNo && GameScreen.isKeyPressed(Define.MKEY_FIRE)){
			gmStatus =GMS_MAIN;
		}
		GameRun.drawImage(no, 204, 302, 0, 0, 36, 18, 0, g );
	}

	/**
	 * Yes resumes play by setting RunState and clearing the pause flag; no only goes back to the
	 * main list and keeps the game paused.
	 */
	private void backGame(Graphics g) {
		
		drawYesOrNo(g,"返回游戏");
		handlerYesOrNo();
		if(yesOrNo && GameScreen.isKeyPressed(Define.MKEY_FIRE)){
			GameScreen.RunState = Define.RUN_GAME;
			GameRun.isPause = false;
			gmStatus = GMS_MAIN;
			gmIndex = GMS_BACK_GAME;
		}else if (!yesOrNo && GameScreen.isKeyPressed(Define.MKEY_FIRE)){
			gmStatus =GMS_MAIN;
		}
		GameRun.drawImage(no, 204, 302, 0, 0, 36, 18, 0, g );
	}
	
	/**
	 * The shadow tile loads into the shared GameScreen.menuShadow on first use and is reused after
	 * that; if loading fails the error is printed and the field stays null.
	 */
	private void drawBg(Graphics g) {
		if(GameScreen.menuShadow == null) {
			try {
				GameScreen.menuShadow = Image.createImage("/menushadow.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Tiles the 20-pixel shadow image 12 columns by 16 rows, covering a 240 by 320 area from
		// the origin.
		for(int i = 0;i<12;i++) {
			for(int j = 0;j<16;j++) {				
				g.drawImage(GameScreen.menuShadow, i*20, j*20, 0);
			}
		}
	}
	/**
	 * Labels in the same order as the GMS values 0..4.
	 */
	private static final String[] items = new String[]{
		"返回游戏",
		"返回菜单",
		"声音开关",
		"人物状态",
		"游戏商城"
	};
	/**
	 * The pause image is placed so its bottom edge sits at y 315. The highlight box moves up 15
	 * pixels per index: index 0 is at y 300 and index 4 at y 240.
	 */
	private void drawMainMenu(Graphics g) {
		g.drawImage(item, 0, 315-item.getHeight(), 0);
		g.setColor(0xffffff);
		g.drawRoundRect(0, 300-gmIndex*15, 48, 15, 4, 4);
	}
	
	/**
	 * Index into the parallel arrays shop and shopGold; kept between visits, so the shop reopens
	 * on the last selected item.
	 */
	int shopSelectIndex;
	/**
	 * Number of 20-pixel icons per row in shopIcon. Icon i is cut from (i%4*20, i/4*20); for
	 * example i = 6 gives (40, 20).
	 */
	int shopWidthNum=4;
	final int MaxIcoin = 20;
	final String[] shop = { "购买金币", "古兰魔剑","古兰法袍","古兰之环", "连升5级", "双倍经验", "武器锻造石",
			"衣服锻造石", "饰品锻造石", "攻击之石", "魔攻之石", "防御之石", "生命之石", "魔法之石",
			"初级生命药水", "初级魔法药水", "高级生命药水", "高级魔法药水" };
	/**
	 * Price for each entry of shop, at the same index. Entry 0 buys gold through the tstype 1
	 * prompt, so its price is never compared or drawn.
	 */
	final int[] shopGold = { 1, 20000, 20000, 20000,3000, 2000, 500, 500, 500, 1000,
			1000, 1000, 1000, 1000, 300, 300, 800, 800 };
	/**
	 * Counts frames while the result notice is shown; reset to 0 when the notice closes.
	 */
	int TimeCount;
	/* 类型 -1 默认 0 金币够 1 金币不够 */
	byte tstype = -1;
	/**
	 * Top-left corner of the 10 by 10 tile frame around the item list, which spans 200 by 200
	 * pixels from (20, 40).
	 */
	int startX = 20;
	int startY = 40;
	/**
	 * Top-left corner of the 10 by 4 tile panel at the bottom that holds item descriptions and
	 * dialogs; infoY 260 places the text inside it.
	 */
	int JIESHAO_X = 20;
	int JIESHAO_Y = 250;
	int infoY = 260;
	/**
	 * Scroll offset of the list in pixels, always a multiple of 25 and never positive. Row i is
	 * drawn at 70 + i*25 + iconY.
	 */
	int iconY = 0;

	private void drawShop(Graphics g) {
		// Builds the frame from a 3 by 3 sheet of 20-pixel tiles in RoleStatusUI.imgrect. Corners
		// come from source (0|40, 0|40), edges from the middle row or column, and the inside from
		// (20, 20).
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (i == 0 && j == 0) {
					GameRun.drawImage(RoleStatusUI.imgrect,
							startX + j * 20, startY + i
									* 20, 0, 0, 20,
							20, 0, g);
				} else if (i == 9 && j == 9) {
					GameRun.drawImage(RoleStatusUI.imgrect,
							startX + j * 20, startY + i
									* 20, 40,
							40, 20,
							20, 0, g);
				} else if (i == 0 && j == 9) {
					GameRun.drawImage(RoleStatusUI.imgrect,
							startX + j * 20, startY + i
									* 20, 40, 0,
							20, 20, 0, g);
				} else if (i == 9 && j == 0) {
					GameRun.drawImage(RoleStatusUI.imgrect,
							startX + j * 20, startY + i
									* 20, 0,
							40, 20,
							20, 0, g);
				} else if (i == 0) {
					GameRun.drawImage(RoleStatusUI.imgrect,
							startX + j * 20, startY + i
									* 20, 20, 0,
							20, 20, 0, g);
				} else if (i == 9) {
					GameRun.drawImage(RoleStatusUI.imgrect,
							startX + j * 20, startY + i
									* 20, 20,
							40, 20,
							20, 0, g);
				} else if (j == 0) {
					GameRun.drawImage(RoleStatusUI.imgrect,
							startX + j * 20, startY + i
									* 20, 0, 20,
							20, 20, 0, g);
				} else if (j == 9) {
					GameRun.drawImage(RoleStatusUI.imgrect,
							startX + j * 20, startY + i
									* 20, 40,
							20, 20,
							20, 0, g);
				} else {
					GameRun.drawImage(RoleStatusUI.imgrect,
							startX + j * 20, startY + i
									* 20, 20,
							20, 20,
							20, 0, g);
				}
			}
		}
		// Same nine-tile scheme for the four-row description panel at (20, 250).
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 10; j++) {
				if (i == 0 && j == 0) {
					GameRun.drawImage(RoleStatusUI.imgrect, JIESHAO_X + j * 20,
							JIESHAO_Y + i * 20, 0, 0, 20,
							20, 0, g);
				} else if (i == 3 && j == 9) {
					GameRun.drawImage(RoleStatusUI.imgrect, JIESHAO_X + j * 20,
							JIESHAO_Y + i * 20, 40,
							40, 20,
							20, 0, g);
				} else if (i == 0 && j == 9) {
					GameRun.drawImage(RoleStatusUI.imgrect, JIESHAO_X + j * 20,
							JIESHAO_Y + i * 20, 40, 0,
							20, 20, 0, g);
				} else if (i == 3 && j == 0) {
					GameRun.drawImage(RoleStatusUI.imgrect, JIESHAO_X + j * 20,
							JIESHAO_Y + i * 20, 0, 40,
							20, 20, 0, g);
				} else if (i == 0) {
					GameRun.drawImage(RoleStatusUI.imgrect, JIESHAO_X + j * 20,
							JIESHAO_Y + i * 20, 20, 0,
							20, 20, 0, g);
				} else if (i == 3) {
					GameRun.drawImage(RoleStatusUI.imgrect, JIESHAO_X + j * 20,
							JIESHAO_Y + i * 20, 20,
							40, 20,
							20, 0, g);
				} else if (j == 0) {
					GameRun.drawImage(RoleStatusUI.imgrect, JIESHAO_X + j * 20,
							JIESHAO_Y + i * 20, 0, 20,
							20, 20, 0, g);
				} else if (j == 9) {
					GameRun.drawImage(RoleStatusUI.imgrect, JIESHAO_X + j * 20,
							JIESHAO_Y + i * 20, 40,
							20, 20,
							20, 0, g);
				} else {
					GameRun.drawImage(RoleStatusUI.imgrect, JIESHAO_X + j * 20,
							JIESHAO_Y + i * 20, 20,
							20, 20,
							20, 0, g);
				}
			}
		}
		g.drawImage(shopfont, 120, 50, 17);
		g.setColor(0x553452);
		// The selection bar uses the same y formula as the rows, so it follows the list as it
		// scrolls.
		g.fillRect(30, 70 + shopSelectIndex * 25 + iconY, 180, 20);
		// Right-aligns the bag icon and gold count by width. Example: gold 12345 has 5 digits, so
		// x = 200 - 40 = 160. Anchor 24 is RIGHT|TOP and 17 is HCENTER|TOP in MIDP Graphics.
		g.drawImage(GameRun.bag, 200 - (Role.gold + "").length() * 8, 210, 24);
		RoleStatusUI.drawNumber(g, Role.gold, 200 - (Role.gold + "").length()
				* 8, 215);
		g.setColor(0);

		g.setFont(GameScreen.font);
		for (int i = 0; i < shop.length; i++) {
			// Only rows whose y falls in [70, 220) are drawn, which is six rows at 70, 95, 120,
			// 145, 170 and 195.
			if (70 + i * 25 + iconY >= 70 && 70 + i * 25 + iconY < 220) {
				// Icon source position comes from the item index with shopWidthNum columns per
				// sheet row.
				GameRun.drawImage(GameMenu.shopIcon, 30, 70 + i * 25 + iconY, i
						% shopWidthNum * 20, i / shopWidthNum * 20, 20, 20, 0,
						g);
				g.drawString(shop[i], 55, 70 + i * 25 + iconY, 0);
				if (i != 0)
					g.drawString(new StringBuffer().append(shopGold[i])
							.toString(), 180, 70 + i * 25 + iconY, 17);
			}
		}
		g.setColor(0);
		// List keys are read only while no confirm dialog (isUser) or result notice (tishi) is
		// open, so those overlays take all input.
		if (!isUser && !tishi) {
			if (GameScreen.isKeyPressed(Define.MKEY_SOFT_RIGHT)) {
				gmStatus = GMS_MAIN;
			} else if (GameScreen.isKeyPressed(Define.MKEY_DOWN) && shopSelectIndex < shop.length - 1) {
				// Scrolls when the selected row is already the last visible one. Example: with
				// iconY 0 and index 5 the row is at 195 > 170, so iconY becomes -25 and index 6 is
				// drawn at 195.
				if (70 + shopSelectIndex * 25 + iconY > 170) {
					iconY -= 25;
				}
				shopSelectIndex++;
			} else if (GameScreen.isKeyPressed(Define.MKEY_UP) && shopSelectIndex > 0) {
				// Scrolls back when the selected row is at the top edge (y 70), keeping the
				// selection visible.
				if (70 + shopSelectIndex * 25 + iconY <= 70) {
					iconY += 25;
				}
				shopSelectIndex--;
			} else if (GameScreen.isKeyPressed(32768)) {
				// Entry 0 stores its prompt in GameScreen.tishi1, which drawTishi1 draws in the
				// tstype 1 branch.
				if (shopSelectIndex == 0) {
					System.out.println("购买金币！！！");
					GameScreen.tishi1 = "金币不足，是否购买金币？购买40000金币，共发送3条扣费短信。请点击发送确定发送。信息费1元/条，不含通信费，点播开始享受服务，返回则不扣费。客服：010-00000000";
					tstype = 1;
					isUser = true;
					info = "确定购买40000金币？";
				} else {
					// Gold is compared only here; if it is enough the dialog asks for confirmation
					// (tstype 0), otherwise it offers the gold purchase prompt (tstype 1).
					if (Role.gold >= shopGold[shopSelectIndex]) {
						tstype = 0;
						isUser = true;
						info = new StringBuffer("确定购买").append(shop[shopSelectIndex]).toString();
					} else {
						System.out.println("金币不足。提示充值- -！");
						tstype = 1;
						isUser = true;
						info = "金币不足，是否购买金币？";
					}
				}
				GameScreen.resetKeyState();
			}
		}
		if (isUser) {
			// The shop dialog uses isNoOrYes, not yesOrNo, so its choice and the pause dialogs'
			// choice toggle separately.
			handlerNoOrYes();
			g.setColor(0xf09010);
			// Box width grows with the text. Example: info length 6 with fontWidth 12 gives left x
			// = 120 - 3*12 - 30 = 54 and width 6*12 + 60 = 132. length/2 uses integer division, so
			// odd lengths shift the box slightly.
			g.fillRoundRect(120 - info.length() / 2 * GameScreen.fontWidth
					- 30, 140, info.length() * GameScreen.fontWidth + 60, 60,
					10, 10);
			g.setColor(0xffffff);
			g.drawRect(120 - info.length() / 2 * GameScreen.fontWidth - 28,
					143, info.length() * GameScreen.fontWidth + 54, 54);
			g.setFont(GameScreen.font);
			g.setColor(0xffffff);
			g.drawString(info, 120, 160, 17);
			// isNoOrYes starts false, so the cancel button is drawn as selected when the first
			// dialog opens; the flag is not reset after later purchases.
			GameRun.drawImage(yes, 120 - info.length() / 2
					* GameScreen.fontWidth - 28, 178, 0, isNoOrYes ? 18 : 0,
					36, 18, 0, g);
			GameRun.drawImage(no, 120 - info.length() / 2
					* GameScreen.fontWidth - 28 + info.length()
					* GameScreen.fontWidth + 60 - 40, 178, 0, isNoOrYes ? 0
					: 18, 36, 18, 0, g);
			switch (tstype) {
			case 0:
				// If Role.packageFull() is true nothing changes: no gold is taken and the dialog
				// stays open.
				if (isNoOrYes && GameScreen.isKeyPressed(32768)) {
					if (!Role.packageFull()) {
						// Gold is taken before the item is given, and the switch below picks what
						// to grant by shopSelectIndex.
						Role.gold -= shopGold[shopSelectIndex];
						System.out.println(new StringBuffer("商城- -！").append(shopSelectIndex).toString());
						switch (shopSelectIndex) {
						case 1:
							isUser = false;
							info = "";
							tishi = true;
							tishiInfo = "获得古兰魔剑！！！";
							Role.updateItem(new Item((byte) -1, (byte) 6,(byte) 0, -10, -10));
							break;
						case 2:
							isUser = false;
							info = "";
							tishi = true;
							tishiInfo = "获得古兰法袍！！！";
							Role.updateItem(new Item((byte) -1, (byte) 6,(byte) 1, -10, -10));
							break;
						case 3:
							isUser = false;
							info = "";
							tishi = true;
							tishiInfo = "获得古兰之环！！！";
							Role.updateItem(new Item((byte) -1, (byte) 6,(byte) 2, -10, -10));
							break;
						case 4:
							isUser = false;
							info = "";
							tishi = true;
							tishiInfo = "您等级上升 +5";
							// Adds 4 to Role.lv and then calls levelUp on the active role.
							Role.lv += 4;
							GameRun.role.levelUp();
							break;
						case 5:
							isUser = false;
							info = "";
							tishi = true;
							tishiInfo = "获得双倍经验！！!";
							GameRun.ExpNum = 2;
							break;
						case 6:
							// Stackable items search package slots from index 3 upward for a
							// matching stack. On a match they add to its count and return at once,
							// which also sets tstype back to -1 and skips the resetKeyState below;
							// draw still clears keys at the end.
							for (int i = 3; i < Role.ZBpacke.length; i++) {
								if (Role.ZBpacke[i] != null
										&& Role.ZBpacke[i].Type == -4
										&& Role.ZBpacke[i].TZ_Type == -50) {
									Role.ZBpacke[i].number++;
									isUser = false;
									info = "";
									tishi = true;
									tishiInfo = "获得武器锻造石一枚";
									tstype = -1;
									return;
								}
							}
							isUser = false;
							info = "";
							tishi = true;
							tishiInfo = "获得武器锻造石一枚";
							Role.updateItem(new Item((byte) -4, (byte) -50));
							break;
						case 7:
							for (int i = 3; i < Role.ZBpacke.length; i++) {
								if (Role.ZBpacke[i] != null
										&& Role.ZBpacke[i].Type == -4
										&& Role.ZBpacke[i].TZ_Type == -51) {
									Role.ZBpacke[i].number++;
									isUser = false;
									info = "";
									tishi = true;
									tishiInfo = "获得衣服锻造石一枚";
									tstype = -1;
									return;
								}
							}
							isUser = false;
							info = "";
							tishi = true;
							tishiInfo = "获得衣服锻造石一枚";
							Role.updateItem(new Item((byte) -4, (byte) -51));
							break;
						case 8:
							for (int i = 3; i < Role.ZBpacke.length; i++) {
								if (Role.ZBpacke[i] != null
										&& Role.ZBpacke[i].Type == -4
										&& Role.ZBpacke[i].TZ_Type == -52) {
									Role.ZBpacke[i].number++;
									isUser = false;
									info = "";
									tishi = true;
									tishiInfo = "获得饰品锻造石一枚";
									tstype = -1;
									return;
								}
							}
							isUser = false;
							info = "";
							tishi = true;
							tishiInfo = "获得饰品锻造石一枚";
							Role.updateItem(new Item((byte) -4, (byte) -52));
							break;
						case 9:
							for (int i = 3; i < Role.ZBpacke.length; i++) {
								if (Role.ZBpacke[i] != null&& Role.ZBpacke[i].Type == -3 && Role.ZBpacke[i].sxType == -20) {
									Role.ZBpacke[i].number++;
									isUser = false;
									info = "";
									tishi = true;
									tishiInfo = "获得攻击属性石一枚";
									tstype = -1;
									return;
								}
							}
							isUser = false;
							info = "";
							tishi = true;
							tishiInfo = "获得攻击属性石一枚";
							Role.updateItem(new Item((byte) -3, (byte) -20, -10, -10, GameRun.getRandomInt(1, 4)));
							break;
						case 10:
							for (int i = 3; i < Role.ZBpacke.length; i++) {
								if (Role.ZBpacke[i] != null
										&& Role.ZBpacke[i].Type == -3
										&& Role.ZBpacke[i].sxType == -21) {
									Role.ZBpacke[i].number++;
									isUser = false;
									info = "";
									tishi = true;
									tishiInfo = "获得魔攻属性石一枚";
									tstype = -1;
									return;
								}
							}
							isUser = false;
							info = "";
							tishi = true;
							tishiInfo = "获得魔攻属性石一枚";
							Role.updateItem(new Item((byte) -3, (byte) -21, -10, -10, GameRun.getRandomInt(1, 4)));
							break;
						case 11:
							for (int i = 3; i < Role.ZBpacke.length; i++) {
								if (Role.ZBpacke[i] != null
										&& Role.ZBpacke[i].Type == -3
										&& Role.ZBpacke[i].sxType == -22) {
									Role.ZBpacke[i].number++;
									isUser = false;
									info = "";
									tishi = true;
									tishiInfo = "获得防御属性石一枚";
									tstype = -1;
									return;
								}
							}
							isUser = false;
							info = "";
							tishi = true;
							tishiInfo = "获得防御属性石一枚";
							Role.updateItem(new Item((byte) -3, (byte) -22, -10, -10, GameRun.getRandomInt(1, 4)));
							break;
						case 12:
							for (int i = 3; i < Role.ZBpacke.length; i++) {
								if (Role.ZBpacke[i] != null
										&& Role.ZBpacke[i].Type == -3
										&& Role.ZBpacke[i].sxType == -23) {
									Role.ZBpacke[i].number++;
									isUser = false;
									info = "";
									tishi = true;
									tishiInfo = "获得生命属性石一枚";
									tstype = -1;
									return;
								}
							}
							isUser = false;
							info = "";
							tishi = true;
							tishiInfo = "获得生命属性石一枚";
							Role.updateItem(new Item((byte) -3, (byte) -23, -10, -10, GameRun.getRandomInt(1, 4)));
							break;
						case 13:
							for (int i = 3; i < Role.ZBpacke.length; i++) {
								if (Role.ZBpacke[i] != null
										&& Role.ZBpacke[i].Type == -3
										&& Role.ZBpacke[i].sxType == -24) {
									Role.ZBpacke[i].number++;
									isUser = false;
									info = "";
									tishi = true;
									tishiInfo = "获得魔法属性石一枚";
									tstype = -1;
									return;
								}
							}
							isUser = false;
							info = "";
							tishi = true;
							tishiInfo = "获得魔法属性石一枚";
							Role.updateItem(new Item((byte) -3, (byte) -24, -10, -10, GameRun.getRandomInt(1, 4)));
							break;
						case 14:
							for (int i = 3; i < Role.ZBpacke.length; i++) {
								if (Role.ZBpacke[i] != null&& Role.ZBpacke[i].Type == -13) {
									// An existing potion stack gets 10 added directly.
									Role.ZBpacke[i].number += 10;
									isUser = false;
									info = "";
									tishi = true;
									tishiInfo = "获得初级生命药水10个";
									tstype = -1;
									return;
								}
							}
							isUser = false;
							info = "";
							tishi = true;
							tishiInfo = "获得初级生命药水10个";
							Role.updateItem(new Item((byte) -13, -10, -10));
							// A new potion stack is created by updateItem, and then 9 more are
							// added to the slot at Role.indexpakge.
							Role.ZBpacke[Role.indexpakge].number += 9;
							break;
						case 15:
							for (int i = 3; i < Role.ZBpacke.length; i++) {
								if (Role.ZBpacke[i] != null&& Role.ZBpacke[i].Type == -12) {
									Role.ZBpacke[i].number += 10;
									isUser = false;
									info = "";
									tishi = true;
									tishiInfo = "获得初级魔法药水10个";
									tstype = -1;
									return;
								}
							}
							isUser = false;
							info = "";
							tishi = true;
							tishiInfo = "获得初级魔法药水10个";
							Role.updateItem(new Item((byte) -12, -10, -10));
							Role.ZBpacke[Role.indexpakge].number += 9;
							break;
						case 16:
							for (int i = 3; i < Role.ZBpacke.length; i++) {
								if (Role.ZBpacke[i] != null&& Role.ZBpacke[i].Type == -11) {
									Role.ZBpacke[i].number += 10;
									isUser = false;
									info = "";
									tishi = true;
									tishiInfo = "获得高级生命药水10个";
									tstype = -1;
									return;
								}
							}
							isUser = false;
							info = "";
							tishi = true;
							tishiInfo = "获得高级生命药水10个";
							Role.updateItem(new Item((byte) -11, -10, -10));
							Role.ZBpacke[Role.indexpakge].number += 9;
							break;
						case 17:
							for (int i = 3; i < Role.ZBpacke.length; i++) {
								if (Role.ZBpacke[i] != null&& Role.ZBpacke[i].Type == -10) {
									Role.ZBpacke[i].number += 10;
									isUser = false;
									info = "";
									tishi = true;
									tishiInfo = "获得高级魔法药水10个";
									tstype = -1;
									return;
								}
							}
							isUser = false;
							info = "";
							tishi = true;
							tishiInfo = "获得高级魔法药水10个";
							Role.updateItem(new Item((byte) -10, -10, -10));
							Role.ZBpacke[Role.indexpakge].number += 9;
							break;
						}
						GameScreen.resetKeyState();
					}
				} else if (!isNoOrYes&& GameScreen.isKeyPressed(32768)) {
					isUser = false;
					info = "";
					GameScreen.resetKeyState();
				}
				break;
			// Gold prompt: key codes 1 and 2 change GameScreen.jishi by 2, key code 8192 calls
			// buyGold, and key code 16384 closes the prompt without buying.
			case 1:
				GameRun.gamescreen.drawTishi1(g);
				if (GameScreen.isKeyPressed(1)) {
					GameScreen.jishi += 2;
				} else if (GameScreen.isKeyPressed(2)) {
					GameScreen.jishi -= 2;
				} else if (GameScreen.isKeyPressed(8192)) {
					GameRun.gamescreen.buyGold();
				} else if (GameScreen.isKeyPressed(16384)) {
					isUser = false;
					info = "";
					GameScreen.resetKeyState();
				}
				break;
			};
		}else if(tishi){
			// The notice closes after 30 draw calls or on FIRE, whichever comes first. Its button
			// row comes from the shared yesOrNo flag.
			if(++TimeCount >= 30 || GameScreen.isKeyPressed(Define.MKEY_FIRE)){
				tishi = false;
				TimeCount = 0;
			}
			g.setColor(0xf09010);//绘制背景
			g.fillRoundRect(120 - tishiInfo.length() / 2*GameScreen.fontWidth - 30, 
					140, tishiInfo.length()*GameScreen.fontWidth+60, 60,10,10);
			g.setColor(0xffffff);//绘制边框
			g.drawRect(120 - tishiInfo.length() / 2*GameScreen.fontWidth -28, 
					143, tishiInfo.length()*GameScreen.fontWidth+54, 54);
			g.setFont(GameScreen.font);
			g.setColor(0xffffff);
			g.drawString(tishiInfo, 120, 160, 17);
			GameRun.drawImage(yes, 120 - tishiInfo.length() / 2*GameScreen.fontWidth  -28, 
					178, 0, yesOrNo?18:0, 36, 18, 0, g);
		}else {
			g.setFont(GameScreen.font);
			g.setColor(0);
			// With no overlay open, the description of the selected entry is drawn centred at x
			// 120 in the bottom panel.
			switch (shopSelectIndex) {
			case 0:
				g.drawString("金币，可购买商城内的道具", 120, infoY, 17);
				break;
			case 1:
				g.drawString("古兰魔剑", 120, infoY, 17);
				break;
			case 2:
				g.drawString("古兰法袍", 120, infoY, 17);
				break;
			case 3:
				g.drawString("古兰之环", 120, infoY, 17);
				break;
			case 4:
				g.drawString("等级提升+5 ", 120, infoY, 17);
				break;
			case 5:
				g.drawString("双倍经验", 120, infoY, 17);
				break;
			case 6:
				g.drawString("武器锻造石，随机升级武器属性", 120, infoY, 17);
				break;
			case 7:
				g.drawString("衣服锻造石，随机升级衣服属性", 120, infoY, 17);
				break;
			case 8:
				g.drawString("饰品锻造石，随机升级饰品属性", 120, infoY, 17);
				break;
			case 9:
				g.drawString("攻击石，随机增加永久物理攻击力", 120, infoY, 17);
				break;
			case 10:
				g.drawString("魔攻石，随机增加永久魔法攻击力", 120, infoY, 17);
				break;
			case 11:
				g.drawString("防御石，随机增加永久防御力", 120, infoY, 17);
				break;
			case 12:
				g.drawString("生命石，随机增加永久生命上限", 120, infoY, 17);
				break;
			case 13:
				g.drawString("魔法石，随机增加永久魔法上限", 120, infoY, 17);
				break;
			case 14:
				g.drawString("初级生命药水，每组10个", 120, infoY, 17);
				break;
			case 15:
				g.drawString("初级魔法药水，每组10个", 120, infoY, 17);
				break;
			case 16:
				g.drawString("高级生命药水，每组10个", 120, infoY, 17);
				break;
			case 17:
				g.drawString("高级魔法药水，每组10个", 120, infoY, 17);
				break;
			}
			GameRun.drawImage(no, 204, 302, 0, 0, 36, 18, 0, g);
		}
	}
	
	/**
	 * Static dialog state shared with other code: info is the confirm text, isUser marks the
	 * confirm dialog as open, and tishi with tishiInfo is the result notice.
	 */
	public static String info = "'";
	public static boolean isUser;
	public static boolean tishi;
	public static String tishiInfo = "";
	/**
	 * Selected button for drawYesOrNo, shared by the resume, return-to-title and sound dialogs; it
	 * starts on yes and keeps its value between dialogs.
	 */
	public static boolean yesOrNo = true;
	static boolean isNoOrYes;
	/**
	 * Draws the prompt centred at x 120 in white (-1), with yes at x 44 and no at x 160. Exactly
	 * one of them uses the selected row.
	 */
	public static void drawYesOrNo(Graphics g,String info){
		g.setFont(GameScreen.font);
		g.setColor(-1);
		g.drawString(info, 120, 160, 17);
		GameRun.drawImage(yes, 44, 
				180, 0, yesOrNo?18:0, 36, 18, 0, g);
		GameRun.drawImage(no, 160, 180, 0, yesOrNo?0:18, 36, 18, 0, g);
	}
	
	/**
	 * LEFT or RIGHT flips the choice. With only two buttons, either key moves to the other one.
	 */
	public static void handlerYesOrNo(){
		if(GameScreen.isKeyPressed(Define.MKEY_LEFT)
				|| GameScreen.isKeyPressed(Define.MKEY_RIGHT)){
			yesOrNo = !yesOrNo;
		}
	}
	public static void handlerNoOrYes(){
		if(GameScreen.isKeyPressed(Define.MKEY_LEFT)
				|| GameScreen.isKeyPressed(Define.MKEY_RIGHT)){
			isNoOrYes = !isNoOrYes;
		}
	}
}
