package com.velrorex.utils;

/**
 * The keyboard's name for the dictionary code's GCUtils.
 */
public class IMEUtil {

	public static class GCUtils {

		public interface MemRelatedOperation extends com.velnenor.base.utils.GCUtils.MemRelatedOperation {
		}

		public static com.velnenor.base.utils.GCUtils getInstance() {
			return com.velnenor.base.utils.GCUtils.Companion.getInstance();
		}
	}
}
