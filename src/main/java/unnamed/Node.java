/*
 * Plain record that pairs an Enemy with an x, y position and a reNewCount counter, with no
 * behaviour of its own.
 */
package unnamed;

/**********************************************************************
* 
*                           GAME:LMXY_____
* Class Illustration:  增加敌人的节点登记
* 
**********************************************************************/
class Node
{
    int y;
    int x;
    int reNewCount;

    Enemy enemy;

}
