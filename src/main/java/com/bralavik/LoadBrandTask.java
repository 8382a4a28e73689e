/*
 * Background job that reads the cached car-data JSON file and stores its brand picture URL and
 * brand array on the activity.
 */
package com.bralavik;

import koc.common.asynctask.Callable;
import koc.common.utils.FileUtils;

import com.bralavik.utils.CachePaths;

import org.json.JSONObject;

/* (non-Javadoc)
 * 读取品牌资料的任务
 */
class LoadBrandTask implements Callable
{
	final Activity_CarAdd activity;
	
	LoadBrandTask( Activity_CarAdd activity )
	{
		this.activity = activity;
	}
	
	public Void loadBrand( )
	{
		JSONObject results = FileUtils.readFile_JSONObject( CachePaths.CAR_DATA_JSON_PATH );
		activity.brandPicUrl = results.optString( "Brand_Pic" );
		// optJSONArray yields null when "Data" is absent or not an array, so brands may be null.
		activity.brands = results.optJSONArray( "Data" );
		return null;
	}
	
	@Override
	public Object call( )
	{
		return loadBrand( );
	}
}
