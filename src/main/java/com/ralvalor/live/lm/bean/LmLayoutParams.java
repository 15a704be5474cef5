/*
 * Mutable record describing how one user's video slot is laid out: int geometry and appearance
 * values, a title, and the ViewLive that renders the video. Setters store values as given and
 * getters return them unchanged, with no range checks, so unset ints read as 0 and an unset title
 * or view reads as null. Nothing in the class itself positions or draws the view; it only carries
 * the values for code that does.
 */
package com.ralvalor.live.lm.bean;

import com.ralvalor.live.lm.ui.ViewLive;

/**
 * 连麦布局配置
 */
public class LmLayoutParams {

    private int margin;
    private int top;
    private int right;
    private int bottom;
    private int left;
    private int alpha;
    private int padding;
    private int scale;

    private String title;
    private int offset;
    private int depth;

    private ViewLive view;                      // 用户的视频

    public void setView(ViewLive view) {
        this.view = view;
    }

    public void setSubtitle(String subtitle) {

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDepth() {
        return depth;
    }

    public void setHeight(int height) {

    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }



    public void setWidth(int width) {

    }

    public int getAlpha() {
        return alpha;
    }

    /**
     * Returns the same ViewLive object that was passed to setView, so changes made through it
     * affect the live view on screen.
     */
    public ViewLive getView() {
        return view;
    }

    public int getBottom() {
        return bottom;
    }

    public String getTitle() {
        return title;
    }

    public int getLeft() {
        return left;
    }

    public int getMargin() {
        return margin;
    }

    public int getPadding() {
        return padding;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setRight(int right) {
        this.right = right;
    }

}
