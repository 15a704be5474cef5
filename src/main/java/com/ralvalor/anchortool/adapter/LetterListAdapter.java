/*
 * Adapts a JSONArray of letter objects to a list and draws each row with a LetterItemView.
 * setItems replaces the array and turns null into an empty array, so getCount never reads a null
 * array. setLetterType chooses how the rows are rendered and starts at INBOX. Neither setter
 * notifies the list, so the rows change only after notifyDataSetChanged is called.
 */
package com.ralvalor.anchortool.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralvalor.anchortool.customview.LetterItemView;
import com.ralvalor.anchortool.utils.LetterType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LetterListAdapter extends BaseAdapter {

    private LetterType letterType = LetterType.INBOX;
    public void setLetterType(LetterType letterType){
        this.letterType = letterType;
    }

    @Override
    public int getCount() {
        return items.length();
    }

    @Override
    public Object getItem(int position) {
        // A position out of range returns null instead of throwing.
        if(position < 0 || position >= items.length()){
            return null;
        }
        try{
            return items.get(position);
        }catch(JSONException e){
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LetterItemView letterlistItemView = null;
        if(convertView != null){
            // A recycled row is reused as it is, so this list's rows must be LetterItemViews.
            letterlistItemView = (LetterItemView)convertView;
        }else{
            letterlistItemView = new LetterItemView(parent.getContext());
        }
        try {
            JSONObject obj = items.getJSONObject(position);
            letterlistItemView.setLetter(obj, letterType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return letterlistItemView;
    }


    private JSONArray items = new JSONArray();

    public void setItems(JSONArray items){
        this.items = items;
        if(items == null){
            this.items = new JSONArray();
        }

    }

}
