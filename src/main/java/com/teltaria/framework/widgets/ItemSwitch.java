/*
 * A settings row that inflates the item_switch layout into itself: a name, an optional
 * description, a checkbox, a divider and a location text. The constructor sets these up from the
 * ItemSwitch XML attributes. A touch release anywhere on the row toggles the checkbox. Methods
 * read or set the checked state, the texts, the name style and whether the location is shown.
 */
package com.teltaria.framework.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltaria.framework.R;

public class ItemSwitch extends RelativeLayout {
	private TextView nameView;
	private TextView descriptionView;
	private CheckBox switchView;
	private View dividerView;
	private TextView locationView;
	/**
	 * The view lookups must come after inflate with attachToRoot true, because the child views
	 * only exist in this hierarchy after that call.
	 */
	public ItemSwitch(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.item_switch, this, true);
		nameView = (TextView) findViewById(R.id.item_switch_name);
		descriptionView = (TextView) findViewById(R.id.item_switch_description);
		switchView = (CheckBox) findViewById(R.id.item_switch_switch);
		dividerView = findViewById(R.id.item_switch_divider);
		locationView = (TextView) findViewById(R.id.item_location_text);
		final TypedArray typedArr = context.obtainStyledAttributes(attrs, R.styleable.ItemSwitch);

		final String name = typedArr.getString(R.styleable.ItemSwitch_name);
		if (name != null)
			nameView.setText(name);

		final String description = typedArr.getString(R.styleable.ItemSwitch_description);
		// The description is made visible only when the attribute is given; otherwise the layout's
		// own visibility stays.
		if (description != null) {
			descriptionView.setVisibility(VISIBLE);
			descriptionView.setText(description);
		}

		// The checked state, divider and location all default to false (hidden) when their
		// attribute is absent.
		switchView.setChecked(typedArr.getBoolean(R.styleable.ItemSwitch_checked, false));

		if(typedArr.getBoolean(R.styleable.ItemSwitch_divider_show,false)) {
			dividerView.setVisibility(VISIBLE);
		} else {
			dividerView.setVisibility(GONE);
		}

		if(typedArr.getBoolean(R.styleable.ItemSwitch_location_show,false)) {
			locationView.setVisibility(VISIBLE);
		}else{
			locationView.setVisibility(GONE);
		}
		typedArr.recycle();// 回收类型数组的内存

	}

	public void hideLocation(){
		if(locationView != null){
			locationView.setVisibility(GONE);
		}
	}

	public boolean isItemChecked() {
		return switchView.isChecked();
	}

	public void showLocation(){
		if(locationView != null){
			locationView.setVisibility(VISIBLE);
		}
	}
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		final int action = event.getAction();
		if (action == MotionEvent.ACTION_UP) {
			// The checkbox toggles on any ACTION_UP, even one that ends outside the row. If this
			// method returned false for ACTION_DOWN, later events of that gesture are not
			// delivered here, so toggling depends on the superclass consuming the press.
			switchView.toggle();
		}
		return super.onTouchEvent(event);
	}

	public void setItemChecked(final boolean checked) {
		switchView.setChecked(checked);
	}

	public void setItemLocation(CharSequence location){
		locationView.setText(location);
	}
	public void setItemName(final CharSequence text) {
		nameView.setText(text);
	}

	/**
	 * Bold is only ever added: passing false does not clear a bold typeface set earlier.
	 * setTextSize(float) takes sp units.
	 */
	public void setTextStyle(boolean bold, float size) {
		if (bold) {
			nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		}

		nameView.setTextSize(size);
	}
}
