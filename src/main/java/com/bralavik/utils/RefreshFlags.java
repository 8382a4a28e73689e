/*
 * Keeps one static boolean per kind of stale data. Every flag starts false, and reset() raises all
 * of them at once. Nothing here lowers a flag, so a raised flag stays up until some code sets it
 * back to false.
 */
package com.bralavik.utils;

/**
 * 页面刷新标记: a screen that changed data raises a flag, and the screen that shows the data
 * reloads on its next resume when its flag is up.
 */
public class RefreshFlags {

	/**
	 * Plain, non-volatile statics with no locking around them.
	 */
	public static boolean activityListNeedsRefresh = false;
	public static boolean carCountChanged = false;
	public static boolean carDataChanged = false;
	public static boolean carDeleted = false;
	public static boolean carDirty = false;
	public static boolean carSelected = false;
	public static boolean conversationListDirty = false;
	public static boolean envelopeDirty = false;
	public static boolean envelopeListDirty = false;
	public static boolean garageDirty = false;
	public static boolean homeDataNeedsRefresh = false;
	public static boolean homeNeedsRefresh = false;
	public static boolean orderStoreInfoDirty = false;
	public static boolean listDirty = false;
	public static boolean maintenanceAddRefresh = false;
	public static boolean maintenanceNeedsRefresh = false;
	public static boolean managerRefresh = false;
	public static boolean mileageDirty = false;
	public static boolean storeListNeedsRefresh = false;
	public static boolean needReload = false;
	public static boolean needServiceInfo = false;
	public static boolean consigneeListNeedsRefresh = false;
	public static boolean obdRefresh = false;
	public static boolean orderInfoRefresh = false;
	public static boolean orderListRefresh = false;
	public static boolean redEnvelopeNeedsRefresh = false;
	public static boolean redPackageDirty = false;
	public static boolean redPackageInfoDirty = false;
	public static boolean redPackageShareDirty = false;
	public static boolean manualNeedsRefresh = false;
	public static boolean storeListChanged = false;
	public static boolean orderStoreListDirty = false;

	/** 用户信息重新加载后, 所有页面都重新加载数据 */
	public static void reset() {
		// Sets each of the 32 flags declared above to true. A flag added to the class must also be
		// added here, or it stays down when the user info is loaded again.
		activityListNeedsRefresh = true;
		carCountChanged = true;
		carDataChanged = true;
		carDeleted = true;
		carDirty = true;
		carSelected = true;
		conversationListDirty = true;
		envelopeDirty = true;
		envelopeListDirty = true;
		garageDirty = true;
		homeDataNeedsRefresh = true;
		homeNeedsRefresh = true;
		orderStoreInfoDirty = true;
		listDirty = true;
		maintenanceAddRefresh = true;
		maintenanceNeedsRefresh = true;
		managerRefresh = true;
		mileageDirty = true;
		storeListNeedsRefresh = true;
		needReload = true;
		needServiceInfo = true;
		consigneeListNeedsRefresh = true;
		obdRefresh = true;
		orderInfoRefresh = true;
		orderListRefresh = true;
		redEnvelopeNeedsRefresh = true;
		redPackageDirty = true;
		redPackageInfoDirty = true;
		redPackageShareDirty = true;
		manualNeedsRefresh = true;
		storeListChanged = true;
		orderStoreListDirty = true;
	}
}
