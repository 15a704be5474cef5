package com.teltaria.framework.common;

/**
 * Another name for {@link ScreenUtils}.
 */
public class DensityUtils extends ScreenUtils {
}
