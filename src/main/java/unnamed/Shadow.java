/*
 * Holds a shadow's type, position and visibility, with shared static images for role, dragon,
 * tree, magic and boss shadows. TestVisible simply reports the isVisible flag.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**********************************************************************
* 
*                           GAME:LMXY__
* Class Illustration:   阴影类
* 
**********************************************************************/

class Shadow
{
    byte type;
    int x;
    int y;
    static Image imgRole;
    static Image imgDragon;
    static Image imgTree;
    static Image imgBoss1;
    static Image imgMagic;
    static Image imgBoss2;
    static Image imgBoss3;
    boolean isVisible;

    public boolean TestVisible()
    {
        return isVisible;
    }
}
