package com.bralavik.utils;

/**
 * 图片显示尺寸; -1 shows an image at its own size.
 */
public class ImageConfig {

	/** 车辆品牌图标的宽度 */
	public static final int carBrand = -1;
}
