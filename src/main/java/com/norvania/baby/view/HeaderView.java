/*
 * Inflates a title bar layout into itself and configures it from XML attributes: a back area that
 * finishes the hosting Activity, a title, and an optional function area with icon and text whose
 * click calls a public method of the hosting context named in XML. Only the two-argument
 * constructor inflates and binds the children; built through the one-argument constructor, every
 * child field stays null, so the getters return null and the setters throw NullPointerException.
 * The setters then change the title, enablement and click handlers.
 */
package com.norvania.baby.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvania.baby.R;
import com.norvania.baby.StyleableIds;

public class HeaderView extends RelativeLayout {
	private LinearLayout backLayout;
	private TextView titleView;
	private LinearLayout functionLayout;
	private ImageView functionImageView;
	private TextView functionTextView;

	public HeaderView(Context context) {
		super(context);
	}

	public HeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.header_view, this);
		backLayout = (LinearLayout) findViewById(R.id.layoutBack);
		functionLayout = (LinearLayout) findViewById(R.id.layoutFunction);
		titleView = (TextView) findViewById(R.id.tvTitle);
		functionImageView = (ImageView) findViewById(R.id.ivFunction);
		functionTextView = (TextView) findViewById(R.id.tvFuntion);
		applyAttributes(attrs);
	}

	// Indices are positions in the HeaderView styleable array
	private void applyAttributes(AttributeSet attrs) {
		// Every attribute is read from this array before the recycle at the end; reads after
		// recycle are invalid.
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
				StyleableIds.HeaderView);
		// When showBack is absent, the back button is GONE.
		boolean showBack = typedArray.getBoolean(StyleableIds.HeaderView_showBack, false);
		if (showBack) {
			backLayout.setVisibility(VISIBLE);
		} else {
			backLayout.setVisibility(GONE);
		}
		int titleId = typedArray.getResourceId(
				StyleableIds.HeaderView_title, -1);
		String functionClick = typedArray
				.getString(StyleableIds.HeaderView_functionOnClick);
		int functionIconId = typedArray.getResourceId(StyleableIds.HeaderView_functionIcon,
				-1);
		int functionTextId = typedArray.getResourceId(StyleableIds.HeaderView_functionText,
				-1);
		// Color and size are read as resource ids, so literal values such as #fff or 14sp in XML
		// yield -1 and are ignored.
		int functionTextColor = typedArray.getResourceId(StyleableIds.HeaderView_functionTextColor,
				-1);
		int functionTextSize = typedArray.getResourceId(StyleableIds.HeaderView_functionTextSize,
				-1);
		if (titleId != -1) {
			titleView.setText(getResources().getString(titleId));
		}
		// With neither icon nor text, the area is INVISIBLE rather than GONE, so it keeps its
		// layout space and gets no click listener.
		if (functionIconId == -1 && functionTextId == -1) {
			functionLayout.setVisibility(RelativeLayout.INVISIBLE);
		} else {
			functionLayout.setVisibility(RelativeLayout.VISIBLE);
			// Invokes the named public method of the hosting context on click
			functionLayout.setOnClickListener(new MethodInvokeClickListener(this,functionClick));
			if (functionIconId != -1) {
				functionImageView
						.setImageResource(functionIconId);
				functionImageView.setVisibility(ImageView.VISIBLE);
			}else{
				functionImageView.setVisibility(ImageView.GONE);
			}
			if (functionTextId != -1) {
				functionTextView
						.setText(functionTextId);
				functionTextView.setVisibility(ImageView.VISIBLE);
				if (functionTextColor != -1) {
					functionTextView
							.setTextColor(getResources().getColor(functionTextColor));
				}
				if (functionTextSize != -1) {
					// getDimension already converts to pixels, hence COMPLEX_UNIT_PX; e.g. 16dp at
					// density 2 gives 32px, not scaled again.
					functionTextView
					.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(functionTextSize));
				}
			}else{
				functionTextView.setVisibility(ImageView.GONE);
			}
		}
		// Attached even when the back area is GONE, so showing it later still finishes the
		// Activity.
		backLayout.setOnClickListener(new BackClickListener(this));
		typedArray.recycle();
	}
	
	public ImageView getFunctionImageView(){
		return functionImageView;
	}
	public TextView getFunctionTextView(){
		return functionTextView;
	}

	public void setFunctionEnable(boolean enabled){
		functionLayout.setEnabled(enabled);
	}
	
	/**
	 * Replaces the reflective listener set from the functionOnClick attribute.
	 */
	public void setFunctionOnClick(OnClickListener listener){
		functionLayout.setOnClickListener(listener);
	}
	
	public void setTitle(int titleId){
		titleView.setText(titleId);
	}
	public void setTitle(String title){
		titleView.setText(title);
	}
	public void setTitleOnClick(OnClickListener listener){
		titleView.setOnClickListener(listener);
	}
}
