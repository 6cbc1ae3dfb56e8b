package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameRun {
    public static byte MissionID = 1;
    public static Role role;
    public static Magic fire;
    public static Magic land;
    public static Magic thunder;
    public static Magic ice;
    public static Magic arrow;
    public static byte Level = -1;
    private byte map_xmove, map_ymove;
    /**
     * 背地图
     */
    public static short[][] map01;
    /**
     * 前地图
     */
    public static short[][] map02;
    public static Image moveMap;//移动的图档
    private int mapInterimY;//深入 的循环变量
    private int mapInterimYEnd;//深入 的循环变量MIN
    private int mapInterimX;//深入 的循环变量
    private int mapInterimXEnd;
    public static int mapX;
    public static int mapY;
    public static int mapWidth;
    Image mapImage;
    int MPreply;
    public static int title_size;
    int mapTitleControl;
    int mapTitleControl2;

    /**
     * 对应不同的技能播放动画
     */
    public void playMagic(byte t) {
        switch (t) {
            case 0:
                switch (role.View) {
                    case 0:
                        // The first pair of coordinates is where the effect starts and the second
                        // is where it lands. Both are placed by facing: View 0 and 1 are the two
                        // vertical facings, and 2 and 3 are left and right.
                        createMagic(t, role.X + (role.W >> 1) - 30, -50, role.X + (role.W >> 1) - 20, role.CY - 80);
                        break;
                    case 1:
                        createMagic(t, role.X + (role.W >> 1) - 30, 0, role.X + (role.W >> 1) - 20, role.CY + 80);
                        break;
                    case 2:
                        createMagic(t, role.X - 80 - 60, -50, role.X - 80 - 60, role.CY);
                        break;
                    case 3:
                        createMagic(t, role.X + role.W + 80, -50, role.X + 80 + role.W, role.CY);
                        break;
                }
                break;
            case 1:
                switch (role.View) {
                    case 0:
                        createMagic(t, role.X - 5, role.CY - 80 - 60, role.X, role.CY);
                        break;
                    case 1:
                        createMagic(t, role.X - 5, role.CY + 80, role.X, role.CY);
                        break;
                    case 2:
                        createMagic(t, role.X - 80 - 55, role.CY - 60, role.X, role.CY);
                        break;
                    case 3:
                        createMagic(t, role.X + role.W + 80, role.CY - 60, role.X, role.CY);
                        break;
                }
                break;
            case 2:
                // Thunder does not depend on facing. It starts above the role and lands 80 pixels
                // to the right at the same height.
                createMagic(t, role.X, role.Y - role.H, role.X + 80, role.Y - role.H);
                break;
            case 3:
                switch (role.View) {
                    case 0:
                        createMagic(t, role.X - 40, role.CY - 120, role.X + (role.W >> 1) - 20, role.CY - 80);
                        break;
                    case 1:
                        createMagic(t, role.X - 40, role.CY, role.X + (role.W >> 1) - 20, role.CY + 80);
                        break;
                    case 2:
                        createMagic(t, role.X - 120, role.Y - 10, role.X - 80, role.CY);
                        break;
                    case 3:
                        createMagic(t, role.X + role.W, role.Y - 10, role.X + 80, role.CY);
                        break;
                }
                break;
            case 7:
                switch (role.View) {
                    case 0:
                        createMagic(t, role.X + (role.W >> 1) - 30, role.CY - 60, role.X + (role.W >> 1) - 20, role.CY - 80);
                        break;
                    case 1:
                        createMagic(t, role.X + (role.W >> 1) - 30, role.Y + 60, role.X + (role.W >> 1) - 20, role.CY + 80);
                        break;
                    case 2:
                        createMagic(t, role.X - 60, role.Y, role.X - 80, role.CY);
                        break;
                    case 3:
                        createMagic(t, role.X + role.W, role.Y, role.X + 80, role.CY);
                        break;
                }
                break;
        }
    }

    /**
     * Each spell kind keeps one Magic instance that is created on first use and re-initialised
     * after that. Casting again reuses and resets the earlier effect. Any other t leaves
     * role.magic unchanged.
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
     * IDs 2 to 25 reward a quarter of the role's current level experience, ID 1 gives a flat 100,
     * and ID 26 gives 0. The last argument is always ID * 100. An ID outside 1 to 26 leaves
     * curMission unchanged.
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
        // Missions not listed here return 10, including IDs beyond the known range.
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
    public static boolean getMissionID() {
        // This reads the static MissionID, not a parameter.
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
        // Nothing ticks until a role exists.
        if (role == null) return;
        // Each of the five cooldown slots counts up and stops at 30.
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
        // Regen can push MP above getMP().
        if (++MPreply >= 30) {
            if (role.MP < role.getMP()) {
                role.MP += 2 + role.getReMP();
                MPreply = 0;
            }
        }
    }

    /**
     * 判断碰撞
     */
    public static boolean isCollision(int x, int y, int w, int h, int x2, int y2, int w2, int h2) {
        // Edges that only touch count as a collision because the tests use >= rather than >. A
        // zero-width or zero-height box still collides when it lies on or inside the other box.
        if (x + w >= x2 && x2 + w2 >= x && y + h >= y2 && y2 + h2 >= y)
            return true;
        return false;
    }

    /**
     * 及计算距离物体人身距离
     */
    public static int getDistance(int x, int y, int w, int h, int x2, int y2, int w2, int h2) {
        // Distance is measured between the centres of the two boxes, with each half size found by
        // a right shift.
        int dx = Math.abs(x + (w >> 1) - (x2 + (w2 >> 1)));
        int dy = Math.abs(y + (h >> 1) - (y2 + (h2 >> 1)));
        // Approximates the straight-line distance without a square root: dx*(1/2 + 1/4 - 1/16) =
        // 0.6875*dx, the same for dy, summed. Example dx=32, dy=0 gives 16+8-2 = 22, and dx=dy=16
        // gives 11+11 = 22. Shifts truncate, so small gaps lose precision and a gap under 2 pixels
        // on one axis adds 0.
        return (dx >> 1) + (dy >> 1) + (dx >> 2) + (dy >> 2) - (dx >> 4) - (dy >> 4);
    }

    /**
     * 1背地图
     */
    private void drawMap(Graphics g, int size) {//画地图
        if (map01 == null) return;
        mapInterimY = Math.max(mapY / size - 1, 0);
        // Only the rows on a 240x320 view are drawn, plus one extra row on each side so partly
        // visible tiles are included. The results are clamped to the array bounds.
        mapInterimYEnd = Math.min((mapY + 320) / size + 1, map01.length);
        mapInterimX = Math.max(mapX / size - 1, 0);
        // Every row is taken to have the width of row 0.
        mapInterimXEnd = Math.min((mapX + 240) / size + 1, map01[0].length);
        for (int i = mapInterimY; i < mapInterimYEnd; i++) {
            for (int j = mapInterimX; j < mapInterimXEnd; j++) {
                //画图素
                drawImage(mapImage, j * size - mapX + map_xmove, i * size - mapY + map_ymove
                        , (map01[i][j] - 1) % (mapImage.getWidth() / size) * size, (map01[i][j] - 1) / (mapImage.getWidth() / size) * size, size, size, 0, g);
                // On level 0, tile 218 gets the moving overlay only on every fourth matching tile
                // drawn. The counter is never reset, so which tiles show the overlay shifts from
                // frame to frame.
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
        if (map02 == null) return;
        mapInterimY = Math.max(mapY / size - 1, 0);
        mapInterimYEnd = Math.min((mapY + 320) / size + 1, map02.length);
        mapInterimX = Math.max(mapX / size - 1, 0);
        mapInterimXEnd = Math.min((mapX + 240) / size + 1, map02[0].length);
        for (int i = mapInterimY; i < mapInterimYEnd; i++) {
            for (int j = mapInterimX; j < mapInterimXEnd; j++) {
                // 0 marks an empty foreground cell, so nothing is drawn there and the background
                // shows through.
                if (map02[i][j] == 0) continue;
                //画图素
                drawImage(mapImage, j * size - mapX + map_xmove, i * size - mapY + map_ymove
                        , (map02[i][j] - 1) % (mapImage.getWidth() / size) * size, (map02[i][j] - 1) / (mapImage.getWidth() / size) * size, size, size, 0, g);
                if (GameRun.Level == 0 && map02[i][j] == 96) {
                    // The counter is reset after each hit, so the overlay appears on one tile 96
                    // out of every 17 drawn. The overlay is cut from x=20 of moveMap.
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
        if (map01 == null) return;
        switch (role.View) {
            case 0:
            case 4:
            case 5:
                // The map is scrolled in two steps each frame: first by up to 3 pixels, then, if
                // the condition still holds, by 1 more. This stops the scroll at the map edge or
                // once the role is back in place.
                if (role.Y < 219 && mapY > 0) {
                    mapMove(Math.max(role.Y - 213 - 6, -3));
                    if (role.Y < 219 && mapY > 1) {
                        mapMove(Math.max(role.Y - 213 - 6, -1));
                    }
                }
                break;
            case 1:
            case 6:
            case 7:
                // The scroll stops while fewer than 3 (then 1) pixels remain between the bottom of
                // the 320-high view and the map height, map01.length * title_size.
                if (role.Y > 109 && mapY + 320 + 3 < map01.length * title_size) {
                    mapMove(Math.min(role.Y - 106 - 3, 3));
                    if (role.Y > 109 && mapY + 320 + 1 < map01.length * title_size) {
                        mapMove(Math.min(role.Y - 106 - 3, 1));
                    }
                }
                break;
            case 2:
                if (role.X < 160 && mapX > 3) {
                    mapMoveX(Math.max(role.X - 160 - 6, -3));
                    if (role.X < 166 && mapX > 1) {
                        mapMoveX(Math.max(role.X - 160 - 6, -1));
                    }
                }
                break;
            case 3:
                // Horizontal scrolling is limited by mapWidth, not by the size of map01.
                if (role.X > 123 && mapX + 240 + 3 < mapWidth) {
                    mapMoveX(Math.min(role.X - 80 - 3, 3));
                    if (role.X > 123 && mapX + 240 + 1 < mapWidth) {
                        mapMoveX(Math.min(role.X - 80 - 3, 1));
                    }
                }
                break;
        }
    }

    /**
     * Scrolling moves the camera, not the world. Every on-screen object is shifted by -speed so it
     * stays fixed against the map. Any new kind of object kept in screen coordinates must be added
     * here, or it will drift when the map moves.
     */
    private void mapMoveX(int speed) {
        mapX += speed;
        role.X -= speed;
        role.X2 -= speed;
        // The collision box and shadow are derived from X and Y, so they are rebuilt after every
        // shift.
        role.colX = role.X + 11;
        role.colY = role.Y + role.H - 20;
        role.setShadowPosition(role.X + 7, ((Base) role).Y2 + role.H2 - 22);
        for (int i = 0; i < Base.item.size(); i++) {
            // Only visible items are shifted. A hidden item keeps its old screen X and is out of
            // step with the map when it is shown again.
            if (((Item) Base.item.elementAt(i)).isVisible)
                ((Item) Base.item.elementAt(i)).X -= speed;
        }
        if (role.magic != null) {
            role.magic.X -= speed;
            role.magic.aX -= speed;
            // The shadow follows the target point (aX, aY), not the spell's current position.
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
            if (o.magic != null) o.magic.X -= speed;
            if (o.magic2 != null) o.magic2.X -= speed;
            // Types 22 to 25 use fixed collision boxes and shadow offsets. Every other type gets a
            // 10x10 box centred near its feet.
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
        // This is the same offset update as for spriteBack. The two copies must be kept identical.
        for (int i = 0; i < Base.spriteFront.size(); i++) {
            Base o = (Base) Base.spriteFront.elementAt(i);
            o.X -= speed;
            o.CX = o.X;
            if (o.magic != null) o.magic.X -= speed;
            if (o.magic2 != null) o.magic2.X -= speed;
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

}
