/*
 * Holds six int constants naming XML entries, in the same pattern as the string holder. The values
 * run from 2131951617 to 2131951622 with no gap and lie above every string value.
 */
package com.ralvalor.basic;

public final class R$xml {
	public static final int provider_paths = 2131951617;
	public static final int standalone_badge = 2131951618;
	public static final int standalone_badge_gravity_bottom_end = 2131951619;
	public static final int standalone_badge_gravity_bottom_start = 2131951620;
	public static final int standalone_badge_gravity_top_start = 2131951621;
	public static final int standalone_badge_offset = 2131951622;

	private R$xml() {
	}
}
