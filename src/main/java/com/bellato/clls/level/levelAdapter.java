/*
 * Fills the level grid from LevelActivity's level list, one tile per level with an image and a
 * star rating. The first tile and any tile whose level is marked passed launch MainActivity with a
 * 1-based level id and close the level screen; the rest show a locked image and are made
 * unclickable. Inflated views are reused through a holder kept in each view's tag.
 */
package com.bellato.clls.level;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bellato.clls.R;
import com.bellato.clls.entity.duckLevel;
import com.bellato.clls.game.LevelActivity;
import com.bellato.clls.game.MainActivity;

import java.util.List;

public class levelAdapter extends BaseAdapter {
private LayoutInflater layOutInflater;
private LevelActivity context;
private List<duckLevel> levels;
/**
 * Both image tables are indexed by grid position, so positions 0 to 14 map to levels 1 to 15.
 */
private static final int[] LEVELYES={R.drawable.level1,R.drawable.level2,R.drawable.level3,R.drawable.level4,R.drawable.level5,R.drawable.level6,R.drawable.level7,R.drawable.level8,R.drawable.level9,R.drawable.level10,R.drawable.level11,R.drawable.level12,R.drawable.level13,R.drawable.level14,R.drawable.level15};
private static final int[] LEVELNO={R.drawable.levelh,R.drawable.level2h,R.drawable.level3h,R.drawable.level4h,R.drawable.level5h,R.drawable.level6h,R.drawable.level7h,R.drawable.level8h,R.drawable.level9h,R.drawable.level10h,R.drawable.level11h,R.drawable.level12h,R.drawable.level13h,R.drawable.level14h,R.drawable.level15h};
	public levelAdapter(LevelActivity context) {
	layOutInflater=LayoutInflater.from(context);
	this.context=context;
	// Keeps the activity's own list reference, so that list must already be loaded when the
	// adapter is built.
	this.levels=context.levels;
}

	@Override
	public int getCount() {
		return levels.size();
	}

	@Override
	public Object getItem(int position) {
		return levels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View ConverView, ViewGroup parent) {
		levelView lView;
		// A reused view already carries its holder in the tag, so the findViewById lookups run
		// only once per inflated view.
		if(ConverView==null){
			lView=new levelView();
			ConverView=layOutInflater.inflate(R.layout.level, null);
			lView.imageView=(ImageView)ConverView.findViewById(R.id.levelImage);
			lView.ratingBar=(RatingBar)ConverView.findViewById(R.id.ratingBar);
			ConverView.setTag(lView);
		}else{
			lView=(levelView)ConverView.getTag();
		}
		// A pass value of 1 unlocks the tile; the next branch unlocks position 0 as well, so level
		// 1 is always playable.
		if(levels.get(position).getPass()==1){
			lView.imageView.setBackgroundResource(LEVELYES[position]);
			lView.imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(context,MainActivity.class);
					// Positions start at 0 and level ids at 1: position 2 sends levelId 3, which
					// MainActivity reads in onNewIntent and starts in onResume.
					intent.putExtra("levelId", position+1);
					context.startActivity(intent);
					context.finish();
					context.overridePendingTransition(R.anim.dialog_scale_in,R.anim.dialog_scale_out);
				}
			});
		}else if(position == 0) {
			lView.imageView.setBackgroundResource(LEVELYES[position]);
			lView.imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(context,MainActivity.class);
					intent.putExtra("levelId", position+1);
					context.startActivity(intent);
					context.finish();
					context.overridePendingTransition(R.anim.dialog_scale_in,R.anim.dialog_scale_out);	
				}
		});
		}else{
			lView.imageView.setBackgroundResource(LEVELNO[position]);
			lView.imageView.setClickable(false);
		}
		// The rating is set on every call, so a reused view shows this level's stars and not those
		// of the level it showed before.
		lView.ratingBar.setRating(levels.get(position).getStarCount());
		return ConverView;
	}
	/**
	 * View holder stored in each tile's tag, caching its image and rating bar.
	 */
	private static class levelView{
		private ImageView imageView;
		private RatingBar ratingBar;
	}
		

}
