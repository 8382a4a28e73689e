/*
 * Builds local cache file paths under CommonUtils' root path plus AppConstants.FILES_DIR; because
 * a method call is involved, they are computed once when the class loads, not inlined.
 */
package com.bralavik.utils;

import koc.common.utils.CommonUtils;

public final class CachePaths {
    public static final String ROOT_DATA_DIR = CommonUtils.getRootFilePath() + AppConstants.FILES_DIR;

    public static final String CITY_LETTER_JSON_PATH = ROOT_DATA_DIR + "Common.CityLetter.json";

    public static final String MAINTENANCE_INFO_JSON_PATH = ROOT_DATA_DIR + "Maintenance.InfoData.json"  ;

    public static final String CAR_DATA_JSON_PATH = ROOT_DATA_DIR + "Product.CarData.json";
}
