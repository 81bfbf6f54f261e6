/*
 * Level selection screen: loads every saved level from the database into the public levels list,
 * then builds a grid adapter that reads that list, so the list must be filled first. A back button
 * returns to the main activity, and the database is closed when the activity is destroyed.
 */
package com.bellato.clls.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import com.bellato.clls.DB.DbManager;
import com.bellato.clls.R;
import com.bellato.clls.entity.duckLevel;
import com.bellato.clls.level.levelAdapter;

import java.util.ArrayList;
import java.util.List;

public class LevelActivity extends Activity {
	public List<duckLevel> levels=new ArrayList<duckLevel>();
	public DbManager dbm;
	/**
	 * Consumes every key, Back included, so the screen is left only through the back button or a
	 * level tile.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent e) {
        return true;
    }
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barrier);
        dbm=new DbManager(this);
        ImageButton back=(ImageButton)findViewById(R.id.backMain);
        back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					startActivity(new Intent(LevelActivity.this,
							MainActivity.class));
					finish();
					overridePendingTransition(R.anim.dialog_scale_in,R.anim.dialog_scale_out);
			} 
		});
        // Must run before the adapter is built, because the adapter takes its reference to this
        // list in its constructor.
        levels=dbm.findAll();
        GridView grv=(GridView)findViewById(R.id.levels);
        grv.setSelector(new ColorDrawable(0));
        levelAdapter adpAdapter=new levelAdapter(this);
		grv.setAdapter(adpAdapter);
    }
    public DbManager getDbm() {
		return dbm;
	}
	public void setDbm(DbManager dbm) {
		this.dbm = dbm;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbm.getDb().close();
	}
    
}
