package unnamed;

public class GameRun {
   

    /**
     * Shared by all hit tests in this class. roleMagicAction returns early when it is null, but
     * roleActoin does not check.
     */
    public static Role role; //主角
    /**
     * Map scroll offset. It is passed to isPengzhuang and added to CY for the wall tests.
     */
    public static int mapX;//当前地图X
    public static int mapY;//当前地图Y

    /**
     * Tests whether the role's attack box, widened or shifted toward role.View (0 up, 1 down, 2
     * left, 3 right), overlaps obj. t = 0 picks the back-layer boxes and any other value picks the
     * front-layer boxes. An unknown View returns false.
     */
    private boolean testDirAction(Base obj, int t) {
        switch (t) {
            case 0:
                switch (role.View) {
                    case 0:
                        // 上
                        if (isCollision(role.X - 10, role.Y - 20, role.ActionWIdth + 20, role.ActionHeight - 15, obj.X,
                                obj.Y, obj.W, obj.H)) {
                            return true;
                        }
                        break;
                    case 1:
                        // 下
                        if (isCollision(role.X - 10, role.Y + 20, role.ActionWIdth + 30, role.ActionHeight - 10, obj.X,
                                obj.Y + 10, obj.W, obj.H)) {
                            return true;
                        }
                        break;
                    case 2:
                        // 左
                        if (isCollision(role.X - 20, role.Y, role.ActionWIdth + 10, role.ActionHeight + 20, obj.X - 5,
                                obj.Y - 5, obj.W, obj.H)) {
                            return true;
                        }
                        break;
                    case 3:
                        // 右
                        if (isCollision(role.X + 20, role.Y - 5, role.ActionWIdth - 25, role.ActionHeight + 20,
                                obj.X + 5, obj.Y, obj.W, obj.H)) {
                            return true;
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                switch (role.View) {
                    case 0:
                        if (isCollision(role.X - 10, role.Y - 30, role.ActionWIdth + 10, role.ActionHeight, obj.X,
                                obj.Y, obj.W, obj.H))
                            return true;
                        break;
                    case 1:
                        if (isCollision(role.X - 10, role.Y + 30, role.ActionWIdth + 10, role.ActionHeight + 10, obj.X,
                                obj.Y, obj.W, obj.H))
                            return true;
                        break;
                    case 2:
                        if (isCollision(role.X - 30, role.Y - 10, role.ActionWIdth + 10, role.ActionHeight + 10, obj.X,
                                obj.Y, obj.W, obj.H))
                            return true;
                        break;
                    case 3:
                        // Rightward front reach starts 40 pixels past role.X, farther out than the
                        // back-layer box, which starts 20 past it.
                        if (isCollision(role.X + 40, role.Y - 10, role.ActionWIdth, role.ActionHeight + 10, obj.X,
                                obj.Y, obj.W, obj.H))
                            return true;
                        break;
                    default:
                        break;
                }
                break;
        }

        return false;
    }

    public void roleActoin() {

        // Back-layer pass. Objects of Type 15 are never hit by melee. Visibility here comes from
        // TestVisible(), while the front pass reads isVisible directly.
        for (int i = 0; i < Base.spriteBack.size(); i++) {
            Base obj = (Base) Base.spriteBack.elementAt(i);
            if (obj.TestVisible() && obj.Type != 15) {
                if (obj.Type == 25) {
                    // Type 25 uses a narrowed target box: shifted 60 right and cut to a quarter of
                    // its height, with W/4 + 30 width. For W = 80, H = 120 the box is 50 wide and
                    // 30 high. It is switched to state 5 with no HP loss.
                    if (isCollision(role.X, role.CY, role.W, role.H, obj.X + 60, obj.CY, obj.W / 4 + 30, obj.H / 4)) {
                        role.isHit = true;
                        obj.changeState((byte) 5);
                    }
                } else if (testDirAction(obj, 0) && obj.State != 6 && !obj.isHurt && obj.State != 9 && obj.State != 11) {
                    // 暴击
                    if (getRandom(0, 100) < 25) {
                        obj.HP -= role.hurt * 2;
                    } else {
                        obj.HP -= role.hurt;
                    }
                    role.isHit = true;
                    // Knockback applies only while the role is in state 4 and the target is not
                    // Type 22, 23 or 24. Those types still lose HP but never change state here.
                    if (role.State == 4 && obj.Type != 22 && obj.Type != 23 && obj.Type != 24) {
                        switch (obj.View)// 怪物方向
                        {
                            // Each direction pushes the monster 20 pixels and undoes the move if
                            // isPengzhuang reports a collision, so knockback never leaves it
                            // inside a wall. Y2 keeps the Y read before the push.
                            case 0:
                                obj.Y2 = ((Base) Base.spriteBack.elementAt(i)).Y;
                                obj.Y += 20;
                                if (obj.isPengzhuang(mapX, mapY)) {
                                    obj.Y -= 20;

                                }
                                obj.jumpY = -5;
                                break;
                            case 1:
                                obj.Y2 = ((Base) Base.spriteBack.elementAt(i)).Y;
                                obj.Y -= 20;
                                if (obj.isPengzhuang(mapX, mapY)) {
                                    obj.Y += 20;

                                }
                                obj.jumpY = -5;
                                break;
                            case 2:
                                obj.Y2 = ((Base) Base.spriteBack.elementAt(i)).Y;
                                obj.jumpY = -5;// 向右
                                obj.X += 20;
                                if (obj.isPengzhuang(mapX, mapY)) {
                                    obj.X -= 20;

                                }
                                break;
                            case 3:
                                obj.Y2 = ((Base) Base.spriteBack.elementAt(i)).Y;
                                obj.jumpY = -5;// 向左
                                obj.X -= 20;
                                if (obj.isPengzhuang(mapX, mapY)) {
                                    obj.X += 20;
                                }
                                break;
                            default:
                                break;
                        }
                        // State 11 also blocks further melee hits, through the check above, until
                        // the state changes.
                        obj.changeState((byte) 11);
                    } else {
                        if (obj.Type != 22 && obj.Type != 23 && obj.Type != 24)
                            obj.changeState((byte) 5);
                    }

                    obj.isHurt = true;
                    obj.HurtControl = true;

                }
            }
        }
        for (int i = 0; i < Base.spriteFront.size(); i++) {
            Base obj = (Base) Base.spriteFront.elementAt(i);
            if (obj.isVisible && obj.Type != 15) {
                if (obj.Type == 25) {
                    // Front-layer hits land only on the role's action frame, so one swing deals
                    // damage once rather than on every frame of the animation.
                    if (role.getFrame() == role.action_frame
                            && isCollision(role.X, role.CY, role.W, role.H, obj.X + 60, obj.CY, obj.W / 4 + 30,
                                    obj.H / 4)) {
                        role.isHit = true;
                        obj.changeState((byte) 5);
                    }
                } else if (role.getFrame() == role.action_frame && testDirAction(obj, 1) && obj.State != 6
                        && !obj.isHurt && obj.State != 9 && obj.State != 11) {
                    // 暴击
                    if (getRandom(0, 100) < 25) {
                        obj.HP -= role.hurt * 2;
                    } else {
                        obj.HP -= role.hurt;
                    }
                    role.isHit = true;
                    if (role.State == 4 && obj.Type != 22 && obj.Type != 23 && obj.Type != 24)// 出招时
                    {
                        switch (obj.View)// 怪物方向
                        {
                            case 0:
                                obj.Y2 = ((Base) Base.spriteFront.elementAt(i)).Y;
                                obj.Y += 20;
                                if (obj.isPengzhuang(mapX, mapY)) {
                                    obj.Y -= 20;
                                }
                                obj.jumpY = -5;
                                break;
                            case 1:
                                obj.Y2 = ((Base) Base.spriteFront.elementAt(i)).Y;
                                obj.Y -= 20;
                                if (obj.isPengzhuang(mapX, mapY)) {
                                    obj.Y += 20;
                                }
                                obj.jumpY = -5;
                                break;
                            case 2:
                                obj.Y2 = ((Base) Base.spriteFront.elementAt(i)).Y;
                                obj.jumpY = -5;// 向右
                                obj.X += 20;
                                if (obj.isPengzhuang(mapX, mapY)) {
                                    obj.X -= 20;
                                }
                                break;
                            case 3:
                                obj.Y2 = ((Base) Base.spriteFront.elementAt(i)).Y;
                                obj.jumpY = -5;// 向左
                                obj.X -= 20;
                                if (obj.isPengzhuang(mapX, mapY)) {
                                    obj.X += 20;
                                }
                                break;
                            default:
                                break;
                        }
                        obj.changeState((byte) 11);
                    } else {
                        if (obj.Type != 22 && obj.Type != 23 && obj.Type != 24)
                            obj.changeState((byte) 5);
                    }

                    obj.isHurt = true;
                    obj.HurtControl = true;

                }
            }
        }

    }

    /**
     * Applies the role's spell to both sprite layers, but only while the spell exists, is
     * initialised and Bomb is set. Bomb is read once on entry, so clearing it inside the loops
     * does not stop later objects in the same pass from being hit.
     */
    private void roleMagicAction() {
        if (role == null)
            return;
            if (role.magic != null && role.magic.isInit && role.magic.Bomb) { // 伤害
                for (int i = 0; i < Base.spriteBack.size(); i++) {
                    Base obj = (Base) Base.spriteBack.elementAt(i);
                    if (obj.TestVisible()) {
                        if (obj.Type == 25) {
                            // Type 25 gets a box shifted 70 right and only H/8 high. It switches
                            // to state 5 without losing HP.
                            if (isCollision(role.magic.X, role.magic.CY, role.magic.W, role.magic.H / 2, obj.X + 70,
                                    obj.CY, obj.W / 4 + 30, obj.H / 8)) {
                                obj.changeState((byte) 5);

                            }
                        } else {
                            switch (role.magic.Type) {
                                case 0:
                                    if (isCollision(role.magic.X, role.magic.CY, role.magic.W, role.magic.H / 2, obj.X,
                                            obj.CY, obj.W, obj.H / 2)) {
                                        obj.MagicCollision = true;

                                    }
                                    break;
                                case 1:
                                    if (isCollision(role.magic.X, role.magic.CY, role.magic.W, role.magic.H / 2, obj.X,
                                            obj.CY, obj.W, obj.H / 2)) {
                                        obj.MagicCollision = true;
                                    }
                                    break;
                                case 2:
                                    // 范围攻击(一回合)
                                    if (isCollision(role.X - 40, role.CY - 40, role.W + 40, role.H + 40, obj.X,
                                            obj.CY - 10, obj.W, obj.H)) {
                                        obj.MagicCollision = true;
                                    }
                                    break;
                                case 3:
                                    // Directional spell: the box is the spell's rectangle trimmed
                                    // by 60 in width and 20 in height, shifted per the role's
                                    // facing.
                                    switch (role.View) // 方向
                                    {
                                        case 0:// 上
                                            if (isCollision(role.magic.X + 30, role.magic.Y + 20, role.magic.W - 60,
                                                    role.magic.H - 20, obj.X, obj.Y, obj.W, obj.H / 2)) {
                                                obj.MagicCollision = true;
                                            }
                                            break;
                                        case 1:// 下
                                            if (isCollision(role.magic.X + 30, role.magic.Y, role.magic.W - 60,
                                                    role.magic.H - 20, obj.X, obj.Y, obj.W, obj.H / 2)) {
                                                obj.MagicCollision = true;
                                            }
                                            break;
                                        case 2:// 左
                                            if (isCollision(role.magic.X, role.magic.Y + 20, role.magic.W - 60,
                                                    role.magic.H - 20, obj.X, obj.Y, obj.W, obj.H / 2)) {
                                                obj.MagicCollision = true;
                                            }
                                            break;
                                        case 3:// 右
                                            if (isCollision(role.magic.X - 30, role.magic.Y + 20, role.magic.W - 60,
                                                    role.magic.H - 20, obj.X, obj.Y, obj.W, obj.H / 2)) {
                                                obj.MagicCollision = true;
                                            }
                                            break;
                                    }
                                    break;
                                case 7:
                                    if (isCollision(role.magic.X, role.magic.Y, role.magic.W, role.magic.H / 2, obj.X,
                                            obj.Y, obj.W, obj.H / 2)) {
                                        obj.MagicCollision = true;
                                    }
                                    break;
                                default:
                                    break;
                            }

                            // Element table. The spell element against the target element gives
                            // normal, half or double damage: 31 deals double to 33 and half to 32;
                            // 32 deals double to 31 and half to 34; 33 deals double to 34 and half
                            // to 31; 34 deals double to 32 and half to 33. With hurt = 10 these
                            // are 20, 10 or 5. Integer division drops the remainder, so hurt 5
                            // halves to 2. A target whose element is outside 31..34 loses no HP
                            // but still enters state 11.
                            if (obj.MagicCollision && obj.Type != 22 && obj.Type != 23 && obj.Type != 24) {
                                // 属性相克
                                switch (role.magic.SHUXING) {
                                    case 31:
                                        switch (obj.SHUXING) {
                                            case 31:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case 32:
                                                obj.HP -= role.magic.hurt / 2;
                                                break;
                                            case 33:
                                                obj.HP -= role.magic.hurt * 2;
                                                break;
                                            case 34:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                        }
                                        role.magic.Bomb = false;
                                        break;
                                    case 32:
                                        switch (obj.SHUXING) {
                                            case 31:
                                                obj.HP -= role.magic.hurt * 2;
                                                break;
                                            case 32:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case 33:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case 34:
                                                obj.HP -= role.magic.hurt / 2;
                                                break;
                                        }
                                        role.magic.Bomb = false;
                                        break;
                                    case 33:
                                        switch (obj.SHUXING) {
                                            case 31:
                                                obj.HP -= role.magic.hurt / 2;
                                                break;
                                            case 32:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case 33:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case 34:
                                                obj.HP -= role.magic.hurt * 2;
                                                break;
                                        }
                                        role.magic.Bomb = false;
                                        break;
                                    case 34:
                                        switch (obj.SHUXING) {
                                            case 31:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case 32:
                                                obj.HP -= role.magic.hurt * 2;
                                                break;
                                            case 33:
                                                obj.HP -= role.magic.hurt / 2;
                                                break;
                                            case 34:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                        }
                                        role.magic.Bomb = false;
                                        break;
                                    default:
                                        // A spell with no known element deals plain damage and
                                        // shuts the spell down entirely: hidden, uninitialised,
                                        // and Role.isMagic cleared.
                                        obj.HP -= role.magic.hurt;
                                        role.magic.isBomb = false;
                                        role.magic.Bomb = false;
                                        role.magic.isVisible = false;
                                        role.magic.isInit = false;
                                        Role.isMagic = false;
                                        break;
                                }
                                obj.changeState((byte) 11);
                                // Spell knockback follows FlyView, not View. Horizontal moves
                                // happen only if testRight/testLeft allow the new X, with CY
                                // offset by mapY into map coordinates.
                                switch (obj.FlyView)// 怪物方向
                                {
                                    case 0:
                                        // Here Y2, not Y, is moved down by 20, so the monster
                                        // itself stays in place.
                                        obj.Y2 = obj.Y;
                                        obj.Y2 += 20;
                                        obj.jumpY = -5;
                                        break;
                                    case 1:
                                        obj.Y2 = obj.Y;
                                        obj.Y -= 20;
                                        obj.jumpY = -5;
                                        break;
                                    case 2:
                                        obj.Y2 = obj.Y;
                                        obj.jumpY = -5;// 向右
                                        if (obj.testRight(obj.X + 20, obj.CY + mapY))
                                            obj.X += 20;
                                        break;
                                    case 3:
                                        obj.Y2 = obj.Y;
                                        obj.jumpY = -5;// 向左
                                        if (obj.testLeft(obj.X - 20, obj.CY + mapY))
                                            obj.X -= 20;
                                        break;
                                    default:
                                        break;
                                }
                                // Cleared so the hit is not applied again on the next pass.
                                obj.MagicCollision = false;
                            } else if (obj.MagicCollision && (obj.Type == 22 || obj.Type == 23 || obj.Type == 24)) {
                                obj.changeState((byte) 5);
                                obj.HP -= role.magic.hurt;
                                role.magic.Bomb = false;
                                obj.MagicCollision = false;
                            }

                        }
                    }
                }
                // 击中前层怪物
                for (int j = 0; j < Base.spriteFront.size(); j++) {
                    Base obj = (Base) Base.spriteFront.elementAt(j);
                    if (obj.isVisible) {
                        if (obj.Type == 25) {
                            if (isCollision(role.magic.X, role.magic.CY, role.magic.W, role.magic.H / 2, obj.X + 70,
                                    obj.CY, obj.W / 4 + 30, obj.H / 8)) {
                                obj.changeState((byte) 5);
                            }
                        } else {
                            switch (role.magic.Type) {
                                case 0:
                                    if (isCollision(role.magic.X, role.magic.CY, role.magic.W, role.magic.H / 2, obj.X,
                                            obj.CY, obj.W, obj.H / 2)) {
                                        obj.MagicCollision = true;
                                    }
                                    break;
                                case 1:
                                    if (isCollision(role.magic.X, role.magic.CY, role.magic.W, role.magic.H / 2, obj.X,
                                            obj.CY, obj.W, obj.H / 2)) {
                                        obj.MagicCollision = true;
                                    }
                                    break;
                                case 2:
                                    // 范围攻击(一回合)
                                    if (isCollision(role.X - 40, role.CY - 40, role.W + 40, role.H + 40, obj.X,
                                            obj.CY - 10, obj.W, obj.H)) {
                                        obj.MagicCollision = true;
                                    }
                                    break;
                                case 3:
                                    // In the front layer the directional spell uses one box for
                                    // every facing, measured against obj.CY rather than obj.Y.
                                    if (isCollision(role.magic.X + 30, role.magic.Y + 20, role.magic.W - 60,
                                            role.magic.H - 20, obj.X, obj.CY, obj.W, obj.H / 2)) {
                                        obj.MagicCollision = true;
                                    }
                                    break;
                                case 7:
                                    if (isCollision(role.magic.X, role.magic.Y, role.magic.W, role.magic.H / 2, obj.X,
                                            obj.Y, obj.W, obj.H / 2)) {
                                        obj.MagicCollision = true;
                                    }
                                    break;
                            }
                            // The same element table as the back layer.
                            if (obj.MagicCollision && obj.Type != 22 && obj.Type != 23 && obj.Type != 24) {
                                // 属性相克
                                switch (role.magic.SHUXING) {
                                    case 31:
                                        switch (((Base) Base.spriteFront.elementAt(j)).SHUXING) {
                                            case 31:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case 32:
                                                obj.HP -= role.magic.hurt / 2;
                                                break;
                                            case 33:
                                                obj.HP -= role.magic.hurt * 2;
                                                break;
                                            case 34:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                        }
                                        role.magic.Bomb = false;
                                        break;
                                    case 32:
                                        switch (obj.SHUXING) {
                                            case 31:
                                                obj.HP -= role.magic.hurt * 2;
                                                break;
                                            case 32:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case 33:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case 34:
                                                obj.HP -= role.magic.hurt / 2;
                                                break;
                                        }
                                        role.magic.Bomb = false;
                                        break;
                                    case 33:
                                        switch (obj.SHUXING) {
                                            case 31:
                                                obj.HP -= role.magic.hurt / 2;
                                                break;
                                            case 32:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case 33:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case 34:
                                                obj.HP -= role.magic.hurt * 2;
                                                break;
                                        }
                                        role.magic.Bomb = false;
                                        break;
                                    case 34:
                                        switch (obj.SHUXING) {
                                            case 31:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                            case 32:
                                                obj.HP -= role.magic.hurt * 2;
                                                break;
                                            case 33:
                                                obj.HP -= role.magic.hurt / 2;
                                                break;
                                            case 34:
                                                obj.HP -= role.magic.hurt;
                                                break;
                                        }
                                        role.magic.Bomb = false;
                                        break;
                                    default:
                                        obj.HP -= role.magic.hurt;
                                        role.magic.isBomb = false;
                                        role.magic.Bomb = false;
                                        role.magic.isVisible = false;
                                        role.magic.isInit = false;
                                        Role.isMagic = false;
                                        break;
                                }
                                obj.changeState((byte) 11);
                                switch (obj.FlyView)// 怪物方向
                                {
                                    case 0:
                                        obj.Y2 = obj.Y;
                                        obj.Y2 += 20;
                                        obj.jumpY = -5;
                                        break;
                                    case 1:
                                        obj.Y2 = obj.Y;
                                        obj.Y -= 20;
                                        obj.jumpY = -5;
                                        break;
                                    case 2:
                                        obj.Y2 = obj.Y;
                                        obj.jumpY = -5;// 向右
                                        if (obj.testRight(obj.X + 20, obj.CY + mapY))
                                            obj.X += 20;
                                        break;
                                    case 3:
                                        obj.Y2 = obj.Y;
                                        obj.jumpY = -5;// 向左
                                        if (obj.testLeft(obj.X - 20, obj.CY + mapY))
                                            obj.X -= 20;
                                        break;
                                    default:
                                        break;
                                }
                                obj.MagicCollision = false;

                            } else if (obj.MagicCollision && (obj.Type == 22 || obj.Type == 23
                                    || ((Base) Base.spriteFront.elementAt(j)).Type == 24)) {
                                obj.changeState((byte) 5);
                                obj.HP -= role.magic.hurt;
                                role.magic.Bomb = false;
                                obj.MagicCollision = false;
                            }

                        }
                    }

                }

            }

    }

}
