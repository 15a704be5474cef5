/*
 * Shows one letter row, with an avatar and optional mask, the sender name, the title, the date and
 * a new badge, all filled from a JSON object. setLetter stores the letter and its list type,
 * replacing null values with defaults, then calls refreshView to bind the fields; markAsRead only
 * hides the badge.
 */
package com.ralvalor.anchortool.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.anchortooldemo.R;
import com.teltaria.framework.widgets.FrescoImage;
import com.ralvalor.anchortool.utils.LetterType;
import com.ralvalor.anchortool.utils.ReadState;

import org.json.JSONObject;

public class LetterItemView extends LinearLayout {

    private FrescoImage avatarView;
    private View avatarMask;
    private TextView nameView, themeView, dateView;
    private View newBadge;
    private JSONObject letter;
    private LetterType type;

    public LetterItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.letter_item_view, this, true);

        avatarView = (FrescoImage)findViewById(R.id.letter_item_icon);
        avatarMask = findViewById(R.id.letter_item_iconmask);
        nameView = (TextView)findViewById(R.id.letter_item_name);
        themeView = (TextView)findViewById(R.id.letter_item_theme);
        dateView = (TextView)findViewById(R.id.letter_item_date);
        newBadge = findViewById(R.id.letter_item_new);
        type = LetterType.INBOX;
    }


    /**
     * Reads every field with opt calls, so missing keys give empty text or false instead of
     * throwing; letter must be set first, since it starts as null.
     */
    public void refreshView() {
        String date = letter.optString("date");
        String theme = letter.optString("title");
        String userIcon =  letter.optString("avatar") + "-big";
        String name = letter.optString("nickname");
        boolean isRefuse = letter.optBoolean("refuse", false);
        avatarView.setImageURI(userIcon);
        dateView.setText(date);
        nameView.setText(name);
        themeView.setText(theme);
        avatarMask.setVisibility(isRefuse ? View.VISIBLE : View.GONE);

        // Only inbox letters can show the badge, and only when the readtype value maps to
        // ReadState.NONE; every other list type hides it.
        if (type == LetterType.INBOX) {
            boolean isNew = ReadState.getByType(letter.optInt("readtype")) == ReadState.NONE;
            newBadge.setVisibility(isNew ? View.VISIBLE : View.GONE);
        } else {
            newBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the new badge of a letter just opened; the caller has marked its JSON read.
     */
    public void markAsRead() {
        newBadge.setVisibility(View.GONE);
    }

    public void setLetter(JSONObject letter, LetterType type) {
        this.type = type;
        this.letter = letter;
        // A null letter becomes an empty JSONObject and a null type becomes INBOX, so refreshView
        // never dereferences null here.
        if(this.letter ==null){
            this.letter = new JSONObject();
        }
        if(this.type ==null){
            this.type = LetterType.INBOX;
        }
        refreshView();
    }

}
