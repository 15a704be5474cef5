/*
 * Carries one co-host stream's id, the view that plays it, and two rectangles: left, top, right,
 * bottom and size on screen, and the same set in the mixed output. It is a plain holder with no
 * checks. The coordinates are only stored, so keeping right minus left equal to width, and bottom
 * minus top equal to height, is up to the caller.
 */
package com.ralvalor.live.lm.bean;

import com.ralvalor.live.lm.ui.ViewLive;

/**
 * One co-host stream: its tile on screen and its rectangle in the mixed output.
 */
public class LmInfo {
    private String streamId;
    private String lmId;
    /**
     * The tile's player view; it stays null until set.
     */
    private ViewLive playView;
    private int width;
    private int height;
    private int left;
    private int top;
    private int right;
    private int bottom;
    /**
     * The mix fields place this stream in the combined picture. They are kept apart from the
     * screen fields above, and this class never converts one set into the other.
     */
    private int mixWidth;
    private int mixHeight;
    private int mixLeft;
    private int mixTop;
    private int mixRight;
    private int mixBottom;

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setLmId(String lmId) {
        this.lmId = lmId;
    }

    public ViewLive getPlayView() {
        return playView;
    }

    public void setPlayView(ViewLive playView) {
        this.playView = playView;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setMixWidth(int mixWidth) {
        this.mixWidth = mixWidth;
    }

    public void setMixHeight(int mixHeight) {
        this.mixHeight = mixHeight;
    }

    public int getMixLeft() {
        return mixLeft;
    }

    public void setMixLeft(int mixLeft) {
        this.mixLeft = mixLeft;
    }

    public int getMixTop() {
        return mixTop;
    }

    public void setMixTop(int mixTop) {
        this.mixTop = mixTop;
    }

    public int getMixRight() {
        return mixRight;
    }

    public void setMixRight(int mixRight) {
        this.mixRight = mixRight;
    }

    public int getMixBottom() {
        return mixBottom;
    }

    public void setMixBottom(int mixBottom) {
        this.mixBottom = mixBottom;
    }
}
