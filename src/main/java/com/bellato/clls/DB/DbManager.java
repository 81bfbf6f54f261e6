/*
 * Reads and writes level rows through a writable handle taken from DbControl; building a DbManager
 * opens the database, which creates and seeds the table on first run. updateLevel saves a level's
 * progress fields by its id, while findLevel and findAll turn rows back into duckLevel objects.
 * Rows are decoded by comparing each column name, so the mapping does not depend on column order.
 */
package com.bellato.clls.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bellato.clls.entity.duckLevel;

import java.util.ArrayList;
import java.util.List;

public class DbManager {
	private DbControl control;
	private SQLiteDatabase db;
	
	public DbManager(Context context){
		this.control=new DbControl(context);
		// getWritableDatabase is what triggers DbControl.onCreate on a fresh install, so every
		// other method here relies on this call having run.
		this.db=control.getWritableDatabase();
	}
	public void updateLevel(duckLevel level){
		// Only progress columns are written; ducksToNextLevel and birdSpeed are not in the update,
		// so they keep the values seeded in DbControl.
		ContentValues cv=new ContentValues();
		cv.put("score", level.getScore());
		cv.put("duckKilled",level.getDuckilled());
		cv.put("battle",level.getBattle());
		cv.put("shellCount",level.getShellcount());
		cv.put("buyshell",level.getBuyshell());
		cv.put("pass",level.getPass());
		cv.put("starCount", level.getStarCount());
		
		// Matches on level_id only; if no row has that id, update changes nothing and the method
		// still returns normally.
		db.update("duckLevel",cv, "level_id="+level.getId(),null);
	
	}
	
	public duckLevel findLevel(int id){
		// If no row matches the id, moveToFirst fails and this object is returned with only the
		// constructor's default values.
		duckLevel level=new duckLevel();
		
		Cursor c=db.rawQuery("select * from duckLevel where level_id="+id, null);
		int column=c.getColumnCount();
		if(c.moveToFirst()) {
			// Each column is matched by name rather than index, so a select * that returns columns
			// in another order still fills the right fields.
			for (int i = 0; i < column; i++) {
				String s=c.getColumnName(i);
				if(s.equals("level_id")){
					level.setId(c.getInt(i));
					continue;
				}
				else if(s.equals("score")){
					level.setScore(c.getInt(i));
					continue;
				}
				else if(s.equals("duckKilled")){
					level.setDuckilled(c.getInt(i));
					continue;
				}
				else if(s.equals("battle")){
					
					level.setBattle(c.getInt(i));
					continue;
				}
				else if(s.equals("ducksToNextLevel")){
					level.setDuckToNextLevel(c.getInt(i));
					
					continue;
				}
				else if(s.equals("birdSpeed")){
					level.setDuckSpeed(c.getFloat(i));
					
					continue;
				}
				else if(s.equals("shellCount")){
					level.setShellcount(c.getInt(i));
					
					continue;
				}
				else if(s.equals("buyshell")){
					level.setBuyshell(c.getInt(i));
					
					continue;
				}
				else if(s.equals("pass")){
					level.setPass(c.getInt(i));
					
					continue;
				}
				else if(s.equals("starCount")){
					level.setStarCount(c.getInt(i));
					
					continue;
				}
			}

		}
		c.close();
		
		return level;
	}
	
	public List<duckLevel> findAll(){
		
		List<duckLevel> leves=new ArrayList<duckLevel>();

		// Reads every row in the table's natural order; with the seeded data that gives one object
		// per level, fifteen in all.
		Cursor c=db.rawQuery("select * from duckLevel", null);
		int column=c.getColumnCount();
		while(c.moveToNext()){
			duckLevel level=new duckLevel();
			for (int i = 0; i < column; i++) {
				String s=c.getColumnName(i);
				if(s.equals("level_id")){
					level.setId(c.getInt(i));
					continue;
				}
				else if(s.equals("score")){
					level.setScore(c.getInt(i));
					continue;
				}
				else if(s.equals("duckKilled")){
					level.setDuckilled(c.getInt(i));
					continue;
				}
				else if(s.equals("battle")){
					
					level.setBattle(c.getInt(i));
					continue;
				}
				else if(s.equals("ducksToNextLevel")){
					level.setDuckToNextLevel(c.getInt(i));
					
					continue;
				}
				else if(s.equals("birdSpeed")){
					level.setDuckSpeed(c.getFloat(i));
					
					continue;
				}
				else if(s.equals("shellCount")){
					level.setShellcount(c.getInt(i));
					
					continue;
				}
				else if(s.equals("buyshell")){
					level.setBuyshell(c.getInt(i));
					
					continue;
				}
				else if(s.equals("pass")){
					level.setPass(c.getInt(i));
					
					continue;
				}
				else if(s.equals("starCount")){
					level.setStarCount(c.getInt(i));
					
					continue;
				}
			}
			leves.add(level);
		}
		c.close();
		
		return leves;
	}
	
	
	public SQLiteDatabase getDb() {
		return db;
	}
	/**
	 * Replacing the handle here makes all later queries and updates use the new database instead
	 * of the one opened by DbControl.
	 */
	public void setDb(SQLiteDatabase db) {
		this.db = db;
	}
	
	

}
