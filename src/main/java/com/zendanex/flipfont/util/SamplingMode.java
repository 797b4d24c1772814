package com.zendanex.flipfont.util;

/**
 * the mode of sampling
 *
 */
public enum SamplingMode {
	/** 随机 */
	Radom, // random
	/** x轴2侧平均 */
	Average_X, // average in axis-x
	/** y轴2侧平均 */
	Average_Y; // average in axis-y
}
