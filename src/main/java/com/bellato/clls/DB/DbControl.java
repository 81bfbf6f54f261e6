/*
 * Opens the game's SQLite database and, when the database file is first created, builds the
 * duckLevel table and seeds it with fifteen level rows in one transaction. Levels 2 to 15 get a
 * bird speed of 1.2 raised to the level number and a ducks-to-next-level target of the level
 * number plus 14, so difficulty climbs with each level. Level 1 keeps whatever values the
 * duckLevel constructor gives it.
 */
package com.bellato.clls.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bellato.clls.entity.duckLevel;

import java.util.ArrayList;
import java.util.List;

public class DbControl extends SQLiteOpenHelper {
	
	private static final String DBNAME="duckGame.db";
	private static final int DB_VERSION=1;
	private Context context;
	
	/**
	 * Rows are gathered here before they are inserted; SQLiteOpenHelper calls onCreate only when
	 * the database file does not yet exist, so the list is filled once per new database.
	 */
	private List<duckLevel> levels=new ArrayList<duckLevel>();
	public DbControl(Context context){
		super(context, DBNAME, null, DB_VERSION);
		this.context=context;
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The check constraints reject a battle value outside 0 to 2 and a pass value outside 0 or
		// 1, so seeded or updated levels must keep to those ranges.
		String level="create table if not exists duckLevel(" +
				"level_id integer primary key," +
				"score integer," +
				"duckKilled integer," +
				"battle integer check (battle in (0,1,2))," +
				"ducksToNextLevel integer," +
				"birdSpeed real," +
				"shellCount integer," +
				"buyshell integer," +
				"pass integer check (pass in (0,1))," +
				"starCount integer)";
		
		db.execSQL(level);
		
		

		duckLevel level1=new duckLevel();
		
		levels.add(level1);
		
		duckLevel level2=new duckLevel();
		// 1.44 is 1.2 squared, so level 2 follows the same power curve as the levels after it.
		level2.setId(2);
		level2.setDuckSpeed(1.44f);
		level2.setDuckToNextLevel(16);
		levels.add(level2);
		
		duckLevel level3=new duckLevel();
		level3.setId(3);
		// Worked example: level 3 gets 1.2^3 = 1.728 and a target of 17, while level 15 gets about
		// 15.41 and a target of 29.
		level3.setDuckSpeed((float)Math.pow(1.2, 3));
		level3.setDuckToNextLevel(17);
		levels.add(level3);
		
		duckLevel level4=new duckLevel();
		level4.setId(4);
		level4.setDuckSpeed((float)Math.pow(1.2, 4));
		level4.setDuckToNextLevel(18);
		levels.add(level4);
		

		duckLevel level5=new duckLevel();
		level5.setId(5);
		level5.setDuckSpeed((float)Math.pow(1.2, 5));
		level5.setDuckToNextLevel(19);
		levels.add(level5);
		

		duckLevel level6=new duckLevel();
		level6.setId(6);
		level6.setDuckSpeed((float)Math.pow(1.2, 6));
		level6.setDuckToNextLevel(20);
		levels.add(level6);
		

		duckLevel level7=new duckLevel();
		level7.setId(7);
		level7.setDuckSpeed((float)Math.pow(1.2, 7));
		level7.setDuckToNextLevel(21);
		levels.add(level7);
		
		duckLevel level8=new duckLevel();
		level8.setId(8);
		level8.setDuckSpeed((float)Math.pow(1.2, 8));
		level8.setDuckToNextLevel(22);
		levels.add(level8);
		
		duckLevel level9=new duckLevel();
		level9.setId(9);
		level9.setDuckSpeed((float)Math.pow(1.2, 9));
		level9.setDuckToNextLevel(23);
		levels.add(level9);

		duckLevel level10=new duckLevel();
		level10.setId(10);
		level10.setDuckSpeed((float)Math.pow(1.2, 10));
		level10.setDuckToNextLevel(24);
		levels.add(level10);
		
		duckLevel level11=new duckLevel();
		level11.setId(11);
		level11.setDuckSpeed((float)Math.pow(1.2, 11));
		level11.setDuckToNextLevel(25);
		levels.add(level11);
		
		duckLevel level12=new duckLevel();
		level12.setId(12);
		level12.setDuckSpeed((float)Math.pow(1.2, 12));
		level12.setDuckToNextLevel(26);
		levels.add(level12);
		
		duckLevel level13=new duckLevel();
		level13.setId(13);
		level13.setDuckSpeed((float)Math.pow(1.2, 13));
		level13.setDuckToNextLevel(27);
		levels.add(level13);

		duckLevel level14=new duckLevel();
		level14.setId(14);
		level14.setDuckSpeed((float)Math.pow(1.2, 14));
		level14.setDuckToNextLevel(28);
		levels.add(level14);
		
		duckLevel level15=new duckLevel();
		level15.setId(15);
		level15.setDuckSpeed((float)Math.pow(1.2, 15));
		level15.setDuckToNextLevel(29);
		levels.add(level15);
		

		db.beginTransaction();
		try{
			for(duckLevel lev:levels){
				// The insert names no columns, so the values are bound by position and their order
				// must match the column order of the create statement above; adding or reordering
				// a column means changing both.
				db.execSQL("insert into duckLevel values(?,?,?,?,?,?,?,?,?,?)", new Object[]{lev.getId(),
						lev.getScore(),
						lev.getDuckilled(),
						lev.getBattle(),
						lev.getDuckToNextLevel(),
						lev.getDuckSpeed(),
						lev.getShellcount(),
						lev.getBuyshell(),
						lev.getPass(),
						lev.getStarCount()});
			}
			// If any insert throws, this line is skipped and endTransaction rolls every seeded row
			// back, so the table never holds a partial level set.
			db.setTransactionSuccessful();
		}
		finally{
			db.endTransaction();
			
		}
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		
	}

}
