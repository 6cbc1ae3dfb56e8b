package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/*
 * Map scrolling and sprite position updates, direction checks, drawing
 * helpers, level change and cleanup logic, and the screen shake and water
 * tile checks.
 */
public class GameRun {

	public static GameScreen gamescreen;
	public static byte MissionID = 1;
	/* Map state, scrolling, and water tiles */
	
	public static byte[] mapControl = new byte[5];
	public static Role role;
	
	public static boolean isPast;
	public static boolean isLoad = false;
	public static byte Level = -1, targetLv;

	public static short[] collisionMap = null;
	public static int mapY, numWidth, buffer_x = 0, buffer_y = 0;
	public int map_xy_count;
	static Random random = new Random();

	static short[] water = { 60, 61, 62, 74, 75, 76, 88, 89, 90, 102, 103, 104,
			211, 212, 213, 214, 215, 216, 217, 218, 219, 220, 221, 222, 223, 224, };
	public static boolean isShake = false;
	public int shakeCounter = 0;
	/**
	 * Evenly spaced positions 23 apart: 20, 43, 66, 89 and 112.
	 */
	static final int X1 = 20, X2 = X1 + 23, X3 = X2 + 23, X4 = X3 + 23, X5 = X4 + 23;
	private byte map_xmove, map_ymove;
	
	
	/**
	 * Scrolls the map vertically by speed. Every on-map object gets the opposite shift, so it
	 * keeps its place on the map while the view moves. Derived positions (CY, shadows and
	 * collision boxes) are then rebuilt from the new Y.
	 */
	private void mapMove(int speed) {
			mapY += speed;
			role.Y -= speed;
			((Base) role).Y2 = role.Y - 16;
			role.colX = role.X + 11;
			role.colY = role.Y + role.H - 20;

			role.setShadowPosition((role.X + 7), (((Base) role).Y2 + role.H2 - 22));
			role.CY = role.Y + role.H;
			Role.lvUpY -= speed;

			for (int i = 0; i < Base.item.size(); i++) {
				if (((Item) Base.item.elementAt(i)).isVisible) {
					((Item) Base.item.elementAt(i)).Y -= speed;
					((Item) Base.item.elementAt(i)).Y2 -= speed;

				}
			}


			// The role's magic is shifted separately, in both its drawn and anchor coordinates,
			// and its shadow is re-placed from the new anchor.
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

			// Back-layer sprites: CY is recomputed before the switch, because the shadow positions
			// there read it.
			for (int i = 0; i < Base.spriteBack.size(); i++) {

				((Base) Base.spriteBack.elementAt(i)).Y -= speed;

				((Base) Base.spriteBack.elementAt(i)).CY = ((Base) Base.spriteBack.elementAt(i)).Y
						+ ((Base) Base.spriteBack.elementAt(i)).H;

				if (((Base) Base.spriteBack.elementAt(i)).magic != null)
					((Base) Base.spriteBack.elementAt(i)).magic.Y -= speed;
				if (((Base) Base.spriteBack.elementAt(i)).magic2 != null)
					((Base) Base.spriteBack.elementAt(i)).magic2.Y -= speed;


				// Per-type collision box and shadow offsets. Types 14 and 15 use a 10x10 box at
				// the sprite's origin. Type 19 moves only its shadow and keeps its old box.
				switch (((Base) Base.spriteBack.elementAt(i)).Type) {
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
				// Large types 22-24 use wide boxes 68 high, anchored 68 above the sprite's bottom
				// in this layer.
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
			
			

			// Front-layer sprites get the same rebuild. Here types 22-24 anchor their box 60 above
			// the bottom instead of 68.
			for (int i = 0; i < Base.spriteFront.size(); i++) {
				((Base) Base.spriteFront.elementAt(i)).Y -= speed;
				((Base) Base.spriteFront.elementAt(i)).CY = ((Base) Base.spriteFront.elementAt(i)).Y
						+ ((Base) Base.spriteFront.elementAt(i)).H;
				
				if (((Base) Base.spriteFront.elementAt(i)).magic != null)
					((Base) Base.spriteFront.elementAt(i)).magic.Y -= speed;
				if (((Base) Base.spriteFront.elementAt(i)).magic2 != null)
					((Base) Base.spriteFront.elementAt(i)).magic2.Y -= speed;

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
	private boolean getDirFront(int i) {
		
		// Type 25 is tested with a plain position comparison on the axis the role faces. It has no
		// lateral overlap check, and it ignores the role's state.
		if (((Base) Base.spriteFront.elementAt(i)).Type == 25) {
			switch (role.View) {
			case 0:
				if (((Base) Base.spriteFront.elementAt(i)).CY < role.CY)
					return true;
				break;
			case 1:
				if (((Base) Base.spriteFront.elementAt(i)).CY > role.CY)
					return true;
				break;

			case 2:
				if (((Base) Base.spriteFront.elementAt(i)).X < role.X)
					return true;
				break;
			case 3:
				if (((Base) Base.spriteFront.elementAt(i)).X + 70 > role.X)
					return true;
				break;
			default:
				break;
			}
		} else {
			// While the role is in state 4, every other front sprite counts as being in front.
			if (role.State == 4)
				return true;
			switch (role.View) {
			case 0:
				// Views 0 and 1 compare depth (CY) and also need the role to overlap the sprite
				// horizontally. Views 2 and 3 compare X and need the role's CY to be within half
				// its height of the sprite's CY.
				if (((Base) Base.spriteFront.elementAt(i)).CY < role.CY && 

				role.X > ((Base) Base.spriteFront.elementAt(i)).X - role.W / 2 &&
				
				role.X <= ((Base) Base.spriteFront.elementAt(i)).X + role.W)
					return true;
				break;
			case 1:
				if (((Base) Base.spriteFront.elementAt(i)).CY > role.CY
				
				&& role.X > ((Base) Base.spriteFront.elementAt(i)).X - role.W / 2
				
				&& role.X <= ((Base) Base.spriteFront.elementAt(i)).X + role.W)
					return true;
				break;
			case 2:
				if (((Base) Base.spriteFront.elementAt(i)).X < role.X &&

						role.CY > ((Base) Base.spriteFront.elementAt(i)).CY - role.H / 2 &&

						role.CY <= ((Base) Base.spriteFront.elementAt(i)).CY + role.H / 2)
					return true;
				break;
			case 3:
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
	private boolean getDirBack(int i) {
		return true;
	}
	
	
	/**
	 * Finishing an errand sends the game back to level 0.
	 */
	public void errandComplete() {
		changeLevel((byte) 0);
	}

	/**
	 * x,y为坐标 sorx 为剪切图片哪个x位置 sory为剪切图片哪个y位置 w h 为剪切图片宽与高 dir为左右 gg为画布
	 */
	public static void drawImage(Image img, int x, int y, int sorx, int sory, int w, int h, int dir, Graphics gg) {
		// The clip limits drawing to the w by h window, so only the chosen cell of the sheet
		// appears.
		gg.setClip(x, y, w, h);
		if (dir == 0)
			gg.drawImage(img, x - sorx, y - sory, Graphics.TOP | Graphics.LEFT);
		else if (dir == 1)
			gg.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), Sprite.TRANS_MIRROR,
					x - (img.getWidth() - sorx - w), y - sory, Graphics.TOP | Graphics.LEFT);
		// Restores the full-screen clip that every other draw call assumes.
		gg.setClip(0, 0, 240, 320);

	}

	/**
	 * Draws cell t of a horizontal strip of w-wide cells. For t=2 and w=10 the image is placed at
	 * x-20, so the clip shows the third cell. The clip is then reset to the full 240x320 screen so
	 * later drawing is not cut off.
	 */
	static void drawImage(Graphics g, Image i, int t, int x, int y, int w, int h) {
		g.setClip(x, y, w, h);
		g.drawImage(i, x - t * w, y, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, 240, 320);

	}

	/**
	 * Draws i with up to five digits; any higher digits are dropped by the % 10 on each place.
	 * Leading zero places are skipped, and a lone 0 still draws its ones digit. The digit slots
	 * sit numWidth apart. For i=345, 3 goes at x+numWidth, 4 at x+2*numWidth and 5 at
	 * x+3*numWidth.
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
	 * Same as getRandomInt, narrowed to byte. The result only fits when a and b stay within byte
	 * range.
	 */
	public static byte getRandom(int a, int b){
		return (byte) ((random.nextInt() >>> 1) % (b - a + 1) + a);
	}
	
	/**
	 * Returns a value in [a, b] inclusive. The unsigned shift clears the sign bit, so the
	 * remainder is never negative. For a=2, b=5 there are 4 possible values, so the result is
	 * 2..5. b must be at least a, or the modulus becomes zero or negative.
	 */
	public static int getRandomInt(int a, int b){
		return (random.nextInt() >>> 1) % (b - a + 1) + a;
	}
	
	private void screenShake() {
		
		if (map_xy_count > 0) {
			// x moves -2 for count%4 of 0 or 1 and +2 otherwise, while y flips every frame.
			// Together they trace a small square-like jitter until the count runs out.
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
	 * Starts a level transition and leaves the work to UpdataLevel. The role is put in state 1
	 * first, when it exists, so it is not mid-action while the screen changes. intChangeStep is
	 * reset so the staged counting starts from zero.
	 */
	public static void changeLevel(byte lv) {
		if (role != null)
			role.changeState((byte) 1);
		isPast = true;
		targetLv = lv;
		gamescreen.intChangeIndex = 3;
		gamescreen.intChangeStep = 0;
	}

	/**
	 * Level change runs in stages keyed on gamescreen.intChangeIndex. changeLevel starts it at 3.
	 * At stage 2 the target level is committed and isLoad is raised. isPast stays true until stage
	 * 1 has run more than 25 steps, so the transition keeps drawing through every stage.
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
	 * Every element of both sprite lists is cast to Enemy, so the lists must hold only Enemy
	 * objects when this runs. Each non-null player is destroyed to release it.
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
	 * Drops the images and objects loaded for level lev so they can be reclaimed. An unlisted
	 * level releases nothing.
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
	 * Unlock thresholds depend on MissionID. Magic slots open at missions 4, 12, 18 and 20. Map
	 * sections reach 100 after missions 3, 9, 17 and 21. Slot and section 0 are never set here.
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
	 * With no collision map loaded, nothing collides. Otherwise this is a linear scan for the tile
	 * id.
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
	 * Tile ids in the water table count as water.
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
	 * The initial offset is 6*(strength>>1). For strength 4 that is 12, and shaking() lowers it by
	 * 2 each frame while it is above 2. For strength 0 or 1 the offset is 0, so the shake moves
	 * nothing.
	 */
	public static void startShaking(int time2, int strength2) {
		isShake = true;
		time = time2;
		strength = strength2;
		shakeOffset = 6 * (strength >> 1);
	}

	public void shaking() {

		if (!isShake)
			return;
		
		// The sign flips each frame, so the screen jitters back and forth around the rest
		// position.
		buffer_x = (shakeCounter % 2 == 0 ? -1 : 1) * shakeOffset;
		buffer_y = (shakeCounter % 2 == 0 ? -1 : 1) * shakeOffset;

		++shakeCounter;
		// The offset shrinks only while it is above 2. For strength 4 this gives 12, 10, 8, 6, 4,
		// 2 and then holds.
		if (shakeOffset > 2)
			shakeOffset -= strength >> 1;

		// The shake ends only when the counter equals time exactly. A time of zero or less is
		// never reached by the counter, so time should be positive.
		if (shakeCounter == time) {
			shakeCounter = 0;
			isShake = false;
			buffer_x = 0;
			buffer_y = 0;
		}
	}
	/**
	 * Clears the role so that a later level load has to create it again.
	 */
	public static void backToMenu() {
		Role.pickUp = false;
		role = null;
		
	}
}
