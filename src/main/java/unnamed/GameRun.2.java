package unnamed;

public class GameRun
{
	/**
	 * The fields below are static and shared by every GameRun, so the door and mission state lives
	 * outside any one instance.
	 */
	static byte mapMoveControl = 0;//到达第一个门的时候为1 到达第二个的时候为2
	static byte map4Control;//通过第四个门的时候为4
	public static boolean MissionTrack = true;
	public static byte MissionID = 1;
	public static byte MissionNum = 0;
	/**
	 * Index n+1 is set to 100 when door passID n opens.
	 */
	public static byte[] mapControl = new byte[5];//为100时对应的门可以通过
	public static Role role;
	public static boolean isTalk;
	public static boolean isTalked;
	public static int passCount;
	public static byte Level = -1;
	public int map_xy_count;
	public static short[][] map01;
	public static int mapX;
	public static int mapY;
	/**
	 * Shown at a door that is still closed.
	 */
	String[] notTalk = {"\u5916\u9762\u5371\u9669\uff01\uff01\uff01"};
	public static int bornCount;
	public static Talker talker;
	public static byte userTime;
	/**
	 * Reset to 12 or 10 on each cast, depending on the spell.
	 */
	public static byte magicTime = 12;
	public static int title_size;

    private void roleEvent()
    {
		if( role == null)
			return;
	    //攻击或者用魔法
	    roleMagicAction();

	    // bornCount must be 0 for a rebirth, and it is raised at once, so state 6 starts
	    // RoleBornAction only once until bornCount is reset to 0.
	    if( role.State == 6 && bornCount== 0)//受伤之后重生
	    {
	    	bornCount++;
	    	RoleBornAction();
	    }
	    
	    // Key 16384 flips mission tracking. The key state is reset so a held key does not flip it
	    // again on the next frame.
	    if( GameScreen.isKeyPressed( 16384 ) )
	    {
	    	MissionTrack = !MissionTrack;
		    GameScreen.resetKeyState();
	    }
	    //自动切换站立动作
	    if( role.State == 9
	    		||role.State == 14
	    		||role.State == 6
	    		||role.State == 5
	    		||GameScreen.isKeyPressed( 2 ) 
	    		||GameScreen.isKeyPressed( 4 ) 
	    		||GameScreen.isKeyPressed( 1 ) 
	    		||GameScreen.isKeyPressed( 8 )
	    		||role.State == 0
	    		||role.State == 16
	    		||role.State == 2
	    		||role.State == 3
	    		||role.State == 4
	    		||role.State == 5
	    		||role.State == 7 	
	    		||isTalk)
	    {
	    	
	    }else
	    	role.changeState((byte) 1);
	    
		// Level 0 handles talking, doors and missions; every other level handles movement and
		// spells.
		if( Level ==0)
		{
			//正常模式1
		    switch( role.State )
		    {
		    // While walking (0), a direction key sets View 0 to 3 and keeps walking; with no key
		    // the role goes back to standing.
		    case 0:
		        //处理按键
		        if(GameScreen.isKeyPressed( 1 ) )
		        {
			        role.View = 0;
		        	role.changeState((byte) 0);
		
		        }else if( GameScreen.isKeyPressed( 2 ) )
		        {
			        role.View = 1;
		        	role.changeState((byte) 0);
		        }else if( GameScreen.isKeyPressed( 4 ) )
		        {
			        role.View = 2;
		        	role.changeState((byte) 0);
		        }else if( GameScreen.isKeyPressed( 8 ) )
		        {
			        role.View = 3;
		        	role.changeState((byte) 0);
		        }else
		        {
		    		role.changeState((byte) 1);
		        }
		        break;
		
		    case 1:
		        //处理按键
		        if(GameScreen.isKeyPressed( 1 ) )
		        {
			        role.View = 0;
		        	role.changeState((byte) 0);
		
		        }else if( GameScreen.isKeyPressed( 2 ) )
		        {
			        role.View = 1;
		        	role.changeState((byte) 0);
		        }else if( GameScreen.isKeyPressed( 4 ) )
		        {
			        role.View = 2;
		        	role.changeState((byte) 0);
		        }else if( GameScreen.isKeyPressed( 8 ) )
		        {
			        role.View = 3;
		        	role.changeState((byte) 0);
		        }else if( GameScreen.isKeyPressed( 32768 ) )
		        {
		        	if( role.TestItem() )
		        		GameScreen.resetKeyState();
		        	if( Role.curMission != null)
		        		if( MissionID == 1 && !Role.curMission.isComplete )
		        		{
		        			// The four lookups test the tile above, below, right and left of the
		        			// role for water; row is (CY+mapY±title_size)/title_size and column is
		        			// (X+mapX±offset)/title_size, so with title_size 16 and CY+mapY = 40
		        			// the row above is (40-16)/16 = 1.
		        			if( testWater( map01[( role.CY +mapY-title_size)/title_size][(role.X+mapX+5)/title_size ] )
		        				|| testWater( map01[( role.CY +mapY+title_size)/title_size][(role.X+mapX+role.W-5)/title_size ] )
		        				|| testWater( map01[(role.CY +mapY)/title_size][(role.X+mapX+title_size)/title_size ] )
		        				|| testWater( map01[(role.CY +mapY)/title_size][(role.X+mapX-title_size)/title_size ] ))
		        			{
		        				// Mission 1 completes on its own here, without visiting an NPC,
		        				// once the action key is pressed beside water; isComplete stops it
		        				// from counting twice.
		        				Role.curMission.number++;
		        				Role.curMission.isComplete = true;
		        			}
		        				
		        		}
		        }
		        // passCount counts frames spent standing. The closed-door message needs more than
		        // 30 of them and resets the count, so it is not shown again on every frame at the
		        // door.
		        passCount++;
		        
		        // Back and front sprites are scanned with the same rules; the front list follows
		        // below.
		        for (int i = 0; i < Base.spriteBack.size(); i++)
		        {
		        	Base temp = (Base) Base.spriteBack.elementAt(i);
		        	switch( temp.Type )
		            {
		        	case 18:
		        		if( temp.isCanTalk && GameScreen.isKeyPressed( 32768 ) )
		        		{
		        			isTalk = true;
		        			// getRandomInt(0, 3) picks one of the moveNpc lines.
		        			talker.start(moveNpc[getRandomInt(0, 3)]);
		        			role.changeState((byte) 12);
		        			// The NPC turns toward the role: View 3 when the role is on its right,
		        			// 2 otherwise.
		        			if( role.X > temp.X )
		        			{
		        				temp.View = 3;
		        			}else
		        				temp.View = 2;
		        			
		        			temp.changeState((byte) 12);	
		        		}
		        		break;
		        	case 19:
		        		switch (temp.passID) 
		        		{
						case 0:
		        			// Door passID n opens only when mapControl[n+1] is 100. It then
		        			// records n+1 in mapMoveControl and loads level n+1.
		        			if( temp.isCanTalk && mapControl[1] == 100)
		        			{
		        				mapMoveControl = 1;
		        				changeLevel((byte)1);
		        			}else if( temp.isCanTalk && passCount > 30)
							{
								 isTalk = true;
			        			talker.start(notTalk);
				        		role.changeState((byte) 12);
								passCount = 0;
							}
							break;
						case 1:
		        			if( temp.isCanTalk && mapControl[2] == 100)
		        			{
		        				mapMoveControl = 2;
		        				changeLevel((byte)2);
		        			}else if( temp.isCanTalk && passCount > 30)
							{
								 isTalk = true;
			        			talker.start(notTalk);
				        		role.changeState((byte) 12);
								passCount = 0;
							}
							break;
						case 2:
		        			if( temp.isCanTalk && mapControl[3] == 100)
		        			{
		        				mapMoveControl = 3;
		        				changeLevel((byte)3);
		        			}else if( temp.isCanTalk && passCount > 30)
							{
								 isTalk = true;
			        			talker.start(notTalk);
				        		role.changeState((byte) 12);
								passCount = 0;
							}
							break;
						case 3:
		        			if( temp.isCanTalk && mapControl[4] == 100)
		        			{
		        				mapMoveControl = 4;
		        				// Going through the last door also sets map4Control to 4.
		        				map4Control = 4;
		        				changeLevel((byte)4);
		        			}else if( temp.isCanTalk && passCount > 30)
							{
								 isTalk = true;
			        			talker.start(notTalk);
				        		role.changeState((byte) 12);
								passCount = 0;
							}
							break;
						default:
							break;
						}
		        		break;
		        	case 20:
		                switch(temp.npcID )
		                {
		                case 0:
		                	// isTalked must be false before any mission NPC answers; npcID 1 only
		                	// gives a random line from NPCnormal.
		                	if(temp.isCanTalk && !isTalked && GameScreen.isKeyPressed( 32768 ) )
		                	{
		                		if( Role.curMission == null)
		                		{
		                			// Each mission names its giver: 10 for npcID 0, 20 for npcID 2
		                			// and 30 for npcID 3. The last talker argument (0, 1, 2) picks
		                			// the matching NPC.
		                			if( getMissionNPC(MissionID) == 10 )
		                			{
		                				newMission( MissionID);
			                			MissionNum = 0;
			                			// Taking mission 17 opens door 3. Missions 3, 9 and 21
			                			// from npcID 2 open doors 1, 2 and 4.
			                			if( MissionID == 17)
			                				mapControl[3 ] = 100;
			                			isTalk = true;
					        			// The second talker argument picks the line: 3 when a
					        			// mission is given, 1 when it is not this NPC's turn, 0
					        			// when a mission is handed in, and 2 when it is not
					        			// finished.
					        			talker.start( NPCtalk[MissionID ], 3 , 0);
						        		role.changeState( (byte) 12);
		                			}else
		                			{
		                				isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 1 , 0);
						        		role.changeState( (byte) 12);
		                			}
		                			
		                		}else
		                		{
		                			if( Role.curMission.NPC ==  0)	        
		                			{
		                				// For this NPC in the back list, jiao's result decides the
		                				// hand-in. The other branches check isComplete first and
		                				// then call jiao.
		                				if( Role.curMission.jiao( (Enemy)Base.spriteBack.elementAt( i )) )
		                				{
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 0 , 0);
							        		role.changeState( (byte) 12);
							        		// NPCtalk is indexed with MissionID before the
							        		// increment, so the hand-in line belongs to the
							        		// mission just finished.
							        		MissionID++;
		                					Role.curMission = null;
		                					// Progress is saved after this hand-in.
		                					GameScreen.SaveRMS();
		                				}else
		                				{
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 2 , 0);
							        		role.changeState( (byte) 12);
		                				}
		                				
		                			}else
		                			{
		                				isTalk = true;
			                			talker.start( NPCtalk[MissionID ], 1 , 0);
				                		role.changeState( (byte) 12);
		                			}
		                		}
		                		
		                	}
		                	
		                	
		                	break;
		                case 1:
		                	if(temp.isCanTalk && !isTalked && GameScreen.isKeyPressed( 32768 ) )
		                	{
		                		 isTalk = true;
			                	talker.start( NPCnormal, getRandom( 0 , NPCnormal.length -1), 3 );
				        		role.changeState( (byte) 12);
		                	}
		                	
		                	break;
		                case 2:
		                	if(temp.isCanTalk && !isTalked && GameScreen.isKeyPressed( 32768 ) )
		                	{
			                	if( Role.curMission == null)
		                		{
		                			if( getMissionNPC(MissionID) == 20)
		                			{
		                				newMission( MissionID);
			                			MissionNum = 0;
			                			if( MissionID == 3)
			                				mapControl[1] = 100;
			                			if( MissionID == 9)
			                				mapControl[2 ] = 100;
			                			if( MissionID == 21)
			                				mapControl[4] = 100;
			                			isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 3 , 1);
						        		role.changeState( (byte) 12);
		                			}else
		                			{
		                				isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 1 , 1);
						        		role.changeState( (byte) 12);
		                			}
		                			
		                		}else
		                		{
		                			if( Role.curMission.NPC ==  2)	        
		                			{
		                				if( Role.curMission.jiao( (Enemy)Base.spriteBack.elementAt( i )) )
		                				{
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 0 , 1);
							        		role.changeState( (byte) 12);
								        	MissionID++;
								        	Role.curMission = null;
		                				}else
		                				{
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 2 , 1);
							        		role.changeState( (byte) 12);
		                				}
		                				
		                			}else
		                			{
		                				isTalk = true;
			                			talker.start( NPCtalk[MissionID ], 1 , 1);
				                		role.changeState( (byte) 12);
		                			}
		                			
		                		}
		                	}
		                	break;
		                case 3:
		                	if(temp.isCanTalk && !isTalked && GameScreen.isKeyPressed( 32768 ) )
		                	{
			                	if( Role.curMission == null)
		                		{
		                			if( getMissionNPC(MissionID) == 30)
		                			{
		                				newMission( MissionID);
			                			MissionNum = 0;
			                			isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 3 , 2);
						        		role.changeState( (byte) 12);
		                			}else
		                			{
		                				isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 1 , 2);
						        		role.changeState( (byte) 12);
		                			}
		                			
		                		}else
		                		{
		                			if( Role.curMission.NPC ==  3)	        
		                			{
		                				if( Role.curMission.isComplete)
		                				{
		                					Role.curMission .jiao((Enemy)Base.spriteBack.elementAt( i ));
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 0 , 2);
							        		role.changeState( (byte) 12);
								        	MissionID++;
								        	Role.curMission = null;
		                				}else
		                				{
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 2 , 2);
							        		role.changeState( (byte) 12);
		                				}
		                				
		                			}else
		                			{
		                				isTalk = true;
			                			talker.start( NPCtalk[MissionID ], 1 , 2);
				                		role.changeState( (byte) 12);
		                			}
		                			
		                		}
		                	}
		                	break;
		                }
		            	break;
		        	}
		        }
		        for (int i = 0; i < Base.spriteFront.size(); i++)
		        {
		        	Base temp = (Base) Base.spriteFront.elementAt(i);
		        	switch( temp.Type )
		            {
		        	case 18:
		        		if( temp.isCanTalk && GameScreen.isKeyPressed( 32768 ) )
		        		{
		        			isTalk = true;
		        			talker.start(moveNpc[getRandomInt(0, 3)]);
		        			temp.changeState( (byte) 12);
		        			role.changeState((byte) 12);	
		        		}
		        		break;
		        	case 19:
		        		switch (temp.passID) 
		        		{
						case 0:
		        			if( temp.isCanTalk && mapControl[1] == 100)
		        			{
		        				mapMoveControl = 1;
		        				changeLevel((byte)1);
		        			}else if( temp.isCanTalk && passCount > 30)
							{
								 isTalk = true;
			        			talker.start(notTalk);
				        		role.changeState((byte) 12);
								passCount = 0;
							}
							break;
						case 1:
		        			if( temp.isCanTalk && mapControl[2] == 100)
		        			{
		        				mapMoveControl = 2;
		        				changeLevel((byte)2);
		        			}else if( temp.isCanTalk && passCount > 30)
							{
								 isTalk = true;
			        			talker.start(notTalk);
				        		role.changeState((byte) 12);
								passCount = 0;
							}
							break;
						case 2:
		        			if( temp.isCanTalk && mapControl[3] == 100)
		        			{
		        				mapMoveControl = 3;
		        				changeLevel((byte)3);
		        			}else if( temp.isCanTalk && passCount > 30)
							{
								 isTalk = true;
			        			talker.start(notTalk);
				        		role.changeState((byte) 12);
								passCount = 0;
							}
							break;
						case 3:
		        			if( temp.isCanTalk && mapControl[4] == 100)
		        			{
		        				mapMoveControl = 4;
		        				map4Control = 4;
		        				changeLevel((byte)4);
		        				
		        			}else if( temp.isCanTalk && passCount > 30)
							{
								
								 isTalk = true;
			        			talker.start(notTalk);
				        		role.changeState((byte) 12);
								passCount = 0;
							}
							break;
						default:
							break;
						}
		        		break;
		        	case 20:
		                switch(temp.npcID )
		                {
		                case 0:
		                	if(temp.isCanTalk && !isTalked && GameScreen.isKeyPressed( 32768 ) )
		                	{
			                	if( Role.curMission == null)
		                		{
		                			if( getMissionNPC(MissionID) == 10)
		                			{
		                				newMission( MissionID);
			                			MissionNum = 0;
			                			if( MissionID == 17)
			                				mapControl[3 ] = 100;
			                			isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 3 , 0);
						        		role.changeState( (byte) 12);
		                			}else
		                			{
		                				isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 1 , 0);
						        		role.changeState( (byte) 12);
		                			}
		                			
		                		}else
		                		{
		                			if( Role.curMission.NPC ==  0)	        
		                			{
		                				if( Role.curMission.isComplete)
		                				{
		                					Role.curMission .jiao((Enemy)Base.spriteFront.elementAt( i ));
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 0 , 0);
							        		role.changeState( (byte) 12);
							        		MissionID++;
		                					Role.curMission = null;
		                				}else
		                				{
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 2 , 0);
							        		role.changeState( (byte) 12);
		                				}
		                				
		                			}else
		                			{
		                				isTalk = true;
			                			talker.start( NPCtalk[MissionID ], 1 , 0);
				                		role.changeState( (byte) 12);
		                			}
		                			
		                		}
		                	}
		                	
		                	
		                	break;
		                case 1:
		                	if(temp.isCanTalk && !isTalked && GameScreen.isKeyPressed( 32768 ) )
		                	{
		                		isTalk = true;
			                	talker.start( NPCnormal, getRandom( 0 , NPCnormal.length -1), 3 );
				        		role.changeState( (byte) 12);
		                	}
		                	
		                	break;
		                case 2:
		                	if(temp.isCanTalk && !isTalked && GameScreen.isKeyPressed( 32768 ) )
		                	{
		                		if( Role.curMission == null)
		                		{
		                			if( getMissionNPC(MissionID) == 20)
		                			{
		                				newMission( MissionID);
			                			MissionNum = 0;
			                			if( MissionID == 3)
			                				mapControl[1 ] = 100;
			                			
			                			if( MissionID == 9)
			                				mapControl[2 ] = 100;
			                			
			                			if( MissionID == 21)
			                				mapControl[4] = 100;
			                			isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 3 , 1);
						        		role.changeState( (byte) 12);
		                			}else
		                			{
		                				isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 1 , 1);
						        		role.changeState( (byte) 12);
		                			}
		                			
		                		}else
		                		{
		                			if( Role.curMission.NPC ==  2)	        
		                			{
		                				if( Role.curMission.isComplete)
		                				{
		                					Role.curMission .jiao((Enemy)Base.spriteFront.elementAt( i ));
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 0 , 1);
							        		role.changeState( (byte) 12);
		                					MissionID++;
		                					Role.curMission = null;
		                				}else
		                				{
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 2 , 1);
							        		role.changeState( (byte) 12);
		                				}
		                				
		                			}else
		                			{
		                				isTalk = true;
			                			talker.start( NPCtalk[MissionID ], 1 , 1);
				                		role.changeState( (byte) 12);
		                			}
		                			
		                		}
		                	}
		                	break;
		                case 3:
		                	if(temp.isCanTalk && !isTalked && GameScreen.isKeyPressed( 32768 ) )
		                	{
		                		if( Role.curMission == null)
		                		{
		                			if( getMissionNPC(MissionID) == 30)
		                			{
		                				newMission( MissionID);
			                			MissionNum = 0;
			                			isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 3 , 2);
						        		role.changeState( (byte) 12);
		                			}else
		                			{
		                				isTalk = true;
					        			talker.start( NPCtalk[MissionID ], 1 , 2);
						        		role.changeState( (byte) 12);
		                			}
		                			
		                		}else
		                		{
		                			if( Role.curMission.NPC ==  3)	        
		                			{
		                				if( Role.curMission.isComplete)
		                				{
		                					Role.curMission .jiao((Enemy)Base.spriteFront.elementAt( i ));
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 0 , 2);
							        		role.changeState( (byte) 12);
		                					MissionID++;
		                					Role.curMission = null;
		                				}else
		                				{
		                					isTalk = true;
						        			talker.start( NPCtalk[MissionID ], 2 , 2);
							        		role.changeState( (byte) 12);
		                				}
		                				
		                			}else
		                			{
		                				isTalk = true;
			                			talker.start( NPCtalk[MissionID ], 1 , 2);
				                		role.changeState( (byte) 12);
		                			}
		                			
		                		}
		                	}
		                	break;
		                }
		            	break;
		        	}
		        }
		        break;
		    // The role stays in the talking state (12) until the talker is hidden, then goes back
		    // to standing and clears isTalk.
		    case 12:
		    	if( !talker.isVisible())
		    	{
		    		isTalk = false;
		    		role.changeState((byte) 1);
		    	}
		    }
		}else
		{
		    switch( role.State )
		    {
		    	case 0:
			        //处理按键
			        if(GameScreen.isKeyPressed( 1 ) )
			        {
			        	role.changeState((byte) 0);
				        role.View = 0;
			
			        }else if( GameScreen.isKeyPressed( 2 ) )
			        {
			        	role.changeState((byte) 0);
				        role.View = 1;
			        }else if( GameScreen.isKeyPressed( 4 ) )
			        {
			        	role.changeState((byte) 0);
				        role.View = 2;
			        }else if( GameScreen.isKeyPressed( 8 ) )
			        {
			        	role.changeState((byte) 0);
				        role.View = 3;
			        }else
			        {
			    		role.changeState((byte) 1);
					}
			        break;
			    case 1:
			        //处理按键
			        if( GameScreen.isKeyPressed( 1024 ) && !Role.isMagic)
			        {
			        	if( Role.isCanPlayMagic[2] != 0 )
			        	{
			        		// A cooldown of 30 means the slot is ready. Casting resets it to 0,
			        		// and the cast is refused while MP is below the cost.
			        		if( Role.cool[2] == 30 )
			        		{
			        			// This slot costs twice the others: 36*lv*2, so a level 2 spell
			        			// costs 144 MP. With no magic it costs a flat 36.
			        			if( role.MP >= (role.magic != null?36*role.magic.lv*2:36) )
			        			{
				        			Role.isMagic = true;
				        			role.changeState((byte) 7);
									Role.cool[2] = 0;
									role.MP -= (role.magic != null?36*role.magic.lv*2:36);
									magicTime = 12;
				        			playMagic( (byte) 3);
			        			}
			        		}
			        	}
			        	
			        }else if( GameScreen.isKeyPressed( 64 ) && !Role.isMagic)
			        {
			        	// Key 64 uses slot 1 and plays magic 2 with the same 36*lv cost; playMagic
			        	// runs before the cooldown and MP are taken here.
			        	if( Role.isCanPlayMagic[1] != 0 )
			        	{
			        		if( Role.cool[1] == 30 )
			        		{
			        			if( role.MP >= (role.magic != null?36*role.magic.lv:36) )
			        			{
				        			Role.isMagic = true;
				        			role.changeState((byte) 7);
									magicTime = 12;
									playMagic( (byte) 2);
									Role.cool[1] = 0;
									role.MP -= (role.magic != null?36*role.magic.lv:36);
			        			}
			        			
			        		}
			        	}
			        }else if( GameScreen.isKeyPressed( 262144 ) && !Role.isMagic)
			        {
			        	// Key 262144 uses slot 4, plays magic 0 and has the shorter duration base
			        	// of 10.
			        	if( Role.isCanPlayMagic[4] !=0 )
			        	{
			        		if( Role.cool[4] == 30 )
			        		{
			        			if( role.MP >= (role.magic != null?36*role.magic.lv:36) ) 
			        			{
				        			Role.isMagic = true;
				        			role.changeState((byte) 7);
									Role.cool[4] = 0;
									role.MP -= (role.magic != null?36*role.magic.lv:36);
									magicTime = 10;
				        			playMagic( (byte) 0);
			        			}
			        		}
			        		
			        	}
			        }else if( GameScreen.isKeyPressed( 4096 ) && !Role.isMagic)
			        {
			        	// Key 4096 uses slot 3, plays magic 1, duration base 10.
			        	if( Role.isCanPlayMagic[3] !=0  )
			        	{
			        		if( Role.cool[3] == 30 )
			        		{
			        			if( role.MP >= (role.magic != null?36*role.magic.lv:36) )
			        			{
				        			Role.isMagic = true;
				        			role.changeState((byte) 7);
									Role.cool[3] = 0;
									magicTime = 10;
									role.MP -= (role.magic != null?36*role.magic.lv:36);
									playMagic( (byte) 1);
			        			}
			        		}
			        		
			        	}
			        }else if( GameScreen.isKeyPressed( 16 ) && !Role.isMagic)
			        {
			        	// Key 16 uses slot 0 and plays magic 7, the type whose moveSpeed is left
			        	// alone when the spell ends.
			        	if( Role.isCanPlayMagic[0] != 0 )
			        	{
			        		if( Role.cool[0] == 30 )
			        		{
			        			if( role.MP >= (role.magic != null?36*role.magic.lv:36) )
			        			{
				        			Role.isMagic= true;
				        			role.changeState((byte) 7);
									Role.cool[0] = 0;
									magicTime = 12;
									role.MP -= (role.magic != null?36*role.magic.lv:36);
														        		
									playMagic( (byte) 7);
			        			}
			        		}
			        		
			        	}
			        	
			        }else if( GameScreen.isKeyPressed( 32768 ) )
			        {
			        	// Outside Level 0 the action key picks up an item if there is one;
			        	// otherwise it switches to state 16. The key state is reset only after a
			        	// pickup.
			        	if( !role.TestItem())
			        	{
			        		role.changeState((byte) 16);
			        	}else
			        		GameScreen.resetKeyState();
			        }else if(GameScreen.isKeyPressed( 1 ) )
			        {
				        role.View = 0;
			        	role.changeState((byte) 0);
			
			        }else if( GameScreen.isKeyPressed( 2 ) )
			        {
				        role.View = 1;
			        	role.changeState((byte) 0);
			        }else if( GameScreen.isKeyPressed( 4 ) )
			        {
				        role.View = 2;
			        	role.changeState((byte) 0);
			        }else if( GameScreen.isKeyPressed( 8 ) )
			        {
				        role.View = 3;
			        	role.changeState((byte) 0);
			        }
			        break;
			    case 7:
			    {
			    	userTime++;
			    	// The spell lasts magicTime + 3 + lv*2 frames, e.g. 12 + 3 + 2*2 = 19. After
			    	// that it ends only on the animation's last frame and when userTime is a
			    	// multiple of 4, so it can run a few frames longer.
			    	if( userTime >magicTime + 3 + role.magic.lv*2)//魔法持续时间
			    	{
		    			if(role.getFrame() == role.getFrameCount()-1 && userTime%4==0)
		    			{
		    				
		    				userTime =0;
			    			switch (role.magic.Type) 
			    			{
							case 3:
								map_xy_count =5;
								break;
							default:
								break;
							}
	
			    			role.magic.isInit = true;
			    			// Type 7 keeps its own moveSpeed; every other spell is reset to 10
			    			// when it ends.
			    			if(  role.magic.Type != 7)
			    				role.magic.moveSpeed = 10;
			    			role.magicTime = 0;

			    			role.changeState( (byte) 1);
		    			}
			    	}else if(role.getFrame() == 3)
		    		{
		    			if( userTime%2 ==0)
		    				role.player.setFrame(2);
		    		}
			        break;
			    }
		    }
		}
    }

}
