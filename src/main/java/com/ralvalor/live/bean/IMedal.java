package com.ralvalor.live.bean;

/**
 * Marks what am.json delivers, Medal and MedalTag, so both can travel in one stream.
 */
public interface IMedal {
}
