/*
 * Adapter that turns the activity's storeArray of store JSON objects into list rows. Each row is
 * inflated once and its views are kept in a StoreItemHolder stored as the row's tag. getView then
 * fills the photo, name, address, sales count, service grades, distance and hours, and rebuilds a
 * nested list of that store's services with pay buttons. Store and pay taps go to shared listeners
 * on the activity, with ids passed through view tags.
 */
package com.bralavik;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;

import com.bralavik.utils.IntentHelper;

import koc.common.module.Module_CircleImageView;

import org.json.JSONArray;
import org.json.JSONObject;

class StoreListAdapter extends BaseAdapter
{
	final Activity_StoreList activity;
	
	StoreListAdapter( Activity_StoreList activity )
	{
		this.activity = activity;
	}
	
	public JSONObject getStore( int position )
	{
		return activity.storeArray.optJSONObject( position );
	}

	@Override
	public int getCount( )
	{
		// A null storeArray gives an empty list instead of a failure.
		return activity.storeArray == null ? 0 : activity.storeArray.length( );
	}

	@Override
	public Object getItem( int position )
	{
		return getStore( position );
	}

	@Override
	public long getItemId( int position )
	{
		return position;
	}
	
	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		final JSONObject item = getStore( position );
		StoreItemHolder holder;
		// convertView is null only for a new row; recycled rows reuse the holder from their tag,
		// so every field below must be set for every item.
		if ( convertView == null )
		{
			holder = new StoreItemHolder( this );
			convertView = LayoutInflater.from( activity.context ).inflate( R.layout.storelist_listview_storelist, null );
			holder.serviceList = (LinearLayout) convertView.findViewById( R.id.ItemServiceList );
			holder.storeInfo = convertView.findViewById( R.id.ItemStoreInfo );
			holder.storeInfoTo = convertView.findViewById( R.id.ItemStoreInfoTo );
			holder.picture = (Module_CircleImageView) convertView.findViewById( R.id.ItemPicture );
			holder.name = (TextView) convertView.findViewById( R.id.ItemName );
			holder.address = (TextView) convertView.findViewById( R.id.ItemAddress );
			holder.sold = (TextView) convertView.findViewById( R.id.ItemSold );
			holder.service = (TextView) convertView.findViewById( R.id.ItemService );
			holder.distance = (TextView) convertView.findViewById( R.id.ItemDistance );
			holder.time = (TextView) convertView.findViewById( R.id.ItemTime );
			convertView.setTag( holder );
		}
		else
			holder = (StoreItemHolder) convertView.getTag( );
		
		// The activity's isScrolling flag is passed to the image loader; StoreListScrollListener
		// sets it and calls notifyDataSetChanged when scrolling stops, so rows redraw then.
		IntentHelper.displayImageFull( true, item.optString( "Photo" ), holder.picture, 4, null, activity.isScrolling, -1, -1, true, -1 );
		holder.name.setText( item.optString( "Store_Name" ) );
		holder.address.setText( "{fa-map-marker} " + item.optString( "Address" ) );
		holder.sold.setText( "已售：" + item.optInt( "Total_Count" ) + "单" );

		JSONArray gradeArray = item.optJSONArray( "Service_Grade_Name" );
		String serviceText = "服务：";
		// Grade names are joined after the prefix with a full-width comma, e.g. ["A","B"] gives
		// A，B.
		for ( int i = 0; i < gradeArray.length( ); i++ )
			serviceText += ( i == 0 ? "" : "，" ) + gradeArray.optString( i );
		holder.service.setText( serviceText );
		holder.distance.setText( "{fa-map-marker} " + item.optString( "Distance_Text" ) );
		holder.time.setText( "营业时间：" + item.optString( "Business_Time" ) );
		// Both the info area and its arrow carry Store_ID as their tag for intClickListener.
		holder.storeInfo.setTag( item.optInt( "Store_ID" ) );
		holder.storeInfoTo.setTag( item.optInt( "Store_ID" ) );
		holder.storeInfo.setOnClickListener( activity.intClickListener );
		holder.storeInfoTo.setOnClickListener( activity.intClickListener );

		// Old service views are cleared first because a recycled row still holds the previous
		// store's services.
		holder.serviceList.removeAllViews( );
		final JSONArray serviceArray = item.optJSONArray( "Service_List" );

		if ( serviceArray.length( ) > 0 )
		{
			for ( int i = 0; i < serviceArray.length( ); i++ )
			{
				final JSONObject service = serviceArray.optJSONObject( i );
				View serviceView = View.inflate( activity.context, R.layout.storelist_temp_storelist_service, null );
				
				View payButton = serviceView.findViewById( R.id.ItemPay );
				// The tag holds Service_ID, which ServiceClickListener reads to open the pay
				// screen.
				payButton.setTag( service.optInt( "Service_ID" ) );
				payButton.setOnClickListener( activity.serviceClickListener );
				IconTextView serviceName = (IconTextView) serviceView.findViewById( R.id.ItemServiceName );
				TextView description = (TextView) serviceView.findViewById( R.id.ItemServiceDescription );
				TextView price = (TextView) serviceView.findViewById( R.id.ItemPrice );
				TextView currency = (TextView) serviceView.findViewById( R.id.ItemCurrency );
				serviceName.setText( "{fa-caret-right} " + service.optString( "Service_Name" ) );
				description.setText( service.optString( "Description" ) );
				
				switch ( service.optInt( "Price_Type" ) )
				{
					// Fixed price shows Price; the Currency view gets the struck-through value but
					// is hidden.
					case 1:
						price.setText( "￥" + service.optString( "Price" ) );
						currency.setText( "￥" + service.optString( "Currency" ) );
						currency.getPaint( ).setFlags( Paint.STRIKE_THRU_TEXT_FLAG );
						currency.setVisibility( View.GONE );
						break;
					// Type 2 hides the price and shows Price_Range in the currency view.
					case 2:
						price.setVisibility( View.GONE );
						currency.setText( "￥" + service.optString( "Price_Range" ) );
						break;
				}
				holder.serviceList.addView( serviceView );
			}
		}
		 
		return convertView;
	}
}
