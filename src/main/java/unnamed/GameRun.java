package unnamed;

import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.control.VolumeControl;

public class GameRun {
    public static GameRun instance;
    //游戏变量
    public static byte MissionID = 1;
    public static boolean isPause;
    public static Role role;
    public static boolean isPast;
    public static boolean isLoad = false;
    /**
     * -1 means no map is loaded yet.
     */
    public static byte Level = -1;//当前地图id
    static String start =
            "    " +
                    "在古老而神秘的爱丽丝庄园，生活着一群快乐的魔法师，他们钻研着魔法过着幸福的生活。" +
                    "然而这持续了上千年的和平就在一个漆黑的夜晚被打破了。" +
                    "黑暗系大鼻涕巫师释放了黑暗之魂，使庄外的小动物发生了异变，" +
                    "并对庄园了发生了围攻，大鼻涕巫师在最后也释放了黑暗吞噬，想摧毁庄园，获得光系魔法的力量，在这千钧一发的时刻，大魔法师米格释放了光明之歌，成功抵挡了大鼻涕巫师的，而米格也在释放了光明之歌后消失了。。。" +
                    "  故事就发生在米格消失的第二天，米格的学生魔剑士卡卡西亚担负起了拯救学院和踏上了寻找恩师米格的征程.....";
    static String ending = "巫师的阴谋失败了，被邪恶控制的生物也恢复了正常，黑暗的气息迅速的退却。小魔女成长为一个优秀的法师，她想要到更广阔的地方去历练，清晨，小魔女告别学院里所有人，踏上了前往帝都的旅程。";
    String[] notTalk = {"外面危险！！！"};
    static String[][] moveNpc = {{"哇 ，天上有只怪怪的鸟呀!"},
            {"森林中有很多善良可爱的小动物，不要伤害他们。"},
            {"完成任务会有经验的奖励哦。"},
            {"我整天这样走呀走呀，是很累的。"}};
    static String[] magicName = {"恭喜你，学会了魔法箭！",
            "恭喜你！学会了闪电扩散！",
            "恭喜你！学会了地裂术！",
            "恭喜你！学会了冰刺术！",
            "恭喜你！学会了流星陨落！"};
    public static boolean isJump;
    public static int bornCount;
    public static int numWidth;
    public static Image number;
    public static Image number2;
    static Random random = new Random();
    //对话
    public static GameScreen gamescreen;
    public static Talker talker;
    int MPreply;

    public GameRun(GameScreen gs) {
        // Only the first GameRun becomes instance; later ones still replace the shared screen and
        // talker.
        if (instance == null) {
            instance = this;
        }
        gamescreen = gs;
        talker = Talker.getInstance();
        numWidth = 10;
        isLoad = true;
    }

    /**
     * Each frame updates state in a fixed order, enemies before the role and magic cooldown after
     * it, then paints; while paused the last state is only painted again.
     */
    public void run(Graphics g) {
        if (!isPause) {
            InitLevel();
            // Role events are skipped while isPast is set or before any map is loaded (Level is
            // -1).
            if (!isPast && Level != -1) {
                roleEvent();
            }
            Base.UpdataAllEnemy();
            mapAction();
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
            // Finishing mission 26 switches the screen to game state 5.
            if (MissionID == 26 && Role.curMission.isComplete) {
                GameScreen.GameState = 5;
            }
        } else {
            paint(g);
        }

    }
    public static byte userTime;
    public static byte magicTime = 12;
    /**
     * Draw order fixes layering: map, shadows, items, then magic of type 1 or 3 goes behind the
     * role unless role.View is 1, in which case it goes in front; types 0, 2 and 7 go over the
     * upper map layer.
     */
    private void paint(Graphics g) {
        // Nothing is drawn, not even the UI, until a role exists.
        if(role==null) return ;
        drawMap(g, title_size);
        Base.drawShadow(g);
        Base.drawItem(g);
        if (role.View != 1 && role.magic != null
                && (role.magic.Type == 3 || role.magic.Type == 1)
                && role.magic.isVisible)
            role.magic.paint(g);
        Base.drawBack(g);
        role.paint(g);
        if (role.View == 1 && role.magic != null
                && (role.magic.Type == 3 || role.magic.Type == 1)
                && role.magic.isVisible)
            role.magic.paint(g);
        Base.drawFront(g);
        drawMap2(g, title_size);
        if (role.magic != null
                && (role.magic.Type == 0 || role.magic.Type == 2 || role.magic.Type == 7)
                && role.magic.isVisible)
            role.magic.paint(g);
        screenShake();
        shaking();
        talker.show(g);
        drawUI(role, g);
    }


    public static int title_size;
    static InputStream in;
    static VolumeControl control;
    static Graphics g;

    int mapTitleControl;
    int mapTitleControl2;
    public static byte targetLv;

}
