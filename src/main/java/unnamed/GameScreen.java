/*
 * Drives the whole game from one canvas: a background thread handles input and then requests a
 * repaint about every 50 ms, and paint picks the screen to draw from GameState (logo, sound
 * prompt, opening animation, menu, intro scroll, gameplay with pause overlay, ending scroll, fee
 * prompt). Key events set bits in the static MyKeyState mask, keyProcess reads those bits and
 * moves GameState, MenuState and RunState, and most screens advance themselves from inside paint
 * by counting frames. Images for a stage are loaded before that stage and set to null after it.
 * SaveRMS and LoadRMS write and read player progress in one record store, while save and load keep
 * the counts of sent billing messages in a second store.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * The class is both the screen and the Runnable behind its game-loop thread, so keyProcess on that
 * thread and paint on the UI thread share the fields below without locking.
 */
public class GameScreen extends Canvas implements Runnable {

	public static final boolean isFee = true;
	public static final boolean FontMove = true;
	public static final boolean isBuffer = false;
	/**
	 * Set on exit; the run loop checks it once per tick and stops after the current frame.
	 */
	public static boolean isExit = false;
	/**
	 * Bit mask of held keys: keyPressed ORs in the bit from getKey, keyReleased clears it, and
	 * resetKeyState zeroes it so a press is acted on just once.
	 */
	public static int MyKeyState = 0;
	public static byte GameState;//游戏状态决定是画哪个界面
	public static byte MenuState;//菜单中当前选中的子界面
	/**
	 * In _paint, 1 draws the game alone and 0 draws the game plus the pause menu on top.
	 */
	public static byte RunState;
	public static boolean isSound;
	Graphics gg;
	Image bufferImage = null;
	Graphics bufferG;
	GameRun game = null;
	String help = "爱丽丝魔法学院是一款动作角色类游戏，游戏中玩家可以通过做任务习得相应魔法，玩家"
		+ "使用魔法可以增加熟练度，当熟练度增加到一定程度，就可以提升魔法等级，2,4,6,8和方向上下左右"
		+ " 控制角色行走，1：魔法箭，3：闪电扩散,7：地裂术,9：冰刺术，0：流星陨落，当NPC头上出现‘!’可接任务，灰色‘？’为未完成任务，黄色‘？’为可以交任务";
	String about = "星辰工作室";
	/**
	 * changeState lowers this by one every time its step counter reaches a multiple of 40, and
	 * paintChangeScreen chooses its drawing from it.
	 */
	int intChangeIndex = 2;// 3与1为页面切换效果，2为载入中画面
	int intChangeStyle = 6;
	int intChangeStep = 6;
	/**
	 * Opening-animation sheets /a2.png to /a4.png, loaded by loadCG and set to null by releaseCG
	 * when the animation hands over to the menu.
	 */
	private Image CG[] = new Image[3];
	String menu[] = {"开始游戏", "继续游戏", "设置", "关于", "帮助", "退出"};
	int menuIndex;
	static Image[] menuBackGround = new Image[2];
	static Image menuShadow;
	static Image menuTitle;
	static Image ss;
	static Image bird;
	/**
	 * Ten 20x20 fade tiles built in the constructor; drawCG steps up through them to fade out and
	 * drawMenu steps back down to fade in, then sets the array to null.
	 */
	static Image[] alphaImage = new Image[10];//CG与菜单中渐隐渐现的帧图片
	static Image menuFont;
	int alphaIndex;

	public static final Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/**
	 * Width of one full-width character in the small font, for lining up labels.
	 */
	public static final int fontWidth = font.stringWidth("否");
	public static final int FontHeight = font.getHeight();
	public static Image[] head = new Image[4];
	Image logo_sp;
	Image[] logo_our = new Image[2];
	int logoTime;
	long star;
	long end;
	int sss;
	int logoFrameTick;
	int logoFrame;
	Image yes;//确认按钮图片
	Image no;//取消按钮图片

	/**
	 * 游戏主体线程
	 */
	public void run() {
		// One tick: read keys, ask for a repaint, then sleep out the rest of a 50 ms frame, giving
		// about 20 ticks a second.
		while (!isExit) {
			star = System.currentTimeMillis();
			keyProcess();
			// repaint only queues a paint request, so the paint for this tick can run after
			// keyProcess has already changed state again.
			repaint();
			end = System.currentTimeMillis();
			// Example: if keyProcess and repaint took 20 ms the thread sleeps 30 ms; if they took
			// 50 ms or more it loops again at once.
			if (end - star < 50) {
				try {
					Thread.sleep(50 - (end - star));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * Builds the fade tiles, loads the logo, opening and menu images, creates the GameRun, and
	 * starts the loop thread last so the first tick finds everything ready.
	 */
	public GameScreen() {
		setFullScreenMode(true);
		// Tiles 0 to 8 get alpha i*25 (0, 25 … 200); the byte cast wraps values above 127, but
		// getAlphaImage shifts the byte left 24 bits, so the top byte still holds 200.
		for (int i = 0; i < alphaImage.length - 1; i++) {
			alphaImage[i] = Image.createImage(20, 20);
			alphaImage[i] = getAlphaImage(alphaImage[i], (byte) (i * 25));
		}
		// The last tile gets alpha 0xff and is fully opaque; drawCG stops its fade when it reaches
		// this index.
		alphaImage[9] = Image.createImage(20, 20);
		alphaImage[9] = getAlphaImage(alphaImage[9], (byte) 0xff);
		Base.initPool();
		loadLOGO();//载入Logo图片
		loadCG();//加载CG图片
		loadMenu();
		GameState = Define.GAME_LOGO;//开始游戏前为Logo界面
		if (game == null) {
			game = new GameRun(this);
		}
		new Thread(this).start();
	}

	/**
	 * Dispatches on GameState; the case numbers here are the values keyProcess assigns, some
	 * written as Define constants and some as bare numbers.
	 */
	private void _paint(Graphics g) {
		// Stores the first Graphics into GameRun's static field so the game code can draw without
		// having it passed in.
		if (GameRun.g == null) {
			GameRun.g = g;
		}

		switch (GameState) {
		case 1://主菜单
			drawMenu(g);
			break;
		case 2://游戏中
			switch (RunState) {
			case 1://运行
				game.run(g);
				break;
			// When paused, the game frame is still drawn first so the pause menu sits on top of
			// the current scene.
			case 0://暂停
				game.run(g);
				drawPause(g);
				break;
			}
			break;
		case 0://Logo
			drawLogo(g);
			break;
		case 3://开场CG
			drawCG(g);
			break;
		case 4://开场文字
			drawInfo(g);
			break;
		case 5:
			drawEnd(g);
			break;
		case 6://付费提示
			drawTishi(g);
			break;
		case 7://是否开启声音
			drawIsSound(g);
			break;
		}
	}

	/**
	 * 加载Logo相关图片
	 */
	private void loadLOGO() {
		// Loads only while the first slot is empty, so repeated calls do not reload the images.
		if (logo_our[0] == null) {
			try {
				logo_our[0] = Image.createImage("/logo0.png");
				logo_our[1] = Image.createImage("/logo1.png");
				logo_sp = Image.createImage("/logo_sp.png");
			} catch (Exception e) {
				System.out.println("加载LOGO图片异常!!!");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Logo screen on a fixed 240x320 white field: the first 39 frames show one logo, then a second
	 * logo with a three-frame sprite, and after frame 90 it moves on to the sound prompt.
	 */
	private void drawLogo(Graphics g) {
		g.setColor(0xffffff);
		g.setClip(0, 0, 240, 320);
		g.fillRect(0, 0, 240, 320);

		// The sprite frame advances every sixth paint; logoFrame % 3 * 46 below cycles through 0,
		// 46 and 92.
		if (++logoFrameTick % 6 == 0) {
			logoFrame++;
		}
		if (++logoTime < 40) {
			GameRun.drawImage(g, logo_sp, 0, 120 - (logo_sp.getWidth() >> 1), 160,
					logo_sp.getWidth(), logo_sp.getHeight());
		} else {
			// Shift binds more loosely than minus, so 240 - w >> 1 is (240 - w) / 2, which centres
			// the image.
			g.drawImage(logo_our[0], 240 - logo_our[0].getWidth() >> 1,
					320 - logo_our[0].getHeight() >> 1, 0);

			GameRun.drawImage(logo_our[1], (240 - logo_our[0].getWidth() >> 1) + 64, (320 - logo_our[0].getHeight() >> 1) - 33,
					0, logoFrame % 3 * 46, 28, 46, 0, g);
		}
		// About 90 frames at roughly 50 ms each keeps the logo up for around four and a half
		// seconds.
		if (logoTime > 90) {//控制LOGO停留时间
			loadCG();
			GameState = Define.GAME_SOUND;
			// This also sets the logo_our array to null; GameState leaves the logo screen in the
			// same call, so drawLogo is not reached again.
			releaseLogo();
		}
	}

	private void releaseLogo() {
		logo_our[0] = null;
		logo_our[1] = null;
		logo_our = null;
		logo_sp = null;
		System.gc();
	}

	/**
	 * Asks whether music should play; keyProcess in GAME_SOUND reads the left and right soft keys
	 * and moves on to the opening animation.
	 */
	private void drawIsSound(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, 240, 320);
		g.setColor(0xffffff);
		g.drawString("是否开启音乐?", 120, 135, Graphics.HCENTER | Graphics.TOP);
		g.drawString("关闭声音更流畅", 120, 160, Graphics.HCENTER | Graphics.TOP);
		// The yes and no button images load on first draw and stay until releaseMenu clears them.
		if (yes == null) {
			try {
				yes = Image.createImage("/continue.png");
				no = Image.createImage("/cancel.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		GameRun.drawImage(yes, 0, 302, 0, 0, yes.getWidth(), yes.getHeight() >> 1, 0, g);
		GameRun.drawImage(no, 204, 302, 0, 0, 36, 18, 0, g);
	}

	int boss1X = -60;
	int boss2X = 300;
	int boss3X = 90;
	int boss12Y = 40;
	int boss3Y = -140;
	byte step = 0;
	byte xuanzhuan = 0;
	int cgIndex;
	int cardMoveSpeed1 = 1;
	int cardMoveSpeed2 = 1;
	int cardMoveSpeed3 = 1;
	int CGCount;
	int cirCount;
	int huoCount;
	int wushiCount;
	int renwuCount;
	int huoframe;
	int wushiframe;
	int renframe;

	/**
	 * 释放CG图片
	 */
	private void releaseCG() {
		// Clears the slots but keeps the array, so loadCG can fill it again.
		for (int i = 0; i < CG.length; i++) {
			CG[i] = null;
		}
		System.gc();
	}

	/**
	 * 加载CG图片
	 */
	private void loadCG() {
		// Guarded on the first slot, so a second call while the images are loaded does nothing;
		// index i loads /a(i+2).png.
		if (CG[0] == null) {
			try {
				for (int i = 0; i < CG.length; i++) {
					CG[i] = Image.createImage("/a" + (i + 2) + ".png");
				}
			} catch (Exception e) {
				System.out.println("加载CG图片出错");
				e.printStackTrace();
			}
		}
	}

	int CGstep = 0;
	int cgCount = 0;
	int upY = 160;
	int downY = 0;
	final int BLADE_STEP = 3;

	/**
	 * 画开场CG动画
	 */
	private void drawCG(Graphics g) {
		g.setColor(0x000000);
		g.setClip(0, 0, 240, 320);
		g.fillRect(0, 0, 240, 320);
		if (CGstep == 0) {
			// wushiframe rises every other paint and alternates the strip offset between 0 and
			// 236; from frame 20 the offset moves to 472 or 708 and stage 1 begins.
			if (wushiCount++ % 2 == 0) {
				wushiframe++;
			}
			if (wushiframe < 20) {
				GameRun.drawImage(CG[0], 0, 43, 0, wushiframe % 2 * 236, 240, 236, 0, g);
			} else {
				GameRun.drawImage(CG[0], 0, 43, 0, 472 + wushiframe % 2 * 236, 240, 236, 0, g);
				CGstep = 1;
			}
			if (wushiframe > 20) {
				CGstep = 1;
			}
		} else if (CGstep == 1) {
			GameRun.drawImage(CG[0], 0, 43, 0, 708, 240, 236, 0, g);
			// upY and downY are the top and height of the band that drawBlade draws.
			drawBlade(g, 0, upY, 240, downY);
			// For the first 15 frames downY is held at 5; after that upY drops by 4 and downY
			// grows by 8 each frame, so 40 frames take upY from 160 to 0 and downY from 5 to 325,
			// covering the whole 320-pixel height.
			if (++huoframe > 15) {
				if (upY > 0) {
					upY -= 4;
					downY += 8;
				} else {
					CGstep = 2;
				}
			} else {
				downY = 5;
			}
		} else if (CGstep == 2) {
			// 背景闪烁
			if (++huoframe % 4 == 0 && renwuCount < 60) {
				g.setColor(0xffffff);
			} else {
				g.setColor(0xc0c0c0);
			}
			g.fillRect(0, 0, 240, 320);
			// renframe changes every fifth frame until renwuCount passes 70, alternating CG[1]
			// between its two 320-pixel frames.
			if (renwuCount++ % 5 == 0 && renwuCount <= 70) {
				renframe++;
			}
			GameRun.drawImage(CG[1], 0, 0, 0, renframe % 2 * 320, 240, 320, 0, g);
			if (renwuCount > 60) {
				GameRun.drawImage(CG[2], 86, 69, 0, 0, 63, 22, 0, g);
				// 全屏逐渐变暗，结束后进入主菜单
				for (int i = 0; i < 12; i++) {
					for (int j = 0; j < 16; j++) {
						g.drawImage(alphaImage[alphaIndex], i * 20, j * 20, 0);
					}
				}
				// alphaCount shares its counter with drawMenu; the tile index rises once every
				// third frame, so 0 to 9 takes about 27 frames.
				if (alphaIndex < alphaImage.length - 1 && ++alphaCount % 3 == 0) {
					alphaIndex++;
				}
				// Once the opaque tile is reached, the menu takes over with alphaIndex at 9, so
				// drawMenu starts its fade-in from the fully covered frame.
				if (alphaIndex >= alphaImage.length - 1) {
					loadMenu();
					GameState = Define.GAME_MENU;
					MenuState = Define.MENU_MENU;
					alphaIndex = 9;
					releaseCG();
				}
			}
		}
	}

	/**
	 * 画立体火焰遮罩
	 * @param g   Graphics
	 * @param x   左上角绘图起点X
	 * @param y   左上角绘图起点Y
	 * @param w   宽
	 * @param h   高
	 */
	private void drawBlade(Graphics g, final int x, final int y, final int w, final int h) {
		// Draws four nested rectangles from largest to smallest, each BLADE_STEP pixels taller
		// above and below. With BLADE_STEP 3, color runs 0, 85, 170, 255 for i = 3 … 0, so the
		// outer band is pure red and the inner one white.
		for (int i = BLADE_STEP; i >= 0; i--) {
			int color = 255 * (BLADE_STEP - i) / BLADE_STEP;
			g.setColor(255, color, color);
			g.fillRect(x, y - i * BLADE_STEP, w, h + i * 2 * BLADE_STEP);
		}
	}

	/**
	 * 释放菜单相关图片
	 */
	private void releaseMenu() {
		// Clears the menu images and the yes/no buttons. Because menuBackGround[0] becomes null,
		// the next loadMenu reloads the whole set; menuShadow is not cleared here.
		menuBackGround[0] = null;
		menuBackGround[1] = null;
		menuTitle = null;
		bird = null;
		ss = null;
		menuFont = null;

		yes = null;
		no = null;
		System.gc();
	}

	/**
	 * Static so other screens can restore the menu images; the check on menuBackGround[0] makes
	 * repeated calls cheap once the images are loaded.
	 */
	public static void loadMenu() {
		try {
			if (menuBackGround[0] == null) {
				menuShadow = Image.createImage("/menushadow.png");
				menuBackGround[0] = Image.createImage("/back1.png");
				menuBackGround[1] = Image.createImage("/back2.png");
				bird = Image.createImage("/bird.png");
				ss = Image.createImage("/ss.png");
				menuTitle = Image.createImage("/title.png");
				menuFont = Image.createImage("/menufont.png");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static byte[] birdAction = Define.BIRD_ACTION[0];
	/**
	 * startY is the menu background's vertical scroll and alphaCount the frame counter for both
	 * fades; startX, endX, endY, X, Y and titleCount are not read in this class.
	 */
	int startX = 60, startY, endX, endY, X, Y, titleCount, alphaCount;
	private String aboutLines[];//关于界面的文字

	/**
	 * Scroll offset shared by the help, intro and ending screens; larger values move the text up.
	 */
	int infoY = 100;
	/**
	 * Wrapped lines for whichever of help, intro or ending is showing; setting it to null makes
	 * the next screen wrap its own text again.
	 */
	String[] buffer;
	boolean isDrawLoad;
	/**
	 * Item counts that SaveRMS writes and LoadRMS reads back (the du… names), plus tmpGold, which
	 * receives the saved gold on load.
	 */
	static int ZBcount, YPcount, SXCount, TIAOZHENGCount, equipCount, duZBcount, duYPcount, duSXcount,
	duTIAOZHENGcount, duEquipCount, tmpGold;
	static int pageI;
	int pageJ;
	/**
	 * Wave phase; ShuiMianJingXiang adds one every third call.
	 */
	private long waterOffset;// 水面波动的相位
	private int jingxiangCounter = 0;
	private static final int bodongSudu = 3;
	public String address = "http://games.example";

	/**
	 * 画主菜单画面
	 * @param g
	 */
	private void drawMenu(Graphics g) {
		// Does nothing until loadMenu has run, because every step below needs these images.
		if (menuBackGround[1] == null) {
			return;
		}
		g.drawImage(menuBackGround[1], 0, startY, Graphics.TOP | Graphics.LEFT);
		g.drawImage(menuBackGround[0], 0, startY + menuBackGround[1].getHeight(), Graphics.TOP
				| Graphics.LEFT);

		// Scrolling starts only after the fade-in has set alphaImage to null; startY falls 2
		// pixels per frame until it is below minus the height of back2, which takes about height/2
		// + 1 frames, and from then on the title is drawn.
		if (alphaImage == null) {
			if (startY >= -menuBackGround[1].getHeight()) {
				startY -= 2;
			} else {
				g.drawImage(menuTitle, 0, startY + menuBackGround[1].getHeight(), Graphics.TOP
						| Graphics.LEFT);
			}
		}

		// Reflects the bottom 100 rows of back1 into a band just below it, rippled by waterOffset.
		ShuiMianJingXiang(g, menuBackGround[0], true, 0, menuBackGround[0].getHeight() - 100, 240, 100, 0, startY + menuBackGround[1].getHeight() + menuBackGround[0].getHeight(), Graphics.TOP | Graphics.LEFT);

		// The ss frame is drawn so its bottom edge sits 100 pixels below the bottom of back1, on
		// top of the reflection.
		g.setClip(0, startY + menuBackGround[1].getHeight() + menuBackGround[0].getHeight() - ss.getHeight() + 100, 240, ss.getHeight());
		g.drawImage(ss, 0, startY + menuBackGround[1].getHeight() + menuBackGround[0].getHeight() - ss.getHeight() + 100, Graphics.TOP | Graphics.LEFT);
		// A 116x21 clip window shows one row of the menuFont strip; shifting the strip up
		// menuIndex*21 pixels picks the row, so menuIndex 2 moves it up 42 pixels to show the
		// third label.
		g.setClip(65, startY + menuBackGround[1].getHeight() + menuBackGround[0].getHeight() - ss.getHeight() + 100 + 28, 116, 21);
		g.drawImage(menuFont, 65, startY + menuBackGround[1].getHeight() + menuBackGround[0].getHeight() - ss.getHeight() + 100 + 28 - menuIndex * 21, 0);

		if (alphaImage != null) {
			// A 13 by 17 grid reaches 260x340, past the screen edge; each 20-pixel cell is clipped
			// on its own.
			for (int i = 0; i < 13; i++) {
				for (int j = 0; j < 17; j++) {
					g.setClip(i * 20, j * 20, 20, 20);
					g.drawImage(alphaImage[alphaIndex], i * 20, j * 20, 0);
				}

			}
			// The tile index falls once every sixth frame, so the fade from 9 to 0 takes about 54
			// frames; at 0 the static array is set to null, which starts the scroll above.
			if (alphaIndex > 0 && ++alphaCount % 6 == 0) {
				alphaIndex--;
			}
			if (alphaIndex <= 0) {
				alphaImage = null;
			}
		}
		// MenuState 2, 3 and 4 paint a full black sub-screen over the menu; 0, 1 and 5 are acted
		// on in keyProcess and draw nothing extra.
		switch (MenuState) {
		case 2://设置
			drawSet(g);
			break;
		case 3://关于
			drawAbout(g);
			break;
		case 4://帮助
			drawHelp(g);
			break;
		}
	}

	/**
	 * Sound setting; keyProcess case 2 reads the soft keys labelled here.
	 */
	private void drawSet(Graphics g) {
		g.setColor(0x000000);
		g.setClip(0, 0, 240, 320);
		g.fillRect(0, 0, 240, 320);
		g.setColor(0xffffff);
		g.setFont(font);
		g.drawString("是否开启音乐?", 120, 135, Graphics.HCENTER | Graphics.TOP);
		g.drawString("关闭声音更流畅", 120, 160, Graphics.HCENTER | Graphics.TOP);
		g.drawString("开启", 0, 320, Graphics.LEFT | Graphics.BOTTOM);
		g.drawString("关闭", 240, 320, Graphics.RIGHT | Graphics.BOTTOM);
	}

	private void drawHelp(Graphics g) {
		g.setColor(0x000000);
		g.setClip(0, 0, 240, 320);
		g.fillRect(0, 0, 240, 320);
		g.setColor(0xffffff);
		g.setFont(font);
		g.drawString("游戏帮助", 120, 10, Graphics.HCENTER | Graphics.TOP);
		g.setClip(0, 50, 240, 270);
		// Wraps the help text at 140 pixels once and reuses it until keyProcess sets buffer to
		// null on leaving.
		if (buffer == null) {
			buffer = getStrings1(help, 140);
		}
		for (int i = 0; i < buffer.length; i++) {
			if (i == clo && i != 0) {
				g.setColor(0xffffff);
			}
			// With infoY at its starting 100 the first line sits at y 113; up and down keys in
			// keyProcess move infoY by 2 per frame.
			g.drawString(buffer[i], 120, 213 + i * font.getHeight() - infoY, Graphics.HCENTER
					| Graphics.TOP);
		}
		g.drawString("返回", 240, 320, Graphics.RIGHT | Graphics.BOTTOM);

	}

	private void drawAbout(Graphics g) {
		g.setColor(0x000000);
		g.setClip(0, 0, 240, 320);
		g.fillRect(0, 0, 240, 320);
		g.setColor(0xffffff);
		g.setFont(font);

		// Wraps once and keeps the lines until the right soft key sets aboutLines to null.
		if (aboutLines == null) {
			aboutLines = getStrings1(about, 140);
		}
		for (int i = 0; i < aboutLines.length; i++) {
			if (i == clo && i != 0) {
				g.setColor(0xffffff);
			}
			g.drawString(aboutLines[i], 120, 213 + i * font.getHeight() - 100, Graphics.HCENTER
					| Graphics.TOP);
		}
		g.drawString("更多游戏", 0, 320, Graphics.LEFT | Graphics.BOTTOM);
		g.drawString("返回", 240, 320, Graphics.RIGHT | Graphics.BOTTOM);
	}

	/**
	 * Opening story: the wrapped game.start text scrolls up 2 pixels a frame between two pairs of
	 * quoted lines, and when it ends or is skipped a new game is set up and the run state begins.
	 */
	private void drawInfo(Graphics g) {
		
		g.setColor(0x000000);
		g.fillRect(0, 0, 240, 320);
		g.setColor(0xffffff);
		g.setFont(font);
		if (buffer == null) {
			buffer = getStrings1(game.start, 140);
		}
		g.drawString("最黑暗的时刻", 120, 320 - infoY - FontHeight - 3, Graphics.HCENTER | Graphics.TOP);
		g.drawString("就是光明即将到来之际", 120, 320 - infoY, Graphics.HCENTER | Graphics.TOP);
		g.drawString("--卡卡西亚", 200, 320 - infoY + font.getHeight() + 20, Graphics.RIGHT | Graphics.BOTTOM);
		// These lines are placed below the story by adding the wrapped line count times the line
		// height plus 170, so they follow the story text in the scroll.
		g.drawString("沐浴着黑暗使我的剑", 120, 320 - infoY - FontHeight - 3 + buffer.length * (font.getHeight() + 1) + 170, Graphics.HCENTER | Graphics.TOP);
		g.drawString("变得更加的光芒", 120, 320 - infoY + buffer.length * (font.getHeight() + 1) + 170, Graphics.HCENTER | Graphics.TOP);
		g.drawString("--卡卡西亚", 200, 320 - infoY + font.getHeight() + buffer.length * (font.getHeight() + 1) + 190, Graphics.RIGHT | Graphics.BOTTOM);
		g.drawString("跳过", 240, 320, Graphics.RIGHT | Graphics.BOTTOM);
		for (int i = 0; i < buffer.length; i++) {
			if (i == clo && i != 0) {
				g.setColor(0xffffff);
			}
			g.drawString(buffer[i], 120, 433 + i * (font.getHeight() + 1) - infoY, Graphics.HCENTER | Graphics.TOP);
		}
		// Starting from 100, infoY reaches 960 after 430 frames, about 21 seconds; keyProcess can
		// set isDrawLoad earlier through the skip key.
		infoY += 2;
		if (infoY >= 960) {
			isDrawLoad = true;
		}
		// New-game setup: clears bonus attributes, frees menu images, gives an empty pack and
		// three empty equipment slots, then starts at mission 1 on level 0.
		if (isDrawLoad) {
			Role.addSX[0] = 0;
			Role.addSX[1] = 0;
			Role.addSX[2] = 0;
			Role.addSX[3] = 0;
			Role.addSX[4] = 0;
			releaseMenu();

			Role.ZBpacke = new Item[Define.MAX_PACKGE];
			Role.equip = new Item[3];
			infoY = 100;
			isDrawLoad = false;
			GameRun.MissionID = 1;
			GameState = Define.GAME_RUN;
			RunState = Define.RUN_GAME;
			GameRun.Level = 0;
			GameRun.playSound();
			GameRun.isLoad = true;
			game.openMap();
			// Draws one frame of the loading screen over the first game frame.
			changeState(2, 6, g);
			// Cleared so the ending or help screen wraps its own text later.
			buffer = null;
			Role.InitWeapon();
			GameRun.changeLevel((byte) 0);

		}

	}

	/**
	 * Ending text scroll: lines start 333 pixels down and rise 2 pixels a frame, and once infoY
	 * reaches 320 the menu is restored.
	 */
	private void drawEnd(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, 240, 320);
		g.setColor(0xffffff);
		g.setFont(font);
		if (buffer == null) {
			buffer = getStrings1(game.ending, 140);
		}
		for (int i = 0; i < buffer.length; i++) {
			if (i == clo && i != 0) {
				g.setColor(0xffffff);
			}
			g.drawString(buffer[i], 120, 333 + i * font.getHeight() - infoY, Graphics.HCENTER
					| Graphics.TOP);
		}
		infoY += 2;
		if (infoY >= 320) {
			// infoY is reset to 0 here, not to the 100 the other screens start from.
			infoY = 0;
			// The intro and Continue released the menu images.
			loadMenu();
			GameState = Define.GAME_MENU;
			MenuState = Define.MENU_MENU;
			buffer = null;
		}

	}

	/**
	 * The pause screen belongs to GameMenu's shared instance for the current role.
	 */
	private void drawPause(Graphics g) {
		GameMenu.getInstance(game.role).draw(g);
	}

	/**
	 * 键盘事件处理函数
	 */
	private void keyProcess() {
		switch (GameState) {
		case Define.GAME_MENU:
			// Menu input is ignored until the background scroll in drawMenu is finished.
			if (startY >= -menuBackGround[1].getHeight()) {
				break;
			}

			if (isKeyPressed(Define.MKEY_LEFT)) {
				// Left and right wrap around: left from entry 0 goes to entry 5, right from entry
				// 5 goes back to 0.
				menuIndex = --menuIndex < 0 ? menu.length - 1 : menuIndex;
			} else if (isKeyPressed(Define.MKEY_RIGHT)) {
				menuIndex = ++menuIndex == menu.length ? 0 : menuIndex;
			} else if(isKeyPressed(Define.MKEY_FIRE)){
				// The fire key turns the selected index into MenuState, whose values follow the
				// order of the menu array.
				MenuState = (byte) menuIndex;
			}
			switch (MenuState) {
			// Start: reads the sent-message count; with fewer than zongtiao messages sent the fee
			// prompt (state 6) opens, otherwise the intro (state 4).
			case 0://开始游戏
				load();
				if (jitiao < zongtiao) {
					GameState = 6;
				} else {
					GameState = 4;
				}
				break;
			case 1://继续游戏
				// Continue: a successful load frees the menu images and enters the game; a failed
				// load takes the same route as Start.
				load();
				while (true) {
					if (LoadRMS()) {
						releaseMenu();
						GameState = Define.GAME_RUN;
						RunState = Define.RUN_GAME;
						GameRun.isLoad = true;
						GameRun.playSound();
						game.openMap();
						break;
					} else {
						if (jitiao < zongtiao) {
							GameState = 6;
						} else {
							GameState = 4;
						}
						break;
					}
				}

				break;
			case 4://帮助
				// Right soft key goes back; down and up move the help text down and up.
				if (isKeyPressed(Define.MKEY_SOFT_RIGHT)) {
					MenuState = Define.MENU_MENU;
					infoY = 100;
					buffer = null;
				} else if (isKeyPressed(Define.MKEY_DOWN)) {
					infoY -= 2;
				} else if (isKeyPressed(Define.MKEY_UP)) {
					infoY += 2;
				}
				break;
			case 2://设置
				// Left soft key turns music on and right soft key turns it off; both return to the
				// menu list.
				if (isKeyPressed(Define.MKEY_SOFT_LEFT)) {
					isSound = true;
					GameRun.playSound();
					MenuState = Define.MENU_MENU;
				} else if (isKeyPressed(Define.MKEY_SOFT_RIGHT)) {
					isSound = false;
					MenuState = Define.MENU_MENU;
					GameRun.closeSound();
				}
				break;
			case 3://关于
				if (isKeyPressed(Define.MKEY_SOFT_RIGHT)) {
					MenuState = Define.MENU_MENU;
					aboutLines = null;
				} else if (isKeyPressed(Define.MKEY_SOFT_LEFT)) {
					SaveRMS();
					isExit = true;
					GameApp.instance.notifyDestroyed();
					try {
						GameApp.instance.platformRequest(address);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
				break;
			case 5://退出
				// Exit: saves progress first, then stops the loop and closes the MIDlet.
				SaveRMS();
				isExit = true;
				GameApp.instance.notifyDestroyed();
				break;
			}
			// Clears every key after each menu tick, so one press moves the selection by one entry
			// instead of one per frame.
			resetKeyState();
			break;
		case Define.GAME_RUN:
			switch (RunState) {
			case Define.RUN_GAME:
				// Left soft key pauses the game; the gold purchase text is reset so the pause menu
				// shows its default wording.
				if (isKeyPressed(Define.MKEY_SOFT_LEFT)) {
					RunState = Define.RUN_PAUSE;
					GameRun.isPause = true;
					resetKeyState();
					tishi1 = "金币不足，是否购买金币？购买40000金币" +
						"，共发送3条扣费短信。请点击发送确定发送。信息费1元/条，不含通信费，" +
						"点播开始享受服务，返回则不扣费。客服：010-55501234";
				}
				break;
			case Define.RUN_PAUSE:
				// The return value is ignored and nothing else is done here.
				isKeyPressed(Define.MKEY_SOFT_RIGHT);
				break;
			}
			break;
		case Define.GAME_INFO:
			if (isKeyPressed(Define.MKEY_SOFT_RIGHT)) {
				// The next drawInfo paint sees the flag and starts the game.
				isDrawLoad = true;
			}
			break;
		case 6:
			// Key bits 1 and 2 scroll the fee text by 2 pixels through jishi.
			if (isKeyPressed(1)) {
				jishi += 2;
			} else if (isKeyPressed(2)) {
				jishi -= 2;
			}
			// Key bit 8192 sends one billing message through jiFei; bit 16384 returns to the menu
			// with MenuState 6, which no sub-screen case handles, so the plain menu shows.
			if (isKeyPressed(8192)) {
				// One press sends one message, however many frames the key is held.
				jiFei();
				resetKeyState();
			} else if (isKeyPressed(16384)) {
				GameState = 1;
				MenuState = 6;
			}
			break;
		case Define.GAME_SOUND:
			// Left soft key turns music on, right soft key off; either one starts the opening
			// animation.
			if (isKeyPressed(Define.MKEY_SOFT_LEFT)) {
				isSound = true;
				GameRun.playSound();
				GameState = Define.GAME_CG;
			} else if (isKeyPressed(Define.MKEY_SOFT_RIGHT)) {
				isSound = false;
				GameState = Define.GAME_CG;
				GameRun.closeSound();
			}
			break;
		}
	}

	/**
	 * Steps the transition counter and draws one frame of it; the index argument is not read, and
	 * the step also advances inside paintChangeScreen while the loading text shows.
	 */
	public void changeState(int index, int style, Graphics g) {
		intChangeStyle = style;
		if ((++intChangeStep) % 40 == 0) {
			intChangeIndex--;
			intChangeStep = 0;
		}
		paintChangeScreen(g);
	}

	protected void paint(Graphics g) {
		// Resets the clip before each frame, because the screens leave narrow clips set from their
		// last drawing.
		g.setClip(0, 0, Define.WIDTH, Define.HEIGHT);
		_paint(g);
	}

	/**
	 * Saves the player's state to record 1 of the progress store. The layout is gold (int),
	 * mission, level and stage (bytes), experience and five bonus attributes (ints), four item
	 * counts (ints), then the pack items grouped by kind, then the count and data of equipped
	 * items.
	 */
	public static void SaveRMS() {
		YPcount = 0;
		ZBcount = 0;
		RecordStore db = null;
		try {
			// Opened without create so an existing save is kept; the not-found branch creates the
			// store with an empty first record so the setRecord on record 1 below has a record to
			// replace.
			db = RecordStore.openRecordStore("AILISIMISSIONID", false);
		} catch (RecordStoreFullException e1) {
			e1.printStackTrace();
		} catch (RecordStoreNotFoundException e1) {
			try {
				System.out.println("创建RMS！！！");
				db = RecordStore.openRecordStore("AILISIMISSIONID", true);
				db.addRecord(new byte[0], 0, 0);
			} catch (RecordStoreFullException e) {
				e.printStackTrace();
			} catch (RecordStoreNotFoundException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
			System.out.println("创建新存档");
		} catch (RecordStoreException e1) {
			e1.printStackTrace();
		}

		// Any failure to open or create the store leaves db null and nothing is written.
		if (db == null) {
			System.out.println("创建存档有异常");
			return;
		}

		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(out);
			// Header is 4+1+1+1+4+20+16 = 47 bytes; an empty pack with nothing equipped adds only
			// the 4-byte equipment count, giving 51 bytes.
			dos.writeInt(Role.gold);
			dos.writeByte(GameRun.MissionID);
			dos.writeByte(Role.lv);
			dos.writeByte(GameRun.Level);
			dos.writeInt(Role.Exp);
			dos.writeInt(Role.addSX[0]);
			dos.writeInt(Role.addSX[1]);
			dos.writeInt(Role.addSX[2]);
			dos.writeInt(Role.addSX[3]);
			dos.writeInt(Role.addSX[4]);
			YPcount = 0;
			TIAOZHENGCount = 0;
			SXCount = 0;
			ZBcount = 0;
			// 类型：-1装备，-3属性，-4调整，其余为药品
			for (int i = 3; i < Role.ZBpacke.length; i++) {
				if (Role.ZBpacke[i] != null) {
					if (Role.ZBpacke[i].Type == Define.ZHUANGBEI) {
						ZBcount++;
					} else if (Role.ZBpacke[i].Type == Define.SHUXINGSHI) {
						SXCount++;
					} else if (Role.ZBpacke[i].Type == Define.TIAOZHENG) {
						TIAOZHENGCount++;
					} else {
						YPcount++;
					}
				}
			}
			dos.writeInt(ZBcount);
			dos.writeInt(SXCount);
			dos.writeInt(TIAOZHENGCount);
			dos.writeInt(YPcount);
			System.out.println("SXCount :" + SXCount + "TIAOZHENGCount :" + TIAOZHENGCount);
			// Equipment records are 11 bytes: type, zbType and lxType bytes, then two attribute
			// ints.
			for (int j = 3; j < Role.ZBpacke.length; j++) {

				if (Role.ZBpacke[j] != null) {
					if (Role.ZBpacke[j].Type == Define.ZHUANGBEI) {
						dos.writeByte(Role.ZBpacke[j].Type);
						dos.writeByte(Role.ZBpacke[j].zbType);
						dos.writeByte(Role.ZBpacke[j].lxType);
						dos.writeInt(Role.ZBpacke[j].shuxing1);
						dos.writeInt(Role.ZBpacke[j].shuxing2);
					}
				}
			}
			// Attribute-stone records are 10 bytes: type and sxType bytes, then value and count
			// ints.
			for (int j = 3; j < Role.ZBpacke.length; j++) {
				if (Role.ZBpacke[j] != null) {
					if (Role.ZBpacke[j].Type == Define.SHUXINGSHI) {
						dos.writeByte(Role.ZBpacke[j].Type);
						dos.writeByte(Role.ZBpacke[j].sxType);
						dos.writeInt(Role.ZBpacke[j].sXs);
						dos.writeInt(Role.ZBpacke[j].number);
					}
				}
			}
			// Adjustment records are 6 bytes: type and TZ_Type bytes, then a count int.
			for (int j = 3; j < Role.ZBpacke.length; j++) {
				if (Role.ZBpacke[j] != null) {
					if (Role.ZBpacke[j].Type == Define.TIAOZHENG) {
						dos.writeByte(Role.ZBpacke[j].Type);
						dos.writeByte(Role.ZBpacke[j].TZ_Type);
						dos.writeInt(Role.ZBpacke[j].number);
					}
				}
			}
			// Every other item is 2 bytes, type and count, and LoadRMS reads the count back as a
			// single byte.
			for (int j = 3; j < Role.ZBpacke.length; j++) {

				if (Role.ZBpacke[j] != null && Role.ZBpacke[j].Type != Define.ZHUANGBEI
					&& Role.ZBpacke[j].Type != Define.SHUXINGSHI
					&& Role.ZBpacke[j].Type != Define.TIAOZHENG) {
					dos.writeByte(Role.ZBpacke[j].Type);
					dos.writeByte(Role.ZBpacke[j].number);
				}
			}
			equipCount = 0;
			// Counted first because LoadRMS needs the count before the item records.
			for (int i = 0; i < Role.equip.length; i++) {
				if (Role.equip[i] != null) {
					equipCount++;
				}
			}
			dos.writeInt(equipCount);
			for (int i = 0; i < Role.equip.length; i++) {
				if (Role.equip[i] != null) {
					dos.writeByte(Role.equip[i].Type);
					dos.writeByte(Role.equip[i].zbType);
					dos.writeByte(Role.equip[i].lxType);
					dos.writeInt(Role.equip[i].shuxing1);
					dos.writeInt(Role.equip[i].shuxing2);
				}
			}

			byte[] b = out.toByteArray();
			// Replaces the whole record at once; the earlier fields are not patched in place.
			db.setRecord(1, b, 0, b.length);
			dos.close();
			out.close();
			db.closeRecordStore();
			System.out.println("SaveRMS Complete!!!");

		} catch (Exception e) {
			System.out.println(e + "  保存游戏进度错误");
			e.printStackTrace();
		}
	}

	/**
	 * 读档函数
	 * @return 读档成功返回true
	 */
	public static boolean LoadRMS() {
		RecordStore db = null;
		try {
			db = RecordStore.openRecordStore("AILISIMISSIONID", false);
		} catch (RecordStoreFullException e1) {
			e1.printStackTrace();
			return false;
		} catch (RecordStoreNotFoundException e1) {
			System.out.println("无任何存档！！！");
			e1.printStackTrace();
			return false;
		} catch (RecordStoreException e1) {
			e1.printStackTrace();
			return false;
		}

		try {
			// With no records at all nothing is read and the method still returns true.
			if (db.getNumRecords() > 0) {
				ByteArrayInputStream in = new ByteArrayInputStream(db.getRecord(1));
				if (db.getRecordSize(1) == 0) {
					System.out.println("记录存储为空！！！");
					db.closeRecordStore();
					return false;
				}

				DataInputStream dis = new DataInputStream(in);
				// Defaults are reset before reading so fields the record does not cover start
				// clean.
				Role.lv = 1;
				GameRun.tmpLv = 0;
				GameRun.Level = 0;
				Role.addSX[0] = 0;
				Role.addSX[1] = 0;
				Role.addSX[2] = 0;
				Role.addSX[3] = 0;
				Role.addSX[4] = 0;
				Role.ZBpacke = new Item[Define.MAX_PACKGE];
				Role.equip = new Item[3];
				// Saved gold goes to tmpGold; Role.gold is not changed here.
				tmpGold = dis.readInt();
				GameRun.MissionID = dis.readByte();
				// The saved level byte goes to GameRun.tmpLv while Role.lv is set to 1.
				GameRun.tmpLv = dis.readByte();
				GameRun.Level = dis.readByte();
				Role.Exp = dis.readInt();
				Role.addSX[0] = dis.readInt();
				Role.addSX[1] = dis.readInt();
				Role.addSX[2] = dis.readInt();
				Role.addSX[3] = dis.readInt();
				Role.addSX[4] = dis.readInt();
				duZBcount = dis.readInt();
				duSXcount = dis.readInt();
				duTIAOZHENGcount = dis.readInt();
				duYPcount = dis.readInt();
				System.out.println(" @@duSXcount :" + duSXcount + "@@duTIAOZHENGcount :" + duTIAOZHENGcount);
				// Each loop starts again at pack slot 3 and, on meeting a filled slot, raises its
				// own count so the loop runs one step further. Example: two equipment items fill
				// slots 3 and 4, then a single stone finds both full, the count rises from 1 to 3,
				// and the stone is read into slot 5. The order of the loops must match the order
				// SaveRMS writes the groups in.
				for (int i = 0; i < duZBcount; i++) {
					if (Role.ZBpacke[i + 3] == null) {
						Role.ZBpacke[i + 3] = new Item();
						Role.ZBpacke[i + 3].Type = dis.readByte();
						Role.ZBpacke[i + 3].zbType = dis.readByte();
						Role.ZBpacke[i + 3].lxType = dis.readByte();
						Role.ZBpacke[i + 3].shuxing1 = dis.readInt();
						Role.ZBpacke[i + 3].shuxing2 = dis.readInt();
						Role.ZBpacke[i + 3].setItem(Role.ZBpacke[i + 3].Type, Role.ZBpacke[i + 3].zbType, Role.ZBpacke[i + 3].lxType,
								Role.ZBpacke[i + 3].shuxing1, Role.ZBpacke[i + 3].shuxing2);
						System.out.println("LoadRMS---Load_ZHUANGBEI！！！");
					} else {
						duZBcount++;
					}
				}
				for (int j = 0; j < duSXcount; j++) {
					if (Role.ZBpacke[j + 3] == null) {
						Role.ZBpacke[j + 3] = new Item();
						Role.ZBpacke[j + 3].Type = dis.readByte();
						Role.ZBpacke[j + 3].sxType = dis.readByte();
						Role.ZBpacke[j + 3].sXs = dis.readInt();
						Role.ZBpacke[j + 3].number = dis.readInt();
						System.out.println("LoadRMS---Load_SHUXING！！！");
					} else {
						duSXcount++;
					}
				}
				for (int j = 0; j < duTIAOZHENGcount; j++) {
					if (Role.ZBpacke[j + 3] == null) {
						Role.ZBpacke[j + 3] = new Item();
						Role.ZBpacke[j + 3].Type = dis.readByte();
						Role.ZBpacke[j + 3].TZ_Type = dis.readByte();
						Role.ZBpacke[j + 3].number = dis.readInt();

						System.out.println("LoadRMS --- Load TiaoZheng!!!");
					} else {
						duTIAOZHENGcount++;
					}
				}
				for (int j = 0; j < duYPcount; j++) {
					if (Role.ZBpacke[j + 3] == null) {
						Role.ZBpacke[j + 3] = new Item();
						Role.ZBpacke[j + 3].Type = dis.readByte();
						Role.ZBpacke[j + 3].number = dis.readByte();
						// Plain items have no equipment data, so -1 is passed for every equipment
						// field.
						Role.ZBpacke[j + 3].setItem(Role.ZBpacke[j + 3].Type, (byte) -1, (byte) -1, -1, -1);
						System.out.println("LoadRMS---Load_YAOPING！！！");
					} else {
						duYPcount++;
					}
				}
				duEquipCount = dis.readInt();
				for (int i = 0; i < duEquipCount; i++) {
					System.out.println("读取 装备栏");
					Item tmp = new Item();
					tmp.Type = dis.readByte();
					tmp.zbType = dis.readByte();
					tmp.lxType = dis.readByte();
					tmp.shuxing1 = dis.readInt();
					tmp.shuxing2 = dis.readInt();
					tmp.setItem(tmp.Type, tmp.zbType, tmp.lxType, tmp.shuxing1, tmp.shuxing2);
					// The equipped item goes to both the equipment slot and the pack slot matching
					// its lxType; other lxType values are read and then dropped.
					switch (tmp.lxType) {
					case 0:
						Role.ZBpacke[0] = Role.equip[0] = tmp;
						break;
					case 1:
						Role.ZBpacke[1] = Role.equip[1] = tmp;
						break;
					case 2:
						Role.ZBpacke[2] = Role.equip[2] = tmp;
						break;

					default:
						break;
					}

				}
				dis.close();
				in.close();
			}

			db.closeRecordStore();
			System.out.println("Load RMS's Complete!!! ");
			return true;
		} catch (Exception e) {
			System.out.println(e + "  载入记录存档错误");
			e.printStackTrace();
			try {
				db.closeRecordStore();
			} catch (RecordStoreException e1) {
			}
			return false;
		}
	}

	/**
	 * 有电话来
	 */
	public void hideNotify() {
		System.out.println("来电");
		RunState = Define.RUN_PAUSE;
		GameRun.isPause = true;
		resetKeyState();
		GameRun.closeSound();
	}

	/**
	 * Restarts music only when it is switched on; the game itself stays paused until the player
	 * resumes it.
	 */
	public void showNotify() {
		System.out.println("挂机");
		if (isSound) {
			GameRun.playSound();
		}
	}

	/**
	 * True while the key's bit is set in the mask, whether it was just pressed or has been held
	 * for many frames.
	 */
	public static boolean isKeyPressed(int myKey) {
		if ((MyKeyState & myKey) != 0) {
			return true;
		}
		return false;
	}

	protected void keyPressed(int keyCode) {
		MyKeyState |= getKey(keyCode);
	}

	protected void keyReleased(int keyCode) {
		MyKeyState &= ~getKey(keyCode);
	}

	public static void resetKeyState() {
		MyKeyState = 0;
	}

	/**
	 * Maps a device key code to one mask bit; the arrow codes and the digits 2, 4, 6, 8 map to the
	 * same direction bits, and 5 maps to fire like the fire key. Unmapped codes return 0, so
	 * pressing them changes nothing.
	 */
	public static int getKey(int keyCode) {
		int MyKey = 0;
		switch (keyCode) {
		case Define.KEY_UP:
		case Canvas.KEY_NUM2:
			MyKey = Define.MKEY_UP;// 上
			break;
		case Define.KEY_DOWN:
		case Canvas.KEY_NUM8:
			MyKey = Define.MKEY_DOWN;// 下
			break;
		case Define.KEY_LEFT:
		case Canvas.KEY_NUM4:
			MyKey = Define.MKEY_LEFT;// 左
			break;
		case Define.KEY_RIGHT:
		case Canvas.KEY_NUM6:
			MyKey = Define.MKEY_RIGHT;// 右
			break;
		case Canvas.KEY_NUM1:
			MyKey = Define.MKEY_NUM1;
			break;
		case Canvas.KEY_NUM3:
			MyKey = Define.MKEY_NUM3;
			break;
		case Canvas.KEY_NUM0:
			MyKey = Define.MKEY_NUM0;
			break;
		case Canvas.KEY_NUM7:
			MyKey = Define.MKEY_NUM7;
			break;
		case Canvas.KEY_NUM9:
			MyKey = Define.MKEY_NUM9;
			break;
		case Define.KEY_FIRE:
		case Canvas.KEY_NUM5:
			MyKey = Define.MKEY_FIRE;// 确定
			break;
		case Canvas.KEY_STAR:
			MyKey = Define.MKEY_NUM12;
			break;
		case Canvas.KEY_POUND:
			MyKey = Define.MKEY_NUM11;
			break;
		case Define.KEY_SOFT_RIGHT:
			MyKey = Define.MKEY_SOFT_RIGHT;// 右软键
			break;
		case Define.KEY_SOFT_LEFT:
			MyKey = Define.MKEY_SOFT_LEFT;// 左软键
			break;
		}
		return MyKey;
	}

	/**
	 * Chooses the transition drawing from intChangeIndex: 3 and 1 draw the incoming and outgoing
	 * strip effect for style 6 (styles 0 to 5 draw nothing here), and 2 draws the loading screen.
	 */
	public void paintChangeScreen(Graphics g) {
		g.setClip(0, 0, 240, 320);
		g.setColor(0x000000);
		if (intChangeIndex == 3) {
			if (intChangeStyle == 0) {
			} else if (intChangeStyle == 1) {
			} else if (intChangeStyle == 2) {
			} else if (intChangeStyle == 3) {
			} else if (intChangeStyle == 4) {
			} else if (intChangeStyle == 5) {
			} else if (intChangeStyle == 6) {
				drawPageSwitch6(g, 0);
			}
		} else if (intChangeIndex == 2) {
			g.setFont(font);
			g.setClip(0, 0, 240, 320);
			g.fillRect(0, 0, 240, 320);
			g.setColor(0xffffff);
			// The step rises once per paint and its remainder modulo 5 picks one of five strings,
			// so the dots grow from one to five and start again.
			if (++intChangeStep % 5 == 0) {
				g.drawString("载入中.", 120, 160, Graphics.HCENTER | Graphics.TOP);
			}
			if (intChangeStep % 5 == 1) {
				g.drawString("载入中..", 120, 160, Graphics.HCENTER | Graphics.TOP);
			}
			if (intChangeStep % 5 == 2) {
				g.drawString("载入中...", 120, 160, Graphics.HCENTER | Graphics.TOP);
			}
			if (intChangeStep % 5 == 3) {
				g.drawString("载入中....", 120, 160, Graphics.HCENTER | Graphics.TOP);
			}
			if (intChangeStep % 5 == 4) {
				g.drawString("载入中.....", 120, 160, Graphics.HCENTER | Graphics.TOP);
			}
		} else if (intChangeIndex == 1) {
			if (intChangeStyle == 0) {
			} else if (intChangeStyle == 1) {
			} else if (intChangeStyle == 2) {
			} else if (intChangeStyle == 3) {
			} else if (intChangeStyle == 4) {
			} else if (intChangeStyle == 5) {
			} else if (intChangeStyle == 6) {
				drawPageSwitch6(g, 1);
			}
		}
	}

	/**
	 * Fills a square centred on (x, y): s below 0 draws nothing, s above 3 is treated as 3, and
	 * the half size is (s+1)*4, so s 0 gives an 8-pixel square and s 3 a 32-pixel one.
	 */
	void drawSquare(Graphics g, int x, int y, int s) {
		if (s < 0) {
			return;
		}
		if (s > 3) {
			s = 3;
		}
		int halfSize = (s + 1) * 4;
		g.fillRect(x - halfSize, y - halfSize, halfSize * 2, halfSize * 2);
	}

	/**
	 * Thirty columns 8 pixels apart cover 240 pixels; sequence 0 widens each bar with the step and
	 * sequence 1 narrows it by 8 minus the step.
	 */
	public void drawPageSwitch0(Graphics g, int sequence) {
		if (sequence == 0) {
			pageI = 0;
			while (pageI < 30) {
				g.fillRect(pageI * 8, 0, intChangeStep, 320);
				pageI++;
			}
			return;
		}
		if (sequence == 1) {
			pageI = 0;
			while (pageI < 30) {
				g.fillRect(pageI * 8, 0, 8 - intChangeStep, 320);
				pageI++;
			}
			return;
		}
	}

	/**
	 * A 7 by 7 grid of squares with centres 32 pixels apart; column i lags the step by i, so the
	 * squares grow from left to right. Example at step 2: column 0 gets s 2 (24 pixels), column 2
	 * gets s 0 (8 pixels), and columns 3 and up get nothing.
	 */
	public void drawPageSwitch1(Graphics g, int sequence) {
		if (sequence == 0) {
			pageI = 0;
			while (pageI < 7) {
				pageJ = 0;
				while (pageJ < 7) {
					int x = 16 + pageI * 32;
					int y = 16 + pageJ * 32;
					drawSquare(g, x, y, -pageI + intChangeStep);
					pageJ++;
				}
				pageI++;
			}
			return;
		}
		if (sequence == 1) {
			pageI = 0;
			while (pageI < 7) {
				pageJ = 0;
				while (pageJ < 7) {
					int x = 16 + pageI * 32;
					int y = 16 + pageJ * 32;
					drawSquare(g, x, y, 3 + pageI - intChangeStep);
					pageJ++;
				}
				pageI++;
			}
			return;
		}
	}

	/**
	 * Rounded squares on a 16-pixel grid whose size is the step minus i+j, so they grow outward
	 * from the top-left corner; sequence 1 mirrors this from the bottom-right using 33 minus the
	 * step.
	 */
	public void drawPageSwitch2(Graphics g, int sequence) {
		if (sequence == 0) {
			for (int i = 0; i < intChangeStep; i++) {
				for (int j = 0; j < intChangeStep; j++) {
					g.fillRoundRect((i << 4) - ((intChangeStep - i - j) >> 1), (j << 4)
							- ((intChangeStep - i - j) >> 1), intChangeStep - i - j, intChangeStep
							- i - j, 8, 8);
				}
			}
			return;
		}
		if (sequence == 1) {
			for (int i = 0; i < 33 - intChangeStep; i++) {
				for (int j = 0; j < 33 - intChangeStep; j++) {
					g.fillRoundRect(240 - (i << 4) - ((33 - intChangeStep - i - j) >> 1), 320
							- (j << 4) - ((33 - intChangeStep - i - j) >> 1),
							33 - intChangeStep - i - j, 33 - intChangeStep - i - j, 8, 8);
				}
			}
			return;
		}
	}

	/**
	 * Black bands close in from the edges (sequence 0) or open out from the centre (sequence 1), 5
	 * pixels across and 6 down per step; at step 10 in sequence 0 the open area runs from (50, 60)
	 * to (190, 260), outlined in red with a green line beside it.
	 */
	public void drawPageSwitch3(Graphics g, int sequence) {
		int x1 = 0;
		int x2 = 0;
		int y1 = 0;
		int y2 = 0;
		if (sequence == 0) {
			x1 = 5 * intChangeStep;
			y1 = 6 * intChangeStep;
			x2 = 240 - 5 * intChangeStep;
			y2 = 320 - 6 * intChangeStep;
		} else if (sequence == 1) {
			x1 = 120 - 5 * intChangeStep;
			y1 = 160 - 6 * intChangeStep;
			x2 = 120 + 5 * intChangeStep;
			y2 = 160 + 6 * intChangeStep;
		}
		// 由这四个点确定区域
		g.setColor(0x000000);
		g.fillRect(0, 0, x1, 320);
		g.fillRect(0, 0, 240, y1);
		g.fillRect(x2, 0, x1, 320);
		g.fillRect(0, y2, 240, y1);

		g.setColor(0xff0000);
		g.drawLine(0, y2, x2, y2);
		g.drawLine(x1, 0, x1, y2);
		g.drawLine(x1, y1, 240, y1);
		g.drawLine(x2, y1, x2, 320);
		g.setColor(0x00ff00);
		g.drawLine(0, y2 + 1, x2, y2 + 1);
		g.drawLine(x1 - 1, 0, x1 - 1, y2);
		g.drawLine(x1, y1 - 1, 240, y1 - 1);
		g.drawLine(x2 + 1, y1, x2 + 1, 320);
	}

	/**
	 * Black bands grow from the edges and from the centre lines at 5 pixels across and 6 down per
	 * step, so the screen splits into four panels with red lines drawn along their edges.
	 */
	public void drawPageSwitch4(Graphics g, int sequence) {
		int c1 = 0;
		int c2 = 0;
		if (sequence == 0) {
			c1 = 5 * intChangeStep;
			c2 = 6 * intChangeStep;
		} else if (sequence == 1) {
			c1 = 60 - 5 * intChangeStep;
			c2 = 80 - 6 * intChangeStep;
		}
		g.setColor(0x000000);
		g.fillRect(0, 0, c1, 320);
		g.fillRect(0, 0, 240, c2);
		g.fillRect(120 - c1, 0, 2 * c1, 320);
		g.fillRect(240 - c1, 0, c1, 320);
		g.fillRect(0, 160 - c2, 240, 2 * c2);
		g.fillRect(0, 320 - c2, 240, c2);
		g.setColor(0xff0000);
		g.drawLine(0, 160 - c2, 120 - c1, 160 - c2);
		g.drawLine(c1, 0, c1, 160 - c2);
		g.drawLine(c1, c2, 240 - c1, c2);
		g.drawLine(120 - c1, c2, 120 - c1, 320 - c2);
		g.drawLine(120 + c1, c2, 120 + c1, 320 - c2);
		g.drawLine(240 - c1, 0, 240 - c1, 160 - c2);
		g.drawLine(120 + c1, 160 - c2, 240, 160 - c2);
		g.drawLine(0, 160 + c2, 120 - c1, 160 + c2);
		g.drawLine(c1, 160 + c2, c1, 320);
		g.drawLine(c1, 320 - c2, 240 - c1, 320 - c2);
		g.drawLine(240 - c1, 160 + c2, 240 - c1, 320);
		g.drawLine(120 + c1, 160 + c2, 240, 160 + c2);
	}

	public void drawPageSwitch5(Graphics g, int sequence) {
		// Each table entry times 160/1000 gives the half-width of the slanted line; for example
		// entry 1000 gives x1 = -40 and x2 = 280.
		int[] tan = {198, 414, 668, 1000, 1496, 2414, 5027, 99999999};
		if (sequence == 0) {
			// Steps 0 to 7 push two vertical edges in from both sides 15 pixels a step, from 15 up
			// to 120 pixels.
			if (intChangeStep < 8) {
				int x1 = (intChangeStep + 1) * 15;
				int x2 = x1;
				int y1 = 0;
				int y2 = 320;
				int x3 = 240 - x1;
				int x4 = x3;
				int y3 = y1;
				int y4 = y2;
				g.fillRect(0, 0, x1, 320);
				g.fillRect(x3, y3, 240 - x4, 320);
				g.setColor(0xff00ff);
				g.drawLine(x1, y1, x2, y2);
				g.drawLine(x3, y3, x4, y4);
			} else if (intChangeStep >= 8 && intChangeStep < 16) {
				int x1 = 120 - tan[intChangeStep - 8] * 160 / 1000;
				int x2 = 120 + tan[intChangeStep - 8] * 160 / 1000;
				int y1 = 0;
				int y2 = 320;
				g.setClip(0, 0, 240, 320);
				g.fillRect(0, 0, 240, 320);
				g.setColor(0xff00ff);
				g.drawLine(x1, y1, x2, y2);
			}
		} else if (sequence == 1) {
			// Two horizontal lines at 160 minus and plus 10 divided by the step; at step 2 they
			// sit at 155 and 165.
			int x1 = 0;
			int x2 = 240;
			int x3 = 0;
			int x4 = 240;
			int y1 = 160 - 10 / intChangeStep;
			int y2 = y1;
			int y3 = 160 + 10 / intChangeStep;
			int y4 = y3;
			g.setClip(0, 0, 240, 320);
			g.fillRect(0, 0, 240, y1);
			g.fillRect(0, y3, 240, y1);
			g.setColor(0xff00ff);
			g.drawLine(x1, y1, x2, y2);
			g.drawLine(x3, y3, x4, y4);
		}
	}

	/**
	 * Twelve 20-pixel strips, strip i starting 2i steps late; while its own step t = step - 2i is
	 * between 1 and 21 it is t pixels wide in grey 255-12t, and from t 22 on it is solid black and
	 * 20 wide. Example at step 10: strip 0 is 10 wide in grey 135, strip 4 is 2 wide in grey 231,
	 * and strip 5 is not drawn. Sequence 1 runs the same using 32 minus the step.
	 */
	public void drawPageSwitch6(Graphics g, int sequence) {
		int[] ColorR = new int[12];
		int[] ColorG = new int[12];
		int[] ColorB = new int[12];
		int[] iStep = new int[12];
		int[] tempW2 = new int[12];
		int tempW = 20;
		g.setClip(0, 0, 240, 320);
		if (sequence == 0) {
			for (int i = 0; i < 12; i++) {
				iStep[i] = i << 1;
			}
			for (int i = 0; i < 12; i++) {
				if (intChangeStep - iStep[i] > 0) {
					if (intChangeStep - iStep[i] < 22) {
						ColorR[i] = 255 - (intChangeStep - iStep[i]) * 12;
						ColorG[i] = 255 - (intChangeStep - iStep[i]) * 12;
						ColorB[i] = 255 - (intChangeStep - iStep[i]) * 12;
						tempW2[i] = (intChangeStep - iStep[i]);
					} else if (intChangeStep - iStep[i] >= 22) {
						ColorR[i] = 0x000000;
						ColorG[i] = 0x000000;
						ColorB[i] = 0x000000;
						tempW2[i] = tempW;
					}
					g.setColor(ColorR[i], ColorG[i], ColorB[i]);
					g.fillRect(tempW * i, 0, tempW2[i], 320);
				}
			}
			return;
		}
		if (sequence == 1) {
			for (int i = 0; i < 12; i++) {
				iStep[i] = i << 1;
			}
			for (int i = 0; i < 12; i++) {
				if (32 - intChangeStep - iStep[i] > 0) {
					if (32 - intChangeStep - iStep[i] < 22) {
						ColorR[i] = 255 - (32 - intChangeStep - iStep[i]) * 12;
						ColorG[i] = 255 - (32 - intChangeStep - iStep[i]) * 12;
						ColorB[i] = 255 - (32 - intChangeStep - iStep[i]) * 12;
						tempW2[i] = (32 - intChangeStep - iStep[i]);
					} else if (32 - intChangeStep - iStep[i] >= 22) {
						ColorR[i] = 0x000000;
						ColorG[i] = 0x000000;
						ColorB[i] = 0x000000;
						tempW2[i] = tempW;
					}
					g.setColor(ColorR[i], ColorG[i], ColorB[i]);
					g.fillRect(tempW * i, 0, tempW2[i], 320);
				}
			}
			return;
		}
	}

	/**
	 * Same layout with eight 30-pixel strips; sequence 0 darkens strips in from the left, and the
	 * other sequence clears to black at step 0 and then slides a brightening strip across each
	 * black one.
	 */
	public void drawPageSwitch7(Graphics g, int sequence) {
		int[] ColorR = new int[8];
		int[] ColorG = new int[8];
		int[] ColorB = new int[8];
		int[] iStep = new int[8];
		int[] tempW2 = new int[8];
		int tempW = 30;
		g.setClip(0, 0, 240, 320);
		if (sequence == 0) {

			for (int i = 0; i < 8; i++) {
				iStep[i] = i << 1;
			}
			for (int i = 0; i < 8; i++) {
				if (intChangeStep - iStep[i] > 0) {
					if (intChangeStep - iStep[i] < 22) {
						ColorR[i] = 255 - (intChangeStep - iStep[i]) * 12;
						ColorG[i] = 255 - (intChangeStep - iStep[i]) * 12;
						ColorB[i] = 255 - (intChangeStep - iStep[i]) * 12;
						tempW2[i] = (intChangeStep - iStep[i]);
					} else if (intChangeStep - iStep[i] >= 22) {
						ColorR[i] = 0x000000;
						ColorG[i] = 0x000000;
						ColorB[i] = 0x000000;
						tempW2[i] = tempW;
					}
					g.setColor(ColorR[i], ColorG[i], ColorB[i]);
					g.fillRect(tempW * i, 0, tempW2[i], 320);
				}
			}

			return;
		}

		for (int i = 0; i < 8; i++) {
			iStep[i] = i << 1;
		}
		if (intChangeStep == 0) {
			g.setColor(0x000000);
			g.fillRect(0, 0, 240, 320);
		}
		for (int i = 0; i < 8; i++) {
			if (intChangeStep - iStep[i] > 0) {
				if (intChangeStep - iStep[i] < 22) {
					ColorR[i] = (intChangeStep - iStep[i]) * 12;
					ColorG[i] = (intChangeStep - iStep[i]) * 12;
					ColorB[i] = (intChangeStep - iStep[i]) * 12;
					tempW2[i] = (tempW - (intChangeStep - iStep[i]));
				} else if (intChangeStep - iStep[i] >= 22) {
					ColorR[i] = 255;
					ColorG[i] = 255;
					ColorB[i] = 255;
					tempW2[i] = 0;
				}
				g.setColor(ColorR[i], ColorG[i], ColorB[i]);
				g.fillRect(tempW * i + (intChangeStep - iStep[i]), 0, tempW2[i], 320);
			} else {
				g.setColor(0x000000);
				g.fillRect(tempW * i, 0, tempW, 320);
			}
		}
	}

	/**
	 * 描述：对指定的图片设置透明
	 * @param src
	 *            原始图片
	 * @param alpha
	 *            透明度（取值0~255，取值为0时图片完全透明，取值为255时图片完全不透明）
	 * @return 处理的图片
	 */
	public static Image getAlphaImage(Image src, byte alpha) {
		// Copies the pixels, replaces the alpha of every pixel that is not fully transparent with
		// the given value, and builds a new image with alpha processing; pixels that were fully
		// transparent stay that way.
		int w = src.getWidth();
		int h = src.getHeight();

		int[] rgb = new int[w * h];
		src.getRGB(rgb, 0, w, 0, 0, w, h);

		for (int i = 0; i < rgb.length; i++) {
			if ((byte) (rgb[i] >>> 24) != 0) {

				// Shifting the byte left 24 bits drops its sign-extended high bits, so (byte) 200,
				// which is -56, still ends up with 200 in the top byte.
				rgb[i] = (rgb[i] & 0x00ffffff) | (alpha << 24);
			}
		}

		return Image.createRGBImage(rgb, w, h, true);
	}

	/**
	 * 画水面倒影，逐行绘制并加上波动偏移
	 */
	public void ShuiMianJingXiang(Graphics g, Image image, boolean isRev, int offsetX,
			int offsetY, int width, int height, int destX, int destY, int mode) throws IllegalArgumentException {
		switch (mode) {

		case Graphics.TOP | Graphics.LEFT:
		case Graphics.BOTTOM | Graphics.LEFT:
		case Graphics.TOP | Graphics.RIGHT:
		case Graphics.BOTTOM | Graphics.RIGHT:
		case Graphics.VCENTER | Graphics.LEFT:
		case Graphics.VCENTER | Graphics.RIGHT:
		case Graphics.TOP | Graphics.HCENTER:
		case Graphics.BOTTOM | Graphics.HCENTER:
		case Graphics.VCENTER | Graphics.HCENTER:
			break;

		default:
			throw new IllegalArgumentException();
		}
		// amplitude, the wave strength, is one eighth of the height, for example 100 rows give
		// 12.
		final int amplitude = height >> 3;
		// Turns the anchor into a top-left offset: HCENTER with width 240 gives -120, RIGHT gives
		// -240, LEFT gives 0; yoff does the same with the height.
		final int xoff = -((mode & Graphics.RIGHT) == 0 ? ((mode & Graphics.HCENTER) == 0 ? 0 : (width >> 1))
				: width);
		final int yoff = -((mode & Graphics.BOTTOM) == 0 ? ((mode & Graphics.VCENTER) == 0 ? 0 : (height >> 1))
				: height);

		if (offsetX < 0 || offsetY < 0 || width < 0 || height < 0
				|| (offsetX + width) > image.getWidth() || (offsetY + height) > image.getHeight()) {
			throw new IllegalArgumentException();
		}
		// The phase advances every third call, so the ripple moves at a third of the frame rate.
		if (jingxiangCounter++ % 3 == 0) {
			waterOffset++;
		}
		for (int i = 0; i < height; i++) {
			int d = FixedMath.toInt(FixedMath.sin(FixedMath.FangDa((amplitude * (height - i) / (i + 1)+(int)waterOffset))));//根据原点到像素点的距离返回波动的大小
			// The wave value grows with the row index, so rows further from the top of the band
			// move more; with height 100 the amplitude is 12.
			int value = ((amplitude * (i + 20)) * d) / (height);
			value >>= 1;
			// Keeps i + value between 0 and height-1, so the source row picked below stays inside
			// the strip.
			if ((i + value) < 0) {
				value = -i;
			} else if ((i + value) >= height) {
				value = height - i - 1;
			}
			// A one-pixel-high clip limits each image draw to a single screen row.
			g.setClip(destX + xoff, destY + yoff + i, width, 1);
			if (isRev) {
				// The image is shifted so that screen row i shows source row offsetY + height - 1
				// - i - value, the strip flipped top to bottom with the wave shift.
				g.drawImage(image, destX + xoff - offsetX, destY + yoff - offsetY - height
						+ 1 + (i << 1) + value, Graphics.TOP | Graphics.LEFT);
			} else {
				// Unflipped, screen row i shows source row offsetY + i + value.
				g.drawImage(image, destX + xoff - offsetX, destY + yoff - offsetY - value, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	static int W = 240;
	static int H = 320;
	public static int keyP;
	public byte st;
	/**
	 * Number of billing messages needed before the intro opens; jitiao counts the ones sent so far
	 * and is kept by save and load.
	 */
	public static final int zongtiao = 3;// 充值条数
	public static int jitiao = 0;// 计费条数
	/**
	 * Messages needed for one gold purchase; goldjitiso counts them and drawTishi1 sets it back to
	 * 0 when the gold is granted.
	 */
	public static final int goldZongtiao = 3;// 金币充值条数
	public static int goldjitiso = 0;// 金币计费条数
	public int jitiao1;
	public int fuhuo;
	/**
	 * Holds the result of the last send; jiFei and buyGold act only while it is false.
	 */
	boolean isSend;// 判断是否发送
	boolean isSendw;// 判断是否发送
	boolean wudi;// 无敌的boolean

	static Image tu = null;
	static Image tu2 = null;

	private long starttime;
	private long endtime;
	/**
	 * Wraps from 10 back to 0 on the prompt screens and is not read anywhere else.
	 */
	private static int count = 0;
	public static int jishi = 0;// 提示文字的滚动偏移

	/** 图片宽度 */
	public final int img_w = 420;
	/** 图片高度 */
	public static final int img_h = 93;

	public static String[] tmp;
	public String[] tmp1;
	public String[] temp;
	/**
	 * Line index recorded by getStrings1 at the last '&'; the drawing loops change color from that
	 * line onward.
	 */
	private static int clo;
	/**
	 * Horizontal scroll of the banner on the prompt screens, from 0 up to the image width and back
	 * to 0.
	 */
	private static int Recount = 0;

	static final byte Main_tishi = 22;
	static final byte Main_siw = 76;
	static final byte Main_tishi1 = 74;
	/**
	 * Text of the fee prompt that drawTishi shows; jiFei replaces it after each send with the
	 * number of messages sent.
	 */
	public static String tishi = "享受正版游戏需支付3元，共发送3条扣费短信。" +
		"请击发送确定发送。信息费1元/条，不含通信费，点播开始享受服务，返回则不扣费。" +
		"客服：010-55501234";

	/**
	 * Text of the gold purchase prompt; buyGold and the pause handler rewrite it.
	 */
	public static String tishi1 = "金币不足，是否购买金币？购买40000金币" +
		"，共发送3条扣费短信。请点击发送确定发送。信息费1元/条，不含通信费，" +
		"点播开始享受服务，返回则不扣费。客服：010-55501234";
	/**
	 * Text for drawsiw's revive prompt.
	 */
	public String siw= "点击'确定'复活,开启无敌模式。信息费2元/条（共1条，合计2元），" +
		"不含通信费。客服：010-55505678，左软键 确定 右软键键退出";

	/**
	 * Writes the two billing counters as two ints (8 bytes) to the fee store, replacing record 1
	 * if it exists and otherwise adding it; any error is only printed.
	 */
	public void save() {
		try {
			RecordStore db = RecordStore.openRecordStore("AILISIFEE2", true);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream bao = new DataOutputStream(out);
			bao.writeInt(jitiao); // 计费条数
			bao.writeInt(goldjitiso); // 金币计费条数

			byte[] b = out.toByteArray();
			if (db.getNumRecords() > 0) // 已经有存档
			{
				db.setRecord(1, b, 0, b.length);
			} else
			// 还没有存档
			{
				db.addRecord(b, 0, b.length);
			}
			out.close();
			db.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Can't save Role RMS");
		}
	}
	String s_port;
	String s_txt;
	SMSSender sms;

	/**
	 * 读取文件里的短信扣费指令
	 */
	public void readTxtUserAndPassword() {
		String userAndPassword = null;
		InputStream is = null;
		try {

			is = getClass().getResourceAsStream("/yicha.txt");

			// available() is used as the full resource length and a single read is expected to
			// fill the buffer.
			byte[] data = new byte[is.available()];
			is.read(data);// 读
			is.close(); // 用完后要关
			is = null;

			userAndPassword = new String(data); // 转换为字符串
			userAndPassword = userAndPassword.trim();
			int i = userAndPassword.indexOf("|");

			s_txt = userAndPassword.substring(0, i);
			s_port = userAndPassword.substring(i + 1, userAndPassword.length());

			System.out.println("s_txt" + s_txt);
			System.out.println("s_port" + s_port);

		} catch (IOException e) {
			System.out.println("" + e + "readTxtUserAndPassword出错");
		}
	}

	/**
	 * Restores both billing counters when the fee store has a record; a missing record leaves the
	 * current values, and errors are only printed.
	 */
	public void load() {
		try {
			RecordStore db = RecordStore.openRecordStore("AILISIFEE2", true);
			if (db.getNumRecords() > 0) // 已经有存档
			{
				ByteArrayInputStream in = new ByteArrayInputStream(db.getRecord(1));
				DataInputStream input = new DataInputStream(in);
				jitiao = input.readInt(); // 计费条数
				goldjitiso = input.readInt(); // 金币计费条数
				input.close();
				in.close();
			}
			db.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Can't load Role RMS");
		}

	}

	/**
	 * Word-wraps s into lines at most drawWidth pixels wide. A line also ends at '&' or '\n', and
	 * both characters are dropped; '&' also stores the index of that line in clo. A '\n' is
	 * appended so the last line gets flushed. Example: "ab&cd" gives ["ab", "cd"] with clo set to
	 * 0.
	 */
	public static String[] getStrings1(String s, int drawWidth) {
		int begin = 0;
		int end = 0;
		int lineWidth = 0;
		int line = 0;

		Vector vS = new Vector();
		s = s + '\n';

		for (int i = 0; i < s.length(); i++) {
			lineWidth += font.charWidth(s.charAt(i));

			if (lineWidth >= drawWidth || s.charAt(i) == '&' || s.charAt(i) == '\n') {
				end = i;
				vS.addElement(new String(s.substring(begin, end)));
				// On a width break the character at i begins the next line, but lineWidth restarts
				// at 0 without counting it.
				begin = i;
				if (s.charAt(i) == '\n') {
					begin++;
				}
				if (s.charAt(i) == '&') {
					begin++;
					clo = line;
				}
				line++;
				lineWidth = 0;
			}

		}
		String[] strs = new String[vS.size()];
		for (int i = 0; i < vS.size(); i++) {
			strs[i] = (String) vS.elementAt(i);

		}
		return strs;

	}

	/**
	 * Revive prompt: wraps siw to 190 pixels on every call, scrolls it by jishi inside a clipped
	 * text area, and draws the yes/no labels and scroll arrows.
	 */
	public void drawsiw(Graphics g) {
		g.setFont(font);
		g.setColor(0x000000);
		g.setClip(0, 0, W, H);
		g.fillRect(0, 0, W, H);
		g.setColor(0x00ff00);
		temp = getStrings1(siw, W - 50);
		// The clip runs from y 105 down to just above the label row, 320 minus the font height
		// minus 106 pixels high.
		g.setClip(0, 105, W, H - font.getHeight() - 5 - 103 + 2);
		for (int i = 0; i < temp.length; i++) {
			if (i == clo && i != 0) {
				g.setColor(0xff0000);
			}
			g.drawString(temp[i], W >> 1, 106 + i * font.getHeight() - jishi,
					Graphics.HCENTER | Graphics.TOP);
		}
		g.setClip(0, H - font.getHeight() - 6, W, H);
		g.setColor(0xff0000);
		g.drawString("是", 2, H - font.getHeight() - 5, 0);
		g.drawString("否", W - font.stringWidth("否"), H - font.getHeight() - 5, 0);

		g.setColor(0xffff00);// 箭头
		// Each row i spans x 112+i to 120-i, so five rows narrowing from 9 pixels to 1 make two
		// small triangles, one pointing down at the bottom and one pointing up just above it.
		for (int i = 0; i < 5; i++) {
			g.drawLine((W - 16) / 2 + i, H - 5 + i, (W - 16) / 2 + 8 - i, H - 5 + i);
			g.drawLine((W - 16) / 2 + i, H - 10 - i, (W - 16) / 2 + 8 - i, H - 10 - i);
		}

	}

	/**
	 * 付费提示界面
	 */
	public void drawTishi(Graphics g) {
		if (jitiao >= zongtiao) {
			tu = null;
			tu2 = null;
			GameState = 4;
			isSend = false;
			repaint();
		}
		g.setFont(font);
		g.setColor(0x000000);
		g.setClip(0, 0, W, H);
		g.fillRect(0, 0, W, H);

		count++;

		if (tu == null) {
			tu = loadImage("/1.png");
			tu2 = loadImage("/2.png");
		}

		if (count == 10) {
			count = 0;
		}
		g.drawImage(tu2, 0, H - tu2.getHeight(), Graphics.TOP | Graphics.LEFT);
		// The banner is drawn twice, one image width apart, so as Recount moves right the gap left
		// by one copy is filled by the other, and the scroll loops without a seam.
		g.drawImage(tu, 0 - tu.getWidth() + Recount, 3, 0);
		g.drawImage(tu, 0 + Recount, 3, 0);
		g.setClip(0, 0, W, H);
		if (Recount < tu.getWidth()) {
			Recount++;
		}
		if (Recount == tu.getWidth()) {
			Recount = 0;
		}

		// 游戏信息
		g.setColor(0x000000);
		tmp = getStrings1(tishi, W - 50);
		g.setClip(0, 105, W, H - font.getHeight() - 5 - 103 + 2);
		for (int i = 0; i < tmp.length; i++) {
			if (i == clo && i != 0) {
				g.setColor(0xffffff);
			}
			g.drawString(tmp[i], W >> 1, 106 + i * font.getHeight() - jishi,
					Graphics.HCENTER | Graphics.TOP);
		}

		g.setClip(0, H - font.getHeight() - 6, W, H);
		g.setColor(0xffffff);
		g.drawString("是", 2, H - font.getHeight() - 5, 0);
		g.drawString("否", W - font.stringWidth("否"), H - font.getHeight() - 5, 0);

		g.setColor(0xffff00);// 箭头
		for (int i = 0; i < 5; i++) {
			g.drawLine((W - 16) / 2 + i, H - 5 + i, (W - 16) / 2 + 8 - i, H - 5 + i);
			g.drawLine((W - 16) / 2 + i, H - 10 - i, (W - 16) / 2 + 8 - i, H - 10 - i);
		}

	}

	/**
	 * Gold purchase prompt; once goldZongtiao messages have been counted it adds 40000 gold, sets
	 * GameMenu's notice, sets the counter back to 0 and saves it before drawing the same layout as
	 * drawTishi.
	 */
	public void drawTishi1(Graphics g) {
		if (goldjitiso >= goldZongtiao) {
			GameMenu.isUser = false;
			GameMenu.info = "";
			Role.gold+=40000;
			GameMenu.tishi = true;
			GameMenu.tishiInfo = "您获得金币40000枚！";
			goldjitiso = 0;
			save();
			tu = null;
			tu2 = null;
			isSend = false;
		}

		g.setFont(font);
		g.setColor(0x000000);
		g.setClip(0, 0, W, H);
		g.fillRect(0, 0, W, H);

		count++;

		if (tu == null) {
			tu = loadImage("/1.png");
			tu2 = loadImage("/2.png");
		}

		if (count == 10) {
			count = 0;
		}
		g.drawImage(tu2, 0, H - tu2.getHeight(), Graphics.TOP | Graphics.LEFT);
		g.drawImage(tu, 0 - tu.getWidth() + Recount, 3, 0);
		g.drawImage(tu, 0 + Recount, 3, 0);
		g.setClip(0, 0, W, H);
		if (Recount < tu.getWidth()) {
			Recount++;
		}
		if (Recount == tu.getWidth()) {
			Recount = 0;
		}

		// 游戏信息
		g.setColor(0x000000);
		tmp1 = getStrings1(tishi1, W - 50);
		g.setClip(0, 105, W, H - font.getHeight() - 5 - 103 + 2);
		for (int i = 0; i < tmp1.length; i++) {
			if (i == clo && i != 0) {
				g.setColor(0xff0000);
			}
			g.drawString(tmp1[i], W >> 1, 106 + i * font.getHeight() - jishi,
					Graphics.HCENTER | Graphics.TOP);
		}

		g.setClip(0, H - font.getHeight() - 6, W, H);
		g.setColor(0xff0000);
		g.drawString("是", 2, H - font.getHeight() - 5, 0);
		g.drawString("否", W - font.stringWidth("否"), H - font.getHeight() - 5, 0);

		g.setColor(0xffff00);// 箭头
		for (int i = 0; i < 5; i++) {
			g.drawLine((W - 16) / 2 + i, H - 5 + i, (W - 16) / 2 + 8 - i, H - 5 + i);
			g.drawLine((W - 16) / 2 + i, H - 10 - i, (W - 16) / 2 + 8 - i, H - 10 - i);
		}

	}

	/**
	 * 载图片
	 */
	public static Image loadImage(String s) {
		Image im = null;
		try {
			im = Image.createImage(s);
		} catch (Exception e) {
			System.out.println("加图片出错！");

		}
		return im;
	}

	/**
	 * 发送一条正版验证扣费短信
	 */
	public void jiFei() {
		if (s_port == null)// 避免重复读文件
		{
			readTxtUserAndPassword();
		}
		if (!isSend) {
			sms = SMSSender.getSMSSender(); // 实例化短信类
			if (jitiao < zongtiao)// 发送三条
			{
				sms.setMessageText(s_port, s_txt);// 设置移动短信扣费指令
				isSend = sms.send(); // 扣费成功发送成功返回的是true
				if (!isSend) {

					tishi = "享受正版游戏需支付3元，共发送3条扣费短信。" +
						"请击发送确定发送。信息费1元/条，不含通信费，" +
						"点播开始享受服务，返回则不扣费。" +
						"客服：010-55501234";
					return;
				} else {

					isSend = false;
					jitiao++;
					save();
					tishi = "已经成功发送" + jitiao + "条,点击确定发送第" + (jitiao + 1) +
						"条，信息费1元/条，不含通信费，返回则不扣费。客服：010-55501234";

				}
			}

		}
	}

	/**
	 * Sends one gold purchase message on a new thread, after first reloading the billing counters
	 * so goldjitiso is current. On success it counts the message, updates the prompt, and saves
	 * both the billing store and the game progress; drawTishi1 grants the gold once the count
	 * reaches goldZongtiao.
	 */
	public void buyGold() {
		if (s_port == null) {
			readTxtUserAndPassword();
		}
		load();
		new Thread(new Runnable() {
			public void run() {
				if (!isSend) {
					sms = SMSSender.getSMSSender();
					sms.setMessageText(s_port, s_txt);// 设置移动短信扣费指令
					isSend = sms.send(); // 扣费成功发送成功返回的是true
					if (!isSend) {
						tishi1 = "金币不足，是否购买金币？购买40000金币" +
							"，共发送3条扣费短信。请点击发送确定发送。信息费1元/条，不含通信费，" +
							"点播开始享受服务，返回则不扣费。客服：010-55501234";

						return;
					}

					goldjitiso++;
					tishi1 = "已经成功发送" + goldjitiso + "条,点击确定发送第" + (goldjitiso + 1) +
						"条，信息费1元/条，不含通信费，返回则不扣费。客服：010-55501234";
					save();
					SaveRMS();
					isSend = false;

				}
			}
		}).start();
	}


}
