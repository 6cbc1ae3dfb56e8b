/*
 * Tracks one quest: kill a number of one enemy type (type 0), collect a number of one item type
 * (type 1), or speak with an NPC (type 2). update counts matching sprites until the target is met,
 * and jiao pays the reward when the mission is handed to its NPC. The skill it teaches depends on
 * GameRun.MissionID, not on this object.
 */
package unnamed;

/**********************************************************************
 * 
 *                           GAME:LMXY_____
 * Class Illustration:  任务类 
 * 
 **********************************************************************/
public class Mission
{
    static int step;
    int type;
    int targetNumber;
    /**
     * Progress toward targetNumber. It never goes past it, because counting stops when the two are
     * equal.
     */
    int number;
    boolean isComplete = false;
    /**
     * Compared with the sprite's Type to decide whether a kill or a pickup counts.
     */
    byte targetIndex;
    byte targetType;
    byte NPC;
    int awardExp;
    int awardGold;

    /**
     * A type 2 mission is complete from the start, with its progress already full.
     */
    public Mission(int type, int targetNumber, byte targetIndex,
            byte targetType, byte npcID, int exp, int gold)
    {
        this.type = type;
        this.targetNumber = targetNumber;
        this.targetIndex = targetIndex;
        this.targetType = targetType;
        awardExp = exp;
        awardGold = gold;
        NPC = npcID;
        if (type == 2)
        { // 找NPC对话任务
            isComplete = true; // 设置任务完成
            number = targetNumber; // 数量
        }
    }

    /**
     * Example: with targetNumber 3, the third matching sprite sets isComplete, and later calls
     * return at once. Sprites of the wrong class, and unknown types, change nothing.
     */
    public void update(Base sprite)
    {
        if (isComplete) return; // 如果任务已经完成则返回
        switch (type)
        {
        case 0: // 杀死对应类型的怪物
            if (!(sprite instanceof Enemy)) return;
            if (sprite.Type == targetIndex && number < targetNumber)
            {
                number++; // 增加任务当前数量
                if (number >= targetNumber)
                    isComplete = true;// 判断任务是否完成
            }
            break;

        case 1: // 收集指定类型的道具
            if (!(sprite instanceof Item)) return;
            if (sprite.Type == targetIndex && number < targetNumber)
            {
                number++;
                if (number >= targetNumber) isComplete = true;
            }
            break;

        case 2: // 与对应的NPC对话
            isComplete = true; // 任务立即完成
            break;
        }
    }

    /**
     * Pays out only when complete and when the NPC's npcID matches. A call that returns true
     * leaves isComplete set, so another call pays the reward again. Only MissionID 4, 12, 18 and
     * 20 teach magic 1 to 4.
     */
    boolean jiao(Enemy enemy)
    { // 交任务给 NPC
        if (isComplete && enemy.npcID == this.NPC)
        {
            Role.Exp += awardExp;
            Role.gold += awardGold;
            switch (GameRun.MissionID)
            { // 根据相应的任务ID学习技能
            case 4:
                GameRun.role.learnMagic(1);
                break;
            case 12:
                GameRun.role.learnMagic(2);
                break;
            case 18:
                GameRun.role.learnMagic(3);
                break;
            case 20:
                GameRun.role.learnMagic(4);
                break;
            }
            return true;
        }
        return false;
    }
}
