/*
 * Models items that drop, fall and are picked up: potions, crafting resources, equipment pieces,
 * attribute stones, gold, and upgrade tokens that are only drawn as icons. The static factories
 * build an item through one of the constructors and pass it to addItem, which keeps the shared
 * Base.item list in ascending Y order. The no-argument constructor and the position and equipment
 * constructors load one shared set of static images while img is still null; the other two
 * constructors load nothing, so paint, drawZB and drawSXS depend on an earlier load. Each paint
 * call draws the item and also moves it one step of its bounce, setting isCanUse once it has
 * landed. updataTZ raises the stats of pieces held in Role.ZBpacke, up to the limits in the
 * shuxing table.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**********************************************************************
* 
*                           GAME:LMXY____
* Class Illustration:   道具（使用道具，装备） 
* 
**********************************************************************/

public class Item extends Base
{
    /**
     * Restore amounts that the position constructor sets for potion types (100 or 300); setItem
     * sets smaller ones (30 or 100).
     */
    int hp, mp;
    public static Image[] weaponImg = new Image[7];
    /**
     * First of the two equipment stats. It is rolled from the shuxing table when the item is
     * built, and updataTZ can later raise it up to the table value.
     */
    int shuxing1;
    int shuxing2;
    int number = 1;
    /**
     * Frame counter for the glow overlay. Only the cases that glow advance it, and with countMax 3
     * the glow is drawn on every third paint call.
     */
    int count;
    int countMax = 3;
    /**
     * While this is false, paint draws nothing and the bounce does not advance; only the (type,
     * tt) constructor leaves it false.
     */
    boolean isVisible;
    boolean isCanUse;
    /**
     * Attribute-stone kind. paint and drawSXS shift the SXS strip by (sxType + 20) frame widths,
     * so the clip window shows one frame.
     */
    byte sxType;
    int sXs;
    /**
     * Sale or pickup value: (zbType + 1) * 100 for equipment, 200 for an attribute stone, and the
     * passed amount for a gold drop.
     */
    int goldNumber;
    /**
     * Upgrade-token kind. drawTZ and updataTZ compare it with the Define.TIAOZHENG_ values.
     */
    byte TZ_Type;
    static Image WQ;
    static Image YF;
    static Image SP;
    static Image WQG;
    static Image YFG;
    static Image SPG;
    static Image item;
    static Image item2;
    static Image itemg;
    static Image img;
    /**
     * Last item built by a factory; cretaeItem clears it again after adding.
     */
    static Item instance;
    static Image gold;
    static Image goldG;
    static Image SXS;
    static Image SXSG;
    /**
     * Y2 is the resting height and jumpY the vertical step, which starts at -10 and grows by 2
     * each paint. The steps -10, -8, ..., 8, 10 add up to zero, so the item rises 30 pixels and
     * lands exactly on Y2 on the 11th call; isCanUse is set on the 12th.
     */
    int Y2, jumpY;
    /**
     * zbType picks the set (first index of shuxing and zbName, the TZ_ values) and lxType picks
     * the slot (second index, the LX_ values); both must be in range or the table reads throw.
     */
    public byte zbType;
    public byte lxType;

    // 套装种类
    public static final byte TZ_XUEYUAN = 0;
    public static final byte TZ_FENGLING = 1;
    public static final byte TZ_ZIYAN = 2;
    public static final byte TZ_SHENGGUANG = 3;
    public static final byte TZ_TIANKONG = 4;
    public static final byte TZ_JINJI = 5;
    public static final byte TZ_GULAN = 6;

    // 装备类型
    public static final byte LX_WUQI = 0; // 武器
    public static final byte LX_YIFU = 1; // 衣服
    public static final byte LX_SHIPIN = 2; // 饰品

    /**
     * Only loads the shared images. If one load throws, the trace is printed and the later images
     * in the list stay unloaded; if img is among those, the next loading constructor tries again.
     */
    public Item()
    {
        if (img == null)
        {
            try
            {
                gold = Image.createImage("/gold.png");
                goldG = Image.createImage("/goldg.png");
                SXS = Image.createImage("/sxs.png");
                SXSG = Image.createImage("/sxsg.png");
                img = Image.createImage("/item.png");
                item = Image.createImage("/item1.png");
                itemg = Image.createImage("/item2.png");
                WQ = Image.createImage("/wq.png");
                YF = Image.createImage("/yf.png");
                SP = Image.createImage("/sp.png");
                WQG = Image.createImage("/wqg.png");
                YFG = Image.createImage("/yfg.png");
                SPG = Image.createImage("/spg.png");
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lightweight token item for drawTZ, with no position or image loading. isVisible keeps its
     * default false, so paint skips it.
     */
    public Item(byte type, byte tt)
    {
        this.Type = type;
        this.TZ_Type = tt;
        this.W = 20;
        this.H = 20;
    }

    /**
     * Ground drop at (x, y) that starts bouncing at once. The box is 10 by 12 unless the switch
     * below changes it.
     */
    public Item(byte type, int x, int y)
    {
        this.Type = type;
        if (img == null)
        {
            try
            {
                gold = Image.createImage("/gold.png");
                goldG = Image.createImage("/goldg.png");
                SXS = Image.createImage("/sxs.png");
                SXSG = Image.createImage("/sxsg.png");
                img = Image.createImage("/item.png");
                item = Image.createImage("/item1.png");
                itemg = Image.createImage("/item2.png");
                WQ = Image.createImage("/wq.png");
                YF = Image.createImage("/yf.png");
                SP = Image.createImage("/sp.png");
                WQG = Image.createImage("/wqg.png");
                YFG = Image.createImage("/yfg.png");
                SPG = Image.createImage("/spg.png");
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        this.X = x;
        this.Y = y;
        W = 10;
        H = 12;
        jumpY = -10;
        this.Y2 = this.Y;
        isVisible = true;
        // Potions get their restore amount here. Each listed resource widens the box to 13 by 12,
        // and paint then uses that W as its frame step in item1.png.
        switch (type)
        {
            case Define.ITEM_SMALL_HP:
                hp = 100;
                break;
            case Define.ITEM_SMALL_MP:
                mp = 100;
                break;
            case Define.ITEM_BIG_HP:
                hp = 300;
                break;
            case Define.ITEM_BIG_MP:
                mp = 300;
                break;
            case Define.RES_MOFASHU:
                W = 13;
                H = 12;
                break;
            case Define.RES_XUEYE:
                W = 13;
                H = 12;
                break;
            case Define.RES_SHUIJINGQIU:
                W = 13;
                H = 12;
                break;
            case Define.RES_WUCAISHUIJING:
                W = 13;
                H = 12;
                break;
            case Define.RES_JINGPO:
                W = 13;
                H = 12;
                break;
            case Define.RES_GUAIWUXUEYE:
                W = 13;
                H = 12;
                break;
            case Define.RES_MOHE:
                W = 13;
                H = 12;
                break;
            case Define.RES_JINGLINGZHIHUO_1:
                W = 13;
                H = 12;
                break;
            case Define.RES_JINGLINGZHIHUO_2:
                W = 13;
                H = 12;
                break;
            case Define.RES_YUANQI:
                W = 13;
                H = 12;
                break;
            case Define.RES_LINGHUNZHU:
                W = 13;
                H = 12;
                break;
            case Define.RES_XIENIANTI:
                W = 13;
                H = 12;
                break;
            case Define.RES_SHENGJICAILIAO:
                W = 13;
                H = 12;
                break;

        }
    }

    /**
     * Equipment drop. The separate type argument is stored as Type, while tz_Type and lx_Type
     * choose the stat limits, value and icons.
     */
    public Item(byte type, byte tz_Type, byte lx_Type, int x, int y)
    {
        this.Type = type;
        if (img == null)
        {
            try
            {
                gold = Image.createImage("/gold.png");
                goldG = Image.createImage("/goldg.png");
                SXS = Image.createImage("/sxs.png");
                SXSG = Image.createImage("/sxsg.png");
                img = Image.createImage("/item.png");
                item = Image.createImage("/item1.png");
                itemg = Image.createImage("/item2.png");
                WQ = Image.createImage("/wq.png");
                YF = Image.createImage("/yf.png");
                SP = Image.createImage("/sp.png");
                WQG = Image.createImage("/wqg.png");
                YFG = Image.createImage("/yfg.png");
                SPG = Image.createImage("/spg.png");
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        zbType = tz_Type;
        lxType = lx_Type;
        this.X = x;
        this.Y = y;
        W = 20;
        H = 20;
        jumpY = -10;
        this.Y2 = this.Y;
        isVisible = true;
        // Example: set 2 gives (2 + 1) * 100 = 300.
        goldNumber = (zbType + 1) * 100;
        // Each stat is rolled between half and all of its table limit. For set 1 with slot 0, the
        // limits {7, 36} give getRandomInt(7 - 3, 7) and getRandomInt(36 - 18, 36), since integer
        // halves round down.
        shuxing1 = GameRun.getRandomInt(
                shuxing[this.zbType][this.lxType][0]
                        - shuxing[this.zbType][this.lxType][0] / 2,
                shuxing[this.zbType][this.lxType][0]);
        shuxing2 = GameRun.getRandomInt(
                shuxing[this.zbType][this.lxType][1]
                        - shuxing[this.zbType][this.lxType][1] / 2,
                shuxing[this.zbType][this.lxType][1]);
    }

    /**
     * Attribute stone or gold drop. s is the stone value or the gold amount. Other types keep a
     * zero width and height, and this constructor loads no images.
     */
    public Item(byte type, byte tt, int x, int y, int s)
    {
        this.Type = type;
        switch (this.Type)
        {
            case Define.SHUXINGSHI:
                W = 12;
                H = 12;
                sxType = tt;
                sXs = s;
                this.goldNumber = 200;
                break;
            case Define.GOLD:
                this.goldNumber = s;
                W = 18;
                H = 12;
                break;

        }

        this.X = x;
        this.Y = y;
        jumpY = -10;
        this.Y2 = this.Y;
        isVisible = true;
    }

    /**
     * Every factory builds the item, stores it in instance, inserts it into Base.item by Y, and
     * returns it.
     */
    public static Item createItem(byte type, byte tt, int x, int y, int s)
    {
        instance = null;
        instance = new Item(type, tt, x, y, s);
        addItem(instance);
        return instance;
    }

    public static Item createItem(byte type, byte tz_Type, byte lx_Type, int x,
            int y)
    {
        instance = null;
        instance = new Item(type, tz_Type, lx_Type, x, y);
        addItem(instance);
        return instance;
    }

    public static Item createItem(byte type, byte tt)
    {
        instance = null;
        instance = new Item(type, tt);
        addItem(instance);

        return instance;
    }

    /**
     * Upgrades the packed equipment in the slot that the code picks: -50 is slot 0, -51 is slot 1,
     * and -52 is slot 2. Each stat gains a random amount from 1 to 10, capped at its table
     * maximum, and the result is stored back into Role.equip.
     */
    public static void updataTZ(byte tzType)
    {
        // Each case reads the piece already placed at that slot of Role.ZBpacke, so the slot must
        // not be null. It then puts the same object into Role.equip.
        switch (tzType)
        {
            case Define.TIAOZHENG_SP:
                Role.ZBpacke[2].shuxing1 = Math.min(Role.ZBpacke[2].shuxing1 + GameRun.getRandomInt(1, 10), Item.shuxing[Role.ZBpacke[2].zbType][Role.ZBpacke[2].lxType][0]);
                Role.ZBpacke[2].shuxing2 = Math.min(Role.ZBpacke[2].shuxing2 + GameRun.getRandomInt(1, 10), Item.shuxing[Role.ZBpacke[2].zbType][Role.ZBpacke[2].lxType][1]);
                Role.equip[2] = Role.ZBpacke[2];
                break;
            case Define.TIAOZHENG_YF:
                Role.ZBpacke[1].shuxing1 = Math.min(Role.ZBpacke[1].shuxing1 + GameRun.getRandomInt(1, 10), Item.shuxing[Role.ZBpacke[1].zbType][Role.ZBpacke[1].lxType][0]);
                Role.ZBpacke[1].shuxing2 = Math.min(Role.ZBpacke[1].shuxing2 + GameRun.getRandomInt(1, 10), Item.shuxing[Role.ZBpacke[1].zbType][Role.ZBpacke[1].lxType][1]);
                Role.equip[1] = Role.ZBpacke[1];
                break;
            case Define.TIAOZHENG_WQ:
                // The weapon case adds first and clamps after, which gives the same result as the
                // min form above. For example, 5 plus a roll of 4 against a limit of 7 ends at 7.
                Role.ZBpacke[0].shuxing1 += GameRun.getRandomInt(1, 10);
                Role.ZBpacke[0].shuxing2 += GameRun.getRandomInt(1, 10);
                if (Role.ZBpacke[0].shuxing1 >= Item.shuxing[Role.ZBpacke[0].zbType][Role.ZBpacke[0].lxType][0])
                {
                    Role.ZBpacke[0].shuxing1 = Item.shuxing[Role.ZBpacke[0].zbType][Role.ZBpacke[0].lxType][0];
                }
                if (Role.ZBpacke[0].shuxing2 >= Item.shuxing[Role.ZBpacke[0].zbType][Role.ZBpacke[0].lxType][1])
                {
                    Role.ZBpacke[0].shuxing2 = Item.shuxing[Role.ZBpacke[0].zbType][Role.ZBpacke[0].lxType][1];
                }
                Role.equip[0] = Role.ZBpacke[0];
                break;
        }
    }

    /**
     * Reconfigures an existing item in place and restarts its bounce from its current Y. Potions
     * ignore zb, lx, s1 and s2. Equipment takes s1 and s2 as they are, with no roll, and keeps its
     * old goldNumber. Any other type changes only Type.
     */
    public void setItem(byte t, byte zb, byte lx, int s1, int s2)
    {
        this.Type = t;
        switch (this.Type)
        {
            case Define.ITEM_SMALL_HP:
                this.hp = 30;
                this.jumpY = -10;
                this.Y2 = this.Y;
                this.isVisible = true;
                W = 10;
                H = 12;
                break;
            case Define.ITEM_SMALL_MP:
                this.mp = 30;
                this.jumpY = -10;
                this.Y2 = this.Y;
                this.isVisible = true;
                W = 10;
                H = 12;
                break;
            case Define.ITEM_BIG_HP:
                this.hp = 100;
                this.jumpY = -10;
                this.Y2 = this.Y;
                this.isVisible = true;
                W = 10;
                H = 12;
                break;
            case Define.ITEM_BIG_MP:
                this.mp = 100;
                this.jumpY = -10;
                this.Y2 = this.Y;
                this.isVisible = true;
                W = 10;
                H = 12;
                break;

            case Define.ZHUANGBEI:
                this.zbType = zb;
                this.lxType = lx;
                W = 20;
                H = 20;
                this.jumpY = -10;
                this.Y2 = this.Y;
                this.isVisible = true;
                this.shuxing1 = s1;
                this.shuxing2 = s2;
                break;
        }
    }

    public static void cretaeItem(byte type, int x, int y)
    {
        instance = null;
        instance = new Item(type, x, y);
        addItem(instance);
        instance = null;
    }

    public void Updata()
    {
    }

    /**
     * Items that glow draw the glow first, one pixel up and left and two pixels larger, so the
     * sprite drawn after it sits on top.
     */
    public void paint(Graphics g)
    {
        if (isVisible)
        {
            switch (this.Type)
            {
                // The clip is narrowed to the glow box and then to the frame box. Each image is
                // drawn shifted, so only one frame of the strip falls inside the clip.
                case Define.SHUXINGSHI:

                    g.setClip(X - 1, Y - 1, W + 2, H + 2);
                    if (++count % countMax == 0)
                    {
                        g.drawImage(SXSG, (X - 1 + (sxType + 20) * (W + 2)), Y - 1,
                                0);
                    }
                    g.setClip(X, Y, W, H);
                    g.drawImage(SXS, (X + (sxType + 20) * W), Y, 0);
                    break;
                case Define.GOLD:
                    if (++count % countMax == 0)
                    {
                        GameRun.drawImage(goldG, X - 1, Y - 1, 0, 0, W + 2,
                                H + 2, 0, g);
                    }
                    GameRun.drawImage(gold, X, Y, 0, 0, W, H, 0, g);
                    break;
                case Define.ZHUANGBEI:
                    drawZB(g, X, Y); // 绘制装备道具
                    break;
                case Define.RES_QUNSHUI:
                    GameRun.drawImage(item, X, Y, 0, 0, 12, 12, 0, g);
                    break;
                // Resource frames come from item1.png at column k * W in row 0 or row H, and their
                // glows from 15-by-14 cells of item2.png. Both JINGLINGZHIHUO types share column 1
                // of the second row.
                case Define.RES_MOFASHU:
                    if (++count % countMax == 0)
                    {
                        GameRun.drawImage(itemg, X - 1, Y - 1, 0, 0, 15, 14, 0,
                                g);
                    }
                    GameRun.drawImage(item, X, Y, 0 * W, 0, W, H, 0, g);
                    break;
                case Define.RES_XUEYE:
                    if (++count % countMax == 0)
                    {
                        GameRun.drawImage(itemg, X - 1, Y - 1, 15, 0, 15, 14, 0,
                                g);
                    }
                    GameRun.drawImage(item, X, Y, 1 * W, 0, W, H, 0, g);
                    break;
                case Define.RES_SHUIJINGQIU:
                    if (++count % countMax == 0)
                    {
                        GameRun.drawImage(itemg, X - 1, Y - 1, 30, 0, 15, 14, 0,
                                g);
                    }
                    GameRun.drawImage(item, X, Y, 2 * W, 0, W, H, 0, g);

                    break;
                case Define.RES_WUCAISHUIJING:
                    if (++count % countMax == 0)
                    {
                        GameRun.drawImage(itemg, X - 1, Y - 1, 45, 0, 15, 14, 0,
                                g);
                    }
                    GameRun.drawImage(item, X, Y, 3 * W, 0, W, H, 0, g);
                    break;

                case Define.RES_JINGPO:
                    if (++count % countMax == 0)
                    {
                        GameRun.drawImage(itemg, X - 1, Y - 1, 75, 0, 15, 14, 0,
                                g);
                    }
                    GameRun.drawImage(item, X, Y, 5 * W, 0, W, H, 0, g);
                    break;
                case Define.RES_GUAIWUXUEYE:
                    if (++count % countMax == 0)
                    {
                        GameRun.drawImage(itemg, X - 1, Y - 1, 60, 0, 15, 14, 0,
                                g);
                    }
                    GameRun.drawImage(item, X, Y, 4 * W, 0, W, H, 0, g);
                    break;
                case Define.RES_MOHE:
                    if (++count % countMax == 0)
                    {
                        GameRun.drawImage(itemg, X - 1, Y - 1, 0, 14, 15, 14, 0,
                                g);
                    }
                    GameRun.drawImage(item, X, Y, 0 * W, H, W, H, 0, g);
                    break;
                case Define.RES_JINGLINGZHIHUO_1:
                    if (++count % countMax == 0)
                    {
                        GameRun.drawImage(itemg, X - 1, Y - 1, 15, 14, 15, 14,
                                0, g);
                    }
                    GameRun.drawImage(item, X, Y, 1 * W, H, W, H, 0, g);
                    break;
                case Define.RES_JINGLINGZHIHUO_2:
                    if (++count % countMax == 0)
                    {
                        GameRun.drawImage(itemg, X - 1, Y - 1, 15, 14, 15, 14,
                                0, g);
                    }
                    GameRun.drawImage(item, X, Y, 1 * W, H, W, H, 0, g);
                    break;

                case Define.RES_YUANQI:
                    if (++count % countMax == 0)
                    {
                        GameRun.drawImage(itemg, X - 1, Y - 1, 30, 14, 15, 14,
                                0, g);
                    }
                    GameRun.drawImage(item, X, Y, 2 * W, H, W, H, 0, g);
                    break;
                case Define.RES_LINGHUNZHU:
                    if (++count % countMax == 0)
                    {
                        GameRun.drawImage(itemg, X - 1, Y - 1, 45, 14, 15, 14,
                                0, g);
                    }
                    GameRun.drawImage(item, X, Y, 3 * W, H, W, H, 0, g);
                    break;
                case Define.RES_XIENIANTI:
                    if (++count % countMax == 0)
                    {
                        GameRun.drawImage(itemg, X - 1, Y - 1, 60, 14, 15, 14,
                                0, g);
                    }
                    GameRun.drawImage(item, X, Y, 4 * W, H, W, H, 0, g);
                    break;
                case Define.RES_SHENGJICAILIAO:
                    if (++count % countMax == 0)
                    {
                        GameRun.drawImage(itemg, X - 1, Y - 1, 75, 14, 15, 14,
                                0, g);
                    }
                    GameRun.drawImage(item, X, Y, 5 * W, H, W, H, 0, g);
                    break;
                // Any other type, potions included, shows frame (Type + 13) of item.png at W-wide
                // steps.
                default:
                    GameRun.drawImage(img, X, Y, (Type + 13) * W, 0, W, H, 0, g);
                    break;
            }
            // Restores the full-screen clip narrowed above, so later drawing in the frame is not
            // cut to this item's box.
            g.setClip(0, 0, Define.WIDTH, Define.HEIGHT);
            // The item keeps moving while the next step does not pass its resting height, and it
            // can be picked up only once it has landed.
            if (Y + jumpY <= Y2)
            {
                Y += jumpY;
                jumpY += 2;
            } else
            {
                isCanUse = true;
            }
        }
    }

    /**
     * Inserts before the first element with a larger Y. An item with equal Y goes after the
     * existing ones: with Ys [10, 30], a new 20 lands at index 1 and a new 30 is appended. Every
     * element is cast to Item.
     */
    private static void addItem(Item instance)
    {
        if (Base.item.size() > 0)
        {
            for (int j = 0; j < Base.item.size(); j++)
            {
                if (instance.Y < ((Item) Base.item.elementAt(j)).Y)
                {
                    Base.item.insertElementAt(instance, j);
                    return;
                }
                if (j >= Base.item.size() - 1)
                {
                    Base.item.addElement(instance);
                    return;
                }
            }
        } else
        {
            Base.item.addElement(instance);
        }
    }

    /**
     * Base hooks that items leave empty: no hp bar and no damage numbers.
     */
    public void drawHp(Graphics g)
    {

    }

    public void drawHurtNum(Graphics g)
    {
    }

    /**
     * Returns false whatever isVisible holds. The collision and direction tests below also all
     * return false.
     */
    public boolean TestVisible()
    {
        return false;
    }

    public boolean isPengzhuang(int i, int y)
    {
        return false;
    }

    /*---------------------State----------------------*/
    public void changeState(byte state)
    {
    }

    /*---------------------Control----------------------*/
    public boolean testLeft(int i, int y)
    {
        return false;
    }

    public boolean testRight(int i, int y)
    {
        return false;
    }

    public boolean testUp(int i, int y)
    {
        return false;
    }

    public boolean testDown(int i, int y)
    {
        return false;
    }

    // 名称
    public static String[][] zbName =
    {
    { "学员铁剑", "学员长袍", "学员之环" },
            { "风铃杖", "风铃长袍", "风铃之环" },
            { "紫炎刀", "紫炎魔袍", "紫炎魔环" },
            { "圣光之杖", "圣光法袍", "圣光之环" },
            { "天空之刀", "天空法袍", "天空之环" },
            { "禁忌之剑", "禁忌魔袍", "禁忌魔环" },
            { "古兰魔剑", "古兰法袍", "古兰之环" } };

    // 属性
    public static int[][][] shuxing =
    {
    { { 10, 6 }, { 9, 60 }, { 2, 50 } },// 学员
            { { 7, 36 }, { 11, 40 }, { 10, 165 } },// 风铃
            { { 45, 24 }, { 15, 180 }, { 8, 90 } },// 紫炎
            { { 36, 96 }, { 48, 90 }, { 16, 320 } },// 圣光
            { { 84, 54 }, { 46, 308 }, { 10, 198 } },// 天空
            { { 72, 72 }, { 100, 264 }, { 13, 233 } },// 禁忌
            { { 164, 164 }, { 210, 450 }, { 24, 450 } }, // 古兰

    };

    /**
     * Flash counter for drawZB. It resets to 0 on each flash, so it stays between 0 and 3.
     */
    int light;

    /**
     * Draws frame 0 of the slot icon (WQ, YF or SP), then the matching glow strip. On every fourth
     * call the strip uses frame zbType, so the flash shows the set; on the other calls it uses
     * frame -1. A slot outside 0 to 2 draws nothing.
     */
    public void drawZB(Graphics g, int x, int y)
    {

        switch (lxType)
        {
            case LX_WUQI: // 武器
               
                GameRun.drawImage(g, WQ, 0, x, y, W, H);
                if (++light % 4 == 0)
                { // 每4帧闪光一次
                    GameRun.drawImage(g, WQG, zbType, x, y, W, H); // 白色条
                    light = 0;
                } else
                {
                    GameRun.drawImage(g, WQG, -1, x, y, W, H); // 透明条

                }
                break;
                
            case LX_YIFU: // 衣服
                
                GameRun.drawImage(g, YF, 0, x, y, W, H);
                if (++light % 4 == 0)
                { 
                    GameRun.drawImage(g, YFG, zbType, x, y, W, H);
                    light = 0;
                } else
                {
                    GameRun.drawImage(g, YFG, -1, x, y, W, H); // 透明条

                }
                break;
                
            case LX_SHIPIN: // 饰品
                
                GameRun.drawImage(g, SP, 0, x, y, W, H);
                if (++light % 4 == 0)
                { 
                    GameRun.drawImage(g, SPG, zbType, x, y, W, H);
                    light = 0;
                } else
                {
                    GameRun.drawImage(g, SPG, -1, x, y, W, H); // 透明条

                }
                break;
        }

    }

    /**
     * Draws the stone at the given position rather than its own X and Y, in a fixed 12-by-12 box.
     * The clip stays at that box, so the caller must reset it before drawing anything else.
     */
    public void drawSXS(Graphics g, int X, int Y)
    {

        g.setClip(X, Y, 12, 12);
        g.drawImage(SXS, X + (sxType + 20) * 12, Y, 0);
    }

    /**
     * Picks a 20-by-20 icon from row y 40 of GameMenu.shopIcon: x 20 for weapon, 40 for clothes
     * and 60 for accessory. Any other TZ_Type draws nothing.
     */
    public void drawTZ(Graphics g, int X, int Y)
    {

        switch (TZ_Type)
        {

            case Define.TIAOZHENG_SP:

                GameRun.drawImage(GameMenu.shopIcon, X, Y, 60, 40, 20, 20, 0,
                        g);
                break;

            case Define.TIAOZHENG_YF:
                GameRun.drawImage(GameMenu.shopIcon, X, Y, 40, 40, 20, 20, 0,
                        g);
                break;

            case Define.TIAOZHENG_WQ:
                GameRun.drawImage(GameMenu.shopIcon, X, Y, 20, 40, 20, 20, 0,
                        g);
                break;

        }
    }
}
