/*
 * Builds a stats table: four header icons, seven row labels in the left column, and per-mode
 * values in columns at 3/7 to 6/7 of the width. Every cell lives in 42-slot parallel arrays
 * (layer, txts, xtxts, ytxts): slots 0 to 3 hold icons, 4 to 10 hold labels, and 11 to 38 hold
 * values, seven per mode. Slots left null are skipped when measuring and drawing. The control's
 * height becomes the lowest text bottom, so the enclosing list can scroll it.
 */
package com.jalreto.game.SpiderSolitaireE.gameObjects.solitaire;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.jalreto.game.SpiderSolitaireE.Layers;
import com.jalreto.game.SpiderSolitaireE.R;
import com.jalreto.game.SpiderSolitaireE.gameObjects.Stats;
import com.jalreto.game.SpiderSolitaireE.gameObjects.spider.SpiderGame;
import com.jalreto.game.SpiderSolitaireE.textStyles.StatsStyle;
import com.jalreto.game.cardsLib.Chrono;
import com.jalreto.game.lib.EControl;
import com.jalreto.game.lib.LayersUtils;
import com.jalreto.game.lib.textSharing.FactoryText;
import com.jalreto.game.lib.textSharing.TextContent;

public class StatsDrawerContent extends EControl{
	
	TextContent[] txts;
	float xtxts[];
	float[] ytxts;
	int w;
	Layer[] layer; 
	static FactoryText statsFactory = new FactoryText(new StatsStyle());
	
	
	public StatsDrawerContent(){
		w = Engine.getVirtualWidth();
		Stats[] stats = new Stats[]	  { SpiderGame.stats(0),
				                         SpiderGame.stats(1),
				                         SpiderGame.stats(2),
				                         SpiderGame.stats(3)};
		txts = new TextContent[42];
		layer = new Layer[42];
		
		xtxts = new float[42];
		ytxts = new float[42];
		
		// Row pitch: row k sits at y = height * k.
		int height = Engine.scalei(30);
		
		layer[0] = LayersUtils.dimLayer(Layers.getOne().getK(), 97, 68);
		layer[1] = LayersUtils.dimLayer(Layers.getTwo().getK() ,97, 68);
		layer[2] = LayersUtils.dimLayer(Layers.getThree().getK(), 97, 68);
		layer[3] = LayersUtils.dimLayer(Layers.getFour().getK(), 97, 68);
		
		// Icon centres fall at 3/7 to 6/7 of w using integer math; w = 700 gives 300, 400, 500 and
		// 600.
		xtxts[0] = w * 3 / 7 - (layer[0].getWidth()/2);
	    xtxts[1] = w * 4 / 7 - (layer[1].getWidth()/2);
	    xtxts[2] = w * 5 / 7 - (layer[0].getWidth()/2);
	    xtxts[3] = w * 6 / 7 - (layer[1].getWidth()/2);
	    
	    // The header icons are vertically centred on the first row line, y = height.
	    ytxts[0] = height - layer[1].getHeight()/2;
	    ytxts[1] = height - layer[1].getHeight()/2;
	    ytxts[2] = height - layer[1].getHeight()/2;
	    ytxts[3] = height - layer[1].getHeight()/2;
		
//		info
		txts[4] = statsFactory.make(Engine.getResString(R.string.nbr_won));
		txts[5] = statsFactory.make(Engine.getResString(R.string.nbr_lost));
		txts[6] = statsFactory.make(Engine.getResString(R.string.percent));
		txts[7] = statsFactory.make(Engine.getResString(R.string.best_time));
		txts[8] = statsFactory.make(Engine.getResString(R.string.avg_time));
		txts[9] = statsFactory.make(Engine.getResString(R.string.min_moves));
		txts[10] = statsFactory.make(Engine.getResString(R.string.avg_moves));
		
		xtxts[4] = w/6 - txts[4].getWidth()/2;
		xtxts[5] = w/6 - txts[5].getWidth()/2;
		xtxts[6] = w/6 - txts[6].getWidth()/2;
		xtxts[7] = w/6 - txts[7].getWidth()/2;
		xtxts[8] = w/6 - txts[8].getWidth()/2;
		xtxts[9] = w/6 - txts[9].getWidth()/2;
		xtxts[10] = w/6 - txts[10].getWidth()/2;
		
		// Labels 4 to 10 go on rows 2 to 8.
		for (int i = 2; i <= 8; ++i)
			ytxts[i+2] = height * i;

		
		for (int i = 0; i < 4 ; ++i){
			Stats s = stats[i];
			// num moves each mode by seven slots: 11 won, 12 lost, 13 percent, 14 best time, 15
			// average time, 16 minimum moves and 17 average moves, each plus num.
			int num = i * 7;
			
			// Time and move values are built only after at least one win, which also keeps the
			// averages from dividing by zero.
			if (s.won_count != 0) { // best_time
				txts[14 + num] = statsFactory.make(Chrono.format(s.best_time));
			}
			
			txts[11 + num] = statsFactory.make(String.valueOf(s.won_count));
			txts[12 + num] = statsFactory.make(String.valueOf(s.failure_count));
			
			if ((s.failure_count + s.won_count) > 0) {  // pourcentage
				// For example, 3 wins and 1 loss give 3 * 100 / 4, shown as 75.00 with the percent
				// sign.
				txts[13 + num] = statsFactory.make(String.format("%.2f", s.won_count * 100.0f / (s.failure_count + s.won_count)), "%");
			}
			
			if (s.won_count != 0) { // avg
				txts[15 + num] = statsFactory.make(Chrono.format(s.won_sum_time / s.won_count)); // avg_time
				
				txts[16 + num] = statsFactory.make(String.valueOf(s.min_moves)); // min_move
				
				txts[17 + num] = statsFactory.make(String.valueOf(s.won_sum_moves / s.won_count)); // avg_move
			}
			
			for (int j = 9; j <= 15; ++j){
				if (txts[j + num + 2] == null) continue;
				
				// j from 9 to 15 maps to slots 11 + num to 17 + num on rows j - 7 (2 to 8), the
				// same rows as the labels, centred at (i + 3)/7 of w.
				xtxts[j+num+2] = w * (i+3) / 7 - txts[j + num+2].getWidth()/2;
				ytxts[j+num+2] = height * (j - 7);
			}
		}
		
		// Only text cells count toward the height; the header icons are not measured.
		for (int i = 0; i < xtxts.length; ++i)
			if (txts[i] != null)
				this.setHeight(Math.max(getHeight(), ytxts[i] + txts[i].getHeight()));
	}
	
	 @Override
     public void onRenderProc() {
            // In each slot, the icon is drawn before the text, and both use that slot's
            // coordinates.
            for (int i = 0; i < txts.length; ++i){
            		if (layer[i] != null )
            			layer[i].drawXY((int)xtxts[i], (int)ytxts[i]);
            		if (txts[i] != null )
            			txts[i].drawXY((int)xtxts[i], (int)ytxts[i]);
            }
    }
}
