/*
 * A tab made of one inflated TextView, whose text is set at construction or through setTabText.
 */
package com.ralvalor.anchortool.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.anchortooldemo.R;

public class TextTabView extends LinearLayout {

	private TextView tabTextView;
	
	public TextTabView(Context context, String tabText) {
		// The cast picks the AttributeSet constructor over the String one, so the layout is
		// inflated and tabTextView is found before setTabText uses it.
		this(context, (AttributeSet)null);
		setTabText(tabText);
	}
	
	public void setTabText(CharSequence text) {		
		tabTextView.setText(text);		
	}
	
	public TextTabView(Context context) {
		this(context, (AttributeSet)null);
	}	
	
	public TextTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.text_tab_view, this, true);
		
		// Initialize controls
		tabTextView = (TextView)this.findViewById(R.id.zq_text_tab);
	}
	
}
