package com.norvania.baby.view.a;

import android.graphics.Canvas;
import android.graphics.RectF;

public class AlphaSwipeEffect extends SwipeEffect {
   
    private int alpha = 255;
    
	@Override
	public void transform(Canvas canvas, RectF bounds, int deltaX) {
		float width = bounds.width();
		// Fades linearly with the offset. For example, width 400 and deltaX 100 give 300/400*255 =
		// 191.
		alpha = (int) ((width - Math.abs(deltaX))/width*255);
		// 4: alpha layer save flag. Saves a layer that the caller must restore for the alpha to
		// take effect.
		canvas.saveLayerAlpha(bounds, alpha, 4);
	}

}
